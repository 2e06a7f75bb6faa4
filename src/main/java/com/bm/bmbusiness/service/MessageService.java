/*
 * Started-only service: onBind returns null, so binding is not offered. Every start command
 * broadcasts first and may then play a sound. START_STICKY asks the system to recreate the service
 * after it is killed; such a restart brings a null intent, so only the broadcast happens.
 */
package com.bm.bmbusiness.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.bm.bmbusiness.activity.home.VoiceSelectActivity;
import com.bm.bmbusiness.utils.SharedUtil;
import com.bm.bmbusiness.utils.StringUtil;

/**
 * 消息服务：每次启动广播 "MESSAGE"（MainActivity 据此重新检查设备绑定）；
 * 推送来的消息（extra "type"：0 新订单，1 催单）在通知开启时播放该类选定的提示音
 */
public class MessageService extends Service {
    public static final String EXTRA_TYPE = "type";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        sendBroadcast(new Intent("MESSAGE"));
        if (intent != null && intent.hasExtra(EXTRA_TYPE)) {
            String isopen = SharedUtil.getInstance().getTagSp("isopen");
            // An unset isopen reads as "" and counts as on. Otherwise only text that parseBoolean
            // accepts as true (case ignored) keeps it on, so "false" or any other text silences
            // it.
            if (StringUtil.isEmpty(isopen) || Boolean.parseBoolean(isopen)) {
                // hasExtra was checked above, so the default 0 applies only when the extra is not
                // an int.
                int type = intent.getIntExtra(EXTRA_TYPE, 0);
                VoiceSelectActivity.play(this, VoiceSelectActivity.getVoice(type));
            }
        }
        return START_STICKY;
    }
}
