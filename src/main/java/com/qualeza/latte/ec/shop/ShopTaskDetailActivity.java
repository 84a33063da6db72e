/*
 * Builds a shop-owner task center from one server response: a list of member levels, each with its
 * missions and rights. getDetail stores the raw level array in objectArray, fills the snapping top
 * list with one row per level, and passes the level the server marks with current_choose "1" to
 * showUI. showUI fills the missions list and a reordered rights grid. When the top list settles
 * after a swipe, MyScroll uses the snapped position to pick the level at the same index in
 * objectArray and renders it the same way. refresh only patches progress counts in the missions
 * already shown, and each request's Call is added to mCalls.
 */
package com.qualeza.latte.ec.shop;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.database.DataBaseUtil;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.shop.adapter.TaskBottomAdapter;
import com.qualeza.latte.ec.shop.adapter.TaskPowerAdapter;
import com.qualeza.latte.ec.shop.adapter.TaskTopAdapter;
import com.qualeza.latte.ec.shop.dialog.TaskChooseAddressPop;
import com.qualeza.latte.ec.shop.dialog.TaskPowerContentPop;
import com.qualeza.latte.ec.shop.dialog.TaskRewardChooseAddressPop;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.navigation.KefuPopSalePopWindow;
import com.qualeza.latte.ui.navigation.MsgCode;
import com.qualeza.latte.ui.navigation.NavigationUtil;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.storage.LattePreference;
import com.hjq.shape.view.ShapeTextView;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import retrofit2.Call;

/**
 * 任务中心详情
 */
public class ShopTaskDetailActivity extends BaseEcActivity {


    int id;

    @Override
    public int setLayout() {
        return R.layout.activity_shop_task_detail;
    }

    @BindView(R2.id.iconfont_back)
    IconTextView mIconBack;
    @BindView(R2.id.tv_right)
    AppCompatTextView mTvRight;
    @BindView(R2.id.tv_title)
    AppCompatTextView mTvTitle;
    @BindView(R2.id.layout_toolbar)
    RelativeLayout mLayoutToolbar;

    @BindView(R2.id.recycler_view_task_top)
    RecyclerView mRecyclerViewTaskTop;
    @BindView(R2.id.recycler_view_task_bottom)
    RecyclerView mRecyclerViewTaskBottom;
    @BindView(R2.id.recycler_view_task_power)
    RecyclerView mRecyclerViewPower;

    /**
     * Bar inside layoutIndictor; showUI sets its width from how much of the rights list has been
     * scrolled, but only when there are more than six rights.
     */
    @BindView(R2.id.indictorTop)
    ShapeTextView indictorTop;
    /**
     * Container for indictorTop; showUI makes it visible only in the more-than-six-rights case.
     */
    @BindView(R2.id.layout_indictor)
    FrameLayout layoutIndictor;

    @BindView(R2.id.iv_imageView)
    ImageView ivImageView;
    private TaskTopAdapter mTaskTopAdapter;
    private TaskBottomAdapter mTaskBottomAdapter;
    private TaskPowerAdapter mPowerAdapter;
    /**
     * Id of the level whose current_choose is "1", set in getDetail's success handler.
     */
    private String currentChooseId = "";
    /**
     * Refresh button; MyScroll shows it only while the snapped level is the one the server marked
     * as chosen.
     */
    @BindView(R2.id.layout_refresh)
    View layoutRefresh;


