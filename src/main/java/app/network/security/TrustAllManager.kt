/*
 * X509 trust manager whose client and server checks return without throwing for any chain, and
 * which lists no accepted issuers.
 */
package app.network.security

import java.security.cert.X509Certificate
import javax.net.ssl.X509TrustManager

class TrustAllManager : X509TrustManager {
    override fun checkClientTrusted(chain: Array<out X509Certificate>, authType: String) {
    }

    override fun checkServerTrusted(chain: Array<out X509Certificate>, authType: String) {
    }

    override fun getAcceptedIssuers(): Array<X509Certificate> {
        return emptyArray()
    }
}
