/*
 * Lets a user switch the app between three server environments and change a few locally stored
 * settings. On start, onBindView reads the current Latte configuration and app preferences and
 * checks the matching radio buttons. btnSaveApiClick rewrites all five endpoints in the
 * configurator, then calls getSystemInit. On a good response getSystemInit stores server-supplied
 * settings, resets the REST base URL, navigates away and closes this screen. onSaveClick updates
 * only the pay type in the configurator and three preference values; two of those keys, share_type
 * and stock_number, are also overwritten by getSystemInit with server values.
 */
package com.tormevel.yrg;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.badgeview.BGABadgeIconTextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.Latte;
import com.qualeza.latte.database.StatPostTime;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.RestCreator;
import com.qualeza.latte.ui.navigation.NavigationUtil;
import com.qualeza.latte.util.storage.LattePreference;
import com.joanzapata.iconify.widget.IconTextView;

public class SystemConfigActivity extends BaseActivity {

    /**
     * Every view field in this class, wherever it is declared, is assigned by
     * SystemConfigActivity_ViewBinding, so the order of the declarations has no effect.
     */
    @BindView(R.id.tvTitle)
    AppCompatTextView mTvTitle;
    @BindView(R.id.iconBack)
    IconTextView mIconBack;
    @BindView(R.id.tvRight)
    AppCompatTextView mTvRight;
    @BindView(R.id.iconRight)
    BGABadgeIconTextView mIconRight;
    @BindView(R.id.layoutToolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R.id.radioOffline)
    RadioButton mRadioOffline;
    @BindView(R.id.radioOnPre)
    RadioButton mRadioOnPre;
    @BindView(R.id.radioOnLine)
    RadioButton mRadioOnLine;
    @BindView(R.id.groupApi)
    RadioGroup mGroupApi;

    @Override
    public int setLayout() {
        return R.layout.activity_system_config;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolbar);
        mTvTitle.setText("环境切换");

        // A button is checked only when the stored host exactly equals one of the three known
        // strings. Any other value leaves the API group with nothing checked, for example a host
        // that getSystemInit replaced with the server's domain_name.
        String host = (String) Latte.getConfiguration("api_host");
        if ("https://testapi.example/".equals(host)) {
            mRadioOffline.setChecked(true);
        } else if ("https://preapi.example/".equals(host)) {
            mRadioOnPre.setChecked(true);
        } else if ("https://api.example/".equals(host)) {
            mRadioOnLine.setChecked(true);
        }

        // The share type defaults to mp when none is stored, so the mini-program button is checked
        // on first run, and stock type defaults to chinese. A stored value outside the two known
        // ones checks neither button.
        String shareType = LattePreference.getAppPreference().getString("share_type", "mp");
        if ("mp".equals(shareType)) {
            mRadioShareMini.setChecked(true);
        } else if ("wechat".equals(shareType)) {
            mRadioShareWechat.setChecked(true);
        }

        String stockType = LattePreference.getAppPreference().getString("stock_type", "chinese");
        if ("number".equals(stockType)) {
            mRadioGoodStockNumber.setChecked(true);
        } else if ("chinese".equals(stockType)) {
            mRadioGoodStockChar.setChecked(true);
        }

