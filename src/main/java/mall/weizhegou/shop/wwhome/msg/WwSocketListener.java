/*
 * Bridges an OkHttp WebSocket to a WISocketConnectListener and keeps the connection alive with
 * periodic JSON frames built from a PersonMsg. onOpen stores the socket, notifies the listener,
 * sends one frame with operation 20000 at once, and starts a repeating frame with operation 10001.
 * Text frames, close and failure events are passed on to the listener; binary frames are only
 * logged. Both kinds of frame go through ConnectRunnable on the shared scheduled executor, and
 * onCancelHeat shuts that executor down, which ends the repeating frames.
 */
package mall.weizhegou.shop.wwhome.msg;

import com.alibaba.fastjson.JSON;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.log.LatteLogger;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

/**
 * Desc: 工具类  socket长连接
 */
public class WwSocketListener extends WebSocketListener {

    /**
     * Set in onOpen before any ConnectRunnable is scheduled, because each run sends through it.
     */
    private WebSocket mSocket;
    /**
     * Sent as device_type in every keep-alive frame.
     */
    private String deceive_type = "android";
    /**
     * While false, onOpen sends an immediate frame with operation 20000; nothing in this class
     * sets it to true.
     */
    private boolean isMessageList = false;
    private PersonMsg personMsg;

    private WISocketConnectListener mListener;


    public WwSocketListener(PersonMsg ps, WISocketConnectListener listener) {
        this.personMsg = ps;
        this.mListener = listener;
        // One executor per listener, with a core pool size of 100; onOpen schedules on it and
        // onCancelHeat shuts it down.
        scheduledExecutorService = new ScheduledThreadPoolExecutor(100);
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        super.onOpen(webSocket, response);
        mSocket = webSocket;

        mListener.onOpen(false, response);
        Runnable myrunnable = new ConnectRunnable(20000);
        if (!isMessageList) {
            scheduledExecutorService.schedule(myrunnable, 0, TimeUnit.SECONDS); // 0表示延时0秒，也就是立即执行
        }
        // Fixed delay: the first 10001 frame goes out after 15 seconds, and each later one 5
        // seconds after the previous run ends; this is skipped once onCancelHeat has shut the pool
        // down.
        if (!scheduledExecutorService.isShutdown())
            scheduledExecutorService.scheduleWithFixedDelay(new ConnectRunnable(10001), 15, 5, TimeUnit.SECONDS);
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        super.onMessage(webSocket, text);
        LatteLogger.d("onMessage: text:" + text);
        // The raw text is handed on unparsed.
        mListener.onReceiveMessage(text);
    }


    @Override
    public void onMessage(WebSocket webSocket, ByteString bytes) {
        super.onMessage(webSocket, bytes);
        LatteLogger.d("onMessage: bytes" + bytes.toString());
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
        // Closure is reported to the listener only here, after the close handshake, not in
        // onClosing.
        mListener.onClose(code, reason);
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        super.onFailure(webSocket, t, response);
        LatteLogger.d("onFailure: " + t.toString());
        // OkHttp passes a null response when the failure happened before any response arrived.
        mListener.onFailure(response, t);
    }

    ScheduledExecutorService scheduledExecutorService;

    /**
     * shutdownNow drops the pending repeating frame and interrupts a running one; a shut-down
     * executor cannot be restarted.
     */
    public void onCancelHeat() {
        if (scheduledExecutorService != null && !scheduledExecutorService.isShutdown()) {
            scheduledExecutorService.shutdownNow();
        }
    }


    /**
     * Builds one keep-alive frame from personMsg and sends it; the constructor argument becomes
     * msg_type, 20000 for the first frame and 10001 for the repeating ones.
     */
    class ConnectRunnable implements Runnable {

        private int operation;

        public ConnectRunnable(int operation) {
            this.operation = operation;
        }

        @Override
        public void run() {

            // With no personMsg nothing is sent and onReConnect is never triggered.
            if (EmptyUtils.isNotEmpty(personMsg)) {
                Wmessage wmessage = new Wmessage();
                wmessage.setAuth_key(personMsg.auth_key);
                wmessage.setPerson_name(personMsg.person_name);
                wmessage.setPerson_head_picture(personMsg.person_head_picture);
                wmessage.setPerson_id(personMsg.person_id);
                wmessage.setDevice_type(deceive_type);
                wmessage.setMsg_type(operation);
                wmessage.setMessage("w_pong");
                String message = JSON.toJSONString(wmessage);

                // OkHttp returns false when the frame could not be queued, for example because the
                // socket is closing or closed; the listener is then asked to reconnect, and the
                // frame is still logged.
                boolean bl = mSocket.send(message);
                if (!bl) {
                    mListener.onReConnect();
                }
                LatteLogger.d("operation:" + operation + "----message:" + message);
            }
        }
    }

}
