/*
 * Shows a group-chat share card: a rounded image, the group name, a QR image, an expiry line, and
 * either a long or a short layout chosen by EXTEND_1. Of the bound views, only the WeChat,
 * save-photo and cancel buttons get click handlers. The first two hand layoutRoot and the entity
 * to the caller's OnBottomInterface, which does the sharing or saving; cancel dismisses the popup.
 * getShareBitmap copies layoutRoot's current drawing into a separate bitmap.
 */
package com.qualeza.latte.ec.main.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;
import com.joanzapata.iconify.widget.IconTextView;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import me.jessyan.autosize.utils.AutoSizeUtils;

import razerdp.basepopup.BasePopupWindow;

public class WxShareStorePop extends BasePopupWindow implements View.OnClickListener {
    private Context context;
    private MultipleItemEntity itemEntity;
    private ConstraintLayout longClyRootView;
    private AppCompatImageView itemImg,shortRootImg;
    private TextBoldView itemName;
    private AppCompatImageView itemQr;
    private AppCompatImageView itemAvatar;
    private AppCompatTextView itemDesc,itemTitle;
    private ConstraintLayout  layoutRoot;
    private FrameLayout clickWx;
    private FrameLayout clickWxF;
    private LinearLayoutCompat layoutWxf;
    private FrameLayout clickPhoto;
    private LinearLayoutCompat layoutSave;
    private FrameLayout clickLink;
    private LinearLayoutCompat layoutLink;
    private FrameLayout clickMaterial;
    private LinearLayoutCompat layoutMaterial;
    private LinearLayoutCompat layoutBottom;
    private IconTextView btnCancel;

    public WxShareStorePop(@NonNull Context context, MultipleItemEntity itemEntity) {
        super(context);
        this.context =context;
        this.itemEntity = itemEntity;
        setContentView(R.layout.dialog_wx_store_layout);
        initView();
    }
    public void initView(){
        longClyRootView = findViewById(R.id.item_cly_root_long);
        shortRootImg = findViewById(R.id.item_cly_root_short);
        itemTitle = findViewById(R.id.item_title);
        itemImg = findViewById(R.id.item_img);
        itemName = findViewById(R.id.item_name);
        itemQr = findViewById(R.id.item_qr);
        itemAvatar = findViewById(R.id.item_avatar);
        itemDesc = findViewById(R.id.item_desc);
        layoutRoot = findViewById(R.id.layout_root);
        clickWx = findViewById(R.id.click_wx);
        clickWxF = findViewById(R.id.click_wx_f);
        layoutWxf = findViewById(R.id.layoutWxf);
        clickPhoto = findViewById(R.id.click_photo);
        layoutSave = findViewById(R.id.layoutSave);
        clickLink = findViewById(R.id.click_link);
        layoutLink = findViewById(R.id.layoutLink);
        clickMaterial = findViewById(R.id.click_material);
        layoutMaterial = findViewById(R.id.layoutMaterial);
        layoutBottom = findViewById(R.id.layout_bottom);
        btnCancel = findViewById(R.id.btnCancel);

        clickWx.setOnClickListener(this);
        clickPhoto.setOnClickListener(this);
        btnCancel.setOnClickListener(this);

        String avatarUrl = itemEntity.getField(CommonOb.MultipleFields.IMAGE_URL);
        String name = itemEntity.getField(CommonOb.MultipleFields.NAME);
        // Centre-crops first and then rounds all four corners by 6pt, so the corners are cut on
        // the cropped image.
        ImageShowUtils.load(context,itemImg,avatarUrl, ImageOptionUtils.getNormalOptions()
                                                                                        .transforms(new CenterCrop()
                                                                                                ,new RoundedCornersTransformation(AutoSizeUtils.pt2px(context,6f),0, RoundedCornersTransformation.CornerType.ALL)));
        // An empty name leaves the layout's own text; otherwise the name is prefixed with the
        // group-chat label.
        if(EmptyUtils.isNotEmpty(name)){
            itemName.setText("群聊: "+name);
        }
        // TEXT holds the QR image URL, which is loaded into itemQr and, for the short layout, into
        // shortRootImg as well.
        String urlCode = itemEntity.getField(CommonOb.MultipleFields.TEXT);
        ImageShowUtils.load(context,itemQr,urlCode);
        String time = itemEntity.getField(CommonOb.MultipleFields.TIME);
        StringBuffer d = new StringBuffer();
        // Builds "this QR code is valid until <time>, re-entering will refresh it"; without a time
        // the description is cleared.
        if(EmptyUtils.isNotEmpty(time)){
            d.append("该二维码").append(time).append("前有效，重新进入将更新");
            itemDesc.setText(d.toString());
        }else {
            itemDesc.setText("");
        }
        int is_long = itemEntity.getField(CommonOb.ExtendFields.EXTEND_1);
        // Only the value 1 selects the long card; any other value shows the short image.
        if(is_long==1){
            longClyRootView.setVisibility(View.VISIBLE);
            shortRootImg.setVisibility(View.GONE);
        }else {
            longClyRootView.setVisibility(View.GONE);
            shortRootImg.setVisibility(View.VISIBLE);
            ImageShowUtils.load(context,shortRootImg,urlCode);
        }
    }

    @Override
    public void onClick(View view) {
        // Branches by view id; only the three views registered above ever reach this method.
        int id = view.getId();
        if(id==R.id.click_wx){
            if(onBottomInterface!=null){
                onBottomInterface.shareWx(layoutRoot,itemEntity);
            }
        }else if(id==R.id.click_photo){
            if(onBottomInterface!=null){
                onBottomInterface.savePhoto(layoutRoot,itemEntity);
            }
        }else if(id==R.id.btnCancel){
            // Dismisses only a showing popup.
            if(isShowing()){
                dismiss();
            }
        }
    }

    /**
     * Returns a copy of layoutRoot's drawing, or null when no drawing cache could be built. Focus
     * and pressed state are cleared first so they do not show in the image, and caching is forced
     * on for the duration of the call.
     */
    public Bitmap getShareBitmap(){
        View view =  layoutRoot;
        view.clearFocus();
        view.setPressed(false);
        boolean willNotCache = view.willNotCacheDrawing();
        view.setWillNotCacheDrawing(false);

        // Reset the drawing cache background color to fully transparent
        // for the duration of this operation
        int color = view.getDrawingCacheBackgroundColor();
        view.setDrawingCacheBackgroundColor(0);

        // A cache built with a non-transparent background colour is discarded so the rebuild uses
        // the transparent one.
        if (color != 0) {
            view.destroyDrawingCache();
        }
        view.buildDrawingCache();
        Bitmap cacheBitmap = view.getDrawingCache();
        Bitmap bitmap;
        if (cacheBitmap == null) {
            return null;
        }

        // Copied so the result outlives destroyDrawingCache below, which frees the cache bitmap.
        bitmap = Bitmap.createBitmap(cacheBitmap);

        // Restore the view
        view.destroyDrawingCache();
        // Restores the caching flag and background colour saved above.
        view.setWillNotCacheDrawing(willNotCache);
        view.setDrawingCacheBackgroundColor(color);
        return bitmap;
    }

    /**
     * The listener is read at click time; while it is null, the share and save buttons do nothing.
     */
    public void setOnBottomInterface(OnBottomInterface onBottomInterface) {
        this.onBottomInterface = onBottomInterface;
    }

    private OnBottomInterface onBottomInterface;


    public interface OnBottomInterface {
        void shareWx(View shareView, MultipleItemEntity item);
        void savePhoto(View shareView, MultipleItemEntity item);
    }
}
