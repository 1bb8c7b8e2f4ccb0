/*
 * Runs a queued bind or rebind for one channel over the push service's connection object h. Type 0
 * binds only if the service reports a connection through y() and the channel is still registered
 * in ChannelManager with status unbind. Any other type forces a rebind on the held channel:
 * unbind, a call on the connection with chid and userId, then binding. Failures are logged and
 * passed to the service's h call with code 10.
 */
package app.handlers;

import app.log.Log2;
import com.xiaomi.push.a3_2;
import com.xiaomi.push.f4;
import com.xiaomi.push.gn;
import com.xiaomi.push.i4;
import com.xiaomi.push.service.XMPushService;
import com.xiaomi.push.service.at$c;

public final class BindJob extends Job
{
    public final int type;
    public final XMPushService service;
    public final Channel channel;

    public BindJob(XMPushService service, Channel paramChannel, int paramInt)
    {
        // Only type 1 maps to 4 here. Other non-zero types run the same rebind path but pass 9.
        super(paramInt == 1 ? 4 : 9);
        this.type = paramInt;
        this.service = service;
        this.channel = paramChannel;
    }

    private void bind()
    {
        try
        {
            if (!this.service.y())
            {
                Log2.logAt(4, "trying bind while the connection is not created, quit!");
            }
            else
            {
                // The channel is looked up again, not taken from the field, because it may have
                // been removed or re-bound after this job was queued. The lookup strips any "@"
                // part from the user id.
                Channel localChannel = ChannelManager.getInstance().getChannel(this.channel.chid, this.channel.userId);
                String str;
                if (localChannel == null)
                {
                    str = "ignore bind because the channel " + this.channel.chid + " is removed ";
                }
                else
                {
                    // Only an unbind channel moves to binding. Any other status means a bind is
                    // already under way or done, so the job logs a duplicate and stops.
                    if (localChannel.status == at$c.unbind)
                    {
                        localChannel.setStatus(at$c.binding, 0, 0, null, null);
                        a3_2 localConnection = this.service.h;
                        // The connection's monitor is held during the i4.C call, and the rebind
                        // path below takes the same lock.
                        synchronized (localConnection)
                        {
                            i4.C(localChannel, localConnection.h, localConnection);
                        }
                        f4.c(this.service, localChannel);
                        return;
                    }
                    str = "trying duplicate bind, ingore! " + localChannel.status;
                }
                Log2.info(str);
            }
        }
        catch (Exception localException)
        {
            Log2.logThrowable(localException);
            this.service.h(10, localException);
        }
        catch (Throwable localThrowable) {}
    }

    @Override
    public final String describe()
    {
        switch (this.type)
        {
            case 0:
                return "bind the client. " + this.channel.chid;
            default:
                return "rebind the client. " + this.channel.chid;
        }
    }

    @Override
    public final void execute()
    {
        switch (this.type)
        {
            case 0:
                bind();
                return;
            default:
                try
                {
                    // The order is unbind, then the connection call for chid and userId, then
                    // binding, each with reason 16.
                    this.channel.setStatus(at$c.unbind, 1, 16, null, null);
                    this.service.h.c(this.channel.chid, this.channel.userId);
                    this.channel.setStatus(at$c.binding, 1, 16, null, null);
                    a3_2 localConnection = this.service.h;
                    synchronized (localConnection)
                    {
                        i4.C(this.channel, localConnection.h, localConnection);
                    }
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
