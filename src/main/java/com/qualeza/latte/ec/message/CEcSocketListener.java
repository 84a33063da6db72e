/*
 * Listens to an OkHttp WebSocket and sends protocol messages over it. When the socket opens, it
 * stores the socket, tells the ISocketConnectListener, sends operation 2001 at once unless built
 * for the message list, and starts a repeating 1001 send. Every outgoing message is a CMessageData
 * built from the constructor's fields plus an operation code, serialized to JSON by fastjson and
 * sent on the executor's threads. Text frames, closes and failures go to the listener.
 * onCancelHeat stops all scheduled sends.
 */
package com.qualeza.latte.ec.message;

import com.alibaba.fastjson.JSON;
import com.qualeza.latte.ec.bean.CMessageData;
import com.qualeza.latte.util.log.LatteLogger;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

public class CEcSocketListener extends WebSocketListener {
    private ISocketConnectListener mListener;
    private WebSocket mSocket;
    private String userId;
    private String nickName;
    private String headPic = "";
    private String msg = "android";
    private boolean isMessageList = false;
    private String sn_code;
    private int sn_type;
    private int msgType;
    private int type;
    private String token;

    public CEcSocketListener(boolean isMessageList, String userId, String nickName, String headPic, String sn_code,
                             int sn_type, String msg, int messgeType, int type, String token,ISocketConnectListener listener) {
        this.mListener = listener;
        this.isMessageList = isMessageList;
        this.userId = userId;
        this.nickName = nickName;
        this.headPic = headPic;
        this.sn_code = sn_code;
        this.sn_type = sn_type;
        this.msg = msg;
        this.msgType = messgeType;
        this.type = type;
        this.token = token;
        // The field has no initializer, so each instance creates its own executor here. The
        // immediate, periodic and close-session sends all share it.
        if (scheduledExecutorService == null) {
            scheduledExecutorService = new ScheduledThreadPoolExecutor(100);
        }

    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        super.onOpen(webSocket, response);
        mSocket = webSocket;
        mListener.onOpen(isMessageList, response);
        //Connect完成后马上开始请求数据
        ConnectRunnable message = new ConnectRunnable(2001);
        if (!isMessageList) {
            scheduledExecutorService.schedule(message, 0, TimeUnit.SECONDS);
        }
        //15秒后开始每隔5秒定时发送 1001 消息
        if (!(scheduledExecutorService.isShutdown())) {
            // With a fixed delay, each 5 s gap runs from the end of one send to the start of the
            // next. The sends continue until onCancelHeat shuts the executor down.
            scheduledExecutorService.scheduleWithFixedDelay(new ConnectRunnable(1001), 15, 5, TimeUnit.SECONDS);
        }
    }


    @Override
    public void onMessage(WebSocket webSocket, String text) {
        super.onMessage(webSocket, text);
        LatteLogger.d("onMessage: " + "text:" + text);
        // Only text frames reach the listener; binary frames are just logged.
        mListener.onReceiveMessage(text);
    }

    @Override
    public void onMessage(WebSocket webSocket, ByteString bytes) {
        super.onMessage(webSocket, bytes);
        LatteLogger.d("onMessage: " + "bytes" + bytes.toString());

    }

    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
        super.onClosing(webSocket, code, reason);
        LatteLogger.d("onClosing: " + reason);

    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        super.onClosed(webSocket, code, reason);
        LatteLogger.d("onClosed: " + reason);
        // The listener is told about a close only once the socket has closed, not while it is
        // closing.
        mListener.onClose(code, reason);
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        super.onFailure(webSocket, t, response);
        LatteLogger.d("onFailure: " + t.getMessage());
        t.printStackTrace();
        mListener.onFailure(response, t);
    }

    public void onCloseSession() {
        // Sends operation 24 once, and only after onOpen has stored a socket and while the
        // executor is still running.
        if (mSocket != null && scheduledExecutorService != null) {
            ConnectRunnable message = new ConnectRunnable(24);
            if (!scheduledExecutorService.isShutdown()) {
                scheduledExecutorService.execute(message);
            }
        }
    }

    public void onCancelHeat() {
        if (scheduledExecutorService != null) {
            if (!scheduledExecutorService.isShutdown()) {
                // shutdownNow cancels the periodic 1001 task and any queued sends. The executor
                // cannot restart, so any later onCloseSession call sends nothing.
                scheduledExecutorService.shutdownNow();
            }
        }
    }

    ScheduledExecutorService scheduledExecutorService;

    class ConnectRunnable implements Runnable {
        private int operation;

        public ConnectRunnable(int operation) {
            this.operation = operation;
        }

        @Override
        public void run() {
            CMessageData mCMessageData = new CMessageData();
            mCMessageData.setPerson_id(userId);
            mCMessageData.setPerson_name(nickName);
            mCMessageData.setPerson_head_picture(headPic);
            mCMessageData.setMsg_type(operation);
            mCMessageData.setMsg_content_type(1);
            mCMessageData.setMessage(msg);
            mCMessageData.setSn_code(sn_code);
            mCMessageData.setSn_type(sn_type);
            mCMessageData.setType(type);
            mCMessageData.setAuth_key(token);
            String message = JSON.toJSONString(mCMessageData);
            // send returns false when OkHttp cannot queue the message, for example after the
            // socket has closed or failed. That case is reported to the listener as a reconnect
            // request.
            if (!mSocket.send(message)) {
                mListener.onReConnect();
            }
            LatteLogger.d("operation:" + operation);
        }
    }

}
