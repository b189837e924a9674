// Stands in for AndroidPdfViewer's PDFView (com.github.barteksc.pdfviewer), which is not used
// here. A plain view: load() opens the document through its source, but native pdfium cannot
// load on this host (see com.shockwave.pdfium.PdfiumCore), so no pages are shown and the layout
// settings of the Configurator have nothing to apply to.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.source.AssetSource;
import com.github.barteksc.pdfviewer.source.DocumentSource;
import com.shockwave.pdfium.PdfiumCore;

import java.io.IOException;

public class PDFView extends View {

    private static final String TAG = PDFView.class.getSimpleName();

    public PDFView(Context context) {
        this(context, null);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromAsset(String assetName) {
        return new Configurator(new AssetSource(assetName));
    }

    public class Configurator {

        private final DocumentSource documentSource;

        private Configurator(DocumentSource documentSource) {
            this.documentSource = documentSource;
        }

        /**
         * These setters ignore their arguments and return this, while the library keeps them for
         * load(); no listener given here is ever called.
         */
        public Configurator defaultPage(int defaultPage) {
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener onPageChangeListener) {
            return this;
        }

        public Configurator enableAnnotationRendering(boolean annotationRendering) {
            return this;
        }

        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            return this;
        }

        public Configurator spacing(int spacing) {
            return this;
        }

        public Configurator onPageError(OnPageErrorListener onPageErrorListener) {
            return this;
        }

        public void load() {
            try {
                documentSource.createDocument(getContext(), new PdfiumCore(getContext()), null);
            } catch (IOException e) {
                Log.e(TAG, "load: cannot open the document", e);
            }
        }
    }
}
