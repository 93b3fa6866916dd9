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
public class DialogLayer extends g {

    public enum a_2 { ZOOM, BOTTOM }

    private static class Click {
        final e_2 listener; final int[] ids; final boolean dismiss;
        Click(e_2 listener, int[] ids, boolean dismiss) { this.listener = listener; this.ids = ids; this.dismiss = dismiss; }
    }

    private final Context context;
    private final List<Click> clicks = new ArrayList<>();
    private int layoutId;
    private int[] dismissIds = new int[0];
    private boolean cancelable = true;
    private Float dim;
    private int gravity = Gravity.CENTER;
    private Integer backdrop;
    private c_2 binder;

    public DialogLayer(Context context) { this.context = context; }

    /** Content layout. */
    public DialogLayer a(int layoutId) { this.layoutId = layoutId; return this; }

    /** Views that dismiss the layer when clicked. */
    public DialogLayer a(int... ids) { dismissIds = ids; return this; }

    /** Cancel on touch outside. */
    public DialogLayer c(boolean cancelable) { this.cancelable = cancelable; return this; }

    public DialogLayer b(float dim) { this.dim = dim; return this; }

    /** Animation style: no animation is played. */
    public DialogLayer a(a_2 animation) { return this; }

    public DialogLayer c(int gravity) { this.gravity = gravity; return this; }

    /** Backdrop colour. */
    public DialogLayer e(int color) { backdrop = color; return this; }

    /** Click listener; the layer stays open. */
    public DialogLayer a(e_2 listener, int... ids) { clicks.add(new Click(listener, ids, false)); return this; }

    /** Click listener, then dismiss. */
    public DialogLayer b(e_2 listener, int... ids) { clicks.add(new Click(listener, ids, true)); return this; }

    /** Binds data after inflating, before showing. */
    public DialogLayer a(c_2 binder) { this.binder = binder; return this; }

    public DialogLayer a(f listener) { visibility = listener; return this; }

    /** Inflates the content and shows it in a Dialog. */
    public DialogLayer s_() {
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
        for (int id : dismissIds) onClick(id, v -> E());
        for (Click c : clicks) {
            for (int id : c.ids) onClick(id, v -> {
                c.listener.onClick(this, v);
                if (c.dismiss) E();
            });
        }
        if (binder != null) binder.bindData(this);
        shown = true;
        dialog.show();
        if (visibility != null) visibility.b(this);
        return this;
    }

    private void onClick(int id, View.OnClickListener listener) {
        View view = content.findViewById(id);
        if (view != null) view.setOnClickListener(listener);
    }
}
