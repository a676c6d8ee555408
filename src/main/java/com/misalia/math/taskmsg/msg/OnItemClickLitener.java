/*
 * Receives row clicks from MsgAdpater as adapter positions, split by task type.
 */
package com.misalia.math.taskmsg.msg;

public interface OnItemClickLitener {
    void onErrorBookClick(int postion);
    void onItemClick(int postion);
}
