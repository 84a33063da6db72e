/*
 * Shows a swipeable row of order receipt cards, one for each JSON string in data, with a dot row
 * marking the current card and a save button. onBindView builds one fragment per string, then init
 * inflates one dot per fragment, attaches the pager and keeps the dots in step with page changes.
 * Saving first asks for storage permission. It then hides each card's eye icon, snapshots the card
 * to a bitmap, writes it out through ShareBitmapLayout, posts a close event carrying status and
 * finishes. Tapping the root layout, or the background of the card on screen, also closes the
 * screen.
 */
package com.qualeza.latte.ec.good;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.qualeza.latte.ShareBitmapLayout;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.delegates.ViewPager2Adapter;
import com.qualeza.latte.delegates.web.PermissionInterceptor;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.widget.MarginPageTransformer;
import com.qualeza.latte.util.PermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.greenrobot.eventbus.EventBus;

public class ShareOrderReceiptActivity extends BaseActivity {
    /**
     * Replaced by the router injector from the "data" extra, so it can become null before
     * onBindView runs. It is package-private so the injector in this package can assign it.
     */
    ArrayList<String> data = new ArrayList<>();
    @BindView(R2.id.view_page)
    ViewPager2 viewPager2;
    @BindView(R2.id.magic_indicator)
    LinearLayout magicIndicator;
    @BindView(R2.id.tv_save)
    ShapeTextView tvSave;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Handed to every card as that card's starting address display state.
     */
    int show_address;
    /**
     * Not read here except to travel back in the close event posted by save.
     */
    int status;

    public int setLayout() {
        return R.layout.activity_share_order_receipt;
    }

    protected void onBindView(Bundle savedInstanceState) {
        // Fragments are built before init() so the dot row and the adapter see the full list. The
        // index i lets each card check whether it is the page on screen. With no or empty data there
        // are no pages and no dots.
        if (data != null && data.size() > 0) {
            int i = 0;
            for (String string : data) {
                ShareOrderReceiptFragment receiptFragment = ShareOrderReceiptFragment.newInstance(string, i, show_address);
                fragments.add(receiptFragment);
                i++;
            }
        }
        init();
    }


    private void init() {

        // Taps that reach the full-screen root close the activity.
        findViewById(R.id.layout_root).setOnClickListener(v -> finish());
        int size = fragments.size();
        for (int i = 0; i < size; i++) {
            View view = View.inflate(this, R.layout.share_pop_dot_layout, null);
            AppCompatImageView dot = view.findViewById(R.id.share_indicator_dot);
            // Page 0 is shown first, so dot 0 starts selected to match it.
            if (i == 0) {
                dot.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.share_indicator_selector));
            } else {
                dot.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.share_indicator_unselect));
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            magicIndicator.addView(view, params);
        }
        ViewPager2Adapter adapter = new ViewPager2Adapter(this, fragments);
        viewPager2.setAdapter(adapter);
        ((RecyclerView) viewPager2.getChildAt(0)).setItemViewCacheSize(size);
        // ViewPager2 rejects an offscreen limit below 1 (other than its default of -1), so an
        // empty list skips this call.
        if (size > 0) {
            viewPager2.setOffscreenPageLimit(size);
        }
        // Together with the negative margin below, this lets the neighbouring cards draw beside
        // the current one instead of being clipped away.
        viewPager2.setClipToPadding(false);
        //左边边距往左边移动的像素值
        viewPager2.setPageTransformer(new MarginPageTransformer(-AutoSizeUtils.pt2px(mContext, 290)));
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Each indicator child is an inflated share_pop_dot_layout whose root is cast to
                // LinearLayout and whose first child is the dot. For example, selecting position 2
                // of 4 gives dot 2 the selected drawable and dots 0, 1 and 3 the unselected one.
                for (int i = 0; i < magicIndicator.getChildCount(); i++) {
                    AppCompatImageView dot = (AppCompatImageView) ((LinearLayout) magicIndicator.getChildAt(i)).getChildAt(0);
                    dot.setBackgroundDrawable(ContextCompat.getDrawable(mContext, (i == position ? R.drawable.share_indicator_selector : R.drawable.share_indicator_unselect)));
                }
            }
        });
        // Posted, so the extra layout pass runs after the current one and picks up the adapter and
        // transformer set above.
        viewPager2.post(() -> viewPager2.requestLayout());
        // Both the dot row and the save button are shifted up by 80 pt, converted to pixels for
        // this screen.
        magicIndicator.setTranslationY(AutoSizeUtils.pt2px(mContext, -80));
        tvSave.setTranslationY(AutoSizeUtils.pt2px(mContext, -80));
        findViewById(R.id.layout_root).setOnClickListener(v -> finish());
    }

    @OnClick(R2.id.tv_save)
    public void save() {
        // The toast appears before the permission result is known.
        ToastUtils.show("图片下载中，可到相册查看");
        XXPermissions.with(this)
                .permission(Permission.WRITE_EXTERNAL_STORAGE)
                .interceptor(new PermissionInterceptor(this, "下载图片到相册，需要您授予本应用存储权限"))
                .request(new PermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // Runs only when every requested permission was granted. A partial grant
                        // saves nothing and leaves the screen open.
                        if (all) {
                            for (Fragment fragment : fragments) {
                                Bitmap bitmap = null;
                                if (fragment instanceof ShareOrderReceiptFragment) {
                                    ((ShareOrderReceiptFragment) fragment).setEarVisible(false);
                                    bitmap = ((ShareOrderReceiptFragment) fragment).getShareBitmap();
                                }
                                // A card whose drawing cache could not be built returns null and
                                // is skipped.
                                if (bitmap != null) {
                                    new ShareBitmapLayout(mContext).createShareFileByUtil(mContext, bitmap);
                                }
                            }
                            // Listeners tell this event apart by the string key, and receive the
                            // status from the launch extras.
                            EventBus.getDefault().post(new MessageEvent<>("close_share_order_receipt_activity", status));
                            finish();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // Denial is left entirely to PermissionCallback's own handling.
                        super.onDenied(permissions, never);
                    }
                });

    }

    /**
     * Cards compare this with their own index, so only the card on screen closes the activity when
     * its background is tapped.
     */
    public int getCurrentIndex() {
        return viewPager2.getCurrentItem();
    }
}
