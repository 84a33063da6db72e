/*
 * Shows a pop-up with two optional lists of tappable tags and reports the chosen ones through
 * OnChooseListener. The first list yields one numeric level: the id of the last selected tag, or 0
 * when every tag is selected. The second list yields the selected ids joined with commas. initType
 * and initType2 each fill one list and set its adapter, and a list left empty is hidden. Each tap
 * reports the new value for its own list at once. The confirm button then sends a callback chosen
 * by which adapters exist, and closes the pop-up.
 */
package com.qualeza.latte.ec.shop.dialog;

import android.content.Context;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.config.ChooseTagBean;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.hjq.toast.ToastUtils;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import razerdp.basepopup.BasePopupWindow;

/**
 * Callers build the pop-up and then call initType and/or initType2 before showing it. If neither
 * is called, the confirm button only closes the pop-up and sends no callback.
 */
public class ShopTeamMemberChoosePop extends BasePopupWindow {

    ConstraintLayout layoutContent;

    /**
     * Each adapter stays null until its init method gets a non-empty list. The confirm handler
     * reads which of the two are null to choose between onChooseChange, onLevelChange and
     * onMemberLevelChange.
     */
    private TagAdapter2 adapterOutCome,adapterOutCome2;

    RecyclerView mRecyclerType;

    RecyclerView mRecyclerType2;

    TextBoldView mTvOrderTypeTitle;
    TextBoldView mTvOrderTypeTitle2;

    IconTextView mIconBack;

    AppCompatTextView mTvSplit;
    Toolbar mToolbar;
    AppCompatTextView mTvTitle;
    AppCompatTextView mTvRight;

    IconTextView mIconRight;
    RelativeLayout mLayoutToolbar;

    /**
     * Count of status-1 tags in the first list; a tap never deselects the last one.
     */
    int selectedNumber = 0;

    /**
     * The second list's counterpart of selectedNumber. initType2 recounts it, and each tap in that
     * list moves it by one.
     */
    int selectedNumber2 = 0;

    /**
     * May be null. In that case taps still toggle tags but report nothing, and confirm only
     * dismisses.
     */
    OnChooseListener mListener;

    /**
     * Inflates the layout and looks up the views. It wires the back and confirm buttons, then
     * pushes the toolbar below the status bar. The tag lists stay unset until the init methods
     * run.
     */
    public ShopTeamMemberChoosePop(Context context, OnChooseListener listen) {
        super(context);
        setContentView(createPopupById(R.layout.dialog_shop_team_member_choose));
        mListener = listen;
        layoutContent = findViewById(R.id.layoutContent);
        mRecyclerType = findViewById(R.id.recyclerType);
        mRecyclerType2 = findViewById(R.id.recyclerType2);
        mTvOrderTypeTitle = findViewById(R.id.tvOrderTypeTitle);
        mTvOrderTypeTitle2 = findViewById(R.id.tvOrderTypeTitle2);
        mLayoutToolbar = findViewById(R.id.layoutToolbar);
        initViewClick();

        // This runs after findViewById so the toolbar's layout params exist and can be given a top
        // margin.
        setStatusBarHeight(mLayoutToolbar,context);
    }

