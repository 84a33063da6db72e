/*
 * Holds four public string constants used as identifiers: a schema, two app ids and an agent id.
 */
package com.qualeza.latte.ec.config.util;

public class WxQyUtil {

    public static final String SCHEMA = "YOUR_WXQY_SCHEMA";
    public static final String APPID = "YOUR_WXQY_APPID";
    public static final String AGENTID = "YOUR_WXQY_AGENTID";
    public static final String HJS_APPID = "YOUR_HJS_APPID";




}
