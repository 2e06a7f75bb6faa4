/*
 * Shows the goods-management screen as two tabs, each hosting a full child activity inside one
 * frame through the group's local activity manager. Clicks on the tab labels call showTab, which
 * starts or looks up the child, swaps its window into the container and recolours the labels. The
 * screen adds itself to ActivityStack on create and removes itself on destroy. Activity results
 * that reach this group are passed on to AddGoodsActivity's static instance.
 */
package com.bm.bmbusiness.activity.home;

import android.app.ActivityGroup;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.bmbusiness.R;
import com.bm.bmbusiness.activity.home.goodsfragment.AddGoodsActivity;
import com.bm.bmbusiness.activity.home.goodsfragment.ModifyGoodsListActivity;
import com.bm.bmbusiness.utils.ActivityStack;

/**
 * 商品管理：添加商品 / 修改商品 两个标签
 */
public class GoodsManageActivity extends ActivityGroup implements View.OnClickListener {
    private ImageView ivBack;
    private TextView tvTitle, tvRight;
    private TextView tvAddGoods, tvModifyGoods;
    private FrameLayout flContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_manage);
        // Paired with removeActivity in onDestroy, so the shared stack never keeps this finished
        // screen.
        ActivityStack.getInstance().addActivity(this);
        initView();
        // Has to run after initView, because showTab uses flContainer and both tab labels.
        showTab(0);
    }

    private void initView() {
        ivBack = (ImageView) findViewById(R.id.ivBack);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvRight = (TextView) findViewById(R.id.tvRight);
        tvAddGoods = (TextView) findViewById(R.id.tvAddGoods);
        tvModifyGoods = (TextView) findViewById(R.id.tvModifyGoods);
        flContainer = (FrameLayout) findViewById(R.id.flContainer);
        tvTitle.setText("商品管理");
        tvRight.setText("分类");
        ivBack.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        tvAddGoods.setOnClickListener(this);
        tvModifyGoods.setOnClickListener(this);
    }

    private void showTab(int position) {
        Class<?> cls = position == 0 ? AddGoodsActivity.class : ModifyGoodsListActivity.class;
        // The class's simple name is the id, so each tab always uses the same id and the manager
        // can find the child it started before.
        View view = getLocalActivityManager().startActivity(cls.getSimpleName(), new Intent(this, cls)).getDecorView();
        // Only one child window stays in the frame. Without this, the tabs would stack on top of
        // each other.
        flContainer.removeAllViews();
        flContainer.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // Position 0 highlights "add" and leaves "modify" black. Position 1 does the reverse.
        tvAddGoods.setTextColor(Color.parseColor(position == 0 ? "#59C6B1" : "#000000"));
        tvModifyGoods.setTextColor(Color.parseColor(position == 1 ? "#59C6B1" : "#000000"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvRight:
                startActivity(new Intent(this, ClassListActivity.class));
                break;
            case R.id.tvAddGoods:
                showTab(0);
                break;
            case R.id.tvModifyGoods:
                showTab(1);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        ActivityStack.getInstance().removeActivity(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go to the add-goods child whatever the request code and whichever tab is
        // showing.
        AddGoodsActivity.instance.handleActivityResult(requestCode, resultCode, data);
    }
}
