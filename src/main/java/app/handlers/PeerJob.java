/*
 * Runs one of three peer or bind-stat tasks, chosen by the constructor. Type 0 clears a channel's
 * peer. Type 1 checks that the registered channel still has a peer and, if not, calls the
 * service's i method with 2 and the channel's chid and userId. Type 2 takes a y3_2 and turns its
 * recorded bind outcome into an event for b4_2.a.d. BindTimeoutJob's reason 21 is the value
 * reported here as BIND_TIMEOUT.
 */
package app.handlers;

import app.log.Log2;
import com.xiaomi.push.b4_2;
import com.xiaomi.push.c4_2;
import com.xiaomi.push.fr;
import com.xiaomi.push.fs;
import com.xiaomi.push.i4;
import com.xiaomi.push.k1_2;
import com.xiaomi.push.service.XMPushService;
import com.xiaomi.push.y3_2;

public final class PeerJob extends Job
{
    public final int type;
    public final Object data;

    public PeerJob(PeerState peerState, int paramInt) {
        super(0);
        this.type = paramInt;
        this.data = peerState;
    }

    public PeerJob(y3_2 stats) {
        super(4);
        this.type = 2;
        this.data = stats;
    }

    @Override
    public final String describe() {
        switch (type) {
            case 0:
                return "clear peer job";
            case 1:
                return "check peer job";
            default:
                return "Handling bind stats";
        }
    }

    @Override
    public final void execute() {
        switch (type) {
            case 0:
                // The peer is cleared only if the channel still holds the peer this job was made
                // for, so a newer peer set in the meantime is kept.
                if (((PeerState) data).peer == ((PeerState) data).channel.peer)
                {
                    Log2.logAt(0, "clean peer, chid = " + ((PeerState) data).channel.chid);
                    ((PeerState) data).channel.peer = null;
                }
                return;
            case 1:
                ChannelManager localChannelManager = ChannelManager.getInstance();
                // Assumes the chid and user are still registered, since the lookup result is used
                // directly.
                if (localChannelManager.getChannel(((PeerState) data).channel.chid, ((PeerState) data).channel.userId).peer == null)
                {
                    XMPushService s = ((PeerState) data).owner.service;
                    Channel localChannel2 = ((PeerState) data).channel;
                    s.i(2, localChannel2.chid, localChannel2.userId, null, null);
                }
                return;
            default:
                y3_2 localStats = (y3_2) data;
                Channel localChannel1 = localStats.b;
                // The stats object is removed from the channel's listener list while the list
                // itself is locked.
                synchronized (localChannel1.statusListeners)
                {
                    localChannel1.statusListeners.remove(localStats);
                }
                // Nothing is reported unless f is set and e is not 11.
                if ((!localStats.f) || (localStats.e == 11)) {
                    return;
                }
                fs localfs2 = b4_2.a.a();
                switch (localStats.d)
                {
                    case unbind:
                        // Reason 17 is reported as a TCP read timeout and reason 21 as a bind
                        // timeout. Any other unbind reason takes its code and text from i4.X. A
                        // NullPointerException there drops the event entirely.
                        if (localStats.e == 17)
                        {
                            localfs2.a_5 = fr.BIND_TCP_READ_TIMEOUT.a();
                        } else {
                            if (localStats.e == 21) {
                                localfs2.a_5 = fr.BIND_TIMEOUT.a();
                                break;
                            }

                            try {
                                k1_2 localResult = i4.X(c4_2.c().c);
                                localfs2.a_5 = ((fr) localResult.b).a();
                                localfs2.c((String) localResult.c);
                            }catch(NullPointerException localNullPointerException){
                                localfs2 = null;
                            }
                        }
                        break;

                    case binded:
                        localfs2.a_5 = fr.BIND_SUCCESS.a();
                        break;

                    // Statuses other than unbind and binded keep whatever code the object had when
                    // created.
                    default:
                }
                if (localfs2 != null) {
                    localfs2.b(localStats.c_4.q);
                    localfs2.d(localChannel1.userId);
                    localfs2.b = 1;
                    try {
                        // A non-numeric chid leaves this field unset. The byte cast keeps only the
                        // low 8 bits, so chid "300" is sent as 44.
                        localfs2.a((byte) Integer.parseInt(localChannel1.chid));
                    }catch (NumberFormatException localNumberFormatException){}

                    b4_2.a.d(localfs2);
                }
                return;
        }
    }

}
