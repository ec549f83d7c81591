/*
 * Tests SettingActivity for the ringtone chosen through RingtoneTypes.selectedIndex, which is set
 * to 2 (Barbaros Marsi) before launch. Setup waits until the activity has set musicFile. Tests
 * then press its buttons and check the system default sounds, dialogs, permission requests,
 * started intents and the file on disk. uriOf builds a content URI through the app's FileProvider,
 * with the package name plus .provider as authority, to match the URI the activity hands out.
 */
package com.dranofen.ringtones.original.ringtones

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.AlertDialog
import android.app.AppOpsManager
import android.content.DialogInterface
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.core.content.FileProvider
import com.dranofen.ringtones.original.ringtones.activity.RingtoneAlertActivity
import com.dranofen.ringtones.original.ringtones.activity.SettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import settings.RingtoneTypes
import java.io.File

class SettingActivityTest : AppTest() {
    private lateinit var settings: SettingActivity

    @Before
    fun open() {
        RingtoneTypes.selectedIndex = 2
        settings = launch(SettingActivity::class.java)
        idleUntil { settings.musicFile != null }
    }

    private fun uriOf(file: File): Uri = FileProvider.getUriForFile(settings, "$PACKAGE.provider", file)

    @Test
    fun setsTheRingtoneAsCallAlarmAndNotificationSound() {
        val b = settings.binding
        // Each button makes the file's content URI the system default for its type, then shows an
        // info dialog that its OK button closes.
        for ((button, type) in listOf(
            b.btnCallRingtone to RingtoneManager.TYPE_RINGTONE,
            b.btnAlarmRingtone to RingtoneManager.TYPE_ALARM,
            b.btnNotificationRingtone to RingtoneManager.TYPE_NOTIFICATION
        )) {
            button.performClick()
            assertEquals(uriOf(settings.musicFile), RingtoneManager.getActualDefaultRingtoneUri(settings, type))
            val info = ShadowDialog.getLatestDialog()
            info.findViewById<View>(R.id.btn_ok).performClick()
            assertFalse(info.isShowing)
        }
    }

    @Test
    fun settingASoundFirstLeadsToTheLeaveToChangeSettings() {
        // Denying WRITE_SETTINGS through app ops forbids changing system sounds, so the alarm
        // button leads to the system page where that right is granted.
        shadowOf(settings.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OP_WRITE_SETTINGS, android.os.Process.myUid(), PACKAGE, AppOpsManager.MODE_ERRORED)
        settings.binding.btnAlarmRingtone.performClick()
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, shadowOf(settings).nextStartedActivity.action)
    }

    @Test
    fun anUnknownPickTypeDoesNothing() {
        // A type string the action does not match starts nothing and shows no dialog.
        SettingActivity.performRingtoneAction(settings, "RingRingtone")
        idle()
        assertNull(shadowOf(settings).nextStartedActivity)
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun downloadWritesTheSoundAndConfirms() {
        // With write permission, download shows a loading dialog, writes the file away from the
        // main looper, then swaps in a done dialog; the test polls until the latest dialog
        // changes.
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE)
        settings.binding.btnDownloadRingtone.performClick()
        val loading = ShadowDialog.getLatestDialog()
        idleUntil { ShadowDialog.getLatestDialog() != loading }
        assertFalse(loading.isShowing)
        assertTrue(settings.musicFile.length() > 0)
        val done = ShadowDialog.getLatestDialog()
        // The done message is built from the tone's name.
        assertEquals("Barbaros Marsi ringtone is successfully downloaded", done.findViewById<TextView>(R.id.tv_dialog_title).text)
        done.findViewById<View>(R.id.iv_cancel_dialog).performClick()
        assertFalse(done.isShowing)
    }

    @Test
    fun withoutStoragePermissionDownloadAsks() {
        // Without the permission, download asks for it with request code 3 and shows no rationale
        // first.
        settings.binding.btnDownloadRingtone.performClick()
        assertEquals(3, shadowOf(settings).lastRequestedPermission.requestCode)
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        // Once a rationale is due for both permissions, requestStoragePermission shows an alert:
        // negative only closes it, positive asks for write and read storage together.
        for (permission in listOf(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE)) {
            shadowOf(settings.packageManager).setShouldShowRequestPermissionRationale(permission, true)
        }
        SettingActivity.requestStoragePermission(settings)
        val rationale = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        rationale.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertFalse(rationale.isShowing)
        SettingActivity.requestStoragePermission(settings)
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val request = shadowOf(settings).lastRequestedPermission
        assertEquals(listOf(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE), request.requestedPermissions.toList())
    }

    @Test
    fun sharesTheRingtoneFileOnlyWhenItExists() {
        // Before the file exists, share starts nothing.
        settings.binding.btnShareRingtone.performClick()
        assertNull(shadowOf(settings).nextStartedActivity)
        settings.musicFile.writeBytes(byteArrayOf(1))
        idle(1000)
        settings.binding.btnShareRingtone.performClick()
        // With content in the file, share starts a chooser whose inner intent carries the file's
        // content URI as its stream.
        val send = shadowOf(settings).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(uriOf(settings.musicFile), send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
    }

    @Test
    fun theRingtoneFolderFollowsTheApiLevel() {
        // At this SDK level the folder sits in the app's external files directory; at API 29 it
        // sits under shared external storage.
        assertEquals(File(settings.getExternalFilesDir(null), "TurkishRingtone"), settings.ringtoneFolder)
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 29)
        try {
            assertEquals(File(Environment.getExternalStorageDirectory(), "TurkishRingtone"), settings.ringtoneFolder)
        } finally {
            // SDK_INT is a static field, so it is set back to 35 even on failure; otherwise later
            // tests would run at 29.
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 35)
        }
    }

    @Test
    fun rateOpensTheStorePage() {
        settings.binding.btnRateApps.performClick()
        assertEquals("https://play.google.com/store/apps/details?id=$PACKAGE", shadowOf(settings).nextStartedActivity.dataString)
    }

    @Test
    fun theAlertScreenEmailsTheApp() {
        // The alert screen's email button opens a chooser around a mailto intent to the app's
        // address.
        val alert = launch(RingtoneAlertActivity::class.java)
        alert.alertBinding.btnEmail.performClick()
        val email = shadowOf(alert).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("mailto:" + alert.getString(R.string.app_email), email.dataString)
    }

    companion object {
        /**
         * Both the FileProvider authority and the app ops entry are built from this package name.
         */
        const val PACKAGE = "com.dranofen.ringtones.original.ringtones"
    }
}
