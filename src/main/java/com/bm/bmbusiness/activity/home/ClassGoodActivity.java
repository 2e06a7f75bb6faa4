/*
 * Shows the goods in one category, identified by the "typeid" and "typename" intent extras.
 * SetState changes a good's sale state on the server and then fetches the whole list again. The
 * list is loaded once in onCreate; each response replaces its contents and refreshes the adapter.
 */
package com.bm.bmbusiness.activity.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.bm.bmbusiness.BaseActivity;
import com.bm.bmbusiness.R;
import com.bm.bmbusiness.adapter.CommodityListTypeAdapter;
import com.bm.bmbusiness.model.CommodityTypeList;
import com.bm.bmbusiness.model.Member;
import com.bm.bmbusiness.request.RequestResultListener;
import com.bm.bmbusiness.request.Shop.ShopController;
import com.bm.bmbusiness.utils.BCL;
import com.bm.bmbusiness.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 某一分类下的商品，可停售/恢复出售
 */
public class ClassGoodActivity extends BaseActivity {
    /**
     * Set in onCreate; public and static, giving other classes access to SetState on the latest
     * screen.
     */
    public static ClassGoodActivity instance = null;
    private ListView lvGoods;
    private List<CommodityTypeList> list = new ArrayList<>();
    private CommodityListTypeAdapter adapter;
    private Member member;
    private String typeid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_good);
        instance = this;
        initView();
    }

    private void initView() {
        typeid = getIntent().getStringExtra("typeid");
        initTopBar(getIntent().getStringExtra("typename"), null, true, false);
        // getMemberObject can return null, but getGoodsList reads the shop id from member, so a
        // stored member is required here.
        member = getMemberObject();
        lvGoods = (ListView) findViewById(R.id.lvGoods);
        adapter = new CommodityListTypeAdapter(mContext, list);
        lvGoods.setAdapter(adapter);
        getGoodsList();
    }

    /** 获取该分类的商品 */
    private void getGoodsList() {
        ShopController.getInstance().CommodityList_Type(mContext, member.getShopid(), typeid, new RequestResultListener() {
            @Override
            public void onSuccess(String Json) {
                BCL.e(Json);
                // The list is cleared before the state check, so a non-success response empties
                // the screen and shows the server's message instead.
                list.clear();
                if (JsonUtil.parseStateCode(Json)) {
                    List<CommodityTypeList> data = JsonUtil.parseDataList(Json, CommodityTypeList.class);
                    if (data != null) {
                        list.addAll(data);
                    }
                } else {
                    // A failed request reaches onFailed, which changes nothing and leaves the
                    // previous rows on screen.
                    showInfoWithStatus(JsonUtil.ShowMessage(Json));
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed() {

            }
        });
    }

    /** 设置商品出售状态 */
    public void SetState(String id, String state) {
        ShopController.getInstance().SetCommodityState(mContext, id, state, new RequestResultListener() {
            @Override
            public void onSuccess(String Json) {
                BCL.e(Json);
                // The server message is shown whatever the state code, and the list is always
                // reloaded so each row reflects the current state.
                showInfoWithStatus(JsonUtil.ShowMessage(Json));
                getGoodsList();
            }

            @Override
            public void onFailed() {

            }
        });
    }

    @Override
    public void OnClick(View v) {
    }
}
