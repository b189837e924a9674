// Stands in for AndroidPdfViewer's OnPageErrorListener (com.github.barteksc.pdfviewer), which is
// not used here: told about a page that failed to render.
package com.github.barteksc.pdfviewer.listener;

public interface OnPageErrorListener {

    void onPageError(int page, Throwable t);
}
