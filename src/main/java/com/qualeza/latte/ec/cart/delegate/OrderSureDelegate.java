/*
 * Drives the order confirmation screen. It reads the order parameters from the intent bundle,
 * loads a preview from v1/order/confirm and turns it into adapter rows with
 * OrderSureDataConverterV. When goods are split over several addresses it uses
 * OrderSureDataConverterMulV instead, chaining one confirm request per address group through the
 * maps field. Coupon, insurance, price difference, subsidy and discount handlers share totalPrice,
 * isUserdList and operationList, and each change runs calculateSubsidy, calculateDisCount, then
 * showTotalFormartPrice. Submission builds goods_list from the goods rows and posts to
 * v1/order/submit, or to v1/free/create when a free id is set. Address, coupon and pop-up results
 * arrive as EventBus messages in onMessageEvent.
 */
package com.qualeza.latte.ec.cart.delegate;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.cart.OrderSureDataConverterMulV;
import com.qualeza.latte.ec.cart.OrderSureDataConverterV;
import com.qualeza.latte.ec.cart.adapter.OrderLikeAdapter;
import com.qualeza.latte.ec.cart.adapter.OrderSureAdapter;
import com.qualeza.latte.ec.cart.dialog.OrderSureMulGoodsPop;
import com.qualeza.latte.ec.cart.diff.CouponObject;
import com.qualeza.latte.ec.cart.view.CrossBorderPopWindow;
import com.qualeza.latte.ec.cart.view.ReconfirmSurePopWindow;
import com.qualeza.latte.ec.cart.view.ReconfirmSurePopWindowV;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.qualeza.latte.util.EmptyUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Queue;
import com.qualeza.latte.util.PayUtil;
import com.hjq.toast.ToastUtils;
import android.os.AsyncTask;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.database.StatDataUtil;
import com.qualeza.latte.ec.statistic.DataCoverUtil;
import com.qualeza.latte.ec.statistic.action.StatisticAction;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.RestClientBuilder;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.pay.IAlPayResultListener;
import com.qualeza.latte.pay.PayAsyncTask;
import com.qualeza.latte.util.TimeUtils;
import com.qualeza.latte.util.log.LatteLogger;
import org.greenrobot.eventbus.EventBus;
import retrofit2.Call;
import android.graphics.Rect;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.qualeza.latte.ec.bean.GoodsConvert;
import com.qualeza.latte.ec.cart.view.DiffOrderPopWindow;
import com.qualeza.latte.ec.good.GoodStandardPop;
import com.qualeza.latte.ec.mine.delegate.AuthDetailCotentDelegate;
import com.qualeza.latte.ec.config.util.AddressUtil;
import com.qualeza.latte.ec.good.GoodStandardWithMutilPopV;
import com.qualeza.latte.ui.entiy.CommonOb.CommonFields;
import com.qualeza.latte.ui.entiy.CommonOb.GoodFields;
import com.qualeza.latte.ui.entiy.CommonOb.MultipleFields;
import com.qualeza.latte.ui.entiy.CommonOb.ShopCartItemFields;
import androidx.core.content.ContextCompat;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.ec.cart.diff.GoodsConfirm;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import com.qualeza.latte.util.storage.LattePreference;
import me.jessyan.autosize.utils.AutoSizeUtils;
import android.os.Handler;
import com.qualeza.latte.util.ActivityUtils;
import com.qualeza.latte.wechat.LatteWeChat;
import com.qualeza.latte.wechat.callbacks.IWeChatSignInCallback;
import java.util.stream.Collectors;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import com.qualeza.latte.database.DataBaseUtil;
import com.qualeza.latte.ec.cart.view.ExchangeReturnPopWindow;
import com.qualeza.latte.ui.entiy.CommonOb.ExtendFields;
import java.util.LinkedList;
import org.json.JSONException;
import razerdp.basepopup.BasePopupWindow;

/**
 * Order confirmation screen. It collects the goods groups shown in the adapter, lets the user
 * split goods across addresses, and builds the request body for order creation. It also receives
 * the adapter and popup callbacks named in its interfaces.
 *
 * 确认订单
 *
 * Order confirmation screen. It reads the order parameters from the intent bundle, lists the
 * goods, coupons, subsidy, credit and discount rows in one adapter, and reacts to the adapter's
 * insurance, price difference, expand, SKU change and gift delete callbacks.
 *
 * 说明：确认订单
 *
 * 确认订单界面
 *
 * Order confirmation screen: handles incoming event messages
 * (address choice, coupons, sign-in, multi-goods pop-up), builds the free-order request,
 * and groups goods for multi-item checkout.
 *
 * Order confirmation screen: keeps a running total, which coupon ids are used per item, and the
 * "all selected" state, and redraws the total after each item change.
 *
 * Order confirmation screen.
 */
