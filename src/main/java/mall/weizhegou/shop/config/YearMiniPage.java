/*
 * Three page path strings, kept as source-only StringDef constants so that lint can check
 * annotated String values against them.
 */
package mall.weizhegou.shop.config;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@StringDef({
        YearMiniPage.YEAR_JIZI,
        YearMiniPage.YEAR_SEND_GET,
        YearMiniPage.YEAR_SIGN,
})
@Retention(RetentionPolicy.SOURCE)
public @interface YearMiniPage {


    //集字
    String YEAR_JIZI="packageActive/pages/2021wang/2021wang";
    //转赠集字
    String YEAR_SEND_GET="packageActive/pages/2021wangTransmit/2021wangTransmit";
    //签到
    String YEAR_SIGN="packageActive/pages/2021sign/2021sign";


}
