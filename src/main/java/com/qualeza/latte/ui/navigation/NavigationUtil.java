/*
 * Turns configured items and message entries into in-app page jumps through ARouter, and opens
 * customer service or a WeChat mini program. redirt and redirtNewRuleConfig reduce an item to a
 * type word plus an optional key and pass them to baseNavigation, which builds a "type?param=key"
 * string, parses it as a Uri and switches on its path to pick a route; unknown paths go to ARouter
 * as they are. The two message methods pick a route from a marker field (Android) or a substring
 * of a url (iOS) and catch every exception, so a bad field only skips the jump. goToServiceList
 * and its goods variant need a stored token, else open sign-in, then ask the chat server which
 * service channel to use and either send a WeChat customer-service request or route to the in-app
 * service page.
 */
package com.qualeza.latte.ui.navigation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.Latte;
import com.qualeza.latte.config.IOSARouter;
import com.qualeza.latte.database.DataBaseUtil;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.log.LatteLogger;
import com.qualeza.latte.util.storage.LattePreference;
import com.qualeza.latte.wechat.LatteWeChat;
import com.qualeza.latte.wechat.callbacks.IWeChatSignInCallback;
import com.hjq.toast.ToastUtils;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class NavigationUtil {

    /**
     * Reads TAG as the route type, NAME as the title and ID as the key, then delegates. The casts
     * need String fields: any other type throws ClassCastException here, because nothing catches
     * it.
     */
    public static void redirt(Context mContext, MultipleItemEntity items) {
        String type = (String)items.getField(CommonOb.MultipleFields.TAG);
        String name = (String)items.getField(CommonOb.MultipleFields.NAME);
        String key = (String)items.getField(CommonOb.MultipleFields.ID);
        baseNavigation(mContext,type,name,key);
    }

    /**
     * TAG is stored as text and parsed to an int, so non-numeric text throws NumberFormatException
     * before any jump. WAY must hold an Integer, and EXTEND_1 a Long, for the unboxing casts
     * below. Only tags 1 and 2 lead anywhere; any other tag ends without navigation.
     */
    public static void redirtNewRuleConfig(Context mContext, MultipleItemEntity itemEntity) {
        int field_tag = Integer.valueOf((String) itemEntity.getField(CommonOb.CommonFields.TAG));
        int field_type = (int) itemEntity.getField(CommonOb.CommonFields.WAY);
        String title = (String) itemEntity.getField(CommonOb.MultipleFields.NAME);
        String field_id = (String) itemEntity.getField(CommonOb.CommonFields.ID);
        // Read for every item, not only live ones, so a null or non-Long EXTEND_1 throws even when
        // way 9 is not chosen.
        long field_live_id = (long) itemEntity.getField(CommonOb.ExtendFields.EXTEND_1);
        // A WAY value with no case keeps this empty, so baseNavigation gets only the "?param=key"
        // part and the route falls to its default branch.
        String type = "";
        switch (field_tag) {
            case 1:
                switch (field_type) {
                    case 1:
                        // Ways 1 and 7 both map to "webview", where the ID is used as the page
                        // address.
                        type = "webview";
                        break;
                    case 2:
                        type = "category";
                        break;
                    case 3:
                        type = "detail";
                        break;
                    case 4:
                        type = "order";
                        break;
                    case 5:
                        type = "richText";
                        break;
                    case 6:
                        type = "coupon";
                        break;
                    case 8:
                        // "none" makes baseNavigation return without navigating, so way 8 items do
                        // nothing on click.
                        type = "none";
                        break;
                    case 40:
                        type = "balance";
                        break;
                    case 7:
                        type = "webview";
                        break;
                    case 9:
                        // Way 9 skips baseNavigation: the ID becomes the live room id and EXTEND_1
                        // the rid value of the mini program path.
                        goToLivingWeiXin(field_id,field_live_id);
                        return;
                    case 10:
                        // Way 10 opens the same route that the "weiwei_home" type uses in
                        // baseNavigation.
                        ARouter.getInstance().build("/whome/home/page").navigation();
                        return;

                    default:
                        break;
                }
                // Title comes from NAME and the key from ID; ways 1 to 8 and 40 all reach this
                // call.
                baseNavigation(mContext, type, title, field_id);
                break;
            //跳转拼团功能
            case 2:
                // Tag 2 ignores WAY, title and id and always opens the group-buy list.
                ARouter.getInstance().build("/activity/pintuan/list").navigation();
                break;
        }
    }



    /**
     * Builds "type?param=key" and lets Uri split it: for type "detail" and key "88" the string is
     * "detail?param=88", the path is "detail" and the param is "88", so the goods detail for id 88
     * opens. A key that holds '&' or '#' is cut at that character when read back as param; the
     * webview branch avoids this by using key directly.
     */
    private static void baseNavigation(Context mContext,String type,String title, String key ){
        StringBuffer buffer = new StringBuffer();
        if(!EmptyUtils.isEmpty(type))
            buffer.append(type);
        // Without a key no query is added, so getQueryParameter("param") later returns null.
        if(!EmptyUtils.isEmpty(key)){
            buffer.append("?param=");
            buffer.append(key);

        }

        String uriString = buffer.toString();
        Uri uri = Uri.parse(uriString);
        // getPath can be null, for example for a string with only a query; it is mapped to "" so
        // the switch falls to default instead of throwing.
        String path = uri.getPath();
        //路由跳转配置
        switch (path == null ? "" : path){
            case "category"://跳转分类
                String id;
                // A missing param defaults to "0", so the classification page opens on its first
                // item.
                if(EmptyUtils.isEmpty(uri.getQueryParameter("param")))
                    id ="0";
                else
                    id = uri.getQueryParameter("param");
                if(!EmptyUtils.isEmpty(id))
                    try {
                        // A non-numeric param makes Integer.valueOf throw; the catch shows a toast
                        // asking the user to contact an administrator.
                        ARouter.getInstance().build("/pages/classification/classification").withInt("activeItem",Integer.valueOf(id)).navigation();
                    }catch (Exception e){
                        ToastUtils.show("对不起，参数配置错误，请联系管理员");
                        e.printStackTrace();
                    }
                else
                    ARouter.getInstance().build("/pages/classification/classification").navigation();
                break;
            case "balance"://跳转余额
                ARouter.getInstance().build("/pages/Earnings/topUp/new").navigation();
                break;
            case "im"://联系客服
                // The popup offers two choices; each handler catches its own exceptions so a
                // failure never escapes the click.
                KefuPopSalePopWindow popWindow = new KefuPopSalePopWindow(mContext);
                popWindow.setOnClickTools(new KefuPopSalePopWindow.OnClickTools() {
                    @Override
                    public void onOnlineClick() {
                        try {
                            // Online chat needs a login token; without one the sign-in page opens
                            // with no extras.
                            String token = DataBaseUtil.getToken();
                            if(!TextUtils.isEmpty(token)) {
                                // Passes an empty id, -1 as feedback mark and MSG_IN_NULL as both
                                // sn_type and type_new, with empty key and serial numbers;
                                // goToServiceList checks the token again itself.
                                goToServiceList(mContext, "", -1, MsgCode.MSG_IN_NULL,
                                        MsgCode.MSG_IN_NULL, "", "", "");
                            }else {
                                nagationToSign(null,0);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onPhoneClick() {
                        try {
                            // The number comes from app preferences; with none stored the dialer
                            // opens with an empty "tel:" number.
                            String servicePhone = LattePreference.getAppPreference().getString("service_phone","");
                            // ACTION_DIAL only fills in the dialer and does not place the call, so
                            // no call permission is needed.
                            Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                            dialIntent.setData(android.net.Uri.parse("tel:"+servicePhone));
                            // If no activity can take the intent, the exception is caught and a
                            // "no dialer app" toast is shown.
                            mContext.startActivity(dialIntent);
                        }catch (Exception e){
                            e.printStackTrace();
                            ToastUtils.show("对不起，找不到拨号软件");
                        }
                    }
                });
                popWindow.showPopupWindow();
                break;
            case "weiwei_home"://跳转威威直播
                ARouter.getInstance().build("/whome/home/page").navigation();
                break;
            case "richText"://跳转图文
                ARouter.getInstance().build("/page/index/guidenewpeople").navigation();
                break;
            case "webview"://跳转url配置
                // A key that contains "freeOrder/goodsList" goes to the lucky-draw page instead of
                // a web page; any other non-empty key is loaded in the web view with the item
                // title; an empty key does nothing.
                if(EmptyUtils.isNotEmpty(key) && key.contains("freeOrder/goodsList"))
                {
                    ARouter.getInstance().build("/operate/luckdraw").navigation();
                } else     if(EmptyUtils.isNotEmpty(key))
                    ARouter.getInstance().build("/ui/webview/newpeople").withString("api_param", key).withString("title",title).navigation();

                break;
            case "coupon"://跳转领优惠券
                ARouter.getInstance().build("/pages/getCoupon/getCoupon").navigation();
                break;
            // Returning here has the same effect as break, since nothing follows the switch.
            case "none"://不跳转
                return;
            case "detail"://跳转商品详情
                try {
                    // A null or non-numeric key throws in Integer.valueOf; unlike the category
                    // branch, the catch only prints the trace and the user sees nothing.
                    ARouter.getInstance().build("/good/detail").withInt("id", Integer.valueOf(key)).navigation();
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case "order"://跳转我的订单
                ARouter.getInstance().build("/order/mine").navigation();
                break;
            // Any other path is treated as an ARouter route, and the whole string, query included,
            // is passed on.
            default:
                try {
                    // The callbacks only log the postcard; a lost route logs but shows nothing to
                    // the user.
                    ARouter.getInstance().build(uriString).navigation(mContext, new NavCallback() {
                        @Override
                        public void onArrival(Postcard postcard) {
                            LatteLogger.d("wzg:onArrival" + postcard.toString());
                        }

                        @Override
                        public void onLost(Postcard postcard) {
                            super.onLost(postcard);
                            LatteLogger.d("wzg:onLost" + postcard.toString());
                        }

                        @Override
                        public void onFound(Postcard postcard) {
                            super.onFound(postcard);
                            LatteLogger.d("wzg:onFound" + postcard.toString());
                        }

                    });
                }catch (Exception e){
                    // Only exceptions thrown while building or starting the route reach this
                    // toast.
                    ToastUtils.show("找不到对应的页面");
                }
        }
    }


    /**
     * With a null or empty key the sign-in page opens with no extras; otherwise code is stored
     * under the key name, as goToServiceList does with "appLive" and 0. Both calls ask for 0 as
     * the enter and exit animation resources.
     */
    public  static void nagationToSign(String key, int code) {
            if(EmptyUtils.isEmpty(key)) {
                ARouter.getInstance().build("/mine/new/sign")
                        .withTransition(0, 0)
                        .navigation();
            }
        else{
                ARouter.getInstance().build("/mine/new/sign")
                        .withTransition(0, 0)
                        .withInt(key, code)
                        .navigation();
            }
    }
    /**
     * 路由 订阅消息--安卓
     * */
    public static void navigationMessage_System(Context mContext, MultipleItemEntity itemEntity) {
        // Every field is read and cast before the marker test, so a non-String value in any of
        // them throws at once and the catch below drops the jump.
        try{

          String goods_id = (String) itemEntity.getField(CommonOb.ExtendFields.EXTEND_99);
          String url = (String) itemEntity.getField(CommonOb.CommonFields.URL);
          String orderId = (String)itemEntity.getField(CommonOb.MultipleFields.ORDER_ID);
          String title = (String)itemEntity.getField(CommonOb.MultipleFields.TYPE);
          String time = (String)itemEntity.getField(CommonOb.MultipleFields.TIME);
          String content = (String)itemEntity.getField(CommonOb.GoodFields.CONTENT);
          String status = (String)itemEntity.getField(CommonOb.MultipleFields.STATUS);
          String couponId = (String)itemEntity.getField(CommonOb.ExtendFields.EXTEND_1);
          String saleId = (String)itemEntity.getField(CommonOb.ExtendFields.EXTEND_2);
          String order_sn = (String)itemEntity.getField(CommonOb.MultipleFields.GOODS_ID);
          String go = (String)itemEntity.getField(CommonOb.ExtendFields.EXTEND_14);
          String is_share = (String)itemEntity.getField(CommonOb.ExtendFields.EXTEND_15);

            // EXTEND_99 holds the jump marker; a null marker throws NullPointerException on
            // equals, which the outer catch swallows. Order jumps need a numeric orderId and pass
            // -1 for position and type.
            if(goods_id.equals("jump_order"))//订单
            {
                ARouter.getInstance().build("/order/detail").withInt("id", Integer.valueOf(orderId))
                        .withInt("postion",-1)
                        .withString("order_sn", order_sn)
                        .withInt("type",-1).navigation();
            }else   if(goods_id.equals("jump_sale")) //售后单
            {
                // After-sale jumps need a sale id; both it and orderId must be numeric, otherwise
                // the parse throws and nothing opens.
                if(EmptyUtils.isNotEmpty(saleId))
                    ARouter.getInstance().build("/order/sale/detail").withInt("id", Integer.valueOf(saleId))
                            .withInt("order_id", Integer.valueOf(orderId)).navigation();
            }else if(goods_id.equals("jump_goods")){ //商品详情
                // Goods jumps take the goods id from EXTEND_14, not from EXTEND_99, which only
                // holds the marker.
                if(EmptyUtils.isNotEmpty(go))
                    ARouter.getInstance().build("/good/detail").withInt("id", Integer.valueOf(go)).navigation();
            }else   if(goods_id.equals("jump_sy")) //收益预估
            {
                ARouter.getInstance().build("/shop/budget/profit").withInt("index",1).navigation();
            }else   if(goods_id.equals("jump_wd")) //我的玩店
            {
                ARouter.getInstance().build("/shop/mine/team").navigation();
            }else   if(goods_id.equals("jump_ye")) //余额
            {
                  // Markers "jump_ye" and "jump_bc" both open the balance page.
                  ARouter.getInstance().build("/pages/Earnings/balance/balance").navigation();
            }else   if(goods_id.equals("jump_bc"))
            {
                ARouter.getInstance().build("/pages/Earnings/balance/balance").navigation();
            }else   if(goods_id.equals("jump_tx")) //提现详情
            {
                // Opens the withdraw page with pathType 1 on its first tab.
                ARouter.getInstance().build("/pay/mine/withdraw").withInt("pathType",1)
                        .withInt("index",0).navigation();
            }else   if(goods_id.equals("jump_zs")) //赠送额度
            {
                    ARouter.getInstance().build("/mine/mine/shop").navigation();
            }else   if(goods_id.equals("jump_coupon")) //优惠券
            {
                // Coupon jumps need a coupon id from EXTEND_1 and pass it as "cid".
                if(EmptyUtils.isNotEmpty(couponId))
                    ARouter.getInstance().build("/pages/getCoupon/search").withString("cid",couponId).navigation();
            }
            else   if(goods_id.equals("jump_wj")) //问卷调查
            {
                String android_url = (String) itemEntity.getField(CommonOb.ExtendFields.EXTEND_97);
                // EXTEND_97 is appended as the id of a web view path, so a null value becomes the
                // text "null" in that id.
                ARouter.getInstance().build("/ui/webview/newpeople").withString("api_param","h5/index.html#/userQA?id="+android_url).navigation();
            }
            else   if(goods_id.equals("jump_act")) //活动
            {

                String android_url = (String) itemEntity.getField(CommonOb.ExtendFields.EXTEND_98);

                // EXTEND_98 is passed as the activity config id with a fixed title; a marker that
                // matches no branch ends without navigation.
                ARouter.getInstance().build("/activity/main/sort/config").withString("title","活动页").withString("paramsId",android_url)
                        .navigation();

            }
            else   if(goods_id.equals("jump_review")) //评论
            {
                ARouter.getInstance().build("/mine/mine/comment/list").navigation();
            }
        }catch (Exception e)
        {
            // Catches bad casts, null markers and number parse failures alike; only the stack
            // trace is printed.
            e.printStackTrace();
        }
    }
    /**
     * 路由 订阅消息--IOS
     * */
    public static void navagationIOS_Message(Context mContext, MultipleItemEntity itemEntity) {

        // Branches test the url with contains in this fixed order, so a url that holds several
        // IOSARouter markers takes the first one listed. A null url throws and the catch below
        // drops the jump.
        try{
            String url = (String) itemEntity.getField(CommonOb.CommonFields.URL);
            String orderId = (String)itemEntity.getField(CommonOb.MultipleFields.ORDER_ID);
            String title = (String)itemEntity.getField(CommonOb.MultipleFields.TYPE);
            String time = (String)itemEntity.getField(CommonOb.MultipleFields.TIME);
            String content = (String)itemEntity.getField(CommonOb.GoodFields.CONTENT);
            String status = (String)itemEntity.getField(CommonOb.MultipleFields.STATUS);
            String couponId = (String)itemEntity.getField(CommonOb.ExtendFields.EXTEND_1);
            String saleId = (String)itemEntity.getField(CommonOb.ExtendFields.EXTEND_2);
            String order_sn = (String)itemEntity.getField(CommonOb.MultipleFields.GOODS_ID);
            if(url.contains(IOSARouter.IOS_ORDER))//订单
            {

                // Needs a numeric orderId; the order_sn passed on is read from the GOODS_ID field.
                ARouter.getInstance().build("/order/detail").withInt("id", Integer.valueOf(orderId))
                        .withInt("postion",-1)
                        .withString("order_sn", order_sn)
                        .withInt("type",-1).navigation();
            }else   if(url.contains(IOSARouter.IOS_SALE)) //售后单
            {
                if(EmptyUtils.isNotEmpty(saleId))
                    ARouter.getInstance().build("/order/sale/detail").withInt("id", Integer.valueOf(saleId))
                            .withInt("order_id", Integer.valueOf(orderId)).navigation();
            }
            else   if(url.contains(IOSARouter.IOS_EARNING)) //收益预估
            {
                // Earning messages open the message detail page, using orderId as the message id
                // along with its title, time and content.
                ARouter.getInstance().build("/message//detail").withInt("id", Integer.valueOf(orderId))
                        .withString("title", title)
                        .withString("time", time)
                        .withString("content", content).navigation();
            }else   if(url.contains(IOSARouter.IOS_USER)) //我的玩店
            {
                ARouter.getInstance().build("/shop/mine/team").navigation();
            }else   if(url.contains(IOSARouter.IOS_GOODS)) //优惠券
            {
                if(EmptyUtils.isNotEmpty(couponId))
                    ARouter.getInstance().build("/pages/getCoupon/search").withString("cid",couponId).navigation();
            }
            else   if(url.contains(IOSARouter.IOS_PERSON_JF)) //积分
            {
                ARouter.getInstance().build("/mine/integral/detail").navigation();

            }else   if(url.contains(IOSARouter.IOS_PERSON_YE)) //余额
            {
                ARouter.getInstance().build("/pages/Earnings/balance/balance").navigation();
            }else   if(url.contains(IOSARouter.IOS_PERSON_YJ)) //佣金
            {
                // The status text is parsed as the int type of the withdrawable page; an empty
                // status skips the jump.
                if(EmptyUtils.isNotEmpty(status))
                    ARouter.getInstance().build("/mine/canWithdraw").withInt("type", Integer.valueOf(status)).navigation();
            }
            else   if(url.contains(IOSARouter.IOS_PERSON_SJ)) //升级，不跳转
            {

            }else{
                // Any url with no known marker falls back to message detail, which also needs a
                // numeric orderId.
                ARouter.getInstance().build("/message//detail").withInt("id", Integer.valueOf(orderId))
                        .withString("title", title)
                        .withString("time", time)
                        .withString("content", content).navigation();

            }

        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /***
     * 新版跳转到客服
     * */
    public final static void goToServiceList(Context context, String id,
                                             int feed_back, int sn_type,int type_new,
                                             String key, String return_sn, String order_sn) {
        // Without a token the sign-in page opens with "appLive" set to 0, and no request is sent.
        if(EmptyUtils.isEmpty(DataBaseUtil.getToken())){
            NavigationUtil.nagationToSign("appLive",0);
        }else {
            // The WeChat app id comes from the Latte configuration and is needed to create the API
            // used for customer-service requests.
            String APP_ID = (String) Latte.getConfiguration("we_chat_app_id");
            // A chat server base from app preferences replaces the built-in default when it is
            // set; "/api/v1/person/url" is appended to that base.
            String port_new = LattePreference.getAppPreference().getString("app_im_chat", "");
            final IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, APP_ID);
            String MANAGER_ROUTE = EmptyUtils.isEmpty(port_new) ? "https://dev-chat.example/" : port_new;
            StringBuffer buffer = new StringBuffer()
                    .append(MANAGER_ROUTE)
                    .append('/')
                    .append("api/v1/person/url");
            // Sends a raw POST with a fixed company_id of 6, device type "Ad", the item id as
            // sn_code, and the user's token and id; the answer picks the channel.
            RestClient.builder()
                    .url(buffer.toString())
                    .params("company_id", 6)
                    .params("sn_type", sn_type)
                    .params("sn_code", id)
                    .params("device_type", "Ad")
                    .params("token", DataBaseUtil.getToken())
                    .params("person_id", DataBaseUtil.getUserId())
                    .raw()
                    .success(response -> {
                        // Only the "data" object matters; when it is missing or empty the callback
                        // does nothing.
                        JSONObject jsonObject = JSONObject.parseObject(response).getJSONObject("data");
                        WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
                        if (EmptyUtils.isNotEmpty(jsonObject)) {
                            // getIntValue gives 0 for a missing key, so any value other than 1 or
                            // 2 uses the in-app service page.
                            int switch_im = jsonObject.getIntValue("switch_im");
                            if (switch_im == 2) {
                                //走新企业微信客服
                                String corp_id = jsonObject.getString("corp_id");
                                req.url = jsonObject.getString("url");
                                req.corpId = corp_id;
// 打开客服会话
                                if (iwxapi.getWXAppSupportAPI() >= 671090490) {
                                    iwxapi.sendReq(req);
                                }
                                // The stat GET is sent whether or not the WeChat request went out.
                                RestClient.builder()
                                        .url("v1/third/qywechat-stat")
                                        .build()
                                        .get();
                            } else if (switch_im == 1) {
                                //走旧企业微信客服
                                String switchImCorpid = jsonObject.getString("switch_im_corpid");
                                // Channel 1 reads the corp id and url from the switch_im_ fields,
                                // and channel 2 reads them from corp_id and url.
                                req.url = jsonObject.getString("switch_im_url");
                                req.corpId = switchImCorpid;
                                if (iwxapi.getWXAppSupportAPI() >= 671090490) {
                                    iwxapi.sendReq(req);
                                }
                                RestClient.builder()
                                        .url("v1/third/qywechat-stat")
                                        .build()
                                        .get();

                            } else {
                                //走圈子客服
                                ServiceData data = new ServiceData();
                                data.setFeedback_mark(feed_back);
                                data.setKey(key);
                                data.setSn_code(id);
                                data.setSn_type(sn_type);
                                data.setType_new(0);
                                data.setReturn_sn(return_sn);
                                data.setOrder_sn(order_sn);
                                ARouter.getInstance().build("/mine/mine/service/msg")
                                        .withObject("data", data)
                                        .navigation();
                            }
                        }
                    })
                    .error(new GlobleError())
                    .build()
                    .postRaw();
        }

    }


    /**
     * Same token check, request and channel choice as goToServiceList; only the in-app branch
     * differs, passing type_new through and adding the goods under "goods".
     */
    public final static void goToServiceList_OnGoods(Context context, String id,
                                             int feed_back, int sn_type,
                                                     int type_new,
                                             String key, String return_sn, String order_sn, ServiceGoods goods) {
        if(EmptyUtils.isEmpty(DataBaseUtil.getToken())){
            NavigationUtil.nagationToSign("appLive",0);
        }else {
            String APP_ID = (String) Latte.getConfiguration("we_chat_app_id");
            String port_new = LattePreference.getAppPreference().getString("app_im_chat", "");
            final IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, APP_ID);
            String MANAGER_ROUTE = EmptyUtils.isEmpty(port_new) ? "https://dev-chat.example/" : port_new;
            StringBuffer buffer = new StringBuffer()
                    .append(MANAGER_ROUTE)
                    .append('/')
                    .append("api/v1/person/url");
            RestClient.builder()
                    .url(buffer.toString())
                    .params("company_id", 6)
                    .params("sn_type", sn_type)
                    .params("sn_code", id)
                    .params("device_type", "Ad")
                    .params("person_id", DataBaseUtil.getUserId())
                    .params("token", DataBaseUtil.getToken())
                    .raw()
                    .success(response -> {
                        JSONObject jsonObject = JSONObject.parseObject(response).getJSONObject("data");
                        WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
                        if (EmptyUtils.isNotEmpty(jsonObject)) {
                            int switch_im = jsonObject.getIntValue("switch_im");
                            if (switch_im == 2) {
                                //走新企业微信客服
                                String corp_id = jsonObject.getString("corp_id");
                                req.url = jsonObject.getString("url");
                                req.corpId = corp_id;
// 打开客服会话
                                if (iwxapi.getWXAppSupportAPI() >= 671090490) {
                                    iwxapi.sendReq(req);
                                }
                                RestClient.builder()
                                        .url("v1/third/qywechat-stat")
                                        .build()
                                        .get();
                            } else if (switch_im == 1) {
                                //走旧企业微信客服
                                String switchImCorpid = jsonObject.getString("switch_im_corpid");
                                req.url = jsonObject.getString("switch_im_url");
                                req.corpId = switchImCorpid;
                                if (iwxapi.getWXAppSupportAPI() >= 671090490) {
                                    iwxapi.sendReq(req);
                                }
                                RestClient.builder()
                                        .url("v1/third/qywechat-stat")
                                        .build()
                                        .get();

                            } else {
                                //走圈子客服
                                ServiceData data = new ServiceData();
                                data.setFeedback_mark(feed_back);
                                data.setKey(key);
                                data.setSn_code(id);
                                data.setSn_type(sn_type);
                                data.setType_new(type_new);
                                data.setReturn_sn(return_sn);
                                data.setOrder_sn(order_sn);
                                // Both data and goods travel as ARouter objects, so the target
                                // page must read the extras "data" and "goods".
                                ARouter.getInstance().build("/mine/mine/service/msg")
                                        .withObject("data", data)
                                        .withObject("goods", goods)
                                        .navigation();
                            }
                        }
                    })
                    .error(new GlobleError())
                    .build()
                    .postRaw();
        }

    }
    /***
     * 跳转到微信直播小程序
     * */
   public static void goToLivingWeiXin(String room_id,long uid) {
        // Builds the live-player plugin path with room_id and rid as query values: room "12" and
        // uid 34 give "...live-player-plugin?room_id=12&rid=34". The values are appended as given.
        StringBuffer buffer = new StringBuffer()
                .append("plugin-private://wx2b03c6e691cd7370/pages/live-player-plugin")
                .append("?")
                .append("room_id")
                .append("=")
                .append(room_id)
                .append("&")
                .append("rid")
                .append("=")
                        .append(uid);
        // Both callbacks only log under the "wxmini" tag; neither outcome leads to another jump.
        IWeChatSignInCallback weChatSignInCallback = new IWeChatSignInCallback() {
            @Override
            public void onSignInSuccess(String userInfo) {
                LatteLogger.d("wxmini",userInfo);
                boolean result = "true".equals(userInfo);
            }

            @Override
            public void onSignFail(String msg) {
                LatteLogger.d("wxmini",msg);
            }
        };
        // The callback is registered before the mini program opens so that LatteWeChat can report
        // the result to it.
        LatteWeChat.getInstance()
                .onSignSuccess(weChatSignInCallback)
                .openMiniProgramePaywithId(buffer.toString(),"YOUR_MINI_PROGRAM_ID");
    }

    /**
     * The content url is passed unchanged as api_param to the web view page with the given title;
     * an empty url opens nothing.
     */
    public static void goToLuckyDrawGame(String title, String contentUrl, String activity_id) {
        if(EmptyUtils.isNotEmpty(contentUrl)) {
            StringBuffer buffer = new StringBuffer()
                    .append(contentUrl);
            ARouter.getInstance().build("/ui/webview/newpeople")
                    .withString("api_param", buffer.toString())
                    .withString("title",title).navigation();
        }

    }
}
