/*
 * Holds one flag from a mark-read reply; MsgPresenter uses it to decide whether any unread
 * messages remain.
 */
package com.misalia.math.taskmsg.msg;

public class IsReadBean {

    private boolean isNoReadMessage;

    public boolean isIsNoReadMessage() {
        return isNoReadMessage;
    }

    public void setIsNoReadMessage(boolean isNoReadMessage) {
        this.isNoReadMessage = isNoReadMessage;
    }
}
