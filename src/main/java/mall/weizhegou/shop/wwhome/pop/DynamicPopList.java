/*
 * Shows, in a bottom sheet three quarters of the screen tall, a paged list of dynamic entries
 * loaded from "v1/wei-home/dynamic". The constructor builds the views, asks for the first page and
 * subscribes to the RxBus. Each load-more request sends the page_id returned by the previous
 * reply. Tapping a row's action stores that row and its position and passes both to the outside
 * listener. A later MessageEvent carrying a MultipleItemEntity then writes its image and text into
 * the stored row. Dismissing cancels every request issued so far and forgets the stored row.
 */
package mall.weizhegou.shop.wwhome.pop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.GlobleRecyclerError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.rxbus2.RxBus;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.AppUtil;
import com.qualeza.latte.util.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

import mall.weizhegou.shop.wwhome.R;
import mall.weizhegou.shop.wwhome.adapter.DynamicAdapter;
import mall.weizhegou.shop.wwhome.convert.WhomeDynamicConvert;

import razerdp.basepopup.BasePopupWindow;

import retrofit2.Call;

public class DynamicPopList extends BasePopupWindow implements BaseQuickAdapter.RequestLoadMoreListener {

    private Context context;
    private DynamicAdapter mAdapter;
    /**
     * Holds every request made by getDynamicInfo so that dismiss can cancel them.
     */
    public List<Call> mCalls = new ArrayList<>();
    private RecyclerView dialogList;
    /**
     * Cursor sent with each request. It starts at 0 and is replaced by the page_id from every
     * successful reply.
     */
    private int page_id = 0;
    public static final int TIME_TYPE = 1;
    public static final int LIST_TYPE = 2;
    private boolean isSetting = true;
    /**
     * -1 means no row is selected. It is set together with control_item by the adapter callback
     * and reset in dismiss.
     */
    private int currentPosition = -1;
    /**
     * The row whose action was last tapped. It is the target of the image and text carried by the
     * next bus event.
     */
    private MultipleItemEntity control_item;
    private OnActionControlListener listener;
    private Disposable mDisposable;


    public DynamicPopList(Context context){
        super(context);
        this.context = context;
        // initView must run before getDynamicInfo. The request's error handler takes mAdapter when
        // the request is built, and the reply writes into the adapter.
        setContentView(createPopupById(R.layout.dialog_dynamic_list_layout));
        // The popup is 75% of the screen height, truncated to an int; a 2000-pixel screen gives
        // 1500.
        setHeight((int) (AppUtil.getHeight(context)*0.75));
        setShowAnimation(AnimationUtils.loadAnimation(context, R.anim.bottom_dialog_enter));
        setDismissAnimation(AnimationUtils.loadAnimation(context, R.anim.bottom_dialog_exit));
        initView();
        getDynamicInfo();
        initEvent();
    }

    /**
     * 初始化事件
     */
    private void initEvent() {
        // The subscription is disposed when the popup is destroyed, not on dismiss; the isShowing
        // check below keeps it from touching the list while hidden.
        mDisposable = RxBus.getDefault()
                .toObservable(MessageEvent.class)
                .subscribe(messageEvent -> {
                    // Only MultipleItemEntity payloads are handled; other events on the shared bus
                    // are ignored here.
                    if(messageEvent.getData() instanceof MultipleItemEntity){
                        MultipleItemEntity data = (MultipleItemEntity) messageEvent.getData();
                        if(EmptyUtils.isNotEmpty(data)){
                            String image_url = data.getField(CommonOb.MultipleFields.IMAGE_URL);
                            String text = data.getField(CommonOb.MultipleFields.TEXT);
                            // A row is updated only after one was selected through the adapter
                            // callback, because control_item is null before that and after
                            // dismiss.
                            if(EmptyUtils.isNotEmpty(control_item) && mAdapter != null && isShowing()){
                                // Marks the row with status 1 and EXTEND_7 true, and stores the
                                // received image URL and text in EXTEND_8 and EXTEND_9.
                                control_item.setField(CommonOb.MultipleFields.STATUS,1);
                                control_item.setField(CommonOb.ExtendFields.EXTEND_7,true);
                                control_item.setField(CommonOb.ExtendFields.EXTEND_8,image_url);
                                control_item.setField(CommonOb.ExtendFields.EXTEND_9,text);
                                // Replaces the item at the stored position with the changed
                                // entity, which redraws that row.
                                mAdapter.setData(currentPosition,control_item);
                            }
                        }

                    }
                },throwable -> throwable.printStackTrace());
    }


