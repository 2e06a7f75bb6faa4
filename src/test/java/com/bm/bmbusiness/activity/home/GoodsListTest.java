/*
 * Covers the modify-goods list in the goods manager: pages of ten, retrying a failed load-more,
 * editing and coming back to a reloaded first page, deleting from a loaded second page, and
 * emptying the list. Twelve goods named 商品1 to 商品12 are added first and listed newest first, so
 * 商品12 leads and 商品1 ends. The screen's list field stays the same object, so waits on its size see
 * each reload.
 */
package com.bm.bmbusiness.activity.home;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.bm.bmbusiness.AppTest;
import com.bm.bmbusiness.R;
import com.bm.bmbusiness.activity.home.goodsfragment.ModifyGoodsActivity;
import com.bm.bmbusiness.activity.home.goodsfragment.ModifyGoodsListActivity;
import com.bm.bmbusiness.base.URLConfig;
import com.bm.bmbusiness.model.GoodList;
import com.bm.bmbusiness.request.Shop.ShopController;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import static com.bm.bmbusiness.activity.home.AddGoodsTest.put;
import static com.bm.bmbusiness.activity.home.AddGoodsTest.text;
import static com.bm.bmbusiness.activity.home.CategoriesTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GoodsListTest extends AppTest {
    @Test
    public void pagesDeletesAndEditsGoods() {
        String shop = signIn("13800000015", "secret1").getShopid();
        server.reviewShop(shop, "2");
        Context app = RuntimeEnvironment.getApplication();
        replyTo(l -> ShopController.getInstance().SetCommodityType(app, shop, "1,2", l));
        // Each add waits for its reply, so all twelve exist before the screen loads.
        for (int i = 1; i <= 12; i++) {
            String name = "商品" + i;
            replyTo(l -> ShopController.getInstance().AddCommodity(app, shop, name, "1", "5", "10", "", "", "1", "500g", "goodimage", null, l));
        }
        ActivityController<GoodsManageActivity> group = Robolectric.buildActivity(GoodsManageActivity.class).setup();
        click(group.get().findViewById(R.id.tvModifyGoods));
        ModifyGoodsListActivity screen = ModifyGoodsListActivity.instance;
        List<GoodList> goods = screen.list;
        ListView lv = screen.findViewById(R.id.cusModifyList);
        waitFor(() -> goods.size() == 10);
        settle();
        // a failed load-more is tried again with the same page
        URLConfig.BASEADDRESS = "http://127.0.0.1:1/";
        // Scrolling to the second-to-last row triggers load-more. Scrolling to the top and back
        // retries after the address is restored, and reaching 12 shows page 2 was asked for, not
        // page 3.
        lv.setSelection(lv.getCount() - 2);
        settle();
        URLConfig.BASEADDRESS = server.baseUrl();
        lv.setSelection(0);
        settle();
        lv.setSelection(lv.getCount() - 2);
        waitFor(() -> goods.size() == 12);
        lv.setSelection(0);
        settle();

        // with the network down the edit screen says the save failed
        URLConfig.BASEADDRESS = "http://127.0.0.1:1/";
        // Built straight from goods 1's id while the address still points at the refusing port.
        ModifyGoodsActivity down = Robolectric.buildActivity(ModifyGoodsActivity.class,
                new Intent(app, ModifyGoodsActivity.class).putExtra("goodid", goods.get(1).getId())).setup().get();
        settle();
        click(down.findViewById(R.id.tvCommit));
        waitForHud("提交失败，请检查网络");
        URLConfig.BASEADDRESS = server.baseUrl();

        // coming back with page 2 loaded reloads from page 1
        click(row(lv, 1).findViewById(R.id.tvEdit));
        ModifyGoodsActivity edit = Robolectric.buildActivity(ModifyGoodsActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        // Row 1 is 商品11, the second newest, confirmed before the other fields are read.
        waitFor(() -> text(edit, R.id.etGoodName).equals("商品11"));
        // The values given to AddCommodity appear as 5.00, 水果, 10 and 500g.
        assertEquals("5.00 水果 10 500g", text(edit, R.id.etGoodPrice) + " " + text(edit, R.id.tvGoodClass) + " "
                + text(edit, R.id.etGoodStock) + " " + text(edit, R.id.etSale));
        put(edit, R.id.etGoodName, "");
        click(edit.findViewById(R.id.tvCommit));
        waitForHud("商品名称不能为空");
        put(edit, R.id.etGoodName, "商品十一");
        // 880 passes through the price watcher as cents, so the list later shows 8.80.
        put(edit, R.id.etGoodPrice, "880");
        click(edit.findViewById(R.id.tvCommit));
        waitForHud("商品修改成功");
        assertTrue(edit.isFinishing());
        // Resuming the group reloads page 1 only, so the size drops to 10 with the edit at
        // position 1.
        group.pause().resume();
        waitFor(() -> goods.size() == 10 && goods.get(1).getName().equals("商品十一") && goods.get(1).getPrice().equals("8.80"));
        settle();

        lv.setSelection(lv.getCount() - 2);
        waitFor(() -> goods.size() == 12);
        lv.setSelection(lv.getCount() - 2);
        settle();
        // After load-more, 商品12 is first and 商品1 last, at index 11.
        assertEquals("商品12 商品1", goods.get(0).getName() + " " + goods.get(11).getName());

        // after a delete page 1 reloads; the goods past it can still be reached by scrolling
        click(row(lv, 11).findViewById(R.id.tvDelete));
        waitForHud("删除成功");
        waitFor(() -> !goods.get(goods.size() - 1).getName().equals("商品1"));
        settle();
        lv.setSelection(lv.getCount() - 2);
        waitFor(() -> goods.size() == 11);
        assertEquals("商品12 商品2", goods.get(0).getName() + " " + goods.get(10).getName());

        // deleting the last goods left empties the list
        for (GoodList g : goods.subList(1, 11)) {
            replyTo(l -> ShopController.getInstance().DelCommodity(app, g.getId(), l));
        }
        group.pause().resume();
        waitFor(() -> goods.size() == 1);
        settle();
        // Deleting the only row must empty the list instead of keeping the stale row.
        click(row(lv, 0).findViewById(R.id.tvDelete));
        waitForHud("删除成功");
        waitFor(goods::isEmpty);
    }
}
