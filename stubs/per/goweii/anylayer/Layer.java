// Stand-in for the AnyLayer library (not served by any registry): only the members this project calls.
package per.goweii.anylayer;

import android.app.Dialog;
import android.view.View;

/** A layer: the shown dialog and its inflated content. */
public abstract class Layer {

    public interface DataBinder { void bindData(Layer layer); }

    public interface OnClickListener { void onClick(Layer layer, View v); }

    public interface OnVisibleChangeListener { void onDismiss(Layer layer); void onShow(Layer layer); }

    Dialog dialog;
    View content;
    OnVisibleChangeListener visibility;
    boolean shown;

    /** Finds a view in the content; null before the content is inflated. */
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        return content == null ? null : (V) content.findViewById(id);
    }

    /** Dismisses the layer. */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        gone();
    }

    /** Reports a dismissal once, whether it came from dismiss(), back or an outside touch. */
    void gone() {
        if (!shown) return;
        shown = false;
        if (visibility != null) visibility.onDismiss(this);
    }
}
