/*
 * Lint-only int constraint listing the six community item types, numbered 1 to 6.
 * CommunitySharePop switches on them to choose its share prefixes.
 */
package mall.weizhegou.coummunity.config;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef(value = {ItemSubType.TYPE_ARTICLE, ItemSubType.TYPE_IMAGE_LIST, ItemSubType.TYPE_BANNER,
        ItemSubType.TYPE_VIDEO, ItemSubType.TYPE_ARTICLE_LIST, ItemSubType.TYPE_VIDEO_LIST},
        flag = true)
public @interface ItemSubType {

    int TYPE_ARTICLE = 1;
    int TYPE_IMAGE_LIST = 2;
    int TYPE_BANNER = 3;
    int TYPE_VIDEO = 4;
    int TYPE_ARTICLE_LIST = 5;
    int TYPE_VIDEO_LIST = 6;

}
