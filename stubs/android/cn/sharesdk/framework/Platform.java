// Stand-in for ShareSDK's Platform: no platform client here, so showUser fails unless ShareSDK.signInForTest signed a user in.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class Platform {
    public static final int ACTION_USER_INFOR = 1;

    private final PlatformDb db;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private PlatformActionListener listener;

    Platform(String name) {
        db = new PlatformDb(name);
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void SSOSetting(boolean sso) {
    }

    public void showUser(String account) {
        final PlatformActionListener l = listener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (isAuthValid()) {
                    HashMap<String, Object> user = new HashMap<String, Object>();
                    user.put("userId", db.userId);
                    user.put("userName", db.userName);
                    user.put("userIcon", db.userIcon);
                    user.put("userGender", db.userGender);
                    l.onComplete(Platform.this, ACTION_USER_INFOR, user);
                } else {
                    l.onError(Platform.this, ACTION_USER_INFOR, new IllegalStateException(db.getPlatformNname() + " client not installed"));
                }
            }
        });
    }

    public boolean isAuthValid() {
        return db.userId != null;
    }

    /**
     * removeCookie is ignored in this stub, which only clears the stored user; ShareSDK's
     * removeAccount(true) also removes the platform's web cookies.
     */
    public void removeAccount(boolean removeCookie) {
        db.userId = db.userName = db.userIcon = db.userGender = null;
    }

    public PlatformDb getDb() {
        return db;
    }
}
