/*
 * Search screen for community articles. On each resume it fetches hot words and the user's search
 * history, then shows them three ways: a two-column ranked list, a tag cloud of hot words, and a
 * history cloud clipped to two lines. Choosing a word closes the screen and posts the word on
 * EventBus under "sq_search_key"; the word can be typed, or tapped in the history, the hot tags or
 * the ranked list. The search itself runs in whatever subscriber handles that action. The delete
 * icon clears history on the server, and a "sign_in" event triggers a delayed refetch.
 */
package mall.weizhegou.coummunity;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.widget.SearchInSearchDelegateView;
import com.qualeza.latte.util.EmptyUtils;
import com.joanzapata.iconify.widget.IconTextView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import mall.weizhegou.coummunity.adapter.CmTagHotAdapter;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * 用途：通用 搜索
 */
public class CommunitySearchDelegate extends BaseActivity {
    @BindView(R2.id.layoutToolbar)
    View mLayoutToolbar;
    @BindView(R2.id.layoutHistory)
    TagFlowLayout mLayoutHistory;
    @BindView(R2.id.layoutGuess)
    TagFlowLayout mLayoutGuess;
    @BindView(R2.id.layoutHotList)
    RecyclerView mLayoutHotList;
    @BindView(R2.id.iconDelete)
    IconTextView mIconDelete;
    @BindView(R2.id.et_search_view)
    SearchInSearchDelegateView mSearchEdit;
    @BindView(R2.id.search_history_lly)
    LinearLayout searchHistoryLly;

    @OnClick(R2.id.iconDelete)
    void onDelete(){
        delete();
    }

