package com.qualeza.latte.ec.main.delegate;
import android.view.LayoutInflater;
import android.view.View;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONArray;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.AccountManager;
import com.qualeza.latte.database.DataBaseUtil;
import com.qualeza.latte.delegates.web.PermissionInterceptor;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.main.SortNavigatorAdapter;
import com.qualeza.latte.ec.main.adapter.ClickIndexImageAdapter;
import com.qualeza.latte.ec.main.adapter.IndexRecyclerAdapter3;
import com.qualeza.latte.ec.main.adapter.MyCommonNavigatorAdapter;
import com.qualeza.latte.ec.main.adapter.RpMainConfigAdapter;
import com.qualeza.latte.ec.main.dialog.TipShoperPopWindow;
import com.qualeza.latte.ec.main.dialog.WxShareStorePop;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.base.BaseEcFragment;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.navigation.NavigationUtil;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.ActivityUtils;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.PermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;

import retrofit2.Call;

public class IndexDelegate3 extends BaseEcFragment implements TipShoperPopWindow.OnAgreeProtocal, SortNavigatorAdapter.OnTitleClickListener,MyCommonNavigatorAdapter.ScrollViewAtPostion, View.OnFocusChangeListener, OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    private IndexRecyclerAdapter3 mAdapter;
    private List<MultipleItemEntity> conventList;
    private RpMainConfigAdapter rpMainConfigAdapter;
    private JSONArray couponList, couponShareList;
    private ScheduledExecutorService mExecutorService;
    private int page = 1;

    private int isOtherWay = 0;
    @BindView(6818)
    ConstraintLayout layoutWxCly;
    @BindView(4466)
    AppCompatTextView authorNameTitle;
    boolean isCoupon=true;

    private int bannerScrollY;
    private int heightY;
    private int scrollY;
    private boolean isCloseTitleAdd;
    private MultipleItemEntity needHeightItem;
    private MultipleItemEntity wxItemEntity;
    private int oldTitlePosition = 0;
    private String paramsId = "";
    private int background_set = 0;
    private int bottomConfigIndex = -1;
    private Map<Integer, List<MultipleItemEntity>> insetMap = new HashMap<>();
    private Map<Integer, List<MultipleItemEntity>> totalInsertMap = new HashMap<>();
    private List<MultipleItemEntity> shareList = new ArrayList<>();
    String bg_text_color = "#000000";
    private int need_style = 0;
    private String cpn_info = "";
    public List<Call> goodsCall = new ArrayList<>();

    /**
     * Loads the home-position community QR info and uses it to set the visibility of the community
     * button and to fill wxItemEntity for the share pop-up.
     */
    private void getWxQrTeamByInfo() {
        Call call = RestClient.builder()
                .url("v1/wechat/community/get-qrcode")
                .params("position", "home")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        com.alibaba.fastjson.JSONObject contentObj = (com.alibaba.fastjson.JSONObject.parseObject(response));
                        com.alibaba.fastjson.JSONObject dataObj = contentObj.getJSONObject("data");
                        if (EmptyUtils.isNotEmpty(dataObj)) {
                            // wxItemEntity becomes non-null only when the response has a data
                            // object. The click handler relies on this to tell whether the
                            // community info has loaded.
                            wxItemEntity = MultipleItemEntity.builder().build();
                            int c_show_home_btn=0;
                            com.alibaba.fastjson.JSONObject com_member=dataObj.getJSONObject("community_member");
                            if(EmptyUtils.isNotEmpty(com_member)){
                                c_show_home_btn=com_member.getIntValue("show_home_btn");
                            }
                            com.alibaba.fastjson.JSONObject c_none = dataObj.getJSONObject("community_qrcode");
                            if (EmptyUtils.isNotEmpty(c_none)) {
                                String qr_url=c_none.getString("qrcode_url");
                                // The community button shows only when the QR URL is non-empty and
                                // show_home_btn is 1. If community_member is missing, the flag
                                // stays 0 and the button is hidden.
                                if(EmptyUtils.isNotEmpty(qr_url)&&c_show_home_btn==1){
                                    layoutWxCly.setVisibility(View.VISIBLE);
                                }else{
                                    layoutWxCly.setVisibility(View.GONE);
                                }
                                wxItemEntity.setField(CommonOb.MultipleFields.IMAGE_URL, c_none.getString("chatroom_head_img"));
                                wxItemEntity.setField(CommonOb.MultipleFields.NAME, c_none.getString("chatroom_name"));
                                wxItemEntity.setField(CommonOb.MultipleFields.TEXT, qr_url);
                                wxItemEntity.setField(CommonOb.MultipleFields.TIME, c_none.getString("qrcode_expired_at"));
                                // Falls back to 0 when community_member is absent.
                                wxItemEntity.setField(CommonOb.ExtendFields.EXTEND_1,
                                        EmptyUtils.isNotEmpty(com_member) ? com_member.getIntValue("model") : 0);
                            }else{
                                layoutWxCly.setVisibility(View.GONE);
                            }
                        }else{
                            layoutWxCly.setVisibility(View.GONE);
                        }
                        // Runs after every successful response, whichever visibility branch was
                        // taken.
                        onMarqueeOnChangeAnimation(authorNameTitle);
                    }
                })
                .error(new GlobleError())
                .build().get();
        mCalls.add(call);
    }

    RecyclerView configList;
    ClickIndexImageAdapter clickIndexImageAdapter;
    @BindView(4708)
    LinearLayoutCompat configClickLly;

    /**
     * Rebuilds the clickable image list from the config array, inside the configClickLly
     * container.
     */
    public void configListClickLy(JSONArray jsonArrays) {
        if(configClickLly!=null){
            // Clears views added by an earlier call, so calling this again replaces the config
            // block instead of stacking a second one.
            configClickLly.removeAllViews();
        }
        int size=jsonArrays==null?0:jsonArrays.size();
        List<MultipleItemEntity> conventList=new ArrayList<>();
        // Walks the array from the end, so entries appear in reverse order: [a, b, c] becomes c,
        // b, a. A null array gives size 0 and skips the loop.
        for (int i = size-1; i >=0; i--) {
            com.alibaba.fastjson.JSONObject obj=jsonArrays.getJSONObject(i);
            MultipleItemEntity itemEntity = MultipleItemEntity.builder()
                    .build();
            itemEntity.setField(CommonOb.CommonFields.LINKPARAMS, obj.getString("linkParams"));
            itemEntity.setField(CommonOb.CommonFields.LINKTYPE, obj.getString("linkType"));
            itemEntity.setField(CommonOb.MultipleFields.IMAGE_URL, obj.getString("img"));
            conventList.add(itemEntity);
        }
        // Inflating with a null root means the layout_ attributes on the XML root are not applied
        // until addView gives the view default params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.activity_config_click_layout, null, false);
        configList = view.findViewById(R.id.config_click_list);
        configList.setLayoutManager(new LinearLayoutManager(mContext));
        clickIndexImageAdapter = new ClickIndexImageAdapter(conventList);
        configList.setAdapter(clickIndexImageAdapter);
        configClickLly.addView(view);
    }

    ArrayList<String> mShareImgs = new ArrayList<>();
    private void checkUserInfoByType(int mType) {
        try {
            memberType = mType;
            // Protocol info is fetched only for member types above 1. memberType is already
            // updated before any exception is caught, printed and ignored.
            if (memberType > 1) {
                getProtocalInfoAgree();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    @OnClick(R2.id.iv_scan_qr_code)
    void onClickScanQrCode() {
        // Signed-out users are sent to sign-in instead of the share page.
        if (AccountManager.isSignIn()) {
            ARouter.getInstance().build("/share/home").withStringArrayList(
                    "shareImages", mShareImgs)
                    .withString("cpnInfo",cpn_info )
                    .navigation();
        } else {
            NavigationUtil.nagationToSign("", -1);
        }
    }

    @OnClick(R2.id.edt_search_code)
    void onClickSearchCode() {
        ARouter.getInstance().build("/mine/mine/shop").navigation();
    }

    @OnClick(R2.id.iv_message_home)
    void onClickMessageHome() {
        ARouter.getInstance().build("/message/home").navigation();
    }


    private int timeCount = 0;
    private int currentTimeIndex = 0;

    private int oPage = 1;
    private int currentColor = 0;

    private boolean isShowCoupon = false;

    private boolean isLoadLast = false;
    private int memberType=1;
    private String hintSearKey=null;

    @OnClick(R2.id.layout_wx_sq_cly)
    void onClickToWxSq() {
        // Until a successful response has built wxItemEntity, a click only shows a message.
        if(EmptyUtils.isNotEmpty(wxItemEntity)){
            WxShareStorePop wxPop = new WxShareStorePop(mContext, wxItemEntity);
            wxPop.setOnBottomInterface(new WxShareStorePop.OnBottomInterface() {
                @Override
                public void savePhoto(View layoutView, MultipleItemEntity itemEntity) {
                    XXPermissions.with(ActivityUtils.getInstance().getCurrentActivity())
                            .permission(Permission.WRITE_EXTERNAL_STORAGE)
                            .interceptor(new PermissionInterceptor(ActivityUtils.getInstance().getCurrentActivity(), "下载图片到相册，需要您授予本应用存储权限"))
                            .request(new PermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    // Saves only when every requested permission is granted. A
                                    // partial grant does nothing.
                                    if(all){
                                        saveBitmap(wxPop.getShareBitmap(), "");
                                    }
                                }
                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    super.onDenied(permissions, never);
                                }
                            });
                }

                @Override
                public void shareWx(View layoutView, MultipleItemEntity itemEntity) {
                    XXPermissions.with(ActivityUtils.getInstance().getCurrentActivity())
                            .permission(Permission.WRITE_EXTERNAL_STORAGE)
                            .interceptor(new PermissionInterceptor(ActivityUtils.getInstance().getCurrentActivity(), "下载图片到相册，需要您授予本应用存储权限"))
                            .request(new PermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    // As with saving, sharing runs only when all permissions are
                                    // granted.
                                    if(all){
                                        shareWxToPhoto(wxPop.getShareBitmap(), itemEntity);
                                    }
                                }
                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    super.onDenied(permissions, never);
                                }
                            });
                }
            });
            wxPop.showPopupWindow();
        }else{
            showMessage("社群生成中");
        }
    }


    @OnClick(R2.id.edt_search)
    void onEdtSearchClick() {
        ARouter.getInstance().build("/pages/search/search").withInt("platformType",2)
                .withString("keyWork",hintSearKey)
                .navigation();
    }

    @OnClick(R2.id.edt_search_header)
    void onEdtSearchHeaderClick() {
        ARouter.getInstance().build("/pages/search/search")
                .withInt("platformType",2)
                .withString("keyWork",hintSearKey)
                .navigation();
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resets the coupon flags so the coupon data can be shown again after the refresh.
        isCoupon=true;
        isShowCoupon=false;
        dataRefresh();
        // calls the host activity's sign() method, if it declares one
        try {
            // getDeclaredMethod finds only a no-argument method declared on the activity's own
            // class, not an inherited one. If the method is absent, the fragment is detached
            // (getActivity() is null) or the call throws, the exception is printed and the refresh
            // carries on.
            Method log = getActivity().getClass().getDeclaredMethod("sign");
            log.invoke(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private boolean isLastScroll=false;

    /**
     * Resets every piece of scroll, paging, timer and insert state before firing the new requests,
     * so the responses start from page 1 and an empty list.
     */
    public void dataRefresh() {
        needHeightItem=null;
        need_style = 0;
        currentColor = 0;
        bg_text_color="#000000";
        background_set = 0;
        scrollY = 0;
        bannerScrollY=0;
        heightY=0;
        // Cancels the goods requests from the previous load so their callbacks cannot append stale
        // items to the list that is emptied below. Calls that are already cancelled are skipped.
        for (Call call:goodsCall){
            if(!call.isCanceled()){
                call.cancel();
            }
        }
        checkGalleryOOMStop();
        timeCount = 0;
        // shutdownNow also interrupts tasks that are already running. A shut-down executor cannot
        // be restarted, so any later timing work needs a new executor assigned to
        // mExecutorService.
        if (mExecutorService != null) {
            if (!mExecutorService.isShutdown())
                mExecutorService.shutdownNow();
        }
        insetMap.clear();
        totalInsertMap.clear();
        currentTimeIndex = 0;
        oldTitlePosition = 0;
        page = 1;
        oPage = 1;
        isOtherWay = 0;
        bottomConfigIndex=-1;
        isLoadLast = false;
        isCloseTitleAdd=false;
        isLastScroll=false;
        // Load-more is turned off for the duration of the refresh.
        mAdapter.setEnableLoadMore(false);
        getMemberTopInfo();
        shareList.clear();
        couponShareList = null;
        couponList = null;
        if (mAdapter != null) {
            // The adapter and its backing list are emptied before the requests below are sent, so
            // their responses fill a fresh list.
            mAdapter.setNewData(new ArrayList<MultipleItemEntity>());
            conventList.clear();
        }
        // These requests are sent only after all the state above has been reset.
        getIndexTop();
        getIndexBottom();
        getUserInfo();
        getMessageNumber();
        getMainConfig(paramsId);
        getWxQrTeamByInfo();
    }


    private void getUserInfo() {
        // The member type is read from the local database and pushed into whichever adapters
        // already exist.
        memberType = DataBaseUtil.getMemberType();
        if(mAdapter!=null){
            mAdapter.setMemberType(memberType);
        }
        if(rpMainConfigAdapter!=null){
            rpMainConfigAdapter.setmMemberType(memberType);
        }
    }



}
