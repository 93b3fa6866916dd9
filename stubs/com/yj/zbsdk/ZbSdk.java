// Stand-in for the com.yj.zbsdk task SDK (not served by any registry): only the members this project calls; plain screens.
package com.yj.zbsdk;

import android.content.Context;
import android.content.Intent;
import com.yj.zbsdk.module.zb.ZB_TaskDetailActivity;

public class ZbSdk {

    private static final ZbSdk INSTANCE = new ZbSdk();

    private Context appContext;

    public static ZbSdk getInstance() { return INSTANCE; }

    public void init(Context appContext) { this.appContext = appContext.getApplicationContext(); }

    /** Opens the task detail screen; needs init() first. */
    public void openTaskDetail(int id, int type) {
        Intent intent = new Intent(appContext, ZB_TaskDetailActivity.class)
                .putExtra("id", id)
                .putExtra("type", type)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        appContext.startActivity(intent);
    }
}
