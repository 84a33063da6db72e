/*
 * Renders the small year-card items. Each row first shows or hides its whole root by STATUS. It
 * then picks a full-colour or gray icon and a count badge from the count, a type string and, for
 * type s0, a state flag. The icon is the drawable resource id stored in EXTEND_1, and the gray
 * form is decoded from that resource and passed through YearImageUtil.getGrayBitmap. Badge text
 * appears only for counts of two or more.
 */
package mall.weizhegou.shop.adapter;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import cn.bingoogolapple.badgeview.BGABadgeLinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;

import java.util.List;

import mall.weizhegou.shop.R;
import mall.weizhegou.shop.util.YearImageUtil;

public class YearCardSmallAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {


    public YearCardSmallAdapter(List<MultipleItemEntity> dataList) {
        super(R.layout.item_year_card_small_layout, dataList);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity entity) {
        // An empty entity leaves the holder as the previous row left it.
        if (EmptyUtils.isEmpty(entity)) {
            return;
        }
        ConstraintLayout mSmallRoot = helper.getView(R.id.item_year_small_cl);
        AppCompatImageView mImageIcon = helper.getView(R.id.item_year_small_icon);
        BGABadgeLinearLayout mImageMsg = helper.getView(R.id.item_year_small_msg);
        AppCompatTextView mItemText = helper.getView(R.id.item_year_small_text);
        int mImgResId = entity.getField(CommonOb.ExtendFields.EXTEND_1);
        boolean mShowView = entity.getField(CommonOb.MultipleFields.STATUS);
        // Hiding the root keeps the item in the list but takes its content out of layout.
        if (mShowView) {
            mSmallRoot.setVisibility(View.VISIBLE);
        } else {
            mSmallRoot.setVisibility(View.GONE);
        }

        int mImgCount = entity.getField(CommonOb.CommonFields.NUMBER);

        String type = entity.getField(CommonOb.ExtendFields.EXTEND_2);

        // Type s0 with a state other than 1 always gets the full-colour icon and no badge,
        // whatever the count; with state 1 it follows the same rules as every other type.
        if (type.equals("s0")) {
            int state = entity.getField(CommonOb.ExtendFields.EXTEND_3);
            if (state == 1) {
                if (mImgCount > 0) {
                    // A count of 1 hides the badge; from 2 to 99 the number is shown and above 99
                    // the text is 99+, so 100 gives 99+.
                    if (mImgCount == 1) {
                        mImageMsg.hiddenBadge();
                    } else if (mImgCount > 99) {
                        mImageMsg.showTextBadge("99+");
                    } else {
                        mImageMsg.showTextBadge(String.valueOf(mImgCount));
                    }
                    Drawable drawable = ContextCompat.getDrawable(mContext, mImgResId);

                    mImageIcon.setBackgroundDrawable(drawable);
                } else {
                    // Counts of zero or below get the gray icon and no badge.
                    Resources res = mContext.getResources();
                    Bitmap graBtimap = YearImageUtil.getGrayBitmap(BitmapFactory.decodeResource(res, mImgResId));
                    //把灰图包装成drawable
                    BitmapDrawable drawable = new BitmapDrawable(res, graBtimap);
                    mImageIcon.setBackgroundDrawable(drawable);
                    mImageMsg.hiddenBadge();
                }
            } else {
                // Here the icon stays in colour even when the count is zero.
                Drawable drawable = ContextCompat.getDrawable(mContext, mImgResId);
                mImageIcon.setBackgroundDrawable(drawable);
                mImageMsg.hiddenBadge();
            }
        } else {
            // Same count rules as the state-1 branch above: 1 hides the badge, 2 to 99 show the
            // number, larger counts show 99+.
            if (mImgCount > 0) {
                if (mImgCount == 1) {
                    mImageMsg.hiddenBadge();
                } else if (mImgCount > 99) {
                    mImageMsg.showTextBadge("99+");
                } else {
                    mImageMsg.showTextBadge(String.valueOf(mImgCount));
                }
                Drawable drawable = ContextCompat.getDrawable(mContext, mImgResId);

                mImageIcon.setBackgroundDrawable(drawable);
            } else {
                Resources res = mContext.getResources();
                Bitmap graBtimap = YearImageUtil.getGrayBitmap(BitmapFactory.decodeResource(res, mImgResId));
                //把灰图包装成drawable
                BitmapDrawable drawable = new BitmapDrawable(res, graBtimap);
                mImageIcon.setBackgroundDrawable(drawable);
                mImageMsg.hiddenBadge();
            }
        }

        mItemText.setText(entity.getField(CommonOb.MultipleFields.NAME));
    }
}
