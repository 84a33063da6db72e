/*
 * Lint-only int constraint for the operations sent as sub_type in the art-operate request. Only
 * values 1 and 2, the share types, trigger the share listener.
 */
package mall.weizhegou.coummunity.config;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef(value = {SubType.TYPE_READ, SubType.TYPE_SHARE_TIME_LINE, SubType.TYPE_SHARE_SESSION,
        SubType.TYPE_PRAISE, SubType.TYPE_PRAISE_CANCEL},
        flag = true)
public @interface SubType {

    int TYPE_READ = 0;
    int TYPE_SHARE_TIME_LINE = 1;
    int TYPE_SHARE_SESSION = 2;
    int TYPE_PRAISE = 3;
    int TYPE_PRAISE_CANCEL = 4;

}
