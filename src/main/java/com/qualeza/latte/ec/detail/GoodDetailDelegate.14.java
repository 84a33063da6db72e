package com.qualeza.latte.ec.detail;
import android.graphics.Point;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.GlobleRecyclerError;
import com.qualeza.latte.delegates.web.PermissionInterceptor;
import com.qualeza.latte.ec.ApiMethod;
import com.qualeza.latte.ec.activity.view.TuanDoMemberPop;
import com.qualeza.latte.ec.bean.ShareObject;
import com.qualeza.latte.ec.cart.FavourableConditionFields;
import com.qualeza.latte.ec.config.StatusViewLayout;
import com.qualeza.latte.ec.widget.GoodCouponPop;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.widget.LiveGSYVideoPlay;
import com.qualeza.latte.util.ActivityUtils;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.PermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.sunchen.netbus.annotation.NetSubscribe;
import com.sunchen.netbus.type.Mode;
import com.sunchen.netbus.type.NetType;
import java.util.ArrayList;
import java.util.List;
import me.jessyan.autosize.utils.AutoSizeUtils;

import retrofit2.Call;

public class GoodDetailDelegate extends BaseEcActivity implements TuanDoMemberPop.InnerLoaderMore, OnRefreshListener {

    private static final String TAG = "Video info";
    public int id_2;
    public String video_url;

    @BindView(6529)
    ShapeLinearLayout mLayoutBuy;
    @BindView(7804)
    RecyclerView mRecyclerView;
    @BindView(8236)
    SmartRefreshLayout mSwipeRefreshLayout;
    @BindView(8215)
    StatusViewLayout statusViewLayout;

    private GoodDetailAdapter mAdapter = null;
    private int goodsType;
    private int mMemberType = 1; //1->非会员
    public boolean isPt;
    private int goodsSaleType = 2; //1->服务 2->商品 3->团购
    private int is_out_of_stock = 0; //是否缺货 1->缺货 0->不缺货
    private int is_replenish_request = 0; //是否申请补货 1->申请补货 0->不是申请补货
    private int is_coupon_convert = 0; //是否优惠券兑换
    private int is_enough_integral = 1; //是否积分足够
    private int is_integral = 0; //是否是积分兑换
    private int is_prescription;
    private int mGoodType = 3;//1缺货登记补货 2缺货 3普通商品 5 积分商品 4会员商品
    public ShareObject shareObject;
    /**样式排序*/
    private List<String> widgets = new ArrayList<>();
    private int pinGoodsType = -1;

    /**
     * Resolves mGoodType from the flags. Earlier branches win: group-buy sale type (3), then
     * service (1), then out of stock, then prescription, then points, coupon, group-buy and plain
     * goods. For example, an out-of-stock item that is also a points item gets 1 or 2, never 5 or
     * 6.
     */
    private void getGoodsType() {
        if (goodsSaleType == 3) { //如果类型3是团购
            if (isPt) {
                mGoodType = 10;//拼团详情
            } else {
                mGoodType = 9;//单独购买商品详情
            }
        }else if(goodsSaleType ==1) {
            mGoodType =8;//服务商品详情页面
        }else if(is_out_of_stock == 1){
            if(is_replenish_request == 1){
                mGoodType = 1; // 缺货已申请补货
            }else{
                mGoodType = 2;//缺货
            }
        }else if(is_prescription == 1){
            // mMemberType above 1 counts as a member, since 1 means non-member. The same test
            // picks the member variant in the branches below.
            if(mMemberType >1){
                mGoodType = 16;
            }else{
                mGoodType = 15;
            }
        }else{
            if (is_integral == 1) {//积分兑换
                if (is_enough_integral == 1) {
                    mGoodType = 5;//积分足够
                } else {
                    mGoodType = 6;//积分不足
                }
                // A points item ends here, so the coupon and group-buy flags below are not checked
                // for it.
                return;
            } else if (is_coupon_convert == 1) {//优惠券兑换
                mGoodType = 7;
            } else {
                if (isPt) {//拼团
                    if (mMemberType >1) {
                        mGoodType = 12;
                    } else {
                        mGoodType = 11;
                    }
                } else {
                    // pinGoodsType set to anything other than -1 overrides the goodsType and
                    // membership checks.
                    if (pinGoodsType != -1) {
                        mGoodType =pinGoodsType;
                    } else {
                        if (goodsType == 25) {
                            mGoodType = 25;
                        } else {//普通商品
                            if (mMemberType >1) {
                                mGoodType = 4;
                            } else {
                                mGoodType = 3;
                            }
                        }
                    }
                }

            }
        }


    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        onRefresh();
    }

