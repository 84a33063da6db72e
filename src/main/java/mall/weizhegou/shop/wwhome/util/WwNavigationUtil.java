/*
 * Turns a banner item's type and parameter into an in-app destination. The type from EXTEND_1 and
 * the parameter from EXTEND_2 are joined into a relative URI such as detail?param=42, and its path
 * picks the branch. Category, detail and webview open ARouter pages, home posts an EventBus
 * message, and none or unknown types do nothing. Number parse failures are caught and either fall
 * back to a plain route or skip navigation.
 */
package mall.weizhegou.shop.wwhome.util;

import android.content.Context;
import android.net.Uri;

import com.alibaba.android.arouter.launcher.ARouter;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.ui.base.Wei_Object;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;

import org.greenrobot.eventbus.EventBus;

public class WwNavigationUtil {

    /**
     * 路由替换
     */
    public static void redirtConfig(Context mContext, MultipleItemEntity bannerEntity) {
        if (EmptyUtils.isEmpty(bannerEntity))
            return;
        String type = (String) bannerEntity.getField(CommonOb.ExtendFields.EXTEND_1);
        String param = (String) bannerEntity.getField(CommonOb.ExtendFields.EXTEND_2);
        StringBuffer mStringBuffer = new StringBuffer();
        if (EmptyUtils.isNotEmpty(type)) {
            String appRoutes = "";
            // Only these five types produce a path. Any other type leaves appRoutes empty, so the
            // URI path is empty and no branch below runs.
            if (type.equals("category")) {
                appRoutes = "category";
            } else if (type.equals("detail")) {
                appRoutes = "detail";
            } else if (type.equals("webview")) {
                appRoutes = "webview";
            } else if (type.equals("none")) {
                appRoutes = "none";
            } else if (type.equals("home")) {
                appRoutes = "home";
            }
            if (!EmptyUtils.isEmpty(appRoutes)) mStringBuffer.append(appRoutes);
            if (!EmptyUtils.isEmpty(param)) {
                mStringBuffer.append("?param=");
                mStringBuffer.append(param);
            }
            // With no scheme, Uri.parse treats the text before ? as the path, so the path is
            // exactly the type name.
            Uri uri = Uri.parse(mStringBuffer.toString());
            String path = uri.getPath();
            if ("category".equals(path)) {
                // Read back from the URI, so percent escapes in param are decoded here, unlike the
                // raw param used by detail and webview.
                String id = uri.getQueryParameter("param");
                // A missing id defaults to 0. A non-numeric id makes valueOf throw, and the catch
                // opens the page without activeItem.
                if (EmptyUtils.isEmpty(id)) {
                    id = "0";
                }
                if (!EmptyUtils.isEmpty(id)) {
                    try {
                        ARouter.getInstance().build("/pages/classification/classification").withInt("activeItem", Integer.valueOf(id)).navigation();
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        ARouter.getInstance().build("/pages/classification/classification").navigation();
                    }
                } else
                    ARouter.getInstance().build("/pages/classification/classification").navigation();
            } else if ("none".equals(path)) {
                // 不跳转
            } else if ("detail".equals(path)) {//商品详情
                try {
                    // A null or non-numeric param makes Integer.valueOf throw; the exception is
                    // caught, so no detail page opens.
                    ARouter.getInstance().build("/good/detail").withInt("id", Integer.valueOf(param)).navigation();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if ("webview".equals(path)) {
                Wei_Object wei_object = new Wei_Object();
                // The webview page gets a Wei_Object built from other fields of the same entity.
                // taskfinsh is true when the min and max count strings match, for example 3 and 3.
                String id = (String) bannerEntity.getField(CommonOb.CommonFields.ID);
                wei_object.task_id = id;
                wei_object.task_type = (Integer) bannerEntity.getField(CommonOb.MultipleFields.STATUS);
                wei_object.time = (Integer) bannerEntity.getField(CommonOb.GoodFields.TIME);
                String mix_count = (String) bannerEntity.getField(CommonOb.ShopCartItemFields.SINGLE_MIN);
                String max_count = (String) bannerEntity.getField(CommonOb.ShopCartItemFields.SINGLE_MAX);
                wei_object.mix = mix_count;
                wei_object.max = max_count;
                wei_object.taskfinsh = mix_count.equals(max_count);
                ARouter.getInstance().build("/ui/webview/newpeople")
                        .withString("api_param", param)
                        .withObject("wei_object", wei_object)
                        .withString("title", "")
                        .navigation();

            } else if ("home".equals(path)) {
                // home opens no page. It posts main_index with 0 on the default EventBus for
                // whichever subscriber handles that key.
                final MessageEvent<Integer> event = new MessageEvent<>("main_index", 0);
                EventBus.getDefault().post(event);
            }
        }
    }

}
