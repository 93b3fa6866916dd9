// Stand-in for androidx.databinding's ViewDataBinding (databinding-runtime is not served): a plain type, no members.
package androidx.databinding;

public abstract class ViewDataBinding {
}
