/*
 * Covers the profile tab and the member centre it links to. It renames the merchant from both
 * hosts, uploads an avatar and logs out. Each rename goes through the nickname screen and is
 * checked twice: once on the host label after pause/resume, and once on the prefilled extra when
 * the screen is opened again. Logging out must clear the stored member, start login and finish the
 * member centre.
 */
package com.bm.bmbusiness.activity.maintabs;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.bm.bmbusiness.AppTest;
import com.bm.bmbusiness.R;
import com.bm.bmbusiness.activity.LoginActivity;
import com.bm.bmbusiness.activity.MainActivity;
import com.bm.bmbusiness.activity.home.MemberCenterActivity;
import com.bm.bmbusiness.activity.me.ModifyNicknameActivity;
import com.bm.bmbusiness.utils.SharedUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MeTabTest extends AppTest {

    @Test
    public void showsProfileUploadsAvatarAndLogsOut() throws Exception {
        signIn("13800000081", "pw0081");
        ActivityController<MainActivity> tabs = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = tabs.get();
        // Tab 3 is the profile tab, and its fields load asynchronously.
        click(main.findViewById(R.id.llTab3));
        waitFor(() -> "13800000081".equals(text(main, R.id.tvPhone)));
        assertEquals("商家0081", text(main, R.id.tvName));
        renames(tabs, "东门烧烤");

        // After the upload succeeds, the stored member JSON must hold an "/upload/" path for the
        // new avatar.
        pick(main, main.findViewById(R.id.llChangePro));
        waitForHud("头像上传成功");
        waitFor(() -> SharedUtil.getInstance().getTagSp("TAG_MEMBER").contains("/upload/"));

        click(main.findViewById(R.id.llTab1));
        // The member centre is reached from the home tab tile and built from the intent that the
        // tile started.
        click(main.findViewById(R.id.tvGRZX));
        Intent open = shadowOf(main).getNextStartedActivity();
        ActivityController<MemberCenterActivity> screen = Robolectric.buildActivity(MemberCenterActivity.class, open).setup();
        MemberCenterActivity centre = screen.get();
        waitFor(() -> "13800000081".equals(text(centre, R.id.tvPhone)));
        renames(screen, "西门烧烤");
        SimpleDraweeView avatar = centre.findViewById(R.id.civPro);
        waitFor(() -> avatar.getHierarchy().hasImage()); // the uploaded picture arrived and decoded
        click(centre.findViewById(R.id.tvExit));
        // Logout asks for confirmation in a popup before acting.
        click(popup().getContentView().findViewById(R.id.tvConfirm));
        assertEquals("", SharedUtil.getInstance().getTagSp("TAG_MEMBER"));
        assertEquals(LoginActivity.class.getName(), shadowOf(centre).getNextStartedActivity().getComponent().getClassName());
        assertTrue(centre.isFinishing());
    }

    /** Renames through 修改昵称, comes back and opens 修改昵称 again: it is prefilled with the new name. */
    private void renames(ActivityController<? extends Activity> host, String name) {
        click(host.get().findViewById(R.id.llChangeNick));
        // The nickname screen is built from the intent the row click started.
        Activity nick = Robolectric.buildActivity(ModifyNicknameActivity.class, nextStarted()).setup().get();
        ((EditText) nick.findViewById(R.id.etNickName)).setText(name);
        click(nick.findViewById(R.id.tvRight));
        waitForHud("昵称修改成功");
        // Pause and resume make the host reload the member and show the new name.
        host.pause().resume();
        waitFor(() -> name.equals(text(host.get(), R.id.tvName)));
        click(host.get().findViewById(R.id.llChangeNick));
        // Opening the row again passes the current name in the "nick" extra.
        assertEquals(name, nextStarted().getStringExtra("nick"));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
