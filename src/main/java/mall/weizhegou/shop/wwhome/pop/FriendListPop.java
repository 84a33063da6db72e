/*
 * Shows the user's friends from "v1/wei-friend/my-friend" in a bottom sheet three quarters of the
 * screen tall, with pull-to-refresh, scroll-to-load-more, an optional ad image and a new-friend
 * badge. The page number starts at 1. Refreshing or a "friend_add_success" event resets it to 1,
 * and each non-empty reply moves it up by one. Tapping a row either calls the invitation listener
 * or opens that user's page. The apply button and the ad image open friend screens carrying the
 * share data set through the setters. Dismissing cancels every request issued.
 */
package mall.weizhegou.shop.wwhome.pop;

import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.badgeview.BGABadgeLinearLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.GlobleSmartRefreshRecyclerError;
import com.qualeza.latte.RxBusAction;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.rxbus2.RxBus;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.AppUtil;
import com.qualeza.latte.util.EmptyUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import mall.weizhegou.shop.wwhome.R;
import mall.weizhegou.shop.wwhome.adapter.FriendListAdapter;
import mall.weizhegou.shop.wwhome.convert.WhomePopFriendConvert;
import mall.weizhegou.shop.wwhome.msg.ShareBean;
import mall.weizhegou.shop.wwhome.ui.FriendLoadMoreView;

import io.reactivex.disposables.CompositeDisposable;

import razerdp.basepopup.BasePopupWindow;

import retrofit2.Call;

