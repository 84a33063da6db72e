package com.qualeza.latte.ec.main.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.ApiUtils;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.navigation.RpNavigationUtil;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class RpMainConfigAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder> {

    private boolean mStop;
    private int mMemberType = -1;
    private int bannerContainerHeight = 0;
    private Map<String, Disposable> mTimers = new HashMap<>();
    private WeakHashMap<String, Long> mTimesMap = new WeakHashMap<>();

    /**
     * The left, top-right and bottom-right views take list items 0, 1 and 2 in that order.
     */
    private void showMoFangImg_5(BaseViewHolder holder, MultipleItemEntity entity) {
        if (EmptyUtils.isEmpty(entity)) {
            return;
        }
        AppCompatImageView lImg = holder.getView(R.id.rp_item_main_mf_img_l);
        AppCompatImageView rTImg = holder.getView(R.id.rp_item_main_mf_img_r_t);
        AppCompatImageView rBImg = holder.getView(R.id.rp_item_main_mf_img_r_b);
        List<MultipleItemEntity> listEntity = entity.getField(CommonOb.MultipleFields.LIST);
        showMoFangImgByConfig(mContext, entity.getField("home_cid"), listEntity, lImg, rTImg, rBImg);

    }


    /**
     * The left, centre and right views take list items 0, 1 and 2 in that order.
     */
    private void showMoFangImg_4(BaseViewHolder holder, MultipleItemEntity entity) {
        if (EmptyUtils.isEmpty(entity)) {
            return;
        }
        AppCompatImageView lImg = holder.getView(R.id.rp_item_main_mf_img_l);
        AppCompatImageView cImg = holder.getView(R.id.rp_item_main_mf_img_c);
        AppCompatImageView rImg = holder.getView(R.id.rp_item_main_mf_img_r);
        List<MultipleItemEntity> listEntity = entity.getField(CommonOb.MultipleFields.LIST);
        showMoFangImgByConfig(mContext, entity.getField("home_cid"), listEntity, lImg, cImg, rImg);

    }


    /**
     * Binds one list item to each image view in order, loads its image, shows the view, and on
     * click navigates and reports the click with cid and home_img_id. When the list is shorter
     * than the views, the extra views keep whatever state they had before.
     */
    private void showMoFangImgByConfig(Context activity, String cid, List<MultipleItemEntity> listEntity, AppCompatImageView... ivImgs) {
        int count = ivImgs.length;
        int imgSize = listEntity == null ? 0 : listEntity.size();
        if (imgSize >= count) {
            for (int i = 0; i < count; i++) {
                MultipleItemEntity itemEntity = listEntity.get(i);
                String imgUrl = itemEntity.getField(CommonOb.MultipleFields.IMAGE_URL);

                ImageShowUtils.load(mContext, ivImgs[i], imgUrl);
                ivImgs[i].setVisibility(View.VISIBLE);
                ivImgs[i].setOnClickListener(v -> {
                    RpNavigationUtil.redirectTo(mContext, itemEntity);
                    ApiUtils.netHomeImageClick(cid, itemEntity.getField("home_img_id"));
                });

            }

            for (int i = imgSize - 1; i > 0; i--) {
                if (i >= count) {
                    ivImgs[i].setVisibility(View.INVISIBLE);
                }

            }

        } else {
            for (int i = 0; i < imgSize; i++) {
                MultipleItemEntity itemEntity = listEntity.get(i);
                String imgUrl = itemEntity.getField(CommonOb.MultipleFields.IMAGE_URL);

                ImageShowUtils.load(mContext, ivImgs[i], imgUrl);
                ivImgs[i].setVisibility(View.VISIBLE);
                ivImgs[i].setOnClickListener(v -> {
                    RpNavigationUtil.redirectTo(mContext, itemEntity);
                    ApiUtils.netHomeImageClick(cid, itemEntity.getField("home_img_id"));
                });
            }

        }

    }


    /**
     * The left and right views take list items 0 and 1.
     */
    private void showMoFangImg_3(BaseViewHolder holder, MultipleItemEntity entity) {
        if (EmptyUtils.isEmpty(entity)) {
            return;
        }
        AppCompatImageView lImg = holder.getView(R.id.rp_item_main_mf_img_l);
        AppCompatImageView rImg = holder.getView(R.id.rp_item_main_mf_img_r);
        List<MultipleItemEntity> listEntity = entity.getField(CommonOb.MultipleFields.LIST);
        showMoFangImgByConfig(mContext, entity.getField("home_cid"), listEntity, lImg, rImg);
    }

    /**
     * Loads the image only when the list has exactly one item. No click listener is set here.
     */
    private void showMoFangImg_2(BaseViewHolder holder, MultipleItemEntity entity) {
        if (EmptyUtils.isEmpty(entity)) {
            return;
        }
        AppCompatImageView ivImg = holder.getView(R.id.rp_item_main_mf_img);
        List<MultipleItemEntity> listEntity = entity.getField(CommonOb.MultipleFields.LIST);
        int imgSize = listEntity == null ? 0 : listEntity.size();
        if (imgSize == 1) {
            MultipleItemEntity itemEntity = listEntity.get(0);
            if (EmptyUtils.isNotEmpty(itemEntity)) {
                String imgUrl = itemEntity.getField(CommonOb.MultipleFields.IMAGE_URL);
                ImageShowUtils.load(mContext, ivImg, imgUrl);
            }
        }

    }

    /**
     * Handles only a list of exactly one item. EXTEND_1 and EXTEND_2 hold the image width and
     * height, and the ratio is applied only when both are non-zero.
     */
    private void showMoFangImg_1(BaseViewHolder holder, MultipleItemEntity entity) {
        if (EmptyUtils.isEmpty(entity)) {
            return;
        }
        AppCompatImageView ivImg = holder.getView(R.id.rp_item_main_mf_img);
        List<MultipleItemEntity> listEntity = entity.getField(CommonOb.MultipleFields.LIST);
        int imgSize = listEntity == null ? 0 : listEntity.size();
        if (imgSize == 1) {
            MultipleItemEntity itemEntity = listEntity.get(0);
            String imgUrl = itemEntity.getField(CommonOb.MultipleFields.IMAGE_URL);
            int width = itemEntity.getField(CommonOb.ExtendFields.EXTEND_1);
            int height = itemEntity.getField(CommonOb.ExtendFields.EXTEND_2);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ivImg.getLayoutParams();
            if (width != 0 && height != 0) {
                layoutParams.dimensionRatio = "" + (float) (height / width);
            }

            ivImg.setLayoutParams(layoutParams);
            ImageShowUtils.load(mContext, ivImg, imgUrl, ImageOptionUtils.getNormalOptions().centerInside());
            ivImg.setOnClickListener(v -> {
                RpNavigationUtil.redirectTo(mContext, itemEntity);
                ApiUtils.netHomeImageClick(entity.getField("home_cid"), itemEntity.getField("home_img_id"));
            });

        }

    }


    private void showSpaceStyle(BaseViewHolder holder, MultipleItemEntity entity) {
        if (EmptyUtils.isEmpty(entity)) {
            return;
        }
        View ivImage = holder.getView(R.id.rp_item_main_space);
        ViewGroup.LayoutParams lp = ivImage.getLayoutParams();
        int height = entity.getField(CommonOb.MultipleFields.LEFT);
        String colorStyle = entity.getField(CommonOb.MultipleFields.TAG);
        // The configured height is halved with integer division before the pt-to-px conversion.
        // Example: 30 becomes 15 pt, and 31 also becomes 15 pt.
        lp.height = AutoSizeUtils.pt2px(mContext, height / 2);
        ivImage.setLayoutParams(lp);
        // An empty TAG falls back to transparent. A non-empty TAG must be a format accepted by
        // Color.parseColor.
        if (EmptyUtils.isNotEmpty(colorStyle)) {
            ivImage.setBackgroundColor(Color.parseColor(colorStyle));
        } else {
            ivImage.setBackgroundColor(ContextCompat.getColor(mContext, R.color.comm_transparent));
        }
    }

    /**
     * Binds the grid of navigation entries with spanCount columns from NUMBER. The block is hidden
     * when the list is empty, and the background image is sized only when EXTEND_99 holds a URL.
     */
    private void showNvList(BaseViewHolder holder, MultipleItemEntity entity) {
        if (EmptyUtils.isEmpty(entity)) {
            return;
        }
        List<MultipleItemEntity> listEntity = entity.getField(CommonOb.NvConfig.CONFIG_NV_S);
        int spanCount = entity.getField(CommonOb.CommonFields.NUMBER);
        String imgBgUrl = entity.getField(CommonOb.ExtendFields.EXTEND_99);
        final RecyclerView recyclerView = holder.getView(R.id.rp_nv_list);
        final ConstraintLayout rp_nv_cly = holder.getView(R.id.rp_nv_cly);
        final AppCompatImageView rp_nv_img = holder.getView(R.id.rp_nv_img);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, spanCount));
        final RpNvAdapter adapter = new RpNvAdapter(listEntity);
        adapter.setOnItemClickListener((a, view, position) -> {
            List<MultipleItemEntity> list = a.getData();
            MultipleItemEntity menuListInfo = list.get(position);
            if (EmptyUtils.isNotEmpty(menuListInfo)) {
                RpNavigationUtil.redirectTo(mContext, menuListInfo);
            }

        });
        recyclerView.setAdapter(adapter);
        final int ivWidth = AutoSizeUtils.pt2px(mContext, 375);

        if (listEntity.size() > 0) {
            rp_nv_cly.setVisibility(View.VISIBLE);
            if (EmptyUtils.isNotEmpty(imgBgUrl)) {
                int imgWidth = entity.getField(CommonOb.ExtendFields.EXTEND_97);
                int imgHeight = entity.getField(CommonOb.ExtendFields.EXTEND_98);

                int finalImgHeight = 0;
                if (imgWidth > 0 && imgHeight > 0) {
                    // Scales the background image to the 375 pt width while keeping its aspect
                    // ratio. A zero width or height leaves it at 0.
                    finalImgHeight = imgHeight * ivWidth / imgWidth;
                }
                int finalHeight_tmp = 0;
                int size = listEntity == null ? 0 : listEntity.size();
                // Rounds the row count up. Example: 7 items with spanCount 4 give 2 rows of 80 pt,
                // and the container then gets 91% of that height.
                if(size % spanCount != 0){
                    finalHeight_tmp = (size / spanCount + 1) * AutoSizeUtils.pt2px(mContext, 80);
                }else {
                    finalHeight_tmp = size / spanCount * AutoSizeUtils.pt2px(mContext, 80);
                }
                final int finalHeight = (int) ((double) finalHeight_tmp * 0.91);
                int finalImgHeight1 = finalImgHeight;
                // Posted instead of applied directly, so the height change and image load run on a
                // later pass of the main thread rather than during this bind.
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) rp_nv_cly.getLayoutParams();
                        layoutParams.height = finalHeight;
                        rp_nv_cly.setLayoutParams(layoutParams);

                        String imgSuffix = String.format(mContext.getString(R.string.String_image_url_thumb_define_tp),
                                ivWidth, finalHeight);
                        if (EmptyUtils.isNotEmpty(imgBgUrl)) {
                            ImageShowUtils.load(mContext, rp_nv_img, imgBgUrl + imgSuffix, ImageOptionUtils.getWidthOptions().override(ivWidth, finalImgHeight1));
                        }
                    }
                }, 0L);
            }
        } else {
            rp_nv_cly.setVisibility(View.GONE);
        }
    }


    public int getMemberType() {
        return mMemberType;
    }

    public void setmMemberType(int mMemberType) {
        this.mMemberType = mMemberType;
    }

    /**
     * Detaching any holder that has a videoplayer view releases all GSY videos, not only this
     * one's.
     */
    @Override
    public void onViewDetachedFromWindow(MultipleViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Holders whose videoplayer id is not a StandardGSYVideoPlayer throw here. The exception
        // is caught so detaching still completes.
        try {
            //检测是否有view是GSYBaseVideoPlayer
            StandardGSYVideoPlayer view = holder.getView(R.id.videoplayer);
            if (view != null) {//出现部分view不是播放view，报错
                GSYVideoManager.releaseAllVideos();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts a once-a-second countdown for the given key and keeps its Disposable in mTimers under
     * that key. Negative times are treated as zero, and times under one second produce no ticks at
     * all. Example: 5500 ms gives countTotal 5, so it emits 5, 4, 3, 2, 1, 0 and stores 5000 down
     * to 0 in mTimesMap.
     */
    public void initTimerV(final String key, long time) {
        if (time < 0) {
            time = 0;
        }
        int count = (int) (time / 1000);
        final int countTotal = count;
        // 开始倒计时
        Disposable disposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .takeWhile(aLong -> {
                    // Ticks begin at 0, so "<=" lets the final tick report zero. Setting mStop
                    // ends every running countdown at its next tick.
                    return aLong <= countTotal && !mStop && countTotal > 0;
                })
                .map(aLong1 -> {
                    return countTotal - aLong1;
                })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    //这里可以更新ui
                    if (!mTimesMap.containsKey(key)) {
                        mTimesMap.put(key, aLong * 1000);
                    } else {
                        mTimesMap.put(key, aLong * 1000);
                    }
                });
        // Reusing a key replaces the stored Disposable without disposing the previous one, so the
        // caller owns cancelling through getTimers().
        mTimers.put(key, disposable);
    }

    public Map<String, Disposable> getTimers() {
        return mTimers;
    }

    /**
     * 列表分组
     */
    public Map<Integer, MultipleItemEntity> groupList(List<MultipleItemEntity> data){
        int total = data.size();
        Map groupMaps = new HashMap();
        int index = 1;
        int pageSize = 20;
        for (int i = 0; i < data.size();) {
            int countItem;
            if(i + pageSize > total){
                countItem = total - i;
            }else{
                countItem = pageSize;
            }
            List<MultipleItemEntity> groupList = data.subList(i, i + countItem);
            groupMaps.put(index, groupList);
            i = i + countItem;
            index += 1;
        }
        return groupMaps;
    }


    // 判断是否是头部节点（多类型布局可能不需要）
    public boolean isGroupHeader(int position) {
        List<MultipleItemEntity> dList = getData();
        int size = dList == null ? 0 : dList.size();
        if(size > 0){
            if(size > position){
                MultipleItemEntity entity = dList.get(position);
                if(entity.getItemType() == 26262601){
                    return true;
                }
            }
        }
        return false;
    }

    public void setBannerContainerHeight(int bannerContainerHeight) {
        this.bannerContainerHeight = bannerContainerHeight;
    }

    private void showHengFuInfo(MultipleViewHolder holder,MultipleItemEntity entity){
    }

}
