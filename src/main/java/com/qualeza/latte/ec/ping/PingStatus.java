/*
 * Source-only int constants for a group-buy status, 0, 1 or 2, which @IntDef lets lint check on
 * annotated ints.
 */
package com.qualeza.latte.ec.ping;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({PingStatus.STATUS_NO,PingStatus.STATUS_UNDO,PingStatus.STATUS_DOING})
public @interface PingStatus {

    //待付款，仅用于显示
    int STATUS_NO=0;

    /**
     * 等待小伙伴加入
     */
    int STATUS_UNDO=1;

    /**
     * 拼团成功，
     */
    int STATUS_DOING=2;
}
