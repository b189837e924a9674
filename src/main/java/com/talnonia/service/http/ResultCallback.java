/*
 * Receives the response body text from HttpUtil on success, or a bare failure signal.
 */
package com.talnonia.service.http;

public interface ResultCallback
{
    //成功回调
    void onSuccess(String response);

    //失败回调
    void onFailed();

}
