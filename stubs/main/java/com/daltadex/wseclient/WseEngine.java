// Stand-in for the video capture engine (com.daltadex.wseclient.WseEngine).
// Only the static members the SDK calls; they do nothing, as there is no camera here.
package com.daltadex.wseclient;

import android.content.Context;

public class WseEngine {
    public static void EnableCamera2(Context context) {
    }

    public static void setWmeStoragePath(String path) {
    }
}
