/*
 * Edits the member's nickname. The field is filled from the "nick" intent extra, and the save text
 * in the title bar sends the edited text with the member id to the server. On a success reply the
 * server message is shown and the screen closes; otherwise the message is shown and editing goes
 * on.
 */
package com.bm.bmbusiness.activity.me;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bm.bmbusiness.BaseActivity;
import com.bm.bmbusiness.R;
import com.bm.bmbusiness.model.Member;
import com.bm.bmbusiness.request.Member.MemberController;
import com.bm.bmbusiness.request.RequestResultListener;
import com.bm.bmbusiness.utils.BCL;
import com.bm.bmbusiness.utils.JsonUtil;

public class ModifyNicknameActivity extends BaseActivity {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.rlTitle)
    RelativeLayout rlTitle;
    @BindView(R.id.vTitle)
    View vTitle;
    @BindView(R.id.etNickName)
    EditText etNickName;
    @BindView(R.id.rlTop)
    RelativeLayout rlTop;
    private String nickName;
    private Member member;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_nick);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        initTopBar("修改昵称", "保存", true, true);
        // Only the save text on the right of the title bar is wired to OnClick.
        tvRight.setOnClickListener(this);
        if (getIntent() != null) {
            // A missing extra gives null, which setText shows as an empty field.
            nickName = getIntent().getStringExtra("nick");
            etNickName.setText(nickName);
            // member is read here, so its id is ready before save can be clicked.
            member = getMemberObject();
        }
    }

    @Override
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.tvRight:
                // The text is sent as typed, with no trimming and no empty check.
                nickName = etNickName.getText().toString();
                MemberController.getInstance().ReplaceNickname(mContext, member.getId(), nickName, new RequestResultListener() {
                    @Override
                    public void onSuccess(String Json) {
                        BCL.e(Json);
                        if (JsonUtil.parseStateCode(Json)) {
                            showInfoWithStatus(JsonUtil.ShowMessage(Json));
                            // finish and hideInput run only after the server reports success.
                            finish();
                            hideInput();
                        } else {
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
