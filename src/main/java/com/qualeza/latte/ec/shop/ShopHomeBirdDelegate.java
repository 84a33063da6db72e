/*
 * Shows a fragment whose list holds an optional header image, a fixed text row and a list of
 * goods, and sets the apply button and the tip above it from the member's application status. The
 * first bind and each pull-to-refresh call getMsaMemberInfo. That method builds the first rows and
 * passes the same list to getGoodsIdBySystem, which appends one goods row per returned item and
 * then replaces the adapter data. getMsaMemberInfo also calls getUserInfo, which syncs the stored
 * member type and posts an event when the type changed. Pressing the apply button runs
 * checkOrderSubmit, which may open the apply page, and each request's Call is added to mCalls.
 */
package com.qualeza.latte.ec.shop;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.shinichi.library2.tool.ui.ToastUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.GlobleRecyclerError;
import com.qualeza.latte.app.AccountManager;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.database.DataBaseUtil;
import com.qualeza.latte.database.DatabaseManager;
import com.qualeza.latte.database.UserProfile;
import com.qualeza.latte.delegates.BaseFragment;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.config.ViewConfig;
import com.qualeza.latte.ec.main.convert.BP.IndexDataConver_BP;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.navigation.RpNavigationUtil;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;
import com.hjq.shape.view.ShapeTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * Registers itself as the refresh listener in onBindView. The BindView fields are filled by the
 * binding class and set back to null by its unbind, which is why the network callbacks test mPtr
 * before they touch any view.
 */