    /**
     * Binds back to a plain dismiss. Binds confirm to a handler that, when a listener is set,
     * sends at most one callback, because its three adapter cases exclude each other. It then
     * dismisses in every case.
     */
    public void initViewClick() {
        mIconBack = findViewById(R.id.iconBack);
        mIconBack.setOnClickListener(view -> {
            dismiss();
        });
        mTvRight = findViewById(R.id.tvRight);
        mTvRight.setOnClickListener(v -> {
            if (mListener != null) {
                // With no adapters there is nothing to report, so the pop-up closes early.
                if (adapterOutCome == null && adapterOutCome2 == null) {
                    dismiss();
                    return;
                }
                // Both lists are present, so both values go out together through onChooseChange.
                if (adapterOutCome != null && adapterOutCome2 != null){
                    List<ChooseTagBean> beanList2 = adapterOutCome2.getData();

                    StringBuilder stringBuilder2 = new StringBuilder();
                    String adCode2 = "";
                    if (beanList2 != null) {
                        for (ChooseTagBean bean : beanList2) {
                            if (bean.getStatus() == 1) {
                                stringBuilder2.append(bean.getId()).append(",");
                            }
                        }
                        // Drops the trailing comma, so "3,5," becomes "3,5". With no selected tag
                        // the builder is empty and adCode2 stays empty.
                        adCode2 = stringBuilder2.length() > 0 ? stringBuilder2.substring(0, stringBuilder2.length() - 1) : "";
                    }

                    // Walks the first list and keeps the id of the last status-1 tag. For ids 1,
                    // 2, 3 with statuses 1, 2, 1 the result is 3. If all three are status 1, isAll
                    // stays true and the level becomes 0.
                    int level = 0;
                    if (adapterOutCome != null) {
                        List<ChooseTagBean> beanList = adapterOutCome.getData();
                        boolean isAll = false;
                        if (beanList != null) {
                            isAll = true;
                            for (ChooseTagBean bean : beanList) {
                                if (bean.getStatus() != 1) {
                                    isAll = false;
                                    continue;
                                }
                                // Every selected tag id in the first list must parse as an int, or
                                // parseInt throws NumberFormatException.
                                level = Integer.parseInt(bean.getId());
                            }
                        }
                        level = isAll ? 0 : level;
                    }
                    mListener.onChooseChange(level,adCode2);
                }
                // Only the second list was filled, so only the joined id string is sent.
                if (adapterOutCome == null && adapterOutCome2 != null) {
                    List<ChooseTagBean> beanList2 = adapterOutCome2.getData();

                    StringBuilder stringBuilder2 = new StringBuilder();
                    String adCode2 = "";
                    if (beanList2 != null) {
                        for (ChooseTagBean bean : beanList2) {
                            if (bean.getStatus() == 1) {
                                stringBuilder2.append(bean.getId()).append(",");
                            }
                        }
                        adCode2 = stringBuilder2.length() > 0 ? stringBuilder2.substring(0, stringBuilder2.length() - 1) : "";
                    }
                    mListener.onMemberLevelChange(adCode2);
                }
                // Only the first list was filled, so only the level is sent. It uses the same
                // last-selected-or-0 rule as above.
                if (adapterOutCome2 == null && adapterOutCome != null) {
                    List<ChooseTagBean> beanList = adapterOutCome.getData();
                    int level = 0;
                    boolean isAll = false;
                    if (beanList != null) {
                        isAll = true;
                        for (ChooseTagBean bean : beanList) {
                            if (bean.getStatus() != 1) {
                                isAll = false;
                                continue;
                            }
                            level = Integer.parseInt(bean.getId());
                        }
                    }
                    level = isAll ? 0 : level;
                    mListener.onLevelChange(level);
                }
            }
            // Runs whether or not a listener or adapter exists, so confirm always closes the
            // pop-up.
            dismiss();
        });
    }

