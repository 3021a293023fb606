// Stand-in for the maker's com.youyi view SDK, written for this project from its callers.
package com.youyi.yyviewsdklibrary;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import com.youyi.yyviewsdklibrary.Dialog.core.XDialog;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnInputConfirmListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnViewBack;

/** Ready-made dialogs, all built on android.app.AlertDialog / Dialog. */
public class YYSDK {
    public interface OnColorListener {
        void result(boolean isfinish, String color);
    }

    private static final YYSDK INSTANCE = new YYSDK();

    private static final String[] COLOR_NAMES = {"红色", "橙色", "黄色", "绿色", "青色", "蓝色", "紫色", "黑色", "白色"};
    private static final String[] COLOR_VALUES = {"#F44336", "#FF9800", "#FFEB3B", "#4CAF50", "#00BCD4", "#2196F3", "#9C27B0", "#000000", "#FFFFFF"};

    private YYSDK() {
    }

    public static YYSDK getInstance() {
        return INSTANCE;
    }

    /** Yes/no dialog. cancelable: back key closes it (reported as onCancel); outside: touching outside closes it. */
    public void showSure(Context context, String title, String text, String cancelText, String sureText,
                         boolean cancelable, boolean outside,
                         final OnConfirmListener onConfirm, final OnCancelListener onCancel) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(text)
                .setPositiveButton(sureText, (d, w) -> {
                    if (onConfirm != null) onConfirm.onConfirm();
                })
                .setNegativeButton(cancelText, (d, w) -> {
                    if (onCancel != null) onCancel.onCancel();
                })
                .setOnCancelListener(d -> {
                    if (onCancel != null) onCancel.onCancel();
                })
                .create();
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable && outside);
        dialog.show();
    }

    /** Text input dialog: "确定" passes the entered text to the listener, "取消" just closes. */
    public void showEdit(Activity activity, String title, String hint, String text, final OnInputConfirmListener listener) {
        final EditText edit = new EditText(activity);
        edit.setHint(hint);
        edit.setText(text);
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(edit)
                .setPositiveButton("确定", (d, w) -> {
                    if (listener != null) listener.onConfirm(edit.getText().toString());
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /** Shows the layout in an XDialog, then hands dialog and inflated root to the callback. */
    public void showDefine(Activity activity, boolean outside, boolean cancelable, int layout, OnViewBack back) {
        XDialog dialog = new XDialog(activity);
        View view = LayoutInflater.from(activity).inflate(layout, null);
        dialog.setContentView(view);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable && outside);
        dialog.show();
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (back != null) back.result(dialog, view);
    }

    /** List of named colours; a pick gives result(true, "#RRGGBB"), cancel gives result(false, null). */
    public void choseColor(Activity activity, String title, String defaultColor, final OnColorListener listener) {
        new AlertDialog.Builder(activity)
                .setTitle(title != null ? title : "选择颜色")
                .setItems(COLOR_NAMES, (d, which) -> {
                    if (listener != null) listener.result(true, COLOR_VALUES[which]);
                })
                .setNegativeButton("取消", (d, w) -> {
                    if (listener != null) listener.result(false, null);
                })
                .setOnCancelListener(d -> {
                    if (listener != null) listener.result(false, null);
                })
                .show();
    }
}
