/*
 * Walks one approved shop through the shop management screen, with server data built up
 * beforehand. A merchant signs in and the shop is approved. A goods item is added through the
 * controller, and two orders are placed and received, one of them twenty days ago. The screen then
 * checks its default and one-month statistics and pauses business. It submits shop info, licence
 * and identity, changes the shop class and edits delivery fees. A fresh screen at the end shows
 * that the edits came back from the server.
 */
package com.bm.bmbusiness.activity.home;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.bm.bmbusiness.AppTest;
import com.bm.bmbusiness.R;
import com.bm.bmbusiness.request.RequestResultListener;
import com.bm.bmbusiness.request.Shop.ShopController;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.function.Consumer;

import kankan.wheel.widget.WheelView;

import static com.bm.bmbusiness.activity.home.MerchantEntryTest.set;
import static com.bm.bmbusiness.activity.home.MerchantEntryTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ShopManageTest extends AppTest {

    @Test
    public void managesTheListedShop() throws Exception {
        String tel = "13800000018";
        signIn(tel, "secret1");
        String shop = server.shopIdOf(tel);
        // Status "2" is the same value HomeTabTest uses to reach the listed state.
        server.reviewShop(shop, "2");
        Context c = RuntimeEnvironment.getApplication();
        call(l -> ShopController.getInstance().SetCommodityType(c, shop, "1", l));
        // The reply's "data" field holds the new goods id. Orders below name their items as
        // "id:quantity".
        String goods = JsonParser.parseString(call(l -> ShopController.getInstance().AddCommodity(c, shop, "苹果", "1",
                "12.5", "100", "", "1", "1", "1", "image", null, l))).getAsJsonObject().get("data").getAsString();
        // Two apples at 12.5 make 25.00. A null receive time leaves the time to the server.
        server.receiveOrder(server.placeOrder(shop, "张三", "13900000001", "南山区1号", "", goods + ":2"), null);
        // The timestamp is 20 days before now (20 × 86400000 ms), which is outside the default
        // range but inside one month.
        server.receiveOrder(server.placeOrder(shop, "李四", "13900000002", "南山区2号", "", goods + ":1"),
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 20 * 86400000L)));

        ShopManageActivity a = Robolectric.buildActivity(ShopManageActivity.class).setup().get();
        // Only the recent order counts by default: 1 order and 25.00.
        waitFor(() -> "营业中".equals(text(a, R.id.tvYing)) && "1".equals(text(a, R.id.tvOrderNum)));
        assertEquals("25.00", text(a, R.id.tvMoney));
        click(a.findViewById(R.id.tvSeeDetails));
        click(a.findViewById(R.id.cbOneM));
        // Choosing one month brings in the older order: 2 orders, and 3 × 12.5 = 37.50.
        waitFor(() -> "2".equals(text(a, R.id.tvOrderNum)));
        assertEquals("合计：¥37.50", text(a, R.id.tvAllMoney));
        assertEquals(2, ((ListView) a.findViewById(R.id.lvAccount)).getAdapter().getCount());
        assertTrue(!((CheckBox) a.findViewById(R.id.cbSeven)).isChecked());
        // Toggling business pauses the shop, and the label changes to the resting state.
        click(a.findViewById(R.id.toggleButton));
        waitForHud("店铺已暂停营业");
        assertEquals("休息中", text(a, R.id.tvYing));

        click(a.findViewById(R.id.llShopInfo));
        set(a, R.id.etShopName, "小二鲜果");
        set(a, R.id.etShopPhone, "075512345678");
        click(a.findViewById(R.id.etShopTime));
        View p = popup().getContentView();
        ((WheelView) p.findViewById(R.id.hour)).setCurrentItem(9);
        ((WheelView) p.findViewById(R.id.hour2)).setCurrentItem(22);
        p.findViewById(R.id.tvFinish).performClick();
        pick(a, a.findViewById(R.id.cfsShopPro));
        click(a.findViewById(R.id.tvSCommit));
        waitForHud("店铺信息已提交");

        click(a.findViewById(R.id.llYYZZRZ));
        pickBoth(a, R.id.yRecyclerView);
        click(a.findViewById(R.id.tvYCommit));
        waitForHud("营业执照已提交");
        click(a.findViewById(R.id.llIden));
        set(a, R.id.etIdentity, "440305199001011234");
        set(a, R.id.etPhone, tel);
        set(a, R.id.etCode, smsCode(a));
        // Identity needs two photos, like the licence, plus the SMS code sent to the signed-in
        // phone.
        pickBoth(a, R.id.irecyclerView);
        click(a.findViewById(R.id.tvICommit));
        waitForHud("身份信息已提交");

        click(a.findViewById(R.id.tvShopClass));
        // The class wheel is filled after its data loads, so the test waits for it to appear in
        // the popup.
        waitFor(() -> popup().getContentView().findViewById(R.id.wvProvince) != null);
        p = popup().getContentView();
        ((WheelView) p.findViewById(R.id.wvProvince)).setCurrentItem(2);
        p.findViewById(R.id.tvFinish).performClick();
        waitForHud("店铺类型已修改");
        assertEquals("餐饮美食", text(a, R.id.tvShopClass));

        click(a.findViewById(R.id.llFee));
        Intent feeAsk = shadowOf(a).getNextStartedActivity();
        ModifyCommonActivity m = Robolectric.buildActivity(ModifyCommonActivity.class, feeAsk).setup().get();
        // A new shop starts with fee "0".
        assertEquals("0", text(m, R.id.etFee));
        set(m, R.id.etFee, "5");
        set(m, R.id.etFanwei, "3公里");
        set(m, R.id.etM, "20");
        click(m.findViewById(R.id.tvRight));
        waitFor(m::isFinishing);
        // The fee screen was built separately, so its result is handed back to the manage screen
        // by hand.
        shadowOf(a).receiveResult(feeAsk, shadowOf(m).getResultCode(), shadowOf(m).getResultIntent());
        click(a.findViewById(R.id.llFee));
        // Opening the fee screen again must pass the saved values as the "fee", "fanwei" and "min"
        // extras.
        Intent again = shadowOf(a).getNextStartedActivity();
        assertEquals("5|3公里|20", again.getStringExtra("fee") + "|" + again.getStringExtra("fanwei") + "|" + again.getStringExtra("min"));

        // A new activity reloads everything, so matching values prove the edits were stored rather
        // than only shown.
        ShopManageActivity b = Robolectric.buildActivity(ShopManageActivity.class).setup().get();
        waitFor(() -> "小二鲜果".equals(text(b, R.id.etShopName)));
        assertEquals("9:00-22:00|075512345678|餐饮美食|休息中|440305199001011234|" + tel, text(b, R.id.etShopTime) + "|"
                + text(b, R.id.etShopPhone) + "|" + text(b, R.id.tvShopClass) + "|" + text(b, R.id.tvYing) + "|"
                + text(b, R.id.etIdentity) + "|" + text(b, R.id.etPhone));
        // Licence photos are not restored on a fresh screen. Committing without picking two again
        // gives a prompt.
        click(b.findViewById(R.id.tvYCommit));
        waitForHud("请重新选择两张营业执照照片");
    }

    /**
     * Picks a photo into the first two rows of the given RecyclerView, so both rows must already
     * be laid out.
     */
    private void pickBoth(ShopManageActivity a, int list) throws Exception {
        for (int i = 0; i < 2; i++) {
            pick(a, ((RecyclerView) a.findViewById(list)).getChildAt(i).findViewById(R.id.ivPhoto));
        }
    }

    /**
     * Runs a controller request and waits until its listener fills reply[0]. The one-element array
     * lets the lambda store the reply. A request that never answers leaves the test waiting.
     */
    private String call(Consumer<RequestResultListener> request) {
        String[] reply = new String[1];
        request.accept(listener(reply));
        waitFor(() -> reply[0] != null);
        return reply[0];
    }
}
