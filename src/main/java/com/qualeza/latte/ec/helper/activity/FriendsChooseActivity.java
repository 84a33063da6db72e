/*
 * Lets the user pick friends from a list fetched from the friend-circle endpoint, filter that list
 * locally by name, and post the picks through EventBus. The same entity objects sit in the main
 * list and in the avatar strip, and their TAG boolean marks whether a friend is ticked. Ticking,
 * unticking and the six-entry cap keep both adapters and totalNumber in step. Serial numbers
 * passed in the comma-separated selected extra are pre-ticked when the response arrives. Pressing
 * choose posts the strip's list under an event name chosen by type and closes the screen.
 */
package com.qualeza.latte.ec.helper.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.badgeview.BGABadgeIconTextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.GlobleSmartRefreshError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.config.util.RxViewUtil;
import com.qualeza.latte.ec.helper.adapter.FriendsChooseAdapter;
import com.qualeza.latte.ec.helper.adapter.FriendsChooseAvatarAdapter;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeTextView;
import com.joanzapata.iconify.widget.IconTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class FriendsChooseActivity extends BaseEcActivity implements OnRefreshListener {

    /**
     * Full, unfiltered friend list from the last successful fetch; searches filter this list, and
     * an empty query restores it.
     */
    private List<MultipleItemEntity> originalData = new ArrayList<>();
    @Autowired(name = "type")
    String type = "";

    @Autowired(name = "selected")
    String selected = "";

    /**
     * Number of entries in the avatar strip, updated by hand on every add and remove and shown in
     * the choose button text.
     */
    int totalNumber = 0;

    FriendsChooseAdapter mAdapter;
    FriendsChooseAvatarAdapter mAvatarAdapter;

    @Override
    public int setLayout() {
        return R.layout.activity_friends_choose;
    }

    private ConstraintLayout mFrameSearch;
    private ShapeEditText mEdtSearch;
    private AppCompatTextView mTvCancel;
    private SmartRefreshLayout mSmartRefresh;
    private RecyclerView mRecyclerView;
    private Toolbar mToolbar;
    private RelativeLayout mLayoutToolbar;
    private AppCompatTextView mTvTitle;
    private IconTextView mIconBack;
    private AppCompatTextView mTvRight;
    private BGABadgeIconTextView mIconRight;
    private ShapeTextView mTvChoose;
    private LinearLayout mLayoutBottom;
    private RecyclerView mRecyclerAvatar;

    @Override
    protected void onBindView(final Bundle savedInstanceState) {
        mFrameSearch = (ConstraintLayout) this.findViewById(R.id.frame_search);
        mEdtSearch = (ShapeEditText) this.findViewById(R.id.edt_search);
        mTvCancel = (AppCompatTextView) this.findViewById(R.id.tvCancel);
        mSmartRefresh = (SmartRefreshLayout) this.findViewById(R.id.smartRefresh);
        mRecyclerView = (RecyclerView) this.findViewById(R.id.recyclerView);

        mToolbar = (Toolbar) this.findViewById(R.id.toolbar);
        mLayoutToolbar = (RelativeLayout) this.findViewById(R.id.layoutToolbar);
        mTvTitle = (AppCompatTextView) this.findViewById(R.id.tvTitle);
        mIconBack = (IconTextView) this.findViewById(R.id.iconBack);
        mTvRight = (AppCompatTextView) this.findViewById(R.id.tvRight);
        mIconRight = (BGABadgeIconTextView) this.findViewById(R.id.iconRight);
        // Pull-to-refresh is switched off here, although the activity still registers itself as
        // the refresh listener below.
        mSmartRefresh.setEnableRefresh(false);
        mIconBack.setOnClickListener(v -> finish());
        mTvChoose = this.findViewById(R.id.tv_choose);
        mTvChoose.setOnClickListener(v -> {
            // Nothing is posted while the strip is empty. A type other than private or protect
            // still posts, with an empty event name, and the posted list is the strip adapter's
            // own data.
            if (mAvatarAdapter.getItemCount() > 0) {
                String eventName = "";
                if ("private".equals(type)) {
                    eventName = "helper_friends_choose_private";
                } else if ("protect".equals(type)) {
                    eventName = "helper_friends_choose_protect";
                }
                EventBus.getDefault().post(
                        new MessageEvent<>(eventName, mAvatarAdapter.getData()));
                finish();
            }
        });
        mLayoutBottom = (LinearLayout) this.findViewById(R.id.layout_bottom);
        mRecyclerAvatar = (RecyclerView) this.findViewById(R.id.recycler_avatar);
        mTvChoose = this.findViewById(R.id.tv_choose);

        setStatusBarHeight(mLayoutToolbar);
        mTvTitle.setText("选择朋友");
        mSmartRefresh.setOnRefreshListener(this);
        mAdapter = new FriendsChooseAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // position is relative to the list currently shown, which may be a search result; the
            // entities are shared with originalData, so a tick survives clearing the search.
            MultipleItemEntity item = (MultipleItemEntity) adapter.getItem(position);
            // TAG must hold a Boolean here; every entity built in addData sets it.
            boolean tag = item.getField(CommonOb.MultipleFields.TAG);
            if (!tag) {
                item.setField(CommonOb.MultipleFields.TAG, true);
                // The avatar strip holds at most 6 entries, so the oldest is dropped and unticked.
                // totalNumber counts the strip, which is what gets posted.
                if (mAvatarAdapter.getItemCount() == 6) {
                    // Worked example: with six in the strip, ticking a seventh friend unticks and
                    // removes the first-added one, so totalNumber goes 6, then 5, then 6 again
                    // after the add.
                    mAvatarAdapter.getItem(0).setField(CommonOb.MultipleFields.TAG, false);
                    mAvatarAdapter.remove(0);
                    totalNumber--;
                    // The full refresh redraws the evicted friend's row, which may be anywhere in
                    // the main list.
                    mAdapter.notifyDataSetChanged();
                }
                mAvatarAdapter.addData(item);
                totalNumber++;
                mTvChoose.setText("选择(" + totalNumber + ")");
            } else {
                item.setField(CommonOb.MultipleFields.TAG, false);
                // The match is made by ID; every ticked item is in the strip.
                for (int i = 0; i < mAvatarAdapter.getItemCount(); i++) {
                    if (TextUtils.equals((String) mAvatarAdapter.getItem(i).getField(CommonOb.MultipleFields.ID),
                            (String) item.getField(CommonOb.MultipleFields.ID))) {
                        mAvatarAdapter.remove(i);
                        totalNumber--;
                        break;
                    }
                }
                mTvChoose.setText("选择(" + totalNumber + ")");
            }
            // Replaces the row at position with the same updated entity so that its tick is
            // redrawn.
            mAdapter.setData(position, item);
            // The button is disabled whenever the count reaches zero, which matches the strip
            // check in its click handler.
            mTvChoose.setEnabled(totalNumber > 0);
        });

        // The request starts before mAvatarAdapter and selectedSer are set up below; its success
        // callback uses both, so it relies on the response arriving after onBindView returns.
        addData();

        mAvatarAdapter = new FriendsChooseAvatarAdapter(new ArrayList<>());
        mRecyclerAvatar.setAdapter(mAvatarAdapter);
        mEdtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The search key runs the same filter that afterTextChanged already runs on
                    // each edit.
                    performSearch(v.getText().toString());
                    return true;
                }
                return false;
            }
        });

        mEdtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filtering runs on every change, including the reset to an empty string from the
                // cancel button, which restores the full list.
                performSearch(s.toString());
            }
        });

        if (!TextUtils.isEmpty(selected)) {
            // Serial numbers are split on commas without trimming: selected "a,b" gives a and b,
            // while "a, b" gives " b", which matches no friend.
            String[] selectedArr = selected.split(",");
            selectedSer.addAll(Arrays.asList(selectedArr));
        }

        RxViewUtil.timeClicks(mTvCancel, v -> {
            mEdtSearch.setText("");
        });
    }


    private void performSearch(String query) {
        // An empty query shows originalData; otherwise the match is a case-sensitive substring
        // test on NAME, so each entity needs a non-null name.
        if (!TextUtils.isEmpty(query)) {
            List<MultipleItemEntity> filteredList = new ArrayList<>();
            for (MultipleItemEntity item : originalData) {
                if (((String) item.getField(CommonOb.MultipleFields.NAME)).contains(query)) {
                    filteredList.add(item);
                }
            }
            mAdapter.setNewData(filteredList);
        } else {
            mAdapter.setNewData(originalData);
        }
    }

    /**
     * Friend serial numbers to pre-tick, filled from the selected extra and cleared by onRefresh
     * before the list is fetched again.
     */
    List<String> selectedSer = new ArrayList<>();

    private void addData() {
        RestClient restClient = RestClient.builder()
                .url("v1/chatbot/friend-circle/get-all-friends")
                .loader(mContext)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject parseObject = JSONObject.parseObject(response);
                        JSONArray data = parseObject.getJSONArray("data");
                        // Only the first element of data and its FriendList are read; a missing or
                        // empty data array leaves the list and the button text untouched.
                        if (data != null && data.size() > 0) {
                            JSONObject o = data.getJSONObject(0);
                            JSONArray friendList = o.getJSONArray("FriendList");
                            int size = friendList == null ? 0 : friendList.size();

                            List<MultipleItemEntity> res = new ArrayList<>();
                            for (int i = 0; i < size; i++) {
                                JSONObject objectr = friendList.getJSONObject(i);
                                String vcNickName = objectr.getString("vcNickName");
                                String vcHeadImgUrl = objectr.getString("vcHeadImgUrl");
                                String vcFriendSerialNo = objectr.getString("vcFriendSerialNo");
                                // Pre-ticking is a membership test of the friend's serial number
                                // in selectedSer; with none passed in, every friend starts
                                // unticked.
                                boolean contains = selectedSer.size() > 0 ? selectedSer.contains(vcFriendSerialNo) : false;

                                MultipleItemEntity entity = MultipleItemEntity.builder()
                                        .setField(CommonOb.MultipleFields.NAME, vcNickName)
                                        .setField(CommonOb.MultipleFields.ID, vcFriendSerialNo)
                                        .setField(CommonOb.MultipleFields.TAG, contains)
                                        .setField(CommonOb.MultipleFields.IMAGE_URL, vcHeadImgUrl)
                                        .build();
                                res.add(entity);

                                if (contains) {
                                    // Pre-ticked friends follow the same cap of six as taps: with
                                    // eight matches, the first two added are unticked and evicted,
                                    // which leaves six in the strip.
                                    if (mAvatarAdapter.getItemCount() == 6) {
                                        mAvatarAdapter.getItem(0).setField(CommonOb.MultipleFields.TAG, false);
                                        mAvatarAdapter.remove(0);
                                        totalNumber--;
                                    }
                                    mAvatarAdapter.addData(entity);
                                    totalNumber++;
                                }
                            }
                            mTvChoose.setText("选择(" + totalNumber + ")");
                            // Stored as the base list for searches and shown in full, whatever the
                            // current search text.
                            originalData = res;
                            mAdapter.setNewData(res);
                        }
                    }
                })
                .error(new GlobleSmartRefreshError(mSmartRefresh))
                .build();
        Call call = restClient.get();
        mCalls.add(call);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // With selectedSer cleared, the new fetch builds every friend unticked.
        selectedSer.clear();
        addData();
    }
}
