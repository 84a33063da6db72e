/*
 * Reads its period from the arguments and asks v1/wei-home/rank-list once in onBindView. The
 * answer replaces the adapter's rows and sets mineObject. WHomeRankActivity reads mineObject
 * through getMineObject when it switches to this page, and the fragment pushes it itself only if
 * it is already on screen when the answer lands. The request is kept in mCalls.
 */
package mall.weizhegou.shop.wwhome.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.delegates.BaseFragment;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;
import java.util.List;

import mall.weizhegou.shop.wwhome.R;
import mall.weizhegou.shop.wwhome.adapter.HomeRankAdapter;

import retrofit2.Call;

/**
 * One page of the garden's rankings: "1" week, "2" month, "3" total. It lists the members by the
 * water they gave in that period and keeps the current member's own entry for the footer of
 * WHomeRankActivity, which it fills itself while it is the page on screen.
 */
public class HomeRankFragment extends BaseFragment {
    /**
     * Argument key under which newInstance stores the period.
     */
    private static final String TYPE = "type";
    /**
     * Medal icons for places 1 to 3, in that order; place n uses index n - 1.
     */
    private static final int[] MEDALS = {R.mipmap.icon_rank_1, R.mipmap.icon_rank_2, R.mipmap.icon_rank_3};

    /**
     * "1" when the fragment has no arguments or the key is absent.
     */
    private String type;
    private HomeRankAdapter mAdapter;
    /**
     * The current member's own entry from the last answer; null until it has arrived.
     */
    private JSONObject mineObject;

    /**
     * The period goes in the arguments rather than a field, so it is still there when the system
     * recreates the fragment.
     */
    public static HomeRankFragment newInstance(String type) {
        HomeRankFragment fragment = new HomeRankFragment();
        Bundle args = new Bundle();
        args.putString(TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_whome_rank;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        type = getArguments() == null ? "1" : getArguments().getString(TYPE, "1");
        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
        mAdapter = new HomeRankAdapter(R.layout.item_whome_rank, new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter);
        // Shown whenever the adapter has no rows, including when the answer has no list.
        View mEmptyView = LayoutInflater.from(getContext()).inflate(R.layout.item_empty_layout, null);
        AppCompatTextView tv = mEmptyView.findViewById(R.id.empty_tv);
        tv.setText("暂无排行");
        mAdapter.setEmptyView(mEmptyView);
        getRankList();
    }

    /**
     * Returns null before the answer arrives, or when it had no "mine" entry.
     */
    public JSONObject getMineObject() {
        return mineObject;
    }

    private void getRankList() {
        Call call = RestClient.builder()
                .url("v1/wei-home/rank-list")
                .params("type", type)
                .success(response -> {
                    JSONObject data = JSONObject.parseObject(response).getJSONObject("data");
                    // On a missing data object nothing changes: the earlier rows and mineObject
                    // stay as they were.
                    if (data == null) {
                        return;
                    }
                    List<MultipleItemEntity> list = new ArrayList<>();
                    JSONArray ranks = data.getJSONArray("list");
                    // The size is computed once, and a missing list gives 0 rows.
                    for (int i = 0, size = ranks == null ? 0 : ranks.size(); i < size; i++) {
                        JSONObject rank = ranks.getJSONObject(i);
                        int sort = rank.getIntValue("sort");
                        MultipleItemEntity entity = MultipleItemEntity.builder().build();
                        entity.setField(CommonOb.MultipleFields.TAG, sort);
                        // Place 2 gets MEDALS[1], while place 0 or 4 gets no medal field, so the
                        // adapter must cope with EXTEND_1 being absent.
                        if (sort >= 1 && sort <= MEDALS.length) {
                            entity.setField(CommonOb.ExtendFields.EXTEND_1, MEDALS[sort - 1]);
                        }
                        entity.setField(CommonOb.MultipleFields.IMAGE_URL, rank.getString("avatar"));
                        entity.setField(CommonOb.MultipleFields.NAME, rank.getString("username"));
                        entity.setField(CommonOb.MultipleFields.TEXT, rank.getString("receiving_goods_num"));
                        entity.setField(CommonOb.MultipleFields.STATUS_NAME, rank.getString("experience"));
                        list.add(entity);
                    }
                    // Replaces every row, not appending, so a repeated load shows only the latest
                    // list.
                    mAdapter.setNewData(list);
                    // Becomes null when the answer has no "mine", and that null is what the footer
                    // is then given.
                    mineObject = data.getJSONObject("mine");
                    // Only the page on screen is resumed by the pager; the others show theirs when selected.
                    if (isResumed() && getActivity() instanceof WHomeRankActivity) {
                        ((WHomeRankActivity) getActivity()).showBottomInfo(mineObject);
                    }
                })
                .error(new GlobleError())
                .build()
                .get();
        // Kept in mCalls together with the fragment's other requests.
        mCalls.add(call);
    }
}
