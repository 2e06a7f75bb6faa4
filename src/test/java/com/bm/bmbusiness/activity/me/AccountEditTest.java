/*
 * Changes nickname, phone and password through their screens, checking each rejection message
 * before the success message. The password change clears the stored member and, after delayed
 * main-looper work, starts login. A final login with the new phone and password must succeed and
 * return the new nickname, which shows that all three changes reached the server.
 */
package com.bm.bmbusiness.activity.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.bm.bmbusiness.AppTest;
import com.bm.bmbusiness.R;
import com.bm.bmbusiness.activity.ChangePwdActivity;
import com.bm.bmbusiness.activity.LoginActivity;
import com.bm.bmbusiness.request.Member.MemberController;
import com.bm.bmbusiness.utils.JsonUtil;
import com.bm.bmbusiness.utils.SharedUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountEditTest extends AppTest {

    @Test
    public void changesNicknamePhoneAndPassword() {
        signIn("13800000091", "old0091");
        Activity nick = open(ModifyNicknameActivity.class, "商家0091");
        assertEquals("商家0091", text(nick, R.id.etNickName));
        // An empty nickname is refused, and the screen stays open for the next submit.
        submit(nick, R.id.etNickName, "", R.id.tvRight, "昵称不能为空");
        submit(nick, R.id.etNickName, "老王小店", R.id.tvRight, "昵称修改成功");
        assertTrue(nick.isFinishing());

        Activity phone = open(ChangePhoneActivity.class, null);
        // A 10-digit number is refused, and so is the current number.
        submit(phone, R.id.etNewPhone, "1380000009", R.id.tvGetCode, "请输入正确的手机号");
        submit(phone, R.id.etNewPhone, "13800000091", R.id.tvGetCode, "请输入新手机号");
        ((EditText) phone.findViewById(R.id.etNewPhone)).setText("13900000091");
        String code = smsCode(phone);
        assertTrue(hud().contains("验证码已发送"));
        // Appending a digit makes the code wrong. The correct code then succeeds.
        submit(phone, R.id.etCode, code + "1", R.id.tvNext, "验证码错误");
        submit(phone, R.id.etCode, code, R.id.tvNext, "手机号更换成功");
        assertTrue(phone.isFinishing());

        Activity pwd = open(ChangePwdActivity.class, null);
        ((EditText) pwd.findViewById(R.id.etNewPwd)).setText("new0091");
        // An old password equal to the new one is refused.
        submit(pwd, R.id.etOldPwd, "new0091", R.id.tvComplete, "两次密码输入不能一致");
        submit(pwd, R.id.etOldPwd, "bad0091", R.id.tvComplete, "原密码错误");
        submit(pwd, R.id.etOldPwd, "old0091", R.id.tvComplete, "密码修改成功");
        assertEquals("", SharedUtil.getInstance().getTagSp("TAG_MEMBER"));
        // Login starts only after delayed work, so 1600 ms of main-looper time is run first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertEquals(LoginActivity.class.getName(), shadowOf(pwd).getNextStartedActivity().getComponent().getClassName());
        String[] reply = new String[1];
        MemberController.getInstance().Login(pwd, "13900000091", "new0091", "android", deviceId(), listener(reply));
        waitFor(() -> reply[0] != null);
        // The reply itself is the failure message, so a failed check shows what the server sent.
        assertTrue(reply[0], JsonUtil.parseStateCode(reply[0]) && reply[0].contains("老王小店"));
    }

    private static Activity open(Class<? extends Activity> c, String nick) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), c);
        // With a null nick the intent has no "nick" extra.
        return Robolectric.buildActivity(c, nick == null ? intent : intent.putExtra("nick", nick)).setup().get();
    }

    private void submit(Activity a, int field, String value, int button, String message) {
        ((EditText) a.findViewById(field)).setText(value);
        click(a.findViewById(button));
        waitForHud(message);
    }

    private static String text(Activity a, int id) {
        return ((EditText) a.findViewById(id)).getText().toString();
    }
}
