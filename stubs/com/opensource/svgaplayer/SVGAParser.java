// Stand-in for the SVGAPlayer library (not served by any registry): only the members this project calls; it shows the asset as a still image.
package com.opensource.svgaplayer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import java.io.IOException;
import java.io.InputStream;

public class SVGAParser {

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    private final Context context;

    public SVGAParser(Context context) { this.context = context; }

    /** Decodes the asset as an image; the answer is posted to the main thread. */
    public void decodeFromAssets(String assetName, ParseCompletion callback) {
        Bitmap decoded = null;
        try (InputStream in = context.getAssets().open(assetName)) {
            decoded = BitmapFactory.decodeStream(in);
        } catch (IOException ignored) {
        }
        Bitmap bitmap = decoded;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (bitmap == null) callback.onError();
            else callback.onComplete(new SVGAVideoEntity(bitmap));
        });
    }
}
