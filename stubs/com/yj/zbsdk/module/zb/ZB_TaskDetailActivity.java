// Stand-in for the com.yj.zbsdk task SDK (not served by any registry): only the members this project calls; plain screens.
package com.yj.zbsdk.module.zb;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/** Task detail screen: shows "task detail" and the extra "id". */
public class ZB_TaskDetailActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("\u4efb\u52a1\u8be6\u60c5 " + getIntent().getIntExtra("id", 0));
        setContentView(text);
    }
}
