/*
 * Hosts the category screen as one fragment placed straight into the window's content view, since
 * setLayout returns 0 and supplies no layout of its own.
 */
package com.qualeza.latte.ec.sort;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.qualeza.latte.ui.base.BaseEcActivity;

/**
 * The goods categories (/pages/classification/classification and .../main/classification, from the
 * home icons, links and the "sort" event): {@link SortV2Delegate} with the route's type (1 when absent)
 * and its activeItem, the category opened, as the uuid.
 */
public class SortV2Activity extends BaseEcActivity {

    @Override
    public int setLayout() {
        return 0;
    }

    @Override
    protected void onBindView(@Nullable Bundle savedInstanceState) {
        // On recreation the fragment manager restores the fragment itself; adding it again would
        // stack a second copy on top.
        if (savedInstanceState != null) {
            return;
        }
        Bundle extras = getIntent().getExtras();
        // activeItem is read as any object, whether number or string, so toString turns either
        // into the uuid; missing extras or a missing key give an empty string.
        Object activeItem = extras == null ? null : extras.get("activeItem");
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, SortV2Delegate.newInstance(
                getIntent().getIntExtra("type", 1), activeItem == null ? "" : activeItem.toString())).commit();
    }
}
