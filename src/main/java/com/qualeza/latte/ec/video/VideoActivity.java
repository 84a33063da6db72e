/*
 * Hosts a single VideoFragment in the R.id.fragment container, creating it on first launch and
 * finding it again after recreation.
 */
package com.qualeza.latte.ec.video;

import android.os.Bundle;

import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.base.BaseEcActivity;

public class VideoActivity extends BaseEcActivity {
    private VideoFragment fragment;

    @Override
    public int setLayout() {
        return R.layout.activity_video_layout;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

        // After recreation the fragment manager has already restored the fragment, so adding
        // another would stack a duplicate.
        if (savedInstanceState != null) {
            fragment = (VideoFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
            return;
        }
        fragment = new VideoFragment();
        // commitNow attaches the fragment synchronously, before onBindView returns.
        getSupportFragmentManager().beginTransaction().add(R.id.fragment,fragment).commitNow();

    }
}
