// Stand-in for the media engine's API-mode switch (com.daltadex.wme.UseWmeNativeAPI).
// Only the static member the SDK calls; it does nothing.
package com.daltadex.wme;

public class UseWmeNativeAPI {
    public static void setUseNativeAPIOnly() {
    }
}
