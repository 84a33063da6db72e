/*
 * Shows a filter popup where the user picks an optional date range and at most one income or
 * outcome tag, then hands the choice to an OnChooseListener on confirm. The constructor inflates
 * the layout, binds views, builds two date pickers and two tag lists read from asset JSON, then
 * restores the dates and tags it was given. The day strings mStartDay and mEndDay and the selected
 * tags mInCome and mOutCome are shared. The picker callbacks, the tag click handlers, the clear
 * icon and the confirm button all read or write them. After any tag click, at most one of the two
 * tags is non-null, because a click in one list deselects every tag in the other.
 */
package com.qualeza.latte.ec.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.config.ChooseTagBean;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.qualeza.latte.util.AssetsUtils;
import com.qualeza.latte.util.TimeUtils;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.hjq.toast.ToastUtils;
import com.joanzapata.iconify.widget.IconTextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import razerdp.basepopup.BasePopupWindow;

/**
 * The popup owns its selection state until confirm, when the state is copied out through
 * mListener; back only dismisses.
 */
public class ShopMoneyChoosePop extends BasePopupWindow {

    /**
     * Receives the result on confirm. When it is null, confirm skips date validation and just
     * dismisses.
     */
    OnChooseListener mListener;
    RecyclerView mRecyclerStatus;
    RecyclerView mRecyclerType;
    RelativeLayout mLayoutToolbar;
    Toolbar mToolbar;
    /**
     * The currently selected income tag, or null. It may be the caller's own object, because
     * initStatus puts it into the list in place of the asset entry with the same id.
     */
    private ChooseTagBean mInCome;
    private ChooseTagBean mOutCome;
    /**
     * Blue used for both text and underline of a date that is set; the two normal colours restore
     * the placeholder look when the dates are cleared.
     */
    private int selectLineColor;
    private int normalLineColor;
    private int normalTextColor;

    /**
     * Both date strings are expected as yyyy-MM-dd, and an empty or null one leaves its
     * placeholder shown. The two tags are matched to list entries by id.
     */
    public ShopMoneyChoosePop(Context context, String start_time, String end_time, ChooseTagBean currentIncome, ChooseTagBean currentOutCome, OnChooseListener listener) {
        super(context);
        setContentView(createPopupById(R.layout.dialog_shop_sales_order_choose));
        mListener = listener;
        mInCome = currentIncome;
        mOutCome = currentOutCome;
        mRecyclerStatus = (RecyclerView) findViewById(R.id.recyclerStatus);
        mRecyclerType = (RecyclerView) findViewById(R.id.recyclerType);
        mLayoutToolbar = (RelativeLayout) findViewById(R.id.layoutToolbar);


        selectLineColor = ContextCompat.getColor(context, R.color.ec_color_00a0e9);
        normalLineColor = Color.parseColor("#D8D8D8");
        normalTextColor = ContextCompat.getColor(context, R.color.ec_color_text_b8babf);
        AppCompatTextView mTvOrderStatus = (AppCompatTextView) findViewById(R.id.tvOrderStatusTitle);
        AppCompatTextView mTvOrderType = (AppCompatTextView) findViewById(R.id.tvOrderTypeTitle);
        mTvOrderStatus.setText("收入类型");
        mTvOrderType.setText("支出类型");
        // This must run before the date display below, because it is what binds mTvStartTime,
        // mTvEndTime and their underline views.
        initViewClick();
        setStatusBarHeight(mLayoutToolbar, context);
        initSatrtTime(context);
        initEndTime(context);
        initStatus(context);
        initType(context);
        // The raw yyyy-MM-dd strings are kept and passed back unchanged on confirm unless a picker
        // or the clear icon changes them.
        mStartDay = start_time;
        mEndDay = end_time;
        String mShowStartTime;
        if (!TextUtils.isEmpty(start_time)) {
            // The stored yyyy-MM-dd form is parsed and reformatted as yyyy年MM月dd日 for display
            // only.
            Date start = TimeUtils.string2Date(mStartDay, "yyyy-MM-dd");
            mShowStartTime = TimeUtils.date2String(start, new SimpleDateFormat("yyyy年MM月dd日"));
            mTvStartTime.setText(mShowStartTime);
            mTvStartTime.setTextColor(selectLineColor);
            mTvStartLine.setBackgroundColor(selectLineColor);
        }
        // This branch tests mEndDay rather than end_time, which hold the same value after the
        // assignment above.
        if (!TextUtils.isEmpty(mEndDay)) {
            Date start = TimeUtils.string2Date(mEndDay, "yyyy-MM-dd");
            mShowStartTime = TimeUtils.date2String(start, new SimpleDateFormat("yyyy年MM月dd日"));
            mTvEndTime.setText(mShowStartTime);
            mTvEndTime.setTextColor(selectLineColor);
            mTvEndLine.setBackgroundColor(selectLineColor);
        }
    }

