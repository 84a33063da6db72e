/*
 * Builds and sends WeChat share requests for web pages, mini programs and images, and shrinks
 * bitmaps to the byte sizes those requests carry. Public entry points such as shareWithSafe and
 * shareWithRisk read a host from app preferences and join it with a path through baseShareLink.
 * They then hand off to baseShare, which picks a mini-program share or a web share from the stored
 * share mode and the scene. The URL-thumbnail paths download and compress on an RxJava io thread,
 * then fill thumbData and call sendReq on the main thread, falling back to the bundled logo when
 * loading fails. Every request gets a time-stamped transaction id from buildTransaction, and
 * several send paths post an open_wx_success event on the default EventBus.
 */
package com.qualeza.latte.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import com.diabin.latte.R;
import com.qualeza.latte.app.Latte;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.ui.loader.LatteLoader;
import com.qualeza.latte.util.storage.LattePreference;
import com.qualeza.latte.wechat.LatteWeChat;
import com.hjq.toast.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description: 微信分享
 */
public class ShareUtil {
    /**
     * Log tag shared by the compression loops and the share error paths.
     */
    private static final String TAG = "ShareUtil";
    /**
     * These four class names can be passed as the activityName of shareTextAndPicToWechat, which
     * pairs them with the com.tencent.mm package to form an explicit component.
     */
    public static final String NAME_ACTIVITY_WECHAT = "com.tencent.mm.ui.LauncherUI";//微信主界面
    public static final String NAME_ACTIVITY_WECHAT_CIRCLE_PUBLISH = "com.tencent.mm.ui.tools.ShareToTimeLineUI";//微信朋友圈发表界面
    public static final String NAME_ACTIVITY_WECHAT_MY_CIRCLE = "com.tencent.mm.plugin.sns.ui.SnsTimeLineUI";//微信朋友圈个人空间
    public static final String NAME_ACTIVITY_WECHAT_FRIEND = "com.tencent.mm.ui.tools.ShareImgUI";//微信朋友列表

    /**
     * TYPE_SESSION and TYPE_TIME_LINE hold the same 0 and 1 values that the scene parameters below
     * document for chat and timeline.
     */
    public static final int TYPE_SESSION = 0;//分享到会话 朋友
    public static final int TYPE_TIME_LINE = 1;//分享到朋友圈
    //分享给微信的哪个页面
    public static final int LINK_NONE = 0x0;//不分享
    /**
     * shareLink maps LINK_RISK to the app_share_host_risk preference and LINK_SAFE to
     * app_share_host; LINK_NONE and any other code get an empty host.
     */
    public static final int LINK_SAFE = 0x1;//安全链接
    public static final int LINK_RISK = 0x2;//风险链接

    /**
     * 分享类型
     */
    public static final int SHARE_TYPE_WEIWEI = 0x1; //WEIWEI 渠道
    /**
     * baseShare compares its type against SHARE_TYPE_WEIWEI only; SHARE_TYPE_MAIN and any other
     * value keep the share mode stored in preferences.
     */
    public static final int SHARE_TYPE_MAIN = 0x2;  //主工程

    //打开微信
    public static void shareTextAndPicToWechat(Context context, String activityName) {
        // Explicit launch: ACTION_MAIN plus the launcher category aimed at a named activity in
        // com.tencent.mm; startActivity throws ActivityNotFoundException if that component cannot
        // be resolved.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setComponent(new ComponentName("com.tencent.mm", activityName));
        // NEW_TASK lets a non-Activity context, such as the application context, start the
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        context.startActivity(intent);
    }

    //微信网页分享
    private static WXMediaMessage webShare(String webUrl, String title, String desc, String picUrl) {
        final WXMediaMessage msg = new WXMediaMessage();
        final WXWebpageObject webpageObject = new WXWebpageObject();
        // Appends a millisecond timestamp as a query parameter, choosing & or ? by whether the URL
        // already has a query: a/b becomes a/b?time=<millis> and a/b?x=1 becomes
        // a/b?x=1&time=<millis>. Null or empty URLs are stored unchanged.
        if (!TextUtils.isEmpty(webUrl)) {
            if (webUrl.contains("?")) {
                webUrl += ("&time=" + System.currentTimeMillis());
            } else
                webUrl += ("?time=" + System.currentTimeMillis());
        }
        // Only URL, title and description go into the message here; thumbData is filled later by
        // each caller.
        webpageObject.webpageUrl = webUrl;
        msg.mediaObject = webpageObject;
        msg.title = title;
        msg.description = desc;
        return msg;
    }

    public static void shareWeb(String webUrl, String title, String desc, String picUrl) {
        // Defaults the scene to a one-to-one chat.
        shareWeb(webUrl, title, desc, picUrl, SendMessageToWX.Req.WXSceneSession);
    }

