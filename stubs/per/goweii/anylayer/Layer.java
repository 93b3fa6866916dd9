// Stand-in for the AnyLayer library (not served by any registry): only the members this project calls.
package per.goweii.anylayer;

import android.app.Dialog;
import android.view.View;

/** A layer: the shown dialog and its inflated content. */
public abstract class g {

    public interface c_2 { void bindData(g layer); }

    public interface e_2 { void onClick(g layer, View v); }

    /** a() runs on dismiss, b() on show. */
    public interface f { void a(g layer); void b(g layer); }

    Dialog dialog;
    View content;
    f visibility;
    boolean shown;

    /** Finds a view in the content; null before the content is inflated. */
    @SuppressWarnings("unchecked")
    public <V extends View> V g(int id) {
        return content == null ? null : (V) content.findViewById(id);
    }

    /** Dismisses the layer. */
    public void E() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        gone();
    }

    /** Reports a dismissal once, whether it came from E(), back or an outside touch. */
    void gone() {
        if (!shown) return;
        shown = false;
        if (visibility != null) visibility.a(this);
    }
}
