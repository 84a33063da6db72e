/*
 * Opens a web page under a toolbar, with the title and page address taken from the Intent built by
 * newInstance. newInstance packs title and content into a nested Bundle stored under the key
 * "bundle", and onBindView reads them back from there, so the activity must be started with an
 * Intent made that way or getBundleExtra returns null. The WebView client shows a loading
 * indicator when a page starts and stops it when the page finishes, and onDestroy clears the
 * WebView cache.
 */
package mall.weizhegou.shop.wwhome.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.badgeview.BGABadgeIconTextView;

import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.delegates.web.WebViewInitializer;
import com.qualeza.latte.ui.loader.LatteLoader;
import com.joanzapata.iconify.widget.IconTextView;

import mall.weizhegou.shop.wwhome.R;
import mall.weizhegou.shop.wwhome.R2;

public class WeiAuthDetailDelegate extends BaseActivity {

  @BindView(R2.id.iconBack) IconTextView mIconBack;
  @BindView(R2.id.layoutToolbar)
  RelativeLayout mLayoutToolbar;
  @BindView(R2.id.toolbar)
  Toolbar mToolbar;
  @BindView(R2.id.tvTitle)
  AppCompatTextView mTvTitle;
  /**
   * These two views are looked up with findViewById in onBindView instead of through binding
   * annotations.
   */
  BGABadgeIconTextView mIconRight;
  WebView mWebView;
  String title = "";
  String content = "";
  private String time = "";

  /**
   * The extras sit inside a nested Bundle rather than directly on the Intent; onBindView reads
   * them from the same "bundle" key.
   */
  public static Intent newInstance(Context context, String title, String content) {
    Intent intent = new Intent(context, WeiAuthDetailDelegate.class);
    Bundle bundle = new Bundle();
    bundle.putString("title", title);
    bundle.putString("content", content);
    intent.putExtra("bundle", bundle);
    return intent;
  }

  @OnClick(R2.id.iconBack)
  void onBackClick() {
    finish();
  }

  @Override public int setLayout() {
    return R.layout.delegate_message_wei_detail;
  }

  @Override public void onBindView(Bundle savedInstanceState) {
    mWebView = (WebView) findViewById(R.id.webView);
    mIconRight = (BGABadgeIconTextView) findViewById(R.id.iconRight);
    setStatusBarHeight(mLayoutToolbar);
    Bundle bundleExtra = getIntent().getBundleExtra("bundle");
    title = bundleExtra.getString("title");
    content = bundleExtra.getString("content");
    mTvTitle.setText( "" + title);

    // The WebView returned by the initializer replaces the field, so the client, the load and the
    // cache clearing all act on that instance.
    mWebView = new WebViewInitializer().createWebView(mContext, mWebView);
    mIconRight.setVisibility(View.VISIBLE);
    mWebView.setWebViewClient(new WebViewClient() {

      @Override
      public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
        super.onPageStarted(webView, s, bitmap);
        LatteLoader.newInstace().showLoading(mContext);
      }

      @Override
      public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        LatteLoader.newInstace().stopLoading();
      }
    });

    // content is loaded as a URL, not as HTML markup.
    mWebView.loadUrl(content);
  }

  /**
   * Wraps an HTML body in a page with a mobile viewport meta tag and CSS that scales images to at
   * most the screen width.
   */
  private String getHtmlData(String title, String time, String bodyHTML) {
    String head =
        "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;}</style>"
            + "</head><body>";
    String end = "</body></html>";
    return head + bodyHTML + end;
  }

  @Override public void onDestroy() {
    // Passing true also removes the cache files on disk, and it runs before super.onDestroy while
    // the WebView is still usable.
    mWebView.clearCache(true);
    super.onDestroy();
  }

  @Override public AssetManager getAssets() {
    return getResources().getAssets();
  }

  @Override
  public boolean isLightStatusBar() {
    return true;
  }
}
