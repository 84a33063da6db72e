package com.qualeza.latte.ec.main.delegate;
import android.graphics.Color;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.GlobleRecyclerError;
import com.qualeza.latte.app.AccountManager;
import com.qualeza.latte.database.DataBaseUtil;
import com.qualeza.latte.database.StatDataUtil;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.config.call.IndexCallMannager;
import com.qualeza.latte.ec.main.SortNavigatorAdapter;
import com.qualeza.latte.ec.main.adapter.IndexRecyclerAdapter3;
import com.qualeza.latte.ec.main.adapter.MyCommonNavigatorAdapter;
import com.qualeza.latte.ec.main.adapter.RpMainConfigAdapter;
import com.qualeza.latte.ec.main.convert.BP.IndexDataConver_BP;
import com.qualeza.latte.ec.main.dialog.TipShoperPopWindow;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.base.BaseEcFragment;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MyStaggeredGridLayoutManager;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import jp.wasabeef.glide.transformations.CropCircleWithBorderTransformation;

import me.jessyan.autosize.utils.AutoSizeUtils;
import net.lucode.hackware.magicindicator.MagicIndicator;

import retrofit2.Call;

public class IndexDelegate3 extends BaseEcFragment implements View.OnFocusChangeListener, OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, MyCommonNavigatorAdapter.ScrollViewAtPostion, TipShoperPopWindow.OnAgreeProtocal, SortNavigatorAdapter.OnTitleClickListener {

    private int close;
    private MyCommonNavigatorAdapter commonNavigatorAdapter;
    private int guess;
    private int heightY;
    private IndexCallMannager indexCall;
    private boolean isClearInsertMap;
    private boolean isNotifyCommonAdapter;
    private int scrollY;
    private int currentTimeIndex = 0;
    private boolean isVerticalScroll = false;
    private SparseIntArray indexs = new SparseIntArray();
    private boolean isCanTop = false;
    SparseArray<List<MultipleItemEntity>> skillDatas = new SparseArray<>();
    private String titleKey = "show_today";
    private int show_other = 1;
    private int component_id = 0;
    private int c_tid = 2;
    private IndexRecyclerAdapter3 mAdapter;
    private int backgroundColorWay = 1;
    private int background_set = 0;
    private int bottomConfigIndex = -1;
    private Map<Integer, List<MultipleItemEntity>> insetMap = new HashMap<>();
    private Map<Integer, List<MultipleItemEntity>> totalInsertMap = new HashMap<>();
    private HashMap<Integer, Integer[]> insertMapPostion = new HashMap<>();
    private int overLoaderState = 1;
    private String sg_ids = "";
    public List<Call> goodsCall = new ArrayList<>();

    private int oPage = 1;

