/*
 * Hosts one review-card fragment, built from the id extra, in a one-page ViewPager2. Saving goes
 * through the generated permission dispatcher, which calls saveLocation once storage access is
 * granted. saveLocation asks the fragment for the card bitmap and writes it to the gallery.
 */
package com.qualeza.latte.ec.share;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.hjq.toast.ToastUtils;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.sort.adapter.SortPagerAdapter;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.util.file.FileUtil;

import java.util.ArrayList;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

/**
 * Shares one review as a card (/good/good/comment/share, extra id): the review card page, and
 * saving it to the gallery.
 */
@RuntimePermissions
public class ShareGoodsCommentActivity extends BaseEcActivity {
    @BindView(R2.id.btnCancel)
    View btnCancel;
    @BindView(R2.id.view_page)
    ViewPager2 viewPager2;

    /**
     * Kept so saveLocation asks the same fragment the pager shows for its bitmap.
     */
    private ShareGoodsCommentFragment mFragment;

    @Override
    public int setLayout() {
        return R.layout.activity_share_goods_comment;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // A missing id extra becomes 0.
        mFragment = ShareGoodsCommentFragment.newInstance(getIntent().getIntExtra("id", 0));
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(mFragment);
        viewPager2.setAdapter(new SortPagerAdapter(this, fragments));
        btnCancel.setOnClickListener(v -> finish());
        View save = findViewById(R.id.tvSave);
        // tvSave is looked up rather than bound, and saving is wired only when the layout has it.
        if (save != null) {
            save.setOnClickListener(v -> ShareGoodsCommentActivityPermissionsDispatcher.saveLocationWithPermissionCheck(this));
        }
    }

    /** Height of the card pager, which the card compares its content against. */
    public int getViewPagerHeight() {
        return viewPager2.getHeight();
    }

    @NeedsPermission({"android.permission.WRITE_EXTERNAL_STORAGE"})
    void saveLocation() {
        Bitmap bitmap = mFragment.getShareBitmap();
        // Both a missing bitmap and a null result from the save show the failure toast. The
        // current time in milliseconds keeps file names from repeating.
        if (bitmap == null || FileUtil.saveBitmapToGallery(this, bitmap, "review_" + System.currentTimeMillis() + ".jpg") == null) {
            ToastUtils.show("保存失败");
        } else {
            ToastUtils.show("已保存到相册");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result lets the dispatcher run saveLocation after the user grants the
        // request.
        ShareGoodsCommentActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