public class FriendListPop extends BasePopupWindow implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    private RecyclerView friendList;
    private Context context;
    private SmartRefreshLayout dialogPtr;
    private FriendListAdapter mAdapter;
    private AppCompatImageView adImg;
    public List<Call> mCalls = new ArrayList<>();
    /**
     * The 1-based page number the next request will ask for.
     */
    private int page = 1;
    private WhomePopFriendConvert converter;
    private boolean isNewFriend; //是否是新朋友
    private String adUrl;
    /**
     * Passed as an extra to the friend screens. It is null until setShareInfo is called.
     */
    private ArrayList<String> shareInfo;
    private onInivitationListener listener;
    private BGABadgeLinearLayout hotShowLly;
    private ShareBean shareBean;
    /**
     * Given to the converter as a string when each reply is converted.
     */
    private long uid;
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    /**
     * adUrl and isNewFriend are assigned before initView reads them. initView runs before the
     * first request because the request's error handler takes mAdapter and dialogPtr when it is
     * built.
     */
    public FriendListPop(Context context, boolean isNewFriend, String adUrl, long uid) {
        super(context);
        setContentView(createPopupById(R.layout.dialog_friend_list_layout));
        this.context = context;
        this.isNewFriend = isNewFriend;
        this.adUrl = adUrl;
        this.uid = uid;
        setHeight((int) (AppUtil.getHeight(context) * 0.75));
        setShowAnimation(AnimationUtils.loadAnimation(context, R.anim.bottom_dialog_enter));
        setDismissAnimation(AnimationUtils.loadAnimation(context, R.anim.bottom_dialog_exit));
        initView();
        getWwHomeFriendList();

        // Both subscriptions are disposed when the popup is destroyed.
        mDisposables.add(RxBus.getDefault()
                .toObservable(MessageEvent.class)
                .subscribe(messageEvent -> {
                    //好友刷新
                    if(RxBusAction.WEI_WEI_FRIEND_REFRESH == messageEvent.getAction()){
                        if(null != dialogPtr){
                            // autoRefresh leads to onRefresh, which reloads from page 1.
                            dialogPtr.autoRefresh();
                        }
                    }else if("stolen_y_water" == messageEvent.getAction()){
                        // The event data must be an Integer that is a valid adapter position.
                        int position = (int) messageEvent.getData();
                        MultipleItemEntity entity = mAdapter.getItem(position);
                        // Sets EXTEND_2 to 0 on that friend and redraws only that row.
                        entity.setField(CommonOb.ExtendFields.EXTEND_2,0);
                        mAdapter.setData(position,entity);
                    }
                }, Throwable::printStackTrace));
    }



    private void initView() {
        hotShowLly = findViewById(R.id.layoutRight);
        dialogPtr = findViewById(R.id.dialog_ptr);
        adImg = findViewById(R.id.dialog_friend_ad);
        // The ad image is loaded and shown only when a non-empty URL was given; otherwise it is
        // removed from the layout.
        if(EmptyUtils.isNotEmpty(adUrl)){
            ImageShowUtils.load(context,adImg,adUrl);
            adImg.setVisibility(View.VISIBLE);
        }else {
            adImg.setVisibility(View.GONE);
        }
        dialogPtr.setOnRefreshListener(this);
        friendList = findViewById(R.id.dialog_friend_list);
        friendList.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new FriendListAdapter(new ArrayList<>());
        mAdapter.setOnLoadMoreListener(this,friendList);
        // Sets a custom footer for the load-more state.
        mAdapter.setLoadMoreView(new FriendLoadMoreView());
        friendList.setAdapter(mAdapter);

        // Badge state at creation comes from the constructor argument: true shows a dot, false
        // hides it.
        if(isNewFriend){
            hotShowLly.showCirclePointBadge();
        }else {
            hotShowLly.hiddenBadge();
        }

        findViewById(R.id.iconClose).setOnClickListener(view -> {
            if(isShowing()){
                dismiss();
            }
        });

        // Reads shareInfo and shareBean at click time, so setters called after construction still
        // take effect.
        findViewById(R.id.dialog_apply_friend).setOnClickListener(view ->
                ARouter.getInstance().build("/whome/home/friends/request")
                        .withStringArrayList("listInfo",shareInfo)
                        .withObject("shareBean",shareBean)
                        .navigation());


        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A tap on position 0 never does anything.
            if(0 == position){
                return;
            }
            if(null != adapter){
                // If the cast or a field read fails, for example when STATUS is missing, the
                // exception is printed and the tap is ignored.
                try {
                    MultipleItemEntity entity = (MultipleItemEntity) adapter.getData().get(position);
                    int status = entity.getField(CommonOb.MultipleFields.STATUS);
                    // Status 0 calls the invitation listener. Any other status opens that user's
                    // page with their id, name, avatar and this list position.
                    if(0 == status){
                        if(null != listener){
                            listener.onInivition();
                        }
                    }else {
                        String other_id = entity.getField(CommonOb.CommonFields.USERID);
                        String other_name = entity.getField(CommonOb.MultipleFields.NAME);
                        String other_avatar = entity.getField(CommonOb.MultipleFields.IMAGE_URL);
                        ARouter.getInstance().build("/whome/other/page")
                                .withString("other_id",other_id)
                                .withString("nickname",other_name)
                                .withString("avatar",other_avatar)
                                .withInt("friendListIndex",position)
                                .navigation();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        adImg.setOnClickListener(view -> ARouter.getInstance().build("/whome/home/friends/find")
                .withStringArrayList("listInfo",shareInfo)
                .withObject("shareBean",shareBean)
                .navigation());

        mDisposables.add(RxBus.getDefault()
                .toObservable(MessageEvent.class)
                .subscribe(messageEvent -> {
                    //好友添加成功
                    if(messageEvent.getAction().equals("friend_add_success")){
                        // After a friend is added the list reloads from page 1.
                        page = 1;
                        getWwHomeFriendList();
                        // The payload must be a Boolean. Here true hides the badge and false shows
                        // it.
                        boolean isNewFriend = (boolean) messageEvent.getData();
                        if(isNewFriend){
                            hotShowLly.hiddenBadge();
                        }else {
                            hotShowLly.showCirclePointBadge();
                        }
                    }
                }, Throwable::printStackTrace));
    }

    @Override
    public void onDestroy() {
        mDisposables.dispose();
        super.onDestroy();
    }

    @Override
    public void dismiss() {
        for(Call call : mCalls){
            if(!call.isCanceled()){
                call.cancel();
            }
        }
        super.dismiss();
    }

    public void getWwHomeFriendList(){
        // The page number is captured when the request is built and compared when the reply
        // arrives.
        final int requestPage = page;
        Call call = RestClient.builder()
                .url("v1/wei-friend/my-friend")
                .params("page",page)
                .params("page_size", 10)
                .success(response -> {
                    // A reply for a page other than the one now expected is outdated.
                    if (requestPage != page) {
                        return;
                    }
                    if(null != dialogPtr){
                        // The refresh indicator is stopped on every current reply, including
                        // replies to load-more requests.
                        dialogPtr.finishRefresh();
                    }
                    converter = new WhomePopFriendConvert();
                    // The uid is set before the JSON is given to the converter; a new converter is
                    // made for each reply.
                    converter.setUid(String.valueOf(uid));
                    converter.setJsonData(response);
                    List<MultipleItemEntity> entities = converter.convert();

                    int size = entities == null ? 0 : entities.size();

                    if(size == 0){
                        // loadMoreEnd(false) keeps the end footer visible. An empty page 1 also
                        // clears the list.
                        mAdapter.loadMoreEnd(false);
                        if (page == 1) {
                            mAdapter.setNewData(new ArrayList<>());
                        }
                    }else {
                        if(page == 1){
                            mAdapter.setNewData(entities);
                        }else {
                            mAdapter.addData(entities);
                        }
                        mAdapter.loadMoreComplete();
                        // The page advances only after a non-empty reply. After page 1 returns
                        // items the next load asks for page 2, while an empty reply leaves the
                        // number unchanged.
                        page += 1;
                    }
                })
                .error(new GlobleSmartRefreshRecyclerError(mAdapter,dialogPtr))
                .build()
                .get();

        // The request is kept so that dismiss can cancel it.
        mCalls.add(call);

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Once reset, any late reply for an older page fails the requestPage check and is dropped.
        page = 1;
        getWwHomeFriendList();
    }

    @Override
    public void onLoadMoreRequested() {
        // Load-more asks for whatever page the last non-empty reply moved to.
        getWwHomeFriendList();
    }

    public void setShareInfo(ArrayList<String> shareInfo) {
        this.shareInfo = shareInfo;
    }

    public void setShareBean(ShareBean shareBean){
        this.shareBean = shareBean;
    }

    /**
     * The listener is called only for taps on rows whose status is 0.
     */
    public void setListener(onInivitationListener listener){
        this.listener = listener;
    }

    public interface onInivitationListener{
        void onInivition();
    }
}
