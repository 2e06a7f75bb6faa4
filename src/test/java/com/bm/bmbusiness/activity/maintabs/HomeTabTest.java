/*
 * Checks the home tab against each shop status, from no shop to under review, listed and delisted.
 * For each status it checks which tiles open a screen and which ones only show a message. The
 * server or controller changes the status, and pause/resume makes the tab reload it. The opened()
 * helper consumes started activities, so each check sees only its own click.
 */
package com.bm.bmbusiness.activity.maintabs;

import android.app.Activity;
import android.widget.TextView;

import com.bm.bmbusiness.AppTest;
import com.bm.bmbusiness.R;
import com.bm.bmbusiness.activity.MainActivity;
import com.bm.bmbusiness.activity.home.CompleteInfoActivity;
import com.bm.bmbusiness.activity.home.GoodsManageActivity;
import com.bm.bmbusiness.activity.home.OrderManageActivity;
import com.bm.bmbusiness.activity.home.ShopManageActivity;
import com.bm.bmbusiness.model.Member;
import com.bm.bmbusiness.model.ShopPic;
import com.bm.bmbusiness.request.Member.MemberController;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTabTest extends AppTest {

    @Test
    public void showsMerchantAndGatesTilesByStatus() {
        Member m = signIn("13800000061", "pw0061");
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = c.get();
        TextView status = main.findViewById(R.id.tvgm);
        // The status label is filled asynchronously after setup, so the test waits for the
        // not-settled text.
        waitFor(() -> "未入驻".equals(status.getText().toString()));
        assertEquals("商家0061", text(main, R.id.tvNickName));
        assertEquals("账号:13800000061", text(main, R.id.tvMember));
        assertEquals("0.00", text(main, R.id.tvMoney));
        // Activities started during setup are dropped so opened() sees only the one its click
        // starts.
        shadowOf(main).clearNextStartedActivities();
        // With no shop only the settle tile opens a screen. The goods tile opens nothing and shows
        // a message instead.
        assertEquals(CompleteInfoActivity.class.getName(), opened(main, R.id.tvSJRZ));
        assertNull(opened(main, R.id.tvSPGL));
        assertTrue(hud().contains("您还未入驻商铺"));

        String[] reply = new String[1];
        // Settlement is submitted directly through the controller with no photos and a null extra
        // argument, and the test waits for the reply.
        MemberController.getInstance().ShopSettled(main, m.getId(), "小店", "08:00-20:00", "13800000062", "张三",
                "110101199001011234", "110101", "北京市东城区", "一号路", new ArrayList<ShopPic>(), null, listener(reply));
        waitFor(() -> reply[0] != null);
        // Pause then resume makes the tab fetch the status again.
        c.pause().resume();
        waitFor(() -> "审核中".equals(status.getText().toString()));
        assertNull(opened(main, R.id.tvDDGL));
        assertTrue(hud().contains("商铺正在审核中"));
        // While the shop is under review, the settle tile also opens nothing.
        assertNull(opened(main, R.id.tvSJRZ));
        assertTrue(hud().contains("商铺正在审核中"));

        // Status "2" lists the shop. Goods, orders and shop tiles then open their screens, and
        // settling is refused.
        server.reviewShop(server.shopIdOf("13800000061"), "2");
        c.pause().resume();
        waitFor(() -> "已上架".equals(status.getText().toString()));
        assertEquals(GoodsManageActivity.class.getName(), opened(main, R.id.tvSPGL));
        assertEquals(OrderManageActivity.class.getName(), opened(main, R.id.tvDDGL));
        assertEquals(ShopManageActivity.class.getName(), opened(main, R.id.tvDPGL));
        assertNull(opened(main, R.id.tvSJRZ));
        assertTrue(hud().contains("您已入驻商铺"));

        // Status "3" delists the shop. Goods management is blocked, but shop management still
        // opens.
        server.reviewShop(server.shopIdOf("13800000061"), "3");
        c.pause().resume();
        waitFor(() -> "已下架".equals(status.getText().toString()));
        assertNull(opened(main, R.id.tvSPGL));
        assertTrue(hud().contains("您的商铺已下架"));
        assertEquals(ShopManageActivity.class.getName(), opened(main, R.id.tvDPGL));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Returns the class name of the activity the click started, or null if none started. Reading
     * it removes it from the started queue.
     */
    private String opened(Activity a, int id) {
        click(a.findViewById(id));
        android.content.Intent next = shadowOf(a).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }
}
