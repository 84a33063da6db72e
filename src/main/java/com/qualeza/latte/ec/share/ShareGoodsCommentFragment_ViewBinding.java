/*
 * Assigns the fragment's annotated view fields by looking each id up in the given root view, and
 * clears them again in unbind.
 */
package com.qualeza.latte.ec.share;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;

public class ShareGoodsCommentFragment_ViewBinding implements Unbinder {
    private ShareGoodsCommentFragment target;

    /**
     * Each lookup throws if the id is missing from source or the view has the wrong type, so the
     * layout must contain every one of these ids.
     */
    public ShareGoodsCommentFragment_ViewBinding(ShareGoodsCommentFragment target, View source) {
        this.target = target;
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_comment_avatar, "field 'ivAvatar'", ImageView.class);
        target.ivAvatarQr = Utils.findRequiredViewAsType(source, R.id.ivAvatarQr, "field 'ivAvatarQr'", ImageView.class);
        target.ivQr = Utils.findRequiredViewAsType(source, R.id.ivQr, "field 'ivQr'", ImageView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.layoutShareContent = Utils.findRequiredViewAsType(source, R.id.layoutShareContent, "field 'layoutShareContent'", NestedScrollView.class);
        target.layoutTips = Utils.findRequiredView(source, R.id.layout_tips, "field 'layoutTips'");
        target.tvGoodsSold = Utils.findRequiredViewAsType(source, R.id.tv_goods_sold, "field 'tvGoodsSold'", TextView.class);

        target.layout_info = Utils.findRequiredView(source, R.id.layout_info, "field 'layout_info'");
    }

    @Override
    public void unbind() {
        com.qualeza.latte.ec.share.ShareGoodsCommentFragment target = this.target;
        // A second call to unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so a repeated unbind is detected even if clearing
        // the fields fails.
        this.target = null;

        target.ivAvatar = null;
        target.ivAvatarQr= null;
        target.ivQr = null;

        target.recyclerView = null;
        target.layoutShareContent = null;
        target.layoutTips = null;
        target.tvGoodsSold = null;
        target.layout_info = null;
    }
}
