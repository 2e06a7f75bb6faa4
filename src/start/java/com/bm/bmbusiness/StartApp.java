/*
 * Runs as a JUnit test under Robolectric. It starts a StubServer and writes its base URL into
 * URLConfig.BASEADDRESS before any activity is built, so the app's requests go to that server. The
 * launcher activity is then resolved through the package manager and set up. Replies are let in by
 * idling the main looper between short sleeps. Finally the decor view's texts are printed and it
 * is drawn at 480x800; the server is stopped in finally, whatever fails.
 */
package com.bm.bmbusiness;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bm.bmbusiness.base.URLConfig;
import com.bm.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): starts the server stand-in, opens the manifest's launcher activity under
 * Robolectric, prints the screen's visible texts and saves a screenshot to target/start.png. Not a test.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start();
        // This must happen before the activity is set up, so that its first requests already use
        // the stub server.
        URLConfig.BASEADDRESS = server.baseUrl();
        try {
            String pkg = RuntimeEnvironment.getApplication().getPackageName();
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
            // If the package has no launcher activity, launch is null and this line throws.
            Class<? extends Activity> cls = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(cls, launch).setup().get();
            // Twenty rounds of idling with 100ms sleeps give replies from network threads roughly
            // two seconds to be posted and run on the main looper.
            for (int i = 0; i < 20; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(100);
            }
            View root = activity.getWindow().getDecorView();
            System.out.println("Server stand-in: " + server.baseUrl());
            System.out.println("Screen: " + cls.getName());
            printTexts(root);
            // Measuring and laying out at a fixed 480x800 px is needed before draw; the bitmap has
            // the same size.
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 480, 800);
            Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The path is relative to the working directory, and the target directory must already
            // exist or the stream throws.
            File out = new File("target/start.png");
            FileOutputStream stream = new FileOutputStream(out);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            stream.close();
            System.out.println("Screenshot: " + out.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    /**
     * Walks depth-first and skips an invisible view together with its whole subtree; a TextView's
     * hint is printed when its text is empty.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) System.out.println("  " + shown);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
