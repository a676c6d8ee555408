/*
 * Loads the user's messages page by page through MsgProxy and pushes the accumulated list, plus
 * its loading, empty and mark-all-read states, to a MsgView. initialize starts from page 1 with an
 * empty list, and loadMore fetches the next page, which is appended. isMore compares the current
 * page with the page count from the last non-empty reply. Messages are marked read one at a time
 * by changeItem or toErrorBook, or all at once by allChanage; each sets flag 0 locally, and the
 * server reply decides whether the mark-all-read control stays on. Every request runs on the io
 * scheduler, reports on the main thread and is registered with addDisposable.
 */
package com.misalia.math.taskmsg.msg;

import android.app.Activity;
import android.content.Intent;

import com.misalia.math.base.BasePresenter;
import com.misalia.math.errorbook.ErrorBookActivity;
import com.misalia.math.framework.Constant;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MsgPresenter extends BasePresenter<MsgView> {

    private Activity mActivity;
    private MsgProxy mMsgProxy;
    /**
     * The 1-based page last requested; loadMore raises it before the request and the error handler
     * lowers it again.
     */
    private int pageNum = 1;
    /**
     * Page count from the last non-empty reply; it is 0 until the first page arrives, so isMore is
     * false before then.
     */
    private int totalNum;
    /**
     * All messages loaded so far across pages, in arrival order; positions coming from the adapter
     * index into this list.
     */
    private List<MsgBean.ListBean> mMsgList = new ArrayList<>();

    public MsgPresenter(Activity activity, MsgProxy msgProxy) {
        this.mActivity = activity;
        this.mMsgProxy = msgProxy;
    }

    public void initialize() {
        view.showSwpie(true);
        view.isLoading(true);
        view.hideEmptyLayout();
        // Clearing the list and resetting the page makes a refresh start over instead of appending
        // to old results.
        mMsgList.clear();
        pageNum = 1;
        getMsgs(pageNum, Constant.user_id);
    }

    public boolean isMore() {
        // With 3 pages, this is true after page 1 loads; after two loadMore calls pageNum is 3 and
        // it turns false.
        return pageNum < totalNum;
    }

    private void getMsgs(int pageNum, String user_id) {
        addDisposable(mMsgProxy.loadMsgs(pageNum, user_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MsgBean>() {
                    @Override
                    public void accept(@NonNull MsgBean msgBean) throws Exception {
                        List<MsgBean.ListBean> msgList = msgBean.getList();
                        // An empty page leaves pageNum and totalNum as they were.
                        if (msgList.isEmpty()) {
                            view.isLoading(false);
                            // The empty layout appears only if no earlier page loaded; an empty
                            // later page just stops the loading indicator.
                            if (mMsgList.isEmpty()) {
                                view.showSwpie(false);
                                view.hideList();
                                view.showEmptyLayout();
                            }
                        } else {
                            // Every loaded page is checked. Any flag-1 (unread) message enables
                            // "mark all read".
                            mMsgList.addAll(msgList);
                            boolean ishave = false;
                            for (MsgBean.ListBean msg : mMsgList) {
                                if (msg.getFlag() == 1) ishave = true;
                            }
                            // Nothing here sends setReadFlag(false) when no message is unread;
                            // only the mark-read paths send it.
                            if (ishave) {
                                view.enableAllChange();
                                view.setReadFlag(true);
                            } else
                                view.unEnableAllChange();
                            // Taken only from non-empty replies; isMore compares pageNum with it.
                            totalNum = msgBean.getPages();
                            // The whole accumulated list is passed each time, not only the new
                            // page.
                            view.showMsgs(mMsgList);

                            view.showSwpie(false);
                            view.isLoading(false);
                            view.showList();
                        }
                    }
                }, new Consumer<Throwable>() {
                    // The pageNum used below is the method parameter, the page that failed, not
                    // the field: if page 3 fails the field becomes 2, and a failed page 1 leaves
                    // it at 1.
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // The next load-more asks for the failed page again.
                        if (pageNum > 1) MsgPresenter.this.pageNum = pageNum - 1;
                        view.showSwpie(false);
                        view.isLoading(false);
                        // Pages already shown stay on screen; the empty layout replaces the list
                        // only when nothing has loaded.
                        if (mMsgList.isEmpty()) {
                            view.showEmptyLayout();
                            view.hideList();
                        }

                    }
                }));
    }

    /**
     * Requests pageNum + 1 without checking isMore, so the caller decides whether more pages
     * exist.
     */
    public void loadMore() {
        // Advanced before the request, and stepped back if it fails; a successful result is
        // appended to mMsgList.
        pageNum++;
        view.isLoading(true);
        getMsgs(pageNum, Constant.user_id);
    }

    /**
     * Asks the server to mark every message read. The local list changes only when the reply body
     * is exactly "1"; any other reply leaves flags and controls as they were.
     */
    public void allChanage() {
        // Closed by the error consumer or by the completion action, not in onNext, so a stream
        // that never finishes keeps the dialog open.
        view.showLoadDialog();
        addDisposable(mMsgProxy.allChange(Constant.user_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                               @Override
                               public void accept(@NonNull String s) throws Exception {
                                   if ("1".equals(s)) {
                                       // Only messages already loaded are updated; later pages
                                       // arrive with whatever flags the server sends.
                                       for (MsgBean.ListBean msg : mMsgList) {
                                           msg.setFlag(0);
                                       }
                                       view.showMsgs(mMsgList);
                                       view.setReadFlag(false);
                                       view.unEnableAllChange();
                                   }
                               }
                           }
                        , new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        view.dimssLoadDialog();
                    }
                }
                        , new Action() {
                    @Override
                    public void run() throws Exception {
                        view.dimssLoadDialog();
                    }
                }));
    }

    /**
     * Unlike changeItem, this opens the error book right away, before the server confirms the read
     * flag.
     */
    public void toErrorBook(int position) {
        MsgBean.ListBean msg = mMsgList.get(position);
        // Set before the request and not restored if it fails, since the error consumer does
        // nothing.
        msg.setFlag(0);
        toErrorActivity(msg);

        addDisposable(mMsgProxy.setReadFlag(Constant.user_id, msg.getTask_id())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<IsReadBean>() {
                    @Override
                    public void accept(@NonNull IsReadBean isReadBean) throws Exception {
                        // Redraws with the local flag change. The reply decides only the
                        // mark-all-read state: true keeps it on, and false turns it off and
                        // disables the control.
                        view.showMsgs(mMsgList);
                        boolean isNoReadMessage = isReadBean.isIsNoReadMessage();
                        if (isNoReadMessage) view.setReadFlag(true);
                        else{
                            view.setReadFlag(false);
                            view.unEnableAllChange();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {

                    }
                }));
    }

    private void toErrorActivity(MsgBean.ListBean msg) {
        Intent intent = new Intent(mActivity, ErrorBookActivity.class);
        // Concatenating an empty string turns the chapter id into its text form, so 12 becomes
        // "12".
        intent.putExtra("chapterId", msg.getChapter_id() + "");
        mActivity.startActivity(intent);
    }

    /**
     * Marks one message read the same way as toErrorBook, but without opening another screen.
     */
    public void changeItem(int position) {
        MsgBean.ListBean msg = mMsgList.get(position);
        msg.setFlag(0);
        addDisposable(mMsgProxy.setReadFlag(Constant.user_id, msg.getTask_id())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<IsReadBean>() {
                    @Override
                    public void accept(@NonNull IsReadBean isReadBean) throws Exception {
                        view.showMsgs(mMsgList);
                        boolean isNoReadMessage = isReadBean.isIsNoReadMessage();
                        if (isNoReadMessage) view.setReadFlag(true);
                        else{
                            view.setReadFlag(false);
                            view.unEnableAllChange();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {

                    }
                }));
    }
}
