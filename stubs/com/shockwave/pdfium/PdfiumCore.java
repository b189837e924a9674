// Stands in for PdfiumCore of the pdfium binding (com.shockwave.pdfium) that the PDF viewer uses
// and that is not used here. Its native library cannot load on this host, so opening a document
// fails with an IOException; the descriptor stays with the caller, as an unopened document holds none.
package com.shockwave.pdfium;

import android.content.Context;
import android.os.ParcelFileDescriptor;

import java.io.IOException;

public class PdfiumCore {

    public PdfiumCore(Context context) {
    }

    public PdfDocument newDocument(ParcelFileDescriptor fd, String password) throws IOException {
        // The binding's newDocument returns the opened PdfDocument instead of throwing.
        throw new IOException("Native pdfium is not available");
    }
}
