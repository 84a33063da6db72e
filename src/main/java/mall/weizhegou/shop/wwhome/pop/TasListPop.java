/*
 * Shows a bottom-sliding list of tasks loaded from v1/wei-task/list, with an optional guide
 * overlay that locks the window until it is tapped. The constructor sizes the window and calls
 * initView, which wires the adapter and starts the fetch; each task becomes an item of type 999
 * (task_type 6, which carries share fields) or 998. A row tap branches on its button tag: tag 0
 * opens a route, popup or host callback chosen by the task_type kept as STATUS and then dismisses,
 * while tag 1 posts to receive-type-task and rewrites that row from the reply. Each request is
 * kept in mCalls so dismiss can cancel it.
 */
package mall.weizhegou.shop.wwhome.pop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.ui.entiy.CommonOb.CommonFields;
import com.qualeza.latte.ui.entiy.CommonOb.ExtendFields;
import com.qualeza.latte.ui.entiy.CommonOb.GoodFields;
import com.qualeza.latte.ui.entiy.CommonOb.MultipleFields;
import com.qualeza.latte.ui.entiy.CommonOb.ShopCartItemFields;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.AppUtil;
import com.qualeza.latte.util.EmptyUtils;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.ArrayList;
import java.util.List;

import mall.weizhegou.shop.wwhome.R;
import mall.weizhegou.shop.wwhome.adapter.TaskListAdapter;
import mall.weizhegou.shop.wwhome.msg.ShareBean;
import mall.weizhegou.shop.wwhome.util.WwNavigationUtil;

import razerdp.basepopup.BasePopupWindow;

import retrofit2.Call;

public class TasListPop extends BasePopupWindow {
    /**
     * Used to inflate the footer, build the layout manager, open the share and collection popups
     * and navigate.
     */
    private Context context;
    /**
     * Every request this popup starts, from the list fetch and from each tag-1 tap; entries are
     * not removed once finished, and dismiss cancels the ones still running.
     */
    public List<Call> mCalls = new ArrayList<>();
    /**
     * True while the guide overlay is up; initView uses it to lock the window, and the row click
     * handler ignores taps while it is set.
     */
    private boolean isGuide = false;
    /**
     * May stay null; every call site checks it first.
     */
    private OnGuideCloseListener listener;
    private TaskListAdapter adapter;
    /**
     * Read only when a task_type 6 row is tapped and passed to WeiCommonSharePop, so setting it
     * after construction but before the tap is enough.
     */
    private ShareBean shareBean;
    /**
     * friendBean and shareInfo are read at tap time for status 10 and sent as extras to the
     * friends/find route; they are null if their setters were never called.
     */
    private ShareBean friendBean;
    private ArrayList<String> shareInfo;

    /**
     * Codes compared with a row's STATUS in the click handler; 10, 11, 12, 13 and 88 have their
     * own branch, and any other code goes to WwNavigationUtil.
     */
    public class PopTaskType {
        public static final int TYPE_P_1 = 1;
        public static final int TYPE_P_2 = 2;
        public static final int TYPE_P_3 = 3;
        public static final int TYPE_P_4 = 4;
        public static final int TYPE_P_5 = 5;
        public static final int TYPE_P_6 = 6;
        public static final int TYPE_P_7 = 7;
        public static final int TYPE_P_9 = 9;
        public static final int TYPE_P_10 = 10;
        public static final int TYPE_P_11 = 11;
        public static final int TYPE_P_12 = 12;
        public static final int TYPE_P_13 = 13;
        public static final int TYPE_P_88 = 88;  // 设为收藏
    }

    /**
     * Host callbacks: closeGuide when the guide overlay is tapped, luckActivity for status 11 and
     * opFriendInvited for status 13.
     */
    public interface OnGuideCloseListener {
        void closeGuide();
        void opFriendInvited();
        void luckActivity();
    }

    public void setListener(OnGuideCloseListener listener) {
        this.listener = listener;
    }

    public void setShareBean(ShareBean shareBean) {
        this.shareBean = shareBean;
    }

