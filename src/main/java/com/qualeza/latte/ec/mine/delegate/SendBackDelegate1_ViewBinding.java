/*
 * Connects the annotated view fields of SendBackDelegate1 to views found by id under a root view,
 * and routes taps on the back icon to onBackClick. The constructor has to run before the activity
 * touches any bound field. unbind nulls every field and detaches the listener, and it may be
 * called only once.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;
import com.joanzapata.iconify.widget.IconTextView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SendBackDelegate1_ViewBinding implements Unbinder {
    private SendBackDelegate1 target;

    /**
     * Back icon view, kept only so unbind can remove its click listener.
     */
    private View view14c2;

    /**
     * Uses the window's decor view as the search root, so every bound id must exist in the
     * activity's content.
     */
    public SendBackDelegate1_ViewBinding(SendBackDelegate1 target) {
        this(target, target.getWindow().getDecorView());
    }

    public SendBackDelegate1_ViewBinding(final SendBackDelegate1 target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has a different type. The quoted text
        // names the field in that error.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
        target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
        target.goodList = Utils.findRequiredViewAsType(source, R.id.good_list, "field 'goodList'", RecyclerView.class);
        target.mTvAuth = Utils.findRequiredViewAsType(source, R.id.tvAuth, "field 'mTvAuth'", AppCompatTextView.class);
        target.mTvGoodNumber = Utils.findRequiredViewAsType(source, R.id.tvGoodNumber, "field 'mTvGoodNumber'", AppCompatTextView.class);
        target.mIconSelect = Utils.findRequiredViewAsType(source, R.id.iconSelect, "field 'mIconSelect'", IconTextView.class);
        target.viewPage = Utils.findRequiredViewAsType(source, R.id.vpGet, "field 'viewPage'", ViewPager2.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
        target.tvGetAdressShow = Utils.findRequiredViewAsType(source, R.id.tvGetAdressShow, "field 'tvGetAdressShow'", AppCompatTextView.class);
        target.tvSendNameGet = Utils.findRequiredViewAsType(source, R.id.tvSendNameGet, "field 'tvSendNameGet'", AppCompatTextView.class);
        target.tvSendPhoneGet = Utils.findRequiredViewAsType(source, R.id.tvSendPhoneGet, "field 'tvSendPhoneGet'", AppCompatTextView.class);
        target.tvSendAdressGet = Utils.findRequiredViewAsType(source, R.id.tvSendAdressGet, "field 'tvSendAdressGet'", AppCompatTextView.class);
        target.tvGetNameGet = Utils.findRequiredViewAsType(source, R.id.tvGetNameGet, "field 'tvGetNameGet'", AppCompatTextView.class);
        target.tvGetPhoneGet = Utils.findRequiredViewAsType(source, R.id.tvGetPhoneGet, "field 'tvGetPhoneGet'", AppCompatTextView.class);
        target.tvGetAdressGet = Utils.findRequiredViewAsType(source, R.id.tvGetAdressGet, "field 'tvGetAdressGet'", AppCompatTextView.class);
        view14c2 = Utils.findRequiredView(source, R.id.iconBack, "method 'onBackClick'");
        // The debouncing listener ignores rapid repeat taps, so a quick double tap calls
        // onBackClick once.
        view14c2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
    }

    @Override
    public void unbind() {
        // target is cleared before the fields, so a second unbind throws instead of touching views
        // that are already released.
        SendBackDelegate1 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mLayoutToolbar = null;
        target.goodList = null;
        target.mTvAuth = null;
        target.mTvGoodNumber = null;
        target.mIconSelect = null;
        target.viewPage = null;
        target.magicIndicator = null;
        target.tvGetAdressShow = null;
        target.tvSendNameGet = null;
        target.tvSendPhoneGet = null;
        target.tvSendAdressGet = null;
        target.tvGetNameGet = null;
        target.tvGetPhoneGet = null;
        target.tvGetAdressGet = null;

        // Removing the listener drops the anonymous class's reference to the activity held through
        // the view.
        view14c2.setOnClickListener(null);
        view14c2 = null;
    }
}
