/*
 * Connects to a WebSocket server using the RFC 6455 draft and logs each lifecycle event, leaving
 * message handling to subclasses. Java-WebSocket calls these callbacks on its own connection
 * thread, so any UI work must be posted to the main thread.
 */
package com.talnonia.service.utils;

import android.util.Log;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;

/**
 * WebSocket客户端, 使用者覆盖onMessage/onError处理消息
 */
public class JWebSocketClient extends WebSocketClient {

    private static final String TAG = "JWebSocketClient";

    public JWebSocketClient(URI serverUri) {
        super(serverUri, new Draft_6455());
    }

    @Override
    public void onOpen(ServerHandshake handshakedata) {
        Log.e(TAG, "onOpen()");
    }

    @Override
    public void onMessage(String message) {
        // Logs only that a message arrived, not its content; override this to process it.
        Log.e(TAG, "onMessage()");
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        Log.e(TAG, "onClose() code=" + code + " reason=" + reason);
    }

    @Override
    public void onError(Exception ex) {
        Log.e(TAG, "onError()", ex);
    }
}
