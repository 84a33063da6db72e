/*
 * Renders a fixed HTML fragment in a WebView and lets its scripts call back into native code.
 * onBindView looks up the WebView, passes it through WebViewInitializer, and registers a
 * WebInterface under the script name "App". It then loads the content fragment wrapped by the
 * three-argument getHtmlData, which adds a viewport tag, base styles and the jQuery lazyload
 * scripts from the app's assets. The WebInterface methods run on the WebView's JavaScript bridge
 * thread, not the main thread. resize therefore hops to the UI thread before touching the view,
 * the video methods post MessageEvents on the default EventBus, and log writes to Logcat.
 */
package com.tormevel.yrg;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.delegates.web.WebViewInitializer;
import com.qualeza.latte.ui.base.BaseEcActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WebviewTestActivity extends BaseEcActivity {
    /**
     * Logcat tag used by WebInterface.log, so every line a page sends through App.log appears
     * under this tag with a "log: " prefix.
     */
    private  static  final String TAG="WebviewTestActivity";
    /**
     * Starts as the view from the layout, then is replaced in onBindView by whatever
     * WebViewInitializer.createWebView returns; every later call uses that returned instance.
     */
    WebView webView;

    /**
     * Body fragment loaded by onBindView. It holds CSS for images and rich-text video boxes, two
     * paragraphs, and two scripts. In the boxes a white mask at z-index 1 covers the video, and
     * the play icon sits on top at z-index 3. recalc restores the root element's opacity only when
     * clientWidth is non-zero. It computes value as 16 times clientWidth/375, so 750 gives 32. The
     * opacity is set to 0 right after the first recalc call, which keeps the page hidden until
     * DOMContentLoaded or an orientationchange/resize event runs recalc again. Clicking a mask
     * shows all masks, pauses every box's video, hides the clicked mask, plays the video at the
     * same index, and calls window.videoPlay if defined.
     */
    private String content = "<style>\n" +
            "        *{\n" +
            "            margin: 0;\n" +
            "            padding:0;\n" +
            "        }\n" +
            "        img{\n" +
            "            max-width: 100%;\n" +
            "        }\n" +
            "        .wscnph{\n" +
            "            width:100%;\n" +
            "            height:auto;\n" +
            "        }\n" +
            "        .rich-text-video-box{\n" +
            "            display: flex;\n" +
            "            align-items: center;\n" +
            "            justify-content: center;\n" +
            "            position: relative;\n" +
            "            width:100%;\n" +
            "            height:14.6875rem;\n" +
            "            overflow: hidden;\n" +
            "            border-radius: 0.3125rem;\n" +
            "            background-color: #000;\n" +
            "        }\n" +
            "        .rich-text-video-box video{\n" +
            "            width:auto !important;\n" +
            "            height:auto !important;\n" +
            "            max-width: 100%;\n" +
            "            max-height: 14.6875rem;\n" +
            "        }\n" +
            "        .rich-text-mask{\n" +
            "            display: flex;\n" +
            "            align-items: center;\n" +
            "            justify-content: center;\n" +
            "            position: absolute;\n" +
            "            left:0;\n" +
            "            right:0;\n" +
            "            top:0;\n" +
            "            bottom:0;\n" +
            "            z-index:1;\n" +
            "            background: #fff;\n" +
            "        }\n" +
            "        .rich-text-mask .light{\n" +
            "            position: absolute;\n" +
            "            left: 50%;\n" +
            "            top: 50%;\n" +
            "            transform: translate(-50%, -50%);\n" +
            "            margin:0 auto;\n" +
            "            width:auto;\n" +
            "            height:auto;\n" +
            "            max-width: 100%;\n" +
            "            max-height: 100%;\n" +
            "            z-index:2;\n" +
            "        }\n" +
            "        .rich-text-mask .filter{\n" +
            "            position: absolute;\n" +
            "            left:0;\n" +
            "            top:0;\n" +
            "            filter: blur(16px);\n" +
            "            width: 100% !important;\n" +
            "            height: 100% !important;\n" +
            "            z-index:1;\n" +
            "        }\n" +
            "        .rich-text-icon{\n" +
            "            position: absolute;\n" +
            "            left:50%;\n" +
            "            top:50%;\n" +
            "            transform: translate(-50%,-50%);\n" +
            "            width:3.125rem;\n" +
            "            border-radius: 50%;\n" +
            "            z-index: 3;\n" +
            "        }\n" +
            "    </style><p><img class=\"wscnph\" src=\"https://static.shop.example/1685169164005.jpg?imageView2/0/interlace/1/q/100|watermark/2/text/5b6u5oqY6LSt/font/5qW35L2T/fontsize/600/fill/IzAwMDAwMA==/dissolve/100/gravity/SouthEast/dx/10/dy/10\" /></p><p>这是商品资质开始</p>\n" +
            "<p>这是商品资质结尾</p><script>\n" +
            "    (function(){\n" +
            "        var docEl = document.documentElement;\n" +
            "        var resizeEvt = 'orientationchange' in window ? 'orientationchange' : 'resize';\n" +
            "        var recalc = function () {\n" +
            "            var url = window.location.href;\n" +
            "            let clientWidth = docEl.clientWidth;\n" +
            "            if (!clientWidth) return;\n" +
            "            var value = 16 * (clientWidth / 375);\n" +
            "            docEl.style.fontSize = `px`;\n" +
            "            docEl.style.opacity = 1;\n" +
            "        };\n" +
            "\n" +
            "        window.addEventListener(resizeEvt, recalc, false);\n" +
            "        document.addEventListener('DOMContentLoaded', recalc, false);\n" +
            "        recalc();\n" +
            "        docEl.style.opacity = 0;\n" +
            "    })()\n" +
            "\n" +
            "    document.addEventListener('DOMContentLoaded', function() {\n" +
            "      // 在这里编写DOM树构建完成后需要执行的代码\n" +
            "        var reset  = function(){\n" +
            "            document.querySelectorAll('.rich-text-mask').forEach(function(it,i){\n" +
            "                it.style.display = 'block'\n" +
            "                document.querySelectorAll('.rich-text-video-box').forEach(function(it){\n" +
            "                    it.querySelector('video').pause()\n" +
            "                })\n" +
            "            })\n" +
            "        }\n" +
            "        document.querySelectorAll('.rich-text-mask').forEach(function(it,i){\n" +
            "                console.log('bind')\n" +
            "                it.onclick = ()=>{\n" +
            "                    console.log('trigger')\n" +
            "                    reset()\n" +
            "                    it.style.display = 'none'\n" +
            "                    document.querySelectorAll('.rich-text-video-box')[i].querySelector('video').play()\n" +
            "                    window.videoPlay && window.videoPlay()\n" +
            "                }\n" +
            "        })\n" +
            "    });\n" +
            "    \n" +
            "    </script>";

    private String getHtmlData(String name, String time, String bodyHTML) {
        // Plain concatenation with no escaping, so bodyHTML goes into the page as raw markup,
        // scripts included, and a null bodyHTML becomes the text "null".
        String data = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>*,body,html,div,p{border:0;margin:0;padding:0;font-size:13px;line-height: 1.3 !important;}  </style><script src='file:///android_asset/js/jquery.min.js'></script><script src='file:///android_asset/js/jquery.lazyload.js'></script><script type='text/javascript'>jQuery(document).ready(function(){$(\"img\").lazyload({placeholder : 'data:image/gif;base64,R0lGODlh/AF9AbMAAP///+7u7t3d3czMzLu7u6qqqpmZmYiIiHd3d2ZmZv4BAgAAAAAAAAAAAAAAAAAAACH/C05FVFNDQVBFMi4wAwEAAAAh+QQFCgAKACwAAAAA/AF9AQAE/xDISau9OOvNu/9gKI5kaZ5oqq5s675wLM90bd94ru987//AoHBILBqPyKRyyWw6n9CodEqtWq/YrHbL7Xq/4LB4TC6bz+i0es1uu9/wuHxOr9vv+Lx+z+/7/4CBgoOEhYaHiImKi4yNjo+QkZKTlJWWl5iZmpucnZ6foKGio6SlpqeoqaqrrK2ur7CxsrO0tba3uLm6u7y9vr/AwcLDxMXGx8jJysvMzc7P0NHS09TV1tfY2drb3N3e3+Dh4uPk5ebn6Onq6+zt7u/w8fLz9PX29/j5+vv8/f7/AAMKHEiwoMGDCBMqXMiwocOHECNKnEixosWLGDNq3Mixo8ePIP9DihxJsqTJkyhTqlzJsqXLlzBjypxJs6bNmzhz6tzJs6fPn0CDCh1KtKjRo0iTKl3KtKnTp1CjSp1KtarVq1izat3KtavXr2DDih1LtqzZs2jTql3Ltq3bt3Djyp1Lt67du3jz6t3Lt6/fv4ADCx5MuLDhw4gTK17MuLHjx5AjS55MubLly5gza97MubPnz6CRBhhAekCAAKHjBCiA4MABAwUICDid2k2BBLgRtDYwQEDtNgEQ4B6eALbv32sECB/OG7mb4MMPoHbuZnlx6m9u4y6A/Tnz7rYT6J4Ofo1uBNzLrwmu+7j6NATOv18T//UJ8vOfsEZvgnZ+KAW4ZkD/f/7910R96ZFwGn4GKjGAawcQyGCDSAQAoXsiLEhhExASoGAAs23IBAGvGTBhBwLMdqKIRFhogAEehgBiiiyO+CKMIMwYYo1LFHBjjByMliKGPFZ4Y2wcCEAajUUysRpsBRRgmgUgltZbk04EQACUURJgJQFglkYklksMEGVssYGpZmkrkukgAWmqGeaYbj4x45Jt1qnnnnz26eefgAYq6KCEFmoonwXqoKEEix5aQQAv5inDiwNMQKmjVEbKw6UScIrpBJCauGlzjEpKaKimwuDppxegGqScGIwGK5UDgOmbp6RNp6RvAqg5oayyAZBrka5qsOWNqwJwLLIGYCgA/7PHVtopqVuCyayzzPpIao3FYnCsl8u6N8CLXpp5I6gvSjnujdICwOmy4J7LaLqkIdsui91a8Gyz6L5o6bbKagqAj0CGuu27L7p37HQE9wuwiPlWsGWCEuyr673CahoqtgdT6+8EFgOwMQX7YrxhxBQk6+7Dp9WqLWr7WuApwkCKrGnMFahMIcr/mowrszeitq7MHUtbLQWuDp3zwycLfIHKCP9orahKp1y0BEf3K/THVpu8s9NE12wzv6FOKcG6MIO9crs0I30z2GUTqzYFx1agdNVYa7xqyT3nXXOx5FKwrtcN8lxxuv3GuK64QefNr8jasu3x3wJHe/iqiTYqcv+qmRkMtMfkaivq2LAty6nBsdnbd8CUj+45s+3i7anhnb0O+wTr/ojfvj+uDCTvkc48uduji7xsAXGfzfXaWju34POai8xmq9NvzqCS0mZOXvSJljpdwqBq/yjnrH4AKfLEk18+DKGiDzls6wNhOrLqxw9D7uTWb38M0e/v//8ADKAAB0jAAhrwgAhMoAIXyMAGOvCBEIygBCdIwQpa8IIYzKAGN8jBDnrwgyAMoQhHSMISmvCEKEyhClfIwha68IUwjKEMZ0jDGtrwhjjMoQ53yMMe+vCHQAyiEIdIxCIa8YhITKISl8jEJjrxiVCMohSnSMUqWvGKWMyiFrfIxS5OevGLYAyjGMdIxjKa8YxoTKMa18jGNrrxjXCMoxznSMc62vGOeMyjHvfIxz768Y+ADKQgB0nIQhrykIhMpCIXychGOvKRkIykJCepkAgAACH5BAUKAAoALO0AngAdAB4AAAS6UMlJJSHmXFG7n0koJogWfKgyjqUxpNKhINRhHyJiEO93IjREgVMJGHQEAbFzAOpggUFg6mkCC7AsoanJZrle7S0MuxHIqdsJ7RkcMuyP24CNUwASw84+AeAxe3wKfgADemeChAJ6BomECoxrdo8FdD1xhHgDBZx4cVOZnHWfAZ4Km5yXYVOlFAQFG2SskhOvF6o+AqwfF70CphQBSrq0Hr2+wwPDSsUeAscD0dLLaAIDPNLRzHxT2zARACH5BAUKAAoALO0AnwAdAB0AAAS1UMk5yUEYp40K/SCBXBmiIFvqgZ9xXLAhG2iaIAErue9BsIKCDcfiHVY6ySFFpLhcv6STc2jJpMWbTwEAzKLYz/JgkAxmYVYgYSAIFIVrmkUYCN6G+DwZCAThe1gFBWCBIYOGSQOIiUCEjTqEhZASBJaUH5aTlAKakF1dlZYDiaChCp2Wb3umpwoDo6ytrQOkdmmzs7W7OgB9Abm6u3Z3v8bAs2q7d8x+xgB7fszFv9Clx9ZJEQAh+QQFCgAKACztAJ4AHgAeAAAEuRDISUEYpBQyRP2gRRhHaSIHQgQhOBgwaaYpghTtFBRxrGk0m40V2vVWHwHBlhiCdjwDIWcxIBJNTyVjKAyok8K1WRn8vuAwNoELa6ZpimFNxGjilcDaIMlw8BUFWAgiBEiAEwJrAkqGiBVrBI1ojxIHWByGlJWXNxh/lZYokpqhEjwFAgGZphICAwEXA7CtAFqzHbVEr7O1FLhavrK0vraMqsXGjES+x8vFy6qx06bT1izMldfZyXgRACH5BAUKAAoALO0AngAeAB0AAAS+UMlJpRiEDBWq/wowFKRhngaoKmRZoOZxEOuUtWSWxYacrjdCYQOSGVU6Wo0lQxw6FUxmaWseKgKdgGpzIpQSHZErKSDOky2GXDkjCpLBZsumoEPycV1yD+T3dhN+A3SACj8KF4SGEikJBoqFgAYJjwECmIwKB5U0mJJ7lQkEAJ8AhgOiHZ9QewWVCBKXmXsBonCyAgGtZJRnvLu8VAFOMxXBwksCBWAUyGx+ybLBAKdL0hTV2tvWgNzfjOBcEQAh+QQFCgAKACztAJ4AHgAdAAAEuRDISUEQYgwcqv+SQIxjQRToAIIi6aKwoa7TQNikdseGUXQrDU4ApAQGhV6vWBFuaBaC0sAMCQXQiVRZOWqwWa3hcCBQMM8wJUkGXjDqLrkc4sQrhHkdfJ8IyAgBb3x9EgcIBwOCRIVrCAgEgoKNE2MIP5KUEgaPBhaTmpyQn1V9j6OZlAKPCW6lcQUICQhdjQGyCQWaFAYJvq99Bb65uxLCvrS7AQfDgZoBx8iEjYeyzspSdMUXN8ARACH5BAUKAAoALO0AngAeAB4AAAS0EMhJZQgi38q7FUM4ECQ5eB4GisRYkgJKZZlYuy8RyDS4VQFXoaBL9WQS0rCwA6qaSMBgSeBcBNCodGg4TS4/7YRgKBgoYDGncOha0moK2XB+xysCumHHv1f0Xn4cc4GCcgcHVYYVZgcFi4yIhZCIB5OGApUxkEkHCAecFp6OoQAGnwhZhgQIrYqQBa2fnAGnsqpxUwkICbu4MgGVB73EvmoYrMXFj8cgbLzECEyCGFNERTIRACH5BAUKAAoALO4AngAdAB4AAASrEMhJQbi46i2x+N8gChzngaE4lhR2Ca+gzqzlboE8EDyb1TseoRSoUQTCodGI5JGWQCHUKBxMWbuC8ooreIvcjbfwDFcIXqv57N2uJQSD9k2JG9R0gGFffgf2BmB0dgZ5FoBuawUGBwctZgSNB245MoVLkY2XFFkIB4Jdkp8aAZEICQkGfRJInp6jOAanqKgHgAi4B7mgGwSztKinuLiJRLLAtMS8S017TjURACH5BAUKAAoALO0AngAeAB4AAAS2EMhJa6g4axC671s4fZ1gXmJGBmYrpDDrwrA5DC8tBveti4Je7qcJ+oibG2GIrAgIhEFTBSWgppQqEwsYQAVXrjcK4nahA5lZG6hyCYVloFA4bHVz+sVwQBimA3QEEgMICAlhOnQFUhyHCQdIcAYFWQmXfzqTjBWPCZUwBAajoBQCngeJFqKjBqqOlwkIBXdtraOvEgGehn4FlAfBwbgpBbG9CH3CwYM0AQbIycnMuUBQlFF3FREAIfkEBQoACgAs7QCeAB4AHgAABLwQyEmrvTjrzWfoYCCKIDeSpXZ+FpuKAuq5r2DTQ5x6tjAJhAEt1WMRCgTfThLoAQIGw0G5BAyu1gMCUZ1chYTtoSsRXKGIxJhszhkSajKgDYSvu2ZCgABPyAlBNn1UO3uAEmkJBXiABBIFfUMgjUoBfQZLA40UkAkIiyWagIQAW1ugHANIhxUBpggGkhVHBUiyrmIISS2qtbYZAVoIB8QHSEhRUbV6HGHFxcnKBgMle88H0QXUVQFXtWcbEQAh+QQFCgAKACztAJ8AHgAdAAAEuhDIOUOgOGsqhtjgFhDEcIWoFBhGYaZocMwGAaMHots3WCRAQ6+CCQATh6HKcgL8gM0hc4IIKitTI3BwxV4Ix+5EYAGAkWKVgGywpgNrmVsMJ4MRwvTaXkWkAXtwOghRUgMeEoM8Vx2ITjoHhTeHLwABCDkFjJQUBJgHizACJY4TMzOhIaMDJRkypwWSGKwkXBqvBywEH0W0JKlFLLksNb8EBcbAGgTELAXPz8ckvDfMzi3QrV1wtHEoEQA7',threshold : 50,failure_limit : 2500,effect: \"fadeIn\",skip_invisible : true});});</script></head><body><p>"

                + bodyHTML + "</p></body></html>";
        return data;
    }

    /**
     * Same wrapper as the three-argument overload, with a second style block added. Its !important
     * rules force every img to full width with auto height, no float and no margin, and every
     * video to full width. These override the earlier max-width rule for images.
     */
    private String getHtmlData(String bodyHTML) {
        // Only the head differs from the other overload; the lazyload settings and the single p
        // around bodyHTML are identical.
        String data = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;}</style><style>*,body,html,div,p{border:0;margin:0;padding:0;font-size:13px;line-height: 1.3 !important;} img{border:0;margin:0 !important;padding:0;line-height: 1.3 !important;width:100% !important;height:auto !important;float:none !important} video{width:100% !important;}</style><script src='file:///android_asset/js/jquery.min.js'></script><script src='file:///android_asset/js/jquery.lazyload.js'></script><script type='text/javascript'>jQuery(document).ready(function(){$(\"img\").lazyload({placeholder : 'data:image/gif;base64,R0lGODlh/AF9AbMAAP///+7u7t3d3czMzLu7u6qqqpmZmYiIiHd3d2ZmZv4BAgAAAAAAAAAAAAAAAAAAACH/C05FVFNDQVBFMi4wAwEAAAAh+QQFCgAKACwAAAAA/AF9AQAE/xDISau9OOvNu/9gKI5kaZ5oqq5s675wLM90bd94ru987//AoHBILBqPyKRyyWw6n9CodEqtWq/YrHbL7Xq/4LB4TC6bz+i0es1uu9/wuHxOr9vv+Lx+z+/7/4CBgoOEhYaHiImKi4yNjo+QkZKTlJWWl5iZmpucnZ6foKGio6SlpqeoqaqrrK2ur7CxsrO0tba3uLm6u7y9vr/AwcLDxMXGx8jJysvMzc7P0NHS09TV1tfY2drb3N3e3+Dh4uPk5ebn6Onq6+zt7u/w8fLz9PX29/j5+vv8/f7/AAMKHEiwoMGDCBMqXMiwocOHECNKnEixosWLGDNq3Mixo8ePIP9DihxJsqTJkyhTqlzJsqXLlzBjypxJs6bNmzhz6tzJs6fPn0CDCh1KtKjRo0iTKl3KtKnTp1CjSp1KtarVq1izat3KtavXr2DDih1LtqzZs2jTql3Ltq3bt3Djyp1Lt67du3jz6t3Lt6/fv4ADCx5MuLDhw4gTK17MuLHjx5AjS55MubLly5gza97MubPnz6CRBhhAekCAAKHjBCiA4MABAwUICDid2k2BBLgRtDYwQEDtNgEQ4B6eALbv32sECB/OG7mb4MMPoHbuZnlx6m9u4y6A/Tnz7rYT6J4Ofo1uBNzLrwmu+7j6NATOv18T//UJ8vOfsEZvgnZ+KAW4ZkD/f/7910R96ZFwGn4GKjGAawcQyGCDSAQAoXsiLEhhExASoGAAs23IBAGvGTBhBwLMdqKIRFhogAEehgBiiiyO+CKMIMwYYo1LFHBjjByMliKGPFZ4Y2wcCEAajUUysRpsBRRgmgUgltZbk04EQACUURJgJQFglkYklksMEGVssYGpZmkrkukgAWmqGeaYbj4x45Jt1qnnnnz26eefgAYq6KCEFmoonwXqoKEEix5aQQAv5inDiwNMQKmjVEbKw6UScIrpBJCauGlzjEpKaKimwuDppxegGqScGIwGK5UDgOmbp6RNp6RvAqg5oayyAZBrka5qsOWNqwJwLLIGYCgA/7PHVtopqVuCyayzzPpIao3FYnCsl8u6N8CLXpp5I6gvSjnujdICwOmy4J7LaLqkIdsui91a8Gyz6L5o6bbKagqAj0CGuu27L7p37HQE9wuwiPlWsGWCEuyr673CahoqtgdT6+8EFgOwMQX7YrxhxBQk6+7Dp9WqLWr7WuApwkCKrGnMFahMIcr/mowrszeitq7MHUtbLQWuDp3zwycLfIHKCP9orahKp1y0BEf3K/THVpu8s9NE12wzv6FOKcG6MIO9crs0I30z2GUTqzYFx1agdNVYa7xqyT3nXXOx5FKwrtcN8lxxuv3GuK64QefNr8jasu3x3wJHe/iqiTYqcv+qmRkMtMfkaivq2LAty6nBsdnbd8CUj+45s+3i7anhnb0O+wTr/ojfvj+uDCTvkc48uduji7xsAXGfzfXaWju34POai8xmq9NvzqCS0mZOXvSJljpdwqBq/yjnrH4AKfLEk18+DKGiDzls6wNhOrLqxw9D7uTWb38M0e/v//8ADKAAB0jAAhrwgAhMoAIXyMAGOvCBEIygBCdIwQpa8IIYzKAGN8jBDnrwgyAMoQhHSMISmvCEKEyhClfIwha68IUwjKEMZ0jDGtrwhjjMoQ53yMMe+vCHQAyiEIdIxCIa8YhITKISl8jEJjrxiVCMohSnSMUqWvGKWMyiFrfIxS5OevGLYAyjGMdIxjKa8YxoTKMa18jGNrrxjXCMoxznSMc62vGOeMyjHvfIxz768Y+ADKQgB0nIQhrykIhMpCIXychGOvKRkIykJCepkAgAACH5BAUKAAoALO0AngAdAB4AAAS6UMlJJSHmXFG7n0koJogWfKgyjqUxpNKhINRhHyJiEO93IjREgVMJGHQEAbFzAOpggUFg6mkCC7AsoanJZrle7S0MuxHIqdsJ7RkcMuyP24CNUwASw84+AeAxe3wKfgADemeChAJ6BomECoxrdo8FdD1xhHgDBZx4cVOZnHWfAZ4Km5yXYVOlFAQFG2SskhOvF6o+AqwfF70CphQBSrq0Hr2+wwPDSsUeAscD0dLLaAIDPNLRzHxT2zARACH5BAUKAAoALO0AnwAdAB0AAAS1UMk5yUEYp40K/SCBXBmiIFvqgZ9xXLAhG2iaIAErue9BsIKCDcfiHVY6ySFFpLhcv6STc2jJpMWbTwEAzKLYz/JgkAxmYVYgYSAIFIVrmkUYCN6G+DwZCAThe1gFBWCBIYOGSQOIiUCEjTqEhZASBJaUH5aTlAKakF1dlZYDiaChCp2Wb3umpwoDo6ytrQOkdmmzs7W7OgB9Abm6u3Z3v8bAs2q7d8x+xgB7fszFv9Clx9ZJEQAh+QQFCgAKACztAJ4AHgAeAAAEuRDISUEYpBQyRP2gRRhHaSIHQgQhOBgwaaYpghTtFBRxrGk0m40V2vVWHwHBlhiCdjwDIWcxIBJNTyVjKAyok8K1WRn8vuAwNoELa6ZpimFNxGjilcDaIMlw8BUFWAgiBEiAEwJrAkqGiBVrBI1ojxIHWByGlJWXNxh/lZYokpqhEjwFAgGZphICAwEXA7CtAFqzHbVEr7O1FLhavrK0vraMqsXGjES+x8vFy6qx06bT1izMldfZyXgRACH5BAUKAAoALO0AngAeAB0AAAS+UMlJpRiEDBWq/wowFKRhngaoKmRZoOZxEOuUtWSWxYacrjdCYQOSGVU6Wo0lQxw6FUxmaWseKgKdgGpzIpQSHZErKSDOky2GXDkjCpLBZsumoEPycV1yD+T3dhN+A3SACj8KF4SGEikJBoqFgAYJjwECmIwKB5U0mJJ7lQkEAJ8AhgOiHZ9QewWVCBKXmXsBonCyAgGtZJRnvLu8VAFOMxXBwksCBWAUyGx+ybLBAKdL0hTV2tvWgNzfjOBcEQAh+QQFCgAKACztAJ4AHgAdAAAEuRDISUEQYgwcqv+SQIxjQRToAIIi6aKwoa7TQNikdseGUXQrDU4ApAQGhV6vWBFuaBaC0sAMCQXQiVRZOWqwWa3hcCBQMM8wJUkGXjDqLrkc4sQrhHkdfJ8IyAgBb3x9EgcIBwOCRIVrCAgEgoKNE2MIP5KUEgaPBhaTmpyQn1V9j6OZlAKPCW6lcQUICQhdjQGyCQWaFAYJvq99Bb65uxLCvrS7AQfDgZoBx8iEjYeyzspSdMUXN8ARACH5BAUKAAoALO0AngAeAB4AAAS0EMhJZQgi38q7FUM4ECQ5eB4GisRYkgJKZZlYuy8RyDS4VQFXoaBL9WQS0rCwA6qaSMBgSeBcBNCodGg4TS4/7YRgKBgoYDGncOha0moK2XB+xysCumHHv1f0Xn4cc4GCcgcHVYYVZgcFi4yIhZCIB5OGApUxkEkHCAecFp6OoQAGnwhZhgQIrYqQBa2fnAGnsqpxUwkICbu4MgGVB73EvmoYrMXFj8cgbLzECEyCGFNERTIRACH5BAUKAAoALO4AngAdAB4AAASrEMhJQbi46i2x+N8gChzngaE4lhR2Ca+gzqzlboE8EDyb1TseoRSoUQTCodGI5JGWQCHUKBxMWbuC8ooreIvcjbfwDFcIXqv57N2uJQSD9k2JG9R0gGFffgf2BmB0dgZ5FoBuawUGBwctZgSNB245MoVLkY2XFFkIB4Jdkp8aAZEICQkGfRJInp6jOAanqKgHgAi4B7mgGwSztKinuLiJRLLAtMS8S017TjURACH5BAUKAAoALO0AngAeAB4AAAS2EMhJa6g4axC671s4fZ1gXmJGBmYrpDDrwrA5DC8tBveti4Je7qcJ+oibG2GIrAgIhEFTBSWgppQqEwsYQAVXrjcK4nahA5lZG6hyCYVloFA4bHVz+sVwQBimA3QEEgMICAlhOnQFUhyHCQdIcAYFWQmXfzqTjBWPCZUwBAajoBQCngeJFqKjBqqOlwkIBXdtraOvEgGehn4FlAfBwbgpBbG9CH3CwYM0AQbIycnMuUBQlFF3FREAIfkEBQoACgAs7QCeAB4AHgAABLwQyEmrvTjrzWfoYCCKIDeSpXZ+FpuKAuq5r2DTQ5x6tjAJhAEt1WMRCgTfThLoAQIGw0G5BAyu1gMCUZ1chYTtoSsRXKGIxJhszhkSajKgDYSvu2ZCgABPyAlBNn1UO3uAEmkJBXiABBIFfUMgjUoBfQZLA40UkAkIiyWagIQAW1ugHANIhxUBpggGkhVHBUiyrmIISS2qtbYZAVoIB8QHSEhRUbV6HGHFxcnKBgMle88H0QXUVQFXtWcbEQAh+QQFCgAKACztAJ8AHgAdAAAEuhDIOUOgOGsqhtjgFhDEcIWoFBhGYaZocMwGAaMHots3WCRAQ6+CCQATh6HKcgL8gM0hc4IIKitTI3BwxV4Ix+5EYAGAkWKVgGywpgNrmVsMJ4MRwvTaXkWkAXtwOghRUgMeEoM8Vx2ITjoHhTeHLwABCDkFjJQUBJgHizACJY4TMzOhIaMDJRkypwWSGKwkXBqvBywEH0W0JKlFLLksNb8EBcbAGgTELAXPz8ckvDfMzi3QrV1wtHEoEQA7',threshold : 50,failure_limit : 2500,effect: \"fadeIn\",skip_invisible : true});});</script></head><body><p>"
                + bodyHTML + "</p></body></html>";
        return data;
    }

    /**
     * Supplies activity_webview_test, which must contain a view with id webView for the lookup in
     * onBindView to find anything.
     */
    @Override
    public int setLayout() {
        return R.layout.activity_webview_test;
    }

    /**
     * Order matters: the view is found, then initialized, then given the bridge object, and only
     * then loaded. Injected objects appear to page scripts only on the next page load, so
     * registering after loadDataWithBaseURL would leave App undefined for this page.
     */
    @Override
    protected void onBindView(Bundle savedInstanceState) {
        webView=findViewById(R.id.webView);

        // mContext is inherited from BaseEcActivity. The application context is passed in here,
        // while the bridge below gets the activity itself.
        webView = new WebViewInitializer().createWebView(mContext.getApplicationContext(), webView);

        // The activity is passed as the Context because resize casts it to Activity to reach
        // runOnUiThread; any non-Activity context would make that cast throw ClassCastException.
        WebInterface wi=new WebInterface(webView,this);
        // Exposed to scripts as window.App; only methods annotated with @JavascriptInterface can
        // be called from the page.
        webView.addJavascriptInterface(wi,"App");

        // A null base URL and null history URL load the string directly. The two empty strings
        // fill the name and time parameters, and "utf-8" makes the non-ASCII paragraph text decode
        // correctly.
        webView.loadDataWithBaseURL(null,getHtmlData("","",content), "text/html",  "utf-8", null);
    }

    /**
     * Inner (non-static) class, so each instance also holds a reference to the enclosing activity.
     * It keeps the WebView and Context it was built with, and every bridge method is reachable
     * from page script as App.<method>.
     */
    public  class  WebInterface{
        WebView mWebView;
        Context context;
        public WebInterface(WebView webView,Context context){
            this.mWebView=webView;
            this.context=context;
        }
        /**
         * Sets the WebView's height from a value given in CSS pixels. The value is multiplied by
         * the display density and truncated, so 301 at density 2.5 gives 752.5 and becomes 752
         * physical pixels.
         */
        @JavascriptInterface
        public void resize(final float height) {
            // The if has no braces and governs the whole runOnUiThread call, so nothing is
            // scheduled when context is null.
            if (context != null)

                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again because the Runnable runs later on the main thread, after
                        // the bridge call has already returned.
                        if (mWebView != null && context != null) {

                            // Requires the WebView's parent to be a LinearLayoutCompat; any other
                            // layout parameter type makes this cast throw ClassCastException.
                            LinearLayoutCompat.LayoutParams layoutParams = (LinearLayoutCompat.LayoutParams) mWebView.getLayoutParams();
                            // The existing params object is changed in place; only the height
                            // field is altered.
                            layoutParams.height = (int) (height * (context.getResources().getDisplayMetrics().density));
                            // Requires the view to carry an Integer tag. Without one, unboxing
                            // null throws NullPointerException on the main thread before the new
                            // params are applied.
                            int index = (Integer) mWebView.getTag();
                            // Passing the params back is what requests a new layout, so the
                            // changed height only takes effect here.
                            mWebView.setLayoutParams(layoutParams);
                        }
                    }
                });
        }
        /**
         * Called when page script reports that a video started playing. Subscribers to the default
         * EventBus receive a MessageEvent keyed "webview_video_play" with value true.
         */
        @JavascriptInterface
        public void videoPlay(){
            // Posted from the bridge thread, so subscribers run on it unless their ThreadMode says
            // otherwise.
            EventBus.getDefault().post(new MessageEvent<>("webview_video_play",true));

        }
        /**
         * Mirror of videoPlay for a stopped video, posting the "webview_video_stop" key with value
         * true.
         */
        @JavascriptInterface
        public void videoStop(){
            EventBus.getDefault().post(new MessageEvent<>("webview_video_stop",true));

        }
        /**
         * Lets page scripts write to Logcat, since console output is not routed here.
         */
        @JavascriptInterface
        public  void log(String str) {
            Log.d(TAG, "log: "+str);

        }

        /**
         * Posts the "webview_video_complete" key with value true on the default EventBus when page
         * script reports that playback finished.
         */
        @JavascriptInterface
        public void videoComplete() {
            EventBus.getDefault().post(new MessageEvent<>("webview_video_complete",true));
        }

        /**
         * Receives the tapped image URL and the page's list of image URLs.
         */
        @JavascriptInterface
        public void openImage(String image, String[] urls) {
            List<String>imgs=new ArrayList<>();
            // Arrays.asList gives a fixed-size view backed by the array, not a copy; a null urls
            // array makes it throw NullPointerException.
            List<String> list_img = Arrays.asList(urls);
            // indexOf compares with equals and returns -1 when image is absent or null-mismatched.
            // For image "b" and urls ["a","b"], it gives 1.
            int currentIndex=list_img.indexOf(image);
            // Only the not-found case collects the image, into a list local to this call.
            if(currentIndex<0){
                imgs.add(image);
            }
        }
    }
}
