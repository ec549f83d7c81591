/*
 * Appends a new Ringtone to the given list; duplicates are kept.
 */
package util

import model.Ringtone

object RingtoneCatalog {
    fun add(name: String, uri: String, rawId: Int, icon: Int, list: ArrayList<Ringtone>) {
        list.add(Ringtone(name, uri, rawId, icon))
    }
}
