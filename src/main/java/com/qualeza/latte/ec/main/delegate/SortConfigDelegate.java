/*
 * Hosts a content fragment built from the paramsId extra and adds a title bar with back and share
 * controls. The title comes from the intent, or from a later title event if the intent title is
 * empty. The share data also arrives as an event and is stored in mShareItem, so share does
 * nothing until the page has posted share data with a matching id.
 */
package com.qualeza.latte.ec.main.delegate;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.qualeza.latte.RxBusAction;
import com.qualeza.latte.app.AccountManager;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.navigation.CommonAcSharePop;
import com.qualeza.latte.ui.navigation.NavigationUtil;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

/**
 * Server-configured topic page (/activity/main/sort/config; extras paramsId, title, show_share).
 * The page itself (v1/market-activity/detail and its components) is the config fragment; this
 * screen adds the title bar and, when show_share is set, the share of the page.
 */
public class SortConfigDelegate extends BaseEcActivity {

    private AppCompatTextView mTvTitle;
    private MultipleItemEntity mShareItem;

    @Override
    public int setLayout() {
        return R.layout.activity_sort_config_layout;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(findViewById(R.id.layoutToolbar));
        mTvTitle = findViewById(R.id.tvTitle);
        mTvTitle.setText(getIntent().getStringExtra("title"));
        findViewById(R.id.iconBack).setOnClickListener(v -> finish());
        View share = findViewById(R.id.iconShare);
        share.setVisibility(getIntent().getBooleanExtra("show_share", false) ? View.VISIBLE : View.GONE);
        share.setOnClickListener(v -> share());
        // The fragment is added only on first creation, so after recreation the fragment the
        // manager restored is not replaced with a fresh one.
        if (savedInstanceState == null) {
            String paramsId = getIntent().getStringExtra("paramsId");
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.layoutContent, HomeIndexChildFragment.newInstance(paramsId == null ? "" : paramsId, -1))
                    .commit();
        }
    }

    private void share() {
        if (mShareItem == null) {
            return;
        }
        // A signed-out user is sent to sign-in instead of seeing the share popup, and the tap is
        // not repeated afterwards.
        if (!AccountManager.isSignIn()) {
            NavigationUtil.nagationToSign(null, 0);
            return;
        }
        new CommonAcSharePop(mContext, mShareItem).showPopupWindow();
    }

    /**
     * The page reports its name ("title_event") and its share data (SHARE_COMMON) once loaded.
     */
    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        if ("title_event".equals(event.getAction())) {
            // A title from the intent wins; the event's title is used only when that extra is null
            // or empty.
            if (TextUtils.isEmpty(getIntent().getStringExtra("title"))) {
                mTvTitle.setText((String) event.getData());
            }
        } else if (RxBusAction.SHARE_COMMON.equals(event.getAction())) {
            MultipleItemEntity item = (MultipleItemEntity) event.getData();
            // Other config pages (the Home tabs) post the same event; keep only this page's.
            if (String.valueOf(getIntent().getStringExtra("paramsId")).equals(item.getField(CommonOb.Share.SHARE_ID))) {
                mShareItem = item;
            }
        }
    }
}
