/*
 * Builds a popup that lets the user filter shop sales orders by a custom date range and by two
 * single-choice tag groups, order status and order type. The constructor sets the content layout,
 * binds views, wires clicks, pushes the toolbar below the status bar, builds the two date pickers
 * and then fills both tag lists from JSON assets. Tapping the start or end row opens its picker. A
 * chosen day is kept as a yyyy-MM-dd string and shown in the blue highlight color, while the
 * delete icon puts both rows back to their placeholder look. Tag selection lives in each
 * ChooseTagBean's status, where 1 renders as selected and 2 as unselected.
 */
package com.qualeza.latte.ec.widget;

import android.content.Context;
import android.graphics.Color;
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
import com.joanzapata.iconify.widget.IconTextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import razerdp.basepopup.BasePopupWindow;

public class ShopSalesOrderChoosePop extends BasePopupWindow {


    IconTextView mIconBack;
    IconTextView mIconDelete;
    IconTextView mIconRight;
    AppCompatTextView mTvRight;
    AppCompatTextView mTvStartTime;
    LinearLayoutCompat mTvStartLine;
    AppCompatTextView mTvEndTime;
    LinearLayoutCompat mTvEndLine;

    /*时间选择器*/
    private TimePickerView startPicker, endPicker;
    /**
     * Picked start and end days as yyyy-MM-dd text, empty until the matching picker's onTimeSelect
     * runs.
     */
    private String mEndDay = "", mStartDay = "";
    Toolbar mToolbar;
    AppCompatTextView mTvTitle;
    AppCompatTextView mTv1;
    LinearLayoutCompat mLayoutStartTime;
    LinearLayoutCompat mLayoutEndTime;
    AppCompatTextView mTvSplit;
    TextBoldView mTvDefineTimeTitle;
    TextBoldView mTvOrderStatusTitle;
    TextBoldView mTvOrderTypeTitle;
    RecyclerView mRecyclerStatus;
    RecyclerView mRecyclerType;
    RelativeLayout mLayoutToolbar;

    /**
     * Highlight color shared by a chosen date's text and its underline; normalLineColor and
     * normalTextColor give the placeholder look that the delete icon restores.
     */
    private int selectLineColor;
    private int normalLineColor;
    private int normalTextColor;

    public ShopSalesOrderChoosePop(Context context) {
        super(context);
        // The content view must be set before any findViewById call here or in the init methods,
        // since those lookups search this inflated layout.
        setContentView(createPopupById(R.layout.dialog_shop_sales_order_choose));
        mRecyclerStatus = findViewById(R.id.recyclerStatus);
        mRecyclerType = findViewById(R.id.recyclerType);
        mLayoutToolbar = findViewById(R.id.layoutToolbar);
        selectLineColor = ContextCompat.getColor(context, R.color.ec_color_00a0e9);
        normalLineColor = Color.parseColor("#D8D8D8");
        normalTextColor = ContextCompat.getColor(context, R.color.ec_color_text_b8babf);
        // Binds the time rows and their underlines first, because the picker callbacks built below
        // write into mTvStartTime, mTvEndTime and the line views.
        initViewClick();
        // Gives the toolbar container a top margin based on the status bar height so it does not
        // sit under the status bar.
        setStatusBarHeight(mLayoutToolbar, context);
        // The row click listeners set in initViewClick only read startPicker and endPicker when
        // tapped, so building the pickers after wiring those listeners works as long as both init
        // calls run here in the constructor.
        initSatrtTime(context);
        initEndTime(context);

        initStatus(context);
        initType(context);
    }

    /**
     * Looks up the header and time-range views and attaches their click handlers; the back icon
     * and the right-hand text both just dismiss the popup.
     */
    public void initViewClick() {
        mIconDelete = findViewById(R.id.iconDelete);
        mTvStartTime = findViewById(R.id.tvStartTime);
        mTvEndTime = findViewById(R.id.tvEndTime);
        mTvStartLine = findViewById(R.id.tvStartLine);
        mTvEndLine = findViewById(R.id.tvEndLine);

        // Clearing resets only what the two rows show: the placeholder text plus the normal text
        // and line colors.
        mIconDelete.setOnClickListener(v -> {

            mTvStartTime.setTextColor(normalTextColor);
            mTvStartTime.setText("开始时间");
            mTvStartLine.setBackgroundColor(normalLineColor);

            mTvEndTime.setTextColor(normalTextColor);
            mTvEndTime.setText("结束时间");
            mTvEndLine.setBackgroundColor(normalLineColor);

        });
        mIconBack = findViewById(R.id.iconBack);
        mIconBack.setOnClickListener(v -> dismiss());
        mTvRight = findViewById(R.id.tvRight);
        mTvRight.setOnClickListener(v -> dismiss());
        mLayoutStartTime = findViewById(R.id.layoutStartTime);
        mLayoutEndTime = findViewById(R.id.layoutEndTime);

        // Each time row opens its own dialog picker, which initSatrtTime or initEndTime must
        // already have built.
        mLayoutEndTime.setOnClickListener(v -> endPicker.show());
        mLayoutStartTime.setOnClickListener(v -> startPicker.show());
    }

