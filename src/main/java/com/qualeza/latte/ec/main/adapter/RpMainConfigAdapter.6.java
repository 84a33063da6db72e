package com.qualeza.latte.ec.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.ec.ApiUtils;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.config.CouponType;
import com.qualeza.latte.ec.config.JDTransformer;
import com.qualeza.latte.ec.config.glide.MainCustomViewHolder;
import com.qualeza.latte.ec.config.util.ScreenUtils;
import com.qualeza.latte.ec.good.GoodDetailBannerHolderCreator;
import com.qualeza.latte.ec.main.delegate.HomeIndexChildFragment;
import com.qualeza.latte.ec.main.delegate.IndexDelegate3;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.navigation.RpNavigationUtil;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.qualeza.latte.util.EmptyUtils;
import com.ms.banner.Banner;
import com.ms.banner.holder.BannerViewHolder;

import java.lang.ref.WeakReference;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * Multi-type adapter for the home page config blocks. Each show* method binds one block type from
 * the fields of one MultipleItemEntity.
 */
public class RpMainConfigAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder> {

    /**
     * Both hosts are held weakly, so the adapter does not keep a closed page alive. Every use
     * checks get() for null first.
     */
    private WeakReference<IndexDelegate3> mDelegate = null;
    private WeakReference<HomeIndexChildFragment> mDelegate_hjb = null;

    private void showBannerBackGroundStyle(MultipleViewHolder helper, MultipleItemEntity item) {
        if (EmptyUtils.isEmpty(item)) {
            return;
        }
        int left = (int) item.getField(CommonOb.MultipleFields.LEFT);
        int right = (int) item.getField(CommonOb.MultipleFields.RIGHT);
        // isClose is read but nothing in this method uses it.
        int isClose = (int) item.getField(CommonOb.ExtendFields.EXTEND_1);
        int index = (int) item.getField(CommonOb.ExtendFields.EXTEND_99);
        Banner banner = helper.getView(R.id.item_banner);
        ConstraintLayout guideBanner = helper.getView(R.id.guide_banner);
        banner.setBannerStyle(6);
        banner.setIndicatorGravity(6);
        List<MultipleItemEntity> list = item.getField(CommonOb.CommonFields.LIST);
        int width = AutoSizeUtils.pt2px(mContext, left);
        int width1 = AutoSizeUtils.pt2px(mContext, right);
        int realWidth = ScreenUtils.getScreenWidth(mContext) - width - width1;
        int showHeight = 0;
        int maxWidth = 0;
        if (list != null && list.size() > 0) {
            int width2 = (int) list.get(0).getField(CommonOb.ExtendFields.EXTEND_7);
            int height2 = (int) list.get(0).getField(CommonOb.ExtendFields.EXTEND_8);
            int height = width2 * realWidth / height2;
        } else {
            int height2 = AutoSizeUtils.pt2px(mContext, 150);
        }

        // The banner height comes from the first item's EXTEND_7 / EXTEND_8 ratio, scaled from
        // 375pt. If pt2px(375) is 1125 px and the ratio is 2/1, the height is 2250 px. EXTEND_8
        // must not be zero when the list has items. An empty or null list falls back to 150pt.
        if (list != null && list.size() > 0) {
            int width3 = (int) list.get(0).getField(CommonOb.ExtendFields.EXTEND_7);
            int height3 = (int) list.get(0).getField(CommonOb.ExtendFields.EXTEND_8);
            maxWidth = AutoSizeUtils.pt2px(mContext, 375) * width3 / height3;
        } else {
            maxWidth = AutoSizeUtils.pt2px(mContext, 150);
        }
        final ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) banner.getLayoutParams();
        // A nonzero EXTEND_99 is subtracted from the computed height. If that leaves exactly 0,
        // the next check falls back to the full height.
        if (index != 0) {
            showHeight = maxWidth - index;
        }
        // Either branch uses the screen width minus the left and right margins. Only the height
        // differs.
        if (showHeight != 0) {
            params.height = showHeight;
            params.width = realWidth;
        } else {
            params.height = maxWidth;
            params.width = realWidth;
        }
        //点击
        banner.setOnBannerClickListener((view, position) ->
        {
            RpNavigationUtil.redirectTo(mContext, (MultipleItemEntity) list.get(position));
            //首页图片点击
            MultipleItemEntity fields = list.get(position);
            String title = fields.getField("home_cid");
            String cid = fields.getField("home_img_id");
            ApiUtils.netHomeImageClick(title, cid);
        });
        // Copied into a final local because the anonymous view holder below can only capture
        // effectively final values.
        int finalShowHeight = showHeight;
        banner.setPages(list, new BannerViewHolder() {

            @Override
            public View createView(Context context, int i, Object o) {
                View view = LayoutInflater.from(context).inflate(R.layout.item_main_bg_banner, null);
                AppCompatImageView mImg = view.findViewById(R.id.ivImageBanner);
                String imgUrl = ((MultipleItemEntity) o).getField(CommonOb.MultipleFields.IMAGE_URL);
                // The gif and non-gif branches currently build the same suffix. The format
                // arguments are the 375pt base, the content width, the chosen height, a 12pt value
                // and 0, in that order. finalShowHeight is 0 when no EXTEND_99 offset applies.
                ImageShowUtils.load(context, mImg, imgUrl + (imgUrl.contains(".gif") ?
                        String.format(context.getString(R.string.String_image_url_thumb_define_jg),
                                AutoSizeUtils.pt2px(mContext, 375),
                                realWidth,
                                finalShowHeight,
                                AutoSizeUtils.pt2px(mContext, 12), 0) :
                        String.format(context.getString(R.string.String_image_url_thumb_define_jg),
                                AutoSizeUtils.pt2px(mContext, 375),
                                realWidth,
                                finalShowHeight,
                                AutoSizeUtils.pt2px(mContext, 12), 0)));
                return view;
            }
        });
        // The pager is started so the pages are built, and auto play is then stopped right away.
        // This banner only changes page when the user swipes.
        banner.start();
        banner.stopAutoPlay();
        // Layout params are applied after start().
        banner.setLayoutParams(params);

