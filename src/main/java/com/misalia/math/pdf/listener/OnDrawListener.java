package com.misalia.math.pdf.listener;

import android.graphics.Canvas;

/**
 * Listener for drawing on the PDFView
 */
public interface OnDrawListener {

    /**
     * Implement this interface to receive events from PDFView
     * when a new layer is drawn.
     * The translations are made so you agree the canvas is just like the PDF
     */
    void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage);
}
