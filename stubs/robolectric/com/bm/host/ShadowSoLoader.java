// Host stand-in: a device gives every app a native library folder, Robolectric gives none, so SoLoader.init
// (called by Fresco.initialize) would fail; here it loads nothing.
package com.bm.host;

import android.content.Context;

import com.facebook.soloader.SoLoader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(SoLoader.class)
public class ShadowSoLoader {
    /**
     * Empty body, unlike SoLoader, whose init sets up where native libraries are looked up.
     */
    @Implementation
    public static void init(Context context, int flags) {
    }
}
