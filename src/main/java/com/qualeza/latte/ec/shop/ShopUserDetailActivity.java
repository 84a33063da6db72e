/*
 * Shows a team member's detail screen with a profile, a level badge and order totals, plus sales
 * statistics for store owners over a chosen period. onBindView requests the profile and sets up
 * pull-to-refresh, and every refresh calls getUserCommInfo again. Its success handler fills the
 * profile views and overwrites type from the response. When type is above 1 it then calls
 * getUserInfoByStore with the current chooseType. The today, month and total tabs set chooseType,
 * update which tab is selected and fetch the statistics again. Taps on the ID, phone or shop-name
 * areas copy a value to the clipboard, and the help icons open bubbles above themselves.
 */
package com.qualeza.latte.ec.shop;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.daasuu.bl.BubbleLayout;
import com.daasuu.bl.BubblePopupHelper;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.GlobleSmartRefreshError;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.image.GlideApp;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.toast.ToastUtils;
import com.joanzapata.iconify.widget.IconTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import me.jessyan.autosize.utils.AutoSizeUtils;

import retrofit2.Call;

public class ShopUserDetailActivity extends BaseEcActivity implements OnRefreshListener {


    @BindView(5314)
    IconTextView mIconBack;
    @BindView(9181)
    AppCompatTextView mTvTitle;
    @BindView(8367)
    Toolbar mToolbar;
    @BindView(6776)
    RelativeLayout mLayoutToolbar;
    @BindView(6140)
    AppCompatTextView mIv1;
    @BindView(8144)
    AppCompatTextView mSplit2;
    @BindView(8805)
    AppCompatTextView mTvMemberTotalOrderTitle;
    @BindView(8804)
    AppCompatTextView mTvMemberTotalOrder;
    @BindView(8145)
    AppCompatTextView mSplit3;
    @BindView(9164)
    AppCompatTextView mTvTeamTitle;
    @BindView(9162)
    AppCompatTextView mTvTeamNumber;
    @BindView(8138)
    AppCompatTextView mSplit1;
    @BindView(9150)
    AppCompatTextView mTvTag;
    @BindView(8803)
    AppCompatTextView mTvMemberTotalMoneyTitle;
    @BindView(8802)
    AppCompatTextView mTvMemberTotalMoney;
    @BindView(8801)
    AppCompatTextView mTvMemberTitle;
    @BindView(6638)
    ConstraintLayout mLayoutMemberOrder;
    @BindView(6735)
    ConstraintLayout mLayoutShop;
    @BindView(6801)
    ConstraintLayout mLayoutUserInfo;
    @BindView(6159)
    AppCompatImageView mIvAvatar;
    @BindView(8849)
    AppCompatTextView mTvNickName;
    @BindView(8798)
    ShapeTextView mTvMemberLevel;
    @BindView(8701)
    AppCompatTextView mTvHighName;
    @BindView(8705)
    AppCompatTextView mTvID;
    @BindView(8935)
    AppCompatTextView mTvPhoneName;
    @BindView(9073)
    AppCompatTextView mTvShopName;
    @BindView(9009)
    AppCompatTextView mTvRegisterTime;
    @BindView(8759)
    AppCompatTextView mTvLastTime;
    @BindView(8236)
    SmartRefreshLayout mSwipeRefreshLayout;
    @BindView(9194)
    AppCompatTextView mTvToday;
    @BindView(8828)
    AppCompatTextView mTvMonth;
    @BindView(9204)
    AppCompatTextView mTvTotal;
    @BindView(9038)
    AppCompatTextView mTvSaleNumber;
    @BindView(9039)
    AppCompatTextView mTvSaleNumberTitle;
    @BindView(8901)
    AppCompatTextView mTvOrderTitle;
    @BindView(8890)
    AppCompatTextView mTvOrderNumber;
    @BindView(6260)
    AppCompatImageView mIvMemberTitleAvatar;
    @BindView(6261)
    AppCompatImageView mIvMemberTitleHelp;
    @BindView(9077)
    AppCompatTextView mTvShopTitle;
    @BindView(6320)
    AppCompatImageView mIvShopTitleAvatar;
    @BindView(6321)
    AppCompatImageView mIvShopTitleHelp;
    @BindView(6393)
    ImageView mIvMemberLevel;
    /**
     * Replaced by each profile response; the copy handlers read whatever value the field holds at
     * the time of the tap.
     */
    String phoneNumber = "";
    String shopName = "";
    /**
     * Filled from the "uid" intent extra by the injector. It is sent as the "uid" parameter of
     * both requests and of the order search, and it is what the ID copy puts on the clipboard.
     */
    String uid;
    /**
     * Starts as the "type" intent extra but is overwritten by every profile response; a value
     * above 1 switches the screen to the store-owner layout.
     */
    int type;
    /**
     * Period code sent as time_type: the tab handlers set 1 for today, 2 for month and 3 for
     * total. It survives refreshes, so a refresh fetches statistics for the tab that is still
     * selected.
     */
    private int chooseType=1;

