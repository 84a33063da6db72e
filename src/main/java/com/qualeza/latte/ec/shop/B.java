/*
 * Keeps one int per bound view name under the nested holder B.id. Neither class can be
 * instantiated, and both are visible only inside this package.
 */
package com.qualeza.latte.ec.shop;

/**
 * View ids that ShopShareActivity's ButterKnife annotations name (the binding itself is done by
 * ShopShareActivity_ViewBinding through R.id); constants, so they can stand in annotations.
 */
final class B {
    /**
     * The private constructor means B exists only as a namespace for B.id.
     */
    private B() {
    }

    static final class id {
        /**
         * The values run from 1 to 23 without repeats; a new name should take an unused number so
         * that no two names share a value.
         */
        static final int mClickPhoto = 1;
        static final int mClickWx = 2;
        static final int mClickWxF = 3;
        static final int mIconArrow = 4;
        static final int mIconBack = 5;
        static final int mIvAvatar = 6;
        static final int mIvCertification = 7;
        static final int mIvQr = 8;
        static final int mIvQrBg = 9;
        static final int mIvRedBg = 10;
        static final int mIvWhiteBg = 11;
        static final int mLayoutContent = 12;
        static final int mLayoutRoot = 13;
        static final int mLayoutSave = 14;
        static final int mLayoutToolbar = 15;
        static final int mLayoutWx = 16;
        static final int mToolbar = 17;
        static final int mTv1 = 18;
        static final int mTvCertification = 19;
        static final int mTvInfo = 20;
        static final int mTvNickName = 21;
        static final int mTvRight = 22;
        static final int mTvTitle = 23;
    }
}