    /**
     * Sends a GET to the history-delete endpoint and keeps the call in the inherited mCalls list.
     * The history cloud is emptied and hidden only in the success callback, so a failed request
     * leaves the shown history as it was.
     */
    private void delete() {
        RestClient client = RestClient.builder()
                .url("v1/community/article/del-search-word")
                .loader(mContext)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        showMessage("清空成功");
                        // The old adapter is replaced by one over a new empty list, and
                        // historyItems itself is not cleared, so it keeps the old words until the
                        // next fetch.
                        mHistoryAdapter = getTagAdapter(new ArrayList<MultipleItemEntity>());
                        mLayoutHistory.setAdapter(mHistoryAdapter);
                        searchHistoryLly.setVisibility(View.GONE);
                    }
                })
                .error(new GlobleError())
                .build();
        Call call = client.get();
        mCalls.add(call);
    }

    /**
     * The adapter currently shown in the history cloud. It is swapped between the full list, the
     * two-line clipped list and an empty list, and the history click listener always reads from
     * whichever one is current.
     */
    private TagAdapter mHistoryAdapter = null;
    /**
     * Stays null until the first successful fetch. It shares its items list with mHotListAdapter,
     * so a tag position and a ranked-list position refer to the same entity.
     */
    private TagAdapter mHotAdapter = null;
    private CmTagHotAdapter mHotListAdapter = null;
    /**
     * Seeded from keyWork and overwritten by each non-empty typed search.
     */
    String keywords = "";

    @OnClick(R2.id.iconBack)
    void onBackClick() {
        finish();
    }

    /**
     * Goes through onBackPressed, so any back handling in the base class runs, whereas iconBack
     * calls finish directly.
     */
    @OnClick(R2.id.tvCancel)
    void onClickBack() {
        onBackPressed();
    }

    @Override
    public int setLayout() {
        return R.layout.cm_delegate_search;
    }

    /**
     * historyItems is the full history from the last fetch. historyItems2 is the clipped copy
     * whose last slot is replaced by moreItem.
     */
    private List<MultipleItemEntity> historyItems = new ArrayList<>();
    private List<MultipleItemEntity> historyItems2 = new ArrayList<>();

    private MultipleItemEntity itemEntity = MultipleItemEntity.builder().build();

    /**
     * A sentinel history tag: ID -1 marks it as the expand control, and its NAME is an icon token
     * rendered as the tag's text by MyHistoryAdapter.
     */
    private MultipleItemEntity moreItem = MultipleItemEntity.builder().setField(CommonOb.MultipleFields.NAME, "{icon-72a}")
            .setField(CommonOb.MultipleFields.ID, -1).build();

    @Autowired
    public int platformType;

    /**
     * When this is non-empty, it becomes both the hint and the hint search word of the search box.
     */
    @Autowired
    public String keyWork;

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolbar);
        // A tap whose position is at or past the current adapter's count is consumed without
        // action. A tag with ID -1 is the expand control: it binds the full historyItems with
        // setMaxLine(-1), meaning no line limit, and the screen stays open. Any other tag posts
        // its name and closes the screen.
        mLayoutHistory.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                if (position >= mHistoryAdapter.getCount()) {
                    return true;
                }
                MultipleItemEntity entity = (MultipleItemEntity) mHistoryAdapter.getItem(position);
                String name = (String) entity.getField(CommonOb.MultipleFields.NAME);
                int id = (int) entity.getField(CommonOb.MultipleFields.ID);
                entity.setField(CommonOb.CommonFields.TEXT, name);
                // For example, if the clipped history shows words 0 to 3 plus moreItem, tapping
                // position 4 reads ID -1 and expands the list instead of searching.
                if (id == -1) {
                    TagAdapter adapter = getTagAdapter(historyItems);
                    mLayoutHistory.setAdapter(adapter);
                    mLayoutHistory.setMaxLine(-1);
                    mHistoryAdapter = adapter;
                    return true;
                }
                EventBus.getDefault().post(new MessageEvent("sq_search_key", name));
                onBackClick();
                return true;
            }
        });

        // Hot tags act like ranked-list items: the tapped tag's name is posted as the search key
        // and the screen closes.
        mLayoutGuess.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                final MultipleItemEntity entity = (MultipleItemEntity) mHotAdapter.getItem(position);
                int id = (int) entity.getField(CommonOb.MultipleFields.ID);
                String name = (String) entity.getField(CommonOb.MultipleFields.NAME);
                entity.setField(CommonOb.CommonFields.TEXT, name);
                EventBus.getDefault().post(new MessageEvent("sq_search_key", name));
                onBackClick();
                return true;
            }
        });

        if (EmptyUtils.isNotEmpty(keyWork)) {
            keywords = keyWork;
            mSearchEdit.setSearchHint(keywords);
            mSearchEdit.setHintSearchWord(keywords);
        }

        mSearchEdit.setListener(new SearchInSearchDelegateView.OnSearchViewListener() {
            @Override
            public void onSearchClick(String keyWord, boolean isEmptyKeywords) {
                // Empty submissions are ignored and the screen stays open.
                if (!isEmptyKeywords) {
                    keywords = keyWord;
                    itemEntity.setField(CommonOb.CommonFields.TEXT, keywords);

                    EventBus.getDefault().post(new MessageEvent("sq_search_key", keywords));

                    onBackClick();
                }
            }
        });

        // Created with an empty list so its click listener can be attached before data arrives;
        // getHotSearchAndHistory later fills it through setNewData.
        mHotListAdapter = new CmTagHotAdapter(new ArrayList<MultipleItemEntity>());
        mHotListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                final MultipleItemEntity entity = (MultipleItemEntity) adapter.getItem(position);
                String name = (String) entity.getField(CommonOb.MultipleFields.NAME);
                entity.setField(CommonOb.CommonFields.TEXT, name);
                EventBus.getDefault().post(new MessageEvent("sq_search_key", name));
                onBackClick();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // historyItems2 is cleared before each refetch so a clipped list from the previous visit
        // is never reused.
        historyItems2.clear();
        getHotSearchAndHistory();
    }

    /**
     * Reads data.will_search into the ranked list and the hot tags, and data.history into the
     * history cloud. When data is empty, nothing on screen changes. Both arrays have size() read
     * on them, so a non-empty data object is expected to carry both.
     */
    private void getHotSearchAndHistory() {
        RestClient client = RestClient.builder()
                .url("v1/community/article/search-words")
                .loader(mContext)
                .success((response) -> {
                    JSONObject jsonObject = JSON.parseObject(response);
                    JSONObject data = jsonObject.getJSONObject("data");
                    if (EmptyUtils.isNotEmpty(data)) {
                        JSONArray hotData = data.getJSONArray("will_search");
                        JSONArray historyData = data.getJSONArray("history");
                        //热门 、为你推荐
                        int size = hotData.size();
                        List<MultipleItemEntity> items = new ArrayList<>();
                        for (int i = 0; i < size; i++) {
                            String dataId = hotData.getString(i);
                            MultipleItemEntity item = MultipleItemEntity.builder().build();
                            //前三为不同样式
                            if (i > 2) {
                                item.setField(CommonOb.MultipleFields.ITEM_TYPE, 1)
                                        .setField(CommonOb.MultipleFields.NAME, dataId)
                                        .setField(CommonOb.MultipleFields.ID, i)
                                        .setField(CommonOb.GoodFields.RANK, i + 1);
                                items.add(item);
                            } else {
                                item.setField(CommonOb.MultipleFields.ITEM_TYPE, 2)
                                        .setField(CommonOb.MultipleFields.NAME, dataId)
                                        .setField(CommonOb.MultipleFields.ID, i)
                                        .setField(CommonOb.GoodFields.RANK, i + 1);
                                items.add(item);
                            }
                        }
                        mHotListAdapter.setNewData(items);
                        // A new two-column GridLayoutManager and the adapter are set on every
                        // fetch.
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
                        mLayoutHotList.setLayoutManager(gridLayoutManager);
                        mLayoutHotList.setAdapter(mHotListAdapter);
                        mHotAdapter = new TagAdapter<MultipleItemEntity>(items) {
                            @Override
                            public View getView(FlowLayout parent, int position, MultipleItemEntity entity) {
                                String name = (String) entity.getField(CommonOb.MultipleFields.NAME);
                                TextView item = (TextView) LayoutInflater.from(mContext).inflate(R.layout.cm_flowlayout_search_item,
                                        parent, false);
                                item.setText(name);
                                // The first three tags (positions 0 to 2) get red text and a
                                // distinct background, matching the ITEM_TYPE split in the ranked
                                // list.
                                if (position < 3) {
                                    item.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114));
                                    item.setBackgroundResource(R.drawable.index_limit_time_share_btn);
                                }
                                return item;
                            }
                        };
                        mLayoutGuess.setAdapter(mHotAdapter);


                        int historySize = historyData.size();
                        // The whole history section is hidden when the server returns no history.
                        if (historySize > 0) {
                            searchHistoryLly.setVisibility(View.VISIBLE);
                        } else {
                            searchHistoryLly.setVisibility(View.GONE);
                        }
                        List<MultipleItemEntity> historys = new ArrayList<>();
                        for (int i = 0; i < historySize; i++) {
                            String name = historyData.getString(i);
                            historys.add(MultipleItemEntity.builder()
                                    .setField(CommonOb.MultipleFields.ID, i)
                                    .setField(CommonOb.MultipleFields.NAME, name)
                                    .build());
                        }

                        historyItems = historys;
                        // The full history is bound first, so the flow layout can lay it out
                        // before the delayed clipping step below.
                        mHistoryAdapter = getTagAdapter(historys);
                        mLayoutHistory.setAdapter(mHistoryAdapter);
                        // The 100 ms delay lets the flow layout measure the tags before
                        // getTotalLine and getTotalByLine are read.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                //搜索历史 最多显示2行
                                try {
                                    if (mLayoutHistory != null && mLayoutHistory.getTotalLine() >= 2) {
                                        int fistLine = mLayoutHistory.getTotalByLine(1);
                                        int secLine = mLayoutHistory.getTotalByLine(2);
                                        historyItems2.clear();
                                        // The first secLine history items are copied, and the last
                                        // copied slot becomes moreItem. For example, secLine 5
                                        // shows items 0 to 3 followed by the more tag. If an
                                        // exception is thrown here, it is printed, and the full
                                        // unclipped adapter stays in place.
                                        for (int i = 0; i < secLine; i++) {
                                            historyItems2.add(historyItems.get(i));
                                        }
                                        historyItems2.set(secLine - 1, moreItem);

                                        TagAdapter adapter = getTagAdapter(historyItems2);
                                        mLayoutHistory.setAdapter(adapter);
                                        // Limits the clipped cloud to two lines; tapping moreItem
                                        // later resets this to -1.
                                        mLayoutHistory.setMaxLine(2);
                                        mHistoryAdapter = adapter;

                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }, 100);
                    }
                })
                .error(new GlobleError())
                .build();
        Call call = client.get();
        mCalls.add(call);
    }

    /**
     * Every history adapter is built here, so all history states share MyHistoryAdapter's tag
     * view.
     */
    private TagAdapter<MultipleItemEntity> getTagAdapter(List<MultipleItemEntity> data) {
        return new MyHistoryAdapter(data);
    }

    /**
     * Inflates each history tag as an IconTextView so that moreItem's icon token is drawn as an
     * icon. The cast requires the root of cm_flowlayout_search_item to be an IconTextView, which
     * the hot-tag adapter can still treat as a TextView.
     */
    class MyHistoryAdapter extends TagAdapter<MultipleItemEntity> {

        public MyHistoryAdapter(List<MultipleItemEntity> datas) {
            super(datas);
        }

        @Override
        public View getView(FlowLayout parent, int position, MultipleItemEntity entity) {
            String name = (String) entity.getField(CommonOb.MultipleFields.NAME);
            IconTextView tv = (IconTextView) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.cm_flowlayout_search_item, parent, false);

            tv.setText(name);
            return tv;
        }
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        // After a "sign_in" event, the lists are refetched after 500 ms, which replaces any words
        // loaded before sign-in.
        if (event.getAction().equals("sign_in")) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getHotSearchAndHistory();
                }
            }, 500);
        }

    }

    @Override
    public void onDestroy() {
        // The search box listener is cleared before the base teardown so the view drops its
        // callback into this activity.
        mSearchEdit.setListener(null);
        super.onDestroy();
    }

    @Override
    public int getCrashScene() {
        return 172660;
    }

    @Override
    public boolean isLightStatusBar() {
        return true;
    }
}
