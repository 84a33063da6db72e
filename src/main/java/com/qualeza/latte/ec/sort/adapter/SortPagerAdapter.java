/*
 * Adds nothing to ViewPager2Adapter: the activity and the fixed list of fragments go unchanged to
 * its constructor, which serves them as the pages.
 */
package com.qualeza.latte.ec.sort.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.qualeza.latte.delegates.ViewPager2Adapter;

import java.util.List;

/**
 * The same fixed-list ViewPager2 adapter as ViewPager2Adapter, under the name the sort and share
 * screens use.
 */
public class SortPagerAdapter extends ViewPager2Adapter {

    public SortPagerAdapter(@NonNull FragmentActivity activity, List<Fragment> fragments) {
        super(activity, fragments);
    }
}
