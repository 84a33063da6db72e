package com.qualeza.latte.ec.main.adapter;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.database.StatDataUtil;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.config.ItemTouchCallBack;
import com.qualeza.latte.ec.config.ViewConfig;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.navigation.RpNavigationUtil;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class IndexRecyclerAdapter3 extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder> implements ItemTouchCallBack.OnItemTouchListener {

    private boolean mStop;
    private int mMemberType = 1;
    private List<Integer> statTypes=new ArrayList<>();
    private Map<String, Disposable> mTimers = new HashMap<>();
    /**
     * 每个item对应的时间
     */
    private WeakHashMap<String, Long> mTimesMap = new WeakHashMap<>();


    /**
     * 精选上部特殊商品
     */
    private void showSpecialSubjectStyle_2(final MultipleViewHolder holder, MultipleItemEntity entity) {
        if (EmptyUtils.isEmpty(entity)) {
            return;
        }
        // Records the current layout position on the entity so later handlers can read it.
        entity.setField(CommonOb.MultipleFields.POSITION, holder.getLayoutPosition());
        String image = entity.getField(CommonOb.MultipleFields.IMAGE_URL);
        String backgroud = entity.getField(CommonOb.FontConfig.FONT_COLOR);
        AppCompatImageView imageview = holder.getView(R.id.item_special_subject_img);
        //自定义参数
        int extend1 = entity.getField(CommonOb.ExtendFields.EXTEND_1);
        int extend2 = entity.getField(CommonOb.ExtendFields.EXTEND_2);
        int height = AutoSizeUtils.pt2px(mContext, 120f);
        int width = AutoSizeUtils.pt2px(mContext, 351f);
        String thumbSizeInfo = String.format(mContext.getString(R.string.String_image_url_crop_info), width, height, width, height);
        if (extend1 > 0 && extend2 > 0) {
            //自定义高度
            int minHeight = AutoSizeUtils.pt2px(mContext, 351f) * extend2 / extend1;
            ViewGroup.LayoutParams layoutParams = imageview.getLayoutParams();
            layoutParams.height = minHeight;
            layoutParams.width = AutoSizeUtils.pt2px(mContext, 351f);
            imageview.setLayoutParams(layoutParams);
            thumbSizeInfo = String.format(mContext.getString(R.string.String_image_url_crop_info), width, minHeight, width, minHeight);
        } else {
            thumbSizeInfo = String.format(mContext.getString(R.string.String_image_url_crop_info), width, height, width, height);
            // A GIF without a custom size is loaded with no crop suffix, so the original file is
            // requested.
            if (!TextUtils.isEmpty(image) && (image.endsWith(".gif") || image.endsWith(".GIF"))) {
                thumbSizeInfo = "";
            }
        }
        //实际加载的是这个thumbSizeInfo
        ImageShowUtils.load(mContext, imageview, image+thumbSizeInfo);

        RecyclerView recyclerView = holder.getView(R.id.item_special_subject_list);


        List<MultipleItemEntity> recommend = entity.getField(CommonOb.MultipleFields.LIST);
        int size = recommend == null ? 0 : recommend.size();

        RecyclerView.LayoutManager layoutManager;

        //添加曝光尺寸判断
        if (size <= 3) {
            layoutManager = new GridLayoutManager(mContext, 3);
            recyclerView.setLayoutManager(layoutManager);
        } else {
            layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(layoutManager);
        }

        RpMainGoodsAdapter adapter = new RpMainGoodsAdapter(recommend, mMemberType);
        recyclerView.setAdapter(adapter);

        int count = size;
        RecyclerView.LayoutManager finalLayoutManager = layoutManager;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Exposure is reported only when scrolling settles. It covers items that are
                // completely visible and whose view type is in statTypes.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) { //当屏幕停止滚动
                    List<Long>goodsIds=new ArrayList<>();
                    try {
                        int start;
                        int end;
                        if (count <= 3) {
                            start = ((GridLayoutManager) finalLayoutManager).findFirstCompletelyVisibleItemPosition();
                        } else {
                            start = ((LinearLayoutManager) finalLayoutManager).findFirstCompletelyVisibleItemPosition();
                        }
                        if (count <= 3) {
                            end = ((GridLayoutManager) finalLayoutManager).findLastCompletelyVisibleItemPosition();
                        } else {
                            end = ((LinearLayoutManager) finalLayoutManager).findLastCompletelyVisibleItemPosition();
                        }
                        for (int i = start; i <= end; i++) {
                            int type = adapter.getItemViewType(i);
                            if(statTypes.contains(type)){
                                //需要统计的item
                                MultipleItemEntity data = adapter.getItem(i);
                                if(data.containsKey(CommonOb.MultipleFields.GOODS_ID)){
                                    goodsIds.add(Long.valueOf((int) data.getField(CommonOb.MultipleFields.GOODS_ID)));
                                }else if(data.containsKey(CommonOb.MultipleFields.ID)){
                                    goodsIds.add(Long.valueOf((int) data.getField(CommonOb.MultipleFields.GOODS_ID)));
                                }
                            }
                        }
                        StatDataUtil.updateExposure(goodsIds);
                    }catch (Exception e){
                        e.printStackTrace();
                        // On any failure, the ids gathered before the exception are still
                        // reported.
                        StatDataUtil.updateExposure(goodsIds);
                    }
                }
            }
        });

        ConstraintLayout itemSpecialSubjectBg = holder.getView(R.id.item_special_subject_bg);
        if (EmptyUtils.isNotEmpty(backgroud)) {
            // The radii array holds x/y pairs for the top-left, top-right, bottom-right and
            // bottom-left corners. Only the bottom two corners are rounded, by 4pt. Both branches
            // draw the same white fill.
            float radii[] = new float[]{0, 0, 0, 0, AutoSizeUtils.pt2px(mContext, 4f), AutoSizeUtils.pt2px(mContext, 4f), AutoSizeUtils.pt2px(mContext, 4f), AutoSizeUtils.pt2px(mContext, 4f)};
            RoundRectShape roundRectShape = new RoundRectShape(radii, null, new float[]{0, 0, 0, 0, 0, 0, 0, 0});
            ShapeDrawable shapeDrawable = new ShapeDrawable(roundRectShape);
            shapeDrawable.getPaint().setColor(Color.parseColor("#FFFFFF"));
            shapeDrawable.getPaint().setStyle(Paint.Style.FILL);
            itemSpecialSubjectBg.setBackground(shapeDrawable);
        } else {
            float radii[] = new float[]{0, 0, 0, 0, AutoSizeUtils.pt2px(mContext, 4f), AutoSizeUtils.pt2px(mContext, 4f), AutoSizeUtils.pt2px(mContext, 4f), AutoSizeUtils.pt2px(mContext, 4f)};
            RoundRectShape roundRectShape = new RoundRectShape(radii, null, new float[]{0, 0, 0, 0, 0, 0, 0, 0});
            ShapeDrawable shapeDrawable = new ShapeDrawable(roundRectShape);
            shapeDrawable.getPaint().setColor(Color.parseColor("#FFFFFF"));
            shapeDrawable.getPaint().setStyle(Paint.Style.FILL);
            itemSpecialSubjectBg.setBackground(shapeDrawable);
        }
        // Only the header image navigates; the goods list handles its own clicks.
        holder.getView(R.id.item_special_subject_img).setOnClickListener(v -> {
            RpNavigationUtil.redirectTo(mContext, entity);
        });
    }

    private void showSpaceStyle(BaseViewHolder helper, MultipleItemEntity entity) {
        if (EmptyUtils.isEmpty(entity)) {
            return;
        }
        View recyclerSpace = helper.getView(R.id.rp_item_main_space);
        ViewGroup.LayoutParams layoutParams = recyclerSpace.getLayoutParams();
        int height = entity.getField(CommonOb.MultipleFields.LEFT);
        String tag = entity.getField(CommonOb.MultipleFields.TAG);
        // The configured value is halved with integer division, so 30 gives 15pt and 31 also gives
        // 15pt.
        layoutParams.height = AutoSizeUtils.pt2px(mContext, height / 2);
        recyclerSpace.setLayoutParams(layoutParams);
        if (EmptyUtils.isNotEmpty(tag)) {
            // tag is parsed as a color string. Color.parseColor throws IllegalArgumentException
            // when the string is malformed.
            recyclerSpace.setBackgroundColor(Color.parseColor(tag));
        } else {
            recyclerSpace.setBackgroundColor(ContextCompat.getColor(mContext, R.color.comm_transparent));
        }
    }

    private void showNvList(BaseViewHolder helper, MultipleItemEntity entity) {
        if (EmptyUtils.isEmpty(entity)) {
            return;
        }
        List<MultipleItemEntity> banner_list = entity.getField(CommonOb.NvConfig.CONFIG_NV_S);
        String img_bg_url = entity.getField(CommonOb.ExtendFields.EXTEND_99);
        int spanCount = entity.getField(CommonOb.CommonFields.NUMBER);
        RecyclerView recyclerView = helper.getView(R.id.rp_nv_list);
        ConstraintLayout rp_nv_cly = helper.getView(R.id.rp_nv_cly);
        AppCompatImageView rp_nv_img = helper.getView(R.id.rp_nv_img);
        // spanCount comes from the entity. It must be positive for GridLayoutManager and for the
        // row math below.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, spanCount));
        RpNvAdapter rpNvAdapter = new RpNvAdapter(banner_list);
        rpNvAdapter.setOnItemClickListener((adapter1, view1, position) -> {
            final MultipleItemEntity data = (MultipleItemEntity) adapter1.getData().get(position);
            if (EmptyUtils.isNotEmpty(data)) {
                RpNavigationUtil.redirectTo(mContext, data);
            }
        });
        recyclerView.setAdapter(rpNvAdapter);
        int default_limit_width = AutoSizeUtils.pt2px(mContext, 375f);

        // banner_list is dereferenced here, so this block needs a non-null list.
        if (banner_list.size() > 0) {
            rp_nv_cly.setVisibility(View.VISIBLE);
            if (EmptyUtils.isNotEmpty(img_bg_url)) {
                //自定义
                int extend97 = entity.getField(CommonOb.ExtendFields.EXTEND_97);
                int extend98 = entity.getField(CommonOb.ExtendFields.EXTEND_98);
                int s_height = 0;
                if (extend97 > 0 && extend98 > 0) {
                    // Scales the background to the 375pt limit width, keeping the
                    // extend98:extend97 ratio. If either value is not positive, the height stays
                    // 0.
                    s_height = extend98 * default_limit_width / extend97;
                }
                int size = banner_list == null ? 0 : banner_list.size();
                int s_s_hegiht;

                // Rows are rounded up, and each row takes 80pt * 0.91. For example, 7 items at
                // span 4 make 2 rows, which is 2 * 80pt * 0.91.
                if (size % spanCount != 0) {
                    s_s_hegiht = (int) (((size / spanCount) + 1) * AutoSizeUtils.pt2px(mContext, 80f) * 0.91);
                } else {
                    s_s_hegiht = (int) ((size / spanCount) * AutoSizeUtils.pt2px(mContext, 80f) * 0.91);
                }
                int finalS_height = s_height;
                // Posting with zero delay runs the resize and image load after the current layout
                // pass.
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The cast holds only while rp_nv_cly sits inside a ConstraintLayout.
                        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) rp_nv_cly.getLayoutParams();
                        layoutParams.height = s_s_hegiht;
                        rp_nv_cly.setLayoutParams(layoutParams);
                        String s_height = String.format(mContext.getString(R.string.String_image_url_thumb_define_tp), default_limit_width, s_s_hegiht);
                        if (EmptyUtils.isNotEmpty(img_bg_url)) {
                            ImageShowUtils
                                    .load(mContext, rp_nv_img,
                                            img_bg_url + s_height,
                                            ImageOptionUtils.getWidthOptions().override(default_limit_width, finalS_height));
                        }
                    }
                }, 0);
            }

        } else {
            rp_nv_cly.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull MultipleViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        try {
            StandardGSYVideoPlayer videoPlayer = holder.getView(R.id.videoplayer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setNewData(@Nullable List<MultipleItemEntity> data) {
        super.setNewData(data);

        // Old countdowns belong to the replaced data, so their times are dropped and their timers
        // are stopped.
        if (mTimesMap != null) {
            mTimesMap.clear();
        }
        clearTime();
    }


    public void initTimerV(final String key, long along) {
        if (along < 0) {
            along = 0;
        }
        // Whole seconds only, truncated: along = 5500 gives countS = 5, so the timer emits 5, 4,
        // 3, 2, 1, 0.
        final int countS = (int) (along / 1000);
        // Seeds the remaining time so a reader sees a value before the first tick arrives.
        mTimesMap.put(key, along);
        Log.d("IndexRecyclerAdapter3", "initTimerV key ---" + key + "-----along=" + along);
        Disposable subscribe = Observable.interval(0, 1, TimeUnit.SECONDS)
                .takeWhile(new Predicate<Long>() {
                    @Override
                    public boolean test(Long aLong) throws Exception {
                        // interval counts up from 0, so countS + 1 values pass. A countS of 0
                        // emits nothing, and the map keeps the seeded value. mStop ends every
                        // running timer at its next tick.
                        return aLong <= countS && !mStop && countS > 0;
                    }
                })
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(@io.reactivex.annotations.NonNull Long aLong) throws Exception {
                        return countS - aLong;
                    }
                })
                .subscribeOn(Schedulers.computation()) // 在计算调度器上执行
                .observeOn(AndroidSchedulers.mainThread()) // 在主线程中执行
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Long aLong) throws Exception {
                        // Stored back in milliseconds, but on whole-second steps. The final value
                        // written is 0.
                        mTimesMap.put(key, aLong * 1000);
                        Log.d("IndexRecyclerAdapter3", "accept timeMapId ---" + mTimesMap.toString() + "key ---" + key + "-----along=" + aLong);
                    }
                });
        // Kept by key so clearTime can dispose every timer this adapter started.
        mTimers.put(key, subscribe);
    }

    public Map<String, Disposable> getTimers() {
        return mTimers;
    }


    public void clearTime() {
        // Raising mStop first makes any timer that escapes disposal fail takeWhile on its next
        // tick.
        mStop = true;
        try {
            for (Disposable disposable : mTimers.values()) {
                if (EmptyUtils.isNotEmpty(disposable)) {
                    if (!disposable.isDisposed()) {
                        disposable.dispose();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // For 1500 ms mStop stays true, so a timer started by initTimerV in that window stops at
        // its first tick. After that both maps are emptied and timers can run again.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mStop = false;
                mTimesMap.clear();
                mTimers.clear();
            }
        }, 1500);
    }

    private void showGoodsStyle_1(MultipleViewHolder helper, MultipleItemEntity entity) {
        if (EmptyUtils.isEmpty(entity)) {
            return;
        }

        // When EXTEND_45 is set, the item shows only the poster image and the normal goods layout
        // is hidden.
        if(EmptyUtils.isNotEmpty(entity.getField(CommonOb.ExtendFields.EXTEND_45))){
            AppCompatImageView pic = helper.getView(R.id.imagePoster);
            String url = entity.getField(CommonOb.MultipleFields.IMAGE_URL);

            ImageShowUtils.load(mContext, pic, url);
            helper.getView(R.id.layoutItem).setVisibility(View.GONE);
        } else {
            ViewConfig.addRankSpecialNormal_v1(mContext, helper, entity);
            helper.getView(R.id.layoutItem).setVisibility(View.VISIBLE);
            ViewConfig.Rp_shoperSearch2(mContext, getMemberType(), helper, entity);
            int id = (int) entity.getField(CommonOb.CommonFields.ID);
            helper.itemView
                    .setOnClickListener(v ->  {
                        if(entity.containsKey(CommonOb.ExtendFields.EXTEND_82)){
                            String type = entity.getField(CommonOb.ExtendFields.EXTEND_82);
                            // Items of type "customize" open the configured activity page with
                            // EXTEND_81 as paramsId. Every other item opens goods detail by id.
                            if(!TextUtils.isEmpty(type) && type.equals("customize")){
                                String customId=entity.getField(CommonOb.ExtendFields.EXTEND_81);
                                ARouter.getInstance().build("/activity/main/sort/config")
                                        .withString("title", "活动页")
                                        .withString("paramsId", customId)
                                        .navigation();
                            }else{
                                ARouter.getInstance()
                                        .build("/good/detail")
                                        .withInt("id", id)
                                        .navigation();
                            }
                        }else{
                            ARouter.getInstance()
                                    .build("/good/detail")
                                    .withInt("id", id)
                                    .navigation();
                        }

                    });

            Object isShare = entity.getField(CommonOb.GoodVirFields.IS_CAN_WHOLESALE);
            // Only an int value of exactly 1 marks the goods as wholesale-shareable; null or any
            // other value gives 0.
            int isShareGood = EmptyUtils.isNotEmpty(isShare) && (int) isShare == 1 ? 1 : 0;
            helper.itemView.setOnLongClickListener(v -> {
                RpNavigationUtil.goToSharePlatform(id, isShareGood);
                // Returning false leaves the long press unconsumed, so the click listener can
                // still fire when the finger lifts.
                return false;
            });

            ViewConfig.addPopAvatarList(mContext, helper, entity, 1);


            if(entity.containsKey(CommonOb.ExtendFields.EXTEND_82)){
                String type = entity.getField(CommonOb.ExtendFields.EXTEND_82);
                // Customized entries hide the sale, center-tag, tag-flow and subtitle views, and
                // show the title as the tag name.
                if(!TextUtils.isEmpty(type) && type.equals("customize")){
                    helper.setGone(R.id.ivTag_Sell, false);
                    helper.setGone(R.id.ivImg_tag_center, false);
                    helper.setGone(R.id.tagFlow, false);
                    helper.setGone(R.id.tvSubTitle, false);
                    String title = entity.getField(CommonOb.MultipleFields.TITLE);
                    helper.setText(R.id.tvTagName, title);

                    try {
                        // These views may be missing from some layouts, so hiding them is wrapped
                        // to tolerate a failed lookup.
                        helper.setGone(R.id.avatarListCl, false);
                        helper.setGone(R.id.open_fire_lly, false);
                        AppCompatImageView ivImage = helper.getView(R.id.ivImage);
                    }catch (Exception e){

                    }

                }
            }

            // The tips and wholesale price run last, after the customize branch, so they apply to
            // both kinds of entry.
            ViewConfig.addGoodsVirTipsList(mContext, helper, entity, mMemberType);
            ViewConfig.addGoodsPfPrice(mContext, helper, entity, mMemberType);
        }


    }

}
