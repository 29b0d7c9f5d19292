// Stand-in for the Pangle ad SDK (not served by any registry; an ad service, so it loads no ad): only what this app calls.
package com.bytedance.sdk.openadsdk;

/** Privacy switches an app may override; nothing here reads them. */
public class TTCustomController {
}
