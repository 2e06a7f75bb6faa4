/*
 * Checks that the message screen pages notifications ten at a time, newest first. The eleven
 * orders make the first row a new-order notice, and scrolling brings in the rest, ending with the
 * sign-up notice at row 12.
 */
package com.bm.bmbusiness.activity.home;

import android.widget.ListView;

import com.bm.bmbusiness.AppTest;
import com.bm.bmbusiness.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

public class MessagesTest extends AppTest {

    /**
     * The adapter always holds two rows beyond the n data rows, so it waits for n + 2.
     */
    private void rows(final ListView list, final int n) {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getCount() == n + 2;
            }
        });
    }

    @Test
    public void listsNotificationsPageByPage() {
        signIn("13800000111", "secret1");
        String shop = server.shopIdOf("13800000111");
        for (int i = 0; i < 11; i++) server.placeOrder(shop, "张三", "13900000000", "幸福路" + i + "号", null);
        ListView list = Robolectric.buildActivity(MyMessageActivity.class).setup().get().findViewById(R.id.clvMessage);
        rows(list, 10);
        assertEquals("新订单", ((Map<?, ?>) list.getItemAtPosition(1)).get("title"));
        list.setSelection(10);
        rows(list, 12);
        assertEquals("注册成功", ((Map<?, ?>) list.getItemAtPosition(12)).get("title"));
    }
}