    //获取新数据 --根据sort
    private void getCardRecommendList(String sort, int temp_id, MultipleItemEntity item_config, WeakHashMap params, BaseMultiItemQuickAdapter adapter, boolean isLoadMore, String goods_extend_poster) {
        // A load-more call needs params to already hold "page" as an Integer. A missing key fails
        // on unboxing. Each load-more moves one page forward, so page 1 becomes 2.
        if (isLoadMore) {
            //加载更多
            int page = (int) params.get("page");
            page = page + 1;
            params.put("page", page);
        }
        //获取加载卡片  --加载商品
        Call call = RestClient.builder()
                .url("v1/goods/category")
                .params(params == null ? new WeakHashMap() : params)
                .params("component_id", component_id)
                .params("template_id", temp_id)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            if (null != mSwipeRefreshLayout)  mSwipeRefreshLayout.finishRefresh();
                            JSONObject dataJso = JSON.parseObject(response).getJSONObject("data");
                            JSONArray goodsList = dataJso.getJSONArray("goodsList");
                            List<MultipleItemEntity> datas_goods = new ArrayList<>();
                            List<Long> goodIds = new ArrayList<>();
                            // A missing goodsList counts as an empty page, and that empty page
                            // stops load-more chaining.
                            int loopSize = goodsList == null ? 0 : goodsList.size();
                            for (int i = 0; i < loopSize; i++) {
                                JSONObject ob = goodsList.getJSONObject(i);
                                List<MultipleItemEntity> subDatas = new ArrayList<>();
                                JSONArray jArr = ob.getJSONArray("lable_list");
                                // The id is read as an int and then widened to long, so ids above
                                // the int range do not survive.
                                goodIds.add((long)ob.getIntValue("id"));
                                // A missing label list gives a goods item with no labels.
                                int labCnt = jArr == null ? 0 : jArr.size();
                                for (int k = 0; k < labCnt; k++) {
                                    subDatas.add(IndexDataConver_BP.getBP_GusseLove_Label(jArr.getJSONObject(k)));
                                }
                                MultipleItemEntity item_good_1 = IndexDataConver_BP.getBP_GusseLove_Detail_NOVideo(ob, subDatas);
                                // Templates 1 to 7 map to item types 77701 to 77707. Any other
                                // template keeps the default detail item and is typed 77705.
                                if (temp_id == 1){
                                    item_good_1 = IndexDataConver_BP.丹姐商品模块图片展示规则(ob, subDatas,temp_id);
                                    item_good_1.setField(CommonOb.MultipleFields.ITEM_TYPE, 77701);
                                    // Only templates 1 and 5 carry the extended poster.
                                    item_good_1.setField(CommonOb.MultipleFields.GOODS_EXTEND_POSTER,goods_extend_poster);

                                } else if (temp_id == 2){
                                    item_good_1 = IndexDataConver_BP.丹姐商品模块图片展示规则(ob, subDatas,temp_id);
                                    item_good_1.setField(CommonOb.MultipleFields.ITEM_TYPE, 77702);
                                } else if (temp_id == 3){
                                    item_good_1 = IndexDataConver_BP.丹姐商品模块图片展示规则(ob, subDatas,temp_id);
                                    item_good_1.setField(CommonOb.MultipleFields.ITEM_TYPE, 77703);

                                }else if (temp_id == 4){
                                    item_good_1 = IndexDataConver_BP.丹姐商品模块图片展示规则(ob, subDatas,temp_id);
                                    item_good_1.setField(CommonOb.MultipleFields.ITEM_TYPE, 77704);

                                } else if (temp_id == 5){
                                    item_good_1 = IndexDataConver_BP.丹姐商品模块图片展示规则(ob, subDatas,temp_id);
                                    item_good_1.setField(CommonOb.MultipleFields.ITEM_TYPE, 77705);
                                    item_good_1.setField(CommonOb.MultipleFields.GOODS_EXTEND_POSTER,goods_extend_poster);

                                } else if (temp_id == 6){
                                    item_good_1 = IndexDataConver_BP.丹姐商品模块图片展示规则(ob, subDatas,temp_id);
                                    item_good_1.setField(CommonOb.MultipleFields.ITEM_TYPE, 77706);

                                } else if (temp_id == 7){
                                    item_good_1 = IndexDataConver_BP.丹姐商品模块图片展示规则(ob, subDatas,temp_id);
                                    item_good_1.setField(CommonOb.MultipleFields.ITEM_TYPE, 77707);

                                } else {
                                    item_good_1.setField(CommonOb.MultipleFields.ITEM_TYPE, 77705);

                                }
                                datas_goods.add(item_good_1);//卡片数据添加到列表
                            }
                            // Exposure is recorded only for lists shown by RpMainConfigAdapter.
                            if (adapter instanceof RpMainConfigAdapter) {
                                StatDataUtil.updateExposure(goodIds);
                            }
                            //更新数据
                            int itemcount = adapter.getData() == null ? 0 : adapter.getData().size();
                            // Whether EXTEND_98 is present decides the path. With it, templates 4,
                            // 6 and 7 append to LIST on every load-more. Sorts after
                            // bottomConfigIndex use the insert maps. Without it, the previous LIST
                            // is merged only when a load-more returns 100 or more goods.
                            if (item_config.containsKey(CommonOb.ExtendFields.EXTEND_98)) {
                                if (temp_id == 4 || temp_id == 6 || temp_id == 7) {
                                    if (null != adapter) {
                                        if (isLoadMore){
                                            if (datas_goods.size()!=0){
                                                // On a load-more that returned goods, the next page
                                                // is requested at once. Pages keep chaining until a
                                                // response comes back empty. The merge below runs
                                                // before that next response arrives, so the next
                                                // callback finds this page's items in LIST.
                                                getCardRecommendList(sort, temp_id, item_config, params, adapter, true, goods_extend_poster);
                                            }
                                            List g_tlist_1 = (List) item_config.getField(CommonOb.CommonFields.LIST);
                                            if (null == g_tlist_1) g_tlist_1 = new ArrayList<>();
                                            // The items gathered so far go in front of the new
                                            // page, so LIST keeps page order: 1, 2, 3 and so on.
                                            datas_goods.addAll(0,g_tlist_1);
                                        }
                                        item_config.setField(CommonOb.CommonFields.LIST, datas_goods);//显性插入
                                        Object pos = item_config.getField(CommonOb.MultipleFields.POSITION);
                                        if (EmptyUtils.isNotEmpty(pos)) {
                                            adapter.notifyItemChanged((int) pos);
                                        }
                                    }
                                } else if (Integer.valueOf(sort) > bottomConfigIndex && bottomConfigIndex != 0) {
                                    int size = datas_goods.size();
                                    // This branch is taken only when a load-more returns at least
                                    // 100 goods. The merged list is stored under the same sort key
                                    // in both insetMap and totalInsertMap, as one shared list
                                    // instance.
                                    if (isLoadMore && size >= 100) {
                                        boolean canLoadMore = datas_goods.size() >= 100;
                                        List datas_insert = totalInsertMap.get(Integer.valueOf(sort));
                                        if (null == datas_insert) {
                                            datas_insert = new ArrayList<MultipleItemEntity>();
                                        }
                                        datas_goods.addAll(0,datas_insert);
                                        insetMap.put(Integer.valueOf(sort), datas_goods);
                                        totalInsertMap.put(Integer.valueOf(sort), datas_goods);
                                        if (canLoadMore) {
                                            getCardRecommendList(sort, temp_id, item_config, params, adapter, true, goods_extend_poster);
                                        } else {
                                            //刷新完毕-隐形插入
                                            if (isClearInsertMap) {
                                                // insertMapPostion holds two values per sort key.
                                                // Index 0 is the adapter position where the section
                                                // starts, and index 1 is how many items are already
                                                // shown. Only the items from that offset on are
                                                // added. For example, with a start of 10 and 4 items
                                                // shown, the items from list index 4 onward go in at
                                                // adapter position 14.
                                                int indexFinal = insertMapPostion.get(Integer.valueOf(sort))[0];
                                                int pss = insertMapPostion.get(Integer.valueOf(sort))[1];
                                                List<MultipleItemEntity> all = totalInsertMap.get(Integer.valueOf(sort));
                                                List<MultipleItemEntity> datas = all.subList(pss, all.size());
                                                // Items are inserted only when the adapter already
                                                // holds data.
                                                if (itemcount > 0)
                                                    adapter.addData(indexFinal + pss, datas);
                                                if (null != mRecyclerViewMain) {
                                                    StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) mRecyclerViewMain.getLayoutManager();
                                                    if (null != layoutManager) {
                                                        layoutManager.scrollToPositionWithOffset(0, 0);
                                                    }
                                                }
                                            }
                                        }
                                    } else {
                                        item_config.setField(CommonOb.CommonFields.LIST, datas_goods);//显性插入
                                        Object pos = item_config.getField(CommonOb.MultipleFields.POSITION);
                                        // Notifying is skipped when the stored position is at or
                                        // past the current item count, so notifyItemChanged gets a
                                        // valid index.
                                        if (EmptyUtils.isNotEmpty(pos) && itemcount > (int) pos) {
                                            adapter.notifyItemChanged((int) pos);
                                        }
                                    }
                                } else {
                                    if (null != adapter) {
                                        if (isLoadMore){
                                            if (datas_goods.size()!=0){
                                                getCardRecommendList(sort, temp_id, item_config, params, adapter, true, goods_extend_poster);
                                            }
                                            List g_tlist_1 = (List) item_config.getField(CommonOb.CommonFields.LIST);
                                            if (null == g_tlist_1) g_tlist_1 = new ArrayList<>();
                                            datas_goods.addAll(0,g_tlist_1);
                                        }
                                        item_config.setField(CommonOb.CommonFields.LIST, datas_goods);//显性插入
                                        Object pos = item_config.getField(CommonOb.MultipleFields.POSITION);
                                        if (EmptyUtils.isNotEmpty(pos) && itemcount > (int) pos) {
                                            adapter.notifyItemChanged((int) pos);
                                        }
                                    }
                                }
                            } else {
                                if (null != adapter) {
                                    if (isLoadMore && datas_goods.size() >= 100){
                                        if (datas_goods.size()!=0){
                                            getCardRecommendList(sort, temp_id, item_config, params, adapter, true, goods_extend_poster);
                                        }
                                        List g_tlist_1 = (List) item_config.getField(CommonOb.CommonFields.LIST);
                                        if (null == g_tlist_1) g_tlist_1 = new ArrayList<>();
                                        datas_goods.addAll(0,g_tlist_1);
                                    }
                                    item_config.setField(CommonOb.CommonFields.LIST, datas_goods);//显性插入
                                    Object pos = item_config.getField(CommonOb.MultipleFields.POSITION);
                                    if (EmptyUtils.isNotEmpty(pos) && itemcount > (int) pos) {
                                        adapter.notifyItemChanged((int) pos);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .error(new GlobleRecyclerError(adapter))
                .build()
                .get();

        // Every request is kept in goodsCall.
        goodsCall.add(call);
    }



    public void setMessage(int secKillId ,int goodsId,  MultipleItemEntity entiy, int position) {
        indexCall.setMessage(secKillId ,goodsId,entiy,position);
    }
    public void checkSku(final int goodsId, final int skuId, final int num) {
        indexCall.checkSku(goodsId, skuId, num);
    }
    @BindView(R2.id.author_avatar)
    AppCompatImageView authorAvatar;
    @BindView(R2.id.author_name_title)
    AppCompatTextView authorNameTitle;

    private String userName;
    private String avatar;
    private void initAuthorShopInfo() {
        AccountManager.isSignIn();
        // With no user name the title is empty. Member type 1 shows the bare name, and other types
        // add the shop suffix.
        String author_name_title = !EmptyUtils.isEmpty(userName) ? DataBaseUtil.getMemberType() == 1 ? userName : userName + "的店铺" : "";
        if (EmptyUtils.isEmpty(avatar)) avatar = "";
        if (authorAvatar != null && mContext != null) {
            try {
                ImageShowUtils.load(mContext, authorAvatar, avatar, ImageOptionUtils.getCircleAvatarOptions().transform(new CropCircleWithBorderTransformation(1, Color.parseColor("#FFFFFF"))));
                authorNameTitle.setText(author_name_title);
                authorNameTitle.getPaint().setFakeBoldText(true);
                float textwid = authorNameTitle.getPaint().measureText(authorNameTitle.getText().toString());
                ViewGroup.LayoutParams params = authorNameTitle.getLayoutParams();
                // The title view is sized to the measured bold text plus 20pt, so the marquee has
                // room to run.
                params.width = (int) textwid + AutoSizeUtils.pt2px(mContext, 20);
                authorNameTitle.setLayoutParams(params);
                authorNameTitle.postInvalidate();
                onMarqueeOnChangeAnimation(authorNameTitle);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * faction scales opacity from 0 to 1, and the RGB channels are kept. For example, 0.5 gives
     * alpha 127, and color 0xFF3366 gives red 0xFF, green 0x33 and blue 0x66.
     */
    private int getRGBColor(int color, float faction) {
        int alpha = 255;
        return Color.argb((int) (alpha * faction), (color & 0x00ff0000) >> 16, (color & 0x0000ff00) >> 8, color & 0x000000ff);
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }


    public void scrollToTop(boolean isLoad) {
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) mAppBar.getLayoutParams();
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
        if (behavior instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
            // isLoad resets the whole header: the indicator becomes transparent, the divider is
            // hidden, the scroll state is cleared, and the list jumps to the top. Without isLoad,
            // the app bar is only collapsed by its full height.
            if (isLoad) {
                if (commonNavigatorAdapter != null) {
                    commonNavigatorAdapter.getLastFirstIndex();
                    mIndicator.setBackgroundColor(ContextCompat.getColor(mContext, R.color.comm_transparent));
                    mLayoutMagicIndicator.setBackgroundColor(ContextCompat.getColor(mContext, R.color.comm_transparent));
                    magicIndicatorLine.setVisibility(View.GONE);
                    isVerticalScroll = false;
                    isCanTop = false;
                    heightY = 0;
                    try {
                        // the hosting activity refreshes its tab bar through reflection
                        FragmentActivity activity = getActivity();
                        Method refreshTabUi = activity.getClass().getDeclaredMethod("refreshTabUi", Integer.class, Boolean.class);
                        // The arguments are autoboxed to Integer and Boolean to match the declared
                        // parameter types. Tab 0 is refreshed with the reset top state.
                        refreshTabUi.invoke(activity, 0, isCanTop);
                    } catch (Exception e) {
                        // A reflection failure is rethrown unchecked. The host activity must
                        // declare refreshTabUi(Integer, Boolean), or this tap crashes.
                        throw new RuntimeException(e);
                    }

                    commonNavigatorAdapter.setCanTop(isCanTop);
                    isNotifyCommonAdapter = true;
                }
                onMainRecylerViewToTop();
                if (hengFuClyRoot != null && hengFuClyRoot.getVisibility() == View.VISIBLE)
                    hengFuClyRoot.setVisibility(View.GONE);
                // An offset of 0 expands the app bar fully, and the negative height below
                // collapses it fully.
                appBarLayoutBehavior.setTopAndBottomOffset(0);
                if (null != mRecyclerViewMain) {
                    MyStaggeredGridLayoutManager layoutManager = (MyStaggeredGridLayoutManager) mRecyclerViewMain.getLayoutManager();
                    if (null != layoutManager) {
                        layoutManager.scrollToPositionWithOffset(0, 0);
                    }
                }
                // The floating top view animates only while overLoaderState is 0.
                if (null != popTopRoot && overLoaderState == 0) showAnimationWithMagic(popTopRoot, false);
            } else {
                appBarLayoutBehavior.setTopAndBottomOffset(-mAppBar.getHeight());
            }
        }
    }

    public void onMainRecylerViewToTop() {
        mRecyclerViewMain.scrollToPosition(0);
        // The background scroll is restored only when a background is configured and drawn with
        // way 1.
        if (0 != background_set) {
            if (backgroundColorWay == 1) {
                mainConfigDefCly.scrollTo(0, scrollY);
            }
        }
    }

    private void appScroll(boolean isEnabled) {
        mSwipeRefreshLayout.setEnableRefresh(isEnabled);
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) mAppBar.getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();
        if (behavior instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
            // isEnabled is captured at call time, so the app bar can be dragged only while refresh
            // is enabled. Call this again to change it.
            appBarLayoutBehavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                @Override
                public boolean canDrag(AppBarLayout appBarLayout) {
                    return isEnabled;
                }
            });
        }
    }

    private int oldTitlePosition = 0;

    @Override
    public void scrollToPosition(int pos, boolean isForceSwitch) {
        Log.d("hjb", "scrollToPosition: " + pos);

        // Only a real change of title triggers a reload. Tapping the current title again does
        // nothing.
        if (oldTitlePosition != pos) {
            oldTitlePosition=pos;
            if (commonNavigatorAdapter == null) return;
            //重置效果
            onMainRecylerViewToTop();

            // The data is taken from the navigator's current index, not from pos. An index of -1
            // means no title is selected.
            int newPos = commonNavigatorAdapter.getCurrentTimeIndex();
            if(newPos == -1)return;
            List<MultipleItemEntity> titles = commonNavigatorAdapter.getAllTitles();
            if (null != titles &&  titles.size() > 0) {
                MultipleItemEntity titleItem = titles.get(newPos);
                if (EmptyUtils.isNotEmpty(titleItem)) {
                    titleKey = titleItem.getField(CommonOb.CommonFields.ID);
                    c_tid = titleItem.getField(CommonOb.Share.SHARE_TEMPLATE);
                    show_other = titleItem.getField(CommonOb.ExtendFields.EXTEND_98);
                    sg_ids = titleItem.getField(CommonOb.ExtendFields.EXTEND_99);
                    // The page counter restarts at 1 before a new title's goods are requested.
                    oPage = 1;//重置
                    getGusseLove(titleKey,true,c_tid);
                }
            }
        }
    }

    @Override
    public void changeLimitItem(int oldPos, int pos, boolean isForce) {
        // skillDatas holds the item list of each time slot. The old slot's items are removed, and
        // the new slot's items go in at position 0.
        List<MultipleItemEntity> oldList = skillDatas.get(oldPos);
        List<MultipleItemEntity> newList = skillDatas.get(pos);
        List<MultipleItemEntity> datas = mAdapter.getData();
        if (oldPos != -1) datas.removeAll(oldList);//移除旧数据
        datas.addAll(0, newList);//添加新数据
        mAdapter.notifyItemRangeChanged(0, datas.size());
        // indexs maps a section key to its first adapter position, and the active slot always
        // starts at 0.
        indexs.delete(oldPos);//移除位置
        indexs.put(pos, 0);//添加新位置
        //有值的情况下
        if (indexs.indexOfKey(guess) >= 0) {
            // Later sections shift by the size difference between the two slots. With an old slot
            // of 5 items and a new one of 3, a section at 20 moves to 18.
            int x = indexs.get(guess) - (oldList.size() - newList.size());
            indexs.put(guess, x);
        }
        if (indexs.indexOfKey(close) >= 0) {
            int x = indexs.get(close) - (oldList.size() - newList.size());
            indexs.put(close, x);
        }
        if (mRecyclerViewMain != null) {
            StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) mRecyclerViewMain.getLayoutManager();
            if (null != layoutManager) {
                layoutManager.scrollToPositionWithOffset(0, 0);
            }
        }
    }


    @BindView(R2.id.main_magic_indicator_line)
    View magicIndicatorLine;
    @BindView(R2.id.main_config_default_cly)
    ConstraintLayout mainConfigDefCly;

    @BindView(R2.id.main_app_bar)
    AppBarLayout mAppBar;
    @BindView(R2.id.main_layout_magic_indicator)
    LinearLayoutCompat mLayoutMagicIndicator;
    @BindView(R2.id.main_magic_indicator)
    MagicIndicator mIndicator;
    @BindView(R2.id.hengFu_cly_root)
    ConstraintLayout hengFuClyRoot;
    @BindView(R2.id.popTop_root)
    ConstraintLayout popTopRoot;
    @BindView(R2.id.smart_refresh_layout)
    SmartRefreshLayout mSwipeRefreshLayout;
    @BindView(R2.id.recycler_view_main)
    RecyclerView mRecyclerViewMain;
}
