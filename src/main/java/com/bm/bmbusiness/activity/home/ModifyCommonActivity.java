/*
 * Edits the shop's delivery fee, the delivery range and a third value carried as "min", and fills
 * the fields from the extras of the starting intent. A tap on the right title button reads all
 * three fields and sends them with the member's shop id through ShopController.SetShopMoney. On a
 * success state code it returns the three values to the caller under the same keys with RESULT_OK,
 * then finishes.
 */
package com.bm.bmbusiness.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bm.bmbusiness.BaseActivity;
import com.bm.bmbusiness.R;
import com.bm.bmbusiness.model.Member;
import com.bm.bmbusiness.request.RequestResultListener;
import com.bm.bmbusiness.request.Shop.ShopController;
import com.bm.bmbusiness.utils.BCL;
import com.bm.bmbusiness.utils.JsonUtil;

public class ModifyCommonActivity extends BaseActivity {

    @BindView(R.id.etFee)
    EditText etFee;
    @BindView(R.id.etFanwei)
    EditText etFanwei;
    @BindView(R.id.etM)
    EditText etM;

    private Member member;
    /**
     * These hold the intent extras at start. Each click overwrites them with the edited text, and
     * those are the values the result intent sends back.
     */
    private String fee, fanwei, min;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_common);
        ButterKnife.bind(this);
        initView();
        initEvents();
    }

    private void initEvents() {
        tvRight.setOnClickListener(this);
    }

    private void initView() {

        if (getIntent() != null) {
            member = getMemberObject();
            fee = getIntent().getStringExtra("fee");
            fanwei = getIntent().getStringExtra("fanwei");
            min = getIntent().getStringExtra("min");
        }
        initTopBar("配送费和配送范围", "提交", true, true);

        // A missing extra leaves its value null, and setText(null) shows an empty field.
        etFanwei.setText(fanwei);
        etFee.setText(fee);
        etM.setText(min);

    }

    @Override
    public void OnClick(View v) {
        // Read before the switch, so that the request and the returned intent both carry what the
        // user had typed when they tapped.
        fee = etFee.getText().toString();
        fanwei = etFanwei.getText().toString();
        min = etM.getText().toString();
        switch (v.getId()) {
            case R.id.tvRight:
                ShopController.getInstance().SetShopMoney(mContext, member.getShopid(),
                        fee, fanwei, min, new RequestResultListener() {
                            @Override
                            public void onSuccess(String Json) {
                                BCL.e(Json);
                                if (JsonUtil.parseStateCode(Json)) {
                                    showInfoWithStatus(JsonUtil.ShowMessage(Json));
                                    Intent intent = new Intent();
                                    intent.putExtra("fee", fee);
                                    intent.putExtra("fanwei", fanwei);
                                    intent.putExtra("min", min);
                                    setResult(Activity.RESULT_OK, intent);
                                    hideInput();
                                    finish();
                                }else{
                                    showInfoWithStatus(JsonUtil.ShowMessage(Json));
                                }
                            }

                            @Override
                            public void onFailed() {

                            }
                        });
                break;
        }

    }
}
