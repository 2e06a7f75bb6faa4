/*
 * Shows the shop's commodity categories page by page and lets the user pick which ones to submit.
 * getCommodityTypeList loads a page for the member's shop id into list and pre-selects each entry
 * whose isExists is "true" by adding its id to ids, while saveClassIds adds or removes ids as
 * items are checked. Pull-to-refresh resets page to 1 and load-more increments it. Tapping
 * complete joins ids with commas and sends them through SetCommodityType, finishing the screen on
 * a successful response.
 */
package com.bm.bmbusiness.activity.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bm.bmbusiness.BaseActivity;
import com.bm.bmbusiness.R;
import com.bm.bmbusiness.adapter.AddClassAdapter;
import com.bm.bmbusiness.model.ClassList;
import com.bm.bmbusiness.model.Member;
import com.bm.bmbusiness.request.RequestResultListener;
import com.bm.bmbusiness.request.Shop.ShopController;
import com.bm.bmbusiness.utils.BCL;
import com.bm.bmbusiness.utils.JsonUtil;
import com.bm.bmbusiness.utils.view.CustomListView;

import java.util.ArrayList;
import java.util.List;

public class AddClassListActivity extends BaseActivity implements CustomListView.OnLoadMoreListener,CustomListView.OnRefreshListener{

    /**
     * Static handle to the live activity, set in onCreate. onDestroy clears it only while it still
     * points to this instance, so a newer instance that registered later is not wiped.
     */
    public  static AddClassListActivity instance=null;
    @BindView(R.id.ivBack)      ImageView ivBack;
    @BindView(R.id.tvTitle)     TextView tvTitle;
    @BindView(R.id.ivRight)     ImageView ivRight;
    @BindView(R.id.tvRight)     TextView tvRight;
    @BindView(R.id.rlTop)   RelativeLayout rlTop;
    @BindView(R.id.rlTitle)     RelativeLayout rlTitle;
    @BindView(R.id.vTitle)     View vTitle;
    @BindView(R.id.tvComplete)     TextView tvComplete;
    @BindView(R.id.clvClass)     CustomListView clvClass;

    private int page=1;
    private List<ClassList> list=new ArrayList<ClassList>();
    private Member member;
    private AddClassAdapter adapter;
    /**
     * Selected category ids in selection order. It is kept across refreshes, since refresh clears
     * list but not ids.
     */
    public List<String> ids=new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_class);
        ButterKnife.bind(this);
        instance=this;
        initView();
        initEvent();
    }

    private void initEvent() {
        tvComplete.setOnClickListener(this);
    }

    private void initView(){
        initTopBar("添加分类", null, true, false);
        member = getMemberObject();
        initAdapter();
        getCommodityTypeList();
    }

    private void initAdapter(){
        adapter = new AddClassAdapter(mContext, list);
        clvClass.setAdapter(adapter);
        clvClass.setOnLoadListener(this); // 加载更多
        clvClass.setOnRefreshListener(this);// 刷新
    }

    /**
     * Checking appends id without a duplicate check. Unchecking finds the index of the first equal
     * entry and removes only that one, and does nothing if id is absent; for example, unchecking a
     * in [a,b,a] leaves [b,a].
     */
    public  void saveClassIds(String id,boolean checked){
        if (checked){
            ids.add(id);
        }else{
            int position=0;
            if (ids.contains(id)){
                for (String chosen:ids) {
                    if (chosen.equals(id)){
                        break;
                    }
                    position++;
                }
                ids.remove(position);
            }

        }
        BCL.e(ids.size());
    }

    /** 获取当前页的分类列表 */
    private void getCommodityTypeList() {
        ShopController.getInstance().CommodityTypeList(mContext, member.getShopid(), page, new RequestResultListener() {
            @Override
            public void onSuccess(String Json) {
                BCL.e(Json);
                // Both the load-more and refresh indicators are reset on every response, since
                // either one could have started this request.
                clvClass.onLoadMoreComplete();
                clvClass.onRefreshComplete();

                if (JsonUtil.parseStateCode(Json)) {
                    List<ClassList> data = JsonUtil.parseDataList(Json, ClassList.class);
                    if (data != null && data.size() > 0) {
                        // Page 1 replaces the list and later pages append to it; an empty page
                        // leaves the current list untouched.
                        if(page==1) list.clear();
                        list.addAll(data);
                        for (int i=0;i<data.size();i++){
                            // Categories the server marks as already assigned are added to ids
                            // only if absent, so reloading a page does not duplicate them.
                            if(data.get(i).getIsExists().equals("true") && !ids.contains(data.get(i).getId())){
                                ids.add(data.get(i).getId());
                            }
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        clvClass.onNoLoadMore();
                    }
                    // A page with fewer than 10 entries is treated as the last one and load-more
                    // is switched off, while a full page of 10 keeps it on.
                    if (data == null || data.size() < 10) {
                        clvClass.onNoLoadMore();
                    }
                } else {
                    clvClass.onNoLoadMore();
                }

            }

            @Override
            public void onFailed() {
                clvClass.onLoadMoreComplete();
                clvClass.onRefreshComplete();
                // Undoes the increment from onLoadMore so the next load-more asks for the same
                // page again; page 1 is never decremented.
                if (page > 1) page--;
            }
        });

    }

    @Override
    public void OnClick(View v) {
        switch (v.getId()){
            case R.id.tvComplete:
                // Puts a comma before every element after the first, so ids [3,7,9] gives "3,7,9"
                // and an empty ids sends an empty string.
                String galleryids="";
                for (int i=0;i<ids.size();i++){
                    if (i>0 && i<ids.size()) {
                        galleryids += ",";
                    }
                    galleryids += ids.get(i);
                    BCL.e(galleryids+"gallery");
                }
                ShopController.getInstance().SetCommodityType(mContext, member.getShopid(), galleryids, new RequestResultListener() {
                    @Override
                    public void onSuccess(String Json) {
                        BCL.e(Json);
                        // ids is cleared and the screen closed only on success; a failed state
                        // code leaves the selection in place and shows nothing.
                        if (JsonUtil.parseStateCode(Json)){
                            ids.clear();
                            showInfoWithStatus(JsonUtil.ShowMessage(Json));
                            finish();
                        }
                    }

                    @Override
                    public void onFailed() {
                        showInfoWithStatus("提交失败，请检查网络");
                    }
                });
                break;
        }
    }

    @Override
    public void onLoadMore() {
        // page is advanced before the request, and onFailed steps it back.
        page++;
        getCommodityTypeList();
    }

    @Override
    public void onRefresh() {
        page=1;
        getCommodityTypeList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }
}