    /**
     * Fired only from the confirm button, with both day strings empty or both set, plus the tags
     * as they stand at that moment.
     */
    public interface OnChooseListener {
        void onChooseChange(String start, String end, ChooseTagBean income, ChooseTagBean outCome);
    }

    IconTextView mIconBack;
    IconTextView mIconDelete;
    IconTextView mIconRight;

    AppCompatTextView mTv1;
    AppCompatTextView mTvTitle;
    AppCompatTextView mTvRight;
    AppCompatTextView mTvSplit;

    TextBoldView mTvOrderStatusTitle;
    TextBoldView mTvOrderTypeTitle;

    TextBoldView mTvDefineTimeTitle;
    LinearLayoutCompat mLayoutStartTime;
    AppCompatTextView mTvStartTime;
    LinearLayoutCompat mTvStartLine;
    LinearLayoutCompat mLayoutEndTime;
    AppCompatTextView mTvEndTime;
    LinearLayoutCompat mTvEndLine;


    /**
     * Binds the header buttons and the date rows. The confirm and clear handlers work only on the
     * shared fields, so they see whatever the pickers and tag lists last wrote.
     */
    public void initViewClick() {
        mIconDelete = (IconTextView) findViewById(R.id.iconDelete);
        mTvStartTime = (AppCompatTextView) findViewById(R.id.tvStartTime);
        mTvEndTime = (AppCompatTextView) findViewById(R.id.tvEndTime);
        mTvStartLine = (LinearLayoutCompat) findViewById(R.id.tvStartLine);
        mTvEndLine = (LinearLayoutCompat) findViewById(R.id.tvEndLine);
        // Clearing resets only the dates and their look; the selected tags are left as they are.
        mIconDelete.setOnClickListener(view -> {
            mStartDay = "";
            mTvStartTime.setTextColor(normalTextColor);
            mTvStartTime.setText("开始时间");
            mTvStartLine.setBackgroundColor(normalLineColor);
            mEndDay = "";
            mTvEndTime.setTextColor(normalTextColor);
            mTvEndTime.setText("结束时间");
            mTvEndLine.setBackgroundColor(normalLineColor);
        });
        mIconBack = (IconTextView) findViewById(R.id.iconBack);
        mIconBack.setOnClickListener(view -> dismiss());
        mTvRight = (AppCompatTextView) findViewById(R.id.tvRight);
        // With a listener, exactly one empty date blocks the confirm; both empty means no date
        // filter and is accepted.
        mTvRight.setOnClickListener(view -> {
            //确认
            if (mListener != null) {
                // The early return skips the dismiss() below, so the popup stays open for the user
                // to finish the range.
                if (!TextUtils.isEmpty(mStartDay) && TextUtils.isEmpty(mEndDay)) {
                    ToastUtils.show("请选择结束时间");
                    return;
                } else if (TextUtils.isEmpty(mStartDay) && !TextUtils.isEmpty(mEndDay)) {
                    ToastUtils.show("请选择开始时间");
                    return;
                }
                mListener.onChooseChange(mStartDay, mEndDay, mInCome, mOutCome);


            }
            // Reached after a valid callback or whenever the listener is null.
            dismiss();
        });
        mLayoutStartTime = (LinearLayoutCompat) findViewById(R.id.layoutStartTime);
        mLayoutEndTime = (LinearLayoutCompat) findViewById(R.id.layoutEndTime);
        // The pickers are built in the constructor after this method runs. That works because
        // these lambdas read the picker fields only when tapped.
        mLayoutEndTime.setOnClickListener(view -> {
            //结束时间控件
            endPicker.show();
        });
        mLayoutStartTime.setOnClickListener(view -> {
            //开始时间控件
            startPicker.show();
        });

    }

