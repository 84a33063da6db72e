/*
 * Fills the router's path-to-metadata map with every screen of the "mine" route group, one
 * RouteMeta per path. Each entry binds a path string to an activity class with route type ACTIVITY
 * and group "mine". It also carries an optional map from extra names to integer type codes, a
 * priority of -1 and an extra value of -2147483648 (Integer.MIN_VALUE). The class holds no state.
 * Its only effect is the puts into the map the caller passes to loadInto, so repeated calls
 * rewrite the same keys with fresh RouteMeta objects.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.qualeza.latte.ec.activity.ViolationPopWindow;
import com.qualeza.latte.ec.assessment.AssessmentChooseActivity;
import com.qualeza.latte.ec.assessment.AssessmentFailActivity;
import com.qualeza.latte.ec.assessment.AssessmentLoadActivity;
import com.qualeza.latte.ec.assessment.AssessmentSubmitActivity;
import com.qualeza.latte.ec.assessment.AssessmentSuccessActivity;
import com.qualeza.latte.ec.assessment.AssessmentWatchActivity;
import com.qualeza.latte.ec.assessment.AssessmentWatchZzActivity;
import com.qualeza.latte.ec.assessment.AssessmentZzSubmitActivity;
import com.qualeza.latte.ec.cart.delegate.AddressAddDelegate;
import com.qualeza.latte.ec.cart.delegate.AddressManagerDelegateV;
import com.qualeza.latte.ec.cart.delegate.CrossBorderListActivity;
import com.qualeza.latte.ec.cart.delegate.FlowDetailDelegate;
import com.qualeza.latte.ec.cart.delegate.IdcardAddActivity;
import com.qualeza.latte.ec.coupon.MineCouponDelegate;
import com.qualeza.latte.ec.coupon.MineCouponListDelegate;
import com.qualeza.latte.ec.main.JBDetailDelegate;
import com.qualeza.latte.ec.main.delegate.MineProfitActivity;
import com.qualeza.latte.ec.message.ServiceDelegate;
import com.qualeza.latte.ec.mine.AFKDelegate;
import com.qualeza.latte.ec.mine.AFKDetailDelegate;
import com.qualeza.latte.ec.mine.AFKPhoneDelegate;
import com.qualeza.latte.ec.mine.MineLotteryListActivity;
import com.qualeza.latte.ec.mine.ProtocolListDeleagate;
import com.qualeza.latte.ec.mine.delegate.AccountManagerActivity;
import com.qualeza.latte.ec.mine.delegate.AttentionListDelegate;
import com.qualeza.latte.ec.mine.delegate.BalanceListDelegate;
import com.qualeza.latte.ec.mine.delegate.ExClusiveCustomerServiceActivity;
import com.qualeza.latte.ec.mine.delegate.FreezeIncomeDelegate;
import com.qualeza.latte.ec.mine.delegate.MessageSettingActivity;
import com.qualeza.latte.ec.mine.delegate.MineCanWithDrawActivity;
import com.qualeza.latte.ec.mine.delegate.MineCollectInfoActivity;
import com.qualeza.latte.ec.mine.delegate.MineCommentActivity;
import com.qualeza.latte.ec.mine.delegate.MineIntegralDelegate;
import com.qualeza.latte.ec.mine.delegate.MineSetNicknameActivity;
import com.qualeza.latte.ec.mine.delegate.MineWalletDelegate;
import com.qualeza.latte.ec.mine.delegate.PayPwdChangeActivity;
import com.qualeza.latte.ec.mine.delegate.PayPwdForgetActivity;
import com.qualeza.latte.ec.mine.delegate.PersonCertDelegate;
import com.qualeza.latte.ec.mine.delegate.RepairLogisticDelegate;
import com.qualeza.latte.ec.mine.delegate.SaleScanDelegate;
import com.qualeza.latte.ec.mine.delegate.SettingPwdHomeActivity;
import com.qualeza.latte.ec.mine.delegate.SettingPwdSelectActivity;
import com.qualeza.latte.ec.mine.delegate.SystemPermissionActivity;
import com.qualeza.latte.ec.mine.delegate.UserCenterActivityV;
import com.qualeza.latte.ec.mine.delegate.UserChangePassordDelegate;
import com.qualeza.latte.ec.mine.delegate.UserPhoneDelegate;
import com.qualeza.latte.ec.mine.delegate.UserResetPasswordDelegate;
import com.qualeza.latte.ec.shop.MineWeiRewordListActivity;
import com.qualeza.latte.ec.shop.PlayActivity;
import com.qualeza.latte.ec.sign.BindActivity;
import com.qualeza.latte.ec.sign.SignInActivity;
import com.qualeza.latte.ec.sign.SignInActivity1;
import com.qualeza.latte.ec.sign.SignInCodeActivity;
import com.qualeza.latte.ec.sign.SignInPhoneActivity;
import com.qualeza.latte.ec.sign.SignInPopActivity;
import com.qualeza.latte.ec.sign.SignUpDelegate;
import com.qualeza.latte.ec.sign.SignWxBindPhoneGYActivity;
import com.qualeza.latte.ec.sign.UnbindActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Implementing IRouteGroup is what lets the router hand its atlas to loadInto; with no fields, one
 * instance can serve any number of loads.
 */
