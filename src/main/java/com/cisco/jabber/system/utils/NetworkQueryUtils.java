/*
 * Answers network questions about the device: a stable MAC-style identifier, the current Wi-Fi
 * SSID and BSSID, the active transport type and a local IP address, and it tells native code when
 * Wi-Fi association completes. The MAC value comes from settings first, then from named adapters
 * up to twice, then from a random UUID, and is saved so later calls repeat it. IP lookup picks an
 * interface list, keeps up and non-loopback interfaces, and takes the first address of the
 * requested family. Every system service is reached through the context that SettingsStore
 * supplies, and stopMonitoring needs a prior startMonitoring.
 */
package com.cisco.jabber.system.utils;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Keep;

import com.talsavex.androidsdk.utils.Settings;
import com.talsavex.androidsdk.utils.SettingsStore;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Locale;
import java.util.UUID;

@Keep
public class NetworkQueryUtils {
    private static String tag = "NetworkQueryUtils";

    /**
     * Native callback, invoked by wifiReceiver each time the supplicant reports a completed
     * association.
     */
    public static native void onLocationChanged();

    /**
     * Returns false unconditionally, so getAppropriateNetworkInterfaces always lists every system
     * interface rather than only the VPN ones.
     */
    public static boolean getVpnState()
    {
        Log.d(tag, "getVpnState returning false");
        return false;
    }

    private static String getCachedMacAddress() {
        Log.d(tag, "begin get mac address from config");
        // No settings object is kept in this class; each read and each write builds its own
        // SettingsStore.
        Settings settings = new SettingsStore();
        return settings.getMacAddressForEcc();
    }

    private static void saveMacAddress(String macAddress) {
        Settings settings = new SettingsStore();
        settings.setMacAddressForEcc(macAddress);
    }

    @SuppressLint("DefaultLocale")
    public static String getMacAddress() {
        // first of all, try to retrieve cached mac address from configuration, if exist, then directly return.
        // otherwise, iterate each network adapter, try to get MAC address from adapter.
        // if not exist, generate a fake one.
        // save mac address into configuration.
        String macAddress = getCachedMacAddress();
        // A cached value wins outright, so once any address has been saved, a generated one
        // included, every later call returns that same string without probing adapters.
        if (!TextUtils.isEmpty(macAddress)) {
            Log.d(tag, "get mac address from config:" + macAddress);
            return macAddress;
        }

        macAddress = getMacFromAdapters();
        Log.d(tag, "get mac address from adapters:" + macAddress);

        if (TextUtils.isEmpty(macAddress)) {

            // try a second time before falling back to a fake address.
            macAddress = getMacFromAdapters();
            if (TextUtils.isEmpty(macAddress)) {
                // getFakedMacAddress always yields 12 characters, so after this branch the address
                // is non-empty and the save below runs.
                macAddress = getFakedMacAddress();
            } else {
                Log.d(tag, "macAddress second try ok:" + macAddress);
            }
            Log.d(tag, "address generated:" + macAddress);
        }

        // save non-empty mac address into configuration.
        if (!TextUtils.isEmpty(macAddress)) {
            saveMacAddress(macAddress);
        }

        // Never empty: the result is the cached value, an adapter address, or the 12-character
        // generated value.
        return macAddress;
    }

    private static String getFakedMacAddress() {
        // if can't get real mac address from network adapters, generate a fake mac.
        // then save this fake mac address into configuration.
        // create a real like mac address with GUID.
        // MAC addres has 48 bits address.
        String uniqueID = UUID.randomUUID().toString();
        // Example: a random UUID's 36 characters lose their four hyphens, leaving 32 hex digits,
        // and only the first 12 are kept; upper-casing with Locale.US keeps the letters
        // independent of the device locale.
        uniqueID = uniqueID.replaceAll("-", "").substring(0, 12);
        Log.d(tag, "faked mac address generated:" + uniqueID);
        return uniqueID.toUpperCase(Locale.US);
    }

