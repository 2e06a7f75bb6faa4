// Host stand-in: on a device the child activities an ActivityGroup starts answer getParent() with the group;
// Robolectric's ShadowActivity answers null, so each started child is given its group as parent.
package com.bm.host;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.view.Window;

import org.robolectric.Shadows;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Accessor;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import static org.robolectric.util.reflector.Reflector.reflector;

@Implements(LocalActivityManager.class)
public class ShadowLocalActivityManager {
    @RealObject
    private LocalActivityManager real;

    @Implementation
    protected Window startActivity(String id, Intent intent) {
        Manager manager = reflector(Manager.class, real);
        Window window = manager.startActivity(id, intent);
        Shadows.shadowOf(real.getActivity(id)).setParent(manager.getParent());
        return window;
    }

    @ForType(LocalActivityManager.class)
    interface Manager {
        @Direct
        Window startActivity(String id, Intent intent);

        @Accessor("mParent")
        Activity getParent();
    }
}
