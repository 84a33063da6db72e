/*
 * Binds the orchard leaderboard rows. TAG gives the rank, and ranks up to 3 show a drawable whose
 * resource id is stored in EXTEND_1, while other ranks show the number as text. The avatar,
 * nickname, TEXT and STATUS_NAME fill the remaining views.
 */
package mall.weizhegou.shop.wwhome.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.ImageOptionUtils;

import java.util.List;

import mall.weizhegou.shop.wwhome.R;

/**
 * 果园排行
 */
public class HomeRankAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {

    public HomeRankAdapter(int layoutResId, List<MultipleItemEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
        AppCompatTextView tvRank = helper.getView(R.id.tvRank);
        AppCompatImageView ivRank = helper.getView(R.id.ivRank);

        int rank = (int) item.getField(CommonOb.MultipleFields.TAG);
        // Both conditions are needed. Rank 2 without EXTEND_1 falls back to the text "2", and rank
        // 5 shows "5" even if EXTEND_1 is present.
        if (rank <= 3 && item.containsKey(CommonOb.ExtendFields.EXTEND_1)) {
            // EXTEND_1 holds an Android drawable resource id as an Integer, not an image URL.
            int resRank = (int) item.getField(CommonOb.ExtendFields.EXTEND_1);
            ivRank.setVisibility(View.VISIBLE);
            ivRank.setImageDrawable(ContextCompat.getDrawable(mContext, resRank));
            tvRank.setVisibility(View.GONE);
        } else {
            tvRank.setVisibility(View.VISIBLE);
            ivRank.setVisibility(View.GONE);
            tvRank.setText(String.valueOf(rank));
        }

        String image = (String) item.getField(CommonOb.MultipleFields.IMAGE_URL);
        AppCompatImageView ivAvatar = helper.getView(R.id.ivAvatar);
        ImageShowUtils.load(mContext, ivAvatar, image, ImageOptionUtils.getCircleAvatarOptions());

        String name = (String) item.getField(CommonOb.MultipleFields.NAME);
        helper.setText(R.id.tvNickName, name);

        String text = (String) item.getField(CommonOb.MultipleFields.TEXT);
        // TEXT fills the fruit label and STATUS_NAME the water-count label, both set
        // unconditionally.
        helper.setText(R.id.tvGetFruit, text);

        String status_name = (String) item.getField(CommonOb.MultipleFields.STATUS_NAME);
        helper.setText(R.id.tvWaterNumber, status_name);

    }
}
