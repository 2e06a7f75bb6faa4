/*
 * Hosts the logged-in merchant's main screen: three bottom tabs drive a ViewPager whose fragments
 * come from MainController. onCreate requests the camera permission, registers a receiver for the
 * "MESSAGE" broadcast, asks the server for a newer version code and starts MessageService. It then
 * sends the user to LoginActivity when no stored member can be read. initData must build the
 * controller and page listener before initView reads them, and initView must find the tab views
 * before initEvents attaches clicks. BaseApplication.isRestart decides whether finish really
 * closes the activity or only moves the task to the back.
 */
package com.bm.bmbusiness.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bm.bmbusiness.BaseActivity;
import com.bm.bmbusiness.R;
import com.bm.bmbusiness.activity.maintabs.MainController;
import com.bm.bmbusiness.activity.maintabs.MeFragment;
import com.bm.bmbusiness.adapter.CommonViewPagerAdapter;
import com.bm.bmbusiness.base.BaseApplication;
import com.bm.bmbusiness.model.Member;
import com.bm.bmbusiness.request.Member.MemberController;
import com.bm.bmbusiness.request.RequestResultListener;
import com.bm.bmbusiness.service.MessageService;
import com.bm.bmbusiness.utils.ActivityStack;
import com.bm.bmbusiness.utils.AppConfig;
import com.bm.bmbusiness.utils.AppUtils;
import com.bm.bmbusiness.utils.BCL;
import com.bm.bmbusiness.utils.CommonMethod;
import com.bm.bmbusiness.utils.GsonUtil;
import com.bm.bmbusiness.utils.JsonUtil;
import com.bm.bmbusiness.utils.PermissionUtil;
import com.bm.bmbusiness.utils.SharedUtil;
import com.bm.bmbusiness.utils.StringUtil;
import com.bm.bmbusiness.widget.DialogActionAbstract;
import com.bm.bmbusiness.widget.UpdateProgressDialog;
import com.bm.bmbusiness.widget.YesOrNODialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import okhttp3.Call;

/**
 * 主页面activity<br>
 */
@SuppressLint({"NewApi", "HandlerLeak", "InlinedApi"})
public class MainActivity extends BaseActivity {
	/** 首页 **/
	private RelativeLayout llTab1;
	// Label and icon of the first tab (page 0); changeTabState colours them green #59C6B1 when
	// selected and black otherwise.
	private TextView tvTab1;
	private ImageView ivTab1;

	// Container, label and icon of the second tab, mapped to ViewPager page 1 in OnClick and
	// changeTabState.
	private RelativeLayout llTab2;
	private TextView tvTab2;
	private ImageView ivTab2;

	/** 我 **/
	private RelativeLayout llTab3;
	// Label and icon of the third tab, page 2.
	private TextView tvTab3;
	private ImageView ivTab3;

	private ViewPager vPager;
	private MainController controller;

	public static String PROVINCE = "PROVINCE"; //省
	public static String CITY = "CITY"; //市
	public static String DISTRICT = "DISTRICT"; //区
	private IntentFilter intentFilter;
	private MessageReceive messageReceive;
	private Member member;
	// Assigned in onCreate so other code can reach the running activity statically.
	public static MainActivity instance = null;
	private Context mContext;