public class ARouter$$Group$$mine implements IRouteGroup {
  /**
   * atlas must be a non-null, mutable map, since every line below writes into it. A key already
   * present is overwritten, because Map.put keeps only the latest value per key. Every key in this
   * method is distinct, so none of these entries replaces another.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // RouteMeta.build takes, in order, the route type, destination class, path, group, extras map,
    // priority and extra value. The extras map uses double-brace initialisation: an anonymous
    // HashMap subclass whose instance initializer runs the puts. Here msg gets code 8, the code
    // also used for reason, cid, openid and most other extras below.
    atlas.put("/mine/account/violation", RouteMeta.build(RouteType.ACTIVITY, ViolationPopWindow.class, "/mine/account/violation", "mine", new HashMap<String, Integer>() {{put("msg", 8); }}, -1, -2147483648));
    // share is the only extra in this group declared with code 9.
    atlas.put("/mine/attention/list", RouteMeta.build(RouteType.ACTIVITY, AttentionListDelegate.class, "/mine/attention/list", "mine", new HashMap<String, Integer>() {{put("share", 9); }}, -1, -2147483648));
    // A null extras map means the route declares no named extras. Every route here without extras
    // passes null rather than an empty map.
    atlas.put("/mine/balance/list", RouteMeta.build(RouteType.ACTIVITY, BalanceListDelegate.class, "/mine/balance/list", "mine", null, -1, -2147483648));
    // type is declared with code 3 here and keeps code 3 on the wallet and order-flow routes
    // further down.
    atlas.put("/mine/canWithdraw", RouteMeta.build(RouteType.ACTIVITY, MineCanWithDrawActivity.class, "/mine/canwithdraw", "mine", new HashMap<String, Integer>() {{put("type", 3); }}, -1, -2147483648));
    atlas.put("/mine/collect", RouteMeta.build(RouteType.ACTIVITY, MineCollectInfoActivity.class, "/mine/collect", "mine", null, -1, -2147483648));
    atlas.put("/mine/integral/detail", RouteMeta.build(RouteType.ACTIVITY, MineIntegralDelegate.class, "/mine/integral/detail", "mine", null, -1, -2147483648));
    // coin_id is the single extra of this route, with code 8.
    atlas.put("/mine/jb/detail", RouteMeta.build(RouteType.ACTIVITY, JBDetailDelegate.class, "/mine/jb/detail", "mine", new HashMap<String, Integer>() {{put("coin_id", 8); }}, -1, -2147483648));
    atlas.put("/mine/lucky/ac", RouteMeta.build(RouteType.ACTIVITY, MineWeiRewordListActivity.class, "/mine/lucky/ac", "mine", null, -1, -2147483648));
    // The address form declares eight extras: seven with code 3 and isOrder alone with code 0.
    // Order inside these maps carries no meaning, because HashMap does not keep insertion order;
    // only the name-to-code pairs count.
    atlas.put("/mine/mine/address/add", RouteMeta.build(RouteType.ACTIVITY, AddressAddDelegate.class, "/mine/mine/address/add", "mine", new HashMap<String, Integer>() {{put("is_gif", 3); put("addressType", 3); put("match_id", 3); put("id", 3); put("position", 3); put("mContentStatus", 3); put("listType", 3); put("isOrder", 0); }}, -1, -2147483648));
    atlas.put("/mine/mine/address/info", RouteMeta.build(RouteType.ACTIVITY, AddressManagerDelegateV.class, "/mine/mine/address/info", "mine", null, -1, -2147483648));
    atlas.put("/mine/mine/afk", RouteMeta.build(RouteType.ACTIVITY, AFKDelegate.class, "/mine/mine/afk", "mine", null, -1, -2147483648));
    atlas.put("/mine/mine/afk/detail", RouteMeta.build(RouteType.ACTIVITY, AFKDetailDelegate.class, "/mine/mine/afk/detail", "mine", null, -1, -2147483648));
    atlas.put("/mine/mine/afk/phone", RouteMeta.build(RouteType.ACTIVITY, AFKPhoneDelegate.class, "/mine/mine/afk/phone", "mine", null, -1, -2147483648));
    // The assessment screens are spread over several paths under /mine/mine. Apply, info,
    // zz/commit and zz/info take no extras, while commit, fail, load and sucess each declare their
    // own.
    atlas.put("/mine/mine/apply", RouteMeta.build(RouteType.ACTIVITY, AssessmentChooseActivity.class, "/mine/mine/apply", "mine", null, -1, -2147483648));
    atlas.put("/mine/mine/comment/list", RouteMeta.build(RouteType.ACTIVITY, MineCommentActivity.class, "/mine/mine/comment/list", "mine", null, -1, -2147483648));
    // student, with code 3, is the only extra of the commit route.
    atlas.put("/mine/mine/commit", RouteMeta.build(RouteType.ACTIVITY, AssessmentSubmitActivity.class, "/mine/mine/commit", "mine", new HashMap<String, Integer>() {{put("student", 3); }}, -1, -2147483648));
    atlas.put("/mine/mine/coupon/detail", RouteMeta.build(RouteType.ACTIVITY, MineCouponDelegate.class, "/mine/mine/coupon/detail", "mine", new HashMap<String, Integer>() {{put("cid", 8); }}, -1, -2147483648));
    // Two extras, batch_id and user_name, both with code 8, unlike the coupon detail route above,
    // which takes only cid.
    atlas.put("/mine/mine/coupon/list/detail", RouteMeta.build(RouteType.ACTIVITY, MineCouponListDelegate.class, "/mine/mine/coupon/list/detail", "mine", new HashMap<String, Integer>() {{put("batch_id", 8); put("user_name", 8); }}, -1, -2147483648));
    atlas.put("/mine/mine/cross/border/add", RouteMeta.build(RouteType.ACTIVITY, IdcardAddActivity.class, "/mine/mine/cross/border/add", "mine", null, -1, -2147483648));
    atlas.put("/mine/mine/cross/border/list", RouteMeta.build(RouteType.ACTIVITY, CrossBorderListActivity.class, "/mine/mine/cross/border/list", "mine", null, -1, -2147483648));
    // reason with code 8 is declared identically on the fail, load and sucess routes.
    atlas.put("/mine/mine/fail", RouteMeta.build(RouteType.ACTIVITY, AssessmentFailActivity.class, "/mine/mine/fail", "mine", new HashMap<String, Integer>() {{put("reason", 8); }}, -1, -2147483648));
    atlas.put("/mine/mine/forget/pwd", RouteMeta.build(RouteType.ACTIVITY, UserResetPasswordDelegate.class, "/mine/mine/forget/pwd", "mine", null, -1, -2147483648));
    atlas.put("/mine/mine/frezze", RouteMeta.build(RouteType.ACTIVITY, FreezeIncomeDelegate.class, "/mine/mine/frezze", "mine", null, -1, -2147483648));
    atlas.put("/mine/mine/info", RouteMeta.build(RouteType.ACTIVITY, AssessmentWatchActivity.class, "/mine/mine/info", "mine", null, -1, -2147483648));
    // The load route adds come with code 3 next to the shared reason extra.
    atlas.put("/mine/mine/load", RouteMeta.build(RouteType.ACTIVITY, AssessmentLoadActivity.class, "/mine/mine/load", "mine", new HashMap<String, Integer>() {{put("reason", 8); put("come", 3); }}, -1, -2147483648));
    atlas.put("/mine/mine/logistic/repair", RouteMeta.build(RouteType.ACTIVITY, RepairLogisticDelegate.class, "/mine/mine/logistic/repair", "mine", new HashMap<String, Integer>() {{put("sale_id", 8); }}, -1, -2147483648));
    // id_str and activity_id are both declared with code 8.
    atlas.put("/mine/mine/lottery/list", RouteMeta.build(RouteType.ACTIVITY, MineLotteryListActivity.class, "/mine/mine/lottery/list", "mine", new HashMap<String, Integer>() {{put("id_str", 8); put("activity_id", 8); }}, -1, -2147483648));
    atlas.put("/mine/mine/message/setting", RouteMeta.build(RouteType.ACTIVITY, MessageSettingActivity.class, "/mine/mine/message/setting", "mine", null, -1, -2147483648));
    atlas.put("/mine/mine/protool", RouteMeta.build(RouteType.ACTIVITY, ProtocolListDeleagate.class, "/mine/mine/protool", "mine", null, -1, -2147483648));
    // flag uses code 0, the same code given to hasGY, isOrder, isRed and isAutoBack. flag keeps
    // code 0 again on the wx bind-phone gy route.
    atlas.put("/mine/mine/safe/change/phone", RouteMeta.build(RouteType.ACTIVITY, UserPhoneDelegate.class, "/mine/mine/safe/change/phone", "mine", new HashMap<String, Integer>() {{put("flag", 0); }}, -1, -2147483648));
    atlas.put("/mine/mine/safe/change/pwd", RouteMeta.build(RouteType.ACTIVITY, UserChangePassordDelegate.class, "/mine/mine/safe/change/pwd", "mine", null, -1, -2147483648));
    atlas.put("/mine/mine/scan", RouteMeta.build(RouteType.ACTIVITY, SaleScanDelegate.class, "/mine/mine/scan", "mine", null, -1, -2147483648));
    // data and goods are the only extras in this group with code 11.
    atlas.put("/mine/mine/service/msg", RouteMeta.build(RouteType.ACTIVITY, ServiceDelegate.class, "/mine/mine/service/msg", "mine", new HashMap<String, Integer>() {{put("data", 11); put("goods", 11); }}, -1, -2147483648));
    // Three extras for the profile edit screen: birthday and nickname with code 8, gender with
    // code 3.
    atlas.put("/mine/mine/set/nickname", RouteMeta.build(RouteType.ACTIVITY, MineSetNicknameActivity.class, "/mine/mine/set/nickname", "mine", new HashMap<String, Integer>() {{put("birthday", 8); put("gender", 3); put("nickname", 8); }}, -1, -2147483648));
    atlas.put("/mine/mine/setting/abort/permission", RouteMeta.build(RouteType.ACTIVITY, SystemPermissionActivity.class, "/mine/mine/setting/abort/permission", "mine", null, -1, -2147483648));
    atlas.put("/mine/mine/shop", RouteMeta.build(RouteType.ACTIVITY, ExClusiveCustomerServiceActivity.class, "/mine/mine/shop", "mine", null, -1, -2147483648));
    // appLive has code 3 on every route that declares it: this one, /mine/new/sign/pwd and
    // /mine/sign. This route also adds hasGY with code 0.
    atlas.put("/mine/mine/sign/code", RouteMeta.build(RouteType.ACTIVITY, SignInCodeActivity.class, "/mine/mine/sign/code", "mine", new HashMap<String, Integer>() {{put("appLive", 3); put("hasGY", 0); }}, -1, -2147483648));
    atlas.put("/mine/mine/sucess", RouteMeta.build(RouteType.ACTIVITY, AssessmentSuccessActivity.class, "/mine/mine/sucess", "mine", new HashMap<String, Integer>() {{put("reason", 8); }}, -1, -2147483648));
    atlas.put("/mine/mine/zz/commit", RouteMeta.build(RouteType.ACTIVITY, AssessmentZzSubmitActivity.class, "/mine/mine/zz/commit", "mine", null, -1, -2147483648));
    atlas.put("/mine/mine/zz/info", RouteMeta.build(RouteType.ACTIVITY, AssessmentWatchZzActivity.class, "/mine/mine/zz/info", "mine", null, -1, -2147483648));
    // Each path under /mine/new, from here to /mine/new/sign/pwd, maps to its own activity. The
    // pay-password screens take no extras.
    atlas.put("/mine/new/account/manager", RouteMeta.build(RouteType.ACTIVITY, AccountManagerActivity.class, "/mine/new/account/manager", "mine", null, -1, -2147483648));
    atlas.put("/mine/new/member/cert", RouteMeta.build(RouteType.ACTIVITY, PersonCertDelegate.class, "/mine/new/member/cert", "mine", null, -1, -2147483648));
    atlas.put("/mine/new/pay/pwd/change", RouteMeta.build(RouteType.ACTIVITY, PayPwdChangeActivity.class, "/mine/new/pay/pwd/change", "mine", null, -1, -2147483648));
    atlas.put("/mine/new/pay/pwd/forget", RouteMeta.build(RouteType.ACTIVITY, PayPwdForgetActivity.class, "/mine/new/pay/pwd/forget", "mine", null, -1, -2147483648));
    atlas.put("/mine/new/pay/pwd/home", RouteMeta.build(RouteType.ACTIVITY, SettingPwdHomeActivity.class, "/mine/new/pay/pwd/home", "mine", null, -1, -2147483648));
    atlas.put("/mine/new/pay/pwd/select", RouteMeta.build(RouteType.ACTIVITY, SettingPwdSelectActivity.class, "/mine/new/pay/pwd/select", "mine", null, -1, -2147483648));
    // /mine/new/sign declares no extras, unlike the other sign-in routes that carry appLive.
    atlas.put("/mine/new/sign", RouteMeta.build(RouteType.ACTIVITY, SignInActivity1.class, "/mine/new/sign", "mine", null, -1, -2147483648));
    atlas.put("/mine/new/sign/pwd", RouteMeta.build(RouteType.ACTIVITY, SignInPhoneActivity.class, "/mine/new/sign/pwd", "mine", new HashMap<String, Integer>() {{put("appLive", 3); }}, -1, -2147483648));
    // The order-flow route declares eight extras. mPosition and type have code 3, and the other
    // six have code 8.
    atlas.put("/mine/order/flow", RouteMeta.build(RouteType.ACTIVITY, FlowDetailDelegate.class, "/mine/order/flow", "mine", new HashMap<String, Integer>() {{put("is_sale", 8); put("logisticsSn", 8); put("mPosition", 3); put("imageUrl", 8); put("expressCode", 8); put("type", 3); put("logisticsStatus", 8); put("order_sn", 8); }}, -1, -2147483648));
    atlas.put("/mine/profit", RouteMeta.build(RouteType.ACTIVITY, MineProfitActivity.class, "/mine/profit", "mine", null, -1, -2147483648));
    // Same single extra as /mine/new/sign/pwd, appLive with code 3, but bound to a different
    // activity class.
    atlas.put("/mine/sign", RouteMeta.build(RouteType.ACTIVITY, SignInActivity.class, "/mine/sign", "mine", new HashMap<String, Integer>() {{put("appLive", 3); }}, -1, -2147483648));
    atlas.put("/mine/sign-up", RouteMeta.build(RouteType.ACTIVITY, SignUpDelegate.class, "/mine/sign-up", "mine", null, -1, -2147483648));
    // The pop-up sign screen takes name, popContent and content, each with code 8.
    atlas.put("/mine/sign/pop", RouteMeta.build(RouteType.ACTIVITY, SignInPopActivity.class, "/mine/sign/pop", "mine", new HashMap<String, Integer>() {{put("name", 8); put("popContent", 8); put("content", 8); }}, -1, -2147483648));
    // openid has code 8 here and on the gy variant below. hasGY keeps code 0, as on the sign/code
    // route.
    atlas.put("/mine/sign/wx/bind/phone", RouteMeta.build(RouteType.ACTIVITY, BindActivity.class, "/mine/sign/wx/bind/phone", "mine", new HashMap<String, Integer>() {{put("openid", 8); put("hasGY", 0); }}, -1, -2147483648));
    // The gy variant declares four extras: flag with code 0 and avatarUrl, openid and nickName
    // with code 8.
    atlas.put("/mine/sign/wx/bind/phone/gy", RouteMeta.build(RouteType.ACTIVITY, SignWxBindPhoneGYActivity.class, "/mine/sign/wx/bind/phone/gy", "mine", new HashMap<String, Integer>() {{put("flag", 0); put("avatarUrl", 8); put("openid", 8); put("nickName", 8); }}, -1, -2147483648));
    // All five unbind extras (password, code, phone, array, outresponse) are declared with code 8.
    atlas.put("/mine/unbind/phone", RouteMeta.build(RouteType.ACTIVITY, UnbindActivity.class, "/mine/unbind/phone", "mine", new HashMap<String, Integer>() {{put("password", 8); put("code", 8); put("phone", 8); put("array", 8); put("outresponse", 8); }}, -1, -2147483648));
    atlas.put("/mine/user/center", RouteMeta.build(RouteType.ACTIVITY, UserCenterActivityV.class, "/mine/user/center", "mine", null, -1, -2147483648));
    // position has code 4 here but code 3 on the address-add route. Each route's map is
    // independent, so the same extra name can carry different codes on different routes. volume
    // and mute use 3, isAutoBack 0 and url 8.
    atlas.put("/mine/video/screen/play", RouteMeta.build(RouteType.ACTIVITY, PlayActivity.class, "/mine/video/screen/play", "mine", new HashMap<String, Integer>() {{put("volume", 3); put("isAutoBack", 0); put("mute", 3); put("position", 4); put("url", 8); }}, -1, -2147483648));
    // isRed has code 0 and type code 3; the wallet route is the last entry this group writes into
    // atlas.
    atlas.put("/mine/wallet", RouteMeta.build(RouteType.ACTIVITY, MineWalletDelegate.class, "/mine/wallet", "mine", new HashMap<String, Integer>() {{put("isRed", 0); put("type", 3); }}, -1, -2147483648));
  }
}
