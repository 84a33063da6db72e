// Stand-in for BigImageViewPager (library fork): ImagePreviewDialog.
package cc.shinichi.library.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;

import cc.shinichi.library.glide.FileTarget;
import cc.shinichi.library.view.listener.OnBigImagePageChangeListener;
import cc.shinichi.library.view.listener.OnCustomClickCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * The preview screen, shown as a full-screen dialog: a pager of Glide-loaded images with optional index ("2/9"),
 * caption, close, download and extra-text buttons.
 */
public class ImagePreviewDialog extends Dialog {
    private final List<String> mUrls;
    private final List<String> mCaptions;
    private final ViewPager mPager;
    private final TextView mIndicator;
    private final TextView mCaption;

    public ImagePreviewDialog(Context context, List<String> urls, @Nullable List<String> captions, int index,
                              boolean showIndicator, boolean showClose, boolean showDown,
                              @Nullable OnBigImagePageChangeListener pageListener,
                              @Nullable String customText, @Nullable OnCustomClickCallback customClick) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        mUrls = urls;
        mCaptions = captions;
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (12 * density);
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.BLACK);
        mPager = new ViewPager(context);
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mUrls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Each page is a plain ImageView with no pinch-zoom. The library shows pages in a
                // zoomable view that subsamples large images.
                ImageView image = new ImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setOnClickListener(v -> dismiss());
                Glide.with(container.getContext()).load(mUrls.get(position)).into(image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        root.addView(mPager, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        mIndicator = label(context, pad);
        mIndicator.setVisibility(showIndicator && urls.size() > 1 ? View.VISIBLE : View.GONE);
        root.addView(mIndicator, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        mCaption = label(context, pad);
        root.addView(mCaption, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        if (showClose) {
            TextView close = label(context, pad);
            close.setText("关闭");
            close.setOnClickListener(v -> dismiss());
            root.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
        }
        if (showDown) {
            TextView down = label(context, pad);
            down.setText("保存");
            down.setOnClickListener(v -> download(mUrls.get(mPager.getCurrentItem())));
            root.addView(down, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        }
        if (customText != null) {
            TextView custom = label(context, pad);
            custom.setText(customText);
            custom.setOnClickListener(v -> {
                if (customClick != null) customClick.onClick(v, mPager.getCurrentItem());
            });
            root.addView(custom, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (pageListener != null) pageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                showPage(position);
                if (pageListener != null) pageListener.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (pageListener != null) pageListener.onPageScrollStateChanged(state);
            }
        });
        int start = Math.max(0, Math.min(index, urls.size() - 1));
        mPager.setCurrentItem(start, false);
        showPage(start);
        setContentView(root);
    }

    private static TextView label(Context context, int pad) {
        TextView view = new TextView(context);
        view.setTextColor(Color.WHITE);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    private void showPage(int position) {
        mIndicator.setText((position + 1) + "/" + mUrls.size());
        String caption = mCaptions == null || position >= mCaptions.size() ? null : mCaptions.get(position);
        mCaption.setText(caption == null ? "" : caption);
        mCaption.setVisibility(caption == null || caption.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public int getCurrentIndex() {
        return mPager.getCurrentItem();
    }

    private void download(String url) {
        final Context context = getContext().getApplicationContext();
        Glide.with(context).downloadOnly().load(url).into(new FileTarget() {
            @Override
            public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                // A saved copy always goes into the app's own external pictures folder with a
                // ".jpg" name, whatever the real format. The library saves into a configurable
                // public folder.
                File target = new File(dir, "preview_" + System.currentTimeMillis() + ".jpg");
                try (InputStream in = new FileInputStream(resource); OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                    Toast.makeText(context, "成功保存到 " + target.getAbsolutePath(), Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onLoadFailed(@Nullable android.graphics.drawable.Drawable errorDrawable) {
                Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
