/*
 * Source-only IntDef that limits an int to CREATE (1), UPDATE (2) or DETAIL (3) for lint checks.
 */
package com.qualeza.latte.ec;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 内容状态
 */
@IntDef({
 ContentStatus.CREATE,
        ContentStatus.UPDATE,
        ContentStatus.DETAIL,
})
@Retention(RetentionPolicy.SOURCE)
public @interface ContentStatus {
    int CREATE = 1;
    int UPDATE = 2;
    int DETAIL = 3;
}
