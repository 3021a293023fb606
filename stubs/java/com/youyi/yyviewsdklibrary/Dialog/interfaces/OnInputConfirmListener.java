// Stand-in for the maker's com.youyi view SDK, written for this project from its callers.
package com.youyi.yyviewsdklibrary.Dialog.interfaces;

public interface OnInputConfirmListener {
    void onConfirm(String text);
}