    @Override
    public int setLayout() {
        return R.layout.activity_shop_user_detail;
    }

    /**
     * Both the copy icon and the ID text trigger this. It copies uid from the intent, not the id
     * from the response that the ID text shows.
     */
    @OnClick({5332, 8705})
    public void onIconCopyClick() {
        final ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        final ClipData clip = ClipData.newPlainText("ID", uid);
        clipboardManager.setPrimaryClip(clip);
        ToastUtils.show("复制成功");
    }

    /**
     * Copies the phone number from the latest profile response, whether the icon or the phone text
     * was tapped.
     */
    @OnClick({5377, 8935})
    public void onIconPhoneCopyClick() {
        final ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        final ClipData clip = ClipData.newPlainText("手机号", phoneNumber);
        clipboardManager.setPrimaryClip(clip);
        ToastUtils.show("复制成功");
    }

    /**
     * Copies the shop name from the latest profile response; it is stored in shopName when the
     * response arrives.
     */
    @OnClick({5408, 9073})
    public void onIconShopNameCopyClick() {
        final ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        final ClipData clip = ClipData.newPlainText("店铺名称", shopName);
        clipboardManager.setPrimaryClip(clip);
        ToastUtils.show("复制成功");
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

        setStatusBarHeight(mLayoutToolbar);

        getUserCommInfo();
        // Marks the Today tab selected to match chooseType's initial value of 1, which the first
        // statistics request uses.
        mTvToday.setSelected(true);
        mSwipeRefreshLayout.autoRefresh();
        // The refresh listener routes every pull back to getUserCommInfo, which reloads the
        // profile and, for owners, the statistics.
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mIvMemberTitleAvatar.setBackgroundResource(R.mipmap.ec_icon_shop_user_detial_avatar_member);

        mIv1.setBackgroundResource(R.drawable.ec_shape_balance_tp_bg_member);
        mToolbar.setBackgroundResource(R.drawable.ec_shape_balance_tp_bg_member);


    }
    /**
     * Opens the order search for this uid with orderType 1; tapping the total-orders value below
     * does exactly the same.
     */
    @OnClick(8805)
    public void onTotalOrderClick(){
        ARouter.getInstance().build("/shop/order/search")
                .withInt("orderType", 1)
                .withString("uid", uid)
                .navigation();
    }
    @OnClick(8804)
    public void onMemberTotalOrderClick(){
        ARouter.getInstance().build("/shop/order/search")
                .withInt("orderType", 1)
                .withString("uid", uid)
                .navigation();
    }

