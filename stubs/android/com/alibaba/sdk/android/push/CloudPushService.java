// Stand-in for Aliyun push's CloudPushService: the device id and the push channel switches the app calls.
package com.alibaba.sdk.android.push;

public interface CloudPushService {
    String getDeviceId();

    void turnOnPushChannel(CommonCallback callback);

    void turnOffPushChannel(CommonCallback callback);

    void unbindAccount(CommonCallback callback);
}
