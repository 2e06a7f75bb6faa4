/*
 * Lets the user pick one of two alert sounds for one kind of order, and plays the sound on each
 * tap. The kind comes from the int extra "name". The pick is stored through SharedUtil as "0" or
 * "1" under the key "voice" plus the kind. The static getVoice and play let other code read the
 * stored pick and sound it without opening this screen.
 */
package com.bm.bmbusiness.activity.home;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bm.bmbusiness.BaseActivity;
import com.bm.bmbusiness.R;
import com.bm.bmbusiness.utils.SharedUtil;

/**
 * 提示音选择：name 0 新订单，1 催单；选择存于 SharedUtil 的 "voice" + type
 */
public class VoiceSelectActivity extends BaseActivity {
    /**
     * 可选提示音，下标即存储的值："0" 默认提示音(R.raw.music)，"1" 系统提示音
     */
    private static final String[] VOICES = {"默认提示音", "系统提示音"};

    private ListView lvVoice;
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_select);
        // A missing extra gives 0, so the screen then reads and writes the key "voice0" and shows
        // the new-order title.
        type = getIntent().getIntExtra("name", 0);
        initView();
    }

    private void initView() {
        initTopBar(type == 0 ? "新订单提示音" : "催单提示音", null, true, false);
        lvVoice = (ListView) findViewById(R.id.lvVoice);
        lvVoice.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        lvVoice.setAdapter(new ArrayAdapter<String>(mContext, android.R.layout.simple_list_item_single_choice, VOICES));
        // The stored pick is checked before the listener is set, so opening the screen neither
        // saves nor plays anything.
        lvVoice.setItemChecked(getVoice(type), true);
        lvVoice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                lvVoice.setItemChecked(position, true);
                // The row position itself is saved, so the order of VOICES must match the values
                // that getVoice and play test.
                SharedUtil.getInstance().saveJsonByTag("voice" + type, String.valueOf(position));
                play(mContext, position);
            }
        });
    }

    /**
     * 该类提示音的选择，未选过为默认提示音
     */
    public static int getVoice(int type) {
        // Any stored value other than "1", including none at all, maps to 0.
        return "1".equals(SharedUtil.getInstance().getTagSp("voice" + type)) ? 1 : 0;
    }

    /**
     * 播放一次提示音
     */
    public static void play(Context context, int voice) {
        if (voice == 1) {
            Ringtone ringtone = RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            // getRingtone may return null, in which case no sound plays.
            if (ringtone != null) {
                ringtone.play();
            }
        } else {
            // MediaPlayer.create answers null when the sound cannot be prepared
            MediaPlayer mediaPlayer = MediaPlayer.create(context, R.raw.music);
            if (mediaPlayer != null) {
                // Each call builds its own player and releases it when playback completes, so taps
                // in quick succession play side by side.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                    }
                });
                mediaPlayer.start();
            }
        }
    }

    /**
     * Overrides the BaseActivity hook with no action, since taps here arrive through the list's
     * item listener.
     */
    @Override
    public void OnClick(View v) {
    }
}
