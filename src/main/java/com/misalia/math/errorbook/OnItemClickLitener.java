/*
 * Callback pair told when a ModuleBean.ListBean item is added or removed.
 */
package com.misalia.math.errorbook;

public interface OnItemClickLitener {

    void addItem(ModuleBean.ListBean bean);

    void removeItem(ModuleBean.ListBean bean);

}
