// A stand-in for the app's REST server (test side, on loopback): not the real service; see README, "Stand-ins in stubs/".
package stubserver

import java.io.File
import java.security.KeyStore
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate

/**
 * A CA and a "localhost" certificate made at run time (nothing binary in the repository). The server
 * presents [serverCertificates]; clients trust the CA through [install] (the JVM's default trust store,
 * so clients that the app builds itself trust it unchanged).
 */
object StubTls {
    const val PASSWORD = "changeit"

    val ca: HeldCertificate = HeldCertificate.Builder()
        .certificateAuthority(0)
        .commonName("stub server CA")
        .build()

    val server: HeldCertificate = HeldCertificate.Builder()
        .signedBy(ca)
        .commonName("localhost")
        .addSubjectAlternativeName("localhost")
        .addSubjectAlternativeName("127.0.0.1")
        .build()

    val serverCertificates: HandshakeCertificates = HandshakeCertificates.Builder()
        .heldCertificate(server, ca.certificate)
        .build()

    /** A PKCS12 file that holds the CA, with password [PASSWORD]. */
    val trustStore: File by lazy {
        val ks = KeyStore.getInstance("PKCS12")
        ks.load(null, null)
        ks.setCertificateEntry("stub-server-ca", ca.certificate)
        File.createTempFile("stub-server-truststore", ".p12").also { f ->
            f.deleteOnExit()
            f.outputStream().use { ks.store(it, PASSWORD.toCharArray()) }
        }
    }

    /**
     * Names [trustStore] in javax.net.ssl.trustStore/-Type/-Password. Idempotent. Must run before the
     * first TLS client of this JVM is built (Ktor's OkHttp engine keeps the trust manager of its first
     * client).
     */
    fun install() {
        System.setProperty("javax.net.ssl.trustStore", trustStore.absolutePath)
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
        System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD)
    }
}
