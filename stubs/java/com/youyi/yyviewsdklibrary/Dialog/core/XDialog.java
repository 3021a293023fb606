// Stand-in for the maker's com.youyi view SDK, written for this project from its callers.
package com.youyi.yyviewsdklibrary.Dialog.core;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/** Plain untitled dialog that YYSDK.showDefine fills with a caller's layout. */
public class XDialog extends Dialog {
    public XDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
}
