/*
 * Restricts an annotated int to one of four page codes: 0 is PAGE_NONE, and 1 to 3 each name a
 * target page.
 */
package com.qualeza.latte.ec.config;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({RedirectPage.PAGE_NONE,RedirectPage.PAGE_ORDER,RedirectPage.PAGE_SALE,
RedirectPage.PAGE_MICROBEAN})
@Retention(RetentionPolicy.SOURCE)
public @interface RedirectPage {
    int PAGE_NONE = 0;
    int PAGE_ORDER = 1;
    int PAGE_SALE = 2;
    int PAGE_MICROBEAN = 3;
}
