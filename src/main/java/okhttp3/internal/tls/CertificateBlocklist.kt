/*
 * Checks a TLS handshake's certificates against a fixed set of eight values built by uq.b from hex
 * strings. a returns true as soon as the value CertificatePinner.c gives for any certificate is in
 * the set b, and false otherwise.
 */
package okhttp3.internal.tls

import java.security.cert.X509Certificate
import okhttp3.CertificatePinner
import okhttp3.Handshake
import unnamed.uq

/**
 * A Certificate blocklist that can be used to prevent the use of certain certificates
 * based on their hash value.
 */
internal object CertificateBlocklist {
    /**
     * Built once, when the object is first used; contains on this set does not depend on the order
     * of entries.
     */
    @JvmField
    val b = setOf(
        uq.b("43bffa19d6ef651451f6841e019931e96f6f2eaeff28ab4b6f1ce4576de2717b"),
        uq.b("49dd353dc2b919a3770645117d0e60c16115e7d1bc259eefe734b00ea434fe5f"),
        uq.b("5c0660a2b164910d8ff589c18e14552e9e0ec237dcefe2cb736d41a4811f81a0"),
        uq.b("63ecefee431d49523bc1136c4e72d0206a477086caf606cd5cf025686c109cf8"),
        uq.b("92c063d67e8f14db71d288e11266ffdaf69cbf115f7bab14f3bc2f68d25e0e30"),
        uq.b("e0254c7fcdc265e2f0f8a428dabb75ab4ae039b4872d62f5ee57f0877d5a8a41"),
        uq.b("ebed6475c2c2d80fcb199f3fe8dd6e6b3ce60b77eb15d4e42c3dec0c6f5b5105"),
        uq.b("ec4ffa1ad0ac88081314b7aaffef6a91f97cd57291bb5ba686c5415f5eb4f6b6")
    )

    fun a(handshake: Handshake): Boolean {
        val certificates = handshake.d()
        // An empty list returns false at once; the loop below would reach the same answer.
        if (certificates.isEmpty()) return false
        for (it in certificates) {
            // Each entry is cast to X509Certificate, so an entry of any other type throws
            // ClassCastException here.
            val peerCertificatesHash = CertificatePinner.c(it as X509Certificate)
            // The first match ends the scan, so later certificates are not checked.
            if (b.contains(peerCertificatesHash)) {
                return true
            }
        }
        return false
    }
}