    /**
     * Sets up the order status tags as a wrapping flex row and loads them from an asset file. It
     * then makes them a single-choice group that can also be left with nothing selected.
     */
    public void initStatus(Context context) {
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(context);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setJustifyContent(JustifyContent.SPACE_BETWEEN);
        flexboxLayoutManager.setAlignItems(AlignItems.STRETCH);
        // Change animations are switched off because every click rebinds each item through
        // setData, which would otherwise cross-fade the whole list.
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) mRecyclerStatus.getItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);
        mRecyclerStatus.setLayoutManager(flexboxLayoutManager);
        // The asset reader is given "[]" as a fallback, so a missing or unreadable file parses to
        // an empty list and the group simply shows no tags.
        String jsonString = AssetsUtils.getStringFromFileEx(context, null, "shop_sale_order_choose_status.json", "[]");
        List<ChooseTagBean> tagBeanList = JSON.parseArray(jsonString, ChooseTagBean.class);
        TagAdapter tagAdapter = new TagAdapter(tagBeanList);
        mRecyclerStatus.setAdapter(tagAdapter);
        tagAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            // Walks every tag with a running index: the tapped one flips between 1 and 2, and all
            // others are forced to 2. For example, with three tags and index 1 tapped while at 2,
            // tag 1 becomes 1 and tags 0 and 2 become 2. Tapping index 1 again sets it back to 2,
            // leaving none selected.
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<ChooseTagBean> data = adapter.getData();
                int _position = 0;
                for (ChooseTagBean _data : data) {
                    if (position == _position) {
                        if (_data.getStatus() == 1) {
                            _data.setStatus(2);
                            adapter.setData(_position, _data);
                        } else {
                            _data.setStatus(1);
                            adapter.setData(_position, _data);
                        }
                    } else {
                        _data.setStatus(2);
                        // Each item is pushed back through setData so the adapter rebinds it with
                        // the color for its new status.
                        adapter.setData(_position, _data);
                    }
                    _position++;
                }
            }
        });
    }

    /**
     * Applies the same flex layout, asset fallback and single-choice toggle as initStatus to the
     * order type tags, read from their own asset file.
     */
    public void initType(Context context) {
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(context);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setJustifyContent(JustifyContent.SPACE_BETWEEN);
        flexboxLayoutManager.setAlignItems(AlignItems.STRETCH);
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) mRecyclerType.getItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);
        mRecyclerType.setLayoutManager(flexboxLayoutManager);
        String jsonString = AssetsUtils.getStringFromFileEx(context, null, "shop_sale_order_choose_type.json", "[]");
        List<ChooseTagBean> tagBeanList = JSON.parseArray(jsonString, ChooseTagBean.class);
        TagAdapter tagAdapter = new TagAdapter(tagBeanList);
        mRecyclerType.setAdapter(tagAdapter);
        // Uses the same selection rule as the status group: the tapped tag toggles between 1 and 2
        // and every other tag is set to 2.
        tagAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<ChooseTagBean> data = adapter.getData();
                int _position = 0;
                for (ChooseTagBean _data : data) {
                    if (position == _position) {
                        if (_data.getStatus() == 1) {
                            _data.setStatus(2);
                            adapter.setData(_position, _data);
                        } else {
                            _data.setStatus(1);
                            adapter.setData(_position, _data);
                        }
                    } else {
                        _data.setStatus(2);
                        adapter.setData(_position, _data);
                    }
                    _position++;
                }

            }
        });
    }

    /**
     * 获取标题状态栏的高度
     *
     * @return 像素
     */
    public int getStatusBarTitle(Context context) {
        int height;
        // Asks the framework's own dimen resource for the status bar height; getIdentifier returns
        // 0 when no such resource exists.
        int resourceId = context.getResources().getIdentifier(
                "status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            // Adds 10pt of extra space on top of the system value. For example, a 72px status bar
            // plus 10pt that converts to 30px yields 102px.
            height = context.getResources().getDimensionPixelSize(resourceId) + AutoSizeUtils.pt2px(context, 10);

        } else {
            // Without the system resource a fixed 30dp is used, with no extra 10pt added.
            height = AutoSizeUtils.dp2px(context, 30);//通常是30dp
        }
        return height;
    }

    //动态设置沉浸状态栏的高度
    public void setStatusBarHeight(View view, Context context) {
        // Only four LayoutParams kinds get the top margin; for any other type, or for null params,
        // the view is left as it was. The left, right and bottom margins are set to 0.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof Toolbar.LayoutParams) {
            ((Toolbar.LayoutParams) params).setMargins(0, getStatusBarTitle(context), 0, 0);
        } else if (params instanceof LinearLayoutCompat.LayoutParams) {
            ((LinearLayoutCompat.LayoutParams) params).setMargins(0, getStatusBarTitle(context), 0, 0);
        } else if (params instanceof ConstraintLayout.LayoutParams) {
            ((ConstraintLayout.LayoutParams) params).setMargins(0, getStatusBarTitle(context), 0, 0);
        } else if (params instanceof RecyclerView.LayoutParams) {
            ((RecyclerView.LayoutParams) params).setMargins(0, getStatusBarTitle(context), 0, 0);
        }
    }


    /**
     * Builds the start date picker as a dialog with only the year, month and day wheels shown.
     * Those wheels get empty labels, and the hour, minute and second labels have no effect because
     * their wheels are hidden.
     */
    private void initSatrtTime(Context context) {
        //时间选择器
        startPicker = new TimePickerBuilder(context, new OnTimeSelectListener() {
            // On confirm the date is formatted as yyyy-MM-dd and stored in mStartDay. It is then
            // shown in the highlight color, and the underline is highlighted too.
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                mStartDay = TimeUtils.date2String(date, format);
                mTvStartTime.setText(mStartDay);
                mTvStartTime.setTextColor(selectLineColor);
                mTvStartLine.setBackgroundColor(selectLineColor);
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("完成")//确认按钮文字
                .setTitleText("选择开始时间")//标题文字
                .setTitleSize(15)//标题文字大小
                .setSubCalSize(13)//确定和取消文字大小
                .setContentTextSize(16)//滚轮文字大小
                .isDialog(true)
                .setCancelColor(ContextCompat.getColor(context, com.qualeza.latte.ui.R.color.ec_text_666666))//取消按钮文字颜色
                .setSubmitColor(ContextCompat.getColor(context, com.qualeza.latte.ui.R.color.ec_text_red_c20114))//确定按钮文字颜色
                .setTitleColor(ContextCompat.getColor(context, com.qualeza.latte.ui.R.color.ec_text_333333))//标题文字颜色
                .setTextColorCenter(ContextCompat.getColor(context, com.qualeza.latte.ui.R.color.ec_text_red_c20114))
                .setTextColorOut(ContextCompat.getColor(context, com.qualeza.latte.ui.R.color.ec_text_666666))
                .setLabel("", "", "", "时", "分", "秒")
                .isCenterLabel(false)
                .build();
    }


    /**
     * Mirrors initSatrtTime for the end day with the same wheels and styling but a different
     * title, and the result goes to mEndDay and the end row.
     */
    private void initEndTime(Context context) {
        //时间选择器
        endPicker = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                mEndDay = TimeUtils.date2String(date, format);
                mTvEndTime.setText(mEndDay);
                mTvEndTime.setTextColor(selectLineColor);
                mTvEndLine.setBackgroundColor(selectLineColor);
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("完成")//确认按钮文字
                .setTitleText("选择结束时间")//标题文字
                .setTitleSize(15)//标题文字大小
                .isDialog(true)
                .setSubCalSize(13)//确定和取消文字大小
                .setContentTextSize(16)//滚轮文字大小
                .setCancelColor(ContextCompat.getColor(context, com.qualeza.latte.ui.R.color.ec_text_666666))//取消按钮文字颜色
                .setSubmitColor(ContextCompat.getColor(context, com.qualeza.latte.ui.R.color.ec_text_red_c20114))//确定按钮文字颜色
                .setTitleColor(ContextCompat.getColor(context, com.qualeza.latte.ui.R.color.ec_text_333333))//标题文字颜色
                .setTextColorCenter(ContextCompat.getColor(context, com.qualeza.latte.ui.R.color.ec_text_red_c20114))
                .setTextColorOut(ContextCompat.getColor(context, com.qualeza.latte.ui.R.color.ec_text_666666))
                .setLabel("", "", "", "时", "分", "秒")
                .isCenterLabel(false)
                .build();
    }

    /**
     * Renders each ChooseTagBean as a text chip whose background and text color follow its status.
     */
    class TagAdapter extends BaseQuickAdapter<ChooseTagBean, BaseViewHolder> {

        public TagAdapter(List<ChooseTagBean> data) {
            super(R.layout.fixbox_sale_order_tag_v, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ChooseTagBean item) {
            AppCompatTextView tv = helper.getView(R.id.tvTag);
            tv.setText(item.getValue());
            int status = item.getStatus();
            int bg = 0;
            int text = 0;
            // Status 1 is selected and 2 is unselected. Any other value, which tags can hold as
            // read from the asset until the first tap rewrites them, keeps the unselected
            // background but uses the lighter placeholder text color. After any tap every tag in
            // the group holds 1 or 2.
            switch (status) {
                case 2:
                    bg = R.drawable.tag_unselected_bg;
                    text = ContextCompat.getColor(mContext, R.color.ec_color_text_60646b);
                    break;
                case 1:
                    bg = R.drawable.tag_good_detail_selected_bg;
                    text = ContextCompat.getColor(mContext, R.color.ec_color_00a0e9);
                    break;

                default:
                    bg = R.drawable.tag_unselected_bg;
                    text = ContextCompat.getColor(mContext, R.color.ec_color_text_b8babf);
                    break;
            }
            tv.setBackgroundResource(bg);
            tv.setTextColor(text);
        }
    }
}
