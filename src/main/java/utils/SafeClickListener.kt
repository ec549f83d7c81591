/*
 * Debounces a view's clicks by elapsedRealtime, which keeps counting through sleep and ignores
 * changes to the wall clock.
 */
package utils

import android.os.SystemClock
import android.view.View

/** Runs [onSafeClick] unless the click comes less than [defaultInterval] ms after the last one it ran. */
class SafeClickListener @JvmOverloads constructor(
    private val defaultInterval: Int = 500,
    private val onSafeClick: (View) -> Unit
) : View.OnClickListener {
    private var lastTimeClicked: Long? = null

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        // The first click always runs. With 500 ms, clicks at 1000 and 1300 run only once. A click
        // at 1600 then runs, because the dropped click left the stored time at 1000.
        lastTimeClicked?.let { if (now - it < defaultInterval) return }
        lastTimeClicked = now
        onSafeClick(v)
    }
}
