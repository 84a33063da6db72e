/*
 * Binds the rows of an order-confirmation list, where each row is a MultipleItemEntity whose item
 * type picks a layout in init and a show method in convert. Each show method reads values from the
 * entity by CommonOb keys and casts them, so every row type needs its fields stored with the
 * expected Java types. The same key can mean different things for different types: EXTEND_1 is a
 * Double for the subsidy and coin rows, a Boolean for the tag and save rows, and a String for the
 * group card. Clicks reach the caller in two ways: through the listener interfaces set with the
 * setters, or as child clicks registered with addOnClickListener and delivered by the base
 * adapter. State shared across binds is the member type, the isOpenGif flag and the per-position
 * remark map, and these are read only when a row is bound.
 */
package com.qualeza.latte.ec.cart.adapter;

import android.graphics.Typeface;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.StyleSpan;
import android.util.SparseArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONArray;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.app.Latte;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.config.util.TonnyUtil;
import com.qualeza.latte.ec.widget.CustomSwitch;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.PayUtil;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.joanzapata.iconify.widget.IconTextView;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * Instances come only from create. Entities must carry one of the item types registered in init to
 * get a layout.
 */
public class OrderSureAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder> {

    private String protocolName = "服务协议";
    private String protocolContent = "内容";
    private String popContent = "弹窗内容";
    private OnSkuChangeListener listener;
    private OnInsuranceListener mInsuranceListener;
    private OnExpandListener onExpandListener;
    private OnDiffDiscountListener onDiffDiscountListener;
    /**
     * showGood_List compares this with ">1" and "==1", so a value of 2 or more counts as the first
     * case.
     */
    private int mMemberType = -1; //-1 未登录 0普通用户 1团长  2外包会员
    private String result_sum = "";
    /**
     * Read only in showGood_List while a row is bound, so changing it affects only rows bound
     * after the change.
     */
    private boolean isOpenGif = false;
    private OnClickDeleteGifListener onClickDeleteGifListener;
    /**
     * Remark text from the group card's edit field, keyed by the holder's layout position at the
     * time of typing. removeRemark deletes a single key, and the keys that follow it keep their
     * numbers.
     */
    private SparseArray<String> remarks = new SparseArray<>();
    private int statue;
    private Map<Object, Double> xjMap = new HashMap<>();
    private int mark_ad = -1;

    private OrderSureAdapter(List<MultipleItemEntity> data) {
        super(data);
        init();
    }

    /**
     * Static factory around the private constructor, which registers the layouts before the
     * adapter is used.
     */
    public static OrderSureAdapter create(List<MultipleItemEntity> data) {
        return new OrderSureAdapter(data);
    }

    /**
     * Pairs each item type id with its layout. Types 8 and 9991 have no branch in convert that
     * does work, so their rows only show the inflated layout.
     */
    private void init() {
        addItemType(1, R.layout.item_order_sure_good);
        addItemType(2, R.layout.item_text_text);
        addItemType(3, R.layout.item_text_text_icon);
        addItemType(4, R.layout.item_text_tag_text);
        addItemType(5, R.layout.item_text_text_switch);
        addItemType(8, R.layout.item_split);
        addItemType(9, R.layout.item_order_sure_remark);
        addItemType(999, R.layout.item_order_sure_good_v);
        addItemType(9991, R.layout.item_order_sure_good_line);
        addItemType(998, R.layout.item_order_sure_good_mark_v);
        addItemType(995, R.layout.item_order_sure_good_subsidy_v);
        addItemType(997, R.layout.item_order_sure_good_save_v);
        addItemType(996, R.layout.item_order_sure_good_cross_border_v);
        addItemType(994, R.layout.item_order_sure_credit);
        addItemType(1008611, R.layout.item_order_drug_info);
        addItemType(1008612, R.layout.item_order_double_11);
    }


    /**
     * Called once per bind and dispatches on the item type. Any type without a case falls to
     * default and its views are left as inflated or as the recycled holder last had them.
     */
    @Override
    protected void convert(MultipleViewHolder helper, MultipleItemEntity item) {

        switch (item.getItemType()) {

            case 1:
                //商品 title text

                showGood(helper, item);

                break;
            case 2:
                //title : text

                showTextText(helper, item);

                break;

            case 3:

                showTextTextIcon(helper, item);

                break;


            case 4:

                showTextTagText(helper, item);

                break;

            case 5:

                showTextTextSwitch(helper, item);

                break;

            case 9:

                showRemark(helper, item);

                break;

            case 999://确认订单 商品信息 选品

                showGood_List(helper, item);

                break;

            case 9991://确认订单 商品信息 idv+list 不需要在adapter中写逻辑处理

                break;

            case 998://确认订单 标签

                showGood_Mark(helper, item);

                break;

            case 995: //使用补贴

                showSubsidy(helper, item);

                break;

            case 997://年货节超级团长省钱开关

                showGood_Save(helper, item);

                break;

            case 996://确认订单 跨境商品

                showCross_Border(helper, item);

                break;
            case 994: //全品信用额度
                IconTextView iconViewCredit = helper.getView(R.id.iconExpand);
                // STATUS must hold a Boolean. Unboxing a missing value throws a
                // NullPointerException.
                boolean expandCredit = (boolean) item.getField(CommonOb.MultipleFields.STATUS);
                // Expanded uses the same icon and red colour as the other selectable rows in this
                // adapter, and collapsed uses the gray pair.
                if (expandCredit) {
                    iconViewCredit.setText("{icon-648}");
                    iconViewCredit.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114));
                } else {
                    iconViewCredit.setText("{icon-647}");
                    iconViewCredit.setTextColor(ContextCompat.getColor(Latte.getApplicationContext(), R.color.ec_gray_cdcdcd));
                }
                break;
            case 1008611: //药方界面
                showDrugInfoGoDetail(helper, item);
                break;

            case 1008612: //11.11
                showOtherDiffDiscount(helper, item);
                break;

            default:

