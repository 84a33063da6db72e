/*
 * Binds a mixed list of entries into a RecyclerView, picking a layout for each integer view type
 * (1, 321, 8, 12, 90) and filling each row from the fields of its MultipleItemEntity. Rows of type
 * 321 hold a nested horizontal list, and clicking one of its items toggles a selection and asks
 * the delegate held in mDelegate to reload. Rows of type 12 hold a sort bar whose clicks keep five
 * boolean flags on the entity and call the delegate's getCategory or getCategory_2 with a sort
 * code. The category id and name picked last in the nested list are kept in adapter fields, so the
 * sort bar reloads that category. Rows of type 12, 90 and 321 span the full width when a staggered
 * grid lays them out.
 */
package com.qualeza.latte.ec.sort.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.database.DataBaseUtil;
import com.qualeza.latte.ec.LabelTagAdapter;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.config.ViewConfig;
import com.qualeza.latte.ec.config.util.ShopAuthorUtil;
import com.qualeza.latte.ec.sort.BaseSortListDelege;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.DataConverter;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;
import com.joanzapata.iconify.widget.IconTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Multi-type adapter that also serves as a banner item-click listener, whose callback does
 * nothing.
 */
public class SortRecyclerAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder> implements com.bigkoo.convenientbanner.listener.OnItemClickListener {

    /**
     * Held weakly so the adapter does not keep the delegate alive. It starts null and both click
     * paths call get() on it, so setDelegate must run before a nested-list item or a sort-bar
     * control can be clicked.
     */
    private WeakReference<BaseSortListDelege> mDelegate = null;

    /**
     * Private, so instances come only from the two create factories. Both of them register the
     * view types through init.
     */
    private SortRecyclerAdapter(List<MultipleItemEntity> data) {
        super(data);
        init();
    }

    /**
     * Time of the last click on any of the three sort-bar controls, shared by their listeners. A
     * click within 200 ms of the previous one is ignored, but the time is still updated. So clicks
     * at 0, 150 and 300 ms run only the first one, because each gap is 150 ms.
     */
    private long currentTim = 0;

    /**
     * The member type comes from DataBaseUtil here, replacing the field's initial 1. It then
     * decides prices and the share row at bind time.
     */
    private void init() {
        mMemberType = DataBaseUtil.getMemberType();
        // These integer keys must match the cases in convert and onViewAttachedToWindow. Type 90
        // has no case in convert, so its empty-search layout is shown as inflated, with nothing
        // bound to it.
        addItemType(1, R.layout.item_all_category_title);
        addItemType(321, R.layout.item_sort_list_layout);
        addItemType(8, R.layout.rp_search_result_good_nomarl);
        addItemType(12, R.layout.item_sort_buy_recommend_layout);//热卖推荐 筛选条件
        addItemType(90, R.layout.layout_empty_search);
    }

    public static SortRecyclerAdapter create(List<MultipleItemEntity> data) {
        return new SortRecyclerAdapter(data);
    }

    /**
     * Builds the adapter from the entity list that the converter produces.
     */
    public static SortRecyclerAdapter create(DataConverter converter) {
        return new SortRecyclerAdapter(converter.convert());
    }

    /**
     * Replaces any earlier delegate. Only a weak reference to the new one is kept.
     */
    public void setDelegate(BaseSortListDelege delege) {
        this.mDelegate = new WeakReference<>(delege);
    }

    /**
     * Id and name of the nested-list item clicked last. They stay 0 and null until the first
     * click, and they are not cleared when that item is deselected.
     */
    private int s_categoryId;
    private String s_keywords;
    private int mSort;

    /**
     * Clears the current backing list before handing over the new one. If the caller passes the
     * adapter's own getData() list, it is emptied first and the adapter ends up empty.
     */
    public void refresh(List<MultipleItemEntity> list) {
        getData().clear();
        setNewData(list);
        notifyDataSetChanged();
    }

    @Override
    protected MultipleViewHolder createBaseViewHolder(View view) {
        return MultipleViewHolder.create(view);
    }

