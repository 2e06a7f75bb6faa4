/*
 * Drives sign-up from the login screen's register link into the register form. A wrong SMS code is
 * rejected with a hud message; the right code opens the main screen and stores the member record
 * with the new phone number.
 */
package com.bm.bmbusiness.activity;

import android.widget.EditText;

import com.bm.bmbusiness.AppTest;
import com.bm.bmbusiness.R;
import com.bm.bmbusiness.utils.SharedUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.*;

public class RegisterTest extends AppTest {

    @Test
    public void registersWithTheSmsCodeAndLogsIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.tvRegister));
        // The register screen is built from the intent the login click started, so it gets
        // whatever extras that click put in.
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class, waitForStart()).setup().get();
        ((EditText) a.findViewById(R.id.etPhone)).setText("13800000021");
        ((EditText) a.findViewById(R.id.etPwd)).setText("secret2");
        String code = smsCode(a);
        assertTrue(texts(popup().getContentView()).contains("13800000021"));
        ((EditText) a.findViewById(R.id.etCode)).setText(code + "0");
        click(a.findViewById(R.id.tvRegister));
        assertTrue(hud().contains("验证码错误"));

        ((EditText) a.findViewById(R.id.etCode)).setText(code);
        click(a.findViewById(R.id.tvRegister));
        assertEquals(MainActivity.class.getName(), waitForStart().getComponent().getClassName());
        assertTrue(SharedUtil.getInstance().getTagSp("TAG_MEMBER").contains("13800000021"));
    }
}
