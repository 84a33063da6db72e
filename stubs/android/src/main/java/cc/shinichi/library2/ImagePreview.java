// Stand-in for BigImageViewPager (the app's fork, library2): ImagePreview with the sharers' QR data; hands the preview on to the library stand-in.
package cc.shinichi.library2;

import android.content.Context;

import cc.shinichi.library2.bean.CodeUserInfo;
import cc.shinichi.library2.view.listener.OnBigImagePageChangeListener;

import java.util.ArrayList;
import java.util.List;

public class ImagePreview {
    public enum LoadStrategy {
        Default, AlwaysOrigin, AlwaysThumb, NetworkAuto, Auto
    }

    private static final ImagePreview INSTANCE = new ImagePreview();
    private final cc.shinichi.library.ImagePreview preview = cc.shinichi.library.ImagePreview.getInstance();
    private List<CodeUserInfo> codeUsers = new ArrayList<>();

    public static ImagePreview getInstance() {
        return INSTANCE;
    }

    public ImagePreview setContext(Context context) {
        preview.setContext(context);
        return this;
    }

    public ImagePreview setImageList(List<String> imageList) {
        preview.setImageList(imageList);
        return this;
    }

    /** The sharer shown on each page's QR code, in page order. */
    public ImagePreview setCodeUser(List<CodeUserInfo> users) {
        codeUsers = users == null ? new ArrayList<>() : users;
        return this;
    }

    public List<CodeUserInfo> getCodeUser() {
        return codeUsers;
    }

    public ImagePreview setIndex(int index) {
        preview.setIndex(index);
        return this;
    }

    public ImagePreview setShowIndicator(boolean show) {
        preview.setShowIndicator(show);
        return this;
    }

    public ImagePreview setLoadStrategy(LoadStrategy strategy) {
        preview.setLoadStrategy(cc.shinichi.library.ImagePreview.LoadStrategy.valueOf(strategy.name()));
        return this;
    }

    public ImagePreview setShowCloseButton(boolean show) {
        preview.setShowCloseButton(show);
        return this;
    }

    public ImagePreview setEnableDragClose(boolean enable) {
        preview.setEnableDragClose(enable);
        return this;
    }

    public ImagePreview setShowDownButton(boolean show) {
        preview.setShowDownButton(show);
        return this;
    }

    /**
     * The listener is dropped in this stub, so no page-change callbacks ever arrive. The library's
     * ImagePreview keeps it and calls it as the viewer's pages change.
     */
    public ImagePreview setBigImagePageChangeListener(OnBigImagePageChangeListener listener) {
        return this;
    }

    public void start() {
        preview.start();
    }
}
