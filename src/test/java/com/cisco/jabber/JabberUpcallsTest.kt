/*
 * Exercises, under Robolectric, the Java helpers that the native core calls: certificate checks,
 * network and location queries, Wi-Fi supplicant monitoring and alarm expiry. The monitoring and
 * alarm tests read counters on JabberNatives before and after, so they assert a delta.
 */
package com.cisco.jabber

import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.SupplicantState
import android.net.wifi.WifiManager
import android.os.Looper
import android.util.Base64
import com.cisco.jabber.app.cert.CertValidation
import com.cisco.jabber.system.utils.AlarmService
import com.cisco.jabber.system.utils.CPUWakeupUtil
import com.cisco.jabber.system.utils.NetworkQueryUtils
import com.talsavex.nativecore.JabberNatives
import com.talsavex.androidsdk.utils.SettingsStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The Java calls that the native core makes into the SDK. */
@RunWith(RobolectricTestRunner::class)
class JabberUpcallsTest {
    /**
     * A fixed PEM certificate. Its subject is checked below, and verifying it on its own is
     * expected to return 1.
     */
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

    /**
     * Re-wraps DER bytes as PEM. Base64.DEFAULT breaks lines and ends with a newline, so the END
     * marker starts on its own line.
     */
    private fun pem(der: ByteArray) =
        "-----BEGIN CERTIFICATE-----\n" + Base64.encodeToString(der, Base64.DEFAULT) + "-----END CERTIFICATE-----\n"

    @Test
    fun certificateChecks() {
        assertEquals("CN=self-signed.test", CertValidation.translatePEMtoCertificate(selfSigned).subjectX500Principal.name)
        // Expected codes: 0 for a chain starting with a platform-trusted root, 1 for this lone
        // certificate.
        assertEquals(1, CertValidation.verifyCertificate(arrayOf(selfSigned.toByteArray())))
        // Takes the first issuer from the default trust manager whose certificate has no key-usage
        // extension.
        val platformRoot = CertValidation.createDefaultTrustManager()!!.acceptedIssuers.first { it.keyUsage == null }
        // A trailing null after the trusted root still yields 0. Non-certificate bytes in that
        // place yield 1, as does an array holding only null.
        assertEquals(0, CertValidation.verifyCertificate(arrayOf(pem(platformRoot.encoded).toByteArray(), null)))
        assertEquals(1, CertValidation.verifyCertificate(arrayOf(pem(platformRoot.encoded).toByteArray(), "junk".toByteArray())))
        assertEquals(1, CertValidation.verifyCertificate(arrayOf(null)))
    }

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setContext() {
        // Runs before each test so SettingsStore uses the Robolectric application as its context.
        SettingsStore.context = app
    }

    @Test
    fun macAddressIsKept() {
        // Two calls must agree, and the value must match what SettingsStore holds as
        // macAddressForEcc.
        val first = NetworkQueryUtils.getMacAddress()
        assertNotNull(first)
        assertEquals(first, NetworkQueryUtils.getMacAddress())
        assertEquals(first, SettingsStore().macAddressForEcc)
    }

    @Test
    fun networkQueries() {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        // Gives the active network Wi-Fi transport, for which getNetworkType is expected to report
        // 1.
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, wifi)
        assertEquals(1, NetworkQueryUtils.getNetworkType())
        assertFalse(NetworkQueryUtils.getVpnState())
        assertNotNull(NetworkQueryUtils.getLocalIpAddress(false))
        val wifiManager = app.getSystemService(WifiManager::class.java)!!
        // Location details follow the Wi-Fi state: with Wi-Fi on they carry the connection's
        // BSSID, and with it off they are null.
        wifiManager.isWifiEnabled = true
        assertEquals(wifiManager.connectionInfo.bssid, NetworkQueryUtils.getLocationDetails().bssid)
        wifiManager.isWifiEnabled = false
        assertEquals(null, NetworkQueryUtils.getLocationDetails())
        CPUWakeupUtil.wakeupCPU()
    }

    @Test
    fun locationChangesWhileMonitoring() {
        val before = JabberNatives.locationChanges
        // Sends a supplicant-state broadcast and idles the main looper so registered receivers run
        // before the next step.
        fun supplicant(state: SupplicantState) {
            app.sendBroadcast(Intent(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NEW_STATE, state as android.os.Parcelable))
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Two broadcasts while monitoring and one after stopMonitoring must add exactly one
        // location change.
        NetworkQueryUtils.startMonitoring()
        supplicant(SupplicantState.SCANNING)
        supplicant(SupplicantState.COMPLETED)
        NetworkQueryUtils.stopMonitoring()
        supplicant(SupplicantState.COMPLETED)
        assertEquals(before + 1, JabberNatives.locationChanges)
    }

    @Test
    fun alarmExpiresOnce() {
        val before = JabberNatives.alarmExpiries
        // An empty intent, the fired pending intent and a manual delivery of its saved intent
        // together must add exactly one alarm expiry.
        AlarmService().onReceive(app, Intent())
        AlarmService.setAlarm(30)
        val alarm = shadowOf(app.getSystemService(AlarmManager::class.java)).nextScheduledAlarm!!
        alarm.operation!!.send()
        shadowOf(Looper.getMainLooper()).idle()
        AlarmService().onReceive(app, shadowOf(alarm.operation).savedIntent)
        assertEquals(before + 1, JabberNatives.alarmExpiries)
    }
}
