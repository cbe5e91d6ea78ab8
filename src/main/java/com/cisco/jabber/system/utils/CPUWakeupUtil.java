/*
 * Holds a CPU wake-up hook whose method body does nothing.
 */
package com.cisco.jabber.system.utils;

public class CPUWakeupUtil {

    public static void wakeupCPU(){
        // no-op
    }
}
