/*
 * Shows a popup list of patients fetched from the server and lets the user mark at most one as
 * selected, edit or delete an entry, and confirm the choice. Each row is a MultipleItemEntity
 * whose EXTEND_2 boolean holds the selection: getData fills it, updateItems rewrites it, and
 * isSelected and getSelectedData read it. The popup registers with EventBus when it is built and
 * unregisters in onDismiss. While registered, an "upload_idcard" event reloads the list. The add
 * view and the edit icon open the same ARouter route, and only the edit one carries the row id.
 */
package com.qualeza.latte.ec.mine.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.Latte;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.hjq.toast.ToastUtils;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import razerdp.basepopup.BasePopupWindow;

public class DoctorPatientListPop extends BasePopupWindow {

    Context context;
    RecyclerView recyclerView;
    DoctorPatientAdapter adapter;
    View tvAdd;
    /**
     * Entry chosen before the popup opened. Its ID decides which fetched row starts selected, and
     * null means no row does.
     */
    MultipleItemEntity selectedItem;
    /**
     * Confirm area. It is hidden together with split when the list is empty or fails to load, so
     * it can only be tapped while rows are present.
     */
    View addLayout;
    View split;

    public DoctorPatientListPop(Context context, MultipleItemEntity selectedItem) {
        super(context);
        // This registration pairs with the unregister in onDismiss, so onMessageEvent is only
        // called between the two.
        EventBus.getDefault().register(this);
        setContentView(createPopupById(R.layout.dialog_doctor_patient_list));
        this.context = context;
        this.selectedItem = selectedItem;
        findViewById(R.id.iconClose).setOnClickListener(view -> dismiss());
        tvAdd = findViewById(R.id.tvAdd);
        split = findViewById(R.id.split1);
        // Opens the same route as the edit icon, but without an id extra.
        tvAdd.setOnClickListener(view -> {
            ARouter.getInstance().build("/activity/main/drug/id/info").navigation();
        });
        addLayout = findViewById(R.id.addLayout);
        // Confirm only closes the popup when a row is marked selected. Otherwise the popup stays
        // open and shows a toast.
        addLayout.setOnClickListener(view -> {
            if(isSelected()){
                dismiss();
            }else{
                ToastUtils.show("请先选择一个就诊人");
            }
        });
        getData();
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        adapter = new DoctorPatientAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        // 关闭条目刷新动画
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Child clicks registered in convert for the edit and delete icons arrive here, and the
        // row id is read from the ID field of the tapped entity.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            int id = view.getId();
            MultipleItemEntity entity = (MultipleItemEntity) adapter.getItem(position);
            String itemId = entity.getField(CommonOb.MultipleFields.ID);
            if (id == R.id.iconEdit) {
               ARouter.getInstance().build("/activity/main/drug/id/info").withString("id",itemId).navigation();
            } else if(id == R.id.iconDelete){
                delete(itemId,position);
            }

        });
    }

    /**
     * Asks for confirmation first, and only the positive button sends the delete request, with the
     * row id as the id parameter. On success the row at the position captured when the icon was
     * tapped is removed from the adapter. Any exception from that removal is printed rather than
     * thrown.
     */
    private void delete(String id,int position) {
        new AlertDialog.Builder(context)
                .setMessage("是否删除该条就诊人？")
                .setTitle("温馨提示")
                .setPositiveButton("删除", new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        RestClient.builder()
                                .url("v1/medicine/member/delete")
                                .loader(context)
                                .params("id", id)
                                .success(new ISuccess() {
                                    @Override
                                    public void onSuccess(String response) {
                                        try{
                                            if(recyclerView!=null){
                                                adapter.remove(position);
                                            }
                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }

                                    }
                                })
                                .error(new GlobleError())
                                .build()
                                .get();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .create().show();
    }

    /**
     * Requests the patient list and rebuilds every row from the response's data array, so a second
     * call, as onMessageEvent makes, replaces the rows instead of appending. A missing data array
     * counts as zero rows.
     */
    public void getData() {

        RestClient.builder()
                .url("v1/medicine/member/list")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        List<MultipleItemEntity> list = new ArrayList<>();
                        // When selectedItem is null the comparison id is an empty string.
                        // Otherwise a row starts with EXTEND_2 true only when its id equals the
                        // preselected entry's ID.
                        String selectedId = selectedItem!=null ? (String) selectedItem.getField(CommonOb.MultipleFields.ID) : "";
                        JSONObject obj = JSON.parseObject(response);
                        JSONArray addressArray = obj.getJSONArray("data");
                        int addressLeg = addressArray==null ? 0 : addressArray.size();
                        for (int i = 0; i < addressLeg; i++) {
                            JSONObject object = addressArray.getJSONObject(i);
                            // Field map per row: EXTEND_1 name, EXTEND_2 selected flag, EXTEND_3
                            // relation, EXTEND_4 sex, EXTEND_5 age, EXTEND_6 ID card number.
                            // convert reads them back with the same keys and casts.
                            MultipleItemEntity entity = MultipleItemEntity.builder().build();
                            entity.setField(CommonOb.MultipleFields.ID, object.getString("id"));
                            entity.setField(CommonOb.ExtendFields.EXTEND_1, object.getString("name"));
                            entity.setField(CommonOb.ExtendFields.EXTEND_2, selectedId.equals(object.getString("id")));
                            entity.setField(CommonOb.ExtendFields.EXTEND_3, object.getString("relation"));
                            entity.setField(CommonOb.ExtendFields.EXTEND_4, object.getString("sex"));
                            entity.setField(CommonOb.ExtendFields.EXTEND_5, object.getString("age"));
                            entity.setField(CommonOb.ExtendFields.EXTEND_6, object.getString("id_card_no"));
                            list.add(entity);
                        }
                        adapter.setNewData(list);
                        // An empty result installs an empty-state view and hides the confirm area
                        // and its divider. A non-empty result shows them again, which matters when
                        // a reload after an upload event turns an empty list into a filled one.
                        if(addressLeg==0){
                            @SuppressLint("ResourceType") View inflate = LayoutInflater.from(context).inflate(R.layout.empty_list_coupon_good_detail, null);
                            AppCompatTextView tvText = inflate.findViewById(R.id.tvText);
                            AppCompatTextView tvSubText = inflate.findViewById(R.id.tvSubText);
                            tvText.setText("暂无就诊人");
                            tvSubText.setText("请添加就诊人信息");
                            AppCompatImageView imageView= inflate.findViewById(R.id.ivImage);
                            imageView.setImageDrawable(ContextCompat.getDrawable(context,R.mipmap.ec_icon_empty));
                            adapter.setEmptyView(inflate);
                            addLayout.setVisibility(View.GONE);
                            split.setVisibility(View.GONE);
                        }else{
                            addLayout.setVisibility(View.VISIBLE);
                            split.setVisibility(View.VISIBLE);
                        }
                    }
                })
                .error(new GlobleError() {
                    @Override
                    public void onError(JSONObject object) {
                        // After the default GlobleError handling runs, a failure is treated like
                        // an empty list: the rows are cleared and the same empty view and hidden
                        // confirm area are shown.
                        super.onError(object);
                        try {
                            adapter.setNewData(new ArrayList<>());
                            @SuppressLint("ResourceType") View inflate = LayoutInflater.from(context).inflate(R.layout.empty_list_coupon_good_detail, null);
                            AppCompatTextView tvText = inflate.findViewById(R.id.tvText);
                            AppCompatTextView tvSubText = inflate.findViewById(R.id.tvSubText);
                            tvText.setText("暂无就诊人");
                            tvSubText.setText("请添加就诊人信息");
                            AppCompatImageView imageView = inflate.findViewById(R.id.ivImage);
                            imageView.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ec_icon_empty));
                            adapter.setEmptyView(inflate);
                            addLayout.setVisibility(View.GONE);
                            split.setVisibility(View.GONE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .build()
                .get();
    }

    /**
     * Returns the first row whose EXTEND_2 flag is true, or null when no row is marked.
     * updateItems keeps at most one such row.
     */
    public MultipleItemEntity getSelectedData(){
        for (MultipleItemEntity datum : adapter.getData()) {
            boolean status = (boolean) datum.getField(CommonOb.ExtendFields.EXTEND_2);
            if(status){
                return datum;
            }
        }
        return null;
    }

    /**
     * Same scan as getSelectedData, reduced to whether any row is marked.
     */
    private boolean isSelected(){
        for (MultipleItemEntity datum : adapter.getData()) {
            boolean status = (boolean) datum.getField(CommonOb.ExtendFields.EXTEND_2);
            if(status){
                return true;
            }
        }
        return false;
    }

    /**
     * Makes the tapped row the only selected one, or clears it if it was already selected. Example
     * with rows A (selected), B and C: tapping C at position 2 gives A false, B false, C true.
     * Tapping A at position 0 gives all three false, because the selected branch always writes
     * false. Each row is written back with setData so the adapter rebinds it.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void updateItems(int position) {
        int index = 0;
        for (MultipleItemEntity datum : adapter.getData()) {
            boolean status = (boolean) datum.getField(CommonOb.ExtendFields.EXTEND_2);
            if (status) {
                datum.setField(CommonOb.ExtendFields.EXTEND_2, false);
            } else {
                datum.setField(CommonOb.ExtendFields.EXTEND_2, index == position);
            }
            adapter.setData(index, datum);
            index++;
        }
    }


    @Override
    public void onDismiss() {
        super.onDismiss();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event){
        if(event.getAction().equals("upload_idcard")){
            getData();
        }
    }

    /**
     * Binds each row from the extend fields set in getData and wires its selection, edit and
     * delete controls.
     */
    class DoctorPatientAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {

        public DoctorPatientAdapter(List<MultipleItemEntity> data) {
            super(R.layout.item_doctor_patient, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, MultipleItemEntity item) {
            String name = (String)item.getField(CommonOb.ExtendFields.EXTEND_1);
            boolean status = (boolean) item.getField(CommonOb.ExtendFields.EXTEND_2);
            String relation = (String) item.getField(CommonOb.ExtendFields.EXTEND_3);
            String sex = (String) item.getField(CommonOb.ExtendFields.EXTEND_4);
            String age = (String) item.getField(CommonOb.ExtendFields.EXTEND_5);
            String idCard = (String) item.getField(CommonOb.ExtendFields.EXTEND_6);
            holder.setText(R.id.tvAge,age+"岁");
            holder.setText(R.id.tvPeople,name);
            holder.setText(R.id.tvGender,sex);
            holder.setText(R.id.tvIsMySelf,relation);
            // The verified label is the same fixed text on every row and is not read from the
            // entity.
            holder.setText(R.id.tvIsVerified,"已实名");
            holder.setText(R.id.tvIdCard,idCard);

            IconTextView selectView = (IconTextView) holder.getView(R.id.iconSelect);
            // The selected and unselected states differ in both icon glyph and colour.
            if (status) {
                selectView.setText("{icon-648}");
                selectView.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114));
            } else {
                selectView.setText("{icon-647}");
                selectView.setTextColor(ContextCompat.getColor(Latte.getApplicationContext(), R.color.ec_color_text_60646b));
            }
            // The holder's layout position is read at click time and passed to updateItems, which
            // toggles the selection. Edit and delete are instead registered as child clicks and
            // handled by the listener set in the constructor.
            selectView.setOnClickListener(v -> updateItems(holder.getLayoutPosition()));
            holder.addOnClickListener(R.id.iconEdit);
            holder.addOnClickListener(R.id.iconDelete);
        }
    }

}
