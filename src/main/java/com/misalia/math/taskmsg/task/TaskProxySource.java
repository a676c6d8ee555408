/*
 * Implements TaskProxy by forwarding each call, with its arguments unchanged, to a TaskService
 * created from RequestHttpClient at the time of the call. It holds no state besides its single
 * instance.
 */
package com.misalia.math.taskmsg.task;

import com.misalia.math.framework.RequestHttpClient;

import io.reactivex.Observable;

public class TaskProxySource implements TaskProxy {
    private static TaskProxySource INSTANCE = null;

    /**
     * The instance is created on the first call, and later calls return that same instance.
     */
    public static TaskProxySource getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new TaskProxySource();
        }
        return INSTANCE;
    }

    @Override
    public Observable<TaskBean> loadTasks(int pageNum, String user_id) {

        return RequestHttpClient.getInstance().create(TaskService.class).loadTasks(pageNum, user_id);
    }

    @Override
    public Observable<PdfBean> onShowPdf(int taskId, String fileName, String userId) {
        // fileName is whatever the caller passes; TaskPresenter passes the task's resource here.
        return RequestHttpClient.getInstance().create(TaskService.class).onShowPdf(taskId, fileName, userId);
    }

    @Override
    public Observable<PdfBean> onTaskVacancy(int taskId, String fileName, int textBook, String userId) {
        return RequestHttpClient.getInstance().create(TaskService.class).onTaskVacancy(taskId, fileName, textBook, userId);
    }

    @Override
    public Observable<PdfBean> onTaskAnswer(int taskId, String fileName, int textBook, String userId) {
        return RequestHttpClient.getInstance().create(TaskService.class).onTaskAnswer(taskId, fileName, textBook, userId);
    }
}
