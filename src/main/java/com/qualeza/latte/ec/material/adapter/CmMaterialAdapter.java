/*
 * Binds a RecyclerView feed of four row kinds: a year separator, a full material card, a compact
 * dated list row and a plain image or video tile. convert dispatches on the item type to one
 * binder per layout registered in init. Compact rows (type 2) also drive the sticky header:
 * isStickyHeader flags the first type-2 row of each run that shares a TIME value, and
 * getStickyHeaderView fills one reused view with that date, formatted by dealTime the same way as
 * the in-row date. The parent fragment and activity are held weakly; they are handed to the nested
 * image adapter and called back for QR requests when a thumbnail is tapped. The fold flag is read
 * at bind time, so a change reaches only rows bound after it.
 */
package com.qualeza.latte.ec.material.adapter;

import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.database.DataBaseUtil;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.RichTextUtils;
import com.qualeza.latte.ec.config.util.TonnyUtil;
import com.qualeza.latte.ec.detail.GoodAvatarAdapter;
import com.qualeza.latte.ec.good.goodscomment.ImageCmGridAdapter;
import com.qualeza.latte.ec.material.CmMaterialDetailActivity;
import com.qualeza.latte.ec.material.CmMaterialFragment;
import com.qualeza.latte.ec.material.CmMaterialImgPop;
import com.qualeza.latte.ec.material.CmMaterialListActivity;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.base.BaseEcFragment;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.navigation.IndexType;
import com.qualeza.latte.ui.navigation.NavigationUtil;
import com.qualeza.latte.ui.navigation.RpNavigationUtil;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.qualeza.latte.ui.widget.ExpandableTextView;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Multi-type adapter that also implements the sticky-header contract that
 * StickyHeaderItemDecoration queries per position.
 */
public class CmMaterialAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder> implements StickyHeaderItemDecoration.StickyHeaderAdapter {

    /**
     * 0 shows card text fully expanded (Integer.MAX_VALUE lines); any other value collapses it to
     * 5 lines.
     */
    private int is_text_fold = 0;
    private int share_type = 1;

    /**
     * Both references stay null until the setters are called, so every use checks for null and for
     * a cleared referent first.
     */
    private WeakReference<BaseEcFragment> mParentDelegate = null;
    private WeakReference<BaseActivity> mParentActivity = null;

    private String lastStickyText = "";

    /**
     * Single header view, inflated on first request and reused for every sticky position.
     */
    private View rootView;

    public CmMaterialAdapter(List<MultipleItemEntity> data) {
        super(data);
        init();
    }

    /**
     * The type numbers 1 to 4 must match both the entities' getItemType values and the switch in
     * convert, or rows get the wrong layout.
     */
    private void init() {
        addItemType(1, R.layout.item_cm_mater_layout1);
        addItemType(2, R.layout.item_cm_mater_layout2);
        addItemType(3, R.layout.item_cm_mater_layout3);
        addItemType(4, R.layout.item_cm_mater_layout4);
    }

    //用于在adpater中引用Fragment,避免内存泄漏
    public void setParentDelegate(BaseEcFragment parentDelegate) {
        this.mParentDelegate = new WeakReference<>(parentDelegate);
    }

    //用于在adpater中引用Activity,避免内存泄漏
    public void setParentActivity(BaseActivity parentActivity) {
        this.mParentActivity = new WeakReference<>(parentActivity);
    }

    @Override
    protected void convert(MultipleViewHolder helper, MultipleItemEntity item) {
        if(EmptyUtils.isEmpty(item)){
            return;
        }
        final int entityType = item.getItemType();
        switch (entityType) {
            case 1:
                initXqList(helper, item);
                break;
            case 2:
                initLbList(helper, item);
                break;
            case 3:
                initTjList(helper, item);
                break;
            case 4:
                initTime(helper, item);
                break;
            default:
                break;
        }
    }

