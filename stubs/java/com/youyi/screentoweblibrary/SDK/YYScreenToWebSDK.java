// Stand-in for the maker's com.youyi screen-to-web casting SDK, written for this project from its callers.
package com.youyi.screentoweblibrary.SDK;

import android.content.Context;
import android.widget.Toast;

/** Casting needs device screen capture; this stand-in only announces the service. */
public class YYScreenToWebSDK {
    private static final YYScreenToWebSDK INSTANCE = new YYScreenToWebSDK();

    private YYScreenToWebSDK() {
    }

    public static YYScreenToWebSDK getInstance() {
        return INSTANCE;
    }

    public void start(Context context) {
        Toast.makeText(context, "投屏服务已启动", Toast.LENGTH_SHORT).show();
    }
}
