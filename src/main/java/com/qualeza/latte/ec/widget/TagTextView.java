/*
 * Builds one run of styled text in which badge images come before the body text. Each entry's NAME
 * is written into a SpannableString and then covered by an ImageSpan whose drawable is a bitmap
 * snapshot of an inflated tag view. The setContentAndTagWithPay variants can also cover a leading
 * tag prefix with an icon-plus-text badge. Span offsets come from getLastLength over the same
 * list, so the append order and the rule for skipping empty entries must stay identical between
 * the building loop and the span loop. Badge views are measured, laid out and captured off screen,
 * never attached.
 */
package com.qualeza.latte.ec.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.text.style.LeadingMarginSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.entiy.CommonOb.ExtendFields;
import com.qualeza.latte.ui.entiy.CommonOb.MultipleFields;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * Extends AppCompatTextView so the built spannable text and the fake-bold paint apply to this view
 * itself.
 */
public class TagTextView extends AppCompatTextView {

    private Context mContext;
    /**
     * Prefix written at the start of the text and then hidden under the prefix badge span; every
     * later span offset adds tag.length(), so changing this text shifts them automatically.
     */
    private String tag = "先用后付";
    /**
     * Points at the tv_tag view of the most recently inflated tag layout; each loop iteration
     * overwrites it.
     */
    private AppCompatTextView tv_tag;
    private View view;
    /**
     * Plain text last built by a setter, before any spans are added; the five-argument overload
     * uses its length to span the whole text.
     */
    private StringBuffer content_buffer;
    /**
     * Read only at the end of each setter and true by default, so text is fake-bold unless
     * setBold(false) is called first.
     */
    private boolean isBold = true;

    public TagTextView(Context context) {
        super(context);
        this.mContext = context;
    }

