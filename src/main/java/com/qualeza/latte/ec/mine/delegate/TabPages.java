/*
 * Fills a ViewPager with the given fragments, builds a MagicIndicator tab row from the given
 * titles, then ties the two together. Titles and pages are paired by position: tapping tab i jumps
 * to page i, and ViewPagerHelper feeds pager scrolls back to the indicator. The starting page is
 * chosen last, after the navigator is attached and bound, so that both views agree on it.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.content.Context;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.qualeza.latte.ec.R;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import java.util.List;

/**
 * Puts list pages in a ViewPager under a tab row of their titles (the wallet and visitor screens).
 */
final class TabPages {
    private TabPages() {
    }

    static void show(Context context, FragmentManager manager, MagicIndicator indicator, ViewPager pager,
                     List<String> titles, List<Fragment> pages, int first) {
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the page on screen reaches RESUMED;
        // neighbours the pager keeps alive stay at STARTED.
        pager.setAdapter(new FragmentPagerAdapter(manager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }
        });
        CommonNavigator navigator = new CommonNavigator(context);
        // Adjust mode spreads the tabs evenly across the row instead of letting it scroll.
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context c, int index) {
                // The title fades between the normal and selected colours as the pager scrolls.
                SimplePagerTitleView title = new ColorTransitionPagerTitleView(c);
                title.setNormalColor(ContextCompat.getColor(c, R.color.ec_text_666666));
                title.setSelectedColor(ContextCompat.getColor(c, R.color.ec_text_red_c20114));
                title.setText(titles.get(index));
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                // Jumps without the slide animation. The index is captured per title, so titles
                // and pages must be in the same order.
                title.setOnClickListener(v -> pager.setCurrentItem(index, false));
                return title;
            }

            @Override
            public IPagerIndicator getIndicator(Context c) {
                LinePagerIndicator line = new LinePagerIndicator(c);
                // The underline takes the width of the title text, not of the whole tab.
                line.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                line.setColors(ContextCompat.getColor(c, R.color.ec_text_red_c20114));
                return line;
            }
        });
        indicator.setNavigator(navigator);
        ViewPagerHelper.bind(indicator, pager);
        // Clamps first into the page range. With 3 pages, first 5 gives min(5, 2) = 2 and first -1
        // gives 0. With no pages, min(first, -1) = -1 and max lifts it to 0.
        pager.setCurrentItem(Math.max(0, Math.min(first, pages.size() - 1)), false);
        // Tells the indicator the selected page directly. Setting the item the pager already shows
        // (such as 0 right after the adapter is set) raises no page-selected event.
        indicator.onPageSelected(pager.getCurrentItem());
    }
}
