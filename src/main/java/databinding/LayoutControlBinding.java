/*
 * Binds the player bar: the seek bar, the play/pause, next and previous buttons, and the song
 * name. PlayIconRunnable swaps the play/pause icon, and AppStart reads songName and the seek bar's
 * max after play.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dranofen.ringtones.original.ringtones.R;

public class LayoutControlBinding extends ViewDataBinding {
    public final SeekBar seekBar;
    public final ImageView buttonPlayPause;
    public final ImageView buttonNext;
    public final ImageView buttonPrevious;
    public final TextView songName;

    public LayoutControlBinding(View root) {
        super(root);
        seekBar = root.findViewById(R.id.seek_bar);
        buttonPlayPause = root.findViewById(R.id.button_play_pause);
        buttonNext = root.findViewById(R.id.button_next);
        buttonPrevious = root.findViewById(R.id.button_previous);
        songName = root.findViewById(R.id.song_name);
    }
}
