/*
 * Base for the app's screens, with a fixed onCreate order. ARouter injects extras, the status bar
 * turns translucent (with dark icons if asked), the layout or view is set, ButterKnife binds it,
 * and the screen joins EventBus. Only then does onBindView run. Network-status callbacks are
 * registered only between onStart and onStop. onDestroy cancels the calls put in mCalls, disposes
 * subscriptions from addDisposable, unbinds views, leaves EventBus and stops the loader.
 */
package com.qualeza.latte.delegates;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.database.DataBaseUtil;
import com.qualeza.latte.ui.loader.LatteLoader;
import com.hjq.toast.ToastUtils;
import com.sunchen.netbus.NetStatusBus;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.PermissionRequest;

import qiu.niorgai.StatusBarCompat;

import retrofit2.Call;

/**
 * Base of every screen: a translucent status bar, the layout from setLayout() bound with
 * ButterKnife, ARouter extras injected, then onBindView(). Requests kept in mCalls are cancelled
 * when the screen is destroyed.
 */
public abstract class BaseActivity extends AppCompatActivity {

    private Unbinder mUnbinder = null;
    /**
     * Set to this in onCreate; null before that.
     */
    public AppCompatActivity mContext = null;
    /**
     * Subclasses add their retrofit calls here. onDestroy cancels each one still running; null
     * entries are skipped and nothing is removed.
     */
    public List<Call> mCalls = new ArrayList<>();
    /**
     * Tracking records appended by addCollection. This class never sends or clears them.
     */
    public List<CollectionBean> mCollections = new ArrayList<>();
    /**
     * Cleared in onDestroy, which disposes every subscription added through addDisposable.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Runs before the layout and onBindView, so injected extras are already set when the
        // subclass first reads them.
        ARouter.getInstance().inject(this);
        // Content now draws under the status bar, which is why setStatusBarHeight and
        // getStatusBarTitle exist to push views down.
        StatusBarCompat.translucentStatusBar(this, true);
        if (isLightStatusBar()) {
            setLightStatusBar();
        }
        // setLayout() is called twice, so it must return the same id both times. With 0,
        // getContentView() is used, and if that is null no content is set.
        if (setLayout() != 0) {
            setContentView(setLayout());
        } else {
            View contentView = getContentView();
            if (contentView != null) {
                setContentView(contentView);
            }
        }
        // Must follow setContentView, since ButterKnife finds the views in the content just set.
        mUnbinder = ButterKnife.bind(this);
        // register requires the class to have a @Subscribe method, which the two empty handlers
        // below always give.
        if (useRxBus()) {
            EventBus.getDefault().register(this);
        }
        // Last step, so views, extras and the event bus are all ready when the subclass sets
        // itself up.
        onBindView(savedInstanceState);
    }

    /**
     * Layout of the screen; 0 takes the view from getContentView() instead.
     */
    public abstract int setLayout();

    /**
     * Returns null here, so a screen whose setLayout() is 0 must override this to show anything.
     */
    public View getContentView() {
        return null;
    }

    protected abstract void onBindView(Bundle savedInstanceState);

    /**
     * true gives dark status bar icons for screens with a light top area.
     */
    public boolean isLightStatusBar() {
        return false;
    }

    /**
     * 是否使用EventBus
     */
    public boolean useRxBus() {
        return true;
    }

    public int getCrashScene() {
        return 172630;
    }

    public void setLightStatusBar() {
        // The light-status-bar flag exists only from API 23. OR-ing keeps the other flags, and
        // older devices keep light icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public int getStatusBarTitle() {
        // Uses the platform's status_bar_height plus 10 pt of space below it. A device without
        // that resource gets a flat 30 dp instead.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return getResources().getDimensionPixelSize(resourceId) + AutoSizeUtils.pt2px(this, 10);
        }
        return AutoSizeUtils.dp2px(this, 30);
    }

    /**
     * Pushes the view below the translucent status bar by a top margin.
     */
    public void setStatusBarHeight(View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Every branch sets the top margin and resets the left, right and bottom margins to 0.
        // Params that are not margin params, or null before the view has params, are left as they
        // are.
        if (layoutParams instanceof Toolbar.LayoutParams) {
            ((Toolbar.LayoutParams) layoutParams).setMargins(0, getStatusBarTitle(), 0, 0);
        } else if (layoutParams instanceof LinearLayoutCompat.LayoutParams) {
            ((LinearLayoutCompat.LayoutParams) layoutParams).setMargins(0, getStatusBarTitle(), 0, 0);
        } else if (layoutParams instanceof ConstraintLayout.LayoutParams) {
            ((ConstraintLayout.LayoutParams) layoutParams).setMargins(0, getStatusBarTitle(), 0, 0);
        } else if (layoutParams instanceof RecyclerView.LayoutParams) {
            ((RecyclerView.LayoutParams) layoutParams).setMargins(0, getStatusBarTitle(), 0, 0);
        } else if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) layoutParams).setMargins(0, getStatusBarTitle(), 0, 0);
        }
    }

    /**
     * Status bar height in dp, the unit a web page measures in.
     */
    public int getStatusBarHeightWithWebview() {
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int px = resourceId > 0 ? getResources().getDimensionPixelSize(resourceId) : 0;
        // Converts pixels to dp, rounding half up: 73 px at density 2.0 gives 36.5 + 0.5, so 37.
        // Without the resource it returns 0.
        return (int) (px / getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Keeps a subscription until the screen is destroyed.
     */
    public void addDisposable(Disposable disposable) {
        mDisposables.add(disposable);
    }

    public void showMessage(String msg) {
        ToastUtils.show(msg);
    }

    protected void hideSoftKeyboard() {
        // With no focused view there is no window token to use, so nothing is hidden.
        View focus = getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void showRationaleDialog(final PermissionRequest request) {
        // Not cancelable, so the user must choose. The positive button lets PermissionsDispatcher
        // go on with the request; the negative button cancels it.
        new AlertDialog.Builder(this)
                .setPositiveButton("同意使用", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.proceed();
                    }
                })
                .setNegativeButton("拒绝使用", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.cancel();
                    }
                })
                .setCancelable(false)
                .setMessage("权限管理")
                .show();
    }

    /**
     * 添加一个数据埋点
     * @param key
     * @param function 功能说明
     * @param msg   具体消息的记录字段
     */
    public void addCollection(String key, String function, Object msg, long endtime) {
        try {
            // The long id is cast to int, so 4294967297 becomes 1. Any exception, including one
            // from the id lookup, is printed and the record is dropped.
            long userid = DataBaseUtil.getUserId();
            mCollections.add(new CollectionBean(key, function, msg, endtime, (int) userid));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty, so every screen has the subscriber method EventBus needs. A screen overrides it to
     * handle posted MessageEvents on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {

    }

    /**
     * A sticky MessageEvent posted earlier arrives during the register call in onCreate on the
     * main thread, so it arrives before onBindView runs.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEventSticky(MessageEvent event) {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Network callbacks reach the screen only while it is started. Any exception from register
        // or unregister is swallowed.
        try {
            NetStatusBus.getInstance().register(this);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            NetStatusBus.getInstance().unregister(this);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels each kept call still running, so no callback reaches a destroyed screen.
        for (Call call : mCalls) {
            if (call != null && !call.isCanceled()) {
                call.cancel();
            }
        }
        mDisposables.clear();
        if (mUnbinder != null) mUnbinder.unbind();
        // Unregisters only when this screen uses the bus and is still registered.
        if (useRxBus() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Stops the loader on every destroy, whether or not this screen started it.
        LatteLoader.newInstace().stopLoading();
    }
}
