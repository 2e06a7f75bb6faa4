/*
 * Walks the category screens: ticking categories in the add list, saving after a failed try,
 * putting one on top, and stopping then resuming sale of a goods in a category. A second test
 * checks that load-more stops once a page comes back short. row and name map a data position to
 * the visible child, which the clicks and checks need.
 */
package com.bm.bmbusiness.activity.home;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.bm.bmbusiness.AppTest;
import com.bm.bmbusiness.R;
import com.bm.bmbusiness.base.URLConfig;
import com.bm.bmbusiness.request.Shop.ShopController;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CategoriesTest extends AppTest {
    /**
     * Adds the header rows and subtracts the first visible position; e.g. one header with position
     * 3 scrolled to the top puts data 5 at child 5 + 1 - 3 = 3. An off-screen row gives null.
     */
    static View row(ListView lv, int i) {
        return lv.getChildAt(i + lv.getHeaderViewsCount() - lv.getFirstVisiblePosition());
    }

    static String name(ListView lv, int i) {
        return ((TextView) row(lv, i).findViewById(R.id.tvClassName)).getText().toString();
    }

    @Test
    public void choosesCategoriesPutsOneOnTopAndStopsSale() {
        final String shop = signIn("13800000016", "secret1").getShopid();
        server.reviewShop(shop, "2");
        ActivityController<ClassListActivity> c = Robolectric.buildActivity(ClassListActivity.class).setup();
        ClassListActivity screen = c.get();
        // The title bar's right button starts the add list, whose intent is taken from the shadow
        // to build it.
        click(screen.tvRight);
        AddClassListActivity add = Robolectric.buildActivity(AddClassListActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        ListView choices = add.findViewById(R.id.clvClass);
        waitFor(() -> row(choices, 2) != null);
        // a tick still shows after a refresh, so the untick takes it off
        click(row(choices, 1).findViewById(R.id.ckBtn));
        // After the reload the tick on row 1 is still there, so the second click removes it,
        // leaving rows 0 and 2 chosen.
        add.onRefresh();
        settle();
        click(row(choices, 1).findViewById(R.id.ckBtn));
        click(row(choices, 0).findViewById(R.id.ckBtn));
        click(row(choices, 2).findViewById(R.id.ckBtn));
        // a failed save keeps the choice for the retry
        URLConfig.BASEADDRESS = "http://127.0.0.1:1/";
        // The loopback port 1 refuses the save, so only the retry below reaches the server.
        click(add.findViewById(R.id.tvComplete));
        waitForHud("提交失败，请检查网络");
        URLConfig.BASEADDRESS = server.baseUrl();
        click(add.findViewById(R.id.tvComplete));
        waitForHud("分类设置成功");
        assertTrue(add.isFinishing());

        // Pausing and resuming reloads the list with the saved categories, 水果 then 肉禽蛋.
        c.pause().resume();
        ListView lv = screen.findViewById(R.id.clvClass);
        waitFor(() -> row(lv, 1) != null && row(lv, 1).findViewById(R.id.tvTop) != null);
        assertEquals("水果", name(lv, 0));
        assertEquals("肉禽蛋", name(lv, 1));
        // Putting row 1 on top swaps the two rows once the list reloads.
        click(row(lv, 1).findViewById(R.id.tvTop));
        waitForHud("置顶成功");
        waitFor(() -> "肉禽蛋".equals(name(lv, 0)) && "水果".equals(name(lv, 1)));

        Context app = RuntimeEnvironment.getApplication();
        for (String g : new String[]{"鸡蛋", "猪里脊"}) {
            // Adds two goods to category 3, the one now on top, so its goods screen has two rows.
            replyTo(l -> ShopController.getInstance().AddCommodity(app, shop, g, "3", "8", "5", "", "", "16", "500g", "goodimage", null, l));
        }
        // performItemClick takes the adapter position, so the header count is added to reach data
        // row 0.
        lv.performItemClick(row(lv, 0), lv.getHeaderViewsCount(), 0);
        ClassGoodActivity goods = Robolectric.buildActivity(ClassGoodActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        assertEquals("肉禽蛋", goods.tvTitle.getText().toString());
        ListView gl = goods.findViewById(R.id.lvGoods);
        waitFor(() -> gl.getChildCount() == 2);
        ToggleButton sale = row(gl, 1).findViewById(R.id.toggleButton);
        assertTrue(sale.isChecked());
        click(sale);
        waitForHud("已停止出售");
        // The reply shows 鸡蛋 at state 2 and 猪里脊 still at 1, so row 1 holds 鸡蛋 and state 2 is the
        // stopped sale.
        String list = replyTo(l -> ShopController.getInstance().CommodityList_Type(app, shop, "3", l));
        assertTrue(list, list.matches(".*鸡蛋.*\"state\":\"2\".*") && list.matches(".*猪里脊.*\"state\":\"1\".*"));
        // The toggle is waited for because the list refreshes after the hud; the next click
        // restores the sale.
        waitFor(() -> !((ToggleButton) row(gl, 1).findViewById(R.id.toggleButton)).isChecked());
        click(row(gl, 1).findViewById(R.id.toggleButton));
        waitForHud("已恢复出售");
    }

    /**
     * Three scrolls to the second-to-last row leave twelve data rows plus the two extra adapter
     * rows, and only two success replies are logged under BCL, so the short second page stopped
     * any third request.
     */
    @Test
    public void shortPageStopsLoadMore() {
        signIn("13800000017", "secret1");
        AddClassListActivity add = Robolectric.buildActivity(AddClassListActivity.class).setup().get();
        ListView lv = add.findViewById(R.id.clvClass);
        waitFor(() -> lv.getAdapter().getCount() > 10);
        for (int i = 0; i < 3; i++) {
            lv.setSelection(lv.getCount() - 2);
            settle();
        }
        assertEquals(12 + 2, lv.getAdapter().getCount());
        int replies = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("BCL")) {
            if (item.msg.contains("获取成功")) replies++;
        }
        assertEquals(2, replies);
    }
}
