/*
 * Builds one selectable option cell for a product-spec picker. It is a ConstraintLayout holding a
 * horizontal content row (optional thumbnail, optional outlined left tag, then the option text), a
 * filled tag pinned to the row's top-right corner, and a sold-out overlay over the thumbnail.
 * Every constructor calls init, which creates all child views in code, so the setters rely on
 * those fields being set. Callers fill the cell through setAttributeValue, setImageView and
 * setLabelTag. setEnabled then marks an unavailable option with strikethrough text and, only if
 * the thumbnail is visible at that moment, with the sold-out overlay.
 */
package com.qualeza.latte.ui.sku2;

import static com.qualeza.latte.ui.sku.ScreenUtils.dp2PxInt;
import static me.jessyan.autosize.utils.AutoSizeUtils.pt2px;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Constraints;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.R;
import com.hjq.shape.drawable.ShapeDrawable;
import com.hjq.shape.view.ShapeTextView;

public class SkuItemView2 extends ConstraintLayout {

    /**
     * Kept so later image loading and pixel conversions can use the construction context.
     */
    private Context mContext;
    /**
     * Value returned by getAttributeValue; it comes from the first argument of setAttributeValue,
     * not from the displayed text.
     */
    private String attributeValue;

    AppCompatTextView tvText;
    ShapeTextView mTvTopTag;
    ShapeTextView mTvLeftTag;
    ShapeTextView mTvStockOut;
    LinearLayout mLayoutContent;
    ImageView mIvImage;

    public SkuItemView2(Context context) {
        super(context);
        init(context);
    }

    public SkuItemView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SkuItemView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Swaps the row's background selector; passing true restores the same drawable that init
     * applies by default.
     */
    public void setIsSingle(boolean isSingle) {
        if (isSingle) {
            mLayoutContent.setBackgroundResource(R.drawable.sku_item_selector_2);
        } else {
            mLayoutContent.setBackgroundResource(R.drawable.sku_item_selector);
        }
    }

