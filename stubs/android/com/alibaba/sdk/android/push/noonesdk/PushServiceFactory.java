// Stand-in for Aliyun push's PushServiceFactory: a local CloudPushService; device id a UUID kept per install, channel state in its preferences.
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

import java.util.UUID;

public class PushServiceFactory {
    private static Context appContext;
    private static CloudPushService service;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static CloudPushService getCloudPushService() {
        if (service == null) service = new LocalPushService();
        return service;
    }

    private static class LocalPushService implements CloudPushService {
        private final Handler handler = new Handler(Looper.getMainLooper());

        private SharedPreferences prefs() {
            return appContext.getSharedPreferences("alipush_standin", Context.MODE_PRIVATE);
        }

        @Override
        public String getDeviceId() {
            String id = prefs().getString("deviceId", null);
            if (id == null) {
                id = UUID.randomUUID().toString().replace("-", "");
                prefs().edit().putString("deviceId", id).apply();
            }
            return id;
        }

        @Override
        public void turnOnPushChannel(CommonCallback callback) {
            prefs().edit().putBoolean("channelOn", true).apply();
            answer(callback);
        }

        @Override
        public void turnOffPushChannel(CommonCallback callback) {
            prefs().edit().putBoolean("channelOn", false).apply();
            answer(callback);
        }

        @Override
        public void unbindAccount(CommonCallback callback) {
            // Nothing is unbound in this stub; it just answers success with the device id, whereas
            // Aliyun's push service removes the account bound to the device.
            answer(callback);
        }

        private void answer(final CommonCallback callback) {
            final String deviceId = getDeviceId();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(deviceId);
                }
            });
        }
    }
}
