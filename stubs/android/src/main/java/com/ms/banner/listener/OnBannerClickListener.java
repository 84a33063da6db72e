// Stand-in for the com.ms.banner Banner library: OnBannerClickListener.
package com.ms.banner.listener;

import java.util.List;

public interface OnBannerClickListener {
    void onBannerClick(List datas, int position);
}
