/*
 * Shows another user's orchard. On creation it asks the server for one page of that user's harvest
 * records together with their tree level and progress. It draws the tree image and an animated
 * progress bar from that data and lists the records in a three-column grid. Paging state is shared
 * through page and isLoadMoreFinish. Both the adapter's load-more callback and reaching the bottom
 * of the scroll view call getOtherGarden, whose success callback fills or appends the list and
 * advances page. Tapping a record opens a harvest popup, and tapping the tree plays the TreeTouch
 * animation.
 */
package mall.weizhegou.shop.wwhome.ui;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.badgeview.BGABadgeIconTextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.daimajia.androidanimations.library.YoYo;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;
import com.joanzapata.iconify.widget.IconTextView;
import com.nineoldandroids.animation.Animator;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import mall.weizhegou.shop.wwhome.R;
import mall.weizhegou.shop.wwhome.R2;
import mall.weizhegou.shop.wwhome.adapter.PopItemHarvestAdapter;
import mall.weizhegou.shop.wwhome.anim.TreeTouch;
import mall.weizhegou.shop.wwhome.pop.HarvestPop;
import mall.weizhegou.shop.wwhome.ui.widget.StrokeTextView;

import me.jessyan.autosize.internal.CustomAdapt;

import retrofit2.Call;

/**
 * Acts as the adapter's load-more listener for paging. As a CustomAdapt it gives AutoSize the
 * basis for scaling this screen.
 */
public class YHomeRankActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener,CustomAdapt {
    @Override
    public int setLayout() {
        return R.layout.activity_y_home_rank;
    }
  @BindView(R2.id.ivBg)
    AppCompatImageView mIvBg;
  @BindView(R2.id.ivHousePlaceHolder)
    AppCompatImageView mIvHousePlaceHolder;
  @BindView(R2.id.ivHouse)
    AppCompatImageView mIvHouse;
  @BindView(R2.id.tvTree_bubble)
    AppCompatTextView mTvTreeBubble;
  @BindView(R2.id.ivTree_bubble)
    AppCompatImageView mIvTreeBubble;
  @BindView(R2.id.clBubble)
    ConstraintLayout mClBubble;
  @BindView(R2.id.ivTree)
    AppCompatImageView mIvTree;
  @BindView(R2.id.ivTree_click)
    View mIvTreeClick;
  @BindView(R2.id.ivProgressBg)
    AppCompatImageView mIvProgressBg;
  @BindView(R2.id.ivProgressForeground)
    AppCompatImageView mIvProgressForeground;
  @BindView(R2.id.tvProgress)
    StrokeTextView mTvProgress;
  @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView;
  @BindView(R2.id.layoutContent)
    ConstraintLayout mLayoutContent;
  @BindView(R2.id.tvTitle)
    AppCompatTextView mTvTitle;
  @BindView(R2.id.iconBack)
    IconTextView mIconBack;
  @BindView(R2.id.tvRight)
    AppCompatTextView mTvRight;
  @BindView(R2.id.iconRight)
    BGABadgeIconTextView mIconRight;
  @BindView(R2.id.layoutToolbar)
    RelativeLayout mLayoutToolbar;
  @BindView(R2.id.toolbar)
    Toolbar mToolbar;
  @BindView(R2.id.nestedScrollView)
    NestedScrollView mNestedScrollView;
  @BindView(R2.id.guideBottom)
    Guideline mGuideBottom;
  @BindView(R2.id.ivgradienBg)
    AppCompatImageView mIvgradienBg;
  @BindView(R2.id.layout1)
    LinearLayoutCompat mLayout1;
  @BindView(R2.id.pop_harvest_iv)
    AppCompatImageView mPopHarvestIv;
  @BindView(R2.id.tvg)
    AppCompatTextView mTvg;
  @BindView(R2.id.pop_orcard_harvest_cl)
    ConstraintLayout mPopOrcardHarvestCl;

    /**
     * Holds one MultipleItemEntity per harvest record. It is created in onBindView, and the
     * success callback of getOtherGarden replaces or extends its data.
     */
    PopItemHarvestAdapter mAdapter;
    /**
     * Filled from the intent's "uid" extra and sent as host_uid, so it selects whose orchard is
     * loaded. Without the extra it stays empty.
     */
    @Autowired(name = "uid")
    String uid="";
    /**
     * Filled from the "username" extra and only used to build the toolbar title.
     */
    @Autowired(name = "username")
    String username="";

