/*
 * Passes the agreement's JSON object unchanged to SignUpAuthClickSpan, whose click and styling
 * behaviour it keeps as is.
 */
package com.qualeza.latte.ec.sign;

import com.alibaba.fastjson.JSONObject;

/**
 * The agreement span of the phone-bind page; it behaves as SignUpAuthClickSpan.
 */
public class SignUpAuthClickSpanV extends SignUpAuthClickSpan {

    public SignUpAuthClickSpanV(JSONObject object) {
        super(object);
    }
}
