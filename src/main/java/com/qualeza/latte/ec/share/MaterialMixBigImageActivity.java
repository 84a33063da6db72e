/*
 * Shows a swipeable full-screen gallery of mixed material pages built from the injected JSON list,
 * with a one-based page counter, a close button and a download button. Entries that carry a
 * "default" key are routed by "link_type": "detail" gets a
 * ShareNewNew4BigImageWithMaterialFragment, a fixed set of other types gets a
 * ShareNewNew3BigImageWithMaterialFragment, and anything else gets a BigImageFragment. Entries
 * without that key become BigImageFragment pages. The adapter, the counter and the download
 * handler all share mDelegates. Once the adapter is set, the pager's inner RecyclerView is
 * adjusted by reflection so a longer drag is needed before it scrolls.
 */
package com.qualeza.latte.ec.share;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.ShareBitmapLayout;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.bean.ShareObject;
import com.qualeza.latte.ec.material.CmQrCustomPop;
import com.qualeza.latte.ec.sort.adapter.SortPagerAdapter;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.util.EmptyUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class MaterialMixBigImageActivity extends BaseEcActivity {
    /**
     * Holds one JSON string per page; when it is null, no pages are built and the pager stays
     * empty.
     */
    ArrayList<String> data;
    /**
     * Parsed share details; its order_type is passed to every ShareNewNew4 and ShareNewNew3 page.
     */
    ShareObject converObject;
    int position = 0;
    int id = 0;
    public RelativeLayout mRootview;
    public ImageView mImgclosebutton;
    public ViewPager2 mViewpager;
    public FrameLayout mFmCenterProgressContainer;
    public TextView mTvIndicator;
    public ImageView mImgDownload;
    SortPagerAdapter adapter;
    /**
     * Page fragments in display order, indexed by pager position.
     */
    List<Fragment> mDelegates = new ArrayList<>();

    @Override
    public int setLayout() {
        return R.layout.activity_material_big_image_pg_layout;
    }

    @Override
    protected void onBindView(@Nullable Bundle savedInstanceState) {
        initViews();
    }

    private void initViews() {
        mViewpager = findViewById(R.id.viewPager);
        mFmCenterProgressContainer = findViewById(R.id.fm_center_progress_container);
        mTvIndicator = findViewById(R.id.tv_indicator);
        mImgclosebutton = findViewById(R.id.imgCloseButton);
        mImgDownload = findViewById(R.id.img_download);
        mRootview = findViewById(R.id.rootView);
        mImgclosebutton.setOnClickListener(v -> finish());
        mImgDownload.setOnClickListener(v -> {
            int currentItem = mViewpager.getCurrentItem();
            // Guards the get below when no pages were built, so the button does nothing on an
            // empty gallery.
            if (mDelegates.isEmpty()) return;
            Fragment fragment = mDelegates.get(currentItem);

            // A ShareNewNew4 page returns a composed bitmap, which is written to a file and its
            // path shown to the user.
            if (fragment instanceof ShareNewNew4BigImageWithMaterialFragment) {
                Bitmap shareBitmap = ((ShareNewNew4BigImageWithMaterialFragment) fragment).getShareBitmap();
                String url = new ShareBitmapLayout(mContext).createShareFileByUtil(mContext, shareBitmap);
                showMessage("图片保存成功到：" + url);
            } else if (fragment instanceof ShareNewNew3BigImageWithMaterialFragment) {
                ((ShareNewNew3BigImageWithMaterialFragment) fragment).onPopShow();
                // give the popup time to lay out before capturing it
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        CmQrCustomPop cmQrCustomPop = ((ShareNewNew3BigImageWithMaterialFragment) fragment).cmQrCustomPop;
                        if (cmQrCustomPop!=null){
                            Bitmap shareBitmap = cmQrCustomPop.getShareBitmap();
                            String url = new ShareBitmapLayout(mContext).createShareFileByUtil(mContext, shareBitmap);
                            showMessage("图片保存成功到：" + url);
                            // The popup is dismissed only after its bitmap is taken, so it stays
                            // on screen during the capture.
                            if (cmQrCustomPop.isShowing()) {
                                cmQrCustomPop.dismiss();
                            }
                        }
                    }
                }, 1000);
            } else if (fragment instanceof BigImageFragment) {
                ((BigImageFragment) fragment).saveImage();
            }
        });
        mViewpager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Page index 0 of 4 reads "1/4".
                mTvIndicator.setText((position + 1) + "/" + mDelegates.size());
                Fragment fragment = mDelegates.get(position);

            }

        });
        if (data != null) {
            for (String datum : data) {
                JSONObject entries = JSONObject.parseObject(datum);
                if (entries.containsKey("default")) {
                    String imgUrl = entries.getString("imgUrl");
                    // fastjson's getIntValue returns 0 when "link_params" is missing, so the page
                    // then gets the id "0".
                    int linkParams = entries.getIntValue("link_params");
                    String linkType = entries.getString("link_type");
                    // Without a converObject, entries that have a "default" key add no page at
                    // all, so mDelegates can hold fewer pages than data has entries.
                    if (EmptyUtils.isNotEmpty(converObject)) {
                        if (linkType.equals("detail")) {
                            ShareNewNew4BigImageWithMaterialFragment newInstance =
                                    ShareNewNew4BigImageWithMaterialFragment.newInstance(
                                            imgUrl,
                                            "",
                                            String.valueOf(linkParams),
                                            null,
                                            0,
                                            converObject.order_type
                                    );
                            mDelegates.add(newInstance);
                        } else if (linkType.equals("customize") || linkType.equals("index") || linkType.equals("liveplay") || linkType.equals("luckdraw") || linkType.equals("shareGift") || linkType.equals("shareCoupon")) {
                            ShareNewNew3BigImageWithMaterialFragment newInstance = ShareNewNew3BigImageWithMaterialFragment.newInstance(
                                    imgUrl,
                                    "",
                                    String.valueOf(linkParams),
                                    null,
                                    0,
                                    converObject.order_type,
                                    linkType
                            );

                            mDelegates.add(newInstance);
                        } else {
                            BigImageFragment bigImageFragment = BigImageFragment.newInstance(imgUrl);
                            mDelegates.add(bigImageFragment);
                        }
                    }

                } else {
                    BigImageFragment bigImageFragment = BigImageFragment.newInstance(entries.getString("imgUrl"));
                    mDelegates.add(bigImageFragment);
                }
            }
            SortPagerAdapter adapter = new SortPagerAdapter(this, mDelegates);
            this.adapter = adapter;
            mViewpager.setAdapter(adapter);
            RecyclerView recyclerView = (RecyclerView) mViewpager.getChildAt(0);
            recyclerView.setItemViewCacheSize(mDelegates.size());
            // ViewPager2 rejects a limit of 0, so an empty list uses the default; otherwise every
            // page is kept alive, and 5 pages give a limit of 5.
            mViewpager.setOffscreenPageLimit(mDelegates.isEmpty() ? ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT : mDelegates.size());
            // Passing false jumps straight to the start page without a scroll animation.
            mViewpager.setCurrentItem(position,false);
            mTvIndicator.setText((position + 1) + "/" + mDelegates.size());
            // triple the inner RecyclerView's touch slop so swipes are less sensitive
            try {
                // The private fields are read by their internal names; if either name is absent,
                // the exception is caught and logged and the normal slop stays.
                Field recyclerViewFieldByReflect = ViewPager2.class.getDeclaredField("mRecyclerView");
                recyclerViewFieldByReflect.setAccessible(true);
                RecyclerView recyclerView1 = (RecyclerView) recyclerViewFieldByReflect.get(mViewpager);
                Field touchSlopFieldByReflect = RecyclerView.class.getDeclaredField("mTouchSlop");
                touchSlopFieldByReflect.setAccessible(true);
                int mTouchSlop = (int) touchSlopFieldByReflect.get(recyclerView1);
                // A slop of 8 pixels becomes 24, so a drag must travel three times as far before
                // the pager starts to swipe.
                touchSlopFieldByReflect.set(recyclerView1, mTouchSlop * 3);
            } catch (NoSuchFieldException | IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }


}
