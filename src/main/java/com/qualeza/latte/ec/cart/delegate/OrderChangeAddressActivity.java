/*
 * Shows the member's saved addresses in a paged, searchable list so one can be chosen as an
 * order's new delivery address. onBindView wires the views and starts the first load, and
 * getAddressList fills the adapter page by page. Pull-to-refresh, searches and event-bus messages
 * reload the list or patch one row. Taps on a row copy, edit, delete or select it, and
 * currentPosition tracks the single selected row. The change button sends the selected row to the
 * order-address endpoint, and the reply decides which popup appears before the screen routes to
 * the order detail and closes.
 */
package com.qualeza.latte.ec.cart.delegate;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.badgeview.BGABadgeIconTextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.GlobleSmartRefreshError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.cart.AddressListDataConverter;
import com.qualeza.latte.ec.cart.adapter.OrderChangeAddressAdapter;
import com.qualeza.latte.ec.cart.dialog.OrderAddressChangeFailPop;
import com.qualeza.latte.ec.cart.dialog.OrderAddressChangeSuccessPop;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.widget.SearchWithClearView;
import com.qualeza.latte.util.EmptyUtils;
import com.joanzapata.iconify.widget.IconTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import razerdp.basepopup.BasePopupWindow;

import retrofit2.Call;

/**
 * 订单收货地址修改
 */
