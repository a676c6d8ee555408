/*
 * Task data calls the presenter makes: one page of the task list, and three requests that each
 * return a PdfBean for one task.
 */
package com.misalia.math.taskmsg.task;

import io.reactivex.Observable;

public interface TaskProxy {
    Observable<TaskBean> loadTasks(int pageNum, String user_id);

    Observable<PdfBean> onShowPdf(int taskId, String fileName, String userId);
    Observable<PdfBean> onTaskVacancy(int taskId, String fileName, int textBook, String userId);
    Observable<PdfBean> onTaskAnswer(int taskId, String fileName, int textBook, String userId);
}
