/*
 * A queued job that either receives or sends one packet. Type 0 receives: for headers whose m is
 * not 5, it looks up the registered channel by that number and the packet's user and calls x3_2.b
 * with the channel's package name, j() and the current time. It then gives the packet to the
 * service's Dispatcher. Other types write the packet to the service's connection h. Send failures
 * go to the service's h call with code 10, while receive failures are only logged.
 */
package app.handlers;

import android.text.TextUtils;

import app.log.Log2;
import com.xiaomi.push.a3_2;
import com.xiaomi.push.c2_2;
import com.xiaomi.push.gn;
import com.xiaomi.push.service.XMPushService;
import com.xiaomi.push.w2_2;
import com.xiaomi.push.x3_2;

public final class PacketJob extends Job
{
    public final int type;
    public final XMPushService service;
    public final w2_2 packet;

    public PacketJob(XMPushService service, w2_2 paramPacket, int paramInt) {
        // Only type 1 maps to 4. Type 0 and any other value pass 8.
        super(paramInt == 1 ? 4 : 8);
        this.type = paramInt;
        this.service = service;
        this.packet = paramPacket;
    }

    @Override
    public final String describe()
    {
        switch (type)
        {
            case 0:
                return "receive a message.";
            default:
                return "send a message.";
        }
    }

    @Override
    public final void execute() {
        switch (type) {
            case 0:
                Dispatcher dispatcher = service.j;
                w2_2 localPacket = packet;
                c2_2 localHeader = localPacket.a;
                String str2;
                // Packets whose header m is 5 skip the channel lookup but are still dispatched
                // below.
                if (5 != localHeader.m) {
                    str2 = localPacket.m();
                    String str3 = Integer.toString(localHeader.m);
                    // The lookup runs only when both the user from m() and the chid string are
                    // non-empty.
                    if ((!TextUtils.isEmpty(str2)) && (!TextUtils.isEmpty(str3))) {
                        Channel channel = ChannelManager.getInstance().getChannel(str3, str2);
                        if (channel != null) {
                            String str5 = channel.pkgName;
                            long l1 = localPacket.j();
                            long l2 = System.currentTimeMillis();
                            x3_2.b((XMPushService) dispatcher.service, str5, l1, true, true, l2);
                        }
                    }


                }
                // Exceptions from handlePacket are logged with the values labelled chid, cmd and
                // packetid, and are not rethrown, so one bad packet does not stop the job.
                try {
                    dispatcher.handlePacket(localPacket);

                } catch(Exception localException){
                    Log2.error("handle Blob chid = " + localHeader.m + " cmd = " + localHeader.u + " packetid = " + localPacket.l() + " failure ", localException);
                }
                return;

            default:
            try
            {
                a3_2 localConnection = this.service.h;
                // A missing connection is raised as gn, so it takes the same reporting path as a
                // failed send.
                if (localConnection == null) {
                    throw new gn("try send msg while connection is null.");
                }
                localConnection.i(this.packet);
            }
            catch (gn localgn)
            {
                Log2.logThrowable(localgn);
                this.service.h(10, localgn);
            }
            return;
        }
    }
}
