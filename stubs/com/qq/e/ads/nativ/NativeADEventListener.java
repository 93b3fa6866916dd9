// Stand-in for the com.qq.e (GDT) ad SDK (not served by any registry): only the members this project calls.
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

public interface NativeADEventListener {

    void onADStatusChanged();

    void onADError(AdError error);

    void onADClicked();

    void onADExposed();
}