    private static String getMacFromAdapters() {
        String macAddress = "";

        // Adapters are tried in this order and the first one with a non-empty hardware address
        // wins; a name the device lacks gives a null interface and is skipped.
        final String adapters[] = {"eth0", "wlan0", "tiwlan0", "tlan0"};
        for (String adapter:adapters) {
            try {
                NetworkInterface networkInterface = NetworkInterface.getByName(adapter);
                if (networkInterface == null) {
                    Log.d(tag, "skip null adapter:" + adapter);
                    continue;
                }

                byte[] hardwareAddressBytes = networkInterface.getHardwareAddress();
                if (hardwareAddressBytes == null || hardwareAddressBytes.length == 0) {
                    Log.d(tag, "skip null address byte for adapter:" + adapter);
                    continue;
                }

                StringBuilder hardwareAddress = new StringBuilder();
                String element;
                // Each byte becomes two hex digits, with a leading zero when needed, joined with
                // no separators, so a 6-byte address yields 12 characters such as 0A1B2C3D4E5F
                // after upper-casing.
                for (byte hardwareAddressByte:hardwareAddressBytes) {
                    // Masking undoes sign extension: byte -1 becomes 255 and formats as ff, where
                    // the unmasked value would give ffffffff; byte 10 gives a, padded below to 0a.
                    int octet = 0xFF & hardwareAddressByte;
                    element = Integer.toHexString(octet);
                    if (element.length() == 1) {
                        element = "0" + element;
                    }
                    hardwareAddress.append(element);
                }
                macAddress = hardwareAddress.toString().toUpperCase(Locale.US);
                Log.d(tag, "find address:" + macAddress + " adapter:" + adapter);
                break;
            } catch (SocketException e) {
                Log.e(tag, "getMacAddressError:" + e.getMessage() + " full error: " + e.toString());
            }
        }

        return macAddress;
    }

    /**
     * Returns null when the Wi-Fi service is unavailable, Wi-Fi is off, or no connection info is
     * available; the access-point name is always passed as an empty string.
     */
    public static LocationDetails getLocationDetails() {

        Context appContext = SettingsStore.Companion.getContext();
        WifiManager wifiManager =
                (WifiManager) appContext.getSystemService(Context.WIFI_SERVICE);

        if (wifiManager != null && wifiManager.isWifiEnabled()) {
            WifiInfo wInfo = wifiManager.getConnectionInfo();
            if (wInfo != null) {
                Log.d(tag, "getLocationDetails, SSID :" + wInfo.getSSID() + ", BSSID:" + wInfo.getBSSID());
                return new LocationDetails(wInfo.getSSID(), wInfo.getBSSID(), "");
            }
        }
        Log.d(tag, "getLocationDetails, cannot get Location info");
        return null;
    }

    public static int getNetworkType()
    {
        // Codes returned to the caller: unknown 0, Wi-Fi 1, wired 2, cellular 3.
        final int WIFI_TYPE = 1;
        final int CELLULAR_TYPE = 3;
        final int UNKNOWN_TYPE = 0;
        final int ETHERNET = 2;

        Context appContext = SettingsStore.Companion.getContext();
        final ConnectivityManager conMgr = (ConnectivityManager)appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only the active network is examined; a null capabilities result falls through to
        // UNKNOWN_TYPE.
        NetworkCapabilities networkCapabilities = conMgr.getNetworkCapabilities(conMgr.getActiveNetwork());

        if(networkCapabilities != null)
        {
            // Transports are checked in priority order, so a network advertising both Wi-Fi and
            // cellular reports Wi-Fi (1), and one with none of these three transports reports 0.
            if(networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI))
            {
                Log.d(tag, "returning wifi network type ("+ String.valueOf(WIFI_TYPE) + ")");
                return WIFI_TYPE;
            }
            else if(networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))
            {
                Log.d(tag, "returning mobile data network type (" + String.valueOf(CELLULAR_TYPE) + ")");
                return CELLULAR_TYPE;
            }
            else if(networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
            {
                Log.d(tag, "returning wired network type (" + String.valueOf(ETHERNET) + ")");
                return ETHERNET;
            }
        }
        Log.d(tag, "returning unknown network type (" + String.valueOf(UNKNOWN_TYPE) + ")");

