/*
 * Update prompt popup showing a version string and message, with an update button and, unless
 * isForeRefresh is set, a cancel button. When originRes is non-empty, the update button downloads
 * through UpdateAppManager, shows progress on the button, and on finish turns into an install
 * button; a download error opens originRes instead. With an empty originRes, the button goes
 * through openApplicationMarket. When isForeRefresh is set, these buttons never dismiss the popup.
 */
package com.qualeza.latte.ec.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.qualeza.latte.ec.R;
import com.qualeza.latte.util.QuickAppUtils;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.service.DownloadService;
import com.vector.update_app.utils.AppUpdateUtils;

import java.io.File;

import razerdp.basepopup.BasePopupWindow;

/**
 * 版本更新
 */
public class UpdateAppPop extends BasePopupWindow {

    View.OnClickListener mListener;
    Context mContext;

    public UpdateAppPop(UpdateAppManager updateAppManager,
                        Context context,
                        String appversion,
                        String message,
                        String url,
                        String originRes,
                        boolean isForeRefresh) {
        super(context);
        setContentView(createPopupById(R.layout.dialog_update_app));
        mContext = context;
        AppCompatTextView tvContent = (AppCompatTextView) findViewById(R.id.tvContent);
        AppCompatTextView tvVersion = (AppCompatTextView) findViewById(R.id.tvVersion);
        AppCompatTextView tvCancel = (AppCompatTextView) findViewById(R.id.tvCancel);
        AppCompatTextView tvUpdate = (AppCompatTextView) findViewById(R.id.tvUpdate);
        tvContent.setText(message);
        tvVersion.setText(appversion);
        // When isForeRefresh is set, the cancel button is hidden and has no listener, so the user
        // cannot close the popup from here.
        if (isForeRefresh) {
            tvCancel.setVisibility(View.GONE);
        } else {
            tvCancel.setVisibility(View.VISIBLE);
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        tvUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(originRes)) {
                    // Disabled while downloading so repeated taps cannot start another download;
                    // onFinish re-enables it.
                    tvUpdate.setEnabled(false);
                    tvUpdate.setText("下载中...");
                    updateAppManager.download(new DownloadService.DownloadCallback() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onProgress(float progress, long totalSize) {
                            // progress is treated as a fraction, so 0.5 shows as "50.0%" because
                            // the float product is concatenated unformatted.
                            tvUpdate.setText("下载中 " + progress * 100 + "%");
                        }

                        @Override
                        public void setMax(long totalSize) {

                        }

                        @Override
                        public boolean onFinish(File file) {
                            tvUpdate.setEnabled(true);
                            tvUpdate.setText("安装");
                            // Replaces the click listener, so later taps install the downloaded
                            // file instead of downloading again.
                            tvUpdate.setOnClickListener(v1 -> AppUpdateUtils.installApp(mContext, file));
                            return true;
                        }

                        @Override
                        public boolean onInstallAppAndAppOnForeground(File file) {
                            return false;
                        }

                        @Override
                        public void onError(String msg) {
                            // Quick-app links are left unopened; any other originRes is opened
                            // with ACTION_VIEW as a fallback source.
                            if (QuickAppUtils.isContainsQuickAppLink(originRes)) {
                                return;
                            }
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(originRes));
                            mContext.startActivity(intent);
                        }
                    });
                } else {
                    openApplicationMarket(context.getPackageName(), url);
                }
                // Runs right after the download starts or the market opens, so a popup without
                // isForeRefresh closes without waiting for the download.
                if (!isForeRefresh) dismiss();
            }
        });

    }


    public View.OnClickListener getListener() {
        return mListener;
    }

    public void setListener(View.OnClickListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Does nothing for quick-app links. Two fixed urls are opened directly, and any other url is
     * first tried as a market details page for packageName.
     */
    private void openApplicationMarket(String packageName, String url) {
        if (QuickAppUtils.isContainsQuickAppLink(url)) {
            return;
        }
        if ("https://market.example/o/simple.jsp?pkgname=com.example.shop".equals(url) || "https://beta.example/shop_android_master".equals(url)) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            mContext.startActivity(intent);
        } else {
            try {
                String str = "market://details?id=" + packageName;
                Intent localIntent = new Intent(Intent.ACTION_VIEW);
                localIntent.setData(Uri.parse(str));
                mContext.startActivity(localIntent);
            } catch (Exception e) {
                e.printStackTrace();
                // 没有应用市场，去检查默认浏览器
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                mContext.startActivity(intent);
            }
        }
    }
}
