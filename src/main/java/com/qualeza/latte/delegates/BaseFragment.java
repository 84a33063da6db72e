/*
 * Abstract base fragment that builds its root view from what the subclass returns in setLayout (a
 * layout resource id or a ready View) and keeps that root across view recreation. onCreateView
 * inflates or reuses the root, binds it with ButterKnife, then calls the subclass's onBindView and
 * registers with EventBus. onDestroyView undoes this: it cancels the Retrofit calls in mCalls,
 * unbinds, unregisters, stops the shared loader and hides the keyboard. NetStatusBus registration
 * follows onStart/onStop. It also offers helpers for status-bar margins, toasts, a permission
 * rationale dialog and collecting tracking records.
 */
package com.qualeza.latte.delegates;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.database.DataBaseUtil;
import com.qualeza.latte.mannger.StatisticManager;
import com.qualeza.latte.ui.loader.LatteLoader;
import com.hjq.toast.ToastUtils;
import com.sunchen.netbus.NetStatusBus;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.PermissionRequest;

import retrofit2.Call;

public abstract class BaseFragment extends Fragment {

    /**
     * Created on each onCreateView and released in onDestroyView.
     */
    private Unbinder mUnbinder = null;
    /**
     * Set in onAttach, so hideSoftKeyboard and the size conversions need the fragment attached
     * first.
     */
    public FragmentActivity mContext = null;
    /**
     * Kept after onDestroyView, so the same root view is returned the next time the view is
     * created.
     */
    protected ViewGroup parentView;
    protected LayoutInflater mInflater;
    private StatisticManager statisticManager;

    /**
     * Calls added here are cancelled in onDestroyView unless already cancelled.
     */
    public List<Call> mCalls = new ArrayList<>();
    /**
     * Filled by addCollection and emptied on every onResume.
     */
    public List<CollectionBean> mCollections = new ArrayList<>();
    private boolean isLoadedStatistic = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mInflater = inflater;

        // setLayout is called again for the cast, so it must return the same kind of value each
        // time.
        if (parentView == null) {
            if (setLayout() instanceof Integer) {
                parentView = (ViewGroup) mInflater.inflate((Integer) setLayout(), container, false);
            } else if (setLayout() instanceof View) {
                parentView = (ViewGroup) setLayout();
            }
        }
        // A reused root may still belong to the old container, and adding a view that has a parent
        // throws IllegalStateException.
        ViewGroup parent = (ViewGroup) parentView.getParent();
        if (parent != null) {
            parent.removeView(parentView);
        }

        mUnbinder = ButterKnife.bind(this, parentView);

        onBindView(savedInstanceState, parentView);
        // useRxBus must return the same value here and in onDestroyView, or register and
        // unregister go out of pair.
        if (useRxBus()) {
            EventBus.getDefault().register(this);
        }
        // Snapshot of the shared loading flag, taken at each view creation.
        isLoadedStatistic = StatisticManager.getInstance().isLoading();
        return parentView;
    }

    /**
     * On API 23 and up, ORs the light-status-bar flag into the existing flags so that other
     * visibility flags are kept; below that it does nothing.
     */
    public void setLightStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getActivity().getWindow().getDecorView();
            if (decorView != null) {
                int vis = decorView.getSystemUiVisibility();
                vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                decorView.setSystemUiVisibility(vis);
            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops pending requests so that their callbacks do not touch views that are being torn
        // down.
        for(Call call:mCalls){
            if(!call.isCanceled()) {
                call.cancel();
            }
        }
        if (mUnbinder != null) mUnbinder.unbind();
        if (useRxBus()) {
            EventBus.getDefault().unregister(this);
        }
        LatteLoader.newInstace().stopLoading();
        // parentView is kept, so its window token is still available here.
        hideSoftKeyboard();
    }

    protected void hideSoftKeyboard() {
        // Throws if called before onAttach, because mContext is still null.
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (null != parentView) {
            imm.hideSoftInputFromWindow(parentView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    public abstract void onBindView(Bundle savedInstanceState, View rootView);

    public abstract Object setLayout();

    /**
     * 是否使用EventBus
     */
    public boolean useRxBus() {
        // With the default true, every subclass registers; the base @Subscribe methods give
        // EventBus a subscriber method even when a subclass adds none.
        return true;
    }

    public int getStatusBarTitle() {
        // Looks up the platform status bar height; if found, returns its pixel size plus 10pt in
        // pixels (e.g. 63px + 27px = 90px), otherwise 30dp in pixels.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return getResources().getDimensionPixelSize(resourceId) + AutoSizeUtils.pt2px(mContext, 10);
        }
        return AutoSizeUtils.dp2px(mContext, 30);
    }

    public void setStatusBarHeight(View view) {
        // Sets the top margin for four LayoutParams types and zeroes the other margins; any other
        // type is left unchanged, and no layout request is made.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof Toolbar.LayoutParams) {
            ((Toolbar.LayoutParams) layoutParams).setMargins(0, getStatusBarTitle(), 0, 0);
        } else if (layoutParams instanceof LinearLayoutCompat.LayoutParams) {
            ((LinearLayoutCompat.LayoutParams) layoutParams).setMargins(0, getStatusBarTitle(), 0, 0);
        } else if (layoutParams instanceof ConstraintLayout.LayoutParams) {
            ((ConstraintLayout.LayoutParams) layoutParams).setMargins(0, getStatusBarTitle(), 0, 0);

        } else if (layoutParams instanceof RecyclerView.LayoutParams) {
            ((RecyclerView.LayoutParams) layoutParams).setMargins(0, getStatusBarTitle(), 0, 0);

        }
    }

    public void showMessage(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    public void showRationaleDialog(final PermissionRequest request) {
        // The dialog cannot be cancelled, so the user must either proceed with the request or
        // cancel it.
        new AlertDialog.Builder(getContext())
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
    public void addCollection(String key,String function,Object msg,long endtime){

        try {
            // The user id is cast to int, which keeps only its low 32 bits; any exception is
            // printed and the record is dropped.
            long userid = DataBaseUtil.getUserId();

            mCollections.add(new CollectionBean(key,function,msg,endtime,(int) userid))  ;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty by default; subclasses override it to receive MessageEvent on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {

    }

    /**
     * Being sticky, the last sticky MessageEvent is delivered as soon as the fragment registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEventSticky(MessageEvent event) {

    }

@Override
public void onStart() {
    super.onStart();
    // Registered in onStart and unregistered in onStop, so network callbacks arrive only while the
    // fragment is started; any exception is ignored.
    try {
        NetStatusBus.getInstance().register(this);

    } catch (Exception e) {
    }
}

    @Override
    public void onStop() {
        super.onStop();
        try {
            NetStatusBus.getInstance().unregister(this);
        } catch (Exception e) {
        }
    }

    public int getCrashScene() {
        return 172630;
    }


    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Records added before the fragment resumes are discarded.
        if(mCollections.size()!=0) {
            mCollections.clear();
        }

    }

}
