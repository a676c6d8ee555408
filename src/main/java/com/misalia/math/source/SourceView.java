/*
 * Declares a view contract that receives a collection of Source items to show and an integer
 * default index.
 */
package com.misalia.math.source;

import com.misalia.math.base.BaseView;

import java.util.Collection;

public interface SourceView extends BaseView {
    void showSources(Collection<Source> sourceCollection);

    void setDefaultIndex(int index);

}
