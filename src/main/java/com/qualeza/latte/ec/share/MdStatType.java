/*
 * Int codes for the share actions, declared as a source-only IntDef so that lint flags any other
 * int passed where an MdStatType is expected.
 */
package com.qualeza.latte.ec.share;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({MdStatType.TYPE_LINK, MdStatType.TYPE_SAVE_PHOTO, MdStatType.TYPE_WX_LINE, MdStatType.TYPE_WX_FRIEND})
@Retention(RetentionPolicy.SOURCE)
public @interface MdStatType {
    /**
     * 链接
     */
    int TYPE_LINK = 4;
    /**
     * 保存图片
     */
    int TYPE_SAVE_PHOTO = 3;
    /**
     * 微信朋友圈
     */
    int TYPE_WX_LINE = 2;
    /**
     * 微信好友
     */
    int TYPE_WX_FRIEND = 1;
}
