/*
 * A coroutine exception handler that writes each uncaught exception, with its stack trace, to the
 * error log and goes no further.
 */
package app.ringtones.viewmodel

import android.util.Log
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/** Logs a failed ringtone build instead of letting it crash the app. */
class RingtoneExceptionHandler(key: CoroutineContext.Key<*>) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    /**
     * Coroutines look their handler up by CoroutineExceptionHandler.Key, so only an instance built
     * with that key is consulted.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Log.e("RingtoneViewModel", "Loading ringtones failed", exception)
    }
}
