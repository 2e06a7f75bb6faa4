/*
 * Drives the settings screen against the message service to check what a new-order push does.
 * Shadow media players are recorded as they are created, and push() reports what one push played.
 * The notification row switches sound off and on, the vibration toggle drives the vibrator, and
 * choosing another voice for type 0 changes only that type's sound. The first player the screen
 * creates marks the music source, so setup has to run before any push is judged.
 */
package com.bm.bmbusiness.activity.home;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.bm.bmbusiness.AppTest;
import com.bm.bmbusiness.R;
import com.bm.bmbusiness.service.MessageService;
import com.bm.bmbusiness.utils.SharedUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends AppTest {
    /**
     * Filled by the create listener registered in the test. push() clears it first, so only
     * players made by that one push are judged.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();
    /**
     * The data source of the first player the settings screen creates. It is the reference that
     * push() reports as "music".
     */
    private DataSource music;

    /** Delivers a push of this type; answers what it played ("music", "other" or ""). */
    private String push(int type) {
        // Clearing first keeps players from the activity setup or an earlier push out of this
        // result.
        players.clear();
        // The service is created and sent one start command (flags 0, startId 1) with the push
        // type as the "type" extra.
        Robolectric.buildService(MessageService.class, new Intent().putExtra("type", type)).create().startCommand(0, 1);
        settle();
        String out = "";
        // Each player adds one word, so two players could give "musicother". A player that is not
        // started counts as "other" even if it holds the music source. No player at all gives "".
        for (ShadowMediaPlayer p : players)
            out += p.getDataSource().equals(music) && p.getState() == ShadowMediaPlayer.State.STARTED ? "music" : "other";
        return out;
    }

    /**
     * Clicks the new-order row once, which flips the setting, then checks the label, the "isopen"
     * tag and the channelOn flag. Passing !channel as the default makes a missing key fail the
     * check instead of matching by chance.
     */
    private void row(SettingActivity a, String shown, String stored, boolean channel) {
        click(a.findViewById(R.id.llNewOrder));
        assertEquals(shown, ((TextView) a.findViewById(R.id.tvNotification)).getText().toString());
        assertEquals(stored, SharedUtil.getInstance().getTagSp("isopen"));
        assertEquals(channel, a.getSharedPreferences("alipush_standin", Context.MODE_PRIVATE).getBoolean("channelOn", !channel));
    }

    @Test
    public void notificationVibrationAndVoice() {
        // An empty MediaInfo for every data source lets a shadow player accept any source without
        // registering each one.
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            public ShadowMediaPlayer.MediaInfo get(DataSource ds) {
                return new ShadowMediaPlayer.MediaInfo();
            }
        });
        ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
            public void onCreate(MediaPlayer player, ShadowMediaPlayer shadow) {
                players.add(shadow);
            }
        });
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The first recorded player is taken as the music source, so the activity must create a
        // player during setup.
        music = players.get(0).getDataSource();
        assertEquals("已开启", ((TextView) a.findViewById(R.id.tvNotification)).getText().toString());
        assertEquals("music", push(0));
        // Turning notifications off stores "false", and the next push creates no player at all,
        // which push() reports as "".
        row(a, "已关闭", "false", false);
        assertEquals("", push(0));
        row(a, "已开启", "true", true);

        ToggleButton vibration = a.findViewById(R.id.toggleButton);
        Vibrator vibrator = (Vibrator) a.getSystemService(Context.VIBRATOR_SERVICE);
        // Checking the toggle starts vibration and unchecking it stops vibration.
        vibration.setChecked(true);
        assertTrue(shadowOf(vibrator).isVibrating());
        vibration.setChecked(false);
        assertFalse(shadowOf(vibrator).isVibrating());

        // The voice picker is opened with "name" 0, the push type being configured. Choosing item
        // 1 stores "1" under "voice0". After that a type 0 push plays a different source, while
        // type 1 still plays the music.
        click(a.findViewById(R.id.llNewOrderCycle));
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(0, intent.getIntExtra("name", -1));
        ListView list = Robolectric.buildActivity(VoiceSelectActivity.class, intent).setup().get().findViewById(R.id.lvVoice);
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertEquals("1", SharedUtil.getInstance().getTagSp("voice0"));
        assertEquals("other", push(0));
        assertEquals("music", push(1));
    }
}
