/*
 * Stand-in for JShare's QQ platform (cn.jiguang.share.qqmodel.QQ): only its Name, which the app
 * matches against JShareInterface.getPlatformList().
 */
package cn.jiguang.share.qqmodel;

public class QQ {
    public static final String Name = "QQ";
}
