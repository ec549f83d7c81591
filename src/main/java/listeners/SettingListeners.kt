/*
 * Click handlers and tasks of the settings screen, all acting on the ringtone at
 * RingtoneTypes.selectedIndex in the activity's view model. Each one holds the activity and calls
 * back into it. The set-as and share buttons go through SettingActivity.performRingtoneAction.
 * RingtoneSetAction and DownloadTask copy the tone's raw sound into a file in the ringtone folder,
 * named after the tone with a .wav suffix. The permission dialog's buttons either request storage
 * access or just close.
 */
package listeners

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.provider.Settings
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import com.dranofen.ringtones.original.ringtones.R
import com.dranofen.ringtones.original.ringtones.activity.SettingActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.Ringtone
import settings.RingtoneTypes
import java.io.File
import kotlin.coroutines.Continuation

/**
 * Throws IndexOutOfBoundsException until the list is loaded, or when the shared index is past its
 * end.
 */
private val SettingActivity.selectedTone: Ringtone
    get() = viewModel.ringtones[RingtoneTypes.selectedIndex]

/** The file of the ringtone named [name] in the ringtone folder: downloaded, shared and set from there. */
private fun ringtoneFile(activity: SettingActivity, name: String) = File(activity.getRingtoneFolder(), "$name.wav")

/** Copies the raw sound [rawId] into [file], the ringtone's file in the ringtone folder. */
private fun writeSound(activity: Activity, rawId: Int, file: File) {
    // use closes both streams even if the copy fails; an existing file is truncated and rewritten.
    activity.resources.openRawResource(rawId).use { input -> file.outputStream().use { input.copyTo(it) } }
}

/** A settings-screen button that leads to SettingActivity.performRingtoneAction with its pick type. */
open class RingtoneActionClick(private val activity: SettingActivity, private val pickType: String) : (View) -> Unit {
    /**
     * The pick type string reaches performRingtoneAction unchanged; each subclass below only fixes
     * that string.
     */
    override fun invoke(view: View) = SettingActivity.performRingtoneAction(activity, pickType)
}

class CallRingtoneClick(activity: SettingActivity) : RingtoneActionClick(activity, "CallRingtone")

class AlarmRingtoneClick(activity: SettingActivity) : RingtoneActionClick(activity, "AlarmRingtone")

class NotificationRingtoneClick(activity: SettingActivity) : RingtoneActionClick(activity, "NotificationRingtone")

class ShareRingtoneClick(activity: SettingActivity) : RingtoneActionClick(activity, "ShareRingtone")

/** Makes the selected ringtone the default call (0), alarm (1) or notification (2) sound. */
class RingtoneSetAction(private val activity: SettingActivity, private val type: Int) : Runnable {
    override fun run() {
        // Without the write-settings permission, this opens the system page for this package and
        // stops. The user has to trigger the action again once the permission is granted.
        if (!Settings.System.canWrite(activity)) {
            activity.startActivity(
                Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + activity.packageName))
            )
            return
        }
        val file = activity.musicFile
        // An existing file is reused as it is, so the sound is copied only the first time.
        if (!file.exists()) writeSound(activity, activity.selectedTone.rawId, file)
        val uri = FileProvider.getUriForFile(activity, "com.dranofen.ringtones.original.ringtones.provider", file)
        // Because this indexes by type, a type outside 0..2 throws here. That happens after the
        // file may already have been written but before any default changes. For example, type 2
        // gives TYPE_NOTIFICATION.
        val ringtoneType = intArrayOf(RingtoneManager.TYPE_RINGTONE, RingtoneManager.TYPE_ALARM, RingtoneManager.TYPE_NOTIFICATION)[type]
        RingtoneManager.setActualDefaultRingtoneUri(activity, ringtoneType, uri)
        // Reached only when the default was set without an exception.
        activity.showInfoDialog()
    }
}

class DownloadRingtoneClick(private val activity: SettingActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        // Without storage permission, the click only asks for it and has to be repeated once the
        // permission is granted.
        if (!SettingActivity.hasWriteStoragePermission(activity)) return SettingActivity.requestStoragePermission(activity)
        val tone = activity.selectedTone
        SettingActivity.startDownload(activity, tone.rawId, tone.name, tone.uri)
    }
}

/** Writes the ringtone's sound into the ringtone folder, then swaps the loading dialog for the success one. */
class DownloadTask(
    private val activity: SettingActivity,
    private val idText: String,
    private val name: String,
    private val dialog: Dialog,
    url: String,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // idText carries the raw resource id as decimal text, and toInt throws
        // NumberFormatException on anything else. The copy runs on the IO dispatcher and finishes
        // before the main-thread block starts. So a failed write never shows the success dialog,
        // and the loading dialog then stays up.
        withContext(Dispatchers.IO) { writeSound(activity, idText.toInt(), ringtoneFile(activity, name)) }
        withContext(Dispatchers.Main) {
            dialog.dismiss()
            activity.showDownloadSuccessDialog()
        }
    }
}

/** Runs when the settings screen's ringtones are loaded: the selected one's file becomes musicFile. */
class ViewModelCallback(private val activity: SettingActivity) : () -> Unit {
    override fun invoke() {
        // RingtoneSetAction reads musicFile, so this has to have run for the current selection
        // first.
        activity.musicFile = ringtoneFile(activity, activity.selectedTone.name)
    }
}

class PermissionRationaleOkListener(private val activity: SettingActivity) : DialogInterface.OnClickListener {
    /**
     * Request code 3 identifies this request in the activity's permission result.
     */
    override fun onClick(dialog: DialogInterface, which: Int) = ActivityCompat.requestPermissions(
        activity,
        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE),
        3
    )
}

object PermissionRationaleCancelListener : DialogInterface.OnClickListener {
    /**
     * Closes the dialog without requesting anything, so the download stays refused until it is
     * asked for again.
     */
    override fun onClick(dialog: DialogInterface, which: Int) = dialog.dismiss()
}

class RateAppsClick(private val activity: Activity) : (View) -> Unit {
    /**
     * Opens this package's store page; DialogRateListener reuses this handler.
     */
    override fun invoke(view: View) = activity.startActivity(
        Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.packageName))
    )
}

class EmailShareAction(private val activity: Activity) : (View) -> Unit {
    /**
     * Opens a chooser of mail apps, addressed to the app_email string.
     */
    override fun invoke(view: View) = activity.startActivity(
        Intent.createChooser(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + activity.getString(R.string.app_email))), "Send mail...")
    )
}
