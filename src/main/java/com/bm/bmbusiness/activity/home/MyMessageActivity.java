/*
 * Lists the member's notifications in pages from MemberController, flattening each message into a
 * string map for a SimpleAdapter. Pull-to-refresh resets the shared page counter to 1, and
 * load-more increments it. The single callback then either replaces or extends the list, based on
 * that counter. A page shorter than ten items turns load-more off.
 */
package com.bm.bmbusiness.activity.home;

import android.os.Bundle;
import android.view.View;
import android.widget.SimpleAdapter;

import com.bm.bmbusiness.BaseActivity;
import com.bm.bmbusiness.R;
import com.bm.bmbusiness.model.Member;
import com.bm.bmbusiness.model.MyMessage;
import com.bm.bmbusiness.request.Member.MemberController;
import com.bm.bmbusiness.request.RequestResultListener;
import com.bm.bmbusiness.utils.BCL;
import com.bm.bmbusiness.utils.JsonUtil;
import com.bm.bmbusiness.utils.view.CustomListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的消息：系统通知分页列表
 */
public class MyMessageActivity extends BaseActivity implements CustomListView.OnLoadMoreListener, CustomListView.OnRefreshListener {
    private CustomListView clvMessage;
    private SimpleAdapter adapter;
    /**
     * The adapter holds this same list. It is changed in place and then announced with
     * notifyDataSetChanged, so it must never be replaced by a new list.
     */
    private List<Map<String, String>> list = new ArrayList<Map<String, String>>();
    private Member member;
    /**
     * Counts from 1. The callback reads it to decide whether to clear the list.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_message);
        initView();
        getNotifications();
    }

    private void initView() {
        initTopBar("我的消息", null, true, false);
        // Must be set before getNotifications, which reads member.getId().
        member = getMemberObject();
        clvMessage = (CustomListView) findViewById(R.id.clvMessage);
        adapter = new SimpleAdapter(mContext, list, R.layout.item_message,
                new String[]{"title", "content", "addtime"},
                new int[]{R.id.tvMsgTitle, R.id.tvMsgContent, R.id.tvMsgTime});
        clvMessage.setAdapter(adapter);
        clvMessage.setOnLoadListener(this);
        clvMessage.setOnRefreshListener(this);
    }

    /**
     * 获取当前页的消息
     */
    private void getNotifications() {
        MemberController.getInstance().GetNotifications(mContext, member.getId(), "1", page, new RequestResultListener() {
            @Override
            public void onSuccess(String Json) {
                BCL.e(Json);
                // Both indicators are stopped whichever gesture started the request.
                clvMessage.onLoadMoreComplete();
                clvMessage.onRefreshComplete();
                if (JsonUtil.parseStateCode(Json)) {
                    List<MyMessage> data = JsonUtil.parseDataList(Json, MyMessage.class);
                    // A null parse becomes an empty page, so the loop and the size check below
                    // still work.
                    if (data == null) {
                        data = new ArrayList<MyMessage>();
                    }
                    // A fresh page 1 replaces the old rows. Later pages are appended.
                    if (page == 1) {
                        list.clear();
                    }
                    for (MyMessage message : data) {
                        Map<String, String> item = new HashMap<String, String>();
                        item.put("title", message.getTitle());
                        item.put("content", message.getContent());
                        item.put("addtime", message.getAddtime());
                        list.add(item);
                    }
                    adapter.notifyDataSetChanged();
                    // A short page counts as the last one. For example, 7 items on page 3 disables
                    // load-more. A last page of exactly 10 leaves it on until the next request
                    // returns fewer.
                    if (data.size() < 10) {
                        clvMessage.onNoLoadMore();
                    }
                    // Checked after merging, so the hint appears only when nothing is shown at
                    // all.
                    if (list.isEmpty()) {
                        showInfoWithStatus("暂无消息");
                    }
                } else {
                    // A failed state code also stops paging, so the list doesn't keep asking.
                    clvMessage.onNoLoadMore();
                    showInfoWithStatus(JsonUtil.ShowMessage(Json));
                }
            }

            @Override
            public void onFailed() {
                clvMessage.onLoadMoreComplete();
                clvMessage.onRefreshComplete();
            }
        });
    }

    @Override
    public void onLoadMore() {
        page++;
        getNotifications();
    }

    @Override
    public void onRefresh() {
        // Reset before the request, so its result clears the list.
        page = 1;
        getNotifications();
    }

    @Override
    public void OnClick(View v) {
    }
}
