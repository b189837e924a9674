package com.talnonia.service.utils.shareUtils;

/**
 * 分享面板点击回调, platform为平台名
 */
public interface ShareBoardlistener {
    void onclick(SnsPlatform snsPlatform, String platform);
}
