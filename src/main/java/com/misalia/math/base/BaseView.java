/*
 * Marker interface with no methods; it adds no behaviour of its own.
 */
package com.misalia.math.base;

public interface BaseView {
}
