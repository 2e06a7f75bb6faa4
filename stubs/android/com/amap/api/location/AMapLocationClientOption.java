// Stand-in for AMap's AMapLocationClientOption: only declared by MainActivity.
package com.amap.api.location;

public class AMapLocationClientOption {
}
