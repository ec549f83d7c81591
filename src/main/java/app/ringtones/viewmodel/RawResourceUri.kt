package app.ringtones.viewmodel

import android.content.ContentResolver
import android.content.Context

object RawResourceUri {
    /** The android.resource URI of [rawId]: its package from [context], its type and name from [resContext]'s resources. */
    fun build(context: Context, rawId: Int, resContext: Context): String {
        // Both lookups throw Resources.NotFoundException for an id these resources lack.
        val res = resContext.resources
        return ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.packageName + "/" +
            res.getResourceTypeName(rawId) + "/" + res.getResourceEntryName(rawId)
    }
}
