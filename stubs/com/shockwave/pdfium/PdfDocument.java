// Stands in for PdfDocument of the pdfium binding (com.shockwave.pdfium) that the PDF viewer uses
// and that is not used here: an opened document. None is ever opened on this host.
package com.shockwave.pdfium;

/**
 * Empty here, while the binding's class holds the opened native document.
 */
public class PdfDocument {
}