        return  UNKNOWN_TYPE;
    }

    /**
     * Get notification for connect/disconnect and location change
     */
    private static BroadcastReceiver wifiReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            SupplicantState supState = intent.getParcelableExtra(WifiManager.EXTRA_NEW_STATE);
            // Only the COMPLETED state, reached once association and authentication have finished,
            // triggers onLocationChanged; scanning, associating and disconnected states are
            // ignored.
            if (SupplicantState.isValidState(supState) && supState == SupplicantState.COMPLETED) {
                onLocationChanged();
            }
        }
    };

    public static void startMonitoring () {
        Log.d(tag, "start monitoring supplicant state changed action");
        Context appContext = SettingsStore.Companion.getContext();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
        // Registers the one shared static receiver on the app context; stopMonitoring must come
        // after this, because Context.unregisterReceiver throws IllegalArgumentException for a
        // receiver that is not registered.
        appContext.registerReceiver(wifiReceiver, intentFilter);
    }

    public static void stopMonitoring() {
        Log.d(tag, "stop monitoring, unregister broadcast receiver");
        Context appContext = SettingsStore.Companion.getContext();
        appContext.unregisterReceiver(wifiReceiver);
    }

    /**
     * Retrieve local IP address
     *
     * @param  bIPv6  true return ipv6, false return ipv4
     * @return        current IP address
     */
    public static String getLocalIpAddress(boolean bIPv6)
    {
        String currIP = "";
        // Interfaces come from getAppropriateNetworkInterfaces, which hands back an empty
        // enumeration rather than failing when listing throws.
        Enumeration<NetworkInterface> interfaces = getAppropriateNetworkInterfaces();
        if (interfaces != null) {
            while (interfaces.hasMoreElements())
            {
                try
                {
                    NetworkInterface intf = interfaces.nextElement();
                    if (intf == null)
                    {
                        continue;
                    }
                    // Down and loopback interfaces are skipped; the first interface yielding an
                    // address of the requested family ends the search, so the result follows the
                    // order in which the platform lists interfaces.
                    if( (intf.isUp() && !intf.isLoopback()) )
                    {
                        currIP = getIpAddressFromNetworkInterface(intf, bIPv6);
                        if (currIP.length() > 0)
                            break;
                    }
                } catch (SocketException ex){
                    // isUp and isLoopback can throw; the error is logged and the loop continues
                    // with the next interface.
                    Log.e(tag, "getLocalIpAddress, exception: " + ex.getMessage());
                } // end of catch
            }
        }

        Log.d(tag, "called from JCC, return ip address: " + currIP);
        // An empty string means no usable interface had an address of the requested family.
        return currIP;
    }

    private static String getIpAddressFromNetworkInterface(NetworkInterface intf, boolean bIPv6) {
        String ipAddr = "";

        if (intf != null) {
            boolean bIPv4 = !bIPv6;
            Enumeration<InetAddress> inetAddrs = intf.getInetAddresses();
            while (inetAddrs.hasMoreElements()) {
                InetAddress inetAddr = inetAddrs.nextElement();
                // Exact class comparison selects the family, and only the first matching address
                // on the interface is taken; for IPv6 that can be a link-local address whose text
                // carries a % scope suffix.
                if  ((bIPv4 && (Inet4Address.class == inetAddr.getClass()))
                        || (bIPv6 && (Inet6Address.class == inetAddr.getClass()))) {
                    ipAddr = inetAddr.getHostAddress();
                    break;
                }
            }
        }

        return ipAddr;
    }

    private static Enumeration<NetworkInterface> getAppropriateNetworkInterfaces() {
        // Starting from an empty enumeration means a SocketException below still leaves callers
        // something they can iterate.
        Enumeration<NetworkInterface> interfaces = Collections.enumeration(new ArrayList<NetworkInterface>());

        try {
            boolean connectedToVPN = NetworkQueryUtils.getVpnState();
            if (connectedToVPN) {
                interfaces = getVpnNetworkInterfaces();
            } else {
                interfaces = NetworkInterface.getNetworkInterfaces();
            }
        } catch (SocketException ex){
            Log.e(tag, "getAppropriateNetworkInterfaces, exception: " + ex.getMessage());
        }

        return interfaces;
    }

    private static Enumeration<NetworkInterface> getVpnNetworkInterfaces() {
        ArrayList<NetworkInterface> interfaceList = new ArrayList<NetworkInterface>();
        // Only these names are probed, in this order, and only interfaces that exist and are up
        // are kept.
        String[] vpnInterfaceTypes = new String[]{"tun0", "cscotun0", "ipsec0"};

        for (String interfaceName : vpnInterfaceTypes) {
            try {
                NetworkInterface intf = NetworkInterface.getByName(interfaceName);
                if (intf == null) continue;
                if (intf.isUp()) {
                    interfaceList.add(intf);
                }
            } catch (SocketException se) {
                // A failing name is logged and skipped, so the returned enumeration can be empty.
                Log.e(tag, "getVpnNetworkInterfaces, exception: " + se.getMessage());
            }
        }

        return Collections.enumeration(interfaceList);
    }
}
