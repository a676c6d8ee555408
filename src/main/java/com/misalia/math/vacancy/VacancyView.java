/*
 * Callbacks the presenter uses to switch between the spinner, the list and the empty layout, and
 * to fill the list.
 */
package com.misalia.math.vacancy;

import com.misalia.math.base.BaseView;

import java.util.Collection;

public interface VacancyView extends BaseView {
    void showEmptyLayout();
    void hideEmptyLayout();
    void showList();
    void hideList();
    void showVacancys(Collection<VacancyBean.ListBean> vacancys);
    void showSwpie(boolean flag);

}
