/*
 * Routes a tapped content item to the screen named by its link type. It does this through ARouter
 * paths, EventBus tab-switch events, or in-app web pages built from a fixed fragment plus the
 * item's link parameter. redirectTo first sends signed-out users to the sign-in route for the link
 * types in loginListOrder, then switches on the type, and unknown types do nothing.
 * goToSharePlatform opens the share screen for a product when a token exists. initKefuService
 * shows the customer-service popup, whose callbacks open the service list or the phone dialer.
 */
package com.qualeza.latte.ui.navigation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.qualeza.latte.app.AccountManager;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.database.DataBaseUtil;
import com.qualeza.latte.database.UserProfile;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.storage.LattePreference;
import com.hjq.toast.ToastUtils;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RpNavigationUtil {


    /**
     * Link types that require sign-in. redirectTo checks membership before the switch, so for
     * these types a signed-out user reaches only the sign-in route.
     */
    private static List<String> loginListOrder = Arrays.asList("coupon", "service", "shopCart", "home", "memberUp", "supplierIn", "collect", "myCoupon", "storeAct");
    /**
     * A null or empty item returns at once. LINKTYPE selects the case, TEXT is passed as the page
     * title by several cases, and LINKPARAMS carries the case-specific id or url.
     */
    public static void redirectTo(Context mContext, MultipleItemEntity item) {
        if (EmptyUtils.isEmpty(item)) {
            return;
        }
        String linkType=(String) item.getField(CommonOb.CommonFields.LINKTYPE);
        String text= (String) item.getField(CommonOb.CommonFields.TEXT);
        // Sign-in state is read once here and reused by the myCoupon case, while goodsSaleRank
        // reads it again at navigation time.
        boolean signIn = AccountManager.isSignIn();
        if(EmptyUtils.isNotEmpty(linkType)){
            if(loginListOrder.contains(linkType) && !signIn) {
                ARouter.getInstance().build("/mine/new/sign").navigation();
                return;
            }
        }
        if (EmptyUtils.isNotEmpty(linkType)) {
            try {
                // Every cast, parse, ARouter call and EventBus post in the cases runs inside this
                // try. A failed cast or number parse therefore ends the method with a printed
                // stack trace rather than a crash.
                switch (linkType) {
                    // home and index post the same main_index event with different IndexType
                    // values, leaving the choice of tab to that event's listener.
                    case "home"://首页
                        EventBus.getDefault().post(new MessageEvent("main_index",IndexType.INDEX_MINE_WITH_SHOP));
                        break;
                    case "index"://底部首页
                        EventBus.getDefault().post(new MessageEvent("main_index",IndexType.INDEX_INDEX));
                        break;
                    case "categoryPage"://商品分类
                        // An empty id is sent as an empty string. categoryPage opens the
                        // classification screen with type 2, and category below uses the same
                        // route with type 1.
                        String id = (String) item.getField(CommonOb.CommonFields.LINKPARAMS);
                        if (EmptyUtils.isEmpty(id)) {
                            id = "";
                        }
                        ARouter.getInstance()
                                .build("/pages/classification/main/classification")
                                .withString("activeItem", id)
                                .withInt("type", 2)
                                .navigation();
                        break;
                    case "category"://搜索结果
                        String goodsId = (String) item.getField(CommonOb.CommonFields.LINKPARAMS);
                        if (EmptyUtils.isEmpty(goodsId)) {
                            goodsId = "";
                        }
                        ARouter.getInstance()
                                .build("/pages/classification/main/classification")
                                .withString("activeItem", goodsId)
                                .withInt("type", 1)
                                .navigation();
                        break;
                    case "detail": //商品详情
                        // The parameter must be a decimal integer: "42" navigates with id 42. Null
                        // or "abc" throws in Integer.valueOf, which is caught below, so nothing
                        // opens.
                        String good_detail_id = (String) item.getField(CommonOb.CommonFields.LINKPARAMS);
                        ARouter.getInstance()
                                .build("/good/detail")
                                .withInt("id", Integer.valueOf(good_detail_id))
                                .navigation();
                        break;
                    case "customize"://自定义分类
                        String paramsId = (String) item.getField(CommonOb.CommonFields.LINKPARAMS);
                        ARouter.getInstance().build("/activity/main/sort/config")
                                .withString("title", text)
                                .withString("paramsId", paramsId)
                                .navigation();
                        break;
                    case "coupon":
                        ARouter.getInstance().build("/pages/getCoupon/getCoupon").navigation();
                        break;
                    case "collect"://我的收藏
                        ARouter.getInstance().build("/mine/collect").navigation();
                        break;
                    case "order":
                        ARouter.getInstance().build("/order/mine").navigation();
                        break;
                    case "otherLink":
                       String url = (String) item.getField(CommonOb.CommonFields.LINKPARAMS);
                        // otherLink passes the raw parameter as api_param and opens nothing when
                        // it is empty. The web cases that follow prepend a fixed fragment instead;
                        // for example, luckdraw with parameter 7 sends
                        // "h5/index.html#/Active/luckyDraw?activity_id=7".
                        if(EmptyUtils.isNotEmpty(url)){
                            ARouter.getInstance().build("/ui/webview/newpeople")
                                    .withString("api_param", url)
                                    .withString("title", text).navigation();
                        }
                        break;
                    case "luckdraw"://抽奖
                        String draw = (String) item.getField(CommonOb.CommonFields.LINKPARAMS);
                        ARouter.getInstance().build("/ui/webview/newpeople")
                                .withString("api_param", "h5/index.html#/Active/luckyDraw?activity_id=" + draw)
                                .withString("title", text).navigation();
                        break;
                    case "questionnaire"://问卷调查
                        String questionnaire = (String) item.getField(CommonOb.CommonFields.LINKPARAMS);
                        ARouter.getInstance().build("/ui/webview/newpeople")
                                .withString("api_param", "h5/index.html#/userQA?id=" + questionnaire)
                                .withString("title", text).navigation();
                        break;
                    case "sign":
                        ARouter.getInstance().build("/ui/webview/newpeople")
                                .withString("api_param", "h5/index.html#/sign")
                                .withString("title", text).navigation();
                        break;
                    case "materialList"://素材
                        // Runs only for member types above 1; for any other type this case does
                        // nothing.
                        if(DataBaseUtil.getMemberType() > 1) {
                            String categoryId = (String) item.getField(CommonOb.CommonFields.LINKPARAMS);
                            if (EmptyUtils.isNotEmpty(categoryId)) {
                                EventBus.getDefault().post(new MessageEvent("main_index", IndexType.INDEX_SORT));
                                // The tab switch is posted first and the main_material event 500
                                // ms later, on a Handler bound to the calling thread's Looper, so
                                // the category event follows the switch event. The two branches
                                // differ only in sending the id or an empty string.
                                new Handler().postDelayed(() -> {
                                    EventBus.getDefault().post(new MessageEvent("main_material", categoryId));
                                }, 500);
                            } else {
                                EventBus.getDefault().post(new MessageEvent("main_index", IndexType.INDEX_SORT));
                                new Handler().postDelayed(() -> {
                                    EventBus.getDefault().post(new MessageEvent("main_material", ""));
                                }, 500);
                            }
                        }
                        break;
                    case "service"://客服
                        initKefuService(mContext);
                        break;
                    case "shopCart"://购物车
                        ARouter.getInstance().build("/good/coupon/shop/cart").navigation();
                        break;
                    case "memberUp":
                        // Member type 1 switches to the shop tab. Any other type shows a toast
                        // saying there is no need to apply again.
                        if(DataBaseUtil.getMemberType() == 1){
                            EventBus.getDefault().post(new MessageEvent("main_index", IndexType.INDEX_SHOP));
                        }else{
                            ToastUtils.show("您已是店主了，无需再次申请");
                        }
                        break;
                    case "myCoupon":// 我的优惠券
                        if(signIn) {
                            ARouter.getInstance().build("/pages/getCoupon/mine").navigation();
                        } else {
                            ARouter.getInstance().build("/mine/new/sign").navigation();
                        }
                        break;
                    case "liveplay"://直播
                        String liveId = (String) item.getField(CommonOb.CommonFields.LINKPARAMS);
                        // Passes the raw parameter as the live id, together with the stored user
                        // id.
                        NavigationUtil.goToLivingWeiXin(liveId, DataBaseUtil.getUserId());
                        break;
                    case "balance"://钱包
                        ARouter.getInstance().build("/pages/Earnings/topUp/new").navigation();
                        break;
                    case "weiwei_home":// 微微列表页
                        ARouter.getInstance().build("/whome/home/page").navigation();
                        break;
                    case "goodsRank":// 商品榜单
                        ARouter.getInstance().build("/activity/main/goods/pop/rank").withString("good_id", "0").navigation();
                        break;
                    case "storeAct":// 活动中心
                        ARouter.getInstance().build("/activity/main/recall/activity").withString("title", "活动中心").navigation();
                        break;
                    case "goldAct":// 金币活动
                        String coinId = (String) item.getField(CommonOb.CommonFields.LINKPARAMS);
                        ARouter.getInstance().build("/activity/main/gold/ac")
                                .withString("coin_id", coinId)
                                .navigation();
                        break;
                    case "weidou": // 微豆
                        ARouter.getInstance().build("/dou/home").withString("title", text).navigation();
                        break;
                    case "goodsSaleRank": // 人气热卖排行榜
                        // Sign-in is checked again here. Signed-out users go to NavigationUtil's
                        // sign-in entry with null and 0.
                        if (AccountManager.isSignIn()) {
                           String msgTypeId = (String) item.getField(CommonOb.CommonFields.LINKPARAMS);
                            ARouter.getInstance().build("/ui/webview/newpeople")
                                    .withString("api_param", "h5/index.html#/goods/goodsRank?id=" + msgTypeId)
                                    .withString("title", text).navigation();
                        } else {
                            NavigationUtil.nagationToSign(null,0);
                        }
                        break;
                    case "vip_kefu":
                        ARouter.getInstance().build("/mine/mine/shop").navigation();
                        break;
                    case "ranks":
                        // The parameter is passed as id unchanged, with no empty check.
                        String ids = (String) item.getField(CommonOb.CommonFields.LINKPARAMS);
                        ARouter.getInstance().build("/pages/search/searchsearch/hot_ranking")
                                .withString("id", ids).navigation();
                        break;
                    // traceSource and shareGift send an empty title instead of the item's TEXT.
                    case "traceSource":
                        ARouter.getInstance().build("/ui/webview/newpeople")
                                .withString("api_param", "h5/index.html#/traceabilityActivity")
                                .withString("title", "").navigation();
                        break;
                    case "repurchase":
                        ARouter.getInstance().build("/activity/repurchase/apply").navigation();
                        break;
                    case "shareGift"://分享有礼
                        String id_gift = (String) item.getField(CommonOb.CommonFields.LINKPARAMS);
                        ARouter.getInstance().build("/ui/webview/newpeople")
                                .withString("api_param", "h5/index.html#/shareActivity?activity_id=" + id_gift)
                                .withString("title", "").navigation();
                        break;
                    case "shareCoupon"://分享有优惠券
                        String cpnId = (String) item.getField(CommonOb.CommonFields.LINKPARAMS);
                        // As with categoryPage, an empty coupon id is turned into an empty string
                        // before being sent as cpn_id.
                        if(EmptyUtils.isEmpty(cpnId)){
                            cpnId = "";
                        }
                        ARouter.getInstance().build("/pages/getCoupon/coupon/activity/share")
                                .withString("cpn_id", cpnId).navigation();
                        break;
                    case "liveplayChannel"://单个直播
                        // Uses the current user's id, not the item's parameter, as rid in the page
                        // path.
                        long rid = DataBaseUtil.getUserId();
                        ARouter.getInstance().build("/ui/webview/newpeople")
                                .withString("api_param", "pages/pageChannel/pageChannel?rid=" + rid)
                                .withString("title", "").navigation();
                        break;
                    case "video"://短视频
                        ARouter.getInstance().build("/activity/video/activity").navigation();
                        break;
                    // Unrecognised link types fall through without any action.
                    default:
                        break;
                }
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception eq) {
                }
            }
        }
    }

   //分享商品
    public static void goToSharePlatform(int id,int isPiFa){

        // Requires a stored token; without one, a toast asks the user to log in and nothing opens.
        // The product id and isPiFa are forwarded as given, with souce, material and sharePosition
        // fixed at 1, 1 and "index". Any exception is caught and printed.
        try{
            UserProfile userProfile = DataBaseUtil.getUserInfo();
            if(TextUtils.isEmpty(DataBaseUtil.getToken())){
                ToastUtils.show("请先登录");
                return;
            }
            userProfile.getType();

            ARouter.getInstance().build("/share/platform")
                    .withInt("id",id)
                    .withInt("isPiFa",isPiFa)
                    .withInt("souce",1)
                    .withInt("material",1).withString("sharePosition","index").navigation();

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Builds a new popup on every call and shows it only after both callbacks are set. The given
     * Context is also the one used to start the dialer activity.
     */
    public static void initKefuService(Context mContext){
        KefuPopSalePopWindow kefuPopSalePopWindow = new KefuPopSalePopWindow(mContext);
        kefuPopSalePopWindow.setOnClickTools(new KefuPopSalePopWindow.OnClickTools() {
            @Override
            public void onOnlineClick() {
                try {
                    // Online service needs a token. Without one, the user goes to the sign-in
                    // entry with an empty string and 0.
                    if (!TextUtils.isEmpty(DataBaseUtil.getToken())) {
                        NavigationUtil.goToServiceList(mContext, "", -1, MsgCode.MSG_IN_NULL, MsgCode.MSG_IN_NULL, "", "", "");
                    } else {
                        NavigationUtil.nagationToSign("",0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPhoneClick() {
                try {
                    // The number is read from app preferences under service_phone and appended to
                    // "tel:".
                    String phone = LattePreference.getAppPreference().getString("service_phone", "");
                    // ACTION_DIAL only opens the dialer with the number filled in, so no
                    // call-phone permission is needed. If no activity handles it, the catch shows
                    // a toast saying no dialer was found.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + phone);
                    intent.setData(data);
                    mContext.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.show("对不起，找不到拨号软件");
                }
            }
        });
        kefuPopSalePopWindow.showPopupWindow();
    }
}
