/*
 * Shows a popup sized to 87% of the screen height that plays the card_h_c.svga asset and, in the
 * same constructor, posts a raw request to synthesize a card for activity_id. Playback drives the
 * rest: once a step passes frame 65, onStep notifies the OpenMixListener and fades out the content
 * view, and the second onFinished callback dismisses the popup. Every request is kept in mCalls,
 * and onDismiss cancels any not yet cancelled before clearing the animation. setListener must be
 * called before playback reaches frame 66, or openMix is never delivered.
 */
package mall.weizhegou.shop;

import android.content.Context;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.util.AppUtil;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

import retrofit2.Call;

public class YearCardMixPop extends BasePopupWindow {
    private SVGAImageView mYearSvg;
    private SVGAParser svgaParser;
    /**
     * Counts onFinished callbacks and is reset only when the popup dismisses, e.g. the first
     * finish leaves count at 1 and does nothing, and the second makes it 2, resets it to 0 and
     * dismisses.
     */
    private int count = 0;
    /**
     * Never reset, so the listener call and fade-out happen at most once for each popup instance.
     */
    private int f_count = 0;
    private Context context;
    /**
     * Public, so outside code can also add calls here for onDismiss to cancel.
     */
    public List<Call> mCalls = new ArrayList<>();
    /*合成年卡cardId*/
    private String activity_id;
    private OpenMixListener listener;

    public YearCardMixPop(Context context, String activity_id) {
        super(context);
        this.context = context;
        this.activity_id = activity_id;
        setContentView(createPopupById(R.layout.pop_year_card_mix_layout));
        // The cast truncates, e.g. a 2000 px screen gives 1740 px.
        setHeight((int) (AppUtil.getHeight(context) * 0.87));
        mYearSvg = (SVGAImageView) findViewById(R.id.year_mix);

        loadAnimation(mYearSvg, "card_h_c.svga");

        //调用接口合成卡片
        mixCardInfo();
        //svga 动画完成的回调
        mYearSvg.setCallback(new SVGACallback() {
            @Override
            public void onPause() {

            }

            @Override
            public void onFinished() {
                count++;
                // The isShowing check keeps a finish that arrives after the popup has closed from
                // calling dismiss again.
                if (isShowing() && count == 2) {
                    count = 0;
                    if (isShowing()) {
                        dismiss();
                    }
                }
            }

            @Override
            public void onRepeat() {

            }

            @Override
            public void onStep(int frame, double percentage) {
                // This fires on every step past frame 65, not once. The counter lets the listener
                // and the fade-out run only for the first such frame.
                if (frame > 65 && f_count == 0) {
                    f_count++;
                    // Null when setListener has not been called yet; the fade-out still runs.
                    if (listener != null) {
                        listener.openMix();
                    }
                    // Fades the whole content view over 1000 ms; the end listener only calls
                    // super, so the actual close waits for onFinished.
                    YoYo.with(Techniques.FadeOut).duration(1000).withListener(new AnimatorListenerAdapter() {

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                        }
                    }).playOn(getContentView());
                }
            }
        });
    }

    /**
     * Creates a new parser on each call. On a successful decode it attaches the drawable, steps to
     * frame 0 and starts playback. onError is empty, so a failed decode leaves the view blank, no
     * SVGA callbacks fire, and the popup never dismisses itself.
     */
    private void loadAnimation(SVGAImageView targetImg, String name) {
        svgaParser = new SVGAParser(context);
        svgaParser.decodeFromAssets(name, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                SVGADrawable drawable = new SVGADrawable(videoItem);
                targetImg.setImageDrawable(drawable);
                targetImg.stepToFrame(0, true);
                targetImg.startAnimation();
            }

            @Override
            public void onError() {

            }
        }, null);

    }

    /**
     * 合成卡片
     */
    private void mixCardInfo() {
        // Sends the activity id as "id" in a raw POST. The success handler ignores the response,
        // and failures go to GlobleError.
        Call call = RestClient.builder()
                .url("v1/jizi/synth-card")
                .params("id", activity_id)
                .raw()
                .success(s -> {

                })
                .error(new GlobleError())
                .build().postRaw();
        mCalls.add(call);
    }


    @Override
    public void onDismiss() {
        //取消请求
        for (Call call : mCalls) {
            // Skips calls that are already cancelled, so a repeated dismiss does not cancel twice.
            if (!call.isCanceled()) {
                call.cancel();
            }
        }

        mYearSvg.clearAnimation();
        svgaParser = null;
        super.onDismiss();
    }

    /**
     * 监听开启合成卡片
     */
    public void setListener(OpenMixListener listener) {
        // Replaces any earlier listener; only one is kept.
        this.listener = listener;
    }

    public interface OpenMixListener {
        /**
         * 开启合成卡片
         */
        void openMix();
    }
}
