/*
 * Stand-in for JShare's QZone platform (cn.jiguang.share.qqmodel.QZone): only its Name, which the app
 * matches against JShareInterface.getPlatformList().
 */
package cn.jiguang.share.qqmodel;

public class QZone {
    public static final String Name = "QZone";
}
