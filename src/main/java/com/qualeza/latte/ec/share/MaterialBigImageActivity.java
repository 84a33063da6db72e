/*
 * Shows a swipeable full-screen gallery of material images with a page counter, a close button and
 * a download button, building one fragment page per JSON string in the injected data list.
 * initViews binds the views and wires the buttons, then parses each entry. An entry with a
 * "default" key becomes a ShareNewNew1BigImageWithMaterialFragment page carrying a QR bitmap, and
 * any other entry becomes a plain BigImageFragment page. The pager adapter, the page counter and
 * the download handler all share the mDelegates list, so page index i maps to mDelegates.get(i).
 */
package com.qualeza.latte.ec.share;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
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
import com.qualeza.latte.util.QRCodeUtil;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class MaterialBigImageActivity extends BaseEcActivity {
    /**
     * Holds one JSON string per page; when it is null, the pager gets no adapter and the counter
     * stays blank.
     */
    ArrayList<String> data;
    ShareObject converObject;
    /**
     * Zero-based page to open at; the counter shows this value plus one.
     */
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
     * Page fragments in display order; the adapter, the counter and the download button all index
     * into this list by pager position.
     */
    List<Fragment> mDelegates = new ArrayList<>();

    @Override
    public int setLayout() {
        return R.layout.activity_material_big_image_layout;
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
        // How the image is saved depends on the current page's type: composed share bitmaps are
        // written to a file and the path is shown, while a BigImageFragment saves its own image.
        mImgDownload.setOnClickListener(v -> {
            int currentItem = mViewpager.getCurrentItem();
            Fragment fragment = mDelegates.get(currentItem);
            if (fragment instanceof ShareNewNew1BigImageWithMaterialFragment) {
                Bitmap shareBitmap = ((ShareNewNew1BigImageWithMaterialFragment) fragment).getShareBitmap();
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
                // The counter is one-based, so page index 2 of 5 reads "3/5".
                mTvIndicator.setText((position + 1) + "/" + mDelegates.size());
                Fragment fragment = mDelegates.get(position);
            }

        });
        if (data != null) {
            for (String datum : data) {
                // Only the presence of the "default" key decides the page type; its value does
                // not.
                JSONObject entries = JSONObject.parseObject(datum);
                if (entries.containsKey("default")) {
                    String imgUrl = entries.getString("imgUrl");
                    int id = entries.getIntValue("id");
                    String qrUrl = entries.getString("qrUrl");
                    int isDefault = entries.getIntValue("default");
                    String bitmap = entries.getString("bitmap");
                    String linkType = entries.getString("link_type");

                    ShareNewNew1BigImageWithMaterialFragment newInstance =
                            ShareNewNew1BigImageWithMaterialFragment.newInstance(
                                    imgUrl,
                                    "",
                                    String.valueOf(id),
                                    null,
                                    0
                            );
                    Bitmap bitmap2 = null;
                    // An empty or missing "bitmap" text leaves the QR null; otherwise that text is
                    // encoded as a 60pt square, black on white, converted to pixels for this
                    // screen.
                    if (!TextUtils.isEmpty(bitmap)) {
                        bitmap2 = QRCodeUtil.createQRCodeBitmap(bitmap,
                                AutoSizeUtils.pt2px(mContext, 60),
                                AutoSizeUtils.pt2px(mContext, 60),
                                "UTF-8", "H", "0", Color.BLACK, Color.WHITE);
                    }
                    newInstance.setGoodInfo(qrUrl, isDefault, bitmap2);
                    mDelegates.add(newInstance);
                } else {
                    BigImageFragment bigImageFragment = BigImageFragment.newInstance(entries.getString("imgUrl"));
                    mDelegates.add(bigImageFragment);
                }
            }
            SortPagerAdapter adapter = new SortPagerAdapter(this, mDelegates);
            this.adapter = adapter;
            mViewpager.setAdapter(adapter);
            RecyclerView recyclerView = (RecyclerView) mViewpager.getChildAt(0);
            // Both the cache size and the offscreen limit equal the page count, so ViewPager2
            // keeps every page's fragment created while the user swipes.
            recyclerView.setItemViewCacheSize(mDelegates.size());
            mViewpager.setOffscreenPageLimit(mDelegates.size());
            // The counter is set here as well as in the callback, so it is filled even if no
            // page-selected event follows the jump.
            mViewpager.setCurrentItem(position);
            mTvIndicator.setText((position + 1) + "/" + mDelegates.size());
        }
    }


}
