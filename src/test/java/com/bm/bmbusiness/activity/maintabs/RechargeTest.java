/*
 * Drives the wallet tab through Alipay binding, recharges, WeChat binding and unbinding. The test
 * server's payment outcome and URLConfig.BASEADDRESS are switched between steps to reach each
 * branch. Pointing the base address at an unreachable port triggers network failure, and the real
 * server address must be restored afterwards. The loading() check asserts that failure paths leave
 * no loading dialog showing.
 */
package com.bm.bmbusiness.activity.maintabs;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.bm.bmbusiness.AppTest;
import com.bm.bmbusiness.R;
import com.bm.bmbusiness.activity.MainActivity;
import com.bm.bmbusiness.base.URLConfig;
import com.bm.bmbusiness.widget.LoadingDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class RechargeTest extends AppTest {
    /**
     * Set once the screen is built. recharge() and text() read their views from it.
     */
    private MainActivity main;

    @Test
    public void bindsRechargesAndUnbinds() throws Exception {
        // Removes any stored WeChat account so that binding starts unauthorised.
        ShareSDK.getPlatform(Wechat.NAME).removeAccount(true);
        signIn("13800000071", "pw0071");
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        main = screen.get();
        click(main.findViewById(R.id.llTab2));
        waitFor(() -> "0.00".equals(text(R.id.tvYuE)));
        assertEquals("未绑定", text(R.id.tvZNoBind));
        assertEquals("未绑定", text(R.id.tvWMember));
        recharge("10", "未绑定支付宝");

        click(main.findViewById(R.id.llZBind));
        View popup = popup().getContentView();
        click(popup.findViewById(R.id.tvConfirm));
        // Confirming with empty account and name only shows a toast.
        assertEquals("请输入账号及姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) popup.findViewById(R.id.etAli)).setText("ali@example.com");
        ((EditText) popup.findViewById(R.id.etName)).setText("张三");
        click(popup.findViewById(R.id.tvConfirm));
        waitForHud("绑定成功");
        assertEquals("已绑定", text(R.id.tvZMember));

        // Payments fail until the server is told otherwise. The balance stays at 0.00 and the
        // amount field is cleared.
        recharge("50", "支付未完成");
        assertEquals("0.00", text(R.id.tvYuE));
        assertEquals("", text(R.id.etReMoney));
        server.setPaymentsSucceed(true);
        recharge("", "请输入正确的充值金额");
        // Nothing is expected to listen on port 1 of the loopback address, so the request fails,
        // and the dialog must close afterwards.
        URLConfig.BASEADDRESS = "http://127.0.0.1:1/";
        recharge("50", "提交失败，请检查网络");
        assertFalse(loading());
        URLConfig.BASEADDRESS = server.baseUrl();
        // With payments succeeding, a recharge of 50 gives a balance of 50.00.
        recharge("50", "充值成功");
        assertEquals("50.00", text(R.id.tvYuE));

        click(main.findViewById(R.id.llWBind));
        waitForHud("授权失败");
        assertFalse(loading());
        assertEquals("未绑定", text(R.id.tvWNoBind));
        // A test sign-in supplies the WeChat account that the earlier attempt lacked.
        ShareSDK.signInForTest(Wechat.NAME, "wx-openid-71", "张三", "", "m");
        URLConfig.BASEADDRESS = "http://127.0.0.1:1/";
        click(main.findViewById(R.id.llWBind));
        waitForHud("提交失败，请检查网络");
        assertFalse(loading());
        URLConfig.BASEADDRESS = server.baseUrl();
        click(main.findViewById(R.id.llWBind));
        waitFor(() -> "已绑定".equals(text(R.id.tvWNoBind)));
        assertEquals("已绑定", text(R.id.tvWMember));

        // The two method checkboxes exclude each other. WeChat adds 20.5, so the balance is 50 +
        // 20.5 = 70.50.
        CheckBox w = main.findViewById(R.id.rbWSelect), z = main.findViewById(R.id.rbZSelect);
        w.performClick();
        assertFalse(z.isChecked());
        recharge("20.5", "充值成功");
        assertEquals("70.50", text(R.id.tvYuE));
        z.performClick();
        assertFalse(w.isChecked());

        // Clicking a bound row unbinds it.
        click(main.findViewById(R.id.llZBind));
        waitFor(() -> "未绑定".equals(text(R.id.tvZNoBind)));
        assertTrue(hud().contains("解绑成功"));
        click(main.findViewById(R.id.llWBind));
        waitFor(() -> "未绑定".equals(text(R.id.tvWMember)));
        recharge("5", "未绑定支付宝");
        // This click unchecks Alipay, leaving no method selected.
        z.performClick();
        recharge("5", "请选择充值方式");
        assertFalse(loading());

        // WeChat binding is started after a wait of just over half a second of real time. The
        // screen is then destroyed while the binding may still be running. settle() runs the
        // remaining work, and the test passes if nothing throws.
        ShareSDK.signInForTest(Wechat.NAME, "wx-openid-71", "张三", "", "m");
        Thread.sleep(510);
        main.findViewById(R.id.llWBind).performClick();
        screen.pause().stop().destroy();
        settle();
    }

    private void recharge(String money, String message) {
        ((EditText) main.findViewById(R.id.etReMoney)).setText(money);
        click(main.findViewById(R.id.tvRecharge));
        waitForHud(message);
    }

    /**
     * True while any shown dialog is a LoadingDialog that is still showing.
     */
    private static boolean loading() {
        return ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof LoadingDialog && d.isShowing());
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }
}
