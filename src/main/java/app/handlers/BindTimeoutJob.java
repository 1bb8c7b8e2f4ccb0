/*
 * A job that marks its channel unbind with reason 21 when run. Equality and hash use only the
 * channel's chid, so any two timeout jobs for the same chid compare equal whatever their user.
 */
package app.handlers;

import android.text.TextUtils;

import com.xiaomi.push.service.at$c;

public final class BindTimeoutJob extends Job
{
    public final Channel channel;

    public BindTimeoutJob(Channel paramChannel) {
        super(12);
        this.channel = paramChannel;
    }

    @Override
    public final boolean equals(Object paramObject)
    {
        if (!(paramObject instanceof BindTimeoutJob)) {
            return false;
        }
        return TextUtils.equals(((BindTimeoutJob)paramObject).channel.chid, this.channel.chid);
    }

    @Override
    public final int hashCode()
    {
        // TextUtils.equals in equals() accepts a null chid, but this line requires chid to be
        // non-null.
        return this.channel.chid.hashCode();
    }

    @Override
    public final String describe()
    {
        return "bind time out. chid=" + this.channel.chid;
    }

    @Override
    public final void execute()
    {
        this.channel.setStatus(at$c.unbind, 1, 21, null, null);
    }
}
