/*
 * Shows a paged community article feed under a horizontal row of category tags, with a sort menu
 * and like and share handling. onBindView reads the arguments, builds the list through
 * initRecyclerView, then initMagicList builds the tag row from the data passed earlier to
 * getSortTitleList, picks the starting sort and category ids, and makes the first request through
 * getArticleList. The fields page, sort, top_cid, cid and key are shared state that every request
 * reads. Refresh, tag taps and sort choices set page back to 1 before requesting, while load-more
 * carries on from the current page. Like and share counts are written into the loaded items when
 * EventBus messages reach onMessageEvent.
 */
package mall.weizhegou.coummunity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.daasuu.bl.BubbleLayout;
import com.daasuu.bl.BubblePopupHelper;
import com.qualeza.latte.GlobleRecyclerError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.delegates.BaseFragment;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.entiy.CommonOb.ExtendFields;
import com.qualeza.latte.ui.entiy.CommonOb.MultipleFields;
import com.qualeza.latte.ui.entiy.CommonOb.Share;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MyStaggeredGridLayoutManager;
import com.qualeza.latte.util.EmptyUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import mall.weizhegou.coummunity.adapter.CmItemAdapter;
import mall.weizhegou.coummunity.adapter.CommunityListNavigatorAdapter;
import mall.weizhegou.coummunity.pop.CommunitySharePop;
import mall.weizhegou.coummunity.ui.CmGridDecoration;
import mall.weizhegou.coummunity.ui.CommunityConverter;
import mall.weizhegou.coummunity.util.CommunityNavigationUtil;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * Acts as its own pull-to-refresh listener and load-more listener, so both gestures end up in
 * getArticleList.
 */
