/*
 * Stand-in for JShare's WechatFavorite platform (cn.jiguang.share.wechat.WechatFavorite): only its Name, which the app
 * matches against JShareInterface.getPlatformList().
 */
package cn.jiguang.share.wechat;

public class WechatFavorite {
    public static final String Name = "WechatFavorite";
}
