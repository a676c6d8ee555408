/*
 * Callbacks, each taking a list position, that the task adapter calls after a row click.
 */
package com.misalia.math.taskmsg.task;

public interface OnItemClickListener {

    void onShowPdf(int postion);//展示预览图

    void onTaskVacancy(int postion);//展示整体补缺
    void onTaskAnswer(int postion);//展示补缺答案


}
