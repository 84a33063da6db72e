/*
 * Holds the values captured for one network success callback and, when the response arrives, hands
 * them with the response string to the static CommonAcSharePop._lambda$new$4. The three int arrays
 * are held by reference, so any change the target makes to their contents is seen by every other
 * holder of the same arrays.
 */
package com.qualeza.latte.ui.navigation;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

import com.qualeza.latte.net.callback.ISuccess;

public final class CommonAcSharePopSuccessCallback implements ISuccess {
    public final int[] firstCounter;
    public final int[] secondCounter;
    public final int[] thirdCounter;
    public final int index;
    public final AppCompatImageView imageView;
    public final Context context;
    public final String text;

    @Override
    public final void onSuccess(String response) {
        // The fields are passed in the same order the constructor received them, and the response
        // is appended last.
        CommonAcSharePop._lambda$new$4(this.firstCounter, this.secondCounter, this.thirdCounter, this.index, this.imageView, this.context, this.text, response);
    }

    public CommonAcSharePopSuccessCallback(int[] firstCounter, int[] secondCounter, int[] thirdCounter, int index, AppCompatImageView imageView, Context context, String text) {
        this.firstCounter = firstCounter;
        this.secondCounter = secondCounter;
        this.thirdCounter = thirdCounter;
        this.index = index;
        this.imageView = imageView;
        this.context = context;
        this.text = text;
    }
}
