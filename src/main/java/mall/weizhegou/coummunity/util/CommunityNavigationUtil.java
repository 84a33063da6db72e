/*
 * Opens the screen for a tapped feed item. Items whose TYPE field is 2 are passed to the shared
 * RpNavigationUtil redirect with only their link type, text and link parameters copied over. All
 * other items are routed by ARouter on the item type in EXTEND_5: to article detail, image list,
 * video detail or topic pages. Each page gets the item id, and some also get praise, sort or
 * search extras. Optional fields fall back to fixed defaults when absent.
 */
package mall.weizhegou.coummunity.util;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.navigation.RpNavigationUtil;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

public class CommunityNavigationUtil {
    /**
     * 点击条目跳转界面
     * @param bean 条目对象
     */
    public static void itemNavigation(Context context, MultipleItemEntity bean) {
        // getField returns an Object, so these unboxing casts need an Integer stored under the
        // key; a missing key or another type throws before any navigation happens.
        int linktype = (int) bean.getField(CommonOb.CommonFields.TYPE);
        if (linktype == 2) {
            // The redirect gets a new entity holding just three fields, so other fields of the
            // tapped item do not reach the target.
            RpNavigationUtil.redirectTo(context, MultipleItemEntity.builder()
                    .setField(CommonOb.CommonFields.LINKTYPE, bean.getField(CommonOb.CommonFields.LINKTYPE))
                    .setField(CommonOb.CommonFields.TEXT, bean.getField(CommonOb.CommonFields.TEXT))
                    .setField(CommonOb.CommonFields.LINKPARAMS, bean.getField(CommonOb.CommonFields.LINKPARAMS))
                    .build());
        } else {
            int itemType = (int) bean.getField(CommonOb.ExtendFields.EXTEND_5);
            String id = (String) bean.getField(CommonOb.MultipleFields.ID);
            // Praise is optional and defaults to an empty string, so the detail pages always
            // receive a non-null extra.
            String praise = bean.containsKey(CommonOb.ExtendFields.EXTEND_2) ? (String) bean.getField(CommonOb.ExtendFields.EXTEND_2) : "";
            // The id is parsed for every item type, including articles and image lists that pass
            // it as a string, so a non-numeric id throws NumberFormatException on every route
            // here.
            int intId = Integer.valueOf(id);
            switch (itemType) {
                case 1:
                // Types 1 and 3 share the article detail page.
                case 3: //文章
                    ARouter.getInstance().build("/community_community/home/detail")
                            .withString("article_id", id)
                            .withString("praise", praise)
                            .navigation();
                    break;
                case 2: //图集
                    ARouter.getInstance().build("/community_community/imglist")
                            .withString("article_id", id)
                            .navigation();
                    break;
                case 4: //视频
                    // Video extras use defaults when absent: sort 1, search 0, keywords "", class
                    // id 0 and share link "". The video page receives the numeric id, not the
                    // string.
                    int sort = bean.containsKey(CommonOb.ExtendFields.EXTEND_99) ? (int) bean.getField(CommonOb.ExtendFields.EXTEND_99) : 1;
                    int search = bean.containsKey(CommonOb.ExtendFields.EXTEND_98) ? (int) bean.getField(CommonOb.ExtendFields.EXTEND_98) : 0;
                    String key = bean.containsKey(CommonOb.ExtendFields.EXTEND_97) ? (String) bean.getField(CommonOb.ExtendFields.EXTEND_97) : "";
                    int classId = bean.containsKey(CommonOb.ExtendFields.EXTEND_96) ? (int) bean.getField(CommonOb.ExtendFields.EXTEND_96) : 0;
                    String shareUrl = bean.containsKey(CommonOb.ExtendFields.EXTEND_3) ? (String) bean.getField(CommonOb.ExtendFields.EXTEND_3) : "";
                    ARouter.getInstance().build("/community_community/video/detail")
                            .withInt("id", intId)
                            .withInt("sort", sort)
                            .withInt("search", search)
                            .withInt("cid", classId)
                            .withString("key_words", key)
                            .withString("praise", praise)
                            .withString("share", shareUrl)
                            .navigation();
                    break;
                case 5:
                case 6: //专题
                    ARouter.getInstance().build("/community_community/special")
                            .withInt("id", intId)
                            .navigation();
                    break;
                // Unknown item types do nothing, so a tap on them is silently ignored.
                default:
                    break;
            }
        }
    }


}