    /**
     * One-based number of the next page to request. It goes up by one only after a non-empty page
     * has been shown.
     */
    private int page = 1;
    /**
     * Set once a page comes back with no records, and never cleared in this class. While it is
     * set, the scroll-to-bottom check requests nothing more.
     */
    private boolean isLoadMoreFinish;
    /**
     * The tree stage actually drawn: 10, 20, 30, 40, or 998 for an unknown level. It starts at 30
     * until a response calls initTreeInfo.
     */
    private int mTreeStatus = 30;

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // Builds the title by adding a fixed suffix to the visited user's name.
        mTvTitle.setText(username+"的果园");
        setStatusBarHeight(mLayoutToolbar);

        getOtherGarden();
        mAdapter = new PopItemHarvestAdapter(R.layout.pop_item_harvest_layout, new ArrayList<>());
        // The tapped entity is passed to HarvestPop, so the popup works on the same fields that
        // getOtherGarden filled in.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (adapter != null) {
                MultipleItemEntity itemEntity = (MultipleItemEntity) adapter.getData().get(position);
                //收取果子
                new HarvestPop(mContext, itemEntity).showPopupWindow();
            }
        });
        // Three records per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        mRecyclerView.setAdapter(mAdapter);
        // Shown by the adapter whenever its data is empty, for example after a first page with no
        // records.
        View mEmptyView = LayoutInflater.from(this).inflate(R.layout.item_empty_layout, null);
        AppCompatTextView tv = mEmptyView.findViewById(R.id.empty_tv);
        tv.setText("暂无收获");
        mAdapter.setEmptyView(mEmptyView);
        mAdapter.setOnLoadMoreListener(this,mRecyclerView);
        mNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Once the content has scrolled more than 40 px the toolbar turns opaque white, so
                // the title stays readable over the content. Scrolling back to 40 or less makes it
                // transparent again.
                if (scrollY > 40) {
                    mToolbar.setBackgroundColor(ContextCompat.getColor(mContext, R.color.item_white_txt_FFFFFF));
                } else {
                    mToolbar.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.transparent));
                }
                // Matches only at the exact bottom. For example, content 2000 px tall in a 1200 px
                // viewport triggers at scrollY 800, and then requests the next page unless an
                // empty page has already ended paging.
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    if (!isLoadMoreFinish) {
                        YHomeRankActivity.this.onLoadMoreRequested();
                    }
                }
            }
        });
    }
    @OnClick(R2.id.iconBack)
    public void onBackClick() {
        onBackPressed();
    }
    /**
     * 根据果树等级，初始化果树信息
     *
     * @param tree_level 10=树苗成长期 20=树木成长期 30=开花时期 40=结果时期
     */
    private void initTreeInfo(int tree_level) {
        // Any level other than the four known stages maps to 998. Missing data is passed in as -1,
        // so it lands here too and shows the empty-tree image.
        if (tree_level == 10) {
            mTreeStatus = 10;
        } else if (tree_level == 20) {
            mTreeStatus = 20;
        } else if (tree_level == 30) {
            mTreeStatus = 30;
        } else if (tree_level == 40) {
            mTreeStatus = 40;
        } else {
            mTreeStatus = 998;
        }

        showTree();

    }
    private void showTree() {
        int res;
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mIvTree.getLayoutParams();
        // Each stage sets the tree's width as a fraction of the parent width and an aspect ratio
        // that derives the height from that width. For stage 40 on a 1000 px wide parent that is
        // 740 px wide and about 740 × 297 / 280 ≈ 785 px tall.
        switch (mTreeStatus) {
            case 40:             //40=结果时期
                layoutParams.dimensionRatio = "h,280:297";
                layoutParams.matchConstraintPercentWidth = (float) 0.74;
                res = R.mipmap.whome_home_tree_result_period;
                break;
            case 30:            //30=开花时期
                layoutParams.dimensionRatio = "h,280:297";
                layoutParams.matchConstraintPercentWidth = (float) 0.74;
                res = R.mipmap.whome_home_tree_flowering_period;

                break;
            case 20:            //20=树木成长期
                layoutParams.dimensionRatio = "h,164:239";
                layoutParams.matchConstraintPercentWidth = (float) 0.44;
                res = R.mipmap.whome_home_tree_mature_stage;
                break;
            case 998:
                layoutParams.dimensionRatio = "h,144:66";
                layoutParams.matchConstraintPercentWidth = (float) 0.43;
                res = R.mipmap.whome_home_tree_none;
                break;

            // Only status 10 reaches this branch, because initTreeInfo stores nothing but 10, 20,
            // 30, 40 or 998.
            default:            //10=树苗成长期
                layoutParams.dimensionRatio = "h,162:133";
                layoutParams.matchConstraintPercentWidth = (float) 0.43;
                res = R.mipmap.whome_home_tree_seedling_stage;
        }
        // The changed params must be set back on the view, or the new ratio and width are not laid
        // out.
        mIvTree.setLayoutParams(layoutParams);
        mIvTree.setImageResource(res);
        // A separate click view triggers the animation, which plays on the tree image itself. Each
        // call of showTree replaces the previous listener, so a tap never starts two animations.
        mIvTreeClick.setOnClickListener(v -> YoYo.with(new TreeTouch())
                .duration(800)
                .delay(0)
                .withListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        // Disabling the click view during the 800 ms animation stops repeated taps
                        // from restarting it halfway.
                        mIvTreeClick.setEnabled(false);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The null check covers the case where the view bindings have been cleared
                        // before the animation ends.
                        if (mIvTreeClick != null) {
                            mIvTreeClick.setEnabled(true);
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                }).playOn(mIvTree));
    }
    private void getOtherGarden() {
        // Captures the page this request asks for, so that its callback can tell whether the
        // request is still current.
        final int reqPage = page;
        Call call =
                RestClient.builder()
                        .url("v1/wei-handle/other-garden")
                        .params("page", page)
                        .params("page_size", 20)
                        .params("host_uid", uid)
                        .raw()
                        .success(response -> {
                            // Drops a response whose page has already been handled. For example,
                            // two requests both sent for page 2: the first response shows the page
                            // and moves page to 3, so the second is ignored instead of adding the
                            // same records twice.
                            if (reqPage != page) {
                                return;
                            }
                            // A response whose data object is missing changes nothing: the list,
                            // the tree and the paging state all stay as they were.
                            JSONObject jsonObject = JSONObject.parseObject(response).getJSONObject("data");
                            if (jsonObject != null) {
                                JSONArray record_info = jsonObject.getJSONArray("record_info");
                                JSONObject json_friend_exp = jsonObject.getJSONObject("friend_exp");
                                // With friend_exp present, the tree is drawn from tree_level. The
                                // label and foreground bar appear only when the name text is not
                                // empty, and be_num, as a percentage, sets the bar width.
                                if (json_friend_exp != null) {
                                    String explain = json_friend_exp.getString("name");
                                    float be_num = json_friend_exp.getFloatValue("be_num");
                                    int tree_level = json_friend_exp.getIntValue("tree_level");

                                    initTreeInfo(tree_level);

                                    if (EmptyUtils.isNotEmpty(explain)) {
                                        mTvProgress.setText(explain);
                                        mTvProgress.setVisibility(View.VISIBLE);
                                        mIvProgressForeground.setVisibility(View.VISIBLE);
                                    } else {
                                        mTvProgress.setVisibility(View.GONE);
                                        mIvProgressForeground.setVisibility(View.GONE);
                                    }
                                    changeLevelProgress(be_num, mIvProgressBg, mIvProgressForeground);
                                } else {
                                    // Without friend_exp the progress bar is hidden and the tree
                                    // falls back to the empty-tree image.
                                    mTvProgress.setVisibility(View.GONE);
                                    mIvProgressForeground.setVisibility(View.GONE);
                                    initTreeInfo(-1);
                                }
                                List<MultipleItemEntity> list = new ArrayList<>();
                                // A missing record_info array counts as zero records. Entries that
                                // are empty objects still count toward num but add no entity.
                                int num= record_info == null ? 0 : record_info.size();
                                for (int i = 0; i < num; i++) {
                                    JSONObject jsonObjectDeatil = record_info.getJSONObject(i);
                                    if (EmptyUtils.isNotEmpty(jsonObjectDeatil)) {
                                        MultipleItemEntity entity = MultipleItemEntity.builder().build();
                                        entity.setField(CommonOb.CommonFields.ID, jsonObjectDeatil.getString("id"));
                                        entity.setField(CommonOb.MultipleFields.IMAGE_URL, jsonObjectDeatil.getString("thumb"));
                                        entity.setField(CommonOb.MultipleFields.NUMBER, jsonObjectDeatil.getString("num"));
                                        entity.setField(CommonOb.MultipleFields.TITLE, jsonObjectDeatil.getString("title"));
                                        entity.setField(CommonOb.MultipleFields.SUBTITLE, jsonObjectDeatil.getString("grow_end"));

                                        entity.setField(CommonOb.ExtendFields.EXTEND_1, jsonObjectDeatil.getString("grow_start"));
                                        entity.setField(CommonOb.ExtendFields.EXTEND_2, jsonObjectDeatil.getString("grow_end"));
                                        entity.setField(CommonOb.ExtendFields.EXTEND_10, jsonObjectDeatil.getString("grow_day"));
                                        entity.setField(CommonOb.MultipleFields.ORDER_ID, jsonObjectDeatil.getIntValue("order_id"));
                                        entity.setField(CommonOb.MultipleFields.LEFT, jsonObjectDeatil.getString("order_sn"));
                                        entity.setField(CommonOb.ShopCartItemFields.DESC, jsonObjectDeatil.getString("desc"));
                                        // Marks every entity built here with "other" in EXTEND_16,
                                        // alongside the record fields copied above.
                                        entity.setField(CommonOb.ExtendFields.EXTEND_16, "other");
                                        list.add(entity);
                                    }
                                }

                                // An empty page ends paging for the adapter and for the scroll
                                // check. On the first page it also clears the list, so the empty
                                // view appears.
                                if (num==0) {
                                    mAdapter.loadMoreEnd(false);
                                    isLoadMoreFinish = true;
                                    if (page == 1) {
                                        mAdapter.setNewData(new ArrayList<>());
                                        mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                                    }
                                } else {
                                    // Page 1 replaces the data, and if it does not fill the
                                    // screen, load-more is turned off. Later pages are appended.
                                    // In both cases page then advances for the next request.
                                    if (page == 1) {
                                        mAdapter.setNewData(list);
                                        mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                                    } else {
                                        mAdapter.addData(list);
                                    }
                                    mAdapter.loadMoreComplete();
                                    page++;
                                }
                            }
                        })
                        .error(new GlobleError())
                        .build().
                        postRaw();
        // Adds the request to the activity's shared mCalls collection instead of dropping the
        // reference.
        mCalls.add(call);
    }
    /**
     * 更新成长任务进度值
     *  @param percent
     */
    private void changeLevelProgress(float percent, AppCompatImageView background, AppCompatImageView foreground) {
        // Turns a percentage into a fraction floored to two decimals. For example, 37.5 gives
        // 0.375 and then 0.37, so a 300 px background gives a 111 px foreground.
        BigDecimal b = new BigDecimal(percent / 100);
        double scale = b.setScale(2, BigDecimal.ROUND_FLOOR).doubleValue();

        // A value of zero becomes 0.01, so the bar always shows a sliver: 3 px on a 300 px
        // background.
        if (scale == 0) {
            scale = 0.01;
        }
        if (background != null && foreground != null) {
            // The animation starts from the bar's current width, so later updates grow or shrink
            // from where the bar is now instead of from zero.
            int mOldWidth = foreground.getWidth();

            // 测量背景View，这个是总宽度，也就是百分比为1的时候的宽度
            background.measure(background.getLayoutParams().width, background.getLayoutParams().height);

            //这个宽度，等于百分比乘以总宽度
            int newWidth = (int) (background.getWidth() * scale);
            //拿到前景View的布局参数
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) foreground.getLayoutParams();
            //更新宽度，这样前景View就具备了新宽度
            params.width = newWidth;

            //值动画，从旧宽度到新宽度之间做动画。
            ValueAnimator animator = ValueAnimator.ofInt(mOldWidth, newWidth);
            // Each frame writes the animated width into the same params object and applies it
            // again, so the bar's width follows the animation.
            animator.addUpdateListener(animation -> {
                //拿到当前的进度，进行赋值
                params.width = (int) animation.getAnimatedValue();
                foreground.setLayoutParams(params);
            });
            //默认1秒
            animator.setDuration(1000);
            // Runs for 1000 ms, from the old width to the new one.
            animator.start();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Stopping the fling first keeps the list from going on scrolling while the next page
        // loads.
        mRecyclerView.stopScroll();
        getOtherGarden();
    }

    @Override
    public float getSizeInDp() {
        // Because isBaseOnWidth returns true, AutoSize scales this screen so that its width counts
        // as 667 dp.
        return 667;
    }

    @Override
    public boolean isBaseOnWidth() {
        return true;
    }
}
