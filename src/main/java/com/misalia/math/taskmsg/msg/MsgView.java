/*
 * Lists what MsgPresenter asks of its screen: loading indicators, list and empty-layout
 * visibility, the message list, a progress dialog and the mark-all-read control.
 */
package com.misalia.math.taskmsg.msg;

import com.misalia.math.base.BaseView;

import java.util.List;

public interface MsgView extends BaseView {
    void showSwpie(boolean isLoding);
    void isLoading(boolean loading);
    void showList();
    void hideList();
    void showEmptyLayout();
    void hideEmptyLayout();
    void showMsgs(List<MsgBean.ListBean> allMsgs);
    void onChangeisRead(int postion);
    void showLoadDialog();
    void dimssLoadDialog();
    void setReadFlag(boolean isHaveRead);
    void enableAllChange();
    void unEnableAllChange();
}
