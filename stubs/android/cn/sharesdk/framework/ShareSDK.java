// Stand-in for ShareSDK: one Platform per name; signInForTest is the test-only way to have a signed-in platform user.
package cn.sharesdk.framework;

import java.util.HashMap;

public class ShareSDK {
    private static final HashMap<String, Platform> platforms = new HashMap<String, Platform>();

    public static Platform getPlatform(String name) {
        Platform platform = platforms.get(name);
        if (platform == null) {
            platform = new Platform(name);
            platforms.put(name, platform);
        }
        return platform;
    }

    public static void signInForTest(String platformName, String userId, String userName, String userIcon, String userGender) {
        PlatformDb db = getPlatform(platformName).getDb();
        db.userId = userId;
        db.userName = userName;
        db.userIcon = userIcon;
        db.userGender = userGender;
    }
}
