/*
 * Red-envelope popup that plays SVGA animations loaded from assets and reports to a listener once
 * the opening sequence ends. One view plays an intro; when it finishes, that view is hidden and
 * the second view, already playing its own animation, is shown. A tap on the open area disables
 * itself and loads the opening animation into the second view. Each finish of the second view is
 * counted, and on the second one the listener is called and the popup dismissed. onDismiss stops
 * and clears both views.
 */
package com.qualeza.latte.ec.cart.dialog;

import android.content.Context;
import android.view.View;

import com.qualeza.latte.ec.R;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import razerdp.basepopup.BasePopupWindow;

/**
 * 抽奖页面
 */
public class RedLuckPop extends BasePopupWindow {
    SVGAImageView mSVGAImage;
    SVGAImageView mSVGAImage_Other;
    SVGAParser svgaParser;
    /**
     * Counts finishes of the second view; it is reset to zero when the branch at two runs.
     */
    private int count = 0;
    private Context context;
    private OpenRedListener listener;

    public RedLuckPop(Context context) {
        super(context);
        setContentView(createPopupById(R.layout.dialog_luckly_layout));
        this.context = context;
        mSVGAImage = (SVGAImageView) findViewById(R.id.svgaimg);
        mSVGAImage_Other = (SVGAImageView) findViewById(R.id.svgaimg_other);
        View click_open = findViewById(R.id.svga_click);

        mSVGAImage.setCallback(new SVGACallback() {
            @Override
            public void onPause() {
            }

            @Override
            public void onFinished() {
                // Stopping with clear set removes the intro's last frame before the second view
                // takes its place.
                mSVGAImage.stopAnimation(true);
                mSVGAImage.setVisibility(View.GONE);
                mSVGAImage_Other.setVisibility(View.VISIBLE);
            }


            @Override
            public void onRepeat() {

            }

            @Override
            public void onStep(int i, double v) {

            }
        });
        mSVGAImage_Other.setCallback(new SVGACallback() {
            @Override
            public void onPause() {
            }

            @Override
            public void onFinished() {
                count++;

                // Example: the first finish makes count 1 and does nothing. The second finish,
                // while the popup is showing, re-enables the tap area, resets count, notifies the
                // listener and dismisses. If the popup is not showing at that finish, count goes
                // past two and this branch is not reached again.
                if (isShowing() && count == 2) {//动画播放完毕回调
                    click_open.setEnabled(true);
                    count = 0;
                    if (listener != null) {
                        listener.openRed();
                    }

                    dismiss();
                }
            }


            @Override
            public void onRepeat() {

            }

            @Override
            public void onStep(int i, double v) {

            }
        });
        click_open.setOnClickListener(v -> {
            // Disabling the area stops further taps from starting another load while the opening
            // plays. One loop with clear-after-stop makes the view finish once and then go blank.
            click_open.setEnabled(false);
            mSVGAImage_Other.setLoops(1);
            mSVGAImage_Other.setClearsAfterStop(true);
            loadAnimation(mSVGAImage_Other, "fuck_3.svga");
        });

        loadAnimation(mSVGAImage, "fuck.svga");
        loadAnimation(mSVGAImage_Other, "fuck_2.svga");


        // Tapping anywhere on the root closes the popup without calling the listener.
        findViewById(R.id.svga_root).setOnClickListener(view -> {
            if (isShowing()) {
                dismiss();
            }
        });

    }

    /**
     * Each call creates a new parser and decodes asynchronously. The animation starts only in
     * onComplete, and a decode error leaves the view without a drawable.
     */
    private void loadAnimation(SVGAImageView svgaImageView, String path) {
        svgaParser = new SVGAParser(context);
        svgaParser.decodeFromAssets(path, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                svgaImageView.setImageDrawable(drawable);
                svgaImageView.startAnimation();
            }

            @Override
            public void onError() {

            }
        }, null);
    }


    public void setListener(OpenRedListener listener) {
        this.listener = listener;
    }

    public interface OpenRedListener {


        public void openRed();
    }

    /**
     * Stops and clears both views and drops the parser, then hands over to the base dismissal
     * handling.
     */
    @Override
    public void onDismiss() {
        mSVGAImage.stopAnimation();
        mSVGAImage_Other.stopAnimation();
        mSVGAImage.clearAnimation();
        mSVGAImage_Other.clearAnimation();
        svgaParser = null;
        super.onDismiss();

    }
}
