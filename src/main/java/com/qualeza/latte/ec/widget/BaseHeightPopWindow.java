/*
 * Base popup anchored to the bottom at full width. Subclasses add their retrofit calls to mCalls,
 * and dismissing cancels every unfinished one and empties the list.
 */
package com.qualeza.latte.ec.widget;

import android.content.Context;
import android.view.Gravity;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

import retrofit2.Call;

/**
 * Base of the full-width popups that rise from the bottom of the screen; subclasses set their
 * content and height. Requests kept in mCalls are cancelled when the popup is dismissed.
 */
public class BaseHeightPopWindow extends BasePopupWindow {
    /**
     * Subclasses do the adding; null entries are tolerated. The list is cleared rather than
     * replaced, so it is reused across showings.
     */
    protected List<Call> mCalls = new ArrayList<>();

    public BaseHeightPopWindow(Context context) {
        super(context);
        setPopupGravity(Gravity.BOTTOM);
        setWidth(MATCH_PARENT);
    }

    @Override
    public void onDismiss() {
        for (Call call : mCalls) {
            if (call != null && !call.isCanceled()) {
                call.cancel();
            }
        }
        mCalls.clear();
        super.onDismiss();
    }
}
