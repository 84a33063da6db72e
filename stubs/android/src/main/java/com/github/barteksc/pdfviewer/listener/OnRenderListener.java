// Stand-in for AndroidPdfViewer (barteksc): OnRenderListener.
package com.github.barteksc.pdfviewer.listener;

public interface OnRenderListener {
    void onInitiallyRendered(int nbPages, float pageWidth, float pageHeight);
}
