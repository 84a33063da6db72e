/*
 * Fills address rows of a single item type, each with the full address, a name-and-phone line
 * split across two text views, up to three tags and an edit control that isComeSales hides. The
 * split point indexOfText is a character count measured from the info view's width in a pre-draw
 * listener, because the width is zero before layout. showAddressInfo then cuts the text at that
 * count. indexOfText is adapter-wide and never reset, so the first row measured with a positive
 * result fixes the split for every later row.
 */
package mall.weizhegou.shop.adapter;

import android.text.TextPaint;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.qualeza.latte.util.EmptyUtils;

import java.util.List;

import mall.weizhegou.shop.R;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class SignAddressAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder> {
    private boolean isOrderSure;
    /**
     * Characters that fit on the first info line; 0 means not yet measured. Shared across rows and
     * only written while it is not positive.
     */
    private int indexOfText;
    /**
     * true 销售过来扫码
     */
    private boolean isComeSales = false;


    public SignAddressAdapter(List<MultipleItemEntity> dataList) {
        super(dataList);
        init();
    }

    @Override
    protected void convert(MultipleViewHolder helper, MultipleItemEntity entity) {
        String addressString = null;
        String nameAndPhoneStr = null;
        AppCompatTextView mItemAddressName = helper.getView(R.id.item_address_name);
        AppCompatTextView mItemAddressPhone = helper.getView(R.id.item_address_phone);
        AppCompatTextView mItemAddressTagDefault = helper.getView(R.id.item_address_tag_default);
        AppCompatTextView mItemAddressTagBlue = helper.getView(R.id.item_address_tag_blue);
        AppCompatTextView mItemAddressTagGreen = helper.getView(R.id.item_address_tag_green);
        final AppCompatTextView mItemAddressInfo = helper.getView(R.id.item_address_info);
        final AppCompatTextView mItemAddressInfoL = helper.getView(R.id.item_address_info_l);
        final AppCompatTextView mItemAddressEdited = helper.getView(R.id.item_address_edited);
        // Both branches set visibility because a recycled holder keeps whatever the previous row
        // left.
        if (isComeSales){
            mItemAddressEdited.setVisibility(View.GONE);
        }else {
            mItemAddressEdited.setVisibility(View.VISIBLE);
        }

        String nameStr = entity.getField(CommonOb.AddressListFields.NAME);
        String phoneStr = entity.getField(CommonOb.AddressListFields.PHONE);
        // Both parts are required; if either is empty the line is empty and showAddressInfo clears
        // both info views. For name Ann and phone 12345 the result is Ann, four spaces, 12345:
        // twelve characters.
        if (EmptyUtils.isNotEmpty(nameStr) && EmptyUtils.isNotEmpty(phoneStr)) {
            nameAndPhoneStr = new StringBuffer().append(nameStr).append("    ").append(phoneStr).toString();
        } else {
            nameAndPhoneStr = "";
        }
        boolean isDefault = entity.getField(CommonOb.CommonFields.TAG);

        Object mTagBlueObj = entity.getField(CommonOb.ExtendFields.EXTEND_1);
        Object mTagGreenObj = entity.getField(CommonOb.ExtendFields.EXTEND_2);
        // The tag views must sit directly in a ConstraintLayout for these casts to succeed; the
        // same params objects are edited and re-applied below.
        ConstraintLayout.LayoutParams paramsBlue = (ConstraintLayout.LayoutParams) mItemAddressTagBlue.getLayoutParams();
        ConstraintLayout.LayoutParams paramsGreen = (ConstraintLayout.LayoutParams) mItemAddressTagGreen.getLayoutParams();
        // With the default tag shown first, each extra tag that appears gets a 4pt left margin to
        // separate it from the tag before it.
        if (isDefault) {
            mItemAddressTagDefault.setVisibility(View.VISIBLE);
            if (EmptyUtils.isNotEmpty(mTagBlueObj)) {
                String mTagBlue = (String) mTagBlueObj;
                mItemAddressTagBlue.setText(mTagBlue);
                paramsBlue.leftMargin = AutoSizeUtils.pt2px(mContext, 4);
                mItemAddressTagBlue.setLayoutParams(paramsBlue);
                mItemAddressTagBlue.setVisibility(View.VISIBLE);
            } else {
                mItemAddressTagBlue.setVisibility(View.GONE);
            }
            if (EmptyUtils.isNotEmpty(mTagGreenObj)) {
                String mTagGreen = (String) mTagGreenObj;
                mItemAddressTagGreen.setText(mTagGreen);
                paramsGreen.leftMargin = AutoSizeUtils.pt2px(mContext, 4);
                mItemAddressTagGreen.setLayoutParams(paramsGreen);
                mItemAddressTagGreen.setVisibility(View.VISIBLE);
            } else {
                mItemAddressTagGreen.setVisibility(View.GONE);
            }
            // Info is indented by 10pt whenever at least one tag is visible; the default tag alone
            // is enough.
            mItemAddressInfo.setPadding(AutoSizeUtils.pt2px(mContext, 10), 0, 0, 0);
        } else {
            // Without the default tag, the first visible tag gets zero margin so it starts the
            // row, and green gets 4pt only when blue precedes it.
            mItemAddressTagDefault.setVisibility(View.GONE);
            if (EmptyUtils.isNotEmpty(mTagBlueObj)) {
                String mTagBlue = (String) mTagBlueObj;
                mItemAddressTagBlue.setText(mTagBlue);
                mItemAddressTagBlue.setVisibility(View.VISIBLE);
                paramsBlue.leftMargin = 0;
                mItemAddressTagBlue.setLayoutParams(paramsBlue);
                if (EmptyUtils.isNotEmpty(mTagGreenObj)) {
                    String mTagGreen = (String) mTagGreenObj;
                    mItemAddressTagGreen.setText(mTagGreen);
                    paramsGreen.leftMargin = AutoSizeUtils.pt2px(mContext, 4);
                    mItemAddressTagGreen.setLayoutParams(paramsGreen);
                    mItemAddressTagGreen.setVisibility(View.VISIBLE);
                } else {
                    mItemAddressTagGreen.setVisibility(View.GONE);
                }
                mItemAddressInfo.setPadding(AutoSizeUtils.pt2px(mContext, 10), 0, 0, 0);
            } else {
                if (EmptyUtils.isNotEmpty(mTagGreenObj)) {
                    String mTagGreen = (String) mTagGreenObj;
                    mItemAddressTagGreen.setText(mTagGreen);
                    mItemAddressTagGreen.setVisibility(View.VISIBLE);
                    paramsGreen.leftMargin = 0;
                    mItemAddressTagGreen.setLayoutParams(paramsGreen);
                    mItemAddressInfo.setPadding(AutoSizeUtils.pt2px(mContext, 10), 0, 0, 0);
                } else {
                    mItemAddressTagGreen.setVisibility(View.GONE);
                    // Zero padding only in the case where no tag at all is shown.
                    mItemAddressInfo.setPadding(0, 0, 0, 0);
                }
                mItemAddressTagBlue.setVisibility(View.GONE);
            }
        }
        // The item_address_name view receives the full address; name and phone go to the two info
        // views.
        addressString = entity.getField(CommonOb.AddressListFields.FULL_ADDRESS);
        mItemAddressName.setText(addressString);
        // Copied to a variable that is never reassigned so the anonymous listener can capture it.
        String finalNameAndPhoneStr = nameAndPhoneStr;
        // Width is known only at draw time, so measuring waits for pre-draw. The listener is added
        // on every bind and removes itself once the text is measured or empty.
        mItemAddressInfo.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
            // Measured only while the result is not positive. An empty string or zero width yields
            // 0; a zero width forces another try on the next frame.
            if (indexOfText<=0) {
                indexOfText = getLineMaxNumber(finalNameAndPhoneStr, mItemAddressInfo.getPaint(), mItemAddressInfo.getMeasuredWidth());
            }
            // Runs on every pass, so until a width is known the info views are cleared rather than
            // left with a recycled row's text.
            showAddressInfo(mItemAddressInfo, mItemAddressInfoL, finalNameAndPhoneStr);
            if (indexOfText > 0 || EmptyUtils.isEmpty(finalNameAndPhoneStr)) {
                mItemAddressInfo.getViewTreeObserver().removeOnPreDrawListener(this);
            }
            // Returning true lets the current frame draw.
            return true;
            }
        });

        // Taps on these children are reported through the adapter's child click callback, not the
        // item click.
        helper.addOnClickListener(R.id.item_address_copy);
        helper.addOnClickListener(R.id.item_address_edited);
        helper.addOnClickListener(R.id.item_address_delete);
        helper.addOnClickListener(R.id.item_address_content);

    }
    /**
     * 处理信息显示  超出 indexOfText 个字的部分显示在第二个文本中
     */
    private void showAddressInfo(AppCompatTextView mItemAddressInfo, AppCompatTextView mItemAddressInfoL, String finalNameAndPhoneStr) {
        // Splits only when the count is measured and the text is longer than it. With indexOfText
        // 8 and the twelve-character line Ann, four spaces, 12345, the first view shows Ann, four
        // spaces and 1, and the second shows 2345.
        if (EmptyUtils.isNotEmpty(finalNameAndPhoneStr) && indexOfText>0) {
            if (finalNameAndPhoneStr.length() > indexOfText) {
                String substring = finalNameAndPhoneStr.substring(0, indexOfText);
                String substring1 = finalNameAndPhoneStr.substring(indexOfText);
                mItemAddressInfo.setText(substring);
                mItemAddressInfoL.setText(substring1);
                mItemAddressInfoL.setVisibility(View.VISIBLE);
            } else {
                mItemAddressInfo.setText(finalNameAndPhoneStr);
                mItemAddressInfoL.setVisibility(View.GONE);
            }
        } else {
            // An unmeasured count or empty text leaves both views blank and the second one hidden.
            mItemAddressInfo.setText("");
            mItemAddressInfoL.setText("");
            mItemAddressInfoL.setVisibility(View.GONE);
            mItemAddressInfoL.setVisibility(View.GONE);
        }
    }

    private void init() {
        // Type 1 is the only registered item type, mapped to item_sign_address_layout.
        addItemType(1, R.layout.item_sign_address_layout);
    }

    /**
     * 获取一行能显示的最大字数
     *
     * @param content 内容
     * @param tvPaint 文本画笔
     * @return 一行的最大字数
     */
    private int getLineMaxNumber(String content, TextPaint tvPaint, float mTVWidth) {
        if (EmptyUtils.isEmpty(content)) {
            return 0;
        }
        // The average character width comes from the whole string, so a mix of wide and narrow
        // characters gives an estimate, not an exact fit.
        float textWidth = tvPaint.measureText(content) / content.length();//每个字的宽度
        // Truncates toward zero: text measuring 240px over 12 characters averages 20px, and a
        // 170px view gives 8.5, so 8. A zero width gives 0, which the pre-draw listener treats as
        // not yet measured.
        return (int) (mTVWidth / textWidth);
    }


    public boolean isOrderSure() {
        return isOrderSure;
    }

    public void setOrderSure(boolean orderSure) {
        isOrderSure = orderSure;
    }

    public boolean isComeSales() {
        return isComeSales;
    }

    public void setComeSales(boolean comeSales) {
        // Takes effect for rows bound after the change.
        isComeSales = comeSales;
    }
}
