// Stand-in for BigImageViewPager (library fork): OnBigImagePageChangeListener.
package cc.shinichi.library.view.listener;

public interface OnBigImagePageChangeListener {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
