/*
 * Int codes that label kinds of picture-list items such as add tiles, photos and videos; every
 * value is distinct, so two codes compare equal only for the same kind.
 */
package com.qualeza.latte.ec;

public class PicutreItemType {
    //添加相册
    public static final int ADD=3;
    //相片
    public static final int PICTURE=1;
    public static final int PICTURE_MATCH=5;
    public static final int PICTURE_MATCH_M=55;
    //视频
    public static final int VIDEO=2;
    //添加视频
    public static final int VIDEO_ADD=4;
    public static final int ADD_MATCH=6;
    public static final int ADD_LAYOUT=7;
    public static final int VIDEO_MATCH=8;
    public static final int VIDEO_NEW=9;
    public static final int ADD_MATCH_TEMP=61;
    
}
