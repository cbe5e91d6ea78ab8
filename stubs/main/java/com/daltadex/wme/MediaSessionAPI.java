// Stand-in for the media engine's session API (com.daltadex.wme.MediaSessionAPI).
// Only the static member the SDK calls; it changes nothing and reports success (0).
package com.daltadex.wme;

public class MediaSessionAPI {
    public static int enableAudioEnhancement(boolean enable) {
        return 0;
    }
}
