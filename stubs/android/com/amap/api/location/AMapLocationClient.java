// Stand-in for AMap's AMapLocationClient: MainActivity only declares and stops it; no location service here.
package com.amap.api.location;

public class AMapLocationClient {
    public void stopLocation() {
    }

    public void onDestroy() {
    }
}
