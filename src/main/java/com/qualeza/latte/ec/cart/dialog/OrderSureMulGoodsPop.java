/*
 * Lets the user split the goods of an order across several delivery addresses before submitting.
 * The rows form one flat list: an address header (type 1), the goods rows for that address (type
 * 2), then a closing row (type 3), repeated for each address. The user ticks goods rows and sets
 * their quantities within each row's purchase limits, then taps the address button to open
 * RecallChooseAddressPop. Its callback, getAddressItem, moves the ticked quantities under the
 * picked address and regroups the list. Commit checks how many goods entries the groups hold and
 * posts the rows, the known addresses and the last chosen address id on EventBus; the second
 * constructor rebuilds the popup from those same three values.
 */
package com.qualeza.latte.ec.cart.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.config.ViewConfig;
import com.qualeza.latte.ec.config.util.RxViewUtil;
import com.qualeza.latte.ec.config.util.TonnyUtil;
import com.qualeza.latte.ec.main.dialog.RecallChooseAddressPop;
import com.qualeza.latte.ec.widget.BaseHeightPopWindow;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.qualeza.latte.util.AppUtil;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;
import com.qualeza.latte.util.PayUtil;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * Implements the address picker's callback, so getAddressItem receives the address and the goods
 * copies chosen in RecallChooseAddressPop.
 */
public class OrderSureMulGoodsPop extends BaseHeightPopWindow implements RecallChooseAddressPop.GetAddressItemListener {
    private Context context;
    /**
     * Initial rows for the first constructor. initView prepends the address header and appends a
     * closing row to this same list, and that list then backs the adapter.
     */
    private List<MultipleItemEntity> data;
    /**
     * Address JSON from the first constructor; only showAddress reads it.
     */
    private JSONObject addressObject;
    /**
     * Its getData() list holds every row; most methods below read and change that list in place.
     */
    private ItemGoodsAdapter itemGoodsAdapter;
    private TextBoldView popTitleTv;
    private RecyclerView popMulList;
    private ShapeTextView popMulAd;
    private ShapeTextView popCommit;
    /**
     * Header row built by showAddress from the JSON. It stays null when the JSON is empty, and
     * then initView adds no header.
     */
    private MultipleItemEntity entity;
    /**
     * Upper bound on the total number of goods entries across all address groups, with each
     * distinct goods id counted once per group; mathsMulNumber blocks commit above it.
     */
    private int max_address_number = 10;
    /**
     * Id of the address from the JSON, copied into the header row's ID field.
     */
    private int address_fId = 0;
    /**
     * Id of the most recently chosen address. It is handed to RecallChooseAddressPop and to
     * ConfigShow, and getAddressItem updates it.
     */
    private int last_id = 0;
    /**
     * Sum of CHOOSE_NUMBER over the ticked goods rows; it is the numerator shown in the title.
     */
    private int choose_number = 0;
    /**
     * Sum of the per-row quantity field over all goods rows; it is the denominator shown in the
     * title and is computed once per constructor.
     */
    private int total_number;
    /**
     * True while at least one goods row is ticked. The address button opens the picker only when
     * it is set.
     */
    private boolean isEditeAd = false;
    private final String TITLE_TIPS = "选择需要修改地址的商品";
    private RecallChooseAddressPop chooseAddressPop;
    /**
     * Address header rows known to this popup. They are passed to the picker and in ConfigShow,
     * and are rebuilt from the remaining headers after each move.
     */
    private List<MultipleItemEntity> addressList;
    /**
     * Copies of the ticked goods rows, rebuilt on each address-button tap. Each copy keeps its
     * source row's adapter position in POSITION.
     */
    private List<MultipleItemEntity> chooseList;
    /**
     * Ticked copies grouped by their EXTEND_14 value. It is filled only on API level 24 and up,
     * where java.util.stream is available.
     */
    private Map<Object, List<MultipleItemEntity>> collect = new HashMap<>();
    /**
     * Receives the id of the JSON address in showAddress.
     */
    private List<Integer> filterAddressList;
    /**
     * Limit tips for each row, keyed by the row's layout position; written each time a goods row
     * is bound.
     */
    private Map<Integer, Map<Integer, String>> allTipsMap;

    /**
     * Handles message 3 by calling showEdChangeUi. Quantity changes remove any pending message 3
     * before posting a new delayed one, so the title total is recomputed once after a burst of
     * changes instead of on every keystroke or tap.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 3:
                    showEdChangeUi();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Builds the popup for a fresh split. showAddress must run before initView, because initView
     * prepends the header entity that showAddress creates. initClickListener must run after
     * initView, because it registers on the adapter that initView creates.
     */
    public OrderSureMulGoodsPop(Context context, List<MultipleItemEntity> data, JSONObject addressObject) {
        super(context);
        // Outside taps do not close the popup; closing goes through the close views and the
        // confirmation dialog.
        setOutSideDismiss(false);
        this.context = context;
        this.data = data;
        this.addressObject = addressObject;
        setContentView(R.layout.pop_order_sure_goods_mul_layout);
        // Height is 0.8 times AppUtil.getHeight(context), truncated to an int.
        setHeight((int) (AppUtil.getHeight(context) * 0.8));
        showAddress(addressObject);
        initView();
        initClickListener();
        // allTipsMap is only used while binding rows, which happens on a later layout pass, so
        // assigning it after the adapter is attached is still in time.
        allTipsMap = new HashMap<>();
    }

    /**
     * Rebuilds the popup from the saved flat row list, the address headers and the last chosen
     * address id. Unlike the first constructor, it totals the "number" field, and initConfigView
     * clears every tick.
     */
    public OrderSureMulGoodsPop(Context context, List<MultipleItemEntity> muList, List<MultipleItemEntity> addressList, int last_id) {
        super(context);
        setOutSideDismiss(false);
        this.context = context;
        setContentView(R.layout.pop_order_sure_goods_mul_layout);
        setHeight((int) (AppUtil.getHeight(context) * 0.8));
        initConfigView(muList, addressList, last_id);
        initClickListener();
        allTipsMap = new HashMap<>();
        // Computed after initConfigView because the adapter and the title view must exist first.
        // initConfigView drew the title with a total of 0, so showTitleUi redraws it with the real
        // total.
        total_number = initCountNumber(muList, "number");
        showTitleUi();
    }