    public TagTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public TagTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
    }

    /**
     * The text is the prefix, then each non-empty entry's NAME in list order, then content; for
     * example, is_show 1 with names "AB" and "CDE" and content "x" gives the tag, a space, then
     * "ABCDEx". An is_show other than 1 or 15 drops the prefix and its badge.
     */
    public void setContentAndTagWithPay(String content, int is_show, List<MultipleItemEntity> t) {
        content_buffer = new StringBuffer();
        if (is_show == 1 || is_show == 15) {
            content_buffer.append(tag).append(" ");
        }
        // Entries that fail EmptyUtils.isNotEmpty are skipped here, in the span loop and in
        // getLastLength alike, so span offsets still line up with the appended names.
        for (MultipleItemEntity a : t) {
            if (EmptyUtils.isNotEmpty(a)) {
                String name = a.getField(MultipleFields.NAME);
                content_buffer.append(name);
            }
        }
        content_buffer.append(content);
        //定义关键字字符串
        SpannableString spannableString = new SpannableString(content_buffer);
        // Builds the prefix badge: a horizontal container with the bg_zm_log background, holding
        // the icon text first and the tag text after it, both white at 10pt.
        if (is_show == 1 || is_show == 15) {
            LinearLayoutCompat rl = new LinearLayoutCompat(mContext);
            rl.setLayoutParams(new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            rl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_zm_log));
            rl.setOrientation(LinearLayoutCompat.HORIZONTAL);
            rl.setGravity(Gravity.CENTER_VERTICAL);

            AppCompatTextView tv_got = new AppCompatTextView(mContext);
            tv_got.setText(tag);
            tv_got.setTextSize(TypedValue.COMPLEX_UNIT_PT, 10);
            tv_got.setTextColor(ContextCompat.getColor(mContext, R.color.item_white_txt_FFFFFF));
            tv_got.setGravity(Gravity.CENTER_VERTICAL);
            // setPadding and leftMargin take raw pixels, while text sizes here are given in pt
            // units.
            tv_got.setPadding(8, 5, 14, 5);

            IconTextView id_pullrefresh_imageview = new IconTextView(mContext);
            id_pullrefresh_imageview.setText("{icon-740}");
            id_pullrefresh_imageview.setTextSize(TypedValue.COMPLEX_UNIT_PT, 10);
            id_pullrefresh_imageview.setTextColor(ContextCompat.getColor(mContext, R.color.item_white_txt_FFFFFF));
            id_pullrefresh_imageview.setPadding(6, 0, 3, 0);
            LinearLayoutCompat.LayoutParams params = new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.leftMargin = 3;
            LinearLayoutCompat.LayoutParams parames = new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rl.addView(id_pullrefresh_imageview, params);
            rl.addView(tv_got, parames);

            // The container is never attached, so it is measured with UNSPECIFIED specs and laid
            // out by hand before its drawing cache is read; the layout width is the two children's
            // measured widths summed, and the height is the tag text's measured height.
            rl.setDrawingCacheEnabled(true);
            rl.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            rl.layout(0, 0, tv_got.getMeasuredWidth() + id_pullrefresh_imageview.getMeasuredWidth(), tv_got.getMeasuredHeight());
            // The bitmap is created from the cache before destroyDrawingCache runs.
            Bitmap tvBitmap = Bitmap.createBitmap(rl.getDrawingCache());
            rl.destroyDrawingCache();
            Drawable rightDrawable = new BitmapDrawable(tvBitmap);
            // Bounds are pt2px(4) wider than the container, so the span reserves a gap after the
            // badge.
            rightDrawable.setBounds(0, 0, rl.getWidth() + AutoSizeUtils.pt2px(mContext, 4), rl.getHeight());
            ImageSpan rightSpan = new CenterAlignImageSpan(rightDrawable, DynamicDrawableSpan.ALIGN_CENTER);
            // Covers exactly the tag characters from 0 to tag.length(); the space that follows
            // stays as plain text.
            spannableString.setSpan(rightSpan, 0, tag.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        //替换关键词，同时设置颜色和背景色
        for (int i = 0; i < t.size(); i++) {
            // An index loop is used because each span's start depends on i through getLastLength.
            MultipleItemEntity a = t.get(i);
            if (EmptyUtils.isNotEmpty(a)) {
                String name = a.getField(MultipleFields.NAME);
                // A fresh item_tag_layout is inflated with no parent for every entry, so each
                // badge gets its own view and bitmap.
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_tag_layout, null);
                tv_tag = view.findViewById(R.id.tv_tag);
                tv_tag.setText(name);
                tv_tag.setTextSize(TypedValue.COMPLEX_UNIT_PT, 10);
                String extend_1 = a.getField(ExtendFields.EXTEND_1);
                String extend_2 = a.getField(ExtendFields.EXTEND_2);
                String extend_3 = a.getField(ExtendFields.EXTEND_3);
                // EXTEND_1 sets the fill colour, EXTEND_2 the text colour and EXTEND_3 a 1pt
                // stroke, each only when non-empty. Color.parseColor throws
                // IllegalArgumentException for a string it cannot parse. Corners are always
                // rounded by 2pt.
                GradientDrawable gb = new GradientDrawable();
                gb.setCornerRadius(AutoSizeUtils.pt2px(mContext, 2));
                if (EmptyUtils.isNotEmpty(extend_3))
                    gb.setStroke(AutoSizeUtils.pt2px(mContext, 1), Color.parseColor(extend_3));
                if (EmptyUtils.isNotEmpty(extend_1))
                    gb.setColor(Color.parseColor(extend_1));
                if (EmptyUtils.isNotEmpty(extend_2))
                    tv_tag.setTextColor(Color.parseColor(extend_2));
                tv_tag.setBackgroundDrawable(gb);
                tv_tag.setGravity(Gravity.CENTER_VERTICAL);
                // convertViewToBitmap measures and lays out the view, so view.getWidth() and
                // view.getHeight() below hold the snapshot's size.
                Bitmap tvBitmap = convertViewToBitmap(view);

                //创建Drawable
                Drawable rightDrawable = new BitmapDrawable(tvBitmap);
                rightDrawable.setBounds(0, 0, view.getWidth() + AutoSizeUtils.pt2px(mContext, 4), view.getHeight());
                ImageSpan rightSpan = new CenterAlignImageSpan(rightDrawable, DynamicDrawableSpan.ALIGN_CENTER);
                int last = 0;
                if (is_show == 1 || is_show == 15) {
                    // The offset is the summed lengths of the earlier names, plus tag.length(),
                    // plus 1 for the space; with the 4-character tag and earlier names "AB" and
                    // "CDE", the third name starts at 5 + 4 + 1 = 10.
                    last = getLastLength(t, i) + tag.length() + 1;
                } else {
                    last = getLastLength(t, i);
                }
                // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the badge span.
                spannableString.setSpan(rightSpan, last, last + name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        this.setText(spannableString);
        if (isBold) {
            // Fake bold is set on the view's paint, so it thickens all of this view's text, not
            // only the spans.
            getPaint().setFakeBoldText(true);
        } else {
            getPaint().setFakeBoldText(false);
        }
        this.setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * Same text and badges as the three-argument version, plus an optional first-line indent that
     * leaves room for shapeTextView.
     */
    public void setContentAndTagWithPay(String content, int is_show, List<MultipleItemEntity> t, ShapeConstraintLayout shapeTextView, int good_type) {
        content_buffer = new StringBuffer();
        if (is_show == 1 || is_show == 15) {
            content_buffer.append(tag).append(" ");
        }
        for (MultipleItemEntity a : t) {
            if (EmptyUtils.isNotEmpty(a)) {
                String name = a.getField(MultipleFields.NAME);
                content_buffer.append(name);
            }
        }
        content_buffer.append(content);
        //定义关键字字符串
        SpannableString spannableString = new SpannableString(content_buffer);
        if (is_show == 1 || is_show == 15) {
            LinearLayoutCompat rl = new LinearLayoutCompat(mContext);
            rl.setLayoutParams(new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            rl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_zm_log));
            rl.setOrientation(LinearLayoutCompat.HORIZONTAL);
            rl.setGravity(Gravity.CENTER_VERTICAL);

            AppCompatTextView tv_got = new AppCompatTextView(mContext);
            tv_got.setText(tag);
            tv_got.setTextSize(TypedValue.COMPLEX_UNIT_PT, 10);
            tv_got.setTextColor(ContextCompat.getColor(mContext, R.color.item_white_txt_FFFFFF));
            tv_got.setGravity(Gravity.CENTER_VERTICAL);
            tv_got.setPadding(8, 5, 14, 5);

            IconTextView id_pullrefresh_imageview = new IconTextView(mContext);
            id_pullrefresh_imageview.setText("{icon-740}");
            id_pullrefresh_imageview.setTextSize(TypedValue.COMPLEX_UNIT_PT, 10);
            id_pullrefresh_imageview.setTextColor(ContextCompat.getColor(mContext, R.color.item_white_txt_FFFFFF));
            id_pullrefresh_imageview.setPadding(6, 0, 3, 0);
            LinearLayoutCompat.LayoutParams params = new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.leftMargin = 3;
            LinearLayoutCompat.LayoutParams parames = new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rl.addView(id_pullrefresh_imageview, params);
            rl.addView(tv_got, parames);

            rl.setDrawingCacheEnabled(true);
            rl.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            rl.layout(0, 0, tv_got.getMeasuredWidth() + id_pullrefresh_imageview.getMeasuredWidth(), tv_got.getMeasuredHeight());
            Bitmap tvBitmap = Bitmap.createBitmap(rl.getDrawingCache());
            rl.destroyDrawingCache();
            Drawable rightDrawable = new BitmapDrawable(tvBitmap);
            rightDrawable.setBounds(0, 0, rl.getWidth() + AutoSizeUtils.pt2px(mContext, 4), rl.getHeight());
            ImageSpan rightSpan = new CenterAlignImageSpan(rightDrawable, DynamicDrawableSpan.ALIGN_CENTER);
            spannableString.setSpan(rightSpan, 0, tag.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        // 为左侧的拼团标签留出首行缩进
        if (EmptyUtils.isNotEmpty(shapeTextView)) {
            AppCompatTextView numberTv = shapeTextView.findViewById(R.id.item_pg_number);
            AppCompatTextView descTv = shapeTextView.findViewById(R.id.item_pg_text);
            // Measured with UNSPECIFIED specs, so its measured width is its natural content width
            // whatever its parent allows.
            shapeTextView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // The indent is shapeTextView's measured width only when it is VISIBLE and good_type
            // is 3; otherwise it is 0 and the span shifts nothing.
            float n = shapeTextView.getVisibility() == View.VISIBLE && (good_type == 3) ? shapeTextView.getMeasuredWidth() : 0;
            LeadingMarginSpan.Standard fwSpan = new LeadingMarginSpan.Standard((int) n, 0);
            // LeadingMarginSpan.Standard indents only the first line by n and later lines by 0,
            // spanning the whole built text.
            spannableString.setSpan(fwSpan, 0, content_buffer.toString().length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        //替换关键词，同时设置颜色和背景色
        for (int i = 0; i < t.size(); i++) {
            MultipleItemEntity a = t.get(i);
            if (EmptyUtils.isNotEmpty(a)) {
                String name = a.getField(MultipleFields.NAME);
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_tag_layout, null);
                tv_tag = view.findViewById(R.id.tv_tag);
                tv_tag.setText(name);
                tv_tag.setTextSize(TypedValue.COMPLEX_UNIT_PT, 10);
                String extend_1 = a.getField(ExtendFields.EXTEND_1);
                String extend_2 = a.getField(ExtendFields.EXTEND_2);
                String extend_3 = a.getField(ExtendFields.EXTEND_3);
                GradientDrawable gb = new GradientDrawable();
                gb.setCornerRadius(AutoSizeUtils.pt2px(mContext, 2));
                if (EmptyUtils.isNotEmpty(extend_3))
                    gb.setStroke(AutoSizeUtils.pt2px(mContext, 1), Color.parseColor(extend_3));
                if (EmptyUtils.isNotEmpty(extend_1))
                    gb.setColor(Color.parseColor(extend_1));
                if (EmptyUtils.isNotEmpty(extend_2))
                    tv_tag.setTextColor(Color.parseColor(extend_2));
                tv_tag.setBackgroundDrawable(gb);
                tv_tag.setGravity(Gravity.CENTER_VERTICAL);
                Bitmap tvBitmap = convertViewToBitmap(view);

                //创建Drawable
                Drawable rightDrawable = new BitmapDrawable(tvBitmap);
                rightDrawable.setBounds(0, 0, view.getWidth() + AutoSizeUtils.pt2px(mContext, 4), view.getHeight());
                ImageSpan rightSpan = new CenterAlignImageSpan(rightDrawable, DynamicDrawableSpan.ALIGN_CENTER);
                int last = 0;
                if (is_show == 1 || is_show == 15) {
                    // Same offset rule as in the three-argument version: earlier name lengths plus
                    // the tag and its trailing space.
                    last = getLastLength(t, i) + tag.length() + 1;
                } else {
                    last = getLastLength(t, i);
                }
                spannableString.setSpan(rightSpan, last, last + name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        this.setText(spannableString);
        if (isBold) {
            getPaint().setFakeBoldText(true);
        } else {
            getPaint().setFakeBoldText(false);
        }
        this.setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * Variant without the prefix: the names start at index 0 and content follows them, so each
     * name's span starts at getLastLength alone.
     */
    public void setContentAndTag(String content, List<MultipleItemEntity> t) {
        content_buffer = new StringBuffer();
        for (MultipleItemEntity a : t) {
            if (EmptyUtils.isNotEmpty(a)) {
                String name = a.getField(MultipleFields.NAME);
                content_buffer.append(name);
            }
        }
        content_buffer.append(content);
        //定义关键字字符串
        SpannableString spannableString = new SpannableString(content_buffer);
        //替换关键词，同时设置颜色和背景色
        for (int i = 0; i < t.size(); i++) {
            MultipleItemEntity a = t.get(i);
            if (EmptyUtils.isNotEmpty(a)) {
                String name = a.getField(MultipleFields.NAME);
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_tag_layout, null);
                tv_tag = view.findViewById(R.id.tv_tag);
                tv_tag.setText(name);
                tv_tag.setTextSize(TypedValue.COMPLEX_UNIT_PT, 10);
                String extend_1 = a.getField(ExtendFields.EXTEND_1);
                String extend_2 = a.getField(ExtendFields.EXTEND_2);
                String extend_3 = a.getField(ExtendFields.EXTEND_3);
                GradientDrawable gb = new GradientDrawable();
                gb.setCornerRadius(AutoSizeUtils.pt2px(mContext, 2));
                if (EmptyUtils.isNotEmpty(extend_3))
                    gb.setStroke(AutoSizeUtils.pt2px(mContext, 1), Color.parseColor(extend_3));
                if (EmptyUtils.isNotEmpty(extend_1))
                    gb.setColor(Color.parseColor(extend_1));
                if (EmptyUtils.isNotEmpty(extend_2))
                    tv_tag.setTextColor(Color.parseColor(extend_2));
                tv_tag.setBackgroundDrawable(gb);
                tv_tag.setGravity(Gravity.CENTER_VERTICAL);
                Bitmap tvBitmap = convertViewToBitmap(view);

                //创建Drawable
                Drawable rightDrawable = new BitmapDrawable(tvBitmap);
                rightDrawable.setBounds(0, 0, view.getWidth() + AutoSizeUtils.pt2px(mContext, 4), view.getHeight());
                ImageSpan rightSpan = new CenterAlignImageSpan(rightDrawable, DynamicDrawableSpan.ALIGN_CENTER);
                int last = getLastLength(t, i);
                spannableString.setSpan(rightSpan, last, last + name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        this.setText(spannableString);
        if (isBold) {
            getPaint().setFakeBoldText(true);
        } else {
            getPaint().setFakeBoldText(false);
        }
        this.setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * Sizes the view to its own content with UNSPECIFIED specs and lays it out at that size, so no
     * parent or attachment is needed. It then returns the bitmap that getDrawingCache hands back.
     */
    private static Bitmap convertViewToBitmap(View view) {
        view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();
        return bitmap;
    }

    /**
     * Sums the NAME lengths of non-empty entries before index last, which is that entry's start
     * when names begin at 0; last 0 gives 0, and names "AB" and "CDE" with last 2 give 5.
     */
    private int getLastLength(List<MultipleItemEntity> t, int last) {
        int l = 0;
        for (int i = 0; i < last; i++) {
            MultipleItemEntity a = t.get(i);
            if (EmptyUtils.isNotEmpty(a)) {
                String name = a.getField(MultipleFields.NAME);
                l += name.length();
            }
        }
        return l;
    }

    /**
     * Takes effect at the next setContent call, not on text already shown.
     */
    public void setBold(boolean bold) {
        isBold = bold;
    }

}
