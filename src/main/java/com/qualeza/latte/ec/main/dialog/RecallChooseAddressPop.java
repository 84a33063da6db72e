/*
 * Shows a bottom pop-up with a paged, searchable list of the member's shipping addresses. The user
 * ticks one address and confirms. The pop-up then writes that address id into each goods item of
 * chooseList, joins the goods, sku and quantity values into comma lists, and asks the
 * order-confirm endpoint to price the order with that address. If the response carries no message,
 * the address goes back through GetAddressItemListener and the pop-up closes. Pull-to-refresh,
 * search, load-more and EventBus address events all reload through getAddressList, which shares
 * the page and keywords fields. The EventBus registration made in the constructor ends in
 * onDismiss.
 */
package com.qualeza.latte.ec.main.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.GlobleSmartRefreshError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.cart.AddressListDataConverter;
import com.qualeza.latte.ec.cart.adapter.AddressListRecallAdapter;
import com.qualeza.latte.ec.config.util.RxViewUtil;
import com.qualeza.latte.ec.widget.BaseHeightPopWindow;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.ui.entiy.CommonOb.AddressListFields;
import com.qualeza.latte.ui.entiy.CommonOb.CommonFields;
import com.qualeza.latte.ui.entiy.CommonOb.ExtendFields;
import com.qualeza.latte.ui.entiy.CommonOb.GoodFields;
import com.qualeza.latte.ui.entiy.CommonOb.MultipleFields;
import com.qualeza.latte.ui.entiy.CommonOb.ShopCartItemFields;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.widget.SearchWithClearView;
import com.qualeza.latte.util.AppUtil;
import com.qualeza.latte.util.EmptyUtils;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * 选择收货地址弹窗
 */
