// Stand-in for the com.yj.zbsdk task SDK (not served by any registry): only the members this project calls; plain screens.
package com.yj.zbsdk.module.zb;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/** Lucky bag screen: shows "lucky bag". */
public class ZB_LuckPackageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("\u798f\u888b");
        setContentView(text);
    }
}
