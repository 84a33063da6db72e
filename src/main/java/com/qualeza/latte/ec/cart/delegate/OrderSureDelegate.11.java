package com.qualeza.latte.ec.cart.delegate;

import android.graphics.Rect;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.database.DataBaseUtil;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.cart.adapter.OrderSureAdapter;
import com.qualeza.latte.ec.cart.view.CrossBorderPopWindow;
import com.qualeza.latte.ec.cart.view.ExchangeReturnPopWindow;
import com.qualeza.latte.ec.cart.view.ReconfirmSurePopWindow;
import com.qualeza.latte.ec.cart.view.ReconfirmSurePopWindowV;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.entiy.CommonOb.CommonFields;
import com.qualeza.latte.ui.entiy.CommonOb.ExtendFields;
import com.qualeza.latte.ui.entiy.CommonOb.GoodFields;
import com.qualeza.latte.ui.entiy.CommonOb.MultipleFields;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.PayUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import org.json.JSONException;
import org.json.JSONObject;

import razerdp.basepopup.BasePopupWindow;

import retrofit2.Call;

public class OrderSureDelegate extends BaseEcActivity
        implements OrderSureAdapter.OnInsuranceListener,
        OrderSureAdapter.OnDiffDiscountListener, ReconfirmSurePopWindow.RealCommit,
        ReconfirmSurePopWindowV.RealCommit, OrderSureAdapter.OnExpandListener,
        CrossBorderPopWindow.ICommitCrossListener, OrderSureAdapter.OnSkuChangeListener,
        OrderSureAdapter.OnClickDeleteGifListener {

    @BindView(R2.id.tv_no_address)
    TextView mTvNoAddress = null;
    @BindView(R2.id.layout_address)
    View mLayoutAddress = null;
    @BindView(R2.id.tv_address_sure)
    AppCompatTextView mTvAddressSure;
    @BindView(R2.id.layout_address_sure)
    LinearLayout mLayoutAddressSure;
    @BindView(R2.id.scrollView)
    NestedScrollView nestedScrollView;
    @BindView(R2.id.tv_no_address_ly)
    LinearLayout mTvNoAddressLy;
    private double totalPrice = 0.00;
    private int type = 2;
    private int addressId = 0;
    private int updateSAddressId = 0;
    private int isInsurance;
    private OrderSureAdapter mAdapter = null;

    private boolean buy_insurance_1 = false;
    private boolean buy_insurance_2 = false;
    private String cross_border_id = "-1";
    private boolean isCheckAll = false;
    private List<String> isUserdList = new ArrayList<>();
    //购物车满足减免条件的优惠券
    private Queue<String> operationList;
    private int page = 1;
    private CrossBorderPopWindow crossPop = null;
    private List<MultipleItemEntity> dataList = new ArrayList<>();
    private boolean isOpenDialog = false;
    private int memberType = 1;
    private JSONObject statObject = new JSONObject();

    //直接购买时信息
    StringBuffer sb_info1;//商品信息1
    StringBuffer sb_info2;//商品信息2
    String first_goods = "";
    String second_goods = "";
    String sku_id_1 = "";
    String sku_id_2 = "";
    int number_1 = 0;
    int number_2 = 0;


    /*
     * 切换全部条目的选中状态
     * */

    private void selecNoChooseItemAll(boolean isCheck) {
        final List<MultipleItemEntity> data = mAdapter.getData();
        final int dataSize = (data == null ? 0 : data.size());
        // tag is 0 on the first call because isCheckAll starts false, so the first call selects
        // everything.
        int tag = isCheckAll ? 1 : 0;
        for (int pos = 0; pos < dataSize; ++pos) {
            final int type = data.get(pos).getItemType();
            switch (type) {
                case 998:
                    MultipleItemEntity itemEntity = mAdapter.getData().get(pos);
                    // Row types are told apart by getItemType(). Only 998, 997 and 999 rows are
                    // changed; every other row is left as it is.
                    itemEntity.setField(MultipleFields.STATUS, (tag ^ 1) == 1);
                    mAdapter.setData(pos, itemEntity);
                    break;
                case 997:
                    MultipleItemEntity insuranceEntity = mAdapter.getData().get(pos);
                    insuranceEntity.setField(MultipleFields.STATUS, (tag ^ 1) == 1);
                    // Both insurance flags and isInsurance follow the new state, so a later
                    // goToOpenGif writes the same insurance digit into both goods strings.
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
                    // Float.valueOf throws on a null or non-numeric EXTEND_3. Each 999 row must
                    // carry a numeric string in EXTEND_3 and EXTEND_4.
                    float cut_money = Float.valueOf(coupon_used_price);
                    MultipleItemEntity entity = mAdapter.getData().get(pos);
                    float real_money = 0.00f;

                    JSONArray dataArray = (JSONArray) entity.getField(CommonFields.ARRAY);
                    // tag 0 means the rows are being selected. When the row already holds a coupon
                    // id, its stored total is kept unchanged.
                    if (tag == 0) {//选中状态
                        if (EmptyUtils.isNotEmpty(coupon_id)) {
                            real_money = Float.valueOf(total_real_money_);
                        } else {//没有优惠券
                            if (EmptyUtils.isNotEmpty(operationList)) {//说明购物车拥有满足减免条件的优惠券 可适用
                                if (isStatus) {//之前是选过的  操作没有
                                    real_money = Float.valueOf(total_real_money_);
                                } else {
                                    // The coupon amount is added back only when the row was not
                                    // already selected, so selecting twice does not count it
                                    // twice. With cut 5.00 and total 100.00 the row becomes
                                    // 105.00.
                                    totalPrice += cut_money;
                                    real_money = cut_money + Float.valueOf(total_real_money_);
                                }
                                // Both branches leave the row with choice code 1 and no coupon id,
                                // whether or not spare coupons are waiting in operationList.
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
                        // While deselecting, a coupon id on the row moves from isUserdList into
                        // operationList. That makes it offerable again, and the row's coupon id is
                        // cleared.
                        if (EmptyUtils.isNotEmpty(coupon_id)) {
                            // The add just before the contains check makes sure the removal below
                            // always runs for a non-empty coupon_id.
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
                            // A row with no coupon id has its coupon amount subtracted from both
                            // the grand total and the row total. With cut 5.00 and total 105.00
                            // the row becomes 100.00.
                            totalPrice -= cut_money;
                            real_money = Float.valueOf(total_real_money_) - cut_money;

                        }
                        entity.setField(ExtendFields.EXTEND_14, 1);
                        entity.setField(MultipleFields.STATUS, false);
                    }
                    // The three totals are recomputed inside the loop for each 999 row, before the
                    // row's own EXTEND_4 is written. Each recompute therefore sees the rows
                    // updated so far.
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
        // Toggled once after all rows are done, so the next call reverses this one.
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
                // The coupon amount is added only to rows that were unselected. When status is
                // false, the amount is subtracted whatever the previous state was.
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
                // The row total is stored as a formatted string because EXTEND_4 is read back with
                // Float.valueOf.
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
                    // Returning here keeps rows from getting an empty protocol list.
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
                                // Every 999 row gets the same fixed subsidy text and the same list
                                // instance.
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
        // Each request is kept in mCalls.
        mCalls.add(call);

    }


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
                    // Queue.remove drops one matching element per call, and this call runs once
                    // for each matching candidate position.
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
                if (finalChooseCode != chooseCode) {//发生切换
                    // The change is applied after a 500 ms delay, once the popup has been
                    // dismissed. Choosing the same code does nothing.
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

    @Override
    public void commit() {
        ARouter.getInstance().build("/mine/mine/cross/border/add").navigation();
    }

    @Override
    public void delete(int position) {
        if (crossPop != null) {
            // position indexes the cross-border popup's list, not mAdapter.
            final MultipleItemEntity entity = (MultipleItemEntity) crossPop.mAdapter.getData().get(position);
            delete_CrossListItem((String) entity.getField(CommonFields.ID), position);
        }
    }

    @Override
    public void loadMore() {
        getCross_list();
    }

    @Override
    public void chooseItem(int position) {
        if (crossPop != null) {
            final MultipleItemEntity entity = (MultipleItemEntity) crossPop.mAdapter.getData().get(position);
            // The chosen id is stored before the rows are updated, and every 996 row receives the
            // same id, name and text.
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
     * True when any 996 row has the same ID as oldEntity. A 996 row with a null ID throws here.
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
        // Must run first, because it creates fresh StringBuffers. Appending without it would reuse
        // or miss the buffers.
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
     * Copies sku, count and insurance from each 999 row's first goods entry into the _1 and _2
     * fields. The buffers are recreated for every 999 row, so only the last one counts.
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
                    sb_info1 = new StringBuffer();
                    sb_info2 = new StringBuffer();
                    // EXTEND_16 is 0: both slots get the same goods and insurance. EXTEND_16 is 1:
                    // only slot 1 is filled. Any other value fills only slot 2.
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
                        // Unlike the 0 case, these branches do not check for an empty list and
                        // read element 0 directly.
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
     * isShow false opens a new popup. Paging is reset to 1 and the list is cleared before the
     * first fetch. true closes the existing one.
     */
    private void isOpenAndClose(boolean isShow) {
        if (!isShow) {
            crossPop = new CrossBorderPopWindow(mContext, dataList);
            crossPop.setListener(this);
            crossPop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Resetting here keeps isOpenDialog correct when the popup is closed by the
                    // user, not through this method.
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

    public void getUserInfoDb() {
        // Read from the local database and passed on only when the adapter exists.
        memberType = DataBaseUtil.getMemberType();
        if (mAdapter != null) {
            mAdapter.setMemberType(memberType);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            statObject.put("page", "order_conform");
            // Both times are in epoch seconds, and entered_at is rewritten on every resume.
            statObject.put("entered_at", System.currentTimeMillis() / 1000L);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            // onStop records the leave time in the same object, so a stay is left_at minus
            // entered_at in seconds.
            statObject.put("left_at", System.currentTimeMillis() / 1000L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    class ScollViewListener implements NestedScrollView.OnScrollChangeListener {

        @Override
        public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            Rect rect = new Rect();
            nestedScrollView.getHitRect(rect);
            if (mLayoutAddress != null) {
                if (!mLayoutAddress.getLocalVisibleRect(rect) && !mTvNoAddressLy.getLocalVisibleRect(rect)) {
                    if (mLayoutAddressSure.getVisibility() == View.GONE) {
                        // With no address chosen, the bar reuses the prompt text of the no-address
                        // view.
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