        // A pay type other than 0, 1 or 2 leaves the pay-type group unchecked.
        String payType = (String) Latte.getConfiguration("app_wwx_pay_type");
        switch (payType) {
            case "0":
                mRadioWxRelease.setChecked(true);
                break;
            case "1":
                mRadioWxDev.setChecked(true);
                break;
            case "2":
                mRadioWxExperience.setChecked(true);
                break;
        }
    }

    @OnClick(R.id.iconBack)
    public void onBackClick() {
        finish();
    }

    @OnClick(R.id.btnSaveApi)
    public void btnSaveApiClick() {
        // getCheckedRadioButtonId returns -1 when nothing is checked. Then no case matches, the
        // five values read from the configuration are written back unchanged, and getSystemInit
        // still runs against the current host.
        int apiId = mGroupApi.getCheckedRadioButtonId();
        String host = (String) Latte.getConfiguration("api_host");
        String imHost = (String) Latte.getConfiguration("c_app_im_ws");
        String imApi = (String) Latte.getConfiguration("c_api_im");
        String wImApi = (String) Latte.getConfiguration("w_api_im");
        String wMsgApi = (String) Latte.getConfiguration("w_msg_api");
        // Each case sets all five endpoints together. The pre-release choice pairs the online
        // message-service addresses with the test IM addresses.
        switch (apiId) {
            case R.id.radioOffline:
                host = "https://testapi.example/";
                wImApi = "ws://msg-ws-test.example/";//即时通信 webSocket 地址
                wMsgApi = "http://msg-api-test.example/";//即时通信 消息接口 地址
                imApi = "http://imapitest.example/";
                imHost = "ws://imwstest.example";
                break;
            case R.id.radioOnLine:
                host = "https://api.example/";
                imHost = "wss://imws.example";
                imApi = "https://imapi.example/";
                wMsgApi = "http://msg-api.example/";//即时通信 消息接口 地址
                wImApi = "wss://msg-ws.example/";//即时通信 webSocket 地址
                break;
            case R.id.radioOnPre:
                host = "https://preapi.example/";
                wMsgApi = "http://msg-api.example/";//即时通信 消息接口 地址
                wImApi = "wss://msg-ws.example/";//即时通信 webSocket 地址
                imApi = "http://imapitest.example/";
                imHost = "ws://imwstest.example";
                break;
        }

        // The endpoints are stored before the request is sent, so they stay in effect even if the
        // request fails. getSystemInit builds its URL from the host argument and does not reread
        // the configuration.
        Latte.getConfigurator().withApiHost(host)
                .withCImApp(imApi)
                .withCImWs(imHost)
                .withWImApp(wImApi)
                .withWMsgApi(wMsgApi);

        getSystemInit(host);
    }

    @BindView(R.id.btnSave)
    Button mBtnSave;
    @BindView(R.id.radioShareWechat)
    RadioButton mRadioShareWechat;
    @BindView(R.id.radioShareMini)
    RadioButton mRadioShareMini;
    @BindView(R.id.groupShareType)
    RadioGroup mGroupShareType;

    @OnClick(R.id.btnSave)
    public void onSaveClick() {
        // In each of the three groups below, the variable starts from the value already stored.
        // When none of a group's buttons is checked, saving writes that old value back.
        int wxId = mGroupWx.getCheckedRadioButtonId();
        String wxType = (String) Latte.getConfiguration("app_wwx_pay_type");
        switch (wxId) {
            case R.id.radioWxRelease:
                wxType = "0";
                break;
            case R.id.radioWxDev:
                wxType = "1";
                break;
            case R.id.radioWxExperience:
                wxType = "2";
                break;
        }

        int shareId = mGroupShareType.getCheckedRadioButtonId();
        String shareType = LattePreference.getAppPreference().getString("share_type", "mp");
        switch (shareId) {
            case R.id.radioShareMini:
                shareType = "mp";
                break;
            case R.id.radioShareWechat:
                shareType = "wechat";
                break;
        }

        int stockType = mGroupGoodStock.getCheckedRadioButtonId();
        String stockTypeSave = LattePreference.getAppPreference().getString("stock_type", "chinese");
        switch (stockType) {
            case R.id.radioGoodStockChar:
                stockTypeSave = "chinese";
                break;
            case R.id.radioGoodStockNumber:
                stockTypeSave = "number";
                break;
        }

        // An empty field keeps the stored stock number, which defaults to 1500. Non-numeric or
        // out-of-int-range text is rejected with a message, and nothing is saved.
        String intChar = mEdtGoodNumber.getText().toString();
        // Integer.valueOf accepts a leading sign, so an entry of -20 passes and is saved as -20.
        int statNum = LattePreference.getAppPreference().getInt("stock_number", 1500);
        if (!TextUtils.isEmpty(intChar)) {
            try {
                statNum = Integer.valueOf(intChar);
            } catch (NumberFormatException e) {
                showMessage("请输入正确的库存数量");
                return;
            }
        }

        // The pay type goes to the configurator, and the other three values go to app preferences
        // in a single apply(). Because of the early return in the catch above, neither write
        // happens when the stock text fails to parse.
        Latte.getConfigurator().withWWXTYPE(wxType);
        LattePreference.getAppPreference().edit().putString("share_type", shareType).
                putString("stock_type", stockTypeSave).
                putInt("stock_number", statNum).apply();
        showMessage("保存成功");
    }

    /**
     * Requests the fixed path v1/index/init-system appended directly to api, so api must already
     * end with a slash. All success handling runs inside one try whose catch only prints the stack
     * trace. A malformed response therefore leaves this screen open, with the endpoints from
     * btnSaveApiClick already in place.
     */
    private void getSystemInit(String api) {
        RestClient.builder()
                .url(api + "v1/index/init-system")
                .success(response -> {
                    try {
                        JSONObject jsonObject = JSON.parseObject(response);
                        // fastjson returns null for absent keys. If data is missing, the next
                        // getString throws and the outer catch absorbs it.
                        jsonObject = jsonObject.getJSONObject("data");
                        String host = jsonObject.getString("domain_name");
                        String shareHost = jsonObject.getString("h5_domain_name");
                        String shareHostRisk = jsonObject.getString("act_share_domain_name");
                        // Server domains arrive without a trailing slash, and one is appended only
                        // to non-empty values. An absent value stays null or empty instead of
                        // becoming a bare slash. A blank domain_name keeps the host chosen in
                        // btnSaveApiClick.
                        if (!TextUtils.isEmpty(shareHost)) {
                            shareHost += "/";
                        }
                        if (!TextUtils.isEmpty(host)) {
                            Latte.getConfigurator().withApiHost(host + "/");
                        }
                        if (!TextUtils.isEmpty(shareHostRisk)) {
                            shareHostRisk += "/";
                        }
                        String phone = jsonObject.getString("customer_service_phone");
                        // getIntValue yields 0 for an absent key, so a missing flag counts as off
                        // and the stat host is set to an empty string. The stat2 block below
                        // follows the same rule.
                        int isOpenStat = jsonObject.getIntValue("is_open_stat");
                        Latte.getConfigurator().withOpenStat(isOpenStat);
                        if (isOpenStat == 1) {
                            String statHost = jsonObject.getString("stat_domain_name");
                            Latte.getConfigurator().withStatHost(statHost + "/");
                        } else {
                            Latte.getConfigurator().withStatHost("");
                        }
                        int stat2IsOpen = jsonObject.getIntValue("stat2_is_open");
                        if (stat2IsOpen == 1) {
                            String stat2Host = jsonObject.getString("stat2_domain_name");
                            Latte.getConfigurator().withStat2Host(stat2Host + "/");
                        } else {
                            Latte.getConfigurator().withStat2Host("");
                        }
                        String type = jsonObject.getString("share_type");
                        int showPrice = jsonObject.getIntValue("show_list_price");
                        int stock = jsonObject.getIntValue("stock_number");
                        int bannerAutoPlay = jsonObject.getIntValue("banner_auto_play");

                        int imSwitch = jsonObject.getIntValue("switch_im");
                        String imCorpId = jsonObject.getString("switch_im_corpid");
                        String imSwitchUrl = jsonObject.getString("switch_im_url");
                        String chatHost = jsonObject.getString("chat_server_domain_name");

                        JSONObject colour = jsonObject.getJSONObject("colour");
                        JSONObject content = jsonObject.getJSONObject("content");

                        // The three values stay empty strings if client_config is absent. In that
                        // case getJSONObject returns null and the first getString throws inside
                        // this inner try. The catch lets the remaining settings still be saved.
                        String appid = "", appsecret = "", mchno = "";
                        try {
                            JSONObject client = jsonObject.getJSONObject("client_config");
                            appid = client.getString("app_id");
                            appsecret = client.getString("app_secret");
                            mchno = client.getString("mch_no");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // colour and content are serialised while this chain is built. If either
                        // object is missing, the exception fires before apply(), so none of these
                        // preferences are written and no navigation happens.
                        LattePreference.getAppPreference().edit()
                                .putString("share_type", type)
                                .putInt("stock_number", stock)
                                .putString("service_phone", phone)
                                .putString("app_share_host", shareHost)
                                .putString("app_share_host_risk", shareHostRisk)
                                .putInt("app_banner_auto_play", bannerAutoPlay)
                                .putInt("app_im_switch", imSwitch)
                                .putString("app_im_switch_url", imSwitchUrl)
                                .putString("app_im_switch_corpid", imCorpId)
                                .putString("app_im_chat", chatHost)
                                .putInt("show_list_price", showPrice)
                                .putString("appid", appid)
                                .putString("appsecret", appsecret)
                                .putString("mchno", mchno)
                                .putString("pei_gen_style_special", colour.toJSONString())
                                .putString("pei_gen_style_special_goods_param", content.toJSONString())
                                .apply();

                        RestCreator.setBaseUrl();

                        // The screen is left only after a fully handled response. The statistics
                        // timer starts after finish() has been requested.
                        NavigationUtil.nagationToSign(null, -1);
                        finish();
                        StatPostTime.getInstance().start();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }).error(new GlobleError() {
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
            }
        }).build().get();
    }

    /**
     * Bound by the generated binding class like the fields at the top.
     */
    @BindView(R.id.radioWxExperience)
    RadioButton mRadioWxExperience;
    @BindView(R.id.radioWxDev)
    RadioButton mRadioWxDev;
    @BindView(R.id.radioWxRelease)
    RadioButton mRadioWxRelease;
    @BindView(R.id.groupWx)
    RadioGroup mGroupWx;
    @BindView(R.id.radioGoodStockNumber)
    RadioButton mRadioGoodStockNumber;
    @BindView(R.id.radioGoodStockChar)
    RadioButton mRadioGoodStockChar;
    @BindView(R.id.groupGoodStock)
    RadioGroup mGroupGoodStock;
    @BindView(R.id.edtGoodNumber)
    EditText mEdtGoodNumber;
}
