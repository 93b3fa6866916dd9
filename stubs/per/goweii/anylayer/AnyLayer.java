// Stand-in for the AnyLayer library (not served by any registry): only the members this project calls.
package per.goweii.anylayer;

import android.content.Context;

public class AnyLayer {

    /** Starts building a dialog layer. */
    public static DialogLayer dialog(Context context) {
        return new DialogLayer(context);
    }
}
