/*
 * Carries out the main screen's delegated behaviour. onCreate reads the starting tab from the
 * intent and registers the activity in ActivityStack, doubleClickToExit handles back presses, and
 * initialFragments builds the tab fragments.
 */
package com.bm.bmbusiness.activity.maintabs;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.bm.bmbusiness.activity.MainActivity;
import com.bm.bmbusiness.base.BaseApplication;
import com.bm.bmbusiness.utils.ActivityStack;

import java.lang.reflect.Member;
import java.util.ArrayList;

public class MainController implements MainActivityActionInterface {
	private MainActivity activity;
	/**
	 * Time of the last back press that showed the hint; the starting value of 0 means the first
	 * press always shows it.
	 */
	private long exitTime = 0;
	private int currentPage = 0;
	private Member member;

	public MainController(MainActivity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public void onCreate(Intent intent) {
		// Defaults to index 0, the first tab, when the intent has no currentPage extra.
		currentPage = intent.getIntExtra("currentPage", 0);
		ActivityStack.getInstance().addActivity(activity);
		BaseApplication.isRestart=false;
		activity.setEnableGesture(false);
	}

	@Override
	public void onResume() {

	}

	@Override
	public void onDestroy() {
		activity = null;
		member = null;
		System.gc();
	}

	@Override
	public boolean doubleClickToExit() {
		// Example: a first press at 10,000 ms shows the hint and records that time. A second press
		// at 11,500 ms is 1,500 ms later and exits. A gap of exactly 2,000 ms also exits, because
		// the comparison is strict.
		if ((System.currentTimeMillis() - exitTime) > 2000) {
			Toast.makeText(activity, "再按一次退出", Toast.LENGTH_SHORT).show();
			exitTime = System.currentTimeMillis();
		} else {
			activity.moveTaskToBack(false);
			System.exit(0);
			return true;
		}
		return false;
	}

	@Override
	public ArrayList<Fragment> initialFragments() {
		// Each call builds new instances, in the order home, recharge, me.
		ArrayList<Fragment> fragmentList = new ArrayList<Fragment>();
		HomeFragment fisrst = new HomeFragment();
		RechargeFragment second = new RechargeFragment();
		MeFragment third = new MeFragment();
		fragmentList.add(fisrst);
		fragmentList.add(second);
		fragmentList.add(third);
		return fragmentList;
	}

	public int getCurrentPage() {
		return currentPage;
	}

}