    /**
     * 获取用户基本详情
     */
    private void getUserCommInfo() {

        // Profile request. The success handler fills every profile view, then decides from the
        // returned type whether to show the shop section and load statistics. Failures go to
        // GlobleSmartRefreshError, which is given the refresh layout.
        final Call call = RestClient.builder()
                .url("v2/member-store/my-team-member-detail")
                .params("uid", uid)
                .success(response -> {
                    // The refresh is finished before the payload is checked, so a response without
                    // usable data still stops the refresh indicator.
                    if (mSwipeRefreshLayout != null)  mSwipeRefreshLayout.finishRefresh();
                    JSONObject dataO = JSON.parseObject(response);
                    // A response without "data" makes jsonObject null, so nothing is updated.
                    JSONObject jsonObject = dataO == null ? null : dataO.getJSONObject("data");
                    if (jsonObject == null) {
                        return;
                    }
                    final String memberLevelName = jsonObject.getString("member_level_name");
                    final String memberLevel = jsonObject.getString("member_level");
                    // fastjson's getIntValue returns 0 when "type" is missing, so such a response
                    // is treated as a customer (not above 1).
                    type=jsonObject.getIntValue("type");
                    // The badge chosen here is provisional: the type check below forces it visible
                    // or hidden again. For example, level "31" with type 1 first gets the silver
                    // icon and is then hidden.
                    if ("30".equals(memberLevel)) {//金牌
                        mIvMemberLevel.setBackgroundResource(R.drawable.icon_shop_task_gold_icon);
                        mIvMemberLevel.setVisibility(View.VISIBLE);
                    } else if ("31".equals(memberLevel)) {//银牌
                        mIvMemberLevel.setBackgroundResource(R.drawable.icon_shop_task_ying_icon);
                        mIvMemberLevel.setVisibility(View.VISIBLE);
                    } else if ("52".equals(memberLevel)) {//金牌
                        mIvMemberLevel.setBackgroundResource(R.drawable.icon_shop_task_gold_icon);
                        mIvMemberLevel.setVisibility(View.VISIBLE);
                    } else if ("55".equals(memberLevel)) {//银牌
                        mIvMemberLevel.setBackgroundResource(R.drawable.icon_shop_task_ying_icon);
                        mIvMemberLevel.setVisibility(View.VISIBLE);
                    } else {
                        mIvMemberLevel.setVisibility(View.GONE);
                    }
                    // The label is likewise overridden by the type check below; it stays as set
                    // here only through the if/else that follows.
                    if (!TextUtils.isEmpty(memberLevelName)) {
                        mTvMemberLevel.setVisibility(View.VISIBLE);
                        mTvMemberLevel.setText(memberLevelName);
                    } else {
                        mTvMemberLevel.setVisibility(View.GONE);
                    }
                    final String username = jsonObject.getString("username");
                    mTvNickName.setText(username);
                    final String id = jsonObject.getString("id");
                    // Displays the id from the response, while the copy handler copies uid from
                    // the intent.
                    mTvID.setText("ID:" + id);
                    final String invitedBy = jsonObject.getString("invited_by");
                    if (EmptyUtils.isNotEmpty(invitedBy)) {
                        mTvHighName.setText("邀请人：" + invitedBy);
                    }
                    mTvHighName.setVisibility(View.GONE);
                    phoneNumber = jsonObject.getString("phone");
                    mTvPhoneName.setText("· 手机号 ：" + phoneNumber);

                    shopName = jsonObject.getString("belong_username");
                    mTvShopName.setText("· 店铺名称：" + shopName);
                    final String createdAt = jsonObject.getString("created_at");
                    mTvRegisterTime.setText("· 注册时间：" + createdAt);
                    final String avatar = jsonObject.getString("avatar");
                    // Loads the avatar with corners rounded by 5 pt, converted to pixels for the
                    // device's screen density.
                    GlideApp.with(mContext)
                            .load(avatar)
                            .apply(ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext, 5)))
                            .into(mIvAvatar);
                    final String lastOrderTime = jsonObject.getString("last_order_time");
                    mTvLastTime.setText("上次下单：" + lastOrderTime);
                    final String achievement = jsonObject.getString("achievement");
                    final String ordersNum = jsonObject.getString("orders_num");
                    // Empty or missing totals fall back to "0.0" and "0", so the fields never show
                    // blank.
                    mTvMemberTotalMoney.setText(TextUtils.isEmpty(achievement) ? "0.0" : achievement);
                    mTvMemberTotalOrder.setText(TextUtils.isEmpty(ordersNum) ? "0" : ordersNum);
                    // Owners (type above 1) get the shop section, the owner title and both level
                    // views. Everyone else gets the customer title, with the shop section and both
                    // level views hidden.
                    if (type>1){
                        mLayoutShop.setVisibility(View.VISIBLE);
                        mTvTitle.setText("店主详情");
                        mTvMemberLevel.setVisibility(View.VISIBLE);
                        mIvMemberLevel.setVisibility(View.VISIBLE);
                    }else {
                        mLayoutShop.setVisibility(View.GONE);
                        mTvTitle.setText("客户详情");
                        mTvMemberLevel.setVisibility(View.GONE);
                        mIvMemberLevel.setVisibility(View.GONE);
                    }
                    // Statistics are requested only for owners, using chooseType so that a refresh
                    // keeps the period the user selected.
                    if (type>1) {
                        getUserInfoByStore(chooseType);
                    }
                }).error(new GlobleSmartRefreshError(mSwipeRefreshLayout))
                .build()
                .get();
        mCalls.add(call);

    }



    /**
     * 获取店主详情的基本数据
     */
    private void getUserInfoByStore(final int type) {
        // The parameter type is the period code sent as time_type; it shadows the member-type
        // field and does not change it. Errors use GlobleError, not the refresh-aware handler,
        // because the refresh indicator is owned by the profile request.
        final Call call = RestClient.builder()
                .url("v2/member-store/store-stat")
                .params("uid", uid)
                .params("time_type", type)
                .success(response -> {
                    JSONObject dataO = JSON.parseObject(response);
                    final JSONObject jsonObject = dataO == null ? null : dataO.getJSONObject("data");
                    if (jsonObject == null) {
                        return;
                    }
                    final String achievement = jsonObject.getString("achievement");
                    // getIntValue yields 0 when "order_num" is absent, so the order count always
                    // shows a number.
                    final int orderNum = jsonObject.getIntValue("order_num");
                    final String newPeople = jsonObject.getString("new_people");
                    // The currency sign is prepended and then shrunk. The span covers index 0 to
                    // 1, only the "¥", at 60% size: "128.50" becomes "¥128.50" with a smaller
                    // sign.
                    String saleNumber = "¥" + achievement;
                    SpannableString spannableString = new SpannableString(saleNumber);
                    spannableString.setSpan(new RelativeSizeSpan(0.6f), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    mTvSaleNumber.setText(spannableString);
                    mTvOrderNumber.setText(String.valueOf(orderNum));
                    mTvTeamNumber.setText(newPeople);
                }).error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }

    @OnClick(5314)
    public void onBackClcik() {
        finish();
    }

    /**
     * 会员身份
     */
    @OnClick(6261)
    public void onMemberHelpClcik() {
        // The bubble is inflated without a parent and measured with 0,0, an unspecified measure
        // spec, so it reports its natural size before it is shown.
        BubbleLayout bubbleLayout = (BubbleLayout) LayoutInflater.from(mContext)
                .inflate(R.layout.user_pop_bugget_layout, null);
        PopupWindow popupWindow = BubblePopupHelper.create(mContext, bubbleLayout);
        bubbleLayout.measure(0,0);
        final int popWidth = bubbleLayout.getMeasuredWidth();
        final int popHeight = bubbleLayout.getMeasuredHeight();
        final int[] location = new int[2];
        mIvMemberTitleHelp.getLocationOnScreen(location);
        // Centers the bubble horizontally on the help icon and places its bottom at the icon's
        // top. Example: icon at x=300 and width 40 with a bubble 200 wide gives 300+20-100 = 220;
        // icon top 500 with bubble height 120 gives y=380.
        int offsetX = location[0] + mIvMemberTitleHelp.getWidth() / 2 - popWidth / 2;
        int offsetY = location[1] - popHeight;
        // With Gravity.NO_GRAVITY the offsets are taken from the window's top-left corner,
        // matching the screen coordinates from getLocationOnScreen.
        popupWindow.showAtLocation(mIvMemberTitleHelp, Gravity.NO_GRAVITY, offsetX, offsetY);
    }
    /**
     * 店主身份
     */
    @OnClick(6321)
    public void onShopTitleClcik() {
        // Same placement as the member help bubble, but with the shop-owner layout and anchored on
        // the shop help icon.
        BubbleLayout bubbleLayout = (BubbleLayout) LayoutInflater.from(mContext)
                .inflate(R.layout.user_pop_bugget_layout_other, null);
        PopupWindow popupWindow = BubblePopupHelper.create(mContext, bubbleLayout);
        bubbleLayout.measure(0,0);
        final int popWidth = bubbleLayout.getMeasuredWidth();
        final int popHeight = bubbleLayout.getMeasuredHeight();
        final int[] location = new int[2];
        mIvShopTitleHelp.getLocationOnScreen(location);
        int offsetX = location[0] + mIvShopTitleHelp.getWidth() / 2 - popWidth / 2;
        int offsetY = location[1] - popHeight;
        popupWindow.showAtLocation(mIvShopTitleHelp, Gravity.NO_GRAVITY, offsetX, offsetY);
    }

    /**
     * Passes the literal 1, which equals the chooseType just set, so the request and the stored
     * period agree.
     */
    @OnClick(9194)
    public void onTodayClcik() {
        showTimeType(true, false, false);
        chooseType=1;
        getUserInfoByStore(1);
    }

    /**
     * Sets the period before requesting, so a later refresh reloads the monthly figures.
     */
    @OnClick(8828)
    public void onMonthClcik() {
        chooseType=2;
        showTimeType(false, true, false);
        getUserInfoByStore(chooseType);
    }

    @OnClick(9204)
    public void onTotalClcik() {
        chooseType=3;
        showTimeType(false, false, true);
        getUserInfoByStore(chooseType);
    }

    /**
     * Exactly one of the three tabs ends up selected on each call from the tab handlers.
     */
    private void showTimeType(boolean today, boolean month, boolean total) {
        mTvToday.setSelected(today);
        mTvMonth.setSelected(month);
        mTvTotal.setSelected(total);
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A pull reloads only the profile; the statistics follow from its success handler when the
        // member is an owner.
        getUserCommInfo();
    }
}
