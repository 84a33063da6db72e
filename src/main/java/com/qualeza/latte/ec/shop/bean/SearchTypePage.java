/*
 * Source-only StringDef naming three search page kinds, order, team and FreezeInCome, so annotated
 * String parameters are checked against them at build time.
 */
package com.qualeza.latte.ec.shop.bean;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@StringDef({SearchTypePage.SEARCH_ORDER, SearchTypePage.SEARCH_TEAM,SearchTypePage.SEARCH_FREEZEINCOME})
public @interface SearchTypePage {
    String SEARCH_ORDER = "order";
    String SEARCH_TEAM = "team";

    /**
     * 待确认收益空白界面类型
     **/
    String SEARCH_FREEZEINCOME = "FreezeInCome";

}
