package com.qualeza.latte.ec.main.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.config.CouponType;
import com.qualeza.latte.ec.config.ItemTouchCallBack;
import com.qualeza.latte.ec.config.JDTransformer;
import com.qualeza.latte.ec.good.GoodDetailBannerHolderCreator;
import com.qualeza.latte.ec.main.delegate.IndexDelegate3;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.navigation.RpNavigationUtil;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.qualeza.latte.util.EmptyUtils;

import java.lang.ref.WeakReference;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * Home-page adapter that binds a featured area (banner plus two side images) and five coupon
 * layouts. The coupon layouts share one click routing and differ only in their layout manager and
 * in the id of the use button.
 */
public class IndexRecyclerAdapter3 extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder> implements ItemTouchCallBack.OnItemTouchListener {


    /**
     * A weak reference, so the adapter does not keep the parent delegate alive. Claiming an
     * unclaimed coupon is delegated through it.
     */
    private WeakReference<IndexDelegate3> mParentDelegate = null;

    // 处理特推区
    private void showSpecialStyle(MultipleViewHolder holder, MultipleItemEntity entity) {
        if (EmptyUtils.isEmpty(entity))
            return;
        // Records the row's current layout position on the entity, so code working from the entity
        // alone can find the row that shows it.
        entity.setField(CommonOb.MultipleFields.POSITION, holder.getLayoutPosition());
        ConvenientBanner banner = holder.getView(R.id.item_main_special_banner);
        AppCompatTextView tvIndex = holder.getView(R.id.tvIndex);
        AppCompatImageView ivLeft = holder.getView(R.id.item_main_special_right_img1);
        AppCompatImageView ivRight = holder.getView(R.id.item_main_special_right_img2);


        final List<MultipleItemEntity> bannerImages = entity.getField(CommonOb.MultipleFields.BANNERS);
        // A null banner list counts as zero pages. Every later check uses this count instead of
        // the list itself.
        final int b_size = bannerImages == null ? 0 : bannerImages.size();
        // The page indicator only appears for two or more pages. With one page or none it is
        // cleared and takes no space.
        if (b_size > 1) {
            tvIndex.setText("1/" + bannerImages.size());
            tvIndex.setVisibility(View.VISIBLE);
        } else {
            tvIndex.setText("");
            tvIndex.setVisibility(View.GONE);
        }
        // The holder creator gets the application context rather than the activity context. Click
        // handling still routes through mContext, the adapter's context.
        banner.setPages(new GoodDetailBannerHolderCreator(mContext.getApplicationContext(), banner), bannerImages)
                .setOnItemClickListener(position -> {
                    RpNavigationUtil.redirectTo(mContext, bannerImages.get(position));
                })
                .setPageTransformer(new JDTransformer())
                .setCanLoop(b_size > 1);

        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Uses the same page-count rule as the initial bind, so the indicator's visibility
                // does not flip when the page changes.
                if (b_size > 1) {
                    // The page index is zero-based and the indicator is one-based. With three
                    // pages, page 0 shows "1/3" and page 2 shows "3/3".
                    tvIndex.setText(position + 1 + "/" + bannerImages.size());
                    tvIndex.setVisibility(View.VISIBLE);
                } else {
                    tvIndex.setText("");
                    tvIndex.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The banner is started only when it is not already turning. Rebinding the same row
        // therefore does not restart the timer. Pages advance every 2000 ms.
        if (!banner.isTurning()) {
            banner.startTurning(2000);
        }


        // Only the first entry of each list is shown. Any further entries are ignored.
        final List<MultipleItemEntity> left = entity.getField(CommonOb.CommonFields.LIST);
        final List<MultipleItemEntity> right = entity.getField(CommonOb.CommonFields.LIST_LIVE);

        // Both side images are requested at 149 x 105 pt, converted to pixels for the current
        // screen. The right image reuses the same size.
        final int left_img_width = AutoSizeUtils.pt2px(mContext, 149);
        final int left_img_height = AutoSizeUtils.pt2px(mContext, 105);

        // The crop format is given width and height twice, in the order its placeholders expect.
        // The result is appended to the image URL.
        String suffixIcon = String.format(mContext.getString(R.string.String_image_url_crop_info), left_img_width, left_img_height, left_img_width, left_img_height);
        if (left != null && left.size() > 0) {
            final MultipleItemEntity entity1 = left.get(0);
            String url = entity1.getField(CommonOb.MultipleFields.LEFT);
            // a gif on the left also drops the crop suffix for the right image
            if (!TextUtils.isEmpty(url) && (url.endsWith(".gif") || url.endsWith(".GIF"))) {
                suffixIcon = "";
            }
            // If the URL is empty, only the crop suffix is passed to the loader.
            ImageShowUtils.load(mContext, ivLeft, url + suffixIcon);
            ivLeft.setVisibility(View.VISIBLE);
            ivLeft.setOnClickListener(v -> {
                RpNavigationUtil.redirectTo(mContext, entity1);
            });
        } else if (right != null && right.size() > 0) {
            ivLeft.setVisibility(View.INVISIBLE);
        } else {
            // With neither image present, both collapse and the area shows only the banner.
            ivLeft.setVisibility(View.GONE);
        }
        // The right image uses suffixIcon, which is already empty if the left image was a gif. In
        // that case the right image also loads uncropped.
        if (right != null && right.size() > 0) {
            ivRight.setVisibility(View.VISIBLE);
            final MultipleItemEntity entity2 = right.get(0);
            String url = entity2.getField(CommonOb.MultipleFields.LEFT);
            String suffix = "";
            // A gif on the right is loaded without any suffix, whatever the left image was.
            if (!TextUtils.isEmpty(url) && (url.endsWith(".gif") || url.endsWith(".GIF"))) {
                suffix = "";
            } else {
                suffix = suffixIcon;
            }
            ImageShowUtils.load(mContext, ivRight, url + suffix);

            ivRight.setOnClickListener(v -> {
                RpNavigationUtil.redirectTo(mContext, entity2);
            });
        } else
            ivRight.setVisibility(View.GONE);


    }


    /**
     * Coupon layout with a three-column grid.
     */
    private void showCouponStyle_3(MultipleViewHolder holder, MultipleItemEntity entity) {
        if (EmptyUtils.isEmpty(entity))
            return;
        entity.setField(CommonOb.MultipleFields.POSITION, holder.getLayoutPosition());

        RecyclerView recyclerView = holder.getView(R.id.rp_item_main_list);
        // A new layout manager and a new adapter are created on every bind. The nested list
        // therefore always shows the entity's current LIST.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        List<MultipleItemEntity> list = entity.getField(CommonOb.CommonFields.LIST);
        // The click handlers below use this adapter's data, so a position refers to the nested
        // coupon list, not the home list.
        RpMainCouponAdapter adapter = new RpMainCouponAdapter(list);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
                if (adapter != null) {
                    // The item is taken from the adapter's data at click time. Changes the
                    // delegate makes to that list are reflected on later clicks.
                    final MultipleItemEntity item = (MultipleItemEntity) adapter.getData().get(position);
                    if (EmptyUtils.isNotEmpty(item)) {
                        final CouponType type = item.getField(CommonOb.MultipleFields.STATUS);
                        final int cid = item.getField(CommonOb.CommonFields.ID);
                        // An unclaimed coupon is handed to the parent delegate together with
                        // position, adapter and item, so the delegate can update that single row
                        // after the exchange.
                        if (type == CouponType.TYPE_MINE_UNDO) { // 未领取
                            mParentDelegate.get().getCouponExchange(cid, position, adapter, item);
                        } else if (type == CouponType.TYPE_MINE_DOING) {
                            // A claimed coupon opens the linked good when EXTEND_3 holds a
                            // positive id. A value of zero or below falls through to the generic
                            // coupon page.
                            final int goodId = item.getField(CommonOb.ExtendFields.EXTEND_3);
                            if (goodId > 0) { // 进入商品详情页
                                ARouter.getInstance().build("/good/detail")
                                        .withInt("id", goodId)
                                        .navigation();
                            } else { // 进入通用领券页面
                                // The coupon page receives MultipleFields.ID turned into a string,
                                // not the cid read from CommonFields.ID above.
                                String cids = "" + item.getField(CommonOb.MultipleFields.ID);
                                ARouter.getInstance()
                                        .build("/pages/getCoupon/search")
                                        .withString("cid", cids)
                                        .navigation();
                            }
                        }
                    }
                }
            }
        });
        // Tapping the use button routes exactly like tapping the whole item. Clicks on other child
        // views are ignored.
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            if (view.getId() == R.id.tvUse && adapter != null) {
                final MultipleItemEntity item = (MultipleItemEntity) adapter.getData().get(position);
                if (EmptyUtils.isNotEmpty(item)) {
                    final CouponType type = item.getField(CommonOb.MultipleFields.STATUS);
                    final int cid = item.getField(CommonOb.CommonFields.ID);
                    if (type == CouponType.TYPE_MINE_UNDO) { // 未领取
                        mParentDelegate.get().getCouponExchange(cid, position, adapter, item);
                    } else if (type == CouponType.TYPE_MINE_DOING) {
                        final int goodId = item.getField(CommonOb.ExtendFields.EXTEND_3);
                        if (goodId > 0) { // 进入商品详情页
                            ARouter.getInstance().build("/good/detail")
                                    .withInt("id", goodId)
                                    .navigation();
                        } else { // 进入通用领券页面
                            String cids = "" + item.getField(CommonOb.MultipleFields.ID);
                            ARouter.getInstance()
                                    .build("/pages/getCoupon/search")
                                    .withString("cid", cids)
                                    .navigation();
                        }
                    }
                }
            }
        });


        recyclerView.setAdapter(adapter);
    }


    /**
     * Coupon layout with one horizontally scrolling row. The click routing is the same as in the
     * three-column layout.
     */
    private void showCouponStyle_2(MultipleViewHolder holder, MultipleItemEntity entity) {
        if (EmptyUtils.isEmpty(entity))
            return;
        entity.setField(CommonOb.MultipleFields.POSITION, holder.getLayoutPosition());

        RecyclerView recyclerView = holder.getView(R.id.rp_item_main_list);
        // The last argument keeps normal left-to-right order instead of reversing the row.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        List<MultipleItemEntity> list = entity.getField(CommonOb.CommonFields.LIST);
        RpMainCouponAdapter adapter = new RpMainCouponAdapter(list);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
                if (adapter != null) {
                    final MultipleItemEntity item = (MultipleItemEntity) adapter.getData().get(position);
                    if (EmptyUtils.isNotEmpty(item)) {
                        final CouponType type = item.getField(CommonOb.MultipleFields.STATUS);
                        final int cid = item.getField(CommonOb.CommonFields.ID);
                        if (type == CouponType.TYPE_MINE_UNDO) { // 未领取
                            mParentDelegate.get().getCouponExchange(cid, position, adapter, item);
                        } else if (type == CouponType.TYPE_MINE_DOING) {
                            final int goodId = item.getField(CommonOb.ExtendFields.EXTEND_3);
                            if (goodId > 0) { // 进入商品详情页
                                ARouter.getInstance().build("/good/detail")
                                        .withInt("id", goodId)
                                        .navigation();
                            } else { // 进入通用领券页面
                                String cids = "" + item.getField(CommonOb.MultipleFields.ID);
                                ARouter.getInstance()
                                        .build("/pages/getCoupon/search")
                                        .withString("cid", cids)
                                        .navigation();
                            }
                        }
                    }
                }
            }
        });
        // Style 2 listens for the use button id tvUse, the same id that styles 1 and 3 use.
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            if (view.getId() == R.id.tvUse && adapter != null) {
                final MultipleItemEntity item = (MultipleItemEntity) adapter.getData().get(position);
                if (EmptyUtils.isNotEmpty(item)) {
                    final CouponType type = item.getField(CommonOb.MultipleFields.STATUS);
                    final int cid = item.getField(CommonOb.CommonFields.ID);
                    if (type == CouponType.TYPE_MINE_UNDO) { // 未领取
                        mParentDelegate.get().getCouponExchange(cid, position, adapter, item);
                    } else if (type == CouponType.TYPE_MINE_DOING) {
                        final int goodId = item.getField(CommonOb.ExtendFields.EXTEND_3);
                        if (goodId > 0) { // 进入商品详情页
                            ARouter.getInstance().build("/good/detail")
                                    .withInt("id", goodId)
                                    .navigation();
                        } else { // 进入通用领券页面
                            String cids = "" + item.getField(CommonOb.MultipleFields.ID);
                            ARouter.getInstance()
                                    .build("/pages/getCoupon/search")
                                    .withString("cid", cids)
                                    .navigation();
                        }
                    }
                }
            }
        });


        recyclerView.setAdapter(adapter);
    }

    /**
     * Coupon layout as a vertical list. The click routing is the same as in the three-column
     * layout.
     */
    private void showCouponStyle_1(MultipleViewHolder holder, MultipleItemEntity entity) {
        if (EmptyUtils.isEmpty(entity))
            return;
        entity.setField(CommonOb.MultipleFields.POSITION, holder.getLayoutPosition());
        RecyclerView recyclerView = holder.getView(R.id.rp_item_main_list);
        // A vertical list nested in the home list. Its height comes from the item layout, not from
        // this call.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        List<MultipleItemEntity> list = entity.getField(CommonOb.CommonFields.LIST);
        RpMainCouponAdapter adapter = new RpMainCouponAdapter(list);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
                if (adapter != null) {
                    final MultipleItemEntity item = (MultipleItemEntity) adapter.getData().get(position);
                    if (EmptyUtils.isNotEmpty(item)) {
                        final CouponType type = item.getField(CommonOb.MultipleFields.STATUS);
                        final int cid = item.getField(CommonOb.CommonFields.ID);
                        if (type == CouponType.TYPE_MINE_UNDO) { // 未领取
                            mParentDelegate.get().getCouponExchange(cid, position, adapter, item);
                        } else if (type == CouponType.TYPE_MINE_DOING) {
                            final int goodId = item.getField(CommonOb.ExtendFields.EXTEND_3);
                            if (goodId > 0) { // 进入商品详情页
                                ARouter.getInstance().build("/good/detail")
                                        .withInt("id", goodId)
                                        .navigation();
                            } else { // 进入通用领券页面
                                String cids = "" + item.getField(CommonOb.MultipleFields.ID);
                                ARouter.getInstance()
                                        .build("/pages/getCoupon/search")
                                        .withString("cid", cids)
                                        .navigation();
                            }
                        }
                    }
                }
            }
        });
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            if (view.getId() == R.id.tvUse && adapter != null) {
                final MultipleItemEntity item = (MultipleItemEntity) adapter.getData().get(position);
                if (EmptyUtils.isNotEmpty(item)) {
                    final CouponType type = item.getField(CommonOb.MultipleFields.STATUS);
                    final int cid = item.getField(CommonOb.CommonFields.ID);
                    if (type == CouponType.TYPE_MINE_UNDO) { // 未领取
                        mParentDelegate.get().getCouponExchange(cid, position, adapter, item);
                    } else if (type == CouponType.TYPE_MINE_DOING) {
                        final int goodId = item.getField(CommonOb.ExtendFields.EXTEND_3);
                        if (goodId > 0) { // 进入商品详情页
                            ARouter.getInstance().build("/good/detail")
                                    .withInt("id", goodId)
                                    .navigation();
                        } else { // 进入通用领券页面
                            String cids = "" + item.getField(CommonOb.MultipleFields.ID);
                            ARouter.getInstance()
                                    .build("/pages/getCoupon/search")
                                    .withString("cid", cids)
                                    .navigation();
                        }
                    }
                }
            }
        });


        recyclerView.setAdapter(adapter);
    }

    /**
     * Coupon layout with a two-column grid. The click routing is the same as in the three-column
     * layout.
     */
    private void showCouponStyle_4(MultipleViewHolder holder, MultipleItemEntity entity) {
        if (EmptyUtils.isEmpty(entity)) {
            return;
        }
        entity.setField(CommonOb.MultipleFields.POSITION, holder.getLayoutPosition());
        RecyclerView recyclerView = holder.getView(R.id.rp_item_main_list);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        List<MultipleItemEntity> list = entity.getField(CommonOb.CommonFields.LIST);
        RpMainCouponAdapter adapter = new RpMainCouponAdapter(list);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
                if (adapter != null) {
                    final MultipleItemEntity item = (MultipleItemEntity) adapter.getData().get(position);
                    if (EmptyUtils.isNotEmpty(item)) {
                        final CouponType type = item.getField(CommonOb.MultipleFields.STATUS);
                        final int cid = item.getField(CommonOb.CommonFields.ID);
                        if (type == CouponType.TYPE_MINE_UNDO) { // 未领取
                            mParentDelegate.get().getCouponExchange(cid, position, adapter, item);
                        } else if (type == CouponType.TYPE_MINE_DOING) {
                            final int goodId = item.getField(CommonOb.ExtendFields.EXTEND_3);
                            if (goodId > 0) { // 进入商品详情页
                                ARouter.getInstance().build("/good/detail")
                                        .withInt("id", goodId)
                                        .navigation();
                            } else { // 进入通用领券页面
                                String cids = "" + item.getField(CommonOb.MultipleFields.ID);
                                ARouter.getInstance()
                                        .build("/pages/getCoupon/search")
                                        .withString("cid", cids)
                                        .navigation();
                            }
                        }
                    }
                }
            }
        });
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            // Styles 4 and 5 listen for the use button id tv_use, not tvUse. Their item layout has
            // to provide a view with that id, or button taps do nothing.
            if (view.getId() == R.id.tv_use && adapter != null) {
                final MultipleItemEntity item = (MultipleItemEntity) adapter.getData().get(position);
                if (EmptyUtils.isNotEmpty(item)) {
                    final CouponType type = item.getField(CommonOb.MultipleFields.STATUS);
                    final int cid = item.getField(CommonOb.CommonFields.ID);
                    if (type == CouponType.TYPE_MINE_UNDO) { // 未领取
                        mParentDelegate.get().getCouponExchange(cid, position, adapter, item);
                    } else if (type == CouponType.TYPE_MINE_DOING) {
                        final int goodId = item.getField(CommonOb.ExtendFields.EXTEND_3);
                        if (goodId > 0) { // 进入商品详情页
                            ARouter.getInstance().build("/good/detail")
                                    .withInt("id", goodId)
                                    .navigation();
                        } else { // 进入通用领券页面
                            String cids = "" + item.getField(CommonOb.MultipleFields.ID);
                            ARouter.getInstance()
                                    .build("/pages/getCoupon/search")
                                    .withString("cid", cids)
                                    .navigation();
                        }
                    }
                }
            }
        });


        recyclerView.setAdapter(adapter);
    }

    /**
     * Second vertical coupon list. It differs from style 1 only in the use button id it listens
     * for.
     */
    private void showCouponStyle_5(MultipleViewHolder holder, MultipleItemEntity entity) {
        if (EmptyUtils.isEmpty(entity)) {
            return;
        }
        entity.setField(CommonOb.MultipleFields.POSITION, holder.getLayoutPosition());
        RecyclerView recyclerView = holder.getView(R.id.rp_item_main_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        List<MultipleItemEntity> list = entity.getField(CommonOb.CommonFields.LIST);
        RpMainCouponAdapter adapter = new RpMainCouponAdapter(list);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
                if (adapter != null) {
                    final MultipleItemEntity item = (MultipleItemEntity) adapter.getData().get(position);
                    if (EmptyUtils.isNotEmpty(item)) {
                        final CouponType type = item.getField(CommonOb.MultipleFields.STATUS);
                        final int cid = item.getField(CommonOb.CommonFields.ID);
                        if (type == CouponType.TYPE_MINE_UNDO) { // 未领取
                            mParentDelegate.get().getCouponExchange(cid, position, adapter, item);
                        } else if (type == CouponType.TYPE_MINE_DOING) {
                            final int goodId = item.getField(CommonOb.ExtendFields.EXTEND_3);
                            if (goodId > 0) { // 进入商品详情页
                                ARouter.getInstance().build("/good/detail")
                                        .withInt("id", goodId)
                                        .navigation();
                            } else { // 进入通用领券页面
                                String cids = "" + item.getField(CommonOb.MultipleFields.ID);
                                ARouter.getInstance()
                                        .build("/pages/getCoupon/search")
                                        .withString("cid", cids)
                                        .navigation();
                            }
                        }
                    }
                }
            }
        });
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            // As in style 4, the use button is matched by tv_use.
            if (view.getId() == R.id.tv_use && adapter != null) {
                final MultipleItemEntity item = (MultipleItemEntity) adapter.getData().get(position);
                if (EmptyUtils.isNotEmpty(item)) {
                    final CouponType type = item.getField(CommonOb.MultipleFields.STATUS);
                    final int cid = item.getField(CommonOb.CommonFields.ID);
                    if (type == CouponType.TYPE_MINE_UNDO) { // 未领取
                        mParentDelegate.get().getCouponExchange(cid, position, adapter, item);
                    } else if (type == CouponType.TYPE_MINE_DOING) {
                        final int goodId = item.getField(CommonOb.ExtendFields.EXTEND_3);
                        if (goodId > 0) { // 进入商品详情页
                            ARouter.getInstance().build("/good/detail")
                                    .withInt("id", goodId)
                                    .navigation();
                        } else { // 进入通用领券页面
                            String cids = "" + item.getField(CommonOb.MultipleFields.ID);
                            ARouter.getInstance()
                                    .build("/pages/getCoupon/search")
                                    .withString("cid", cids)
                                    .navigation();
                        }
                    }
                }
            }
        });


        recyclerView.setAdapter(adapter);
    }


}
