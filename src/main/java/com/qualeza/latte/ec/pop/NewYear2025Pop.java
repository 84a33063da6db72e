/*
 * Shows a popup that hosts a WebView taken from WebViewCacheHolder. The WebView fills a
 * FrameLayout, has a transparent background and gets a JavaScript bridge named "jssdk". It then
 * loads one of two bundled HTML pages, passing the greeting options to the page as JSON in a
 * "data" query parameter. type 3 selects the page in folder 02, and any other type selects folder
 * 01.
 */
package com.qualeza.latte.ec.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.qualeza.latte.delegates.web.WebViewInitializer;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.navigation.WebBean;
import com.qualeza.latte.ui.widget.WebViewCacheHolder;

import java.io.File;

import org.json.JSONObject;

import razerdp.basepopup.BasePopupWindow;

public class NewYear2025Pop extends BasePopupWindow {

    /**
     * context must be an Activity, because the JavaScript bridge setup casts it; any other Context
     * throws ClassCastException.
     */
    public NewYear2025Pop(Context context, int type, int type_index,String wish_text,String ani_type,String icon) {
        super(context);
        setContentView(createPopupById(R.layout.layout_new_year_2025));
        FrameLayout frameLayout = findViewById(R.id.frameLayout);
        WebView webView = WebViewCacheHolder.getInstance().acquireWebViewInternal(context);
        WebViewInitializer mWebViewInitializer = new WebViewInitializer();
        // The WebView from the cache holder is passed through WebViewInitializer, and the WebView
        // it returns is the one added and loaded.
        webView = mWebViewInitializer.createWebView(context, webView);
        webView.getSettings().setSupportZoom(false);
        //把 WebView 铺满添加到 FrameLayout 中
        frameLayout.addView(webView,new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));

        //该语句用于设置H5页面背景透明
        webView.setBackgroundColor(Color.TRANSPARENT);

        //该语句用于添加Js调用桥梁
        webView.addJavascriptInterface(new WebBean(webView, (Activity) context, this), "jssdk");

        JSONObject data = new JSONObject();

        // A type or type_index of 0 becomes 1, so 0 never reaches the page; an empty ani_type
        // falls back to "glod".
        if (type==0){
            type=1;
        }

        if (type_index==0){
            type_index=1;
        }

        if (TextUtils.isEmpty(ani_type)){
            ani_type = "glod";
        }

        // If a put fails, the error is printed and the page still loads with whatever keys were
        // already added.
        try{
            data.put("type", type);
            data.put("type_index", type_index);
            data.put("wish_text", wish_text);
            data.put("ani_type", ani_type);
            data.put("icon", icon);
        }catch (Exception e){
            e.printStackTrace();
        }

        //加载assets目录下的html文件
        String path = "";
        // type 3 is the only value that selects the 02 page; the remap above sends 0 to the 01
        // page.
        if (type == 3){
            path = "file:///android_asset/newyear/02/index.html";
        }else{
            path = "file:///android_asset/newyear/01/index.html";
        }
        //该方法用于动态传入html参数
        webView.loadUrl(path + "?data=" + data.toString());

    }

    /**
     * Deletes children depth first and returns false at the first child that cannot be deleted,
     * leaving the rest in place; a plain file is deleted directly.
     */
    private static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (String aChildren : children) {
                boolean deleted = deleteDir(new File(dir, aChildren));
                if (!deleted) {
                    return false;
                }
            }
        }
        return dir.delete();
    }

}
