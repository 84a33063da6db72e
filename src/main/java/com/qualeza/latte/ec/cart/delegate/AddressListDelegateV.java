/*
 * Shows the member's shipping addresses in a paged, searchable, pull-to-refresh list and lets the
 * user copy, edit, delete or pick one. Launch extras injected by ARouter decide what picking does.
 * It either opens a confirmation popup that posts an exchange request, or posts the chosen entity
 * on EventBus and closes the screen. getAddressList is the single loader behind first load,
 * search, pull-to-refresh, load-more and resume; it shares page and keywords with all of them and
 * drops replies whose request no longer matches. Address events only set a flag, and the reload
 * waits for onResume.
 */
package com.qualeza.latte.ec.cart.delegate;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.GlobleSmartRefreshError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.cart.AddressListDataConverter;
import com.qualeza.latte.ec.cart.adapter.AddressListNAdapter;
import com.qualeza.latte.ec.widget.AddressSurePop;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.widget.SearchWithClearView;
import com.qualeza.latte.util.EmptyUtils;
import com.hjq.toast.ToastUtils;
import com.joanzapata.iconify.widget.IconTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * Acts as the refresh listener for the SmartRefreshLayout and as the load-more listener for the
 * adapter.
 */
public class AddressListDelegateV extends BaseEcActivity implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R2.id.iconBack)
    IconTextView mIconBack;
    @BindView(R2.id.et_search_view)
    SearchWithClearView mEtSearchView;
    @BindView(R2.id.tv_right)
    AppCompatTextView mTvRight;

    @BindView(R2.id.layout_toolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R2.id.tv_title)
    AppCompatTextView mTvTitle;
    @BindView(8367)
    Toolbar mToolbar;

    @BindView(R2.id.iconRight)
    IconTextView mIconRight;
    @BindView(R2.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R2.id.addLayoutTv)
    AppCompatTextView mAddLayoutTv;
    /**
     * These fields are filled from the launch Intent extras by the ARouter injector; any extra
     * that is not supplied leaves its field at false or 0.
     */
    @Autowired(name = "flag")
    boolean isOrderSure;
    @Autowired(name = "isComeSale")
    boolean isComeSale;
    @Autowired(name = "type")
    int type;
    @Autowired(name = "tree_id")
    int tree_id;
    @Autowired(name = "is_gif")
    int is_gif;
    /**
     * Id of an address that may not be picked again; a value of 0 or less turns that check off.
     */
    @Autowired(name = "id")
    int id_2;
    /**
     * Handed to each page's converter through setAddressId.
     */
    @Autowired(name = "selectedId")
    int selectedId;
    private AddressListNAdapter adapter;
    /**
     * Next page to request, starting at 1. It rises only after a non-empty page arrives, and every
     * refresh path resets it to 1.
     */
    private int page = 1;
    /**
     * Page size, sent to the server as pageNum with every list request.
     */
    private int pageNum = 20;
    /**
     * Current search text, replaced by the search view and sent with every page request.
     */
    private String keywords = "";
    private int mCurrentCount = 0;
    /**
     * Becomes true on the first successful reply, so the adapter, load-more listener and empty
     * view are attached only once.
     */
    private boolean isSetting = false;
    private AddressListDataConverter converter = null;


    @Override
    public int setLayout() {
        return R.layout.delegate_user_address_new;
    }

    /**
     * Set by onMessageEvent when addresses may have changed; onResume consumes it to reload page
     * 1.
     */
    private boolean isRefresh;


    @Override
    protected void onBindView(Bundle savedInstanceState) {
        mTvTitle.setText("收货列表");
        setStatusBarHeight(mLayoutToolbar);
        mIconRight.setVisibility(View.GONE);
        mIconRight.setOnClickListener(v -> showQuickToolsPop());
        smartRefreshLayout.setOnRefreshListener(this);
        // The search callback restarts the list from page 1 with the given text; the isOpenSearch
        // argument is ignored.
        mEtSearchView.setListener((text, isOpenSearch) -> onRefresh(text));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        List<MultipleItemEntity> list = new ArrayList<>();
        // The adapter starts empty and is attached to the RecyclerView only when the first reply
        // arrives.
        adapter = new AddressListNAdapter(list);
        adapter.setOrderSure(isOrderSure);
        adapter.setComeSales(isComeSale);
        // One handler serves every child view of an item and branches on the clicked view's id.
        // The lambda's adapter parameter shadows the field and is the adapter that raised the
        // click.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {

            if (view.getId() == R.id.item_address_copy && adapter != null) {
                final MultipleItemEntity entity = (MultipleItemEntity) adapter.getData().get(position);
                if (EmptyUtils.isNotEmpty(entity)) {
                    final String mName = entity.getField(CommonOb.AddressListFields.NAME);
                    final String mPhone = entity.getField(CommonOb.AddressListFields.PHONE);
                    final String mAddress = entity.getField(CommonOb.AddressListFields.FULL_ADDRESS);
                    // Example: name A, phone 1 and address X give "A  1  X", with two spaces
                    // between parts.
                    String contactStr = mName + "  " + mPhone + "  " + mAddress;
                    onCopyInfoStr(contactStr);
                }
            }

            if (view.getId() == R.id.item_address_edited && adapter != null) {
                final MultipleItemEntity entity = (MultipleItemEntity) adapter.getData().get(position);
                if (EmptyUtils.isNotEmpty(entity)) {
                    int id = entity.getField(CommonOb.CommonFields.ID);
                    // Opens the editor with 2 as its second argument and the item's id, passing
                    // along isOrderSure and is_gif.
                    startActivity(AddressAddDelegate.newInstance(mContext, 2, id, isOrderSure, is_gif));
                }
            }

            if (view.getId() == R.id.item_address_delete && adapter != null) {
                final MultipleItemEntity entity = (MultipleItemEntity) adapter.getData().get(position);
                if (EmptyUtils.isNotEmpty(entity)) {
                    final int id = entity.getField(CommonOb.CommonFields.ID);
                    // The position is kept so that the row can be removed locally once the server
                    // confirms the delete.
                    deleteAddress(id, position);
                }
            }

            if (view.getId() == R.id.item_address_content && adapter != null) {
                MultipleItemEntity entity = (MultipleItemEntity) adapter.getData().get(position);
                // Refuses an address whose id equals id_2; it shows a message and leaves the
                // screen open.
                if (id_2 > 0 && (int) entity.getField(CommonOb.MultipleFields.ID) == id_2) {
                    showMessage("该地址已被选择，请重新选择");
                    return;
                }
                // When type equals 10086, the choice is confirmed in an AddressSurePop built with
                // tree_id. Its listener sends the exchange request and closes the popup, and this
                // screen stays open.
                if (type == 10086) {
                    AddressSurePop pop = new AddressSurePop(mContext, entity, tree_id);
                    pop.setKeyboardAdaptive(true);
                    pop.setKeyboardAdaptionMode(R.id.et_search_view, 589824);
                    pop.showPopupWindow();
                    pop.setListener((record_id, adr_id) -> {
                        weiSureCommitTree(record_id, adr_id);
                        if (pop.isShowing()) {
                            pop.dismiss();
                        }
                    });
                } else {
                    // Otherwise the entity is sent back over EventBus under an action chosen by
                    // isComeSale, and the screen closes. Only the choose_address path stamps
                    // is_gif into EXTEND_22 first.
                    if (!isComeSale) {
                        entity.setField(CommonOb.ExtendFields.EXTEND_22, is_gif);
                        EventBus.getDefault().post(new MessageEvent<>("choose_address", entity));
                    } else {
                        EventBus.getDefault().post(new MessageEvent<>("action_sales_come_adrress", entity));
                    }
                    finish();
                }
            }
        });

        // First load: page is still 1 and keywords still empty at this point.
        getAddressList();
    }

    /**
     * Posts record_id and adr_id as a raw body. On success it reads data.order_id from the reply
     * and opens the order detail route with that id, passing -1 for postion and type. It then
     * posts the order id as tree_address_choose.
     */
    private void weiSureCommitTree(int record_id, int adr_id) {
        final Call call = RestClient.builder()
                .url("v1/wei-home/exchange-fruit")
                .params("record_id", record_id)
                .params("adr_id", adr_id)
                .raw()
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject jo = JSONObject.parseObject(response);
                        JSONObject data = jo.getJSONObject("data");
                        int order_id = data.getIntValue("order_id");
                        ARouter.getInstance().build("/order/detail")
                                .withInt("id", order_id)
                                .withInt("postion", -1)
                                .withInt("type", -1)
                                .navigation();
                        EventBus.getDefault().post(new MessageEvent<>("tree_address_choose", order_id));
                    }
                })
                .error(new GlobleError())
                .build()
                .postRaw();
        // Registered in the inherited mCalls list together with every other request made by this
        // screen.
        mCalls.add(call);
    }

    /**
     * Search path. Keywords and page are replaced before loading, so any reply still in flight for
     * the old search fails the match in getAddressList and is dropped.
     */
    private void onRefresh(String text) {
        keywords = text;
        page = 1;
        mCurrentCount = 0;
        getAddressList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        mCurrentCount = 0;
        getAddressList();
    }

    @OnClick(R2.id.iconBack)
    public void onClick() {
        onBackPressed();
    }

    /**
     * Opens the add screen with mContentStatus 1 and id 0. When this screen resumes, it reloads
     * only if an address event has set isRefresh in the meantime.
     */
    @OnClick(R2.id.addLayoutTv)
    public void onAddAddress() {
        ARouter.getInstance()
                .build("/mine/mine/address/add")
                .withInt("mContentStatus", 1)
                .withInt("id", 0)
                .withInt("is_gif", is_gif)
                .navigation();
    }

    /**
     * Snapshots page and keywords at send time, and applies the reply only if both still match.
     * Example: page 3 is in flight, then a pull-to-refresh resets page to 1. When the late page 3
     * reply arrives, 3 differs from 1, so it is discarded.
     */
    private void getAddressList() {
        final int requestPage = page;
        final String requestKeywords = keywords;
        final Call call = RestClient.builder()
                .url("v1/member-address/list")
                .params("page", page)
                .params("pageNum", pageNum)
                .params("keywords", keywords)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // The refresh spinner is stopped before the staleness check, so it stops
                        // even when the reply is thrown away.
                        if (smartRefreshLayout != null) {
                            smartRefreshLayout.finishRefresh();
                        }
                        if (requestPage != page || !TextUtils.equals(requestKeywords, keywords)) {
                            return;
                        }
                        if (adapter != null) {
                            // One-time setup, deferred to the first reply, so the empty view can
                            // only appear after data has actually been fetched.
                            if (!isSetting) {
                                isSetting = true;
                                converter = new AddressListDataConverter();
                                mRecyclerView.setAdapter(adapter);
                                adapter.setOnLoadMoreListener(AddressListDelegateV.this, mRecyclerView);
                                View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_list_address, null);
                                adapter.setEmptyView(emptyView);
                            }

                            // A fresh converter parses each reply's JSON, and the list it returns
                            // is what gets shown.
                            final AddressListDataConverter converter = new AddressListDataConverter();
                            converter.setJsonData(response);
                            converter.setAddressId(selectedId);
                            final List<MultipleItemEntity> list = converter.convert();
                            // Empty page: on page 1 the data is cleared so the empty view shows.
                            // Either way load-more ends with its footer hidden, and page is not
                            // advanced.
                            if (list.size() == 0) {
                                if (page == 1) {
                                    adapter.setNewData(new ArrayList<>());
                                    adapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                                }
                                adapter.loadMoreEnd(true);
                            } else {
                                // Page 1 replaces the data and turns load-more off when the items
                                // do not fill the screen; later pages are appended.
                                if (page == 1) {
                                    adapter.setNewData(list);
                                    adapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                                } else {
                                    adapter.addData(list);
                                }
                                adapter.loadMoreComplete();
                                // Advancing only after a non-empty page means the next load-more
                                // asks for the following page; after pages 1 and 2 arrive, page is
                                // 3.
                                page++;
                            }
                        }
                    }
                })
                .error(new GlobleSmartRefreshError(smartRefreshLayout))
                .build()
                .get();
        mCalls.add(call);
    }

    @Override
    public void onLoadMoreRequested() {
        getAddressList();
    }

    /**
     * Asks for confirmation first; only the positive button sends the delete request.
     */
    public void deleteAddress(final int id, final int layoutPosition) {
        new AlertDialog.Builder(mContext)
                .setMessage("是否删除该收货地址？")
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

    /**
     * On success it removes the row at the position captured when the delete was tapped. It then
     * posts member-address/del with the id, which is one of the actions onMessageEvent treats as a
     * reason to reload.
     */
    private void delete(int id, final int position) {
        final Call call = RestClient.builder()
                .url("v1/member-address/del")
                .loader(mContext)
                .params("id", id)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        showMessage("删除地址成功");
                        adapter.remove(position);
                        MultipleItemEntity entity = MultipleItemEntity.builder()
                                .setField(CommonOb.MultipleFields.ID, id)
                                .build();
                        EventBus.getDefault().post(new MessageEvent<MultipleItemEntity>("member-address/del", entity));
                    }
                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }


    /**
     * After the server accepts the change, the row at position gets TAG and DEFAULT set to true.
     * Every other row has both cleared and is redrawn, so only that row is left marked as the
     * default.
     */
    public void setDef(int position, int id) {
        final Call call = RestClient.builder()
                .url("v1/member-address/set-def")
                .params("id", id)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        ToastUtils.show("设置默认地址成功");
                        // Tracks the adapter position alongside the for-each loop.
                        int i = 0;
                        for (MultipleItemEntity entity : adapter.getData()) {
                            if (position != i) {
                                entity.setField(CommonOb.MultipleFields.TAG, false);
                                entity.setField(CommonOb.AddressListFields.DEFAULT, false);
                                adapter.notifyItemChanged(i);
                            } else {
                                entity.setField(CommonOb.MultipleFields.TAG, true);
                                entity.setField(CommonOb.AddressListFields.DEFAULT, true);
                                adapter.notifyItemChanged(i);
                            }
                            i++;
                        }
                    }
                })
                .error(new GlobleError())
                .raw()
                .build()
                .postRaw();
        mCalls.add(call);
    }


    /**
     * Puts the text on the system clipboard as a plain-text clip and confirms with a message.
     */
    public void onCopyInfoStr(String contactStr) {
        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText("地址文案", contactStr));
        showMessage("复制成功");
    }


    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        if ("sign_in".equals(event.getAction())
                || "update_address".equals(event.getAction())
                || "add_address".equals(event.getAction())
                || "member-address/del".equals(event.getAction())) {
            isRefresh = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isRefresh) {
            isRefresh = false;
            page = 1;
            mCurrentCount = 0;
            getAddressList();
        }
    }

    @Override
    public boolean isLightStatusBar() {
        return true;
    }
}
