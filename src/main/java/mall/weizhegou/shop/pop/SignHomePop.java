/*
 * Shows the sign-in popup: it loads the current activity's day list and today's position from the
 * server, fills a grid of days and a progress bar, and lets a logged-in user sign for the first
 * unsigned day. The constructor binds views and listeners, then calls getData. Its success handler
 * stores activityId and signStatus, and dealSignArray sets signId; sign later sends these values.
 * A successful sign dismisses this popup, advances the progress by one, and opens SignHandlePop
 * for type 6 rewards or SignSuccessPop for every other type. Users without a stored token are
 * routed to a sign page instead of calling the server.
 */
package mall.weizhegou.shop.pop;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.database.DataBaseUtil;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.progressbar.TileImageProgressBar;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;
import java.util.List;

import mall.weizhegou.shop.R;
import mall.weizhegou.shop.adapter.SignHomeSignAdapter;
import mall.weizhegou.shop.other.GridDividerItemDecoration;

import me.jessyan.autosize.utils.AutoSizeUtils;

import razerdp.basepopup.BasePopupWindow;

public class SignHomePop extends BasePopupWindow {
    RecyclerView mRecyclerView;
    TextView btnSign, tvTime,tvTime1,tvTime2,tvTime3;
    TileImageProgressBar progressBar;
    ImageView ivPrize1,ivPrize2,ivPrize3,ivMore;
    /**
     * signId is the day record to sign, set by dealSignArray; activityId and signStatus come from
     * activity_info, where signStatus 1 means today is already signed.
     */
    private int signId,activityId,signStatus;
    /**
     * progress is the number of filled days on a 30-step bar; currentIndex holds today_day from
     * the server and stays -1 when that key is absent, which disables the auto-scroll in getData.
     */
    private int progress = 0,maxProgress = 30,currentIndex = -1;
    private Context mContext;
    SignHomeSignAdapter mAdapter;
    /**
     * Reward entity built only for type 6 sign results; it stays on this instance and is handed to
     * SignSuccessPop through setGoodInfo.
     */
    private MultipleItemEntity goodInfo;
    View layoutContent,ivCenter;
    public SignHomePop(Context context) {
        super(context);
        mContext = context;
        setContentView(R.layout.pop_sign_home);
        // The adapter starts empty; dealSignArray replaces its data once the server responds.
        mAdapter = new SignHomeSignAdapter(new ArrayList<>());
        mRecyclerView = findViewById(R.id.recyclerView);
        tvTime = findViewById(R.id.tvTime);
        btnSign = findViewById(R.id.btnSign);
        progressBar = findViewById(R.id.progressBar);
        ivPrize1 = findViewById(R.id.ivPrize1);
        ivPrize2 = findViewById(R.id.ivPrize2);
        ivPrize3 = findViewById(R.id.ivPrize3);

        tvTime1 = findViewById(R.id.tvTime1);
        tvTime2 = findViewById(R.id.tvTime2);
        tvTime3 = findViewById(R.id.tvTime3);
        ivMore=findViewById(R.id.ivMore);
        layoutContent=findViewById(R.id.layoutContent);
        ivCenter=findViewById(R.id.ivCenter);
        // The more hint starts visible before the list has loaded; the scroll listener and the
        // delayed check in getData hide it once the list cannot scroll further down.
        ivMore.setVisibility(View.VISIBLE);
        progressBar.setMaxProgress(maxProgress);
        progressBar.setProgress(progress);

        // place the prize markers at day 7 and day 14 along the progress bar
        int bgWidth = AutoSizeUtils.pt2px(context,287f);
        // Marker offset is day/maxProgress of the 287pt track width, multiplied before dividing to
        // keep integer precision: with a 574 px width, day 7 gives 7*574/30 = 133 px and day 14
        // gives 8036/30 = 267 px.
        int x1 = 7 * bgWidth / maxProgress;
        int x2 = 14 * bgWidth / maxProgress;
        ivPrize1.setTranslationX(x1);
        tvTime1.setTranslationX(x1);
        ivPrize2.setTranslationX(x2);
        tvTime2.setTranslationX(x2);
        mRecyclerView.setAdapter(mAdapter);

        GridDividerItemDecoration dividerItemDecoration = new GridDividerItemDecoration(AutoSizeUtils.pt2px(context,5f), 0);
        mRecyclerView.addItemDecoration(dividerItemDecoration);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Once idle, the "more" hint is shown only while the list can still scroll down.
                if (newState == RecyclerView.SCROLL_STATE_IDLE){
                    ivMore.setVisibility(mRecyclerView.canScrollVertically(1)?View.VISIBLE:View.INVISIBLE);
                }
            }
        });

        btnSign.setOnClickListener(view -> {
            // A non-empty token from DataBaseUtil counts as logged in; otherwise the popup routes
            // to the sign page and closes without any request.
            if (!TextUtils.isEmpty(DataBaseUtil.getToken())){
                sign();
            }else {
                ARouter.getInstance().build("/mine/new/sign").navigation();
                dismiss();
            }
        });

        layoutContent.setOnClickListener(view -> {
            dismiss();
        });

        // consume clicks on the center so they don't reach layoutContent
        ivCenter.setOnClickListener(view -> {

        });

        // getData runs last so every view and the adapter are bound before its asynchronous
        // callback touches them.
        getData();
    }

    /**
     * Fetches the activity with landing_page 0 and fills the date label, day grid and progress bar
     * only when activity_info is present and non-empty; otherwise the popup keeps its initial
     * state.
     */
    private void getData() {
        RestClient.builder()
                .url("v1/sign-in-activity/index")
                .loader(mContext)
                .params("landing_page",0)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject jsonObject = JSON.parseObject(response);
                        JSONObject data = jsonObject.getJSONObject("data");
                        JSONArray array = data.getJSONArray("list");
                        JSONObject activityInfo = data.getJSONObject("activity_info");
                        if (activityInfo != null && activityInfo.size() > 0){
                            String startTime = activityInfo.getString("start_at");
                            String endTime = activityInfo.getString("end_at");
                            signStatus = activityInfo.getIntValue("today_sign");
                            activityId = activityInfo.getIntValue("id");
                            tvTime.setText("活动日期："+startTime+" — "+endTime);
                            // dealSignArray runs here so signId is ready as soon as the grid is
                            // filled, independent of whether today_day is present.
                            dealSignArray(array);
                            if (activityInfo.containsKey("today_day")){
                                currentIndex = activityInfo.getIntValue("today_day");
                            }
                            // Progress counts signed days: with today_day 5 it is 5 if today is
                            // signed and 4 if not, since today still awaits signing.
                            if (signStatus == 1){
                                progress = currentIndex;
                            }else {
                                progress = currentIndex-1;
                            }
                            progressBar.setProgress(progress);
                            // Delayed 500 ms so the grid has laid out the new data; before layout,
                            // findLastCompletelyVisibleItemPosition returns
                            // RecyclerView.NO_POSITION (-1).
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (currentIndex > -1){
                                        // The cast requires the RecyclerView's layout manager to
                                        // be a GridLayoutManager; this class does not set one
                                        // itself.
                                        GridLayoutManager layoutManager = (GridLayoutManager) mRecyclerView.getLayoutManager();
                                        int lastPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                                        // Rows are counted from 1: with 4 spans and last fully
                                        // visible position 7, lastRow is ceil(8/4) = 2; today_day
                                        // 10 gives currentRow ceil(10/4) = 3, so today lies below
                                        // the visible rows and the list scrolls.
                                        int lastRow = (int) Math.ceil((double) (lastPosition+1) * 1/ layoutManager.getSpanCount());
                                        int currentRow = (int) Math.ceil((double) (currentIndex) * 1/ layoutManager.getSpanCount());
                                        if (currentRow > lastRow){
                                            // Jumps to the last item rather than to today's item,
                                            // bringing the end of the list into view.
                                            layoutManager.scrollToPositionWithOffset(mAdapter.getItemCount()-1,0);
                                            // Rechecked after 50 ms so canScrollVertically sees
                                            // the scrolled position and the more hint matches it.
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    ivMore.setVisibility(mRecyclerView.canScrollVertically(1)?View.VISIBLE:View.INVISIBLE);
                                                }
                                            },50);
                                        }
                                    }
                                }
                            },500);
                        }
                    }
                })
                .error(new GlobleError())
                .build()
                .get();
    }

    /**
     * Rebuilds the grid from the server list and replaces all adapter data; a null list yields an
     * empty grid. signId is reset to 0 first, so each run picks its target afresh from the first
     * entry whose is_sign is 0.
     */
    private void dealSignArray(JSONArray array) {
        signId = 0;
        List<MultipleItemEntity> dataArray = new ArrayList<>();
        int len = array == null?0:array.size();
        for (int i = 0; i < len; i++) {
            JSONObject signItem = array.getJSONObject(i);
            int status = signItem.getIntValue("is_sign");
            String typeName = signItem.getString("type_name");
            String iconUrl = signItem.getString("icon");
            int type = signItem.getIntValue("type");
            String dayDesc = signItem.getString("day_desc");
            int id = signItem.getIntValue("id");
            // the first unsigned day is the one to sign
            if (signId <= 0){
                // An unsigned entry with id 0 leaves signId at 0, so a later unsigned entry can
                // still claim it.
                if (status == 0){
                    signId = id;
                }
            }
            // STATUS is stored as a boolean that is true only when is_sign equals 1.
            dataArray.add(MultipleItemEntity.builder()
                            .setField(CommonOb.MultipleFields.TITLE,dayDesc)
                            .setField(CommonOb.MultipleFields.TEXT,typeName)
                            .setField(CommonOb.MultipleFields.STATUS,status == 1)
                            .setField(CommonOb.MultipleFields.IMAGE_URL,iconUrl)
                            .setField(CommonOb.MultipleFields.ID,id)
                            .build());
        }
        mAdapter.setNewData(dataArray);
    }

    /**
     * Signs signId within activityId, both taken from the last getData response, so a call before
     * that response arrives sends 0 for each. Success and error both dismiss this popup.
     */
    private void sign(){
        RestClient.builder()
                .url("v1/sign-in-activity/to-sign")
                .loader(mContext)
                .params("activity_id",activityId)
                .params("id",signId)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // Dismisses before parsing so the follow-up popup replaces this one.
                        dismiss();
                        JSONObject jsonObject = JSON.parseObject(response);
                        JSONObject data = jsonObject.getJSONObject("data");
                        String typeName = data.getString("type_name");
                        String iconUrl = data.getString("icon");
                        int numbers = data.getIntValue("nums");
                        String parentKey = data.getString("parent_key");
                        String childKey = data.getString("child_key");
                        int type = data.getIntValue("type");
                        int id = data.getIntValue("record_id");
                        // -1 marks that no local card image was chosen; SignSuccessPop then loads
                        // iconUrl instead.
                        int drawableId1 = -1;
                        int drawableId2 = -1;
                        // Type 6 rewards get an entity carrying record_id, icon, name and title
                        // for SignHandlePop, with EXTEND_3 and EXTEND_5 set to 1.
                        if (type == 6){
                            String title = data.getString("title");
                            goodInfo = MultipleItemEntity.builder()
                                    .setField(CommonOb.MultipleFields.ID,id)
                                    .setField(CommonOb.ExtendFields.EXTEND_2,iconUrl)
                                    .setField(CommonOb.ExtendFields.EXTEND_1,typeName)
                                    .setField(CommonOb.ExtendFields.EXTEND_4,title)
                                    .setField(CommonOb.ExtendFields.EXTEND_3,1)
                                    .setField(CommonOb.ExtendFields.EXTEND_5,1)
                                    .build();
                        }else if (type == 5){
                            // Only the first two cards set drawableId1 and drawableId2; later
                            // cards are mapped but not kept. A missing or empty special_key
                            // becomes an empty string so equals is never called on null, and any
                            // key outside s0 to s6 maps to the default icon.
                            JSONArray cards = data.getJSONArray("card_list");
                            int len = cards != null?cards.size():0;
                            for (int i = 0; i < len; i++) {
                                JSONObject jsonObject1 = cards.getJSONObject(i);
                                String key = jsonObject1.getString("special_key");
                                if (TextUtils.isEmpty(key)){
                                    key = "";
                                }
                                int resId;
                                if (key.equals("s0")){
                                    resId = R.mipmap.year_iconw_s_h;
                                }
                                else if (key.equals("s1")){
                                    resId = R.mipmap.year_iconw_s_syw;
                                }
                                else if (key.equals("s2")){
                                    resId = R.mipmap.year_iconw_s_jtw;
                                }
                                else if (key.equals("s3")){
                                    resId = R.mipmap.year_iconw_s_cyw;
                                }
                                else if (key.equals("s4")){
                                    resId = R.mipmap.year_iconw_s_hyw;
                                }
                                else if (key.equals("s5")){
                                    resId = R.mipmap.year_iconw_s_stw;
                                }
                                else if (key.equals("s6")){
                                    resId = R.mipmap.year_iconw_s_hfw;
                                }else {
                                    resId = R.mipmap.core_icon_default;
                                }
                                if (i == 0){
                                    drawableId1 = resId;
                                }else if (i == 1){
                                    drawableId2 = resId;
                                }
                            }
                        }
                        // Local state advances without refetching: today is marked signed and the
                        // bar moves one step, for example from 4 to 5.
                        signStatus = 1;
                        // Exceptions from the progress bar update are caught and printed so the
                        // reward popup below still opens.
                        try {
                            progress += 1;
                            progressBar.setProgress(progress);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (type == 6){
                            new SignHandlePop(mContext,goodInfo).showPopupWindow();
                        }else {//弹窗
                            SignSuccessPop successPop = new SignSuccessPop(mContext, id, typeName, iconUrl,
                                    type, numbers, parentKey, childKey, drawableId1, drawableId2);
                            // Passes the stored goodInfo, which only a type 6 result assigns.
                            successPop.setGoodInfo(goodInfo);
                            successPop.showPopupWindow();
                        }
                    }
                })
                .error(new GlobleError(){
                    @Override
                    public void onError(int code, String msg) {
                        // Runs GlobleError's default handling for the failure, then closes the
                        // popup.
                        super.onError(code, msg);
                        dismiss();
                    }
                })
                .build()
                .get();

    }
}
