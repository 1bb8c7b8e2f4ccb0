/*
 * Extends c1_2 and changes only its d call. When b4_2.a.b is set, the host argument is replaced by
 * HostProvider.getHost() before delegating. An IOException is reported with the GSLB_ERR code and
 * then rethrown unchanged, so callers still see the failure.
 */
package app.handlers;

import com.xiaomi.push.b4_2;
import com.xiaomi.push.f4;
import com.xiaomi.push.fr;
import com.xiaomi.push.service.XMPushService;
import settings.SettingsHolder;

import java.io.IOException;
import java.util.ArrayList;

public final class GslbFallbackConnection extends com.xiaomi.push.c1_2
{
    public GslbFallbackConnection(XMPushService service, SettingsHolder settings, String host, String fallbackHost) {
        super(service, settings, host, fallbackHost);
    }

    @Override
    public final String d(boolean paramBoolean, String paramString1, String paramString2, ArrayList paramArrayList)
            throws IOException
    {
        try
        {
            return super.d(paramBoolean, paramString1, b4_2.a.b ? HostProvider.getHost() : paramString2, paramArrayList);
        }
        catch (IOException localIOException)
        {
            // The flag passed with the error event is 1 when t_2.h accepts c1_2.h and 0 otherwise.
            int i = com.xiaomi.push.t_2.h(com.xiaomi.push.c1_2.h) ? 1 : 0;
            f4.f(fr.GSLB_ERR.a(), i, null);
            throw localIOException;
        }
    }
}
