package com.qualeza.latte.ec.detail;

import android.animation.AnimatorSet;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.view.WindowManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import cn.jpush.android.api.JPushInterface;

import com.GSYExoHttpDataSourceFactory;
import com.alibaba.fastjson.JSON;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.AccountManager;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.database.DataBaseUtil;
import com.qualeza.latte.database.DatabaseManager;
import com.qualeza.latte.database.StatPostTime;
import com.qualeza.latte.delegates.web.PermissionInterceptor;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.activity.view.TuanDoMemberPop;
import com.qualeza.latte.ec.config.GetuiYUtils;
import com.qualeza.latte.ec.statistic.DataCoverUtil;
import com.qualeza.latte.ec.statistic.action.StatisticAction;
import com.qualeza.latte.ec.widget.GoodDetailSharePop;
import com.qualeza.latte.ec.widget.GoodGetMoreApplyPop;
import com.qualeza.latte.ec.widget.PgChooseAddressPop;
import com.qualeza.latte.ec.widget.floatUtil.FloatWindow;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.ActivityUtils;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.PermissionCallback;
import com.qualeza.latte.util.TimeUtils;
import com.qualeza.latte.util.storage.LattePreference;
import com.g.gysdk.GYManager;
import com.g.gysdk.GYResponse;
import com.g.gysdk.GyCallBack;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.sunchen.netbus.NetStatusBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;

import jp.wasabeef.blurry.Blurry;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import razerdp.basepopup.BasePopupWindow;

import retrofit2.Call;

import tv.danmaku.ijk.media.exo2.ExoMediaSourceInterceptListener;
import tv.danmaku.ijk.media.exo2.ExoSourceManager;

/**
 * Product detail screen. It implements TuanDoMemberPop.InnerLoaderMore so the group-buy member
 * popup can ask for its next page through getPTMember, and OnRefreshListener so the delayed
 * reloads below can call onRefresh.
 */