public class CommunityHomeFragment extends BaseFragment implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R2.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;
    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerList;
    @BindView(R2.id.fragment_magic)
    RecyclerView fragmentMagic;

    @BindView(R2.id.fragment_cm_cl)
    ConstraintLayout fragmentCmCl;
    @BindView(R2.id.fragment_cm_mo)
    AppCompatTextView fragmentCmMo;
    @BindView(R2.id.fragment_cm_tl_text)
    AppCompatTextView fragmentCmTlText;

    /**
     * Next page to request. It starts at 1, rises only after a non-empty response, and goes back
     * to 1 on refresh, tag tap or sort change.
     */
    private int page = 1;
    private int page_size = 10;
    /**
     * A value of 2 picks the two-column staggered grid when type is neither 2 nor 3. It is also
     * passed to the converter for every response.
     */
    private int columnType = 1;
    private String key = "";//搜索关键词
    private int sort = 1;//排序
    /**
     * Only copied into a tapped item's EXTEND_98; the request works out its own search flag from
     * key.
     */
    private int search = 0;//是否搜索

    private MyStaggeredGridLayoutManager manager;
    private LinearLayoutManager manager_linear;
    private CmGridDecoration gridDecoration;

    //适配器
    private CmItemAdapter mAdapter;
    /**
     * Fixes the layout: 3 always uses the grid, 2 always uses the list, and other values follow
     * columnType. Only type 1 lets a tag tap switch the layout.
     */
    private int type;
    private List<MultipleItemEntity> titleList;
    private CommunityListNavigatorAdapter navigatorAdapter;
    /**
     * Top-level category. Its ID becomes top_cid, and when there are no tags its EXTEND_1 becomes
     * sort.
     */
    private MultipleItemEntity firstItem;
    /**
     * Top-level category id sent as top_cid; it stays empty when no firstItem was given.
     */
    private String top_cid = "";
    /**
     * Second-level category id taken from the selected tag. It is empty when there are no tags.
     */
    private String cid = "";

    /**
     * The three values are read back in onBindView, which calls getArguments() with no null check,
     * so the fragment needs to be created here.
     */
    public static CommunityHomeFragment newInstance(int type, int columnType, String key) {
        CommunityHomeFragment fragment = new CommunityHomeFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putInt("columnType", columnType);
        args.putString("key", key);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public Object setLayout() {
        return R.layout.fragment_community_layout;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        type = getArguments().getInt("type");
        key = getArguments().getString("key");

        columnType = getArguments().getInt("columnType");

        // initRecyclerView must run first, because initMagicList ends with getArticleList and its
        // success callback writes into mAdapter.
        initRecyclerView(type);
        initMagicList();
    }

    private void initMagicList() {
        // With no tags, the placeholder view shows, the tag row is hidden and the header gets the
        // grey background. With tags it gets a white background.
        if ((titleList == null ? 0 : titleList.size()) == 0) {
            fragmentCmMo.setVisibility(View.VISIBLE);
            fragmentMagic.setVisibility(View.GONE);

            fragmentCmCl.setBackground(ContextCompat.getDrawable(mContext,R.color.ec_color_bg_f5f5f5));
        } else {
            fragmentCmMo.setVisibility(View.INVISIBLE);
            fragmentMagic.setVisibility(View.VISIBLE);

            fragmentCmCl.setBackground(ContextCompat.getDrawable(mContext,R.color.comm_white));
        }

        navigatorAdapter = new CommunityListNavigatorAdapter(titleList);
        fragmentMagic.setAdapter(navigatorAdapter);
        fragmentMagic.setLayoutManager(new LinearLayoutManager(mContext,RecyclerView.HORIZONTAL,false));
        // A tap sets STATUS true only on the tapped tag and false on all others, then resets the
        // adapter data to redraw. For example, with tags whose EXTEND_2 is 1 and 2 and columnType
        // 1, tapping the second tag on a type 1 page rebuilds the list as a grid before loading.
        navigatorAdapter.setOnItemClickListener((adapter1, view, position) -> {
            if (adapter1 != null) {
                final List<MultipleItemEntity> data = adapter1.getData();
                List<MultipleItemEntity> newData = new ArrayList<>();
                int count = data == null ? 0 : data.size();

                for (int i = 0; i < count; i++) {
                    MultipleItemEntity entity = data.get(i);
                    if (position == i) {
                        int columnT = entity.getField(ExtendFields.EXTEND_2);
                        if (type == 1 && columnT != columnType) {
                            columnType = columnT;
                            initRecyclerView(type);
                        }

                        entity.setField(CommonOb.MultipleFields.STATUS, true);
                    } else {
                        entity.setField(CommonOb.MultipleFields.STATUS, false);
                    }

                    newData.add(entity);
                }

                adapter1.setNewData(newData);

                // Going back to page 1 makes the next response replace the list rather than add to
                // it.
                page = 1;
                getSearchOverLay(position);
            }
        });

        // Picks the first query. With no tags, sort comes from firstItem's EXTEND_1, top_cid from
        // its ID, and cid is empty. With tags, sort comes from the first tag, and cid is that
        // tag's ID only when firstItem exists; otherwise both ids are empty.
        if ((titleList == null ? 0 : titleList.size()) == 0) {
            if (EmptyUtils.isNotEmpty(firstItem)) {
                sort = firstItem.getField(ExtendFields.EXTEND_1);
                top_cid = firstItem.getField(MultipleFields.ID);
                cid = "";
            }
        } else {
            MultipleItemEntity entity = titleList.get(0);
            sort = entity.getField(ExtendFields.EXTEND_1);

            if (EmptyUtils.isNotEmpty(firstItem)) {
                top_cid = firstItem.getField(MultipleFields.ID);
                cid = entity.getField(MultipleFields.ID);
            } else {
                top_cid = "";
                cid = "";
            }
        }

        getArticleList();
    }

    /**
     * Creates a new adapter on every call, which is why all click and load-more listeners below
     * are attached again each time.
     */
    private void initRecyclerView(int type) {
        mAdapter = CmItemAdapter.create(new CommunityConverter());

        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setHeaderMaxDragRate(1.5f);
        mRecyclerList.setAdapter(mAdapter);

        // Picks the layout: type 3 gives the grid, type 2 the list, and any other type gives the
        // grid only when columnType is 2.
        boolean isGrilType = false;
        if (type == 3) {
            isGrilType = true;
        } else if (type != 2) {
            isGrilType = columnType == 2 ? true : false;
        }

        if (isGrilType) {
            gridDecoration = new CmGridDecoration(mContext);
            manager = new MyStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);

            // Adds the spacing decoration only when none is present, so rebuilding several times
            // does not stack the spacing.
            if(mRecyclerList.getItemDecorationCount() == 0)
                mRecyclerList.addItemDecoration(gridDecoration);

            mRecyclerList.setLayoutManager(manager);
        } else {
            // Removes the decoration that was created last. When no decoration is present, nothing
            // is removed.
            if (mRecyclerList.getItemDecorationCount()!=0)
                mRecyclerList.removeItemDecoration(gridDecoration);

            manager_linear = new LinearLayoutManager(mContext);
            mRecyclerList.setLayoutManager(manager_linear);
        }

        mRecyclerList.setHasFixedSize(true);
        ((SimpleItemAnimator) mRecyclerList.getItemAnimator()).setSupportsChangeAnimations(false);
        mAdapter.setOnLoadMoreListener(this, mRecyclerList);
        // Load-more starts off, and the response handling in getArticleList controls it after
        // that.
        mAdapter.setEnableLoadMore(false);
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // Copies the current sort, search flag, key and category id into EXTEND_99 to EXTEND_96 of
        // the tapped item before handing it to the navigation helper. Integer.valueOf throws if
        // cid is not numeric.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            final MultipleItemEntity entity = (MultipleItemEntity) adapter.getItem(position);

            entity.setField(CommonOb.ExtendFields.EXTEND_99, sort);
            entity.setField(CommonOb.ExtendFields.EXTEND_98, search);
            entity.setField(CommonOb.ExtendFields.EXTEND_97, key);
            if (EmptyUtils.isNotEmpty(cid)) {
                entity.setField(CommonOb.ExtendFields.EXTEND_96, Integer.valueOf(cid));
            }

            CommunityNavigationUtil.itemNavigation(mContext,entity);
        });

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int viewID = view.getId();
            if (viewID == R.id.cm_item_img_text_like || viewID == R.id.iconLike || viewID == R.id.tvLikeNumber || viewID == R.id.cm_item_img_text_like_cl) {
                //点赞
                final MultipleItemEntity entity = mAdapter.getItem(position);

                // EXTEND_4 is the current like state and EXTEND_10 says whether a like action may
                // start. Clearing EXTEND_10 before the request ignores repeat taps until the
                // praise event or a failed request sets it back to true. Sub-type 4 unlikes and 3 likes.
                final boolean islike = entity.getField(CommonOb.ExtendFields.EXTEND_4);
                final boolean hasAction = entity.getField(CommonOb.ExtendFields.EXTEND_10);

                if (hasAction) {
                    final String id = entity.getField(CommonOb.MultipleFields.ID);

                    entity.setField(CommonOb.ExtendFields.EXTEND_10, false);
                    mAdapter.setData(position,entity);

                    actionClick(position, islike ? 4 : 3, id);
                }
            } else if (viewID == R.id.iconShare || viewID == R.id.tvShareNumber || viewID == R.id.cm_item_img_text_share || viewID == R.id.cm_item_img_text_share_cl) {
                //分享
                final MultipleItemEntity entity = mAdapter.getItem(position);

                final String title = entity.getField(MultipleFields.TITLE);
                final String content = entity.getField(MultipleFields.SUBTITLE);
                final String imgurl = entity.getField(MultipleFields.IMAGE_URL);
                final String share_id = entity.getField(MultipleFields.ID);
                final int share_status = entity.getField(ExtendFields.EXTEND_5);

                // Packs the item's id, image, text, title and EXTEND_5 status into a separate
                // entity for the share popup.
                final MultipleItemEntity mutilEntity = MultipleItemEntity.builder()
                        .setField(Share.SHARE_ID, share_id)
                        .setField(Share.SHARE_IMG, imgurl)
                        .setField(Share.SHARE_CONTENT, content)
                        .setField(Share.SHARE_TITLE, title)
                        .setField(Share.SHARE_STATUE,share_status)
                        .build();

                // Runs after a share. It reads the item at the captured position again and adds
                // one to its EXTEND_3 count, for example "12" becomes "13", then posts
                // community_share_number. If the text is not a number, the exception is logged, no
                // event is posted and the unchanged text is written back.
                new CommunitySharePop(mContext, mutilEntity, (clickPosition) -> {
                    final MultipleItemEntity new_item = mAdapter.getItem(position);
                    String share_num = new_item.getField(ExtendFields.EXTEND_3);

                    if (!TextUtils.isEmpty(share_num)) {
                        try {
                            share_num = String.valueOf(Integer.valueOf(share_num) + 1);
                            EventBus.getDefault().post(new MessageEvent<>("community_share_number", clickPosition));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        new_item.setField(ExtendFields.EXTEND_3, share_num);
                        mAdapter.setData(position,new_item);
                    }
                }).showPopupWindow();
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        getArticleList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        this.page = 1;
        getArticleList();
    }

    //从标签处过来 获取数据
    private void getSearchOverLay(int selectPosition) {
        if (EmptyUtils.isNotEmpty(firstItem)) {
            top_cid = firstItem.getField(CommonOb.MultipleFields.ID);
        }

        if (mAdapter != null) {
            MultipleItemEntity entity = navigatorAdapter.getData().get(selectPosition);
            cid = entity.getField(CommonOb.MultipleFields.ID);
        }
        getArticleList();
    }

    /**
     * Sends page, a page size of 10, search=1 when key is not empty, sort, both category ids and
     * key as key_words. Results are converted with the current columnType.
     */
    private void getArticleList() {
        Call call = RestClient.builder()
                .url("v1/community/article/list")
                .loader(getActivity())
                .params("page", page)
                .params("pageSize", page_size)
                .params("search", EmptyUtils.isNotEmpty(key)?1:0)
                .params("sort", sort)
                .params("top_cid", top_cid) //顶级cid
                .params("cid",cid) //二级cid
                .params("key_words",key)
                .raw()
                .success(response -> {
                    // The null check is needed because unbind clears the bound views, and the
                    // response can arrive after that.
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.finishRefresh();
                    }

                    CommunityConverter converter = new CommunityConverter();
                    converter.setColumnType(columnType);
                    converter.setJsonData(response);
                    final List<MultipleItemEntity> dataList = converter.convert();

                    int count = dataList == null ? 0 : dataList.size();

                    // An empty result ends paging. On the first page it also clears the list and
                    // shows the empty layout with a no-data text. page does not change, so a later
                    // refresh asks for page 1 again.
                    if (count == 0) {
                        mAdapter.loadMoreEnd(true);
                        if (page == 1) {
                            mAdapter.setNewData(dataList);
                            mAdapter.disableLoadMoreIfNotFullPage(mRecyclerList);

                            View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_list_order, null);
                            AppCompatTextView title = emptyView.findViewById(R.id.tvText);
                            title.setText("暂无数据");
                            mAdapter.setEmptyView(emptyView);
                        }
                    } else {
                        // The first page replaces the list and later pages are appended. For
                        // example, after pages 1 and 2 have loaded, page is 3, and a refresh sets
                        // it back to 1.
                        if (page == 1) {
                            mAdapter.setNewData(dataList);
                            mAdapter.disableLoadMoreIfNotFullPage(mRecyclerList);
                        } else {
                            mAdapter.addData(dataList);
                        }

                        mAdapter.loadMoreComplete();
                        page++;
                    }
                })
                .error(new GlobleRecyclerError(mAdapter))
                .build()
                .get();

        mCalls.add(call);
    }

    //置顶标签的数据
    public void getSortTitleList(MultipleItemEntity firstItem, List<MultipleItemEntity> titleList) {
        this.firstItem = firstItem;
        this.titleList = titleList;
    }

    //排序 1默认  2 时间  3关注度
    @OnClick(R2.id.fragment_cm_tools)
    public void onTools() {
        // Measuring with unspecified specs (0,0) gives the bubble its natural width before it is
        // shown. That width is used to center it under the sort label: x = label left + half the
        // label width − half the bubble width, so a label at 300 that is 100 wide and a bubble 160
        // wide give x = 270. y sits 18pt, converted to pixels, below the label's top.
        BubbleLayout bubbleLayout = (BubbleLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_bubble_tools, null);
        PopupWindow bubblePopup = BubblePopupHelper.create(mContext, bubbleLayout);
        bubbleLayout.measure(0,0);
        final int pw = bubbleLayout.getMeasuredWidth();

        bubbleLayout.getMeasuredHeight();

        final int old[] = new int[2];
        fragmentCmTlText.getLocationOnScreen(old);
        int x = old[0] + fragmentCmTlText.getWidth() / 2 - pw / 2;
        int y = old[1] + AutoSizeUtils.pt2px(mContext, 18);

        final AppCompatTextView toolsMr = bubbleLayout.findViewById(R.id.tools_mr);
        final AppCompatTextView toolsSj = bubbleLayout.findViewById(R.id.tools_sj);
        final AppCompatTextView toolsGzd = bubbleLayout.findViewById(R.id.tools_gzd);

        // Highlights the current sort before the menu appears.
        showToolsMenuChange(toolsMr,toolsSj,toolsGzd);

        // Each option sets sort, updates the label, closes the popup and reloads from page 1
        // through onRefresh.
        toolsMr.setOnClickListener(v -> {
            sort = 1;

            fragmentCmTlText.setText("默认");

            if (bubblePopup.isShowing())
                bubblePopup.dismiss();

            onRefresh(swipeRefreshLayout);
        });

        toolsSj.setOnClickListener(v -> {
            sort = 2;
            fragmentCmTlText.setText("时间");

            if (bubblePopup.isShowing())
                bubblePopup.dismiss();

            onRefresh(swipeRefreshLayout);
        });

        toolsGzd.setOnClickListener(v -> {
            sort = 3;
            fragmentCmTlText.setText("关注度");

            if (bubblePopup.isShowing())
                bubblePopup.dismiss();
            onRefresh(swipeRefreshLayout);
        });

        bubblePopup.showAtLocation(fragmentCmTlText, Gravity.NO_GRAVITY, x, y);
    }

    /**
     * The current sort gets opaque white and the others get white at 0x99 alpha. Any sort other
     * than 1 or 2 highlights the third option.
     */
    private void showToolsMenuChange(AppCompatTextView toolsMr,AppCompatTextView toolsSj,AppCompatTextView toolsGzd) {
        if (sort == 1) {
            toolsMr.setTextColor(Color.parseColor("#FFFFFF"));
            toolsSj.setTextColor(Color.parseColor("#99FFFFFF"));
            toolsGzd.setTextColor(Color.parseColor("#99FFFFFF"));
        } else if (sort == 2) {
            toolsMr.setTextColor(Color.parseColor("#99FFFFFF"));
            toolsSj.setTextColor(Color.parseColor("#FFFFFF"));
            toolsGzd.setTextColor(Color.parseColor("#99FFFFFF"));
        } else {
            toolsMr.setTextColor(Color.parseColor("#99FFFFFF"));
            toolsSj.setTextColor(Color.parseColor("#99FFFFFF"));
            toolsGzd.setTextColor(Color.parseColor("#FFFFFF"));
        }
    }

    // 点赞 or 取消点赞
    private void actionClick(int currentPosition, int type, String id) {
        RestClient.builder()
                .url("v1/community/article/art-operate")
                .params("sub_type", type)
                .params("id", id)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject object = JSON.parseObject(response);
                        JSONObject data = object.getJSONObject("data");

                        // Works out the new count from the item's EXTEND_2, so "5" becomes "6" for
                        // a like and "4" for an unlike. Non-numeric text is sent unchanged. The
                        // posted [id, liked, count] event is applied in onMessageEvent, which also
                        // sets EXTEND_10 back to true.
                        if (type == 3 || type == 4) {
                            //EventBus发送通知
                            final MultipleItemEntity entity = mAdapter.getItem(currentPosition);
                            String like_number = entity.getField(ExtendFields.EXTEND_2);

                            if (!TextUtils.isEmpty(like_number)) {
                                try {
                                    int LIKE_NUMBER = Integer.valueOf(like_number);
                                    LIKE_NUMBER = type == 4 ? LIKE_NUMBER - 1 : LIKE_NUMBER + 1;
                                    like_number = String.valueOf(LIKE_NUMBER);
                                } catch (Exception e) {
                                }

                                EventBus.getDefault().post(new MessageEvent<>("community_praise_number", new String[]{id, type == 3 ? "true" : "false", like_number}));
                            }
                        }
                    }
                })
                .error((code, msg) -> restoreLikeAction(id))
                .build()
                .get();
    }

    /**
     * Finds the first item with a matching ID and only sets its EXTEND_10 back to true, leaving
     * the like state and count as they were.
     */
    private void restoreLikeAction(String id) {
        if (mAdapter == null || id == null) {
            return;
        }
        final List<MultipleItemEntity> data = mAdapter.getData();
        for (int i = 0, count = data.size(); i < count; i++) {
            MultipleItemEntity entity = data.get(i);
            if (id.equals(entity.getField(MultipleFields.ID))) {
                entity.setField(ExtendFields.EXTEND_10, true);
                mAdapter.setData(i, entity);
                break;
            }
        }
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);

        String action = event.getAction();

        if (action == "sq_search_key") {


        } else if (action.equals("community_share_number")) {
            // A wrong data type, or an item with a null ID during the scan, throws here. The catch
            // logs it and stops the update.
            try {
                final String id = (String) event.getData();

                if (mAdapter != null) {
                    final List<MultipleItemEntity> data = mAdapter.getData();
                    for (int i = 0, count = data.size(); i < count; i++) {
                        MultipleItemEntity entity = data.get(i);
                        final String entityId = entity.getField(MultipleFields.ID);

                        if (entityId.equals(id)) {
                            String shareNumber = entity.getField(ExtendFields.EXTEND_3);
                            if (!TextUtils.isEmpty(shareNumber)) {
                                try {
                                    shareNumber = String.valueOf(Integer.valueOf(shareNumber)+1);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                entity.setField(ExtendFields.EXTEND_3, shareNumber);

                                mAdapter.setData(i, entity);
                            }
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (action.equals("community_praise_number")) {
            try {
                // Expects the array built in actionClick: id, "true" or "false" for liked, and the
                // new count text.
                String[] forward = (String[]) event.getData();

                final String id = forward[0];
                final boolean status = "true".equals(forward[1]);
                final String likeNumber = forward[2];

                if (mAdapter != null) {
                    final List<MultipleItemEntity> data = mAdapter.getData();

                    for (int i = 0, count = data.size(); i < count; i++) {
                        MultipleItemEntity entity = data.get(i);
                        final String entityId = entity.getField(MultipleFields.ID);

                        if (entityId.equals(id)) {
                            entity.setField(ExtendFields.EXTEND_2, likeNumber);
                            entity.setField(ExtendFields.EXTEND_4, status);
                            // Setting EXTEND_10 back to true re-enables the like button that was
                            // locked when the request started.
                            entity.setField(ExtendFields.EXTEND_10, true);

                            mAdapter.setData(i, entity);
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
