/*
 * Lists bank cards and other payout choices for a BankListDelegate. Entries with TAG 3 carry a
 * drawable resource id in IMAGE_URL and hide the number line. Other entries carry an image URL and
 * show the number. Tapping the right-hand area opens BankUnBindDelegate with the entry's id, title
 * and number. Tapping the content closes the parent and posts a "bank_choose" MessageEvent
 * carrying the whole entity to EventBus subscribers.
 */
package com.qualeza.latte.ec.mine.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.mine.delegate.BankListDelegate;
import com.qualeza.latte.ec.mine.delegate.BankUnBindDelegate;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.qualeza.latte.util.ImageOptionUtils;
import com.joanzapata.iconify.widget.IconTextView;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BankListAdapter extends BaseQuickAdapter<MultipleItemEntity, MultipleViewHolder> {
    /**
     * Held weakly so the adapter does not keep a closed screen alive. Both click handlers call
     * get() on it, so setParentDelegate must run before rows are tapped.
     */
    private WeakReference<BankListDelegate> mParentDelegate;

    public BankListAdapter(int layoutResId, List<MultipleItemEntity> data) {
        super(layoutResId, data);
    }

    public void setParentDelegate(BankListDelegate parentDelegate) {
        mParentDelegate = new WeakReference<>(parentDelegate);
    }

    @Override
    protected void convert(final MultipleViewHolder helper, final MultipleItemEntity item) {
        AppCompatImageView ivImage = helper.getView(R.id.ivImage);
        AppCompatTextView tvTitle = helper.getView(R.id.tvTitle);
        AppCompatTextView tvNumber = helper.getView(R.id.tvNumber);
        IconTextView iv_select = helper.getView(R.id.iconSelect);

        final String id = (String) item.getField(CommonOb.MultipleFields.ID);
        final String title = (String) item.getField(CommonOb.MultipleFields.TITLE);
        final String number = (String) item.getField(CommonOb.MultipleFields.TEXT);
        // STATUS is a Boolean here and marks the selected card.
        final boolean isSelected = (boolean) item.getField(CommonOb.MultipleFields.STATUS);


        // TAG decides the type stored in IMAGE_URL: an Integer resource for type 3, a String URL
        // otherwise. A mismatch fails the cast.
        int type = (int) item.getField(CommonOb.MultipleFields.TAG);
        if (type == 3) {
            int mImageUrl = (int) item.getField(CommonOb.MultipleFields.IMAGE_URL);
            ImageShowUtils.load(mContext, ivImage,
                    mImageUrl, ImageOptionUtils.getCircleAvatarOptions());
            tvNumber.setVisibility(View.GONE);
        } else {
            final String mImageUrl = (String) item.getField(CommonOb.MultipleFields.IMAGE_URL);
            ImageShowUtils.load(mContext, ivImage,
                    mImageUrl, ImageOptionUtils.getCircleAvatarOptions());
            tvNumber.setVisibility(View.VISIBLE);
        }

        tvTitle.setText(title);
        tvNumber.setText(number);


        // The select icon is coloured red when selected and grey otherwise, so recycled rows never
        // keep the previous state.
        if (isSelected) {
            iv_select.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114));
        } else {
            iv_select.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_666666));
        }

        helper.getView(R.id.right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mParentDelegate.get() != null) {
                    mParentDelegate.get()
                            .startActivity(BankUnBindDelegate.newInstance(mContext, id, title, number));
                }
            }
        });

        helper.getView(R.id.content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The parent is finished before the event is posted, and the event is still posted
                // if the delegate has already been collected.
                if (mParentDelegate.get() != null) {
                    mParentDelegate.get().finish();
                }
                EventBus.getDefault().post(new MessageEvent<>("bank_choose", item));
            }
        });

    }
}
