// Stand-in for the SVGAPlayer library (not served by any registry): only the members this project calls; it shows the asset as a still image.
package com.opensource.svgaplayer;

import android.graphics.Bitmap;

/** The decoded asset: one still image. */
public class SVGAVideoEntity {

    final Bitmap bitmap;

    public SVGAVideoEntity(Bitmap bitmap) { this.bitmap = bitmap; }
}
