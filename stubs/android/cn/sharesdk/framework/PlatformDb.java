// Stand-in for ShareSDK's PlatformDb: the signed-in user of one platform (all null while nobody is signed in).
package cn.sharesdk.framework;

public class PlatformDb {
    private final String platformName;
    String userId, userName, userIcon, userGender;

    PlatformDb(String platformName) {
        this.platformName = platformName;
    }

    public String getPlatformNname() {
        return platformName;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getUserGender() {
        return userGender;
    }
}
