/*
 * Displays a product manual page with a toolbar title, an optional goods card and HTML content in
 * a WebView. onBindView reads the title, content and bean fields, hides the card when bean is
 * empty, and wraps content in a minimal HTML page. Tapping the card opens a goods detail route
 * keyed by an id parsed from bean.title. The right icon opens a share popup or sign-in, and
 * onDestroy clears the WebView cache.
 */
package com.qualeza.latte.ec.mine;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.badgeview.BGABadgeIconTextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.qualeza.latte.app.AccountManager;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.delegates.web.WebViewInitializer;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.base.BuyWatchBean;
import com.qualeza.latte.ui.navigation.CommonSharePop;
import com.qualeza.latte.ui.navigation.NavigationUtil;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.joanzapata.iconify.widget.IconTextView;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class BuyWatchDetailDelegate extends BaseActivity {
    @BindView(R2.id.layoutToolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R2.id.tvTitle)
    AppCompatTextView mTvTitle;
    @BindView(R2.id.iconBack)
    IconTextView mIconBack;
    @BindView(R2.id.toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.webView)
    WebView mWebView;
    @BindView(R2.id.iconRight)
    BGABadgeIconTextView mIconRight;
    @BindView(R2.id.buy_watch_scl)
    ShapeConstraintLayout buyWatchInfo;
    @BindView(R2.id.buy_watch_goods_img)
    AppCompatImageView goodsImg;
    @BindView(R2.id.buy_watch_goods_text)
    AppCompatTextView goodsTitle;

    /**
     * Filled from the "title" extra; the "" default remains when the extra is absent, which
     * selects the fallback caption in onBindView.
     */
    @Autowired
    String title = "";
    @Autowired
    String content = "";
    /**
     * Parsed from the "bean" string extra; it stays null when no serialization service exists,
     * which hides the goods card.
     */
    @Autowired
    BuyWatchBean bean;

    @Override
    public int setLayout() {
        return R.layout.delegate_buy_watch_detail;
    }


    @Override
    protected void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolbar);
        // An empty or null title falls back to a fixed caption.
        if (EmptyUtils.isNotEmpty(title)) {
            mTvTitle.setText(title);
        } else {
            mTvTitle.setText("说明书");
        }
        mIconRight.setVisibility(View.VISIBLE);
        mIconRight.setText("{icon-7c0}");

        if (EmptyUtils.isNotEmpty(bean)) {
            buyWatchInfo.setVisibility(View.VISIBLE);
            goodsTitle.setText(bean.subTitle);
            // The corner radius is 4 pt converted to pixels for the current screen density.
            ImageShowUtils.load(mContext,goodsImg,bean.picImg, ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext,4)));
        } else {
            buyWatchInfo.setVisibility(View.GONE);
        }

        // The listener is attached even when the card is hidden; checking bean again keeps a tap
        // from navigating without data.
        buyWatchInfo.setOnClickListener(v -> {
            if (EmptyUtils.isNotEmpty(bean)) {
                String title = bean.title;
                // bean.title carries the numeric goods id, so "1024" becomes 1024, and an empty
                // title sends 0.
                int goodsId = EmptyUtils.isEmpty(title) ? 0 : Integer.valueOf(title);
                ARouter.getInstance()
                        .build("/good/detail")
                        .withInt("id", goodsId)
                        .navigation();
            }
        });

        // Reassigns the field to whatever createWebView returns, so the later calls and onDestroy
        // act on that instance.
        mWebView = new WebViewInitializer().createWebView(mWebView);
        // content is inserted as-is into the page body, with no base URL and UTF-8 encoding.
        mWebView.loadDataWithBaseURL(null, getHtmlData("", "", content), "text/html", "UTF-8", null);

        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        mWebView.setVerticalScrollBarEnabled(true);
    }

    /**
     * The viewport matches the device width, and the CSS caps images at the container width, so
     * wide images scale down instead of forcing sideways scrolling.
     */
    private String getHtmlData(String name, String time, String bodyHTML) {
        String appShareStyle = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;}</style></head><body>";
        return appShareStyle + bodyHTML + "</body></html>";
    }

    @OnClick(R2.id.iconRight)
    public void onRightClick() {
        // Sharing needs a signed-in account; without one, the tap goes to the sign-in screen
        // through NavigationUtil.
        if (!AccountManager.isSignIn()) {

            NavigationUtil.nagationToSign(null,0);
        } else {
            // The popup receives two path prefixes, the page title and bean; bean may be null
            // here.
            new CommonSharePop(mContext,"h5/index.html#/goodsManual?goods_id=", title,"packageOrder/pages/manualDetail/manualDetail?id=",bean).showPopupWindow();

        }
    }

    @OnClick(R2.id.iconBack)
    void onBackClick() {
        this.finish();
    }

    @Override
    public void onDestroy() {
        // The argument true also removes the cache files on disk before the activity is torn down.
        mWebView.clearCache(true);
        super.onDestroy();
    }
}
