// Stand-in for the AnyLayer library (not served by any registry): only the members this project calls.
package per.goweii.anylayer;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import java.util.ArrayList;
import java.util.List;

/** A layer shown in an android.app.Dialog. */
public class DialogLayer extends Layer {

    public enum AnimStyle { ZOOM, BOTTOM }

    private static class Click {
        final OnClickListener listener; final int[] ids; final boolean dismiss;
        Click(OnClickListener listener, int[] ids, boolean dismiss) { this.listener = listener; this.ids = ids; this.dismiss = dismiss; }
    }

    private final Context context;
    private final List<Click> clicks = new ArrayList<>();
    private int layoutId;
    private int[] dismissIds = new int[0];
    private boolean cancelable = true;
    private Float dim;
    private int gravity = Gravity.CENTER;
    private Integer backdrop;
    private DataBinder binder;

    public DialogLayer(Context context) { this.context = context; }

    public DialogLayer contentView(int layoutId) { this.layoutId = layoutId; return this; }

    /** Views that dismiss the layer when clicked. */
    public DialogLayer onClickToDismiss(int... ids) { dismissIds = ids; return this; }

    public DialogLayer cancelableOnTouchOutside(boolean cancelable) { this.cancelable = cancelable; return this; }

    public DialogLayer backgroundDimAmount(float dim) { this.dim = dim; return this; }

    /** No animation is played. */
    public DialogLayer animStyle(AnimStyle animation) { return this; }

    public DialogLayer gravity(int gravity) { this.gravity = gravity; return this; }

    public DialogLayer backgroundColorInt(int color) { backdrop = color; return this; }

    /** The layer stays open. */
    public DialogLayer onClick(OnClickListener listener, int... ids) { clicks.add(new Click(listener, ids, false)); return this; }

    public DialogLayer onClickToDismiss(OnClickListener listener, int... ids) { clicks.add(new Click(listener, ids, true)); return this; }

    /** Runs after inflating, before showing. */
    public DialogLayer bindData(DataBinder binder) { this.binder = binder; return this; }

    public DialogLayer onVisibleChangeListener(OnVisibleChangeListener listener) { visibility = listener; return this; }

    /** Inflates the content and shows it in a Dialog. */
    public DialogLayer show() {
        // The real AnyLayer library adds a dialog layer's view to the activity's decor view rather
        // than opening an android.app.Dialog. This stub opens a separate Dialog window instead, so
        // focus, back presses and outside touches go through that Dialog's own handling.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layoutId);
        content = ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        dialog.setCanceledOnTouchOutside(cancelable);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(content.getLayoutParams().width, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(gravity);
            if (backdrop != null) window.setBackgroundDrawable(new ColorDrawable(backdrop));
            if (dim != null) window.setDimAmount(dim);
        }
        dialog.setOnDismissListener(d -> gone());
        for (int id : dismissIds) listen(id, v -> dismiss());
        for (Click c : clicks) {
            for (int id : c.ids) listen(id, v -> {
                c.listener.onClick(this, v);
                if (c.dismiss) dismiss();
            });
        }
        if (binder != null) binder.bindData(this);
        shown = true;
        dialog.show();
        if (visibility != null) visibility.onShow(this);
        return this;
    }

    private void listen(int id, View.OnClickListener listener) {
        View view = content.findViewById(id);
        if (view != null) view.setOnClickListener(listener);
    }
}
