/*
 * Registers an account, clears the stored member, then drives LoginActivity: an empty form shows
 * the empty-phone message, and the right phone and password open MainActivity and store the member
 * again.
 */
package com.bm.bmbusiness.activity;

import android.widget.EditText;

import com.bm.bmbusiness.AppTest;
import com.bm.bmbusiness.R;
import com.bm.bmbusiness.utils.SharedUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class LoginTest extends AppTest {

    @Test
    public void logsInAndStoresTheMember() {
        signIn("13800000001", "secret1");
        SharedUtil.getInstance().saveJsonByTag("TAG_MEMBER", "");
        final LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Both fields are still empty here, so the phone check is the first to fail.
        click(activity.findViewById(R.id.tvLogin));
        assertTrue(hud().contains("手机号为空"));

        ((EditText) activity.findViewById(R.id.etPhone)).setText("13800000001");
        ((EditText) activity.findViewById(R.id.etPwd)).setText("secret1");
        click(activity.findViewById(R.id.tvLogin));
        assertEquals(MainActivity.class.getName(), waitForStart().getComponent().getClassName());
        assertTrue(SharedUtil.getInstance().getTagSp("TAG_MEMBER").contains("13800000001"));
    }
}
