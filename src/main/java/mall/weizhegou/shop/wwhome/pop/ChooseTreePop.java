/*
 * Popup for choosing a fruit tree, shown as a horizontal grid that pages four items at a time,
 * with one dot per page. getChooseList loads pages of up to 50 trees and preselects the first
 * selectable tree in each response; load-more requests append further pages. Each block of four is
 * reordered as 0,2,1,3 so that the column-major two-row grid shows it row by row, and the list is
 * padded with placeholder items to a multiple of four. Before a new page is appended, that order
 * is undone and the placeholders are removed. The commit button's tag holds the adapter position
 * of the selected tree; confirming passes its id to OnTreeCommitListener and dismisses the popup,
 * and dismiss cancels pending requests and reports whether a commit happened.
 */
package mall.weizhegou.shop.wwhome.pop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import mall.weizhegou.shop.wwhome.R;
import mall.weizhegou.shop.wwhome.adapter.ChooseAdapter;
import mall.weizhegou.shop.wwhome.ui.GridPagerSnapHelper;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import razerdp.basepopup.BasePopupWindow;

import retrofit2.Call;

/**
 * Desc: 领取果树提示
 */
public class ChooseTreePop extends BasePopupWindow implements BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Every request is kept here so dismiss can cancel any still pending; entries are never
     * removed.
     */
    public List<Call> mCalls = new ArrayList<>();
    /**
     * The next page to request; it rises only after a non-empty response has been laid out.
     */
    private int page = 1;
    /**
     * Position within a block of 4 of the item shown there; the order is its own inverse.
     */
    private static final int[] BLOCK_ORDER = {0, 2, 1, 3};
    private AppCompatTextView descTv;
    private AppCompatTextView preTv;
    private RecyclerView chooseList;
    private ChooseAdapter mAdapter;
    private AppCompatImageView tagCommitImg;
    private OnTreeCommitListener listener;
    /**
     * Adapter position of the highlighted item, used to clear its STATUS when another item is
     * picked; it starts at 0.
     */
    private int oldPosition = 0;
    /**
     * Set only by the commit click and passed to OnOkDisMissListener in dismiss.
     */
    private boolean isOkDisMiss = false;//是否领取完成回执
    private OnOkDisMissListener okListener;
    private Context context;
    private MagicIndicator mMagicIndicator;
    private GridPagerSnapHelper helper;

    public ChooseTreePop(Context context) {
        super(context);
        setContentView(createPopupById(R.layout.dialog_choose_tree_layout));
        this.context = context;
        // Touches outside the popup do not close it.
        setOutSideDismiss(false);
        initView();

        // initMagicIndicator reads mMagicIndicator, so the field must be assigned before the first
        // non-empty response is handled.
        getChooseList();
        mMagicIndicator = (MagicIndicator) findViewById(R.id.share_dot_mi);

    }

    /**
     * Sets up the page dots, attaches the page snap helper and adds a scroll listener that moves
     * the selected dot; it runs again on every non-empty response.
     */
    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // One dot per block of four, rounded up, and no dots for four or fewer items: 9
                // items give 9/4+1 = 3 dots, 8 give 2 and 4 give 0.
                if (mAdapter != null) {
                    List<MultipleItemEntity> data = mAdapter.getData();
                    int size = data == null ? 0 :   data.size();
                    if (size == 0) {
                        return 0;
                    } else {
                        if (size > 4) {
                            if (size % 4 == 0) {
                                return size / 4;
                            } else {
                                return size / 4 + 1;
                            }
                        } else {
                            return 0;
                        }
                    }
                } else {
                    return 0;
                }


            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                // Inflated without a parent; the layout params are given when it is added as the
                // content view.
                View elementGroup = LayoutInflater.from(context).inflate(R.layout.share_pop_dot_layout, null);
                AppCompatImageView dotImg = (AppCompatImageView) elementGroup.findViewById(R.id.share_indicator_dot);
                commonPagerTitleView.setContentView(elementGroup, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

                    @Override
                    public void onSelected(int index, int totalCount) {
                        // The selected page gets the highlighted dot and the others get the plain
                        // dot, so the dot images alone show the current page.
                        dotImg.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.dot_focus_white_select));

                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {

                        dotImg.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.dot_focus_white));

                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No sliding indicator is drawn.
                return null;
            }

        });
        mMagicIndicator.setNavigator(commonNavigator);


        helper = new GridPagerSnapHelper(2, 2);
        helper.attachToRecyclerView(chooseList);

        //给RecyclerView添加滚动监听

        chooseList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(final RecyclerView recyclerView, int dx, int dy) {
                //获取第一个可见的item的位置
                final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // Only a GridLayoutManager is handled, and getChooseList always installs one.
                if (layoutManager instanceof GridLayoutManager) {
                    GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                    int firstVisObjPos = gridLayoutManager.findFirstVisibleItemPosition();
                    // Each page holds four adapter positions, so the first visible position 5 maps
                    // to page 1.
                    int position = firstVisObjPos / 4;
                    mMagicIndicator.onPageSelected(position);
                }

            }
        });
    }

    public boolean isOkDisMiss() {
        return isOkDisMiss;
    }

    //显示所选果树的描述
    private void chooseTitleShow(String day, String pre, String title) {
        if (EmptyUtils.isNotEmpty(day)) {
            descTv.setText(String.format(context.getResources().getString(R.string.pop_choose_day), day));
        }

        if (EmptyUtils.isNotEmpty(pre)) {
            preTv.setText(String.format(context.getResources().getString(R.string.pop_choose_pre), pre, title));
        }
    }

    private void initView() {
        descTv = (AppCompatTextView) findViewById(R.id.pop_choose_sub);
        preTv = (AppCompatTextView) findViewById(R.id.pop_choose_desc);
        chooseList = (RecyclerView) findViewById(R.id.pop_choose_list);
        tagCommitImg = (AppCompatImageView) findViewById(R.id.pop_choose_commit);
        tagCommitImg.setOnClickListener(view -> {
            if (mAdapter != null) {

                // With no tag, nothing has been selected and the click does nothing.
                if (EmptyUtils.isNotEmpty(tagCommitImg.getTag())) {
                    int position = (int) tagCommitImg.getTag();
                    // The tag is an adapter position, already converted to the displayed 0,2,1,3
                    // order.
                    MultipleItemEntity entity = mAdapter.getData().get(position);
                    if (EmptyUtils.isNotEmpty(entity)) {
                        String tree_id = (String) entity.getField(CommonOb.CommonFields.ID);

                        // Without a listener the click neither commits nor closes the popup.
                        if (listener != null) {
                            listener.applyCommit(tree_id);
                            isOkDisMiss = true;
                            if (isShowing()) {
                                dismiss();
                            }
                        }
                    }
                }
            }
        });
        mAdapter = new ChooseAdapter(R.layout.item_choose_layout, new ArrayList<>());
        mAdapter.setOnLoadMoreListener(this, chooseList);
        chooseList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {

            if (adapter != null) {
                // Padding items carry EXTEND_14 = true and cannot be picked; every item built in
                // getChooseList sets this field, so the cast has a value to unbox.
                MultipleItemEntity entity = (MultipleItemEntity) adapter.getData().get(position);
                boolean isEmpty = (boolean) entity.getField(CommonOb.ExtendFields.EXTEND_14);
                if (isEmpty) {
                    return;
                }
                // TAG holds is_option from the server: 1 can be picked, and 0 shows a toast that
                // the tree is gone.
                int is_option = (Integer) entity.getField(CommonOb.MultipleFields.TAG);
                // Picking the item already highlighted, or an item whose is_option is neither 0
                // nor 1, changes nothing.
                if (oldPosition != position && is_option == 1) {


                    MultipleItemEntity oldEntity = (MultipleItemEntity) adapter.getData().get(oldPosition);
                    oldEntity.setField(CommonOb.MultipleFields.STATUS, false);
                    // The old item is written back so the adapter redraws it without the highlight
                    // before the new one is marked.
                    adapter.setData(oldPosition, oldEntity);

                    oldPosition = position;
                    MultipleItemEntity itemEntity = (MultipleItemEntity) adapter.getData().get(position);
                    itemEntity.setField(CommonOb.MultipleFields.STATUS, true);

                    String description_day = (String) itemEntity.getField(CommonOb.ExtendFields.EXTEND_1);
                    String description_weight = (String) itemEntity.getField(CommonOb.ExtendFields.EXTEND_2);
                    String title = (String) itemEntity.getField(CommonOb.CommonFields.TITLE);
                    //描述
                    chooseTitleShow(description_day, description_weight, title);
                    adapter.setData(position, itemEntity);
                    chooseList.scrollToPosition(position);
                    // The commit click reads this adapter position.
                    tagCommitImg.setTag(position);
                } else {

                    if (is_option == 0) {
                        String title = (String) entity.getField(CommonOb.CommonFields.TITLE);
                        if (EmptyUtils.isNotEmpty(title)) {
                            ToastUtils.show(title + "已领完");
                        }
                    }
                }


            }
        });
    }


    /**
     * 查询列表
     */

    private void getChooseList() {
        // Requests one page of up to 50 trees; the request is kept in mCalls.
        Call call = RestClient.builder()
                .url("v1/wei-home/fruits-trees")
                .params("page", page)
                .params("page_size", 50)
                .success(response -> {
                    // A response with no data array counts as empty.
                    JSONArray lists = JSONObject.parseObject(response).getJSONArray("data");
                    int count = lists == null ? 0 : lists.size();
                    List<MultipleItemEntity> result = new ArrayList<>();
                    boolean isFirst = false;
                    for (int i = 0; i < count; i++) {
                        JSONObject object = lists.getJSONObject(i);
                        String description_day = object.getString("description_day");
                        String description_weight = object.getString("description_weight");
                        // fastjson's getIntValue yields 0 when the field is missing, so such trees
                        // count as not selectable.
                        int is_option = object.getIntValue("is_option");
                        MultipleItemEntity multipleItemEntity = MultipleItemEntity.builder()
                                .build();

                        String title = object.getString("title");
                        boolean sStatus = false;
                        // isFirst is reset for each response, so the first selectable tree of
                        // every page is preselected, its text shown and its index in this response
                        // stored as the commit tag.
                        if (is_option != 0 && !isFirst) {
                            isFirst = true;

                            if (EmptyUtils.isNotEmpty(description_day)) {
                                descTv.setText(String.format(context.getResources().getString(R.string.pop_choose_day), description_day));
                            }

                            if (EmptyUtils.isNotEmpty(description_weight)) {
                                preTv.setText(String.format(context.getResources().getString(R.string.pop_choose_pre), description_weight, title));
                            }
                            sStatus = true;
                            tagCommitImg.setTag(i);
                        }
                        // Until a selectable tree turns up, the texts are reset to 0 on each pass;
                        // if none turns up, they stay at 0.
                        if (!isFirst) {
                            descTv.setText(String.format(context.getResources().getString(R.string.pop_choose_day), "0"));
                            preTv.setText(String.format(context.getResources().getString(R.string.pop_choose_pre), "0", ""));
                        }

                        multipleItemEntity.setField(CommonOb.CommonFields.ID, object.getString("id"))
                                .setField(CommonOb.CommonFields.TITLE, title)
                                .setField(CommonOb.MultipleFields.IMAGE_URL, object.getString("thumb"))
                                .setField(CommonOb.ExtendFields.EXTEND_1, description_day)
                                .setField(CommonOb.ExtendFields.EXTEND_2, description_weight)
                                .setField(CommonOb.MultipleFields.TAG, is_option).setField(CommonOb.MultipleFields.STATUS, sStatus)
                                .setField(CommonOb.ExtendFields.EXTEND_14, false);
                        result.add(multipleItemEntity);
                    }
                    // An empty page ends loading more; on page 1 it also clears the list and shows
                    // 0 in both texts.
                    if (count == 0) {
                        mAdapter.loadMoreEnd(true);
                        if (page == 1) {
                            mAdapter.setNewData(result);
                            mAdapter.disableLoadMoreIfNotFullPage(chooseList);
                            int oldQuantity = 0;
                            descTv.setText(String.format(context.getResources().getString(R.string.pop_choose_day), oldQuantity + ""));
                            preTv.setText(String.format(context.getResources().getString(R.string.pop_choose_pre), oldQuantity + "", ""));
                        }

                    } else {
                        if (page == 1) {
                            mAdapter.setNewData(result);
                            mAdapter.disableLoadMoreIfNotFullPage(chooseList);
                        } else {
                            // Undo the earlier 0,2,1,3 block order and drop the placeholders
                            // before appending, so the list is padded and reordered once.
                            List<MultipleItemEntity> shownList = new ArrayList<>(mAdapter.getData());
                            // Logical item i sits at adapter position i - i%4 + BLOCK_ORDER[i%4];
                            // for i = 5 that is 4 + 2 = 6. The shown list was padded to a multiple
                            // of four when it was reordered.
                            List<MultipleItemEntity> restoredList = new ArrayList<>();
                            for (int i = 0; i < shownList.size(); i++) {
                                MultipleItemEntity item = shownList.get(i - i % 4 + BLOCK_ORDER[i % 4]);
                                // Padding items are dropped here and added again below for the new
                                // total.
                                if (!(boolean) item.getField(CommonOb.ExtendFields.EXTEND_14)) {
                                    restoredList.add(item);
                                }
                            }
                            // New items are appended in server order, so the whole list is in
                            // logical order before it is padded and reordered again.
                            restoredList.addAll(result);
                            mAdapter.setNewData(restoredList);
                        }

                        initMagicIndicator();
                        if (mAdapter != null) {
                            int size = mAdapter.getData().size();
                            // With two or fewer items a single row is used and the callback
                            // returns here, skipping padding, reordering, loadMoreComplete and the
                            // page increment.
                            if (size <= 2) {
                                chooseList.setLayoutManager(new GridLayoutManager(context, 1, RecyclerView.HORIZONTAL, false));
                                return;
                            } else {
                                chooseList.setLayoutManager(new GridLayoutManager(context, 2, RecyclerView.HORIZONTAL, false));
                                if (size % 4 != 0 && size != 0) {
                                    // Fills the last block: 6 items get 4 - 6%4 = 2 placeholders,
                                    // which makes 8.
                                    int shengyu = 4 - size % 4;
                                    for (int i = 0; i < shengyu; i++) {
                                        MultipleItemEntity entity = MultipleItemEntity.builder()
                                                .build();
                                        entity.setField(CommonOb.ExtendFields.EXTEND_14, true);
                                        mAdapter.addData(entity);
                                    }
                                }

                                List<MultipleItemEntity> allDataList = mAdapter.getData();
                                List<MultipleItemEntity> optimizationSDataList = new ArrayList<>();
                                //将数据整理位按按题那种规则排列
                                if (allDataList != null && allDataList.size() > 0) {
                                    // After padding the size divides by four, so no items are left
                                    // over.
                                    int groupNum  =  allDataList.size()/4;
                                    for (int i = 0; i < groupNum; i++) {
                                        // For each block this adds positions 0,2,1,3 in that
                                        // order, so the two-row column-major grid shows items 0
                                        // and 1 on the top row and 2 and 3 below.
                                        for (int j = 0; j < 2; j++) {
                                            optimizationSDataList.add(mAdapter.getData().get(4*i+j));
                                            optimizationSDataList.add(mAdapter.getData().get(4*i+j+2));
                                        }
                                    }
                                }
                                mAdapter.setNewData(optimizationSDataList);
                                mAdapter.disableLoadMoreIfNotFullPage();
                                // On page 1 the tag still holds the logical index from the loop
                                // above; BLOCK_ORDER is its own inverse, so the same formula gives
                                // the adapter position, for example 1 becomes 0 + 2 = 2.
                                if (page == 1 && EmptyUtils.isNotEmpty(tagCommitImg.getTag())) {
                                    int tagIndex = (int) tagCommitImg.getTag();
                                    tagCommitImg.setTag(tagIndex - tagIndex % 4 + BLOCK_ORDER[tagIndex % 4]);
                                }
                            }
                        }

                        // Runs only after a non-empty page of three or more items in total; then
                        // the next request asks for the following page.
                        mAdapter.loadMoreComplete();
                        page++;
                    }
                })
                .error(new GlobleError())
                .build().get();
        mCalls.add(call);
    }

    @Override
    public void dismiss() {


        // Cancels every request that is not already cancelled, so no late response updates a
        // closed popup.
        for (Call call : mCalls) {
            if (!call.isCanceled()) {
                call.cancel();
            }
        }

        // The listener learns whether the popup closed after a commit (true) or without one
        // (false).
        if (okListener != null) {
            okListener.okDisMiss(isOkDisMiss);
        }

        super.dismiss();
    }

    public void setListener(OnTreeCommitListener listener) {
        this.listener = listener;
    }

    public interface OnTreeCommitListener {
        /**
         * Receives the id of the tree chosen when the commit button is clicked.
         */
        void applyCommit(String treeId);
    }

    public interface OnOkDisMissListener {
        void okDisMiss(boolean isOkDisMiss);
    }

    public void setOkListener(OnOkDisMissListener listener) {
        this.okListener = listener;
    }

    /**
     * Called by the adapter when the list nears its end; it fetches the page held in page.
     */
    @Override
    public void onLoadMoreRequested() {

        //加载下一页果树列表
        getChooseList();
    }
}
