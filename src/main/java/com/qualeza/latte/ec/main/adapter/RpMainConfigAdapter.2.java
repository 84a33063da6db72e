package com.qualeza.latte.ec.main.adapter;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import cn.iwgang.countdownview.CountdownView;
import cn.iwgang.countdownview.DynamicConfig;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.config.ViewConfig;
import com.qualeza.latte.ec.main.delegate.HomeIndexChildFragment;
import com.qualeza.latte.ec.main.delegate.IndexDelegate3;
import com.qualeza.latte.ec.main.op.ScrollOffsetTransformer;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.entiy.CommonOb.ExtendFields;
import com.qualeza.latte.ui.entiy.CommonOb.MultipleFields;
import com.qualeza.latte.ui.navigation.RpNavigationUtil;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.qualeza.latte.util.EmptyUtils;
import com.ypx.imagepicker.utils.PDateUtil;

import java.lang.ref.WeakReference;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class RpMainConfigAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder> {
    private WeakReference<IndexDelegate3> mDelegate = null;
    private WeakReference<HomeIndexChildFragment> mDelegate_hjb = null;


    /**
     * 倒计时
     */
    private void showCountDownInfo(MultipleViewHolder holder, final MultipleItemEntity entity) {
        if(EmptyUtils.isEmpty(entity)) return;
        AppCompatImageView img = holder.getView(R.id.item_cd_img);
        TextBoldView title = holder.getView(R.id.item_cd_title);
        CountdownView cdView = holder.getView(R.id.item_cd_view);
        LinearLayoutCompat contentLy = holder.getView(R.id.item_cd_ly);
        Space leftSpace = holder.getView(R.id.item_cd_space);
        String bg = (String) entity.getField(MultipleFields.IMAGE_URL);
        int imgwidth = AutoSizeUtils.pt2px(mContext,375);
        int calimgwidth = (int) entity.getField(ExtendFields.EXTEND_97);
        int calimgHeight = (int) entity.getField(ExtendFields.EXTEND_98);
        // Scales the source height to the fixed 375pt width, keeping the source aspect ratio.
        // Example: a 750x300 source at 375pt width gives 150pt. A zero EXTEND_97 width throws
        // ArithmeticException here.
        int imgHeight = (calimgHeight*imgwidth/calimgwidth);
        String position = (String) entity.getField(MultipleFields.POSITION);

        ViewGroup.LayoutParams params = img.getLayoutParams();
        params.height = imgHeight;
        params.width = imgwidth;
        img.setLayoutParams(params);
        ImageShowUtils.load(mContext, img,bg,
                new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888) .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                );

        //设置element位置
        ConstraintLayout.LayoutParams leftParams = (ConstraintLayout.LayoutParams) leftSpace.getLayoutParams();
        int align = (int) entity.getField(ExtendFields.EXTEND_16);
        int v_align = (int) entity.getField(ExtendFields.EXTEND_17);
        // The offsets are halved before the pt-to-px conversion. Example: an EXTEND_17 of 20 gives
        // a top margin of 10pt.
        leftParams.topMargin = AutoSizeUtils.pt2px(mContext,v_align/2);
        leftParams.leftMargin = AutoSizeUtils.pt2px(mContext,align/2);
        leftSpace.setLayoutParams(leftParams);


        /**
         * title 标题
         * bold title字体粗细
         * titleColor title颜色
         * fontSize 字体大小
         * background 背景
         */
        String titles = (String) entity.getField(MultipleFields.TITLE);
        int bold = (int) entity.getField(ExtendFields.EXTEND_4);//加粗
        String titleColor = (String) entity.getField(ExtendFields.EXTEND_2);//颜色
        String background = (String) entity.getField(ExtendFields.EXTEND_5);//背景
        int fontSize = (int) entity.getField(ExtendFields.EXTEND_3);//倒计时字体大小 这里汉字也是用倒计时的缩放


        if(EmptyUtils.isNotEmpty(titles)){
            title.setText(titles);
        }else{
            title.setText("");
        }
        if(EmptyUtils.isNotEmpty(titleColor)){
            title.setTextColor(Color.parseColor(titleColor));
        }else{
            title.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_text_202124));
        }
        if(fontSize != 0){
            // A nonzero size is scaled by 1.4 so the title matches the countdown digits, which use
            // the same factor below. Example: 10 gives 14. Zero falls back to 14.
            title.setTextSize(fontSize*1.4f);
        }else{
            title.setTextSize(14);
        }

        final DynamicConfig.Builder dynamicConfigBuilder = new DynamicConfig.Builder();

        /**
         * 1 粗体
         */
        if(bold ==1){
            title.getPaint().setFakeBoldText(true);
            dynamicConfigBuilder.setTimeTextBold(true);/**  时分秒粗体**/
            dynamicConfigBuilder.setSuffixTextBold(true);/** 天字粗体**/
        }else{
            title.getPaint().setFakeBoldText(false);
            dynamicConfigBuilder.setTimeTextBold(false);/**  时分秒粗体**/
            dynamicConfigBuilder.setSuffixTextBold(false);/** 天字粗体**/
        }

        //倒计时时间
        final long endDay = (long) entity.getField(ExtendFields.EXTEND_1);
        String days = PDateUtil.formatTime(mContext,endDay);

        // Reached only when the formatted time is empty. Days stay hidden in the countdown view in
        // both branches; in the other branch, any day count is moved into the title text instead.
        if(!EmptyUtils.isNotEmpty(days) && !days.contains("天")){
            dynamicConfigBuilder.setShowDay(false);
            dynamicConfigBuilder.setConvertDaysToHours(false);//倒计时去日
            if(EmptyUtils.isNotEmpty(titles)){
                title.setText(titles);
            }else{
                title.setText("");
            }
        }else{
            dynamicConfigBuilder.setShowDay(false);
            dynamicConfigBuilder.setConvertDaysToHours(false);//倒计时去日
            if(EmptyUtils.isNotEmpty(titles)){
                // Only the part before the first "天" is kept and the character is put back, so an
                // "N天..." string shows as title followed by "N天". If days has no "天", the whole
                // formatted string is appended.
                title.setText(titles+days.split("天")[0]+"天");
            }else{
                if(days.contains("天")){
                    title.setText(days.split("天")[0]+"天");
                }else{
                    title.setText("");
                }
            }
        }

        if(EmptyUtils.isNotEmpty(titleColor)){
            dynamicConfigBuilder.setTimeTextColor(Color.parseColor(titleColor));
        }else{
            dynamicConfigBuilder.setTimeTextColor(ContextCompat.getColor(mContext, R.color.ec_color_text_202124));
        }
        // No zero check here, unlike the title, so a fontSize of 0 gives a countdown text size of
        // 0.
        dynamicConfigBuilder.setTimeTextSize((float) (1.4*fontSize));
        dynamicConfigBuilder.setSuffixTextSize((float) (1.4*fontSize));


        if(EmptyUtils.isNotEmpty(background)){
            dynamicConfigBuilder.setBackgroundInfo(new DynamicConfig.BackgroundInfo()
                    .setColor(Color.parseColor(background)));
            // With a background set, the day and suffix text take the background colour, so they
            // blend into it and only the time digits stand out.
            dynamicConfigBuilder.setDayTimeTextColor(Color.parseColor(background));
            dynamicConfigBuilder.setSuffixTextColor(Color.parseColor(background));
        }else{
            dynamicConfigBuilder.setBackgroundInfo(new DynamicConfig.BackgroundInfo()  .setColor(ContextCompat.getColor(mContext, R.color.comm_transparent)));
            dynamicConfigBuilder.setDayTimeTextColor(ContextCompat.getColor(mContext, R.color.ec_color_text_202124));
            dynamicConfigBuilder.setSuffixTextColor(ContextCompat.getColor(mContext, R.color.ec_color_text_202124));
        }
        cdView.dynamicShow(dynamicConfigBuilder.build());
        holder.itemView.setOnClickListener(v ->  RpNavigationUtil.redirectTo(mContext, entity));

        ConstraintLayout.LayoutParams countDownLayout = (ConstraintLayout.LayoutParams) contentLy.getLayoutParams();
        // Exactly one horizontal constraint is kept at a time, and -1 clears the other, so the
        // countdown block sits either to the right of the spacer or aligned to its right edge. A
        // null position throws here.
        if(position.equals("left")){
            countDownLayout.leftToRight = R.id.item_cd_space;
            countDownLayout.rightToRight = -1;
        }else{
            countDownLayout.leftToRight = -1;
            countDownLayout.rightToRight = R.id.item_cd_space;
        }

        // This runs after the title and countdown are configured, so any changes it makes are
        // applied last.
        showCountDownConfig(title,cdView,holder,entity);

        // This replaces the identical listener set earlier; the last one set is the one that takes
        // effect.
        holder.itemView.setOnClickListener(v ->  RpNavigationUtil.redirectTo(mContext, entity));
    }

    /**
     * This is reassigned on every bind, so it always refers to the adapter of the most recently
     * bound group row.
     */
    public   RpMainGroupAdapter groupAdapter;
    public void showGroupActivity(MultipleViewHolder holder, final MultipleItemEntity entity) {
        if(EmptyUtils.isEmpty(entity)) return;
        RecyclerView groups = holder.getView(R.id.group_list);
        List<MultipleItemEntity> ls =  entity.getField(MultipleFields.GROUP_KEY_LIST);
        final int size = ls == null ? 0 : ls.size();
        // The span count equals the item count, so all groups share a single row. An empty or null
        // list gives a span of 0, which GridLayoutManager rejects.
        groups.setLayoutManager(new GridLayoutManager(mContext,size));
        groupAdapter = new RpMainGroupAdapter(ls);
        groups.setAdapter(groupAdapter);
        groupAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {

                // mDelegate_hjb is dereferenced without a null check, so the weak reference must
                // be assigned before an item can be clicked.
                if(mDelegate_hjb.get() != null){
                    int key = (int) groupAdapter.getData().get(position).getField(MultipleFields.GROUP_KEY);
                    mDelegate_hjb.get().markPostionTopList(key,groupAdapter,position);
                }

            }
        });
    }
    private void showGalleryInfo(MultipleViewHolder holder, final MultipleItemEntity entity) {
        if(EmptyUtils.isEmpty(entity)) return;
        List<MultipleItemEntity>  ls =  entity.getField(MultipleFields.LIST);
        List<MultipleItemEntity>  ls_live =  entity.getField(MultipleFields.LIST_LIVE);


        LinearLayoutCompat linRoot = holder.getView(R.id.view_page_root);
        ViewPager2 viewPager,viewPager2;
        // Both names refer to the same ViewPager2; viewPager2 is the one captured by the touch
        // listener.
        viewPager =  viewPager2 = holder.getView(R.id.view_page);
        RecyclerView dotView = holder.getView(R.id.view_recycer_dot);


        linRoot.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Touches on the root are forwarded to the pager's inner RecyclerView, its child
                // 0, so swipes in the area around the clipped pages still move the pager.
                return viewPager2.getChildAt(0).dispatchTouchEvent(event);
            }
        });



        int imgWidth = (int) entity.getField(CommonOb.ExtendFields.EXTEND_15);
        int imgHeight = (int) entity.getField(CommonOb.ExtendFields.EXTEND_16);

        int defaultWidth = AutoSizeUtils.pt2px(mContext,175);
        int defaultHeight = 0;
        if(imgHeight > 0){
            // Width times EXTEND_15 divided by EXTEND_16. Example: 175pt with 300/200 gives 262pt.
            // A non-positive EXTEND_16 leaves the height at 0, which also hides the dots below.
            defaultHeight =  defaultWidth*imgWidth/imgHeight;
        }
        ViewGroup.LayoutParams layoutParams = viewPager2.getLayoutParams();
        layoutParams.height = defaultHeight;
        layoutParams.width = defaultWidth;
        viewPager2.setLayoutParams(layoutParams);
        int type = (int) entity.getField(CommonOb.MultipleFields.TYPE);
        // Any type other than 2 gives 1; type 2 gives -1. This value is passed to the transformer,
        // not to setOffscreenPageLimit.
        int offScreenPageLimit = type == 1 ? 1 : (type == 2 ? -1 : 1);

        int galleyLiveSize = ls_live == null ? 0 : ls_live.size();
        // Visibility depends on the live list, but the adapter is built from ls, so the two lists
        // are expected to correspond.
        if (ls_live != null && galleyLiveSize > 0) {
            linRoot.setVisibility(View.VISIBLE);

            GalleryImageAdapter adapter = new GalleryImageAdapter(ls,imgHeight,imgWidth);
            String cid = entity.getField("home_cid");
            adapter.setCid(cid);
            viewPager2.setAdapter(adapter);
            viewPager2.setClipChildren(false);
            viewPager2.setOffscreenPageLimit(3);
            // With more than two items, the pager starts on the second page so there is a
            // neighbour on both sides. Smaller lists start at 0 with a fixed 10pt margin between
            // pages.
            if(galleyLiveSize > 2){
                viewPager2.setCurrentItem(1);
                viewPager2.setPageTransformer(new ScrollOffsetTransformer(offScreenPageLimit));
            }else{
                viewPager2.setCurrentItem(0);
                viewPager2.setPageTransformer(new MarginPageTransformer(AutoSizeUtils.pt2px(mContext,10)));
            }


 viewPager2.getCurrentItem();
        ViewConfig.initMagicIndicator(mContext, dotView, viewPager, ls_live);
        } else {
            linRoot.setVisibility(View.GONE);
        }
        boolean openAutoplay = (boolean) entity.getField(CommonOb.ExtendFields.EXTEND_1);
        int autoplaytime = (int) entity.getField(CommonOb.ExtendFields.EXTEND_3);
        boolean showDot = (boolean) entity.getField(CommonOb.ExtendFields.EXTEND_2);
        if(showDot && defaultHeight > 0 && galleyLiveSize != 0){
            dotView.setVisibility(View.VISIBLE);
        }else{
            dotView.setVisibility(View.GONE);
        }

        if(openAutoplay && autoplaytime > 0 && galleyLiveSize > 0){
            // IndexDelegate3 takes precedence; the child fragment is used only when that reference
            // is missing or cleared. When neither is present, the timer or check is skipped.
            if(mDelegate != null && mDelegate.get() != null){
                mDelegate.get().startGallyTimer(autoplaytime,viewPager2,entity,holder.getLayoutPosition());
            }else if(mDelegate_hjb != null && mDelegate_hjb.get() != null){
                mDelegate_hjb.get().startGallyTimer(autoplaytime,viewPager2,entity,holder.getLayoutPosition());
            }
        }else{
            // When autoplay is off, or there are no items, the hosting delegate is notified
            // instead of a timer being started.
            if(mDelegate != null && mDelegate.get() != null){
                mDelegate.get().checkGalleryOOM(entity,holder.getLayoutPosition());
            }else if(mDelegate_hjb != null && mDelegate_hjb.get() != null){
                mDelegate_hjb.get().checkGalleryOOM(entity,holder.getLayoutPosition());
            }
        }

    }
}
