/*
 * Fills a tab screen with three pages: two visitor lists from the same list class, each made with
 * a different int, and a goods page. Titles and pages are paired by position when both are handed
 * to TabPages, which joins the indicator and the pager. Any reordering must change both lists
 * together.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.os.Bundle;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.main.delegate.BaseVisitorListDelegate;
import com.qualeza.latte.ui.base.BaseEcActivity;

import net.lucode.hackware.magicindicator.MagicIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Who came to the owner's shop (/mine/attention/list): the visitors (v1/member/visitors), the
 * members registered through it (v1/member/regmember) and the goods looked at
 * (v1/member/visitors-goods), each a page under a tab.
 */
public class AttentionListDelegate extends BaseEcActivity {

    @Override
    public int setLayout() {
        return R.layout.delegate_visitor_tabs;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // The views are found by id here, not through a binding, and the toolbar is padded by the
        // status bar height.
        setStatusBarHeight(findViewById(R.id.layoutToolbar));
        ((AppCompatTextView) findViewById(R.id.tvTitle)).setText("访客");
        // The back icon just closes the screen.
        findViewById(R.id.iconBack).setOnClickListener(v -> finish());
        List<Fragment> pages = new ArrayList<>();
        // The two visitor pages differ only in the int passed: 26 for the first tab and 25 for the
        // second.
        pages.add(BaseVisitorListDelegate.newInstance(26));
        pages.add(BaseVisitorListDelegate.newInstance(25));
        pages.add(BaseAttionGoodDelegate.newInstance());
        // The three titles match the three pages in order, and the final argument is passed on to
        // TabPages as 0.
        TabPages.show(mContext, getSupportFragmentManager(), (MagicIndicator) findViewById(R.id.magicIndicator),
                (ViewPager) findViewById(R.id.viewPager), Arrays.asList("访客", "注册会员", "浏览商品"), pages, 0);
    }
}
