/*
 * A process-wide mutable selection that the settings listeners read through selectedTone.
 */
package settings

object RingtoneTypes {
    /** List index of the ringtone that the settings screen acts on. */
    @JvmField
    var selectedIndex = 0
}
