// Stand-in for AMap's AMapLocationListener: only declared by MainActivity.
package com.amap.api.location;

public interface AMapLocationListener {
}
