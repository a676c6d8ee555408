/*
 * Callback the list adapter uses to report which Source was tapped.
 */
package com.misalia.math.source;

public interface OnItemClickLitener {
    public void onItemClick(Source source);
}