    @Override
    protected void convert(MultipleViewHolder holder, MultipleItemEntity entity) {
        switch (holder.getItemViewType()) {
            case 1:
                showTitle(holder, entity);
                break;
            case 321:
                showCommonCategroyList(holder, entity);
                break;
            case 12:
                showBuyRecommendTitle(holder, entity);
                break;
            case 8:
                showBuyRecommend_V(holder, entity);
                break;
            default:
                break;
        }
    }

    /**
     * A new layout manager and child adapter are built on every bind. Selection therefore lives in
     * each child entity's STATUS field, not in the child adapter.
     */
    private void showCommonCategroyList(MultipleViewHolder holder, MultipleItemEntity entity) {
        if (EmptyUtils.isEmpty(entity)) {
            return;
        }

        // The LIST field holds the child entries shown as horizontal text items.
        List<MultipleItemEntity> data = entity.getField(CommonOb.CommonFields.LIST);
        RecyclerView rvHorizontal = holder.getView(R.id.item_sort_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvHorizontal.setLayoutManager(linearLayoutManager);
        SortItemTextAdapter sortItemTextAdapter = new SortItemTextAdapter(R.layout.item_sort_text, data);
        sortItemTextAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mDelegate.get() != null && adapter != null) {
                    List<MultipleItemEntity> data = adapter.getData();
                    if (data != null && data.size() > 0) {
                        MultipleItemEntity entity = data.get(position);
                        if (EmptyUtils.isNotEmpty(entity)) {
                            s_categoryId = entity.getField(CommonOb.MultipleFields.ID);
                            s_keywords = entity.getField(CommonOb.MultipleFields.NAME);
                            // STATUS tells whether this child was already selected. If it was, the
                            // click deselects it: the delegate gets isRefresh true and isRefrshS
                            // false, and an "action_frobid_fresh" event is posted. If it was not,
                            // isRefrshS is set true and getCategory_2 runs with sort code 5.
                            boolean status = entity.getField(CommonOb.MultipleFields.STATUS);
                            if (status) {
                                mDelegate.get().isRefresh = true;
                                mDelegate.get().isRefrshS = false;
                                EventBus.getDefault().post(new MessageEvent<>("action_frobid_fresh", ""));
                                entity.setField(CommonOb.MultipleFields.STATUS, false);
                            } else {
                                mDelegate.get().isRefrshS = true;
                                mDelegate.get().getCategory_2(s_categoryId, s_keywords, 5);
                                entity.setField(CommonOb.MultipleFields.STATUS, true);
                            }
                            // Writes the changed entity back through setData, so the child row
                            // redraws.
                            adapter.setData(position, entity);
                        }
                    }
                    // Clears STATUS on every other child, so at most one child stays selected. For
                    // example, with four children and a click at position 2, children 0, 1 and 3
                    // are set false and redrawn. With an empty list the loop does not run.
                    for (int i = 0,size = data == null ? 0 : data.size(); i < size; i++) {
                        if (i == position) {
                            continue;
                        }
                        MultipleItemEntity entity = data.get(i);
                        entity.setField(CommonOb.MultipleFields.STATUS, false);
                        adapter.setData(i, entity);
                    }
                }

            }
        });


        rvHorizontal.setAdapter(sortItemTextAdapter);
    }

    /**
     * Field initializers run before the constructor body, so init's value replaces this 1. A value
     * from setMemberType only affects rows bound after the call, because no redraw is triggered.
     */
    private int mMemberType = 1;

    public int getMemberType() {
        return mMemberType;
    }

    public void setMemberType(int mMemberType) {
        this.mMemberType = mMemberType;
    }

    /**
     * Loads the image cropped to a circle and shows the name below it.
     */
    private void showCommonCategroy(MultipleViewHolder holder, MultipleItemEntity entity) {
        String imageUrl = entity.getField(CommonOb.MultipleFields.IMAGE_URL);
        String name = entity.getField(CommonOb.MultipleFields.NAME);
        AppCompatImageView ivImage = holder.getView(R.id.ivImage);
        AppCompatTextView tvText = holder.getView(R.id.tvText);
        ImageShowUtils.load(mContext, ivImage, imageUrl, ImageOptionUtils.getNormalOptions().transform(new CircleCrop()));
        tvText.setText(name);
    }

    /**
     * Sort bar. Its five flags are indexed like the view list built below: 0 people, 1 price text,
     * 2 and 3 the two price-direction states, 4 choice.
     */
    private void showBuyRecommendTitle(MultipleViewHolder holder, final MultipleItemEntity entity) {
        final AppCompatTextView tvPeople = holder.getView(R.id.tvPeople);
        final AppCompatTextView tvPrice = holder.getView(R.id.tvPrice);
        final AppCompatTextView tvChooice = holder.getView(R.id.tvChooice);

        final LinearLayoutCompat layoutPrice = holder.getView(R.id.layoutPrice);
        final IconTextView iconPriceUp = holder.getView(R.id.iconPriceUp);
        final IconTextView iconPriceDown = holder.getView(R.id.iconPriceDown);
        final AppCompatImageView ivPrice = holder.getView(R.id.ivPrice);


        // The TEXT field of this entity holds the stored flags from earlier clicks. If present, it
        // must have at least five entries.
        ArrayList<Boolean> finalSelected = entity.getField(CommonOb.MultipleFields.TEXT);

        final ArrayList<View> list = new ArrayList<>();
        list.add(tvPeople);
        list.add(tvPrice);
        list.add(iconPriceDown);
        list.add(iconPriceUp);
        list.add(tvChooice);
        int size = list.size();

        if (finalSelected != null) {
            for (int i = 0; i < size; i++) {
                View item = list.get(i);
                item.setSelected(finalSelected.get(i));
            }
        } else {
            // On first bind the flags start all false. They are stored on the entity only once a
            // control is clicked.
            finalSelected = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                finalSelected.add(false);
                View item = list.get(i);
                item.setSelected(false);
            }
        }

        // The same list object is cleared, refilled and stored again by every handler. That keeps
        // the state on the entity when the row is rebound.
        final ArrayList<Boolean> finalSelected1 = finalSelected;
        tvPeople.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long currentTim1 = System.currentTimeMillis();
                if (currentTim1 - currentTim > 200) {
                    Boolean selected = finalSelected1.get(0);
                    tvPeople.getPaint().setFakeBoldText(!selected);

                    tvPrice.getPaint().setFakeBoldText(false);
                    tvChooice.getPaint().setFakeBoldText(false);

                    // Rebuilds the flags with only index 0 true and then sets it to the negated
                    // old value. For example, [false,true,true,false,false] becomes
                    // [true,false,false,false,false] and reloads with code 5. Clicking an active
                    // people control leaves all flags false and reloads with code 0.
                    int size = finalSelected1.size();
                    finalSelected1.clear();
                    ivPrice.setBackgroundResource(R.mipmap.ec_icon_price_normal);
                    for (int i = 0; i < size; i++) {
                        finalSelected1.add(i == 0);
                    }
                    finalSelected1.set(0, !selected);
                    entity.setField(CommonOb.MultipleFields.TEXT, finalSelected1);
                    if (mDelegate.get() != null) {
                        // isRefrshS true means a nested-list category is active, so the reload
                        // goes through getCategory_2 with the stored id and name. Otherwise it
                        // loads page 1 through getCategory with the row entity.
                        if (mDelegate.get().isRefrshS) {
                            mDelegate.get().getCategory_2(s_categoryId, s_keywords, !selected ? 5 : 0);
                        } else {
                            int page = 1;
                            mDelegate.get().getCategory(page, !selected ? 5 : 0, entity);
                        }
                    }
                }
                currentTim = currentTim1;
            }
        });

        tvChooice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long currentTim1 = System.currentTimeMillis();
                if (currentTim1 - currentTim > 200) {
                    // Mirrors the people handler for flag index 4. It uses sort code 6 when
                    // switching on and 0 when switching off.
                    Boolean selected = finalSelected1.get(4);

                    tvPrice.getPaint().setFakeBoldText(false);
                    tvPeople.getPaint().setFakeBoldText(false);
                    tvChooice.getPaint().setFakeBoldText(!selected);

                    int size = finalSelected1.size();
                    finalSelected1.clear();
                    ivPrice.setBackgroundResource(R.mipmap.ec_icon_price_normal);
                    for (int i = 0; i < size; i++) {
                        finalSelected1.add(i == 4);
                    }
                    finalSelected1.set(4, !selected);
                    entity.setField(CommonOb.MultipleFields.TEXT, finalSelected1);
                    if (mDelegate.get() != null) {
                        if (mDelegate.get().isRefrshS) {
                            mDelegate.get().getCategory_2(s_categoryId, s_keywords, !selected ? 6 : 0);
                        } else {
                            int page = 1;
                            mDelegate.get().getCategory(page, !selected ? 6 : 0, entity);
                        }
                    }
                }
                currentTim = currentTim1;
            }
        });
        layoutPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long currentTim1 = System.currentTimeMillis();
                if (currentTim1 - currentTim > 200) {
                    // Price cycles through three states. From none, flags 1 and 2 are set, code 1
                    // is used and the up icon shows. From flag 2, flags 1 and 3 are set, code 2 is
                    // used and the down icon shows. From flag 3, all flags are cleared, code 0 is
                    // used and the normal icon shows. So repeated clicks give codes 1, 2, 0, 1 and
                    // so on.
                    Boolean selected = finalSelected1.get(1);
                    Boolean up = finalSelected1.get(2);
                    Boolean down = finalSelected1.get(3);
                    int size = finalSelected1.size();
                    // All flags are reset before the branch, so a price click always drops any
                    // people or choice selection.
                    finalSelected1.clear();
                    for (int i = 0; i < size; i++) {
                        finalSelected1.add(false);
                    }
                    // Only the second price state (flag 3) leads back to unsorted. The icon and
                    // the reload happen only while the delegate is still reachable.
                    if (selected && down) {
                        tvPrice.getPaint().setFakeBoldText(false);
                        tvPrice.setSelected(false);
                        list.get(3).setSelected(false);
                        list.get(2).setSelected(false);
                        entity.setField(CommonOb.MultipleFields.TEXT, finalSelected1);
                        if (mDelegate.get() != null) {
                            ivPrice.setBackgroundResource(R.mipmap.ec_icon_price_normal);
                            if (mDelegate.get().isRefrshS) {
                                mDelegate.get().getCategory_2(s_categoryId, s_keywords, 0);
                            } else {
                                int page = 1;
                                mDelegate.get().getCategory(page, 0, entity);
                            }
                        }
                    } else if (!selected) {
                        tvPrice.getPaint().setFakeBoldText(true);
                        tvPrice.setSelected(true);
                        list.get(2).setSelected(true);
                        finalSelected1.set(2, true);
                        finalSelected1.set(1, true);
                        entity.setField(CommonOb.MultipleFields.TEXT, finalSelected1);
                        if (mDelegate.get() != null) {
                            ivPrice.setBackgroundResource(R.mipmap.ec_icon_price_up);
                            if (mDelegate.get().isRefrshS) {
                                mDelegate.get().getCategory_2(s_categoryId, s_keywords, 1);
                            } else {
                                int page = 1;
                                mDelegate.get().getCategory(page, 1, entity);
                            }
                        }
                    } else {
                        tvPrice.getPaint().setFakeBoldText(true);
                        tvPrice.setSelected(true);
                        list.get(3).setSelected(true);
                        finalSelected1.set(3, true);
                        finalSelected1.set(1, true);
                        entity.setField(CommonOb.MultipleFields.TEXT, finalSelected1);
                        if (mDelegate.get() != null) {
                            if (mDelegate.get().isRefrshS) {
                                mDelegate.get().getCategory_2(s_categoryId, s_keywords, 2);
                            } else {
                                int page = 1;
                                mDelegate.get().getCategory(page, 2, entity);
                            }
                            ivPrice.setBackgroundResource(R.mipmap.ec_icon_price_down);
                        }
                    }
                    // Every price branch ends with people and choice shown unbold and unselected,
                    // matching the cleared flags.
                    tvPeople.getPaint().setFakeBoldText(false);
                    tvChooice.getPaint().setFakeBoldText(false);

                    tvPeople.setSelected(false);
                    tvChooice.setSelected(false);
                }
                currentTim = currentTim1;
            }
        });
    }

    /**
     * Binds a product card: image, title, tag, subtitle, struck-out and current prices, share
     * earnings and label tags.
     */
    private void showBuyRecommend(MultipleViewHolder holder, MultipleItemEntity entity) {
        holder.getView(R.id.layoutItem);
        AppCompatImageView ivImage = holder.getView(R.id.ivImage);
        AppCompatTextView tvPrice = holder.getView(R.id.tvPrice);
        AppCompatTextView tvTitle = holder.getView(R.id.tvTitle);
        AppCompatTextView tvMarketPrice = holder.getView(R.id.tvMarketPrice);
        AppCompatTextView tvTag = holder.getView(R.id.tvTag);

        AppCompatTextView tvSubTitle = holder.getView(R.id.tvSubTitle);
        LinearLayoutCompat layoutSubTitle = holder.getView(R.id.layoutSubTitle);
        TagFlowLayout tagFlow = holder.getView(R.id.tagFlow);

        LinearLayoutCompat layoutShare = holder.getView(R.id.layoutShare);
        AppCompatTextView tvSharePrice = holder.getView(R.id.tvSharePrice);

        String imageUrl = entity.getField(CommonOb.MultipleFields.IMAGE_URL);
        double shopPrice = entity.getField(CommonOb.GoodFields.SHOP_PRICE);
        double oldPrice = entity.getField(CommonOb.GoodFields.ORIGINAL_PRICE);
        double hyPrice = entity.getField(CommonOb.GoodFields.STORE_PRICE);
        // TEXT here holds a number for the share amount, while on sort-bar entities the same key
        // holds the flag list.
        double shareEarn = entity.getField(CommonOb.MultipleFields.TEXT);

        String title = entity.getField(CommonOb.MultipleFields.TITLE);
        String tag = entity.getField(CommonOb.MultipleFields.TAG);
        String subTitle = entity.getField(CommonOb.MultipleFields.SUBTITLE);
        List<MultipleItemEntity> listTag = entity.getField(CommonOb.GoodFields.LIST_LABLE);
        // A missing subtitle leaves its row INVISIBLE, so it keeps its space. A missing tag is
        // GONE and takes none.
        if (!EmptyUtils.isEmpty(subTitle)) {
            layoutSubTitle.setVisibility(View.VISIBLE);
            tvSubTitle.setText(subTitle);
        } else {
            layoutSubTitle.setVisibility(View.INVISIBLE);
        }
        if (TextUtils.isEmpty(tag)) {
            tvTag.setVisibility(View.GONE);
        } else {
            tvTag.setVisibility(View.VISIBLE);
            tvTag.setText(tag);
        }
        tvTitle.setText(title);

        //左划价格
        String oldPriceLabel = ShopAuthorUtil.descShopPrice_GuessLike_byDiscount(mMemberType);
        // Both prices and their labels are chosen by ShopAuthorUtil from the member type and the
        // three raw prices.
        double deletePrice = ShopAuthorUtil.getShopPrice_byGuessLikeDiscount(mMemberType, hyPrice, shopPrice, oldPrice);;
        //右划价格
        String shopPriceLabel = ShopAuthorUtil.descShopPrice_GuessLike(mMemberType);
        double showPrice = ShopAuthorUtil.getShopPrice_byGuessLike(mMemberType, hyPrice, shopPrice, oldPrice);
        // Member types 1 and below see the struck-out market price with no labels. Higher types
        // see the share-earnings row in its place.
        if (mMemberType <= 1) {
            layoutShare.setVisibility(View.GONE);
            tvMarketPrice.setVisibility(View.VISIBLE);
            layoutShare.setVisibility(View.GONE);

            oldPriceLabel = "";
            shopPriceLabel = "";
        } else {
            /**
             * 分享赚
             */
            tvMarketPrice.setVisibility(View.GONE);
            // Concatenating the double uses Java's default formatting, so 12.5 shows as "分享赚
            // ¥12.5" and 12.0 as "分享赚 ¥12.0".
            tvSharePrice.setText("分享赚 ¥" + shareEarn);
            layoutShare.setVisibility(View.VISIBLE);
        }


        // The strikethrough covers the whole string, label included.
        String textPrice = oldPriceLabel + "¥" + deletePrice;
        SpannableString string = new SpannableString(textPrice);
        StrikethroughSpan sp = new StrikethroughSpan();
        //删除线
        string.setSpan(sp, 0, textPrice.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvMarketPrice.setText(string);

        String text = shopPriceLabel + "¥" + showPrice;

        double splitPrice = showPrice;
        String s = String.valueOf(splitPrice).toString();
        int boldStart = 0;
        if (!EmptyUtils.isEmpty(s)) {
            // The price digits come last in the text, so their start index is the total length
            // minus the digit length. For example, with an empty label and a price of 19.9, the
            // text is "¥19.9" (length 5) and the digits are "19.9" (length 4). That gives 1, so
            // only "¥" is drawn at 70% size.
            boldStart = text.length() - s.length();
        }

        SpannableString spannablestring = new SpannableString(text);
        spannablestring.setSpan(new RelativeSizeSpan(0.7f), 0, boldStart, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvPrice.setText(spannablestring);

        // Rounds only the top corners with a 3 pt radius converted to pixels, then center-crops
        // the image.
        ImageShowUtils.load(mContext, ivImage, imageUrl, ImageOptionUtils.getNormalOptions().transforms(
                new RoundedCornersTransformation(AutoSizeUtils.pt2px(mContext, 3), 0, RoundedCornersTransformation.CornerType.TOP)
                , new CenterCrop()));

        LabelTagAdapter adapter = new LabelTagAdapter(mContext, listTag);
        tagFlow.setAdapter(adapter);


        // Forces the row to wrap its content. The item view must already have layout params, or
        // this dereference fails.
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        holder.itemView.setLayoutParams(layoutParams);
        // These ids are routed to the adapter's child-click listener, so the icon and the share
        // row have their own click handling.
        holder.addOnClickListener(R.id.iconAddCart);
        holder.addOnClickListener(R.id.layoutShare);
    }

    /**
     * Binding is handed to the ViewConfig helpers, then 4 pt side margins are applied. The cast
     * requires a StaggeredGridLayoutManager; under any other layout manager it throws.
     */
    private void showBuyRecommend_V(final MultipleViewHolder holder, MultipleItemEntity entity) {
        ViewConfig.addRankSpecialNormal_v1(mContext, holder, entity);
        ViewConfig.Rp_shoperSearch(mContext, mMemberType, holder, entity);
        ViewConfig.addGoodsVirTipsList(mContext, holder, entity, mMemberType);
        View layoutContent = holder.getView(R.id.layoutContent);
        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) layoutContent.getLayoutParams();
        layoutParams.leftMargin = AutoSizeUtils.pt2px(mContext, 4);
        layoutParams.rightMargin = AutoSizeUtils.pt2px(mContext, 4);
        layoutContent.setLayoutParams(layoutParams);
    }

    private void showTitle(MultipleViewHolder holder, MultipleItemEntity entity) {
        AppCompatTextView tvTitle = holder.getView(R.id.tvTitle);
        String title = entity.getField(CommonOb.MultipleFields.TITLE);
        tvTitle.setText(title);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public void onViewAttachedToWindow(MultipleViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        int position = holder.getLayoutPosition();
        if (getItemViewType(position) == 12) {
            setSpanFull(holder);
        } else if (getItemViewType(position) == 90) {
            setSpanFull(holder);
        } else if (getItemViewType(position) == 321) {
            setSpanFull(holder);
        }
    }

    /**
     * Only staggered-grid params can be marked full span, so other layout managers leave the row
     * unchanged. Any exception is printed and not rethrown.
     */
    private void setSpanFull(MultipleViewHolder holder) {
        try {
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            if (layoutParams != null && layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(int position) {

    }
}
