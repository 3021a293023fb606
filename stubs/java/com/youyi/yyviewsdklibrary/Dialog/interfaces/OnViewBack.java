// Stand-in for the maker's com.youyi view SDK, written for this project from its callers.
package com.youyi.yyviewsdklibrary.Dialog.interfaces;

import android.view.View;
import com.youyi.yyviewsdklibrary.Dialog.core.XDialog;

public interface OnViewBack {
    void result(XDialog dialog, View view);
}
