// Stand-in for BigImageViewPager (the app's fork, library2): OnBigImagePageChangeListener.
package cc.shinichi.library2.view.listener;

public interface OnBigImagePageChangeListener extends cc.shinichi.library.view.listener.OnBigImagePageChangeListener {
}
