// Stands in for AndroidPdfViewer's OnPageChangeListener (com.github.barteksc.pdfviewer), which is
// not used here: told the zero-based page now shown and the page count.
package com.github.barteksc.pdfviewer.listener;

public interface OnPageChangeListener {

    void onPageChanged(int page, int pageCount);
}
