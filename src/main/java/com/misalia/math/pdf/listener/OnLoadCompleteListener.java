package com.misalia.math.pdf.listener;

/**
 * The onLoadComplete callback needs to be declared in a class,
 * implementing the OnLoadCompleteListener Interface
 */
public interface OnLoadCompleteListener {

    /**
     * Called when the PDF is loaded
     * @param nbPages the number of pages in this PDF file
     */
    void loadComplete(int nbPages);
}
