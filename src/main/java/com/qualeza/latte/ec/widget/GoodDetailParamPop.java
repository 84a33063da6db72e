/*
 * Shows a titled, vertical list of product parameter rows in a bottom popup sized to 80% of
 * AppUtil.getHeight(context), with enter and exit animations and a close icon that dismisses it.
 */
package com.qualeza.latte.ec.widget;

import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.detail.GoodParamsHomeAdapter;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.AppUtil;

import java.util.List;

public class GoodDetailParamPop extends BaseHeightPopWindow {


    public GoodDetailParamPop(Context context, String title, List<MultipleItemEntity> mData) {
        super(context);
        setContentView(createPopupById(R.layout.dialog_good_detail_params));
        // Height is 80% of the returned value, truncated to an int; for example, 2400 gives 1920.
        setHeight((int) (AppUtil.getHeight(context)*0.8));

        setShowAnimation(AnimationUtils.loadAnimation(context, R.anim.bottom_dialog_enter));
        setDismissAnimation(AnimationUtils.loadAnimation(context, R.anim.bottom_dialog_exit));

        AppCompatTextView iconClose  = (AppCompatTextView)findViewById(R.id.iconClose);
        AppCompatTextView tvTitle  = (AppCompatTextView)findViewById(R.id.tvTitle);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        tvTitle.setText(title);
        // The caller's list is handed straight to GoodParamsHomeAdapter, which builds the rows
        // shown under the title.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        GoodParamsHomeAdapter adapterHome = new GoodParamsHomeAdapter(mData);

        recyclerView.setAdapter(adapterHome);


        // The close icon is the popup's own way out; it calls dismiss.
        iconClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
