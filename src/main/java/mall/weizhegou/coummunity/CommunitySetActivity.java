/*
 * Loads one column by the intent's "id" with a single detail request, and fills the header, the
 * item list and the share data from the same response. The RecyclerView is passed into getSet
 * rather than kept as a field. The adapter and the share item exist only after the response
 * arrives.
 */
package mall.weizhegou.coummunity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import mall.weizhegou.coummunity.adapter.CmItemAdapter;
import mall.weizhegou.coummunity.pop.CommunitySharePop;
import mall.weizhegou.coummunity.ui.CommunityConverter;
import mall.weizhegou.coummunity.util.CommunityNavigationUtil;
import mall.weizhegou.coummunity.util.WApiMethod;

import retrofit2.Call;

/**
 * Special column (/community_community/special): the set's cover, title and description and the
 * articles or videos it holds (the detail's "list"), each opening its own detail.
 */
public class CommunitySetActivity extends BaseActivity {

    /**
     * Taken from the intent extra "id", or 0 when absent. It is sent as the request's id and
     * reused as the converter's cid and as the share id.
     */
    private int id;

    private CmItemAdapter mAdapter;
    /**
     * Null until the detail loads, and the share button ignores taps until then.
     */
    private MultipleItemEntity shareItem;

    @Override
    public int setLayout() {
        return R.layout.cm_activity_set;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        id = getIntent().getIntExtra("id", 0);
        setStatusBarHeight(findViewById(R.id.layoutToolbar));
        findViewById(R.id.iconBack).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.iconShare).setOnClickListener(v -> {
            if (shareItem != null) {
                new CommunitySharePop(mContext, shareItem, null).showPopupWindow();
            }
        });
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        getSet(recyclerView);
    }

    private void getSet(RecyclerView recyclerView) {
        Call call = RestClient.builder()
                .url(WApiMethod.WEI_WEI_SQ_ARTICLE_DETAIL)
                .loader(mContext)
                .params("id", id)
                .success(response -> {
                    JSONObject data = JSON.parseObject(response).getJSONObject("data");
                    String title = data.getString("title");
                    String description = data.getString("description");
                    String cover = data.getString("cover");
                    ((TextView) findViewById(R.id.tvTitle)).setText(title);
                    TextView tvDesc = findViewById(R.id.tvDesc);
                    tvDesc.setText(description);
                    // An empty or missing description hides its view instead of leaving a blank
                    // gap.
                    tvDesc.setVisibility(TextUtils.isEmpty(description) ? View.GONE : View.VISIBLE);
                    ImageShowUtils.load(mContext, (ImageView) findViewById(R.id.ivCover), cover);
                    // The converter gets the column's sub_type as its top type, the column id, and
                    // the whole raw response, and turns them into the list items.
                    CommunityConverter converter = new CommunityConverter();
                    converter.setTopType(data.getIntValue("sub_type"));
                    converter.setCid(id);
                    converter.setJsonData(response);
                    mAdapter = new CmItemAdapter(converter.convert());
                    // The listener reads the item through mAdapter, which is assigned on the line
                    // above, so it sees this response's items.
                    mAdapter.setOnItemClickListener((adapter, view, position) ->
                            CommunityNavigationUtil.itemNavigation(mContext, mAdapter.getItem(position)));
                    recyclerView.setAdapter(mAdapter);
                    // The share data reuses the header values: the id as text, the cover as the
                    // image, the description as content, the title, and sub_type as SHARE_STATUE.
                    shareItem = MultipleItemEntity.builder()
                            .setField(CommonOb.Share.SHARE_ID, String.valueOf(id))
                            .setField(CommonOb.Share.SHARE_IMG, cover)
                            .setField(CommonOb.Share.SHARE_CONTENT, description)
                            .setField(CommonOb.Share.SHARE_TITLE, title)
                            .setField(CommonOb.Share.SHARE_STATUE, data.getIntValue("sub_type"))
                            .build();
                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }
}
