// Stand-in for the com.ms.banner Banner library: BannerViewHolder (makes the view of one page).
package com.ms.banner.holder;

import android.content.Context;
import android.view.View;

public interface BannerViewHolder<T> {
    View createView(Context context, int position, T data);
}
