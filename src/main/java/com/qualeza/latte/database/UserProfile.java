/*
 * Holds one user's profile as a greenDAO row keyed by userId. It has identity and contact fields,
 * the access token, and a set of int flags and codes whose meaning is not defined here. It is pure
 * state: constructors and setters only store values. Every getter returns exactly what was stored,
 * with Strings null and ints 0 when never set.
 */
package com.qualeza.latte.database;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * greenDAO entity, table "USER_PROFILE".
 */
@Entity
public class UserProfile {
    /**
     * A primitive long key cannot be null, so the database cannot assign it. The caller must set
     * the real user id, and a second insert with the same id collides with the first row.
     */
    @Id
    private long userId;
    private String name;
    private String avatar;
    private String gender;
    private String address;
    /**
     * Stored and returned as given; nothing in this class checks or expires it.
     */
    private String accessToken;
    private String phone;
    private String code;
    /**
     * loginNum, type, status, repaiType, isNew, shareStyle and member_credit_open are bare ints. 0
     * is both the default of an unset field and a value a caller may store, so the two cannot be
     * told apart.
     */
    private int loginNum;
    private int type;
    private String typeName;
    /**
     * An int, while userId is a long, so a value above 2147483647 cannot be kept here.
     */
    private int generalize_id;
    private String wechat;
    private String highName;
    private int status;
    private int repaiType;
    private int isNew;
    private int shareStyle;
    private int member_credit_open;

    /**
     * Sets all nineteen fields in declaration order. Neighbours often share a type, such as the
     * seven Strings from name to code. Swapping two of them still compiles and silently stores
     * values in the wrong columns.
     */
    public UserProfile(long userId, String name, String avatar, String gender, String address, String accessToken, String phone, String code, int loginNum, int type, String typeName, int generalize_id, String wechat, String highName, int status, int repaiType, int isNew, int shareStyle, int member_credit_open) {
        this.userId = userId;
        this.name = name;
        this.avatar = avatar;
        this.gender = gender;
        this.address = address;
        this.accessToken = accessToken;
        this.phone = phone;
        this.code = code;
        this.loginNum = loginNum;
        this.type = type;
        this.typeName = typeName;
        this.generalize_id = generalize_id;
        this.wechat = wechat;
        this.highName = highName;
        this.status = status;
        this.repaiType = repaiType;
        this.isNew = isNew;
        this.shareStyle = shareStyle;
        this.member_credit_open = member_credit_open;
    }

    /**
     * For building a profile field by field; the key stays 0 until setUserId is called.
     */
    public UserProfile() {
    }

    public long getUserId() {
        return this.userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getGender() {
        return this.gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getAddress() {
        return this.address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAccessToken() {
        return this.accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getPhone() {
        return this.phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCode() {
        return this.code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getLoginNum() {
        return this.loginNum;
    }

    public void setLoginNum(int loginNum) {
        this.loginNum = loginNum;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTypeName() {
        return this.typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public int getGeneralize_id() {
        return this.generalize_id;
    }

    public void setGeneralize_id(int generalize_id) {
        this.generalize_id = generalize_id;
    }

    public String getWechat() {
        return this.wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getHighName() {
        return this.highName;
    }

    public void setHighName(String highName) {
        this.highName = highName;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getRepaiType() {
        return this.repaiType;
    }

    public void setRepaiType(int repaiType) {
        this.repaiType = repaiType;
    }

    public int getIsNew() {
        return this.isNew;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    public int getShareStyle() {
        return this.shareStyle;
    }

    public void setShareStyle(int shareStyle) {
        this.shareStyle = shareStyle;
    }

    public int getMember_credit_open() {
        return this.member_credit_open;
    }

    public void setMember_credit_open(int member_credit_open) {
        this.member_credit_open = member_credit_open;
    }
}
