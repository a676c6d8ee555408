package com.misalia.math.pdf.listener;

/**
 * The onPageChanged callback needs to be declared in a class,
 * implementing the OnPageChangeListener Interface
 */
public interface OnPageChangeListener {

    /**
     * Called when the PDFView changes page
     * @param page The new page number
     * @param pageCount The total number of pages
     */
    void onPageChanged(int page, int pageCount);
}
