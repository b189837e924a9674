/*
 * Stand-in for JShare's Wechat platform (cn.jiguang.share.wechat.Wechat): only its Name, which the app
 * matches against JShareInterface.getPlatformList().
 */
package cn.jiguang.share.wechat;

public class Wechat {
    public static final String Name = "Wechat";
}
