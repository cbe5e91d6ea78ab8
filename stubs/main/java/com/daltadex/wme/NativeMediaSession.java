// Stand-in for the media engine's native session class (com.daltadex.wme.NativeMediaSession).
// Only the static members the SDK calls; they do nothing, as there is no media engine here.
package com.daltadex.wme;

import android.content.Context;

public class NativeMediaSession {
    public static void SetContext(Context context) {
    }

    public static void setDeviceInformation(int deviceType, int sdkVersion, String model) {
    }
}
