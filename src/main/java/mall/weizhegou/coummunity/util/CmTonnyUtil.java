/*
 * Draws a tag word as a rounded badge image and puts it in front of a text view's title. addTagZd
 * builds a throwaway horizontal layout holding a white 12 size label. It measures and lays out
 * that layout off screen and snapshots it into a bitmap. It then sets the snapshot as an image
 * span over the tag characters of "tagKey title", so the tag shows as a picture and the title
 * stays plain text.
 */
package mall.weizhegou.coummunity.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import com.qualeza.latte.util.EmptyUtils;

import mall.weizhegou.coummunity.R;
import mall.weizhegou.coummunity.ui.CmCenterAlignImageSpan;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class CmTonnyUtil {

    /**
     * 把标签文字绘制成图片，替换标题前的标签文字
     */
    public static void addTagZd(AppCompatTextView textView, String tag,String tagKey) {
        Context context = textView.getContext();
        // A null or empty title becomes "", so the text is just the tag key and a trailing space,
        // and the badge still shows.
        String postTittle = EmptyUtils.isEmpty(tag) ? "" : tag;
        String text =tagKey+" "+ postTittle;
        LinearLayoutCompat linearLayoutCompat = new LinearLayoutCompat(context);
        LinearLayoutCompat.LayoutParams linearLayoutCompatLayoutparams = new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT);
        linearLayoutCompat.setLayoutParams(linearLayoutCompatLayoutparams);
        // The badge background comes from this drawable, so the bitmap's shape and colour follow
        // that resource and not the label.
        linearLayoutCompat.setBackground(textView.getContext().getDrawable(R.drawable.cm_bg_zd_log));
        linearLayoutCompat.setOrientation(LinearLayoutCompat.HORIZONTAL);
        linearLayoutCompat.setGravity(Gravity.CENTER_VERTICAL);
        AppCompatTextView appCompatTextView = new AppCompatTextView(context);
        appCompatTextView.setText(tagKey);
        appCompatTextView.setTextSize(12);
        appCompatTextView.setTextColor(ContextCompat.getColor(context, R.color.item_white_txt_FFFFFF));
        appCompatTextView.setGravity(Gravity.CENTER_VERTICAL);
        // Padding is in pixels, not scaled units, so the badge's inner spacing does not change
        // with screen density.
        appCompatTextView.setPadding(10, 5, 14, 5);
        LinearLayoutCompat.LayoutParams layoutParams = new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.WRAP_CONTENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT);
        linearLayoutCompat.addView(appCompatTextView, layoutParams);
        linearLayoutCompat.setDrawingCacheEnabled(true);
        // UNSPECIFIED in both directions lets the layout take the label's natural size; the view
        // is never attached, so this measure and the layout call below are what give it a size
        // before drawing.
        linearLayoutCompat.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // The layout box uses the child label's measured size, which matches the parent because
        // the parent adds no padding of its own.
        linearLayoutCompat.layout(0, 0, appCompatTextView.getMeasuredWidth(), appCompatTextView.getMeasuredHeight());
        // The copy is made before destroyDrawingCache on the next line releases the cache, so the
        // span keeps its own pixels.
        Bitmap bitmap = Bitmap.createBitmap(linearLayoutCompat.getDrawingCache());
        linearLayoutCompat.destroyDrawingCache();
        Drawable d = new BitmapDrawable(bitmap);
        // The drawable is 4pt wider than the snapshot, which leaves a gap between the badge and
        // the title; the height is left as laid out.
        d.setBounds(0, 0, linearLayoutCompat.getWidth()+ AutoSizeUtils.pt2px(context,4f),linearLayoutCompat.getHeight());
        CmCenterAlignImageSpan imageSpan = new CmCenterAlignImageSpan(d,2);
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // The span covers only the first tagKey.length() characters. For tagKey "Top" and title
        // "News", the text is "Top News", the span covers 0 to 3, and " News" stays as text.
        builder.setSpan(imageSpan, 0, tagKey.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        textView.setText(builder);
    }
}