    /**
     * Each click handler clears the other adapter, so both must exist before the first tap; the
     * constructor creates both.
     */
    TagAdapter adapterIncome;
    TagAdapter adapterOutCome;

    /**
     * Lays the income tags out as wrapping rows and loads them from the income asset file. It then
     * swaps in the caller's selected tag so its status drives the highlight.
     */
    public void initStatus(Context context) {
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(context);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        layoutManager.setAlignItems(AlignItems.STRETCH);
        // Change animations are turned off so that rebinding every item through setData on each
        // tap does not make the tags flash.
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) mRecyclerStatus.getItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);
        mRecyclerStatus.setLayoutManager(layoutManager);
        // The literal "[]" is passed as the fallback text, so the list parses as empty rather than
        // failing when no asset content is returned.
        String data = AssetsUtils.getStringFromFileEx(context, null, "shop_money_income_type.json", "[]");
        List<ChooseTagBean> SWITCH_LIST = JSON.parseArray(data, ChooseTagBean.class);
        try {
            if (mInCome != null) {
                int i = 0;
                for (ChooseTagBean dataBean : SWITCH_LIST) {
                    if (dataBean.getId().equals(mInCome.getId())) {
                        // set replaces an element without changing the list size, so it is allowed
                        // during the for-each loop. Every entry whose id equals the selected one
                        // is replaced.
                        SWITCH_LIST.set(i, mInCome);
                    }
                    i++;
                }
            }
        } catch (Exception e) {
            // Any exception during matching is only printed, and the list is used with whatever
            // replacements were made before it.
            e.printStackTrace();
        }
        adapterIncome = new TagAdapter(SWITCH_LIST);
        mRecyclerStatus.setAdapter(adapterIncome);

        // Toggles the tapped tag and deselects all others, so status 1 (selected) is held by at
        // most one item. For example, in a list of 3, tapping position 1 while it has status 2
        // sets it to 1, sets positions 0 and 2 to 2, and stores it in mInCome. Tapping position 1
        // again sets it to 2 and clears mInCome.
        adapterIncome.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                int index = 0;
                List<ChooseTagBean> data = adapter.getData();
                for (ChooseTagBean type : data) {
                    if (position == index) {
                        if (type.getStatus() == 1) {
                            type.setStatus(2);
                            adapter.setData(index, type);
                            //取消
                            mInCome = null;
                        } else {
                            type.setStatus(1);
                            adapter.setData(index, type);
                            //选中
                            mInCome = type;
                        }

                    } else {
                        type.setStatus(2);
                        adapter.setData(index, type);
                    }
                    index += 1;
                }
                // Income and outcome are exclusive: any income tap, including a deselect, resets
                // every outcome tag to 2 and clears mOutCome.
                int indexOut = 0;
                for (ChooseTagBean type : adapterOutCome.getData()) {
                    type.setStatus(2);
                    adapterOutCome.setData(indexOut, type);
                    indexOut += 1;
                }
                mOutCome = null;
            }
        });

    }

    /**
     * Mirrors initStatus for the outcome list and asset file, with the two lists' roles swapped.
     */
    public void initType(Context context) {
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(context);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        layoutManager.setAlignItems(AlignItems.STRETCH);
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) mRecyclerType.getItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);
        mRecyclerType.setLayoutManager(layoutManager);
        String data = AssetsUtils.getStringFromFileEx(context, null, "shop_money_outcome_type.json", "[]");
        List<ChooseTagBean> SWITCH_LIST = JSON.parseArray(data, ChooseTagBean.class);
        try {
            if (mOutCome != null) {
                int i = 0;
                for (ChooseTagBean dataBean : SWITCH_LIST) {
                    // A tag whose getId() returns null would throw here; the catch below would
                    // then leave the list partly matched.
                    if (dataBean.getId().equals(mOutCome.getId())) {
                        SWITCH_LIST.set(i, mOutCome);
                    }
                    i++;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        adapterOutCome = new TagAdapter(SWITCH_LIST);
        mRecyclerType.setAdapter(adapterOutCome);

        // Same toggle as the income handler. The tapped tag flips between 1 and 2, the others are
        // set to 2, and mOutCome follows the tapped tag.
        adapterOutCome.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                int index = 0;
                List<ChooseTagBean> data = adapter.getData();
                for (ChooseTagBean type : data) {
                    if (position == index) {
                        if (type.getStatus() == 1) {
                            type.setStatus(2);
                            adapter.setData(index, type);
                            //取消
                            mOutCome = null;
                        } else {
                            type.setStatus(1);
                            adapter.setData(index, type);
                            //选中
                            mOutCome = type;
                        }
                    } else {
                        type.setStatus(2);
                        adapter.setData(index, type);
                    }
                    index += 1;
                }
                // Any outcome tap resets every income tag to 2 and clears mInCome.
                int indexIn = 0;
                for (ChooseTagBean type : adapterIncome.getData()) {
                    type.setStatus(2);
                    adapterIncome.setData(indexIn, type);
                    indexIn += 1;
                }
                mInCome = null;
            }
        });
    }

    /**
     * 筛选的起止日期（yyyy-MM-dd）
     */
    private String mStartDay = "";
    /**
     * Both start as empty strings, which means no date filter and is what confirm and the clear
     * icon test with TextUtils.isEmpty.
     */
    private String mEndDay = "";

    /**
     * Built once in the constructor and shown again on each tap of a date row, so each picker
     * keeps its own state between openings.
     */
    private TimePickerView startPicker;
    private TimePickerView endPicker;

    /**
     * 获取手机状态栏高度
     */
    public int getStatusBarTitle(Context context) {
        int result = 0;
        int height = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        //根据资源ID获取响应的尺寸值
        if (resourceId > 0) {
            height = context.getResources().getDimensionPixelSize(resourceId);
            result = height + AutoSizeUtils.pt2px(context, 10);
        } else {
            result = AutoSizeUtils.dp2px(context, 30);
        }

        return result;
    }

    /**
     * 设置Toolbar布局适配全面屏
     */
    public void setStatusBarHeight(View layoutToolbar, Context context) {
        ViewGroup.LayoutParams layoutParams = layoutToolbar.getLayoutParams();
        if (layoutParams instanceof Toolbar.LayoutParams) {
            Toolbar.LayoutParams toolbarParams = (Toolbar.LayoutParams) layoutParams;
            toolbarParams.setMargins(0, getStatusBarTitle(context), 0, 0);
        } else if (layoutParams instanceof LinearLayoutCompat.LayoutParams) {
            LinearLayoutCompat.LayoutParams layoutParams1 = (LinearLayoutCompat.LayoutParams) layoutParams;
            layoutParams1.setMargins(0, getStatusBarTitle(context), 0, 0);
        } else if (layoutParams instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams layoutParams1 = (ConstraintLayout.LayoutParams) layoutParams;
            layoutParams1.setMargins(0, getStatusBarTitle(context), 0, 0);
        } else if (layoutParams instanceof RecyclerView.LayoutParams) {
            RecyclerView.LayoutParams layoutParams1 = (RecyclerView.LayoutParams) layoutParams;
            layoutParams1.setMargins(0, getStatusBarTitle(context), 0, 0);
        }
    }

    /**
     * Builds the start picker with year, month and day wheels only, per setType, shown as a
     * dialog.
     */
    private void initSatrtTime(Context context) {
        //时间选择器
        startPicker = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Two formats from one date: yyyy-MM-dd goes to mStartDay for the listener, and
                // yyyy年MM月dd日 goes to the view.
                mStartDay = TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM-dd"));
                String mShowStartTime = TimeUtils.date2String(date, new SimpleDateFormat("yyyy年MM月dd日"));
                mTvStartTime.setText(mShowStartTime);
                mTvStartTime.setTextColor(selectLineColor);
                mTvStartLine.setBackgroundColor(selectLineColor);
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("完成")//确认按钮文字
                .setTitleText("选择开始时间")
                .setTitleSize(15)//标题文字大小
                .setSubCalSize(13)//确定和取消文字大小
                .setContentTextSize(16)//滚轮文字大小
                .isDialog(true)
                .setCancelColor(ContextCompat.getColor(context, com.qualeza.latte.ui.R.color.ec_text_666666))//取消按钮文字颜色
                .setSubmitColor(ContextCompat.getColor(context, com.qualeza.latte.ui.R.color.ec_text_red_c20114))//确定按钮文字颜色
                .setTitleColor(ContextCompat.getColor(context, com.qualeza.latte.ui.R.color.ec_text_333333))//标题颜色
                .setTextColorCenter(ContextCompat.getColor(context, com.qualeza.latte.ui.R.color.ec_text_red_c20114))
                .setTextColorOut(ContextCompat.getColor(context, com.qualeza.latte.ui.R.color.ec_text_666666))
                .setLabel("", "", "", "时", "分", "秒")//设置空字符串以隐藏单位提示
                .isCenterLabel(false)
                .build();
    }

    /**
     * Same setup as the start picker, but it writes mEndDay and the end row.
     */
    private void initEndTime(Context context) {
        endPicker = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                mEndDay = TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM-dd"));
                String mShowStartTime = TimeUtils.date2String(date, new SimpleDateFormat("yyyy年MM月dd日"));
                mTvEndTime.setText(mShowStartTime);
                mTvEndTime.setTextColor(selectLineColor);
                mTvEndLine.setBackgroundColor(selectLineColor);
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("完成")//确认按钮文字
                .setTitleText("选择结束时间")
                .setTitleSize(15)//标题文字大小
                .isDialog(true)
                .setSubCalSize(13)//确定和取消文字大小
                .setContentTextSize(16)//滚轮文字大小
                .setCancelColor(ContextCompat.getColor(context, com.qualeza.latte.ui.R.color.ec_text_666666))//取消按钮文字颜色
                .setSubmitColor(ContextCompat.getColor(context, com.qualeza.latte.ui.R.color.ec_text_red_c20114))//确定按钮文字颜色
                .setTitleColor(ContextCompat.getColor(context, com.qualeza.latte.ui.R.color.ec_text_333333))//标题颜色
                .setTextColorCenter(ContextCompat.getColor(context, com.qualeza.latte.ui.R.color.ec_text_red_c20114))
                .setTextColorOut(ContextCompat.getColor(context, com.qualeza.latte.ui.R.color.ec_text_666666))
                .setLabel("", "", "", "时", "分", "秒")//设置空字符串以隐藏单位提示
                .isCenterLabel(false)
                .build();
    }

    /**
     * 筛选标签适配器
     */
    class TagAdapter extends BaseQuickAdapter<ChooseTagBean, BaseViewHolder> {

        /**
         * The adapter keeps this list; the click handlers change item status in place and rebind
         * rows through setData.
         */
        public TagAdapter(List<ChooseTagBean> data) {
            super(R.layout.fixbox_sale_order_tag_v, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ChooseTagBean item) {
            AppCompatTextView tvTag = helper.getView(R.id.tvTag);
            // The cast expects tvTag's params to be RecyclerView.LayoutParams, which holds when
            // tvTag is the item's root view. Each tag gets a 5 pt right margin.
            RecyclerView.LayoutParams tagLP = (RecyclerView.LayoutParams) tvTag.getLayoutParams();
            tagLP.rightMargin = AutoSizeUtils.pt2px(mContext, 5);
            tvTag.setLayoutParams(tagLP);
            tvTag.setText(item.getValue());
            int background;
            int color;
            switch (item.getStatus()) {
                case 1:
                    background = R.drawable.tag_good_detail_selected_bg;
                    color = ContextCompat.getColor(mContext, R.color.ec_color_00a0e9);
                    break;
                case 2:
                    background = R.drawable.tag_unselected_bg;
                    color = ContextCompat.getColor(mContext, R.color.ec_color_text_60646b);
                    break;
                default:
                    background = R.drawable.tag_unselected_bg;
                    color = ContextCompat.getColor(mContext, R.color.ec_color_text_b8babf);
                    break;
            }
            tvTag.setBackgroundResource(background);
            tvTag.setTextColor(color);
        }
    }
}
