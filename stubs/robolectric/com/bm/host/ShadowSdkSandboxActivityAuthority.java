// Host stand-in: Robolectric's ActivityThread has no system context, so the SDK-sandbox check that
// LocalActivityManager makes before starting an ActivityGroup's child fails; no intent here is a sandbox one.
package com.bm.host;

import android.content.Context;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
public class ShadowSdkSandboxActivityAuthority {
    @Implementation
    protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
        // Ignores both arguments and always answers false, unlike Android's version, which checks
        // the intent.
        return false;
    }
}
