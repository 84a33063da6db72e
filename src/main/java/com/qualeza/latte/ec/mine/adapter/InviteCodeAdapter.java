/*
 * Lists invite codes, each with its order number, creation time and a used or unused status. Used
 * codes also show who used them and when, while unused ones hide those lines and show a red title.
 * Tapping the code text copies it to the system clipboard and shows a toast. The caller supplies
 * the layout, and convert reads every value from MultipleItemEntity fields.
 */
package com.qualeza.latte.ec.mine.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.hjq.toast.ToastUtils;

import java.util.List;

public class InviteCodeAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {

    public InviteCodeAdapter(int layoutResId, List<MultipleItemEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MultipleItemEntity item) {

        AppCompatTextView tvTitle = helper.getView(R.id.tvTitle);
        AppCompatTextView tvValue = helper.getView(R.id.tvValue);
        AppCompatTextView tvOrderNumber = helper.getView(R.id.tvOrderNumber);
        AppCompatTextView tvUser = helper.getView(R.id.tvUser);
        AppCompatTextView tvCreateTime = helper.getView(R.id.tvCreateTime);
        AppCompatTextView tvUseTime = helper.getView(R.id.tvUseTime);

        // The assignment unboxes to boolean, so the entity must store a Boolean under STATUS; true
        // selects the used look.
        boolean isUse = item.getField(CommonOb.MultipleFields.STATUS);
        final String value = item.getField(CommonOb.MultipleFields.TEXT);
        String name = item.getField(CommonOb.MultipleFields.NAME);
        String time = item.getField(CommonOb.MultipleFields.TIME);
        // TAG carries the use time and NAME the user; both are shown only in the used branch.
        String useTime = item.getField(CommonOb.MultipleFields.TAG);

        tvOrderNumber.setText("订单号：" + (String) item.getField(CommonOb.MultipleFields.TITLE));
        tvCreateTime.setText("生成时间：" + time);
        // Both branches set visibility and title color explicitly, so a recycled row from the
        // other state keeps neither its extra lines nor its title color.
        if (isUse) {
            tvUseTime.setVisibility(View.VISIBLE);
            tvUseTime.setText("使用时间：" + useTime);
            tvUser.setVisibility(View.VISIBLE);
            tvUser.setText("使用人：" + name);
            tvTitle.setText("已使用");
            tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_333333));
        } else {
            tvUseTime.setVisibility(View.GONE);
            tvUser.setVisibility(View.GONE);
            tvTitle.setText("未使用");
            tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114));
        }

        tvValue.setText(value);
        // The listener captures the final value, so each row copies its own code.
        // ClipData.newPlainText labels the clip and carries the code as plain text.
        tvValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.show("复制邀请码:" + value + "成功");

                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("邀请码", value);
                cm.setPrimaryClip(clip);
            }
        });
    }
}