    public void setFriendBean(ShareBean friendBean) {
        this.friendBean = friendBean;
    }

    public void setShareInfo(ArrayList<String> shareInfo) {
        this.shareInfo = shareInfo;
    }

    public TasListPop(Context context, boolean isGuide) {
        super(context);
        // The content view has to be set before initView, because initView looks up every child
        // with findViewById.
        setContentView(createPopupById(R.layout.dialog_task_list_layout));
        this.context = context;
        this.isGuide = isGuide;
        // Guide mode takes the full screen height; otherwise 75% with the fraction truncated, e.g.
        // 1999 px gives (int) 1499.25 = 1499.
        if(isGuide){
            setHeight(AppUtil.getHeight(context)*1);
        }else {
            setHeight((int) (AppUtil.getHeight(context)*0.75));
        }
        setShowAnimation(AnimationUtils.loadAnimation(context, R.anim.bottom_dialog_enter));
        setDismissAnimation(AnimationUtils.loadAnimation(context, R.anim.bottom_dialog_exit));
        // initView also starts the list request, so building the popup sends it even before the
        // window is shown.
        initView();
    }

    private void initView() {
        AppCompatTextView dialog_task_title = (AppCompatTextView) findViewById(R.id.dialog_task_title);
        AppCompatTextView dialog_task_title_tip = (AppCompatTextView) findViewById(R.id.dialog_task_tip);
        RecyclerView dialog_task_list = (RecyclerView) findViewById(R.id.dialog_task_list);
        IconTextView iconClose = (IconTextView) findViewById(R.id.iconClose);
        ConstraintLayout pop_task_guide_cl = (ConstraintLayout) findViewById(R.id.pop_task_guide_cl);
        // Tapping the guide overlay ends guide mode: outside-tap dismiss and the close icon come
        // back, and row taps are handled again.
        findViewById(R.id.ivTask_click_map).setOnClickListener(v->{
            if(listener!=null){
                listener.closeGuide();
            }
            // Clearing isGuide is what lets row taps through again; INVISIBLE keeps the overlay's
            // layout space, unlike the GONE used when the popup opens outside guide mode.
            isGuide = false;
            setOutSideDismiss(true);
            iconClose.setEnabled(true);
            pop_task_guide_cl.setVisibility(View.INVISIBLE);
        });
        // Goes through the overridden dismiss, so pending requests are cancelled as well.
        iconClose.setOnClickListener(v->{
            if(this.isShowing()){
                this.dismiss();
            }
        });
        dialog_task_list.setLayoutManager(new LinearLayoutManager(context));
        // Starts empty; getListTask fills it on success.
        adapter = new TaskListAdapter(new ArrayList<>());
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // Rows do nothing while isGuide is true, until the guide overlay has been closed.
            if(isGuide){
                return;
            }
            if(adapter1!=null){
                MultipleItemEntity entity = (MultipleItemEntity) adapter1.getData().get(position);
                // getListTask stores TAG and STATUS as Integer through getIntValue, and
                // notificationTask keeps TAG an Integer, so these casts match the stored types.
                int tag = (int) entity.getField(MultipleFields.TAG);
                int status = (int) entity.getField(MultipleFields.STATUS);
                // Tag 0 runs the row's action and closes the popup, tag 1 asks the server to
                // update the row in place, and any other tag does nothing.
                if(tag==0){
                    // Only task_type 6 rows get item type 999, so this branch is the share task.
                    if(entity.getItemType()==999){
                        List<String> shareList =new ArrayList<>();
                        String share_description = (String) entity.getField(ExtendFields.EXTEND_14);
                        String share_thumb=(String) entity.getField(ExtendFields.EXTEND_12);
                        String share_title=(String) entity.getField(ExtendFields.EXTEND_11);
                        String share_url=(String) entity.getField(ExtendFields.EXTEND_2);
                        // Order matters: WeiCommonSharePop reads indexes 0, 1 and 2 as
                        // description, thumbnail and title.
                        shareList.add(share_description);
                        shareList.add(share_thumb);
                        shareList.add(share_title);
                        shareList.add(share_url);
                        new WeiCommonSharePop(context,shareList,shareBean,2).showPopupWindow();
                    }else {
                        if(status==PopTaskType.TYPE_P_10){
                            ARouter.getInstance().build("/whome/home/friends/find")
                                    .withStringArrayList("listInfo",shareInfo)
                                    .withObject("shareBean", friendBean)
                                    .navigation();
                        }else if(status==PopTaskType.TYPE_P_11){  //开奖页
                            if(listener!=null){
                                listener.luckActivity();
                            }
                        }else if(status==PopTaskType.TYPE_P_12){
                            ARouter.getInstance().build("/whome/home/comment").navigation();
                        }else if(status==PopTaskType.TYPE_P_13){
                            if(listener!=null){
                                listener.opFriendInvited();
                            }
                        }else if(status==PopTaskType.TYPE_P_88){
                            //弹起收藏弹窗
                            new WwCollectionPop(context).showPopupWindow();
                        }else {
                            // Every other status, including ordinary types such as 1 or 5, hands
                            // the whole entity to WwNavigationUtil, which has jump_type in
                            // EXTEND_1 and jump_url in EXTEND_2.
                            WwNavigationUtil.redirtConfig(context,entity);
                        }
                    }
                    //跳转
                    if(this.isShowing()) {
                        this.dismiss();
                    }
                }else if(tag==1){
                    //状态 通知我
                    notificationTask(status,position);
                }
            }

        });
        dialog_task_list.setAdapter(adapter);
        // The adapter is attached first so that addData in the success callback shows up in this
        // list.
        getListTask();

        // With outside dismiss and the close icon both off, the overlay tap is the only way out of
        // guide mode; that tap undoes these three settings.
        if(isGuide){
            setOutSideDismiss(false);
            iconClose.setEnabled(false);
            pop_task_guide_cl.setVisibility(View.VISIBLE);
        }else {
            setOutSideDismiss(true);
            iconClose.setEnabled(true);
            pop_task_guide_cl.setVisibility(View.GONE);
        }
    }

    /**
     * Posts the row's task_type; when the reply has data, it replaces the experience range, button
     * label and TAG of the row at the tapped position, so a returned button_type of 0 makes the
     * next tap on that row run its action.
     */
    private void notificationTask(int status, int position) {
        //complete 请求 提醒我 返回更新经验和按钮
        Call call = RestClient.builder().url("v1/wei-task/receive-type-task").params("task_type", status).raw().success(s -> {
            JSONObject data = JSONObject.parseObject(s).getJSONObject("data");
            // An empty or missing data object leaves the row unchanged.
            if(EmptyUtils.isNotEmpty(data)){
                if(adapter!=null){
                    List<MultipleItemEntity> data1 = adapter.getData();
                    if(data1!=null&&data1.size()>0){
                        MultipleItemEntity multipleItemEntity = data1.get(position);
                        if(EmptyUtils.isNotEmpty(multipleItemEntity)){
                            multipleItemEntity.setField(ShopCartItemFields.SINGLE_MIN,data.getString("min_experience"));
                            multipleItemEntity.setField(ShopCartItemFields.SINGLE_MAX,data.getString("max_experience"));
                            multipleItemEntity.setField(MultipleFields.NAME,data.getString("button_name"));
                            multipleItemEntity.setField(MultipleFields.TAG,data.getIntValue("button_type"));
                            // setData swaps in the entity and refreshes only that row.
                            adapter.setData(position,multipleItemEntity);
                        }
                    }
                }
            }
        }).error(new GlobleError()).build().postRaw();
        mCalls.add(call);
    }

    private void getListTask() {
        // GET with api_version 1.0; a missing list counts as size 0, so only the footer is added.
        Call call = RestClient.builder().url("v1/wei-task/list").params("api_version", "1.0").success(s -> {
            JSONObject jsonObject = JSON.parseObject(s);
            JSONArray list = jsonObject.getJSONObject("data").getJSONArray("list");
            int size = list == null ? 0 : list.size();
            for (int i = 0; i < size; i++) {
                JSONObject jsonObject1 = list.getJSONObject(i);
                // Empty list entries are skipped, so adapter positions follow the non-empty
                // entries only.
                if(EmptyUtils.isNotEmpty(jsonObject1)){
                    int task_type = jsonObject1.getIntValue("task_type");
                    // Type 6 rows get item type 999 and keep the share text, thumbnail and title
                    // in EXTEND_14, EXTEND_12 and EXTEND_11 for the click handler; other rows get
                    // 998 and keep their thumb image in IMAGE_URL.
                    if(task_type==6){
                        //专门种草有单独的分享
                        MultipleItemEntity entity = MultipleItemEntity.builder()
                                .setItemType(999)
                                .setField(CommonFields.ID, jsonObject1.getString("id"))
                                .setField(CommonFields.TITLE, jsonObject1.getString("title"))
                                .setField(CommonFields.SUBTITLE, jsonObject1.getString("description"))
                                .setField(ExtendFields.EXTEND_13, jsonObject1.getString("description_2"))
                                .setField(ShopCartItemFields.SINGLE_MIN, jsonObject1.getString("min_experience"))
                                .setField(ShopCartItemFields.SINGLE_MAX, jsonObject1.getString("max_experience"))
                                .setField(MultipleFields.STATUS, task_type)
                                .setField(MultipleFields.NAME, jsonObject1.getString("button_name"))
                                .setField(MultipleFields.TAG, jsonObject1.getIntValue("button_type"))
                                .setField(ExtendFields.EXTEND_1,jsonObject1.getString("jump_type"))
                                .setField(ExtendFields.EXTEND_2,jsonObject1.getString("jump_url"))
                                .setField(GoodFields.TIME,jsonObject1.getIntValue("time"))
                                .setField(ExtendFields.EXTEND_14,jsonObject1.getString("share_description"))
                                .setField(ExtendFields.EXTEND_12,jsonObject1.getString("share_thumb"))
                                .setField(ExtendFields.EXTEND_11,jsonObject1.getString("share_title"))
                                .build();
                        adapter.addData(entity);
                    }else {
                        MultipleItemEntity entity = MultipleItemEntity.builder()
                                .setItemType(998)
                                .setField(CommonFields.ID, jsonObject1.getString("id"))
                                .setField(CommonFields.TITLE, jsonObject1.getString("title"))
                                .setField(CommonFields.SUBTITLE, jsonObject1.getString("description"))
                                .setField(ExtendFields.EXTEND_13, jsonObject1.getString("description_2"))
                                .setField(ShopCartItemFields.SINGLE_MIN, jsonObject1.getString("min_experience"))
                                .setField(ShopCartItemFields.SINGLE_MAX, jsonObject1.getString("max_experience"))
                                .setField(MultipleFields.STATUS, task_type)
                                .setField(MultipleFields.IMAGE_URL,jsonObject1.getString("thumb"))
                                .setField(MultipleFields.NAME, jsonObject1.getString("button_name"))
                                .setField(MultipleFields.TAG, jsonObject1.getIntValue("button_type"))
                                .setField(ExtendFields.EXTEND_1,jsonObject1.getString("jump_type"))
                                .setField(ExtendFields.EXTEND_2,jsonObject1.getString("jump_url"))
                                .setField(GoodFields.TIME,jsonObject1.getIntValue("time"))
                                .build();
                        adapter.addData(entity);
                    }

                }
            }
            // The footer is added once, after the loop, each time this request succeeds.
            View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_task_list_foot_layout, null, false);
            adapter.addFooterView(inflate);
        }).error(new GlobleError()).build().get();
        mCalls.add(call);
    }
    @Override
    public void dismiss(){
        for (Call call : mCalls) {
            if (!call.isCanceled()) {
                call.cancel();
            }
        }
        super.dismiss();
    }
}
