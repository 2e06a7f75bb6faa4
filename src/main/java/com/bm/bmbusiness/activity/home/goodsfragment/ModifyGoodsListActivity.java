/*
 * Shows the shop's goods as a paged list, backed by the public list field that the adapter
 * receives at creation. Loads go through getShopGoodsList and share the page counter. Refresh and
 * resume reset it to 1 and replace the rows, load-more advances it and appends, and a failed
 * request steps it back. The static instance handle lets other classes call DeleteGood, which
 * reloads from page 1 after a successful delete.
 */
package com.bm.bmbusiness.activity.home.goodsfragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bm.bmbusiness.BaseActivity;
import com.bm.bmbusiness.R;
import com.bm.bmbusiness.adapter.ModifyGoodListAdapter;
import com.bm.bmbusiness.model.GoodList;
import com.bm.bmbusiness.model.Member;
import com.bm.bmbusiness.request.RequestResultListener;
import com.bm.bmbusiness.request.Shop.ShopController;
import com.bm.bmbusiness.utils.BCL;
import com.bm.bmbusiness.utils.JsonUtil;
import com.bm.bmbusiness.utils.view.CustomListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 修改商品列表
 */
public class ModifyGoodsListActivity extends BaseActivity implements CustomListView.OnLoadMoreListener, CustomListView.OnRefreshListener, AdapterView.OnItemClickListener {
    @BindView(R.id.cusModifyList)
    CustomListView cusModifyList;
    /**
     * 1-based number of the last requested page. The response callback reads it to decide between
     * replacing and appending rows.
     */
    private int page = 1;
    private ModifyGoodListAdapter modifyGoodListAdapter;
    private Member member;
    /**
     * Static handle to the last created instance, so other classes can call DeleteGood or
     * getShopGoodsList on it. It is cleared when that instance is destroyed.
     */
    public static ModifyGoodsListActivity instance = null;
    /**
     * This same list object is handed to the adapter, so rows are changed in place and followed by
     * notifyDataSetChanged.
     */
    public List<GoodList> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modify_goods_fragment);
        ButterKnife.bind(this);
        instance = this;
        initData();
        initView();
        initEvents();
    }

    private void initData() {
        member = getMemberObject();
    }

    private void initEvents() {
    }

    /**
     * Reloads from page 1 every time the screen returns, so edits made elsewhere show up. On
     * first start this runs straight after the load in initView.
     */
    @Override
    protected void onResume() {
        super.onResume();
        member = getMemberObject();
        page = 1;
        getShopGoodsList();
    }

    /**
     * Both this load and the one in onResume ask for page 1, and each page-1 response clears the
     * list before adding its rows.
     */
    private void initView() {
        modifyGoodListAdapter = new ModifyGoodListAdapter(mContext, list);
        cusModifyList.setAdapter(modifyGoodListAdapter);
        cusModifyList.setOnLoadListener(this);
        cusModifyList.setOnRefreshListener(this);
        cusModifyList.setOnItemClickListener(this);
        getShopGoodsList();
    }

    @Override
    public void OnClick(View v) {
    }

    /**
     * 获取店铺商品列表
     */
    public void getShopGoodsList() {
        // member must already be set; initData does that before initView runs.
        ShopController.getInstance().CommodityList(mContext, member.getShopid(), page, new RequestResultListener() {
            @Override
            public void onSuccess(String Json) {
                BCL.e(Json);
                // Both spinners are stopped because the response does not record whether a refresh
                // or a load-more started it.
                cusModifyList.onLoadMoreComplete();
                cusModifyList.onRefreshComplete();
                if (JsonUtil.parseStateCode(Json)) {
                    List<GoodList> goodList = JsonUtil.parseDataList(Json, GoodList.class);
                    // Page 1 replaces the rows, while later pages append to them; an empty page
                    // also ends load-more.
                    if (page == 1) {
                        list.clear();
                        modifyGoodListAdapter.notifyDataSetChanged();
                    }
                    if (goodList != null && goodList.size() > 0) {
                        list.addAll(goodList);
                        modifyGoodListAdapter.notifyDataSetChanged();
                    } else {
                        cusModifyList.onNoLoadMore();
                    }
                    // A page with fewer than 10 goods is the last, so load-more is turned off.
                    if (goodList != null && goodList.size() < 10) {
                        cusModifyList.onNoLoadMore();
                    }
                } else {
                    // A failure state code ends load-more as well.
                    cusModifyList.onNoLoadMore();
                }
            }

            @Override
            public void onFailed() {
                cusModifyList.onLoadMoreComplete();
                cusModifyList.onRefreshComplete();
                // Steps back past the page that failed, so the next load-more asks for it again.
                // For example, a failed page 3 leaves page at 2, and the next onLoadMore requests
                // 3.
                if (page > 1) {
                    page--;
                }
            }
        });
    }


    @Override
    public void onLoadMore() {
        // page is advanced before the request, and onFailed undoes the step if the request fails.
        page++;
        getShopGoodsList();
    }

    @Override
    public void onRefresh() {
        page = 1;
        getShopGoodsList();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * On success the list reloads from page 1 so the deleted good disappears. A network failure is
     * ignored with no message.
     */
    public void DeleteGood(String goodid) {
        ShopController.getInstance().DelCommodity(mContext, goodid, new RequestResultListener() {
            @Override
            public void onSuccess(String Json) {
                BCL.e(Json);
                if (JsonUtil.parseStateCode(Json)) {
                    showInfoWithStatus(JsonUtil.ShowMessage(Json));
                    page = 1;
                    getShopGoodsList();
                } else {
                    showInfoWithStatus(JsonUtil.ShowMessage(Json));
                }
            }

            @Override
            public void onFailed() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the handle only if it still points at this instance, so a newer instance created
        // before this one was destroyed keeps its handle.
        if (instance == this) {
            instance = null;
        }
    }
}