    /**
     * 过滤Emoji字符
     */
    public static String filterSurrogatePairs(String source) {
        // Null and empty input both return an empty string, so callers never get null back.
        if (TextUtils.isEmpty(source)) return "";
        final StringBuilder filteredStr = new StringBuilder();
        for (int i = 0; i < source.length(); i++) {
            final char tmpChar = source.charAt(i);
            // Drops every high or low surrogate on its own, so any code point above U+FFFF, which
            // covers most emoji, disappears while basic-plane characters stay. It also removes a
            // half pair left behind when a caller truncates a string in the middle of a pair.
            if (!Character.isSurrogate(tmpChar)) {
                filteredStr.append(tmpChar);
            }
        }
        return filteredStr.toString();
    }

    public static void shareWeb(String webUrl, String title, String desc, String picUrl, final int type) {
        // Limits: description to 400 chars and title to 200 chars; the title is cut before
        // surrogate filtering, so a pair split at index 200 loses its leftover half.
        if (!TextUtils.isEmpty(desc) && desc.length() > 400) desc = desc.substring(0, 400);

        final WXMediaMessage msg = webShare(webUrl,
                filterSurrogatePairs(!TextUtils.isEmpty(title) && title.length() > 200 ? title.substring(0, 200) : title),
                desc, picUrl);
        // A null or empty picUrl becomes an empty string; new URL of that throws
        // MalformedURLException, an IOException, so the logo fallback below handles it.
        String imgurl = "";
        if (!EmptyUtils.isEmpty(picUrl) )
            imgurl = picUrl;
        // The loading indicator stays up until one of the two consumers below runs; both call
        // stopLoading.
        LatteLoader.newInstace().showLoading(Latte.getApplicationContext());
        // Download and compression run on the io scheduler; the result is delivered on the main
        // thread, where the request is sent.
        Observable.just(imgurl).subscribeOn(Schedulers.io()).map(new Function<String, byte[]>() {
            @Override
            public byte[] apply(String s) throws Exception {
                try {
                    // decodeStream returns null for data it cannot decode; the
                    // NullPointerException that follows in compressImageSmart is not an
                    // IOException, so it reaches the error consumer instead of this catch.
                    Bitmap thumb = BitmapFactory.decodeStream(new java.net.URL(s).openStream());
                    // Remote thumbnails target 30 KB, the logo fallback 32 KB.
                    byte[] bytes = compressImageSmart(30, thumb);
                    thumb.recycle();
                    return bytes;
                } catch (IOException e) {
                    e.printStackTrace();
                    final Context applicationContext = (Context) Latte.getConfiguration("application_context");
                    if (applicationContext != null) {
                        Bitmap bitmap = BitmapFactory.decodeResource(applicationContext.getResources(), R.mipmap.core_icon_logo);
                        return compressImageSmart(32, bitmap);
                    }
                    // RxJava 2 rejects a null from map with a NullPointerException, which also
                    // ends in the error consumer.
                    return null;
                }
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<byte[]>() {
            @Override
            public void accept(byte[] bitmap) throws Exception {

                // Order here: set thumbnail, stop loading, send, then post open_wx_success for
                // listeners.
                msg.thumbData = bitmap;
                LatteLoader.newInstace().stopLoading();
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransaction("webpage");
                req.message = msg;
                req.scene = type;
                LatteWeChat.getInstance().getWXAPI().sendReq(req);
                EventBus.getDefault().post(new MessageEvent<>("open_wx_success", ""));
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                // Retries the share with the bundled logo as thumbnail; when no application
                // context is configured nothing is sent and no event is posted.
                LatteLoader.newInstace().stopLoading();
                final Context applicationContext = (Context) Latte.getConfiguration("application_context");
                if (applicationContext != null) {
                    Bitmap bitmapsss = BitmapFactory.decodeResource(applicationContext.getResources(), R.mipmap.core_icon_logo);

                    byte[] bytes = compressImageSmart(32, bitmapsss);
                    msg.thumbData = bytes;
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransaction("webpage");
                    req.message = msg;
                    req.scene = type;
                    LatteWeChat.getInstance().getWXAPI().sendReq(req);
                    EventBus.getDefault().post(new MessageEvent<>("open_wx_success", ""));
                }
            }

        });
    }

    /**
     * 小程序分享
     *
     * @param webUrl       低版本兼容
     * @param miniUserName 小程序原始id
     * @param mpPath       小程序路径
     */
    public static void shareMini(String title, String desc, String thumb, String webUrl, String miniUserName, String mpPath) {
        // Placeholder user name, replaced whenever miniUserName is non-empty.
        String userName = "YOUR_MINI_PROGRAM_ID";
        if (!TextUtils.isEmpty(miniUserName)) {
            userName = miniUserName;
        }
        if (!TextUtils.isEmpty(desc) && desc.length() > 400)
            desc = desc.substring(0, 400);

        // Same 200 and 400 character limits as shareWeb; the message's fallback webpage is the raw
        // webUrl.
        final WXMediaMessage msg = createMiniObject(filterSurrogatePairs(!TextUtils.isEmpty(title) && title.length() > 200 ? title.substring(0, 200) : title), desc,
                webUrl, userName, mpPath);
        // Unlike shareWeb, an empty thumbnail URL stops here with a toast and sends nothing.
        if (EmptyUtils.isEmpty(thumb)) {
            ToastUtils.show("图片为空，稍后再试");
            return;
        }
        Observable.just(thumb).subscribeOn(Schedulers.io()).map(new Function<String, byte[]>() {
            @Override
            public byte[] apply(String s) throws Exception {

                byte[] bytes;
                try {
                    Log.e(TAG, "apply: 压缩失败：" + "+thumb=" + s);

                    Bitmap thumb = BitmapFactory.decodeStream(new java.net.URL(s).openStream());
                    // Mini-program thumbnails get an 80 KB target, larger than the 30 KB web
                    // thumbnail.
                    bytes = compressImageSmart(80, thumb);
                    thumb.recycle();
                    return bytes;
                } catch (Exception e) {
                    Log.e(TAG, "apply:Exception: " + e.getMessage());

                    e.printStackTrace();
                    final Context applicationContext = (Context) Latte.getConfiguration("application_context");

                    if (applicationContext != null) {
                        Bitmap bitmap = BitmapFactory.decodeResource(applicationContext.getResources(), R.mipmap.core_icon_logo);

                        return compressImageSmart(32, bitmap);
                    }
                    return null;
                }
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<byte[]>() {
            @Override
            public void accept(byte[] bitmap) throws Exception {
                msg.thumbData = bitmap;
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransaction("miniProgram");
                req.message = msg;
                req.scene = SendMessageToWX.Req.WXSceneSession;
                IWXAPI wxapi = LatteWeChat.getInstance().getWXAPI();
                // The event is posted before the null check, so listeners see open_wx_success even
                // when no API instance exists and only the toast appears.
                EventBus.getDefault().post(new MessageEvent<>("open_wx_success", ""));
                if (wxapi != null) {
                    wxapi.sendReq(req);
                } else {
                    ToastUtils.show("微信发生错误请退出页面重试");
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                // Sends the message with no thumbData at all and posts no event.
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransaction("miniProgram");
                req.message = msg;
                req.scene = SendMessageToWX.Req.WXSceneSession;
                IWXAPI wxapi = LatteWeChat.getInstance().getWXAPI();
                if (wxapi != null) {
                    wxapi.sendReq(req);
                } else {
                    ToastUtils.show("微信发生错误请退出页面重试");
                }

            }

        });
    }

    /**
     * Bitmap variant: the caller's bitmap is recycled after compression and must not be drawn
     * afterwards.
     */
    public static void shareMini(String title, String desc, Bitmap thumb, String webUrl, String miniUserName, String mpPath) {
        String userName = "YOUR_MINI_PROGRAM_ID";
        if (!TextUtils.isEmpty(miniUserName)) {
            userName = miniUserName;
        }
        if (!TextUtils.isEmpty(desc) && desc.length() > 400)
            desc = desc.substring(0, 400);

        final WXMediaMessage msg = createMiniObject(filterSurrogatePairs(!TextUtils.isEmpty(title) && title.length() > 200 ? title.substring(0, 200) : title), desc,
                webUrl, userName, mpPath);

        // Observable.just rejects a null bitmap with a NullPointerException thrown to the caller
        // before anything is scheduled; baseShare's Bitmap overload checks for null first.
        Observable.just(thumb).subscribeOn(Schedulers.io()).map(new Function<Bitmap, byte[]>() {
            @Override
            public byte[] apply(Bitmap s) throws Exception {
                byte[] bytes;
                try {
                    // 32 KB target, the same as compressImage(Bitmap).
                    bytes = compressImageSmart(32, s);
                    s.recycle();
                    return bytes;
                } catch (Exception e) {
                    Log.e(TAG, "  bitmap apply: " + e.getMessage());
                    e.printStackTrace();
                    final Context applicationContext = (Context) Latte.getConfiguration("application_context");

                    if (applicationContext != null) {
                        Bitmap bitmap = BitmapFactory.decodeResource(applicationContext.getResources(), R.mipmap.core_icon_logo);
                        return compressImageSmart(32, bitmap);
                    }
                    return null;
                }
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<byte[]>() {
            @Override
            public void accept(byte[] bitmap) throws Exception {
                msg.thumbData = bitmap;
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransaction("miniProgram");
                req.message = msg;
                req.scene = SendMessageToWX.Req.WXSceneSession;
                // The API instance is used without the null check that the String-thumbnail
                // overload performs.
                LatteWeChat.getInstance().getWXAPI().sendReq(req);
                EventBus.getDefault().post(new MessageEvent<>("open_wx_success", ""));
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                // Falls back to the logo; if no application context is configured the share is
                // dropped silently.
                final Context applicationContext = (Context) Latte.getConfiguration("application_context");
                if (applicationContext != null) {
                    Bitmap bitmap = BitmapFactory.decodeResource(applicationContext.getResources(), R.mipmap.core_icon_logo);
                    msg.thumbData = compressImageSmart(32, bitmap);
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransaction("miniProgram");
                    req.message = msg;
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                    LatteWeChat.getInstance().getWXAPI().sendReq(req);
                    EventBus.getDefault().post(new MessageEvent<>("open_wx_success", ""));

                }
            }

        });
    }


    //缩略图必须小于32kb
    public static byte[] compressImage(Bitmap image) {
        // Delegates to the smart compressor with a 32 KB target; the caller's bitmap is not
        // recycled.
        return compressImageSmart(32, image);
    }

    /**
     * Linear quality search: one pass at 90, then 80, 79 and so on down to 0, one step per loop,
     * at most 81 retries.
     */
    public static byte[] compressImage(int maxSizeKB, Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The size test uses whole kilobytes, so with maxSizeKB 32 any output under 33 × 1024 =
        // 33,792 bytes passes.
        int options = 90;
        image.compress(Bitmap.CompressFormat.WEBP, options, baos);
        options = 80;
        // If options reaches 0 while the output is still over maxSizeKB, the loop stops and the
        // last output is returned.
        while (baos.size() / 1024 > maxSizeKB) {
            if (options > 0) {
                baos.reset();
                image.compress(Bitmap.CompressFormat.WEBP, options, baos);
                options -= 1;
                Log.d(TAG, "compressImage: " + baos.size() / 1024);
            } else {
                break;
            }
        }
        return baos.toByteArray();
    }

    /**
     * 智能压缩图片
     * 优先降低质量，其次缩小尺寸
     */
    public static byte[] compressImageSmart(int targetSizeKB, Bitmap image) {
        int targetSize = targetSizeKB * 1024;
        int originalWidth = image.getWidth();
        int originalHeight = image.getHeight();
        // Widened to long so that large dimensions cannot overflow int during the multiply.
        long totalPixels = (long) originalWidth * originalHeight;

        // 1. 根据原图尺寸设置初始质量
        int quality;
        // Starting quality by pixel count: above 12,000,000 gives 65, above 3,000,000 gives 70,
        // above 800,000 gives 75, otherwise 80; a 4000×3000 image has exactly 12,000,000 pixels
        // and so starts at 70.
        if (totalPixels > 12_000_000) { // 超大图（如12MP+）
            quality = 65;
        } else if (totalPixels > 3_000_000) { // 中大图
            quality = 70;
        } else if (totalPixels > 800_000) { // 标准图
            quality = 75;
        } else { // 小图
            quality = 80;
        }

        // 2. 预判是否需要缩放尺寸
        Bitmap resizedBitmap = image;
        // Pre-scaling for images above 3,000,000 pixels: for 4000×3000 with a 32 KB target,
        // calculateScale gives about 0.0853, so the first encoding runs on roughly 341×256 pixels.
        if (totalPixels > 3_000_000) { // 3MP以上才考虑缩放
            // 计算缩放比例（根据目标大小动态调整）
            float scaleRatio = calculateScale(totalPixels, targetSizeKB);
            int newWidth = (int)(originalWidth * scaleRatio);
            int newHeight = (int)(originalHeight * scaleRatio);
            resizedBitmap = Bitmap.createScaledBitmap(image, newWidth, newHeight, true);
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int attempt = 0;
        // Only quality reductions count toward this limit; the size reductions below continue
        // without incrementing.
        final int MAX_ATTEMPTS = 15;

        // 3. 核心压缩循环（优先降质量）
        while (attempt < MAX_ATTEMPTS) {
            // The buffer is cleared each pass, so baos ends up holding just the last encoding.
            baos.reset();
            resizedBitmap.compress(Bitmap.CompressFormat.WEBP, quality, baos);
            int currentSize = baos.size();

            // 达标时退出
            if (currentSize <= targetSize) break;

            // 降低质量或尺寸
            if (quality <= 5) { // 质量降到极限后调整尺寸
                // Shrinks both sides by 0.9 × sqrt(target/current), so the area drops a little
                // below the needed ratio: 131,072 bytes against 32,768 gives 0.9 × 0.5 = 0.45.
                // Math.max keeps each side at least 1 pixel.
                float resizeFactor = 0.9f * (float) Math.sqrt(targetSize / (float)currentSize);
                resizedBitmap = Bitmap.createScaledBitmap(
                        resizedBitmap,
                        Math.max(1, (int)(resizedBitmap.getWidth() * resizeFactor)),
                        Math.max(1, (int)(resizedBitmap.getHeight() * resizeFactor)),
                        true
                );
                quality = 80; // 重置质量，不计入尝试次数
                continue;
            } else {
                // 动态降低质量（按超出比例）
                int adjustedQuality = Math.max(5, (int)(quality * (targetSize / (float)currentSize)));
                quality = adjustedQuality;
            }
            // After 15 counted passes the loop ends and the last encoding is returned even if it
            // is still above target.
            attempt++;
        }

        // 4. 回收临时Bitmap
        if (resizedBitmap != image) {
            resizedBitmap.recycle();
        }

        return baos.toByteArray();
    }

    /** 精准缩放比例计算 */
    private static float calculateScale(long totalPixels, int targetSizeKB) {
        // 经验系数：WebP每像素平均约0.375字节
        final float BYTES_PER_PIXEL = 3.0f / 8; // 每像素字节数
        // Example: 32 KB is 32,768 bytes, which divided by 0.375 gives about 87,381 target pixels;
        // for 12,000,000 pixels the ratio is sqrt(87,381 / 12,000,000), about 0.0853.
        final int TARGET_BYTES = targetSizeKB * 1024;

        // 计算目标像素量
        float maxTargetPixels = TARGET_BYTES / BYTES_PER_PIXEL;

        // 返回缩放比例（保持宽高比）
        return (float) Math.sqrt(maxTargetPixels / totalPixels);
    }

    //按给定质量压缩，直到小于499kb
    public static byte[] compressImage(Bitmap image, int quality) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The quality argument shapes only the first encoding; each retry starts at 100 and steps
        // down, by 6 after an output above 1,000,000 bytes and by 5 otherwise, until the output is
        // at most 499 whole kilobytes or options falls to 0 or below.
        int options = 100;
        image.compress(Bitmap.CompressFormat.WEBP, quality, baos);
        while (baos.size() / 1024 > 499) {
            if (options > 0) {
                baos.reset();
                image.compress(Bitmap.CompressFormat.WEBP, options, baos);
                Log.d(TAG, "compressImage: " + baos.size() / 1024);
                if (baos.size() > 1000000) {
                    options = options - 6;
                } else {
                    options -= 5;
                }
            } else {
                break;
            }
        }
        return baos.toByteArray();
    }

    private static WXMediaMessage createMiniObject(String title,
                                                   String description,
                                                   String webpageUrl,
                                                   String name,
                                                   String path) {
        WXMiniProgramObject miniObj = new WXMiniProgramObject();
        miniObj.webpageUrl = webpageUrl; // 兼容低版本的网页链接
        // Reads the mini-program version type from configuration; a missing or non-numeric value
        // makes Integer.valueOf throw, which is caught and leaves type at 0.
        String app_wwx_pay_type = (String) Latte.getConfiguration("app_wwx_pay_type");
        int type = 0;
        try {
            type = Integer.valueOf(app_wwx_pay_type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        miniObj.miniprogramType = type;// 正式版:0，测试版:1，体验版:2
        miniObj.userName = name;     // 小程序原始id
        miniObj.path = path;            //小程序页面路径

        // The constructor attaches miniObj as the media object, so only title and description
        // remain to set.
        WXMediaMessage mediaMsg = new WXMediaMessage(miniObj);
        mediaMsg.title = title;
        mediaMsg.description = description;
        return mediaMsg;
    }

    private static WXMediaMessage imageShare(String path) {
        // Shares by file path: the request carries only the path and nothing is compressed here.
        final WXImageObject textObj = new WXImageObject();
        textObj.setImagePath(path);
        final WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        return msg;
    }

    private static WXMediaMessage imageShare(Bitmap bitmap) {
        // Full images through this overload go through the 32 KB compressor.
        byte[] image = compressImage(bitmap);
        final WXImageObject textObj = new WXImageObject();
        textObj.imageData = image;
        final WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        return msg;
    }

    private static WXMediaMessage imageSharePg(Bitmap bitmap) {
        // Targets 499 KB instead, keeping more detail than imageShare(Bitmap).
        byte[] image = compressImageSmart(499, bitmap);
        final WXImageObject textObj = new WXImageObject();
        textObj.imageData = image;
        final WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        return msg;
    }

    public static void shareImage(String imagePath) {
        // Chat scene by default.
        shareImage(imagePath, SendMessageToWX.Req.WXSceneSession);
    }

    public static void shareImageByPg(String imagePath) {
        // Same path share, sent to the timeline scene.
        shareImage(imagePath, SendMessageToWX.Req.WXSceneTimeline);

    }

    public static void shareImage(String imagePath, int scene) {
        final WXMediaMessage msg = imageShare(imagePath);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = scene;
        IWXAPI wxapi = LatteWeChat.getInstance().getWXAPI();
        // A null API instance shows a toast instead of sending.
        if (wxapi != null) {
            wxapi.sendReq(req);
        } else {
            ToastUtils.show("微信发生错误请退出页面重试");
        }
    }


    public static void shareBitmap(Bitmap bitmap) {
        // Chat scene by default.
        shareBitmap(bitmap, SendMessageToWX.Req.WXSceneSession);
    }

    public static void shareBitmapPg(Bitmap bitmap, int scene) {
        // Uses the 499 KB compressor; the caller's bitmap is not recycled here.
        final WXMediaMessage msg = imageSharePg(bitmap);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = scene;
        IWXAPI wxapi = LatteWeChat.getInstance().getWXAPI();
        if (wxapi != null) {
            wxapi.sendReq(req);
        } else {
            ToastUtils.show("微信发生错误请退出页面重试");
        }
    }

    public static void shareBitmap(Bitmap bitmap, int scene) {
        // Uses the 32 KB compressor, unlike shareBitmapPg.
        final WXMediaMessage msg = imageShare(bitmap);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = scene;
        IWXAPI wxapi = LatteWeChat.getInstance().getWXAPI();
        if (wxapi != null) {
            wxapi.sendReq(req);
        } else {
            ToastUtils.show("微信发生错误请退出页面重试");
        }
    }

    private static String buildTransaction(final String type) {
        // Prefixes the millisecond clock with the type, giving "img" followed by the current
        // milliseconds; a null type yields only the digits. Two calls in the same millisecond with
        // the same type produce the same id.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * @param scene         微信聊天界面 0：会话，1：朋友圈 ，2：收藏
     * @param title         小程序title，web页面title
     * @param subTitle      小程序代替描述，web页面描述
     * @param image         小程序，web缩略图
     * @param webUrl        web 分享url
     * @param miniUserName  小程序源始id
     * @param miniTitle     小程序title
     * @param mpPath        小程序路径
     */
    public static void shareWithSafe(int scene, String title, String subTitle, String image, String webUrl, String miniUserName, String miniTitle, String mpPath) {
        // Passes image twice, as the web thumbnail and as the mini-program image.
        shareWithSafeSingleMiniImage(scene, title, subTitle, image, webUrl, miniUserName, miniTitle, image, mpPath);
    }

    /**
     * 安全链接，单独的小程序分图
     */
    public static void shareWithSafeSingleMiniImage(int scene, String title, String subTitle, String image, String webUrl, String miniUserName, String miniTitle, String miniImage, String mpPath) {
        // Safe variants read app_share_host, getting an empty string when unset.
        String shareHost = LattePreference.getAppPreference().getString("app_share_host", "");
        baseShare(ShareUtil.SHARE_TYPE_MAIN, scene, title, image, subTitle, shareHost, webUrl, miniUserName, miniTitle, miniImage, mpPath);
    }

    /**
     * @param scene        微信聊天界面 0：会话，1：朋友圈 ，2：收藏
     * @param title        小程序title，web页面title
     * @param subTitle     小程序代替描述，web页面描述
     * @param image        小程序，web缩略图
     * @param webUrl       web 分享url
     * @param miniUserName 小程序源始id
     * @param miniTitle    小程序title
     * @param mpPath       小程序路径
     */

    public static void shareWithSafeSingleMiniImage(int scene, String title, String subTitle, String image, String webUrl, String miniUserName, String miniTitle, Bitmap miniImage, String mpPath) {
        String shareHost = LattePreference.getAppPreference().getString("app_share_host", "");
        // A Bitmap mini image selects the Bitmap overload of baseShare.
        baseShare(ShareUtil.SHARE_TYPE_MAIN, scene, title, image, subTitle, shareHost, webUrl, miniUserName, miniTitle, miniImage, mpPath);
    }

    /**
     * @param scene        微信聊天界面 0：会话，1：朋友圈 ，2：收藏
     * @param title        小程序title，web页面title
     * @param subTitle     小程序代替描述，web页面描述
     * @param image        小程序，web缩略图
     * @param webUrl       web 分享url
     * @param miniUserName 小程序源始id
     * @param miniTitle    小程序title
     * @param mpPath       小程序路径
     */
    public static void shareWithRisk(int scene, String title, String subTitle, String image, String webUrl, String miniUserName, String miniTitle, String mpPath) {
        // Risk variants read app_share_host_risk, getting an empty string when unset.
        String shareHost = LattePreference.getAppPreference().getString("app_share_host_risk", "");
        baseShare(ShareUtil.SHARE_TYPE_MAIN, scene, title, image, subTitle, shareHost, webUrl, miniUserName, miniTitle, image, mpPath);
    }

    /**
     * @param scene        微信聊天界面 0：会话，1：朋友圈 ，2：收藏
     * @param title        小程序title，web页面title
     * @param subTitle     小程序代替描述，web页面描述
     * @param image        小程序，web缩略图
     * @param webUrl       web 分享url
     * @param miniUserName 小程序源始id
     * @param miniTitle    小程序title
     * @param mpPath       小程序路径
     * @param shareType    朋友圈分享方式
     */
    public static void shareWithRiskByPg(int scene, String title, String subTitle, String image, String webUrl, String miniUserName, String miniTitle, String mpPath,String shareType) {
        String shareHost = LattePreference.getAppPreference().getString("app_share_host_risk", "");
        // shareType is passed straight through, so neither the share_type preference nor the
        // WEIWEI configuration is consulted.
        baseSharePg(ShareUtil.SHARE_TYPE_MAIN, scene, title, image, subTitle, shareHost, webUrl, miniUserName, miniTitle, image, mpPath,shareType);
    }
    /**
     * @param type         分享类型，
     * @param scene        微信聊天界面 0：会话，1：朋友圈 ，2：收藏
     * @param title        小程序title，web页面title
     * @param subTitle     小程序代替描述，web页面描述
     * @param image        小程序，web缩略图
     * @param webUrl       web 分享url
     * @param miniUserName 小程序源始id
     * @param miniTitle    小程序title
     * @param mpPath       小程序路径
     */
    public static void shareWithRisk(int type, int scene, String title, String subTitle, String image, String webUrl, String miniUserName, String miniTitle, String mpPath) {
        String shareHost = LattePreference.getAppPreference().getString("app_share_host_risk", "");
        // A caller-chosen type lets SHARE_TYPE_WEIWEI switch the mode source to configuration.
        baseShare(type, scene, title, image, subTitle, shareHost, webUrl, miniUserName, miniTitle, image, mpPath);
    }

    /**
     * 风险链接，单独提供小程序图片
     */
    public static void shareWithRiskSingleMiniImage(int scene, String title, String subTitle, String image, String webUrl, String miniUserName, String miniTitle, String miniImage, String mpPath) {
        String shareHost = LattePreference.getAppPreference().getString("app_share_host_risk", "");
        baseShare(ShareUtil.SHARE_TYPE_MAIN, scene, title, image, subTitle, shareHost, webUrl, miniUserName, miniTitle, miniImage, mpPath);

    }

    public static void shareWithRiskSingleMiniImage(int scene, String title, String subTitle, String image, String webUrl, String miniUserName, String miniTitle, Bitmap miniImage, String mpPath) {
        String shareHost = LattePreference.getAppPreference().getString("app_share_host_risk", "");
        baseShare(ShareUtil.SHARE_TYPE_MAIN, scene, title, image, subTitle, shareHost, webUrl, miniUserName, miniTitle, miniImage, mpPath);

    }

    public static void shareWithRiskSingleMiniImage(int type, int scene, String title, String subTitle, String image, String webUrl, String miniUserName, String miniTitle, String miniImage, String mpPath) {
        String shareHost = LattePreference.getAppPreference().getString("app_share_host_risk", "");
        baseShare(type, scene, title, image, subTitle, shareHost, webUrl, miniUserName, miniTitle, miniImage, mpPath);

    }


    /**
     * 获取uri 分享专用
     *
     * @param code 分享类型
     * @param uri  分享uri
     * @return 完整uri
     */
    public static String shareLink(int code, String uri) {
        // For LINK_NONE and unknown codes the host stays empty, so a relative uri comes back with
        // only its leading slash removed.
        String shareHost = "";
        if (code == LINK_RISK) {
            shareHost = LattePreference.getAppPreference().getString("app_share_host_risk", "");
        } else if (code == LINK_SAFE) {
            shareHost = LattePreference.getAppPreference().getString("app_share_host", "");
        }
        return baseShareLink(shareHost, uri);
    }

    /**
     * 拼接 uri
     *
     * @param host 域名
     * @param uri  拼接uri
     * @return 拼接后uri
     */
    public static String baseShareLink(String host, String uri) {
        // Joins by plain concatenation after dropping one leading slash, so the host needs its own
        // trailing slash: host H/ and uri /p give H/p. A uri starting with http replaces the host
        // entirely; a null or empty uri returns the host unchanged.
        if (!TextUtils.isEmpty(uri)) {
            if (!uri.startsWith("http")) {
                host = host + (uri.startsWith("/") ? uri.substring(1, uri.length()) : uri);
            } else {
                host = uri;
            }
        }
        return host;
    }


    private static void baseShare(int type, int scene, String title, String image, String subTitle, String uri, String webUrl, String miniUserName, String miniTitle, String miniImage, String mpPath) {
        // The joined url feeds only the web share; the mini share gets the raw webUrl as its
        // fallback link.
        String url = baseShareLink(uri, webUrl);

        //判断当前分享模式 默认为分享小程序
        String shareType = LattePreference.getAppPreference().getString("share_type", "mp");
        // WEIWEI 渠道的分享方式在配置文件中进行配置
        String fljShareType = "";
        // For the WEIWEI channel the mode comes from the share_wei_channel configuration instead
        // of preferences; a null there fails the "mp" test and leads to a web share.
        if (type == SHARE_TYPE_WEIWEI) {
            fljShareType = (String) Latte.getConfiguration("share_wei_channel");
            shareType = fljShareType;
        }
        // 微信朋友圈， 采用h5 方式进行分享
        if ("mp".equals(shareType) && scene == SendMessageToWX.Req.WXSceneSession) {//分享小程序
            // Mini-program shares happen only in mode mp with scene 0; timeline, favorites or any
            // other mode go through shareWeb. miniTitle serves as both title and description, and
            // miniImage wins over image when non-empty.
            shareMini(miniTitle, miniTitle, !TextUtils.isEmpty(miniImage) ? miniImage : image, webUrl, miniUserName, mpPath);
        } else {//分享h5
            shareWeb(url, title, subTitle, image, scene);
        }
    }
    private static void baseSharePg(int type, int scene, String title, String image, String subTitle, String uri, String webUrl, String miniUserName, String miniTitle, String miniImage, String mpPath,String shareType) {
        String url = baseShareLink(uri, webUrl);
        // 微信朋友圈， 采用h5 方式进行分享
        if ("mp".equals(shareType) && scene == SendMessageToWX.Req.WXSceneSession) {//分享小程序
            shareMini(miniTitle, miniTitle, !TextUtils.isEmpty(miniImage) ? miniImage : image, webUrl, miniUserName, mpPath);
        } else {//分享h5
            shareWeb(url, title, subTitle, image, scene);
        }
    }

    private static void baseShare(int type, int scene, String title, String image, String subTitle, String uri, String webUrl, String miniUserName, String miniTitle, Bitmap miniImage, String mpPath) {
        String url = baseShareLink(uri, webUrl);
        //判断当前分享模式 默认为分享小程序
        String shareType = LattePreference.getAppPreference().getString("share_type", "mp");
        // WEIWEI 渠道的分享方式在配置文件中进行配置,不能影响主工程的配置
        String fljShareType = "";
        if (type == SHARE_TYPE_WEIWEI) {
            fljShareType = (String) Latte.getConfiguration("share_wei_channel");
            shareType = fljShareType;
        }
        // 微信朋友圈， 采用h5 方式进行分享
        if ("mp".equals(shareType) && scene == SendMessageToWX.Req.WXSceneSession) {//分享小程序
            // A null Bitmap falls back to the URL overload with image, so Observable.just never
            // receives null.
            if (miniImage != null) {
                shareMini(miniTitle, miniTitle, miniImage, webUrl, miniUserName, mpPath);
            } else {
                shareMini(miniTitle, miniTitle, image, webUrl, miniUserName, mpPath);
            }
        } else {//分享h5
            shareWeb(url, title, subTitle, image, scene);
        }
    }

    public static void shareWebUseBitmap(String title, String subTitle, Bitmap image, String webUrl, String miniUserName, String miniTitle, String mpPath) {
        //判断当前分享模式 默认为分享小程序
        String shareType = LattePreference.getAppPreference().getString("share_type", "mp");
        // Runs synchronously on the calling thread, compression included; both branches target the
        // chat scene.
        if ("mp".equals(shareType)) {//分享小程序
            String userName = "YOUR_MINI_PROGRAM_ID";
            if (!TextUtils.isEmpty(miniUserName)) {
                userName = miniUserName;
            }
            if (!TextUtils.isEmpty(subTitle) && subTitle.length() > 400)
                subTitle = subTitle.substring(0, 400);

            final WXMediaMessage msg = createMiniObject(filterSurrogatePairs(!TextUtils.isEmpty(title) && title.length() > 200 ? title.substring(0, 200) : title), subTitle,
                    webUrl, userName, mpPath);
            // Compressed with the 32 KB compressor; the image itself is not recycled.
            msg.thumbData = compressImage(image);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("miniProgram");
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneSession;
            LatteWeChat.getInstance().getWXAPI().sendReq(req);
            EventBus.getDefault().post(new MessageEvent<>("open_wx_success", ""));
        } else {//分享h5
            shareWebByLocation(webUrl, title, subTitle, image, SendMessageToWX.Req.WXSceneSession);
        }
    }

    private static void shareWebByLocation(String webUrl, String title, String desc, Bitmap res, final int type) {
        if (!TextUtils.isEmpty(desc) && desc.length() > 400) desc = desc.substring(0, 400);

        // An empty picUrl is passed because the thumbnail comes from res.
        final WXMediaMessage msg = webShare(webUrl,
                filterSurrogatePairs(!TextUtils.isEmpty(title) && title.length() > 200 ? title.substring(0, 200) : title),
                desc, "");

        // The thumbnail is forced to 150×150 regardless of aspect ratio and encoded as PNG with no
        // size check; bmpToByteArray recycles the scaled copy.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(res, 150, 150, true);
        msg.thumbData = bmpToByteArray(thumbBmp, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = type;
        LatteWeChat.getInstance().getWXAPI().sendReq(req);
        EventBus.getDefault().post(new MessageEvent<>("open_wx_success", ""));
    }

    private static byte[] imageUrlToByte(String imageUrl) {
        try {
            Bitmap thumb = BitmapFactory.decodeStream(new java.net.URL(imageUrl).openStream());
            // Scales to a fixed 120×150, recycles the downloaded original and returns PNG bytes;
            // an IOException returns null.
            Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, 120, 150, true);
            thumb.recycle();
            return bmpToByteArray(thumbBmp, true);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }


    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect on output size.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        // Recycles only after compress has finished reading the pixels.
        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        Log.d(TAG, "result:" + result.length / 1024);
        try {
            // Closing a ByteArrayOutputStream has no effect; the bytes are already copied into
            // result.
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
