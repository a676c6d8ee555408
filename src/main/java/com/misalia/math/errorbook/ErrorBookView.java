/*
 * View contract for a screen that shows a collection of points. A presenter drives it by toggling
 * a progress bar, a loading dialog, a repeat dialog, the points layout and the empty layout, and
 * by passing in chapter, term and grade data.
 */
package com.misalia.math.errorbook;

import com.misalia.math.base.BaseView;
import com.misalia.math.login.GradeBean;

import java.util.Collection;
import java.util.List;

public interface ErrorBookView extends BaseView {

    void showPoints(Collection<ModuleBean.ListBean> points);

    void showProgressBar();

    void hideProgressBar();

    void showLoadDialog();

    void dimssLoadDialog();

    void showRepeatDialog();

    void hideRepeatDialog();

    void showPointsLayout();

    void hidePointsLayout();

    void showEmptyLayout();

    void hideEmptyLayout();

    void setChapterName(String chapterName);

    void setTermName(String termName);

    void setGradeList(List<GradeBean.ListBean> mGradeList);

    void onShowChapters(List<ChapterBean.ChapterListBean> mNavs);
    
}
