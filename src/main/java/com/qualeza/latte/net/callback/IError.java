/*
 * Error callback whose JSON-response variant defaults to doing nothing, so implementers need only
 * supply onError(code, msg).
 */
package com.qualeza.latte.net.callback;

import com.alibaba.fastjson.JSONObject;

public interface IError {
    void onError(int code, String msg);

    /**
     * 以完整的接口返回数据回调错误，默认不处理
     * @param response
     */
    default void onError(JSONObject response) {

    };
}
