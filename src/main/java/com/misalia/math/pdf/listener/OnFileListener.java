package com.misalia.math.pdf.listener;

import java.io.File;

/**
 * Listener on which file is needed for the type FILE
 */
public interface OnFileListener {

    /**
     * Called when the PDF is ready
     * @param file the pdf
     */
    void setFile(File file);
}
