package com.talnonia.service.utils.shareUtils;

/**
 * 分享面板上的一个平台
 */
public class SnsPlatform {

    /**
     * 显示文字的字符串资源名(或直接显示的文字)
     */
    public String mKeyword;
    /**
     * 平台名, 点击时交给ShareBoardlistener
     */
    public String mShowWord;
    /**
     * 图标的drawable资源名
     */
    public String mIcon;
    public String mGrayIcon;
    public int mIndex;
}
