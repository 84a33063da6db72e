/*
 * Builds a vertical pager of VideoFragments from one video list. getVideos asks for page after
 * page using the id, sort, search, cid and key words the caller passed, and adds one fragment per
 * video. Selecting the last loaded page asks for the next one. loading blocks overlapping
 * requests, and ended stops all further requests once an empty page comes back. The praise and
 * share counts passed in go only to the first fragment, and only when it is the tapped video.
 */
package mall.weizhegou.coummunity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.delegates.ViewPager2Adapter;
import com.qualeza.latte.net.RestClient;

import java.util.ArrayList;
import java.util.List;

import mall.weizhegou.coummunity.util.WApiMethod;

import retrofit2.Call;

/**
 * Video detail (/community_community/video/detail): the tapped video first, then the videos after it
 * in the list it came from (same sort, search word and column), paged upward as the user swipes;
 * each page is a VideoFragment.
 */
public class VideoDetailActivity extends BaseActivity {

    /**
     * The tapped video's id; 0 when the extra is missing.
     */
    private int id;
    private int sort;
    private int search;
    private int cid;
    private String key_words;
    /**
     * Counts passed in as strings; only the opening fragment receives them.
     */
    private String praise;
    private String share;

    private ViewPager2 mViewPager;
    private final List<Fragment> pages = new ArrayList<>();
    private ViewPager2Adapter adapter;
    /**
     * The next page to request; raised only after a non-empty page has been added.
     */
    private int page = 1;
    /**
     * Set while a request runs and cleared on both success and error; if it were not cleared on
     * error, the pager would stop loading for good.
     */
    private boolean loading;
    private boolean ended;

    @Override
    public int setLayout() {
        return R.layout.cm_activity_video_detail;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        id = getIntent().getIntExtra("id", 0);
        sort = getIntent().getIntExtra("sort", 1);
        search = getIntent().getIntExtra("search", 0);
        cid = getIntent().getIntExtra("cid", 0);
        key_words = getIntent().getStringExtra("key_words");
        praise = getIntent().getStringExtra("praise");
        share = getIntent().getStringExtra("share");
        findViewById(R.id.iconBack).setOnClickListener(v -> onBackPressed());
        mViewPager = findViewById(R.id.viewPager);
        mViewPager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        adapter = new ViewPager2Adapter(this, pages);
        mViewPager.setAdapter(adapter);
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Fires on the last loaded page: with 10 pages loaded, selecting position 9 asks
                // for more.
                if (position >= pages.size() - 1) {
                    getVideos();
                }
            }
        });
        // First load; pages stays empty until it succeeds.
        getVideos();
    }

    private void getVideos() {
        // Returns while a request is running or after an empty page, so fast swipes to the end
        // send a single request.
        if (loading || ended) {
            return;
        }
        loading = true;
        Call call = RestClient.builder()
                .url(WApiMethod.WEI_WEI_SQ_ARTICLE_MORE_DETAIL)
                .params("id", id)
                .params("sort", sort)
                .params("search", search)
                .params("cid", cid)
                .params("key_words", key_words)
                .params("page", page)
                .params("pageSize", 10)
                .success(response -> {
                    loading = false;
                    JSONArray list = JSON.parseObject(response).getJSONObject("data").getJSONArray("list");
                    int size = list == null ? 0 : list.size();
                    if (size == 0) {
                        ended = true;
                        return;
                    }
                    // New fragments go after the existing ones, and only the new range is
                    // announced. For example, 10 existing and 10 new gives
                    // notifyItemRangeInserted(10, 10), which leaves the pages already shown in
                    // place.
                    int from = pages.size();
                    for (int i = 0; i < size; i++) {
                        JSONObject video = list.getJSONObject(i);
                        VideoFragment fragment = VideoFragment.newInstance(video);
                        // pages is empty only while the first video of the first page is handled,
                        // so at most that one fragment gets the passed counts, and only when its
                        // id matches.
                        if (pages.isEmpty() && video.getIntValue("id") == id) {
                            fragment.setPraiseNumber(praise);
                            fragment.setShareNumber(share);
                        }
                        pages.add(fragment);
                    }
                    adapter.notifyItemRangeInserted(from, size);
                    page++;
                })
                .error(new GlobleError() {
                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        loading = false;
                    }
                })
                .build()
                .get();
        mCalls.add(call);
    }
}