    /**
     * Order matters: mLayoutContent gets its final id before the top tag and overlay read it for
     * their constraints, and the image, left tag and text are added in that order, so they sit
     * left to right in the row.
     */
    private void init(Context context) {
        mContext = context;
        setClickable(true);
        tvText = new AppCompatTextView(context);
        mTvTopTag = new ShapeTextView(context);
        mTvLeftTag = new ShapeTextView(context);
        mTvStockOut = new ShapeTextView(context);
        mIvImage = new ImageView(context);
        mLayoutContent = new LinearLayout(context);
        mLayoutContent.setId(generateViewId());
        //单个选择器
        mLayoutContent.setBackgroundResource(R.drawable.sku_item_selector_2);
        // Each child with a listener would otherwise take the touch without reaching this view's
        // click listener; forwarding makes a tap anywhere on the row count as a tap on the whole
        // cell.
        tvText.setOnClickListener(v -> performClick());
        mTvLeftTag.setOnClickListener(v -> performClick());
        mTvTopTag.setOnClickListener(v -> performClick());
        mLayoutContent.setOnClickListener(v -> performClick());


        mLayoutContent.setGravity(Gravity.CENTER);
        mLayoutContent.setPadding(dp2PxInt(context, 10), 0, dp2PxInt(context, 10), 0);

        // The thumbnail is 24x24 pt with a 5 pt gap to its right, and the sold-out overlay uses
        // the same 24 pt size so it covers the image.
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(pt2px(context, 24), pt2px(context, 24));
        imageParams.rightMargin = pt2px(context, 5);
        mIvImage.setId(generateViewId());
        mIvImage.setVisibility(GONE);
        mIvImage.setScaleType(ImageView.ScaleType.FIT_XY);
        mIvImage.setAdjustViewBounds(true);

        mLayoutContent.addView(mIvImage, imageParams);

        // Keeps a short label, such as a single character, at least 50 by 30 pt.
        mLayoutContent.setMinimumHeight(pt2px(context, 30));
        mLayoutContent.setMinimumWidth(pt2px(context, 50));


        Drawable leftTagBackground = mTvLeftTag.getShapeDrawableBuilder()
                .setRadius(pt2px(context, 3))
                .setStrokeColor(Color.parseColor("#FB6F32"))
                .setStrokeSize(pt2px(context, 1))
                .buildBackgroundDrawable();
        mTvLeftTag.setBackground(leftTagBackground);
        mTvLeftTag.setTextColor(Color.parseColor("#FB6F32"));
        mTvLeftTag.setTextSize(TypedValue.COMPLEX_UNIT_PT, 10);
        mTvLeftTag.setGravity(Gravity.CENTER);
        mTvLeftTag.setPadding(dp2PxInt(context, 3),
                dp2PxInt(context, 1), dp2PxInt(context, 3),
                dp2PxInt(context, 1));
        LinearLayout.LayoutParams tagParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tagParams.rightMargin = pt2px(context, 3);
        mLayoutContent.addView(mTvLeftTag, tagParams);


        // Colour comes from a state selector resource, so the text colour changes with the view's
        // enabled or selected state without code here.
        tvText.setTextColor(ContextCompat.getColorStateList(context, R.color.sku_item_text_selector));
        tvText.setTextSize(TypedValue.COMPLEX_UNIT_PT, 12);
        tvText.setSingleLine();
        tvText.setGravity(Gravity.CENTER);
        mLayoutContent.addView(tvText);

        Drawable topTagBackground = mTvTopTag.getShapeDrawableBuilder()
                .setSolidColor(Color.parseColor("#FB6F32"))
                .setTopRightRadius(pt2px(context, 4))
                .setBottomLeftRadius(pt2px(context, 4))
                .buildBackgroundDrawable();
        mTvTopTag.setBackground(topTagBackground);


        mTvTopTag.setTextColor(Color.parseColor("#FFFFFF"));
        mTvTopTag.setTextSize(TypedValue.COMPLEX_UNIT_PT, 10);
        mTvTopTag.setGravity(Gravity.CENTER);
        mTvTopTag.setPadding(dp2PxInt(context, 3),
                dp2PxInt(context, 1), dp2PxInt(context, 3),
                dp2PxInt(context, 1));


        // This id replaces the one set earlier, and it is the id the constraints below use,
        // because getId is read after this line.
        mLayoutContent.setId(View.generateViewId());
        mTvTopTag.setId(View.generateViewId());

        ConstraintLayout.LayoutParams contentParams = new Constraints.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        contentParams.topMargin = pt2px(context, 7);
        // 0 is ConstraintLayout's parent id, so the row hangs from the top of this view, pushed
        // down by the 7 pt margin; the top tag overlaps into that space.
        contentParams.topToTop = 0;
        addView(mLayoutContent, contentParams);

        ConstraintLayout.LayoutParams topTagParams = new ConstraintLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The tag's right edge is aligned to the row and its top to the parent, which puts it on
        // the row's top-right corner, partly above the row.
        topTagParams.rightToRight = mLayoutContent.getId();
        topTagParams.topToTop = 0;
        addView(mTvTopTag, topTagParams);

        mTvStockOut.setText("售空");
        mTvStockOut.setGravity(Gravity.CENTER);
        mTvStockOut.setTextColor(Color.WHITE);
        mTvStockOut.setTextSize(TypedValue.COMPLEX_UNIT_PT, 10);
        // Semi-transparent black with 2 pt corners, so the thumbnail stays faintly visible under
        // the text.
        mTvStockOut.setBackgroundDrawable(new ShapeDrawable().setRadius(pt2px(mContext,2)).setSolidColor(Color.parseColor("#99000000")));
        mTvStockOut.setVisibility(GONE);

        // sold-out overlay sits on top of the image at the left of the content
        ConstraintLayout.LayoutParams stockOutParams = new Constraints.LayoutParams(pt2px(context, 24), pt2px(context, 24));
        stockOutParams.topToTop = mLayoutContent.getId();
        stockOutParams.bottomToBottom = mLayoutContent.getId();
        stockOutParams.leftToLeft = mLayoutContent.getId();
        // 10 dp matches the row's left padding, so the overlay lines up with the thumbnail when
        // the row's children start at that padding.
        stockOutParams.leftMargin = dp2PxInt(context,10);
        addView(mTvStockOut, stockOutParams);

        // The top tag starts INVISIBLE, so it still takes part in layout. The left tag starts
        // GONE, so the text stays centred without it.
        mTvTopTag.setVisibility(INVISIBLE);
        mTvLeftTag.setVisibility(GONE);
    }

