/*
 * Single-method callback that receives a response as a String.
 */
package com.qualeza.latte.net.callback;

public interface ISuccess {
    void onSuccess(String response);
}
