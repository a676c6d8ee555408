/*
 * Screen operations TaskPresenter drives: the task list, the empty layout, the refresh and loading
 * states, a load dialog, one row's flag change and an unread indicator.
 */
package com.misalia.math.taskmsg.task;

import com.misalia.math.base.BaseView;

import java.util.List;

public interface TaskView extends BaseView {
    void showTasks(List<TaskBean.ListBean> taskList);

    void showLoadDialog();

    void dimssLoadDialog();

    void onChangeisRead(int postion);

    void showList();

    void hideList();

    void showEmptyLayout();

    void hideEmptyLayout();

    void showSwpie(boolean flag);

    void isLoading(boolean flag);

    void setReadFlag(boolean isNoReadMessage);
}
