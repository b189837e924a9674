/*
 * Lets a viewer open a PDF shipped among the app's assets. createDocument resolves the stored
 * asset name to a file, opens it read-only and hands the descriptor, with the caller's password,
 * to PdfiumCore, which returns the document.
 */
package com.github.barteksc.pdfviewer.source;

import android.content.Context;
import android.os.ParcelFileDescriptor;

import com.github.barteksc.pdfviewer.source.DocumentSource;
import com.github.barteksc.pdfviewer.util.FileUtils;
import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;

import java.io.File;
import java.io.IOException;

public class AssetSource implements DocumentSource {
    /**
     * Fixed at construction, and resolved again on every createDocument call.
     */
    private final String assetName;

    public AssetSource(String assetName) {
        this.assetName = assetName;
    }

    @Override
    public PdfDocument createDocument(Context context, PdfiumCore core, String password) throws IOException {
        // ParcelFileDescriptor.open needs a File rather than an asset stream, so the asset name is
        // resolved to a file first and opened read-only.
        File file  = FileUtils.fileFromAsset(context, assetName);
        ParcelFileDescriptor fileDescriptor = ParcelFileDescriptor
                .open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        return core.newDocument(fileDescriptor, password);
    }
}
