// Stand-in for the com.qq.e (GDT) ad SDK (not served by any registry): only the members this project calls.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.qq.e.comm.util.AdError;
import java.util.ArrayList;
import java.util.List;

/** With no ad network, only ads handed in by setTestAds are served; otherwise the answer is no ad (5004). */
public class NativeUnifiedAD {

    private static List<NativeUnifiedADData> testAds;

    /** For tests: the ads the next loads answer with (null or empty: no ad). */
    public static void setTestAds(List<NativeUnifiedADData> ads) { testAds = ads; }

    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this.listener = listener;
    }

    /** Answers asynchronously on the main thread with at most count ads. */
    public void loadData(int count) {
        List<NativeUnifiedADData> ads = new ArrayList<>();
        if (testAds != null) ads.addAll(testAds.subList(0, Math.max(0, Math.min(count, testAds.size()))));
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ads.isEmpty()) listener.onNoAD(new AdError(5004, "no ad"));
            else listener.onADLoaded(ads);
        });
    }
}