    /**
     * For a null or empty list, hides the first section and leaves adapterOutCome as it was.
     * Otherwise it lays the tags out in wrapping rows and recounts selectedNumber from the
     * incoming statuses. It then binds a tap handler that toggles one tag and reports the new
     * level.
     */
    public void initType(Context context, List<ChooseTagBean> options) {
        if (options != null && options.size() > 0) {
            mTvOrderTypeTitle.setVisibility(View.VISIBLE);
            mRecyclerType.setVisibility(View.VISIBLE);
            FlexboxLayoutManager manager = new FlexboxLayoutManager(context);
            //改变主轴方向
            manager.setFlexDirection(FlexDirection.ROW);
            //可换行
            manager.setFlexWrap(FlexWrap.WRAP);
            //从起始位置开始排列
            manager.setJustifyContent(JustifyContent.FLEX_START);
            //设置子控件对齐方式。设置为拉伸对齐
            manager.setAlignItems(AlignItems.STRETCH);
            ((SimpleItemAnimator) mRecyclerType.getItemAnimator()).setSupportsChangeAnimations(false);
            mRecyclerType.setLayoutManager(manager);
            // Counts the status-1 tags actually selected in the first list.
            selectedNumber = 0;
            for (ChooseTagBean bean : options) {
                if (bean.getStatus() == 1) {
                    selectedNumber++;
                }
            }
            adapterOutCome = new TagAdapter2(options);
            mRecyclerType.setAdapter(adapterOutCome);
            adapterOutCome.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Walks the adapter data to find the tapped position. A status-1 tag becomes
                    // status 2. Any other status becomes 1.
                    int index = 0;
                    for (ChooseTagBean item : (List<ChooseTagBean>) adapter.getData()) {
                        if (position == index) {
                            if (item.getStatus() == 1) {
                                // When the tapped tag is the only one selected, a toast is shown
                                // and the method returns. The tag stays selected and no level is
                                // reported.
                                if (selectedNumber == 1) {
                                    ToastUtils.show("请至少选择一个");
                                    return;
                                }
                                item.setStatus(2);
                                // Puts the changed item back at its index so the adapter redraws
                                // that tag in its new colors.
                                adapter.setData(index, item);
                                selectedNumber--;
                            } else {
                                item.setStatus(1);
                                adapter.setData(index, item);
                                selectedNumber++;
                            }
                        }
                        index++;
                    }
                    // Recomputes the level after each tap with the same rule confirm uses. All
                    // selected gives 0; otherwise it is the id of the last selected tag.
                    if (mListener != null) {
                        boolean isAll = true;
                        int levelId = 0;
                        List<ChooseTagBean> beanList = adapterOutCome.getData();
                        for (ChooseTagBean bean : beanList) {
                            if (bean.getStatus() != 1) {
                                isAll = false;
                                continue;
                            }
                            levelId = Integer.parseInt(bean.getId());
                        }
                        levelId = isAll ? 0 : levelId;
                        mListener.onLevelChange(levelId);
                    }
                }
            });
        } else {
            // The title is hidden together with the list, so an empty section leaves no heading
            // behind.
            mTvOrderTypeTitle.setVisibility(View.GONE);
            mRecyclerType.setVisibility(View.GONE);
        }
    }

    /**
     * Works like initType for the second section. It differs in one way: after each tap it reports
     * the comma-joined ids of the selected tags, not a single level.
     */
    public void initType2(Context context, List<ChooseTagBean> options) {
        if (options != null && options.size() > 0) {
            mTvOrderTypeTitle2.setVisibility(View.VISIBLE);
            mRecyclerType2.setVisibility(View.VISIBLE);
            FlexboxLayoutManager manager = new FlexboxLayoutManager(context);
            //改变主轴方向
            manager.setFlexDirection(FlexDirection.ROW);
            //可换行
            manager.setFlexWrap(FlexWrap.WRAP);
            //从起始位置开始排列
            manager.setJustifyContent(JustifyContent.FLEX_START);
            //设置子控件对齐方式。设置为拉伸对齐
            manager.setAlignItems(AlignItems.STRETCH);
            ((SimpleItemAnimator) mRecyclerType2.getItemAnimator()).setSupportsChangeAnimations(false);
            mRecyclerType2.setLayoutManager(manager);
            // Counts the status-1 tags actually selected in the second list.
            selectedNumber2 = 0;
            for (ChooseTagBean bean : options) {
                if (bean.getStatus() == 1) {
                    selectedNumber2++;
                }
            }
            adapterOutCome2 = new TagAdapter2(options);
            mRecyclerType2.setAdapter(adapterOutCome2);
            adapterOutCome2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Uses the same toggle and last-one guard as the first list, but tracks the
                    // count in selectedNumber2.
                    int index = 0;
                    for (ChooseTagBean item : (List<ChooseTagBean>) adapter.getData()) {
                        if (position == index) {
                            if (item.getStatus() == 1) {
                                if (selectedNumber2 == 1) {
                                    ToastUtils.show("请至少选择一个");
                                    return;
                                }
                                item.setStatus(2);
                                adapter.setData(index, item);
                                selectedNumber2--;
                            } else {
                                item.setStatus(1);
                                adapter.setData(index, item);
                                selectedNumber2++;
                            }
                        }
                        index++;
                    }
                    // Builds a string such as "4,7," from every status-1 tag, in list order.
                    if (mListener != null) {
                        List<ChooseTagBean> beanList = adapterOutCome2.getData();

                        StringBuilder stringBuilder = new StringBuilder();
                        for (ChooseTagBean bean : beanList) {
                            if (bean.getStatus() == 1) {
                                stringBuilder.append(bean.getId()).append(",");
                            }
                        }

                        // The guard above leaves at least one tag selected, so the builder holds
                        // an id here. Cutting the last character drops the trailing comma, for
                        // example "4,7," becomes "4,7".
                        String adCode = stringBuilder.substring(0, stringBuilder.length() - 1);
                        mListener.onMemberLevelChange(adCode);
                    }
                }
            });
        } else {
            mRecyclerType2.setVisibility(View.GONE);
            mTvOrderTypeTitle2.setVisibility(View.GONE);
        }
    }

    /**
     * Draws one tag per ChooseTagBean. The bean's status picks both the background and the text
     * color.
     */
    class TagAdapter2 extends BaseQuickAdapter<ChooseTagBean, BaseViewHolder> {

        public TagAdapter2(List<ChooseTagBean> data) {
            super(R.layout.fixbox_sale_order_tag_v, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ChooseTagBean item) {
            AppCompatTextView tvTag = helper.getView(R.id.tvTag);

            // Assumes the tag view sits directly in a RecyclerView row. It adds a 5 pt end margin
            // that AutoSize scales, which spaces tags within a wrapped row.
            RecyclerView.LayoutParams layoutParams1 = (RecyclerView.LayoutParams) tvTag.getLayoutParams();
            layoutParams1.setMarginEnd(AutoSizeUtils.pt2px(mContext, 5));

            tvTag.setText(item.getValue());
            int resourceId = R.drawable.tag_good_detail_selected_bg;
            int textColorId = 0;
            // Status 1 draws the selected background. Status 2 draws the unselected background
            // with one text color. Any other value also draws the unselected background, with a
            // third, lighter text color.
            switch (item.getStatus()) {
                case 1:
                    resourceId = R.drawable.tag_good_detail_selected_bg;
                    textColorId = ContextCompat.getColor(mContext, R.color.ec_color_00a0e9);
                    break;
                case 2:
                    resourceId = R.drawable.tag_unselected_bg;
                    textColorId = ContextCompat.getColor(mContext, R.color.ec_color_text_60646b);
                    break;
                default:
                    resourceId = R.drawable.tag_unselected_bg;
                    textColorId = ContextCompat.getColor(mContext, R.color.ec_color_text_b8babf);
                    break;
            }
            tvTag.setBackgroundResource(resourceId);
            tvTag.setTextColor(textColorId);
        }
    }

    /**
     * onChooseChange must be implemented. The two single-list callbacks default to doing nothing,
     * so a caller overrides only the ones its lists use.
     */
    public interface OnChooseListener {
        void onChooseChange(int level, String adcode);

        /**
         * Gets the first list's level, both after each tap and on confirm when only that list
         * exists.
         */
        default void onLevelChange(int id) {

        }

        default void onMemberLevelChange(String adcode2) {

        }
    }

    /**
     * Reads the platform's status_bar_height dimension and adds 10 pt. For a 72 px status bar and
     * 10 pt scaling to 30 px, it returns 102. If the dimension is not found, it falls back to 30
     * dp.
     */
    public int getStatusBarTitle(Context mContext) {
        int resourceId = mContext.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            int result = mContext.getResources().getDimensionPixelSize(resourceId);
            return result + AutoSizeUtils.pt2px(mContext, 10);
        } else {
            return AutoSizeUtils.dp2px(mContext, 30);
        }
    }


    /**
     * Sets only the top margin, and only for these four layout-param types. A view with any other
     * params is left unchanged.
     */
    public void setStatusBarHeight(View view, Context mContext) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof Toolbar.LayoutParams) {
            Toolbar.LayoutParams params = (Toolbar.LayoutParams) layoutParams;
            params.setMargins(0, getStatusBarTitle(mContext), 0, 0);
        } else if (layoutParams instanceof LinearLayoutCompat.LayoutParams) {
            LinearLayoutCompat.LayoutParams params = (LinearLayoutCompat.LayoutParams) layoutParams;
            params.setMargins(0, getStatusBarTitle(mContext), 0, 0);
        } else if (layoutParams instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) layoutParams;
            params.setMargins(0, getStatusBarTitle(mContext), 0, 0);
        } else if (layoutParams instanceof RecyclerView.LayoutParams) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) layoutParams;
            params.setMargins(0, getStatusBarTitle(mContext), 0, 0);
        }
    }
}
