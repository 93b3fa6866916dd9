// Stand-in for the com.qq.e (GDT) ad SDK (not served by any registry): only the members this project calls.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import java.util.List;

/** One native ad; a test builds it and drives its app status. */
public class NativeUnifiedADData {

    private final String title;
    private final String desc;
    private final String iconUrl;
    private final boolean appAd;
    private int appStatus;
    private int progress;
    private boolean exposed;
    private NativeADEventListener listener;

    public NativeUnifiedADData(String title, String desc, String iconUrl, boolean isAppAd) {
        this.title = title;
        this.desc = desc;
        this.iconUrl = iconUrl;
        this.appAd = isAppAd;
    }

    public String getTitle() { return title; }

    public String getDesc() { return desc; }

    public String getIconUrl() { return iconUrl; }

    public boolean isAppAd() { return appAd; }

    public int getAppStatus() { return appStatus; }

    public int getProgress() { return progress; }

    /** For tests: a new app status, reported to the event listener. */
    public void setAppStatus(int appStatus) { this.appStatus = appStatus; changed(); }

    /** For tests: a new download progress, reported to the event listener. */
    public void setProgress(int progress) { this.progress = progress; changed(); }

    public void setNativeAdEventListener(NativeADEventListener listener) { this.listener = listener; }

    /** Clicks on clickViews are reported as ad clicks; the exposure is reported once, after binding. */
    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams params, List<View> clickViews) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> { if (listener != null) listener.onADClicked(); });
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!exposed && listener != null) { exposed = true; listener.onADExposed(); }
        });
    }

    public void resume() { }

    /** Stops reporting events. */
    public void destroy() { listener = null; }

    private void changed() { if (listener != null) listener.onADStatusChanged(); }
}
