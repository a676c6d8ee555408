/*
 * Loads the current user's tasks one page at a time from TaskProxy, keeps every loaded page in one
 * list and moves TaskView through loading, list and empty states. initialize starts over at page
 * 1, and loadMore requests the next page; isMore allows that while pageNum is below the page count
 * from the last non-empty response. The three open methods look up a task by position in the
 * accumulated list, set its flag to 0 and ask the proxy for a file. When both the file URL and the
 * file name come back non-empty, they tell the view to redraw that row and then start
 * PreviewActivity. Requests run on the io scheduler, results are handled on the Android main
 * thread, and each subscription is passed to addDisposable.
 */
package com.misalia.math.taskmsg.task;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.misalia.math.base.BasePresenter;
import com.misalia.math.framework.Constant;
import com.misalia.math.preview.PreviewActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class TaskPresenter extends BasePresenter<TaskView> {
    private TaskProxy mTaskProxy;
    /**
     * Holds every task loaded since the last initialize, in page order. The open methods index it
     * by position, so positions must refer to the list passed to view.showTasks.
     */
    private List<TaskBean.ListBean> mTaskList = new ArrayList<>();
    private Context mContext;
    /**
     * Page count reported by the server. It stays 0 until the first non-empty response, which
     * keeps isMore false until then.
     */
    private int totalNum;
    /**
     * The last page requested; loadMore raises it before making the request.
     */
    private int pageNum = 1;

    public TaskPresenter(Context context, TaskProxy taskProxy) {
        this.mTaskProxy = taskProxy;
        this.mContext = context;
    }

    public void initialize() {
        view.showSwpie(true);
        view.isLoading(true);
        view.hideEmptyLayout();
        // The list and the page are reset before the request, so the first response starts a fresh
        // list.
        mTaskList.clear();
        pageNum = 1;
        getTasks(pageNum, Constant.user_id);

    }

    /**
     * The page number is advanced before the request is made, and stepped back if it fails.
     */
    public void loadMore() {
        pageNum++;
        view.isLoading(true);
        getTasks(pageNum, Constant.user_id);
    }

    public boolean isMore() {
        // With 3 pages, isMore is true after page 1 and false after page 3.
        return pageNum < totalNum;
    }

    private void getTasks(int pageNum, String user_id) {
        addDisposable(mTaskProxy.loadTasks(pageNum, user_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<TaskBean>() {
                    @Override
                    public void accept(@NonNull TaskBean taskBean) throws Exception {
                        List<TaskBean.ListBean> taskList = taskBean.getList();
                        // An empty page only ends the loading state. The empty layout appears only
                        // when no earlier page was loaded, so an empty later page leaves the shown
                        // list in place.
                        if (taskList.isEmpty()) {
                            view.isLoading(false);
                            if (mTaskList.isEmpty()) {
                                view.showSwpie(false);
                                view.hideList();
                                view.showEmptyLayout();
                            }
                        } else {
                            // The unread-message indicator and the page count are taken from this
                            // response. The whole accumulated list, not just the new page, is
                            // passed to showTasks.
                            view.setReadFlag(taskBean.isIsNoReadMessage());
                            totalNum = taskBean.getPages();
                            mTaskList.addAll(taskList);
                            view.showTasks(mTaskList);
                            view.showSwpie(false);
                            view.isLoading(false);
                            view.showList();
                        }

                    }
                }, new Consumer<Throwable>() {
                    // pageNum here is the parameter, so the field steps back from the page that
                    // was requested: a failed page 3 sets the field to 2, and a failed page 1
                    // leaves it at 1.
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // The next load-more asks for the failed page again.
                        if (pageNum > 1) TaskPresenter.this.pageNum = pageNum - 1;
                        view.showSwpie(false);
                        view.isLoading(false);
                        // A failure while tasks are already shown keeps the list visible.
                        if (mTaskList.isEmpty()) {
                            view.showEmptyLayout();
                            view.hideList();
                        }
                    }
                }));
    }

    public void onShowPdf(final int position) {
        view.showLoadDialog();
        // The flag is set to 0 on this task before the request and stays 0 even if the request
        // fails; the view hears of it through onChangeisRead only on success.
        TaskBean.ListBean task = mTaskList.get(position);
        task.setFlag(0);
        addDisposable(mTaskProxy.onShowPdf(task.getTask_id(), task.getResource(), Constant.user_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PdfBean>() {
                    @Override
                    public void accept(@NonNull PdfBean pdfBean) throws Exception {
                        view.dimssLoadDialog();
                        // If the URL or the name is empty, the dialog closes and nothing else
                        // happens.
                        if (!TextUtils.isEmpty(pdfBean.getFileUrl()) && !TextUtils.isEmpty(pdfBean.getFileName())) {
                            view.onChangeisRead(position);
                            toPreview(pdfBean, mTaskList.get(position));
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        view.dimssLoadDialog();
                    }
                }));
    }

    public void onTaskVacancy(final int position) {
        view.showLoadDialog();
        TaskBean.ListBean task = mTaskList.get(position);
        task.setFlag(0);
        // Same flow as onShowPdf, except that the request also carries Constant.textBook, which
        // TaskService sends as termid.
        addDisposable(mTaskProxy.onTaskVacancy(task.getTask_id(), task.getResource(), Constant.textBook, Constant.user_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PdfBean>() {
                    @Override
                    public void accept(@NonNull PdfBean pdfBean) throws Exception {
                        view.dimssLoadDialog();
                        if (!TextUtils.isEmpty(pdfBean.getFileUrl()) && !TextUtils.isEmpty(pdfBean.getFileName())) {
                            view.onChangeisRead(position);
                            toPreview(pdfBean, mTaskList.get(position));
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        view.dimssLoadDialog();
                    }
                }));
    }

    /**
     * Builds the preview intent from the server's file URL and file name, with the task's show
     * name as the title. shareText starts as the bare name and is replaced with a type label
     * prefix for types 2 to 8; for example, type 5 with name X gives 【补缺分享】X.
     */
    private void toPreview(@NonNull PdfBean pdfBean, TaskBean.ListBean task) {
        Intent intent = new Intent(mContext, PreviewActivity.class);
        intent.putExtra("pdfUrl", pdfBean.getFileUrl());
        intent.putExtra("pdfName", pdfBean.getFileName());
        intent.putExtra("title", task.getShow_name());
        intent.putExtra("shareText", task.getShow_name());
        int task_type = task.getTask_type();
        switch (task_type) {
            case 2://练习
                intent.putExtra("shareText", "【练习分享】" + task.getShow_name());
                break;
            case 3://解析
                intent.putExtra("shareText", "【解析分享】" + task.getShow_name());
                break;
            case 4:
            case 5://整体练习
                intent.putExtra("shareText", "【补缺分享】" + task.getShow_name());
                break;
            case 6:
            case 7:
            case 8://补缺答案
                intent.putExtra("shareText", "【补缺答案】" + task.getShow_name());
                break;
        }

        mContext.startActivity(intent);
    }

    /**
     * Same flow as onTaskVacancy, but sent to the answer endpoint.
     */
    public void onTaskAnswer(final int position) {
        view.showLoadDialog();
        TaskBean.ListBean task = mTaskList.get(position);
        task.setFlag(0);
        addDisposable(mTaskProxy.onTaskAnswer(task.getTask_id(), task.getResource(), Constant.textBook, Constant.user_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PdfBean>() {
                    @Override
                    public void accept(@NonNull PdfBean pdfBean) throws Exception {
                        view.dimssLoadDialog();
                        if (!TextUtils.isEmpty(pdfBean.getFileUrl()) && !TextUtils.isEmpty(pdfBean.getFileName())) {
                            view.onChangeisRead(position);
                            toPreview(pdfBean, mTaskList.get(position));
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        view.dimssLoadDialog();
                    }
                }));
    }

}
