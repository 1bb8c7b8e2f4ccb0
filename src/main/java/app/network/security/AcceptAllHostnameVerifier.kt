/*
 * Hostname verifier whose check returns true for every hostname and session.
 */
package app.network.security

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLSession

class AcceptAllHostnameVerifier : HostnameVerifier {
    override fun verify(hostname: String, session: SSLSession) = true
}