    /**
     * 初始化View
     */
    private void initView() {

        findViewById(R.id.iconClose).setOnClickListener(view -> {
            if(isShowing()){
                dismiss();
            }
        });

        mAdapter = new DynamicAdapter(new ArrayList<>());
        mAdapter.setOnLoadMoreListener(this, dialogList);

        // The tapped row and its position are stored only when an outside listener is set. Without
        // one, taps do nothing and later bus events have no row to update.
        mAdapter.setListener((control_item, currentPosition) -> {
            if(null != listener){
                this.control_item = control_item;
                this.currentPosition = currentPosition;
                listener.onActionControl(control_item,currentPosition);
            }
        });

        dialogList = findViewById(R.id.dialog_dynamic_list);
        dialogList.setLayoutManager(new LinearLayoutManager(context));
        dialogList.setAdapter(mAdapter);
    }

    /***
     * 请求动态分页数据
     */
    private void getDynamicInfo(){
        // Asks for 10 entries starting at the current page_id. The reply drives both the paging
        // state and the adapter contents.
        Call call = RestClient.builder()
                .url("v1/wei-home/dynamic")
                .params("page_id",page_id)
                .params("page_size",10)
                .success(response -> {

                    JSONObject obj = JSONObject.parseObject(response);
                    JSONObject data = obj.getJSONObject("data");
                    // page_id is read from the reply's data object before the list is converted.
                    // The first-page checks below therefore test the new value, and the next
                    // load-more request sends it.
                    page_id = data.getIntValue("page_id");

                    WhomeDynamicConvert convert = new WhomeDynamicConvert();
                    convert.setJsonData(response);
                    List<MultipleItemEntity> entities = convert.convert();
                    // The size is counted before duplicates are removed below. A page whose only
                    // entry is dropped still counts as non-empty.
                    int size = entities == null ? 0 : entities.size();

                    if(null != mAdapter){
                        List<MultipleItemEntity> mDatas = mAdapter.getData();
                        if(null != mDatas && mDatas.size() > 0){
                            int all = mDatas == null ? 0 : mDatas.size();
                            // Each existing type 1 item's TIME is compared with the TIME of the
                            // entry now at the head of the new list, and that head is removed on a
                            // match. Because the head moves after each removal, one pass can drop
                            // several entries. For example, one old type 1 item with time T and a
                            // new page starting with T loses its first entry.
                            for(int i = 0 ; i < all ; i++){
                                MultipleItemEntity mEntity = mDatas.get(i);
                                if(EmptyUtils.isNotEmpty(mEntity) && mEntity.getItemType() == 1){
                                    String time = mEntity.getField(CommonOb.CommonFields.TIME);
                                    if(null != entities && entities.size()>0){
                                        String newTime = entities.get(0).getField(CommonOb.CommonFields.TIME);
                                        if(time.equals(newTime)){
                                            entities.remove(0);
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // With no entries, loadMoreEnd(true) ends paging and hides the end footer.
                    if (size == 0) {
                        mAdapter.loadMoreEnd(true);
                        // A page_id of 0 from the reply replaces the whole list instead of
                        // appending.
                        if (page_id == 0) {
                            mAdapter.setNewData(entities);
                            // If the first page does not fill the list, load-more is switched off
                            // so it is not triggered at once.
                            mAdapter.disableLoadMoreIfNotFullPage(dialogList);
                        }
                    } else {
                        if (page_id == 0) {
                            mAdapter.setNewData(entities);
                            mAdapter.disableLoadMoreIfNotFullPage(dialogList);
                        } else {
                            mAdapter.addData(entities);
                        }
                        // Re-arms load-more so that the next scroll to the bottom calls
                        // onLoadMoreRequested again.
                        mAdapter.loadMoreComplete();
                    }
                    // The empty view is inflated again on every successful reply. The adapter
                    // shows it only while it holds no items.
                    View view = LayoutInflater.from(context).inflate(R.layout.item_empty_layout, null);
                    AppCompatTextView emptyTv = view.findViewById(R.id.empty_tv);
                    emptyTv.setText("暂无动态");
                    mAdapter.setEmptyView(view);

                })
                .error(new GlobleRecyclerError(mAdapter))
                .build()
                .get();

        // The request is kept so that dismiss can cancel it if it is still in flight.
        mCalls.add(call);
    }


    @Override
    public void dismiss() {
        // Retrofit's cancel has no effect on a call that has already finished, so looping over the
        // whole list is harmless.
        for(Call call : mCalls){
            if(!call.isCanceled()){
                call.cancel();
            }
        }
        // Clearing the selection stops a bus event that arrives after the popup reopens from
        // writing into a stale row.
        control_item = null;
        currentPosition = -1;
        super.dismiss();
    }

    @Override
    public void onDestroy() {
        mDisposable.dispose();
        super.onDestroy();
    }

    @Override
    public void onLoadMoreRequested() {
        // Requests the next page using the page_id from the last successful reply.
        getDynamicInfo();
    }

    /**
     * Receives the tapped row and its adapter position; the popup stores the same pair for later
     * bus updates.
     */
    public interface OnActionControlListener{
        void onActionControl(MultipleItemEntity data,int position);
    }

    /**
     * Must be set before the user taps; otherwise the selection is never recorded.
     */
    public void setListener(OnActionControlListener listener){
        this.listener = listener;
    }
}
