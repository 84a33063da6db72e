/*
 * Half-screen popup that loads the selectable reasons for one goods item, lets the user tick any
 * number of them, and submits the ticked reason ids for that goods item. Each row's STATUS field
 * holds 0 for unticked or 1 for ticked. Row taps flip it, and the commit button collects the
 * ticked rows' ids into reasonIdList before commitFt posts them. Both requests add their Call to
 * mCalls, which is inherited from BaseHeightPopWindow. After a submit succeeds or fails, the popup
 * closes itself half a second later.
 */
package com.qualeza.latte.ec.mine.dialog;

import android.content.Context;
import android.os.Handler;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library2.tool.ui.ToastUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.widget.BaseHeightPopWindow;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.AppUtil;
import com.qualeza.latte.util.EmptyUtils;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class FtReasonPop extends BaseHeightPopWindow {

    private Context context;
    private RecyclerView listReason;
    private PopReasonFtAdapter adapter;
    private AppCompatButton button;
    private String goodsId;
    /**
     * Rebuilt from the ticked rows on every commit tap, and commitFt sends its contents.
     */
    private List<Integer> reasonIdList = new ArrayList<>();

    public FtReasonPop(Context context, String goodsId) {
        super(context);
        this.context = context;
        this.goodsId = goodsId;
        setContentView(R.layout.pop_ft_reason_layout);
        // Half of the height AppUtil.getHeight reports, truncated by the int cast, so 1921 gives
        // 960.
        setHeight((int) (AppUtil.getHeight(context) * 0.5));
        initView();
    }

    private void initView() {
        button = findViewById(R.id.btnCommit_1);
        listReason = findViewById(R.id.pop_ft_list);
        listReason.setLayoutManager(new LinearLayoutManager(context));
        adapter = new PopReasonFtAdapter(new ArrayList<>());
        listReason.setAdapter(adapter);
        findViewById(R.id.pop_ft_close).setOnClickListener(view -> {
            if (isShowing()) {
                dismiss();
            }
        });
        // The adapter starts with an empty list, which is replaced when the reason request
        // succeeds.
        getFtList();

        // Tapping a row's root view flips its STATUS between 0 and 1 and rebinds only that row, so
        // several reasons can be ticked at once.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.item_pop_rootview) {
                MultipleItemEntity itemEntity = this.adapter.getData().get(position);
                int status = (int) itemEntity.getField(CommonOb.MultipleFields.STATUS);
                if (status == 0) {
                    itemEntity.setField(CommonOb.MultipleFields.STATUS, 1);
                } else {
                    itemEntity.setField(CommonOb.MultipleFields.STATUS, 0);
                }
                this.adapter.notifyItemChanged(position);
            }
        });

        button.setOnClickListener(view -> {
            if (adapter == null) return;
            // Cleared first so that repeated taps do not accumulate ids from earlier attempts.
            reasonIdList.clear();
            List<MultipleItemEntity> itemEntityList = adapter.getData();
            int sizes = itemEntityList == null ? 0 : itemEntityList.size();
            for (int i = 0; i < sizes; i++) {
                MultipleItemEntity entity = itemEntityList.get(i);
                int status = (int) entity.getField(CommonOb.MultipleFields.STATUS);
                if (status == 1) {
                    String text = entity.getField(CommonOb.MultipleFields.ID);
                    // IDs are stored as strings and parsed here, and Integer.valueOf throws
                    // NumberFormatException for a non-numeric id.
                    reasonIdList.add(Integer.valueOf(text));
                }
            }
            // When nothing is ticked no request is sent, and a toast asks the user to choose a
            // reason instead.
            if (reasonIdList.size() > 0) {
                commitFt();
            } else {
                ToastUtil.getInstance()._short(context, "请选择你想要的原因");
            }


        });

    }

    /**
     * Sends goods_id and the ticked ids as reason_ids through the raw-body path (raw, then
     * postRaw). On success the response's message is shown as a toast if it is non-empty. Success
     * and error both schedule a dismiss 500 ms later, guarded by isShowing in case the popup has
     * already closed by then.
     */
    private void commitFt() {
        final Call build = RestClient.builder()
                .url("v1/repurchase/apply/apply")
                .params("goods_id", goodsId)
                .params("reason_ids", reasonIdList.toArray())
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        String s = JSON.parseObject(response).getString("message");
                        if (EmptyUtils.isNotEmpty(s)) {
                            ToastUtils.show(s);
                        }
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (isShowing()) {
                                    dismiss();
                                }
                            }
                        }, 500);
                    }
                })
                .error(new GlobleError() {
                    @Override
                    public void onError(JSONObject object) {
                        super.onError(object);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (isShowing()) {
                                    dismiss();
                                }
                            }
                        }, 500);
                    }
                })
                .raw()
                .build()
                .postRaw();
        mCalls.add(build);
    }

    /**
     * Fetches the reasons for goodsId. A missing data array yields an empty list, empty entries
     * are skipped, and every row starts unticked with STATUS 0.
     */
    private void getFtList() {
        final Call build = RestClient.builder()
                .url("v1/repurchase/apply/get-reason")
                .params("goods_id", goodsId)
                .success(response -> {
                    JSONObject object = JSON.parseObject(response);
                    JSONArray array = object.getJSONArray("data");
                    int sizes = array == null ? 0 : array.size();
                    List<MultipleItemEntity> itemEntityList = new ArrayList<>();
                    for (int i = 0; i < sizes; i++) {
                        MultipleItemEntity entity = MultipleItemEntity.builder().build();
                        JSONObject jsonObject = array.getJSONObject(i);
                        if (EmptyUtils.isEmpty(jsonObject)) continue;
                        entity.setField(CommonOb.MultipleFields.ID, jsonObject.getString("id"));
                        entity.setField(CommonOb.MultipleFields.TEXT, jsonObject.getString("reason"));
                        entity.setField(CommonOb.MultipleFields.STATUS, 0);
                        itemEntityList.add(entity);
                    }
                    adapter.setNewData(itemEntityList);
                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(build);
    }


    public class PopReasonFtAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {
        public PopReasonFtAdapter(List<MultipleItemEntity> data) {
            super(R.layout.item_pop_ft_reason, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MultipleItemEntity itemEntity) {
            if (EmptyUtils.isEmpty(itemEntity)) return;
            AppCompatImageView image = helper.getView(R.id.item_pop_check);
            AppCompatTextView text = helper.getView(R.id.item_pop_text);
            int status = (int) itemEntity.getField(CommonOb.MultipleFields.STATUS);
            String str = (String) itemEntity.getField(CommonOb.MultipleFields.TEXT);
            // The check image's background switches between the ticked and unticked drawables
            // according to STATUS.
            if (status == 1) {
                image.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ios_ft_ra_in));
            } else {
                image.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ios_ft_ra_un));
            }
            // Blank text is written explicitly so that a recycled row never keeps the previous
            // row's reason.
            if (EmptyUtils.isNotEmpty(str)) {
                text.setText(str);
            } else {
                text.setText("");
            }
            // Registers the root view as a child click so that taps reach the listener set in
            // initView.
            helper.addOnClickListener(R.id.item_pop_rootview);
        }
    }


}
