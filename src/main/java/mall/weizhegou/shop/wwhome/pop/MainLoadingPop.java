/*
 * Shows a loading popup whose number climbs in random steps, jumps to 100 and then closes it. A
 * two-tick interval, one tick per second, adds a random amount on each tick. After completion one
 * 500 ms delay sets 100, and a second 500 ms delay stops the Lottie loop and dismisses if the
 * popup is still showing. The interval subscription is kept in a composite that is cleared on
 * dismiss.
 */
package mall.weizhegou.shop.wwhome.pop;

import android.content.Context;
import android.os.Handler;

import androidx.appcompat.widget.AppCompatTextView;

import com.airbnb.lottie.LottieAnimationView;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Random;
import java.util.concurrent.TimeUnit;

import mall.weizhegou.shop.wwhome.R;

import razerdp.basepopup.BasePopupWindow;

public class MainLoadingPop extends BasePopupWindow {

    private Context context;
    private static final int MAX_NUMBER = 100;
    /**
     * The number of ticks, one per second.
     */
    private static final int MAIN_DEFAULT_TIME = 2;
    private int randomNumber = 0;
    private CompositeDisposable disposable = new CompositeDisposable();

    public MainLoadingPop(Context context) {
        super(context);
        setContentView(createPopupById(R.layout.pop_main_loading));
        this.context = context;
        
        AppCompatTextView pop_loading_text = findViewById(R.id.pop_loading_text);
        LottieAnimationView pop_loading = findViewById(R.id.pop_loading);

        final String loading_text = context.getResources().getString(R.string.pop_main_loading);

        final Random random = new Random();
        randomNumber = 0;

        pop_loading_text.setText(String.format(loading_text,String.valueOf(0)));

        // intervalRange(0, 2, 0, 1, SECONDS) emits twice, at 0 s and 1 s. Ticks are updated on the
        // main thread.
        Disposable mDisposable = Flowable.intervalRange(0, MAIN_DEFAULT_TIME, 0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(aLong -> {
                    // nextInt(50) adds 0 to 49, so two ticks reach at most 98 before the final
                    // 100. For example, 23 then 23+31=54.
                    randomNumber +=random.nextInt(50);
                    pop_loading_text.setText(String.format(loading_text,String.valueOf(randomNumber)));
                })
                .doOnComplete(() -> new Handler().postDelayed(() -> {
                    pop_loading_text.setText(String.format(loading_text,String.valueOf(MAX_NUMBER)));
                    new Handler().postDelayed(() -> {
                        // Skips the stop and dismiss if the popup was already closed.
                        if(isShowing()){
                            pop_loading.clearAnimation();
                            // Turning looping off lets the animation stop instead of repeating.
                            pop_loading.loop(false);
                            dismiss();
                        }
                    },500);
                },500))
                .subscribe();
        disposable.add(mDisposable);

    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Clearing disposes the interval if the popup closes early. The posted Handler callbacks
        // are not part of it; the isShowing check above guards the last one.
        disposable.clear();
        disposable = null;
    }
}