    /**
     * Plays video_url in a small floating player, 100 by 160 pt converted to px. Nothing is shown
     * when video_url is empty.
     */
    private void showVideoConfigToDetail() {
        int[] location = new int[2];
        mLayoutBuy.getLocationOnScreen(location);
        int width = location[0];//左侧坐标
        int height = location[1];//顶部坐标
        if (EmptyUtils.isNotEmpty(video_url)) {
            final LiveGSYVideoPlay videoPlay = new LiveGSYVideoPlay(mContext);
            videoPlay.showSmallVideo(new Point(AutoSizeUtils.pt2px(mContext, 100), AutoSizeUtils.pt2px(mContext, 160)), false, false);
            videoPlay.setUp(video_url, false, "");
            ViewGroup.LayoutParams layoutParams = videoPlay.getRootView().getLayoutParams();
            videoPlay.startPlayLogic();
        }
    }

    /**
     * 优惠券
     */
    public void showCoupon() {
        GoodCouponPop goodsTuanDoMemberPop = new GoodCouponPop(mContext, id_2);
        goodsTuanDoMemberPop.showPopupWindow();
    }

    MultipleItemEntity coupItem;

    /**
     * 获取优惠券
     */
    private void getCouponDisplay(int updata_event) {
        // Cleared first so a row from an earlier call is never reused when the response is parsed
        // again.
        coupItem =null;
        Call call = RestClient.builder()
                .url("v1/goods/get-coupon-by-goods-id")
                .params("coupon_type", "1")
                .params("goods_id", id_2)
                .params("sort", 2)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        com.alibaba.fastjson.JSONObject jsonObjects = JSON.parseObject(response);
                        JSONArray jsonArray = jsonObjects.getJSONArray("data");
                        // A missing "data" array counts as size 0 and goes to the no-coupon
                        // branch.
                        int arrSize = jsonArray == null ? 0 : jsonArray.size();

                        if (arrSize > 0) {

                            int index =0;
                            // At most 4 coupons are read. For example, 7 returned gives arrSize 4,
                            // so items 0 to 3 are used.
                            if(arrSize > 4) { //最多显示4个
                                arrSize = Math.min(4, arrSize);
                            }
                            coupItem = MultipleItemEntity.builder().build();
                            coupItem.setField(CommonOb.CommonFields.ID,String.valueOf(id_2));
                            coupItem.setField(CommonOb.MultipleFields.ITEM_TYPE, 6166);
                            coupItem.setField(CommonOb.MultipleFields.SPAN_SIZE, 12);

                            // NUMBER holds the capped count, not the server's count.
                            coupItem.setField(CommonOb.MultipleFields.NUMBER,arrSize);
                           List list = new ArrayList();
                                // With a single coupon the extra list stays empty. Only the first
                                // coupon is shown, through the fields set on coupItem below.
                                if (arrSize>1) {
                                    for (;index < arrSize; index++) {
                                        MultipleItemEntity viewItem = MultipleItemEntity.builder().build();
                                        com.alibaba.fastjson.JSONObject jsonObject = jsonArray.getJSONObject(index);
                                        viewItem.setField(CommonOb.MultipleFields.TEXT, jsonObject.getString("discount_title_display"));
                                        // Item 0 is skipped because its data goes on coupItem
                                        // itself. The list holds only coupons 1 to arrSize-1, so 4
                                        // coupons give 3 list entries.
                                        if(index !=0){
                                            list.add(viewItem);
                                        }
                                    }
                                }

                                // This is always true here because arrSize > 0 in this branch.
                                if(arrSize != 0){
                                    com.alibaba.fastjson.JSONObject item = jsonArray.getJSONObject(0);
                                    double maxMoney = item.getDoubleValue("max");
                                    int is_receive = item.getIntValue("is_receive");
                                    coupItem.setField(CommonOb.MultipleFields.TIME,item.getString("time_day_form"));
                                    coupItem.setField(FavourableConditionFields.MINUS_PRICE,item.getString("money"));
                                    coupItem.setField(CommonOb.MultipleFields.TEXT,item.getString("name"));
                                    coupItem.setField(FavourableConditionFields.CONDITION,item.getString("title_display"));
                                    // The same list is set even when it is empty, so the row
                                    // always has a non-null LIST.
                                    coupItem.setField(CommonOb.MultipleFields.LIST,list);
                                    coupItem.setField(CommonOb.ExtendFields.EXTEND_1,is_receive);
                                    coupItem.setField(CommonOb.ExtendFields.EXTEND_2,item.getString("receive_desc"));
                                    coupItem.setField(CommonOb.ExtendFields.EXTEND_3,item.getString("cpn_activity_id"));
                                    // The share object is passed as it is at this moment. A later
                                    // change to shareObject is not reflected unless the row is
                                    // rebuilt.
                                    coupItem.setField(CommonOb.ExtendFields.EXTEND_4,shareObject);
                                    coupItem.setField(CommonOb.ExtendFields.EXTEND_98,item.getString("id"));
                                }

                        } else {//无可用优惠券
                            coupItem = MultipleItemEntity.builder().build();
                            coupItem.setField(CommonOb.MultipleFields.ITEM_TYPE, 6166);
                            coupItem.setField(CommonOb.MultipleFields.SPAN_SIZE, 12);
                            coupItem.setField(CommonOb.CommonFields.ID,String.valueOf(id_2));
                            coupItem.setField(CommonOb.MultipleFields.NUMBER,0);
                            coupItem.setField(CommonOb.MultipleFields.LIST,new ArrayList<>());
                        }
                        getConfigSepicalShow(coupItem);
                        // Event 996 only replaces the row already in place. It assumes
                        // "coupon_top" is in widgets. Otherwise indexOf gives -1.
                        if(996 == updata_event){
                            mAdapter.setData(widgets.indexOf("coupon_top"),coupItem);
                        }else{
                            // widgets lists the adapter rows by name, in the same order, so
                            // indexOf of a name is that row's adapter position. Every insert goes
                            // into both at the same index to keep them aligned.
                            if(widgets.contains("coupon_top")){
                                mAdapter.setData(widgets.indexOf("coupon_top"),coupItem);
                            }else{
                                // The row is inserted right after "title". If "title" is absent,
                                // indexOf is -1 and the row goes to position 0. The adapter insert
                                // comes first, and the title index stays the same for the widgets
                                // insert.
                                mAdapter.addData(widgets.indexOf("title")+1,coupItem);//添加优惠券
                                widgets.add(widgets.indexOf("title")+1,"coupon_top");
                            }
                        }
                        // Called only after the coupon row is placed, so the next section can rely
                        // on the positions it now has.
                        getGoodLuckDraw(updata_event);
                    }
                })
                .error(new GlobleError() {
                    @Override
                    public void onError(com.alibaba.fastjson.JSONObject json) {
                        super.onError(json);
                        if (mAdapter != null) {
                            // A failed coupon request also ends the loading and refresh
                            // indicators, then falls through to the empty coupon row.
                            mAdapter.loadMoreFail();
                        }
                        if (mSwipeRefreshLayout != null) {
                            mSwipeRefreshLayout.finishRefresh();
                        }
                        // This matches the no-coupon row from the success path, so the layout is
                        // the same either way.
                        coupItem = MultipleItemEntity.builder().build();
                        coupItem.setField(CommonOb.MultipleFields.ITEM_TYPE, 6166);
                        coupItem.setField(CommonOb.MultipleFields.SPAN_SIZE, 12);
                        coupItem.setField(CommonOb.CommonFields.ID,String.valueOf(id_2));
                        coupItem.setField(CommonOb.MultipleFields.NUMBER,0);
                        coupItem.setField(CommonOb.MultipleFields.LIST,new ArrayList<>());
                        getConfigSepicalShow(coupItem);
                        if(996 == updata_event){
                            mAdapter.setData(widgets.indexOf("coupon_top"),coupItem);
                        }else{
                            if (widgets.contains("coupon_top")) {
                                mAdapter.setData(widgets.indexOf("coupon_top"), coupItem);
                            }else{
                                mAdapter.addData(widgets.indexOf("title")+1,coupItem);//添加优惠券
                                widgets.add(widgets.indexOf("title")+1,"coupon_top");
                            }
                        }
                        getGoodLuckDraw(updata_event);
                    }
                })
                .build()
                .get();
        // The call is kept with this screen's other requests in mCalls.
        mCalls.add(call);


    }


    /**
     * Loads the buy record and, if there are any items, inserts a "follow_group" row.
     */
    private void getGt() {
        Call call = RestClient.builder()
                .url("/v1/goods/buy-record")
                .params("goods_id", id_2)
                .params("from_detail", 1)
                .params("api_version", "3.2.0")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        com.alibaba.fastjson.JSONObject jsonObjects = JSON.parseObject(response);
                        com.alibaba.fastjson.JSONObject jsonObjects1 = jsonObjects.getJSONObject("data");
                        // Without a "data" object nothing is inserted and widgets is left
                        // unchanged.
                        if(!EmptyUtils.isNotEmpty(jsonObjects1)){
                            return;
                        }
                        JSONArray jsonArray = jsonObjects1.getJSONArray("items");
                        int arrSize = jsonArray == null ? 0 : jsonArray.size();
                        // With no items, the avatars and browse count are ignored as well.
                        if (arrSize > 0) {
                            MultipleItemEntity view1 = MultipleItemEntity.builder().setField(CommonOb.MultipleFields.SPAN_SIZE, 12).build() ;
                            List list = new ArrayList();
                            view1.setField(CommonOb.MultipleFields.ITEM_TYPE, 111101);
                            view1.setField(CommonOb.MultipleFields.TITLE, jsonObjects1.getString("buy_num_str"));
                            view1.setField(CommonOb.MultipleFields.STATUS, jsonObjects1.getIntValue("show_more"));
                            view1.setField(CommonOb.MultipleFields.ID, String.valueOf(id_2));
                            for (int index = 0; index < arrSize; index++) {
                                MultipleItemEntity viewItem = MultipleItemEntity.builder().build();
                                com.alibaba.fastjson.JSONObject jsonObject = jsonArray.getJSONObject(index);
                                viewItem.setField(CommonOb.MultipleFields.IMAGE_URL, jsonObject.getString("avatar"));
                                // EXTEND_4 and EXTEND_1 both carry "buy_times", and EXTEND_2
                                // repeats "time_str". The row's views can read either key.
                                viewItem.setField(CommonOb.ExtendFields.EXTEND_4, jsonObject.getString("buy_times"));
                                viewItem.setField(CommonOb.MultipleFields.NAME, jsonObject.getString("username"));
                                viewItem.setField(CommonOb.MultipleFields.TIME, jsonObject.getString("time_str"));
                                viewItem.setField(CommonOb.MultipleFields.TEXT, jsonObject.getString("sku_properties_name"));
                                viewItem.setField(CommonOb.ExtendFields.EXTEND_1, jsonObject.getString("buy_times"));
                                viewItem.setField(CommonOb.ExtendFields.EXTEND_2, jsonObject.getString("time_str"));
                                viewItem.setField(CommonOb.ExtendFields.EXTEND_3, jsonObject.getString("special_tag"));
                                viewItem.setField(CommonOb.GoodFields.SHOP_PRICE, jsonObject.getString("shop_price"));
                                viewItem.setField(CommonOb.MultipleFields.NUMBER, jsonObject.getString("nums"));
                                // STATUS is the fixed "+" on every buyer item.
                                viewItem.setField(CommonOb.MultipleFields.STATUS, "+");
                                list.add(viewItem);
                            }

                            List list1 = new ArrayList();
                           // A missing "in_group_avatar" array gives an empty avatar list, not a
                           // null one.
                           JSONArray jsonArray1 = jsonObjects1.getJSONArray("in_group_avatar");
                            int inarrSize = jsonArray1 == null ? 0 : jsonArray1.size();
                            for (int index = 0; index < inarrSize; index++) {

                               String avatar = jsonArray1.getString(index);
                                MultipleItemEntity viewtem = MultipleItemEntity.builder().build();
                                viewtem.setField(CommonOb.MultipleFields.ITEM_TYPE, 7774);
                                viewtem.setField(CommonOb.CommonFields.AVATAR, avatar);
                                list1.add(viewtem);
                            }

                            int is_array_avatar = jsonObjects1.getIntValue("browsed_num");
                           String is_array_number = jsonObjects1.getString("buy_num_str");

                            view1.setField(CommonOb.GoodFields.IS_ARRAY_AVATAR, is_array_avatar);
                            view1.setField(CommonOb.GoodFields.IS_ARRAY_AVATAR_LIST, list1);
                            view1.setField(CommonOb.GoodFields.IS_ARRAY_AVATAR_NUMBER, is_array_number);
                            int is_video = list.size();
                            view1.setField(CommonOb.ExtendFields.EXTEND_99, 0);
                            view1.setField(CommonOb.MultipleFields.LIST, list);
                            // The anchor is searched for in order: "ai", then
                            // "detail_good_report", then "go_home". The row goes right after the
                            // first one found.
                            int indedas=-1;
                            if(widgets.contains("ai")){
                                indedas = widgets.indexOf("ai");
                                indedas +=1;
                            }else if(widgets.contains("detail_good_report")){
                                indedas = widgets.indexOf("detail_good_report");
                                indedas +=1;
                            }else if(widgets.contains("go_home")){
                                indedas = widgets.indexOf("go_home");
                                indedas +=1;
                            }
                            mAdapter.addData(indedas, view1);
                            // widgets gets the same index as the adapter so later indexOf lookups
                            // stay aligned.
                            widgets.add(indedas,"follow_group");
                        }

                    }
                })
                .error(new GlobleRecyclerError(mAdapter))
                .build()
                .get();
        mCalls.add(call);
    }


    /**
     * Adds an AI material row (item type 634) only when "data" is a non-empty array. The request
     * is not added to mCalls.
     */
    private void getAIInfo() {
        RestClient.builder()
                .url(ApiMethod.AI_GET_GOODS_MATERIAL)
                .params("goods_id", id_2)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        com.alibaba.fastjson.JSONObject jsonObjects = JSON.parseObject(response);
                        JSONArray jsonArray = jsonObjects.getJSONArray("data");
                        if(jsonArray != null && jsonArray.size() >0){
                            MultipleItemEntity aiItem = MultipleItemEntity.builder()
                                    .setItemType(634)
                                    .setField(CommonOb.MultipleFields.TAG,-1)
                                    .setField(CommonOb.MultipleFields.ARRAY,jsonArray)
                                    .build();
                            // The name is placed after "detail_good_report" when present, while
                            // the adapter row is placed after "go_home".
                            if(widgets.contains("detail_good_report")){
                               widgets.add(widgets.indexOf("detail_good_report")+1,"ai");
                                mAdapter.addData(widgets.indexOf("go_home")+1,aiItem);
                            }else if(widgets.contains("go_home")){
                                widgets.add(widgets.indexOf("go_home")+1,"ai");
                                mAdapter.addData(widgets.indexOf("go_home")+1,aiItem);
                            }else{
                                // With neither anchor, the row goes to the top of both lists.
                                widgets.add(0,"ai");
                                mAdapter.addData(0,aiItem);
                            }

                        }
                    }
                })
                .build()
                .get();
    }

    /**
     * Sends the feedback as a raw POST body. The response is ignored.
     */
    public void aiUseFeedBack(String id,String typex) {
        RestClient.builder()
                .url(ApiMethod.AI_USE_FEEDBACK)
                .params("id", id)
                .params("type", typex)
                .raw()
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {

                    }
                })
                .build()
                .postRaw();

    }

    /**
     * 下载图片/视频
     * 轮播图
     */
    public void downBanner(int status, String url) {
        // The message is shown before the permission check, so it also appears if the permission
        // is later denied.
        showMessage("下载中，请耐心等待，不要重复点击哟");
        // Status 72 means a video, which needs the storage permission first. Any other status
        // downloads a picture at once.
        if(status ==72){//下载视频
            XXPermissions.with(ActivityUtils.getInstance().getCurrentActivity())
                    .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                    .interceptor(new PermissionInterceptor(ActivityUtils.getInstance().getCurrentActivity(), "下载视频到相册，需要您授予本应用存储权限"))
                    .request(new PermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            // The download starts only when every requested permission is granted.
                            // Partial grants do nothing.
                            if (all) {
                                downVideo1(url);
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            super.onDenied(permissions, never);
                        }
                    });
        }else{//下载图片
            downPicture(url);
        }
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    @NetSubscribe(mode = Mode.AUTO)
    public void netChange(NetType netType) {
        // Reacts only to losing the connection. Regaining it does not clear the no-network view
        // here.
        if (!NetworkUtils.isConnected(this)) {
            // The view update is posted to the UI thread. The null check covers the case where the
            // layout is not bound.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (statusViewLayout != null) {
                        statusViewLayout.showNoNetwork();
                    }
                }
            });
        }
    }


}
