/*
 * Carries one chat message between a user and a pharmacist or the platform. Along with the message
 * it holds the sender, the message and content kind codes, the authentication keys, device
 * details, and the paging and satisfaction data. It is a plain Serializable holder in which every
 * field has a getter and setter pair. Several fields start with preset values, so a freshly built
 * object already carries them. setAuth_key is the only setter that changes its input before
 * storing it.
 */
package com.qualeza.latte.ec.bean;

import com.qualeza.latte.util.AppUtil;

import java.io.Serializable;
import java.util.List;

public class CMessageData implements Serializable {

    /**
     * 店铺id
     */

    private int company_id = 6;

    /**
     * 1：药师，2：用户
     */
    private int person_type = 2;


    /**
     * 消息发送人id
     */
    private String person_id;


    /**
     * 消息发送人名称
     */
    private String person_name;

    /**
     * 消息发送人头像
     */
    private String person_head_picture;

    /**
     * 消息内容
     */
    private Object message = "android";

    /**
     * 消息类型，1：心跳连接，2：回复返回，3：文本，4：图片，6：链接，7：结束，8：关闭连接 9：上一个对话历史，10：结束对话
     */
    private int msg_type = -1;

    /**
     * 消息内容类型，1：问题，2：回复，3：推荐药品，4：端提示，5：心跳
     */
    private int msg_content_type;

    /**
     * 消息类型，0：用户与药师的对话，1：客户通知消息，2：客户订单消息，3：商品推荐消息，4：用户与平台的对话
     */
    private int type;

    /**
     * 状态，1：代表成功，0：代表失败
     */
    private int status;


    /**
     * Starts empty, but after setAuth_key runs it holds the token with a "Bearer " prefix; for
     * example, setAuth_key("abc") makes getAuth_key() return "Bearer abc".
     */
    private String auth_key="";

    /**
     * key and history_key start as empty strings rather than null, so their getters return ""
     * until set.
     */
    private String key="";

    private String history_key = "";



    /**
     * 设备编号类型 1手机,2ios,3flj
     */
    private int sn_type;

    /**
     * 设备编号
     */
    private String sn_code;


    /**
     * Computed once when the object is built, from the app's version name; for example, version
     * name 2.1 gives "android_2.1". setDevice_type replaces the whole value.
     */
    private String device_type = "android_" + AppUtil.getAppVersionName();

    /**
     * 平台名称,1 安卓,2 ios ,3smart_flj
     */
    private int request_type = 0;
    /**
     * 消息拉取的下标
     */
    private int msg_index;

    /**
     * msg_ids is a raw List, so the element type is not enforced and callers must agree on what
     * ids they store.
     */
    public List getMsg_ids() {
        return msg_ids;
    }

    public void setMsg_ids(List msg_ids) {
        this.msg_ids = msg_ids;
    }

    /**
     * 该分页下已收到的消息id
     */
    private List msg_ids;

    /**
     * score, solve_status and customer_answer start at -1 until set, tags starts null, and version
     * starts at 2.
     */
    private int score = -1;  //满意度
    private List tags;     //标签
    private int solve_status = -1; //是否解决
    private int customer_answer = -1;  //是否能回答
    private int version = 2;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * Returns 6 until setCompany_id is called.
     */
    public int getCompany_id() {
        return company_id;
    }

    public void setCompany_id(int company_id) {
        this.company_id = company_id;
    }

    /**
     * Returns 2, the user side per the field note, until set.
     */
    public int getPerson_type() {
        return person_type;
    }

    public void setPerson_type(int person_type) {
        this.person_type = person_type;
    }

    public String getPerson_id() {
        return person_id;
    }

    public void setPerson_id(String person_id) {
        this.person_id = person_id;
    }

    public String getPerson_name() {
        return person_name;
    }

    public void setPerson_name(String person_name) {
        this.person_name = person_name;
    }

    public String getPerson_head_picture() {
        return person_head_picture;
    }

    public void setPerson_head_picture(String person_head_picture) {
        this.person_head_picture = person_head_picture;
    }

    /**
     * Returns "android" until setMessage is called; the Object type lets it hold text or any other
     * object.
     */
    public Object getMessage() {
        return message;
    }

    public void setMessage(Object message) {
        this.message = message;
    }

    /**
     * Returns -1 until setMsg_type is called, a value outside the listed message types.
     */
    public int getMsg_type() {
        return msg_type;
    }

    public void setMsg_type(int msg_type) {
        this.msg_type = msg_type;
    }

    public int getMsg_content_type() {
        return msg_content_type;
    }

    public void setMsg_content_type(int msg_content_type) {
        this.msg_content_type = msg_content_type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSn_type() {
        return sn_type;
    }

    public void setSn_type(int sn_type) {
        this.sn_type = sn_type;
    }

    public String getSn_code() {
        return sn_code;
    }

    public void setSn_code(String sn_code) {
        this.sn_code = sn_code;
    }

    public String getAuth_key() {
        return auth_key;
    }

    /**
     * Always prepends the prefix, so passing an already prefixed token yields it twice, and
     * passing null stores "Bearer null".
     */
    public void setAuth_key(String auth_key) {
        this.auth_key = "Bearer "+auth_key;
    }

    public int getMsg_index() {
        return msg_index;
    }

    public void setMsg_index(int msg_index) {
        this.msg_index = msg_index;
    }

    public String getDevice_type() {
        return device_type;
    }

    public void setDevice_type(String device_type) {
        this.device_type = device_type;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setTags(List tags) {
        this.tags = tags;
    }

    public void setSolve_status(int solve_status) {
        this.solve_status = solve_status;
    }

    public int getScore() {
        return score;
    }

    public List getTags() {
        return tags;
    }

    public int getSolve_status() {
        return solve_status;
    }

    public int getRequest_type() {
        return request_type;
    }

    public void setRequest_type(int request_type) {
        this.request_type = request_type;
    }

    public int getCustomer_answer() {
        return customer_answer;
    }

    public void setCustomer_answer(int customer_answer) {
        this.customer_answer = customer_answer;
    }

    public String getHistory_key() {
        return history_key;
    }

    public void setHistory_key(String history_key) {
        this.history_key = history_key;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