    /**
     * Asks for confirmation before the popup is dismissed. The negative button only closes the
     * dialog; the positive one closes the dialog and then the popup.
     */
    private void showTipsDialog() {
        new AlertDialog.Builder(context)
                .setMessage("现在退出，多地址下单内容不保存哦~")
                .setNegativeButton("取消", null)
                .setPositiveButton("继续退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Dismisses the popup only while it is still showing.
                        if (isShowing()) {
                            dismiss();
                        }
                    }
                })
                .create().show();
    }

    /**
     * Wires the address button, the commit button, both close views and the tick icon of goods
     * rows. It must run after the adapter exists, because it registers the child-click listener on
     * it.
     */
    private void initClickListener() {

        // Clicks go through RxViewUtil.timeClicks. The picker opens only when isEditeAd says some
        // row is ticked; otherwise a hint toast is shown.
        RxViewUtil.timeClicks(popMulAd, o -> {
            if (itemGoodsAdapter != null && isEditeAd) {
                chooseList = new ArrayList<>();
                List<MultipleItemEntity> data = itemGoodsAdapter.getData();
                // Works on a snapshot of the adapter rows.
                List<MultipleItemEntity> beanList = new ArrayList<>(data);
                int size = beanList.size();
                for (int i = 0; i < size; i++) {
                    MultipleItemEntity multipleItemEntity = beanList.get(i);
                    int itemType = multipleItemEntity.getItemType();
                    if (itemType == 2) {
                        // Every goods row is copied into a new entity so the picker works on
                        // copies. EXTEND_77 receives the row's current number, and POSITION still
                        // points at the source row, which getAddressItem uses later to subtract
                        // the moved quantities.
                        MultipleItemEntity item_goods_entity = MultipleItemEntity.builder()
                                .setField(CommonOb.MultipleFields.ID, "goods")
                                .setField(CommonOb.MultipleFields.IMAGE_URL, multipleItemEntity.getField(CommonOb.MultipleFields.IMAGE_URL))
                                .setField(CommonOb.MultipleFields.TITLE, multipleItemEntity.getField(CommonOb.MultipleFields.TITLE))
                                .setField(CommonOb.MultipleFields.TEXT, multipleItemEntity.getField(CommonOb.MultipleFields.TEXT))
                                .setField("price", multipleItemEntity.getField("price"))
                                .setField("number", multipleItemEntity.getField("number"))
                                .setField(CommonOb.ExtendFields.EXTEND_77, multipleItemEntity.getField("number"))
                                .setField(CommonOb.GoodFields.ID, multipleItemEntity.getField(CommonOb.GoodFields.ID))
                                .setField(CommonOb.ShopCartItemFields.GOODS_ID, multipleItemEntity.getField(CommonOb.ShopCartItemFields.GOODS_ID))
                                .setField(CommonOb.ExtendFields.EXTEND_9, multipleItemEntity.getField(CommonOb.ExtendFields.EXTEND_9))
                                .setField(CommonOb.ShopCartItemFields.ZU_NUM, multipleItemEntity.getField(CommonOb.ShopCartItemFields.ZU_NUM))
                                .setField(CommonOb.ShopCartItemFields.SINGLE_MIN, multipleItemEntity.getField(CommonOb.ShopCartItemFields.SINGLE_MIN))
                                .setField(CommonOb.ShopCartItemFields.SINGLE_MAX, multipleItemEntity.getField(CommonOb.ShopCartItemFields.SINGLE_MAX))
                                .setField(CommonOb.ShopCartItemFields.LIMIT_MAX, multipleItemEntity.getField(CommonOb.ShopCartItemFields.LIMIT_MAX))
                                .setField(CommonOb.ShopCartItemFields.DAY_MAX, multipleItemEntity.getField(CommonOb.ShopCartItemFields.DAY_MAX))
                                .setField(CommonOb.ShopCartItemFields.CHOOSE_NUMBER, multipleItemEntity.getField(CommonOb.ShopCartItemFields.CHOOSE_NUMBER))
                                .setField(CommonOb.MultipleFields.STATUS, multipleItemEntity.getField(CommonOb.MultipleFields.STATUS))
                                .setField(CommonOb.MultipleFields.POSITION, multipleItemEntity.getField(CommonOb.MultipleFields.POSITION))
                                .setField(CommonOb.MultipleFields.ITEM_TYPE, 2)
                                .setField(CommonOb.ExtendFields.EXTEND_14, multipleItemEntity.getField(CommonOb.ExtendFields.EXTEND_14))
                                .build();
                        // Only ticked copies (STATUS 1) go into chooseList; the copies of unticked
                        // rows are dropped.
                        int statue = (int) item_goods_entity.getField(CommonOb.MultipleFields.STATUS);
                        if (statue == 1) {
                            chooseList.add(item_goods_entity);
                        }
                    }
                }
                // 分组
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // groupingBy builds a map from each EXTEND_14 value to the list of copies that
                    // have it. Below API 24, collect keeps its previous contents.
                    collect = chooseList.stream().collect(Collectors.groupingBy(item ->
                            item.getField(CommonOb.ExtendFields.EXTEND_14)
                    ));

                }
                // A new picker is created on every tap with the current copies, the known
                // addresses and the last id. Its result arrives in getAddressItem.
                chooseAddressPop = new RecallChooseAddressPop(context, chooseList, addressList, last_id);
                chooseAddressPop.setListener(this);
                chooseAddressPop.showPopupWindow();
            } else {
                ToastUtils.show("请勾选需要修改地址的商品~");
            }
        });

        // Runs the group-count check, then captures the current rows, addresses and last id before
        // clearMarkListStatue resets the ticks.
        RxViewUtil.timeClicks(popCommit, o -> {
            if (itemGoodsAdapter != null) {
                if (!mathsMulNumber()) {
                    return;
                }
                // ConfigShow keeps the list object the adapter holds now. clearMarkListStatue then
                // installs a new list containing the same entities, so the posted entities also
                // end up with STATUS 0 and POSITION -1.
                ConfigShow configShow = new ConfigShow(itemGoodsAdapter.getData(), addressList, last_id);
                clearMarkListStatue();
                // Receivers of the "order_sure_pop_mul_commit" event get the ConfigShow as the
                // payload; the popup itself is not dismissed here.
                EventBus.getDefault().post(new MessageEvent("order_sure_pop_mul_commit", configShow));
            }
        });
        // Both close views go through the confirmation dialog rather than dismissing directly.
        findViewById(R.id.pop_order_mul_view_close).setOnClickListener(view -> {
            showTipsDialog();
        });

        findViewById(R.id.pop_order_mul_close).setOnClickListener(view -> {
            showTipsDialog();
        });

        // Toggles the tick of a goods row when its layoutIcon child is tapped, keeps choose_number
        // in step, and restyles the address button from the new count of ticked rows.
        itemGoodsAdapter.setOnItemChildClickListener((adapter, view, i) -> {
            int id = view.getId();
            if (id == R.id.layoutIcon) {
                if (itemGoodsAdapter != null) {
                    MultipleItemEntity multipleItemEntity = (MultipleItemEntity) adapter.getItem(i);
                    int itemType = multipleItemEntity.getItemType();
                    if (itemType == 2) {
                        int statue = (int) multipleItemEntity.getField(CommonOb.MultipleFields.STATUS);
                        // CHOOSE_NUMBER is read before toggling, so the same amount is added on
                        // tick and removed on untick. For example, ticking rows with 2 and 3 gives
                        // 5, and then unticking the first gives 3.
                        int number = (int) multipleItemEntity.getField(CommonOb.ShopCartItemFields.CHOOSE_NUMBER);
                        if (statue == 1) {
                            multipleItemEntity.setField(CommonOb.MultipleFields.STATUS, 0);
                            // POSITION -1 marks an unticked row. A ticked row stores its adapter
                            // position i, so getAddressItem can find the source row again.
                            multipleItemEntity.setField(CommonOb.MultipleFields.POSITION, -1);
                            choose_number -= number;
                        } else {
                            multipleItemEntity.setField(CommonOb.MultipleFields.STATUS, 1);
                            multipleItemEntity.setField(CommonOb.MultipleFields.POSITION, i);
                            choose_number += number;
                        }
                        // Passing the entity as payload redraws only this row's tick mark.
                        itemGoodsAdapter.notifyItemChanged(i, multipleItemEntity);
                        showTitleUi();
                    }
                    // Counts the ticked rows from scratch over every row, because choose_number is
                    // a quantity sum and not a row count.
                    int select_ad_item_number = 0;
                    List<MultipleItemEntity> upDataList = itemGoodsAdapter.getData();
                    for (MultipleItemEntity upEntity : upDataList) {
                        if (upEntity.getItemType() == 2) {
                            int statue = (int) upEntity.getField(CommonOb.MultipleFields.STATUS);
                            if (statue == 1) {
                                select_ad_item_number++;
                            }
                        }
                    }
                    // With no ticked rows, the button gets its unselected colors and stops opening
                    // the picker.
                    if (select_ad_item_number == 0) {
                        popMulAd.getShapeDrawableBuilder().setSolidColor(Color.parseColor("#E5E5E5")).buildBackgroundDrawable();
                        popMulAd.setTextColor(ContextCompat.getColor(context, R.color.ec_color_text_b8babf));
                        isEditeAd = false;
                    } else {
                        // The selected colors depend on whether the commit button is visible,
                        // which getAddressItem turns on after the first move.
                        if (popCommit.getVisibility() == View.VISIBLE) {
                            popMulAd.getShapeDrawableBuilder().setSolidColor(Color.parseColor("#FBF2ED")).buildBackgroundDrawable();
                            popMulAd.setTextColor(Color.parseColor("#FB6F32"));
                        } else {
                            popMulAd.getShapeDrawableBuilder().setSolidColor(Color.parseColor("#00A0E9")).buildBackgroundDrawable();
                            popMulAd.setTextColor(ContextCompat.getColor(context, R.color.comm_white));
                        }
                        isEditeAd = true;
                    }
                }
            }
        });
    }


    /**
     * Counts the address headers in the rows and, when there are two or more, adds up the goods
     * entries they hold, counting each distinct goods id once per address. Returns false with a
     * toast when that sum exceeds max_address_number. For example, three addresses holding 4, 4
     * and 3 distinct goods give 11 > 10 and block commit, while a single address always passes.
     */
    private boolean mathsMulNumber() {
        if (itemGoodsAdapter != null) {
            List<MultipleItemEntity> data = itemGoodsAdapter.getData();
            Map<Integer, Map<String, MultipleItemEntity>> allMathMap = new HashMap<>();
            Map<String, MultipleItemEntity> singleMap = null;
            int size = 0;
            if (data != null && data.size() > 0) {
                int address_id = 0;
                for (MultipleItemEntity entity : data) {
                    int itemType = entity.getItemType();
                    // A header starts a new per-address map, and the goods rows after it are filed
                    // under this address id until the next header. Goods rows therefore have to
                    // come after a header.
                    if (itemType == 1) {
                        singleMap = new HashMap<>();
                        address_id = (int) entity.getField(CommonOb.MultipleFields.ID);
                        size++;
                    }
                    if (itemType == 2) {
                        int count = (int) entity.getField("number");
                        String goods_id = (String) entity.getField(CommonOb.ShopCartItemFields.GOODS_ID);
                        // Keying by GOODS_ID means two rows of the same goods under one address
                        // count once.
                        singleMap.put(goods_id, entity);
                        allMathMap.put(address_id, singleMap);
                    }
                }
                // With a single address, no limit applies.
                if(size == 1){
                    return true;
                }
                int all_size = allMathMap.size();
                int sameGoodSize = 0;
                // Sums the per-address map sizes; for example, A with 2 goods and B with 3 gives
                // 5.
                for (Map.Entry<Integer, Map<String, MultipleItemEntity>> entry : allMathMap.entrySet()) {
                    sameGoodSize += entry.getValue().size();
                }
                if(sameGoodSize > max_address_number){
                    ToastUtils.show("预生成订单数超限，请减少地址或商品~");
                    return false;
                }
            }
        }
        return true;
    }


    /**
     * Used by the first constructor. It finds the views, prepends the header from showAddress when
     * there is one, appends a closing type 3 row, and attaches the adapter over that same list.
     */
    private void initView() {
        popTitleTv = findViewById(R.id.pop_order_mul_title);
        popMulList = findViewById(R.id.pop_order_mul_list);
        popMulAd = findViewById(R.id.pop_order_mul_ad);
        popCommit = findViewById(R.id.pop_order_mul_commit);
        popMulList.setLayoutManager(new LinearLayoutManager(context));
        // Prepends the header only when showAddress built one.
        if (EmptyUtils.isNotEmpty(entity)) {
            data.add(0, entity);
        }
        // The closing row carries only its item type; convert binds nothing for type 3.
        data.add(MultipleItemEntity.builder().build().setField(CommonOb.MultipleFields.ITEM_TYPE, 3));
        itemGoodsAdapter = new ItemGoodsAdapter(data);
        popMulList.setAdapter(itemGoodsAdapter);
        // Here the total is summed from EXTEND_77, so the incoming goods rows must carry that
        // field as an int.
        total_number = initCountNumber(data, CommonOb.ExtendFields.EXTEND_77);
        showTitleUi();
    }

    /**
     * Draws TITLE_TIPS followed by (choose_number/total_number); with 3 chosen out of 12, it ends
     * in (3/12).
     */
    private void showTitleUi() {
        StringBuffer buffer = new StringBuffer();
        buffer.append(TITLE_TIPS)
                .append("(")
                .append(choose_number)
                .append("/")
                .append(total_number)
                .append(")");
        popTitleTv.setText(buffer.toString());
    }

    /**
     * Target of message 3. It recomputes choose_number as the sum of CHOOSE_NUMBER over the ticked
     * goods rows, so quantity edits made after ticking show up in the title.
     */
    private void showEdChangeUi() {
        int current_choose = 0;
        if (itemGoodsAdapter != null) {
            List<MultipleItemEntity> data = itemGoodsAdapter.getData();
            if (data != null && data.size() > 0) {
                for (MultipleItemEntity entity : data) {
                    int itemType = entity.getItemType();
                    if (itemType == 2) {
                        int select_type = (int) entity.getField(CommonOb.MultipleFields.STATUS);
                        if (select_type == 1) {
                            current_choose += (int) entity.getField(CommonOb.ShopCartItemFields.CHOOSE_NUMBER);
                        }
                    }
                }
            }
        }
        choose_number = current_choose;
        showTitleUi();
    }

    /**
     * 统计总商品数量
     *
     * @param data
     */
    private int initCountNumber(List<MultipleItemEntity> data, String c_type) {
        // Sums the int field named c_type over goods rows only, skipping headers and closing rows.
        // A null or empty list gives 0, and rows with 2 and 5 give 7.
        int s_total_number = 0;
        if (data != null && data.size() > 0) {
            for (MultipleItemEntity entity : data) {
                int itemType = entity.getItemType();
                if (itemType == 2) {
                    int singleNuber = (int) entity.getField(c_type);
                    s_total_number += singleNuber;
                }
            }
        }
        return s_total_number;
    }

    /**
     * Used by the second constructor. It stores the saved addresses and last id, finds the views,
     * attaches the adapter over the saved rows, and then clears every tick.
     */
    private void initConfigView(List<MultipleItemEntity> muList, List<MultipleItemEntity> addressList, int last_id) {
        this.addressList = addressList;
        this.last_id = last_id;
        popTitleTv = findViewById(R.id.pop_order_mul_title);
        popMulList = findViewById(R.id.pop_order_mul_list);
        popMulAd = findViewById(R.id.pop_order_mul_ad);
        popCommit = findViewById(R.id.pop_order_mul_commit);
        popMulList.setLayoutManager(new LinearLayoutManager(context));
        itemGoodsAdapter = new ItemGoodsAdapter(muList);
        popMulList.setAdapter(itemGoodsAdapter);
        // Restored rows may still hold ticks and positions; clearing them keeps the rows
        // consistent with choose_number starting at 0.
        clearMarkListStatue();
        showTitleUi();
    }

    /**
     * Sets choose_number to 0 and every goods row to unticked (STATUS 0, POSITION -1). It then
     * gives the adapter a new list holding the same entities, minus empty ones, which refreshes
     * every row.
     */
    private void clearMarkListStatue() {
        choose_number = 0;
        showTitleUi();
        List<MultipleItemEntity> newList = new ArrayList<>();
        if (itemGoodsAdapter != null) {
            List<MultipleItemEntity> data = itemGoodsAdapter.getData();
            for (int i = 0; i < data.size(); i++) {
                MultipleItemEntity entity = data.get(i);
                // Entities that EmptyUtils reports as empty are left out of the new list.
                if (EmptyUtils.isNotEmpty(entity)) {
                    int itemType = entity.getItemType();
                    if (itemType == 2) {
                        entity.setField(CommonOb.MultipleFields.STATUS, 0);
                        entity.setField(CommonOb.MultipleFields.POSITION, -1);
                    }
                    newList.add(entity);
                }
            }
            itemGoodsAdapter.setNewData(newList);
        }
    }

    /**
     * Turns the address JSON into a type 1 header entity and records it as the only known address.
     * Both lists are reset first, so an empty JSON leaves them empty and entity null.
     */
    private void showAddress(JSONObject object) {
        StringBuffer addressBuffer = new StringBuffer();
        addressList = new ArrayList<>();
        filterAddressList = new ArrayList<>();
        if (EmptyUtils.isEmpty(object)) {
            return;
        }
        String fullAddress = object.getString("full_address");
        String isDefaultDesc = object.getString("is_default_desc");
        String address_tag_desc = object.getString("address_tag_desc");
        String relation_tag_desc = object.getString("relation_tag_desc");
        int isDefault = object.getIntValue("is_default");
        String province = object.getString("province");
        String city = object.getString("city");
        String district = object.getString("district");
        // Builds "province city district" in addressBuffer, skipping the empty parts.
        if (EmptyUtils.isNotEmpty(province)) {
            addressBuffer.append(province);
            addressBuffer.append(" ");
        } else {
            addressBuffer.append("");
        }
        if (EmptyUtils.isNotEmpty(city)) {
            addressBuffer.append(city);
            addressBuffer.append(" ");
        } else {
            addressBuffer.append("");
        }
        if (EmptyUtils.isNotEmpty(district)) {
            addressBuffer.append(district);
        } else {
            addressBuffer.append("");
        }
        String cusName = object.getString("name");
        String cusPhone = object.getString("phone");
        String idcard = object.getString("id_card");
        String addressInfo = object.getString("address");
        int addressId = object.getIntValue("id");
        // The JSON address id becomes both the header id and the initial last_id passed to the
        // picker.
        address_fId = addressId;
        last_id = addressId;
        filterAddressList.add(addressId);
        // TAG and DEFAULT both hold whether is_default is non-zero. EXTEND_1 and EXTEND_2 carry
        // the address and relation tag texts, and EXTEND_95, 94 and 93 carry the province, city
        // and district ids.
        entity = MultipleItemEntity.builder()
                .setField(CommonOb.MultipleFields.ITEM_TYPE, 1)
                .setField(CommonOb.MultipleFields.ID, address_fId)
                .setField(CommonOb.MultipleFields.TAG, isDefault == 0 ? false : true)
                .setField(CommonOb.AddressListFields.DEFAULT, isDefault == 0 ? false : true)
                .setField(CommonOb.AddressListFields.NAME, cusName)
                .setField(CommonOb.AddressListFields.PHONE, cusPhone)
                .setField(CommonOb.AddressListFields.PROVINCE, object.getString("province"))
                .setField(CommonOb.AddressListFields.CITY, object.getString("city"))
                .setField(CommonOb.AddressListFields.DISTRICT, object.getString("district"))
                .setField(CommonOb.AddressListFields.FULL_ADDRESS, fullAddress)
                .setField(CommonOb.AddressListFields.IDCARD, idcard)
                .setField(CommonOb.ExtendFields.EXTEND_1, address_tag_desc)
                .setField(CommonOb.ExtendFields.EXTEND_2, relation_tag_desc)
                .setField(CommonOb.ExtendFields.EXTEND_99, false)
                .setField(CommonOb.ExtendFields.EXTEND_95, object.getString("province_id"))
                .setField(CommonOb.ExtendFields.EXTEND_94, object.getString("city_id"))
                .setField(CommonOb.ExtendFields.EXTEND_93, object.getString("district_id"))
                .setField(CommonOb.AddressListFields.ADDRESS, addressInfo)
                .build();
        addressList.add(entity);
    }

    /**
     * Requests the freight fee endpoint for a goods id, address and sku with a quantity of 1, and
     * shows the returned data.tips as a toast. Errors go to GlobleError, and the Call is added to
     * mCalls.
     */
    private void confirmTdTips(String goods_id, String address_id, String mSeletedSkuId) {
        Call call = RestClient.builder()
                .url("v1/goods/calc-freight-fee")
                .params("goods_id", goods_id)
                .params("address_id", address_id)
                .params("nums", 1)
                .params("sku_id", mSeletedSkuId)
                .raw()
                .success(response -> {
                    // Parses the raw body; an empty data object or empty tips shows nothing.
                    JSONObject dataObject = JSON.parseObject(response).getJSONObject("data");
                    if (EmptyUtils.isNotEmpty(dataObject)) {
                        String tips = dataObject.getString("tips");
                        if (EmptyUtils.isNotEmpty(tips)) {
                            ToastUtils.show(tips);
                        }
                    }
                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }

    /**
     * Multi-type adapter for the flat list. Type 1 binds an address header, type 2 a goods row
     * with quantity controls, and type 3 only inflates its layout.
     */
    private class ItemGoodsAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, BaseViewHolder> {


        /**
         * Remembers the watcher currently installed on each quantity EditText. When a recycled
         * view is bound to another row, the previous row's watcher can then be removed first.
         */
        private final Map<AppCompatEditText, TextWatcher> countWatchers = new HashMap<>();

        public ItemGoodsAdapter(List<MultipleItemEntity> data) {
            super(data);
            init();
        }

        @Override
        protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
            if (EmptyUtils.isEmpty(item)) {
                return;
            }
            final int itemType = item.getItemType();
            switch (itemType) {
                case 1:
                    showAddress(helper, item);
                    break;
                case 2:
                    showGoodsInfo(helper, item);
                    break;
                default:
                    break;

            }
        }

        /**
         * Each item type maps to its own row layout; type 3 has a layout but no binding in
         * convert.
         */
        private void init() {
            addItemType(1, R.layout.pop_order_sure_goods_item_ad_layout);
            addItemType(2, R.layout.pop_order_sure_goods_item_layout);
            addItemType(3, R.layout.pop_order_sure_xh_item_layout);

        }

        /**
         * Shows "name   phone" (the phone only when a name exists), the default tag when TAG is
         * true, up to two label tags, and the full address.
         */
        private void showAddress(BaseViewHolder helper, MultipleItemEntity item) {
            if (EmptyUtils.isEmpty(item)) {
                return;
            }
            AppCompatTextView tvName = helper.getView(R.id.tvAddress_head);
            AppCompatTextView tvAddress = helper.getView(R.id.tvAddress);
            AppCompatTextView tvDefaultTag = helper.getView(R.id.item_address_tag_default);
            AppCompatTextView tvFlbTag = helper.getView(R.id.item_address_tag_blue);
            AppCompatTextView tvFlgTag = helper.getView(R.id.item_address_tag_green);
            String cusName = item.getField(CommonOb.AddressListFields.NAME);
            String cusPhone = item.getField(CommonOb.AddressListFields.PHONE);
            StringBuffer userInfoBuffer = new StringBuffer();
            if (EmptyUtils.isNotEmpty(cusName)) {
                userInfoBuffer.append(cusName);
                if (EmptyUtils.isNotEmpty(cusPhone)) {
                    userInfoBuffer.append("   ");
                    userInfoBuffer.append(cusPhone);
                }
            }
            tvName.setText(userInfoBuffer.toString());
            boolean isDefaultTag = item.getField(CommonOb.CommonFields.TAG);
            Object address_ext1 = item.getField(CommonOb.ExtendFields.EXTEND_1);
            Object address_ext2 = item.getField(CommonOb.ExtendFields.EXTEND_2);
            // Each label tag's left margin depends on what comes before it: 4pt after a visible
            // tag, and 10pt when it is the first tag on the line.
            ConstraintLayout.LayoutParams flbMaps = (ConstraintLayout.LayoutParams) tvFlbTag.getLayoutParams();
            ConstraintLayout.LayoutParams flgMaps = (ConstraintLayout.LayoutParams) tvFlgTag.getLayoutParams();
            if (isDefaultTag) {
                //默认是显示的
                tvDefaultTag.setVisibility(View.VISIBLE);
                if (EmptyUtils.isNotEmpty(address_ext1)) {
                    tvFlbTag.setText((String) address_ext1);
                    flbMaps.leftMargin = AutoSizeUtils.pt2px(mContext, 4);
                    tvFlbTag.setLayoutParams(flbMaps);
                    tvFlbTag.setVisibility(View.VISIBLE);
                } else {
                    tvFlbTag.setVisibility(View.GONE);
                }
                if (EmptyUtils.isNotEmpty(address_ext2)) {
                    tvFlgTag.setText((String) address_ext2);
                    flgMaps.leftMargin = AutoSizeUtils.pt2px(mContext, 4);
                    tvFlgTag.setLayoutParams(flgMaps);
                    tvFlgTag.setVisibility(View.VISIBLE);
                } else {
                    tvFlgTag.setVisibility(View.GONE);
                }
            } else {
                //默认不显示
                tvDefaultTag.setVisibility(View.GONE);
                if (EmptyUtils.isNotEmpty(address_ext1)) {
                    tvFlbTag.setText((String) address_ext1);
                    tvFlbTag.setVisibility(View.VISIBLE);
                    flbMaps.leftMargin = AutoSizeUtils.pt2px(mContext, 10);
                    tvFlbTag.setLayoutParams(flbMaps);
                    if (EmptyUtils.isNotEmpty(address_ext2)) {
                        tvFlgTag.setText((String) address_ext2);
                        flgMaps.leftMargin = AutoSizeUtils.pt2px(mContext, 4);
                        tvFlgTag.setLayoutParams(flgMaps);
                        tvFlgTag.setVisibility(View.VISIBLE);
                    } else {
                        tvFlgTag.setVisibility(View.GONE);
                    }
                } else {
                    if (EmptyUtils.isNotEmpty(address_ext2)) {
                        tvFlgTag.setText((String) address_ext2);
                        tvFlgTag.setVisibility(View.VISIBLE);
                        flgMaps.leftMargin = AutoSizeUtils.pt2px(mContext, 10);
                        tvFlgTag.setLayoutParams(flgMaps);
                    } else {
                        tvFlgTag.setVisibility(View.GONE);
                    }
                    tvFlbTag.setVisibility(View.GONE);
                }
            }
            // The address text is set only when it is non-empty.
            String sAddress = item.getField(CommonOb.AddressListFields.FULL_ADDRESS);
            if (EmptyUtils.isNotEmpty(sAddress)) {
                tvAddress.setText(sAddress);
            }
        }

        /**
         * Binds a goods row: title, description, quantity, price, image, and the tick mark from
         * STATUS. It also binds the quantity editor and its plus and minus buttons, all clamped to
         * the row's limits.
         */
        private void showGoodsInfo(BaseViewHolder helper, MultipleItemEntity item) {
            if (EmptyUtils.isEmpty(item)) {
                return;
            }
            AppCompatTextView goodTitle = helper.getView(R.id.tv_item_shop_cart_title);
            AppCompatTextView goodNumber = helper.getView(R.id.tv_item_shop_cart_number);
            AppCompatTextView goodDesc = helper.getView(R.id.tv_item_shop_cart_desc);
            AppCompatTextView goodPrice = helper.getView(R.id.tv_item_shop_cart_price);
            AppCompatImageView goodImage = helper.getView(R.id.image_item_shop_cart);
            AppCompatImageView mark_select = helper.getView(R.id.tv_item_shop_card_cg);
            AppCompatEditText tvCountEdit = helper.getView(R.id.tv_item_shop_cart_count);
            String itemTitle = item.getField(CommonOb.MultipleFields.TITLE);
            String itemDesc = item.getField(CommonOb.MultipleFields.TEXT);
            int item_number = item.getField("number");
            double item_price = item.getField("price");
            String item_image_url = item.getField(CommonOb.MultipleFields.IMAGE_URL);
            Object item_tag = item.getField(CommonOb.ExtendFields.EXTEND_9);
            // Full-width characters in the title are converted to half-width before display.
            itemTitle = ToDBC(itemTitle);
            ViewConfig.rootInPlatFormTypeWithImage(mContext, item_tag, itemTitle, goodTitle);
            goodDesc.setText(itemDesc);
            goodNumber.setText("数量:x" + item_number);
            // The price text is "¥ " followed by the value formatted by PayUtil.formatDotTwoPoint.
            goodPrice.setText("¥ " + PayUtil.formatDotTwoPoint(item_price));
            TonnyUtil.tonnyShopCartMoneyStyle(mContext, goodPrice);
            ImageShowUtils.load(mContext, goodImage, item_image_url, ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext, 4)));
            int select_type = item.getField(CommonOb.MultipleFields.STATUS);
            if (select_type == 0) {
                mark_select.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ios_pop_mul_ad_no_sure));
            } else {
                mark_select.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ios_pop_mul_ad_sure));
            }
            tvCountEdit.setText(item.getField(CommonOb.ShopCartItemFields.CHOOSE_NUMBER) + "");
            // The EditText's tag records the position it was bound for. The delayed updates
            // compare it with the holder's current position before writing, so a view rebound to
            // another row is not overwritten.
            tvCountEdit.setTag(helper.getLayoutPosition());
            // Registers layoutIcon so its taps reach the child-click listener set in
            // initClickListener.
            helper.addOnClickListener(R.id.layoutIcon);

            int number = item.getField("number");
            // A one-element array, so the watcher and the click listeners (inner classes) can
            // share and change the current quantity.
            final int[] mCurrentCount = {((Integer) item.getField(CommonOb.ShopCartItemFields.CHOOSE_NUMBER)).intValue()};
            int zuNumber = (int) item.getField(CommonOb.ShopCartItemFields.ZU_NUM);
            // Maps each limit value to its message. When two limits are equal the later put wins,
            // so the out-of-range message for number replaces a purchase-limit message with the
            // same value.
            Map<Integer, String> tipsMap = new HashMap<>();
            int single_max = (int) item.getField(CommonOb.ShopCartItemFields.SINGLE_MAX);
            int single_min = (int) item.getField(CommonOb.ShopCartItemFields.SINGLE_MIN);
            int limit_max = (int) item.getField(CommonOb.ShopCartItemFields.LIMIT_MAX);
            int day_max = (int) item.getField(CommonOb.ShopCartItemFields.DAY_MAX);
            tipsMap.put(single_max, "已到达限购数量了～");
            tipsMap.put(limit_max, "已到达限购数量了～");
            tipsMap.put(day_max, "已到达限购数量了～");
            tipsMap.put(number, "数量超出范围了～");
            // The effective maximum is the smallest non-zero value among single_max, limit_max,
            // day_max and number; if all are zero there is no cap. For example, single_max 5,
            // limit_max 0, day_max 8 and number 3 give resultMax 3, whose message is the
            // out-of-range one.
            List<Integer> sortList = new ArrayList<>();
            if (single_max != 0) {
                sortList.add(single_max);
            }
            if (limit_max != 0) {
                sortList.add(limit_max);
            }
            if (day_max != 0) {
                sortList.add(day_max);
            }
            if (number != 0) {
                sortList.add(number);
            }
            if (sortList.size() == 0) {
                sortList.add(Integer.MAX_VALUE);
            }
            final int resultMax = (int) Collections.min(sortList);
            // Stores this row's tips under its layout position.
            allTipsMap.put(helper.getLayoutPosition(), tipsMap);

            TextWatcher textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Empty text is ignored, so clearing the field does not reset the quantity.
                    final String text = s.toString();
                    if (EmptyUtils.isEmpty(text)) {
                        return;
                    }
                    // The check runs 300 ms later on a new Handler for the current looper. Text
                    // that is not a number makes Integer.valueOf throw, and the catch only prints
                    // the stack trace.
                    new Handler().postDelayed(() -> {
                        try {
                            // Only a value that differs from the last known count is processed.
                            // When the runnable's own setText re-enters this watcher, this
                            // comparison ends the loop once the text and the count match.
                            if (mCurrentCount[0] != Integer.valueOf(text)) {
                                mCurrentCount[0] = Integer.valueOf(text);
                                int finalCount = Integer.valueOf(text);
                                // Above the cap, the tip for resultMax is shown and the count
                                // drops to the largest multiple of zuNumber not above it. For
                                // example, typing 11 with a cap of 10 and a step of 3 gives 9.
                                if (finalCount > resultMax) {
                                    String tips = tipsMap.get(resultMax);
                                    if (EmptyUtils.isNotEmpty(tips)) {
                                        ToastUtils.show(tips);
                                    }
                                    finalCount = fixNumberWithMax(finalCount, zuNumber, resultMax);
                                }
                                // Below the minimum from getMinNumber, the count is raised to it
                                // with a toast. The minimum wins over the cap: with a minimum of 9
                                // and a cap of 8 the result is 9, followed by the out-of-range
                                // toast.
                                int miner = getMinNumber(single_min, zuNumber);
                                if (finalCount < miner) {
                                    finalCount = miner;
                                    ToastUtils.show("数量不能再减少了~");
                                }
                                if(finalCount == miner){
                                    if(finalCount > resultMax){
                                        ToastUtils.show("数量超出范围了～");
                                    }
                                }

                                if (tvCountEdit != null) {
                                    int tag = (int) tvCountEdit.getTag();
                                    if (tag == helper.getLayoutPosition()) {
                                        tvCountEdit.setText(String.valueOf(finalCount));
                                        item.setField(CommonOb.ShopCartItemFields.CHOOSE_NUMBER, finalCount);
                                        notifyItemChanged(tag);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }, 300);

                    // Restarts the 1000 ms timer for message 3, so the title total is recomputed
                    // once typing stops.
                    if (mHandler.hasMessages(3)) {
                        mHandler.removeMessages(3);
                    }
                    mHandler.sendEmptyMessageDelayed(3, 1000);
                }

            };

            // Replaces this EditText's previous watcher, if any, so a recycled view never runs a
            // watcher tied to another row's data.
            TextWatcher oldWatcher = countWatchers.put(tvCountEdit, textWatcher);
            if (oldWatcher != null) {
                tvCountEdit.removeTextChangedListener(oldWatcher);
            }
            // The watcher is attached only while the field has focus, so text set while the field
            // is unfocused does not trigger it.
            if (tvCountEdit.hasFocus()) {
                tvCountEdit.addTextChangedListener(textWatcher);
            }

            // Gaining focus attaches the watcher and losing it detaches it; then the keyboard
            // adaption mode is applied to the field.
            tvCountEdit.setOnFocusChangeListener((v, b) -> {
                if (b) {
                    tvCountEdit.addTextChangedListener(textWatcher);
                } else {
                    tvCountEdit.removeTextChangedListener(textWatcher);
                }
                setKeyboardAdaptionMode(v, 589824);
            });

            AppCompatTextView tvMinus = helper.getView(R.id.icon_item_minus);
            AppCompatTextView tvPlus = helper.getView(R.id.icon_item_plus);

            tvMinus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a step above 1, the count drops by one step and never goes below one
                    // step. With a step of 3, 6 becomes 3, and 3 would become 0, so it stays 3
                    // with a toast.
                    if (zuNumber > 1) {
                        mCurrentCount[0] = mCurrentCount[0] - zuNumber;
                        if (mCurrentCount[0] <= 0 || mCurrentCount[0] < zuNumber) {
                            mCurrentCount[0] = zuNumber;
                            ToastUtils.show("数量不能再减少了~");
                        }
                    } else {
                        mCurrentCount[0] = mCurrentCount[0] - 1;
                    }
                    // With a step of 1, going down to 0 is refused with a toast and nothing is
                    // written.
                    if (mCurrentCount[0] <= 0) {
                        ToastUtils.show("数量不能再减少了~");
                        return;
                    }
                    yzNumberLayout(mCurrentCount[0], resultMax, tipsMap, single_min, zuNumber, tvCountEdit, helper, item);
                }
            });
            tvPlus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Adds one step, or 1. Any overshoot is clamped in yzNumberLayout, and the
                    // rebind from notifyItemChanged rebuilds mCurrentCount from the clamped
                    // CHOOSE_NUMBER.
                    if (zuNumber > 1) {
                        mCurrentCount[0] = mCurrentCount[0] + zuNumber;
                    } else {
                        mCurrentCount[0] = mCurrentCount[0] + 1;
                    }
                    yzNumberLayout(mCurrentCount[0], resultMax, tipsMap, single_min, zuNumber, tvCountEdit, helper, item);
                }
            });
        }

        /**
         * Shared clamp for the plus and minus buttons. It uses the same cap and minimum rules as
         * the watcher, without its "cannot decrease" toast. It writes the result into the field
         * with the cursor at the end and into CHOOSE_NUMBER, then restarts the message 3 timer at
         * 500 ms.
         */
        private void yzNumberLayout(int currentNumber, int resultMax, Map<Integer, String> tipsMap, int single_min, int zuNumber, AppCompatEditText tvCountEdit, BaseViewHolder helper, MultipleItemEntity item) {
            int finalNumber = currentNumber;
            if (finalNumber > resultMax) {
                String tips = tipsMap.get(resultMax);
                if (EmptyUtils.isNotEmpty(tips)) {
                    ToastUtils.show(tips);
                }
                finalNumber = fixNumberWithMax(finalNumber, zuNumber, resultMax);
            }

            int minNumber = getMinNumber(single_min, zuNumber);
            if (finalNumber < minNumber) {
                finalNumber = minNumber;
            }


            if(finalNumber == minNumber){
                if(finalNumber > resultMax){
                    ToastUtils.show("数量超出范围了～");
                }
            }

            if (tvCountEdit != null) {
                int tag = (int) tvCountEdit.getTag();
                // Writes only if the EditText is still bound to this holder's position.
                if (tag == helper.getLayoutPosition()) {
                    tvCountEdit.setText(String.valueOf(finalNumber));
                    tvCountEdit.setSelection((String.valueOf(finalNumber)).length());
                    item.setField(CommonOb.ShopCartItemFields.CHOOSE_NUMBER, finalNumber);
                    notifyItemChanged(tag);
                }
            }
            if (mHandler.hasMessages(3)) {
                mHandler.removeMessages(3);
            }
            mHandler.sendEmptyMessageDelayed(3, 500);
        }

        /**
         * 找到一个整数，它是znumber的倍数且小于或等于max，且尽可能接近max。
         *
         * @param number  当前数量
         * @param znumber 要找到的因子
         * @param minMax  最大值
         * @return 满足条件的最大因子
         */
        private int fixNumberWithMax(int number, int znumber, int minMax) {
            int result = 0;

            // 如果number大于max，则应该从max开始向下寻找
            if (number > minMax) {
                // Largest multiple of znumber not above minMax: minMax 10 with znumber 3 gives 9,
                // and minMax 2 with znumber 3 gives 0, which becomes 1. znumber serves as a
                // modulus and must be non-zero.
                result = minMax - (minMax % znumber);
                if (result <= 0) {
                    return 1;
                }
            } else {
                // 否则，从number开始向下寻找
                result = number - (number % znumber);
                if (result <= 0) {
                    if (znumber > 1) {
                        return znumber;
                    } else {
                        return 1;
                    }
                }
            }

            return result; // 返回满足条件的最大因子
        }

        /**
         * Smallest multiple of zuNumber that is at least sing_min, or zuNumber itself when
         * sing_min does not exceed it. For example, sing_min 7 with zuNumber 3 gives 3 steps, so
         * 9, and sing_min 2 with zuNumber 3 gives 3.
         */
        private int getMinNumber(int sing_min, int zuNumber) {

            if (sing_min > zuNumber) {
                // Divides as doubles before ceil, so a remainder rounds up instead of being
                // truncated.
                int number = (int) Math.ceil(Double.valueOf(sing_min) / Double.valueOf(zuNumber));
                int minNumber = zuNumber * number;
                return minNumber;
            } else {
                return zuNumber;
            }
        }

        /**
         * Converts full-width text to half-width. The ideographic space U+3000 becomes an ASCII
         * space, and U+FF01 to U+FF5E are shifted down by 65248 (0xFEE0) onto ASCII 0x21 to 0x7E,
         * so U+FF21 becomes 'A'. input must be non-null.
         */
        public String ToDBC(String input) {
            char[] array = input.toCharArray();
            for (int i = 0; i < array.length; i++) {
                if (array[i] == '\u3000') {
                    array[i] = ' ';
                } else if (array[i] > '\uff00' && array[i] < '\uff5f') {
                    array[i] = (char) (array[i] - 65248);
                }
            }
            String returnString = new String(array);
            return returnString;
        }
    }

    /**
     * Merges entries with the same GoodFields.ID in place: the first occurrence gets the sum of
     * their "number" fields and the later ones are removed, so [A:2, B:1, A:3] becomes [A:5, B:1].
     * The passed list and its first entities are changed, the same list is returned, and every
     * entity needs a non-null id.
     */
    public List<MultipleItemEntity> mergeDuplicates(List<MultipleItemEntity> orders) {
        for (int i = 0; i < orders.size(); i++) {
            MultipleItemEntity currentOrder = orders.get(i);
            String goodsId = currentOrder.getField(CommonOb.GoodFields.ID);
            for (int j = i + 1; j < orders.size(); j++) {
                MultipleItemEntity nextOrder = orders.get(j);
                if (goodsId.equals(nextOrder.getField(CommonOb.GoodFields.ID))) {
                    // 合并相同的商品
                    int currentQuantity = currentOrder.getField("number");
                    int nextQuantity = nextOrder.getField("number");
                    currentOrder.setField("number", (currentQuantity + nextQuantity));
                    orders.remove(j);
                    // Stepping j back after a removal re-examines the element that shifted into
                    // slot j.
                    j--; // 由于删除了一个元素，需要调整索引
                }
            }
        }

        return orders;
    }

    /**
     * Receives the picked address header and the ticked goods copies carrying the quantities to
     * move. It subtracts those quantities from the source rows, then adds the goods under the
     * picked address, as a new group at the end or merged into its existing group. It then drops
     * goods rows that reach 0 and groups left empty, rebuilds addressList and clears all ticks.
     */
    @Override
    public void getAddressItem(MultipleItemEntity item, List<MultipleItemEntity> allChooseList, int last_id) {
        if (EmptyUtils.isNotEmpty(item)) {
            int address_id = item.getField(CommonOb.MultipleFields.ID);
            if (address_id != 0) {
                // Refreshes an existing header with the same id, passing the picked entity as
                // payload.
                if (itemGoodsAdapter != null) {
                    List<MultipleItemEntity> data = itemGoodsAdapter.getData();
                    int size = data == null ? 0 : data.size();
                    int i = 0;
                    for (i = 0; i < size; i++) {
                        MultipleItemEntity entity = data.get(i);
                        int itemType = entity.getItemType();
                        if (itemType == 1) {
                            int id = entity.getField(CommonOb.MultipleFields.ID);
                            if (id == address_id) {
                                itemGoodsAdapter.notifyItemChanged(i, item);
                                break;
                            }
                        }
                    }
                }
            }
            // Setting rightToRight to -1, ConstraintLayout's unset value, releases the address
            // button's right constraint and margin, and the commit button becomes visible.
            ConstraintLayout.LayoutParams maps = (ConstraintLayout.LayoutParams) popMulAd.getLayoutParams();
            maps.rightToRight = -1;
            maps.rightMargin = 0;
            popMulAd.setLayoutParams(maps);
            popCommit.setVisibility(View.VISIBLE);
            isEditeAd = false;
            // An id of 0 stops here: the buttons are updated, but no rows move and the title and
            // ticks stay as they were.
            if (address_id == 0) {
                return;
            }
            this.last_id = address_id;
            // Adds the picked address to addressList unless an entry with the same id is already
            // there.
            boolean isHave = false;
            for (MultipleItemEntity listItem : addressList) {
                int cId = listItem.getField(CommonOb.MultipleFields.ID);
                if (cId == address_id) {
                    isHave = true;
                }
            }
            if (!isHave) {
                addressList.add(item);
            }

            if (itemGoodsAdapter != null) {
                List<MultipleItemEntity> data = itemGoodsAdapter.getData();
                int total_size = data.size();
                if (allChooseList != null) {
                    // For each copy with a valid POSITION, subtracts its number from the source
                    // row at that position while the source still has a positive number. A source
                    // of 5 and a copy of 2 leaves 3; a copy of 5 leaves 0, and that row is removed
                    // further down.
                    for (MultipleItemEntity or_entity : allChooseList) {
                        int position = (int) or_entity.getField(CommonOb.MultipleFields.POSITION);
                        if (position != -1) {
                            if (total_size > position) {
                                MultipleItemEntity op_entity = data.get(position);
                                if (EmptyUtils.isNotEmpty(op_entity)) {
                                    int op_number = op_entity.getField("number");
                                    int or_number = or_entity.getField("number");
                                    if (op_number > 0) {
                                        op_number -= or_number;
                                        op_entity.setField("number", op_number);
                                        itemGoodsAdapter.setData(position, op_entity);
                                    }
                                }
                            }
                        }
                    }
                    // Looks for an existing header for the picked address.
                    int have_index = -1;
                    for (int i = 0; i < data.size(); i++) {
                        MultipleItemEntity entity = data.get(i);
                        int itemType = entity.getItemType();
                        if (itemType == 1) {
                            int c_address_id = entity.getField(CommonOb.MultipleFields.ID);
                            if (c_address_id == address_id) {
                                Log.i("ljt", "--------名字----" + entity.getField(CommonOb.AddressListFields.PROVINCE));
                                have_index = i;
                                break;
                            }
                        }
                    }
                    // No group yet, so the header, the merged goods and a closing row are appended
                    // at the end of the list.
                    if (have_index == -1) {
                        //新增一个地址
                        itemGoodsAdapter.addData(item);
                        List<MultipleItemEntity> mergeList = mergeDuplicates(allChooseList);
                        itemGoodsAdapter.addData(mergeList);
                        itemGoodsAdapter.addData(MultipleItemEntity.builder().setField(CommonOb.MultipleFields.ITEM_TYPE, 3).build());
                    } else {
                        List<MultipleItemEntity> mergeList = mergeDuplicates(allChooseList);
                        int point_index = -1;
                        List<MultipleItemEntity> mulPointList = new ArrayList<>();
                        // Collects the goods of the existing group, from its header up to its
                        // closing row, and remembers the closing row's index.
                        for (int chooseIndex = have_index; chooseIndex < data.size(); chooseIndex++) {
                            MultipleItemEntity choose_entity = data.get(chooseIndex);
                            int itemType = choose_entity.getItemType();
                            if (itemType == 3) {
                                point_index = chooseIndex;
                                break;
                            } else if (itemType == 2) {
                                mulPointList.add(choose_entity);
                            }
                        }
                        List<MultipleItemEntity> matchesList = new ArrayList<>();
                        List<MultipleItemEntity> repeatList = new ArrayList<>();
                        List<MultipleItemEntity> canAddList = new ArrayList<>();
                        int op_index = -1;
                        // Matching runs only when a closing row was found after the header.
                        if (point_index != -1) {
                            if(point_index > have_index){
                                if (mulPointList.size() > 0) {
                                    // Goods already in the group absorb the moved quantity for the
                                    // same goods id. Their index is have_index + 1 + chooseIndex
                                    // because the group's goods follow the header contiguously.
                                    for (int chooseIndex = 0; chooseIndex < mulPointList.size(); chooseIndex++) {
                                        MultipleItemEntity or_entity = mulPointList.get(chooseIndex);
                                        String or_address_id = or_entity.getField(CommonOb.GoodFields.ID);
                                        boolean hasSameAddress = false;
                                        for (MultipleItemEntity item_entity : mergeList) {
                                            String dB_id = item_entity.getField(CommonOb.GoodFields.ID);
                                            if (or_address_id.equals(dB_id)) {
                                                //存在
                                                int number = item_entity.getField("number");
                                                or_entity.setField("number", ((int) or_entity.getField("number") + number));
                                                op_index = have_index + 1 + chooseIndex;
                                                itemGoodsAdapter.setData(op_index, or_entity);
                                                repeatList.add(item_entity);
                                                matchesList.add(or_entity);
                                                hasSameAddress = true;
                                                break;
                                            }
                                        }
                                        if (!hasSameAddress) {
                                            canAddList.add(or_entity);
                                        }
                                    }
                                }
                            }
                        }
                        // Matched goods are removed from the merged list, so only goods new to the
                        // group get inserted.
                        if (repeatList.size() > 0) {
                            for (int i = mergeList.size() - 1; i >= 0; i--) {
                                for (MultipleItemEntity item_entity : repeatList) {
                                    mergeList.remove(item_entity);
                                }
                            }
                        }
                        // New goods go just before the closing row when nothing matched, and
                        // otherwise right after the last row that absorbed a quantity.
                        if (mergeList != null && mergeList.size() > 0) {
                            if (op_index == -1) {
                                itemGoodsAdapter.addData(point_index, mergeList);
                            } else {
                                itemGoodsAdapter.addData(op_index + 1, mergeList);
                            }
                        }
                    }
                }
                // Drops goods rows whose quantity reached 0, walking backwards so removals do not
                // shift indices not yet visited.
                for (int i = data.size() - 1; i >= 0; i--) {
                    if (data.get(i).getItemType() == 2
                            && (int) data.get(i).getField("number") == 0) {
                        data.remove(i);
                    }
                }

                // A closing row directly after its header marks an empty group, and both indices
                // are recorded. For example, [H1, closing, H2, goods, closing] records 1 and 0 and
                // becomes [H2, goods, closing].
                List<Integer> removeIndex = new ArrayList<>();
                List<MultipleItemEntity> point_title_list = new ArrayList<>();
                int last_address_num = 0;
                for (int i = 0; i < data.size(); i++) {
                    int itemType = data.get(i).getItemType();
                    if (itemType == 1) {
                        last_address_num = i;
                        continue;
                    }
                    if (itemType == 3) {
                        if (i - last_address_num == 1) {
                            removeIndex.add(i);
                            removeIndex.add(i - 1);
                        }
                    }
                }
                List<MultipleItemEntity> addList = new ArrayList<>();
                if (removeIndex.size() > 0) {
                    // Removes the recorded indices from the end backwards, so each recorded index
                    // still points at its row.
                    for (int i = data.size() - 1; i >= 0; i--) {
                        for (int index_remove = 0; index_remove < removeIndex.size(); index_remove++) {
                            if (removeIndex.get(index_remove) == i) {
                                data.remove(i);
                            }
                        }
                    }
                }

                // addressList becomes exactly the headers left in the list.
                for (MultipleItemEntity itemEntity : data) {
                    if (itemEntity.getItemType() == 1) {
                        addList.add(itemEntity);
                    }
                }
                addressList = addList;
                // Every goods row is unticked, gets a chosen quantity of one step (ZU_NUM, or 1
                // when ZU_NUM is 1 or less) and POSITION -1. The list is then installed as new
                // data for a full redraw, since the removals above changed the adapter's list
                // without notifying it.
                for (MultipleItemEntity upEntity : data) {
                    if (upEntity.getItemType() == 2) {
                        upEntity.setField(CommonOb.MultipleFields.STATUS, 0);
                        upEntity.setField(CommonOb.ShopCartItemFields.CHOOSE_NUMBER, (int) upEntity.getField(CommonOb.ShopCartItemFields.ZU_NUM) <= 1 ? 1 : (int) upEntity.getField(CommonOb.ShopCartItemFields.ZU_NUM));
                        upEntity.setField(CommonOb.MultipleFields.POSITION, -1);
                    }
                    point_title_list.add(upEntity);
                }
                itemGoodsAdapter.setNewData(point_title_list);
            }

            // With every tick cleared, choose_number returns to 0 and the address button gets its
            // unselected colors; isEditeAd was already cleared above.
            choose_number = 0;
            showTitleUi();
            popMulAd.getShapeDrawableBuilder().setSolidColor(Color.parseColor("#E5E5E5")).buildBackgroundDrawable();
            popMulAd.setTextColor(ContextCompat.getColor(context, R.color.ec_color_text_b8babf));
        }
    }


    /**
     * Payload of the commit event: the flat row list, the address headers and the last chosen
     * address id, matching the parameters of the second constructor.
     */
    public class ConfigShow {
        public List<MultipleItemEntity> list;
        public List<MultipleItemEntity> addressList;
        public int last_id;

        public ConfigShow(List<MultipleItemEntity> list, List<MultipleItemEntity> addressList, int last_id) {
            this.list = list;
            this.addressList = addressList;
            this.last_id = last_id;
        }
    }

}
