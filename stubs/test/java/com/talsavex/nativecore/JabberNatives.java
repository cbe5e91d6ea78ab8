/*
 * Stand-in for the native core's side of the Java up-calls in com.cisco.jabber: the core's
 * handlers of an alarm expiry and a location change, which here only count what reached them.
 * Registered in src/test/resources/robolectric.properties.
 */
package com.talsavex.nativecore;

import com.cisco.jabber.system.utils.AlarmService;
import com.cisco.jabber.system.utils.NetworkQueryUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

public class JabberNatives {
    public static int alarmExpiries;
    public static int locationChanges;

    @Implements(AlarmService.class)
    public static class ShadowAlarmService {
        @Implementation
        protected static void processAlarmExpiry() {
            alarmExpiries++;
        }
    }

    @Implements(NetworkQueryUtils.class)
    public static class ShadowNetworkQueryUtils {
        @Implementation
        protected static void onLocationChanged() {
            locationChanges++;
        }
    }
}