public class RecallChooseAddressPop extends BaseHeightPopWindow implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    RecyclerView mRecyclerView;
    SmartRefreshLayout smartRefreshLayout;
    SearchWithClearView mEtSearchView;
    private AddressListRecallAdapter adapter;

    AppCompatTextView mAddLayoutTv;

    /**
     * Goods items passed in by the caller; sureConfirm writes the chosen address into each of them
     * and hands the list back through the listener.
     */
    private List<MultipleItemEntity> chooseList;
    /**
     * Handed to the data converter on every page load.
     */
    private List<MultipleItemEntity> oldAddressList;
    /**
     * Never read here except to pass it back unchanged through the listener.
     */
    private int last_id;
    private Context mContext;

    /**
     * Next page to request: set to 1 by refresh and search, and advanced only after a non-empty
     * page arrives.
     */
    private int page = 1;
    private int pageNum = 20;
    /**
     * Current search term; pull-to-refresh keeps it, while a search replaces it.
     */
    private String keywords = "";
    private int mCurrentCount = 0;
    private boolean isRefresh;
    /**
     * Guards the one-time attach of the adapter and empty view on the first successful response.
     */
    private boolean isSetting = false;
    private AddressListDataConverter converter = null;
    private GetAddressItemListener listener;

    /**
     * Called only when the price check returns no message, with the chosen address row, the
     * updated chooseList and last_id.
     */
    public interface GetAddressItemListener {
        void getAddressItem(MultipleItemEntity itemEntity, List<MultipleItemEntity> chooseList,int last_id);
    }

    public void setListener(GetAddressItemListener listener) {
        this.listener = listener;
    }

    /**
     * Registers on EventBus here so that onDismiss's unregister is paired with it; the first page
     * loads at the end of the constructor.
     */
    public RecallChooseAddressPop(Context context, List<MultipleItemEntity> chooseList,List<MultipleItemEntity> oldAddressList,int last_id) {
        super(context);
        setContentView(createPopupById(R.layout.dialog_lottery_choose_address));
        EventBus.getDefault().register(this);
        // Height is 80% of the screen, truncated by the int cast: a 2000-pixel screen gives 1600.
        setHeight((int) (AppUtil.getHeight(context) * 0.8));
        mContext = context;
        this.chooseList = chooseList;
        this.oldAddressList = oldAddressList;
        this.last_id = last_id;
        setShowAnimation(AnimationUtils.loadAnimation(context, R.anim.bottom_dialog_enter));
        setDismissAnimation(AnimationUtils.loadAnimation(context, R.anim.bottom_dialog_exit));


        mEtSearchView = findViewById(R.id.et_search_view);
        mRecyclerView = findViewById(R.id.recyclerView);
        mAddLayoutTv = findViewById(R.id.addLayout);
        mAddLayoutTv.setText("确认修改");
        smartRefreshLayout = findViewById(R.id.smartRefresh);
        mEtSearchView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.comm_white));
        smartRefreshLayout.setOnRefreshListener(this);
        // The opt argument is ignored; each search restarts paging from page 1 with the new
        // keyword.
        mEtSearchView.setListener((keyword, opt) -> {
            onRefresh(keyword);
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        List<MultipleItemEntity> data = new ArrayList<>();
        adapter = new AddressListRecallAdapter(data);
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.setOnItemChildClickListener((BaseQuickAdapter.OnItemChildClickListener) (adapter, view, i) -> {
            // Tapping a row's content or its check icon makes that row the only selected one.
            if (view.getId() == R.id.item_address_content || view.getId() == R.id.icon_item_shop_cart) {//点击选中
                changeListUi(i);
            } else if (view.getId() == R.id.item_address_copy) {
                if (adapter != null) {
                    MultipleItemEntity itemEntity = (MultipleItemEntity) adapter.getData().get(i);
                    if (EmptyUtils.isNotEmpty(itemEntity)) {
                        String name = itemEntity.getField(AddressListFields.NAME);
                        String phone = itemEntity.getField(AddressListFields.PHONE);
                        String address = itemEntity.getField(AddressListFields.FULL_ADDRESS);
                        StringBuffer buffer = new StringBuffer();
                        // Copied text is name, phone and full address, each pair separated by two
                        // spaces.
                        buffer.append(name).append("  ").append(phone).append("  ").append(address);
                        onCopyInfoStr(buffer.toString());
                    }
                }
            } else if (view.getId() == R.id.item_address_edited) {
                if (adapter != null) {
                    MultipleItemEntity itemEntity = (MultipleItemEntity) adapter.getData().get(i);
                    if (EmptyUtils.isNotEmpty(itemEntity)) {
                        int id = itemEntity.getField(CommonFields.ID);
                        // Opens the address editor in mode 2 with this address id and its row
                        // position.
                        ARouter.getInstance().build("/mine/mine/address/add")
                                .withInt("mContentStatus", 2)
                                .withInt("id", id)
                                .withInt("addressType", 1)
                                .withInt("position", i)
                                .navigation();
                    }
                }
            }
        });

        mAddLayoutTv.setVisibility(View.VISIBLE);
        // Confirm finds the first row whose EXTEND_17 flag is true; with no row selected, the tap
        // does nothing.
        RxViewUtil.timeClicks(mAddLayoutTv, o -> {
            if (adapter != null) {
                List<MultipleItemEntity> list = adapter.getData();
                int chooseIndex = -1;
                for (int i = 0; i < list.size(); i++) {
                    // Relies on each row holding a Boolean in EXTEND_17, since the cast unboxes
                    // it.
                    boolean is_choose = (boolean) list.get(i).getField(ExtendFields.EXTEND_17);
                    if (is_choose) {
                        chooseIndex = i;
                        break;//找到之后就终止循环
                    }
                }
                if (chooseIndex != -1) {
                    sureConfirm(chooseIndex);
                }
            }

        });
        findViewById(R.id.tvBack).setOnClickListener(v -> {
            if (isShowing())
                dismiss();
        });
        // Opens the same editor in mode 1 with id 0 for a new address.
        findViewById(R.id.tvNewAddress).setOnClickListener(v -> {
            ARouter.getInstance().build("/mine/mine/address/add")
                    .withInt("mContentStatus", 1)
                    .withInt("id", 0)
                    .navigation();
        });
        getAddressList();
    }

    /**
     * Sets EXTEND_17 to true only at position and to false everywhere else, so at most one row is
     * selected. For example, position 2 in four rows gives false, false, true, false. The same
     * item objects are then re-set as new data to redraw the list.
     */
    private void changeListUi(int position) {
        List<MultipleItemEntity> list = adapter.getData();
        List<MultipleItemEntity> currentList = new ArrayList<>();
        int size = 0;
        if (list == null) {
            size = 0;
        } else {
            size = list.size();
        }
        for (int i = 0; i < size; i++) {
            MultipleItemEntity itemEntity = list.get(i);
            if (i == position) {
                itemEntity.setField(ExtendFields.EXTEND_17, true);
            } else {
                itemEntity.setField(ExtendFields.EXTEND_17, false);
            }
            currentList.add(itemEntity);
        }
        if (adapter != null)
            adapter.setNewData(currentList);
    }

    /**
     * 确认修改地址
     */
    private void sureConfirm(int position) {
        if (adapter != null) {
            MultipleItemEntity itemEntity = adapter.getData().get(position);
            int address_id = itemEntity.getField(MultipleFields.ID);
            // Each goods item gets the address id in EXTEND_14 and a copy of CHOOSE_NUMBER under
            // "number", which the joining loop below reads.
            if (chooseList != null) {
                for (MultipleItemEntity ite : chooseList) {
                    ite.setField(ExtendFields.EXTEND_14, address_id);
                    ite.setField("number", (int) ite.getField(ShopCartItemFields.CHOOSE_NUMBER));
                }
            }
            StringBuffer goodsId = new StringBuffer();
            StringBuffer modelId = new StringBuffer();
            StringBuffer numberUi = new StringBuffer();
            // chooseList must be non-null here, because this loop reads its size with no check.
            for (int i = 0; i < chooseList.size(); i++) {
                MultipleItemEntity entity = chooseList.get(i);
                String goodId = entity.getField(ShopCartItemFields.GOODS_ID);
                String model = entity.getField(GoodFields.ID);
                int number = entity.getField("number");
                // The last item gets no trailing comma. For example, goods 11 and 12 with numbers
                // 1 and 3 give "11,12" and "1,3".
                if (i == chooseList.size() - 1) {
                    goodsId.append(goodId);
                    modelId.append(model);
                    numberUi.append(number);
                } else {
                    goodsId.append(goodId).append(",");
                    modelId.append(model).append(",");
                    numberUi.append(number).append(",");
                }
            }
            confirmCheck(goodsId.toString(), modelId.toString(), numberUi.toString(), String.valueOf(address_id), itemEntity);
        }

    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Pull-to-refresh keeps the current keywords and only resets paging.
        page = 1;
        mCurrentCount = 0;
        getAddressList();
    }

    private void onRefresh(String key) {
        keywords = key;
        page = 1;
        mCurrentCount = 0;
        getAddressList();
    }

    /**
     * 获取收货列表
     */
    private void getAddressList() {
        // Snapshots the page and keyword at send time, so the callback can drop a reply that no
        // longer matches, such as an older page arriving after a new search began.
        final int requestPage = page;
        final String requestKeywords = keywords;
        final Call call = RestClient.builder()
                .url("v1/member-address/list")
                .params("page", page)
                .params("pageNum", pageNum)
                .params("keywords", keywords)
                .success(response -> {
                    // The refresh spinner is finished even for replies that are dropped.
                    if (smartRefreshLayout != null)
                        smartRefreshLayout.finishRefresh();
                    if (requestPage != page || !TextUtils.equals(requestKeywords, keywords)) {
                        return;
                    }
                    if (adapter != null) {
                        if (!isSetting) {
                            isSetting = true;
                            converter = new AddressListDataConverter();
                            mRecyclerView.setAdapter(adapter);
                            View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_list_address, null);
                            adapter.setEmptyView(emptyView);
                        }
                        // A fresh converter is built each time, fed with oldAddressList and the
                        // raw response.
                        List<MultipleItemEntity> datas = new AddressListDataConverter().setDbList(oldAddressList).setJsonData(response).convert();
                        // An empty page on page 1 clears the list so the empty view shows. On any
                        // page, an empty result ends load-more.
                        if (datas.size() == 0) {
                            if (page == 1) {
                                adapter.setNewData(new ArrayList<>());
                                adapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                            }
                            adapter.loadMoreEnd(true);
                        } else {
                            // Page 1 replaces the data and turns off load-more when the rows do
                            // not fill the screen; later pages append.
                            if (page == 1) {
                                adapter.setNewData(datas);
                                adapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                            } else {
                                adapter.addData(datas);
                            }
                            adapter.loadMoreComplete();
                            // Because page advances only here, an empty or failed load leaves the
                            // next request on the same page.
                            page++;
                        }
                    }
                })
                .error(new GlobleSmartRefreshError(smartRefreshLayout))
                .build()
                .get();
        mCalls.add(call);
    }

    /**
     * 上拉加载
     */
    @Override
    public void onLoadMoreRequested() {
        // Load-more reuses the current page and keywords.
        getAddressList();
    }

    /**
     * 复制地址文案
     */
    public void onCopyInfoStr(String chars) {
        ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("地址文案", chars);
        clipboardManager.setPrimaryClip(clipData);
        ToastUtils.show("复制成功");
    }

    /**
     * 删除地址，根据地址id删除
     */
    public void deleteAddress(final int id, final int layoutPosition) {
        // Only the confirm button goes on to delete; cancel just closes the dialog.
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
                })
                .create()
                .show();
    }

    private void delete(int id, final int layoutPosition) {
        Call call = RestClient.builder()
                .url("v1/member-address/del")
                .loader(mContext)
                .params("id", id)
                .success(response -> {
                    ToastUtils.show("删除地址成功");
                    // Removes the row at the position captured when the dialog opened, then posts
                    // "member-address/del", which this pop-up's own subscriber also receives and
                    // answers by reloading page 1.
                    adapter.remove(layoutPosition);
                    MultipleItemEntity itemEntity = MultipleItemEntity.builder()
                            .setField(MultipleFields.ID, id)
                            .build();

                    EventBus.getDefault().post(new MessageEvent<>("member-address/del", itemEntity));
                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }

    /***
     * 切换地址单独计算价格
     */
    private void confirmCheck(String goods_ids, String ids, String nums, String address_ids, MultipleItemEntity itemEntity) {

        // Sends the type 4 confirm request as a raw body, with the comma lists built in
        // sureConfirm.
        Call call = RestClient.builder()
                .url("v1/order/confirm")
                .params("type", 4)
                .params("goods_id", goods_ids)
                .params("sku_id", ids)
                .params("nums", nums)//商品数量
                .params("address_ids", address_ids)//地址id
                .raw()
                .success(response -> {
                    JSONObject object = JSONObject.parseObject(response);
                    JSONObject data = object.getJSONObject("data");
                    // A non-empty msg is shown as a toast and the pop-up stays open. If data is
                    // empty, nothing happens at all.
                    if (EmptyUtils.isNotEmpty(data)) {
                        String msg = data.getString("msg");
                        if (EmptyUtils.isNotEmpty(msg)) {
                            ToastUtils.show(msg);
                        } else {
                            if (listener != null) {
                                //传递出去新的地址及数据
                                listener.getAddressItem(itemEntity,chooseList,last_id);
                                if (isShowing()) {
                                    dismiss();
                                }
                            }
                        }
                    }
                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }

    @Override
    public void onDismiss() {
        // Unregisters before the base dismissal, matching the registration made in the
        // constructor.
        EventBus.getDefault().unregister(this);
        super.onDismiss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // All three address actions reload page 1 and keep the current search keyword.
        if ("update_address".equals(event.getAction())) {
            //用于更新收货地址列表数据
            onRefresh(smartRefreshLayout);
        } else if ("member-address/del".equals(event.getAction())) {//来自收货地址列表删除
            //删除地址刷新
            onRefresh(smartRefreshLayout);
        } else if ("add_address".equals(event.getAction())) {
            onRefresh(smartRefreshLayout);
        }

    }
}