public class ShopHomeBirdDelegate extends BaseFragment implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R2.id.swipeRefreshLayout)
    SmartRefreshLayout mPtr;

    @BindView(R2.id.bird_list)
    RecyclerView bird_list;

    @BindView(R2.id.bird_tips)
    AppCompatTextView birdTips;

    @BindView(R2.id.bird_kefu)
    ShapeTextView birdKefuText;

    @BindView(R2.id.bird_apply)
    ShapeTextView birdApplyText;

    /**
     * Created in onBindView before the first request is sent, so the goods callback normally finds
     * it set; the callback still checks it for null.
     */
    private BirdAdapter birdAdapter;
    private int page = 1;
    private final int page_size = 10;
    /**
     * Passed to ViewConfig.rootRpMainGoods_Style2 when each goods row is rendered.
     */
    private int memberType = 1;
    private  int is_store_main = 1;


    @Override
    public Object setLayout() {
        return R.layout.delegate_shop_home_brid_v1;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {

        // The list is given its layout manager and adapter before getMsaMemberInfo runs, so the
        // data set later by the goods callback has somewhere to go.
        mPtr.setOnRefreshListener(this);
        birdAdapter = new BirdAdapter(new ArrayList<>());
        bird_list.setLayoutManager(new LinearLayoutManager(mContext));
        bird_list.setAdapter(birdAdapter);

        birdApplyText.getPaint().setFakeBoldText(true);
        birdKefuText.getPaint().setFakeBoldText(true);
        // The initial load takes the same path as a pull-to-refresh.
        getMsaMemberInfo();

        // Signed-in users open the service screen; anyone else is routed to the sign-in page
        // instead.
        birdKefuText.setOnClickListener(view -> {
            if (AccountManager.isSignIn()){
                RpNavigationUtil.initKefuService(mContext);
            }else {
                ARouter.getInstance().build("/mine/new/sign").navigation();
            }
        });
    }

    public static ShopHomeBirdDelegate newInstance() {
        return new ShopHomeBirdDelegate();
    }


    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // A refresh re-runs the whole chain of status, goods and user-info requests, and the list
        // is rebuilt from scratch. Any of the three success callbacks may close the refresh
        // indicator.
        getMsaMemberInfo();
    }

    private void getMsaMemberInfo() {

        Call call = RestClient.builder()
                .url("v1/member/msa-index")
                .success(response -> {
                    // The response can arrive after unbind has nulled the view fields; the other
                    // views below are then left untouched.
                    if (mPtr != null) {
                        mPtr.finishRefresh();
                    }
                    List<MultipleItemEntity> members = new ArrayList<>();
                    // fastjson's getIntValue returns 0 when "status" is absent, so a response
                    // without a status takes the same branch as status 0 below.
                    JSONObject jsonObject = JSON.parseObject(response).getJSONObject("data");
                    String head_thumb = jsonObject.getString("head_thumb");
                    String goods_ids = jsonObject.getString("goods_ids");
                    int status =  jsonObject.getIntValue("status");
                    String reason = jsonObject.getString("reason");

                    // The image row is added only when head_thumb is non-empty. The list therefore
                    // starts either with a type 1 row and then the type 2 row, or with the type 2
                    // row alone.
                    if (EmptyUtils.isNotEmpty(head_thumb)){
                        MultipleItemEntity multipleData1 = MultipleItemEntity.builder().build();
                        multipleData1.setField(CommonOb.MultipleFields.ITEM_TYPE,1);
                        multipleData1.setField(CommonOb.MultipleFields.IMAGE_URL,head_thumb);
                        members.add(multipleData1);
                    }

                    // This row carries no fields. The adapter inflates item_bird_grid_text_layout
                    // for it and convert leaves it as inflated.
                    MultipleItemEntity multipleData2 = MultipleItemEntity.builder().build();
                    multipleData2.setField(CommonOb.MultipleFields.ITEM_TYPE,2);
                    members.add(multipleData2);

                    // The list is passed by reference: the goods callback appends to it and then
                    // hands it to the adapter. Until that request succeeds, none of these rows are
                    // shown.
                    getGoodsIdBySystem(goods_ids,members);

                    // When the views are already unbound, the button and tip updates are skipped,
                    // but the stored member type is still refreshed.
                    if (mPtr == null) {
                        getUserInfo();
                        return;
                    }
                    // Status 0 re-enables the button with the reapply label and shows the reason
                    // in the tip only if it is non-empty. Any other status first sets an enabled
                    // blue button with the apply label and hides the tip. Status 1 then overrides
                    // that to a grey, disabled button with the in-review label. For example,
                    // status 2 leaves the enabled blue apply button, while status 1 ends disabled
                    // and grey.
                    if (status == 0){
                        if (EmptyUtils.isNotEmpty(reason)){
                            birdTips.setText("审核拒绝 :" +reason);
                            birdTips.setVisibility(View.VISIBLE);
                        }else {
                            birdTips.setText("");
                            birdTips.setVisibility(View.GONE);
                        }
                        birdApplyText.getShapeDrawableBuilder()
                                .setSolidColor(ContextCompat.getColor(mContext, R.color.ec_text_color_01a1ea))
                                .buildBackgroundDrawable();
                        birdApplyText.setText("重新申请品牌推荐官");
                        birdApplyText.setEnabled(true);
                        birdApplyText.setClickable(true);
                    }else {
                        birdApplyText.setText("申请品牌推荐官");
                        birdApplyText.getShapeDrawableBuilder()
                                .setSolidColor(ContextCompat.getColor(mContext, R.color.ec_text_color_01a1ea))
                                .buildBackgroundDrawable();
                        birdTips.setText("");
                        birdTips.setVisibility(View.GONE);
                        birdApplyText.setEnabled(true);
                        birdApplyText.setClickable(true);
                        if (status == 1){
                            birdApplyText.getShapeDrawableBuilder()
                                    .setSolidColor(ContextCompat.getColor(mContext, R.color.ec_color_bg_a3a3a3))
                                    .buildBackgroundDrawable();
                            birdApplyText.setText("后台正在审核中...");
                            birdApplyText.setEnabled(false);
                            birdApplyText.setClickable(false);
                        }
                    }


                    getUserInfo();

                    // This must run after the tip's visibility is set above. The refresh layout is
                    // anchored above bird_tips while the tip is visible and above bird_bottom
                    // otherwise, so the list ends just above whichever view is showing.
                    ConstraintLayout.LayoutParams _birdParams = (ConstraintLayout.LayoutParams)mPtr.getLayoutParams();
                    if (birdTips.getVisibility() == View.VISIBLE){
                        _birdParams.bottomToTop = R.id.bird_tips;
                    }else {
                        _birdParams.bottomToTop = R.id.bird_bottom;
                    }
                    mPtr.setLayoutParams(_birdParams);

                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);

    }

    /**
     * The binding class attaches this handler to bird_apply through a debouncing click listener.
     */
    @OnClick(R2.id.bird_apply)
    public void onNavigationApply() {
        checkOrderSubmit();
    }

    /**
     * Compares the member type from the server with the one stored locally. Only when they differ
     * does it update the stored profile and post the "tag_change_by_tg" event. An exception from
     * the lookup or update is printed and swallowed, and because the post comes after the update,
     * no event is sent in that case.
     */
    private void getUserInfo() {

        Call call = RestClient.builder()
                .url("v1/member/member-info")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        if (mPtr != null) {
                            mPtr.finishRefresh();
                        }
                        JSONObject jsonObject = JSON.parseObject(response).getJSONObject("data");
                        JSONObject jsonMember = jsonObject.getJSONObject("member");
                        jsonObject.getJSONObject("memberProfile");


                        // A missing "type" reads as 0, which counts as a change whenever the
                        // stored type is not 0.
                        int type = jsonMember.getIntValue("type");
                        if (type != DataBaseUtil.getMemberType()) {
                            try {
                                UserProfile userProfile = DataBaseUtil.getUserInfo();
                                userProfile.setType(type);
                                DatabaseManager.getInstance().getDao().update(userProfile);
                                EventBus.getDefault().post(new MessageEvent<>("tag_change_by_tg", ""));
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }
                }).error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);

    }

    /**
     * Requests the goods named by goods_ids with pageSize set to Integer.MAX_VALUE, so all goods
     * come back in one page. It then appends them as type 3 rows to infoData, the list already
     * holding the header rows.
     */
    private void getGoodsIdBySystem(String goods_id,List<MultipleItemEntity> infoData) {
        Call call = RestClient.builder()
                .url("v1/goods/category-list")
                .params("goods_ids",goods_id)
                .params("shop_master_apply",1)
                .params("pageSize",Integer.MAX_VALUE)
                .raw()
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        if (mPtr != null) {
                            mPtr.finishRefresh();
                        }
                        JSONObject json = JSON.parseObject(response).getJSONObject("data");
                        JSONArray array = json.getJSONArray("goodsList");
                        // A missing goodsList gives zero goods rows, and the adapter still
                        // receives the header rows.
                        int size = array == null ? 0 : array.size();
                        for (int i = 0; i < size; i++) {
                            JSONObject jsonObject = array.getJSONObject(i);

                            // Each goods entry's labels are converted one by one and passed,
                            // together with the entry and the value 4, to the converter that
                            // builds the row.
                            List<MultipleItemEntity> labels = new ArrayList<>();
                            JSONArray lable_list = jsonObject.getJSONArray("lable_list");
                            int lable_size = lable_list == null ? 0 : lable_list.size();

                            for (int labelIndex = 0; labelIndex < lable_size; labelIndex++) {
                                MultipleItemEntity multipleData = IndexDataConver_BP.getBP_GusseLove_Label(lable_list.getJSONObject(labelIndex));
                                labels.add(multipleData);
                            }
                            MultipleItemEntity multipleData = IndexDataConver_BP.丹姐商品模块图片展示规则(jsonObject, labels, 4);
                            // The type is overwritten with 3 so the adapter renders the row with
                            // item_bird_grid_info_layout and showGoodsInfo.
                            multipleData.setField(CommonOb.MultipleFields.ITEM_TYPE, 3);
                            infoData.add(multipleData);
                        }


                        if (birdAdapter != null) {
                            // setNewData replaces the whole adapter content, so a refresh shows
                            // only the newly built list.
                            birdAdapter.setNewData(infoData);
                        }


                    }
                }).error(new GlobleRecyclerError(birdAdapter))
                .build()
                .get();

        mCalls.add(call);


    }


    /**
     * Runs on each apply-button press. A submit_status of 1 opens the apply page, and a non-empty
     * remark is shown as a toast. The two are independent, so one response can both navigate and
     * toast.
     */
    private void checkOrderSubmit() {

        Call call = RestClient.builder()
                .url("/v1/member/check-order")
                .raw()
                .success(r -> {
                    JSONObject json = JSON.parseObject(r).getJSONObject("data");
                    int submit_status =  json.getIntValue("submit_status");
                    String remark = json.getString("remark");
                    if (submit_status == 1){
                        ARouter.getInstance().build("/shop/bird/apply").navigation();
                    }

                    if (EmptyUtils.isNotEmpty(remark)){
                        ToastUtil.getInstance()._short(mContext, remark);
                    }

                })
                .error(new GlobleError())
                .build()
                .get();

        mCalls.add(call);

    }


    @Override
    public void onLoadMoreRequested() {

    }


    /**
     * Maps the item types 1, 2 and 3 to three layouts. Only types 1 and 3 get data bound in
     * convert.
     */
    public class BirdAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder> {


        public BirdAdapter(List<MultipleItemEntity> data) {
            super(data);
            addItemType(1, R.layout.item_bird_grid_img_layout);
            addItemType(2, R.layout.item_bird_grid_text_layout);
            addItemType(3, R.layout.item_bird_grid_info_layout);
        }

        @Override
        protected void convert(MultipleViewHolder helper, MultipleItemEntity item) {

            switch (item.getItemType()) {
                case 1:
                    showBirdImg(helper,item);
                    break;
                case 3:
                    showGoodsInfo(helper, item);
                    break;
                default:
                    break;
            }
        }

        private void showGoodsInfo(MultipleViewHolder helper, MultipleItemEntity item) {

            if (EmptyUtils.isEmpty(item)) return;
            // The cast unboxes the field, so every type 3 row must carry an integer ID.
            int id = (int) item.getField(CommonOb.CommonFields.ID);
            int goodsIsOneProfit = 0;
            // isPiFa ends as 1 only when IS_CAN_WHOLESALE is present and equals 1, and as 0
            // otherwise. It is copied into a final local so the click lambda can capture it.
            if (EmptyUtils.isNotEmpty(item.getField(CommonOb.GoodVirFields.IS_CAN_WHOLESALE))){
                if ((int)item.getField(CommonOb.GoodVirFields.IS_CAN_WHOLESALE) == 1){
                    goodsIsOneProfit = 1;
                }
            }

            final  int isPiFa = goodsIsOneProfit;

            // 设置子布局点击事件
            helper.itemView.setOnClickListener(view -> {
                // The detail page opens only when EXTEND_45 is empty; otherwise tapping the row
                // does nothing.
                if (EmptyUtils.isEmpty(
                        (String)item.getField(CommonOb.ExtendFields.EXTEND_45)
                )) {
                    ARouter.getInstance()
                            .build("/good/detail")
                            .withInt("isPiFa", isPiFa)
                            .withInt("id", id)
                            .navigation();
                }
            });

            //商品布局数据处理
            ViewConfig.rootRpMainGoods_Style2(mContext,memberType, helper, item);

            AppCompatImageView mDJImgItemImage = helper.getView(R.id.ivImage);
            String image_url = item.getField(CommonOb.MultipleFields.IMAGE_URL);
            // The image is square at 136 pt converted to pixels. The crop string is formatted with
            // width and height twice, so if pt2px gave 272, the arguments would be 272, 272, 272,
            // 272.
            final int width = AutoSizeUtils.pt2px(mContext, 136);
            final int height = width;
            final String imageCrop = String.format(mContext.getString(com.qualeza.latte.ui.R.string.String_image_url_crop_info), width, height, width, height);
            String imageRequest="";
            // URLs ending in ".gif" or ".GIF" get no crop suffix; any other URL, including an
            // empty one, gets the crop suffix appended.
            if (!TextUtils.isEmpty(image_url) &&(image_url.endsWith(".gif")||image_url.endsWith(".GIF"))){
                imageRequest = "";
            }else {
                imageRequest = imageCrop;
            }
            // The image is loaded with the normal options plus corners rounded by 7 pt converted
            // to pixels.
            ImageShowUtils.load(mContext, mDJImgItemImage, image_url + imageRequest,ImageOptionUtils.getNormalOptions().transform(
                    new RoundedCorners(AutoSizeUtils.pt2px(mContext, 7))
            ));


        }

        private void showBirdImg(MultipleViewHolder helper,MultipleItemEntity item) {
            if (EmptyUtils.isEmpty(item)) return;

            AppCompatImageView img = helper.getView(R.id.item_img);
            String image_url = item.getField(CommonOb.MultipleFields.IMAGE_URL);
            // The header image URL is loaded as received, without a crop suffix or rounded
            // corners.
            ImageShowUtils.load(mContext, img, image_url);


        }
    }


}
