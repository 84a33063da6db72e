/*
 * Runs a balance-recharge screen: it resolves the recharge activity id (from member info when none
 * was set), loads the preset amount tiles into a three-column grid with a custom-amount tile (ID
 * -1) added at the end, and fetches the gift coupons for whichever tile or typed amount is chosen.
 * The confirm button checks the selected amount and the agreement checkbox, then opens a
 * payment-method popup whose commit posts a recharge order and hands the response to one of the
 * payment paths. State is shared across the asynchronous callbacks: activity_id, mCurrentPosition,
 * items, recharge_sn and isSelected. A successful payment posts a "pay_success" event, and
 * onMessageEvent turns that event into navigation to the result route.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.badgeview.BGABadgeIconTextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.daimajia.androidanimations.library.BaseViewAnimator;
import com.daimajia.androidanimations.library.YoYo;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.Latte;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.cart.FavourableConditionFields;
import com.qualeza.latte.ec.cart.dialog.OrderDetailSaleHelpPop;
import com.qualeza.latte.ec.config.CouponType;
import com.qualeza.latte.ec.mine.adapter.MineNewCzAdapter;
import com.qualeza.latte.ec.mine.adapter.MineNewCzCouponAdapter;
import com.qualeza.latte.ec.mine.dialog.MineNewRechargePop;
import com.qualeza.latte.ec.mine.dialog.ReChargePop;
import com.qualeza.latte.ec.sign.SignUpAuthClickSpan;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.pay.IAlPayResultListener;
import com.qualeza.latte.pay.PayAsyncTask;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.entiy.CommonOb.MultipleFields;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.Rxtimer;
import com.qualeza.latte.util.log.LatteLogger;
import com.qualeza.latte.wechat.LatteWeChat;
import com.qualeza.latte.wechat.callbacks.IWeChatPayCallback;
import com.qualeza.latte.wechat.callbacks.IWeChatSignInCallback;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.joanzapata.iconify.widget.IconTextView;
import com.nineoldandroids.animation.ObjectAnimator;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.KeyboardUtils;

import retrofit2.Call;

/**
 * Views, adapters and selection state live in fields so that the network callbacks, popup
 * listeners and click handlers below can all reach them; the activity is the click listener for
 * back, confirm, the coupon expand toggle and the description label.
 */
public class MineNewRechargeDelegate extends BaseEcActivity implements View.OnClickListener {
    private RelativeLayout layoutToolbar;
    private AppCompatTextView tvTitle;
    private IconTextView iconBack;
    private Toolbar toolbar;
    private AppCompatTextView tvRight;
    private BGABadgeIconTextView iconRight;
    private IconTextView iconSearch;
    private AppCompatTextView tvAuth;
    private RecyclerView mineCzList, mineCzGifList;
    private ConstraintLayout mineCzZkCly;
    private AppCompatTextView mineCzZkTitle;
    private IconTextView mineCzZkIcon, mIconSelect;
    private AppCompatTextView mineCzGifTitle;
    private ShapeConstraintLayout mineCzGifCly;
    private NestedScrollView mineScrollView;
    private ShapeTextView mineCzGo, mineCzDesc;
    private LinearLayoutCompat loginAuthorLly;
    /**
     * Agreement checkbox state. onSureClick refuses to pay while it is false, and getComProtocol
     * sets it to true when there are no protocols or the protocol request fails.
     */
    private boolean isSelected = false;
    /**
     * Initial values that are overwritten from the protocol JSON each time a protocol link is
     * tapped.
     */
    private String protocolName = "服务协议", protocolContent = "内容", popContent = "弹窗内容";
    /**
     * Holds is_pop_up of the last tapped protocol; the value 1 routes to the pop page instead of
     * the detail activity.
     */
    private int statue = 0;
    private TextBoldView mineCzTitle;
    private MineNewCzAdapter mineNewCzAdapter;
    private MineNewCzCouponAdapter mineNewCzCouponAdapter;
    /**
     * Sent as activity_id with the detail, gift and recharge requests; when it is empty at bind
     * time, getActivityId fills it from the member-info response.
     */
    public String activity_id;
    /**
     * Search cursor into the agreement text, used to find each next 《 while the link spans are
     * attached.
     */
    private int authFirstIndex = 0;
    /**
     * Full coupon list from the latest gift response; the coupon adapter shows either its first
     * entry or all of it, depending on the toggle.
     */
    private List<MultipleItemEntity> items;
    /**
     * Grid position of the last tapped tile, -1 until the first tap; the payment commit reads ID
     * and PRICE from this position.
     */
    private int mCurrentPosition = -1;
    /**
     * True means the next tap on the toggle expands the coupon list; exTendCouponListInfo flips it
     * on every call.
     */
    private boolean isExtend = true;
    private Rxtimer rxtimer;


