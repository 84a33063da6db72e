/*
 * Callbacks run one way, from the socket listener to the screen; onOpen's flag separates a list
 * socket from a chat, and onReConnect asks the screen to open a new connection.
 */
package com.qualeza.latte.ec.message;

import okhttp3.Response;

/**
 * What CEcSocketListener reports of the service chat's socket to its screen: the socket opened
 * (a message-list socket or a chat), a frame arrived, it closed or failed, or a frame could not be
 * sent (the screen connects again).
 */
public interface ISocketConnectListener {

    void onOpen(boolean isMessageList, Response response);

    void onReceiveMessage(String text);

    void onClose(int code, String reason);

    void onFailure(Response response, Throwable t);

    void onReConnect();
}
