/*
 * A fragment that shows the frag_face_to_face layout and does nothing more.
 */
package com.qualeza.latte.ec.share;

import android.os.Bundle;
import android.view.View;

import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.base.BaseEcFragment;

public class ShareFaceToFaceFragment extends BaseEcFragment {
    public static ShareFaceToFaceFragment newInstance() {
        // The Bundle stays empty, so the fragment receives no arguments.
        Bundle bundle=new Bundle();

        ShareFaceToFaceFragment fragment = new ShareFaceToFaceFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Object setLayout() {
        return R.layout.frag_face_to_face;
    }

    /**
     * The body is empty, so the inflated layout is shown unchanged.
     */
    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {

    }
}
