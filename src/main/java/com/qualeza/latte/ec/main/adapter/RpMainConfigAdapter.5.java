package com.qualeza.latte.ec.main.adapter;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.qualeza.latte.database.StatDataUtil;
import com.qualeza.latte.ec.ApiUtils;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.main.delegate.HomeIndexChildFragment;
import com.qualeza.latte.ec.main.delegate.IndexDelegate3;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.navigation.RpNavigationUtil;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.qualeza.latte.ui.video.ListHomeJzvdStdV;
import com.qualeza.latte.ui.widget.CustomClickImage;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;
import com.hjq.shape.view.ShapeTextView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleWithBorderTransformation;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class RpMainConfigAdapter  extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder> {

    private int mMemberType = -1;
    private WeakReference<IndexDelegate3> mDelegate = null;
    private WeakReference<HomeIndexChildFragment> mDelegate_hjb = null;
    private List<Integer> statTypes=new ArrayList<>();

    private void showSpecialSubjectStyle_1(MultipleViewHolder helper, MultipleItemEntity i) {
        if (EmptyUtils.isEmpty(i)) return;
        // The layout position is stored on the entity so later navigation or statistics can tell
        // which row was tapped.
        i.setField(CommonOb.MultipleFields.POSITION, helper.getLayoutPosition());
        String imageUrl = i.getField(CommonOb.MultipleFields.IMAGE_URL);
        AppCompatImageView imageView = helper.getView(R.id.item_special_subject_img);
        int height = AutoSizeUtils.pt2px(mContext, 93f);
        int width = AutoSizeUtils.pt2px(mContext, 351f);
        String str = String.format(mContext.getString(R.string.String_image_url_crop_info), width, height, width, height);
        // GIF urls get no crop suffix, so the image is loaded as-is and keeps its animation.
        if (!TextUtils.isEmpty(imageUrl) && (imageUrl.endsWith(".gif") || imageUrl.endsWith(".GIF"))) {
            str = "";
        }
        ImageShowUtils.load(mContext, imageView, imageUrl + str);

        RecyclerView recyclerView = helper.getView(R.id.item_special_subject_list);
        List goodsList = i.getField(CommonOb.MultipleFields.LIST);
        int size = 0;
        if (goodsList != null) {
            size = goodsList.size();
        }
        RecyclerView.LayoutManager layoutManager = null;
        // Three or fewer goods fill a single three-column grid row; more than three scroll
        // horizontally instead.
        if (size <= 3) {
            layoutManager = new GridLayoutManager(mContext, 3);
            recyclerView.setLayoutManager(layoutManager);
        } else {
            layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(layoutManager);
        }
        RpMainGoodsAdapter rpMainGoodsAdapter = new RpMainGoodsAdapter(goodsList, mMemberType);
        recyclerView.setAdapter(rpMainGoodsAdapter);
        ConstraintLayout constraintLayout = helper.getView(R.id.item_special_subject_bg);
        constraintLayout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.raduis_8_ec_ffffff));

        helper.getView(R.id.item_special_subject_img).setOnClickListener((view) -> {
            RpNavigationUtil.redirectTo(mContext, i);
        });

        int finalSize = size;
        RecyclerView.LayoutManager finalLayoutManager = layoutManager;
        // A new listener is added on every bind, and a recycled holder keeps the earlier ones, so
        // one idle scroll can report exposure several times.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if(newState==RecyclerView.SCROLL_STATE_IDLE){
                    List<Long> idList=new ArrayList<>();
                    try {
                        int six=0,lsv=0;
                        if(finalSize<=3)
                        {
                            // The cast must match the manager chosen when the list was bound;
                            // finalSize is captured at bind time and decides the branch, so both
                            // must come from the same size value.
                            six=((GridLayoutManager) finalLayoutManager).findFirstCompletelyVisibleItemPosition();
                            lsv=((GridLayoutManager) finalLayoutManager).findLastCompletelyVisibleItemPosition();
                        }else{
                            six=((LinearLayoutManager) finalLayoutManager).findFirstCompletelyVisibleItemPosition();
                            lsv=((LinearLayoutManager) finalLayoutManager).findLastCompletelyVisibleItemPosition();
                        }
                        // Both find calls return NO_POSITION (-1) when no item is completely
                        // visible, so the loop runs once with -1; the exception that follows is
                        // caught below and the empty or partial list is still reported.
                        for(int ix=six;ix<=lsv;ix++)
                        {
                            int type=rpMainGoodsAdapter.getItemViewType(ix);
                            // Only view types listed in statTypes count as exposures; while that
                            // list is empty no id is ever collected.
                            if(statTypes.contains(type))
                            {
                                MultipleItemEntity entity=(MultipleItemEntity) rpMainGoodsAdapter.getItem(ix);
                                if(entity.containsKey(CommonOb.MultipleFields.GOODS_ID)){
                                    // GOODS_ID wins over ID when both are present, and either must
                                    // be stored as an Integer or the cast throws and the remaining
                                    // visible items are skipped.
                                    idList.add(Long.valueOf((Integer)entity.getField(CommonOb.MultipleFields.GOODS_ID)));
                                }else if(entity.containsKey(CommonOb.MultipleFields.ID)){
                                    idList.add(Long.valueOf((Integer)entity.getField(CommonOb.MultipleFields.ID)));
                                }
                            }
                        }
                        StatDataUtil.updateExposure(idList);
                    }catch (Exception e){
                        e.printStackTrace();
                        StatDataUtil.updateExposure(idList);
                    }
                }
            }
        });
    }

    private void showSpecialSubjectStyle_2(MultipleViewHolder helper, MultipleItemEntity i) {
        if (EmptyUtils.isEmpty(i)) return;
        i.setField(CommonOb.MultipleFields.POSITION, helper.getLayoutPosition());
        String imageUrl = i.getField(CommonOb.MultipleFields.IMAGE_URL);
        String image_color = i.getField(CommonOb.FontConfig.FONT_COLOR);
        AppCompatImageView imageView = helper.getView(R.id.item_special_subject_img);
        // The unboxing to int throws if EXTEND_1 or EXTEND_2 is absent, so both fields must be set
        // for this style.
        int width_image = i.getField(CommonOb.ExtendFields.EXTEND_1);
        int height_image = i.getField(CommonOb.ExtendFields.EXTEND_2);
        int height = AutoSizeUtils.pt2px(mContext, 93f);
        int width = AutoSizeUtils.pt2px(mContext, 351f);
        String str = String.format(mContext.getString(R.string.String_image_url_crop_info), width, height, width, height);
        // With known source dimensions the crop suffix always uses the computed height, even for
        // GIF urls; the GIF check applies only when the dimensions are missing.
        if (width_image > 0 && height_image > 0) {
            // Height keeps the source aspect ratio at the fixed 351pt width; for example a 750x375
            // source on a 702px wide slot gives 702*375/750 = 351px. Integer math truncates.
            int heightH5 = AutoSizeUtils.pt2px(mContext, 351f) * height_image / width_image;
            //设置图片宽高
            ViewGroup.LayoutParams para = imageView.getLayoutParams();
            para.height = heightH5;
            para.width = AutoSizeUtils.pt2px(mContext, 351f);
            imageView.setLayoutParams(para);

            str = String.format(mContext.getString(R.string.String_image_url_crop_info), width, heightH5, width, heightH5);
        } else {
            if (!TextUtils.isEmpty(imageUrl) && (imageUrl.endsWith(".gif") || imageUrl.endsWith(".GIF"))) {
                str = "";
            }
        }
        ImageShowUtils.load(mContext, imageView, imageUrl + str);

        RecyclerView recyclerView = helper.getView(R.id.item_special_subject_list);
        List goodsList = i.getField(CommonOb.MultipleFields.LIST);
        int size = 0;
        if (goodsList != null) {
            size = goodsList.size();
        }
        RecyclerView.LayoutManager layoutManager = null;
        if (size <= 3) {
            layoutManager = new GridLayoutManager(mContext, 3);
            recyclerView.setLayoutManager(layoutManager);
        } else {
            layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(layoutManager);
        }
        RpMainGoodsAdapter rpMainGoodsAdapter = new RpMainGoodsAdapter(goodsList, mMemberType);
        recyclerView.setAdapter(rpMainGoodsAdapter);

        int finalSize = size;
        RecyclerView.LayoutManager finalLayoutManager = layoutManager;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if(newState==RecyclerView.SCROLL_STATE_IDLE){
                    List<Long> idList=new ArrayList<>();
                    try {
                        int six=0,lsv=0;
                        if(finalSize<=3)
                        {
                            six=((GridLayoutManager) finalLayoutManager).findFirstCompletelyVisibleItemPosition();
                            lsv=((GridLayoutManager) finalLayoutManager).findLastCompletelyVisibleItemPosition();
                        }else{
                            six=((LinearLayoutManager) finalLayoutManager).findFirstCompletelyVisibleItemPosition();
                            lsv=((LinearLayoutManager) finalLayoutManager).findLastCompletelyVisibleItemPosition();
                        }
                        for(int ix=six;ix<=lsv;ix++)
                        {
                            int type=rpMainGoodsAdapter.getItemViewType(ix);
                            if(statTypes.contains(type))
                            {
                                MultipleItemEntity entity=(MultipleItemEntity) rpMainGoodsAdapter.getItem(ix);
                                if(entity.containsKey(CommonOb.MultipleFields.GOODS_ID)){
                                    idList.add(Long.valueOf((Integer)entity.getField(CommonOb.MultipleFields.GOODS_ID)));
                                }else if(entity.containsKey(CommonOb.MultipleFields.ID)){
                                    idList.add(Long.valueOf((Integer)entity.getField(CommonOb.MultipleFields.ID)));
                                }
                            }
                        }
                        StatDataUtil.updateExposure(idList);
                    }catch (Exception e){
                        e.printStackTrace();
                        StatDataUtil.updateExposure(idList);
                    }
                }
            }
        });

        ConstraintLayout constraintLayout = helper.getView(R.id.item_special_subject_bg);
        // Both branches build the same white shape with only the two bottom corners rounded by
        // 4pt, so the font colour does not change the background.
        if (EmptyUtils.isNotEmpty(image_color)) {
            float r = AutoSizeUtils.pt2px(mContext, 4f);
            RoundRectShape rr = new RoundRectShape(new float[]{0, 0, 0, 0, r, r, r, r}, null, new float[]{0, 0, 0, 0, 0, 0, 0, 0});
            ShapeDrawable drawable = new ShapeDrawable(rr);
            drawable.getPaint().setColor(Color.parseColor("#FFFFFF"));
            drawable.getPaint().setStyle(Paint.Style.FILL);
            constraintLayout.setBackground(drawable);
        } else {
            float r = AutoSizeUtils.pt2px(mContext, 4f);
            RoundRectShape rr = new RoundRectShape(new float[]{0, 0, 0, 0, r, r, r, r}, null, new float[]{0, 0, 0, 0, 0, 0, 0, 0});
            ShapeDrawable drawable = new ShapeDrawable(rr);
            drawable.getPaint().setColor(Color.parseColor("#FFFFFF"));
            drawable.getPaint().setStyle(Paint.Style.FILL);
            constraintLayout.setBackground(drawable);
        }
        helper.getView(R.id.item_special_subject_img).setOnClickListener((view) -> {
            RpNavigationUtil.redirectTo(mContext, i);
        });
    }


    private void showCustomClickStyle(MultipleViewHolder helper, MultipleItemEntity i) {
        if (EmptyUtils.isEmpty(i)) return;
        String imageUrl = i.getField(CommonOb.MultipleFields.IMAGE_URL);
        CustomClickImage clickImage = helper.getView(R.id.rp_item_cc_img);
        int height = i.getField(CommonOb.ExtendFields.EXTEND_2);
        int width = i.getField(CommonOb.ExtendFields.EXTEND_1);
        // Height follows the source ratio at a 375pt width; with a 750x300 source and 375pt =
        // 750px the target is 300px. A zero width gives an infinite or NaN ratio, which the int
        // cast turns into a huge value or 0.
        int heightImage = (int) (((Float.valueOf(height) / Float.valueOf(width)) * AutoSizeUtils.pt2px(mContext, 375f)));

        Glide.with(mContext)
                .load(imageUrl)
                .apply(new RequestOptions().override(AutoSizeUtils.pt2px(mContext, 375f), heightImage))
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                })
                .into(clickImage);
        List list = i.getField(CommonOb.CommonFields.LIST);
        // The raw source width and height are passed so the click areas in the list are mapped
        // against the original image size, not the scaled one.
        clickImage.initArray(list, width, height);

        // An empty click listener keeps the view clickable while taps are handled through the body
        // click listener.
        clickImage.setOnClickListener((v) -> {
        });
        clickImage.setOnBodyClickListener((pos, item) -> {
            // Only a non-empty tapped area navigates and reports the click, using the home_cid of
            // this entity and the home_img_id of the tapped area.
            if (EmptyUtils.isNotEmpty(item)) {
                RpNavigationUtil.redirectTo(mContext, item);
                ApiUtils.netHomeImageClick((String) i.getField("home_cid"),(String) item.getField("home_img_id"));
            }
        });
    }

    /**
     * Forwarded from every bound player; it is read when the event fires, so setting it after
     * binding still takes effect.
     */
    ListHomeJzvdStdV.OnScreenListener listener;

    public void setOnScreenListener(ListHomeJzvdStdV.OnScreenListener listener) {
        this.listener = listener;
    }

    private void showWatchVideo(MultipleViewHolder helper, MultipleItemEntity i) {
        if (EmptyUtils.isEmpty(i)) return;
        AppCompatTextView appCompatTextView = helper.getView(R.id.tvTitle);
        ShapeTextView downButton = helper.getView(R.id.tvDown);
        AppCompatImageView appCompatImageView = helper.getView(R.id.ivAvatar);
        AppCompatTextView nickNameView = helper.getView(R.id.tvNickName);
        ListHomeJzvdStdV actionJzvdStd = helper.getView(R.id.videoplayer);
        String title = i.getField(CommonOb.CommonFields.TITLE);
        if (EmptyUtils.isNotEmpty(title)) {
            appCompatTextView.setVisibility(View.VISIBLE);
            appCompatTextView.setText(title);
        } else {
            appCompatTextView.setVisibility(View.GONE);
            appCompatTextView.setText("");
        }

        String avatar = i.getField(CommonOb.MultipleFields.AVATAR);
        if (!TextUtils.isEmpty(avatar)) {
            ImageShowUtils.load(mContext, appCompatImageView, avatar,
                    ImageOptionUtils.getCircleAvatarOptions().transform(new CropCircleWithBorderTransformation(1, Color.parseColor("#FFFFFF"))));
            appCompatImageView.setVisibility(View.VISIBLE);
        } else {
            appCompatImageView.setVisibility(View.GONE);
        }
        nickNameView.setText((String) i.getField(CommonOb.MultipleFields.NAME));

        String videoUrl = i.getField(CommonOb.ExtendFields.EXTEND_14);
        int videoClass = i.getField(CommonOb.MultipleFields.STATUS);

        int video_Images_width = i.getField(CommonOb.ExtendFields.EXTEND_3);
        String video_align = i.getField(CommonOb.ExtendFields.EXTEND_1);
        // EXTEND_3 is a width percentage of the 351pt slot, for example 50 gives half of 351pt;
        // zero or negative falls back to the full width.
        int video_true_width = (int) (AutoSizeUtils.pt2px(mContext, 351f) * (video_Images_width > 0 ? video_Images_width / 100f : 1f));
        int video_Images_width_H = i.getField(CommonOb.ExtendFields.EXTEND_5);
        int video_Images_height = i.getField(CommonOb.MultipleFields.USED_TAG);
        int true_video_height = 0;
        if (video_Images_width_H > 0) {
            // Computed in integer arithmetic, so the result is truncated; with a 700px width and a
            // 1920x1080 source it is 700*1080/1920 = 393. It stays 0 when the source width is
            // missing or not positive.
            true_video_height = video_true_width * video_Images_height / video_Images_width_H;

        }
        // Status 2 uses the supplied cover image; any other value asks the video host for a frame
        // at offset 0 as the cover.
        if (videoClass == 2) {
            actionJzvdStd.loadCoverImage(i.getField(CommonOb.MultipleFields.IMAGE_URL), ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext, 1f)), video_true_width, true_video_height);
        } else {
            // cover taken from the video's first frame
            actionJzvdStd.loadCoverImage(videoUrl+"?vframe/jpg/offset/0", ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext, 1f)), video_true_width, true_video_height);
        }
        actionJzvdStd.setUp(videoUrl, true, "");
        actionJzvdStd.setListener(new ListHomeJzvdStdV.OnScreenListener() {
            @Override
            public void onScreenOpen() {
                if (listener != null) {
                    listener.onScreenOpen();
                }
            }

            @Override
            public void onScreenExit() {
                if (listener != null) {
                    listener.onScreenExit();
                }
            }
        });
        actionJzvdStd.setTotalTime(i.getField(CommonOb.CommonFields.TIME));
        // Leaving the window releases every video through the shared manager, not only this
        // player, so scrolling one video off screen also stops any other playing one.
        actionJzvdStd.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {

            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                GSYVideoManager.releaseAllVideos();
            }
        });

        // A missing alignment and any unknown value both pin the player to the left.
        if(EmptyUtils.isEmpty(video_align)){
            video_align="left";
        }
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) actionJzvdStd.getLayoutParams();
        switch(video_align){
            case "left":
                params.leftToLeft= ConstraintSet.PARENT_ID;
                params.rightToRight=ConstraintSet.UNSET;
                break;
            case "right":
                params.leftToLeft= ConstraintSet.UNSET;
                params.rightToRight= ConstraintSet.PARENT_ID;
                break;
            // Constraining both sides to the parent centres the fixed-width player horizontally.
            case "mid":
                params.leftToLeft= ConstraintSet.PARENT_ID;
                params.rightToRight=ConstraintSet.PARENT_ID;
                break;
            default:
                params.leftToLeft= ConstraintSet.PARENT_ID;
                params.rightToRight=ConstraintSet.UNSET;
                break;
        }
        params.width=video_true_width;
        // This checks the source height, not the computed value, so a positive height with a zero
        // source width still sets the player height to 0 instead of wrapping content.
        if (video_Images_height > 0) {
            params.height=true_video_height;
        }else{
            params.height=ConstraintSet.WRAP_CONTENT;
        }

        actionJzvdStd.setLayoutParams(params);

        // The unboxing to boolean throws if EXTEND_2 or EXTEND_4 is absent, so both flags must be
        // set for this style.
        boolean show_buttom = i.getField(CommonOb.ExtendFields.EXTEND_2);
        boolean show_nick_name = i.getField(CommonOb.ExtendFields.EXTEND_4);
        if (show_buttom) {
            downButton.setVisibility(View.VISIBLE);
        } else {
            downButton.setVisibility(View.GONE);
        }
        if (show_nick_name) {
            nickNameView.setVisibility(View.VISIBLE);
        } else {
            nickNameView.setVisibility(View.GONE);
        }
        downButton.setOnClickListener(v -> {
            // The first delegate still alive handles the download; if neither is set or both were
            // collected, the tap does nothing.
            if (mDelegate != null && mDelegate.get() != null) {
                mDelegate.get().setDownVideo(videoUrl);
            } else if (mDelegate_hjb != null && mDelegate_hjb.get() != null) {
                mDelegate_hjb.get().setDownVideo(videoUrl);
            }
        });
    }

}
