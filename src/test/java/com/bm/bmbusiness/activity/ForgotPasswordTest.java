/*
 * Runs the forgot-password flow. An account is registered, the stored member is cleared, and the
 * link on LoginActivity opens ForgerPwdActivity. An SMS code is then fetched: submitting without
 * it shows the empty-code message, and submitting with it opens MainActivity and stores the member
 * under the new password.
 */
package com.bm.bmbusiness.activity;

import android.widget.EditText;

import com.bm.bmbusiness.AppTest;
import com.bm.bmbusiness.R;
import com.bm.bmbusiness.activity.me.ForgerPwdActivity;
import com.bm.bmbusiness.utils.SharedUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.*;

public class ForgotPasswordTest extends AppTest {

    @Test
    public void resetsThePasswordAndLogsInWithIt() {
        signIn("13800000031", "oldpwd1");
        // Clears the member that signIn saved.
        SharedUtil.getInstance().saveJsonByTag("TAG_MEMBER", "");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.tvForgetPwd));
        // The screen is built from the intent LoginActivity started, as the real navigation would.
        ForgerPwdActivity a = Robolectric.buildActivity(ForgerPwdActivity.class, waitForStart()).setup().get();
        ((EditText) a.findViewById(R.id.etPhone)).setText("13800000031");
        ((EditText) a.findViewById(R.id.etPwd)).setText("newpwd1");
        String code = smsCode(a);
        click(a.findViewById(R.id.tvModifyPwd));
        assertTrue(hud().contains("验证码为空"));

        ((EditText) a.findViewById(R.id.etCode)).setText(code);
        click(a.findViewById(R.id.tvModifyPwd));
        assertEquals(MainActivity.class.getName(), waitForStart().getComponent().getClassName());
        // The stored member JSON contains the phone, which shows that login with the new password
        // succeeded.
        assertTrue(SharedUtil.getInstance().getTagSp("TAG_MEMBER").contains("13800000031"));
    }
}
