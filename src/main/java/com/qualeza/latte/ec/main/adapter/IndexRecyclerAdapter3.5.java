package com.qualeza.latte.ec.main.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.qualeza.latte.database.StatDataUtil;
import com.qualeza.latte.ec.ApiUtils;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.config.ItemTouchCallBack;
import com.qualeza.latte.ec.config.glide.MainCustomViewHolder;
import com.qualeza.latte.ec.config.util.ScreenUtils;
import com.qualeza.latte.ec.main.delegate.IndexDelegate3;
import com.qualeza.latte.ec.widget.LiveSortDecoration;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb.CommonFields;
import com.qualeza.latte.ui.entiy.CommonOb.ExtendFields;
import com.qualeza.latte.ui.entiy.CommonOb.MultipleFields;
import com.qualeza.latte.ui.navigation.RpNavigationUtil;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.qualeza.latte.ui.recycler.MyStaggeredGridLayoutManager;
import com.qualeza.latte.ui.video.ListHomeJzvdStdV;
import com.qualeza.latte.ui.widget.CustomClickImage;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;
import com.hjq.shape.view.ShapeTextView;
import com.ms.banner.Banner;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleWithBorderTransformation;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class IndexRecyclerAdapter3 extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder> implements ItemTouchCallBack.OnItemTouchListener {

    /**
     * Passed unchanged to every child RpMainGoodsAdapter this adapter creates.
     */
    private int mMemberType = 1;
    private WeakReference<IndexDelegate3> mParentDelegate = null;
    /**
     * Only entries whose child view type is in this list are counted as exposed. While the list is
     * empty, every scroll reports an empty id list.
     */
    private List<Integer> statTypes = new ArrayList<>();

    private void showGoodsListStyle_1(MultipleViewHolder helper, MultipleItemEntity item) {

        if (EmptyUtils.isEmpty(item)) return;
        // Stores the adapter position on the item, so code that reads the item later can tell
        // which row it came from.
        item.setField(MultipleFields.POSITION, helper.getLayoutPosition());

        RecyclerView recyclerView = helper.getView(R.id.rp_item_main_list);

        List<MultipleItemEntity> data = item.getField(CommonFields.LIST);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(linearLayoutManager);
        RpMainGoodsAdapter rpMainGoodsAdapter = new RpMainGoodsAdapter(data, mMemberType);
        recyclerView.setAdapter(rpMainGoodsAdapter);


        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    List<Long> longs = new ArrayList<>();
                    try {
                        // Either position can be RecyclerView.NO_POSITION (-1) when no child is
                        // fully visible. Any exception from the loop lands in the catch below.
                        int firstPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                        int lastPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();

                        for (int i = firstPosition; i <= lastPosition; i++) {
                            int itemViewType = rpMainGoodsAdapter.getItemViewType(i);
                            if (statTypes.contains(itemViewType)) {
                                MultipleItemEntity multipleItemEntity = rpMainGoodsAdapter.getItem(i);
                                if (multipleItemEntity.containsKey(MultipleFields.GOODS_ID)) {
                                    // GOODS_ID takes precedence over ID. Both fields are cast to
                                    // Integer, so a different stored type goes to the catch.
                                    longs.add(Long.valueOf((Integer) multipleItemEntity.getField(MultipleFields.GOODS_ID)));
                                } else if (multipleItemEntity.containsKey(MultipleFields.ID)) {
                                    longs.add(Long.valueOf((Integer) multipleItemEntity.getField(MultipleFields.ID)));
                                }
                            }
                        }
                        StatDataUtil.updateExposure(longs);

                    } catch (Exception e) {
                        e.printStackTrace();
                        // Exposure is still reported after a failure, with the ids collected
                        // before it.
                        StatDataUtil.updateExposure(longs);

                    }
                }
            }
        });
    }

    private void showGoodsListStyle(MultipleViewHolder helper, MultipleItemEntity item) {

        if (EmptyUtils.isEmpty(item)) return;
        item.setField(MultipleFields.POSITION, helper.getLayoutPosition());

        RecyclerView recyclerView = helper.getView(R.id.rp_item_main_list);

        List<MultipleItemEntity> data = item.getField(CommonFields.LIST);
        // Two vertical columns. The poster logic below depends on this count.
        MyStaggeredGridLayoutManager staggeredGridLayoutManager = new MyStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        // Holders are reused, so the decoration is added only on the first bind. Otherwise the
        // spacing would stack on every bind.
        if (recyclerView.getItemDecorationCount() == 0) {
            LiveSortDecoration decoration = new LiveSortDecoration(mContext);
            recyclerView.addItemDecoration(decoration);
        }
        //获取宫格穿插数据
        int spik = data == null ? 0 : data.size();

        int templetId = item.getField(CommonFields.TEMPLATE_ID);
        String extendPoster = item.getField(MultipleFields.GOODS_EXTEND_POSTER);
        if (EmptyUtils.isNotEmpty(extendPoster)) {
            // A poster entry is appended only for templates 1 and 5, and only when the goods count
            // is odd. It fills the empty cell in the two-column grid, so 5 goods plus the poster
            // make 3 full rows. Other templates, or an even count, get no poster.
            if ((1 == templetId || 5 == templetId) && spik % 2 != 0) {

                MultipleItemEntity build = MultipleItemEntity.builder().build();
                if (1 == templetId) {
                    // The poster's view type follows the template: 77701 for template 1 and 77705
                    // for template 5.
                    build.setField(MultipleFields.ITEM_TYPE, 77701);
                } else if (5 == templetId) {
                    build.setField(MultipleFields.ITEM_TYPE, 77705);
                }
                build.setField(MultipleFields.IMAGE_URL, extendPoster);
                build.setField(CommonFields.ID, 0);
                build.setField(ExtendFields.EXTEND_45, "poster");
                // This appends to the same list the item holds, not to a copy. The added entry has
                // id 0 and is marked "poster" in EXTEND_45.
                data.add(build);
            }
        }

        RpMainGoodsAdapter rpMainGoodsAdapter = new RpMainGoodsAdapter(data, mMemberType);
        recyclerView.setAdapter(rpMainGoodsAdapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    List<Long> longs = new ArrayList<>();
                    try {
                        //取第一列第一个和第二列最后一个完全可见的位置
                        int[] findFirstCompletelyVisibleItemPositions = new int[2];
                        int[] findLastCompletelyVisibleItemPositions = new int[2];
                        findFirstCompletelyVisibleItemPositions = staggeredGridLayoutManager.findFirstCompletelyVisibleItemPositions(findFirstCompletelyVisibleItemPositions);
                        findLastCompletelyVisibleItemPositions = staggeredGridLayoutManager.findLastCompletelyVisibleItemPositions(findLastCompletelyVisibleItemPositions);

                        // The range runs from the first fully visible position in column 0 to the
                        // last fully visible position in column 1. Entries between those two
                        // positions are counted even if they are not fully visible.
                        int lastPosition = findLastCompletelyVisibleItemPositions[1];
                        int firstPosition = findFirstCompletelyVisibleItemPositions[0];

                        for (int i = firstPosition; i <= lastPosition; i++) {
                            int itemViewType = rpMainGoodsAdapter.getItemViewType(i);
                            if (statTypes.contains(itemViewType)) {
                                MultipleItemEntity multipleItemEntity = rpMainGoodsAdapter.getItem(i);
                                if (multipleItemEntity.containsKey(MultipleFields.GOODS_ID)) {
                                    longs.add(Long.valueOf((Integer) multipleItemEntity.getField(MultipleFields.GOODS_ID)));
                                } else if (multipleItemEntity.containsKey(MultipleFields.ID)) {
                                    longs.add(Long.valueOf((Integer) multipleItemEntity.getField(MultipleFields.ID)));
                                }
                            }
                        }
                        StatDataUtil.updateExposure(longs);

                    } catch (Exception e) {
                        e.printStackTrace();
                        StatDataUtil.updateExposure(longs);

                    }
                }
            }
        });
    }

    private void showCustomClickStyle(MultipleViewHolder helper, MultipleItemEntity item) {

        if (EmptyUtils.isEmpty(item)) return;

        String url = item.getField(MultipleFields.IMAGE_URL);
        CustomClickImage rpItemCcImg = helper.getView(R.id.rp_item_cc_img);

        int picheight = item.getField(ExtendFields.EXTEND_1);
        int piecwidth = item.getField(ExtendFields.EXTEND_2);

        // The height is EXTEND_2 divided by EXTEND_1, times a 375pt width. For example, with
        // EXTEND_1 = 200 and EXTEND_2 = 100, the height is 0.5 × 375pt. A zero EXTEND_1 makes the
        // float division infinite before the cast.
        int height = (int) (Float.valueOf(piecwidth) / Float.valueOf(picheight) * AutoSizeUtils.pt2px(mContext, 375f));

        Glide.with(mContext)
                .load(url).apply(new RequestOptions().override(AutoSizeUtils.pt2px(mContext, 375f), height))
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }

                }).into(rpItemCcImg);

        List<MultipleItemEntity> data = item.getField(CommonFields.LIST);
        // The click-area entries are sized against the same two values that are used for the
        // image.
        rpItemCcImg.initArray(data, picheight, piecwidth);
        rpItemCcImg.setOnClickListener(i -> {

        });
        rpItemCcImg.setOnBodyClickListener((position, entity) -> {
            if (EmptyUtils.isNotEmpty(entity)) {
                RpNavigationUtil.redirectTo(mContext, entity);
                // The click report pairs the block's home_cid with the tapped entry's home_img_id.
                ApiUtils.netHomeImageClick((String) item.getField("home_cid"), (String) entity.getField("home_img_id"));
            }
        });
    }

    ListHomeJzvdStdV.OnScreenListener listener;

    private void showWatchVideo(MultipleViewHolder helper, MultipleItemEntity item) {

        if (EmptyUtils.isEmpty(item)) return;

        AppCompatTextView tvTitle = helper.getView(R.id.tvTitle);
        ShapeTextView tvDown = helper.getView(R.id.tvDown);
        AppCompatImageView ivAvatar = helper.getView(R.id.ivAvatar);
        AppCompatTextView tvNickName = helper.getView(R.id.tvNickName);
        ListHomeJzvdStdV videoplayer = helper.getView(R.id.videoplayer);

        String title = item.getField(CommonFields.TITLE);
        if (EmptyUtils.isNotEmpty(title)) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        } else {
            tvTitle.setVisibility(View.GONE);
            tvTitle.setText("");
        }

        String avatar = item.getField(MultipleFields.AVATAR);
        if (!TextUtils.isEmpty(avatar)) {

            ImageShowUtils.load(mContext, ivAvatar, avatar, ImageOptionUtils.getCircleAvatarOptions()
                    .transform(new CropCircleWithBorderTransformation(1, Color.parseColor("#FFFFFF"))));
            ivAvatar.setVisibility(View.VISIBLE);
        } else {
            ivAvatar.setVisibility(View.GONE);
        }


        tvNickName.setText((String) item.getField(MultipleFields.NAME));

        String videoUrl = item.getField(ExtendFields.EXTEND_14);
        int status = item.getField(MultipleFields.STATUS);
        String url = item.getField(MultipleFields.IMAGE_URL);
        int videoBoheight = item.getField(ExtendFields.EXTEND_3);
        String align = item.getField(ExtendFields.EXTEND_1);

        float ratio = 1f;
        int padding = AutoSizeUtils.pt2px(mContext, 351f);
        if (videoBoheight > 0) {
            // EXTEND_3 is a percentage of the 351pt width. For example, 50 gives a width of 0.5 ×
            // 351pt. A value of 0 or less keeps the full 351pt.
            ratio = videoBoheight / 100f;
        }
        int height = 0;
        int width = (int) (ratio * padding);


        int oriHeight = item.getField(ExtendFields.EXTEND_5);
        int usedHeight1 = item.getField(MultipleFields.USED_TAG);
        if (oriHeight > 0) {
            // The stored height is scaled by the same factor as the width, using integer math. For
            // example, 400 × 702 / 800 = 351. With oriHeight 0 the height stays 0.
            height = usedHeight1 * width / oriHeight;
        }


        //状态不为2时取视频第一帧作为封面
        if (status == 2) {
            videoplayer.loadCoverImage(url, ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext, 1f)), width, height);
        } else {
            // Any status other than 2 takes its cover from the frame at offset 0 of the video, via
            // the URL suffix. Status 2 uses IMAGE_URL instead.
            videoplayer.loadCoverImage(videoUrl + "?vframe/jpg/offset/0", ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext, 1f)), width, height);
        }

        videoplayer.setUp(videoUrl, true, "");
        videoplayer.setListener(new ListHomeJzvdStdV.OnScreenListener() {
            @Override
            public void onScreenOpen() {
                // Full-screen events are forwarded only when the adapter's listener has been set.
                if (listener != null) {
                    listener.onScreenOpen();
                }
            }

            @Override
            public void onScreenExit() {
                if (listener != null) {
                    listener.onScreenExit();
                }
            }
        });
        videoplayer.setTotalTime((String) item.getField(CommonFields.TIME));

        videoplayer.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {

            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Leaving the window stops every GSY player, not only this one.
                GSYVideoManager.releaseAllVideos();
            }
        });

        // An empty value, and any value other than mid or right, aligns the player to the left.
        if (EmptyUtils.isEmpty(align)) {
            align = "left";
        }
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) videoplayer.getLayoutParams();

        switch (align) {
            case "mid":
                lp.leftToLeft = ConstraintSet.PARENT_ID;
                lp.rightToRight = ConstraintSet.PARENT_ID;
                break;
            case "left":
                lp.leftToLeft = ConstraintSet.PARENT_ID;
                lp.rightToRight = ConstraintSet.UNSET;
                break;
            case "right":
                lp.leftToLeft = ConstraintSet.UNSET;
                lp.rightToRight = ConstraintSet.PARENT_ID;
                break;
            default:
                lp.leftToLeft = ConstraintSet.PARENT_ID;
                lp.rightToRight = ConstraintSet.UNSET;
                break;
        }
        lp.width = width;
        // A fixed height is applied only when USED_TAG is positive. Otherwise the player wraps its
        // content.
        if (usedHeight1 > 0) {
            lp.height = height;
        } else {
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        videoplayer.setLayoutParams(lp);

        // Both flags are read as boolean, so these fields must hold Boolean values.
        boolean downloadFlag = item.getField(ExtendFields.EXTEND_2);
        boolean userFlag = item.getField(ExtendFields.EXTEND_4);

        if (downloadFlag) {
            tvDown.setVisibility(View.VISIBLE);
        } else {
            tvDown.setVisibility(View.GONE);
        }

        if (userFlag) {
            tvNickName.setVisibility(View.VISIBLE);
        } else {
            tvNickName.setVisibility(View.GONE);
        }

        tvDown.setOnClickListener((View v) -> {
            // The delegate is held weakly. The tap does nothing once the delegate has been
            // collected.
            if (mParentDelegate.get() != null) {
                mParentDelegate.get().setDownVideo(videoUrl);
            }

        });
    }

    private void showBannerStyle(MultipleViewHolder helper, MultipleItemEntity item) {

        if (EmptyUtils.isEmpty(item)) return;

        int topR = item.getField(MultipleFields.LEFT);
        int bottomR = item.getField(MultipleFields.RIGHT);
        int diiig = item.getField(ExtendFields.EXTEND_1);

        Banner banner = helper.getView(R.id.item_banner);
        CardView guideBanner = helper.getView(R.id.guide_banner);

        banner.setBannerStyle(6);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(6);

        List<MultipleItemEntity> bannerList = item.getField(CommonFields.LIST);
        int left = AutoSizeUtils.pt2px(mContext, topR);
        int right = AutoSizeUtils.pt2px(mContext, bottomR);
        int pamings = left + right;

        // The banner width is the screen width minus both side margins, converted from pt to px.
        int screenWidth = ScreenUtils.getScreenWidth(mContext) - pamings;
        int bannerHeight;
        if (bannerList != null && bannerList.size() > 0) {

            int height = bannerList.get(0).getField(ExtendFields.EXTEND_7);
            int width = bannerList.get(0).getField(ExtendFields.EXTEND_8);
            // The height follows the first entry's ratio. For example, a 1000px width with
            // EXTEND_7 = 300 and EXTEND_8 = 750 gives 400px. EXTEND_8 must be non-zero, or the
            // integer division throws.
            bannerHeight = screenWidth * height / width;
        } else {
            // With no entries, the height falls back to 150pt.
            bannerHeight = AutoSizeUtils.pt2px(mContext, 150);
        }

        banner.setOnBannerClickListener((bannerItems, position) -> {
            // The position reported by the banner indexes straight into bannerList.
            RpNavigationUtil.redirectTo(mContext, bannerList.get(position));
            MultipleItemEntity entity = bannerList.get(position);
            ApiUtils.netHomeImageClick((String) entity.getField("home_cid"), (String) entity.getField("home_img_id"));
        });

        banner.setPages(bannerList, new MainCustomViewHolder(screenWidth, bannerHeight));

        banner.start();

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) banner.getLayoutParams();
        // The banner's own height is set to match the page height computed above.
        layoutParams.height = bannerHeight;
        banner.setLayoutParams(layoutParams);

        RecyclerView.LayoutParams layoutParams1 = (RecyclerView.LayoutParams) guideBanner.getLayoutParams();
        // The margins go on the CardView, which sits directly in the outer RecyclerView.
        layoutParams1.leftMargin = left;
        layoutParams1.rightMargin = right;
        guideBanner.setLayoutParams(layoutParams1);

        // A value of 1 gives square corners. Any other value rounds the corners by 8pt.
        if (diiig == 1) {
            guideBanner.setRadius(0f);
        } else {
            guideBanner.setRadius(AutoSizeUtils.pt2px(mContext, 8f));

        }
    }

}
