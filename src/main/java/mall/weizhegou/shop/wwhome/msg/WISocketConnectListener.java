/*
 * Each socket event maps to one method: open with its response, incoming text, failure with its
 * cause, a reconnect, and close with its code and reason.
 */
package mall.weizhegou.shop.wwhome.msg;

import okhttp3.Response;

/**
 * What WwSocketListener reports to its screen.
 */
public interface WISocketConnectListener {
    void onOpen(boolean isConnect, Response response);

    void onReceiveMessage(String data);

    void onFailure(Response response, Throwable t);

    void onReConnect();

    void onClose(int code, String reason);
}
