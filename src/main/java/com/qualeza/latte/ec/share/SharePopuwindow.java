/*
 * Builds a bottom-anchored pop-up that shows share posters in a horizontal list with a title and a
 * save button. When the save button is pressed, it draws the leftmost poster in view into a bitmap
 * and passes it to the listener. The constructor sets up the layout, adapter and button in one
 * pass, so every view field is ready before the pop-up can be shown. The listener is optional and
 * is set afterwards; without one, saving does nothing and dismissing raises no callback.
 */
package com.qualeza.latte.ec.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.ImageOptionUtils;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * The share pop-up: the share posters (IMAGE_URL the picture, TEXT the QR bitmap, NAME the
 * member's name, TITLE the avatar, as ShareGralleyActivity's posters carry them) side by side, and
 * a button that hands the poster in view to the listener to be saved.
 */
public class SharePopuwindow extends BasePopupWindow {
    /**
     * May stay null for the pop-up's whole life, so both save and onDismiss check it before
     * calling out.
     */
    private OnShareLisener mListener;
    /**
     * Kept as a field so save can ask which poster is first on screen; the horizontal orientation
     * makes the posters scroll sideways.
     */
    private final LinearLayoutManager mLayoutManager;
    private final BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> mAdapter;
    private final RecyclerView mRecyclerView;

    public SharePopuwindow(Context context, List<MultipleItemEntity> datas, String title, boolean hasNavigationBar) {
        super(context);
        setContentView(createPopupById(R.layout.dialog_list_choose));
        setPopupGravity(android.view.Gravity.BOTTOM);
        AppCompatTextView tvTitle = findViewById(R.id.list_title);
        tvTitle.setText(title);
        mRecyclerView = findViewById(R.id.list_list);
        mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // Each row reads four fields and casts them to the type it expects, so an entity holding,
        // say, a String under TEXT fails here with a ClassCastException.
        mAdapter = new BaseQuickAdapter<MultipleItemEntity, BaseViewHolder>(R.layout.item_share_banner, datas) {
            @Override
            protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
                ImageShowUtils.load(mContext, (AppCompatImageView) helper.getView(R.id.image), (String) item.getField(CommonOb.MultipleFields.IMAGE_URL));
                // TEXT carries a ready Bitmap rather than an address, so this goes through the
                // Bitmap form of load.
                ImageShowUtils.load(mContext, (AppCompatImageView) helper.getView(R.id.ivMini), (Bitmap) item.getField(CommonOb.MultipleFields.TEXT));
                // The avatar is cropped to a circle through the options, unlike the poster picture
                // and the QR code.
                ImageShowUtils.load(mContext, (AppCompatImageView) helper.getView(R.id.ivAvatar), (String) item.getField(CommonOb.MultipleFields.TITLE), ImageOptionUtils.getCircleAvatarOptions());
                helper.setText(R.id.tvName, (String) item.getField(CommonOb.MultipleFields.NAME));
            }
        };
        mRecyclerView.setAdapter(mAdapter);
        AppCompatTextView tvSave = findViewById(R.id.list_sure);
        tvSave.setText("保存图片");
        tvSave.setOnClickListener(v -> save());
        // With a navigation bar on screen the buttons stay above it.
        int barId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the platform has no such dimen; the barId > 0 test then
        // skips the padding, because asking for resource 0 would throw.
        if (hasNavigationBar && barId > 0) {
            getContentView().setPadding(0, 0, 0, context.getResources().getDimensionPixelSize(barId));
        }
    }

    public void setListener(OnShareLisener listener) {
        this.mListener = listener;
    }

    /** Draws the first poster in view into a bitmap and hands it on with its picture's address. */
    private void save() {
        // findFirstVisibleItemPosition gives -1 when nothing is laid out, and the clamp turns that
        // into 0; with posters 3 and 4 both partly visible, poster 3 is the one saved.
        int position = Math.max(mLayoutManager.findFirstVisibleItemPosition(), 0);
        // This returns null when the row at that position has no attached view, for example when
        // the list is empty.
        View poster = mAdapter.getViewByPosition(mRecyclerView, position, R.id.layoutShare);
        // A view that has not been measured yet has zero width or height, and createBitmap would
        // throw on those, so the save is dropped instead.
        if (mListener == null || poster == null || poster.getWidth() == 0 || poster.getHeight() == 0) {
            return;
        }
        // ARGB_8888 uses four bytes per pixel, so a 1080 by 1920 poster takes about 8.3 MB.
        Bitmap bitmap = Bitmap.createBitmap(poster.getWidth(), poster.getHeight(), Bitmap.Config.ARGB_8888);
        poster.draw(new Canvas(bitmap));
        // The bitmap and the IMAGE_URL come from the same position, so the listener gets the
        // rendered poster together with its own picture's address.
        mListener.onSave(bitmap, (String) mAdapter.getItem(position).getField(CommonOb.MultipleFields.IMAGE_URL));
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // onBlur fires on every dismissal, whatever closed the pop-up, but only once a listener
        // has been set.
        if (mListener != null) {
            mListener.onBlur();
        }
    }

    public interface OnShareLisener {
        void onBlur();

        void onSave(Bitmap bitmap, String s);
    }
}