public class OrderChangeAddressActivity extends BaseEcActivity implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R2.id.tvTitle)
    AppCompatTextView mTvTitle;
    @BindView(R2.id.iconBack)
    IconTextView mIconBack;
    @BindView(R2.id.tvRight)
    AppCompatTextView mTvRight;
    /**
     * mIconRight has no binding annotation; onBindView looks it up by id, and onMessageNumberShow
     * uses that reference.
     */
    BGABadgeIconTextView mIconRight;
    @BindView(R2.id.layoutToolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R2.id.et_search_view)
    SearchWithClearView mEtSearchView;
    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R2.id.smartRefresh)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R2.id.tvAddressName)
    TextView tvAddressName;
    @BindView(R2.id.tvAddressInfo)
    TextView tvAddressInfo;

    @BindView(R2.id.item_address_info_l)
    TextView tvAddressInfo1;


    /**
     * name, phone and address describe the order's current receiver; they fill the header views
     * only, not the list.
     */
    @Autowired(name = "name")
    String name = "";

    @Autowired(name = "phone")
    String phone = "";

    @Autowired(name = "address")
    String address = "";

    @Override
    public int setLayout() {
        return R.layout.activity_order_change_address;
    }

    @OnClick(R2.id.iconBack)
    void onBackClick() {
        finish();
    }

    @Override
    protected void onMessageNumberShow(int message_number) {
        // Any positive count shows a plain dot badge; zero or a negative count hides it.
        if (message_number > 0) {
            mIconRight.showCirclePointBadge();
        } else {
            mIconRight.hiddenBadge();
        }
    }

    @Override
    protected boolean isGetMessageNumber() {
        return true;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        mTvTitle.setText("收货地址");
        setStatusBarHeight(mLayoutToolbar);
        mIconRight = findViewById(R.id.iconRight);
        mIconRight.setVisibility(View.VISIBLE);
        mIconRight.setOnClickListener(view -> {
            showQuickToolsPop();
        });
        smartRefreshLayout.setOnRefreshListener(this);
        // A search replaces keywords and restarts from page 1, so one page sequence never mixes
        // results for two queries.
        mEtSearchView.setListener((keywords, issearch) -> {
            this.keywords = keywords;
            onRefresh(smartRefreshLayout);
        });

        tvAddressName.setText(name + "  " + phone);

        // The pre-draw hook runs before each draw of the view tree and returns true so drawing
        // goes ahead. indexOfText is recomputed only while it is not positive. Before layout the
        // measured width is 0, the count comes out 0, and it is tried again on the next pass.
        tvAddressInfo.getViewTreeObserver().addOnPreDrawListener(() -> {
            if (indexOfText <= 0) {
                indexOfText = getLineMaxNumber(address, tvAddressInfo.getPaint(), tvAddressInfo.getMeasuredWidth());
            }
            showAddressInfo(tvAddressInfo, tvAddressInfo1, address);
            return true;
        });

        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts empty and is attached to the RecyclerView only after the first
        // successful load.
        List<MultipleItemEntity> list = new ArrayList<>();
        adapter = new OrderChangeAddressAdapter(list);
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            // Copies name, phone and full address, joined by two spaces, to the clipboard.
            if (view.getId() == R.id.item_address_copy) {//复制收货地址
                if (adapter != null) {
                    MultipleItemEntity entity = adapter.getData().get(position);
                    if (EmptyUtils.isNotEmpty(entity)) {
                        String name = entity.getField(CommonOb.AddressListFields.NAME);
                        String phone = entity.getField(CommonOb.AddressListFields.PHONE);
                        String address = entity.getField(CommonOb.AddressListFields.FULL_ADDRESS);
                        onCopyInfoStr(name + "  " + phone + "  " + address);
                    }
                }
            }
            // Opens the address editor in edit mode (status 2) with the row's id, addressType 1
            // and its list index; onMessageEvent later patches a row by an index carried in an
            // update_address event.
            if (view.getId() == R.id.item_address_edited) {//编辑地址
                if (adapter != null) {
                    MultipleItemEntity entity = adapter.getData().get(position);
                    if (EmptyUtils.isNotEmpty(entity)) {
                        int id = entity.getField(CommonOb.CommonFields.ID);
                        ARouter.getInstance().build("/mine/mine/address/add")
                                .withInt("mContentStatus", 2)
                                .withInt("id", id)
                                .withInt("addressType", 1)
                                .withInt("position",position)
                                .navigation();
                    }
                }
            }
            // Deletion goes through a confirm dialog first. The row id and index are passed along
            // so the row is removed only after the server call succeeds.
            if (view.getId() == R.id.item_address_delete) {//删除地址
                if (adapter != null) {
                    MultipleItemEntity entity = adapter.getData().get(position);
                    if (EmptyUtils.isNotEmpty(entity)) {
                        int id = entity.getField(CommonOb.CommonFields.ID);
                        deleteAddress(id, position);
                    }
                }
            }
            // Single choice: the tapped row flips its EXTEND_99 flag and every other selected row
            // is cleared. Example: with rows 0 to 2 and row 1 selected, tapping row 2 clears row 1
            // and sets currentPosition to 2. Tapping row 2 again clears it and sets
            // currentPosition to -1.
            if (view.getId() == R.id.item_address_choose) {
                //改变选中状态
                List<MultipleItemEntity> datas = adapter.getData();
                for (int i = 0; i < datas.size(); i++) {
                    MultipleItemEntity mData = datas.get(i);
                    boolean extend99 = mData.getField(CommonOb.ExtendFields.EXTEND_99);
                    if (i == position) {
                        if (extend99) {
                            currentPosition = -1;
                            mData.setField(CommonOb.ExtendFields.EXTEND_99, false);
                        } else {
                            mData.setField(CommonOb.ExtendFields.EXTEND_99, true);
                            currentPosition = i;
                        }
                        adapter.setData(i, mData);
                    } else {
                        // Only rows that were selected are rewritten, so unchanged rows are not
                        // rebound.
                        if (extend99) {
                            mData.setField(CommonOb.ExtendFields.EXTEND_99, false);
                            adapter.setData(i, mData);
                        }
                    }
                }
            }
        });
        // The first load uses page 1 and empty keywords.
        getAddressList();

    }


    @OnClick(R2.id.tvNewAddress)
    void onNewClick() {
        // Opens the address editor in create mode (status 1, id 0). An add_address event arriving
        // later flags the list for reload in onResume.
        ARouter.getInstance().build("/mine/mine/address/add")
                .withInt("mContentStatus", 1)
                .withInt("id", 0)
                .navigation();
    }

    @OnClick(R2.id.tvChangeAddress)
    void onChangeClick() {
        // currentPosition is a list index, so a delete or a reload of the first page updates it
        // to keep it on the chosen row.
        if (currentPosition != -1) {
            //保存地址
            MultipleItemEntity entity = adapter.getItem(currentPosition);
            // Province, city and district ids sit in EXTEND_95, EXTEND_94 and EXTEND_93. The short
            // ADDRESS field, not FULL_ADDRESS, is sent as the street address.
            String receiver_province_id = entity.getField(CommonOb.ExtendFields.EXTEND_95);
            String receiver_city_id = entity.getField(CommonOb.ExtendFields.EXTEND_94);
            String receiver_district_id = entity.getField(CommonOb.ExtendFields.EXTEND_93);
            String receiver_name = entity.getField(CommonOb.AddressListFields.NAME);
            String receiver_phone = entity.getField(CommonOb.AddressListFields.PHONE);
            String full_address = entity.getField(CommonOb.AddressListFields.ADDRESS);
            // orderId comes from the intent extras and stays 0 when the caller passed none.
            saveInfoByOrder(orderId,receiver_name,receiver_phone,receiver_province_id, receiver_city_id,receiver_district_id,full_address);
        } else {
            showMessage("请选择地址");
        }
    }

    /**
     * isRefresh is set by onMessageEvent and consumed once in onResume.
     */
    private boolean isRefresh;
    /**
     * page is the next page to request and only advances when a page returns rows; pageNum is the
     * page size sent to the server.
     */
    private int page = 1;
    private int pageNum = 20;
    private String keywords = "";
    OrderChangeAddressAdapter adapter;
    AddressListDataConverter converter;
    private boolean isSetting;

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting page does not clear the list; the rows and the selection are replaced when
        // page 1 answers.
        page = 1;
        getAddressList();
    }

    /**
     * 获取收货地址列表
     */
    private void getAddressList() {
        // Page and keywords are captured when the request is built, so a response that returns
        // after the user refreshed, searched or paged further can be recognised as stale.
        final int requestPage = page;
        final String requestKeywords = keywords;
        Call call = RestClient.builder()
                .url("v1/member-address/list")
                .params("page", page)
                .params("pageNum", pageNum)
                .params("keywords", keywords)
                .success(response -> {
                    // The refresh indicator is stopped before the staleness check, so a discarded
                    // response still ends the pull-to-refresh gesture.
                    if (smartRefreshLayout != null) {
                        smartRefreshLayout.finishRefresh();
                    }
                    // Example: a search sets page to 1 and new keywords while a page-2 request is
                    // in flight. When that request returns, requestPage 2 differs from page 1, so
                    // its rows are dropped instead of being appended to the new results.
                    if (requestPage != page || !TextUtils.equals(requestKeywords, keywords)) {
                        return;
                    }
                    if (adapter != null) {
                        // isSetting makes the adapter, load-more listener and empty view attach
                        // only once, on the first successful response.
                        if (!isSetting) {
                            isSetting = true;
                            converter = new AddressListDataConverter();
                            mRecyclerView.setAdapter(adapter);
                            adapter.setOnLoadMoreListener(this, mRecyclerView);
                            //空布局
                            View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_list_address, null);
                            adapter.setEmptyView(emptyView);
                        }
                        List<MultipleItemEntity> list = new AddressListDataConverter().setJsonData(response).convert();
                        // An empty page 1 clears the rows and the selection. An empty result on
                        // any page marks the end of data so load-more stops.
                        if (list.size() == 0) {
                            if (page == 1) {
                                adapter.setNewData(new ArrayList<>());
                                currentPosition = -1;
                                adapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                            }
                            adapter.loadMoreEnd(true);
                        } else {
                            // Page 1 replaces the rows and clears the selection, whose index no
                            // longer applies; later pages append. Example: 20 rows on page 1 move
                            // page to 2, 5 rows on page 2 are appended and move it to 3, and an
                            // empty page 3 ends loading.
                            if (page == 1) {
                                adapter.setNewData(list);
                                currentPosition = -1;
                                // disableLoadMoreIfNotFullPage stops the load-more footer from
                                // firing when the first page does not fill the list.
                                adapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                            } else {
                                adapter.addData(list);
                            }

                            adapter.loadMoreComplete();
                            ++page;
                        }
                    }
                })
                .error(new GlobleSmartRefreshError(smartRefreshLayout))
                .build()
                .get();
        // Each request is added to mCalls along with the screen's other requests.
        mCalls.add(call);
    }

    @Override
    public void onLoadMoreRequested() {
        // Requests the current page, already advanced by the last non-empty response.
        getAddressList();
    }

    public void onCopyInfoStr(String text) {
        // Puts the text on the system clipboard as plain text, then confirms with a message.
        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("地址文案", text);
        cmb.setPrimaryClip(mClipData);
        showMessage("复制成功");
    }

    /**
     * 删除地址
     */
    public void deleteAddress(final int id, final int layoutPosition) {
        // Only the positive button calls delete; the negative one just closes the dialog.
        new AlertDialog.Builder(mContext).setMessage("是否删除该收货地址？")
                .setNegativeButton(R.string.ec_string_cancel, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.ec_string_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        delete(id, layoutPosition);
                    }
                }).create().show();
    }


    private void delete(int id, final int position) {


        Call call = RestClient.builder()
                .url("v1/member-address/del")
                .loader(mContext)
                .params("id", id)
                .success(response -> {
                    // After removal, currentPosition is shifted so it still refers to the selected
                    // row. Example: with row 3 selected, deleting row 1 moves it to 2, deleting
                    // row 3 clears it to -1, and deleting row 5 leaves it at 3.
                    showMessage("删除地址成功");
                    adapter.remove(position);
                    if (currentPosition == position) {
                        currentPosition = -1;
                    } else if (currentPosition > position) {
                        currentPosition--;
                    }
                    MultipleItemEntity.builder()
                            .setField(CommonOb.MultipleFields.ID, id)
                            .build();
                })
                .error(new GlobleError())
                .build().get();
        mCalls.add(call);

    }


    /**
     * indexOfText is the number of characters that fit on the first address line; 0 means not
     * measured yet.
     */
    private int indexOfText;

    /**
     * Splits the address at indexOfText: the first part goes in tv, and the rest goes in tvL,
     * which is shown only when there is overflow. Example: with indexOfText 20, a 30-character
     * address puts 20 characters in tv and 10 in tvL, while a 15-character address fills tv and
     * hides tvL. With no address or no measurement yet, both views are blanked.
     */
    private void showAddressInfo(TextView tv, TextView tvL, String strs) {
        if (EmptyUtils.isNotEmpty(strs) && indexOfText > 0) {
            if (strs.length() > indexOfText) {
                String str1 = strs.substring(0, indexOfText);
                String str2 = strs.substring(indexOfText);
                tv.setText(str1);
                tvL.setText(str2);
                tvL.setVisibility(View.VISIBLE);
            } else {
                tv.setText(strs);
                tvL.setVisibility(View.GONE);
            }
        } else {
            tv.setText("");
            tvL.setText("");
            tvL.setVisibility(View.GONE);
            tvL.setVisibility(View.GONE);
        }

    }
    /**
     * Estimates characters per line from the average glyph width rather than measuring each
     * character. Example: a 30-character string measuring 900 px gives 30 px per character, so a
     * 600 px view fits 20. An empty string returns 0, which keeps the split off.
     */
    private int getLineMaxNumber(String str, TextPaint tp, float width) {
        if (EmptyUtils.isEmpty(str)) {
            return 0;
        }
        //得到传进来的参数对应的字体宽度
        float wordWidth = tp.measureText(str) / str.length();
        //返回应当截取的个数
        return (int) (width / wordWidth);
    }


    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        // sign_in and add_address only flag a reload for onResume; update_address patches the
        // edited row in place.
        if ("sign_in".equals(event.getAction())||"add_address".equals(event.getAction())) {
            isRefresh = true;
        }
        if("update_address".equals(event.getAction())){
            MultipleItemEntity entity = (MultipleItemEntity) event.getData();
            String receiver_province_id = entity.getField(CommonOb.ExtendFields.EXTEND_95);
            String receiver_city_id = entity.getField(CommonOb.ExtendFields.EXTEND_94);
            String receiver_district_id = entity.getField(CommonOb.ExtendFields.EXTEND_93);
            String receiver_name = entity.getField(CommonOb.AddressListFields.NAME);
            String receiver_phone = entity.getField(CommonOb.AddressListFields.PHONE);
            String full_address = entity.getField(CommonOb.AddressListFields.FULL_ADDRESS);
            String address = entity.getField(CommonOb.AddressListFields.ADDRESS);
            // EXTEND_10 carries a list index. A value of -1, or an index at or beyond the current
            // item count (for instance after a reload with fewer rows), skips the patch.
            int position = entity.getField(CommonOb.ExtendFields.EXTEND_10);
            if(position!=-1){
                if(adapter!=null&&adapter.getItemCount()>position){
                    MultipleItemEntity multipleItemEntity = adapter.getItem(position);
                    multipleItemEntity.setField(CommonOb.ExtendFields.EXTEND_95,receiver_province_id);
                    multipleItemEntity.setField(CommonOb.ExtendFields.EXTEND_94,receiver_city_id);
                    multipleItemEntity.setField(CommonOb.ExtendFields.EXTEND_93,receiver_district_id);
                    multipleItemEntity.setField(CommonOb.AddressListFields.NAME,receiver_name);
                    multipleItemEntity.setField(CommonOb.AddressListFields.PHONE,receiver_phone);
                    multipleItemEntity.setField(CommonOb.AddressListFields.FULL_ADDRESS,full_address);
                    multipleItemEntity.setField(CommonOb.AddressListFields.ADDRESS,address);
                    // setData rebinds only that row. Its EXTEND_99 flag is left as it was, so a
                    // selected row stays selected with its new contents.
                    adapter.setData(position,multipleItemEntity);
                }
            }
        }
    }

    /**
     * 改变收货地址
     */
    private void saveInfoByOrder(int orderId, String receiver_name, String receiver_phone,
                                 String receiver_province_id, String receiver_city_id,
                                 String receiver_district_id, String address) {


        // Sends the chosen address as a raw post body for the order. The reply's data.status picks
        // the outcome: 1 shows the success popup, 2 and 3 show the failure popup with FAIL_2 and
        // FAIL_1 respectively, and any other value shows nothing and leaves the screen open.
        Call call = RestClient.builder()
                .url("v1/order/update-address-by-order-id")
                .loader(mContext)
                .params("order_id", orderId)
                .params("receiver_name", receiver_name)
                .params("receiver_mobile", receiver_phone)
                .params("receiver_province_id", receiver_province_id)
                .params("receiver_city_id", receiver_city_id)
                .params("receiver_district_id", receiver_district_id)
                .params("address", address)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject msgObj = JSON.parseObject(response);
                        JSONObject data = msgObj.getJSONObject("data");
                        int status = data.getIntValue("status");
                        String text = data.getString("text");
                        if (status == 1) {//修改成功
                            OrderAddressChangeSuccessPop orderAddressChangeSuccessPop = new OrderAddressChangeSuccessPop(mContext, text);
                            orderAddressChangeSuccessPop.showPopupWindow();
                            // Navigation waits for the popup to close. It then posts an
                            // order_change_address_success event with type, opens the order detail
                            // with id, order_sn, list position and type, and finishes this screen.
                            orderAddressChangeSuccessPop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    EventBus.getDefault().post(new MessageEvent("order_change_address_success",type));
                                    ARouter.getInstance()
                                            .build("/order/detail")
                                            .withInt("id", orderId)
                                            .withString("order_sn", order_sn)
                                            .withInt("postion", position)
                                            .withInt("type",type)
                                            .navigation();
                                    finish();
                                }
                            });
                        } else if (status == 2 || status == 3) {//修改失败
                            final int fail_status = status == 2 ? OrderAddressChangeFailPop.FAIL_2 : OrderAddressChangeFailPop.FAIL_1;
                            // Every click the popup forwards ends in finish(). tvCancel and tvKnow
                            // both reopen the order detail without order_sn.
                            OrderAddressChangeFailPop orderAddressChangeFailPop = new OrderAddressChangeFailPop(mContext, text, fail_status, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    int id = view.getId();
                                    if (id == R.id.tvCancel) {//返回
                                        ARouter.getInstance()
                                                .build("/order/detail")
                                                .withInt("id", orderId)
                                                .withInt("postion", position)
                                                .withInt("type",type)
                                                .navigation();
                                    } else if (id == R.id.tvKnow) {//我知道了
                                        // The tvKnow view's tag holds an int. A value of 1 adds
                                        // showKefu true to the order detail route; any other value
                                        // opens it without that extra.
                                        int retype = (int) view.getTag();
                                        if (retype == 1) {
                                            ARouter.getInstance()
                                                    .build("/order/detail")
                                                    .withInt("id", orderId)
                                                    .withInt("postion", position)
                                                    .withInt("type",type)
                                                    .withBoolean("showKefu", true)
                                                    .navigation();
                                        } else {
                                            ARouter.getInstance()
                                                    .build("/order/detail")
                                                    .withInt("id", orderId)
                                                    .withInt("postion", position)
                                                    .withInt("type",type)
                                                    .navigation();
                                        }
                                    }
                                    finish();
                                }
                            });
                            orderAddressChangeFailPop.showPopupWindow();
                        }
                    }
                })
                .error(new GlobleError())
                .raw().build().postRaw();

        mCalls.add(call);



    }

    /**
     * -1 means no row is selected; any other value indexes the adapter's data.
     */
    private int currentPosition = -1;//当前选中

    /**
     * Order context from the caller, forwarded to the order detail route after a change attempt.
     */
    @Autowired(name = "orderId")
    int orderId;
    @Autowired(name = "order_sn")
    String order_sn;
    @Autowired(name = "position")
    int position;
    @Autowired(name = "type")
    int type;

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 once when an event flagged it while the screen was in the background.
        if(isRefresh){
            isRefresh=false;
            onRefresh(smartRefreshLayout);
        }
    }
}
