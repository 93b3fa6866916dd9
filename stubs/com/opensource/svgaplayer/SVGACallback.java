// Stand-in for the SVGAPlayer library (not served by any registry): only the members this project calls; it shows the asset as a still image.
package com.opensource.svgaplayer;

public interface SVGACallback {

    void onFinished();

    void onPause();

    void onRepeat();

    void onStep(int frame, double percentage);
}
