/*
 * Plain public-field bean for a point's payload; fields stay null until set, and subclasses add
 * typed fields.
 */
package com.qualeza.latte.ec.statistic.bean;

/**
 * Payload of a statistics point; unset fields are left out of the JSON.
 */
public class Data {
    public String id;
    public String type;
    public String part;
    public String banner;
    public String goto_url;
    public String keyword;
    public String category_id;
    public String ids;
}