    public String getAttributeValue() {
        return attributeValue;
    }

    /**
     * Only the second argument is shown. For example, setAttributeValue("12", "Red") displays Red,
     * and getAttributeValue then returns "12".
     */
    public void setAttributeValue(String value, String attrValue) {
        this.attributeValue = value;
        tvText.setText(attrValue);
    }

    /**
     * A null or empty URL hides the thumbnail; otherwise the image is shown and loaded fit-centre
     * with 2 pt rounded corners. Call this before setEnabled, because setEnabled reads this
     * visibility to decide on the overlay.
     */
    public void setImageView(String imageUrl) {
        if (TextUtils.isEmpty(imageUrl)) {
            mIvImage.setVisibility(GONE);
        } else {
            mIvImage.setVisibility(VISIBLE);
            ImageShowUtils.load(mContext, mIvImage, imageUrl, new RequestOptions().fitCenter().transform(new RoundedCorners(pt2px(mContext,2))));
        }
    }


    /**
     * A null or empty tag hides the view with GONE, removing its space in the row; the text is
     * still set either way.
     */
    public void setLeftTag(String tag) {
        if (TextUtils.isEmpty(tag)) {
            mTvLeftTag.setVisibility(GONE);
        } else {
            mTvLeftTag.setVisibility(VISIBLE);
        }
        mTvLeftTag.setText(tag);
    }

    /**
     * Works like setLeftTag for the corner tag, but hides it with INVISIBLE so it keeps its place
     * in the layout.
     */
    public void setRight(String tag) {
        if (TextUtils.isEmpty(tag)) {
            mTvTopTag.setVisibility(INVISIBLE);
        } else {
            mTvTopTag.setVisibility(VISIBLE);
        }
        mTvTopTag.setText(tag);
    }

    public void setBold(boolean bold) {
        tvText.getPaint().setFakeBoldText(false);
    }

    /**
     * An entry with position 1 goes to the left tag; any other position goes to the corner tag,
     * including a missing one, which fastjson's getIntValue reads as 0. A later entry for the same
     * slot overwrites an earlier one. Only a null or empty array resets both tags, so a non-empty
     * array with no entry for one slot leaves that slot as it was.
     */
    public void setLabelTag(JSONArray labelTag) {
        if (labelTag == null || labelTag.size() <= 0) {
            mTvTopTag.setVisibility(INVISIBLE);
            mTvLeftTag.setVisibility(GONE);
        } else {
            for (int i = 0; i < labelTag.size(); i++) {
                JSONObject jsonObject = labelTag.getJSONObject(i);
                int position = jsonObject.getIntValue("position");
                String name = jsonObject.getString("name");
                if (position == 1) {
                    setLeftTag(name);
                } else {
                    setRight(name);
                }

            }
        }

    }

    /**
     * The clickability of the row and the tags follows the enabled flag together with this view's
     * own clickability.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        tvText.setEnabled(enabled);
        setClickable(enabled);
        mLayoutContent.setEnabled(enabled);
        mTvLeftTag.setClickable(enabled);
        mTvTopTag.setClickable(enabled);
        mLayoutContent.setClickable(enabled);
        // Only the strikethrough flag is masked in or out, so the text's other paint flags are
        // kept.
        if (enabled) {
            tvText.setPaintFlags(tvText.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
        } else {
            tvText.setPaintFlags(tvText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        // The sold-out overlay appears only for a disabled cell whose thumbnail is visible now; a
        // cell without an image is marked by strikethrough alone.
        if (mIvImage.getVisibility() == VISIBLE) {
            mTvStockOut.setVisibility(enabled ? GONE : VISIBLE);
        } else {
            mTvStockOut.setVisibility(GONE);
        }

    }

}
