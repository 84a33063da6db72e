/*
 * Shows a year-card reveal popup built from two SVGA layers loaded from assets: year_1 plays on
 * the "show" view, and year_2 waits on mYearSvg. The first tap on the commit button sets isStart,
 * moves the show layer to frame 40 and starts mYearSvg. Any later tap dismisses the popup. While
 * mYearSvg steps through frames 16 to 19, the text image fades in with a background picked from
 * key. When the show layer finishes it stops, and mYearSvg is made visible.
 */
package mall.weizhegou.shop;

import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import razerdp.basepopup.BasePopupWindow;

public class YearCardPop extends BasePopupWindow {
    private SVGAImageView mYearSvg, mYearSvgShow;
    private AppCompatImageView svgaTextImg;
    private SVGAParser svgaParser;
    private String key;
    private Context context;
    //alpha动画
    private AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1);
    //是否开始动画
    private boolean isStart = false;
    /**
     * A drawable resource id set from key; it stays 0 for any key other than s1 to s6.
     */
    private int card_id;

    public YearCardPop(Context context, String key) {
        super(context);
        this.context = context;
        // key must be non-null, because key.equals below would throw on null.
        this.key = key;
        setContentView(createPopupById(R.layout.activity_year_card_pop));
        mYearSvg = (SVGAImageView) findViewById(R.id.year_svga);
        mYearSvgShow = (SVGAImageView) findViewById(R.id.year_svga_show);
        svgaTextImg = (AppCompatImageView) findViewById(R.id.year_svga_text_img);
        loadAnimation(mYearSvgShow, "year_1.svga");
        // Unlike the show view, this view only receives its drawable in loadAnimation and does not
        // move until the commit tap starts it.
        loadAnimation(mYearSvg, "year_2.svga");
        findViewById(R.id.year_svga_commit).setOnClickListener(view -> {
            if (!isStart) {
                isStart = true;
                // Moves the idle show layer to frame 40 without playing, so it no longer loops
                // behind the second layer.
                mYearSvgShow.stepToFrame(40, false);
                mYearSvg.startAnimation();
            } else if (isShowing()) {
                dismiss();
            }
        });
        // Maps each of the six keys to a text image. For example, "s3" selects
        // year_iconw_cyw_text.
        if (key.equals("s1")) {
            card_id = R.mipmap.year_iconw_syw_text;
        } else if (key.equals("s2")) {
            card_id = R.mipmap.year_iconw_jtw_text;
        } else if (key.equals("s3")) {
            card_id = R.mipmap.year_iconw_cyw_text;
        } else if (key.equals("s4")) {
            card_id = R.mipmap.year_iconw_hyw_text;
        } else if (key.equals("s5")) {
            card_id = R.mipmap.year_iconw_stw_text;
        } else if (key.equals("s6")) {
            card_id = R.mipmap.year_iconw_hfw_text;
        }
        // The empty listener makes year_click clickable, so taps on it are consumed and do
        // nothing.
        findViewById(R.id.year_click).setOnClickListener(view -> {

        });
        alphaAnimation.setDuration(208);
        alphaAnimation.setFillAfter(true);
        mYearSvgShow.setCallback(new SVGACallback() {
            @Override
            public void onPause() {

            }

            @Override
            public void onFinished() {
                // Hands the screen over to the second layer once the intro finishes.
                mYearSvgShow.stopAnimation(true);
                mYearSvg.setVisibility(View.VISIBLE);
            }

            @Override
            public void onRepeat() {
                // On each repeat the show layer jumps back to frame 15, so after the first pass it
                // loops from frame 15 instead of from 0.
                mYearSvgShow.stepToFrame(15, true);
            }

            @Override
            public void onStep(int frame, double percentage) {

            }
        });
        mYearSvg.setCallback(new SVGACallback() {
            @Override
            public void onPause() {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onRepeat() {

            }

            @Override
            public void onStep(int frame, double percentage) {
                // This matches every step in frames 16 to 19, so the fade and background can be
                // reapplied up to four times. The isStart guard stops it from firing before the
                // commit tap.
                if (isStart && frame > 15 && frame < 20) {
                    svgaTextImg.setAnimation(alphaAnimation);
                    svgaTextImg.setBackground(ContextCompat.getDrawable(context, card_id));
                }
            }
        });
    }

    private void loadAnimation(SVGAImageView targetImg, String name) {
        svgaParser = new SVGAParser(context);
        svgaParser.decodeFromAssets(name, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                SVGADrawable drawable = new SVGADrawable(videoItem);
                targetImg.setImageDrawable(drawable);
                // Compares view ids so that only the show layer is positioned at frame 0 when its
                // decode completes.
                if (targetImg.getId() == R.id.year_svga_show) {
                    targetImg.stepToFrame(0, true);
                }
            }

            @Override
            public void onError() {

            }
        }, null);

    }

    @Override
    public void onDismiss() {
        mYearSvg.clearAnimation();
        mYearSvgShow.clearAnimation();
        // Only mYearSvgShow and svgaTextImg are nulled; mYearSvg keeps its reference.
        mYearSvgShow = null;
        svgaTextImg = null;
        svgaParser = null;
        super.onDismiss();
    }
}
