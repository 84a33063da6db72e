/*
 * Shows short videos in a ViewPager2 under a MagicIndicator row of category tabs, and loads both
 * from the server. getDetail fetches the categories and builds mTitles, then calls getMoreVideo
 * for the category flagged choose == 1. getMoreVideo fetches pages of page_size videos and wraps
 * each JSON item in a VideoChildFragment appended to fragmentList, which ViewPagerAdapter2 serves.
 * Reaching a trigger page requests the next page, while a tab tap or a "video_search_result" event
 * resets page to 1 and replaces the feed. fragmentList, mFragmentHashCodes and videoJSONArray grow
 * and clear together, and the lifecycle callbacks pause or release the GSY players and cancel the
 * Rxtimer.
 */
package com.qualeza.latte.ec.video;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import cn.bingoogolapple.badgeview.BGABadgeIconTextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.base.BaseEcFragment;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.Rxtimer;
import com.joanzapata.iconify.widget.IconTextView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class VideoFragment extends BaseEcFragment {

    public MagicIndicator mMagicindicator;
    public IconTextView mIconback;
    public ConstraintLayout mLayouttoolbar;
    public BGABadgeIconTextView mIconright;
    public Toolbar mToolbar;
    ViewPagerAdapter2 adapter;
    public ViewPager2 viewPager;
    /**
     * Pages of the pager in display order; each is a prebuilt VideoChildFragment that
     * createFragment hands out as is.
     */
    List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Hash codes of the fragments in fragmentList, in the same order; containsItem checks ids
     * against it, so it must be added to and cleared together with fragmentList.
     */
    private List<Integer> mFragmentHashCodes = new ArrayList<>();
    int id;
    private List<MultipleItemEntity> mTitles = new ArrayList<>();
    FragmentContainerHelper helper;
    Rxtimer rxtimer;
    /**
     * Index of the selected tab in mTitles, passed to helper.handlePageSelected whenever the
     * indicator is rebuilt or reselected.
     */
    private int currentIndex = 0;
    int parentId;
    boolean isFirst = true;
    /**
     * Starts true, so the first return to this fragment after leaving it reloads the categories;
     * onResume then clears it until an "action_frobid_fresh_sort" event sets it again.
     */
    boolean isRefreshData = true;
    /**
     * Index in mTitles of the category whose choose flag was 1; a search result selects this tab
     * again.
     */
    private int tuijianIdIndex = 0;
    /**
     * Next page to request; a full response advances it and a short one sets it back to 1.
     */
    private int page = 1;
    /**
     * Items requested per page; both the paging trigger and the page advance compare against it.
     */
    private int page_size = 7;
    private String currentCategoryId;
    /**
     * Raw JSON of each loaded video, in the same order as fragmentList.
     */
    private List<JSONObject> videoJSONArray = new ArrayList<>();
    /**
     * Video id taken from a search result; it is sent with list requests and cleared by a tab tap.
     */
    private String shortVideoId;
    private String tuijianId = "";
    VideoFragment mFragment;
    private int clickIndex = 0;


    public static VideoFragment newInstance(int id) {
        Bundle bundle = new Bundle();
        VideoFragment fragment = new VideoFragment();
        bundle.putInt("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_video;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        // Kept so the request callbacks can hand this fragment to each VideoChildFragment through
        // setParentFragment.
        mFragment = this;
        rxtimer = new Rxtimer();
        initViews(parentView);
        // Categories load first and their response starts the first video request, so the pager
        // stays empty until both requests return.
        getDetail();
    }


    private void initViews(View view) {
        viewPager = view.findViewById(R.id.viewPager);
        mIconback = (IconTextView) view.findViewById(R.id.iconBack);
        mMagicindicator = (MagicIndicator) view.findViewById(R.id.magicIndicator);
        mIconright = (BGABadgeIconTextView) view.findViewById(R.id.iconRight);
        mLayouttoolbar = (ConstraintLayout) view.findViewById(R.id.layoutToolbar);
        mToolbar = (Toolbar) view.findViewById(R.id.toolbar);
        // Back closes the whole hosting activity, not just this fragment; the null check covers a
        // fragment already detached.
        mIconback.setOnClickListener(v -> {
            if (getActivity() != null) {
                getActivity().finish();
            }
        });
        mIconright.setOnClickListener(v -> ARouter.getInstance().build("/pages/search/search").withInt("vType", 2).navigation());
        setStatusBarHeight(mLayouttoolbar);
        adapter = new ViewPagerAdapter2(getActivity());
        viewPager.setAdapter(adapter);
        viewPager.setUserInputEnabled(true);
        // Loads the next page when the user reaches a trigger position. With fewer than page_size
        // pages the position comes from calculateTriggerPosition; otherwise it is the
        // second-to-last page, so with 14 pages selecting position 12 loads more. The check is an
        // equality, so jumping past the position does not trigger a load.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if (fragmentList.size() < page_size) {
                    if (position == calculateTriggerPosition()) {
                        getMoreVideo(false);
                    }
                } else {
                    if (position == fragmentList.size() - 2) {
                        getMoreVideo(false);
                    }
                }
            }
        });
        // Keeps one page on each side created, so the neighbouring video's fragment already exists
        // before it is swiped in.
        viewPager.setOffscreenPageLimit(1);
    }

    /**
     * Maps the current page count to the position that triggers loading: up to 3 pages gives 0, 4
     * to 10 pages give size - 3 (5 pages give 2), and more give 11. Its only caller uses it while
     * fewer than page_size pages exist.
     */
    private int calculateTriggerPosition() {
        if (fragmentList.size() <= 3) {
            return 0;
        } else if (fragmentList.size() <= 10) {
            return fragmentList.size() - 3;
        } else {
            return 11; //trigger stably after this position.
        }
    }

    /**
     * Rebuilds the tab navigator from mTitles each time the categories load; helper keeps the
     * indicator's selection in step with tab taps.
     */
    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        helper = new FragmentContainerHelper(mMagicindicator);
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new VideoNavigatorAdapter(mContext, mTitles, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The navigator adapter stores each tab's position in the view tag, and that
                // position indexes mTitles.
                int i = (int) v.getTag();
                helper.handlePageSelected(i);
                // A tab tap restarts paging at page 1 without an earlier search's video, and passing
                // true makes the response replace the current feed.
                page = 1;
                currentCategoryId = (String) mTitles.get(i).getField(CommonOb.MultipleFields.ID);
                shortVideoId = "";
                currentIndex = i;
                getMoreVideo(true);
            }
        }));
        mMagicindicator.setNavigator(commonNavigator);
        helper.attachMagicIndicator(mMagicindicator);
        // Re-applies the selected tab to the new navigator so the highlight matches currentIndex.
        if (currentIndex >= 0) {
            helper.handlePageSelected(currentIndex);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen pauses playback and stops the timer.
        GSYVideoManager.onPause();
        if (rxtimer != null) {
            rxtimer.cancel();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stopping goes further than pausing and releases every player.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
        // The first resume follows onBindView, which already loaded the categories, so only later
        // resumes may reload. Both branches clear isRefreshData, so each time the flag is set it
        // causes at most one reload.
        if (isFirst) {
            isFirst = false;
        } else {
            if (isRefreshData) {
                getDetail();
                isRefreshData = false;
            } else {
                isRefreshData = false;
            }
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the back icon's space in the toolbar layout.
     */
    public void setBackIconVisibility(boolean visibility) {
        mIconback.setVisibility(visibility ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onDestroyView() {
        if (rxtimer != null) {
            rxtimer.cancel();
        }
        super.onDestroyView();
    }

    /**
     * Cancels a running timer, then fetches the categories. The response rebuilds mTitles, and
     * each category with choose equal to 1 sets the current tab and starts a first-page load that
     * replaces the feed. If no category is flagged, the previous currentCategoryId and
     * currentIndex stay.
     */
    private void getDetail() {
        if (rxtimer != null && rxtimer.isRun()) {
            rxtimer.cancel();
        }
        RestClient.builder()
                .url("v1/short/video/category")
                .success(new ISuccess() {

                    @Override
                    public void onSuccess(String response) {
                        mTitles.clear();
                        JSONObject jsonObject = JSON.parseObject(response);
                        JSONArray categoryArray = jsonObject.getJSONObject("data").getJSONArray("items");
                        // A missing items array counts as no categories.
                        int size = categoryArray == null ? 0 : categoryArray.size();

                        for (int i = 0; i < size; i++) {
                            JSONObject jo = categoryArray.getJSONObject(i);
                            String cid = jo.getString("id");
                            String title = jo.getString("name");
                            String thumb = jo.getString("thumb");
                            int choose = jo.getIntValue("choose");
                            int type = jo.getIntValue("type");
                            MultipleItemEntity videoTitle = MultipleItemEntity.builder()
                                    .build();
                            videoTitle.setField(CommonOb.MultipleFields.TITLE, title);
                            videoTitle.setField(CommonOb.MultipleFields.STATUS, type);
                            videoTitle.setField(CommonOb.MultipleFields.IMAGE_URL, thumb);
                            videoTitle.setField(CommonOb.ExtendFields.EXTEND_1, 1);
                            videoTitle.setField(CommonOb.MultipleFields.ID, cid);
                            videoTitle.setField(CommonOb.ExtendFields.EXTEND_82, false);

                            mTitles.add(videoTitle);
                            if (choose == 1) {
                                page = 1;
                                tuijianIdIndex = i;
                                currentCategoryId = cid;
                                currentIndex = i;
                                getMoreVideo(true);
                            }
                        }

                        // With one tab or none there is nothing to switch, so the indicator is
                        // hidden.
                        if (mTitles.size() <= 1) {
                            mMagicindicator.setVisibility(View.GONE);
                        } else {
                            mMagicindicator.setVisibility(View.VISIBLE);
                        }
                        initMagicIndicator();
                        if (helper != null && !mTitles.isEmpty()) {
                            helper.handlePageSelected(currentIndex);
                        }

                    }
                })
                .error(new GlobleError())
                .build()
                .get();
    }

    /**
     * Reports whether the timer is running; false when no timer was created.
     */
    public boolean isRxTimerRun() {
        return rxtimer != null && rxtimer.isRun();
    }

    /**
     * Requests page number page of currentCategoryId, plus shortVideoId when one is set. The
     * callback reads page again when the response arrives. With isNeedScrollTop and page 1 the
     * response replaces the feed; otherwise it is appended. A full page of 7 advances page to 2,
     * while 4 items set it back to 1, so the next load asks for page 1 again and appends it after
     * the existing pages.
     */
    private void getMoreVideo(boolean isNeedScrollTop) {
        if (page == 1) {
            if (rxtimer != null && rxtimer.isRun()) {
                rxtimer.cancel();
            }
        }
        RestClient.builder()
                .url("v1/short/video/list")
                .params("category_id", currentCategoryId)
                .params("short_video_id", TextUtils.isEmpty(shortVideoId) ? "" : shortVideoId)
                .params("page", page)
                .params("page_size", page_size)
                .success(new ISuccess() {

                    @Override
                    public void onSuccess(String response) {
                        JSONObject jsonObject = JSON.parseObject(response);
                        JSONArray categoryArray = jsonObject.getJSONObject("data").getJSONArray("items");

                        // Clearing all three lists together keeps positions and hash codes aligned
                        // for containsItem.
                        if (page == 1 && isNeedScrollTop) {
                            videoJSONArray.clear();
                            fragmentList.clear();
                            mFragmentHashCodes.clear();
                        }
                        if (categoryArray != null) {
                            for (int i = 0; i < categoryArray.size(); i++) {
                                JSONObject jo = categoryArray.getJSONObject(i);
                                VideoChildFragment videoChildFragment = VideoChildFragment.newInstance(jo);
                                videoChildFragment.setParentFragment(mFragment);
                                fragmentList.add(videoChildFragment);
                                mFragmentHashCodes.add(videoChildFragment.hashCode());
                                videoJSONArray.add(jo);
                            }
                            if (page == 1) {
                                // When the first page leaves fewer than 3 pages, the same items
                                // are appended a second time as new fragment instances with their
                                // own hash codes, so 2 items become 4 pages.
                                if (fragmentList.size() < 3) {
                                    for (int i = 0; i < categoryArray.size(); i++) {
                                        JSONObject jo = categoryArray.getJSONObject(i);
                                        VideoChildFragment videoChildFragment = VideoChildFragment.newInstance(jo);
                                        videoChildFragment.setParentFragment(mFragment);
                                        fragmentList.add(videoChildFragment);
                                        mFragmentHashCodes.add(videoChildFragment.hashCode());
                                        videoJSONArray.add(jo);
                                    }
                                }
                                // Jumps to the first page without animation before notifying, so
                                // the pager shows the start of the new feed.
                                if (isNeedScrollTop) {
                                    viewPager.setCurrentItem(0, false);
                                    adapter.notifyDataSetChanged();
                                }
                            }
                            // A response larger than page_size matches neither branch and leaves
                            // page unchanged.
                            if (categoryArray.size() == page_size) {
                                page = page + 1;
                            } else if (categoryArray.size() < page_size) {
                                page = 1;
                            }

                        }
                    }
                })
                .error(new GlobleError())
                .build()
                .get();

    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        // The event data is a comma-separated string whose second part becomes the video id, so
        // "a,42" gives "42". The tab at tuijianIdIndex and category "-1" are set only once the
        // indicator exists, but the feed reloads from page 1 either way.
        if (event.getAction().equals("video_search_result")) {
            String n = ((String) event.getData());
            if (!TextUtils.isEmpty(n)) {
                shortVideoId = n.split(",")[1];
                page = 1;
                if (helper != null) {
                    currentIndex = tuijianIdIndex;
                    currentCategoryId = "-1";
                    helper.handlePageSelected(currentIndex);
                }
                getMoreVideo(true);
            }
        } else if ("main_bottombar_visibility".equals(event.getAction())) {
            // The data is a Boolean for the bottom bar's visibility, and the back icon shows only
            // while the bar is hidden.
            setBackIconVisibility(!(boolean) event.getData());
        } else if ("action_frobid_fresh_sort".equals(event.getAction())) {
            isRefreshData = true;
        }
    }

    @Override
    public void onDestroy() {
        GSYVideoManager.releaseAllVideos();
        super.onDestroy();
    }

    class ViewPagerAdapter2 extends FragmentStateAdapter {

        public ViewPagerAdapter2(@NonNull FragmentActivity fragmentActivity) {
            // The adapter is hosted by this fragment, so the pages live under its child fragment
            // manager and follow its lifecycle.
            super(VideoFragment.this);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getItemCount() {
            return fragmentList.size();
        }

        /**
         * Ids are the fragments' hash codes, so a rebuilt feed gets new ids and the adapter drops
         * the old fragments instead of reusing their saved state. FragmentStateAdapter needs
         * containsItem to agree with getItemId whenever getItemId is overridden.
         */
        @Override
        public long getItemId(int position) {
            return fragmentList.get(position).hashCode();
        }

        @Override
        public boolean containsItem(long itemId) {
            // item ids are the int hash codes widened to long
            return mFragmentHashCodes.contains((int) itemId);
        }
    }

}