    /**
     * Type 4 separator: shows TEXT with the suffix 年 appended, or clears the view when TEXT is
     * empty.
     */
    private void initTime(MultipleViewHolder helper, MultipleItemEntity item) {
        if(EmptyUtils.isEmpty(item)){
            return;
        }
        AppCompatTextView itemTimeYear = helper.getView(R.id.item_time_year);
        String time = item.getField(CommonOb.MultipleFields.TEXT);
        if(EmptyUtils.isNotEmpty(time)){
            itemTimeYear.setText(time+"年");
        }else{
            itemTimeYear.setText("");
        }
    }

    /**
     * Type 1 card. Every optional field has an else branch that clears or hides its view, because
     * recycled holders still carry the values of the previous row.
     */
    private void initXqList(MultipleViewHolder helper, MultipleItemEntity item) {
        final AppCompatImageView itemImg = helper.getView(R.id.iv_img);
        final AppCompatTextView itemTitle = helper.getView(R.id.tv_text);
        final ShapeTextView itemTag = helper.getView(R.id.tv_tag);
        final AppCompatTextView itemText = helper.getView(R.id.item_content);
        final ExpandableTextView itemTextExpand = helper.getView(R.id.expandTextview);
        final AppCompatTextView itemTime = helper.getView(R.id.item_time);
        final AppCompatTextView itemCategoryName = helper.getView(R.id.item_good_cate_name);
        final ShapeConstraintLayout itemCategorySlp = helper.getView(R.id.item_category_slp);
        final ShapeTextView itemCategorySuf = helper.getView(R.id.item_category_suf);
        final ShapeConstraintLayout itemShareSlp = helper.getView(R.id.item_share_slp);
        final AppCompatTextView itemShareText = helper.getView(R.id.item_share_text);
        final ShapeConstraintLayout itemGoodsSlp = helper.getView(R.id.item_goods_slp);
        final AppCompatTextView itemName = helper.getView(R.id.item_category_name);
        final AppCompatTextView itemGoodName = helper.getView(R.id.item_goods_name);
        final AppCompatTextView itemGoodDiff = helper.getView(R.id.item_goods_diff);
        final RecyclerView itemList = helper.getView(R.id.item_list);
        String avatar = item.getField(CommonOb.MultipleFields.AVATAR);
        // Avatar is drawn with corners rounded by 4pt converted to pixels.
        ImageShowUtils.load(mContext, itemImg, avatar, ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext, 4)));
        String name = item.getField(CommonOb.MultipleFields.NAME);
        if(EmptyUtils.isNotEmpty(name)){
            itemTitle.setText(name);
        }else{
            itemTitle.setText("");
        }
        // The EXTEND_12 tag is shown only when it has text and is removed from layout (GONE)
        // otherwise.
        String extend12 = item.getField(CommonOb.ExtendFields.EXTEND_12);
        if(EmptyUtils.isNotEmpty(extend12)){
            itemTag.setText(extend12);;
            itemTag.setVisibility(View.VISIBLE);
        }else{
            itemTag.setText("");
            itemTag.setVisibility(View.GONE);
        }
        // Only the last closing and the last opening paragraph tag are removed. For example,
        // "<p>a</p><p>b</p>" becomes "<p>a</p><p>b" and then "<p>a</p>b", so a single-paragraph
        // body loses its wrapper while earlier tags stay.
        String msgText = item.getField(CommonOb.MultipleFields.TEXT);
        if (!TextUtils.isEmpty(msgText) ) {
            int idx = msgText.lastIndexOf("</p>");
            if (idx != -1) {
                msgText = msgText.substring(0, idx) + msgText.substring(idx + 4);
            }
            idx = msgText.lastIndexOf("<p>");
            if (idx != -1) {
                msgText = msgText.substring(0, idx) + msgText.substring(idx + 3);
            }
        }
        RichTextUtils.showRichHtmlWithImageUrl(mContext, itemTextExpand, msgText);
        //是否全文展开
        if (is_text_fold == 0) {
            itemTextExpand.setmMaxCollapsedLines(Integer.MAX_VALUE);
        } else {
            itemTextExpand.setmMaxCollapsedLines(5);
        }

        String goodCateName = item.getField(CommonOb.ExtendFields.EXTEND_9);
        if(EmptyUtils.isNotEmpty(goodCateName)){
            itemCategoryName.setText(goodCateName);
        }else{
            itemCategoryName.setText("");
        }
        String linkParams = item.getField(CommonOb.MultipleFields.LINKPARAMS);
        String linkType = item.getField(CommonOb.MultipleFields.LINKTYPE);
        // Routes a tap on the goods block by linkType. When linkType is empty nothing opens, but
        // the event below is still posted.
        itemGoodsSlp.setOnClickListener(v -> {
            if(EmptyUtils.isNotEmpty(linkType)){
                if (linkType.equals("detail")) {
                    String goodId = item.getField(CommonOb.ExtendFields.EXTEND_22);
                    if(EmptyUtils.isNotEmpty(goodId)){
                        // Integer.valueOf needs EXTEND_22 to be a numeric string; any other text
                        // throws inside the click handler.
                        ARouter.getInstance().build("/good/detail").withInt("id", Integer.valueOf(goodId)).navigation();
                    }
                } else if (linkType.equals("customize")) {
                    // The customize route passes MultipleFields.LINKPARAMS, while the later
                    // branches read CommonFields.LINKPARAMS, a different key.
                    ARouter.getInstance().build("/activity/main/sort/config")
                            .withString("title", "活动页")
                            .withString("paramsId", linkParams)
                            .withBoolean("show_share", false)
                            .navigation();
                } else if (linkType.equals("index")) {
                    EventBus.getDefault().post(new MessageEvent("main_index", IndexType.INDEX_INDEX));
                } else if (linkType.equals("liveplay")) {
                    String liveId = (String)item.getField(CommonOb.CommonFields.LINKPARAMS);
                    NavigationUtil.goToLivingWeiXin(liveId, DataBaseUtil.getUserId());
                } else if (linkType.equals("luckdraw")) {
                    String lotide = (String)item.getField(CommonOb.CommonFields.LINKPARAMS);
                    ARouter.getInstance().build("/ui/webview/newpeople")
                            .withString("api_param", "h5/index.html#/Active/luckyDraw?activity_id="+lotide)
                            .withString("title", "")
                            .navigation();
                } else if (linkType.equals("shareGift")) {
                    String lotide = (String)item.getField(CommonOb.CommonFields.LINKPARAMS);
                    ARouter.getInstance().build("/ui/webview/newpeople")
                            .withString("api_param", "h5/index.html#/shareActivity?activity_id="+lotide)
                            .withString("title", "")
                            .navigation();
                } else if (linkType.equals("shareCoupon")) {
                    String couponId = (String)item.getField(CommonOb.CommonFields.LINKPARAMS);
                    ARouter.getInstance().build("/pages/getCoupon/coupon/activity/share")
                            .withString("cpn_id", EmptyUtils.isEmpty(couponId) ? "" : couponId)
                            .navigation();
                } else {
                    // Any unrecognised link type falls back to RpNavigationUtil, which is handed
                    // the whole item.
                    RpNavigationUtil.redirectTo(mContext, item);
                }
            }
            // Posted after every tap on the block, whichever branch ran.
            EventBus.getDefault().post(new MessageEvent<>("cm_material_back", ""));
        });

        String time = item.getField(CommonOb.MultipleFields.TIME);
        String timeEnd = item.getField(CommonOb.MultipleFields.TIME_END);
        // The card shows TIME_END as its time text.
        if(EmptyUtils.isNotEmpty(timeEnd)){
            itemTime.setText(timeEnd);
        }else{
            itemTime.setText("");
        }

        String extend2 = item.getField(CommonOb.ExtendFields.EXTEND_2);
        if(EmptyUtils.isNotEmpty(extend2)){
            itemCategorySlp.setVisibility(View.VISIBLE);
            itemName.setText(extend2);
        }else{
            itemCategorySlp.setVisibility(View.GONE);
            itemName.setText("");
        }
        // Only the presence of the EXTEND_14 key matters, not its value: present gives the grey
        // palette, absent gives the blue one.
        if(item.containsKey(CommonOb.ExtendFields.EXTEND_14)){
            itemName.setTextColor(Color.parseColor("#B2B2B2"));
            itemCategorySuf.getShapeDrawableBuilder().setSolidColor(Color.parseColor("#B2B2B2")).buildBackgroundDrawable();
            itemCategorySuf.setTextColor(Color.parseColor("#ffffff"));
        }else{
            itemName.setTextColor(Color.parseColor("#576B95"));
            itemCategorySuf.getShapeDrawableBuilder().setSolidColor(Color.parseColor("#829CD3")).buildBackgroundDrawable();
            itemCategorySuf.setTextColor(Color.parseColor("#ffffff"));
        }

        String extend3 = item.getField(CommonOb.ExtendFields.EXTEND_3);
        // Unboxed straight to a primitive double, so the PRICE field has to be present on every
        // type-1 item.
        double price = item.getField(CommonOb.GoodFields.PRICE);
        if(EmptyUtils.isNotEmpty(extend3)){
            itemGoodName.setText(extend3);
        }else{
            itemGoodName.setText("");
        }
        // The price is appended through Double's string form, so 12.5 shows as "赚¥12.5" and 3
        // shows as "赚¥3.0"; zero or negative hides the label.
        if(price > 0){
            itemGoodDiff.setText("赚"+"¥"+price);
            itemGoodDiff.setVisibility(View.VISIBLE);
        }else{
            itemGoodDiff.setText("");
            itemGoodDiff.setVisibility(View.GONE);
        }
        // A missing or "0" link hides the goods block for "detail" links and shows it only when
        // there is a goods name. Any other link always shows it. A missing linkType is treated as
        // not "detail".
        if (EmptyUtils.isEmpty(linkParams) || linkParams.equals("0")) {
            if ("detail".equals(linkType)) {
                itemGoodsSlp.setVisibility(View.GONE);
            } else if(EmptyUtils.isNotEmpty(extend3)){
                itemGoodsSlp.setVisibility(View.VISIBLE);
            }else{
                itemGoodsSlp.setVisibility(View.GONE);
            }
        } else {
            itemGoodsSlp.setVisibility(View.VISIBLE);
        }

        String extend4 = item.getField(CommonOb.ExtendFields.EXTEND_4);
        if(EmptyUtils.isNotEmpty(extend4)){
            itemShareText.setText(extend4);
        }else{
            itemShareText.setText("");
        }

        // Both extend fields are unboxed to long, so they have to be present. The share row hides
        // only when their sum is 0 and there are no avatars; for example 2 + 0 with an empty list
        // still shows it.
        long extend_10 = item.getField(CommonOb.ExtendFields.EXTEND_10);
        long extend_11 = item.getField(CommonOb.ExtendFields.EXTEND_11);
        final List<MultipleItemEntity> imgListData = item.getField(CommonOb.GoodFields.IS_ARRAY_AVATAR_LIST);
        int imgCount = imgListData == null ? 0 : imgListData.size();
        if (extend_10 + extend_11 == 0 && imgCount == 0) {
            itemShareSlp.setVisibility(View.GONE);
        } else {
            itemShareSlp.setVisibility(View.VISIBLE);
        }

        RecyclerView itemShareList = helper.getView(R.id.item_share_list);
        // A fresh horizontal layout manager and avatar adapter are set on every bind, replacing
        // whatever the recycled holder had.
        itemShareList.removeAllViews();
        itemShareList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        itemShareList.setAdapter(new GoodAvatarAdapter(imgListData));
        // The first bind of a holder adds the overlap decoration. Later binds replace the
        // decoration at index 0 so that recycled views do not stack offsets. The new one also
        // captures this row's list, so its last-item check uses the current size.
        if (itemShareList.getItemDecorationCount() == 0) {
            itemShareList.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    if (parent.getChildLayoutPosition(view) != imgListData.size() - 1) {
                        // A -4pt right offset pulls each avatar under the next; only the last
                        // avatar gets 0.
                        outRect.right = AutoSizeUtils.pt2px(mContext, -4);
                    } else {
                        outRect.right = AutoSizeUtils.pt2px(mContext, 0);
                    }
                }
            });
        } else {
            // A failure while swapping decorations is only printed, and binding carries on with
            // whatever decoration is left.
            try {
                RecyclerView.ItemDecoration oldDecoration = itemShareList.getItemDecorationAt(0);
                if (oldDecoration != null)
                    itemShareList.removeItemDecoration(oldDecoration);
                itemShareList.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        if (parent.getChildLayoutPosition(view) != imgListData.size() - 1) {
                            outRect.right = AutoSizeUtils.pt2px(mContext, -4f);
                        } else {
                            outRect.right = AutoSizeUtils.pt2px(mContext, 0f);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        List<MultipleItemEntity> list = item.getField(CommonOb.MultipleFields.LIST);
        // The nested list receives the parent references as they are, possibly null, so its items
        // can call back into the host screen.
        ImageCmGridAdapter gridAdapter = new ImageCmGridAdapter(item, list, mParentDelegate, mParentActivity);
        itemList.setLayoutManager(new LinearLayoutManager(mContext));
        itemList.setAdapter(gridAdapter);
        // These ids register child-view clicks that the base adapter reports to its item-child
        // click listener rather than handling them here.
        helper.addOnClickListener(R.id.item_category_slp);
        helper.addOnClickListener(R.id.item_save_photo_img);
        helper.addOnClickListener(R.id.item_save_share_img);
        helper.addOnClickListener(R.id.item_save_auto_img);
        helper.addOnClickListener(R.id.item_save_photo_text);
        helper.addOnClickListener(R.id.item_save_share_text);
        helper.addOnClickListener(R.id.item_save_auto_text);
        helper.addOnClickListener(R.id.item_save_photo_cly);
        helper.addOnClickListener(R.id.item_save_share_cly);
        helper.addOnClickListener(R.id.item_save_auto_cly);
        helper.addOnLongClickListener(R.id.expandable_text);
    }

    /**
     * Type 2 compact row: thumbnail, image count, price, rich text and a date that is hidden when
     * it repeats the date of the row above.
     */
    private void initLbList(MultipleViewHolder helper, MultipleItemEntity item) {
        final AppCompatImageView itemImg = helper.getView(R.id.item_img);
        final ConstraintLayout itemShare = helper.getView(R.id.item_click_share);
        final AppCompatTextView itemText = helper.getView(R.id.item_text);
        final AppCompatTextView itemCount = helper.getView(R.id.item_count);
        final AppCompatImageView itemPlay = helper.getView(R.id.item_play);
        final AppCompatTextView itemPrice = helper.getView(R.id.item_price);
        final TextBoldView itemTime = helper.getView(R.id.item_time);

        double price = item.getField(CommonOb.GoodFields.PRICE);
        if(price > 0){
            itemPrice.setText("赚"+"¥"+price);
        }else{
            itemPrice.setText("");
        }

        List<MultipleItemEntity> images = item.getField(CommonOb.MultipleFields.LIST);
        // Constraints are edited in place on these params objects and reapplied after all branches
        // have run.
        ConstraintLayout.LayoutParams llShare = (ConstraintLayout.LayoutParams) itemShare.getLayoutParams();
        ConstraintLayout.LayoutParams textShare = (ConstraintLayout.LayoutParams) itemText.getLayoutParams();
        int count = images == null ? 0 : images.size();
        // Only the first LIST entry is used, and within it only the first IMAGE_ARRAYS entry sets
        // the thumbnail and the tap behaviour.
        if (count > 0) {
            MultipleItemEntity imgItem = images.get(0);
            List<MultipleItemEntity> image_arrays = imgItem.getField(CommonOb.MultipleFields.IMAGE_ARRAYS);
            int count2 = image_arrays == null ? 0 : image_arrays.size();
            if (count2 > 0) {
                MultipleItemEntity entity = image_arrays.get(0);
                final String tag = entity.getField(CommonOb.MultipleFields.TAG);
                final String imgUrl = entity.getField(CommonOb.MultipleFields.IMAGE_URL);
                String imgUrl2;
                // TAG must be non-null. A video uses its URL with the frame suffix appended as the
                // thumbnail and shows the play icon.
                if (tag.equals("video")) {
                    imgUrl2 = imgUrl + "?vframe/jpg/offset/0";
                    itemPlay.setVisibility(View.VISIBLE);
                } else {
                    imgUrl2 = imgUrl;
                    itemPlay.setVisibility(View.GONE);
                }
                ImageShowUtils.load(mContext, itemImg, imgUrl2, ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext, 1)));

                // Collects the non-video entries. The QR path below runs only when the first entry
                // is not a video, and that entry is then in quanList, so quanList.get(0) has an
                // element.
                final List<String> imgList = new ArrayList<>();
                final List<MultipleItemEntity> quanList = new ArrayList<>();
                for (int i = 0; i < count2; i++) {
                    MultipleItemEntity entityd = image_arrays.get(i);
                    String tagd = entityd.getField(CommonOb.MultipleFields.TAG);
                    if (!tagd.equals("video")) {
                        String imgUrld = entityd.getField(CommonOb.MultipleFields.IMAGE_URL);
                        quanList.add(entityd);
                        imgList.add(imgUrld);
                    }
                }
                itemImg.setOnClickListener(v -> {
                    if (!tag.equals("video")) {
                        // When both a fragment and an activity are set, each one receives the
                        // getQr call. The fragment is cast to CmMaterialFragment, so only that
                        // fragment type may be set as parent.
                        if (mParentDelegate != null && mParentDelegate.get() != null) {
                            ((CmMaterialFragment) mParentDelegate.get()).getQr(imgItem, quanList.get(0), 0);
                        }
                        if (mParentActivity != null && mParentActivity.get() != null) {
                            if (mParentActivity.get() instanceof CmMaterialDetailActivity) {
                                ((CmMaterialDetailActivity) mParentActivity.get()).getQr(imgItem, quanList.get(0), 0);
                            } else if (mParentActivity.get() instanceof CmMaterialListActivity) {
                                ((CmMaterialListActivity) mParentActivity.get()).getQr(imgItem, quanList.get(0), 0);
                            }
                        }
                    } else {
                        // A video tap opens the player with the raw video URL, not the thumbnail
                        // URL.
                        ARouter.getInstance().build("/mine/video/screen/play")
                                .withString("url", imgUrl)
                                .withInt("mute", 2)
                                .withBoolean("isAutoBack", false)
                                .navigation();
                    }
                });

                // For example, 3 images shows "3张". A single image hides the count, but in both
                // cases the share row sits under the image and the text keeps a 6pt margin.
                if (count2 > 1) {
                    itemCount.setText(count2 + "张");
                    itemCount.setVisibility(View.VISIBLE);
                    itemImg.setVisibility(View.VISIBLE);
                    llShare.topToBottom = R.id.item_img;
                    textShare.leftMargin = AutoSizeUtils.pt2px(mContext, 6);
                } else {
                    itemCount.setText("");
                    itemCount.setVisibility(View.GONE);
                    itemImg.setVisibility(View.VISIBLE);
                    llShare.topToBottom = R.id.item_img;
                    textShare.leftMargin = AutoSizeUtils.pt2px(mContext, 6);
                }
            } else {
                // With no image, the share row sits under the price when a price label exists and
                // under the text otherwise, and the text margin widens to 25pt.
                itemCount.setText("");
                itemCount.setVisibility(View.GONE);
                itemImg.setVisibility(View.GONE);
                if(price > 0){
                    llShare.topToBottom = R.id.item_price;
                }else{
                    llShare.topToBottom = R.id.item_text;
                }
                textShare.leftMargin = AutoSizeUtils.pt2px(mContext, 25);
            }
        } else {
            itemCount.setText("");
            itemCount.setVisibility(View.GONE);
            itemImg.setVisibility(View.GONE);
            if(price > 0){
                llShare.topToBottom = R.id.item_price;
            }else{
                llShare.topToBottom = R.id.item_text;
            }
            textShare.leftMargin = AutoSizeUtils.pt2px(mContext, 25);
        }
        itemShare.setLayoutParams(llShare);
        itemText.setLayoutParams(textShare);
        // Same strip of the last paragraph tags as on the type-1 card.
        String msgText = item.getField(CommonOb.MultipleFields.TEXT);
        if (!TextUtils.isEmpty(msgText) ) {
            int idx = msgText.lastIndexOf("</p>");
            if (idx != -1) {
                msgText = msgText.substring(0, idx) + msgText.substring(idx + 4);
            }
            idx = msgText.lastIndexOf("<p>");
            if (idx != -1) {
                msgText = msgText.substring(0, idx) + msgText.substring(idx + 3);
            }
        }
        RichTextUtils.showRichHtmlWithImageUrl(mContext, itemText, msgText);
        ConstraintLayout.LayoutParams priceLayoutParams = (ConstraintLayout.LayoutParams) itemPrice.getLayoutParams();
        // Exactly one vertical constraint is kept: -1 clears the other one. The price goes below
        // the text when there is text and aligns with the image top when there is none.
        if(EmptyUtils.isNotEmpty(msgText)){
            priceLayoutParams.topToBottom = R.id.item_text;
            priceLayoutParams.topToTop = -1;
        }else{
            priceLayoutParams.topToTop = R.id.item_img;
            priceLayoutParams.topToBottom = -1;
        }
        itemPrice.setLayoutParams(priceLayoutParams);

        String time = item.getField(CommonOb.MultipleFields.TIME);
        // INVISIBLE keeps the row height while hiding a repeated date. Only a previous type-2 row
        // with an equal TIME hides it, which is the same rule isStickyHeader uses. TIME must be
        // non-null on both rows.
        int position = helper.getLayoutPosition();
        if (position > 0) {
            MultipleItemEntity lastItem = getData().get(position - 1);
            final int itemType = lastItem.getItemType();
            if (itemType == 2) {
                String lastTime = lastItem.getField(CommonOb.MultipleFields.TIME);
                if (lastTime.equals(time)) {
                    itemTime.setVisibility(View.INVISIBLE);
                } else {
                    itemTime.setVisibility(View.VISIBLE);
                }
            } else {
                itemTime.setVisibility(View.VISIBLE);
            }
        } else {
            itemTime.setVisibility(View.VISIBLE);
        }

        // Dates containing 月 are reformatted by dealTime and styled with TonnyUtil; anything else
        // is shown as is.
        if (time.contains("月")) {
            String newStr = dealTime(time);
            if(EmptyUtils.isNotEmpty(newStr)){
                itemTime.setText(newStr);
                TonnyUtil.tonnyTextByWx(mContext, itemTime);
            }else{
                itemTime.setText("");
            }
        } else {
            if(EmptyUtils.isNotEmpty(time)){
                itemTime.setText(time);
            }else{
                itemTime.setText("");
            }
        }
        final String id = item.getField(CommonOb.MultipleFields.ID);
        // The whole row and the text view both open the material detail with this id, so a tap on
        // the text opens it too.
        helper.itemView.setOnClickListener(v -> {
            ARouter.getInstance().build("/activity/material/detail")
                    .withString("material_id",id)
                    .navigation();
        });
        itemText.setOnClickListener(v -> {
            ARouter.getInstance().build("/activity/material/detail")
                    .withString("material_id",id)
                    .navigation();
        });
        helper.addOnClickListener(R.id.item_save_photo_img);
        helper.addOnClickListener(R.id.item_save_share_img);
        helper.addOnClickListener(R.id.item_save_auto_img);
        helper.addOnClickListener(R.id.item_save_photo_text);
        helper.addOnClickListener(R.id.item_save_share_text);
        helper.addOnClickListener(R.id.item_save_auto_text);
        // Long press on the text is reported through the adapter's child long-click listener.
        helper.addOnLongClickListener(R.id.item_text);
    }

    /**
     * Puts the part between 月 and 日 first, then two spaces, then the part before 月 with 月. For
     * example, "7月9日" splits to ["7","9日"], with start 1 and end 3, which gives "9  7月". Without 日
     * the first part is empty and the result is "  7月", so the returned string is never empty.
     */
    private String dealTime(String text){
        String[] timeStr = text.split("月");
        int start = text.indexOf("月");
        int end = text.indexOf("日");
        int start2 = 0;
        String yearStr = "";
        //取"月"与"日"之间的部分
        if(start != -1 && end != -1){
            start2 = start +1;
            yearStr = text.substring(start2, end);
        }

        String monthText1 = new StringBuffer(yearStr).append("  ")
                .append(timeStr[0]).append("月").toString();
        return monthText1.toString();
    }

    /**
     * Type 3 tile: the TYPE field, not TAG, decides video. A video gets the frame suffix, the play
     * icon and the cover overlay.
     */
    private void initTjList(MultipleViewHolder helper, MultipleItemEntity item) {
        final AppCompatImageView itemImg = helper.getView(R.id.item_img);
        final AppCompatImageView itemPlay = helper.getView(R.id.item_play);
        final View itemCovert = helper.getView(R.id.item_covert);
        String tag = item.getField(CommonOb.MultipleFields.TYPE);
        String imgUrl = item.getField(CommonOb.MultipleFields.IMAGE_URL);
        if (tag.equals("video")) {
            imgUrl = (imgUrl + "?vframe/jpg/offset/0");
            itemPlay.setVisibility(View.VISIBLE);
            itemCovert.setVisibility(View.VISIBLE);
            ImageShowUtils.load(mContext, itemImg, imgUrl, ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext, 1)));
        } else {
            itemPlay.setVisibility(View.GONE);
            itemCovert.setVisibility(View.GONE);
            ImageShowUtils.load(mContext, itemImg, imgUrl, ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext, 1)));
        }

        itemImg.setOnClickListener(v -> {
            // The popup receives the full adapter data and this row's current position, so it can
            // page across the feed from the tapped tile.
            new CmMaterialImgPop(mContext, getData(), helper.getLayoutPosition()).showPopupWindow();
        });
    }

    /**
     * Only rows bound after this call pick up the new fold value.
     */
    public void setIs_text_fold(int is_text_fold) {
        this.is_text_fold = is_text_fold;
    }

    public void setShare_type(int share_type) {
        this.share_type = share_type;
    }

    @Override
    public boolean isStickyHeader(int position) {
        try {
            if (EmptyUtils.isNotEmpty(getItem(position))) {
                if(getItem(position).getItemType() != 2){
                    return false;
                }
                if (position == 0) {
                    return true;
                } else {
                    MultipleItemEntity lastItem = getItem(position - 1);
                    if(lastItem.getItemType() != 2){
                        return true;
                    }
                    if (!((String) getItem(position).getField(CommonOb.MultipleFields.TIME)).equals(
                            ((String) lastItem.getField(CommonOb.MultipleFields.TIME)))) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public View getStickyHeaderView(RecyclerView recyclerView, int position) {
        if (rootView == null) {
            rootView = LayoutInflater.from(recyclerView.getContext())
                    .inflate(R.layout.item_sticky_time, recyclerView, false);
        }
        TextBoldView times = rootView.findViewById(R.id.item_times);
        if(getItem(position).getItemType() == 2){
            String time = (String) getItem(position).getField(CommonOb.MultipleFields.TIME);
            if (time.contains("月")) {
                String newStr = dealTime(time);
                if(EmptyUtils.isNotEmpty(newStr)){
                    times.setText(newStr);
                    TonnyUtil.tonnyTextByWx(mContext, times);
                }else{
                    times.setText("");
                }
            } else {
                if(EmptyUtils.isNotEmpty(time)){
                    times.setText(time);
                }else{
                    times.setText("");
                }
            }
            return rootView;
        }else{
            return rootView;
        }
    }

    @Override
    public int getStickyHeaderChildViewId() {
        return R.id.item_time;
    }
}
