/*
 * Binds the exit dialog: its content layout and its cancel, exit and rate buttons. Each is looked
 * up once from the dialog's root view, so callers set their listeners through these fields.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.dranofen.ringtones.original.ringtones.R;

public class DialogExitBinding extends ViewDataBinding {
    public final LinearLayout dialogContent;
    public final Button btnCancel;
    public final Button btnExit;
    public final Button btnRate;

    public DialogExitBinding(View root) {
        super(root);
        dialogContent = root.findViewById(R.id.dialog_content);
        btnCancel = root.findViewById(R.id.btn_cancel);
        btnExit = root.findViewById(R.id.btn_exit);
        btnRate = root.findViewById(R.id.btn_rate);
    }
}
