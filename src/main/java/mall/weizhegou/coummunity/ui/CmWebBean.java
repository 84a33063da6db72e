/*
 * Bridge object exposed to a WebView's JavaScript. Pages call its two annotated methods with a
 * JSON string; each method reads goods_id from it (and seckill_id for details) and opens an
 * ARouter route. Parse and navigation errors are caught and only printed, so a bad payload leaves
 * the page where it is.
 */
package mall.weizhegou.coummunity.ui;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

public class CmWebBean implements Serializable {

    private Activity mActivity;
    private WebView webView;

    public CmWebBean(WebView webView, Activity activity) {
        this.webView = webView;
        this.mActivity = activity;
    }

    /**
     * 生成分享海报
     *
     * @param goodsSNInfo 商品信息json
     */
    @JavascriptInterface
    public void loadGoodsQRCodeImgFunc(String goodsSNInfo) {
        try {
            JSONObject jsonObject = JSON.parseObject(goodsSNInfo);
            // getIntValue returns 0 when goods_id is absent, so in that case the share route
            // receives id 0.
            int goodCode = jsonObject.getIntValue("goods_id");
            ARouter.getInstance().build("/share/platform")
                    .withInt("id", goodCode)
                    .navigation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查看商品
     *
     * @param goodsSNInfo 同上
     */
    @JavascriptInterface
    public void loadGoodsDetailFunc(String goodsSNInfo) {
        try {
            JSONObject jsonObject = JSON.parseObject(goodsSNInfo);
            int goodCode = jsonObject.getIntValue("goods_id");
            // A missing seckill_id likewise becomes 0 in the route extras.
            int seckill_id = jsonObject.getIntValue("seckill_id");
            ARouter.getInstance().build("/good/detail")
                    .withInt("id", goodCode).withInt("seckill_id",seckill_id)
                    .navigation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