    /**
     * initAdapter runs before getDetail so that all three adapters exist before the response
     * handler calls setNewData on them.
     */
    @Override
    protected void onBindView(Bundle savedInstanceState) {
        mTvTitle.setText("店主中心");
        mTvRight.setVisibility(View.GONE);
        mIconBack.setOnClickListener(v -> finish());
        setStatusBarHeight(mLayoutToolbar);
        // Only reloads mission progress through refresh; levels and rights are not fetched again.
        layoutRefresh.setOnClickListener(v -> {
            refresh();
        });
        ivImageView.setOnClickListener(v -> {
            // Customer-service popup with an online option and a phone option.
            KefuPopSalePopWindow kefuPopSalePopWindow = new KefuPopSalePopWindow(mContext);
            kefuPopSalePopWindow.setOnClickTools(new KefuPopSalePopWindow.OnClickTools() {
                @Override
                public void onOnlineClick() {
                    try {
                        // Online service needs a signed-in user; otherwise the user is sent to
                        // sign-in instead.
                        if (DataBaseUtil.isSignIn()) {
                            NavigationUtil.goToServiceList(mContext, String.valueOf(0), -1, MsgCode.MSG_IN_NULL, MsgCode.MSG_IN_NULL, "", "", "");
                        } else {
                            NavigationUtil.nagationToSign(null, 0);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onPhoneClick() {
                    try {
                        // Falls back to an empty value when no service_phone is stored, so the
                        // dial URI is then just "tel:".
                        String servicePhone = LattePreference.getAppPreference().getString("service_phone", "");

                        // ACTION_DIAL only opens the dialer with the number filled in and places
                        // no call; if no app can handle it, startActivity throws and the catch
                        // below shows the message.
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + servicePhone);
                        intent.setData(data);
                        mContext.startActivity(intent);

                    } catch (Exception e) {
                        e.printStackTrace();
                        showMessage("对不起，找不到拨号软件");
                    }
                }
            });
            kefuPopSalePopWindow.showPopupWindow();
        });
        initAdapter();

        getDetail();


    }

    /**
     * All three adapters start with empty lists; getDetail, showUI and refresh later replace or
     * patch their data.
     */
    private void initAdapter() {
        mTaskTopAdapter = new TaskTopAdapter(new ArrayList<>());
        mTaskBottomAdapter = new TaskBottomAdapter(new ArrayList<>());
        mPowerAdapter = new TaskPowerAdapter(new ArrayList<>());

        mRecyclerViewTaskTop.setAdapter(mTaskTopAdapter);
        mRecyclerViewTaskBottom.setAdapter(mTaskBottomAdapter);
        mRecyclerViewPower.setAdapter(mPowerAdapter);

        // attachToRecyclerView installs the helper as the list's fling listener, which is what
        // getCurrentSnapPosition reads back by casting getOnFlingListener.
        LinearSnapHelper mSnapHelper = new LinearSnapHelper();
        mSnapHelper.attachToRecyclerView(mRecyclerViewTaskTop);
        // Kept in a field so onDestroy can remove this exact listener instance.
        scroll = new MyScroll();
        mRecyclerViewTaskTop.addOnScrollListener(scroll);
        mTaskBottomAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the change-address child view reacts; the fields read below are the
                // first-prize values that showUI stored on each mission entity.
                if (view.getId() == R.id.tv_change_address) {
                    MultipleItemEntity itemEntity = (MultipleItemEntity) adapter.getItem(position);
                    String prize = itemEntity.getField(CommonOb.ExtendFields.EXTEND_9);
                    String iconURl = itemEntity.getField(CommonOb.ExtendFields.EXTEND_10);
                    // This local is the prize_id from EXTEND_17 and hides the class field of the
                    // same name.
                    String id = itemEntity.getField(CommonOb.ExtendFields.EXTEND_17);
                    String goodsId = itemEntity.getField(CommonOb.ExtendFields.EXTEND_18);
                    String sku_id = itemEntity.getField(CommonOb.ExtendFields.EXTEND_99);
                    showChoosePop(prize, iconURl, id, goodsId, sku_id);
                }
            }
        });
        mPowerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MultipleItemEntity itemEntity = mPowerAdapter.getItem(position);
                String imgUrl = itemEntity.getField(CommonOb.MultipleFields.IMAGE_URL);
                // Blank filler entries that showUI adds to pad four or five rights have an empty
                // IMAGE_URL, so tapping them does nothing.
                if (TextUtils.isEmpty(imgUrl)) {
                    return;
                }
                // Passes the whole rights list plus the tapped item; originList is the same list
                // object showUI padded, so in the four- and five-item cases it also holds the
                // blank entries.
                new TaskPowerContentPop(ShopTaskDetailActivity.this, originList, mPowerAdapter.getItem(position)).showPopupWindow();
            }
        });
    }

    /**
     * Opens an address picker for the given goods and SKU; on selection it packs the address into
     * a JSON object (id, full_address, name, phone) and opens a second popup showing the prize
     * with that address.
     */
    public void showChoosePop(String prize, String iconUrl, String id, String goodsId, String sku_id) {
        new TaskRewardChooseAddressPop(mContext,goodsId,sku_id , new TaskRewardChooseAddressPop.OnAddressSelectedListener() {
            @Override
            public void onAddressSelected(MultipleItemEntity itemEntity) {
                String fullAddress = itemEntity.getField(CommonOb.AddressListFields.FULL_ADDRESS);
                String name = itemEntity.getField(CommonOb.AddressListFields.NAME);
                String phone = itemEntity.getField(CommonOb.AddressListFields.PHONE);
                // The address entity keeps its ID as an int, unlike mission entities, which store
                // activity_id as a String under the same key.
                int addressId = itemEntity.getField(CommonOb.MultipleFields.ID);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("id", addressId);
                jsonObject.put("full_address", fullAddress);
                jsonObject.put("name", name);
                jsonObject.put("phone", phone);
                new TaskChooseAddressPop(mContext, "恭喜获得", iconUrl, prize, id, goodsId, sku_id, jsonObject).showPopupWindow();

            }
        }).showPopupWindow();

    }

    /**
     * 获取当前吸附页的位置
     *
     * @param recyclerView RecyclerView 实例对象
     * @return 当前吸附页的位置索引，如果没有吸附返回 -1
     */
    public int getCurrentSnapPosition(@NonNull RecyclerView recyclerView) {
        // Depends on initAdapter having attached a LinearSnapHelper as the fling listener; returns
        // -1 when no helper is set or no view is currently snapped, for example on an empty list.
        LinearSnapHelper snapHelper = (LinearSnapHelper) recyclerView.getOnFlingListener();
        if (snapHelper == null) return -1;

        // 获取当前吸附的 View
        View centerView = snapHelper.findSnapView(recyclerView.getLayoutManager());
        if (centerView == null) return -1;

        // 返回当前 View 在 Adapter 中的位置
        return recyclerView.getLayoutManager().getPosition(centerView);
    }

    /**
     * The listener that keeps the title, missions and rights in sync with the snapped level.
     */
    private MyScroll scroll;

    @Override
    public void onDestroy() {
        // Removed before super.onDestroy so the top list no longer calls back into this activity.
        mRecyclerViewTaskTop.removeOnScrollListener(scroll);
        super.onDestroy();
    }

    /**
     * Raw "data" array from the last getDetail; its indices match the top adapter positions
     * because levelData is built one entry per element in the same order.
     */
    private JSONArray objectArray;

    /**
     * Requests the level list with api_version "3.2". A missing "data" array gives size 0, so the
     * top list is emptied and nothing is rendered below it.
     */
    private void getDetail() {
        Call call = RestClient.builder()
                .url("v1/member-store/upg-activities-center")
                .params("api_version", "3.2")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject parseObject = JSON.parseObject(response);
                        JSONArray data = parseObject.getJSONArray("data");
                        objectArray = data;
                        int size = data == null ? 0 : data.size();
                        List<MultipleItemEntity> levelData = new ArrayList<>();
                        // Stays 0 when no level is marked as chosen, so the list then scrolls to
                        // the first level.
                        int currentPos = 0;
                        for (int i = 0; i < size; i++) {
                            JSONObject jsonObject = data.getJSONObject(i);
                            String memberLevelName = jsonObject.getString("member_level_name");
                            String memberLevelRemark = jsonObject.getString("member_level_remark");
                            String unlock_name = jsonObject.getString("unlock_name");
                            String member_level = jsonObject.getString("member_level");


                            MultipleItemEntity entityLevel = MultipleItemEntity.builder().build();
                            entityLevel.setField(CommonOb.ExtendFields.EXTEND_1, memberLevelName);
                            entityLevel.setField(CommonOb.ExtendFields.EXTEND_2, memberLevelRemark);
                            entityLevel.setField(CommonOb.ExtendFields.EXTEND_3, unlock_name);
                            entityLevel.setField(CommonOb.ExtendFields.EXTEND_4, member_level);

                            levelData.add(entityLevel);


                            // The chosen level updates the title and is rendered by showUI. If
                            // several levels are marked "1", each match overwrites the previous
                            // one, so the last one wins.
                            if (jsonObject.getString("current_choose").equals("1")) {
                                currentObject = jsonObject;
                                currentChooseId = jsonObject.getString("id");
                                mTvTitle.setText(currentObject.getString("member_level_name"));
                                currentPos = i;
                                showUI(jsonObject);


                            }


                        }
                        mTaskTopAdapter.setNewData(levelData);
                        // Brings the chosen level into view so the top list starts on the level
                        // whose missions are shown.
                        mRecyclerViewTaskTop.scrollToPosition(currentPos);


                    }
                })
                .error(new GlobleError() {
                })
                .build().get();
        // Registered in the base class's mCalls collection.
        mCalls.add(call);

    }

    /**
     * Renders one level object: the service image, the missions list and the rights grid. Both
     * getDetail and MyScroll call it, and it replaces the previous data each time.
     */
    private void showUI(JSONObject jsonObject) {
        String service_img = jsonObject.getString("service_img");
        String memberLevel = jsonObject.getString("member_level");
        // A null image view makes the method return before touching either list.
        if(ivImageView!=null){
            if (!TextUtils.isEmpty(service_img)) {
                ImageShowUtils.load(mContext, ivImageView, service_img);
                ivImageView.setVisibility(View.VISIBLE);
            } else {
                ivImageView.setVisibility(View.GONE);
            }
        }else{
            return;
        }




        //任务数据
        JSONArray jsonArray = jsonObject.getJSONArray("missions");
        int size = jsonArray == null ? 0 : jsonArray.size();
        List<MultipleItemEntity> mData = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            JSONObject object = jsonArray.getJSONObject(i);

            MultipleItemEntity entity = MultipleItemEntity.builder().build();

            JSONArray prizes = object.getJSONArray("prizes");
            int pritze_size = prizes == null ? 0 : prizes.size();
            // Only the first prize of a mission is used. Missions without prizes never get
            // EXTEND_9 to EXTEND_18 or EXTEND_99, which the change-address click reads.
            if (pritze_size >= 1) {
                JSONObject prizes_i = prizes.getJSONObject(0);

                String prize = prizes_i.getString("prize");
                String icon = prizes_i.getString("icon");
                String status_name = prizes_i.getString("status_name");
                String status = prizes_i.getString("status");
                String prize_id = prizes_i.getString("prize_id");
                String goods_id = prizes_i.getString("goods_id");
                String sku_id = prizes_i.getString("sku_id");

                entity.setField(CommonOb.ExtendFields.EXTEND_9, prize);
                entity.setField(CommonOb.ExtendFields.EXTEND_10, icon);
                entity.setField(CommonOb.ExtendFields.EXTEND_11, status_name);
                entity.setField(CommonOb.ExtendFields.EXTEND_16, status);
                entity.setField(CommonOb.ExtendFields.EXTEND_17, prize_id);
                entity.setField(CommonOb.ExtendFields.EXTEND_18, goods_id);
                entity.setField(CommonOb.ExtendFields.EXTEND_99, sku_id);
            }
            String activity_id = object.getString("activity_id");
            String type_name = object.getString("type_name");
            String type_sub_title = object.getString("type_sub_title");
            String rules = object.getString("rules");
            String progress_order_num = object.getString("progress_order_num");
            String mission_order_num = object.getString("mission_order_num");
            String tiro_str = object.getString("tiro_str");

            String mission_status_name = object.getString("mission_status_name");
            String mission_status = object.getString("mission_status");
            String member_level = object.getString("member_level");
            String unlock_name = object.getString("unlock_name");
            String mission_remark = object.getString("mission_remark");


            // activity_id is stored as the entity ID; refresh matches server rows to these
            // entities by this value.
            entity.setField(CommonOb.MultipleFields.ID, activity_id);
            entity.setField(CommonOb.ExtendFields.EXTEND_1, type_name);
            entity.setField(CommonOb.ExtendFields.EXTEND_2, type_sub_title);
            entity.setField(CommonOb.ExtendFields.EXTEND_3, rules);
            entity.setField(CommonOb.ExtendFields.EXTEND_4, progress_order_num);
            entity.setField(CommonOb.ExtendFields.EXTEND_5, mission_order_num);
            entity.setField(CommonOb.ExtendFields.EXTEND_6, tiro_str);
            entity.setField(CommonOb.ExtendFields.EXTEND_7, mission_status_name);
            entity.setField(CommonOb.ExtendFields.EXTEND_8, mission_status);
            entity.setField(CommonOb.ExtendFields.EXTEND_12, member_level);
            entity.setField(CommonOb.ExtendFields.EXTEND_14, unlock_name);
            entity.setField(CommonOb.ExtendFields.EXTEND_15, mission_remark);
            // Flags whether the level being rendered, not the mission, is the server-chosen one,
            // so every mission of a level gets the same value.
            entity.setField(CommonOb.ExtendFields.EXTEND_13, jsonObject.getString("current_choose").equals("1") ? true : false);

            mData.add(entity);


        }
        mTaskBottomAdapter.setNewData(mData);

        //权益数据
        JSONArray rights = jsonObject.getJSONArray("rights");
        int size_rights = rights == null ? 0 : rights.size();
        List<MultipleItemEntity> mDataPower = new ArrayList<>();
        for (int i = 0; i < size_rights; i++) {
            JSONObject right = rights.getJSONObject(i);

            MultipleItemEntity entity = MultipleItemEntity.builder().build();

            String icon = right.getString("icon");
            String name = right.getString("name");
            // getIntValue yields 0 when is_have is absent, so a missing flag reads as not owned.
            int is_have = right.getIntValue("is_have");
            String description = right.getString("description");
            String id = right.getString("id");


            entity.setField(CommonOb.MultipleFields.IMAGE_URL, icon);
            entity.setField(CommonOb.MultipleFields.TITLE, name);
            entity.setField(CommonOb.ExtendFields.EXTEND_1, is_have);
            entity.setField(CommonOb.ExtendFields.EXTEND_2, description);
            entity.setField(CommonOb.MultipleFields.ID, id);
            mDataPower.add(entity);

        }
        // Keeps the unordered rights list for TaskPowerContentPop; the four and five cases below
        // append to this same list afterwards.
        originList = mDataPower;

        // In a GridLayoutManager position p lands in span p % 2, so the order 0,3,1,4,2,5 puts
        // rights 0,1,2 in the first span and 3,4,5 in the second. Three or fewer rights, including
        // none, use a single span in their original order.
        List<MultipleItemEntity> mPowerList = new ArrayList<>();
        if (mDataPower.size() <= 3) {
            if (mRecyclerViewPower != null) {
                GridLayoutManager layoutManager = (GridLayoutManager) mRecyclerViewPower.getLayoutManager();
                layoutManager.setSpanCount(1);
                mPowerList.addAll(mDataPower);
                layoutIndictor.setVisibility(View.GONE);

            }

        } else if (mDataPower.size() > 6) {
            if (mRecyclerViewPower != null) {
                GridLayoutManager layoutManager = (GridLayoutManager) mRecyclerViewPower.getLayoutManager();
                layoutManager.setSpanCount(2);
                mPowerList.add(mDataPower.get(0));
                mPowerList.add(mDataPower.get(3));
                mPowerList.add(mDataPower.get(1));
                mPowerList.add(mDataPower.get(4));
                mPowerList.add(mDataPower.get(2));
                mPowerList.add(mDataPower.get(5));
                mPowerList.addAll(mDataPower.subList(6, mDataPower.size()));
                layoutIndictor.setVisibility(View.VISIBLE);

                //动态调整内部指示器的宽度
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mContext != null) {
                            // 定义每页中view的宽度（pt）、指示器的最大宽度（pt） 和 屏幕宽度（pt）
                            double totalX = Math.ceil(mPowerList.size() / 2.0) * AutoSizeUtils.pt2px(mContext, 125f); // 子页的总宽度
                            int indicatorMaxWidth = AutoSizeUtils.pt2px(mContext, 50f); // 指示器最大宽度
                            int screenWidth = AutoSizeUtils.pt2px(mContext, 375f);      // 屏幕宽度

                            // 动态调整 ShapeTextView 的宽度
                            ViewGroup.LayoutParams layoutParams = indictorTop.getLayoutParams();
                            layoutParams.width = (int) (indicatorMaxWidth * screenWidth / totalX);
                            indictorTop.setLayoutParams(layoutParams);

                            //给RV 设置滑动监听 控制指示器根据滑动距离移动
                            mRecyclerViewPower.addOnScrollListener(new RecyclerView.OnScrollListener() {
                                // Offset this listener has summed since it was added; it starts at
                                // 0 and is not set from the list's real position.
                                int scrollX = 0;

                                @Override
                                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                                    super.onScrolled(recyclerView, dx, dy);
                                    scrollX += dx;
                                    //根据滑动距离 得出当前的显示的部分比例 进而得出应该显示的指示器宽度
                                    //indicatorWidth是实时根据dx计算出来的指示器宽度
                                    int indicatorWidth = (int) ((scrollX + screenWidth) * indicatorMaxWidth * 1.0 / totalX);
                                    ViewGroup.LayoutParams layoutParams1 = indictorTop.getLayoutParams();
                                    layoutParams1.width = Math.min(indicatorWidth, indicatorMaxWidth);
                                    indictorTop.setLayoutParams(layoutParams1);

                                }
                            });
                        }
                    }
                }, 500);

            }

        } else if (mDataPower.size() == 6) {
            if (mRecyclerViewPower != null) {
                GridLayoutManager layoutManager = (GridLayoutManager) mRecyclerViewPower.getLayoutManager();
                layoutManager.setSpanCount(2);
                mPowerList.add(mDataPower.get(0));
                mPowerList.add(mDataPower.get(3));
                mPowerList.add(mDataPower.get(1));
                mPowerList.add(mDataPower.get(4));
                mPowerList.add(mDataPower.get(2));
                mPowerList.add(mDataPower.get(5));
                layoutIndictor.setVisibility(View.GONE);

            }

        } else if (mDataPower.size() == 4) {
            if (mRecyclerViewPower != null) {
                GridLayoutManager layoutManager = (GridLayoutManager) mRecyclerViewPower.getLayoutManager();
                layoutManager.setSpanCount(2);
                //补齐两个空的
                MultipleItemEntity entity = MultipleItemEntity.builder().build();
                entity.setField(CommonOb.MultipleFields.IMAGE_URL, "");
                entity.setField(CommonOb.MultipleFields.TITLE, "");
                entity.setField(CommonOb.ExtendFields.EXTEND_1, 0);
                entity.setField(CommonOb.ExtendFields.EXTEND_2, "");
                entity.setField(CommonOb.MultipleFields.ID, "");
                mDataPower.add(entity);
                mDataPower.add(entity);
                mPowerList.add(mDataPower.get(0));
                mPowerList.add(mDataPower.get(3));
                mPowerList.add(mDataPower.get(1));
                mPowerList.add(mDataPower.get(4));
                mPowerList.add(mDataPower.get(2));
                mPowerList.add(mDataPower.get(5));
                layoutIndictor.setVisibility(View.GONE);

            }

        } else if (mDataPower.size() == 5) {
            if (mRecyclerViewPower != null) {
                // Five rights get one blank at index 5, so the second span holds rights 3 and 4
                // and one blank.
                MultipleItemEntity entity = MultipleItemEntity.builder().build();
                entity.setField(CommonOb.MultipleFields.IMAGE_URL, "");
                entity.setField(CommonOb.MultipleFields.TITLE, "");
                entity.setField(CommonOb.ExtendFields.EXTEND_1, 0);
                entity.setField(CommonOb.ExtendFields.EXTEND_2, "");
                entity.setField(CommonOb.MultipleFields.ID, "");
                mDataPower.add(entity);
                GridLayoutManager layoutManager = (GridLayoutManager) mRecyclerViewPower.getLayoutManager();
                layoutManager.setSpanCount(2);
                mPowerList.add(mDataPower.get(0));
                mPowerList.add(mDataPower.get(3));
                mPowerList.add(mDataPower.get(1));
                mPowerList.add(mDataPower.get(4));
                mPowerList.add(mDataPower.get(2));
                mPowerList.add(mDataPower.get(5));
                layoutIndictor.setVisibility(View.GONE);
            }

        }
        // The grid is reset to its first item each time a level is rendered, since the previous
        // level's scroll position no longer applies.
        mPowerAdapter.setNewData(mPowerList);
        //初始化滑动在首位
        mRecyclerViewPower.scrollToPosition(0);


    }

    /**
     * Fetches fresh progress counts and updates only missions already in the bottom adapter.
     * Missions missing from the response keep their values, and the status is only ever set to
     * "2", never set back.
     */
    private void refresh() {
        Call call = RestClient.builder()
                .loader(mContext)
                .url("v1/member-store/refresh-team-order-num")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject parseObject = JSON.parseObject(response);
                        JSONArray newActivity = parseObject.getJSONArray("data");
                        int newSize = newActivity == null ? 0 : newActivity.size();
                        List<MultipleItemEntity> data = mTaskBottomAdapter.getData();
                        for (int i = 0; i < data.size(); i++) {
                            MultipleItemEntity entity = data.get(i);

                            String activityId = entity.getField(CommonOb.MultipleFields.ID);
                            for (int j = 0; j < newSize; j++) {
                                JSONObject jsonObject = newActivity.getJSONObject(j);
                                String progress_order_num = jsonObject.getString("progress_order_num");
                                String activity_id = jsonObject.getString("activity_id");
                                // The first server row with the same activity_id updates the
                                // entity; the break then moves on to the next mission.
                                if (activityId.equals(activity_id)) {
                                    entity.setField(CommonOb.ExtendFields.EXTEND_4, progress_order_num);
                                    String mission_order_num = entity.getField(CommonOb.ExtendFields.EXTEND_5);
                                    if (!TextUtils.isEmpty(mission_order_num)) {
                                        double mission_order_num_double = Double.parseDouble(mission_order_num);
                                        double progress_order_num_double = Double.parseDouble(progress_order_num);
                                        // The status becomes "2" once progress reaches the target;
                                        // for example, target "10" and progress "12" gives 12.0 >=
                                        // 10.0. When no target is stored, only the count is
                                        // updated.
                                        if (progress_order_num_double >= mission_order_num_double) {
                                            entity.setField(CommonOb.ExtendFields.EXTEND_8, "2");

                                        }
                                    }
                                    // setData re-binds just this row instead of reloading the
                                    // whole list.
                                    mTaskBottomAdapter.setData(i, entity);
                                    break;
                                }
                            }
                        }

                    }
                })
                .error(new GlobleError() {
                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                    }
                })
                .build().get();
        mCalls.add(call);
    }

    /**
     * Level object last rendered, set by getDetail for the server-chosen level and by MyScroll
     * after each snap.
     */
    private JSONObject currentObject;
    private List<MultipleItemEntity> originList;


    /**
     * A "refresh_task_list" event refetches everything, so the view goes back to the server-chosen
     * level even if the user had swiped to another one.
     */
    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        if (event.getAction().equals("refresh_task_list")) {
            getDetail();
        }
    }

    /**
     * Acts only when scrolling stops, by which time the snap helper has settled on a view; the
     * snapped position indexes objectArray directly.
     */
    class MyScroll extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                int currentSnapPosition = getCurrentSnapPosition(recyclerView);
                Log.d("SnapPosition", "当前居中位置: " + currentSnapPosition);
                if (objectArray != null) {
                    // A null title view makes the handler return without rendering anything.
                    if (mTvTitle == null) {
                        return;
                    }

                    currentObject = objectArray.getJSONObject(currentSnapPosition);

                    showUI(currentObject);
                    mTvTitle.setText(currentObject.getString("member_level_name"));
                    // Progress refresh is offered only while the snapped level is the one the
                    // server marked as chosen.
                    if (currentObject.getString("current_choose").equals("1")) {
                        layoutRefresh.setVisibility(View.VISIBLE);
                    } else {
                        layoutRefresh.setVisibility(View.GONE);
                    }
                }

            }

        }
    }
}
