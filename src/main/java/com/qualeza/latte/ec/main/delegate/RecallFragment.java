/*
 * Shows one recall activity. This covers its banner, tips and rule text, a single row of prize
 * tiers with experience ranges, and a paged list of members. onBindView reads the id stored by
 * newInstance, builds both adapters, and then fires the page-info and member requests.
 * Pull-to-refresh repeats both requests from page 1, and load-more fetches the next member page.
 * Tapping a tier with status 0 posts a redeem request; on success the tier is marked 1 and a
 * RecallGifPopWindow is shown. The response callbacks write my_exp, the page counter and the
 * protocol strings, which the click handlers and later requests read.
 */
package com.qualeza.latte.ec.main.delegate;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.GlobleRecyclerError;
import com.qualeza.latte.delegates.BaseFragment;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.main.adapter.RecallLevelAdapter;
import com.qualeza.latte.ec.main.adapter.RecallPersonAdapter;
import com.qualeza.latte.ec.main.dialog.RecallGifPopWindow;
import com.qualeza.latte.ec.mine.delegate.AuthDetailCotentDelegate;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import retrofit2.Call;

public class RecallFragment extends BaseFragment implements OnRefreshListener , BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(7723)
    ConstraintLayout mRecallRootCl;
    @BindView(8236)
    SmartRefreshLayout mSwipeRefreshLayout;
    @BindView(7721)
    NestedScrollView mRecallNestedScroll;
    @BindView(7717)
    AppCompatImageView mRecallImg;
    @BindView(7718)
    RecyclerView mRecallLevelList;
    @BindView(7714)
    ConstraintLayout mRecallPersonCl;
    @BindView(7719)
    RecyclerView mRecallList;
    @BindView(7725)
    AppCompatTextView recallTip;
    private RecallLevelAdapter levelAdapter;
    private RecallPersonAdapter personAdapter;
    /**
     * Next member page to request. Page 1 replaces the list and higher pages append. The counter
     * advances only after a non-empty page arrives, so a failed or empty request leaves it
     * unchanged and the next load-more retries the same page.
     */
    private int page = 1;
    private int page_size = 10;
    /**
     * Replaced on each successful redeem, so only the latest popup is referenced.
     */
    private RecallGifPopWindow popWindow;
    /**
     * Written by each page-info response and forwarded as score to the progress screen; it stays 0
     * until the first response arrives.
     */
    private int my_exp;
    /**
     * Read from the arguments in onBindView. The two route handlers parse it with Integer.valueOf,
     * which throws NumberFormatException unless it is a decimal integer.
     */
    private String activity_id = "";
    /**
     * Filled only when a page-info response contains an activity object; until then the rule
     * screen receives null for both.
     */
    private String  protocolName, protocolContent;
    /**
     * Rebuilt on every page-info response because its span count equals the number of prizes.
     */
    private GridLayoutManager manager;

    @Override
    public Object setLayout() {
        return R.layout.frag_recall_index_child;
    }

    @Override
    public void onBindView( Bundle savedInstanceState, View rootView) {
        // Requires arguments such as those set by newInstance; the id is sent with every request
        // this fragment makes.
        activity_id = getArguments().getString("id");
        // The adapters must exist before the requests start, because the success callbacks write
        // straight into them.
        initLevelAdapter();
        getGifRecallInfo();
        getRecallPersonList();
    }

    /**
     * personAdapter is attached to mRecallList here, with a vertical LinearLayoutManager and
     * load-more. levelAdapter is only created here; it is attached to mRecallLevelList later,
     * together with its grid manager, once page info arrives.
     */
    private void initLevelAdapter() {
        levelAdapter = new RecallLevelAdapter(new ArrayList<>());
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecallList.setLayoutManager(new LinearLayoutManager(mContext));
        personAdapter = new RecallPersonAdapter(new ArrayList<>());
        personAdapter.setOnLoadMoreListener(this, mRecallList);
        mRecallList.setAdapter(personAdapter);
        // Only a tier with status 0 starts a redeem; taps on any other status are ignored.
        // GOODS_ID was filled from the prize's own activity_id, and that value is what the request
        // sends.
        levelAdapter.setOnItemClickListener((adapter, view1, i) -> {
            if (adapter != null) {
                MultipleItemEntity entity = (MultipleItemEntity) adapter.getData().get(i);
                if (EmptyUtils.isNotEmpty(entity)) {

                    // The cast unboxes an Integer, so if getField returns null for STATUS it
                    // throws NullPointerException.
                    int status = (int) entity.getField(CommonOb.MultipleFields.STATUS);

                    if (status == 0) {
                        String goods_id = (String) entity.getField(CommonOb.MultipleFields.GOODS_ID);
                        String prize_id = (String) entity.getField(CommonOb.CommonFields.ID);
                        postGifGet(goods_id, prize_id, entity, i);
                    }

                }

            }
        });
        // Displayed by personAdapter while its data is empty, for example after page 1 returns no
        // members.
        View viewEmpty = LayoutInflater.from(mContext).inflate(R.layout.item_recall_empty_layout, null);
        personAdapter.setEmptyView(viewEmpty);
    }

    /**
     * With one prize, the list is anchored to the right edge of recall_activity only; -1 is
     * ConstraintLayout's unset value and drops the left constraint. Otherwise it is pinned to both
     * sides and so centred. Both branches keep it below recall_desc and bounded by
     * recall_activity's bottom.
     */
    private void changeRecyclerViewDirection(int length) {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mRecallLevelList.getLayoutParams();

        if (length == 1) {
            if (mRecallLevelList != null && EmptyUtils.isNotEmpty(params)) {
                params.rightToRight = R.id.recall_activity;
                params.bottomToBottom = R.id.recall_activity;
                params.topToBottom = R.id.recall_desc;
                params.leftToLeft = -1;

            }
        } else {

            if (mRecallLevelList != null && EmptyUtils.isNotEmpty(params)) {
                params.leftToLeft = R.id.recall_activity;
                params.rightToRight = R.id.recall_activity;
                params.bottomToBottom = R.id.recall_activity;
                params.topToBottom = R.id.recall_desc;

            }
        }
        mRecallLevelList.setLayoutParams(params);
    }

    /**
     * Passes the title and rule text from the last page-info response; both are null before it
     * arrives or when it had no activity object.
     */
    @OnClick(7724)
    public void OnClickToRule() {
        startActivity(AuthDetailCotentDelegate.newInstance(mContext, protocolName, protocolContent));
    }

    /**
     * The route receives the activity id as an int extra, which requires activity_id to parse as a
     * number.
     */
    @OnClick(7720)
    public void onClickToMineLife() {
        ARouter.getInstance()
                .build("/shop/shop/recall/reword/list")
                .withInt("id", Integer.valueOf(activity_id))
                .navigation();
    }

    /**
     * Also sends my_exp as score, which is 0 if page info has not returned yet.
     */
    @OnClick(7716)
    public void onClickToMyProgress() {
        ARouter.getInstance()
                .build("/activity/main/recall/progress")
                .withInt("id", Integer.valueOf(activity_id))
                .withInt("score", my_exp)
                .navigation();
    }


    /**
     * onBindView reads the id key; type is stored under its own key alongside it.
     */
    public static RecallFragment newInstance(String id, int type) {
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putInt("type", type);
        RecallFragment fragment = new RecallFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Resetting to page 1 makes the member response replace the list instead of appending. Both
     * responses call finishRefresh, so the spinner stops when the first one arrives.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        getGifRecallInfo();
        getRecallPersonList();
    }

    /**
     * The activity_id parameter shadows the field and carries the tier's GOODS_ID. On success the
     * same entity is set to status 1 and written back at pos, so the tile no longer reacts to
     * taps; the popup is then built from that entity. The response body is not read: reaching the
     * success callback counts as redeemed.
     */
    private void postGifGet(String activity_id, String prize_id, MultipleItemEntity entity, int pos) {
        Call call = RestClient.builder().url("v1/recall/redeem-rewards").params("activity_id", activity_id).params("prize_id", prize_id)
                .raw()
                .success((response) -> {
                    if (levelAdapter != null) {
                        entity.setField(CommonOb.MultipleFields.STATUS, 1);
                        levelAdapter.setData(pos, entity);
                    }
                    popWindow = new RecallGifPopWindow(mContext, entity);

                    popWindow.showPopupWindow();
                })
                .error(new GlobleError()).build().postRaw();
        mCalls.add(call);
    }

    /**
     * Loads the page header and the prize tiers. my_exp and max_exp come from data. The activity
     * object is optional; without it, tips and bg_color are null, so the tip line is hidden and
     * the background is left alone.
     */
    private void getGifRecallInfo() {
        Call call = RestClient.builder().url("v1/recall/get-page-info").params("activity_id", activity_id)
                .success((response) -> {
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.finishRefresh();
                    }
                    JSONObject object = JSONObject.parseObject(response);
                    JSONObject data = object.getJSONObject("data");
                    my_exp = data.getIntValue("my_exp");
                    int max_exp = data.getIntValue("max_exp");
                    JSONObject item = data.getJSONObject("activity");
                    String tips = item == null ? null : item.getString("tips");
                    String mRecallBgColor = item == null ? null : item.getString("bg_color");
                    if (EmptyUtils.isNotEmpty(mRecallBgColor)) {
                        // Color.parseColor throws IllegalArgumentException for a string it cannot
                        // parse.
                        mRecallNestedScroll.setBackgroundColor(Color.parseColor(mRecallBgColor));
                    }
                    if (EmptyUtils.isNotEmpty(tips)) {
                        recallTip.setText(tips);
                        recallTip.setVisibility(View.VISIBLE);
                    } else {
                        recallTip.setVisibility(View.GONE);
                    }
                    // item may be absent from the response, so the banner and rule are read only
                    // when it is present.
                    if (EmptyUtils.isNotEmpty(item)) {
                        String banner = item.getString("banner");
                        int iamge_w = item.getIntValue("image_width");
                        int iamge_h = item.getIntValue("image_height");
                        // Fits the banner to a 375pt-wide box while keeping its aspect ratio:
                        // height = image_height / (image_width / width in px). Example: 375pt =
                        // 1080px and an image of 750×300 gives 300 / (750/1080) = 432px. An
                        // image_width of 0 makes the float quotient infinite, which the int cast
                        // turns into Integer.MAX_VALUE.
                        int imgaeScale = (int) (iamge_h / (Float.valueOf(iamge_w) / Float.valueOf(AutoSizeUtils.pt2px(mContext, 375f))));
                        ImageShowUtils.load(mContext, mRecallImg, banner, ImageOptionUtils.getNormalOptions()
                                .override(AutoSizeUtils.pt2px(mContext, 375f), imgaeScale));
                        protocolName = item.getString("title");
                        protocolContent = item.getString("rule_content");
                    }

                    JSONArray prizes = data.getJSONArray("prizes");

                    // A missing prizes array counts as size 0, so the loop is skipped and an empty
                    // list is shown.
                    int size = prizes == null ? 0 : prizes.size();


                    List<MultipleItemEntity> dataList = new ArrayList<>();

                    // left and right carry tier boundaries from one iteration to the next; each
                    // inner boundary is the midpoint of two neighbouring exp values.
                    float left = 0;
                    float right = 0;
                    for (int i = 0; i < size; i++) {
                        JSONObject prize = prizes.getJSONObject(i);
                        int exp = prize.getIntValue("exp");
                        // Example with exp 100, 200, 400. At i=0, right=150, so the range is
                        // 0..150. At i=1, right=300, so the range is 150..300. At i=2, the last,
                        // the range is 300..400, using its own exp. Halving a whole number always
                        // terminates, so divide without a scale never throws here (301/2 = 150.5).
                        if (i + 1 < size) {
                            JSONObject prize2 = prizes.getJSONObject(i + 1);
                            int exp2 = prize2.getIntValue("exp");
                            right = new BigDecimal(exp + exp2).divide(new BigDecimal(2)).floatValue();

                        }
                        // A single prize never gets a midpoint, so right is still 0 and max_exp
                        // becomes its upper bound.
                        if (right == 0 && size == 1) {
                            right = max_exp;
                        }
                        MultipleItemEntity entity = MultipleItemEntity.builder().build();
                        entity.setField(CommonOb.CommonFields.ID, prize.getString("id"));
                        entity.setField(CommonOb.MultipleFields.GOODS_ID, prize.getString("activity_id"));
                        entity.setField(CommonOb.MultipleFields.NAME, prize.getString("award_name"));
                        entity.setField(CommonOb.MultipleFields.IMAGE_URL, prize.getString("cover"));
                        entity.setField(CommonOb.MultipleFields.STATUS, prize.getIntValue("get_status"));
                        entity.setField(CommonOb.MultipleFields.TYPE, prize.getIntValue("type"));
                        // The EXTEND fields hand the adapter the tier's exp, my_exp, the single,
                        // first and last flags, the tier count and max_exp.
                        entity.setField(CommonOb.ExtendFields.EXTEND_1, exp);
                        entity.setField(CommonOb.ExtendFields.EXTEND_2, my_exp);
                        entity.setField(CommonOb.ExtendFields.EXTEND_13, size == 1);
                        entity.setField(CommonOb.ExtendFields.EXTEND_14, i == 0);
                        entity.setField(CommonOb.ExtendFields.EXTEND_15, i == size - 1);
                        entity.setField(CommonOb.ExtendFields.EXTEND_16, size);
                        entity.setField(CommonOb.ExtendFields.EXTEND_12, max_exp);
                        // The i == 0 branch is checked before the last-item branch, so a single
                        // prize takes this path and gets the range 0..max_exp.
                        if (i == 0) {
                            left = 0;
                            entity.setField(CommonOb.MultipleFields.LEFT, left);
                            entity.setField(CommonOb.MultipleFields.RIGHT, right);
                            left = right;
                        } else if (i == size - 1) {
                            entity.setField(CommonOb.MultipleFields.LEFT, left);
                            entity.setField(CommonOb.MultipleFields.RIGHT, (float) exp);
                        } else {
                            entity.setField(CommonOb.MultipleFields.LEFT, left);
                            entity.setField(CommonOb.MultipleFields.RIGHT, right);
                            left = right;
                        }

                        dataList.add(entity);
                    }
                    // One grid column per prize. An empty prize list still uses 1 column, since
                    // GridLayoutManager rejects a span count below 1.
                    int col = Math.max(1, dataList.size());
                    manager = new GridLayoutManager(mContext, col);
                    mRecallLevelList.setLayoutManager(manager);
                    // setNewData replaces any previous tiers, so a refresh does not duplicate
                    // them.
                    levelAdapter.setNewData(dataList);
                    mRecallLevelList.setAdapter(levelAdapter);

                }).error(new GlobleError()).build().get();
        mCalls.add(call);
    }

    /**
     * Fetches one page of members at page_size rows. The callback decides whether to replace,
     * append or end paging, based on page and the number of rows returned.
     */
    private void getRecallPersonList() {
        Call call = RestClient.builder().url("v1/recall/get-page-member").params("activity_id", activity_id)
                .params("page", page).params("page_size", page_size)
                .raw()
                .success((response) -> {
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.finishRefresh();
                    }
                    JSONObject object = JSONObject.parseObject(response);
                    JSONObject data = object.getJSONObject("data");
                    JSONArray members = data.getJSONArray("members");
                    int size = members == null ? 0 : members.size();
                    List<MultipleItemEntity> dataList = new ArrayList<>();
                    for (int i = 0; i < size; i++) {
                        JSONObject prize = members.getJSONObject(i);
                        MultipleItemEntity entity = MultipleItemEntity.builder().build();
                        entity.setField(CommonOb.CommonFields.ID, prize.getString("id"));
                        entity.setField(CommonOb.MultipleFields.NAME, prize.getString("name"));
                        entity.setField(CommonOb.MultipleFields.IMAGE_URL, prize.getString("avatar"));

                        dataList.add(entity);
                    }

                    // An empty page ends paging, and loadMoreEnd(true) hides the end footer. On
                    // page 1 the list is also cleared so the empty view appears.
                    if (size == 0) {
                        personAdapter.loadMoreEnd(true);
                        if (page == 1) {
                            personAdapter.setNewData(dataList);
                            personAdapter.disableLoadMoreIfNotFullPage(mRecallList);
                        }
                    } else {
                        // The member section is revealed once any member arrives and is not hidden
                        // again by this fragment.
                        mRecallPersonCl.setVisibility(View.VISIBLE);
                        if (page == 1) {
                            personAdapter.setNewData(dataList);
                            // Turns load-more off when the first page does not fill mRecallList,
                            // so a short list does not immediately request page 2.
                            personAdapter.disableLoadMoreIfNotFullPage(mRecallList);
                        } else {
                            personAdapter.addData(dataList);
                        }

                        personAdapter.loadMoreComplete();

                        // The counter advances only here, after a non-empty page has been added.
                        page++;
                    }

                }).error(new GlobleRecyclerError(personAdapter)).build().get();
        mCalls.add(call);
    }

    /**
     * personAdapter calls this when the list is scrolled to its end; it reuses the current page
     * counter.
     */
    @Override
    public void onLoadMoreRequested() {
        getRecallPersonList();
    }
}
