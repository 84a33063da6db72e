/*
 * Defines three int check states, unselected, negative and positive, inside a source-only
 * annotation.
 */
package com.qualeza.latte.ui.entiy;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface CheckStatus {
    int STATUS_UNSELECT = -1;
    int STATUS_POSITIVE = 1;
    int STATUS_NEGATIVE = 0;

}
