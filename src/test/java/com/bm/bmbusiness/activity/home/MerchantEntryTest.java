/*
 * Follows a new member through shop entry. The home state label starts at 未入驻 (not entered), and
 * the entry button opens the info form. The form rejects an empty shop name, then is filled
 * through time and address wheels, text fields, an SMS code and picked photos. After the submit, a
 * resumed main screen shows 审核中 (under review), the entry button only shows a hud, and the
 * server's shop detail holds image URLs and the chosen area.
 */
package com.bm.bmbusiness.activity.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bm.bmbusiness.AppTest;
import com.bm.bmbusiness.R;
import com.bm.bmbusiness.activity.MainActivity;
import com.bm.bmbusiness.request.Shop.ShopController;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import kankan.wheel.widget.WheelView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MerchantEntryTest extends AppTest {

    @Test
    public void entersTheShopAndHomeShowsUnderReview() throws Exception {
        signIn("13800000013", "secret1");
        ActivityController<MainActivity> mc = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mc.get();
        final TextView state = main.findViewById(R.id.tvgm);
        waitFor(() -> "未入驻".equals(state.getText().toString()));
        click(main.findViewById(R.id.tvSJRZ));
        Intent opened = nextStarted();
        assertEquals(CompleteInfoActivity.class.getName(), opened.getComponent().getClassName());
        final CompleteInfoActivity a = Robolectric.buildActivity(CompleteInfoActivity.class, opened).setup().get();
        click(a.findViewById(R.id.tvCommit));
        waitForHud("店铺名称为空");

        click(a.findViewById(R.id.etShopTime));
        View p = popup().getContentView();
        ((WheelView) p.findViewById(R.id.hour)).setCurrentItem(8);
        ((WheelView) p.findViewById(R.id.hour2)).setCurrentItem(21);
        p.findViewById(R.id.tvFinish).performClick();
        assertEquals("8:00-21:00", text(a, R.id.etShopTime));
        click(a.findViewById(R.id.tvShopAddress));
        // The city wheel appears after the popup opens, so it is waited for; province 2, city 1
        // and district 1 give 广东省深圳市南山区.
        waitFor(() -> popup().getContentView().findViewById(R.id.wvCity) != null);
        p = popup().getContentView();
        ((WheelView) p.findViewById(R.id.wvProvince)).setCurrentItem(2);
        ((WheelView) p.findViewById(R.id.wvCity)).setCurrentItem(1);
        ((WheelView) p.findViewById(R.id.wvLocationDistrict)).setCurrentItem(1);
        p.findViewById(R.id.tvFinish).performClick();
        assertEquals("广东省深圳市南山区", text(a, R.id.tvShopAddress));

        set(a, R.id.etShopName, "小二鲜果");
        set(a, R.id.etAddressDetails, "科技园1号");
        set(a, R.id.etContactName, "王五");
        set(a, R.id.etShopPhone, "075512345678");
        set(a, R.id.etIdentify, "440305199001011234");
        set(a, R.id.etPhone, "13800000013");
        set(a, R.id.etCode, smsCode(a));
        // Fills the first two photo cells of both recycler views, then the shop picture, through
        // the base test's pick helper.
        for (int id : new int[]{R.id.recyclerView, R.id.yRecyclerView}) {
            for (int i = 0; i < 2; i++) {
                pick(a, ((RecyclerView) a.findViewById(id)).getChildAt(i).findViewById(R.id.ivPhoto));
            }
        }
        pick(a, a.findViewById(R.id.sdShopPro));
        click(a.findViewById(R.id.tvCommit));
        // The success hud is read after the finish, since both follow the submit's reply.
        waitFor(a::isFinishing);
        assertTrue(hud().contains("提交成功"));

        // Pausing and resuming refreshes the label from the server.
        mc.pause().resume();
        waitFor(() -> "审核中".equals(state.getText().toString()));
        click(main.findViewById(R.id.tvSJRZ));
        waitForHud("商铺正在审核中");
        final String[] reply = new String[1];
        // Asked for directly to see what the submit stored: each of the five image keys must start
        // with http, and area1 joins province, city and district.
        ShopController.getInstance().GetMyShopDetail(RuntimeEnvironment.getApplication(), server.shopIdOf("13800000013"), listener(reply));
        waitFor(() -> reply[0] != null);
        for (String key : new String[]{"imgurl", "cardone", "cardtwo", "yyzzone", "yyzztwo"}) {
            assertTrue(key, reply[0].contains("\"" + key + "\":\"http"));
        }
        assertTrue(reply[0].contains("\"area1\":\"广东省深圳市南山区\""));
    }

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Goes through TextView so it works for both EditText fields and plain text views.
     */
    static void set(android.app.Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }
}
