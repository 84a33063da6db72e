/*
 * Carries a medicine item's goods id, spec id, prescription number, source and insurance value on
 * an AutoConverObject base.
 */
package com.qualeza.latte.ec.bean;

import com.qualeza.latte.ui.base.AutoConverObject;

public class GoodMedicineObject extends AutoConverObject {

    public String goodsId;//商品id
    public int skuId;//商品规格id
    public String scene;//处方号
    public String source;
    public int mInsurance;//保险
}
