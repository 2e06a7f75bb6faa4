/*
 * Shows and changes notification settings. initView reads the stored "isopen" value into isopen
 * and shows the matching label. OnClick flips that flag, asks the push SDK's CloudPushService to
 * turn its channel off or on, and stores the new value through SharedUtil. A failure callback from
 * the push service puts the label, the flag and the stored value back, so the three move together.
 * Two other rows open VoiceSelectActivity with different "name" extras, and the toggle button
 * starts or stops a one-shot vibration pattern.
 */
package com.bm.bmbusiness.activity.home;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.bm.bmbusiness.BaseActivity;
import com.bm.bmbusiness.R;
import com.bm.bmbusiness.utils.BCL;
import com.bm.bmbusiness.utils.SharedUtil;
import com.bm.bmbusiness.utils.StringUtil;

public class SettingActivity extends BaseActivity {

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
    @BindView(R.id.rlTop)
    RelativeLayout rlTop;
    @BindView(R.id.vTitle)
    View vTitle;
    @BindView(R.id.tvNotification)
    TextView tvNotification;
    @BindView(R.id.llZhendong)
    LinearLayout llZhendong;
    @BindView(R.id.llNewOrder)
    LinearLayout llNewOrder;
    @BindView(R.id.llNewOrderCycle)
    LinearLayout llNewOrderCycle;
    @BindView(R.id.toggleButton)
    ToggleButton toggleButton;
    @BindView(R.id.llAuto)
    LinearLayout llAuto;
    @BindView(R.id.llYuOrder)
    LinearLayout llYuOrder;
    @BindView(R.id.llCancelOrder)
    LinearLayout llCancelOrder;
    @BindView(R.id.llTuiOrder)
    LinearLayout llTuiOrder;
    @BindView(R.id.llCuiOrder)
    LinearLayout llCuiOrder;
    @BindView(R.id.llErrorOrder)
    LinearLayout llErrorOrder;

    /**
     * Mirrors the stored "isopen" setting and the label text; after initView, only OnClick and the
     * push callbacks write it.
     */
    private boolean isopen;
    private Vibrator vibrator;
    /**
     * Created from R.raw.music in initView and released in onDestroy.
     */
    private MediaPlayer mediaPlayer;
    private int count = 0;
    /**
     * Obtained in initView and used by OnClick; onCreate calls initView before initEvents
     * registers any click handling, so this is set before any click can arrive.
     */
    private CloudPushService pushService;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Views must be bound before initView and initEvents touch any of them, or those calls
        // would hit null fields.
        ButterKnife.bind(this);
        initView();
        initEvents();
    }

    private void initEvents() {
        llNewOrder.setOnClickListener(this);
        llNewOrderCycle.setOnClickListener(this);
        llAuto.setOnClickListener(this);
        llYuOrder.setOnClickListener(this);
        llCancelOrder.setOnClickListener(this);
        llTuiOrder.setOnClickListener(this);
        llCuiOrder.setOnClickListener(this);
        llErrorOrder.setOnClickListener(this);
    }

    private void initView() {
        initTopBar("通知与提示音设置", null, true, false);
        pushService = PushServiceFactory.getCloudPushService();
        // Notifications are on unless the stored setting says otherwise
        if (!StringUtil.isEmpty(SharedUtil.getInstance().getTagSp("isopen"))) {
            // parseBoolean gives true only for "true" in any letter case, so a stored "false" or
            // any other non-empty text yields false; a value StringUtil.isEmpty treats as empty
            // falls to the default of true below.
            isopen = Boolean.parseBoolean(SharedUtil.getInstance().getTagSp("isopen"));
        } else {
            isopen = true;
        }
        if (isopen) {
            tvNotification.setText("已开启");
        } else {
            tvNotification.setText("已关闭");
        }
        // MediaPlayer.create returns null when the resource can't be prepared, which is why
        // onDestroy checks for null before releasing.
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.music);

        vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
        // listener is a field set when the activity is constructed, so it already exists here; its
        // callback reads vibrator, which the line above has just assigned.
        toggleButton.setOnCheckedChangeListener(listener);
    }

    @Override
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.llNewOrder:
                // Example: with isopen true, a tap shows the off label, sets isopen to false, asks
                // the service to close the channel and saves "false"; if onFailed fires later, it
                // restores true and saves "true".
                if (isopen) {
                    tvNotification.setText("已关闭");
                    isopen = false;
                    pushService.turnOffPushChannel(new CommonCallback() {
                        @Override
                        public void onSuccess(String s) {
                            BCL.e("success");
                        }

                        @Override
                        public void onFailed(String s, String s1) {
                            tvNotification.setText("已开启");
                            isopen = true;
                            SharedUtil.getInstance().saveJsonByTag("isopen", String.valueOf(isopen));
                        }
                    });
                    // The new state is saved right after the push channel call starts, not in its
                    // callback; a failed channel call puts the label, the flag and the stored
                    // value back.
                    SharedUtil.getInstance().saveJsonByTag("isopen", String.valueOf(isopen));
                } else {
                    tvNotification.setText("已开启");
                    isopen = true;
                    pushService.turnOnPushChannel(new CommonCallback() {
                        @Override
                        public void onSuccess(String s) {
                            BCL.e("success");
                        }

                        @Override
                        public void onFailed(String s, String s1) {
                            tvNotification.setText("已关闭");
                            isopen = false;
                            SharedUtil.getInstance().saveJsonByTag("isopen", String.valueOf(isopen));
                        }
                    });
                    // Saving String.valueOf(isopen) reads the field at call time, so whichever
                    // runs last, this line or onFailed, stores the value the field holds at that
                    // moment.
                    SharedUtil.getInstance().saveJsonByTag("isopen", String.valueOf(isopen));
                }

                break;
            case R.id.llNewOrderCycle:
                Intent newO = new Intent(mContext, VoiceSelectActivity.class);
                // The "name" extra is the only difference between this launch and the llCuiOrder
                // one: 0 here, 1 there.
                newO.putExtra("name", 0);
                startActivity(newO);

                break;
            case R.id.llCuiOrder:
                Intent CuiO = new Intent(mContext, VoiceSelectActivity.class);
                CuiO.putExtra("name", 1);
                startActivity(CuiO);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        super.onDestroy();
    }


    CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                // Android patterns list off and on times in milliseconds, starting with a pause:
                // wait 1000, vibrate 50, pause 50, vibrate 100, pause 50, about 1250 ms in total;
                // repeat index -1 plays it once.
                vibrator.vibrate(new long[]{1000, 50, 50, 100, 50}, -1);
            } else {
                // cancel stops a pattern still in progress, for example when the button is
                // unchecked within those 1250 ms.
                vibrator.cancel();
            }
        }
    };
}
