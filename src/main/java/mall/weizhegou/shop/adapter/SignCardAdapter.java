/*
 * Shows cards, each with an icon, a count badge and a name. The icon is the drawable resource
 * stored in the IMAGE_URL field: it is used as is when the count is positive, and otherwise
 * decoded and passed through YearImageUtil.getGrayBitmap.
 */
package mall.weizhegou.shop.adapter;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import cn.bingoogolapple.badgeview.BGABadgeLinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.List;

import mall.weizhegou.shop.R;
import mall.weizhegou.shop.util.YearImageUtil;

public class SignCardAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {


    public SignCardAdapter(List<MultipleItemEntity> dataList) {
        super(R.layout.item_sign_card, dataList);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity entity) {
        AppCompatImageView mImageIcon = helper.getView(R.id.item_year_small_icon);
        BGABadgeLinearLayout mImageMsg = helper.getView(R.id.item_year_small_msg);
        AppCompatTextView mItemText = helper.getView(R.id.item_year_small_text);
        // Both fields are read as ints, so IMAGE_URL here holds a drawable resource id rather than
        // a URL string.
        int mImgResId = entity.getField(CommonOb.MultipleFields.IMAGE_URL);
        int mImgCount = entity.getField(CommonOb.MultipleFields.NUMBER);
        if (mImgCount > 0) {
            Drawable drawable = ContextCompat.getDrawable(mContext, mImgResId);
            mImageIcon.setBackgroundDrawable(drawable);
        } else {
            // Zero and negative counts take this path; the bitmap is decoded from the same
            // resource id before conversion.
            Resources res = mContext.getResources();
            Bitmap graBtimap = YearImageUtil.getGrayBitmap(BitmapFactory.decodeResource(res, mImgResId));
            //把灰图包装成drawable
            BitmapDrawable drawable = new BitmapDrawable(res, graBtimap);
            mImageIcon.setBackgroundDrawable(drawable);
        }
        // The badge is always shown, including 0; counts above 99 cap the text, so 150 shows 99+
        // and 99 shows 99.
        if (mImgCount > 99) {
            mImageMsg.showTextBadge("99+");
        } else {
            mImageMsg.showTextBadge(String.valueOf(mImgCount));
        }
        mItemText.setText(entity.getField(CommonOb.MultipleFields.NAME));
    }
}