public class GoodDetailDelegate extends BaseEcActivity implements TuanDoMemberPop.InnerLoaderMore ,
        OnRefreshListener {

    private long userId;

    public int group_id;
    public int id_2;
    String oTherApp="";
    boolean isBackHome;

    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;
    private LinearLayoutManager linearLayoutManager;
    private GoodDetailAdapter mAdapter = null;
    private int goMemberPage=1;
    private MultipleItemEntity statisticItem = MultipleItemEntity.builder().build();
    AnimatorSet animation; //动画集合
    private long start_time=0;
    private long end_time=0;

    GoodDetailClickListener mClickListener;
    private boolean isleave=false;
    private boolean isMute=true;

    private ScheduledExecutorService scheduled;

    private Runnable runnable;
    private TuanDoMemberPop memberPop;
    private List<MultipleItemEntity> memberList =new ArrayList<>();

    private GoodDetailSharePop pop=null;
    private boolean isRefresh;
    private JSONObject statObject=new JSONObject();
    private boolean isNotReleaseVideo;
    private int isCredit;
    private long mCurrentFlowVideoPosition;
    boolean hasVideoPlayerwithoutFloat;

    PgChooseAddressPop addressPop;
    private String address_id = "";
    private String full_address = "";
    private String address_name = "";
    private String freight_fee_str = "";

    private Handler mHandler=new Handler();

    /**
     * Fetches one page of ten in-progress group-buy entries for group_id and appends them to
     * memberList. That list is the one handed to the popup, so every page builds on the earlier
     * ones.
     */
    public void getPTMember() {
        Call<String> call = RestClient.builder()
                .url("v1/group-buy-new/group-doing-info")
                .params("group_id", group_id)
                .params("page", goMemberPage)
                .params("pageSize", 10)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        com.alibaba.fastjson.JSONObject jsbO = JSON.parseObject(response);
                        com.alibaba.fastjson.JSONObject data_object = jsbO.getJSONObject("data");
                        com.alibaba.fastjson.JSONArray jsarray = data_object.getJSONArray("data");
                        // A missing "data" array counts as an empty page, and an empty page ends
                        // paging further down.
                        int jCount=jsarray==null?0:jsarray.size();
                        for(int i=0;i<jCount;i++){
                            com.alibaba.fastjson.JSONObject jo = jsarray.getJSONObject(i);
                            MultipleItemEntity  entity= MultipleItemEntity.builder()
                                    .setItemType(603)
                                    .setField(CommonOb.CommonFields.ID,jo.getIntValue("group_id"))
                                    .setField(CommonOb.CommonFields.NUMBER,jo.getIntValue("differ_num"))
                                    .setField(CommonOb.CommonFields.TIME,jo.getLongValue("differ_time")*1000)
                                    .setField(CommonOb.MultipleFields.NAME,jo.getString("nickname"))
                                    .setField(CommonOb.MultipleFields.IMAGE_URL,jo.getString("avatar"))
                                    .setField(CommonOb.MultipleFields.GOODS_ID,jo.getString("group_sn"))
                                    .setField(CommonOb.MultipleFields.STATUS,jo.getIntValue("group_is_join"))
                                    .setField(CommonOb.MultipleFields.ORDER_ID,jo.getString("order_id"))
                                    .build();
                            memberList.add(entity);
                        }
                        // The popup is built on the first successful page only. After that it is
                        // reused. Dismissing it drops the reference and resets goMemberPage to 1,
                        // so the next open starts again from page 1.
                        if(memberPop ==null){
                            memberPop =new TuanDoMemberPop(mContext, memberList);
                            memberPop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    goMemberPage=1;
                                    memberPop =null;
                                }
                            });
                        }
                        // The listener is set again on every response so that load-more on the
                        // popup always calls back into this screen.
                        memberPop.setInnerLoaderMore(GoodDetailDelegate.this);
                        if(!memberPop.isShowing()){
                            memberPop.showPopupWindow();
                        }
                        // An empty page tells the adapter that no more pages exist. Any other page
                        // lets it ask for another.
                        if(jCount==0){
                            memberPop.madapter.loadMoreEnd();
                        }else{
                            memberPop.madapter.loadMoreComplete();
                        }
                        // The page number only moves forward on success, so a failed request asks
                        // for the same page again next time.
                        goMemberPage++;
                    }
                })
                .error(new GlobleError())
                .build()
                .get();
        // The call is kept in mCalls along with the screen's other requests.
        mCalls.add(call);
    }

    private void showGetMoreApply() {
        new GoodGetMoreApplyPop(mContext,id_2).showPopupWindow();
    }

    /**
     * Files are saved only when every requested permission is granted. Null lists and empty paths
     * are skipped, and images go before videos.
     */
    private void downPicAndVideo(List<String> video,List<String> images) {
        XXPermissions.with(ActivityUtils.getInstance().getCurrentActivity())
                .permission(Permission.WRITE_EXTERNAL_STORAGE)
                .interceptor(new PermissionInterceptor(ActivityUtils.getInstance().getCurrentActivity(),"下载图片到相册，需要您授予本应用存储权限"))
                .request(new PermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            if(images!=null){
                                for (String path : images) {
                                    if (!TextUtils.isEmpty(path)) {
                                        downPicture1(path, false);
                                    }
                                }
                            }

                            if(video!=null){
                                for (String path : video) {
                                    if (EmptyUtils.isNotEmpty(path)) {
                                        downVideo1(path);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        super.onDenied(permissions, never);
                    }
                });
    }

    /**
     * Copies the TITLE field of the tapped item to the clipboard as plain text.
     */
    private void copyContent(BaseQuickAdapter baseQuickAdapter, int position) {
        MultipleItemEntity item = (MultipleItemEntity) baseQuickAdapter.getItem(position);
        String content = item.getField(CommonOb.MultipleFields.TITLE);
        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData myClip = ClipData.newPlainText("发圈文案",content);
        cmb.setPrimaryClip(myClip);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userId = DataBaseUtil.getUserId();
        start_time=TimeUtils.getNowMills();
        // The window is hardware accelerated for the video players and the blur used on this
        // screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

        // When the screen is opened with oTherApp "service" and the app has not started yet, this
        // block runs the SDK and account setup a normal launch would do. Any exception is printed
        // and the screen still opens.
        if("service".equals(oTherApp)) {
            if (!ActivityUtils.getInstance().isAppStart()) {
                try {
                    String isBindPhone = LattePreference.getCustomAppProfile("isBindPhone");
                    // A stored "false" under isBindPhone signs the user out and deletes every row
                    // in the local dao.
                    if ("false".equals(isBindPhone)) {
                        AccountManager.setSignState(false);
                        DatabaseManager.getInstance().getDao().deleteAll();
                    }
                    //设置自定义的数据源拦截,内部获取数据源才可以设置header
                    ExoSourceManager.setExoMediaSourceInterceptListener(
                            new ExoMediaSourceInterceptListener() {
                                @Override
                                public MediaSource getMediaSource(String dataSource, boolean preview, boolean cacheEnable, boolean isLooping, File cacheDir) {
                                    return null;
                                }

                                @Override
                                public DataSource.Factory getHttpDataSourceFactory(String userAgent, TransferListener listener, int connectTimeoutMillis, int readTimeoutMillis, Map<String, String> mapHeadData, boolean allowCrossProtocolRedirects) {
                                    // The header map from the player is set as the default request
                                    // properties, so each video request carries those headers.
                                    GSYExoHttpDataSourceFactory GSYExoHttpDataSourceFactory = new GSYExoHttpDataSourceFactory(userAgent, listener, connectTimeoutMillis, readTimeoutMillis, allowCrossProtocolRedirects);
                                    GSYExoHttpDataSourceFactory.setDefaultRequestProperties(mapHeadData);
                                    return GSYExoHttpDataSourceFactory;
                                }
                            });
                    // This has its own try so that a failure in the net status bus or the stat
                    // timer does not skip the GY and JPush setup after it.
                    try {
                        NetStatusBus.getInstance().init(this.getApplication());
                        StatPostTime.getInstance().start();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    GYManager.getInstance().setDebug(false);
                    GYManager.getInstance().preInit(mContext.getApplicationContext());
                    GYManager.getInstance().init(mContext, new GyCallBack() {
                        @Override
                        public void onSuccess(GYResponse gyResponse) {
                            Log.d("Video info", " GYManager.getInstance().init onSuccess: "+gyResponse.toString());
                            if(gyResponse.isSuccess()){
                                GetuiYUtils.ePreLogin(mContext);
                            }
                        }

                        @Override
                        public void onFailed(GYResponse gyResponse) {
                            // A failed GY init stores gy_phone_support as "false" so other code
                            // can read it.
                            LattePreference.addCustomAppProfile("gy_phone_support","false");
                            Log.d("Video info", " GYManager.getInstance().init onFailed: "+gyResponse.toString());
                        }
                    });
                    JPushInterface.init(mContext);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 切换静音状态
     */
    public void onVoiceClick() {
        // The mute flag is kept on item 0 and the item is written back so the adapter binds it
        // again with the new state.
        isMute=!isMute;
        MultipleItemEntity entity=mAdapter.getItem(0);
        entity.setField(CommonOb.ExtendFields.EXTEND_2,isMute);
        mAdapter.setData(0,entity);
    }
    @Override
    public void onBackPressed() {
        // Leaving full-screen video uses up this back press, so the screen stays open.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        // When isBackHome is set, the main screen is told to switch to index tab 0 before this
        // screen closes.
        if(isBackHome){
            EventBus.getDefault().post(new MessageEvent<>("main_index",0));
        }
        super.onBackPressed();
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            if (mAdapter != null) {
                // The banner is expected in the item at position 0. Any lookup or cast failure is
                // only printed.
                ConvenientBanner convenientBanner =
                        (ConvenientBanner) mAdapter.getViewByPosition(mRecyclerView, 0, R.id.banner_recycler_item);
                convenientBanner.stopTurning();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        //结束浏览时间
        try {
            // left_at is stored in seconds, while start_time and end_time are in milliseconds.
            statObject.put("left_at", System.currentTimeMillis() / 1000L);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroy() {
        //释放所有
        if (animation != null) {
            animation.removeAllListeners();
            animation.cancel();
        }
        FloatWindow.destroy();
        if(mClickListener!=null){
            mRecyclerView.removeOnItemTouchListener(mClickListener);
        }
        if(scheduled!=null&&!scheduled.isShutdown()){
            scheduled.shutdownNow();
        }
        if(pop!=null && pop.isShowing()){
            pop.dismiss();
        }
        if(memberPop!=null&& memberPop.isShowing()){
            memberPop.dismiss();
        }
        end_time=TimeUtils.getNowMills();
        // A visit counts as a direct leave when at most one stat was collected and the screen
        // lived under 2000 ms. For example, start 1000 and end 2500 gives 1500, which is a direct
        // leave.
        if(mCollections.size()<=1&&Math.abs(end_time-start_time)<2000){
            isleave=true;
        }
        // The list is cleared before the stay or leave record is added, so that record is added
        // after the clear.
        mCollections.clear();
        // isNotReleaseVideo is set by the "video_not_release" event and keeps the players alive
        // after this screen is destroyed.
        if(!isNotReleaseVideo){
            GSYVideoManager.releaseAllVideos();
        }
        statisticItem.setField(CommonOb.CommonFields.TIME_START,start_time);
        statisticItem.setField(CommonOb.CommonFields.TIME_END,end_time);
        statisticItem.setField(CommonOb.CommonFields.ID,id_2);
        if(isleave) {
            addCollection("goods_detail", StatisticAction.ACTION_DIRECT_LEAVE, DataCoverUtil.coverToJson_stayGoodsDetail(statisticItem),TimeUtils.getNowMills());
        }else{
            addCollection("goods_detail", StatisticAction.ACTION_STAY, DataCoverUtil.coverToJson_stayGoodsDetail(statisticItem),TimeUtils.getNowMills());
        }
        if(mAdapter!=null) {
            mAdapter.mTimers.clear();
        }
        // Pending callbacks are removed before the handler is dropped, so none of them runs after
        // destroy.
        mHandler.removeCallbacks(runnable);
        mHandler.removeCallbacksAndMessages(null);
        mHandler =null;
        super.onDestroy();
    }

    @Override
    public void onMessageEvent(final MessageEvent event) {
        super.onMessageEvent(event);
        final String action = event.getAction();
        // These events only set isRefresh. No reload happens here.
        if("vip_success".equals(action)
                ||"sign_in".equals(action)
                ||"tuan_join".equals(action)){
            isRefresh=true;
        }else if("action_blur_share".equals(action)){
           // true removes the blur from status_root. false blurs it with sampling 8 and a 500 ms
           // fade.
           boolean isBlur=(boolean) event.getData();
                if(isBlur){
                    Blurry.delete((ViewGroup) findViewById(R.id.status_root));
                }else{
                    Blurry.with(GoodDetailDelegate.this).sampling(8).async().animate(500).onto((ViewGroup) findViewById(R.id.status_root));
                }
        }else if("cart_num".equals(action)){
            getCartNumber();
        }else if("goods_get_coupon".equals(action)){
            int num=(Integer) event.getData();
            getCouponDisplay(num);
        }else if("choose_address".equals(action)){
            try {
                MultipleItemEntity entity = (MultipleItemEntity) event.getData();
                if (EmptyUtils.isNotEmpty(entity)) {
                    // The address id is read as an int.
                    int addressId = (int) entity.getField(CommonOb.MultipleFields.ID);
                    address_name = entity.getField(CommonOb.AddressListFields.NAME);
                    StringBuffer buffer = new StringBuffer();
                    String province = entity.getField(CommonOb.AddressListFields.PROVINCE);
                    String city = entity.getField(CommonOb.AddressListFields.CITY);
                    String district = entity.getField(CommonOb.AddressListFields.DISTRICT);
                    if (EmptyUtils.isNotEmpty(province)) {
                        buffer.append(province);
                    }
                    if (EmptyUtils.isNotEmpty(city)) {
                        buffer.append(city);
                    }
                    if (EmptyUtils.isNotEmpty(district)) {
                        buffer.append(district);
                    }
                    String aDds = buffer.toString();
                    if (EmptyUtils.isNotEmpty(aDds)) {
                        full_address = aDds;
                    }
                    address_id = String.valueOf(addressId);
                    if (EmptyUtils.isNotEmpty(address_id)) {
                        updateAdrressListUser(address_id);
                    } else {
                        address_id = "";
                        freight_fee_str = "";
                        full_address = "";
                        address_name = "";
                        updateByPopDismiss();
                    }
                }
                if (addressPop != null) {
                    addressPop.dismiss();
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }else if("choose_address_id".equals(action)){
            // A non-empty id updates the address. An empty one clears address, freight and name,
            // then updates the page through updateByPopDismiss.
            String adId=(String) event.getData();
            if(EmptyUtils.isNotEmpty(adId)){
                updateAdrressListUser(adId);
            }else{
                address_id = "";
                freight_fee_str = "";
                full_address = "";
                address_name = "";
                updateByPopDismiss();
            }
        }else if("credit_success".equals(action)){
            //信用认证或升级成功后延迟刷新
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onRefresh();
                    }
                }, 1500);
        }else if(action.equals("background_to_foreground")){
            //从后台切换到前台
            try {
                //isCredit 为 1 且当前页面为详情页或信用认证页时延迟刷新
                if (isCredit == 1) {
                    final String activityName =
                            ActivityUtils.getInstance().getCurrentActivity().getClass().getSimpleName();
                    // Activities are matched by simple class name, so renaming either class stops
                    // this reload.
                    if ((activityName.equals("GoodDetailDelegate")) || (activityName.equals("CreditAuthActivity"))) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                onRefresh();
                            }
                        }, 1500);
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }else if("play_video_seek".equals(action)){
            // The event data is an Object array of {isInit, seconds, position}. Only a non-initial
            // event updates the saved float video position.
            Object[] initValue = (Object[]) event.getData();
            boolean isInit = (boolean) initValue[0];
            long timeSeconds = (long) initValue[1];
            int playPosition = (int) initValue[2];
            if(!isInit) {
                mCurrentFlowVideoPosition = timeSeconds;
            }
        }else if("webview_video_play".equals(action)){
            // While a web page video plays, the float player is hidden. The list video is paused
            // only when its item is off screen and not in full screen.
            hasWebviewVideoPlay=true;
            hasVideoPlayerwithoutFloat=false;
            floatVideoStatusChange(false);
            int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
            int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
            if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                int playPosition = GSYVideoManager.instance().getPlayPosition();
                // Only players tagged "GoodDetailAdapter" belong to this list.
                if (GSYVideoManager.instance().getPlayTag().equals("GoodDetailAdapter")) {
                    if ((playPosition < firstVisibleItemPosition || playPosition > lastVisibleItemPosition)&&!GSYVideoManager.isFullState(GoodDetailDelegate.this)) {
                        GSYVideoManager.onPause();
                        mAdapter.notifyItemChanged(playPosition);
                    }
                }
            }
        }else if("webview_video_stop".equals(action)){
            // The float player comes back only when no in-list player is marked as active.
            if(!hasVideoPlayerwithoutFloat){
                floatVideoStatusChange(true);
            }
        }else if("webview_video_complete".equals(action)){
            //网页视频播放完成时不做处理
        }else if("wei_dou_success_pay".equals(action)){
            // After a bean payment the balance is shown at once and the page reloads 500 ms later.
            showMyBeanJf();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    onRefresh();
                }
            }, 500);
        }else if("video_not_release".equals(action)){
            isNotReleaseVideo=true;
        }
    }
    /**
     * Set to true by the "webview_video_play" event and never reset in this file except through
     * the setter.
     */
    private boolean hasWebviewVideoPlay;

    public boolean hasWebviewVideoPlay() {
        return hasWebviewVideoPlay;
    }

    void setHasWebviewVideoPlay(boolean hasWebviewVideoPlay) {
        this.hasWebviewVideoPlay = hasWebviewVideoPlay;
    }


}
