/*
 * Shows the about screen: a title, the app version, rows that open the account agreement, privacy
 * agreement and platform qualification pages, an app-store link, and a row that re-fetches system
 * settings. Clicks are wired through ButterKnife annotations, and the agreement rows open
 * AuthDetailDelegate with a title string and a link built by ShareUtil. The update row calls the
 * init-system endpoint and copies the returned values into the Latte configurator and the app
 * preferences. The badge on the right icon follows the count passed to onMessageNumberShow.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.badgeview.BGABadgeIconTextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.Latte;
import com.qualeza.latte.database.StatPostTime;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.RestCreator;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.util.AppUtil;
import com.qualeza.latte.util.ShareUtil;
import com.qualeza.latte.util.storage.LattePreference;
import com.joanzapata.iconify.widget.IconTextView;

public class AbortDelegate extends BaseEcActivity {

    @BindView(R2.id.toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.layoutToolbar)
    View mLayoutToolBar = null;

    @BindView(R2.id.tv_title)
    AppCompatTextView mTvTitle;

    @BindView(9029)
    AppCompatTextView mTvRight;

    /**
     * This field is not bound by annotation. It is looked up in onBindView, so it stays null until
     * that has run, and onMessageNumberShow depends on it being set.
     */
    BGABadgeIconTextView mIconRight;

    @BindView(R2.id.tv_version)
    AppCompatTextView mTvVersion;

    @BindView(R2.id.layout_account_auth)
    LinearLayoutCompat mLayoutAccountAuth;

    @BindView(R2.id.layout_privacy_auth)
    LinearLayoutCompat mLayoutPrivacyAuth;

    @BindView(R2.id.layout_version)
    LinearLayoutCompat mLayoutVersion;

    @BindView(R2.id.layout_change_phone)
    AppCompatTextView mTvChangePhone;

    @BindView(R2.id.layout_reset)
    AppCompatTextView mTvResetPwd;

    @BindView(R2.id.layout_logout)
    LinearLayoutCompat mLayoutLogout;

    @BindView(R2.id.layout_platform)
    LinearLayoutCompat mLayoutPlatform;

    @BindView(R2.id.layout_logout1)
    LinearLayoutCompat mLayoutLogout1;

    @BindView(R2.id.icon_back)
    IconTextView mIconBack;

    /**
     * Builds the Intent that callers pass to startActivity; no extras are attached.
     */
    public static Intent newInstance(Context context) {
        return new Intent(context, AbortDelegate.class);
    }

    @Override
    public int setLayout() {
        return R.layout.delegate_about;
    }

    @Override
    public boolean isLightStatusBar() {
        return true;
    }

    @Override
    public void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolBar);

        mTvTitle.setText("关于微折购");

        // The right icon is found by id and then made visible, so the badge toggled in
        // onMessageNumberShow can be seen.
        mIconRight = (BGABadgeIconTextView) findViewById(R.id.iconRight);
        mIconRight.setVisibility(View.VISIBLE);
        mTvVersion.setText(AppUtil.getAppVersionName());

    }

    /**
     * Any count above zero shows a plain dot badge without the number; zero or a negative count
     * hides the badge.
     */
    @Override
    protected void onMessageNumberShow(int number) {
        if (number > 0) {
            mIconRight.showCirclePointBadge();
        } else {
            mIconRight.hiddenBadge();
        }
    }

    @OnClick(R2.id.iconRight)
    public void onIconRightClick() {
    }

    @OnClick(R2.id.icon_back)
    void onBackClick() {
        onBackPressed();
    }

    /**
     * Re-fetches the system configuration on demand through getSystemInit.
     */
    @OnClick(R2.id.layout_system_update)
    void onLayoutSystemUpdateClick() {
        getSystemInit();
    }

    /**
     * Each agreement row opens the same detail screen with a different title string and page path.
     * ShareUtil.shareLink receives type 1 and the page path to build the full link.
     */
    @OnClick(R2.id.layout_privacy_auth)
    public void onlayoutPrivacyAuthClick() {
        startActivity(AuthDetailDelegate.newInstance(mContext,getString(R.string.ec_string_setting_auth_privacy), ShareUtil.shareLink(1,"h5/index.html#/rule2?from=app")));
    }

    @OnClick(R2.id.layout_account_auth)
    public void onlayoutRegisterAuthClick() {
        startActivity(AuthDetailDelegate.newInstance(mContext,getString(R.string.ec_string_setting_auth_register), ShareUtil.shareLink(1,"h5/index.html#/rule1?from=app")));
    }

    @OnClick(R2.id.layout_platform)
    public void onlayoutPlatformClick() {
        startActivity(AuthDetailDelegate.newInstance(mContext,getString(R.string.ec_string_setting_platform_qualification), ShareUtil.shareLink(1,"h5/index.html#/aptitude?from=app")));
    }

    /**
     * Opens the store page for this app, using the package name of the running app.
     */
    @OnClick(R2.id.layout_logout1)
    public void layoutLogout1Click() {
        openApplicationMarket(getPackageName());
    }

    /**
     * 打开应用市场
     *
     * @param packageName 包名
     */
    private void openApplicationMarket(String packageName) {
        // Tries a market details link first. startActivity throws when no installed app handles
        // that link, and the catch block below takes over.
        try {
            String str = "market://details?id=" + packageName;
            Intent localIntent = new Intent("android.intent.action.VIEW");
            localIntent.setData(Uri.parse(str));
            startActivity(localIntent);
        } catch (Exception e) {
            // 打开应用商店失败 可能是没有手机没有安装应用市场
            e.printStackTrace();
            // The fallback opens a fixed web page through a VIEW intent instead of a store app.
            Intent localIntent = new Intent("android.intent.action.VIEW");
            localIntent.setData(Uri.parse("https://a.app.qq.com/o/simple.jsp?pkgname=mall.weizhegou.shop"));
            startActivity(localIntent);
        }
    }

    /**
     * Fetches system settings with a loading indicator tied to mContext and applies them in the
     * success callback; request failures go to the GlobleError handling. Any exception while
     * parsing or applying is printed and shown to the user as a parse error. Settings written to
     * the configurator before the failing step stay applied.
     */
    private void getSystemInit() {
        RestClient.builder()
                .url("v1/index/init-system")
                .loader(mContext)
                .success((String response) -> {
                    try {
                        final JSONObject data = JSON.parseObject(response).getJSONObject("data");
                        String appHost = data.getString("domain_name");
                        String appShareHost = data.getString("h5_domain_name");
                        String appShareRiskHost = data.getString("act_share_domain_name");
                        int openAppStore = data.getIntValue("is_open_app_store");
                        String servicePhone = data.getString("customer_service_phone");
                        int isOpenStat = data.getIntValue("is_open_stat");
                        String statHost = data.getString("stat_domain_name");
                        String shareType = data.getString("share_type");
                        int appShowListPrice = data.getIntValue("show_list_price");
                        int stockNumber = data.getIntValue("stock_number");
                        int autoPlay = data.getIntValue("banner_auto_play");
                        int isIm = data.getIntValue("switch_im");
                        String imUrlParams = data.getString("switch_im_url");
                        String imCorpid = data.getString("switch_im_corpid");
                        String chatHost = data.getString("chat_server_domain_name");

                        // These start as empty strings, so a missing client_config still leaves
                        // values to write in the preference batch below.
                        String appId = "";
                        String appSecret = "";
                        String mchNo = "";
                        // This block is parsed in its own try so that an absent client_config only
                        // skips these three values rather than aborting the whole update.
                        try {
                            JSONObject client_config = data.getJSONObject("client_config");
                            appId = client_config.getString("app_id");
                            appSecret = client_config.getString("app_secret");
                            mchNo = client_config.getString("mch_no");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        //配色方案
                        JSONObject style = data.getJSONObject("colour");
                        //配色方案参数
                        JSONObject styleParam = data.getJSONObject("content");

                        // A trailing slash is appended only to non-empty hosts, so an empty value
                        // is saved as empty rather than as a lone slash.
                        if (!TextUtils.isEmpty(appShareHost)) {
                            appShareHost = appShareHost + "/";
                        }

                        // The API host is stored in the configurator before
                        // RestCreator.setNewBaseUrl runs. Both steps are skipped when no domain is
                        // returned, which keeps the current base URL.
                        if (!TextUtils.isEmpty(appHost)) {
                            Latte.getConfigurator().withApiHost(appHost + "/");
                            RestCreator.setNewBaseUrl();
                        }

                        if (!TextUtils.isEmpty(appShareRiskHost)) {
                            appShareRiskHost = appShareRiskHost + "/";
                        }

                        Latte.getConfigurator().withOpenAppStore(openAppStore);
                        Latte.getConfigurator().withOpenStat(isOpenStat);

                        // The stat host is set only when the flag equals 1. Any other value,
                        // including the 0 that getIntValue gives for a missing key, clears it to
                        // an empty string.
                        if (isOpenStat == 1) {
                            Latte.getConfigurator().withStatHost(statHost + "/");
                        } else {
                            Latte.getConfigurator().withStatHost("");
                        }

                        // The second stat host follows the same rule under its own flag and domain
                        // key.
                        int stat2IsOpen = data.getIntValue("stat2_is_open");
                        if (stat2IsOpen == 1) {
                            String stat2DomainName = data.getString("stat2_domain_name");
                            Latte.getConfigurator().withStat2Host(stat2DomainName + "/");
                        } else {
                            Latte.getConfigurator().withStat2Host("");
                        }

                        // All remaining settings are written to the app preferences in one batch,
                        // and apply saves them asynchronously. style and styleParam are serialized
                        // while the batch is built. A missing colour or content object therefore
                        // throws here, before apply, and the catch reports a parse error without
                        // saving any preference in this batch.
                        LattePreference.getAppPreference().edit()
                                .putString("share_img", data.getString("share_img"))
                                .putString("share_title", data.getString("share_title"))
                                .putString("share_content", data.getString("share_content"))
                                .putString("pay_success_image", data.getString("order_pay_img"))
                                .putString("share_type", shareType)
                                .putInt("stock_number", stockNumber)
                                .putString("service_phone", servicePhone)
                                .putString("app_share_host", appShareHost)
                                .putString("app_share_host_risk", appShareRiskHost)
                                .putInt("app_banner_auto_play", autoPlay)
                                .putInt("app_im_switch", isIm)
                                .putString("app_im_switch_url", imUrlParams)
                                .putString("app_im_switch_corpid", imCorpid)
                                .putString("app_im_chat", chatHost)
                                .putInt("show_list_price", appShowListPrice)
                                .putString("appid", appId)
                                .putString("appsecret", appSecret)
                                .putString("mchno", mchNo)
                                .putString("pei_gen_style_special", style.toJSONString())
                                .putString("pei_gen_style_special_goods_param", styleParam.toJSONString())
                                .apply();


                        showMessage("系统配置更新成功");
                        // Stat timing starts only after the settings batch has been applied, and
                        // only when the whole parse succeeded.
                        StatPostTime.getInstance().start();

                    } catch (Exception e) {
                        e.printStackTrace();
                        showMessage("系统配置解析出错");
                    }
                })
                .error(new GlobleError() {
                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                    }
                })
                .build()
                .get();
    }

    @Override
    protected boolean isGetMessageNumber() {
        return true;
    }
}
