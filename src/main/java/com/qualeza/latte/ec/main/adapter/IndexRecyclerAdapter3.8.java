package com.qualeza.latte.ec.main.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.iwgang.countdownview.CountdownView;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.database.StatDataUtil;
import com.qualeza.latte.ec.ApiUtils;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.config.ItemTouchCallBack;
import com.qualeza.latte.ec.widget.NoticePop;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.navigation.RpNavigationUtil;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.qualeza.latte.util.EmptyUtils;
import com.joanzapata.iconify.widget.IconTextView;
import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * Adapter for a multi-type list of MultipleItemEntity rows, with countdown, notice, title,
 * image-grid and special-subject layouts; it also acts as an item-touch listener for
 * ItemTouchCallBack.
 */
public class IndexRecyclerAdapter3 extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder> implements ItemTouchCallBack.OnItemTouchListener {


    private int mMemberType = 1;
    private List<Integer> statTypes = new ArrayList();

    /**
     * Remaining countdown time per row key (EXTEND_15). Reading it first lets a recycled row
     * resume its countdown instead of restarting from EXTEND_1; because the map is weak-keyed, an
     * entry can vanish once nothing else holds its key string.
     */
    private WeakHashMap<String, Long> mTimesMap = new WeakHashMap<String, Long>();

