// Stands in for AndroidPdfViewer's DocumentSource (com.github.barteksc.pdfviewer), which is not
// used here: where a document comes from (see AssetSource in src/main/java).
package com.github.barteksc.pdfviewer.source;

import android.content.Context;

import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;

import java.io.IOException;

public interface DocumentSource {

    PdfDocument createDocument(Context context, PdfiumCore core, String password) throws IOException;
}
