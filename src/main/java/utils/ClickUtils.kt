/*
 * setOnSafeClick installs a SafeClickListener with its 500 ms default, replacing the view's
 * earlier click listener. SafeClickWrapper only forwards to its action.
 */
package utils

import android.view.View

object ClickUtils {
    /** When the last ringtone row was tapped (elapsedRealtime), for the 500 ms guard. */
    var lastClickTime = 0L

    @JvmStatic
    fun setOnSafeClick(view: View, onSafeClick: (View) -> Unit) {
        view.setOnClickListener(SafeClickListener(onSafeClick = onSafeClick))
    }

    class SafeClickWrapper(private val action: (View) -> Unit) : (View) -> Unit {
        override fun invoke(view: View) = action(view)
    }
}