    /**
     * Shows or hides the countdown and its title together. Any exception, such as a missing field
     * failing to unbox, hides both views rather than leaving a half-drawn row.
     */
    private void showCountDown(TextBoldView tvCountDownTitle, CountdownView countdownView, MultipleViewHolder helper, MultipleItemEntity itemEntity) {
        try {
            String key = itemEntity.getField(CommonOb.ExtendFields.EXTEND_15);

            long along = itemEntity.getField(CommonOb.ExtendFields.EXTEND_1);
            // A cached value wins over the item's EXTEND_1, so EXTEND_1 is only the starting time
            // the first time a key is seen.
            if (mTimesMap.containsKey(key)) {
                along = mTimesMap.get(key);
                Log.d("IndexRecyclerAdapter3", "showCountDown mTimesMap key ---" + key + "-----along=" + along);
            } else {
                //该key还没有倒计时，初始化定时器
                initTimerV(key, along);
            }
            // Zero or negative time hides the countdown; only positive values start it.
            if (along > 0) {
                countdownView.setVisibility(View.VISIBLE);
                tvCountDownTitle.setVisibility(View.VISIBLE);
                countdownView.start(along);
                Log.d("IndexRecyclerAdapter3", "showCountDown start time key ---" + key + "-----along=" + along);
                // When the countdown reaches zero, the view and its title are hidden together.
                countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                    @Override
                    public void onEnd(CountdownView cv) {
                        countdownView.setVisibility(View.GONE);
                        tvCountDownTitle.setVisibility(View.GONE);
                    }
                });
                // A listener is added on every bind and never removed, so a recycled view gathers
                // listeners. Each one captures the item and holder it was bound with.
                countdownView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                        try {
                            String indexTemp = (String) itemEntity.getField(CommonOb.ExtendFields.EXTEND_15);
                            int position = helper.getLayoutPosition();
                            // Unboxing throws if the key has no map entry; the catch below then
                            // stops the countdown and hides it.
                            long endTime = mTimesMap.get(indexTemp);
                            Log.d("OrderListAdapter", "onViewAttachedToWindow:index=" + indexTemp + " endTime=" + endTime + "position=" + position);
                            boolean flag = itemEntity.getField(CommonOb.ExtendFields.EXTEND_13);
                            // On re-attach the countdown restarts only while the cached time is
                            // positive and EXTEND_13 is true; otherwise it is stopped and hidden.
                            if (endTime > 0 && flag) {
                                ((CountdownView) v).start(endTime);
                                countdownView.setVisibility(View.VISIBLE);
                                tvCountDownTitle.setVisibility(View.VISIBLE);

                            } else {
                                ((CountdownView) v).stop();
                                countdownView.setVisibility(View.GONE);
                                tvCountDownTitle.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ((CountdownView) v).stop();
                            countdownView.setVisibility(View.GONE);
                            tvCountDownTitle.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {

                    }
                });

            } else {
                countdownView.stop();
                countdownView.setVisibility(View.GONE);
                tvCountDownTitle.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            countdownView.setVisibility(View.GONE);
            tvCountDownTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Horizontal strip of images. Each tap navigates first, then reports the click using the
     * parent row's home_cid and the image's home_img_id.
     */
    private void showImgStyle(BaseViewHolder helper, MultipleItemEntity item) {

        if (EmptyUtils.isEmpty(item)) {
            return;
        }
        List<MultipleItemEntity> datas = item.getField(CommonOb.CommonFields.LIST);
        RecyclerView rvImgs = helper.getView(R.id.rp_item_main_img_list);
        rvImgs.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        RpMainImgAdapter rpMainImgAdapter = new RpMainImgAdapter(datas);
        rvImgs.setAdapter(rpMainImgAdapter);
        rpMainImgAdapter.setOnItemClickListener((adapter, view, position) -> {
            MultipleItemEntity itemSub = (MultipleItemEntity) adapter.getData().get(position);
            RpNavigationUtil.redirectTo(mContext, itemSub);
            //统计图片点击
            String cid = item.getField("home_cid");
            String imgId = itemSub.getField("home_img_id");
            ApiUtils.netHomeImageClick(cid, imgId);
        });

    }

    /**
     * Notice row: the right icon is always shown. A tap opens a NoticePop with the text when
     * LINKTYPE is empty, and navigates otherwise.
     */
    private void showNoticeStyle(BaseViewHolder helper, MultipleItemEntity item) {

        if (EmptyUtils.isEmpty(item)) {
            return;
        }
        //内容文本
        AppCompatTextView tvTitle = helper.getView(R.id.rp_item_main_title_content);
        String text = item.getField(CommonOb.CommonFields.TEXT);
        if (EmptyUtils.isNotEmpty(text)) {
            // With empty text the view keeps whatever text it had before, which may come from a
            // recycled row.
            tvTitle.setText(text);
        }

        IconTextView ivRight = helper.getView(R.id.iconRight);
        String linkType = item.getField(CommonOb.CommonFields.LINKTYPE);
        ivRight.setVisibility(View.VISIBLE);

        helper.itemView.setOnClickListener(v -> {
            if (EmptyUtils.isEmpty(linkType)) {
                new NoticePop(mContext, text).showPopupWindow();
            } else {
                RpNavigationUtil.redirectTo(mContext, item);
            }
        });


    }


    /**
     * Title row styled from the item's FontConfig fields; tapping anywhere on the row navigates
     * using the item itself.
     */
    private void showTitleStyle(BaseViewHolder helper, MultipleItemEntity item) {
        if (EmptyUtils.isEmpty(item)) {
            return;
        }
        helper.itemView.setOnClickListener(v -> {
            RpNavigationUtil.redirectTo(mContext, item);
        });
        //标题文本
        AppCompatTextView tvText = helper.getView(R.id.rp_item_main_title_text);
        //更多文本
        AppCompatTextView tvMore = helper.getView(R.id.rp_item_main_title_more);
        //更多箭头
        IconTextView ivRight = helper.getView(R.id.iconRight);

        String text = item.getField(CommonOb.MultipleFields.TEXT);
        if (EmptyUtils.isNotEmpty(text)) {
            tvText.setText(text);
        }
        // FONT_BOLD must be present: unboxing a null Integer throws here, and there is no catch in
        // this method.
        int font_bold = item.getField(CommonOb.FontConfig.FONT_BOLD);
        if (font_bold == 0) {
            tvText.getPaint().setFakeBoldText(false);
        } else {
            tvText.getPaint().setFakeBoldText(true);
        }
        //设置文本颜色
        String font_color = item.getField(CommonOb.FontConfig.FONT_COLOR);
        if (EmptyUtils.isNotEmpty(font_color)) {
            // Color.parseColor throws IllegalArgumentException on a malformed color string, which
            // is not caught here.
            tvText.setTextColor(Color.parseColor(font_color));
        } else {
            tvText.setTextColor(Color.parseColor("#202124"));
        }
        //字体大小
        int font_size = item.getField(CommonOb.FontConfig.FONT_SIZE);
        // A size of 0 keeps the layout's text size. Any other value is scaled by 1.4, so 10
        // becomes 14sp.
        if (font_size != 0) {
            tvText.setIncludeFontPadding(false);
            tvText.setTextSize(font_size * 1.4f);
        }

        //字体链接-更多
        boolean font_link = item.getField(CommonOb.FontConfig.FONT_LINK);
        // The "more" text and the arrow are shown or hidden together.
        if (font_link) {
            tvMore.setVisibility(View.VISIBLE);
            ivRight.setVisibility(View.VISIBLE);
            String font_link_text = item.getField(CommonOb.FontConfig.FONT_LINK_TEXT);
            if (EmptyUtils.isNotEmpty(font_link_text)) {
                tvMore.setText(font_link_text);
            }
        } else {
            tvMore.setVisibility(View.GONE);
            ivRight.setVisibility(View.GONE);
        }

        //字体位置  0 居左 其他 居中
        int font_position = item.getField(CommonOb.FontConfig.FONT_POSITION);
        // Only 0 means left-aligned; every other value centers the text.
        if (font_position == 0) {
            tvText.setGravity(Gravity.LEFT);
        } else {
            tvText.setGravity(Gravity.CENTER);
        }

    }

    /**
     * 与四张图样式相同
     *
     * @param helper
     * @param item
     */

    private void showMoFangImg_7(BaseViewHolder helper, MultipleItemEntity item) {
        showMoFangImg_6(helper, item);
    }

    /**
     * 四张图样式
     *
     * @param helper
     * @param item
     */
    private void showMoFangImg_6(BaseViewHolder helper, MultipleItemEntity item) {
        if (EmptyUtils.isEmpty(item)) {
            return;
        }

        AppCompatImageView img1 = helper.getView(R.id.rp_item_main_mf_img_1);
        AppCompatImageView img2 = helper.getView(R.id.rp_item_main_mf_img_2);
        AppCompatImageView img3 = helper.getView(R.id.rp_item_main_mf_img_3);
        AppCompatImageView img4 = helper.getView(R.id.rp_item_main_mf_img_4);

        List<MultipleItemEntity> data = item.getField(CommonOb.MultipleFields.LIST);


        showMoFangImgByConfig(mContext, item.getField("home_cid"), data,
                img1, img2, img3, img4);

    }

    /**
     * 三张图样式
     *
     * @param helper
     * @param item
     */
    private void showMoFangImg_5(BaseViewHolder helper, MultipleItemEntity item) {
        if (EmptyUtils.isEmpty(item)) {
            return;
        }
        AppCompatImageView img1 = helper.getView(R.id.rp_item_main_mf_img_l);
        AppCompatImageView img2 = helper.getView(R.id.rp_item_main_mf_img_r_t);
        AppCompatImageView img3 = helper.getView(R.id.rp_item_main_mf_img_r_b);
        List<MultipleItemEntity> data = item.getField(CommonOb.MultipleFields.LIST);

        showMoFangImgByConfig(mContext, item.getField("home_cid"), data, img1, img2, img3);

    }

    /**
     * 三张图样式
     *
     * @param helper
     * @param item
     */

    private void showMoFangImg_4(BaseViewHolder helper, MultipleItemEntity item) {
        if (EmptyUtils.isEmpty(item)) {
            return;
        }
        AppCompatImageView img1 = helper.getView(R.id.rp_item_main_mf_img_l);
        AppCompatImageView img2 = helper.getView(R.id.rp_item_main_mf_img_c);
        AppCompatImageView img3 = helper.getView(R.id.rp_item_main_mf_img_r);

        List<MultipleItemEntity> data = item.getField(CommonOb.MultipleFields.LIST);
        showMoFangImgByConfig(mContext, item.getField("home_cid"), data, img1, img2, img3);
    }

    /**
     * Binds up to imgs.length images from data, in order. A null list counts as 0 images. Each
     * bound image gets a click that navigates and then reports the click with idCid and the
     * image's home_img_id.
     */
    private void showMoFangImgByConfig(Context context, String idCid, List<MultipleItemEntity> data, AppCompatImageView... imgs) {
        int len = imgs.length;
        int cLen = 0;
        if (data != null) {
            cLen = data.size();
        }
        // When there are at least as many entries as views, only the first len entries are used
        // and the extra entries are ignored.
        if (cLen >= len) {
            for (int i = 0; i < len; i++) {
                MultipleItemEntity multipleItemEntity = data.get(i);
                String url = multipleItemEntity.getField(CommonOb.MultipleFields.IMAGE_URL);
                ImageShowUtils.load(mContext, imgs[i], url);
                imgs[i].setVisibility(View.VISIBLE);
                imgs[i].setOnClickListener(v -> {
                    RpNavigationUtil.redirectTo(mContext, multipleItemEntity);
                    //统计图片点击
                    String imgId = multipleItemEntity.getField("home_img_id");
                    ApiUtils.netHomeImageClick(idCid, imgId);
                });
            }
            // This loop never runs the branch that hides a view: every j >= len is also >=
            // imgs.length, so imgs[j] would be out of range if it were reached.
            for (int j = cLen - 1; j > 0; j--) {
                if (j >= len) {
                    imgs[j].setVisibility(View.INVISIBLE);
                }

            }
        } else {
            //如果数量少于div容器，根据数量布局
            for (int i = 0; i < cLen; i++) {
                MultipleItemEntity multipleItemEntity = data.get(i);
                String url = multipleItemEntity.getField(CommonOb.MultipleFields.IMAGE_URL);
                ImageShowUtils.load(context, imgs[i], url);
                imgs[i].setVisibility(View.VISIBLE);
                imgs[i].setOnClickListener(v -> {
                    RpNavigationUtil.redirectTo(mContext, multipleItemEntity);
                    //统计图片点击
                    String imgId = multipleItemEntity.getField("home_img_id");
                    ApiUtils.netHomeImageClick(idCid, imgId);
                });
            }
        }


    }

    /**
     * 两张图样式
     *
     * @param helper
     * @param item
     */
    private void showMoFangImg_3(BaseViewHolder helper, MultipleItemEntity item) {
        if (EmptyUtils.isEmpty(item)) {
            return;
        }
        AppCompatImageView img1 = helper.getView(R.id.rp_item_main_mf_img_l);
        AppCompatImageView img2 = helper.getView(R.id.rp_item_main_mf_img_r);
        List<MultipleItemEntity> data = item.getField(CommonOb.MultipleFields.LIST);
        showMoFangImgByConfig(mContext, item.getField("home_cid"), data, img1, img2);


    }

    /**
     * 大图样式
     *
     * @param helper
     * @param item
     */
    private void showMoFangImg_2(BaseViewHolder helper, MultipleItemEntity item) {
        if (EmptyUtils.isEmpty(item)) {
            return;
        }
        AppCompatImageView img1 = helper.getView(R.id.rp_item_main_mf_img);
        List<MultipleItemEntity> data = item.getField(CommonOb.MultipleFields.LIST);
        int len = 0;
        if (data != null) {
            len = data.size();
        }
        if (len == 1) {
            MultipleItemEntity multipleItemEntity = data.get(0);
            if (EmptyUtils.isNotEmpty(multipleItemEntity)) {
                String url = multipleItemEntity.getField(CommonOb.MultipleFields.IMAGE_URL);
                ImageShowUtils.load(mContext, img1, url);
            }
        }
    }

    /**
     * 单张图样式
     *
     * @param helper
     * @param item
     */
    private void showMoFangImg_1(BaseViewHolder helper, MultipleItemEntity item) {
        if (EmptyUtils.isEmpty(item)) {
            return;
        }
        AppCompatImageView img1 = helper.getView(R.id.rp_item_main_mf_img);

        List<MultipleItemEntity> data = item.getField(CommonOb.MultipleFields.LIST);
        int len = 0;
        if (data != null) {
            len = data.size();
        }
        if (len == 1) {
            MultipleItemEntity multipleItemEntity = data.get(0);
            String url = multipleItemEntity.getField(CommonOb.MultipleFields.IMAGE_URL);
            int width = multipleItemEntity.getField(CommonOb.ExtendFields.EXTEND_1);
            int height = multipleItemEntity.getField(CommonOb.ExtendFields.EXTEND_2);
            //图片加载
            ImageShowUtils.load(mContext, img1, url);
            img1.setOnClickListener(v -> {
                RpNavigationUtil.redirectTo(mContext, multipleItemEntity);
                //统计图片点击
                String cid = item.getField("home_cid");
                String imgId = multipleItemEntity.getField("home_img_id");
                ApiUtils.netHomeImageClick(cid, imgId);
            });


        }

    }

    /**
     * 精品专场单图样式
     *
     * @param helper
     * @param item
     */
    private void showSpecialSubjectStyle_1(MultipleViewHolder helper, MultipleItemEntity item) {

        if (EmptyUtils.isEmpty(item)) {
            return;
        }
        // Stores the current layout position on the item, so code that reads POSITION sees where
        // the row was last bound.
        item.setField(CommonOb.MultipleFields.POSITION, helper.getLayoutPosition());
        String imgUrl = item.getField(CommonOb.MultipleFields.IMAGE_URL);
        AppCompatImageView img = helper.getView(R.id.item_special_subject_img);
        int height = AutoSizeUtils.pt2px(mContext, 93);
        int with = AutoSizeUtils.pt2px(mContext, 351);

        // The crop suffix is built from the pixel size of 351x93pt, with width and height each
        // passed twice to the format string.
        String imgUrlStr = String.format(mContext.getString(R.string.String_image_url_crop_info), with, height, with, height);
        // GIF URLs, in either case, are loaded without the crop suffix.
        if (!TextUtils.isEmpty(imgUrl) && (imgUrl.endsWith(".gif") || imgUrl.endsWith(".GIF"))) {
            imgUrlStr = "";
        }
        ImageShowUtils.load(mContext, img, imgUrl + imgUrlStr);

        RecyclerView rvGoods = helper.getView(R.id.item_special_subject_list);
        List<MultipleItemEntity> list = item.getField(CommonOb.MultipleFields.LIST);

        int itemSize = list == null ? 0 : list.size();


        RecyclerView.LayoutManager layoutManager;
        // Three or fewer goods are shown in a 3-column grid; more are shown in a horizontal
        // scrolling row. The scroll listener below relies on this same itemSize <= 3 test to pick
        // the right cast.
        if (itemSize <= 3) {
            layoutManager = new GridLayoutManager(mContext, 3);
            rvGoods.setLayoutManager(layoutManager);
        } else {
            layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            rvGoods.setLayoutManager(layoutManager);
        }
        RpMainGoodsAdapter rpMainGoodsAdapter = new RpMainGoodsAdapter(list,mMemberType);
        rvGoods.setAdapter(rpMainGoodsAdapter);


        //背景
        ConstraintLayout clBg = helper.getView(R.id.item_special_subject_bg);
        clBg.setBackground(ContextCompat.getDrawable(mContext, R.drawable.raduis_8_ec_ffffff));
        helper.getView(R.id.item_special_subject_img).setOnClickListener(v -> {
            RpNavigationUtil.redirectTo(mContext, item);
        });

        // A new scroll listener is added on every bind, so a recycled RecyclerView can report the
        // same exposure more than once.
        rvGoods.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //滑动停止时，统计一下
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    List<Long> ids = new ArrayList<>();
                    try {
                        // If nothing is completely visible, both positions are NO_POSITION (-1)
                        // and the loop reads getItemViewType(-1). The catch then sends whatever
                        // ids were already collected.
                        int firstVisibleItemPosition = 0;
                        if (itemSize <= 3) {
                            firstVisibleItemPosition = ((GridLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
                        } else {
                            firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
                        }
                        int lastVisibleItemPosition;
                        if (itemSize <= 3) {
                            lastVisibleItemPosition = ((GridLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
                        } else {
                            lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
                        }
                        // Only view types listed in statTypes are counted. GOODS_ID is preferred
                        // over ID, and items with neither are skipped.
                        for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; i++) {
                            int type = rpMainGoodsAdapter.getItemViewType(i);
                            if (statTypes.contains(type)) {
                                MultipleItemEntity goods = (MultipleItemEntity) rpMainGoodsAdapter.getItem(i);
                                if (goods.containsKey(CommonOb.MultipleFields.GOODS_ID)) {
                                    int goodsId = goods.getField(CommonOb.MultipleFields.GOODS_ID);
                                    ids.add(Long.valueOf(goodsId));
                                } else if (goods.containsKey(CommonOb.MultipleFields.ID)) {
                                    int id = goods.getField(CommonOb.MultipleFields.ID);
                                    ids.add(Long.valueOf(id));
                                }
                            }
                        }
                        StatDataUtil.updateExposure(ids);
                    } catch (Exception e) {
                        e.printStackTrace();

                        // Ids gathered before a failure are still reported.
                        StatDataUtil.updateExposure(ids);
                    }
                }
            }
        });
    }


}
