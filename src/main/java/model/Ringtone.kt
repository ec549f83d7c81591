package model

/** One bundled ringtone: its display name, android.resource URI, raw id and list icon. */
class Ringtone(@JvmField val name: String, val uri: String, val rawId: Int, val icon: Int) {
    /** Length in ms, known once the player has prepared the sound. */
    var duration: Int? = null
}
