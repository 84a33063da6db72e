/*
 * Carries a share's title, image, coupon info, coupon or goods id, user id and isPiFa on an
 * AutoConverObject base.
 */
package com.qualeza.latte.ec.bean;

import com.qualeza.latte.ui.base.AutoConverObject;

public class ShareObject extends AutoConverObject {

    public String share_title;
    public String share_img;
    public String cpn_info;
    public int id;//优惠券/商品id
    public long userId;
    public int isPiFa;

}
