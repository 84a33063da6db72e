// Stand-in for AndroidPdfViewer (barteksc): PDFView renders each page of a local PDF with the
// platform's PdfRenderer into a scrolling column of images.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.listener.OnRenderListener;

import java.io.File;

public class PDFView extends RelativeLayout {
    private final LinearLayout mPages;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ScrollView scroll = new ScrollView(context);
        mPages = new LinearLayout(context);
        mPages.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(mPages);
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Configurator fromFile(File file) {
        return new Configurator(Uri.fromFile(file));
    }

    public Configurator fromUri(Uri uri) {
        return new Configurator(uri);
    }

    public class Configurator {
        private final Uri mUri;
        private OnErrorListener mOnError;
        private OnLoadCompleteListener mOnLoad;
        private OnRenderListener mOnRender;
        private OnPageErrorListener mOnPageError;

        Configurator(Uri uri) {
            mUri = uri;
        }

        public Configurator onError(OnErrorListener l) {
            mOnError = l;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener l) {
            mOnLoad = l;
            return this;
        }

        public Configurator onRender(OnRenderListener l) {
            mOnRender = l;
            return this;
        }

        public Configurator onPageError(OnPageErrorListener l) {
            mOnPageError = l;
            return this;
        }

        public void load() {
            mPages.removeAllViews();
            // Unlike AndroidPdfViewer, which opens the document on a background task and renders
            // pages as they come into view, this stub renders every page into a bitmap at once on
            // the calling thread. The load, render and error listeners have therefore already been
            // called when load returns.
            try (ParcelFileDescriptor fd = getContext().getContentResolver().openFileDescriptor(mUri, "r");
                 PdfRenderer renderer = new PdfRenderer(fd)) {
                int count = renderer.getPageCount();
                int width = Math.max(1, getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels);
                float pageWidth = 0;
                float pageHeight = 0;
                for (int i = 0; i < count; i++) {
                    try (PdfRenderer.Page page = renderer.openPage(i)) {
                        pageWidth = page.getWidth();
                        pageHeight = page.getHeight();
                        Bitmap bitmap = Bitmap.createBitmap(width, Math.max(1, (int) (width * pageHeight / Math.max(1f, pageWidth))), Bitmap.Config.ARGB_8888);
                        bitmap.eraseColor(Color.WHITE);
                        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                        ImageView image = new ImageView(getContext());
                        image.setAdjustViewBounds(true);
                        image.setImageBitmap(bitmap);
                        mPages.addView(image);
                    } catch (RuntimeException e) {
                        if (mOnPageError != null) mOnPageError.onPageError(i, e);
                    }
                }
                if (mOnLoad != null) mOnLoad.loadComplete(count);
                if (mOnRender != null) mOnRender.onInitiallyRendered(count, pageWidth, pageHeight);
            } catch (Exception | LinkageError e) {
                if (mOnError != null) mOnError.onError(e);
            }
        }
    }
}
