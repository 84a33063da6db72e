// Stand-in for the one-tap login SDK's GYResponse: result code (30000 = success), message and user id.
package com.g.gysdk;

public class GYResponse {
    public static final int CODE_SUCCESS = 30000;

    private final int code;
    private final String msg;
    private final String gyuid;

    public GYResponse(int code, String msg, String gyuid) {
        this.code = code;
        this.msg = msg;
        this.gyuid = gyuid;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getGyuid() {
        return gyuid;
    }

    public boolean isSuccess() {
        return code == CODE_SUCCESS;
    }

    @Override
    public String toString() {
        return "GYResponse{code=" + code + ", msg='" + msg + "', gyuid='" + gyuid + "'}";
    }
}
