// Stand-in for the com.qq.e (GDT) ad SDK (not served by any registry): only the members this project calls.
package com.qq.e.comm.managers;

import android.content.Context;

/** There is no ad network here, so there is nothing to start. */
public class GDTADManager {

    private static final GDTADManager INSTANCE = new GDTADManager();

    public static GDTADManager getInstance() { return INSTANCE; }

    public boolean initWith(Context context, String appId) { return true; }
}
