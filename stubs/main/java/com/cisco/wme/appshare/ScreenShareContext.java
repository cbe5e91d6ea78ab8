// Stand-in for the media engine's screen-capture context (com.cisco.wme.appshare.ScreenShareContext).
// Only the members the SDK calls. It captures nothing: init accepts a granted permission
// (RESULT_OK with its Intent) and registerCallback keeps the listener, which is never called.
package com.cisco.wme.appshare;

import android.content.Context;
import android.content.Intent;

public class ScreenShareContext {
    public interface OnShareStoppedListener {
        void onShareStopped();
    }

    private static final ScreenShareContext INSTANCE = new ScreenShareContext();

    private OnShareStoppedListener listener;

    public static ScreenShareContext getInstance() {
        return INSTANCE;
    }

    public boolean init(Context context, int resultCode, Intent data) {
        return resultCode == -1 && data != null;
    }

    public void registerCallback(OnShareStoppedListener listener) {
        this.listener = listener;
    }
}