    @Override
    public int setLayout() {
        // Layout inflated by the base activity before onBindView runs.
        return R.layout.delegate_new_mine_recharge;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // Views must be looked up first, because every step below touches them.
        initView();
        setStatusBarHeight(layoutToolbar);
        tvTitle.setText("余额充值");
        tvTitle.setFocusable(false);
        tvTitle.setFocusableInTouchMode(false);
        // Starts the data chain: member info if needed, then the tile list; the protocol request
        // is started separately further down.
        getActivityId();

        mineNewCzAdapter = new MineNewCzAdapter(new ArrayList<>());
        // Three columns, so with five preset tiers the custom tile becomes the sixth cell, at the
        // start of the second row.
        mineCzList.setLayoutManager(new GridLayoutManager(mContext, 3));
        mineCzList.setAdapter(mineNewCzAdapter);

        mineNewCzCouponAdapter = new MineNewCzCouponAdapter(new ArrayList<>());
        mineCzGifList.setLayoutManager(new LinearLayoutManager(mContext));
        mineCzGifList.setAdapter(mineNewCzCouponAdapter);
        rxtimer = new Rxtimer();
        // post() runs the start after the label is attached; each timer tick replays the 2000 ms
        // swing in onSwingTitle, and the timer is cancelled in onDestroy.
        mineCzDesc.post(() -> rxtimer.interval_start(2100, new Rxtimer.RxAction() {
            @Override
            public void action(long number) {
                onSwingTitle();
            }
        }));

        // Independent of the tile requests; its result only controls the agreement row and
        // isSelected.
        getComProtocol();
        initListener();
    }

