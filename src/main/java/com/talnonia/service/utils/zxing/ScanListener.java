package com.talnonia.service.utils.zxing;

import android.os.Bundle;

import com.google.zxing.Result;

/**
 * 扫码结果回调
 */
public interface ScanListener {
    /**
     * @param rawResult 识别结果, getText()为码的内容
     * @param bundle    附加信息
     */
    void scanResult(Result rawResult, Bundle bundle);

    void scanError(Exception e);
}
