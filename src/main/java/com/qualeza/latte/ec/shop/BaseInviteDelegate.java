/*
 * A fragment that reads an int type from its arguments when its view is bound and creates a
 * BaseInviteAdapter with the item_base_invite row layout and an empty list.
 */
package com.qualeza.latte.ec.shop;

import android.os.Bundle;
import android.view.View;

import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.shop.adapter.BaseInviteAdapter;
import com.qualeza.latte.ui.base.BaseEcFragment;

import java.util.ArrayList;

public class BaseInviteDelegate extends BaseEcFragment {

    private BaseInviteAdapter mAdapter;

    private int type;

    public static BaseInviteDelegate newInstance(int type) {
        BaseInviteDelegate fragment = new BaseInviteDelegate();
        Bundle args = new Bundle();
        // Stored under "bundle_type", the key that onBindView reads.
        args.putInt("bundle_type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Object setLayout() {
        return R.layout.frag_base_invite;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        // Falls back to 0 when the arguments lack "bundle_type".
        type = this.getArguments().getInt("bundle_type",0);
        mAdapter = new BaseInviteAdapter(R.layout.item_base_invite,new ArrayList<>());

    }
}
