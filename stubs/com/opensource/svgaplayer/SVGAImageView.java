// Stand-in for the SVGAPlayer library (not served by any registry): only the members this project calls; it shows the asset as a still image.
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {

    private SVGACallback callback;

    public SVGAImageView(Context context) { super(context); }

    public SVGAImageView(Context context, AttributeSet attrs) { super(context, attrs); }

    /** A still image never stops, so there is nothing to clear. */
    public void setClearsAfterStop(boolean clear) { }

    /** Shows the item's image; null clears the view. */
    public void setVideoItem(SVGAVideoEntity item) {
        if (item == null) setImageDrawable(null);
        else setImageBitmap(item.bitmap);
    }

    /** A still image has one frame: the step is only reported to the callback. */
    public void stepToFrame(int frame, boolean andPlay) {
        if (callback != null) callback.onStep(frame, 0.0);
    }

    public void setCallback(SVGACallback callback) { this.callback = callback; }
}
