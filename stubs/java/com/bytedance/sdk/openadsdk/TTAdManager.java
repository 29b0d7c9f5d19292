// Stand-in for the Pangle ad SDK (not served by any registry; an ad service, so it loads no ad): only what this app calls.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }
}