public class OrderSureDelegate extends BaseEcActivity implements

        OrderSureAdapter.OnInsuranceListener,
        OrderSureAdapter.OnDiffDiscountListener,
        ReconfirmSurePopWindow.RealCommit,
        ReconfirmSurePopWindowV.RealCommit,
        OrderSureAdapter.OnExpandListener,
        CrossBorderPopWindow.ICommitCrossListener,
        OrderSureAdapter.OnSkuChangeListener,
        OrderSureAdapter.OnClickDeleteGifListener {


 /**
  * Header of the multi-address block. getGoodInfo sets it to the prompt for choosing an address
  * per item, and getGooInfoMul replaces it with the number of chosen addresses.
  */
 @BindView(R2.id.tv_mul_title)
 TextBoldView tvMulTitle;
 /**
  * Left empty by getGoodInfo and set to the "change" prompt by getGooInfoMul, so it only shows
  * text while goods are split over several addresses.
  */
 @BindView(R2.id.tv_mul_ch_title)
 AppCompatTextView tvMulChTitle;
 /**
  * Divider that getGooInfoMul hides once the preview lists at least one address.
  */
 @BindView(6432)
 View viewMulLine;
    /**
     * Pinned address bar at the top of the scroll view. The scroll listeners show it when both the
     * address block and the no-address block have scrolled out of view, and hide it otherwise.
     */
    @BindView(6499)
    LinearLayout mLayoutAddressSure;
    /**
     * Text of the pinned address bar. showAddress fills it with the full address; when addressId
     * is 0 the scroll listeners copy the no-address prompt into it instead.
     */
    @BindView(8436)
    AppCompatTextView mTvAddressSure;
    @BindView(6155)
    AppCompatImageView mIvAddress;
    /**
     * Line under the address block that is shown only together with the multi-address entry
     * itemOrderMulAdCly.
     */
    @BindView(R2.id.iv_address_mul_line)
    AppCompatImageView mIvAddressMulLine;
    /**
     * Icon for the no-address state. Address loads hide it and deleting the current primary
     * address shows it again.
     */
    @BindView(6154)
    AppCompatImageView mIvNoAddress;
    /**
     * Full address of the primary delivery address, filled by showAddress and by the
     * choose_address event.
     */
    @BindView(8424)
    AppCompatTextView mTvAddress;
    /**
     * Receiver line of the primary address, written as name, two spaces, then phone.
     */
    @BindView(8435)
    TextBoldView getmTvAddress_Head;
    /**
     * Prompt block for adding a gift address. getGoodInfo shows it only when is_send_gift is
     * nonzero and gift mode is off; picking a gift address hides it.
     */
    @BindView(6630)
    LinearLayoutCompat mLayoutLwAddress;

    /**
     * Container of the tips text from the confirm response; it is hidden and the text cleared
     * whenever the response has no tips.
     */
    @BindView(R2.id.recycleTip)
    LinearLayoutCompat orderSureTipLly;
    /**
     * Block showing the second (gift) address. Its child views are looked up by id in
     * showGifAddress and in the address event handler, which also wire its edit and delete texts.
     */
    @BindView(6631)
    ConstraintLayout mLayoutLwAddressEd;


    @BindView(R2.id.item_order_sure_tips)
    AppCompatTextView itemOrderSureTips;

    /**
     * Separator above the gift address area; getGoodInfo shows it only when is_send_gift is
     * nonzero.
     */
    @BindView(R2.id.view_address_sure)
    View splitGift;
    /**
     * Container of the no-address prompt. The scroll listeners treat it like the address block
     * when deciding whether the pinned bar is needed.
     */
    @BindView(8853)
    LinearLayout mTvNoAddressLy;
    /**
     * No-address prompt text; its current text is copied into the pinned bar when no address is
     * chosen.
     */
    @BindView(8852)
    TextView mTvNoAddress = null;
    /**
     * Address tag views of the primary address; the views ending in 1 below are the same tags for
     * the gift address. showTabAddress decides which are visible and sets their left margins.
     */
    @BindView(5578)
    AppCompatTextView itemAddressTagBTv;
    @BindView(5579)
    AppCompatTextView itemAddressTagBTv1;
    @BindView(5582)
    AppCompatTextView itemAddressTagGTv;
    @BindView(5583)
    AppCompatTextView itemAddressTagGTv1;
    @BindView(5580)
    AppCompatTextView itemAddressDfTv;
    //编辑
    @BindView(5581)
    AppCompatTextView itemAddressDfTv1;
    /**
     * Normal bottom bar with the total and the submit button; onBindView hides it in exchange mode
     * and shows mTvExchange instead.
     */
    @BindView(R2.id.lly_order_sure_bottom)
    LinearLayoutCompat mLayoutBottom;
    /**
     * Exchange submit button shown only in exchange mode; both preview loaders re-enable it and
     * set its red background after the rows are built.
     */
    @BindView(R2.id.tvExchange)
    AppCompatTextView mTvExchange;
    /**
     * Line shown while credit payment is selected; showTotalFormartPrice fills it with the real
     * total, because the main total then reads 0.
     */
    @BindView(R2.id.tvCreditInfo)
    AppCompatTextView mTvCreditInfo;
    @BindView(R2.id.nsv_goods_detail_content)
    NestedScrollView nestedScrollView;
    /**
     * Delivery preference block. initAddressListInfo hides it when the preview has no preference
     * options; getGooInfoMul hides it in multi-address mode.
     */
    @BindView(R2.id.address_like_cly)
    ConstraintLayout addressLikeCly;
    /**
     * List of delivery preference options backed by orderLikeAdapter; at most one option is
     * selected and its name is sent as delivery_preference.
     */
    @BindView(R2.id.address_act_like_rv)
    RecyclerView addressLikeList;
    /**
     * Entry that opens the per-item address pop-up. It is visible only when the preview allows
     * several addresses and an address is set, or while goods are already split.
     */
    @BindView(R2.id.cly_address_mul_ad1)
    ConstraintLayout itemOrderMulAdCly;
 /**
  * Flat list committed by the multi-goods pop-up: address rows of item type 1, goods rows of item
  * type 2 and type 3 separators, in the layout getSureMulListInfo parses.
  */
 List<MultipleItemEntity> allMulList;
 /**
  * Snapshot of the goods rows (item type 999) taken just before the adapter is cleared for a new
  * preview; it is handed to the converters through setOldGoodsInfoList.
  */
 List<MultipleItemEntity> oldList;
    /**
     * Adapter of the delivery preference options; it is rebuilt on each preview load, so earlier
     * selections are lost when the preview reloads.
     */
    private OrderLikeAdapter orderLikeAdapter;
    @BindView(R2.id.toolbar)
    View mLayoutToolbar = null;
    @BindView(R2.id.tvTitle)
    AppCompatTextView mTvTitle = null;
    /**
     * 更改地址
     */
    @BindView(R2.id.layout_address)
    View mLayoutAddress = null;
 /**
  * Main list of order rows. Remarks are read back from its row views by adapter position, so
  * positions counted in the submit loops must match adapter positions.
  */
 @BindView(R2.id.mRecyclerView_sure)
 RecyclerView mRecyclerView = null;
    /**
     * Total shown at the bottom; showTotalFormartPrice sets it as a span with the integer digits
     * enlarged.
     */
    @BindView(R2.id.tv_order_money_info)
    AppCompatTextView mTvTotalPrice = null;
    /**
     * 去结算
     */
    @BindView(R2.id.tv_submit_order)
    AppCompatTextView mTvSubmit = null;

    /**
     * Pop-up for assigning goods to addresses; showItemChangeAddress builds a new one on each tap,
     * and it is dismissed once the chosen addresses are loaded.
     */
    OrderSureMulGoodsPop orderSureMulGoodsPop;

    //直接购买时信息
    StringBuffer sb_info1;//商品信息1
    StringBuffer sb_info2;//商品信息2
    /**
     * Converter for the single-address preview; its goods id is also used for the statistics
     * updates after submit.
     */
    private OrderSureDataConverterV dataConverter;
    /**
     * Converter for the multi-address preview, recreated for each address group answered in
     * getGooInfoMul.
     */
    private OrderSureDataConverterMulV dataConverterMulV;
    //优惠券选中数值
    private double favourPriceSelect;//实际满减金额
    /**
     * Exchange mode flag from the bundle; it switches the bottom bar, is sent as is_coupon_convert
     * when loading coupons and selects the success route.
     */
    private boolean isExchange;
    //是否选中最佳优惠券
    private boolean isMax = false;
    //是否有提交成功的身份证信息 默认没有
    private boolean hasIdCard;
    //可用信用额度
    private double maxCreditMoney;
    /**
     * Set when a credit payment is cancelled while the app is in the background; the
     * background_to_foreground event then shows the cancel message and opens the pay page.
     */
    private boolean isCallCanceled;
    /**
     * Tracks the foreground_to_background and background_to_foreground events so the credit
     * payment cancel callback can tell whether to act at once.
     */
    private boolean isBackground;
    //积分
    private boolean isCoinSelect;//购物币选择状态
    /**
     * Credit payment selection from the item type 994 row; it zeroes the shown total, is checked
     * against maxCreditMoney on submit and routes a paid order to goToCredit.
     */
    private boolean isCreditSelect;//信用分选择状态
    /**
     * Insurance choice sent as buy_insurance on confirm. The bundle default is -1, which sends an
     * empty value; the insurance handlers set it to 0 or 1.
     */
    private int isInsurance;
    //信用借款开关：0关闭；1开启；
    private int creditOpen;
    //是否支持信用支付
    private int supportCreditPay;
    /**
     * Per-goods submit entries, rebuilt from the adapter rows by sureClick and onExchangeClick
     * just before each submit.
     */
    private List<HashMap<String, Object>> goods_list;

    private int is_send_gift;//is_send_gift:2表示拥有赠礼地址显示 0 无赠礼不需要显示相关信息 1拥有赠礼地址但是主地址之前没有就长按之前的逻辑显示无地址
    /**
     * The two confirmation pop-ups; this activity registers itself as their RealCommit, and
     * realCommit submits the order.
     */
    private ReconfirmSurePopWindow reconfirmSurePopWindow;
    private ReconfirmSurePopWindowV reconfirmSurePopWindowV;

    //数据埋点
    private MultipleItemEntity statisticItem = MultipleItemEntity.builder().build();

    //抵用类型
    private String other_discount_type;
    private String other_discount_type_name;

    //拼团相关
    private int group_leader_record_id = 0;
    //开团
    private String group_type; //团购类型
    private int groupId;//团购id
    //订单类型
    private int order_type;

    /**
     * Running payable amount before subsidy and discount. A preview sets it to actual_fee less the
     * coupon cut, and the coupon, insurance and price difference handlers add or subtract from it.
     */
    private double totalPrice = 0.0;
    /**
     * Id of the last submitted order, kept for the background_to_foreground handler, which opens
     * the pay page for it after a cancelled credit payment.
     */
    private String mOrderId = "";
    /**
     * Order type sent to confirm and submit. It starts from the bundle value, becomes 3 in gift
     * mode through goToOpenGif and goes back to mType when gift mode is cleared.
     */
    private int type = 2;
    /**
     * Entry order type from the bundle, kept so gift mode can be left by restoring type.
     */
    private int mType = 1; //下单类型
    private String cartIds = "";
    /**
     * Primary delivery address id; 0 means none. sureClick refuses a single-address submit while
     * it is 0, and getGoodInfo sends an empty address_ids then.
     */
    private int addressId = 0;//配送地址id
    /**
     * Address id carried by the last primary choose_address event before it is copied into
     * addressId.
     */
    private int updateAddressId = 0;
    /**
     * Second (gift) address id, used for gift slot 2 in goods_list and in second_goods; 0 when no
     * gift address is set.
     */
    private int updateSAddressId = 0;//之前选中的地址Id
    private String goodsId = "";
    private OrderSureAdapter mAdapter = null;
    /**
     * Raw response of the last coupon list request.
     */
    private String mcoupon = null;
    //当前规格
    private int skuId = 0;


    //当前优惠券
    private String couponId = "";//优惠券ID
    /**
     * JSON array of goods ids the chosen coupon applies to; isDiscountGoosNoOther splits the goods
     * rows by it.
     */
    private String use_goods = "";
    private int nums = 0;//商品数量
    /**
     * Free order id from the bundle; when nonzero sureClick submits through freeCreate instead of
     * orderSubmit.
     */
    private int freeId = 0;//赠品ID
    private int join_store = 0;
    private int referrer_uid = 0;//邀约者uid
    private int bargain_id = 0;
    private String remark = "";
    private boolean buy_insurance_1 = false;


    private boolean buy_insurance_2 = false;//标记购物车保险
    //跨境
    private int cross_border = 0;//是否有跨境商品，0表示不是，1表示是

    //优惠券数量
    private int numCoupon = 0;


    /**
     * Sum reported by the converter after the rows are built; the starting point for totalPrice on
     * every preview load.
     */
    private double actual_fee = 0.0; //实付金额
    /**
     * 身份证校验地址
     */
    private String name;
    private String phone;
    private String scene = "";
    private String source = "";
    /**
     * "-1" means no cross-border identity has been chosen. sureClick compares against this exact
     * string.
     *
     * "-1" means no cross-border identity is chosen for this order.
     *
     * A value of "-1" means none of the cross-border goods are bought.
     */
    private String cross_border_id = "-1";//需要下单的跨境商品id集合（以逗号分隔），跨境为必传项（否则为空），-1表示跨境不购买商品
    /**
     * Whether all goods rows with a price in EXTEND_3 are selected. Click handlers copy it from
     * the clicked row first, and selecNoChooseItemAll flips it when done.
     */
    private boolean isCheckAll = false;
    /**
     * 已经被选择的优惠券Id集合
     */
    private List<String> isUserdList = new ArrayList<>();
    /**
     * Next page of the cross-border identity list; reset to 1 before a fresh load and advanced
     * after each page when the pop-up exists.
     */
    private int page = 1;
    /**
     * Cross-border identity pop-up; this activity is its listener, so commit, delete, loadMore and
     * chooseItem come from it.
     */
    private CrossBorderPopWindow crossPop = null;
    /**
     * Cross-border identities loaded so far; pages are appended, and the list is cleared before a
     * reload.
     */
    private List<MultipleItemEntity> dataList = new ArrayList<>();
    /**
     * True while the cross-border pop-up is open; getCross_list skips the automatic name match
     * while it is set.
     */
    private boolean isOpenDialog = false;
    /**
     * First address of the latest single-address preview, handed to the multi-goods pop-up.
     */
    private com.alibaba.fastjson.JSONObject addressChooseObject;
    /**
     * Member type from the preview or local database; passed to the adapter and used by
     * caclutXjMoney to pick a formula.
     */
    private int memberType = 1;
    //收货地址
    private String address = "";
    private String request_id = "";
    /**
     * Page statistics record; onResume stores the page name and entry time, onStop the leaving
     * time, both in seconds.
     */
    private org.json.JSONObject statObject = new org.json.JSONObject();
    //当前优惠券对象
    private CouponObject couponObject;

    /**
     * Whether the subsidy balance is applied. Preview loads only turn it off, when the balance is
     * missing or not above 0; the subsidy row click toggles it.
     */
    private boolean isUseSubsidy = true;//是否使用保证金
    // 补贴的position
    private int subsidyPosition = 0;//保证金item的下标

    /**
     * Adapter position of the discount row from the converter; 0 means there is no row.
     */
    private int discountPosition = 0;//优惠项在列表中的下标
    /**
     * Shown total with its currency sign, for example "¥92.00"; it holds the full amount even when
     * credit payment zeroes the main total.
     */
    private String realTotalPrice = "";
    /**
     * Largest discount from coin_to_money; calculateDisCount caps the discount row amount at it.
     */
    private double discountMoney;
    /**
     * Subsidy balance from the preview; calculateSubsidy caps the subsidy row amount at it.
     */
    private double subsidyMoney;
    /**
     * Whether the preview allows assigning goods to several addresses; 1 shows the multi-address
     * entry when an address is set.
     */
    private int can_multi_address = 1;

    private String wz_id = "";
    private String pinParam = "";
    /**
     * Split order flag from the bundle, sent on confirm and submit.
     */
    private int is_can_wholesale = 0;//是否可以整体拆单0不能，1能

    /**
     * Gift slot strings sent as first_goods and second_goods on confirm; both are empty outside
     * gift mode.
     */
    String first_goods = "";
    String second_goods = "";

    /**
     * These sku ids and counts are only read in gift mode. The _1 pair goes with goods type 1 and
     * the _2 pair with goods type 2.
     *
     * The two goods of the gift selection. The first pair and the second pair are sent together in
     * coupon and order parameters.
     */
    String sku_id_1 = "";//多个相同商品的时候 比如两个一样的商品 逗号分割
    String sku_id_2 = "";
    int number_1 = 0;//一个商品的数量
    int number_2 = 0;//两个的话也是一个数量
    /**
     * Makes sure the confirm statistic is written once per screen, on the first successful
     * preview.
     */
    boolean isFirstEnter = true;
    boolean isFirstEnterM = true;
    /**
     * Makes sure the best coupon toast is shown once per screen.
     */
    boolean isTips = false;//是否分开购买进行提示
    boolean isMaxFrist = true;
    /**
     * False while goods are split over several addresses, which stops the inline scroll listener
     * from toggling the pinned address bar.
     */
    private boolean isShowSureAddress = true;//是否显示确认收货地址
    /**
     * Last single-address confirm response; getGooInfoMul builds its rows from it when it is set,
     * rather than from the group's own response.
     */
    private String fristConfirm = "";
    int error_count = 0;

    /**
     * Result of the multi-goods pop-up commit; non-null means goods are split over several
     * addresses. A single-address preview or a group error clears it.
     */
    OrderSureMulGoodsPop.ConfigShow configShow;
    /**
     * Pending address groups keyed "0", "1" and so on; getGooInfoMul removes each key when its
     * response arrives and starts the next one.
     */
    HashMap<String, Object> maps = new HashMap<>();

    /**
     * One address entity per answered address group; more than one entry makes sureClick submit
     * through orderSubmitMul.
     */
    List<MultipleItemEntity> addressList = new ArrayList<>();

    //普通跳转(购物车多商家，普通单商家)
    public static Intent newInstance(Context context, int type, String cart_ids, String goodsId, int is_can_wholesale) {
        Intent intent = new Intent(context, OrderSureDelegate.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("cart_ids", cart_ids);
        bundle.putString("good_ids", goodsId);
        bundle.putInt("is_can_wholesale", is_can_wholesale);
        intent.putExtra("bundle", bundle);
        return intent;
    }

    //直接购买
    public static Intent newInstance(Context context, int type, String goodsId, int bargain_id, int skuId, int nums
            , String scene, String source, int isInsurance, int address_id_, int is_can_wholesale) {
        Intent intent = new Intent(context, OrderSureDelegate.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("good_ids", goodsId);
        bundle.putInt("address_id_", address_id_);
        bundle.putInt("bargain_id", bargain_id);
        bundle.putInt("sku_id", skuId);
        bundle.putInt("nums", nums);
        bundle.putString("scene", scene);
        bundle.putString("source", source);
        bundle.putInt("isInsurance", isInsurance);
        bundle.putInt("is_can_wholesale", is_can_wholesale);
        intent.putExtra("bundle", bundle);
        return intent;
    }

    //拼团下单入口
    public static Intent newInstance(Context context, String pinParam, int type, String goodsId, int bargain_id,
                                     int skuId, int nums, String scene, String source, int isInsurance, int address_id_, int is_can_wholesale) {
        Intent intent = new Intent(context, OrderSureDelegate.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("good_ids", goodsId);
        bundle.putInt("bargain_id", bargain_id);
        bundle.putInt("sku_id", skuId);
        bundle.putInt("nums", nums);
        bundle.putInt("address_id_", address_id_);
        bundle.putString("scene", scene);
        bundle.putString("source", source);
        bundle.putString("pin", pinParam);
        bundle.putInt("isInsurance", isInsurance);
        bundle.putInt("is_can_wholesale", is_can_wholesale);
        intent.putExtra("bundle", bundle);
        return intent;
    }

    /**
     * Direct purchase entry that carries wz_id, sent on submit and passed to both converters.
     */
    public static Intent newInstance(Context context, int type, String goodsId, int bargain_id, int skuId, int nums
            , String scene, String source, int isInsurance, String wz_id, int is_can_wholesale) {
        Intent intent = new Intent(context, OrderSureDelegate.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("good_ids", goodsId);
        bundle.putInt("bargain_id", bargain_id);
        bundle.putInt("sku_id", skuId);
        bundle.putInt("nums", nums);
        bundle.putString("scene", scene);
        bundle.putString("source", source);
        bundle.putInt("isInsurance", isInsurance);
        bundle.putString("wz_id", wz_id);
        bundle.putInt("is_can_wholesale", is_can_wholesale);
        intent.putExtra("bundle", bundle);
        return intent;
    }

    //拼团下单入口
    public static Intent newInstance(Context context, int type, String goodsId, int bargain_id,
                                     int skuId, int nums, String scene, String source, String group_type,
                                     int groupId, int order_type, int group_leader_record_id, int isInsurance, int address_id_, int is_can_wholesale) {
        Intent intent = new Intent(context, OrderSureDelegate.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("good_ids", goodsId);
        bundle.putInt("address_id_", address_id_);
        bundle.putInt("bargain_id", bargain_id);
        bundle.putInt("sku_id", skuId);
        bundle.putInt("nums", nums);
        bundle.putString("group_type", group_type);
        bundle.putInt("groupId", groupId);
        bundle.putInt("order_type", order_type);
        bundle.putInt("group_leader_record_id", group_leader_record_id);
        bundle.putString("scene", scene);
        bundle.putString("source", source);
        bundle.putInt("isInsurance", isInsurance);
        bundle.putInt("is_can_wholesale", is_can_wholesale);
        intent.putExtra("bundle", bundle);
        return intent;
    }

    /**
     * Exchange entry; isExchange true hides the normal bottom bar and shows the exchange button.
     */
    public static Intent newInstance(Context context, int type, String goodsId, int skuId, int nums, boolean isExchange,
                                     int isInsurance, int address_id_, int is_can_wholesale) {
        Intent intent = new Intent(context, OrderSureDelegate.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("address_id_", address_id_);
        bundle.putString("good_ids", goodsId);
        bundle.putBoolean("isExchange", isExchange);
        bundle.putInt("sku_id", skuId);
        bundle.putInt("nums", nums);
        bundle.putInt("isInsurance", isInsurance);
        bundle.putInt("is_can_wholesale", is_can_wholesale);
        intent.putExtra("bundle", bundle);
        return intent;
    }


    //购物车满足减免条件的优惠券
    private Queue<String> operationList;//添加操作后存入队列，每次操作都从队列中取出一个数据

 /**
  * Exchange submit. It needs a chosen coupon, builds one goods_list entry per goods row, then
  * calls orderSubmit.
  */
 @OnClick(R2.id.tv_exchange)
    void onExchangeClick() {


        if (!TextUtils.isEmpty(couponId)) {
            goods_list = new ArrayList<>();
            // Counts every adapter row, not only goods rows, so it matches the adapter position
            // used to find the remark field.
            int i = 0;
            if (mAdapter != null) {
                for (MultipleItemEntity entity : mAdapter.getData()) {
                    if (entity.getItemType() == 999) {
                    /*
                    goods_id  商品id
                    buyer_message  买家留言
                    nums  购买数量
                    sku_id  规格id
                    coupon_record_id  优惠券id
                    addr_id  收货地址id
                    buy_insurance  是否购买保险
                    is_favorable_price 是否选择满减优惠0不选1选
                     */
                        String goods_id = entity.getField(CommonOb.ShopCartItemFields.GOODS_ID);
                        boolean buy_insurance = entity.getField(CommonOb.MultipleFields.STATUS);
                        int user_id = entity.getField(CommonOb.CommonFields.USERID);
                        int reconfrim = entity.getField(CommonOb.ExtendFields.EXTEND_16);

                        String couponId1 = entity.getField(CommonOb.GoodFields.COUPON_ID);
                        // A row counts as favourable price when its user id is above 1 or its
                        // EXTEND_10 flag is set; is_favorable_price then becomes 1.
                        boolean isMd = user_id > 1 || (boolean) entity.getField(CommonOb.ExtendFields.EXTEND_10) ? true : false;
                        int is_favorable_price = isMd ? 1 : 0;

                        AppCompatEditText edtRemark = (AppCompatEditText) mAdapter.getViewByPosition(mRecyclerView, i, R.id.edtRemark);
                        String buyer_message = edtRemark.getText().toString();
                        if (EmptyUtils.isEmpty(buyer_message)) {
                            buyer_message = "";
                        }
                        HashMap<String, Object> param = new HashMap<>();

                        if (mAdapter != null && mAdapter != null) {
                            // In gift mode EXTEND_16 picks the slot: 1 uses the first sku, count
                            // and primary address, 2 the second sku, count and gift address.
                            if (mAdapter.isOpenGif()) {//赠品
                                if (reconfrim == 1) {
                                    param.put("nums", number_1);
                                    param.put("sku_id", sku_id_1);
                                    param.put("addr_id", addressId);
                                } else if (reconfrim == 2) {
                                    param.put("nums", number_2);
                                    param.put("sku_id", sku_id_2);
                                    param.put("addr_id", updateSAddressId);
                                }
                                param.put("goods_id", goods_id);
                                param.put("buy_insurance", buy_insurance);
                                param.put("buyer_message", buyer_message);
                                // A row without its own coupon id sends an empty list; a row with
                                // one sends the whole isUserdList.
                                if (EmptyUtils.isEmpty(couponId1)) {
                                    param.put("coupon_record_id", new ArrayList<>());
                                } else {
                                    param.put("coupon_record_id", isUserdList);
                                }
                                param.put("is_favorable_price", is_favorable_price);
                            } else {
                                param.put("goods_id", goods_id);
                                param.put("buy_insurance", buy_insurance);
                                param.put("buyer_message", buyer_message);
                                if (EmptyUtils.isEmpty(couponId1)) {
                                    param.put("coupon_record_id", new ArrayList<>());
                                } else {
                                    param.put("coupon_record_id", isUserdList);
                                }
                                param.put("is_favorable_price", is_favorable_price);
                            }
                        }
                        goods_list.add(param);
                    }
                    i++;
                }
                orderSubmit();

            }
        } else {
            showMessage("请选择优惠券");
        }
    }


    //选择地址
 @OnClick(R2.id.ly_address_un_new)
    void onSureAddressClick() {
        ARouter.getInstance()
                .build("/order/address/list/new")
                .withBoolean("flag", false)
                .withInt("id", updateSAddressId)
                .withInt("selectedId", addressId)
                .navigation();
    }

 @OnClick(R2.id.tv_address_null)
    void onNoAddressClick() {
        ARouter.getInstance()
                .build("/order/address/list/new")
                .withBoolean("flag", false)
                .navigation();
    }

 @OnClick(R2.id.ly_addr_deal_h)
    void onLwSureAddressClick() {
        ARouter.getInstance()
                .build("/order/address/list/new")
                .withInt("is_gif", 1)
                .withInt("id", addressId)
                .withInt("selectedId", updateSAddressId)
                .withBoolean("flag", false)
                .navigation();
    }

    //选择地址
 @OnClick(R2.id.layout_address)
    void onAddressClick() {
        ARouter.getInstance()
                .build("/order/address/list/new")
                .withBoolean("flag", false)
                .withInt("id", updateSAddressId)
                .withInt("selectedId", addressId)
                .navigation();
    }

    @OnClick(R2.id.iv_back)
    void onBackClick() {
        AlertDialog alertDialog2 = new AlertDialog.Builder(mContext)
                .setMessage("商品快被抢空了，要放弃机会吗")
                .setPositiveButton("继续购买", null)
                .setNegativeButton("去意已决", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .create();

        alertDialog2.show();

    }


    // The displayed total carries a one-character currency prefix that is stripped before comparing
 @OnClick(R2.id.tv_submit_order)
    void onSubmitClick() {
        // Example: credit selected, realTotalPrice "¥120.00" and a limit of 100 give 120 >= 100,
        // so the limit message shows. Any parse failure falls through to sureClick.
        try {
            if (isCreditSelect) {
                if (Double.valueOf(realTotalPrice.substring(1, realTotalPrice.length())) < maxCreditMoney) {
                    sureClick();
                } else {
                    showMessage("先用后付订单金额不得超出" + maxCreditMoney + "元，请更换购买方式");
                }
            } else {
                sureClick();
            }
        } catch (Exception e) {
            e.printStackTrace();
            sureClick();
        }
    }

    @OnClick(R2.id.ll_address)
    public void showItemChangeAddress() {
        List<MultipleItemEntity> list = new ArrayList<>();
        if (addressId == 0) {
            ToastUtils.show("请先添加地址");
            return;
        }

        List<MultipleItemEntity> list2 = new ArrayList<>();
        if (mAdapter != null) {
            List<MultipleItemEntity> data = mAdapter.getData();
            int size = data == null ? 0 : data.size();
            for (int j = 0; j < size; j++) {
                MultipleItemEntity entity = data.get(j);
                // Each copy keeps the price, count and purchase limits of the item, and takes
                // insurance and coupon values from its parent goods row.
                if (EmptyUtils.isNotEmpty(entity)) {
                    if (entity.getItemType() == 999) {
                        List<MultipleItemEntity> subList = (List<MultipleItemEntity>) entity.getField(CommonOb.MultipleFields.LIST);//实际数据源
                        int size1 = subList == null ? 0 : subList.size();
                        // 复制每个商品的数据，供多商品弹窗使用
                        for (int k = 0; k < size1; k++) {
                            MultipleItemEntity subEntity = subList.get(k);
                            MultipleItemEntity multipleItemEntity = MultipleItemEntity.builder()
                                    .setField(CommonOb.MultipleFields.ID, "goods")
                                    .setField(CommonOb.MultipleFields.IMAGE_URL, subEntity.getField(CommonOb.MultipleFields.IMAGE_URL))
                                    .setField(CommonOb.MultipleFields.TITLE, subEntity.getField(CommonOb.MultipleFields.TITLE))
                                    .setField(CommonOb.MultipleFields.TEXT, subEntity.getField(CommonOb.MultipleFields.TEXT))
                                    .setField("price", subEntity.getField("price"))
                                    .setField("number", subEntity.getField("number"))
                                    .setField(CommonOb.ExtendFields.EXTEND_77, subEntity.getField("number"))
                                    .setField(CommonOb.GoodFields.ID, subEntity.getField(CommonOb.GoodFields.ID))
                                    .setField(CommonOb.ShopCartItemFields.GOODS_ID, subEntity.getField(CommonOb.ShopCartItemFields.GOODS_ID))
                                    .setField(CommonOb.ExtendFields.EXTEND_9, subEntity.getField(CommonOb.ExtendFields.EXTEND_9))
                                    .setField(CommonOb.ShopCartItemFields.ZU_NUM, subEntity.getField(CommonOb.ShopCartItemFields.ZU_NUM))
                                    .setField(CommonOb.ShopCartItemFields.SINGLE_MIN, subEntity.getField(CommonOb.ShopCartItemFields.SINGLE_MIN))
                                    .setField(CommonOb.ShopCartItemFields.SINGLE_MAX, subEntity.getField(CommonOb.ShopCartItemFields.SINGLE_MAX))
                                    .setField(CommonOb.ShopCartItemFields.LIMIT_MAX, subEntity.getField(CommonOb.ShopCartItemFields.LIMIT_MAX))
                                    .setField(CommonOb.ShopCartItemFields.DAY_MAX, subEntity.getField(CommonOb.ShopCartItemFields.DAY_MAX))
                                    .setField(CommonOb.ShopCartItemFields.CHOOSE_NUMBER, subEntity.getField(CommonOb.ShopCartItemFields.CHOOSE_NUMBER))
                                    .setField(CommonOb.MultipleFields.TX_JL, entity.getField(CommonOb.MultipleFields.STATUS))
                                    .setField(CommonOb.MultipleFields.TX_JL_CODE, entity.getField(CommonOb.ExtendFields.EXTEND_14))
                                    .setField(CommonOb.GoodFields.COUPON_ID, entity.getField(CommonOb.GoodFields.COUPON_ID))
                                    .setField(CommonOb.MultipleFields.STATUS, 0)
                                    .setField(CommonOb.MultipleFields.POSITION, -1)
                                    .setField(CommonOb.MultipleFields.ITEM_TYPE, 2)
                                    .build();
                            // A copy keeps the address it was already given in EXTEND_14;
                            // otherwise it falls back to the current primary address.
                            Object addressIdObject = subEntity.getField(CommonOb.ExtendFields.EXTEND_14);
                            if (EmptyUtils.isNotEmpty(addressIdObject)) {
                                int addressId = (int) addressIdObject;
                                multipleItemEntity.setField(CommonOb.ExtendFields.EXTEND_14, addressId);
                            } else {
                                multipleItemEntity.setField(CommonOb.ExtendFields.EXTEND_14, this.addressId);
                            }
                            list.add(multipleItemEntity);
                            list2.add(multipleItemEntity);
                        }
                    }
                }
            }
        }
        // Without a previous commit, or with at most one address, the pop-up gets the flat list
        // and the first preview address.
        if (EmptyUtils.isNotEmpty(configShow)) {
            if (addressList.size() <= 1) {
                orderSureMulGoodsPop = new OrderSureMulGoodsPop(mContext, list, addressChooseObject);
                orderSureMulGoodsPop.setKeyboardAdaptive(true);
                orderSureMulGoodsPop.showPopupWindow();
            } else {
                // With several addresses the list is rebuilt as: address row, the goods assigned
                // to it, then a type 3 separator. getSureMulListInfo reads this same layout back.
                List<MultipleItemEntity> list3 = new ArrayList<>();
                // When there are no goods copies the pop-up is not shown.
                if (list2.size() > 0) {
                    for (MultipleItemEntity entity : addressList) {
                        int id = (int) entity.getField(CommonOb.MultipleFields.ID);
                        list3.add(entity);
                        for (MultipleItemEntity subEntity : list2) {
                            if (id == (int) subEntity.getField(CommonOb.ExtendFields.EXTEND_14)) {
                                list3.add(subEntity);
                            }
                        }
                        list3.add(MultipleItemEntity.builder().build().setField(CommonOb.MultipleFields.ITEM_TYPE, 3));
                    }
                    orderSureMulGoodsPop = new OrderSureMulGoodsPop(mContext, list3, addressList, configShow.last_id);
                    orderSureMulGoodsPop.setKeyboardAdaptive(true);
                    orderSureMulGoodsPop.showPopupWindow();
                }
            }
        } else {
            orderSureMulGoodsPop = new OrderSureMulGoodsPop(mContext, list, addressChooseObject);
            orderSureMulGoodsPop.setKeyboardAdaptive(true);
            orderSureMulGoodsPop.showPopupWindow();
        }
    }

    /**
     * Builds the reconfirmation pop-up from sums over the goods rows and the subsidy and discount
     * rows.
     */
    private void initReconfirmPopWindow_V() {
        MultipleItemEntity entity = MultipleItemEntity.builder().build();
        entity.setField(CommonOb.ExtendFields.EXTEND_1, name);
        entity.setField(CommonOb.ExtendFields.EXTEND_2, phone);
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(mTvAddress.getText().toString());
        entity.setField(CommonOb.ExtendFields.EXTEND_3, stringBuffer.toString());
        entity.setField(CommonOb.ExtendFields.EXTEND_8, favourPriceSelect);
        entity.setField(CommonOb.ExtendFields.EXTEND_9, realTotalPrice);

        Float totalPrice_ = 0f;
        String totalA = "";
        String totalB = "";
        String totalC = "";
        String realPrice = "";
        List<MultipleItemEntity> subEntity_list = new ArrayList<>();
        List<MultipleItemEntity> good_entity_list = new ArrayList<>();
        List<MultipleItemEntity> data = mAdapter.getData();
        int size = data == null ? 0 : data.size();
        List<MultipleItemEntity> subList;
        int size2;
        boolean freeSubFreight = true;
        int freeSubFreightCount = 0;
        int hasSubFreight = 0;
        float totalA_ = 0;
        float totalB_ = 0;
        float totalC_ = 0;
        // For each goods row, EXTEND_1 and EXTEND_2 are summed as numbers, EXTEND_3 only when the
        // row is selected. Example: EXTEND_1 "10.5" and "4.5" give totalA "15.00".
        for (int i = 0; i < size; i++) {
            MultipleItemEntity entity_999 = data.get(i);
            if (EmptyUtils.isNotEmpty(entity_999)) {
                if (entity_999.getItemType() == 999) {
                    String nameStr = entity_999.getField(CommonOb.ExtendFields.EXTEND_1);
                    String phoneStr = entity_999.getField(CommonOb.ExtendFields.EXTEND_2);
                    String addressStr = entity_999.getField(CommonOb.ExtendFields.EXTEND_3);
                    hasSubFreight = entity_999.getField(CommonOb.ExtendFields.EXTEND_14);

                    boolean subFreight = entity_999.getField(CommonOb.ExtendFields.EXTEND_10);
                    good_entity_list.add(entity_999);
                    // EXTEND_11 is added only for rows whose EXTEND_10 flag is set; once any row
                    // counts, freeSubFreight stays true.
                    if (subFreight) {
                        String extendI1 = entity_999.getField(CommonOb.ExtendFields.EXTEND_11);
                        if (EmptyUtils.isNotEmpty(extendI1)) {
                            totalPrice_ += Float.valueOf(extendI1);
                        }
                        freeSubFreightCount++;
                    } else {
                        totalPrice_ += 0f;
                    }

                    if (freeSubFreightCount > 0) {
                        freeSubFreight = true;
                    } else {
                        freeSubFreight = false;
                    }
                    if (EmptyUtils.isNotEmpty(nameStr)) {
                        totalA_ += Float.valueOf(nameStr);
                        totalA = PayUtil.formatToNumber(totalA_, PayUtil.NUMBER_COUT);
                    }
                    if (EmptyUtils.isNotEmpty(phoneStr)) {
                        totalB_ += Float.valueOf(phoneStr);
                        totalB = PayUtil.formatToNumber(totalB_, PayUtil.NUMBER_COUT);
                    }
                    if (EmptyUtils.isNotEmpty(addressStr)) {
                        boolean nameStr_1 = entity_999.getField(CommonOb.MultipleFields.STATUS);
                        if (nameStr_1) {
                            totalC_ += Float.valueOf(addressStr);
                        }
                        totalC = PayUtil.formatToNumber(totalC_, PayUtil.NUMBER_COUT);
                    }
                    // realPrice is EXTEND_9 of the first item, taken from the last goods row that
                    // has items; hasSubFreight holds the last goods row's EXTEND_14.
                    subList = entity_999.getField(CommonOb.CommonFields.LIST);
                    size2 = subList == null ? 0 : subList.size();
                    for (int j = 0; j < size2; j++) {
                        MultipleItemEntity subEntity = subList.get(j);
                        subEntity_list.add(subEntity);
                        if (j == 0) {
                            realPrice = subEntity.getField(CommonOb.ExtendFields.EXTEND_9);
                        }
                    }
                } else if (entity_999.getItemType() == 994) {
                    boolean invoiceStatus = entity_999.getField(CommonOb.MultipleFields.STATUS);
                    entity.setField(CommonOb.ExtendFields.EXTEND_99, invoiceStatus);
                }
            }
        }
        entity.setField(CommonOb.ExtendFields.EXTEND_5, totalB);
        entity.setField(CommonOb.ExtendFields.EXTEND_6, totalC);
        entity.setField(CommonOb.ExtendFields.EXTEND_7, totalA);
        entity.setField(CommonOb.ExtendFields.EXTEND_14, hasSubFreight);
        entity.setField(CommonOb.MultipleFields.LIST, subEntity_list);
        entity.setField(CommonOb.ExtendFields.EXTEND_10, realPrice);
        entity.setField(CommonOb.ExtendFields.EXTEND_11, PayUtil.formatToNumber(totalPrice_, PayUtil.NUMBER_COUT));
        entity.setField(CommonOb.ExtendFields.EXTEND_22, good_entity_list);
        entity.setField(CommonOb.ExtendFields.EXTEND_98, other_discount_type_name);

        double subsidy = 0;
        // The discount row amount and selection are passed on when the row exists.
        if (mAdapter != null && discountPosition > 0) {
            MultipleItemEntity discountItem = mAdapter.getData().get(discountPosition);
            subsidy = (double) discountItem.getField(CommonOb.ExtendFields.EXTEND_1);
            boolean discountStatus = discountItem.getField(CommonOb.MultipleFields.STATUS);
            entity.setField(CommonOb.ExtendFields.EXTEND_96, discountStatus);
        }
        entity.setField(CommonOb.ExtendFields.EXTEND_97, subsidy);

        // The subsidy row amount is passed on only while the subsidy is applied; otherwise 0 is
        // sent.
        double srms = subsidyPosition > 0 ? (double) mAdapter.getItem(subsidyPosition).getField(CommonOb.ExtendFields.EXTEND_1) : 0;
        entity.setField(CommonOb.ExtendFields.EXTEND_16, isUseSubsidy ? srms : 0);
        entity.setField(CommonOb.MultipleFields.TAG, freeSubFreight);
        entity.setField(CommonOb.MultipleFields.TYPE, memberType);
        reconfirmSurePopWindowV = new ReconfirmSurePopWindowV(mContext, entity);
        reconfirmSurePopWindowV.setRealCommit(this);
        reconfirmSurePopWindowV.showPopupWindow();
    }


    //跨境弹框
    private void showCrossBorderDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("温馨提示").setMessage("当前订单存在跨境商品，需要填写收货人真实姓名和身份证").setPositiveButton(R.string.ec_string_confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                ARouter.getInstance().build("/mine/mine/cross/border/add").navigation();
            }
        }).setNegativeButton(R.string.ec_string_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }

    /**
     * Rebuilds goods_list from the adapter rows, then picks the submit path.
     */
    private void sureClick() {
        goods_list = new ArrayList<>();
        if (mAdapter != null) {
            // Advances for every row so it stays equal to the adapter position used to read remark
            // fields.
            int position = 0;
            List<MultipleItemEntity> data = mAdapter.getData();
            for (MultipleItemEntity multipleItemEntity : data) {
                // A type 9 row supplies the order remark and ends the loop, so rows after it are
                // not visited.
                if (multipleItemEntity.getItemType() == 9) {
                    AppCompatEditText edtRemark = (AppCompatEditText) mAdapter.getViewByPosition(mRecyclerView, position, R.id.edtRemark);
                    remark = edtRemark.getText().toString();
                    break;
                } else if (multipleItemEntity.getItemType() == 999) {
                    String shopId = multipleItemEntity.getField(CommonOb.ShopCartItemFields.GOODS_ID);
                    //是否购买保险
                    boolean isCheckInspection = multipleItemEntity.getField(CommonOb.MultipleFields.STATUS);
                    int servicer_id = (int) multipleItemEntity.getField(CommonOb.CommonFields.USERID);
                    int goodsType = multipleItemEntity.getField(CommonOb.ExtendFields.EXTEND_16);
                    String couPonId = multipleItemEntity.getField(CommonOb.GoodFields.COUPON_ID);
                    List<MultipleItemEntity> list = multipleItemEntity.getField(CommonOb.MultipleFields.LIST);
                    Object addressEntity = multipleItemEntity.getField(CommonOb.ExtendFields.EXTEND_17);
                    int isMember = 0;
                    // Favourable price flag: user id above 1, or EXTEND_10 set on the row.
                    if ((servicer_id > 1) || (boolean) multipleItemEntity.getField(CommonOb.ExtendFields.EXTEND_10)) {
                        isMember = 1;
                    }
                    String remark_ = "";
                    // The remark view can be null, for example when the row has no remark field;
                    // the remark then stays empty.
                    AppCompatEditText view = (AppCompatEditText) mAdapter.getViewByPosition(mRecyclerView, position, R.id.edtRemark);
                    if (view != null) {
                        String remarkStr = view.getText().toString();
                        if (!EmptyUtils.isEmpty(remarkStr)) {
                            remark_ = remarkStr;
                        }
                    }
                    HashMap<String, Object> shop = new HashMap<>();
                    if (mAdapter != null) {
                        if (mAdapter.isOpenGif()) {
                            if (goodsType == 1) {
                                shop.put("nums", number_1);
                                shop.put("sku_id", sku_id_1);
                                shop.put("addr_id", addressId);
                            } else if (goodsType == 2) {
                                shop.put("nums", number_2);
                                shop.put("sku_id", sku_id_2);
                                shop.put("addr_id", updateSAddressId);
                            }
                            shop.put("goods_id", shopId);
                            shop.put("buy_insurance", isCheckInspection);
                            shop.put("buyer_message", remark_);
                            if (EmptyUtils.isEmpty(couPonId)) {
                                shop.put("coupon_record_id", new ArrayList<>());
                            } else {
                                shop.put("coupon_record_id", isUserdList);
                            }
                            shop.put("is_favorable_price", isMember);
                        } else {
                            shop.put("goods_id", shopId);
                            shop.put("buy_insurance", isCheckInspection);
                            shop.put("buyer_message", remark_);
                            if (EmptyUtils.isEmpty(couPonId)) {
                                shop.put("coupon_record_id", new ArrayList<>());
                            } else {
                                shop.put("coupon_record_id", isUserdList);
                            }
                            shop.put("is_favorable_price", isMember);
                            // With address groups, one entry per goods item is added, carrying the
                            // item's sku id and count and the group address from EXTEND_17; the
                            // address id stays 0 when EXTEND_17 is empty.
                            if (addressList != null && addressList.size() > 0) {
                                int addressId = 0;
                                if (EmptyUtils.isNotEmpty(addressEntity)) {
                                    MultipleItemEntity address = (MultipleItemEntity) addressEntity;
                                    addressId = (int) address.getField(CommonOb.MultipleFields.ID);
                                    shop.put("addr_id", addressId);
                                }
                                for (MultipleItemEntity entity : list) {
                                    HashMap<String, Object> shop_ = new HashMap<>();
                                    shop_.put("addr_id", addressId);
                                    shop_.put("goods_id", shopId);
                                    shop_.put("buy_insurance", isCheckInspection);
                                    shop_.put("buyer_message", remark_);
                                    if (EmptyUtils.isEmpty(couPonId)) {
                                        shop_.put("coupon_record_id", new ArrayList<>());
                                    } else {
                                        shop_.put("coupon_record_id", isUserdList);
                                    }
                                    shop_.put("is_favorable_price", isMember);
                                    int nums = entity.getField("number");
                                    shop_.put("sku_id", entity.getField(CommonOb.GoodFields.ID));
                                    // A count of 0 leaves nums out of the entry.
                                    if (nums != 0) {
                                        shop_.put("nums", nums);
                                    }
                                    goods_list.add(shop_);
                                }
                            }
                        }
                    }
                    // The per-row entry is used only when there are no address groups; otherwise
                    // the per-item entries above replace it.
                    if (addressList.size() == 0) {
                        goods_list.add(shop);
                    }
                }
                position++;
            }
            // More than one address group submits through orderSubmitMul. Otherwise an address is
            // required, and a cross-border order also needs an ID card or a chosen identity.
            if (addressList != null && addressList.size() > 1) {
                orderSubmitMul();
            } else {
                if (addressId > 0) {
                    if (cross_border == 1) {
                        if (hasIdCard) {
                            if (freeId != 0) {
                                freeCreate();
                            } else {
                                orderSubmit();
                            }
                        } else {
                            if (cross_border_id.equals("-1")) {
                                showCrossBorderDialog();
                            } else {
                                if (freeId != 0) {
                                    freeCreate();
                                } else {
                                    orderSubmit();
                                }
                            }
                        }
                    } else {
                        if (freeId != 0) {
                            freeCreate();
                        } else {
                            orderSubmit();
                        }
                    }
                } else {
                    showMessage("请选择收货地址");
                }
            }
        }
    }

    @Override
    public int setLayout() {
        return R.layout.delegate_order_sure;
    }

    /**
     * Submits split orders with type 4. Addresses travel inside goods_list, so no address_ids
     * parameter is sent.
     */
    private void orderSubmitMul() {
        String like = "";
        // Only the first selected preference is sent; an empty string means none.
        if (orderLikeAdapter != null) {
            for (MultipleItemEntity selectEntity : orderLikeAdapter.getData()) {
                boolean isSelect = selectEntity.getField(CommonOb.MultipleFields.STATUS);
                if (isSelect) {
                    like = selectEntity.getField(CommonOb.MultipleFields.NAME);
                    break;
                }
            }
        }
        Call call = RestClient.builder()
                .url("v1/order/submit")
                .loader(mContext)
                .params("type", 4)
                .params("cart_ids", TextUtils.isEmpty(cartIds) ? "" : cartIds)
                .params("coupon_id", TextUtils.isEmpty(couponId) ? "" : couponId)
                .params("goods_list", goods_list)
                .params("delivery_preference", like)
                .params("referrer_uid", referrer_uid == 0 ? "" : referrer_uid)
                .params("join_store", join_store == 0 ? "" : join_store)
                .params("api_version", "2.0")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        if (dataConverter != null) {
                            StatDataUtil.updateCash(dataConverter.getGoodsId());
                        }
                        com.alibaba.fastjson.JSONObject result = JSON.parseObject(response);
                        com.alibaba.fastjson.JSONObject data = result.getJSONObject("data");
                        final int order_id = data.getIntValue("order_id");
                        final String order_sn = data.getString("order_sn");
                        final String group_sn = data.getString("group_sn");
                        final double actual_fee = data.getDoubleValue("actual_fee");
                        mOrderId = order_id + "";
                        // A credit order with something left to pay goes to credit payment when
                        // the credit switch is on, and to the authorisation page otherwise.
                        if (isCreditSelect && actual_fee > 0) {
                            if (creditOpen == 1) {
                                goToCredit(order_sn, order_id + "");
                            } else {
                                ARouter.getInstance().build("/order/ORDER_CREDIT_AUTH").withString("orderSn", order_sn).withString("orderId", order_id + "").navigation();
                                if (dataConverter != null) {
                                    StatDataUtil.updateCreditOpen(dataConverter.getGoodsId());
                                }
                                finish();
                            }
                        } else {
                            //提交订单记录
                            addCollection("order_confirm", StatisticAction.ACTION_SUBMIT_ORDER, DataCoverUtil.coverToJson_byId(statisticItem.setField(CommonOb.CommonFields.ID, order_id)), TimeUtils.getNowMills());
                            EventBus.getDefault().post(new MessageEvent("cart_num", "刷新购物车"));
                            if (isExchange) {
                                // A paid amount of 0 has no order detail, so the pay success route
                                // is used instead of OrderSuccessDelegate.
                                if (actual_fee > 0) { //0元没有订单详情
                                    startActivity(OrderSuccessDelegate.newInstance(mContext, order_id, isExchange, order_type, group_sn, group_type, 0, order_sn));
                                } else {
                                    ARouter.getInstance().build("/order/pay_success").withBoolean("isExchange", isExchange).withInt("orderId", order_id).withString("order_sn", order_sn).navigation();
                                }
                            } else {
                                if (actual_fee > 0) { //0元没有订单详情
                                    startActivity(OrderSuccessDelegate.newInstance(mContext, order_id, isExchange, order_type, group_sn, group_type, 0, order_sn));
                                } else {
                                    ARouter.getInstance().build("/order/pay_success").withInt("orderId", order_id).withString("order_sn", order_sn).navigation();
                                }
                            }
                            if (reconfirmSurePopWindow != null && reconfirmSurePopWindow.isShowing()) {
                                reconfirmSurePopWindow.dismiss();
                            }
                            finish();
                        }
                    }
                }).error(new GlobleError()).raw().build().postRaw();
        // mCalls comes from the base activity and collects the call started here.
        mCalls.add(call);
    }

    /**
     * Submits a single-address, cart or direct order with all bundle values, the current coupon,
     * subsidy flag and goods_list.
     */
    private void orderSubmit() {
        boolean isDiscount = false;
        double discountMoney = 0;
        // This local discountMoney is the discount row amount already capped by calculateDisCount,
        // not the preview maximum held in the field.
        if (mAdapter != null && discountPosition > 0) {
            MultipleItemEntity discountItem = mAdapter.getData().get(discountPosition);
            isDiscount = discountItem.getField(CommonOb.MultipleFields.STATUS);
            discountMoney = discountItem.getField(CommonOb.ExtendFields.EXTEND_1);
        }
        String like = "";
        if (orderLikeAdapter != null) {
            for (MultipleItemEntity selectEntity : orderLikeAdapter.getData()) {
                boolean isSelect = selectEntity.getField(CommonOb.MultipleFields.STATUS);
                if (isSelect) {
                    like = selectEntity.getField(CommonOb.MultipleFields.NAME);
                    break;
                }
            }
        }

        RestClientBuilder builder = RestClient.builder()
                .url("v1/order/submit")
                .loader(mContext)
                .params("type", type == 1 ? 1 : (type == 0 ? 0 : type))
                .params("goods_id", TextUtils.isEmpty(goodsId) ? "" : goodsId)
                .params("sku_id", skuId)
                .params("nums", nums)
                .params("cart_ids", TextUtils.isEmpty(cartIds) ? "" : cartIds)
                .params("address_ids", addressId)
                .params("free_id", freeId)
                .params("bargain_id", bargain_id)
                .params("coupon_id", TextUtils.isEmpty(couponId) ? "" : couponId)
                .params("referrer_uid", referrer_uid == 0 ? "" : referrer_uid)
                .params("join_store", join_store == 0 ? "" : join_store)
                .params("api_version", "2.0")
                .params("goods_list", goods_list)
                .params("scene", scene)
                .params("source", source).params("order_type", order_type)
                .params("group_type", group_type).params("group_id", groupId)
                .params("group_leader_record_id", group_leader_record_id)
                .params("cross_border_id", cross_border_id)
                .params("use_subsidy", isUseSubsidy ? 1 : 0)
                .params("pin_param", pinParam)
                .params("is_can_wholesale", is_can_wholesale);

        if (!TextUtils.isEmpty(like)) {
            builder.params("delivery_preference", like);
        } else {
            builder.params("delivery_preference", "");
        }
        builder.params("wz_id", wz_id);
        // The other discount is sent only when its row is selected, its amount is above 0 and the
        // preview named a type.
        if (isDiscount && discountMoney > 0 && !TextUtils.isEmpty(other_discount_type)) {
            builder.params("other_discount_type", other_discount_type);
            builder.params("other_discount_money", discountMoney);
        }
        Call call = builder.success(new ISuccess() {
            @Override
            public void onSuccess(String response) {
                if (dataConverter != null) {
                    StatDataUtil.updateCash(dataConverter.getGoodsId());
                }
                com.alibaba.fastjson.JSONObject result = JSON.parseObject(response);
                com.alibaba.fastjson.JSONObject data = result.getJSONObject("data");
                final int order_id = data.getIntValue("order_id");
                final String order_sn = data.getString("order_sn");
                final String group_sn = data.getString("group_sn");
                final double actual_fee = data.getDoubleValue("actual_fee");
                mOrderId = order_id + "";
                // Success handling matches orderSubmitMul: credit payment first, otherwise the
                // statistic, a cart refresh and a success route chosen by the paid amount.
                if (isCreditSelect && actual_fee > 0) {
                    if (creditOpen == 1) {
                        goToCredit(order_sn, order_id + "");
                    } else {
                        ARouter.getInstance().build("/order/ORDER_CREDIT_AUTH").withString("orderSn", order_sn).withString("orderId", order_id + "").navigation();
                        if (dataConverter != null) {
                            StatDataUtil.updateCreditOpen(dataConverter.getGoodsId());
                        }
                        finish();
                    }
                } else {
                    //提交订单记录
                    addCollection("order_confirm", StatisticAction.ACTION_SUBMIT_ORDER, DataCoverUtil.coverToJson_byId(statisticItem.setField(CommonOb.CommonFields.ID, order_id)), TimeUtils.getNowMills());
                    EventBus.getDefault().post(new MessageEvent("cart_num", "刷新购物车"));
                    if (isExchange) {
                        if (actual_fee > 0) { //0元没有订单详情
                            startActivity(OrderSuccessDelegate.newInstance(mContext, order_id, isExchange, order_type, group_sn, group_type, 0, order_sn));
                        } else {
                            ARouter.getInstance().build("/order/pay_success").withBoolean("isExchange", isExchange).withInt("orderId", order_id).withString("order_sn", order_sn).navigation();
                        }
                    } else {
                        if (actual_fee > 0) { //0元没有订单详情
                            startActivity(OrderSuccessDelegate.newInstance(mContext, order_id, isExchange, order_type, group_sn, group_type, 0, order_sn));
                        } else {
                            ARouter.getInstance().build("/order/pay_success").withInt("orderId", order_id).withString("order_sn", order_sn).navigation();
                        }
                    }
                    if (reconfirmSurePopWindow != null && reconfirmSurePopWindow.isShowing()) {
                        reconfirmSurePopWindow.dismiss();
                    }
                    finish();
                }
            }
        }).error(new GlobleError()).raw().build().postRaw();
        mCalls.add(call);
    }

    /**
     * Opens the given order page for orderId and finishes. orderId must parse as an int; otherwise
     * Integer.valueOf throws before navigation or finish.
     */
    public void goToOrderSuccess(String path, String orderId) {
        int oid = Integer.valueOf(orderId);
        ARouter.getInstance().build(path).withInt("orderId", oid).navigation();
        finish();
    }
    /**
     * Fills the delivery preference options from the preview. The block is hidden when the array
     * is null or empty, and every option starts unselected.
     */
    private void initAddressListInfo(final JSONArray addressList) {
        int count = 0;
        if (addressList == null) {
            count = 0;
        } else {
            count = addressList.size();
        }
        List<MultipleItemEntity> likeList = new ArrayList<>();
        if (count == 0) {
            addressLikeCly.setVisibility(View.GONE);
        } else {
            addressLikeCly.setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < count; i++) {
            String s = addressList.getString(i);
            MultipleItemEntity multipleItemEntity = MultipleItemEntity.builder().build();
            multipleItemEntity.setField(CommonOb.MultipleFields.NAME, s);
            multipleItemEntity.setField(CommonOb.MultipleFields.STATUS, false);
            likeList.add(multipleItemEntity);
        }
        orderLikeAdapter = new OrderLikeAdapter(likeList);
        addressLikeList.setAdapter(orderLikeAdapter);
        orderLikeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int mode = position;
                int viewId = view.getId();
                if (viewId == R.id.order_like_icon || viewId == R.id.order_like_name) {
                        if (orderLikeAdapter != null) {
                            List<MultipleItemEntity> list = orderLikeAdapter.getData();
                            List<MultipleItemEntity> resultList = new ArrayList<>();
                            for (int i = 0; i < list.size(); i++) {
                                MultipleItemEntity item = list.get(i);
                                boolean isSelect = item.getField(CommonOb.MultipleFields.STATUS);
                                if (i == mode) {
                                    if (isSelect) {
                                        item.setField(CommonOb.MultipleFields.STATUS, false);
                                    } else {
                                        item.setField(CommonOb.MultipleFields.STATUS, true);
                                    }
                                } else {
                                    item.setField(CommonOb.MultipleFields.STATUS, false);
                                }
                                resultList.add(item);
                            }
                            orderLikeAdapter.setNewData(resultList);
                        }
                }
            }
        });
    }

    /**
     * Requests a credit payment link for the order and runs it in PayAsyncTask on the thread pool
     * executor.
     */
    private void goToCredit(String orderSn,final String orderId) {
        RestClient.builder().url("v1/credit/pay")
                .params("order_sn", orderSn)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(response);
                        com.alibaba.fastjson.JSONObject result = jsonObject.getJSONObject("data");
                        String payInfo = result.getString("requestUrl");
                        PayAsyncTask payAsyncTask = new PayAsyncTask(mContext, new IAlPayResultListener() {
                            @Override
                            public void onPaySuccess() {
                                // Success opens the pay success page with isCredit set and
                                // finishes.
                                int oid = Integer.valueOf(orderId);
                                ARouter.getInstance().build("/order/pay_success").withInt("orderId", oid).withBoolean("isCredit", true).navigation();
                                finish();
                            }

                            @Override
                            public void onPaying() {
                                LatteLogger.d("onPaying");
                            }

                            @Override
                            public void onPayFail(String message) {
                                // A failed credit payment shows the cancel message and sends the
                                // user to the pay page for the order.
                                LatteLogger.d("onPayFail");
                                showMessage("已取消先用后付，请使用其他方式付款");
                                //支付失败 => 待支付
                                goToOrderSuccess("/pay/order/pay", orderId);
                            }

                            @Override
                            public void onPayCancel() {
                                // A cancel that arrives in the background is only flagged; the
                                // background_to_foreground event handles it later.
                                if (!isBackground) {
                                    showMessage("已取消先用后付，请使用其他方式付款");
                                    //取消支付 => 待支付
                                    goToOrderSuccess("/pay/order/pay", orderId);
                                } else {
                                    isCallCanceled = true;
                                }
                                LatteLogger.d("onPayCancel");
                            }

                            @Override
                            public void onPayConnectError() {
                                LatteLogger.d("onPayConnectError");
                            }
                        });
                        payAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, payInfo);
                    }
                }).error(new GlobleError()).raw().build().postRaw();
    }

    @Override
    public void onBindView(Bundle savedInstanceState) {

        setStatusBarHeight(mLayoutToolbar);
        mTvTitle.setText("确认订单");
        Bundle bundle = getIntent().getBundleExtra("bundle");
        // If the bundle is missing, the first getInt throws and is caught, so the declared
        // defaults remain, for example type 2 and mType 1.
        try {
            mType = type = bundle.getInt("type", 0);
            cartIds = bundle.getString("cart_ids", "");
            goodsId = bundle.getString("good_ids", "");
            skuId = bundle.getInt("sku_id", 0);
            freeId = bundle.getInt("free_id", 0);
            nums = bundle.getInt("nums", 0);
            addressId = bundle.getInt("address_id_", 0);
            join_store = bundle.getInt("join_store", 0);
            referrer_uid = bundle.getInt("referrer_uid", 0);
            bargain_id = bundle.getInt("bargain_id", 0);
            isExchange = bundle.getBoolean("isExchange", false);
            source = bundle.getString("source", "");
            scene = bundle.getString("scene", "");
            group_type = bundle.getString("group_type", "");
            groupId = bundle.getInt("groupId", 0);
            order_type = bundle.getInt("order_type", 0);
            isInsurance = bundle.getInt("isInsurance", -1);
            group_leader_record_id = bundle.getInt("group_leader_record_id", 0);
            wz_id = bundle.getString("wz_id", "");
            // pinParam is null when the bundle has no pin entry.
            pinParam = bundle.getString("pin");
            is_can_wholesale = bundle.getInt("is_can_wholesale");

        } catch (Exception e) {
            e.printStackTrace();
        }

        final LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = OrderSureAdapter.create(new ArrayList<MultipleItemEntity>());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnInsuranceListener(this);
        mAdapter.setOnExpandListener(this);
        mAdapter.setOnDiffDiscountListener(this);
        // setListener registers this activity for the SKU change callback.
        mAdapter.setListener(this);
        mAdapter.setOnClickDeleteGifListener(this);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                int viewType = adapter.getItemViewType(position);
                MultipleItemEntity item = (MultipleItemEntity) adapter.getItem(position);
                // The coupon row with ID "yhj" opens the coupon page with the current goods. In
                // gift mode the cart ids are cleared and both counts and sku ids are sent
                // comma-joined.
                if (viewType == 3) {//平台优惠券选择优惠券
                    String type = (String) item.getField(CommonOb.MultipleFields.ID);
                    if ("yhj".equals(type)) {
                        try {
                            GoodsConvert goodsConvert = new GoodsConvert();
                            goodsConvert.setCartIds(cartIds);
                            goodsConvert.setSkuId(String.valueOf(skuId));
                            goodsConvert.setGoods_id(goodsId);
                            goodsConvert.setIsExchange(isExchange ? 1 : 0);
                            goodsConvert.setCoupon_id(couponId);
                            goodsConvert.setGoods_number(String.valueOf(nums));
                            if (mAdapter.isOpenGif()) {
                                StringBuffer sb3 = new StringBuffer();
                                StringBuffer sb4 = new StringBuffer();
                                sb3.append(number_1).append(",").append(number_2);
                                sb4.append(sku_id_1).append(",").append(sku_id_2);
                                goodsConvert.setCartIds("");
                                goodsConvert.setGoods_number(sb3.toString());
                                goodsConvert.setSkuId(sb4.toString());
                            }
                            ARouter.getInstance()
                                    .build("/pages/getCoupon/goods")
                                    .withObject("data", goodsConvert)
                                    .navigation();
                        } catch (Exception e) {
                            e.printStackTrace();
                            showMessage("跳转选择优惠券页面失败");
                        }
                    } else if ("fpxx".equals(type)) {
                    }
                } else if (viewType == 994) {//信用分
                    // The credit row flips its selection; the info line appears when credit is
                    // turned on, and the total is redrawn without credit zeroing it or with it.
                    boolean isSelect = (boolean) item.getField(CommonOb.MultipleFields.STATUS);
                    isCreditSelect = !isSelect;
                    if (isSelect) {
                        mTvCreditInfo.setVisibility(View.GONE);
                    } else {
                        mTvCreditInfo.setVisibility(View.VISIBLE);
                    }
                    item.setField(CommonOb.MultipleFields.STATUS, isCreditSelect);
                    mAdapter.setData(position, item);
                    showTotalFormartPrice();
                }
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                if (id == R.id.llyyhj) {//平台优惠券使用优惠券
                    GoodsConvert goodsConvert = new GoodsConvert();
                    goodsConvert.setCartIds(cartIds);
                    goodsConvert.setSkuId(String.valueOf(skuId));
                    goodsConvert.setGoods_id(goodsId);
                    goodsConvert.setIsExchange(isExchange ? 1 : 0);
                    goodsConvert.setCoupon_id(couponId);
                    goodsConvert.setGoods_number(String.valueOf(nums));
                    if (mAdapter.isOpenGif()) {
                        StringBuffer sb3 = new StringBuffer();
                        StringBuffer sb4 = new StringBuffer();
                        sb3.append(number_1).append(",").append(number_2);
                        sb4.append(sku_id_1).append(",").append(sku_id_2);
                        goodsConvert.setCartIds("");
                        goodsConvert.setGoods_number(sb3.toString());
                        goodsConvert.setSkuId(sb4.toString());
                    }
                    ARouter.getInstance()
                            .build("/pages/getCoupon/goods")
                            .withObject("data", goodsConvert)
                            .navigation();
                } else if (id == R.id.iconViewSubsidy) {//使用红包
                    // The subsidy toggle reads the row at subsidyPosition and flips it together
                    // with isUseSubsidy, then reruns the subsidy, discount and total steps.
                    MultipleItemEntity item = mAdapter.getData().get(subsidyPosition);
                    boolean isSelect = (boolean) item.getField(CommonOb.MultipleFields.STATUS);
                    item.setField(CommonOb.MultipleFields.STATUS, !isSelect);
                    isUseSubsidy = !isSelect;
                    mAdapter.setData(position, item);
                    calculateSubsidy();
                    calculateDisCount();
                    showTotalFormartPrice();
                } else if (id == R.id.lljb) {//优惠选择
                    // The discount toggle acts only when the row at discountPosition has item type
                    // 1008612.
                    MultipleItemEntity item = mAdapter.getData().get(discountPosition);
                    if (item.getItemType() == 1008612) {
                        boolean isSelect = (boolean) item.getField(CommonOb.MultipleFields.STATUS);
                        item.setField(CommonOb.MultipleFields.STATUS, !isSelect);
                        isCoinSelect = !isSelect;
                        mAdapter.setData(position, item);
                        calculateSubsidy();
                        calculateDisCount();
                        showTotalFormartPrice();
                    }
                } else if (id == R.id.llyall) {
                    MultipleItemEntity item = mAdapter.getData().get(position);
                    // Both the select-all row (998) and the insurance switch row (997) copy their
                    // selection into isCheckAll before selecNoChooseItemAll flips the goods rows.
                    if (item.getItemType() == 998) {
                        isCheckAll = (boolean) item.getField(CommonOb.MultipleFields.STATUS);
                        selecNoChooseItemAll(isCheckAll);
                    }
                } else if (id == R.id.item_shop_order_save_switch) {
                    MultipleItemEntity item = mAdapter.getData().get(position);
                    if (item.getItemType() == 997) {
                        isCheckAll = (boolean) item.getField(CommonOb.MultipleFields.STATUS);
                        selecNoChooseItemAll(isCheckAll);
                    }
                } else if (id == R.id.item_shop_order_cross_cly) {
                    isOpenAndClose(isOpenDialog);
                } else if (id == R.id.tvInfo_save_tip) {
                    // Opens the first protocol attached by getComProtocol, as a pop-up page when
                    // is_pop_up is 1 and as a detail page otherwise.
                    MultipleItemEntity multipleItemEntity = mAdapter.getData().get(position);
                    List jsonArray = (List) multipleItemEntity.getField(CommonOb.ExtendFields.EXTEND_6);
                    int size = null == jsonArray ? 0 : jsonArray.size();
                    if (size != 0) {
                        int is_pop_up = ((com.alibaba.fastjson.JSONObject) jsonArray.get(0)).getIntValue("is_pop_up");
                        String name = ((com.alibaba.fastjson.JSONObject) jsonArray.get(0)).getString("protocol_name");
                        String popContent = ((com.alibaba.fastjson.JSONObject) jsonArray.get(0)).getString("pop_up_content");
                        String content = ((com.alibaba.fastjson.JSONObject) jsonArray.get(0)).getString("protocol_content");
                        if (is_pop_up == 1) {
                            ARouter.getInstance().build("/mine/sign/pop")
                                    .withString("name", name)
                                    .withString("popContent", popContent)
                                    .withString("content", content)
                                    .navigation();
                        } else {
                            mContext.startActivity(AuthDetailCotentDelegate.newInstance(mContext, name, content));
                        }
                    }
                }
            }
        });

        // First preview request; the rows and prices are filled in when it returns.
        getGoodInfo();
        if (isExchange) {
            mLayoutBottom.setVisibility(View.GONE);
            mTvExchange.setVisibility(View.VISIBLE);
        } else {
            mLayoutBottom.setVisibility(View.VISIBLE);
            mTvExchange.setVisibility(View.GONE);
        }

        try {
            new ScollViewListener();
            // Shows the pinned address bar when the address block and the no-address block are
            // both off screen, but only while isShowSureAddress is set.
            nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                    Rect scrollBounds = new Rect();
                    nestedScrollView.getHitRect(scrollBounds);
                    if (null == mLayoutAddress) return;
                    if (isShowSureAddress) {
                        if (!mLayoutAddress.getLocalVisibleRect(scrollBounds) && !mTvNoAddressLy.getLocalVisibleRect(scrollBounds)) {
                            if (mLayoutAddressSure.getVisibility() == View.GONE) {
                                if (addressId == 0) {
                                    mTvAddressSure.setText(mTvNoAddress.getText().toString());
                                }
                                mLayoutAddressSure.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (mLayoutAddressSure.getVisibility() == View.VISIBLE) {
                                mLayoutAddressSure.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows the price difference pop-up; the choice stores EXTEND_10 on the row and moves
     * totalPrice by insurancePrice. Example: 100 with 5 chosen gives 95, and a later deselect
     * gives 100 again.
     */
    @Override
    public void onDiffDiscount(double insurancePrice, int position, boolean isSure) {
        DiffOrderPopWindow window = new DiffOrderPopWindow(mContext, insurancePrice, isSure);
        window.showPopupWindow();
        window.setListener(isSelectDiff -> {
            if (mAdapter != null) {
                List<MultipleItemEntity> data = mAdapter.getData();
                if (data != null && data.size() > 0) {
                    MultipleItemEntity item = mAdapter.getData().get(position);
                    if (EmptyUtils.isNotEmpty(item)) {
                        if (isSelectDiff) {
                            item.setField(CommonOb.ExtendFields.EXTEND_10, true);//选中差价
                            totalPrice = totalPrice - insurancePrice;
                        } else {
                            item.setField(CommonOb.ExtendFields.EXTEND_10, false);
                            totalPrice = totalPrice + insurancePrice;
                        }
                        calculateSubsidy();
                        calculateDisCount();
                        showTotalFormartPrice();
                        mAdapter.setData(position, item);//刷新列表
                        if (window != null && window.isShowing()) {
                            window.dismiss();
                        }
                    }
                }
            }
        });
    }

    /**
     * Loads the goods detail to show a spec picker; is_combine_sku 1 picks the multi-spec pop-up,
     * any other value the single one.
     */
    public void showStandard(MultipleItemEntity itemEntity, MultipleItemEntity item) {
        final String goodsId = (String) itemEntity.getField(CommonOb.ShopCartItemFields.GOODS_ID);
        Call call = RestClient.builder()
                .url("v1/goods/detail")
                .loader(mContext)
                .params("id", goodsId)
                .params("api_version", "3.1")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        com.alibaba.fastjson.JSONObject obj = JSON.parseObject(response);
                        com.alibaba.fastjson.JSONObject result = obj.getJSONObject("data");
                        final com.alibaba.fastjson.JSONObject info = result.getJSONObject("data");
                        boolean isMultipleSku = 1 == info.getIntValue("is_combine_sku");
                        if (isMultipleSku) {
                            showMultipleStandardDialog(info, itemEntity, item);
                        } else {
                            showStandardDialog(info, itemEntity, item);
                        }
                    }
                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }

    /**
     * Single spec picker for the gift item. Insurance is preselected when it is given free or when
     * the row was already insured.
     */
    public void showStandardDialog(com.alibaba.fastjson.JSONObject info, MultipleItemEntity entity, MultipleItemEntity item) {
        int single_num = (int) entity.getField("number");
        final String goodsId = (String) entity.getField(CommonOb.ShopCartItemFields.GOODS_ID);
        int single_max = info.getIntValue("single_max");
        int single_min = 0;
        if (info.getIntValue("single_min") != 0)
            single_min = info.getIntValue("single_min");
        final boolean is_support_insurance = info.getBooleanValue("is_support_insurance");
        boolean is_give_insurance = info.getBooleanValue("is_give_insurance");
        double insurance_fee = info.getDoubleValue("insurance_fee");
        int is_credit = info.getIntValue("is_credit");
        double discount_price = 0;
        int saddress = ((boolean) item.getField(CommonOb.MultipleFields.STATUS)) ? 1 : 0;
        String good_id = (String) entity.getField(CommonOb.GoodFields.ID);
        GoodStandardPop window = new GoodStandardPop(mContext, is_credit, 13, info, null, good_id, single_num, discount_price, -1);
        window.setmListener(new GoodStandardPop.OnStandardClickListener() {
            @Override
            public void onRedButton(int single_num, int skuId, int check_insurance) {
                // Both red button callbacks check the new spec and record the insurance choice for
                // gift slot 2.
                checkSkuInfo(goodsId, skuId, single_num);
                buy_insurance_2 = check_insurance != 0;
            }

            @Override
            public void onRedButton(int single_num, int skuId, int oldPosition, int check_insurance) {
                checkSkuInfo(goodsId, skuId, single_num);
                buy_insurance_2 = check_insurance != 0;
            }

            @Override
            public void onBlackButton(int single_num, int skuId, int check_insurance) {
            }

            @Override
            public void onClose() {

            }
        });
        window.setInsuranceInfo(is_support_insurance, insurance_fee, is_give_insurance);
        window.isAddCart(true);
        window.setInsuranceSelect(is_give_insurance ? 1 : saddress);
        window.showPopupWindow();
    }

    /**
     * Checks the chosen spec with v1/goods/ajax-sku. On success the spec becomes gift slot 2, both
     * slot strings are rebuilt, gift mode is switched on and the preview is reloaded.
     */
    private void checkSkuInfo(String goodsId, int skuId, int single_num) {
        Call call = RestClient.builder()
                .url("v1/goods/ajax-sku")
                .loader(mContext)
                .params("id", goodsId)
                .params("skuId", skuId)
                .params("num", single_num)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        number_2 = single_num;
                        sku_id_2 = String.valueOf(skuId);

                        sb_info1 = new StringBuffer();
                        sb_info2 = new StringBuffer();
                        // Example: sku_id_1 "88", number_1 1, slot 1 insured and addressId 12 give
                        // "88-1-1-12".
                        sb_info1.append(sku_id_1).append("-").append(number_1).append("-").append(buy_insurance_1 ? 1 : 0).append("-").append(addressId);
                        sb_info2.append(sku_id_2).append("-").append(number_2).append("-").append(buy_insurance_2 ? 1 : 0).append("-").append(updateSAddressId);

                        first_goods = sb_info1.toString();
                        second_goods = sb_info2.toString();
                        mAdapter.setOpenGif(true);
                        getGoodInfo();
                    }
                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }
    /**
     * Multi-spec picker for the gift item; a single_min of 0 becomes 1 before it is passed to the
     * pop-up.
     */
    private void showMultipleStandardDialog(final com.alibaba.fastjson.JSONObject ob, final MultipleItemEntity itemEntity, MultipleItemEntity tt) {
        final int number = itemEntity.getField("number");
        final String goodsId = itemEntity.getField(ShopCartItemFields.GOODS_ID);

        final boolean support_insurance = ob.getBooleanValue("is_support_insurance");
        final boolean is_give_insurance = ob.getBooleanValue("is_give_insurance");
        final int is_credit = ob.getIntValue("is_credit");
        final double insurance_fee = ob.getDoubleValue("insurance_fee");
        final boolean isNormal = tt.getField(MultipleFields.STATUS);

        final String goodsSkuId = itemEntity.getField(GoodFields.ID);
        final int single_max = ob.getIntValue("single_max");//    单笔购物车最大购买数size
        final int single_min = ob.getIntValue("single_min") == 0 ? 1 : ob.getIntValue("single_min");//    单笔购物车最小购买数量size
        final int limit_max = ob.getIntValue("limit_max");
        final int day_max = ob.getIntValue("day_max");
        final int zu_num = ob.getIntValue("zu_num");
        final GoodStandardWithMutilPopV pop = new GoodStandardWithMutilPopV(mContext, is_credit, null,  goodsSkuId,goodsId+"", "", 13, number,-1,false);
        pop.setBuyNumbers(single_min, single_max, limit_max, day_max, zu_num);
        pop.setClickListener(new GoodStandardWithMutilPopV.OnStandardClickListener() {
            @Override
            public void onRedButton(int count, int skuId, int insurancesel) {
                checkSkuInfo(goodsId, skuId, count);
                buy_insurance_2 = insurancesel != 0;
                if (pop != null) {
                    pop.dismiss();
                }
            }

            @Override
            public void onRedButton(int count, int skuId, int oindex, int insurancesel) {
                checkSkuInfo(goodsId, skuId, count);
                buy_insurance_2 = insurancesel != 0;
                if (pop != null) {
                    pop.dismiss();
                }
            }

            @Override
            public void onBlackButton(int count, int skuId, int insurancesel) {
            }

            @Override
            public void onClose() {

            }
        });
        pop.setInsuranceInfo(support_insurance, insurance_fee, is_give_insurance);
        pop.isAddCard(true);//增加购物车
        //购物车默认都是单品保险
        pop.setInsuranceSelect(is_give_insurance?1:(isNormal?1:0));
        pop.showPopupWindow();
    }

    /**
     * SKU change from the adapter; it loads the goods detail and opens a spec picker.
     */
    @Override
    public void onChangeSku(MultipleItemEntity itemEntity, MultipleItemEntity tt) {
        //弹出规格框,改变当前的设计
        showStandard(itemEntity, tt);
    }

            /**
             * Deleting the gift from a row leaves gift mode with the entry order type.
             */
            @Override
            public void onDeleteGif() {
                //当删除赠品的时候已经取消选中的赠品
                clearGifMode(mType,false);
            }

            /**
             * Loads one page of 30 cross-border identities and appends them to dataList.
             */
            private void getCross_list(){
        Call c= RestClient.builder()
                .url("v1/member-address/cross-border-list")
                .params("page", page)
                .params("page_size", 30)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        com.alibaba.fastjson.JSONObject mainOb = JSON.parseObject(response);
                        com.alibaba.fastjson.JSONObject dataOb = mainOb.getJSONObject("data");
                        JSONArray arr = dataOb.getJSONArray("data");
                        int len = arr == null ? 0 : arr.size();
                        List<MultipleItemEntity> infos = new ArrayList<>();
                        for (int i = 0; i < len; i++) {
                            com.alibaba.fastjson.JSONObject jsonObject = arr.getJSONObject(i);
                            String id = jsonObject.getString("id");
                            String name = jsonObject.getString("real_name");
                            String card = jsonObject.getString("id_card_display");
                            MultipleItemEntity infoItemEntity = MultipleItemEntity.builder()
                                    .setField(MultipleFields.ID, id)
                                    .setField(MultipleFields.NAME, name)
                                    .setField(MultipleFields.TEXT, card)
                                    .build();
                            infos.add(infoItemEntity);
                        }
                        dataList.addAll(infos);

                        // With the pop-up closed, the identity whose name matches the primary
                        // receiver is written into the identity row (type 996) and becomes
                        // cross_border_id.
                        if(!isOpenDialog){
                            MultipleItemEntity entity = AddressUtil.getVagueSameList(name, dataList);
                            if (entity != null) {
                                if (mAdapter != null) {
                                    List<MultipleItemEntity> list = mAdapter.getData();
                                    String id = entity.getField(CommonFields.ID);
                                    String name = entity.getField(MultipleFields.NAME);
                                    String card = entity.getField(MultipleFields.TEXT);
                                    int size = list == null ? 0 : list.size();
                                    for (int i = 0; i < size; i++) {
                                        if (list.get(i).getItemType() == 996) {
                                            MultipleItemEntity multipleItemEntity = list.get(i);
                                            multipleItemEntity.setField(CommonFields.ID, id);
                                            multipleItemEntity.setField(MultipleFields.NAME, name);
                                            multipleItemEntity.setField(CommonFields.TEXT, card);
                                            cross_border_id = id;
                                            mAdapter.setData(i, multipleItemEntity);
                                        }
                                    }
                                }
                            }
                        }
                        // An empty page ends loading more; otherwise the page is marked complete
                        // and page advances, only while the pop-up exists.
                        if (crossPop != null) {
                            if (len == 0) {
                                if (crossPop.mAdapter != null)
                                    crossPop.mAdapter.loadMoreEnd(true);
                            } else {
                                if (crossPop.mAdapter != null)
                                    crossPop.mAdapter.loadMoreComplete();
                            }
                            crossPop.mAdapter.notifyDataSetChanged();
                            page++;
                        }
                    }
                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(c);
    }

    /**
     * Deletes a cross-border identity and keeps the identity row in step with the remaining list.
     */
    private void delete_CrossListItem(String id, final int position){
        Call c = RestClient.builder()
                .url("v1/member-address/del-cross-border")
                .params("id", id)
                .success(response -> {
                    // The entry is read before removal so it can be compared with the selected
                    // identity afterwards.
                    MultipleItemEntity e = crossPop.mAdapter.getData().get(position);
                    if (crossPop != null && crossPop.mAdapter != null) {
                        crossPop.mAdapter.remove(position);
                        if (mAdapter != null) {
                            List<MultipleItemEntity> remove_list = crossPop.mAdapter.getData();
                            int removeLen = remove_list.size();
                            // When no identity is left, the identity row is cleared,
                            // cross_border_id becomes "-1" and the callback stops.
                            if (removeLen == 0) {
                                cross_border_id = "-1";
                                List<MultipleItemEntity> add_list = mAdapter.getData();
                                int len = add_list == null ? 0 : add_list.size();
                                for (int i = 0; i < len; i++) {
                                    if (add_list.get(i).getItemType() == 996) {
                                        MultipleItemEntity add = add_list.get(i);
                                        add.setField(CommonFields.ID, -1);
                                        add.setField(MultipleFields.NAME, "");
                                        add.setField(CommonFields.TEXT, "");
                                        mAdapter.setData(i, add);
                                        return;
                                    }
                                }
                            }
                            // If the deleted identity was the selected one, the first remaining
                            // identity takes its place.
                            if (isSameCrossOrder(e)) {
                                cross_border_id = "-1";
                                String name = "";
                                String text = "";
                                if (remove_list != null && remove_list.size() > 0) {
                                    MultipleItemEntity removeAddress = remove_list.get(0);
                                    cross_border_id = removeAddress.getField(CommonFields.ID);
                                    name = removeAddress.getField(MultipleFields.NAME);
                                    text = removeAddress.getField(CommonFields.TEXT);
                                }
                                List<MultipleItemEntity> list = mAdapter.getData();
                                int size = list == null ? 0 : list.size();
                                for (int i = 0; i < size; i++) {
                                    if (list.get(i).getItemType() == 996) {
                                        MultipleItemEntity multipleItemEntity = list.get(i);
                                        multipleItemEntity.setField(CommonFields.ID, cross_border_id);
                                        multipleItemEntity.setField(MultipleFields.NAME, name);
                                        multipleItemEntity.setField(CommonFields.TEXT, text);
                                        mAdapter.setData(i, multipleItemEntity);
                                    }
                                }
                            }
                        }
                    }

                }).error(new GlobleError()).raw().build().postRaw();
        mCalls.add(c);
    }


    /**
     * Confirms one address group. The calls are chained: each success removes its key from maps
     * and starts the next pending group, and the pop-up is dismissed after the last one.
     */
    private void getGooInfoMul(final String key, String goods_ids, String sku_ids, String nums_str, final String address_ids, final int index, final int last_size, final List<String> mixList, final Map sb_map) {
        Call call = RestClient.builder()
                .url("v1/order/confirm")
                .params("type", 4)
                .params("goods_id", goods_ids)
                .params("sku_id", sku_ids)
                .params("nums", nums_str)
                .params("cart_ids", TextUtils.isEmpty(cartIds) ? "" : cartIds)
                .params("address_ids", address_ids)
                .params("coupon_id", TextUtils.isEmpty(couponId) ? "" : couponId)
                .params("free_id", freeId==0? "" : freeId)
                .params("referrer_uid", referrer_uid==0? "" : referrer_uid)
                .params("join_store", join_store==0? "" : join_store)
                .params("order_type", order_type)
                .params("group_type", group_type)
                .params("group_id", groupId)
                .params("group_leader_record_id", group_leader_record_id)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(response).getJSONObject("data");
                            String msg = jsonObject.getString("msg");
                            // A msg in the response shows it and leaves multi-address mode by
                            // clearing configShow and addressList.
                            if (EmptyUtils.isNotEmpty(msg)) {
                                showMessage(msg);
                                configShow = null;
                                addressList.clear();
                            } else {
                                isShowSureAddress = false;
                                if (null != mAdapter) {
                                    oldList = getGoodsListMark();
                                    if(oldList==null){
                                        oldList = new ArrayList<>();
                                    }

                                    // The adapter is cleared for each group, so the rows on screen
                                    // come from the latest group's conversion.
                                    mAdapter.getData().clear();
                                }

                                tvMulChTitle.setText("去修改");
                                // Counts groups answered so far including this one; the first
                                // success shows 1, the second 2.
                                int size = mixList.size() + 1;
                                tvMulTitle.setText("已选择" + size + "个收货地址");


                                getGoodsCoupon(nums);


                                JSONObject goods = jsonObject.getJSONObject("goods");
                                mixList.add(goods.toString());
                                String tip = jsonObject.getString("tips");
                                if (EmptyUtils.isNotEmpty(tip)) {
                                    orderSureTipLly.setVisibility(View.VISIBLE);
                                    itemOrderSureTips.setText(tip);
                                } else {
                                    orderSureTipLly.setVisibility(View.GONE);
                                    itemOrderSureTips.setText("");
                                }

                                cross_border = jsonObject.getIntValue("cross_border");
                                memberType = jsonObject.getIntValue("member_type");

                                dataConverterMulV = new OrderSureDataConverterMulV();
                                dataConverterMulV.setCoupIdList(isUserdList);
                                // index is the separator position and last_size the pop-up list
                                // size, so only the group whose separator is the last item gets
                                // the merged list. Example: separators at 2 and 5 in a list of 6
                                // means only the second group.
                                if (index == (last_size - 1)) {
                                    dataConverterMulV.setMixUpList(mixList, sb_map);
                                }
                                dataConverterMulV.setWz_id(wz_id);
                                maxCreditMoney = jsonObject.getDoubleValue("credit_max_buy");
                                creditOpen = jsonObject.getIntValue("member_credit_open");
                                supportCreditPay = jsonObject.getIntValue("support_credit_pay");
                                is_send_gift = 0;
                                JSONArray addrs = null;
                                // Set to 1 just above, so the multi-address entry is made visible
                                // below.
                                can_multi_address = 1;

                                addrs = jsonObject.getJSONArray("addrs");
                                if (addrs != null && addrs.size() > 0) {

                                    // Each group adds its first address to addressList, which
                                    // later chooses orderSubmitMul.
                                    MultipleItemEntity multipleItemEntity = showAddressList(addrs);
                                    addressList.add(multipleItemEntity);


                                    dataConverterMulV.setAddressList(addressList);
                                }


                                // With an address present, the single-address views and the
                                // delivery preference block are hidden.
                                if (null != addrs && addrs.size() > 0) {

                                    boolean isfind = false;
                                    JSONObject jsonObjectAdd = null;

                                    for (int i = 0, len = addrs.size(); i < len; i++) {
                                        JSONObject ob = addrs.getJSONObject(i);
                                        if (ob.getIntValue("is_default") == 1) {
                                            isfind = true;
                                            jsonObjectAdd = ob;
                                            break;
                                        }
                                    }

                                    if (!isfind) {
                                        jsonObjectAdd = addrs.getJSONObject(0);
                                    }
                                    mTvNoAddressLy.setVisibility(View.GONE);
                                    addressLikeCly.setVisibility(View.GONE);

                                    mIvNoAddress.setVisibility(View.GONE);
                                    mIvAddress.setVisibility(View.GONE);
                                    mLayoutAddress.setVisibility(View.GONE);
                                    viewMulLine.setVisibility(View.GONE);
                                }

                                if (can_multi_address == 1) {
                                    itemOrderMulAdCly.setVisibility(View.VISIBLE);
                                    mIvAddress.setVisibility(View.GONE);
                                    mIvAddressMulLine.setVisibility(View.VISIBLE);

                                } else {
                                    itemOrderMulAdCly.setVisibility(View.GONE);
                                    mIvAddressMulLine.setVisibility(View.GONE);
                                }

                                // Rows come from the last single-address response when it exists,
                                // not from this group's response.
                                if (EmptyUtils.isNotEmpty(fristConfirm)) {
                                    dataConverterMulV.setJsonData(fristConfirm);
                                } else {
                                    dataConverterMulV.setJsonData(response);
                                }

                                dataConverterMulV.setIsExchange(isExchange ? 1 : 0);
                                dataConverterMulV.setFavourPrice(favourPriceSelect);
                                dataConverterMulV.setCridet(isCreditSelect);
                                dataConverterMulV.setCoin(isCoinSelect);
                                dataConverterMulV.setOldGoodsInfoList(oldList);
                                if(mAdapter!=null){
                                    dataConverterMulV.setOpenGif(mAdapter.isOpenGif());
                                }
                                // A missing or non-positive subsidy balance turns the subsidy off.
                                if (jsonObject.containsKey("subsidy")) {
                                    com.alibaba.fastjson.JSONObject jsonObject1 = jsonObject.getJSONObject("subsidy");
                                    subsidyMoney = jsonObject1.getDoubleValue("balance");

                                    if (subsidyMoney <= 0) {
                                        isUseSubsidy = false;
                                    }

                                } else {
                                    isUseSubsidy = false;
                                }

                                if (jsonObject.containsKey("other_discount")) {
                                    com.alibaba.fastjson.JSONObject jsonObject1 = jsonObject.getJSONObject("other_discount");
                                    if (EmptyUtils.isNotEmpty(jsonObject1)) {
                                        other_discount_type = jsonObject1.getString("type");
                                        other_discount_type_name = jsonObject1.getString("type_name");
                                        com.alibaba.fastjson.JSONObject info = jsonObject1.getJSONObject("info");
                                        if (EmptyUtils.isNotEmpty(info)) {
                                            discountMoney = info.getDoubleValue("coin_to_money");
                                        }

                                    }

                                }

                                dataConverterMulV.setSubsidy(subsidyMoney, isUseSubsidy);

                                mAdapter.addData(dataConverterMulV.convert());
                                if (mAdapter != null) {
                                    mAdapter.setMemberType(memberType);
                                }

                                if (null != dataConverterMulV) {
                                    subsidyPosition = dataConverterMulV.getSubsidyPosition();
                                    discountPosition = dataConverterMulV.getDiscountPosition();
                                }
                                if (null != dataConverterMulV) {
                                    actual_fee = dataConverterMulV.getSum();
                                }
                                // The chosen coupon's price is taken off the converter sum.
                                // Example: sum 200 and coupon 20 give 180 before subsidy and
                                // discount.
                                if (EmptyUtils.isNotEmpty(couponObject)) {
                                    double favour_price = couponObject.getFavourPriceSelect();
                                    totalPrice = actual_fee - favour_price;
                                } else {
                                    totalPrice = actual_fee;
                                }
                                calculateSubsidy();
                                calculateDisCount();
                                showTotalFormartPrice();


                                mTvSubmit.setBackgroundResource(R.drawable.drawable_top_bg_left_right);
                                mTvSubmit.setEnabled(true);
                                mTvExchange.setBackgroundColor(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114));
                                mTvExchange.setEnabled(true);
                                //获取协议内容保存
                                getComProtocol();
                                maps.remove(key);

                                // The next group is the first entry the HashMap iterator returns,
                                // which need not be the next key in number order.
                                if (!maps.isEmpty()) {
                                    // 依次请求下一个待确认的地址
                                    Set<Map.Entry<String, Object>> entries = maps.entrySet();
                                    Iterator<Map.Entry<String, Object>> iterator1 = entries.iterator();
                                    Map.Entry<String, Object> next = iterator1.next();
                                    String key1 = next.getKey();
                                    Object suc = maps.get(key1);
                                    GoodsConfirm goodsConfirm = (GoodsConfirm)suc;
                                    String goods_id = goodsConfirm.goods_id;
                                    String sku_id = goodsConfirm.sku_id;
                                    String num_id = goodsConfirm.num_id;
                                    String str_ad = goodsConfirm.ad_id;
                                    int position = goodsConfirm.position;

                                    getGooInfoMul(key1, goods_id, sku_id, num_id, str_ad, position, last_size, mixList, sb_map);
                                } else {
                                    if (orderSureMulGoodsPop != null && orderSureMulGoodsPop.isShowing()) {
                                        orderSureMulGoodsPop.dismiss();
                                    }
                                }

                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            showMessage("订单数据错误：" + e.getMessage());
                        }
                    }


                }).error(new GlobleError() {
                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                    }
                }).build().get();

        mCalls.add(call);
    }

    /**
     * Builds an address row of item type 1 from the first entry of addrs; its ID is what
     * getSureMulListInfo collects for the group.
     */
    private MultipleItemEntity showAddressList(JSONArray addrs) {
        JSONObject jsonObjectAdd = addrs.getJSONObject(0);

        int is_default = jsonObjectAdd.getIntValue("is_default");
        int id = jsonObjectAdd.getIntValue("id");
        String name = jsonObjectAdd.getString("name");
        String full_address = jsonObjectAdd.getString("full_address");
        String address = jsonObjectAdd.getString("address");

        String idcard = jsonObjectAdd.getString("id_card");
        String phone = jsonObjectAdd.getString("phone");
        String address_tag_desc = jsonObjectAdd.getString("address_tag_desc");
        String relationTagDesc = jsonObjectAdd.getString("relation_tag_desc");
        MultipleItemEntity multipleItemEntity = MultipleItemEntity.builder()
                .setField(CommonOb.MultipleFields.ITEM_TYPE, 1)
                .setField(CommonOb.MultipleFields.ID, id)
                .setField(CommonOb.MultipleFields.TAG, is_default != 0)
                .setField(CommonOb.AddressListFields.DEFAULT, is_default != 0)
                .setField(CommonOb.AddressListFields.NAME, name)
                .setField(CommonOb.AddressListFields.PHONE, phone)
                .setField(CommonOb.AddressListFields.PROVINCE, jsonObjectAdd.getString("province"))
                .setField(CommonOb.AddressListFields.CITY, jsonObjectAdd.getString("city"))
                .setField(CommonOb.AddressListFields.DISTRICT, jsonObjectAdd.getString("district"))
                .setField(CommonOb.AddressListFields.FULL_ADDRESS, full_address)
                .setField(CommonOb.AddressListFields.IDCARD, idcard)
                .setField(CommonOb.ExtendFields.EXTEND_1, address_tag_desc)
                .setField(CommonOb.ExtendFields.EXTEND_2, relationTagDesc)
                .setField(CommonOb.ExtendFields.EXTEND_99, false)
                .setField(CommonOb.ExtendFields.EXTEND_95, jsonObjectAdd.getString("province_id"))
                .setField(CommonOb.ExtendFields.EXTEND_94, jsonObjectAdd.getString("city_id"))
                .setField(CommonOb.ExtendFields.EXTEND_93, jsonObjectAdd.getString("district_id"))
                .setField(CommonOb.AddressListFields.ADDRESS, address)
                .build();
        return multipleItemEntity;
    }


    /**
     * Loads the single-address preview with the current values. Empty strings replace unset ids,
     * and buy_insurance is empty while isInsurance is -1.
     */
    private void getGoodInfo() {
        RestClient restClient = RestClient.builder()
                .url("v1/order/confirm")
                .params("type", type)
                .params("goods_id", TextUtils.isEmpty(goodsId) ? "" : goodsId)
                .params("sku_id", skuId)
                .params("nums", nums)
                .params("cart_ids", TextUtils.isEmpty(cartIds) ? "" : cartIds)
                .params("address_ids", addressId == 0 ? "" : addressId)
                .params("coupon_id", TextUtils.isEmpty(couponId) ? "" : couponId)
                .params("free_id", freeId == 0 ? "" : freeId)
                .params("referrer_uid", referrer_uid == 0 ? "" : referrer_uid)
                .params("join_store", join_store == 0 ? "" : join_store)
                .params("order_type", order_type)
                .params("group_type", group_type)
                .params("group_id", groupId)
                .params("group_leader_record_id", group_leader_record_id)
                .params("first_goods", first_goods)
                .params("second_goods", second_goods)
                .params("buy_insurance", isInsurance == -1 ? "" : isInsurance)
                .params("is_can_wholesale", is_can_wholesale)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        //保存 最初的
                        fristConfirm = response;
                        if (mAdapter != null) {
                            oldList = getGoodsListMark();
                            if (oldList == null) {
                                oldList = new ArrayList<>();
                            }
                            mAdapter.getData().clear();
                        }
                        tvMulChTitle.setText("");
                        addressList.clear();
                        configShow = null;
                        isShowSureAddress = true;
                        // In gift mode the coupon query gets both quantities and both sku ids.
                        // For example, number_1 = 1 and number_2 = 2 with sku ids "88" and "90"
                        // give "1,2" and "88,90". Otherwise only nums is used.
                        if (mAdapter.isOpenGif()) {
                            StringBuffer build = new StringBuffer();
                            StringBuffer buildSkuId = new StringBuffer();
                            build = build.append(number_1).append(",").append(number_2);
                            buildSkuId = buildSkuId.append(sku_id_1).append(",").append(sku_id_2);
                            getGoodsCouponByGif(build.toString(), buildSkuId.toString());
                        } else {
                            getGoodsCoupon(nums);
                        }
                        try {
                            com.alibaba.fastjson.JSONObject result = JSON.parseObject(response);
                            com.alibaba.fastjson.JSONObject data = result.getJSONObject("data");
                            String tips = data.getString("tips");
                            if (EmptyUtils.isNotEmpty(tips)) {
                                orderSureTipLly.setVisibility(View.VISIBLE);
                                itemOrderSureTips.setText(tips);
                            } else {
                                orderSureTipLly.setVisibility(View.GONE);
                                itemOrderSureTips.setText("");
                            }
                            // cross_border is read before the address is shown, since showAddress
                            // uses it to start the identity load.
                            cross_border = data.getIntValue("cross_border");
                            memberType = data.getIntValue("member_type");
                            dataConverter = new OrderSureDataConverterV();
                            dataConverter.setCoupIdList(isUserdList);
                            dataConverter.setWz_id(wz_id);
                            maxCreditMoney = data.getDoubleValue("credit_max_buy");
                            creditOpen = data.getIntValue("member_credit_open");
                            supportCreditPay = data.getIntValue("support_credit_pay");
                            // is_send_gift is set to 0 right here, so the gift address area is
                            // hidden by the first branch below.
                            is_send_gift = 0;
                            can_multi_address = data.getIntValue("can_multi_address");
                            JSONArray deliverys = data.getJSONArray("delivery_preference");
                            initAddressListInfo(deliverys);

                            //是否开启赠礼
                            boolean isOpenGif = mAdapter != null ? mAdapter.isOpenGif() : false;
                            if (is_send_gift == 0) {
                                mLayoutLwAddress.setVisibility(View.GONE);
                                splitGift.setVisibility(View.GONE);
                            } else {
                                if (isOpenGif) {
                                    //开启赠礼的时候
                                    mLayoutLwAddress.setVisibility(View.GONE);
                                } else {
                                    if (mLayoutLwAddressEd.getVisibility() == View.VISIBLE) {
                                        mLayoutLwAddressEd.setVisibility(View.GONE);
                                    }
                                    mLayoutLwAddress.setVisibility(View.VISIBLE);
                                }
                                splitGift.setVisibility(View.VISIBLE);
                            }

                            // The first address is kept for the multi-goods pop-up.
                            JSONArray addrs = data.getJSONArray("addrs");
                            if (addrs != null && addrs.size() > 0) {
                                addressChooseObject = addrs.getJSONObject(0);
                            }
                            // In gift mode the first two addresses fill the primary and gift
                            // slots; with one address only the primary slot is filled.
                            if (mAdapter.isOpenGif()) {
                                int size = addrs.size();
                                if (size != 0) {
                                    com.alibaba.fastjson.JSONObject jsonObject;
                                    com.alibaba.fastjson.JSONObject jsonObjectNext;
                                    switch (size) {
                                        default:
                                            //两个及以上地址的时候  直接显示第一个地址 和第二个地址
                                            jsonObject = addrs.getJSONObject(0);
                                            jsonObjectNext = addrs.getJSONObject(1);
                                            showAddress(jsonObject);
                                            showGifAddress(jsonObjectNext);
                                            break;
                                        case 1:
                                            //表示是只有一个的时候 显示第一个地址
                                            jsonObject = addrs.getJSONObject(0);
                                            showAddress(jsonObject);
                                            break;
                                    }
                                }
                            } else if (addrs != null && addrs.size() > 0) {
                                //默认地址显示
                                boolean isFlag = false;
                                for (int i = 0, j = addrs.size(); i < j; i++) {
                                    com.alibaba.fastjson.JSONObject jsonObject = addrs.getJSONObject(i);
                                    int isDefault = jsonObject.getIntValue("is_default");
                                    if (isDefault == 1) {
                                        showAddress(jsonObject);
                                        isFlag = true;
                                        break;
                                    }
                                }
                                if (!isFlag) {
                                    com.alibaba.fastjson.JSONObject jsonObject = addrs.getJSONObject(0);
                                    showAddress(jsonObject);
                                }
                                mTvNoAddressLy.setVisibility(View.GONE);
                                mIvNoAddress.setVisibility(View.GONE);
                                mIvAddress.setVisibility(View.VISIBLE);
                            } else {
                                // With no addresses addressId is reset to 0, which later blocks a
                                // single-address submit.
                                if (is_send_gift == 1) {
                                    //是否有主地址 但是有礼地址
                                    mIvNoAddress.setVisibility(View.GONE);
                                    mLayoutAddress.setVisibility(View.GONE);
                                    mIvAddress.setVisibility(View.VISIBLE);
                                    addressId = 0;
                                } else {
                                    //无 默认地址也无任何地址
                                    mLayoutAddress.setVisibility(View.GONE);
                                    mIvAddress.setVisibility(View.GONE);
                                    addressId = 0;
                                }
                            }
                            // The multi-address entry needs both permission from the preview and a
                            // primary address.
                            if (can_multi_address == 1 && addressId != 0) {
                                itemOrderMulAdCly.setVisibility(View.VISIBLE);
                                mIvAddress.setVisibility(View.GONE);
                                mIvAddressMulLine.setVisibility(View.VISIBLE);
                                tvMulTitle.setText("给每个商品选择收货地址");
                            } else {
                                itemOrderMulAdCly.setVisibility(View.GONE);
                                mIvAddressMulLine.setVisibility(View.GONE);
                            }
                            dataConverter.setJsonData(response);
                            dataConverter.setIsExchange(isExchange ? 1 : 0);
                            dataConverter.setFavourPrice(favourPriceSelect);
                            dataConverter.setCridet(isCreditSelect);
                            dataConverter.setCoin(isCoinSelect);
                            dataConverter.setOldGoodsInfoList(oldList);
                            if (mAdapter != null) {
                                dataConverter.setOpenGif(mAdapter.isOpenGif());
                            }
                            // Preview loads only turn the subsidy off; it is turned on again only
                            // by the subsidy row click.
                            if (data.containsKey("subsidy")) {
                                com.alibaba.fastjson.JSONObject subsidyObject = data.getJSONObject("subsidy");
                                subsidyMoney = subsidyObject.getDoubleValue("balance");
                                if (subsidyMoney <= 0.0) {
                                    isUseSubsidy = false;
                                }
                            } else {
                                isUseSubsidy = false;
                            }
                            if (data.containsKey("other_discount")) {
                                com.alibaba.fastjson.JSONObject otherDiscount = data.getJSONObject("other_discount");
                                if (EmptyUtils.isNotEmpty(otherDiscount)) {
                                    other_discount_type = otherDiscount.getString("type");
                                    other_discount_type_name = otherDiscount.getString("type_name");
                                    com.alibaba.fastjson.JSONObject infoObject = otherDiscount.getJSONObject("info");
                                    if (EmptyUtils.isNotEmpty(infoObject)) {
                                        discountMoney = infoObject.getDoubleValue("coin_to_money");
                                    }
                                }
                            }
                            dataConverter.setSubsidy(subsidyMoney, isUseSubsidy);
                            mAdapter.addData(dataConverter.convert());
                            if (mAdapter != null) {
                                mAdapter.setMemberType(memberType);
                            }
                            if (dataConverter != null) {
                                subsidyPosition = dataConverter.getSubsidyPosition();
                                discountPosition = dataConverter.getDiscountPosition();
                            }
                            if (dataConverter != null) {
                                actual_fee = dataConverter.getSum();
                            }
                            // Same start value as the multi-address path: converter sum less the
                            // chosen coupon's price.
                            if (EmptyUtils.isNotEmpty(couponObject)) {
                                double favourPriceSelect = couponObject.getFavourPriceSelect();
                                totalPrice = actual_fee - favourPriceSelect;
                            } else {
                                totalPrice = actual_fee;
                            }

                            calculateSubsidy();
                            calculateDisCount();
                            showTotalFormartPrice();

                            /*  填加按钮状态 */
                            mTvSubmit.setBackgroundResource(R.drawable.drawable_top_bg_left_right);
                            mTvSubmit.setEnabled(true);
                            mTvExchange.setBackgroundColor(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114));
                            mTvExchange.setEnabled(true);
                            getComProtocol();
                            // The confirm statistic is written on the first successful load only.
                            if (dataConverter != null && isFirstEnter) {
                                StatDataUtil.updateConfirm(dataConverter.getGoodsId());
                                isFirstEnter = false;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showMessage("订单数据错误：" + e.getMessage());
                        }
                    }
                })
                .error(new GlobleError() {
                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        if (code == 403) {
                        } else {
                            finish();
                        }
                    }
                })
                .build();
        final Call call = restClient.get();
        mCalls.add(call);
    }

    /**
     * 计算补贴抵用金额
     */
    public void calculateSubsidy() {
        if (subsidyPosition <= 0) {
            return;
        }
        double subsidy = totalPrice < 0 ? 0 : totalPrice;
        double delValue = Math.min(subsidy, subsidyMoney);
        MultipleItemEntity subsidyItem = mAdapter.getItem(subsidyPosition);
        subsidyItem.setField(CommonOb.ExtendFields.EXTEND_1, delValue);
        mAdapter.setData(subsidyPosition, subsidyItem);
    }

    /**
     * 计算抵用卷金额
     */
    public void calculateDisCount() {
        if (discountPosition <= 0) {
            return;
        }
        double subsidy = totalPrice < 0 ? 0 : totalPrice;
        double delValue = Math.min(subsidy, discountMoney);
        MultipleItemEntity discountItem = mAdapter.getItem(discountPosition);
        discountItem.setField(CommonOb.ExtendFields.EXTEND_1, delValue);
        mAdapter.setData(discountPosition, discountItem);
    }

    /**
     * Clears the coupon and address lists when the screen is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        isUserdList.clear();
        addressList.clear();
    }

    /**
     * Shows the gift address block and records its id as updateSAddressId. Its edit text reopens
     * the list in gift mode; its delete text leaves gift mode.
     */
    private void showGifAddress(com.alibaba.fastjson.JSONObject jsonObject) {
        if (EmptyUtils.isEmpty(jsonObject)) {
            if (mLayoutLwAddressEd.getVisibility() == View.VISIBLE) {
                mLayoutLwAddressEd.setVisibility(View.GONE);
            }
        } else {
            String full_address = jsonObject.getString("full_address");
            String name = jsonObject.getString("name");
            String phone = jsonObject.getString("phone");
            String isDefaultS = jsonObject.getString("is_default_desc");
            String addressTagS = jsonObject.getString("address_tag_desc");
            String relationTagS = jsonObject.getString("relation_tag_desc");
            updateSAddressId = jsonObject.getIntValue("id");
            showTabAddress(isDefaultS, addressTagS, relationTagS, itemAddressDfTv1, itemAddressTagBTv1, itemAddressTagGTv1);

            if (mLayoutLwAddressEd.getVisibility() == View.GONE) {
                mLayoutLwAddressEd.setVisibility(View.VISIBLE);
            }
            if (mLayoutLwAddressEd != null) {
                TextBoldView tvName = mLayoutLwAddressEd.findViewById(R.id.order_lw_name);
                AppCompatTextView tvAddress = mLayoutLwAddressEd.findViewById(R.id.order_lw_info);
                AppCompatTextView tvBj = mLayoutLwAddressEd.findViewById(R.id.order_lw_bj_text);
                AppCompatTextView tvSc = mLayoutLwAddressEd.findViewById(R.id.order_lw_sc_text);
                tvName.setText(name + "  " + phone);
                tvAddress.setText(full_address);
                tvBj.setOnClickListener(view -> {
                    ARouter.getInstance()
                            .build("/order/address/list/new")
                            .withInt("is_gif", 1)
                            .withInt("id", addressId)
                            .withInt("selectedId", updateSAddressId)
                            .withBoolean("flag", false)
                            .navigation();
                });
                tvSc.setOnClickListener(view -> {
                    clearGifMode(mType, false);
                }
                );
            }
        }
    }


    /**
     * Returns the goods rows (item type 999) of the adapter, or an empty list when there is no
     * adapter.
     */
    private List<MultipleItemEntity> getGoodsListMark() {
        List<MultipleItemEntity> list = new ArrayList<>();
        if (mAdapter != null) {
            List<MultipleItemEntity> data = mAdapter.getData();
            int size = data == null ? 0 : data.size();
            for (int i = 0; i < size; i++) {
                if (data.get(i).getItemType() == 999) {
                    list.add(data.get(i));
                }
            }
        }
        return list;
    }

    /**
     * Shows one address as the primary address and records its id, name and phone. An ID card on
     * it sets hasIdCard, which is not cleared here.
     */
    private void showAddress(com.alibaba.fastjson.JSONObject addressObject) {

        StringBuffer addressTitle = new StringBuffer();
        address = addressObject.getString("address");
        String full_address = addressObject.getString("full_address");
        String is_default_desc = addressObject.getString("is_default_desc");
        String address_tag_desc = addressObject.getString("address_tag_desc");
        String relation_tag_desc = addressObject.getString("relation_tag_desc");
        String province = addressObject.getString("province");
        String city = addressObject.getString("city");
        String district = addressObject.getString("district");
        if (EmptyUtils.isNotEmpty(province)) {
            addressTitle.append(province).append(" ");
        } else {
            addressTitle.append("");
        }
        if (EmptyUtils.isNotEmpty(city)) {
            addressTitle.append(city).append(" ");
        } else {
            addressTitle.append("");
        }
        if (EmptyUtils.isNotEmpty(district)) {
            addressTitle.append(district);
        } else {
            addressTitle.append("");
        }
        name = addressObject.getString("name");
        phone = addressObject.getString("phone");
        // Loads the cross-border identities so one can be matched by the receiver name.
        if (cross_border == 1) {
            getCross_list();
        }
        mTvAddress.setText(full_address);
        getmTvAddress_Head.setText(name + "  " + phone);

        if (!TextUtils.isEmpty(addressObject.getString("id_card"))) {
            hasIdCard = true;
        }
        addressId = addressObject.getIntValue("id");
        showTabAddress(is_default_desc, address_tag_desc, relation_tag_desc, itemAddressDfTv, itemAddressTagBTv, itemAddressTagGTv);
        if (EmptyUtils.isNotEmpty(full_address)) {
            mTvAddressSure.setText(full_address);
        }
        mLayoutAddress.setVisibility(View.VISIBLE);
        mIvAddress.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the default, address and relation tags. A tag following a visible tag gets a 4pt left
     * margin and the first visible tag gets 12pt; for example, only a relation tag gets 12pt.
     */
    private void showTabAddress(String is_default_desc, String address_tag_desc, String relation_tag_desc, AppCompatTextView itemAddressDfTv, AppCompatTextView itemAddressTagBTv, AppCompatTextView itemAddressTagGTv) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) itemAddressTagBTv.getLayoutParams();
        ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) itemAddressTagGTv.getLayoutParams();
        if (EmptyUtils.isNotEmpty(is_default_desc)) {
            itemAddressDfTv.setVisibility(View.VISIBLE);
            if (EmptyUtils.isNotEmpty(address_tag_desc)) {
                itemAddressTagBTv.setText(address_tag_desc);
                layoutParams.leftMargin = AutoSizeUtils.pt2px(mContext, 4f);
                itemAddressTagBTv.setLayoutParams(layoutParams);
                itemAddressTagBTv.setVisibility(View.VISIBLE);
            } else {
                itemAddressTagBTv.setVisibility(View.GONE);
            }
            if (EmptyUtils.isNotEmpty(relation_tag_desc)) {
                itemAddressTagGTv.setText(relation_tag_desc);
                layoutParams2.leftMargin = AutoSizeUtils.pt2px(mContext, 4f);
                itemAddressTagGTv.setLayoutParams(layoutParams2);
                itemAddressTagGTv.setVisibility(View.VISIBLE);
            } else {
                itemAddressTagGTv.setVisibility(View.GONE);
            }
        } else {
            itemAddressDfTv.setVisibility(View.GONE);
            if (EmptyUtils.isNotEmpty(address_tag_desc)) {
                itemAddressTagBTv.setText(address_tag_desc);
                itemAddressTagBTv.setVisibility(View.VISIBLE);
                layoutParams.leftMargin = AutoSizeUtils.pt2px(mContext, 12f);
                itemAddressTagBTv.setLayoutParams(layoutParams);
                if (EmptyUtils.isNotEmpty(relation_tag_desc)) {
                    itemAddressTagGTv.setText(relation_tag_desc);
                    layoutParams2.leftMargin = AutoSizeUtils.pt2px(mContext, 4f);
                    itemAddressTagGTv.setLayoutParams(layoutParams2);
                    itemAddressTagGTv.setVisibility(View.VISIBLE);
                } else {
                    itemAddressTagGTv.setVisibility(View.GONE);
                }
            } else {
                if (EmptyUtils.isNotEmpty(relation_tag_desc)) {
                    itemAddressTagGTv.setText(relation_tag_desc);
                    itemAddressTagGTv.setVisibility(View.VISIBLE);
                    layoutParams2.leftMargin = AutoSizeUtils.pt2px(mContext, 12f);
                    itemAddressTagGTv.setLayoutParams(layoutParams2);
                } else {
                    itemAddressTagGTv.setVisibility(View.GONE);
                }
                itemAddressTagBTv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 由赠品决定优惠券逻辑
     */
    private void getGoodsCouponByGif(String num, String goodsId) {
        Call call = RestClient.builder()
                .url("v1/order/goods-coupon")
                .params("goods_id", this.goodsId)
                .params("goods_num", num)
                .params("sku_id", goodsId)
                .params("cart_ids", "")
                .params("api_version", "1.0")
                .params("is_coupon_convert", isExchange ? 1 : 0)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        //处理好优惠券
                        getCoupnInfoBySystem(response);

                    }
                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }

    /**
     * Applies a coupon list response: it updates the coupon count and either drops a coupon that
     * is no longer usable or refreshes the coupon row text.
     */
    private void getCoupnInfoBySystem(String response) {
        try {
            mcoupon = response;
            final com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(response).getJSONObject("data");
            numCoupon = jsonObject.getIntValue("coupon_total");
            final JSONArray jsonArray = jsonObject.getJSONArray("coupon");
            int mInt = 0;
            if (jsonArray != null) {
                mInt = jsonArray.size();
            }
            isMax = false;
            if (dataConverter != null) {

                dataConverter.setCouponObject(couponObject);

            }
            // A coupon id without a coupon object is looked up in the new list; if it is missing,
            // the coupon is cleared and the preview reloaded.
            if (!TextUtils.isEmpty(couponId) && !EmptyUtils.isNotEmpty(couponObject)) {
                //所选优惠券已不在可用列表中时清除并重新获取
                final JSONArray jsonArrayCoupId = jsonObject.getJSONArray("coupon");
                final int size = jsonArrayCoupId.size();
                boolean isExistCouId = false;
                for (int i = 0; i < size; i++) {
                    final com.alibaba.fastjson.JSONObject jsonObjectCoupon = jsonArrayCoupId.getJSONObject(i);
                    jsonObjectCoupon.getJSONObject("coupon");
                    if (String.valueOf(jsonObjectCoupon.getIntValue("id")).equals(couponId)) {
                        isExistCouId = true;
                    }
                }
                if (!isExistCouId) {
                    couponId = "";
                    couponObject = null;
                    getGoodInfo();
                }
            } else {
                // Only the first coupon row (type 998 with ID "yhj") is updated, and the method
                // returns after it.
                List<MultipleItemEntity> data = mAdapter.getData();
                int size1 = data != null ? data.size() : 0;
                for (int i = 0; i < size1; i++) {
                    MultipleItemEntity entity = data.get(i);
                    if (998 == entity.getItemType()) {
                        if ("yhj".equals((String) entity.getField(CommonOb.MultipleFields.ID))) {
                            // No coupons shows the empty text; a chosen coupon with a positive
                            // price shows that price; otherwise the number of usable coupons is
                            // shown.
                            if (numCoupon == 0) {
                                entity.setField(CommonOb.MultipleFields.TEXT, "暂无可用优惠券");
                            } else {
                                if (isMax) {
                                    entity.setField(CommonOb.ExtendFields.EXTEND_1, isMax);
                                    entity.setField(CommonOb.MultipleFields.TEXT, "¥" + PayUtil.formatDotTwoPoint(favourPriceSelect));
                                    if (!isTips) {
                                        ToastUtils.show("已为你选中最佳优惠券，下单更省钱");
                                        isTips = true;
                                        LattePreference.getAppPreference().edit().putBoolean("app_choose_coupon_tips", true).apply();
                                    }
                                } else {
                                    if (EmptyUtils.isNotEmpty(couponObject)) {
                                        if (favourPriceSelect > 0) {
                                            entity.setField(CommonOb.ExtendFields.EXTEND_1, isMax);
                                            entity.setField(CommonOb.MultipleFields.TEXT, "¥" + PayUtil.formatDotTwoPoint(favourPriceSelect));
                                        } else {
                                            entity.setField(CommonOb.MultipleFields.TEXT, numCoupon + "张可用");
                                        }
                                    } else {
                                        entity.setField(CommonOb.MultipleFields.TEXT, numCoupon + "张可用");
                                    }
                                }
                            }
                            mAdapter.setData(i, entity);
                            return;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            showMessage("优惠券信息错误：" + e.getMessage());
        }
    }

    /**
     * 获取商品可用优惠券
     */
    private void getGoodsCoupon(int num) {
        Call call = RestClient.builder()
                .url("v1/order/goods-coupon")
                .params("goods_id", goodsId)
                .params("goods_num", num)
                .params("sku_id", skuId)
                .params("cart_ids", cartIds)
                .params("api_version", "1.0")
                .params("is_coupon_convert", isExchange ? 1 : 0)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        //处理好优惠券
                        getCoupnInfoBySystem(response);

                    }
                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);

    }

    /**
     * Handles results from other screens and app state changes by their action name.
     */
    @Override
    public void onMessageEvent(MessageEvent event) {
        String action = event.getAction();
        if ("choose_address".equals(action)  || "update_address".equals(action)  || "update_address_order".equals(action) ) {
            MultipleItemEntity multipleItemEntity = (MultipleItemEntity) event.getData();
            // EXTEND_22 of the event tells the slot: 0 is the primary address, any other value the
            // gift address.
            int show = (int) multipleItemEntity.getField(CommonOb.ExtendFields.EXTEND_22);//判断是那种地址选择
            int defAddress = (int) multipleItemEntity.getField(CommonOb.MultipleFields.ID);
            String default_address_title = "默认";

            if (show == 0) {
                updateAddressId = (int)multipleItemEntity.getField(CommonOb.MultipleFields.ID);
                String name = (String) multipleItemEntity.getField(CommonOb.AddressListFields.NAME);
                String phone = (String) multipleItemEntity.getField(CommonOb.AddressListFields.PHONE);
                String idCard = (String) multipleItemEntity.getField(CommonOb.AddressListFields.IDCARD);
                String full_address = (String) multipleItemEntity.getField(CommonOb.AddressListFields.FULL_ADDRESS);
                if(!TextUtils.isEmpty(idCard)){
                    this.hasIdCard = true;
                }else{
                    this.hasIdCard = false;
                }
                mTvAddress.setText(full_address);
                getmTvAddress_Head.setText(name + "  " + phone);
                mLayoutAddress.setVisibility(View.VISIBLE);
                mTvNoAddress.setVisibility(View.GONE);
                mTvNoAddressLy.setVisibility(View.GONE);
                addressLikeCly.setVisibility(View.VISIBLE);
                mIvNoAddress.setVisibility(View.GONE);
                mIvAddress.setVisibility(View.VISIBLE);
                if(updateAddressId!=addressId){
                    addressId = updateAddressId;
                }
                // A new primary address restarts the identity paging so the receiver name can be
                // matched again.
                page=1;
                if (dataList != null) {
                    dataList.clear();
                }
                // Gift mode is rebuilt with the new address; outside gift mode the gift strings
                // are cleared and type goes back to the entry type.
                if (mAdapter != null) {
                    if (mAdapter.isOpenGif()) {
                        goToOpenGif(3, true);
                    } else {
                        second_goods = "";
                        first_goods = "";
                        type = mType;
                        mAdapter.setOpenGif(false);
                    }
                }

                String isOwnModel = (String) multipleItemEntity.getField(CommonOb.ExtendFields.EXTEND_1);
                String afterSale = (String) multipleItemEntity.getField(CommonOb.ExtendFields.EXTEND_2);
                boolean is_default = (boolean) multipleItemEntity.getField(CommonOb.AddressListFields.DEFAULT);
                if (!is_default) {
                    default_address_title = "";
                }
                showTabAddress(default_address_title, isOwnModel, afterSale, itemAddressDfTv, itemAddressTagBTv, itemAddressTagGTv);
            } else {
                // The gift slot address is shown in the gift block and gift mode is rebuilt with
                // it.
                updateSAddressId = (int)multipleItemEntity.getField(CommonOb.MultipleFields.ID);
                String isOwnModel = (String) multipleItemEntity.getField(CommonOb.ExtendFields.EXTEND_1);
                String afterSale = (String) multipleItemEntity.getField(CommonOb.ExtendFields.EXTEND_2);
                boolean is_default = (boolean) multipleItemEntity.getField(CommonOb.AddressListFields.DEFAULT);
                if (!is_default) {
                    default_address_title = "";
                }
                showTabAddress(default_address_title, isOwnModel, afterSale, itemAddressDfTv1, itemAddressTagBTv1, itemAddressTagGTv1);
                if(mLayoutLwAddress.getVisibility()==View.VISIBLE){
                    mLayoutLwAddress.setVisibility(View.GONE);
                }
                if(mLayoutLwAddressEd.getVisibility()==View.GONE){
                    mLayoutLwAddressEd.setVisibility(View.VISIBLE);
                }
                if(mLayoutLwAddressEd!=null){
                    TextBoldView mName_text = mLayoutLwAddressEd.findViewById(R.id.order_lw_name);
                    AppCompatTextView mInfo_text = mLayoutLwAddressEd.findViewById(R.id.order_lw_info);
                    AppCompatTextView mBj_text = mLayoutLwAddressEd.findViewById(R.id.order_lw_bj_text);
                    AppCompatTextView mSc_text = mLayoutLwAddressEd.findViewById(R.id.order_lw_sc_text);
                    String name = (String) multipleItemEntity.getField(CommonOb.AddressListFields.NAME);
                    String phone = (String) multipleItemEntity.getField(CommonOb.AddressListFields.PHONE);
                    String full_address = (String) multipleItemEntity.getField(CommonOb.AddressListFields.FULL_ADDRESS);
                    mName_text.setText(name + "  " + phone);
                    mInfo_text.setText(full_address);
                    mBj_text.setOnClickListener(v -> {
                        ARouter.getInstance().build("/order/address/list/new").withInt("is_gif", 1).withInt("id", addressId).withInt("selectedId",updateSAddressId).withBoolean("flag", false).navigation();
                    });
                    mSc_text.setOnClickListener(v -> {
                        clearGifMode(mType, false);
                    });
                    goToOpenGif(3, true);
                }
            }

            // Both slots reload the preview with the new address.
            getGoodInfo();
        } else if ("coupon_choose".equals(action)) {
            // Swaps the coupon in totalPrice: the old coupon's price is added back and the new one
            // taken off. Example: 180 with an old 20 and a new 30 gives 170.
            Bundle data = (Bundle) event.getData();
            List<MultipleItemEntity> dataList = this.mAdapter.getData();
            for (int i = 0, size = dataList.size(); i < size; i++) {
                MultipleItemEntity itemEntity = dataList.get(i);
                int itemType = itemEntity.getItemType();
                if (998 == itemType) {

                    favourPriceSelect = data.getDouble("price");
                    isMax = data.getBoolean("is_max");
                    couponId = data.getString("id", "");
                    use_goods = data.getString("use_goods", "");
                    double favourForMulCoupon = 0;
                    if (EmptyUtils.isNotEmpty(couponObject)) {
                        favourForMulCoupon = couponObject.getFavourPriceSelect();
                    }
                    totalPrice += favourForMulCoupon;
                    totalPrice -= favourPriceSelect;

                    if (EmptyUtils.isEmpty(couponId = data.getString("id", ""))) {
                        itemEntity.setField(CommonOb.MultipleFields.TEXT, numCoupon + "张可用");
                    } else {
                        itemEntity.setField(CommonOb.MultipleFields.TEXT, "¥" + PayUtil.formatDotTwoPoint(favourPriceSelect));
                    }
                    itemEntity.setField(CommonOb.ExtendFields.EXTEND_1, isMax);
                    mAdapter.setData(i, itemEntity);

                    couponObject = new CouponObject();
                    couponObject.setCouponId(couponId);
                    couponObject.setFavourPriceSelect(favourPriceSelect);
                    couponObject.setMax(isMax);
                    couponObject.setUse_goods(use_goods);

                    PayUtil.formatToNumber(totalPrice, 2);

                    calculateSubsidy();

                    calculateDisCount();
                    showTotalFormartPrice();

                    break;
                }
            }
        } else if ("sign_in".equals(action)) {
            // After sign-in the list is emptied and the preview reloaded half a second later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    if (mAdapter != null) {
                        mAdapter.setNewData(new ArrayList<>());
                        getGoodInfo();
                    }
                }
            }, 500);

        } else if ("member-address/del".equals(action)) {

            // Deleting the primary address returns the screen to the no-address state; deleting
            // the gift address leaves gift mode. Either way the preview reloads.
            MultipleItemEntity multipleItemEntity = (MultipleItemEntity) event.getData();
            int del_address_id = (int) multipleItemEntity.getField(CommonOb.MultipleFields.ID);
            if(del_address_id==addressId){
                mTvAddress.setText("");
                getmTvAddress_Head.setText("");
                mLayoutAddress.setVisibility(View.GONE);
                mTvNoAddress.setVisibility(View.VISIBLE);
                mTvNoAddressLy.setVisibility(View.VISIBLE);
                addressLikeCly.setVisibility(View.VISIBLE);
                mIvNoAddress.setVisibility(View.VISIBLE);
                mIvAddress.setVisibility(View.GONE);
                addressId = 0;
                if(mLayoutAddressSure.getVisibility()==View.VISIBLE){
                    if(addressId==0){
                        mTvAddressSure.setText(mTvNoAddress.getText().toString());
                    }
                }
            }else if(del_address_id==updateSAddressId){
                updateSAddressId = 0;
                type = mType;
                mAdapter.setOpenGif(false);
            }
            getGoodInfo();

        } else if ("upload_idcard".equals(action)) {
            if (crossPop != null) {
                page = 1;
                dataList.clear();
                getCross_list();
            }
        } else if (action.equals("background_to_foreground")) {
            // A credit cancel flagged in the background is handled here, but only when the current
            // screen is one of the two named activities.
            isBackground = false;
            String currentActivityName = ActivityUtils.getInstance().getCurrentActivity().getClass().getSimpleName();
            if ((currentActivityName.equals("CreditAuthActivity") || currentActivityName.equals("OrderSureDelegate"))) {
                if (isCallCanceled) {
                    isCallCanceled = false;
                    showMessage("已取消先用后付，请使用其他方式付款");
                    goToOrderSuccess("/pay/order/pay", mOrderId);
                    finish();
                }
            }
        } else if (action.equals("foreground_to_background")) {
            isBackground = true;
        } else if (action.equals("order_sure_pop_mul_commit")) {
            configShow = ((OrderSureMulGoodsPop.ConfigShow) event.getData());
            allMulList = configShow.list;
            List<MultipleItemEntity> addressList = configShow.addressList;
            if (addressList.size() ==1) {
                int newSelectId = (int) (addressList.get(0)).getField(CommonOb.MultipleFields.ID);
                addressId = newSelectId;
                getGoodInfo();
                if (orderSureMulGoodsPop!=null&&orderSureMulGoodsPop.isShowing()) {
                    orderSureMulGoodsPop.dismiss();
                }
            } else if( addressList.size() ==0){
                addressId = 0;
                getGoodInfo();
                if (orderSureMulGoodsPop!=null&&orderSureMulGoodsPop.isShowing()) {
                    orderSureMulGoodsPop.dismiss();
                }
            }else{
                getSureMulListInfo(allMulList);
            }
        }
    }


    /*
     * 获取订单列表
     * */
    private void getSureMulListInfo(List<MultipleItemEntity> data) {
        List<String> mixList = new ArrayList<>();
        List<MultipleItemEntity> goods = new ArrayList<>();
        if (data != null && data.size() > 0) {
            StringBuffer ad_sb = new StringBuffer();
            StringBuffer goods_sb = new StringBuffer();
            StringBuffer sku_sb = new StringBuffer();
            StringBuffer nums_sb = new StringBuffer();
            GoodsConfirm goodsConfirm = new GoodsConfirm();
            maps = new HashMap<>();
            int position = 0;
            error_count = 0;
            addressList = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                MultipleItemEntity multipleItemEntity = data.get(i);
                final int itemType = multipleItemEntity.getItemType();
                // Address rows (type 1) collect address ids, goods rows (type 2) their goods id,
                // sku id and count, and a separator (type 3) closes the group under the next key.
                if (itemType == 1) {
                    int id = (int) multipleItemEntity.getField(CommonOb.MultipleFields.ID);
                    ad_sb.append(id).append(",");
                } else if (itemType == 2) {//商品
                    goods.add(multipleItemEntity);
                    String goods_id = (String) multipleItemEntity.getField(CommonOb.ShopCartItemFields.GOODS_ID);
                    String id = (String) multipleItemEntity.getField(CommonOb.GoodFields.ID);
                    int num = (int) multipleItemEntity.getField("number");
                    goods_sb.append(goods_id).append(",");
                    sku_sb.append(id).append(",");
                    nums_sb.append(num).append(",");
                } else if (itemType == 3) {
                    String gooString = spiliteFuncationDouHao(goods_sb.toString());
                    String sku_goods_str = spiliteFuncationDouHao(sku_sb.toString());
                    String nums_str = spiliteFuncationDouHao(nums_sb.toString());
                    String ad_sb_str = spiliteFuncationDouHao(ad_sb.toString());
                    // Example: address 12, goods A sku 5 count 2, goods B sku 7 count 1 give goods
                    // "A,B", sku "5,7", nums "2,1" and address "12".
                    goodsConfirm.goods_id = gooString;
                    goodsConfirm.sku_id = sku_goods_str;
                    goodsConfirm.num_id = nums_str;
                    goodsConfirm.ad_id = ad_sb_str;
                    goodsConfirm.position = i;
                    maps.put(String.valueOf(position), goodsConfirm);
                    position++;
                    ad_sb = new StringBuffer();
                    goods_sb = new StringBuffer();
                    sku_sb = new StringBuffer();
                    nums_sb = new StringBuffer();
                    goodsConfirm = new GoodsConfirm();
                }
            }

            // 商品按 EXTEND_14 分组，再按商品 id 分组
            Map<Object, Map<Object, List<MultipleItemEntity>>> groupBy = goods.stream()
                    .collect(Collectors.groupingBy(i -> i.getField(CommonOb.ExtendFields.EXTEND_14),
                            Collectors.groupingBy(i -> i.getField(CommonOb.ShopCartItemFields.GOODS_ID))));

            // The chain starts with key "0"; getGooInfoMul moves on to the remaining keys.
            if(maps.size()>0) {
                GoodsConfirm goodInfo = (GoodsConfirm) maps.get("0");
                if (EmptyUtils.isNotEmpty(goodInfo)) {
                    getGooInfoMul("0", goodInfo.goods_id, goodInfo.sku_id, goodInfo.num_id, goodInfo.ad_id, goodInfo.position, data.size(), mixList, groupBy);

                }
            }
        }
    }

    /**
     * Drops the last character when the string contains any comma, which strips the trailing
     * separator of the built lists. Example: "5,7," gives "5,7"; a string with no comma is
     * returned as is.
     */
    private String spiliteFuncationDouHao(String xuStr) {
        if (xuStr.lastIndexOf(",") != -1) {
            xuStr = xuStr.substring(0, xuStr.length() - 1);
        }
        return xuStr;
    }

    /**
     * Creates a free order and opens the mini-program pay page for it through LatteWeChat.
     */
    private void freeCreate() {
        String deliveryPreference = "";
        if (orderLikeAdapter != null) {
            for (MultipleItemEntity item : orderLikeAdapter.getData()) {
                if ((boolean) item.getField(CommonOb.MultipleFields.STATUS)) {
                    deliveryPreference = (String) item.getField(CommonOb.MultipleFields.NAME);
                    break;
                }
            }
        }


        RestClientBuilder builder = RestClient.builder()
                .url("v1/free/create")
                .loader(mContext)
                .params("type", type)
                .params("sku_id", skuId)
                .params("nums", nums)
                .params("address_id", addressId)
                .params("delivery_preference", deliveryPreference)
                .params("free_id", freeId)
                .params("buyer_message", remark)
                .params("remark", remark)
                .params("buy_insurance", buy_insurance_1);
        // 无推荐人时传空字符串
        RestClientBuilder restClientBuilder = referrer_uid==0?builder.params("referrer_uid", ""):builder.params("referrer_uid", referrer_uid);
        Call call = restClientBuilder.success(new ISuccess() {
            @Override
            public void onSuccess(String response) {
                JSONObject json = JSON.parseObject(response);
                JSONObject data = json.getJSONObject("data");
                //订单成功
                int order_id = data.getIntValue("order_id");
                LatteWeChat
                        .getInstance()
                        .onSignSuccess(new IWeChatSignInCallback() {

                            // A successful sign-in posts cart_num and pay_success events and
                            // finishes the screen.
                            @Override
                            public void onSignInSuccess(String userInfo) {
                                LatteLogger.d("wxmini", userInfo);
                                //刷新购物车
                                EventBus.getDefault().post(new MessageEvent("cart_num", "刷新购物车"));
                                EventBus.getDefault().post(new MessageEvent("pay_success", userInfo));
                                finish();
                            }

                            @Override
                            public void onSignFail(String message) {
                                LatteLogger.d("wxmini", message);
                                showMessage("支付失败:" + message);
                            }
                        }).openMiniProgramePay( "pages/pay/pay?order_id=" + order_id + "&isApp=1");
            }
        }).error(new GlobleError()).build().get();
        mCalls.add(call);
    }

    /**
     * Both insurance callbacks flip the row's selection through changeItemOrder.
     */
    @Override
    public void onChecked(double fee, int position) {
        changeItemOrder(mAdapter.getData().get(position), position);
    }

    @Override
    public void onUnChecked(double fee, int position) {
        changeItemOrder(mAdapter.getData().get(position), position);
    }


    /**
     * Flips a goods row's selection and updates its price, the total and the coupon lists.
     */
    private void changeItemOrder(MultipleItemEntity entity, int position) {
        if (EmptyUtils.isEmpty(entity)) return;
        boolean status = entity.getField(CommonOb.MultipleFields.STATUS);
        String presentPrice = entity.getField(CommonOb.ExtendFields.EXTEND_3);
        String price = entity.getField(CommonOb.ExtendFields.EXTEND_4);
        String mCouponId = entity.getField(CommonOb.GoodFields.COUPON_ID);
        boolean isOrderSelect = entity.getField(CommonOb.ExtendFields.EXTEND_10);
        //选中就加，不选就减
        int orderSelectCode = 0;
        float oriNewPrice = 0.00f;
        // Without a coupon the row price and the total move by EXTEND_3. Example: price "50.00"
        // and EXTEND_3 "3.00" become 53.00 on select and the total rises by 3.
        if (status) {
            // Deselecting a row with a coupon takes its id out of use and puts it back in the
            // queue, which marks the other goods rows.
            if (EmptyUtils.isNotEmpty(mCouponId)) {
                oriNewPrice = Float.valueOf(price);
                totalPrice = (totalPrice);
                if (EmptyUtils.isNotEmpty(isUserdList)) {
                    isUserdList.remove(mCouponId);
                    operationList.add(mCouponId);
                    //设置订阅
                    operationRoom(position);
                }
            } else {
                oriNewPrice = Float.valueOf(price) - Float.valueOf(presentPrice);
                totalPrice = totalPrice - Float.valueOf(presentPrice);
            }
            status = false;
            entity.setField(CommonOb.ExtendFields.EXTEND_14, 1);
            entity.setField(CommonOb.GoodFields.COUPON_ID, null);
            calculateSubsidy();
            calculateDisCount();
        } else {
            orderSelectCode = 1;
            status = true;
            // Selecting a row with a coupon puts the id back into use and sets EXTEND_14 to 3.
            if (EmptyUtils.isNotEmpty(mCouponId)) {
                oriNewPrice = Float.valueOf(price);
                totalPrice = (totalPrice);
                isUserdList.add(mCouponId);
                entity.setField(CommonOb.GoodFields.COUPON_ID, mCouponId);
                entity.setField(CommonOb.ExtendFields.EXTEND_14, 3);
            } else {
                oriNewPrice = Float.valueOf(price) + Float.valueOf(presentPrice);
                totalPrice = totalPrice + Float.valueOf(presentPrice);
                entity.setField(CommonOb.ExtendFields.EXTEND_14, 1);
                entity.setField(CommonOb.GoodFields.COUPON_ID, null);
            }
            calculateSubsidy();
            calculateDisCount();
        }
        // Insurance types 0 and 1 write the new state into isInsurance and buy_insurance_1.
        final int insuranceStatus = entity.getField(CommonOb.ExtendFields.EXTEND_16);
        if (insuranceStatus == 0) {
            buy_insurance_1 = status;
            isInsurance = orderSelectCode;
        } else if (insuranceStatus == 1) {
            isInsurance = orderSelectCode;
            buy_insurance_1 = status;
        }
        final String tmpId = entity.getField(CommonOb.GoodFields.COUPON_ID);
        if (EmptyUtils.isEmpty(tmpId)) {
            entity.setField(CommonOb.MultipleFields.TAG, false);
        }
        entity.setField(CommonOb.MultipleFields.STATUS, status);
        entity.setField(CommonOb.ExtendFields.EXTEND_4, String.valueOf(PayUtil.formatToNumber(oriNewPrice, PayUtil.NUMBER_COUT)));
        mAdapter.setData(position, entity);

        showTotalFormartPrice();
        checkItemIsChoose_byNew();
    }

    /**
     * Computes the shown total from totalPrice and the selected subsidy and discount rows, and
     * fills the total, the credit line and realTotalPrice.
     */
    private void showTotalFormartPrice() {
        double showTotalPrice = 0;
        if (subsidyPosition > 0) {
            MultipleItemEntity item = mAdapter.getData().get(subsidyPosition);
            double subsidyPrice = item.getField(CommonOb.ExtendFields.EXTEND_1);
            if (isUseSubsidy) {
                showTotalPrice = totalPrice - (subsidyPrice);
            } else {
                showTotalPrice = totalPrice;
            }
            if (showTotalPrice < 0) {
                totalPrice = totalPrice;
            } else {
                showTotalPrice = totalPrice;
            }
        } else {
            showTotalPrice = totalPrice;
            if (showTotalPrice < 0) {
                showTotalPrice = totalPrice;
            }
        }

        // Both discount branches assign showTotalPrice, so the value carried on is totalPrice less
        // the selected discount row amount, floored at 0. Example: 100 with 8 selected gives 92.
        if (discountPosition > 0) {
            MultipleItemEntity item = mAdapter.getData().get(discountPosition);
            double subsidyPrice = item.getField(CommonOb.ExtendFields.EXTEND_1);
            boolean status = item.getField(CommonOb.MultipleFields.STATUS);
            if (status) {
                showTotalPrice = totalPrice - (subsidyPrice);
            } else {
                showTotalPrice = totalPrice;
            }
            if (showTotalPrice < 0) {
                showTotalPrice = 0;
            }
        } else {
            showTotalPrice = totalPrice;
            if (showTotalPrice < 0) {
                showTotalPrice = 0;
            }
        }


        // The coupon rule for the goods in use_goods can replace the total.
        showTotalPrice = isDiscountGoosNoOther(showTotalPrice);

        realTotalPrice = "¥" + PayUtil.formatToNumber(showTotalPrice, PayUtil.NUMBER_COUT);

        // With credit selected the main total shows 0, while realTotalPrice keeps the real amount.
        final String tempPrice = "¥" + PayUtil.formatToNumber(isCreditSelect ? 0 : showTotalPrice, PayUtil.NUMBER_COUT);

        final SpannableString spannableString = new SpannableString(tempPrice);
        RelativeSizeSpan unitSizeSpan = new RelativeSizeSpan(1.5f);
        // Enlarges the digits between the currency sign and the decimal point. Example: in
        // "¥92.00" the characters "92" are shown 1.5 times larger.
        spannableString.setSpan(unitSizeSpan, tempPrice.indexOf("¥") + 1, tempPrice.indexOf("."), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        mTvTotalPrice.setText(spannableString);
        if (isCreditSelect) {


            mTvCreditInfo.setText("确认收货再付款 " + realTotalPrice);

        }
    }

    /**
     * Splits the goods rows by whether their goods id is in use_goods and sums caclutXjMoney for
     * each part. The entries of use_goods must be integers for the cast.
     */
    private double isDiscountGoosNoOther(double MaxTotalPrice) {
        List noUserBatchs = new ArrayList();
        List userBatchs = new ArrayList();
        if (EmptyUtils.isNotEmpty(use_goods)) {
            JSONArray batch_array = JSON.parseArray(use_goods);
            final int size = batch_array.size();
            if (mAdapter != null) {
                List<MultipleItemEntity> alls = mAdapter.getData();
                for (MultipleItemEntity entity : alls) {
                    int itemType = entity.getItemType();
                    if (itemType == 999) {
                        String mId = entity.getField(CommonOb.ShopCartItemFields.GOODS_ID);
                        boolean isExitId = false;

                        for (int i = 0; i < size; i++) {
                            int gId = (int) batch_array.get(i);
                            if (mId.equals(String.valueOf(gId))) {
                                isExitId = true;
                                userBatchs.add(entity);
                                break;
                            }

                        }
                        if (!isExitId) noUserBatchs.add(entity);
                    }

                }
            }


        }

        final int sizeN = noUserBatchs.size();//不参与的转换价
        final int sizeY = userBatchs.size();//参与的商品原价减时间减优惠减


        float price_noUser = 0, price_userPrice = 0;

        //不参与的转换价格
        for (MultipleItemEntity entity : (List<MultipleItemEntity>) noUserBatchs) {
            final Float xj_money = caclutXjMoney(entity, true);//转换价格
            if (EmptyUtils.isNotEmpty(xj_money)) price_noUser = price_noUser + xj_money;
        }


        //参与的商品原价减时间减优惠减

        float allJj = 0;


        for (MultipleItemEntity entity : (List<MultipleItemEntity>) userBatchs) {
            final Float xj_money = caclutXjMoney(entity, false);//时间减优惠-特价减
            boolean status = entity.getField(CommonOb.MultipleFields.STATUS);
            entity.getField(CommonOb.MultipleFields.TAG);
            int select = entity.getField(CommonOb.ExtendFields.EXTEND_14);
            String xjmoney = entity.getField(CommonOb.ExtendFields.EXTEND_2);
            String jjMoney = entity.getField(CommonOb.ExtendFields.EXTEND_3);
            // EXTEND_3 of selected rows without EXTEND_14 3 and EXTEND_2 of every participating
            // row are added to allJj.
            if (status && EmptyUtils.isNotEmpty(jjMoney) && select != 3) {
                allJj = (float) (allJj + Double.valueOf(jjMoney));

            }
            if (EmptyUtils.isNotEmpty(xjmoney)) {
                allJj = (float) (allJj + Double.valueOf(xjmoney));
            }
            if (EmptyUtils.isNotEmpty(xj_money)) price_userPrice = price_userPrice + xj_money;
        }

        // When the coupon price covers the participating sum, for example 20 against 15, the total
        // becomes the non-participating sum plus allJj.
        final boolean conditionDiscount = (price_userPrice - favourPriceSelect <= 0) && (favourPriceSelect > 0);//是否满足条件
        if (conditionDiscount) {
            return price_noUser + allJj;
        }


        return MaxTotalPrice;
    }

    /**
     * Returns a price adjustment for a goods row, or 0 when EXTEND_4, EXTEND_11 or the special cut
     * is empty.
     */
    private float caclutXjMoney(MultipleItemEntity entity, boolean isUserDiscount) {
        String origMoney = entity.getField(CommonOb.ExtendFields.EXTEND_1);//原价
        String priceChang = entity.getField(CommonOb.ExtendFields.EXTEND_11);
        String xjMoney;//特价减
        if (isUserDiscount) {
            xjMoney = entity.getField(CommonOb.ExtendFields.EXTEND_2);
        } else {
            xjMoney = "0";
        }
        String priceMoney = entity.getField(CommonOb.ExtendFields.EXTEND_4);//活动价
        boolean isJjTime = entity.getField(CommonOb.ExtendFields.EXTEND_10);//倒计时
        double discountMoney = entity.getField(CommonOb.GoodFields.ORDER_SURE_VIR_PRE_FEE);
        Object jjMoney = entity.getField(CommonOb.ExtendFields.EXTEND_44);//订单自身的减免金额
        //转换优惠价格
        Float price_change = 0.00f;

        if (EmptyUtils.isNotEmpty(priceMoney) && EmptyUtils.isNotEmpty(priceChang) && EmptyUtils.isNotEmpty(xjMoney)) {
            // Members above type 1 use price minus (original price minus cut). Example: 80, 100
            // and 5 give 80 - 95 = -15.
            if (memberType > 1) {
                price_change = Float.valueOf(priceMoney) - (Float.valueOf(origMoney) - Float.valueOf(xjMoney));
            } else {
                // Without the countdown flag the formula uses 0 as the changed price, so the cut
                // is added. Example: 80 and 5 give 85.
                if (isJjTime) {// 倒计时
                    price_change = Float.valueOf(priceMoney) - (Float.valueOf(priceChang) - Float.valueOf(xjMoney));
                } else {
                    price_change = Float.valueOf(priceMoney) - (Float.valueOf(0.00f) - Float.valueOf(xjMoney));
                }
            }

            // Tax and the row's own reduction are subtracted only when they are above 0.
            if (discountMoney > 0) {//跨境税费
                final float change_cross_price = price_change - (float) discountMoney;
                price_change = change_cross_price;
            }

            if (EmptyUtils.isNotEmpty(jjMoney)) {
                double jm = (double) jjMoney;
                if (jm > 0) {
                    price_change = (float) (price_change - jm);
                }
            }


        }

        return price_change;

    }


    /**
     * Applies a new choice from the exchange pop-up. selectCode is the new choice, laseType the
     * previous one, and cacheBatchIds the queue of free coupon ids.
     */
    private void changeItemOrderExpand(MultipleItemEntity entity, int position, boolean isCheck, int selectCode, Queue<String> cacheBatchIds, int laseType) {
        if (EmptyUtils.isEmpty(entity)) return;
        String presentPrice = entity.getField(CommonOb.ExtendFields.EXTEND_3);
        String price = entity.getField(CommonOb.ExtendFields.EXTEND_4);
        float oriNewPrice = 0.00f;
        JSONArray batch_array = entity.getField(CommonOb.CommonFields.ARRAY);
        if (batch_array != null) {
            final int count = batch_array.size();
        }
        //当前商品绑定优惠券
        String mCouponId = entity.getField(CommonOb.GoodFields.COUPON_ID);
        boolean isOrderSelect = entity.getField(CommonOb.ExtendFields.EXTEND_10);
        //最原始优惠券Id的数量
        final int oriIdSize = isUserdList.size();


        // Choice 1 returns a coupon taken under choice 3 to the queue. Leaving 3 adds EXTEND_3 to
        // the row price and total; otherwise it is subtracted.
        if (selectCode == 1) {
            if (laseType == 3) {
                if (EmptyUtils.isNotEmpty(mCouponId)) {
                    if (isUserdList != null && isUserdList.size() > 0) {
                        if (isUserdList.contains(mCouponId)) {
                            isUserdList.remove(mCouponId);
                            cacheBatchIds.add(mCouponId);
                            entity.setField(CommonOb.GoodFields.COUPON_ID, null);
                        }
                    }
                }

                oriNewPrice = Float.valueOf(price) + Float.valueOf(presentPrice);
                totalPrice = totalPrice + Float.valueOf(presentPrice);
                calculateSubsidy();
                calculateDisCount();
            } else {

                oriNewPrice = Float.valueOf(price) - Float.valueOf(presentPrice);
                totalPrice = totalPrice - Float.valueOf(presentPrice);
                calculateSubsidy();
                calculateDisCount();
            }
            //未选中
            isCheck = false;
        } else if (selectCode == 2) {

            // Choice 2 drops the coupon of a former choice 3 from the used list and from the
            // queue, then adds EXTEND_3.
            if (laseType == 3) {

                if (EmptyUtils.isNotEmpty(mCouponId)) {
                    if (isUserdList != null && isUserdList.size() > 0) {
                        if (isUserdList.contains(mCouponId)) {
                            isUserdList.remove(mCouponId);
                            cacheBatchIds.remove(mCouponId);
                            entity.setField(CommonOb.GoodFields.COUPON_ID, null);
                        }
                    }
                }
            }
            oriNewPrice = Float.valueOf(price) + Float.valueOf(presentPrice);
            totalPrice = totalPrice + Float.valueOf(presentPrice);
            calculateSubsidy();
            calculateDisCount();
            isCheck = true;
        } else if (selectCode == 3) {


            // Choice 3 subtracts EXTEND_3 and gives the row the next queued coupon when it has
            // none. Example: queue of 11 and 13 gives 11 and leaves 13.
            if (laseType == 1 || laseType == 0) {

                oriNewPrice = Float.valueOf(price) - Float.valueOf(presentPrice);
                totalPrice = totalPrice - Float.valueOf(presentPrice);
                calculateSubsidy();
                calculateDisCount();

            } else {

                oriNewPrice = Float.valueOf(price) - Float.valueOf(presentPrice);
                totalPrice = totalPrice - Float.valueOf(presentPrice);
                calculateSubsidy();
                calculateDisCount();
            }
            // 没有绑定优惠券时从池子里取一个
            if (EmptyUtils.isEmpty(mCouponId) && EmptyUtils.isNotEmpty(cacheBatchIds) && cacheBatchIds.size() > 0) {
                String tempCoupons = cacheBatchIds.poll();
                if (!isUserdList.contains(tempCoupons))
                    isUserdList.add(tempCoupons);
                entity.setField(CommonOb.GoodFields.COUPON_ID, tempCoupons);
            }
            isCheck = true;
        }


        entity.setField(CommonOb.MultipleFields.TAG, isCheck);
        entity.setField(CommonOb.ExtendFields.EXTEND_4, String.valueOf(PayUtil.formatToNumber(oriNewPrice, PayUtil.NUMBER_COUT)));
        entity.setField(CommonOb.ExtendFields.EXTEND_14, selectCode);
        // COUNT holds how many coupon ids are still queued; the queue becomes operationList before
        // the other rows are marked.
        entity.setField(CommonOb.ShopCartItemFields.COUNT, cacheBatchIds.size());
        entity.setField(CommonOb.ExtendFields.EXTEND_13, couponId);

        mAdapter.setData(position, entity);
        operationList = cacheBatchIds;
        showTotalFormartPrice();
        operationRoom(position);

    }

    /**
     * Marks every goods row except the changed one with IS_SET_SUBSCRIBE, true while operationList
     * holds any id. operationList must be non-null, since its size is read first.
     */
    private void operationRoom(int position) {
        final int size = operationList.size();
        if (mAdapter == null) return;
        final List<MultipleItemEntity> data = mAdapter.getData();
        if (data == null || data.size() <= 0) return;

        int count = 0;
        if (data == null) return;
        count = data.size();
        for (int i = 0; i < count; i++) {

            MultipleItemEntity entity = data.get(i);
            if (entity.getItemType() != 999) continue;
            if (position == i) continue;


            if (size > 0) {
                entity.setField(CommonOb.GoodFields.IS_SET_SUBSCRIBE, true);

            } else {
                entity.setField(CommonOb.GoodFields.IS_SET_SUBSCRIBE, false);
            }
            mAdapter.setData(i, entity);
        }
    }


    /**
     * Sets the selection of every 998 and 997 row to the given value.
     */
    private void changeMarkAll(boolean check) {

        List<MultipleItemEntity> data = mAdapter.getData();
        int count = data == null ? 0 : data.size();
        for (int i = 0; i < count; i++) {
            int type = data.get(i).getItemType();
            if (type == 998) {
                MultipleItemEntity item = mAdapter.getData().get(i);
                item.setField(CommonOb.MultipleFields.STATUS, check);
                mAdapter.setData(i, item);
            } else if (type == 997) {
                MultipleItemEntity item = mAdapter.getData().get(i);
                item.setField(CommonOb.MultipleFields.STATUS, check);
                mAdapter.setData(i, item);
            }

        }

    }

    /**
     * Recomputes the all-selected flag: every goods row with a nonzero EXTEND_3 must be selected,
     * and rows with 0 or empty EXTEND_3 are ignored.
     */
    private void checkItemIsChoose_byNew() {
        List<MultipleItemEntity> data = mAdapter.getData();
        int count = data == null ? 0 : data.size();
        boolean check = false;
        List<MultipleItemEntity> commodity = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            MultipleItemEntity item = data.get(i);
            int type = item.getItemType();
            if (type == 997) {
                boolean s = item.getField(CommonOb.MultipleFields.STATUS);
            }
            if (type == 999) {
                commodity.add(item);
            }
        }
        int trueCount = 0, shortage = 0, trueNoCount = 0;
        int commoditySize = commodity.size();
        for (int i = 0; i < commoditySize; i++) {
            MultipleItemEntity item = commodity.get(i);
            if (EmptyUtils.isEmpty(item)) continue;
            if (item.getItemType() != 999)
                continue;
            boolean s = item.getField(CommonOb.MultipleFields.STATUS);
            String presentPrice = item.getField(CommonOb.ExtendFields.EXTEND_3);
            double cp = EmptyUtils.isNotEmpty(presentPrice) ? Double.valueOf(presentPrice) : 0;
            if (cp == 0) {
                shortage++;
            } else {
                if (s) {//匹配选中
                    trueCount++;
                } else {//匹配未被选中
                    trueNoCount++;
                }
            }


        }
        // Example: rows 3.00 selected, 0 ignored and 2.00 selected give 2 == 3 - 1, so the flag is
        // true; with no goods rows 0 == 0 also gives true.
        check = (trueCount == commoditySize - shortage);//是否全选

        isCheckAll = check;//是否全选
        for (int i = 0; i < count; i++) {
            MultipleItemEntity item = data.get(i);
            if (EmptyUtils.isNotEmpty(item) && item.getItemType() == 997) {
                item.setField(CommonOb.MultipleFields.STATUS, check);
                mAdapter.setData(i, item);
            }

        }
    }

    /**
     * Walks all rows except the last and returns true only if every goods row before index count -
     * 1 has EXTEND_14 2 or 3 and the goods row at index count - 1 is reached.
     */
    private boolean checkAllChooseCode() {
        if (mAdapter != null) {
            List<MultipleItemEntity> data = mAdapter.getData();
            int count = data == null ? 0 : data.size() - 1;
            for (int i = 0; i < count; i++) {
                MultipleItemEntity item = data.get(i);
                if (item.getItemType() == 999) {
                    int xj_status = item.getField(CommonOb.ExtendFields.EXTEND_14);
                    if (xj_status != 2 && xj_status != 3) {
                        return false;
                    }
                    if (count - 1 == i) {
                        return true;
                    }
                }
            }

        }
        return false;
    }

    /**
     * True when any goods row, last row excluded, has EXTEND_14 1.
     */
    private boolean checkOneNoChooseCode() {
        if (mAdapter != null) {
            boolean isNo = false;
            List<MultipleItemEntity> data = mAdapter.getData();
            int count = data == null ? 0 : data.size() - 1;
            for (int i = 0; i < count; i++) {
                MultipleItemEntity item = data.get(i);
                if (item.getItemType() == 999) {
                    int xj_status = item.getField(CommonOb.ExtendFields.EXTEND_14);
                    if (xj_status == 1) {
                        isNo = true;
                        break;
                    }
                }
            }
            return isNo;

        }
        return false;
    }

    /**
     * Returns true only if the goods row at index count - 1 has EXTEND_14 1 and no earlier goods
     * row has another value; the last row is not checked.
     */
    private boolean checkAllNoChooseCode() {
        if (mAdapter != null) {
            boolean isNo = false;
            List<MultipleItemEntity> data = mAdapter.getData();
            int count = data == null ? 0 : data.size() - 1;
            for (int i = 0; i < count; i++) {
                MultipleItemEntity item = data.get(i);
                if (item.getItemType() == 999) {
                    int xj_status = item.getField(CommonOb.ExtendFields.EXTEND_14);
                    if (xj_status == 1) {
                        if (count - 1 == i) {
                            isNo = true;
                        } else {
                            continue;
                        }
                    } else {
                        isNo = false;
                        break;
                    }
                }
            }
            return isNo;

        }
        return false;
    }


    /*
     * 切换全部条目的选中状态
     * */

    private void selecNoChooseItemAll(boolean isCheck) {
        final List<MultipleItemEntity> data = mAdapter.getData();
        final int dataSize = (data == null ? 0 : data.size());
        // Example: isCheckAll true gives tag 1, so (tag ^ 1) is 0 and every row is deselected;
        // false selects them.
        int tag = isCheckAll ? 1 : 0;
        for (int pos = 0; pos < dataSize; ++pos) {
            final int type = data.get(pos).getItemType();
            switch (type) {
                case 998:
                    MultipleItemEntity itemEntity = mAdapter.getData().get(pos);
                    itemEntity.setField(MultipleFields.STATUS, (tag ^ 1) == 1);
                    mAdapter.setData(pos, itemEntity);
                    break;
                case 997:
                    MultipleItemEntity insuranceEntity = mAdapter.getData().get(pos);
                    insuranceEntity.setField(MultipleFields.STATUS, (tag ^ 1) == 1);
                    isInsurance = (tag ^ 1);
                    buy_insurance_1 = (tag ^ 1) == 1;
                    buy_insurance_2 = (tag ^ 1) == 1;
                    mAdapter.setData(pos, insuranceEntity);
                    break;
                case 999:
                    String coupon_used_price = (String) data.get(pos).getField(ExtendFields.EXTEND_3);
                    String total_real_money_ = (String) data.get(pos).getField(ExtendFields.EXTEND_4);
                    int exchange_expend_20_check = (int) data.get(pos).getField(ExtendFields.EXTEND_14);
                    String coupon_id = (String) data.get(pos).getField(GoodFields.COUPON_ID);
                    boolean exchange_expend_20_show = (boolean) data.get(pos).getField(ExtendFields.EXTEND_10);
                    boolean isStatus = (boolean) data.get(pos).getField(MultipleFields.STATUS);
                    float cut_money = Float.valueOf(coupon_used_price);
                    MultipleItemEntity entity = mAdapter.getData().get(pos);
                    float real_money = 0.00f;

                    JSONArray dataArray = (JSONArray) entity.getField(CommonFields.ARRAY);
                    // Selecting: rows without a coupon that were not selected add EXTEND_3 back to
                    // the row price and the total.
                    if (tag == 0) {//选中状态
                        if (EmptyUtils.isNotEmpty(coupon_id)) {
                            real_money = Float.valueOf(total_real_money_);
                        } else {//没有优惠券
                            if (EmptyUtils.isNotEmpty(operationList)) {//说明购物车拥有满足减免条件的优惠券 可适用
                                if (isStatus) {//之前是选过的  操作没有
                                    real_money = Float.valueOf(total_real_money_);
                                } else {
                                    totalPrice += cut_money;
                                    real_money = cut_money + Float.valueOf(total_real_money_);
                                }
                                entity.setField(ExtendFields.EXTEND_14, 1);
                                entity.setField(GoodFields.COUPON_ID, null);
                            } else {//不满足减免条件

                                if (isStatus) {//之前是选过的  操作没有
                                    real_money = Float.valueOf(total_real_money_);
                                } else {
                                    totalPrice += cut_money;
                                    real_money = cut_money + Float.valueOf(total_real_money_);
                                }
                                entity.setField(ExtendFields.EXTEND_14, 1);
                                entity.setField(GoodFields.COUPON_ID, null);
                            }
                            entity.setField(MultipleFields.STATUS, true);
                        }


                    } else {//操作顺序反过来
                        // Deselecting a row with a coupon first adds its id and then removes it,
                        // so the id ends up out of isUserdList and is queued; other rows lose
                        // EXTEND_3.
                        if (EmptyUtils.isNotEmpty(coupon_id)) {
                            if (!isUserdList.contains(coupon_id)) {
                                isUserdList.add(coupon_id);
                            }
                            if (isUserdList != null && isUserdList.size() > 0) {
                                if (isUserdList.contains(coupon_id)) {
                                    isUserdList.remove(coupon_id);
                                    if (EmptyUtils.isEmpty(operationList)) {
                                        operationList = new LinkedList<>();
                                    }
                                    operationList.add(coupon_id);
                                    entity.setField(GoodFields.COUPON_ID, null);
                                    real_money = Float.valueOf(total_real_money_);
                                }
                            }
                        } else {
                            totalPrice -= cut_money;
                            real_money = Float.valueOf(total_real_money_) - cut_money;

                        }
                        entity.setField(ExtendFields.EXTEND_14, 1);
                        entity.setField(MultipleFields.STATUS, false);
                    }
                    calculateSubsidy();
                    calculateDisCount();
                    showTotalFormartPrice();
                    entity.setField(ExtendFields.EXTEND_4, String.valueOf(PayUtil.formatToNumber(real_money, PayUtil.NUMBER_COUT)));
                    mAdapter.setData(pos, entity);
                    break;
                default:
                    break;
            }
        }
        isCheckAll ^= true;
    }

    /**
     * 控制全局 点击状态，所有商品发生变更，影响到此商品 那么父条目合计商品 状态也受影响
     * param status 选择状态
     */

    private void selectionAllAndClose(boolean status) {
        final List<MultipleItemEntity> data = mAdapter.getData();
        final int dataSize = (data == null ? 0 : data.size());
        for (int pos = 0; pos < dataSize; ++pos) {
            //最前面的标题 全选
            final int type = data.get(pos).getItemType();
            if (type == 998) {
                MultipleItemEntity itemEntity = mAdapter.getData().get(pos);
                itemEntity.setField(MultipleFields.STATUS, status);
                mAdapter.setData(pos, itemEntity);
            } else if (type == 999) {
                //点击全选
                boolean isStatus = (boolean) data.get(pos).getField(MultipleFields.STATUS);
                //商品使用优惠券金额
                String coupon_used_price = (String) data.get(pos).getField(ExtendFields.EXTEND_3);
                //合计实付
                String total_real_money = (String) data.get(pos).getField(ExtendFields.EXTEND_4);
                float cut_money = Float.valueOf(coupon_used_price);
                float real_money = 0.00f;
                if (status) {
                    if (!isStatus) {
                        totalPrice += cut_money;
                        real_money = Float.valueOf(total_real_money) + cut_money;
                    }
                } else {
                    if (!isStatus) {//本身没选中
//何种优惠都减一样的
                        totalPrice -= cut_money;
                        real_money = Float.valueOf(total_real_money) - cut_money;

                    } else {//本身选中
                        totalPrice -= cut_money;
                        real_money = Float.valueOf(total_real_money) - cut_money;
                    }
                }
                calculateSubsidy();
                calculateDisCount();
                showTotalFormartPrice();
                MultipleItemEntity entity = mAdapter.getData().get(pos);
                entity.setField(MultipleFields.STATUS, status);
                entity.setField(ExtendFields.EXTEND_4, String.valueOf(PayUtil.formatToNumber(real_money, PayUtil.NUMBER_COUT)));
                mAdapter.setData(pos, entity);
            }
        }
    }

    @Override
    public int getCrashScene() {
        return 172632;
    }

    /**
     * 获取协议
     */
    private void getComProtocol() {
        Call call = RestClient.builder()
                .url("v1/protocol/get-protocol")
                .params("position", "close_account_page")
                .raw()
                .success(response -> {
                    com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(response);
                    final JSONArray dataArray = jsonObject.getJSONArray("data");
                    final int size = (dataArray == null ? 0 : dataArray.size());
                    if (size == 0) return;
                    final List<com.alibaba.fastjson.JSONObject> protocolList = new ArrayList<>();
                    for (int i = 0; i < size; i++) {
                        com.alibaba.fastjson.JSONObject object_protocol = dataArray.getJSONObject(i);
                        protocolList.add(object_protocol);
                        String protocol_name = object_protocol.getString("protocol_name");
                        String protocol_content = object_protocol.getString("protocol_content");
                        int is_pop_up = object_protocol.getIntValue("is_pop_up");
                        String pop_up_content = object_protocol.getString("pop_up_content");
                    }

                    if (mAdapter != null) {
                        final List<MultipleItemEntity> data = mAdapter.getData();
                        final int dataSize = (data == null ? 0 : data.size());
                        for (int pos = 0; pos < dataSize; ++pos) {

                            final MultipleItemEntity entity = data.get(pos);
                            if (999 == entity.getItemType()) {
                                entity.setField(ExtendFields.EXTEND_5, "退货最高享受12元补贴");
                                entity.setField(ExtendFields.EXTEND_6, protocolList);
                            }
                            mAdapter.setData(pos, entity);
                        }

                    }


                })
                .error(new GlobleError() {
                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                    }
                })
                .build()
                .postRaw();
        mCalls.add(call);

    }


    /**
     * Confirmation from either pop-up submits through orderSubmit.
     */
    @Override
    public void realCommit() {
        orderSubmit();
    }

    /*
     * 切换优惠
     * */
    @Override
    public void onExpandPop(double insurance_fee, int position) {
        //先做循环 看有无选中的优惠ID
        final List<MultipleItemEntity> data = mAdapter.getData();
        if (EmptyUtils.isNotEmpty(data)) {
            if (data.size() > 0) {//每切换一次就一次得到之前选的 那么使用优惠券不能包含之前的
                final int dataSize = (data == null ? 0 : data.size());
                for (int pos = 0; pos < dataSize; ++pos) {
                    final MultipleItemEntity entity = data.get(pos);
                    if (EmptyUtils.isNotEmpty(entity)) {
                        if (entity.getItemType() == 999) {
                            final String coupon_id = (String) entity.getField(GoodFields.COUPON_ID);
                            if (EmptyUtils.isNotEmpty(coupon_id)) {
                                if (!isUserdList.contains(coupon_id)) {
                                    isUserdList.add(coupon_id);
                                }

                            }
                        }
                    }


                }
            }
        }


        MultipleItemEntity itemEntity = mAdapter.getData().get(position);
        final JSONArray array = (JSONArray) itemEntity.getField(CommonFields.ARRAY);
        String cur_coupon_id = (String) itemEntity.getField(GoodFields.COUPON_ID);
        //弹框可选择的优惠券
        operationList = new LinkedList<>();
        int arr_size = (array == null ? 0 : array.size());
        int userdListSize = isUserdList.size();
        String option;
        for (int i = 0; i < arr_size; i++) {
            option = String.valueOf(array.get(i));
            operationList.add(option);
        }
//从所有可选的优惠券中去除购物车中已经有的优惠券
        for (int j = 0; j < userdListSize; j++) {
            String useOption = isUserdList.get(j);
            for (int i = 0; i < arr_size; i++) {
                option = String.valueOf(array.get(i));
                if (option.equals(useOption)) {
                    operationList.remove(option);
                }
            }
        }
        /*
         * 记录最初的选择信息
         * */
        final int finalChooseCode = (int) itemEntity.getField(ExtendFields.EXTEND_14);
        final ExchangeReturnPopWindow popWindow = new ExchangeReturnPopWindow(mContext, finalChooseCode, insurance_fee, operationList);
        popWindow.showPopupWindow();
        popWindow.setExchangeMidInterface(new ExchangeReturnPopWindow.ExchangeMidInterface() {
            @Override
            public void isExchangeUse(double use_num, boolean isCheck, int chooseCode, Queue list) {
                // Only a changed choice is applied, half a second later, after the pop-up is
                // dismissed.
                if (finalChooseCode != chooseCode) {//发生切换
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (popWindow.isShowing()) {
                                popWindow.dismiss();
                            }
                            changeItemOrderExpand(itemEntity, position, isCheck, chooseCode, list, finalChooseCode);
                        }
                    }, 500);
                }

            }
        });

    }

    /**
     * The cross-border pop-up's add button opens the page for adding an identity.
     */
    @Override
    public void commit() {
        ARouter.getInstance().build("/mine/mine/cross/border/add").navigation();
    }

    @Override
    public void delete(int position) {
        if (crossPop != null) {
            final MultipleItemEntity entity = crossPop.mAdapter.getData().get(position);
            delete_CrossListItem((String) entity.getField(CommonFields.ID), position);
        }
    }

    @Override
    public void loadMore() {
        getCross_list();
    }

    /**
     * Picking an identity writes it into the identity row (type 996), sets cross_border_id and
     * closes the pop-up.
     */
    @Override
    public void chooseItem(int position) {
        if (crossPop != null) {
            final MultipleItemEntity entity = crossPop.mAdapter.getData().get(position);
            cross_border_id = (String) entity.getField(CommonFields.ID);
            final String name = (String) entity.getField(MultipleFields.NAME);
            final String text = (String) entity.getField(CommonFields.TEXT);
            if (mAdapter != null) {
                final List<MultipleItemEntity> data = mAdapter.getData();
                final int dataSize = (data == null ? 0 : data.size());
                for (int pos = 0; pos < dataSize; ++pos) {
                    if (data.get(pos).getItemType() == 996) {
                        final MultipleItemEntity crossEntity = data.get(pos);
                        crossEntity.setField(CommonFields.ID, cross_border_id);
                        crossEntity.setField(MultipleFields.NAME, name);
                        crossEntity.setField(CommonFields.TEXT, text);
                        mAdapter.setData(pos, crossEntity);
                        if (crossPop.isShowing()) {
                            crossPop.dismiss();
                        }
                    }
                }
            }
        }
    }

    /**
     * True when the identity row holds the same ID as the given identity entry.
     */
    private boolean isSameCrossOrder(MultipleItemEntity oldEntity) {
        if (mAdapter != null) {
            final List<MultipleItemEntity> data = mAdapter.getData();
            final int dataSize = (data == null ? 0 : data.size());
            for (int pos = 0; pos < dataSize; ++pos) {

                boolean isCross = data.get(pos).getItemType() == 996;
                if (isCross) {
                    final String cross_id = (String) data.get(pos).getField(CommonOb.CommonFields.ID);
                    if (cross_id.equals((String) oldEntity.getField(CommonOb.CommonFields.ID))) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    //清除买赠的快速恢复
    private void clearGifMode(int change, boolean openGif) {
        first_goods = "";
        second_goods = "";
        updateSAddressId = 0;
        type = change;
        mAdapter.setOpenGif(openGif);
        mAdapter.removeRemark(2);
        if (mAdapter != null) {
            final List<MultipleItemEntity> data = mAdapter.getData();
            for (int pos = 0; pos < data.size(); ++pos) {
                final MultipleItemEntity entity = data.get(pos);
                if (EmptyUtils.isNotEmpty(entity)) {
                    //全部商品计算
                    if (entity.getItemType() == 999) {
                        // Only the first goods row is read; it sets isInsurance from its selection
                        // before the loop stops.
                        boolean status = (boolean) entity.getField(MultipleFields.STATUS);
                        String coupon_id = (String) entity.getField(GoodFields.COUPON_ID);
                        int exchange_expend = (int) entity.getField(ExtendFields.EXTEND_16);
                        isUserdList.clear();
                        isInsurance = status ? 1 : 0;
                        break;//跳出循环
                    }
                }


            }
        }
        getGoodInfo();
    }


    //打开买赠的快速恢复
    private void goToOpenGif(int change, boolean openGif) {
        checkOrderList();
        //商品信息返回  商品id-数量-是否保险-业务地址id
        sb_info1.append(sku_id_1).append("-").append(number_1).append("-").append(buy_insurance_1 ? 1 : 0).append("-").append(addressId);
        sb_info2.append(sku_id_2).append("-").append(number_2).append("-").append(buy_insurance_2 ? 1 : 0).append("-").append(updateSAddressId);
        first_goods = sb_info1.toString();
        second_goods = sb_info2.toString();
        mAdapter.setOpenGif(openGif);
        type = change;
    }

    /**
     * Fills the gift slots from each goods row's first item: EXTEND_16 0 copies the item into both
     * slots, 1 fills slot 1, any other value slot 2.
     */
    private void checkOrderList() {
        if (mAdapter != null) {
            final List<MultipleItemEntity> data = mAdapter.getData();
            final int dataSize = (data == null ? 0 : data.size());
            for (int pos = 0; pos < dataSize; ++pos) {
                final MultipleItemEntity entity = data.get(pos);
                if (entity.getItemType() == 999) {
                    final List<MultipleItemEntity> array = (List<MultipleItemEntity>) entity.getField(CommonFields.LIST);
                    int exchange_expend = (int) entity.getField(ExtendFields.EXTEND_16);
                    // Buffers are recreated for every goods row, so the buffers left at the end
                    // belong to the last goods row.
                    sb_info1 = new StringBuffer();
                    sb_info2 = new StringBuffer();
                    if (exchange_expend == 0) {//保险是一样的
                        if (array != null && array.size() > 0) {
                            MultipleItemEntity goodsEntity = array.get(0);
                            number_1 = (int) goodsEntity.getField("number");
                            sku_id_1 = (String) goodsEntity.getField(GoodFields.ID);
                            sku_id_2 = sku_id_1;
                            number_2 = number_1;
                            boolean insurance = (boolean) entity.getField(MultipleFields.STATUS);
                            buy_insurance_1 = insurance;
                            isInsurance = (insurance ? 1 : 0);
                            buy_insurance_2 = insurance;

                        }
                    } else if (exchange_expend == 1) {
                        MultipleItemEntity goodsEntity = array.get(0);
                        number_1 = (int) goodsEntity.getField("number");
                        sku_id_1 = (String) goodsEntity.getField(GoodFields.ID);
                        boolean insurance = (boolean) entity.getField(MultipleFields.STATUS);
                        buy_insurance_1 = insurance;
                        isInsurance = (insurance ? 1 : 0);
                    } else {
                        MultipleItemEntity goodsEntity = array.get(0);
                        number_2 = (int) goodsEntity.getField("number");
                        sku_id_2 = (String) goodsEntity.getField(GoodFields.ID);
                        boolean insurance = (boolean) entity.getField(MultipleFields.STATUS);
                        buy_insurance_2 = insurance;
                    }
                }
            }
        }
    }

    /**
     * Opens the cross-border pop-up with a fresh first page, or dismisses it; dismissing by any
     * means clears isOpenDialog.
     */
    private void isOpenAndClose(boolean isShow) {
        if (!isShow) {
            crossPop = new CrossBorderPopWindow(mContext, dataList);
            crossPop.setListener(this);
            crossPop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    isOpenDialog = false;
                }
            });
            isOpenDialog = true;
            page = 1;
            dataList.clear();
            getCross_list();
            crossPop.showPopupWindow();
        } else {
            isOpenDialog = false;
            crossPop.dismiss();

        }
    }

    /**
     * Reads the member type from the local database and passes it to the adapter.
     */
    public void getUserInfoDb() {
        memberType = DataBaseUtil.getMemberType();
        if (mAdapter != null) {
            mAdapter.setMemberType(memberType);
        }
    }

    /**
     * Records the page name and entry time in seconds each time the screen resumes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            statObject.put("page", "order_conform");
            statObject.put("entered_at", System.currentTimeMillis() / 1000L);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Records the leaving time in seconds when the screen stops.
     */
    @Override
    protected void onStop() {
        super.onStop();
        try {
            statObject.put("left_at", System.currentTimeMillis() / 1000L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pinned address bar logic as the inline listener in onBindView, without the
     * isShowSureAddress check.
     */
    class ScollViewListener implements NestedScrollView.OnScrollChangeListener {

        @Override
        public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            Rect rect = new Rect();
            nestedScrollView.getHitRect(rect);
            if (mLayoutAddress != null) {
                if (!mLayoutAddress.getLocalVisibleRect(rect) && !mTvNoAddressLy.getLocalVisibleRect(rect)) {
                    if (mLayoutAddressSure.getVisibility() == View.GONE) {
                        if (addressId == 0) {
                            mTvAddressSure.setText(mTvNoAddress.getText().toString());
                        }
                        mLayoutAddressSure.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (mLayoutAddressSure.getVisibility() == View.VISIBLE) {
                        mLayoutAddressSure.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

}