                break;
        }

    }

    /**
     * Coin-deduction row. EXTEND_1 is the deduction amount and EXTEND_2 is the ratio; the coin
     * count shown is their quotient.
     */
    private void showOtherDiffDiscount(MultipleViewHolder helper, MultipleItemEntity item) {
        if(EmptyUtils.isEmpty(item)) {
            return;
        }
        AppCompatTextView info = helper.getView(R.id.tvInfo);
        double diffDiscount = (double) item.getField(CommonOb.ExtendFields.EXTEND_1);
        double proportionDouble = (double) item.getField(CommonOb.ExtendFields.EXTEND_2);
        StringBuffer stringBuffer = new StringBuffer();
        // The row is hidden when the quotient is exactly zero, for example a deduction of 0 with
        // any nonzero ratio. The text below is still filled in.
        if((diffDiscount / proportionDouble) == 0) {
            helper.itemView.setVisibility(View.GONE);
        } else {
            helper.itemView.setVisibility(View.VISIBLE);
        }
        // The coin count is rounded HALF_UP to two places and then truncated by intValue. Example:
        // deduction 1.0 and ratio 0.3 give 3.33, so 3 coins; deduction 5.0 and ratio 0.01 give
        // 500. The yuan part is the raw deduction passed to PayUtil.formatDotTwoPoint.
        StringBuffer append = stringBuffer.append("金币抵扣:").append((new BigDecimal(diffDiscount).divide(new BigDecimal(proportionDouble), 2, BigDecimal.ROUND_HALF_UP)).intValue()).append("金币").append("可抵扣").append(PayUtil.formatDotTwoPoint(diffDiscount)).append("元");
        info.setText(append.toString());

        IconTextView iconViewSubsidy = helper.getView(R.id.iconDiscount);
        boolean expandSubsidy = (boolean) item.getField(CommonOb.MultipleFields.STATUS);
        if (expandSubsidy) {
            iconViewSubsidy.setText("{icon-648}");
            iconViewSubsidy.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114));
        } else {
            iconViewSubsidy.setText("{icon-647}");
            iconViewSubsidy.setTextColor(ContextCompat.getColor(Latte.getApplicationContext(), R.color.ec_gray_cdcdcd));
        }

        // The expand/collapse tap is reported through the base adapter's child click listener, not
        // handled here.
        helper.addOnClickListener(R.id.lljb);
    }

    /**
     * Opens the prescription detail screen for this row when the whole item view is tapped.
     */
    private void showDrugInfoGoDetail(MultipleViewHolder helper, MultipleItemEntity item) {
        if(EmptyUtils.isEmpty(item)) {
            return;
        }
        // The id is captured when the row is bound. The click lambda is replaced on each bind, so
        // a recycled view navigates with the id of its current item.
        String id = (String) item.getField(CommonOb.CommonFields.ID);
        helper.itemView.setOnClickListener(v -> {
            // ARouter routes by path string and passes the id as the "id" extra.
            ARouter.getInstance()
                    .build("/activity/main/drug/prescription/detail")
                    .withString("id", id)
                    .navigation();
        });
    }

    /**
     * Subsidy row. PRICE holds the balance and EXTEND_1 the amount deductible on this order; both
     * must be Doubles.
     */
    private void showSubsidy(MultipleViewHolder helper, MultipleItemEntity item) {

        AppCompatTextView subsidyInfo = helper.getView(R.id.tvInfo);
        AppCompatTextView subsidyBalance = helper.getView(R.id.tvBalance);
        IconTextView iconViewSubsidy = helper.getView(R.id.iconViewSubsidy);

        double balance = (double) item.getField(CommonOb.MultipleFields.PRICE);
        double deduction_ = (double) item.getField(CommonOb.ExtendFields.EXTEND_1);
        // A negative deduction is clamped to 0, so the text never shows a negative amount.
        if (deduction_ < 0) deduction_ = 0;
        String deduction = PayUtil.formatToNumber(deduction_, 2);

        subsidyInfo.setText("本单可抵扣 ¥" + deduction);
        boolean expandSubsidy = (boolean) item.getField(CommonOb.MultipleFields.STATUS);
        if (expandSubsidy) {
            iconViewSubsidy.setText("{icon-648}");
            iconViewSubsidy.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114));
        } else {
            iconViewSubsidy.setText("{icon-647}");
            iconViewSubsidy.setTextColor(ContextCompat.getColor(Latte.getApplicationContext(), R.color.ec_gray_cdcdcd));
        }

        subsidyBalance.setText("津贴余额 ¥" + PayUtil.formatToNumber(balance, 2));

        // Only the icon tap is registered as a child click. The expand state itself comes from
        // STATUS, which the caller updates.
        helper.addOnClickListener(R.id.iconViewSubsidy);
    }

    /**
     * Returns the text of the first type-9 row only. A row with no view on screen gives the text
     * kept on its item, which showRemark keeps up with the typing.
     */
    public String getRemark() {
        // Any exception in the scan is swallowed and the method returns "", for example when a
        // field or view does not have the expected type.
        try {
            for (int i = 0, size = mData.size(); i < size; i++) {
                String s = "";
                MultipleItemEntity item = mData.get(i);

                if (item.getItemType() == 9) {
                    // getViewByPosition gives null for a row that has no view on screen, and the
                    // item's TEXT field is then used instead.
                    AppCompatEditText edt = (AppCompatEditText) getViewByPosition(i, R.id.edtRemark);
                    s = edt == null ? (String) item.getField(CommonOb.MultipleFields.TEXT) : edt.getText().toString();
                    return s;
                }

            }
        } catch (Exception e) {

        }
        // Reached when no type-9 row exists or when the scan threw.
        return "";
    }

    private void showRemark(MultipleViewHolder helper, MultipleItemEntity item) {
        AppCompatTextView title = helper.getView(R.id.tvTitle);
        AppCompatEditText edtRemark = helper.getView(R.id.edtRemark);
        String text = ((String) item.getField(CommonOb.MultipleFields.TEXT));
        // The typing is kept on the item, so a row scrolled off and bound again shows it and
        // getRemark still reads it; the watcher of the view's previous item goes first.
        if (edtRemark.getTag(R.id.edtRemark) instanceof TextWatcher) {
            edtRemark.removeTextChangedListener((TextWatcher) edtRemark.getTag(R.id.edtRemark));
        }
        // setText runs after the old watcher is removed and before the new one is added. Loading
        // the text therefore writes it into neither the previous item nor this one.
        edtRemark.setText(text);
        TextWatcher keep = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                item.setField(CommonOb.MultipleFields.TEXT, s.toString());
            }
        };
        edtRemark.addTextChangedListener(keep);
        // The watcher is stored on the view under the edtRemark id so the next bind can find it
        // and detach it. Without this, watchers would pile up and typing would write into every
        // item the view was bound to before.
        edtRemark.setTag(R.id.edtRemark, keep);
    }

    /**
     * 开关控件
     *
     * @param helper
     * @param item
     */
    private void showTextTextSwitch(final MultipleViewHolder helper, final MultipleItemEntity item) {
        AppCompatTextView title = helper.getView(R.id.tvTitle);
        AppCompatTextView info = helper.getView(R.id.tvInfo);
        SwitchCompat switchCompat = helper.getView(R.id.switchButton);

        String titleString = ((String) item.getField(CommonOb.MultipleFields.TITLE));
        // TEXT is a Double for this type, while the other text rows store a String under the same
        // key.
        double amount = (double) item.getField(CommonOb.MultipleFields.TEXT);
        title.setText(titleString + "(" + "¥" + amount + ")");

        // The listener is replaced on each bind. It reports only rows whose ID is "yfx", and the
        // position is read at click time with getAdapterPosition.
        switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                try {
                    String id = (String) item.getField(CommonOb.MultipleFields.ID);
                    if ("yfx".equals(id)) {
                        if (b) {
                            //选中
                            mInsuranceListener.onChecked(amount, helper.getAdapterPosition());

                        } else {
                            //非选中
                            mInsuranceListener.onUnChecked(amount, helper.getAdapterPosition());
                        }
                    }
                } catch (Exception exception) {
                    // Any failure in the callback is printed rather than thrown. This includes the
                    // NullPointerException raised when no insurance listener was set.
                    exception.printStackTrace();
                }
            }
        });
    }

    /**
     * 普通修饰  白色背景
     *
     * @param helper
     * @param item
     */
    private void showTextTagText(MultipleViewHolder helper, MultipleItemEntity item) {
        AppCompatTextView title = helper.getView(R.id.tvTitle);
        AppCompatTextView info = helper.getView(R.id.tvInfo);
        AppCompatTextView tag = helper.getView(R.id.tvTag);

        String titleString = ((String) item.getField(CommonOb.MultipleFields.TITLE));
        String infoString = ((String) item.getField(CommonOb.MultipleFields.TEXT));
        String tagString = ((String) item.getField(CommonOb.MultipleFields.TAG));

        title.setText(titleString);
        info.setText(infoString);
        tag.setText(tagString);
    }

    /**
     * text{icon}
     *
     * @param helper
     * @param item
     */
    private void showTextTextIcon(MultipleViewHolder helper, MultipleItemEntity item) {
        AppCompatTextView title = helper.getView(R.id.tvTitle);
        AppCompatTextView info = helper.getView(R.id.tvInfo);

        String titleString = ((String) item.getField(CommonOb.MultipleFields.TITLE));
        String infoString = ((String) item.getField(CommonOb.MultipleFields.TEXT));
        String id = ((String) item.getField(CommonOb.MultipleFields.ID));

        title.setText(titleString);
        info.setText(infoString);
    }

    /**
     * 文本 文本
     *
     * @param helper
     * @param item
     */
    private void showTextText(MultipleViewHolder helper, MultipleItemEntity item) {
        AppCompatTextView title = helper.getView(R.id.tvTitle);
        AppCompatTextView info = helper.getView(R.id.tvInfo);

        String titleString = ((String) item.getField(CommonOb.MultipleFields.TITLE));
        String infoString = ((String) item.getField(CommonOb.MultipleFields.TEXT));

        title.setText(titleString);

        info.setText(infoString);

    }

    /**
     * 商品父布局
     *
     * @param helper
     * @param item
     */
    private void showGood(MultipleViewHolder helper, MultipleItemEntity item) {
        AppCompatTextView title = helper.getView(R.id.tvTitle);
        AppCompatTextView number = helper.getView(R.id.tvNumber);
        AppCompatTextView info = helper.getView(R.id.tvIntro);
        AppCompatTextView price = helper.getView(R.id.tvPrice);
        AppCompatImageView image = helper.getView(R.id.ivImage);

        String titleString = ((String) item.getField(CommonOb.MultipleFields.TITLE));
        String infoString = ((String) item.getField(CommonOb.MultipleFields.TEXT));
        int numberString = ((int) item.getField("number"));
        double priceDouble = ((double) item.getField("price"));
        String imageUrl = ((String) item.getField(CommonOb.MultipleFields.IMAGE_URL));

        info.setText(infoString);
        // The quantity is shown as "x" plus the count, for example "x3".
        number.setText("x" + String.valueOf(numberString));
        title.setText(titleString);
        // The price is passed to PayUtil.formatToNumber with 2 as the digit count and prefixed
        // with "¥".
        price.setText("¥" + PayUtil.formatToNumber(priceDouble, 2));

        ImageShowUtils.load(mContext, image, imageUrl);

    }

    /**
     * 代收 代发
     *
     * @param helper
     * @param item
     */
    private void showGood_List(MultipleViewHolder helper, MultipleItemEntity item) {
        if (EmptyUtils.isEmpty(item)) {
            return;
        }

        IconTextView iconTextViewSelect = helper.getView(R.id.iconSelect);

        // Raw list handed as-is to the nested OrderItemAdapter. The item-count text is set only
        // when this list is non-null.
        List list = (List) item.getField(CommonOb.CommonFields.LIST);        //商品信息list
        String goodsName = ((String) item.getField(CommonOb.MultipleFields.NAME));
        RecyclerView recyclerView = helper.getView(R.id.order_list);
        ShapeConstraintLayout order_card = helper.getView(R.id.order_card);
        LinearLayoutCompat llyLw = helper.getView(R.id.order_lly_lw);
        ConstraintLayout orderNameDelete = helper.getView(R.id.order_name_delete);

        // EXTEND_16 must be an Integer. It is used both as the sort value for the nested adapter
        // and as the flag that shows the delete button, which appears for value 2 only.
        int isThreeGoods = (int) item.getField(CommonOb.ExtendFields.EXTEND_16);

        AppCompatTextView orderName = helper.getView(R.id.order_name);
        if (isOpenGif) {
            llyLw.setVisibility(View.VISIBLE);


            if (isThreeGoods == 2) {
                orderNameDelete.setVisibility(View.VISIBLE);
                // Tapping delete calls onDeleteGif only if a listener was set; otherwise the tap
                // does nothing.
                orderNameDelete.setOnClickListener(v -> {
                    if (onClickDeleteGifListener != null) {
                        onClickDeleteGifListener.onDeleteGif();
                    }
                });
            } else {
                orderNameDelete.setVisibility(View.GONE);
            }
            if (EmptyUtils.isNotEmpty(goodsName)) {
                StringBuffer stringBuffer = new StringBuffer().append("收货人  ").append(goodsName).append("  的宝贝");
                SpannableString spannableString = new SpannableString(stringBuffer.toString());
                // The bold span starts at index 4, the second space after the three-character
                // prefix, and ends before index name length + 5. For a name "AB" in "收货人  AB
                // 的宝贝", it covers indices 4 to 6: the space and both letters.
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), 4, goodsName.length() + 4 + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                orderName.setText(spannableString);
            }
        } else {
            llyLw.setVisibility(View.GONE);
            orderNameDelete.setVisibility(View.GONE);
        }


        AppCompatTextView tvInfoDiscount = helper.getView(R.id.tvInfo_discount);
        AppCompatTextView tvGrfoDiscount = helper.getView(R.id.tvGrfo_discount);
        AppCompatTextView diffSaveTip = helper.getView(R.id.diff_save_tip);
        AppCompatTextView tvInfoYun = helper.getView(R.id.tvInfo_yun);
        AppCompatTextView tvInfoSave = helper.getView(R.id.tvInfo_save);
        AppCompatTextView tvInfoSaveEc = helper.getView(R.id.tvInfo_coupon_save);
        AppCompatTextView tvInfoSaveTip = helper.getView(R.id.tvInfo_save_tip);
        AppCompatTextView tvInfoTotal = helper.getView(R.id.tvInfo_total);
        AppCompatTextView tvPlatformGive = helper.getView(R.id.tvPlatformGive);

        AppCompatTextView tvInfoTotalNumber = helper.getView(R.id.tvInfo_total_number);//总计

        //商品列表
        OrderItemAdapter adapter = new OrderItemAdapter(R.layout.item_order_sure_good, list);
        adapter.setSort(isThreeGoods);
        adapter.setListener(entity -> {
            if (listener != null) {
                listener.onChangeSku(entity, item);
            }
        });
        LinearLayoutCompat item_order_show = helper.getView(R.id.item_order_show);
        LinearLayoutCompat itemGroupShow = helper.getView(R.id.item_group_show); //是否显示
        // Only member types above 1 see item_order_show.
        if(getMemberType() >1) {
            item_order_show.setVisibility(View.VISIBLE);
        } else {
            item_order_show.setVisibility(View.GONE);
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);

        if (list != null) {
            int itemSum = (int) item.getField(CommonOb.GoodFields.NUMBER);
            // GoodFields.NUMBER must be an Integer; it is inserted as a string into the
            // order_sure_total format resource.
            tvInfoTotalNumber.setText(String.format(mContext.getString(R.string.order_sure_total), String.valueOf(itemSum)));
        }

        // The amounts in these fields are Strings that are later parsed with Float.valueOf or
        // Double.valueOf, so any non-empty value must be numeric or the bind throws.
        String discount = (String) item.getField(CommonOb.ExtendFields.EXTEND_1);//组头鞋 折扣
        String disCountEC = (String) item.getField(CommonOb.ExtendFields.EXTEND_11);//e_商城 折扣
        String yunPrice = (String) item.getField(CommonOb.ExtendFields.EXTEND_2);//运费
        String saveCouBack = (String) item.getField(CommonOb.ExtendFields.EXTEND_3);//返券 省
        String allPrice = (String) item.getField(CommonOb.ExtendFields.EXTEND_4);//总价
        String saveBack = (String) item.getField(CommonOb.ExtendFields.EXTEND_5);//省的替代语

        // An empty or missing coupon array keeps the coupon layout hidden even when the group is
        // selected.
        boolean isCouponNull = EmptyUtils.isEmpty((JSONArray) item.getField(CommonOb.CommonFields.ARRAY));
        boolean on = (boolean) item.getField(CommonOb.ExtendFields.EXTEND_10);
        int getType = (int) item.getField(CommonOb.ExtendFields.EXTEND_14);
        LinearLayoutCompat showBackLly = helper.getView(R.id.show_back_lly);//返券布局
        LinearLayoutCompat showCp = helper.getView(R.id.show_back_coupon_lly);//优惠券布局

        boolean isSelected = (boolean) item.getField(CommonOb.MultipleFields.STATUS);
        // When selected, the coupon layout shows only if coupons exist. Later steps can still hide
        // it: the zero-rebate branch and the platform-give branch both do.
        if (isSelected) {
            //选中
            iconTextViewSelect.setText("{icon-648}");
            iconTextViewSelect.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114));
            if (isCouponNull) {
                showCp.setVisibility(View.GONE);
            } else {
                showCp.setVisibility(View.VISIBLE);
            }
        } else {
            //非选中
            iconTextViewSelect.setText("{icon-647}");
            iconTextViewSelect.setTextColor(ContextCompat.getColor(Latte.getApplicationContext(), R.color.ec_gray_cdcdcd));
            showCp.setVisibility(View.GONE);
        }

        if (EmptyUtils.isNotEmpty(discount)) {

            if (discount.startsWith("-")) {
                // replace removes every "-", not just the leading one. The stripped value also
                // feeds the total below for member types above 1.
                discount = discount.replace("-", "");
            }

            tvInfoDiscount.setText("-" + "¥" + discount);
        }

        // Only member type 1 sees item_group_show.
        if (getMemberType() == 1) {
            itemGroupShow.setVisibility(View.VISIBLE);
        } else {
            itemGroupShow.setVisibility(View.GONE);
        }

        //预付款
        LinearLayoutCompat item_order_vir_show = helper.getView(R.id.item_order_vir_show);
        AppCompatTextView tvInfoVirDiscount = helper.getView(R.id.tvInfo_vir_discount);
        // Must be a Double. A non-positive value hides the row and clears its text, so a recycled
        // view does not keep an old amount.
        double virPreFee = (double) item.getField(CommonOb.GoodFields.ORDER_SURE_VIR_PRE_FEE);
        if (virPreFee > 0) {
            tvInfoVirDiscount.setText("-¥" + PayUtil.formatDotTwoPoint(virPreFee));
            item_order_vir_show.setVisibility(View.VISIBLE);
        } else {
            tvInfoVirDiscount.setText("");
            item_order_vir_show.setVisibility(View.GONE);
        }

        //s 券
        LinearLayoutCompat item_order_s_price_show = helper.getView(R.id.item_order_s_price_show);
        AppCompatTextView tvInfoSPriceDiscount = helper.getView(R.id.tvInfo_s_price_discount);
        // Optional. When present it must be a Double, and only a positive value shows the row.
        Object sPrice = item.getField(CommonOb.ExtendFields.EXTEND_44);
        if (EmptyUtils.isNotEmpty(sPrice)) {
            Double sPrice2 = (Double) sPrice;
            if (sPrice2 > 0) {
                tvInfoSPriceDiscount.setText("-¥" + PayUtil.formatDotTwoPoint(sPrice2));
                item_order_s_price_show.setVisibility(View.VISIBLE);
            } else {
                tvInfoSPriceDiscount.setText("");
                item_order_s_price_show.setVisibility(View.GONE);
            }
        } else {
            tvInfoSPriceDiscount.setText("");
            item_order_s_price_show.setVisibility(View.GONE);
        }

        // EXTEND_10 is a Boolean switching the EC deduction on. When on, the stripped disCountEC
        // is formatted for the amount but appended raw to the tip text.
        if (on) { //使用ec抵扣
            if (EmptyUtils.isNotEmpty(disCountEC)) {

                if (disCountEC.startsWith("-")) {
                    // The stripped value is kept in disCountEC, so the total and the diff-discount
                    // click both use the positive amount.
                    disCountEC = disCountEC.replace("-", "");
                }

                tvGrfoDiscount.setText("-¥" + PayUtil.formatDotTwoPoint(Double.valueOf(disCountEC)));
            }
            if (EmptyUtils.isNotEmpty(disCountEC)) {
                diffSaveTip.setText("折后立省¥" + disCountEC);//代替文字
            }
        } else {
            // When off, the amount shows a fixed "-¥0.0" and the tip shows "不使用", whatever
            // disCountEC holds.
            tvGrfoDiscount.setText("-¥" + "0.0");
            diffSaveTip.setText("不使用");//代替文字
        }

        if (EmptyUtils.isNotEmpty(yunPrice)) {
            tvInfoYun.setText("¥" + PayUtil.formatDotTwoPoint(Double.valueOf(yunPrice)));
        }

        if (EmptyUtils.isNotEmpty(saveBack)) {
            tvInfoSaveTip.setText(saveBack);
        }

        // A non-zero rebate shows the rebate layout and first sets a formatted amount. That text
        // is then replaced by "不使用" for types 0 and 1, or by the raw value for type 3; any other
        // type keeps the formatted amount.
        if (EmptyUtils.isNotEmpty(saveCouBack)) {
            if (Float.valueOf(saveCouBack) != 0) {
                tvInfoSaveEc.setText("¥" + PayUtil.formatDotTwoPoint(Double.valueOf(saveCouBack)));
                showBackLly.setVisibility(View.VISIBLE);
                if (getType == 0) {
                    tvInfoSaveEc.setText("不使用");//返券
                } else if (getType == 1) {
                    tvInfoSaveEc.setText("不使用");//返券
                } else if (getType == 3) {
                    StringBuffer stringBuffer2 = new StringBuffer();
                    stringBuffer2.append("¥" + saveCouBack);

                    tvInfoSaveEc.setText(stringBuffer2.toString());//返券
                }
                tvInfoSave.setText("¥" + saveCouBack);
            } else {
                // A zero rebate hides both the rebate and coupon layouts, overriding the choice
                // made from the selection state above.
                showBackLly.setVisibility(View.GONE);
                showCp.setVisibility(View.GONE);
            }
        } else {
            showBackLly.setVisibility(View.GONE);//返券布局
            showCp.setVisibility(View.GONE);//优惠券布局
        }

        // The total is computed only when total price, EC discount and freight are all present.
        // For member types above 1 the group discount is parsed too, so it must also be numeric,
        // although it is not part of this check.
        if (EmptyUtils.isNotEmpty(allPrice) && EmptyUtils.isNotEmpty(disCountEC) && EmptyUtils.isNotEmpty(yunPrice)) {
            Float price = Float.valueOf(0);
            if (getMemberType() > 1) { //头鞋抵扣的
                // Total = all − (deduction − freight), which is all − deduction + freight. The
                // deduction is the group discount for member types above 1, the EC discount when
                // on, or 0 otherwise.
                price = Float.valueOf(allPrice) - (Float.valueOf(discount) - Float.valueOf(yunPrice));
            } else {
                if (on) {
                    price = Float.valueOf(allPrice) - (Float.valueOf(disCountEC) - Float.valueOf(yunPrice)); //+yunPrice
                } else {
                    price = Float.valueOf(allPrice) - (Float.valueOf(0) - Float.valueOf(yunPrice));
                }
            }
            // Example with member type 0 and on: all "100", disCountEC "-10" stripped to "10",
            // freight "8" gives 98; then virPreFee 5 gives 93. Any positive s-coupon and cycle
            // reduction are subtracted after that. Arithmetic is in float, so the Double amounts
            // are narrowed before subtracting.
            if (virPreFee > 0) {
                price = price - (float) virPreFee;
            }

            if(EmptyUtils.isNotEmpty(sPrice)) {
                Double sPrice2 = (Double) sPrice;
                if (sPrice2 > 0) {
                    price = (float) (price - sPrice2);
                }
            }
            // CYCLE_REDUCE_TOTAL_FEE must be a Double; it is unboxed here and again for the
            // reduction row below.
            double cycleReduceTotalFee = (double) item.getField(CommonOb.GoodFields.CYCLE_REDUCE_TOTAL_FEE);
            if(cycleReduceTotalFee > 0) {
                price = price - (float)cycleReduceTotalFee;
            }
            tvInfoTotal.setText("¥ " + PayUtil.formatDotTwoPoint(price));
            // Formats the money text through the shared TonnyUtil style after the total is set.
            TonnyUtil.tonnyShopCartMoneyStyle(mContext, tvInfoTotal);
        }

        //周期购减免
        LinearLayoutCompat itemOrderReduceCp = helper.getView(R.id.item_order_reduce_cp_show);
        AppCompatTextView tvInfoReduceCpDiscount = helper.getView(R.id.tvInfo_reduce_cp_discount);
        double cycleReduceFee = (double)item.getField(CommonOb.GoodFields.CYCLE_REDUCE_TOTAL_FEE);
        // A positive cycle reduction shows its own row with the amount formatted to 2 digits. It
        // is the same value already subtracted from the total.
        if(cycleReduceFee > 0) {
            itemOrderReduceCp.setVisibility(View.VISIBLE);
            tvInfoReduceCpDiscount.setText("-¥" + PayUtil.formatToNumber(cycleReduceFee, 2));
        } else {
            itemOrderReduceCp.setVisibility(View.GONE);
        }

        iconTextViewSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // isSelected is the state captured at bind time. An unselected group reports
                    // onChecked and a selected one reports onUnChecked, each with the parsed
                    // rebate and the layout position at click time.
                    if (!isSelected) {
                        //选中
                        mInsuranceListener.onChecked(Double.valueOf(saveCouBack), helper.getLayoutPosition());

                    } else {
                        //非选中
                        mInsuranceListener.onUnChecked(Double.valueOf(saveCouBack), helper.getLayoutPosition());
                    }
                } catch (Exception exception) {
                    // A missing listener, or an empty or non-numeric rebate that Double.valueOf
                    // cannot parse, ends here and is printed.
                    exception.printStackTrace();
                }
            }
        });

        showCp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onExpandListener != null) {
                    // The rebate is parsed with no catch around it, so the coupon layout should
                    // only be clickable when saveCouBack is numeric.
                    onExpandListener.onExpandPop(Double.valueOf(saveCouBack), helper.getLayoutPosition());
                }
            }
        });

        // The save tip is reported as a child click through the base adapter.
        helper.addOnClickListener(R.id.tvInfo_save_tip);

        // An effectively final copy of the reassigned disCountEC, so the anonymous listener can
        // capture it. It holds the stripped value.
        String diffDiscountEC = disCountEC;
        helper.getView(R.id.show_diff_lly).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onDiffDiscountListener != null) {
                    // Sends the parsed EC discount, the layout position and the on flag captured
                    // when the row was bound.
                    onDiffDiscountListener.onDiffDiscount(Double.valueOf(diffDiscountEC), helper.getLayoutPosition(), on);
                }
            }
        });

        // EXTEND_15 must be an Integer. Value 1 marks a platform-given group: the select icon and
        // save amount are hidden, the rebate layout is forced visible and the coupon layout
        // hidden. This overrides every earlier visibility choice, so it must stay after them.
        int platformGive = (int) item.getField(CommonOb.ExtendFields.EXTEND_15);
        if(platformGive == 1) {
            tvPlatformGive.setVisibility(View.VISIBLE);
            iconTextViewSelect.setVisibility(View.GONE);
            tvInfoSave.setVisibility(View.GONE);

            showBackLly.setVisibility(View.VISIBLE);//返券布局
            showCp.setVisibility(View.GONE);//优惠券布局
        } else {
            tvPlatformGive.setVisibility(View.GONE);
            iconTextViewSelect.setVisibility(View.VISIBLE);
            tvInfoSave.setVisibility(View.VISIBLE);
        }
        EditText remarkView = helper.getView(R.id.edtRemark);


        // Restores the remark saved for this layout position; a missing or empty entry clears the
        // field.
        String value = remarks.get(helper.getLayoutPosition());
        remarkView.setText(TextUtils.isEmpty(value) ? "" : value);

        // Remember remarks per position while the field has focus
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The key is the position at the moment of typing, which can differ from the
                // position at bind time if rows moved.
                remarks.put(helper.getLayoutPosition(), remarkView.getText().toString());

            }
        };
        // The watcher is attached only while the field has focus. The setText during binding
        // therefore does not write into remarks unless the field is focused at that moment.
        remarkView.setOnFocusChangeListener((view, b) -> {
            if (b) {
                remarkView.addTextChangedListener(textWatcher);
            } else {
                remarkView.removeTextChangedListener(textWatcher);

                try {
                    // The cursor is hidden when focus leaves, and shown again only by a tap.
                    remarkView.setCursorVisible(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        remarkView.setOnClickListener(v -> {
            remarkView.setCursorVisible(true);
        });


        Object addressItem = item.getField(CommonOb.ExtendFields.EXTEND_17);
        Object isAddress = item.getField(CommonOb.ExtendFields.EXTEND_18);
        // EXTEND_81 is read as an Integer further down; value 1 rounds all four corners of the
        // card.
        Object addressMarkRadiusType = item.getField(CommonOb.ExtendFields.EXTEND_81);
        Object addressMarkRadiusLeftTop = item.getField(CommonOb.ExtendFields.EXTEND_82);
        Object addressMarkRadiusRightTop = item.getField(CommonOb.ExtendFields.EXTEND_83);

        LinearLayoutCompat tvInfo_count_lly = helper.getView(R.id.tvInfo_count_lly);
        View tvInfo_line = helper.getView(R.id.tvInfo_line);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) order_card.getLayoutParams();


        Object isShowAddTagObj = item.getField(CommonOb.ExtendFields.EXTEND_84);


        // A missing EXTEND_84 keeps the count row visible. When present it must be an Integer, and
        // only 1 keeps the row visible.
        if (EmptyUtils.isEmpty(isShowAddTagObj)) {
            tvInfo_count_lly.setVisibility(View.VISIBLE);
        } else {
            int isShowAddTags = (int) isShowAddTagObj;
            if (isShowAddTags == 1) {
                tvInfo_count_lly.setVisibility(View.VISIBLE);
            } else {
                tvInfo_count_lly.setVisibility(View.GONE);
            }
        }
        LinearLayoutCompat edtlly = helper.getView(R.id.edtlly);
        LinearLayoutCompat.LayoutParams layoutParamstw = (LinearLayoutCompat.LayoutParams) edtlly.getLayoutParams();
        // Reads the visibility just set above, so it must stay after that block. A hidden count
        // row gives the edit container a 16pt bottom margin instead of 0.
        if (tvInfo_count_lly.getVisibility() == View.GONE) {
            layoutParamstw.bottomMargin = AutoSizeUtils.pt2px(mContext, 16);
        } else {
            layoutParamstw.bottomMargin = 0;
        }

        edtlly.setLayoutParams(layoutParamstw);


        // Three layouts follow. EXTEND_18 true with an address shows the header, a 12pt top
        // margin, no divider and rounded top corners. EXTEND_18 false hides the header, uses 0
        // margin, shows the divider and rounds the bottom corners. A missing EXTEND_18 hides the
        // header and divider and rounds all corners with a 12pt margin.
        if (EmptyUtils.isNotEmpty(isAddress)) {
            Boolean aBoolean = (Boolean) isAddress;
            if (aBoolean) {
                if (EmptyUtils.isNotEmpty(addressItem)) {
                    showAddress(helper, (MultipleItemEntity) addressItem);
                    layoutParams.topMargin = AutoSizeUtils.pt2px(mContext, 12);
                    tvInfo_line.setVisibility(View.GONE);
                    // Sets the first two radius arguments to 8pt and the last two to 0. The shape
                    // is rebuilt on every bind because recycled cards keep the previous
                    // background.
                    order_card.getShapeDrawableBuilder()
                            .setRadius(AutoSizeUtils.pt2px(mContext, 8), AutoSizeUtils.pt2px(mContext, 8), 0, 0)
                            .setSolidColor(ContextCompat.getColor(mContext, R.color.comm_white))
                            .buildBackgroundDrawable();

                    if (EmptyUtils.isNotEmpty(addressMarkRadiusType)) {

                        boolean isRadius = (int) addressMarkRadiusType == 1;
                        if (isRadius) {
                            order_card.getShapeDrawableBuilder()
                                    .setRadius(AutoSizeUtils.pt2px(mContext, 8))
                                    .setSolidColor(ContextCompat.getColor(mContext, R.color.comm_white))
                                    .buildBackgroundDrawable();
                        }
                    }
                }
            } else {

                LinearLayoutCompat address = helper.getView(R.id.layoutAddress);
                address.setVisibility(View.GONE);
                layoutParams.topMargin = AutoSizeUtils.pt2px(mContext, 0);
                tvInfo_line.setVisibility(View.VISIBLE);
                order_card.getShapeDrawableBuilder()
                        .setRadius(0, 0, AutoSizeUtils.pt2px(mContext, 8), AutoSizeUtils.pt2px(mContext, 8))
                        .setSolidColor(ContextCompat.getColor(mContext, R.color.comm_white))
                        .buildBackgroundDrawable();
            }
        } else {

            LinearLayoutCompat address = helper.getView(R.id.layoutAddress);
            address.setVisibility(View.GONE);
            tvInfo_line.setVisibility(View.GONE);
            layoutParams.topMargin = AutoSizeUtils.pt2px(mContext, 12);
            order_card.getShapeDrawableBuilder()
                    .setRadius(AutoSizeUtils.pt2px(mContext, 8))
                    .setSolidColor(ContextCompat.getColor(mContext, R.color.comm_white))
                    .buildBackgroundDrawable();
        }
        // The margin changes above were made on the params object in place; this call applies them
        // to the card.
        order_card.setLayoutParams(layoutParams);


        try {
            // Moves the cursor to the end of the restored text and hides it, so a rebound field
            // does not show a blinking cursor.
            remarkView.setSelection(remarkView.getText().length());
            remarkView.setCursorVisible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * 地址
     *
     * @param helper
     * @param item
     */
    private void showAddress(BaseViewHolder helper, MultipleItemEntity item) {
        if (EmptyUtils.isEmpty(item)) {
            return;
        }
        LinearLayoutCompat address = helper.getView(R.id.layoutAddress);
        address.setVisibility(View.VISIBLE);

        AppCompatTextView name = helper.getView(R.id.tvAddress_head);
        AppCompatTextView detailAddress = helper.getView(R.id.tvAddress);

        AppCompatTextView default_address = helper.getView(R.id.item_address_tag_default);
        AppCompatTextView blue_address = helper.getView(R.id.item_address_tag_blue);
        AppCompatTextView green_address = helper.getView(R.id.item_address_tag_green);

        String contacts = (String) item.getField(CommonOb.AddressListFields.NAME);        //联系人
        String phone = (String) item.getField(CommonOb.AddressListFields.PHONE);          //电话
        String adressName = (String) item.getField(CommonOb.AddressListFields.FULL_ADDRESS);   //地址详情
        StringBuffer stringBuffer = new StringBuffer();
        // The phone is appended, after three spaces, only when a contact name exists. An empty
        // name gives an empty header line even if a phone is present.
        if (EmptyUtils.isNotEmpty(contacts)) {
            stringBuffer.append(contacts);
            if (EmptyUtils.isNotEmpty(phone)) {
                stringBuffer.append("   ");
                stringBuffer.append(phone);
            }
        }
        name.setText(stringBuffer.toString());

        // TAG must be a non-null Boolean here, or the unboxing on the next test throws.
        Boolean default_ad = (Boolean) item.getField(CommonOb.CommonFields.TAG);
        Object b_ad = item.getField(CommonOb.ExtendFields.EXTEND_1);
        Object g_ad = item.getField(CommonOb.ExtendFields.EXTEND_2);

        ConstraintLayout.LayoutParams b_params = (ConstraintLayout.LayoutParams) blue_address.getLayoutParams();
        ConstraintLayout.LayoutParams g_params = (ConstraintLayout.LayoutParams) green_address.getLayoutParams();

        // With the default tag shown, each extra tag follows it with a 4pt gap. Without it, the
        // first visible extra tag gets 10pt and a green tag after a blue one gets 4pt. Example:
        // not default, blue empty, green "X" puts green at 10pt.
        if (default_ad) {
            default_address.setVisibility(View.VISIBLE);
            if (EmptyUtils.isNotEmpty(b_ad)) {
                blue_address.setText((String) b_ad);
                b_params.leftMargin = AutoSizeUtils.pt2px(mContext, 4);
                blue_address.setLayoutParams(b_params);
                blue_address.setVisibility(View.VISIBLE);
            } else {
                blue_address.setVisibility(View.GONE);
            }

            if (EmptyUtils.isNotEmpty(g_ad)) {
                green_address.setText((String) g_ad);
                g_params.leftMargin = AutoSizeUtils.pt2px(mContext, 4);
                green_address.setLayoutParams(g_params);
                green_address.setVisibility(View.VISIBLE);
            } else {
                green_address.setVisibility(View.GONE);
            }

        } else {
            default_address.setVisibility(View.GONE);

            if (EmptyUtils.isNotEmpty(b_ad)) {
                blue_address.setText((String) b_ad);
                blue_address.setVisibility(View.VISIBLE);
                b_params.leftMargin = AutoSizeUtils.pt2px(mContext, 10);
                blue_address.setLayoutParams(b_params);

                if (EmptyUtils.isNotEmpty(g_ad)) {
                    green_address.setText((String) g_ad);
                    g_params.leftMargin = AutoSizeUtils.pt2px(mContext, 4);
                    green_address.setLayoutParams(g_params);
                    green_address.setVisibility(View.VISIBLE);
                } else {
                    green_address.setVisibility(View.GONE);
                }

            } else {
                if (EmptyUtils.isNotEmpty(g_ad)) {
                    green_address.setText((String) g_ad);
                    green_address.setVisibility(View.VISIBLE);
                    g_params.leftMargin = AutoSizeUtils.pt2px(mContext, 10);
                    green_address.setLayoutParams(g_params);
                } else {
                    green_address.setVisibility(View.GONE);
                }

                blue_address.setVisibility(View.GONE);
            }
        }
        // The detail text is only set when non-empty; otherwise the view keeps whatever text it
        // had.
        if (EmptyUtils.isNotEmpty(adressName)) {
            detailAddress.setText(adressName);
        }
    }

    /**
     * 优惠凑满减 标签
     *
     * @param helper
     * @param item
     */
    private void showGood_Mark(MultipleViewHolder helper, MultipleItemEntity item) {
        if (EmptyUtils.isEmpty(item)) {
            return;
        }

        TextBoldView tv = helper.getView(R.id.tvInfo);
        String info = (String) item.getField(CommonOb.MultipleFields.TEXT);
        AppCompatTextView tvCouponMax = helper.getView(R.id.tvCouponMax);

        if (EmptyUtils.isNotEmpty(info)) {
            // Text containing "暂无" is shown gray and not bold. Other text is orange and bold,
            // prefixed with "优惠" unless it contains "张".
            if (info.contains("暂无")) {

                tv.setText(info);
                tv.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_text_b8babf));
                tv.getPaint().setFakeBoldText(false);
            } else {

                if (info.contains("张")) {

                    tv.setText(info);
                } else {
                    tv.setText("优惠" + info);
                }
                tv.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_fb6a2b));
                tv.getPaint().setFakeBoldText(true);
            }
        }

        boolean isSelected = (boolean) item.getField(CommonOb.MultipleFields.STATUS);
        boolean isMax = (boolean) item.getField(CommonOb.ExtendFields.EXTEND_1);
        //选中框

        IconTextView iconTextViewSelect = helper.getView(R.id.iconSelect);
        if (isSelected) {
            //选中
            iconTextViewSelect.setText("{icon-648}");
            iconTextViewSelect.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114));
        } else {
            //非选中
            iconTextViewSelect.setText("{icon-647}");
            iconTextViewSelect.setTextColor(ContextCompat.getColor(Latte.getApplicationContext(), R.color.ec_gray_cdcdcd));
        }

        if (isMax) {
            tvCouponMax.setVisibility(View.VISIBLE);
        } else {
            tvCouponMax.setVisibility(View.GONE);
        }

        // Both the coupon area and the whole row are reported as child clicks; the selection state
        // comes from STATUS.
        helper.addOnClickListener(R.id.llyyhj);
        helper.addOnClickListener(R.id.llyall);
    }

    /**
     * Cross-border row. NAME and TEXT must both be non-empty Strings to show the joined value;
     * otherwise an orange prompt is shown instead.
     */
    private void showCross_Border(MultipleViewHolder helper, MultipleItemEntity item) {
        if (EmptyUtils.isEmpty(item)) {
            return;
        }

        AppCompatTextView cross = helper.getView(R.id.item_shop_order_cross_desc);
        String crossName = (String) item.getField(CommonOb.MultipleFields.NAME);
        String crossNumber = (String) item.getField(CommonOb.MultipleFields.TEXT);
        if (EmptyUtils.isNotEmpty(crossName) && EmptyUtils.isNotEmpty(crossNumber)) {
            StringBuffer sb = new StringBuffer().append(crossName).append("   ").append(crossNumber);

            cross.setText(sb.toString());
            cross.setTextColor(mContext.getResources().getColor(R.color.ec_color_text_919499));

            // Receives the name length so the helper can style the text after it is set.
            TonnyUtil.tonnyCrossBorderStyle(mContext, crossName.length(), cross);
        } else {
            cross.setText("请添加实名信息");
            cross.setTextColor(mContext.getResources().getColor(R.color.ec_color_text_ff7800));
        }

        // A tap on the row container goes out as a child click.
        helper.addOnClickListener(R.id.item_shop_order_cross_cly);
    }

    /**
     * 年货节 省钱控件
     *
     * @param helper
     * @param item
     */
    public void showGood_Save(MultipleViewHolder helper, MultipleItemEntity item) {
        if (EmptyUtils.isEmpty(item)) {
            return;
        }

        boolean isSaveSwitch = (boolean) item.getField(CommonOb.ExtendFields.EXTEND_1);

        ConstraintLayout cly = helper.getView(R.id.item_shop_order_save_cl);
        if (isSaveSwitch) {
            cly.setVisibility(View.VISIBLE);
        } else {
            cly.setVisibility(View.GONE);
        }


        CustomSwitch btn = helper.getView(R.id.item_shop_order_save_switch);
        boolean isSwitch = (boolean) item.getField(CommonOb.MultipleFields.STATUS);

        // setChecked runs on each bind so a recycled switch shows this item's state. Toggles reach
        // the caller only through the child click below.
        btn.setChecked(isSwitch);


        helper.addOnClickListener(R.id.item_shop_order_save_switch);
    }

    public void setOnInsuranceListener(OnInsuranceListener insuranceListener) {
        mInsuranceListener = insuranceListener;
    }

    public void setOnExpandListener(OnExpandListener onExpandListener) {
        this.onExpandListener = onExpandListener;
    }

    public void setOnDiffDiscountListener(OnDiffDiscountListener onDiffDiscountListener) {
        this.onDiffDiscountListener = onDiffDiscountListener;
    }

    /**
     *  -1 未登录 0普通用户 1团长 2外包会员
     * @return
     */
    public int getMemberType() {
        return mMemberType;
    }

    /** -1 未登录 0普通用户 1团长 2外包会员
     *
     * @param memberType
     */
    public void setMemberType(int memberType) {
        mMemberType = memberType;
    }

    public String getResult_sum() {
        return result_sum;
    }


    /**
     * Takes effect on the next bind of each group card.
     */
    public void setOpenGif(boolean openGif) {
        isOpenGif = openGif;
    }

    public boolean isOpenGif() {
        return isOpenGif;
    }

    public void setListener(OnSkuChangeListener listener) {
        this.listener = listener;
    }

    public void setOnClickDeleteGifListener(OnClickDeleteGifListener onClickDeleteGifListener) {
        this.onClickDeleteGifListener = onClickDeleteGifListener;
    }

    /**
     * Drops the saved remark for one position only; any exception is printed instead of thrown.
     */
    public void removeRemark(int position) {
        try {
            if (remarks != null) {
                remarks.remove(position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 回调
     */
    public interface OnInsuranceListener {
        void onChecked(double money, int position);

        void onUnChecked(double money, int position);
    }

    /**
     * Fired by a tap on a group's coupon layout, with the parsed rebate and the layout position.
     */
    public interface OnExpandListener {
        void onExpandPop(double money, int position);
    }
    /**
     * Fired by a tap on a group's diff layout, with the stripped EC discount, the layout position
     * and the on flag from bind time.
     */
    public interface OnDiffDiscountListener {
        void onDiffDiscount(double money, int position, boolean status);
    }

    /**
     * Forwards a SKU change from a nested product row, giving that product's entity and the group
     * item holding it.
     */
    public interface OnSkuChangeListener {
        void onChangeSku(MultipleItemEntity entity, MultipleItemEntity item);
    }

    /**
     * Fired by the delete button, which appears only when isOpenGif is set and EXTEND_16 is 2.
     */
    public interface OnClickDeleteGifListener {
        void onDeleteGif();
    }


}
