// Stand-in for the androidx.databinding runtime (not served): what the generated mapper implements.
package androidx.databinding;

import android.view.View;

public abstract class DataBinderMapper {
    /**
     * The library's getDataBinder also takes a DataBindingComponent first; this one does not.
     */
    public abstract ViewDataBinding getDataBinder(View view, int layoutId);
}