        final RecyclerView.LayoutParams guideBannerLiparams = (RecyclerView.LayoutParams) guideBanner.getLayoutParams();
        guideBannerLiparams.leftMargin = width;
        guideBannerLiparams.rightMargin = width1;
        guideBanner.setLayoutParams(guideBannerLiparams);
        // Recycled rows arrive with the listener from an earlier bind. It is cleared before the
        // new one is set, so only this item's list reports page changes.
        banner.setOnPageChangeListener(null);
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int pos) {
                // The selected page's entity goes to the IndexDelegate3 host so it can redraw the
                // page background. The HomeIndexChildFragment host is not told.
                if (mDelegate != null && mDelegate.get() != null) {
                    mDelegate.get().showBannerBackgroud(list.get(pos));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * A plain image banner inside a CardView. It auto plays after start(), and EXTEND_1 controls
     * the corner radius.
     */
    private void showBannerStyle(MultipleViewHolder helper, MultipleItemEntity item) {
        if (EmptyUtils.isEmpty(item)) {
            return;
        }
        int left = (int) item.getField(CommonOb.MultipleFields.LEFT);
        int right = (int) item.getField(CommonOb.MultipleFields.RIGHT);
        int radiusIdenify = (int) item.getField(CommonOb.ExtendFields.EXTEND_1);
        Banner banner = helper.getView(R.id.item_banner);
        CardView guideBanner = helper.getView(R.id.guide_banner);
        banner.setBannerStyle(6);
        banner.setIndicatorGravity(6);
        List<MultipleItemEntity> list = item.getField(CommonOb.CommonFields.LIST);
        int width = AutoSizeUtils.pt2px(mContext, left);
        int width1 = AutoSizeUtils.pt2px(mContext, right);
        int realWidth = ScreenUtils.getScreenWidth(mContext) - width - width1;
        int maxWidth = 0;
        if (list != null && list.size() > 0) {
            int width3 = (int) list.get(0).getField(CommonOb.ExtendFields.EXTEND_7);
            int height3 = (int) list.get(0).getField(CommonOb.ExtendFields.EXTEND_8);
            // Here the height is the content width times EXTEND_7 / EXTEND_8. With realWidth 1000
            // px and a ratio of 2/1, the banner is 2000 px tall. EXTEND_8 must not be zero when
            // the list has items.
            maxWidth = realWidth * width3 / height3;
        } else {
            maxWidth = AutoSizeUtils.pt2px(mContext, 150);
        }
        //点击
        banner.setOnBannerClickListener((view, position) ->
        {
            RpNavigationUtil.redirectTo(mContext, (MultipleItemEntity) list.get(position));
            //首页图片点击
            MultipleItemEntity fields = list.get(position);
            String title = fields.getField("home_cid");
            String cid = fields.getField("home_img_id");
            ApiUtils.netHomeImageClick(title, cid);
        });
        // The holder gets the same width and height that are applied to the banner's params below,
        // so the loaded images match the slot.
        banner.setPages(list, new MainCustomViewHolder(realWidth, maxWidth));
        banner.start();
        final FrameLayout.LayoutParams bannerParams = (FrameLayout.LayoutParams) banner.getLayoutParams();
        bannerParams.height = maxWidth;
        banner.setLayoutParams(bannerParams);

        // The margins go on the CardView's RecyclerView params, so the whole card is inset, not
        // just the pager.
        final RecyclerView.LayoutParams guideBannerLiparams = (RecyclerView.LayoutParams) guideBanner.getLayoutParams();
        guideBannerLiparams.leftMargin = width;
        guideBannerLiparams.rightMargin = width1;
        guideBanner.setLayoutParams(guideBannerLiparams);
        // A value of 1 gives square corners. Any other value gives 8pt rounded corners.
        if (radiusIdenify == 1) {
            guideBanner.setRadius(0);
        } else {
            guideBanner.setRadius(AutoSizeUtils.pt2px(mContext, 8));
        }
    }


    private void showSpecialStyle(MultipleViewHolder helper, MultipleItemEntity item) {
        if (EmptyUtils.isEmpty(item)) {
            return;
        }
        // The row's adapter position is stored on the entity, so code that later sees only the
        // entity can find its row.
        item.setField(CommonOb.MultipleFields.POSITION, helper.getLayoutPosition());
        ConvenientBanner banner = helper.getView(R.id.item_main_special_banner);
        final AppCompatTextView tvIndex = helper.getView(R.id.tvIndex);
        AppCompatImageView ivImage1 = helper.getView(R.id.item_main_special_right_img1);
        AppCompatImageView ivImage2 = helper.getView(R.id.item_main_special_right_img2);

        final List<MultipleItemEntity> bannerList = item.getField(CommonOb.MultipleFields.BANNERS);
        // A null banner list counts as size 0. The index label, looping and the page listener all
        // depend on this size.
        final int bannerSize = bannerList != null ? bannerList.size() : 0;
        if (bannerSize > 1) {
            tvIndex.setText("1/" + bannerList.size());
            tvIndex.setVisibility(View.VISIBLE);
        } else {
            tvIndex.setText("");
            tvIndex.setVisibility(View.GONE);
        }
        banner.setPages(new GoodDetailBannerHolderCreator(mContext.getApplicationContext(), banner), bannerList)
                .setOnItemClickListener(position -> RpNavigationUtil.redirectTo(mContext, (MultipleItemEntity) bannerList.get(position)))
                .setPageTransformer(new JDTransformer())
                .setCanLoop(bannerSize > 1);
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                if (bannerSize > 1) {
                    // Shows a one-based counter, for example "2/5" for page index 1 of five.
                    tvIndex.setText((position + 1) + "/" + bannerList.size());
                    tvIndex.setVisibility(View.VISIBLE);
                } else {
                    tvIndex.setText("");
                    tvIndex.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Binding repeats when rows are recycled. The check avoids restarting a banner that is
        // already turning on its 2000 ms interval.
        if (!banner.isTurning()) {
            banner.startTurning(2000);
        }
        List<MultipleItemEntity> image1List = item.getField(CommonOb.CommonFields.LIST);
        List<MultipleItemEntity> image2List = item.getField(CommonOb.CommonFields.LIST_LIVE);

        int width = AutoSizeUtils.pt2px(mContext, 149);
        int height = AutoSizeUtils.pt2px(mContext, 105);
        // The crop suffix is sized for a 149x105pt slot. The width and height are each passed
        // twice to fill the format string.
        String cropUrlInfo = String.format(mContext.getString(R.string.String_image_url_crop_info),
                width,
                height,
                width,
                height);

        // A null or empty list both give size 0.
        int size1 = image1List != null && image1List.size() > 0 ? image1List.size() : 0;
        int size2 = image2List != null && image2List.size() > 0 ? image2List.size() : 0;
        if (size1 > 0) {
            MultipleItemEntity o = image1List.get(0);
            String imgUrl = o.getField(CommonOb.MultipleFields.LEFT);
            // Gif URLs get no crop suffix. cropUrlInfo is shared by both images, so once the first
            // image is a gif, the second image also loads without the crop.
            if (!TextUtils.isEmpty(imgUrl) && (imgUrl.endsWith(".gif") || imgUrl.endsWith(".GIF"))) {
                cropUrlInfo = "";
            }
            ImageShowUtils.load(mContext, ivImage1, imgUrl + cropUrlInfo);
            ivImage1.setVisibility(View.VISIBLE);
            ivImage1.setOnClickListener(v -> RpNavigationUtil.redirectTo(mContext, o));
        } else {
            if (size2 > 0) {
                // With no first image but a second one, the first slot stays INVISIBLE instead of
                // GONE, so the second image keeps its place in the layout.
                ivImage1.setVisibility(View.INVISIBLE);
            } else {
                ivImage1.setVisibility(View.GONE);
            }

        }
        if (size2 > 0) {
            ivImage2.setVisibility(View.VISIBLE);
            MultipleItemEntity o = image2List.get(0);
            // Both side images take their URL from the LEFT field of their own list's first entry.
            String imgUrl = o.getField(CommonOb.MultipleFields.LEFT);
            if (!TextUtils.isEmpty(imgUrl) && (imgUrl.endsWith(".gif") || imgUrl.endsWith(".GIF"))) {
                cropUrlInfo = "";
            }
            ImageShowUtils.load(mContext, ivImage2, imgUrl + cropUrlInfo);
            ivImage2.setOnClickListener(v -> RpNavigationUtil.redirectTo(mContext, o));
        } else {
            ivImage2.setVisibility(View.GONE);
        }
    }

    /**
     * Coupon block laid out as a grid with three columns. Tapping a row and tapping its tvUse
     * button trigger the same actions.
     */
    private void showCouponStyle_3(MultipleViewHolder holder, MultipleItemEntity item) {
        if (EmptyUtils.isEmpty(item)) {
            return;
        }
        item.setField(CommonOb.MultipleFields.POSITION, holder.getLayoutPosition());
        RecyclerView list = holder.getView(R.id.rp_item_main_list);
        list.setLayoutManager(new GridLayoutManager(mContext, 3));
        List<MultipleItemEntity> coupons = item.getField(CommonOb.CommonFields.LIST);
        final RpMainCouponAdapter adapter = new RpMainCouponAdapter(coupons);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter ad, View view, int position) {
                if (adapter != null) {
                    MultipleItemEntity fields = (MultipleItemEntity) adapter.getData().get(position);
                    // The same non-empty check appears twice. The outcome is the same as checking
                    // once.
                    if (EmptyUtils.isNotEmpty(fields) && EmptyUtils.isNotEmpty(fields)) {
                        CouponType couponState = (CouponType) fields.getField(CommonOb.MultipleFields.STATUS);
                        int cid = (int) fields.getField(CommonOb.CommonFields.ID);
                        // An unclaimed coupon is claimed through the IndexDelegate3 host if it is
                        // alive, otherwise through the HomeIndexChildFragment host. If neither is
                        // alive, the tap does nothing.
                        if (couponState == CouponType.TYPE_MINE_UNDO) {//立即领取
                            if (mDelegate != null && mDelegate.get() != null) {//首页
                                mDelegate.get().getCouponExchange(cid, position, adapter, fields);
                            } else if (mDelegate_hjb != null && mDelegate_hjb.get() != null) {
                                mDelegate_hjb.get().getCouponExchange(cid, position, adapter, fields);
                            }
                        } else if (couponState == CouponType.TYPE_MINE_DOING) {//立即使用
                            // A coupon that can be used opens the product detail when EXTEND_3
                            // holds a positive product id. Otherwise it opens the coupon search
                            // page.
                            int goodId = (int) fields.getField(CommonOb.ExtendFields.EXTEND_3);
                            if (goodId > 0) {
                                ARouter.getInstance()
                                        .build("/good/detail")
                                        .withInt("id", goodId)
                                        .navigation();
                            } else {
                                // The search page takes MultipleFields.ID as a string. The claim
                                // call above uses CommonFields.ID instead.
                                String id = fields.getField(CommonOb.MultipleFields.ID) + "";
                                ARouter.getInstance()
                                        .build("/pages/getCoupon/search")
                                        .withString("cid", id)
                                        .navigation();
                            }
                        }

                    }

                }
            }
        });
        // Only taps on tvUse are handled. Other child views in the row are ignored.
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            if (view.getId() == R.id.tvUse) {
                if (adapter != null) {
                    MultipleItemEntity fields = (MultipleItemEntity) adapter.getData().get(position);
                    if (EmptyUtils.isNotEmpty(fields) && EmptyUtils.isNotEmpty(fields)) {
                        CouponType couponState = (CouponType) fields.getField(CommonOb.MultipleFields.STATUS);
                        int cid = (int) fields.getField(CommonOb.CommonFields.ID);
                        if (couponState == CouponType.TYPE_MINE_UNDO) {//立即领取
                            if (mDelegate != null && mDelegate.get() != null) {//首页
                                mDelegate.get().getCouponExchange(cid, position, adapter, fields);
                            } else if (mDelegate_hjb != null && mDelegate_hjb.get() != null) {
                                mDelegate_hjb.get().getCouponExchange(cid, position, adapter, fields);
                            }
                        } else if (couponState == CouponType.TYPE_MINE_DOING) {//立即使用
                            int goodId = (int) fields.getField(CommonOb.ExtendFields.EXTEND_3);
                            if (goodId > 0) {
                                ARouter.getInstance()
                                        .build("/good/detail")
                                        .withInt("id", goodId)
                                        .navigation();
                            } else {
                                String id = fields.getField(CommonOb.MultipleFields.ID) + "";
                                ARouter.getInstance()
                                        .build("/pages/getCoupon/search")
                                        .withString("cid", id)
                                        .navigation();
                            }
                        }

                    }

                }
            }
        });
        list.setAdapter(adapter);
    }

    /**
     * 优惠券
     */
    private void showCouponStyle_2(MultipleViewHolder holder, MultipleItemEntity item) {

        item.setField(CommonOb.MultipleFields.POSITION, holder.getLayoutPosition());
        RecyclerView list = holder.getView(R.id.rp_item_main_list);
        list.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        List<MultipleItemEntity> coupons = item.getField(CommonOb.CommonFields.LIST);
        final RpMainCouponAdapter adapter = new RpMainCouponAdapter(coupons);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter ad, View view, int position) {
                if (adapter != null) {
                    MultipleItemEntity fields = (MultipleItemEntity) adapter.getData().get(position);
                    if (EmptyUtils.isNotEmpty(fields) && EmptyUtils.isNotEmpty(fields)) {
                        CouponType couponState = (CouponType) fields.getField(CommonOb.MultipleFields.STATUS);
                        int cid = (int) fields.getField(CommonOb.CommonFields.ID);
                        if (couponState == CouponType.TYPE_MINE_UNDO) {//立即领取
                            if (mDelegate != null && mDelegate.get() != null) {//首页
                                mDelegate.get().getCouponExchange(cid, position, adapter, fields);
                            } else if (mDelegate_hjb != null && mDelegate_hjb.get() != null) {
                                mDelegate_hjb.get().getCouponExchange(cid, position, adapter, fields);
                            }
                        } else if (couponState == CouponType.TYPE_MINE_DOING) {//立即使用
                            int goodId = (int) fields.getField(CommonOb.ExtendFields.EXTEND_3);
                            if (goodId > 0) {
                                ARouter.getInstance()
                                        .build("/good/detail")
                                        .withInt("id", goodId)
                                        .navigation();
                            } else {
                                String id = fields.getField(CommonOb.MultipleFields.ID) + "";
                                ARouter.getInstance()
                                        .build("/pages/getCoupon/search")
                                        .withString("cid", id)
                                        .navigation();
                            }

                        }

                    }

                }
            }
        });

        // Unlike the other handlers, this one acts on a tap of any child view, not only tvUse.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter ad, View view, int position) {
                MultipleItemEntity fields = (MultipleItemEntity) adapter.getData().get(position);
                if (EmptyUtils.isNotEmpty(fields) && EmptyUtils.isNotEmpty(fields)) {
                    CouponType couponState = (CouponType) fields.getField(CommonOb.MultipleFields.STATUS);
                    int cid = (int) fields.getField(CommonOb.CommonFields.ID);
                    if (couponState == CouponType.TYPE_MINE_UNDO) {//立即领取
                        if (mDelegate != null && mDelegate.get() != null) {//首页
                            mDelegate.get().getCouponExchange(cid, position, adapter, fields);
                        } else if (mDelegate_hjb != null && mDelegate_hjb.get() != null) {
                            mDelegate_hjb.get().getCouponExchange(cid, position, adapter, fields);
                        }
                    } else if (couponState == CouponType.TYPE_MINE_DOING) {//立即使用
                        int goodId = (int) fields.getField(CommonOb.ExtendFields.EXTEND_3);
                        if (goodId > 0) {
                            ARouter.getInstance()
                                    .build("/good/detail")
                                    .withInt("id", goodId)
                                    .navigation();
                        } else {
                            String id = fields.getField(CommonOb.MultipleFields.ID) + "";
                            ARouter.getInstance()
                                    .build("/pages/getCoupon/search")
                                    .withString("cid", id)
                                    .navigation();
                        }
                    }

                }

            }
        });
        list.setAdapter(adapter);
    }




}
