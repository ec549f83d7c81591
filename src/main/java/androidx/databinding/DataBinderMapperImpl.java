/*
 * Maps a data-bound layout resource id to a new binding over its root view. The main screen, the
 * settings screen, the ringtone alert and the exit dialog each get their own binding class, and
 * each class resolves its child views at once.
 */
package androidx.databinding;

import android.view.View;

import com.dranofen.ringtones.original.ringtones.R;

import databinding.ActivityMainBinding;
import databinding.DialogExitBinding;
import databinding.RingtoneAlertBinding;
import databinding.SettingBinding;

/** Builds the binding of each data-bound layout, as the databinding compiler generates it. */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(View view, int layoutId) {
        if (layoutId == R.layout.activity_main) return new ActivityMainBinding(view);
        if (layoutId == R.layout.activity_setting) return new SettingBinding(view);
        if (layoutId == R.layout.activity_ringtone_alert) return new RingtoneAlertBinding(view);
        if (layoutId == R.layout.dialog_exit) return new DialogExitBinding(view);
        // Any other layout id gets no binding.
        return null;
    }
}
