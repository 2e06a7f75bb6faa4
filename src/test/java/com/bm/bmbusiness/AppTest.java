package com.bm.bmbusiness;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.bm.bmbusiness.base.URLConfig;
import com.bm.bmbusiness.model.Member;
import com.bm.bmbusiness.model.SendMessage;
import com.bm.bmbusiness.request.Member.MemberController;
import com.bm.bmbusiness.request.RequestResultListener;
import com.bm.bmbusiness.utils.JsonUtil;
import com.bm.bmbusiness.utils.SharedUtil;
import com.bm.stubserver.StubServer;
import com.google.gson.Gson;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Starts the server stand-in for each test and points the app at it; waits by idling the main looper. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start();
        // Each test gets a fresh server and points the app's base address at it.
        URLConfig.BASEADDRESS = server.baseUrl();
    }

    /** Screens whose 120 s SMS countdown was started; their timers would tick into the next test. */
    private final java.util.List<Activity> counting = new ArrayList<>();

    @After
    public void stopServer() {
        // Each activity in the list must have a cancelTimer method, or this reflective call
        // throws.
        for (Activity activity : counting) ReflectionHelpers.callInstanceMethod(activity, "cancelTimer");
        settle(); // replies still on their way land in this test, not in the next one's set-up
        server.stop();
    }

    /** Idles the main looper until the condition holds (replies arrive from okhttp's threads). */
    protected void waitFor(Callable<Boolean> condition) {
        // Polls every 20 ms for up to 10 s. A condition that throws fails the test at once.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // A null result counts as not met.
                if (Boolean.TRUE.equals(condition.call())) return;
                Thread.sleep(20);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not met in time");
    }

    /** Lets pending replies arrive for a while. */
    protected void settle() {
        // About half a second of idling with no condition.
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Clicks a view through the app's listener, past NoDoubleClickUtil's double-click window. */
    protected void click(View view) {
        try {
            // Every click costs at least 510 ms of wall time.
            Thread.sleep(510);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the latest message dialog (the HUD). */
    protected String hud() {
        // This is the most recently shown dialog, which may already be dismissed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? null : texts(dialog.getWindow().getDecorView());
    }

    protected String waitForHud(final String part) {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                String text = hud();
                return text != null && text.contains(part);
            }
        });
        return hud();
    }

    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        // Unlike printTexts, empty and invisible TextViews are included, empty ones as blank
        // lines.
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    /** Asks for an SMS code, registers a merchant with it and logs in through MemberController, storing the member as LoginActivity does. */
    protected Member signIn(final String tel, final String pwd) {
        final String[] reply = new String[1];
        // The code is read from the server's SMS reply, so the server must return it in data.
        String code = JsonUtil.parseDataObject(replyTo(l -> MemberController.getInstance().SendMessage(RuntimeEnvironment.getApplication(), tel, l)), SendMessage.class).getCode();
        MemberController.getInstance().Register(RuntimeEnvironment.getApplication(), tel, pwd, code, "android", deviceId(), listener(reply));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return reply[0] != null;
            }
        });
        // Cleared so the next wait sees the login reply, not the register reply.
        reply[0] = null;
        MemberController.getInstance().Login(RuntimeEnvironment.getApplication(), tel, pwd, "android", deviceId(), listener(reply));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return reply[0] != null;
            }
        });
        Member member = JsonUtil.parseDataObject(reply[0], Member.class);
        // This is the same key the tests later read to check a stored login.
        SharedUtil.getInstance().saveJsonByTag("TAG_MEMBER", new Gson().toJson(member));
        return member;
    }

    /** The next activity the app started (permission requests skipped), or null. */
    protected static Intent nextStarted() {
        Intent intent;
        // Intents without a component are skipped. Each call consumes one intent from the queue.
        do intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (intent != null && intent.getComponent() == null);
        return intent;
    }

    /** Waits until the app starts an activity and returns that intent. */
    protected Intent waitForStart() {
        final Intent[] started = new Intent[1];
        // The found intent is kept through the assignment, because a second nextStarted call would
        // return the one after it.
        waitFor(() -> (started[0] = nextStarted()) != null);
        return started[0];
    }

    /** The latest PopupWindow shown. */
    protected static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Taps the photo control, chooses 相册 in the select dialog and answers the picker with a small real JPEG. */
    protected void pick(Activity activity, View opener) throws Exception {
        // External storage must report mounted before the picker is opened.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        click(opener);
        ViewGroup root = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ((ListView) root.getChildAt(0)).performItemClick(null, 1, 1);
        // This assumes the next started activity is the picker.
        Intent asked = nextStarted();
        File file = File.createTempFile("pick", ".jpg");
        file.deleteOnExit();
        // A real 64x48 JPEG, so code that decodes the picked file gets an actual image.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", file);
        ImageItem item = new ImageItem();
        item.path = file.getPath();
        shadowOf(activity).receiveResult(asked, ImagePicker.RESULT_CODE_ITEMS,
                new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, new ArrayList<>(Collections.singletonList(item))));
    }

    /** Taps tvGetCode, confirms the ConfirmPopupWindow and returns the SMS code the screen received (field VerCode). */
    protected String smsCode(final Activity activity) {
        // The activity is registered before the tap so stopServer cancels its countdown even if
        // the test fails.
        counting.add(activity);
        click(activity.findViewById(R.id.tvGetCode));
        popup().getContentView().findViewById(R.id.tvConfirm).performClick();
        // VerCode stays null until the SMS reply arrives.
        waitFor(() -> ReflectionHelpers.getField(activity, "VerCode") != null);
        return ReflectionHelpers.getField(activity, "VerCode");
    }

    /** Sends a request through a controller (given the listener) and idles until its reply ("failed" on failure). */
    protected String replyTo(java.util.function.Consumer<RequestResultListener> request) {
        final String[] reply = new String[1];
        request.accept(listener(reply));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return reply[0] != null;
            }
        });
        return reply[0];
    }

    protected static String deviceId() {
        return PushServiceFactory.getCloudPushService().getDeviceId();
    }

    protected static RequestResultListener listener(final String[] reply) {
        return new RequestResultListener() {
            public void onFailed() {
                // A non-null marker, so waits end on failure too.
                reply[0] = "failed";
            }

            public void onSuccess(String json) {
                reply[0] = json;
            }
        };
    }
}
