package com.talnonia.service.http;

/**
 * 功能介绍：下载接口
 */

public interface DownloadListener
{
    //下载开始
    void onStart(long totalLength);

    //下载进度（主线程运行）
    void onProgress(long progress);

    //下载过程中出现异常
    void onException(String exceptionMessage);

    //下载错误
    void onError(int code, String message);

    //下载完成
    void onFinished(String path);
}
