/*
 * Binds the ringtone alert's only resolved view, its email button.
 */
package databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import com.dranofen.ringtones.original.ringtones.R;

public class RingtoneAlertBinding extends ViewDataBinding {
    public final Button btnEmail;

    public RingtoneAlertBinding(View root) {
        super(root);
        btnEmail = root.findViewById(R.id.btn_email);
    }
}
