/*
 * Drives MainActivity for a signed-in member. It covers the update prompt when the server offers a
 * newer release, tab switching by tap and by swipe, the switch to LoginActivity after the account
 * logs in from another device, and the two-press exit. Dialogs are found through ShadowDialog, and
 * started screens through the activity's shadow.
 */
package com.bm.bmbusiness.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.TextView;

import com.bm.bmbusiness.AppTest;
import com.bm.bmbusiness.R;
import com.bm.bmbusiness.request.Member.MemberController;
import com.bm.bmbusiness.widget.UpdateProgressDialog;
import com.bm.bmbusiness.widget.YesOrNODialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class MainScreenTest extends AppTest {

    /**
     * Returns the first YesOrNODialog among all dialogs shown so far, or null.
     */
    private static YesOrNODialog update() {
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof YesOrNODialog) return (YesOrNODialog) d;
        return null;
    }

    /**
     * The current tab must have text colour #59C6B1 and the others black, and the pager must be on
     * the same index.
     */
    private static void tabs(MainActivity a, int current) {
        int[] ids = {R.id.tvTab1, R.id.tvTab2, R.id.tvTab3};
        for (int i = 0; i < 3; i++)
            assertEquals(Color.parseColor(i == current ? "#59C6B1" : "#000000"), ((TextView) a.findViewById(ids[i])).getCurrentTextColor());
        assertEquals(current, ((ViewPager) a.findViewById(R.id.vPager)).getCurrentItem());
    }

    /**
     * Calls onKeyDown directly with a back key-down and returns whether the screen handled it.
     */
    private static boolean back(MainActivity a) {
        return a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void tabsUpdateCheckAndDeviceCheck() {
        signIn("13800000051", "secret1");
        // This first screen is built before any release is set on the server, so it must not
        // prompt for an update.
        Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        assertNull(update());
        // The download link is expected to fail, as the HUD check below requires.
        server.setLatestRelease("2", "修复问题", "http://127.0.0.1:1/xiao2_business.apk");
        final MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return update() != null;
            }
        });
        assertTrue(texts(update().getWindow().getDecorView()).contains("发现新版本V 2"));
        update().findViewById(R.id.tv_YesOrNo_right).performClick();
        waitForHud("下载失败");
        // After the failure, no UpdateProgressDialog may still be showing.
        for (Dialog d : ShadowDialog.getShownDialogs()) assertFalse(d instanceof UpdateProgressDialog && d.isShowing());
        tabs(a, 0);
        click(a.findViewById(R.id.llTab3));
        tabs(a, 2);
        click(a.findViewById(R.id.llTab2));
        tabs(a, 1);
        ((ViewPager) a.findViewById(R.id.vPager)).setCurrentItem(0);
        tabs(a, 0);
        while (shadowOf(a).getNextStartedActivity() != null) ;
        // While this device still holds the login, the broadcast must start nothing within three
        // seconds.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("MESSAGE"));
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(a).getNextStartedActivity());
        final String[] reply = new String[1];
        // Logging in with a different device id takes over the account; the next broadcast must
        // open LoginActivity and finish this screen.
        MemberController.getInstance().Login(a, "13800000051", "secret1", "android", "otherdevice", listener(reply));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return reply[0] != null;
            }
        });
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("MESSAGE"));
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() throws Exception {
        signIn("13800000052", "secret1");
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first press is consumed and only shows a toast.
        assertTrue(back(a));
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        // the second press ends the process: catch System.exit
        System.setSecurityManager(new SecurityManager() {
            // Permission checks are left empty so that only exit is blocked.
            public void checkPermission(Permission p) {
            }

            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            back(a);
            fail("no exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Restored in finally so later tests run without the exit trap.
            System.setSecurityManager(null);
        }
        // After more than two seconds the window has passed, so this press counts as a first press
        // again and shows a second toast.
        Thread.sleep(2100);
        back(a);
        assertEquals(2, ShadowToast.shownToastCount());
    }
}
