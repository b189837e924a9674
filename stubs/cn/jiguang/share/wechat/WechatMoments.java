/*
 * Stand-in for JShare's WechatMoments platform (cn.jiguang.share.wechat.WechatMoments): only its Name, which the app
 * matches against JShareInterface.getPlatformList().
 */
package cn.jiguang.share.wechat;

public class WechatMoments {
    public static final String Name = "WechatMoments";
}
