/*
 * Builds the app's dialogs from two layouts: a confirm layout with a message and up to two
 * buttons, filled by confirmDialog, and a section layout with four buttons. Each method only
 * builds and returns its dialog, and the caller shows it. Where a button must close its own
 * dialog, the listener reaches the dialog through a one-element array, because the dialog does not
 * exist yet when the anonymous listener is created.
 */
package com.misalia.math.framework;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.misalia.math.R;

public class DialogUtils {

    /**
     * The back key cannot close this spinner, so the caller must dismiss it when the work ends.
     */
    public static Dialog loadDialog(Context context, String message) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * This chapter already has a card: keep its ticks, or scan again.
     */
    public static Dialog isRepeatDialog(Context context, View.OnClickListener keep, View.OnClickListener again) {
        // Both listeners come from the caller, so neither button closes the dialog by itself.
        return confirmDialog(context, "该章节已经生成过错题卡", "保留勾选", keep, "重新扫描", again);
    }

    /**
     * The error book's first-use guide; confirming stores false under the user id, so it shows
     * once per user.
     */
    public static Dialog createDialog(final Context context) {
        final Dialog[] dialog = new Dialog[1];
        // The null cancel listener hides the cancel button, leaving "知道了" as the only button.
        dialog[0] = confirmDialog(context, "勾选本章做错的知识点，提交后生成补缺练习", null, null, "知道了",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // commit writes synchronously, so the flag is stored before the dialog
                        // closes.
                        context.getSharedPreferences(Constant.spName, Context.MODE_PRIVATE).edit()
                                .putBoolean(Constant.user_id, false).commit();
                        dialog[0].dismiss();
                    }
                });
        return dialog[0];
    }

    public static Dialog outDialog(Context context, View.OnClickListener confirm) {
        final Dialog[] dialog = new Dialog[1];
        // Cancel only dismisses the dialog. The exit button runs the caller's listener, which is
        // not wrapped with a dismiss here.
        dialog[0] = confirmDialog(context, "确定要退出吗？", "取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog[0].dismiss();
            }
        }, "退出", confirm);
        return dialog[0];
    }

    /**
     * First-login choice of stage and grade. The section button hands itself to its listener.
     */
    public static Dialog sectionDialog(Context context, View.OnClickListener cancel, View.OnClickListener confirm,
                                       View.OnClickListener section, View.OnClickListener grade) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_section);
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(cancel);
        dialog.findViewById(R.id.btn_confirm).setOnClickListener(confirm);
        dialog.findViewById(R.id.btn_section).setOnClickListener(section);
        dialog.findViewById(R.id.btn_grade).setOnClickListener(grade);
        return dialog;
    }

    private static Dialog confirmDialog(Context context, String message, String cancelText, View.OnClickListener cancel,
                                        String confirmText, View.OnClickListener confirm) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_confirm);
        ((TextView) dialog.findViewById(R.id.tv_message)).setText(message);
        TextView btnCancel = (TextView) dialog.findViewById(R.id.btn_cancel);
        // A null listener hides the button, and cancelText is then ignored.
        if (cancel == null) {
            btnCancel.setVisibility(View.GONE);
        } else {
            btnCancel.setText(cancelText);
            btnCancel.setOnClickListener(cancel);
        }
        TextView btnConfirm = (TextView) dialog.findViewById(R.id.btn_confirm);
        btnConfirm.setText(confirmText);
        btnConfirm.setOnClickListener(confirm);
        return dialog;
    }
}
