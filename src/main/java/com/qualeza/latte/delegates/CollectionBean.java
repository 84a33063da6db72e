/*
 * Holds one statistic record whose values are all set by the constructor; no setter exists, so a
 * record keeps the values it was built with.
 */
package com.qualeza.latte.delegates;

/**
 * One statistic record kept by a screen: where (key), what was done (function), its details and
 * when it ended, for the signed-in user.
 */
public class CollectionBean {
    private String key;
    private String function;
    /**
     * Typed as Object, so a reader of getMsg must know or check the runtime type the record was
     * built with.
     */
    private Object msg;
    private long endtime;
    private int userid;

    public CollectionBean(String key, String function, Object msg, long endtime, int userid) {
        this.key = key;
        this.function = function;
        this.msg = msg;
        this.endtime = endtime;
        this.userid = userid;
    }

    public String getKey() {
        return key;
    }

    public String getFunction() {
        return function;
    }

    public Object getMsg() {
        return msg;
    }

    public long getEndtime() {
        return endtime;
    }

    public int getUserid() {
        return userid;
    }
}
