/*
 * Checks rules of the app against a StubServer and its utilities: request signing, parsing of the
 * reply envelope, the mobile number format, routing of permission results, and the countdown
 * timer. Through AppTest each test gets a fresh server at URLConfig.BASEADDRESS and waits by
 * idling the main looper.
 */
package com.bm.bmbusiness;

import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.bm.bmbusiness.activity.LoginActivity;
import com.bm.bmbusiness.base.URLConfig;
import com.bm.bmbusiness.model.Member;
import com.bm.bmbusiness.model.SendMessage;
import com.bm.bmbusiness.request.Member.MemberController;
import com.bm.bmbusiness.request.OKHttpRequest;
import com.bm.bmbusiness.task.CountDownThread;
import com.bm.bmbusiness.utils.JsonUtil;
import com.bm.bmbusiness.utils.Md5Encrypt;
import com.bm.bmbusiness.utils.StringUtil;
import com.zhy.m.permission.MPermissions;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TreeMap;

import static org.junit.Assert.*;

public class RulesTest extends AppTest {

    @Test
    public void serverTakesOnlyRightlySignedRequests() {
        // The sign is computed over a phone value that differs from the phone actually sent, so
        // the server must reject the request.
        TreeMap<String, String> signed = new TreeMap<>();
        signed.put("phone", "phone13800000041");
        HashMap<String, String> map = new HashMap<>();
        map.put("time", URLConfig.CurrentTime);
        map.put("phone", "13800000042");
        map.put("sign", Md5Encrypt.result(signed));
        String[] reply = new String[1];
        OKHttpRequest.RequestPost(RuntimeEnvironment.getApplication(), URLConfig.BASEADDRESS + "Common/Sms", "T", map, listener(reply));
        waitFor(() -> reply[0] != null);
        assertFalse(JsonUtil.parseStateCode(reply[0]));
        assertEquals("签名错误", JsonUtil.ShowMessage(reply[0]));

        reply[0] = null;
        // The same number sent through the controller, which builds its own signed request, is
        // accepted, and the reply echoes the phone back.
        MemberController.getInstance().SendMessage(RuntimeEnvironment.getApplication(), "13800000042", listener(reply));
        waitFor(() -> reply[0] != null);
        assertTrue(JsonUtil.parseStateCode(reply[0]));
        assertEquals("13800000042", JsonUtil.parseDataObject(reply[0], SendMessage.class).getPhone());
    }

    @Test
    public void failedEnvelopeParsesToNulls() {
        // A code given as the string "0" with null data and a code given as the number 0 with no
        // data must both read as failure, with the message kept and null data.
        for (String json : new String[]{"{\"code\":\"0\",\"msg\":\"密码错误\",\"data\":null}", "{\"code\":0,\"msg\":\"密码错误\"}"}) {
            assertFalse(JsonUtil.parseStateCode(json));
            assertEquals("密码错误", JsonUtil.ShowMessage(json));
            assertNull(JsonUtil.parseDataObject(json, Member.class));
            assertNull(JsonUtil.parseDataList(json, Member.class));
        }
        // Non-JSON, empty and null replies must not throw: each one parses to false or null.
        for (String junk : new String[]{"<html>502</html>", "", null}) {
            assertFalse(JsonUtil.parseStateCode(junk));
            assertNull(JsonUtil.ShowMessage(junk));
            assertNull(JsonUtil.parseDataObject(junk, Member.class));
        }
    }

    @Test
    public void mobileNumbers() {
        assertTrue(StringUtil.isMobile("13800000000"));
        assertTrue(StringUtil.isMobile("19912345678"));
        // Rejected cases: second digit 2, ten digits, twelve digits, a letter, a country prefix,
        // empty, and null.
        for (String bad : new String[]{"12800000000", "1380000000", "138000000001", "1380000000a", "+8613800000000", "", null}) {
            assertFalse(bad, StringUtil.isMobile(bad));
        }
    }

    @Test
    public void permissionResultsReachTheProxy() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        String[] perms = {"android.permission.WRITE_EXTERNAL_STORAGE"};
        // Neither this granted result nor the denial under the unregistered code 0x99 shows a
        // toast.
        a.onRequestPermissionsResult(0x1234, perms, new int[]{PackageManager.PERMISSION_GRANTED});
        MPermissions.onRequestPermissionsResult(a, 0x99, perms, new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(ShadowToast.getTextOfLatestToast());
        // Only a denial under request code 0x1234 produces the toast.
        MPermissions.onRequestPermissionsResult(a, 0x1234, new String[]{perms[0], "android.permission.CAMERA"},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals("DENY ACCESS LOCATION!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void countDownStopsAtZero() {
        final List<Integer> seen = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                seen.add(msg.arg1);
            }
        };
        // A daemon Timer runs the countdown every 10ms from 3, and the handler records arg1 of
        // each message.
        new Timer(true).schedule(new CountDownThread(handler, 3), 0, 10);
        waitFor(() -> seen.contains(0));
        // Settling after 0 arrives catches any extra ticks: the list must be exactly 3, 2, 1, 0,
        // so nothing may be sent after zero.
        settle();
        assertEquals(Arrays.asList(3, 2, 1, 0), seen);
    }
}
