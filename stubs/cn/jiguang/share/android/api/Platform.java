/*
 * Stand-in for JShare's platform (cn.jiguang.share.android.api.Platform): names the platform a
 * result is for, and holds the share type and action constants the app uses.
 */
package cn.jiguang.share.android.api;

public class Platform {
    public static final int SHARE_WEBPAGE = 3;
    public static final int ACTION_SHARE = 9;

    private final String name;

    public Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