	//声明AMapLocationClient类对象
	public AMapLocationClient mlocationClient = null;
	//声明AMapLocationClientOption对象
	public AMapLocationClientOption mLocationOption;
	//声明定位回调监听器
	public AMapLocationListener mListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// mContext is set before initPermission and the request callbacks, which all use it.
		instance=this;
		mContext=this;
		// Cleared so finish() only moves the task back, unless initMember or the logout handler
		// sets it again.
		BaseApplication.isRestart=false;
		initPermission();
		// The receiver listens for the plain action "MESSAGE" and is unregistered in onDestroy.
		intentFilter = new IntentFilter();
		intentFilter.addAction("MESSAGE");
		messageReceive = new MessageReceive();
		registerReceiver(messageReceive, intentFilter);
       //获取版本号
		GetUpdateUser();
		Intent messageintent = new Intent(mContext,MessageService.class);
		startService(messageintent);
		// When no member is stored, initMember sets isRestart before opening login, so the
		// finish() override really closes this activity.
		initMember();
		ActivityStack.getInstance().addActivity(this);
		// initData must run before initView, because initView reads controller.getCurrentPage()
		// and initViewPager attaches pageChangeListener.
		initData();
		initView();
		initEvents();
	}

	//版本更新
	private void GetUpdateUser(){
		// Offers an update only when AndroidEdition is non-empty and its integer is greater than
		// the installed version code. For example, server "12" with installed 11 shows the dialog,
		// while "11" does nothing; Integer.parseInt throws on a non-numeric value.
		MemberController.getInstance().GetUpdateMerchant(mContext, new RequestResultListener() {
			@Override
			public void onSuccess(String Json) {
				BCL.e(Json);
				final AppConfig result = JsonUtil.parseDataObject(Json, AppConfig.class);
				if(result!=null){
					if(!StringUtil.isEmpty(result.getAndroidEdition())&&(Integer.parseInt(result.getAndroidEdition())>AppUtils.getVersionCode(mContext))){
						//调用更新
						update(result);
					}
				}
			}
			// A network failure is ignored and no update prompt appears.
			@Override
			public void onFailed() {

			}
		});

	}
	// The dialog shows the current and new version codes plus the release notes. The left button
	// exits the process; the right one downloads the APK only when a URL is given.
	private void update(final AppConfig result){
		new YesOrNODialog(mContext, "软件更新", "当前版本V " + AppUtils.getVersionCode(mContext) + "，发现新版本V " + result.getAndroidEdition() + "\n"+result.getAndroidExplain(),
				"", "立即更新", new DialogActionAbstract() {
			@Override
			public void rightAction(YesOrNODialog dialog) {
				dialog.dismiss();
				if(result.getAndroidUrl()!=null){
					// The progress dialog is created once and reused; on a repeat download its bar
					// is reset to 0.
					if(progressDialg==null){
						progressDialg=new UpdateProgressDialog(mContext);
					}else{
						progressDialg.getProgressBar().setProgress(0);
					}
					progressDialg.show();
					// Downloads to xiao2_business.apk in the root of external storage.
					OkHttpUtils.get().url(result.getAndroidUrl()).build().execute(new FileCallBack(Environment.getExternalStorageDirectory().getAbsolutePath(), "xiao2_business.apk") {
						@Override
						public void onError(Call call, Exception e, int id) {
							progressDialg.dismiss();
							MainActivity.this.showInfoWithStatus("下载失败");
							BCL.e(e);
						}
						@Override
						public void onResponse(File response, int id) {
							// The file at that same path is installed only if its package name and
							// signature set match the running app; a mismatching file is deleted.
							File downFile = new File(Environment.getExternalStorageDirectory(), "xiao2_business.apk");
							if (downFile.exists() && isSignedLikeThisApp(downFile)) {
								CommonMethod.installAPk(mContext, downFile);

							}
							else if (downFile.exists()) {
								downFile.delete();
								MainActivity.this.showInfoWithStatus("下载失败");
							}
							else {
								MainActivity.this.showInfoWithStatus("文件不存在");
							}
							// The process exits after every outcome of a finished download,
							// including handing the file to the installer.
							System.exit(0);
						}

						@SuppressLint("NewApi")
						@Override
						public void inProgress(float progress, long total, int id) {
							// progress is a fraction from 0 to 1: at 100 percent the dialog
							// closes, otherwise the bar shows the percentage, e.g. 0.374 becomes
							// 37.
							if((int)(progress*100)==100){
								progressDialg.dismiss();
							}else{
								progressDialg.setProgress((int)(progress*100));
							}
						}
					});
				}
			}

			@Override
			public void leftAction(YesOrNODialog dialog) {
				dialog.dismiss();
				System.exit(0);
			}
		}).show();
	}
	UpdateProgressDialog progressDialg;

	// Returns true only when the archive parses, declares this app's package name and carries the
	// same set of signatures as the installed package. Comparing HashSets ignores order and
	// duplicates, and any exception yields false.
	private boolean isSignedLikeThisApp(File apk) {
		try {
			PackageManager pm = getPackageManager();
			PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
			if (archive == null || archive.signatures == null || archive.signatures.length == 0
					|| !getPackageName().equals(archive.packageName)) {
				return false;
			}
			PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
			// An installed package without signatures also fails the check.
			if (installed.signatures == null || installed.signatures.length == 0) {
				return false;
			}
			return new HashSet<Signature>(Arrays.asList(installed.signatures))
					.equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
		} catch (Exception e) {
			BCL.e(e);
			return false;
		}
	}

	// Reads the member JSON stored under TAG_MEMBER. A null result and a parse exception both set
	// isRestart and open LoginActivity, so the finish override really finishes.
	private void initMember(){
		try{
			member = GsonUtil.getObject(SharedUtil.getInstance().getTagSp("TAG_MEMBER"), Member.class);
			if(member==null){
				BaseApplication.isRestart=true;
				CommonMethod.startCommonActivity(mContext, LoginActivity.class);
				this.finish();
			}
		}catch (Exception e){
			BaseApplication.isRestart=true;
			CommonMethod.startCommonActivity(mContext, LoginActivity.class);
			this.finish();
		}
	}

	// Each tab container reports clicks to this activity's OnClick; initView must have assigned
	// them first.
	protected void initEvents() {
		llTab1.setOnClickListener(this);
		llTab2.setOnClickListener(this);
		llTab3.setOnClickListener(this);
	}

	protected void initData() {
		// The controller gets the launch intent and supplies the starting page and the fragments
		// used by initViewPager.
		controller = new MainController(this);
		controller.onCreate(getIntent());
		pageChangeListener = new MyOnPageChangeListener();
	}

	protected void initView() {
		// Stores "true" under isopen only when nothing is stored yet; an existing value is left as
		// it is.
		if(StringUtil.isEmpty(SharedUtil.getInstance().getTagSp("isopen"))){
			SharedUtil.getInstance().saveJsonByTag("isopen",String.valueOf(true));
		}
		llTab3 = (RelativeLayout) findViewById(R.id.llTab3);
		tvTab3 = (TextView) findViewById(R.id.tvTab3);
		ivTab3 = (ImageView) findViewById(R.id.ivTab3);

		llTab2 = (RelativeLayout) findViewById(R.id.llTab2);
		tvTab2 = (TextView) findViewById(R.id.tvTab2);
		ivTab2 = (ImageView) findViewById(R.id.ivTab2);

		llTab1 = (RelativeLayout) findViewById(R.id.llTab1);
		tvTab1 = (TextView) findViewById(R.id.tvTab1);
		ivTab1 = (ImageView) findViewById(R.id.ivTab1);

		vPager = (ViewPager) findViewById(R.id.vPager);

		// setupView always highlights tab 1, and changeTabState then overrides that for the
		// controller's starting page.
		initViewPager();
		setupView();
		changeTabState(controller.getCurrentPage());
	}

	// 0x123 is 291, the code the permission proxy maps to the grant and denied callbacks below.
	private static final int CAMERA_REQUESTCODE=0x123;
	private void initPermission(){
		String permissions[] = {Manifest.permission.CAMERA};
		// Requests the camera only when it is not already granted; the outcome arrives through
		// onRequestPermissionsResult.
		if (!PermissionUtil.hasPermissions(mContext, permissions)) {
			MPermissions.requestPermissions(this, CAMERA_REQUESTCODE, Manifest.permission.CAMERA);
		}
	}
	// Grant callback; it accepts the result and does nothing more.
	@PermissionGrant(CAMERA_REQUESTCODE)
	public void requestCameraSuccess() {

	}
	// Keeps the tab bar in step when the user swipes between pages.
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener{

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}
		/**
		 * Re-selects the page without animation and recolours the tabs for the new position.
		 */
		@Override
		public void onPageSelected(int position) {
			//更换三个tabbar 背景色
			vPager.setCurrentItem(position,false);
			//去掉动画
			changeTabState(position);
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}
	}

	// Called on a camera denial under the same request code.
	@PermissionDenied(CAMERA_REQUESTCODE)
	public void requestCameraFailed() {
		Toast.makeText(mContext, "DENY ACCESS LOCATION!", Toast.LENGTH_SHORT).show();
	}

	// Builds the adapter from the controller's fragments, starts on its current page, then
	// attaches the listener created in initData.
	private void initViewPager() {
		vPager = (ViewPager) findViewById(R.id.vPager);
		vPager.setAdapter(new CommonViewPagerAdapter(getSupportFragmentManager(), controller.initialFragments()));
		vPager.setCurrentItem(controller.getCurrentPage());
		vPager.addOnPageChangeListener(pageChangeListener);
	}

	// Default tab look with the first tab highlighted.
	private void setupView() {
		ivTab1.setImageResource(R.drawable.sy_g);
		tvTab1.setTextColor(Color.parseColor("#59C6B1"));

		ivTab2.setImageResource(R.drawable.tx);
		tvTab2.setTextColor(Color.parseColor("#000000"));

		ivTab3.setImageResource(R.drawable.zh);
		tvTab3.setTextColor(Color.parseColor("#000000"));
	}
	private MyOnPageChangeListener pageChangeListener ;
	// Tabs map to pages 0, 1 and 2, and setCurrentItem with false switches without a swipe
	// animation.
	@Override
	public void OnClick(View v) {
		switch (v.getId()) {
			case R.id.llTab1:
				vPager.setCurrentItem(0,false);
				changeTabState(0);
				break;
			case R.id.llTab2:
				vPager.setCurrentItem(1,false);
				changeTabState(1);
				break;
			case R.id.llTab3:
				vPager.setCurrentItem(2,false);
				changeTabState(2);
				break;
			default:
				break;
		}
	}

	// Gives exactly one tab green #59C6B1 text and its _g icon, and the other two black text and
	// plain icons; positions outside 0 to 2 change nothing.
	private void changeTabState(int position) {
		switch (position) {
			case 0:
				ivTab1.setImageResource(R.drawable.sy_g);
				ivTab2.setImageResource(R.drawable.tx);
				ivTab3.setImageResource(R.drawable.zh);
				tvTab1.setTextColor(Color.parseColor("#59C6B1"));
				tvTab2.setTextColor(Color.parseColor("#000000"));
				tvTab3.setTextColor(Color.parseColor("#000000"));
				break;
			case 1:
				ivTab1.setImageResource(R.drawable.sy);
				ivTab2.setImageResource(R.drawable.tx_g);
				ivTab3.setImageResource(R.drawable.zh);
				tvTab1.setTextColor(Color.parseColor("#000000"));
				tvTab2.setTextColor(Color.parseColor("#59C6B1"));
				tvTab3.setTextColor(Color.parseColor("#000000"));
				break;
			case 2:
				ivTab1.setImageResource(R.drawable.sy);
				ivTab2.setImageResource(R.drawable.tx);
				ivTab3.setImageResource(R.drawable.zh_g);
				tvTab1.setTextColor(Color.parseColor("#000000"));
				tvTab2.setTextColor(Color.parseColor("#000000"));
				tvTab3.setTextColor(Color.parseColor("#59C6B1"));
				break;
			default:
				break;
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A back press goes to the controller's double-click-to-exit and is consumed; the HOME key
		// code is also consumed, and other keys fall through.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			controller.doubleClickToExit();
			return true;
		}else if(keyCode==KeyEvent.KEYCODE_HOME){
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops and releases the location client if one exists, and removes the receiver
		// registered in onCreate.
		stopLocation();
		unregisterReceiver(messageReceive);
	}

	/**
	 * 停止定位
	 */
	private void stopLocation() {
		// With no client, only the fields are set to null.
		mListener = null;
		if (null != mlocationClient) {
			mlocationClient.stopLocation();
			mlocationClient.onDestroy();
		}
		mlocationClient = null;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	//根据登录信息获取  每个登录用户信息是否绑定过当前手机
	private void GetBindMerchant(Member member){
		// Sends the member id, password, platform "android" and the push service device id. A
		// response whose state code fails schedules message 0 after 2000 ms, which logs the user
		// out.
		final CloudPushService pushService = PushServiceFactory.getCloudPushService();
		String appBindId = pushService.getDeviceId();
		MemberController.getInstance().GetBindMerchant(mContext,member.getId(),member.getPwd(),"android",appBindId,new RequestResultListener() {
			@Override
			public void onSuccess(String Json) {
				if(!JsonUtil.parseStateCode(Json)){//失败
					mHandler.sendEmptyMessageDelayed(0, 2000);
				}
			}
			@Override
			public void onFailed() {
			}
		});
	}
	// Message 0 opens LoginActivity, sets isRestart so finish() really finishes, then finishes
	// every activity on ActivityStack; other what values are ignored.
	private Handler mHandler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what){
				case 0:
					//跳转页面
					Intent loginIntent = new Intent(mContext, LoginActivity.class);
					startActivity(loginIntent);
					BaseApplication.isRestart=true;
					ActivityStack.getInstance().finishActivities();
					break;
			}
		}
	};
	/**
	 * 绑定广播
	 *
	 */
	public class MessageReceive extends BroadcastReceiver{ //继承BroadcastReceiver
		/**
		 * Each MESSAGE broadcast rereads the stored member, replacing the field, and binds only
		 * when a member is present.
		 */
		@Override
		public void onReceive(Context context, Intent intent) {                        //这个方法是接收到广播后执行的
			member = GsonUtil.getObject(SharedUtil.getInstance().getTagSp("TAG_MEMBER"), Member.class);
			if(member!=null){
				GetBindMerchant(member);
			}}
	}
	// Unless a return to login is under way, finishing only sends the task to the background and
	// keeps this activity alive; moveTaskToBack(false) acts only when this is the task's root.
	@Override
	public void finish() {
		if(BaseApplication.isRestart){
			super.finish();
		}else{
			moveTaskToBack(false);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every activity result is forwarded to the MeFragment instance held in its static field.
		MeFragment.instance.handleActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		// MPermissions dispatches the result through MainActivity$$PermissionProxy to the
		// annotated grant or denied method.
		MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}


}
