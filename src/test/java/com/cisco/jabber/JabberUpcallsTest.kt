package com.cisco.jabber

import android.util.Base64
import com.cisco.jabber.app.cert.CertValidation
import com.cisco.jabber.system.utils.NetworkQueryUtils
import com.talsavex.androidsdk.utils.SettingsStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The Java calls that the native core makes into the SDK. */
@RunWith(RobolectricTestRunner::class)
class JabberUpcallsTest {
    private val selfSigned = """
        -----BEGIN CERTIFICATE-----
        MIIBjTCCATOgAwIBAgIUIjbdj5hz75i5+5Lb6L9VsIo/pikwCgYIKoZIzj0EAwIw
        GzEZMBcGA1UEAwwQc2VsZi1zaWduZWQudGVzdDAgFw0yNjEyMTMwMDU4MzlaGA8y
        MTI2MTExOTAwNTgzOVowGzEZMBcGA1UEAwwQc2VsZi1zaWduZWQudGVzdDBZMBMG
        ByqGSM49AgEGCCqGSM49AwEHA0IABJBPKvt/GhKsBAZsGUirwiUZfFY7O4NLNNUL
        c/ipQXO33u7wJaM8apQK3T1JanxfLpY1pMOMsQu+q7nF3h39XhmjUzBRMB0GA1Ud
        DgQWBBTbHmUXxWZV2wkFDA0AJcA94RBasTAfBgNVHSMEGDAWgBTbHmUXxWZV2wkF
        DA0AJcA94RBasTAPBgNVHRMBAf8EBTADAQH/MAoGCCqGSM49BAMCA0gAMEUCIDbq
        mDpX/tnHfQY/15QhTn6+9eFDXhO9AcCAG7TkKxf7AiEAxWS/q9UqQWVsMsWCSXAO
        b4LqLMOwBQmn87QLhL9Zw/U=
        -----END CERTIFICATE-----
        """.trimIndent()

    private fun pem(der: ByteArray) =
        "-----BEGIN CERTIFICATE-----\n" + Base64.encodeToString(der, Base64.DEFAULT) + "-----END CERTIFICATE-----\n"

    @Test
    fun certificateChecks() {
        assertEquals("CN=self-signed.test", CertValidation.translatePEMtoCertificate(selfSigned).subjectX500Principal.name)
        assertEquals(1, CertValidation.verifyCertificate(arrayOf(selfSigned.toByteArray())))
        val platformRoot = CertValidation.createDefaultTrustManager()!!.acceptedIssuers.first { it.keyUsage == null }
        assertEquals(0, CertValidation.verifyCertificate(arrayOf(pem(platformRoot.encoded).toByteArray(), null)))
    }

    @Test
    fun macAddressIsKept() {
        SettingsStore.context = RuntimeEnvironment.getApplication()
        val first = NetworkQueryUtils.getMacAddress()
        assertNotNull(first)
        assertEquals(first, NetworkQueryUtils.getMacAddress())
        assertEquals(first, SettingsStore().macAddressForEcc)
    }
}