    /**
     * Fetches member info only when activity_id is empty; the success path, the error path and the
     * non-empty branch all end in getCzListInfo, so the tile list is requested in every case.
     */
    private void getActivityId() {

        if (EmptyUtils.isEmpty(activity_id)) {

            mCalls.add(RestClient.builder()
                    .url("v1/member/member-info")
                    .success(new ISuccess() {
                        @Override
                        public void onSuccess(String response) {
                            JSONObject jsonObject = JSON.parseObject(response).getJSONObject("data");
                            JSONObject member = jsonObject.getJSONObject("member");
                            JSONObject extra = null;
                            // A response without extra or recharge_activity throws inside this
                            // block; the exception is caught, activity_id stays as it was, and the
                            // detail request still goes out below.
                            try {
                                extra = jsonObject.getJSONObject("extra");
                                JSONObject recharge_activity = extra.getJSONObject("recharge_activity");
                                activity_id = recharge_activity.getString("id");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            getCzListInfo();
                        }
                    }).error(new GlobleError() {
                        @Override
                        public void onError(JSONObject response) {
                            // Keeps the base error handling and still loads the tiles, with
                            // whatever activity_id currently holds.
                            super.onError(response);
                            getCzListInfo();
                        }
                    })
                    .build().get());

        } else {
            getCzListInfo();
        }

    }

    /**
     * Tile click handling: selection is kept in each entity's STATUS field (1 selected, 0 not) and
     * the whole list is handed back to the adapter, so exactly the tapped tile ends up selected.
     */
    private void initListener() {

        if (mineNewCzAdapter != null) {

            mineNewCzAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                    // Recorded before the already-selected check, so re-tapping a selected tile
                    // still updates the position used at payment.
                    mCurrentPosition = position;
                    MultipleItemEntity getItem = (MultipleItemEntity) adapter.getData().get(position);
                    int getStatue = (int) getItem.getField(MultipleFields.STATUS);
                    List data = adapter.getData();
                    // Tapping the tile that is already selected does nothing for a preset; for the
                    // custom tile it reopens the amount popup so the typed value can be changed.
                    if (getStatue == 1) {
                        int getId = (int) getItem.getField(MultipleFields.ID);
                        if (getId == -1) {
                            onOpenKeyAndOpenView();
                        }
                        return;
                    }
                    int getId = (int) getItem.getField(MultipleFields.ID);


                    // A null adapter list is treated as empty, so the loops below simply do not
                    // run.
                    int size = data == null ? 0 : data.size();

                    List<MultipleItemEntity> itemList = new ArrayList<>();
                    // Preset branch: besides moving the selection, it blanks PRICE, TEXT and TITLE
                    // of the custom tile, so a previously typed amount is dropped. Example: tiles
                    // [id 5, id 7, id -1], tap position 1 → STATUS [0,1,0], and the custom tile's
                    // price becomes "".
                    if (getId != -1) {
                        for (int i = 0; i < size; i++) {
                            MultipleItemEntity itemEntity = (MultipleItemEntity) data.get(i);
                            int id = (int) itemEntity.getField(MultipleFields.ID);
                            if (i == position) {
                                itemEntity.setField(MultipleFields.STATUS, 1);
                            } else {
                                itemEntity.setField(MultipleFields.STATUS, 0);
                            }
                            if (id == -1) {
                                itemEntity.setField(MultipleFields.PRICE, "");
                                itemEntity.setField(MultipleFields.TEXT, 0);
                                itemEntity.setField(MultipleFields.TITLE, "");
                            }
                            itemList.add(itemEntity);
                        }
                        mineNewCzAdapter.setNewData(itemList);
                        // Resets the toggle to its collapsed label and isExtend to true, matching
                        // the gift response, which starts by showing only the first coupon.
                        mineCzZkTitle.setText("展开");
                        mineCzZkIcon.setText("{icon-73b}");
                        isExtend = true;
                        // Preset lookup is by item id; the amount is sent as "0" because the
                        // server identifies the tier by its id.
                        getCzGifCouponInfo(getId, "0");
                    } else {
                        // Custom branch: the selection moves to the custom tile, but its
                        // previously entered amount is kept.
                        for (int i = 0; i < size; i++) {
                            MultipleItemEntity itemEntity = (MultipleItemEntity) data.get(i);
                            if (i == position) {
                                itemEntity.setField(MultipleFields.STATUS, 1);
                            } else {
                                itemEntity.setField(MultipleFields.STATUS, 0);
                            }
                            itemList.add(itemEntity);
                        }
                        mineNewCzAdapter.setNewData(itemList);
                        String getPrice = (String) getItem.getField(MultipleFields.PRICE);
                        // With a remembered amount, the coupons for it are requested via itemId 0;
                        // otherwise the coupon area is hidden until an amount is entered.
                        if (EmptyUtils.isNotEmpty(getPrice)) {
                            getCzGifCouponInfo(0, getPrice);
                        } else {
                            mineScrollView.setVisibility(View.GONE);
                            mineCzGifCly.setVisibility(View.GONE);
                        }
                        // The amount popup opens either way, so the user can enter or change the
                        // custom value.
                        onOpenKeyAndOpenView();
                    }


                }
            });
        }
    }

    /**
     * Finds the first tile with ID -1, blanks its amount and texts, and refreshes only that row;
     * used when the amount popup is committed empty.
     */
    private void clearDstEditorAndShow() {
        int dstPosition = -1;
        if (mineNewCzAdapter != null) {
            List data = mineNewCzAdapter.getData();
            int dSize = data == null ? 0 : data.size();
            for (int i = 0; i < dSize; i++) {
                MultipleItemEntity itemDParent = (MultipleItemEntity) data.get(i);
                int dItemId = (int) itemDParent.getField(MultipleFields.ID);
                if (dItemId == -1) {
                    dstPosition = i;
                    break;
                }
            }
        }

        if (dstPosition != -1) {
            MultipleItemEntity itemDParent = mineNewCzAdapter.getData().get(dstPosition);
            itemDParent.setField(MultipleFields.PRICE, "");
            itemDParent.setField(MultipleFields.PRICE, "");
            itemDParent.setField(MultipleFields.TEXT, 0);
            itemDParent.setField(MultipleFields.TITLE, "");
            mineNewCzAdapter.notifyItemChanged(dstPosition);
        }

    }

    /**
     * Builds a one-off animator that rotates the label through 0, 10, -10, 6, -6, 3, -3 and back
     * to 0 degrees, a decaying swing, linearly over 2000 ms.
     */
    private void onSwingTitle() {
        YoYo.with(new BaseViewAnimator() {
            @Override
            protected void prepare(View target) {
                getAnimatorAgent().playTogether(
                        ObjectAnimator.ofFloat(target, "rotation", 0f, 10f, -10f, 6f, -6f, 3f, -3f, 0f)
                );
            }
        }).interpolate(new LinearInterpolator()).duration(2000).playOn(mineCzDesc);
    }

    /**
     * Looks up every view and wires the click handlers; the four views registered with this as
     * their listener are dispatched in onClick.
     */
    private void initView() {
        tvTitle = findViewById(R.id.tvTitle);
        iconBack = findViewById(R.id.iconBack);
        tvRight = findViewById(R.id.tvRight);
        iconRight = findViewById(R.id.iconRight);
        iconSearch = findViewById(R.id.iconSearch);
        layoutToolbar = findViewById(R.id.layoutToolbar);
        toolbar = findViewById(R.id.toolbar);

        mineCzTitle = findViewById(R.id.mine_cz_title);
        mineCzDesc = findViewById(R.id.mine_cz_desc);
        mineCzList = findViewById(R.id.mine_cz_list);
        mineCzGifTitle = findViewById(R.id.mine_cz_gif_title);
        mineScrollView = findViewById(R.id.mine_cz_scroll);
        mineCzGifCly = findViewById(R.id.mine_cz_gif_cly);
        mineCzGifList = findViewById(R.id.mine_cz_gif_list);
        mineCzZkTitle = findViewById(R.id.mine_cz_zk_title);
        mineCzZkIcon = findViewById(R.id.mine_cz_zk_icon);
        mineCzZkCly = findViewById(R.id.mine_cz_zk_cly);


        mIconSelect = findViewById(R.id.iconSelect);
        tvAuth = findViewById(R.id.tvAuth);
        loginAuthorLly = findViewById(R.id.login_author_lly);
        mineCzGo = findViewById(R.id.mine_cz_go);

        iconBack.setOnClickListener(this);
        mineCzGo.setOnClickListener(this);
        mineCzZkCly.setOnClickListener(this);
        mineCzDesc.setOnClickListener(this);

        // The coupon area stays hidden until a gift response returns at least one coupon.
        mineScrollView.setVisibility(View.GONE);
        // Toggles the agreement checkbox, swapping its icon and color; the confirm button is
        // recolored to match, but the actual guard is the isSelected check in onSureClick.
        mIconSelect.setOnClickListener(v -> {
            if (!isSelected) {
                isSelected = true;
                mIconSelect.setText("{icon-648}");
                mIconSelect.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114));
            } else {
                isSelected = false;
                mIconSelect.setText("{icon-647}");
                mIconSelect.setTextColor(ContextCompat.getColor(Latte.getApplicationContext(), R.color.ec_gray_cdcdcd));
            }

            if (!isSelected) {
                mineCzGo.getShapeDrawableBuilder()
                        .setSolidColor(Color.parseColor("#999999"))
                        .buildBackgroundDrawable();
            } else {
                mineCzGo.getShapeDrawableBuilder()
                        .setSolidColor(Color.parseColor("#01A1EA"))
                        .buildBackgroundDrawable();
            }
        });
    }

    /**
     * Two request modes: a preset tile sends its id with amount "0"; a typed amount sends itemId 0
     * with the amount. In the typed mode, an item in the response is written back onto the custom
     * tile, and in both modes the coupon list is rebuilt from gift_coupon.
     */
    private void getCzGifCouponInfo(Integer itemId, String amount) {
        String url = "v1/recharge-activity/gift";
        mCalls.add(RestClient.builder()
                .url(url)
                .params("activity_id", activity_id)
                .params("item_id", itemId)
                .params("amount", amount)
                .success(s -> {
                    JSONObject jsonObject = JSON.parseObject(s).getJSONObject("data");
                    JSONArray array = jsonObject.getJSONArray("gift_coupon");
                    JSONObject item = jsonObject.getJSONObject("item");

                    // Only for typed amounts: the server's gift text and recommend flag replace
                    // what is shown on the custom tile, through editorMoneyDstNew, which copies
                    // PRICE, TEXT and TITLE but not STATUS.
                    if (itemId == 0 && EmptyUtils.isNotEmpty(item)) {
                        MultipleItemEntity build = MultipleItemEntity.builder().build();
                        build.setField(MultipleFields.ID, -1);
                        build.setField(MultipleFields.PRICE, amount);  // 这里写请求到的金额
                        build.setField(MultipleFields.TEXT, item.getIntValue("is_recommend"));
                        build.setField(MultipleFields.TITLE, item.getString("gift_amount_str"));  // 这里写请求到的金额赠送提示文字
                        build.setField(MultipleFields.STATUS, 1);
                        editorMoneyDstNew(build);
                    }

                    int size = array == null ? 0 : array.size();
                    // Replaced on every response, so the expand toggle always works on the coupons
                    // of the latest lookup.
                    items = new ArrayList<>();
                    for (int i = 0; i < size; i++) {
                        JSONObject jsonItem = array.getJSONObject(i);

                        String start_at = jsonItem.getString("start_at");
                        String end_at = jsonItem.getString("end_at");
                        double max = jsonItem.getDoubleValue("max");
                        String money = jsonItem.getString("money");
                        int id = jsonItem.getIntValue("id");
                        String title = jsonItem.getString("info");

                        String name = jsonItem.getString("name");
                        String coupon_title = jsonItem.getString("remark");
                        String startAt = jsonItem.getString("start_at");
                        String endAt = jsonItem.getString("end_at");
                        int autoSendNum = jsonItem.getIntValue("auto_send_num");
                        // Shown as the start and end strings joined by a hyphen, exactly as the
                        // server sends them.
                        String forMat = startAt + "-" + endAt;

                        // Each coupon becomes an ITEM_TYPE 6 entity with TAG false; max is stored
                        // as its String.valueOf text, so 50 arrives as "50.0".
                        MultipleItemEntity itemEntity = MultipleItemEntity.builder()
                                .setField(MultipleFields.ITEM_TYPE, 6)
                                .setField(MultipleFields.TITLE, TextUtils.isEmpty(coupon_title) ? "" : coupon_title)
                                .setField(MultipleFields.TEXT, name)
                                .setField(MultipleFields.TIME, forMat)
                                .setField(FavourableConditionFields.CONDITION, jsonItem.getString("title_display"))
                                .setField(FavourableConditionFields.MINUS_PRICE, money)
                                .setField(FavourableConditionFields.MAX, String.valueOf(max))
                                .setField(FavourableConditionFields.END_TIME, end_at)
                                .setField(MultipleFields.ID, id)
                                .setField(MultipleFields.TAG, false)
                                .setField(MultipleFields.NUMBER, autoSendNum)
                                .setField(MultipleFields.STATUS, CouponType.TYPE_INDEX)
                                .build();
                        items.add(itemEntity);

                    }

                    // Any non-empty result shows the area collapsed to the first coupon; the
                    // toggle is hidden when there is only one coupon, since there is nothing to
                    // expand. Example: 3 coupons → toggle visible and 1 row shown.
                    if (size != 0) {
                        mineScrollView.setVisibility(View.VISIBLE);
                        mineCzZkCly.setVisibility(View.VISIBLE);
                        if (size == 1) {
                            mineCzZkCly.setVisibility(View.GONE);
                        } else {
                            mineCzZkCly.setVisibility(View.VISIBLE);
                        }
                        // A subList view backed by items, so it reflects the same entities that
                        // the expanded view shows.
                        List<MultipleItemEntity> itemEntities = items.subList(0, 1);
                        mineNewCzCouponAdapter.setNewData(itemEntities);
                        mineCzGifCly.setVisibility(View.VISIBLE);
                    } else {
                        mineScrollView.setVisibility(View.GONE);
                        mineCzZkCly.setVisibility(View.GONE);
                        mineNewCzCouponAdapter.setNewData(new ArrayList<>());
                        mineCzGifCly.setVisibility(View.GONE);
                    }
                })
                .error(new GlobleError())
                .build().get());

    }

    /**
     * Builds the tiles from the detail response and appends the custom tile (ID -1, empty price,
     * unselected) after them, so the grid holds the server items plus one. Example: 4 items → 5
     * tiles, with the custom tile at position 4.
     */
    private void getCzListInfo() {

        mCalls.add(RestClient.builder()
                .url("v1/recharge-activity/detail")
                .params("activity_id", activity_id)
                .success(s -> {
                    JSONObject jsonObject = JSON.parseObject(s).getJSONObject("data");
                    String activityTitle = jsonObject.getString("title");
                    // desc and desc_tip feed a help popup that is recreated on each response and
                    // opened by tapping the description label.
                    desc_tip = jsonObject.getString("desc_tip");
                    desc = jsonObject.getString("desc");
                    tipPop = new OrderDetailSaleHelpPop(mContext, desc, desc_tip);


                    JSONArray items = jsonObject.getJSONArray("items");

                    // An empty tip hides the swinging label, and a non-empty one shows it with the
                    // tip text.
                    if (EmptyUtils.isNotEmpty(desc_tip)) {
                        mineCzDesc.setText(desc_tip);
                        mineCzDesc.setVisibility(View.VISIBLE);
                    } else {
                        mineCzDesc.setText("");
                        mineCzDesc.setVisibility(View.GONE);
                    }

                    int size = items == null ? 0 : items.size();
                    List<MultipleItemEntity> mult = new ArrayList<>();
                    for (int i = 0; i < size; i++) {
                        JSONObject jsonItem = items.getJSONObject(i);
                        MultipleItemEntity build = MultipleItemEntity.builder().build();

                        // Server ids identify preset tiles; -1 is reserved for the custom tile,
                        // and the click handler and every lookup below depend on that.
                        build.setField(MultipleFields.ID, jsonItem.getIntValue("id"));  // 自己设置id
                        build.setField(MultipleFields.PRICE, jsonItem.getString("money"));  // 这里写请求到的金额
                        build.setField(MultipleFields.TEXT, jsonItem.getIntValue("is_recommend"));
                        build.setField(MultipleFields.TITLE, jsonItem.getString("gift_amount_str"));  // 这里写请求到的金额赠送提示文字
                        build.setField(MultipleFields.STATUS, 0);  // 自己设置为未选中
                        mult.add(build);
                    }

                    MultipleItemEntity itemOthers = MultipleItemEntity.builder().build();
                    itemOthers.setField(MultipleFields.ID, -1);  // 自己设置id
                    itemOthers.setField(MultipleFields.PRICE, "");
                    itemOthers.setField(MultipleFields.STATUS, 0);  // 自己设置为未选中
                    itemOthers.setField(MultipleFields.TEXT, 0);
                    mult.add(itemOthers);

                    mineNewCzAdapter.setNewData(mult);

                })
                .error(new GlobleError())
                .build().get());
    }

    /**
     * Takes the current isExtend. When it is true, all coupons are shown, the collapse label is
     * set and the flag turns false; when it is false, the expand label is set, the flag turns
     * true, and the list is cut back to the first coupon only if there is more than one.
     */
    private void exTendCouponListInfo(boolean isExtend) {
        if (isExtend) {
            if (mineNewCzCouponAdapter != null) {
                List<MultipleItemEntity> getData = items == null ? new ArrayList<>() : items;
                mineNewCzCouponAdapter.setNewData(getData);
            }

            mineCzZkTitle.setText("收起");
            mineCzZkIcon.setText("{icon-73a}");
            this.isExtend = false;
        } else {
            mineCzZkTitle.setText("展开");
            mineCzZkIcon.setText("{icon-73b}");
            this.isExtend = true;

            int size = items == null ? 0 : items.size();
            if (size > 1) {
                List<MultipleItemEntity> getData = this.items.subList(0, 1);
                if (mineNewCzCouponAdapter != null) {
                    List<MultipleItemEntity> getData2 = items == null ? new ArrayList<>() : getData;
                    mineNewCzCouponAdapter.setNewData(getData2);
                }

            }
        }

    }

    /**
     * Copies PRICE, TEXT and TITLE from the given entity onto the first ID -1 tile and refreshes
     * that row; nothing happens if no custom tile exists.
     */
    private void editorMoneyDstNew(MultipleItemEntity getItem) {
        int dstPosition = -1;
        if (mineNewCzAdapter != null) {

            List data = mineNewCzAdapter.getData();
            int dSize = data == null ? 0 : data.size();
            for (int i = 0; i < dSize; i++) {
                MultipleItemEntity itemDParent = (MultipleItemEntity) data.get(i);
                int dItemId = (int) itemDParent.getField(MultipleFields.ID);
                if (dItemId == -1) {
                    dstPosition = i;
                    break;
                }
            }

            if (dstPosition != -1) {
                // 这里，请求到的item
                MultipleItemEntity itemDParent = (MultipleItemEntity) data.get(dstPosition);
                itemDParent.setField(MultipleFields.PRICE, getItem.getField(MultipleFields.PRICE));
                itemDParent.setField(MultipleFields.TEXT, getItem.getField(MultipleFields.TEXT));
                itemDParent.setField(MultipleFields.TITLE, getItem.getField(MultipleFields.TITLE));
                mineNewCzAdapter.notifyItemChanged(dstPosition);
            }
        }

    }

    /**
     * Accepts only a non-empty amount greater than zero, so "0" or "-5" leaves the tiles and
     * coupons unchanged; a valid amount is written to the custom tile and then looked up for
     * gifts.
     */
    private void editorMoneyDst(String price) {
        if (EmptyUtils.isNotEmpty(price) && Double.valueOf(price) > 0) {
            int dstPosition = -1;
            if (mineNewCzAdapter != null) {

                List data = mineNewCzAdapter.getData();
                int dSize = data == null ? 0 : data.size();
                for (int i = 0; i < dSize; i++) {
                    MultipleItemEntity itemDParent = (MultipleItemEntity) data.get(i);
                    int dItemId = (int) itemDParent.getField(MultipleFields.ID);
                    if (dItemId == -1) {
                        dstPosition = i;
                        break;
                    }
                }

                if (dstPosition != -1) {
                    MultipleItemEntity itemDParent = (MultipleItemEntity) data.get(dstPosition);
                    itemDParent.setField(MultipleFields.PRICE, price);  // 这里写请求到的金额

                    mineNewCzAdapter.notifyItemChanged(dstPosition);
                }
            }

            // The gift response then overwrites the tile again with the server's amount and gift
            // text via editorMoneyDstNew.
            getCzGifCouponInfo(0, price);

        }

    }

    /**
     * Tracks whether the amount popup is on screen; set by its show and dismiss listeners and read
     * in onResume.
     */
    private boolean moneyPopIsShow;

    /**
     * Creates a fresh amount popup on each call, with keyboard adaptation and auto-shown keyboard.
     * An empty commit clears the custom tile and the coupon area; a non-empty one goes through
     * editorMoneyDst.
     */
    private void onOpenKeyAndOpenView() {
        MineNewRechargePop popView = new MineNewRechargePop(this);
        popView.setKeyboardAdaptive(true);
        popView.setAutoShowKeyboard(true);
        popView.setListener(new MineNewRechargePop.onNewRechargePopListener() {
            @Override
            public void onCommit(String data) {
                if (EmptyUtils.isEmpty(data)) {
                    clearDstEditorAndShow();
                    mineNewCzCouponAdapter.setNewData(new ArrayList<>());
                    mineScrollView.setVisibility(View.GONE);
                } else {
                    editorMoneyDst(data);
                }

            }
        });
        popView.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                moneyPopIsShow = false;
            }
        });
        popView.setOnPopupWindowShowListener(new BasePopupWindow.OnPopupWindowShowListener() {
            @Override
            public void onShowing() {
                moneyPopIsShow = true;
            }
        });
        popView.showPopupWindow();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reopens the soft keyboard after returning to the screen while the amount popup is still
        // showing.
        if (moneyPopIsShow) {
            KeyboardUtils.open(this);
        }

    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Returns the PRICE of the first tile with STATUS 1, or "" when none is selected; a selected
     * custom tile with no typed amount also gives "", which onSureClick rejects.
     */
    private String isCheckSelectMoney() {
        if (mineNewCzAdapter != null) {
            List data = mineNewCzAdapter.getData();
            int dSize = data == null ? 0 : data.size();
            for (int i = 0; i < dSize; i++) {
                MultipleItemEntity itemDParent = (MultipleItemEntity) data.get(i);
                int dItemId = (int) itemDParent.getField(MultipleFields.STATUS);
                if (dItemId == 1) {
                    return (String) itemDParent.getField(MultipleFields.PRICE);
                }
            }
        }

        return "";

    }

    private OrderDetailSaleHelpPop tipPop;
    private String desc_tip, desc;
    private ReChargePop reChargePop;

    /**
     * Checks the amount and then the agreement, cancels every call in mCalls that is not yet
     * cancelled, and only then shows the payment-method popup.
     */
    void onSureClick() {
        // 获取选中金额
        String selectMoney = isCheckSelectMoney();
        if (EmptyUtils.isEmpty(selectMoney)) {
            showMessage("请选择充值金额");
            return;
        }

        if (!isSelected) {
            showMessage("请勾选协议");
            return;
        }

        for (Call call : mCalls) {
            if (!call.isCanceled()) {
                call.cancel();
            }
        }
        reChargePop = new ReChargePop(mContext);
        reChargePop.showPopupWindow();
        // The commit uses the tile at mCurrentPosition for both the amount and the item id;
        // nothing is sent while no tile has been tapped (position -1).
        reChargePop.setOnCommitListener(entity -> {
            int type = reChargePop.getType();
            String channel = reChargePop.getChannel();
            int getId = -1;
            if (mCurrentPosition != -1) {
                MultipleItemEntity getItem = mineNewCzAdapter.getData().get(mCurrentPosition);
                getId = (int) getItem.getField(MultipleFields.ID);
                onCommitRechargeMoney((String) getItem.getField(MultipleFields.PRICE), getId, type, channel);
            }

        });


    }

    /**
     * Order number from the recharge response; used by the payment-status poll and carried in the
     * pay_success events.
     */
    String recharge_sn;

    /**
     * Posts the order as a raw body; the custom tile's ID -1 is sent as item_id 0. Pay type 2 goes
     * to payAli, and pay type 3 goes to wxpay when the channel is "wechat" or to wxMiniPay
     * otherwise; any other type gets no follow-up.
     */
    private void onCommitRechargeMoney(String selectMoney, Integer getId, int type, String channel) {
        String url = "/v1/recharge-activity/recharge";
        mCalls.add(RestClient.builder()
                .url(url)
                .params("activity_id", activity_id)
                .params("amount", selectMoney)
                .params("item_id", getId == -1 ? 0 : getId)
                .params("pay_type", type)
                .raw()
                .success(s -> {
                    JSONObject jsonObject = JSON.parseObject(s).getJSONObject("data");
                    // When the response has no data object, the server's message is shown instead
                    // and the method returns.
                    if (jsonObject == null) {
                        try {
                            showMessage(JSON.parseObject(s).getString("message"));
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    recharge_sn = jsonObject.getString("recharge_sn");
                    if (type == 2) {//支付宝支付
                        payAli(s, channel, type);
                    } else if (type == 3) {//微信支付
                        if ("wechat".equals(channel)) {
                            wxpay(s);
                        } else {
                            wxMiniPay(s);
                        }
                    }

                })
                .error(new GlobleError())
                .build().postRaw());
    }

    /**
     * Builds the agreement line from the protocols for this page. With no protocols, or on a
     * request error, the row is hidden and isSelected is forced to true, so payment needs no
     * checkbox tap.
     */
    private void getComProtocol() {
        String url = "v1/protocol/get-protocol";
        mCalls.add(RestClient.builder()
                .url(url)
                .params("position", "recharge_page")
                .raw()
                .success(s -> {
                    JSONObject jsonObject = JSON.parseObject(s);
                    JSONArray result = jsonObject.getJSONArray("data");
                    int size = result == null ? 0 : result.size();
                    if (size == 0){
                        isSelected = true;
                        loginAuthorLly.setVisibility(View.GONE);
                        return;
                    }

                    StringBuffer stringBuffer = new StringBuffer();
                    stringBuffer.append("我已阅读并同意");

                    // Names are wrapped in 《》 and separated by 、 after every entry except the
                    // last. Example: names A and B give "我已阅读并同意《A》、《B》".
                    for (int i = 0; i < size; i++) {
                        JSONObject jsonObject1 = result.getJSONObject(i);
                        protocolName = jsonObject1.getString("protocol_name");
                        if (EmptyUtils.isNotEmpty(protocolName)) {
                            stringBuffer.append("《" + protocolName + "》");
                        }
                        if (size > 1 && i != size - 1) {
                            stringBuffer.append("、");
                        }
                    }

                    String authContent = stringBuffer.toString();

                    SpannableString spannableString = new SpannableString(authContent);

                    // Second pass, over the finished text: one click span and one color span per
                    // entry with a non-empty name, located by searching for its 《.
                    for (int i = 0; i < size; i++) {
                        JSONObject jsonObject1 = result.getJSONObject(i);

                        SignUpAuthClickSpan clickSpan = new SignUpAuthClickSpan(jsonObject1);
                        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#01A1EA"));

                        // The tap handler reads its values from the JSON held by its own span, so
                        // each link opens its own protocol even though the shared fields are
                        // overwritten.
                        clickSpan.setOnClickListener(view -> {
                            JSONObject getObj = clickSpan.getObject();
                            protocolName = getObj.getString("protocol_name");
                            protocolContent = getObj.getString("protocol_content");
                            statue = getObj.getIntValue("is_pop_up");
                            popContent = getObj.getString("pop_up_content");
                            if (statue == 1) {
                                ARouter.getInstance()
                                        .build("/mine/sign/pop")
                                        .withString("name", protocolName)
                                        .withString("popContent", popContent)
                                        .withString("content", protocolContent)
                                        .navigation();
                            } else {
                                startActivity(AuthDetailCotentDelegate.newInstance(mContext, protocolName, protocolContent));
                            }
                        });
                        // Resets the search cursor at the first entry, so the spans start from the
                        // beginning of the text.
                        if (i == 0) {
                            authFirstIndex = 0;
                        }
                        if (!EmptyUtils.isNotEmpty(jsonObject1.getString("protocol_name"))) {
                            continue;
                        }
                        // With "我已阅读并同意《A》、《B》": the first 《 is at 7 and its 》 at 9, so the click
                        // span is [7,9) and the color span [7,10). The cursor then becomes 8, so
                        // the next search finds the 《 at 11.
                        authFirstIndex = authContent.indexOf("《", authFirstIndex);
                        spannableString.setSpan(clickSpan, authFirstIndex, authContent.indexOf("》", authFirstIndex), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        spannableString.setSpan(colorSpan, authFirstIndex, authContent.indexOf("》", authFirstIndex) + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        authFirstIndex++;
                    }

                    // LinkMovementMethod is what routes taps to the ClickableSpans, and the
                    // transparent highlight removes the tap background.
                    tvAuth.setText(spannableString);
                    tvAuth.setMovementMethod(LinkMovementMethod.getInstance());
                    tvAuth.setHighlightColor(ContextCompat.getColor(mContext, android.R.color.transparent));
                })
                .error(new GlobleError() {
                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        isSelected = true;
                        if (loginAuthorLly != null)
                            loginAuthorLly.setVisibility(View.GONE);
                    }
                })
                .build().postRaw());
    }

    /**
     * The "youth_pay" channel opens prepay_url in an external viewer and starts polling the status
     * after 3000 ms; any other channel runs PayAsyncTask with requestUrl on the thread-pool
     * executor and reacts to its callbacks.
     */
    private void payAli(String response, String channel, int type) {
        JSONObject jsonObject = JSON.parseObject(response).getJSONObject("data");
        if ("youth_pay".equals(channel)) {
            String url = jsonObject.getString("prepay_url");
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        checkResult(type);
                    }
                }, 3000);
            } catch (Exception e) {
                // Reached when no activity can open the URL, in which case a toast is shown and no
                // polling starts.
                e.printStackTrace();
                Toast.makeText(this, "没有找到可用的浏览器", Toast.LENGTH_SHORT).show();
            }
        } else {//支付宝支付
            String url = jsonObject.getString("requestUrl");
            new PayAsyncTask(mContext, new IAlPayResultListener() {
                @Override
                public void onPaySuccess() {
                    // Success shows a message, broadcasts pay_success with the order number and
                    // closes the screen; fail and cancel only show a message.
                    showMessage("充值成功");
                    EventBus.getDefault().post(new MessageEvent<>("pay_success", recharge_sn));
                    finish();
                }

                @Override
                public void onPaying() {
                    LatteLogger.d("onPaying");
                }

                @Override
                public void onPayFail(String s) {
                    LatteLogger.d("onPayFail");
                    showMessage("充值失败：" + s);
                }

                @Override
                public void onPayCancel() {
                    showMessage("充值取消");
                    LatteLogger.d("onPayCancel");
                }

                @Override
                public void onPayConnectError() {
                    LatteLogger.d("onPayConnectError");
                }
            }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
        }
    }

    /**
     * Polls the payment status every 1.5 s, including after request errors. It stops when the
     * screen is closed or destroyed, or when the status is 9, and then reports success and closes
     * the screen.
     */
    private void checkResult(int type) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        mCalls.add(RestClient.builder()
                .url("v1/pay/pay-query")
                .params("order_type", "recharge")
                .params("pay_type", type)
                .params("pay_sn", recharge_sn)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // The status sits two levels deep, at data.data.status; a missing inner
                        // object is treated as "not paid yet".
                        JSONObject jsonObject = JSON.parseObject(response).getJSONObject("data").getJSONObject("data");
                        if (jsonObject == null || jsonObject.getIntValue("status") != 9) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    checkResult(type);
                                }
                            }, 1500);
                            return;
                        }
                        showMessage("充值成功");
                        EventBus.getDefault().post(new MessageEvent<>("pay_success", recharge_sn));
                        finish();
                    }
                }).error(new GlobleError() {
                    @Override
                    public void onError(int code, String msg) {
                        // Request errors schedule the next poll as well, so only status 9 or
                        // closing the screen ends the loop.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                checkResult(type);
                            }
                        }, 1500);
                    }
                }).build().get());
    }

    /**
     * Copies the server-signed fields from the response into a PayReq and starts the payment. Only
     * the success callback acts (message, event, finish); fail and cancel leave the user on this
     * screen.
     */
    private void wxpay(String s) {//微信支付

        JSONObject jsonObject = JSON.parseObject(s).getJSONObject("data");
        String appid = jsonObject.getString("appid");
        String partnerid = jsonObject.getString("partnerid");
        String prepayid = jsonObject.getString("prepayid");

        String noncestr = jsonObject.getString("noncestr");
        String timestamp = jsonObject.getString("timestamp");
        String pkg = jsonObject.getString("package");
        String sign = jsonObject.getString("sign");

        PayReq payReq = new PayReq();
        payReq.appId = appid;
        payReq.partnerId = partnerid;
        payReq.prepayId = prepayid;
        payReq.nonceStr = noncestr;
        payReq.timeStamp = timestamp;
        payReq.packageValue = pkg;
        payReq.sign = sign;
        payReq.extData = "app data"; // optional
        LatteWeChat.getInstance().setPayCallback(new IWeChatPayCallback() {
            @Override
            public void onPaySuccess() {
                showMessage("充值成功");
                EventBus.getDefault().post(new MessageEvent("pay_success", recharge_sn));
                finish();
            }

            @Override
            public void onPayFail() {

            }

            @Override
            public void onPayCancel() {

            }
        }).pay(payReq);
    }

    /**
     * 微信小程序支付
     *
     * @param s
     */
    private void wxMiniPay(String s) {
        // Opens the mini program given by mini_path and original_id; the callback treats the
        // string "true" as a completed payment and any other value as a failure.
        JSONObject jsonObject = JSON.parseObject(s).getJSONObject("data");
        String original_id = jsonObject.getString("original_id");
        String mini_path = jsonObject.getString("mini_path");
        LatteLogger.d(original_id);
        LatteLogger.d(mini_path);
        LatteWeChat.getInstance().onSignSuccess(new IWeChatSignInCallback() {
            @Override
            public void onSignInSuccess(String userInfo) {
                LatteLogger.d("wxmini", userInfo);
                if ("true".equals(userInfo)) {
                    showMessage("充值成功");
                    EventBus.getDefault().post(new MessageEvent("pay_success", recharge_sn));
                    finish();
                } else {
                    showMessage("充值失败");
                }
            }

            @Override
            public void onSignFail(String errInfo) {
                LatteLogger.d("wxmini", errInfo);
                showMessage("跳转失败");
            }
        }).openMiniProgramePaywithId(mini_path, original_id);
    }

    /**
     * pay_success closes the payment-method popup if it is open and navigates to the result route
     * with the order number; pay_success_back restarts this screen.
     */
    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        String action = event.getAction();
        if ("pay_success".equals(action)) {
            if (reChargePop != null && reChargePop.isShowing()) {
                reChargePop.dismiss();
            }
            String data = (String) event.getData();
            ARouter.getInstance().build("/pages/Earnings/topUp/new/result").withString("recharge_sn", data).navigation();
        } else if ("pay_success_back".equals(action)) {
            onRestartActivity(this);
        }
    }

    /**
     * Dispatches the four views registered in initView.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iconBack) {
            onBackPressed();
        } else if (id == R.id.mine_cz_go) {
            onSureClick();
        } else if (id == R.id.mine_cz_zk_cly) {
            // Passes the current flag, so alternate taps expand and collapse.
            exTendCouponListInfo(isExtend);
        } else if (id == R.id.mine_cz_desc) {
            // The help popup exists only after the tile-list response has arrived; earlier taps do
            // nothing.
            if (tipPop != null) {
                tipPop.showPopupWindow();
            }
        }
    }

    /**
     * Relaunches this screen with its original intent. On API 11 and later, both transitions are
     * disabled so the restart looks in place.
     */
    private void onRestartActivity(Activity activity) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            finish();
            overridePendingTransition(0, 0);
            startActivity(getIntent());
            overridePendingTransition(0, 0);
        } else {
            activity.finish();
            activity.startActivity(activity.getIntent());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the swing timer; pending status polls end on their own through the
        // isFinishing/isDestroyed check in checkResult.
        if (rxtimer != null) rxtimer.cancel();
    }
}
