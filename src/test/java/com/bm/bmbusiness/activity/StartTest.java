/*
 * Checks where the login screen goes on start. With no stored member it shows its form and starts
 * nothing; with one it skips the form and opens the main screen. When the network is down, or the
 * account has since logged in from another device, it falls back to the form with a hud message,
 * and the second case also empties the stored member.
 */
package com.bm.bmbusiness.activity;

import com.bm.bmbusiness.AppTest;
import com.bm.bmbusiness.R;
import com.bm.bmbusiness.base.URLConfig;
import com.bm.bmbusiness.request.Member.MemberController;
import com.bm.bmbusiness.utils.SharedUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;

public class StartTest extends AppTest {

    @Test
    public void opensFormOrMainByTheStoredMember() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertNotNull(a.findViewById(R.id.etPhone));
        settle();
        assertNull(nextStarted());

        signIn("13800000011", "secret1");
        a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A missing phone field means the form layout was never set, because signIn has stored a
        // member.
        assertNull(a.findViewById(R.id.etPhone));
        assertEquals(MainActivity.class.getName(), waitForStart().getComponent().getClassName());

        // Loopback port 1 refuses connections, so the start check fails as a network error. The
        // address is restored before the asserts so later calls reach the test server.
        URLConfig.BASEADDRESS = "http://127.0.0.1:1/";
        final LoginActivity offline = Robolectric.buildActivity(LoginActivity.class).setup().get();
        waitFor(() -> offline.findViewById(R.id.etPhone) != null);
        URLConfig.BASEADDRESS = server.baseUrl();
        assertTrue(hud().contains("请检查网络"));

        String[] reply = new String[1];
        // A fresh login under a different device id sets up the case the next start must detect;
        // the asserts below expect the other-device message and an emptied member.
        MemberController.getInstance().Login(RuntimeEnvironment.getApplication(), "13800000011", "secret1", "android", "other-device", listener(reply));
        waitFor(() -> reply[0] != null);
        final LoginActivity b = Robolectric.buildActivity(LoginActivity.class).setup().get();
        waitFor(() -> b.findViewById(R.id.etPhone) != null);
        assertTrue(hud().contains("其他设备"));
        assertEquals("", SharedUtil.getInstance().getTagSp("TAG_MEMBER"));
        assertNull(nextStarted());
    }
}
