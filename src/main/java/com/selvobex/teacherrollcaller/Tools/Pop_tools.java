/*
 * Builds two AlertDialogs, a message box and a one-line input box. Their confirm buttons report
 * through OnPopListener instead of closing the dialog themselves.
 */
package com.selvobex.teacherrollcaller.Tools;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.EditText;

//弹窗工具
public class Pop_tools {

    public interface OnPopListener {
        /**
         * b is the dialog's verdict, s is the text shown or typed, and dialog is the box the
         * caller dismisses when done.
         */
        void result(boolean b, String s, Dialog dialog);
    }

    //提示框：显示文字，按钮交给回调处理
    public static void showTips(Activity activity, String title, String text, int type, int gravity, OnPopListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(text)
                .setPositiveButton("确定", null)
                .create();
        dialog.show();
        // The button only exists after show(). Replacing its click handler this way also stops the
        // dialog from closing by itself, so the callback must dismiss it.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> listener.result(true, text, dialog));
    }

    //输入框：确定时回调(是否有输入, 输入, 弹窗)，弹窗由调用者关闭
    public static void showCenter(Activity activity, String title, String hint, int inputType, int gravity, OnPopListener listener) {
        EditText editText = new EditText(activity);
        editText.setHint(hint);
        editText.setInputType(inputType);
        editText.setGravity(gravity);
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(editText)
                .setPositiveButton("确定", null)
                .setNegativeButton("取消", null)
                .create();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            String input = editText.getText().toString();
            // Only plain spaces are stripped for this check, so input made only of spaces reports
            // false.
            listener.result(!input.replace(" ", "").equals(""), input, dialog);
        });
    }
}
