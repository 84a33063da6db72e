/*
 * Renders HTML strings into text views and shows each img tag's source as a small square picture
 * fetched with Glide. Each showRichHtmlWithImageUrl overload hides the view for empty text and
 * otherwise parses the text with an image getter. The getter hands the parser a blank drawable at
 * once. When the bitmap arrives, the getter scales it, gives the drawable its bounds and sets the
 * view's text again, so the span is measured at the new size. URLImageParser serves plain
 * TextViews and URLExPanImageParser serves an ExpandableTextView; both work the same way.
 */
package com.qualeza.latte.ec;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.text.HtmlCompat;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.qualeza.latte.ui.image.GlideApp;
import com.qualeza.latte.ui.widget.ExpandableTextView;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class RichTextUtils {
    private static final String TAG = "RichTextUtils >>> ";

    /**
     * Null and empty content both hide the view. Any other text makes it visible before parsing,
     * with no custom tag handler.
     */
    public static void showRichHtmlWithImageUrl(Context context, TextView tvContent, String content) {
        if (!TextUtils.isEmpty(content)) {
            tvContent.setVisibility(View.VISIBLE);
            // API 24 and later use the framework parser with the compact mode flag, and older
            // releases go through HtmlCompat with the same flag.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                tvContent.setText(Html.fromHtml(content,Html.FROM_HTML_MODE_COMPACT,new URLImageParser(context,tvContent),null));
            }else {
                tvContent.setText(HtmlCompat.fromHtml(content,HtmlCompat.FROM_HTML_MODE_COMPACT,new URLImageParser(context,tvContent),null));
            }
        }else {
            tvContent.setVisibility(View.GONE);
        }
    }

    /**
     * Same flow for an ExpandableTextView, using a getter that refreshes that view when pictures
     * arrive.
     */
    public static void showRichHtmlWithImageUrl(Context context, ExpandableTextView tvContent, String content) {
        if (!TextUtils.isEmpty(content)) {
            tvContent.setVisibility(View.VISIBLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                tvContent.setText(Html.fromHtml(content,Html.FROM_HTML_MODE_COMPACT,new URLExPanImageParser(context,tvContent),null));
            }else {
                tvContent.setText(HtmlCompat.fromHtml(content,HtmlCompat.FROM_HTML_MODE_COMPACT,new URLExPanImageParser(context,tvContent),null));
            }
        }else {
            tvContent.setVisibility(View.GONE);
        }
    }

    /**
     * Like the first overload, but passes tagHandler to the parser for tags it does not handle
     * itself.
     */
    public static void showRichHtmlWithImageUrl(Context context, TextView tvContent, String content, Html.TagHandler tagHandler) {
        if (!TextUtils.isEmpty(content)) {
            tvContent.setVisibility(View.VISIBLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                tvContent.setText(Html.fromHtml(content,Html.FROM_HTML_MODE_COMPACT,new URLImageParser(context,tvContent),tagHandler));
            }else {
                tvContent.setText(HtmlCompat.fromHtml(content,HtmlCompat.FROM_HTML_MODE_COMPACT,new URLImageParser(context,tvContent),tagHandler));
            }
        }else {
            tvContent.setVisibility(View.GONE);
        }
    }

    /**
     * getDrawable returns without waiting for the download, and the picture fills in later when
     * Glide delivers it on the main thread.
     */
    static class URLImageParser implements Html.ImageGetter {
        private Context context;
        private TextView tvContent;
        private int size;

        public URLImageParser(Context context,TextView textView) {
            this.context = context;
            tvContent = textView;
            // Side length in pixels of every inline picture, converted from 15 pt through
            // AutoSizeUtils; width and height both use it.
            size= AutoSizeUtils.pt2px(context,15.0f);
        }

        @Override
        public Drawable getDrawable(String source) {
            // The drawable starts with empty bounds, so its span takes no room until the bitmap is
            // set.
            URLDrawable urlDrawable=new URLDrawable();

            GlideApp.with(context)
                    .asBitmap()
                    .load(source)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // The bitmap is stretched to size by size whatever its shape, and the
                            // bounds are set to match. The text is then set again so the layout
                            // picks up the new span size, since invalidate alone only redraws.
                            Bitmap bitmap = resizeBitmap(resource, size, size);
                            urlDrawable.setBounds(0, 0, size, size);
                            urlDrawable.setBitmap(bitmap);
                            tvContent.invalidate();
                            tvContent.setText(tvContent.getText());
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });

            return urlDrawable;
        }
        /**
         * X and Y scale separately: a 60 by 30 bitmap with size 45 uses factors 0.75 and 1.5 and
         * becomes 45 by 45. The last argument turns on filtering for smoother scaling.
         */
        private Bitmap resizeBitmap(Bitmap bm, int newWidth, int newHeight) {
            Bitmap resizedBitmap = null;
            int width = bm.getWidth();
            int height = bm.getHeight();
            Matrix matrix = new Matrix();
            float scaleWidth = ((float) newWidth) / width;
            float scaleHeight = ((float) newHeight) / height;
            matrix.postScale(scaleWidth, scaleHeight);
            resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);

            return resizedBitmap;
        }

        /**
         * Draws only the stored bitmap, 2 px above the span's origin, and draws nothing until
         * setBitmap is called.
         */
        public class URLDrawable extends BitmapDrawable {
            protected Bitmap bitmap;

            @Override
            public void draw(Canvas canvas) {
                if (bitmap != null) {
                    canvas.drawBitmap(bitmap, 0, -2, getPaint());
                }
            }

            public void setBitmap(Bitmap bitmap) {
                this.bitmap = bitmap;
            }
        }
    }
    /**
     * Same as URLImageParser, but keeps the ExpandableTextView so the refresh after loading
     * targets it.
     */
    static class URLExPanImageParser implements Html.ImageGetter {
        private Context context;
        private ExpandableTextView tvContent;
        private int size;

        public URLExPanImageParser(Context context,ExpandableTextView textView) {
            this.context = context;
            tvContent = textView;
            size=AutoSizeUtils.pt2px(context,15.0f);
        }

        @Override
        public Drawable getDrawable(String source) {
            URLDrawable urlDrawable=new URLDrawable();
            GlideApp.with(context)
                    .asBitmap()
                    .load(source)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // Scales the bitmap, sets the bounds and resets the text as
                            // URLImageParser does, so the expandable view measures the picture
                            // again.
                            Bitmap bitmap = resizeBitmap(resource, size, size);
                            urlDrawable.setBounds(0, 0, size, size);
                            urlDrawable.setBitmap(bitmap);
                            tvContent.invalidate();
                            tvContent.setText(tvContent.getText());
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });
            return urlDrawable;
        }
        private Bitmap resizeBitmap(Bitmap bm, int newWidth, int newHeight) {
            Bitmap resizedBitmap = null;
            int width = bm.getWidth();
            int height = bm.getHeight();
            Matrix matrix = new Matrix();
            float scaleWidth = ((float) newWidth) / width;
            float scaleHeight = ((float) newHeight) / height;
            matrix.postScale(scaleWidth, scaleHeight);
            resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);

            return resizedBitmap;
        }

        /**
         * Draws the same way as the other URLDrawable: nothing until a bitmap is set, then that
         * bitmap 2 px up.
         */
        public class URLDrawable extends BitmapDrawable {
            protected Bitmap bitmap;

            @Override
            public void draw(Canvas canvas) {
                if (bitmap != null) {
                    canvas.drawBitmap(bitmap, 0, -2, getPaint());
                }
            }

            public void setBitmap(Bitmap bitmap) {
                this.bitmap = bitmap;
            }
        }
    }
}
