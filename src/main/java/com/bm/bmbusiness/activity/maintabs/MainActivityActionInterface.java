/*
 * Lifecycle hooks, back-press exit handling and tab fragment creation that the main screen
 * delegates to an implementing controller.
 */
package com.bm.bmbusiness.activity.maintabs;

import android.content.Intent;
import android.support.v4.app.Fragment;

import java.util.ArrayList;

public interface MainActivityActionInterface {
	public void onCreate(Intent intent);
	public void onResume();
	public void onDestroy();
	/** 双击返回退出应用 */
	public boolean doubleClickToExit();
	/**控制器相关**/
	public ArrayList<Fragment> initialFragments();

}
