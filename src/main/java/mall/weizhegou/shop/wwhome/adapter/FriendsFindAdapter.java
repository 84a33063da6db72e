/*
 * Binds each friend search result row with the avatar, the name, a TEXT line in the level slot and
 * an action area chosen by STATUS. Every status either shows tvAdd with its own label or hides it
 * and shows a fixed right-hand text. Taps on tvAdd are registered as item child clicks, so the
 * host's child-click listener handles them.
 */
package mall.weizhegou.shop.wwhome.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.qualeza.latte.util.ImageOptionUtils;

import java.util.List;

import mall.weizhegou.shop.wwhome.R;

public class FriendsFindAdapter extends BaseQuickAdapter<MultipleItemEntity, MultipleViewHolder> {

    public FriendsFindAdapter(int layoutResId, List<MultipleItemEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(MultipleViewHolder helper, MultipleItemEntity item) {
        AppCompatImageView ivAvatar = helper.getView(R.id.ivAvatar);
        AppCompatTextView tvAdd = helper.getView(R.id.tvAdd);
        AppCompatTextView tvRightText = helper.getView(R.id.tvRightText);

        String image = (String) item.getField(CommonOb.MultipleFields.IMAGE_URL);
        ImageShowUtils.load(mContext,ivAvatar,image, ImageOptionUtils.getCircleAvatarOptions());

        String name = (String) item.getField(CommonOb.MultipleFields.NAME);
        helper.setText(R.id.tvName,name);

        String text = (String) item.getField(CommonOb.MultipleFields.TEXT);
        helper.setText(R.id.tvLevel,text);

        // STATUS must hold an Integer. Statuses 7, 4, 0, 3 and 6 show tvAdd with their own label.
        // Status 2 shows "等待验证", and any other value shows "已添加" with tvAdd made invisible. Every
        // case sets both views' visibility so recycled rows do not keep an earlier state.
        int status = (int) item.getField(CommonOb.MultipleFields.STATUS);
        switch (status) {
            case 7:
                tvAdd.setText("加好友");
                tvAdd.setVisibility(View.VISIBLE);
                tvRightText.setVisibility(View.GONE);
                break;
            case 4:
                tvAdd.setText("邀请种树");
                tvAdd.setVisibility(View.VISIBLE);
                tvRightText.setVisibility(View.GONE);
                break;
            case 0:
                tvAdd.setText("添加");
                tvAdd.setVisibility(View.VISIBLE);
                tvRightText.setVisibility(View.GONE);
                break;
            case 2:
                tvRightText.setText("等待验证");
                tvAdd.setVisibility(View.INVISIBLE);
                tvRightText.setVisibility(View.VISIBLE);
                break;
            case 3:
                tvAdd.setText("去果园");
                tvAdd.setVisibility(View.VISIBLE);
                tvRightText.setVisibility(View.GONE);
                break;
            case 6:
                tvAdd.setText("同意");
                tvAdd.setVisibility(View.VISIBLE);
                tvRightText.setVisibility(View.GONE);
                break;
            default:
                tvRightText.setText("已添加");
                tvAdd.setVisibility(View.INVISIBLE);
                tvRightText.setVisibility(View.VISIBLE);
                break;
        }
        // Registered on every bind whatever the status, so telling 加好友 from 同意 and the other
        // actions is left to the child-click handler.
        helper.addOnClickListener(R.id.tvAdd);
    }
}
