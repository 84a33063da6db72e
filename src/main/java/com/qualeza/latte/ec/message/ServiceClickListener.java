/*
 * Handles taps in the service screen's list on behalf of a ServiceDelegate, which it holds only
 * weakly. A plain item tap hides the keyboard. A long press on a row's videoPlayer or ivImage
 * child opens a confirm dialog, and confirming passes the row's BANNERS field to downVideo or
 * downPicture. Plain long clicks on a row and plain child clicks do nothing.
 */
package com.qualeza.latte.ec.message;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.lang.ref.WeakReference;

class ServiceClickListener extends SimpleClickListener {

    /**
     * Being weak, this reference does not keep the delegate alive; get() returns null once the
     * delegate is collected.
     */
    WeakReference<ServiceDelegate> mServiceDelegate;

    public ServiceClickListener(ServiceDelegate serviceDelegate) {
        mServiceDelegate = new WeakReference<>(serviceDelegate);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (mServiceDelegate!=null)
        mServiceDelegate.get().hideKeyboard();
    }

    @Override
    public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
        int i = view.getId();
        // The item is fetched before the dialog opens and is captured by the button callbacks, so
        // confirming acts on the row that was long-pressed even if the list changes meanwhile.
        MultipleItemEntity itemEntity = (MultipleItemEntity) adapter.getItem(position);
        if (i == R.id.videoPlayer) {
            new AlertDialog.Builder(view.getContext()).setMessage("是否确认下载该视频？").setPositiveButton("下载", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // BANNERS is the value handed on as the download source in both branches, and
                    // it is read only when the user confirms.
                    String text = itemEntity.getField(CommonOb.MultipleFields.BANNERS);
                    // get() is checked again because the delegate may be collected while the
                    // dialog is open; in that case confirming does nothing.
                    if (mServiceDelegate.get() != null)
                        mServiceDelegate.get().downVideo(text);
                }
            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).create().show();

        } else if (i == R.id.ivImage) {
            new AlertDialog.Builder(view.getContext()).setMessage("是否确认下载该图片？").setPositiveButton("下载", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    String text = itemEntity.getField(CommonOb.MultipleFields.BANNERS);
                    if (mServiceDelegate.get() != null)
                        mServiceDelegate.get().downPicture(text);
                }
            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).show();
        }
    }
}
