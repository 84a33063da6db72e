/*
 * Lists the member's addresses, up to 50, for a won gift. Tapping an address card stores the gift
 * in that address entity under BANNERS, closes this popup and opens SignAddressSurePop. The edit
 * icon and the add button open the address editor instead. The popup registers with EventBus as it
 * is built and reloads on add_address or update_address; onDismiss unregisters it and cancels its
 * requests, so only dismissing it ends the registration.
 */
package mall.weizhegou.shop.pop;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;
import java.util.List;

import mall.weizhegou.shop.R;
import mall.weizhegou.shop.adapter.SignAddressAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import razerdp.basepopup.BasePopupWindow;
import retrofit2.Call;

/**
 * Chooses the delivery address for a won gift (sign-in prize or character exchange). Picking an
 * address hands the gift (under BANNERS) and the address to SignAddressSurePop for the claim; new
 * or edited addresses reload the list.
 */
public class SignChooseAddressPop extends BasePopupWindow {

    /**
     * The gift given by the caller, attached to whichever address is picked.
     */
    private final MultipleItemEntity mAward;
    private final SignAddressAdapter mAdapter;
    private final View mEmptyView;
    /**
     * Every list request made while the popup is open; all are cancelled together in onDismiss.
     */
    private final List<Call> mCalls = new ArrayList<>();

    public SignChooseAddressPop(Context context, MultipleItemEntity award) {
        super(context);
        setContentView(createPopupById(R.layout.pop_sign_choose_address));
        mAward = award;
        mEmptyView = findViewById(R.id.layoutEmpty);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new SignAddressAdapter(new ArrayList<>());
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            MultipleItemEntity address = (MultipleItemEntity) adapter.getData().get(position);
            if (view.getId() == R.id.item_address_content) {
                // The gift is written into the adapter's own address entity, which is then passed
                // on as is.
                address.setField(CommonOb.MultipleFields.BANNERS, mAward);
                dismiss();
                new SignAddressSurePop(context, address).showPopupWindow();
            } else if (view.getId() == R.id.item_address_edited) {
                ARouter.getInstance().build("/mine/mine/address/add")
                        .withInt("mContentStatus", 2)
                        .withInt("id", (int) address.getField(CommonOb.MultipleFields.ID))
                        .navigation();
            }
        });
        findViewById(R.id.ivClose).setOnClickListener(v -> dismiss());
        findViewById(R.id.tvAddAddress).setOnClickListener(v -> ARouter.getInstance()
                .build("/mine/mine/address/add").withInt("mContentStatus", 1).navigation());
        // Registered here in the constructor; onDismiss is the only place that unregisters.
        EventBus.getDefault().register(this);
        getAddressList();
    }

    private void getAddressList() {
        Call call = RestClient.builder()
                .url("v1/member-address/list")
                .params("page", 1)
                .params("pageNum", 50)
                .success(response -> {
                    // SignAddressDataConverter turns the response into the list entries, and the
                    // request always asks for page 1 with up to 50 items.
                    List<MultipleItemEntity> data = new SignAddressDataConverter().setJsonData(response).convert();
                    // The data is copied into a new list before it goes to the adapter, and the
                    // empty view shows only when no address came back.
                    mAdapter.setNewData(new ArrayList<>(data));
                    mEmptyView.setVisibility(data.isEmpty() ? View.VISIBLE : View.GONE);
                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Both events reload the list from the start, so a new or edited address shows up without
        // reopening the popup.
        if ("add_address".equals(event.getAction()) || "update_address".equals(event.getAction())) {
            getAddressList();
        }
    }

    @Override
    public void onDismiss() {
        EventBus.getDefault().unregister(this);
        // Cancels every request still running; null entries and calls already cancelled are
        // skipped.
        for (Call call : mCalls) {
            if (call != null && !call.isCanceled()) {
                call.cancel();
            }
        }
        super.onDismiss();
    }
}
