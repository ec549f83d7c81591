/*
 * Settings screen whose buttons act on a selected ringtone: set it as call, alarm or notification
 * tone, download it, share it, or rate the app. Each button is bound in onCreate to a listener
 * object that holds this activity. The static helpers take the activity as a parameter and work on
 * its shared fields: musicFile for sharing, viewModel for ringtone names, and bannerAds for the
 * Facebook banner. onCreate must run before onDestroy, because it assigns both binding and
 * bannerAds. A shared-preference flag, defaulting to true, decides whether the banner is shown and
 * later destroyed.
 */
package com.dranofen.ringtones.original.ringtones.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;

import com.facebook.ads.AdView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.dranofen.ringtones.original.ringtones.R;

import app.ads.facebook.FacebookBannerAds;

import settings.RingtoneTypes;

import databinding.SettingBinding;

import listeners.AlarmRingtoneClick;
import listeners.CallRingtoneClick;
import listeners.DownloadRingtoneClick;
import listeners.DownloadTask;
import listeners.NotificationRingtoneClick;
import listeners.PermissionRationaleCancelListener;
import listeners.PermissionRationaleOkListener;
import listeners.RateAppsClick;
import listeners.RingtoneSetAction;
import listeners.ShareRingtoneClick;
import listeners.ViewModelCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;
import kotlin.coroutines.EmptyCoroutineContext;

import org.koin.android.ext.android.ComponentCallbackExtKt;

import ui.BannerListener;
import utils.ClickUtils;
import utils.SafeClickListener;

import app.ringtones.viewmodel.RingtoneViewModel;

import java.io.File;
import java.util.Objects;

public final class SettingActivity extends AppCompatActivity {
    public static final int STABILITY = 0;
    /**
     * Resolved from Koin when the field is initialized, before onCreate runs. The two nulls pass
     * no qualifier and no definition parameters.
     */
    public RingtoneViewModel viewModel = ComponentCallbackExtKt.getKoin(this).get(Reflection.getOrCreateKotlinClass(RingtoneViewModel.class), null, null);
    /**
     * Must be set before the "ShareRingtone" branch runs, because that branch throws
     * NullPointerException on null.
     */
    public File musicFile;
    /**
     * Assigned in onCreate; onDestroy reads its adView.
     */
    public FacebookBannerAds bannerAds;
    public SettingBinding binding;

    @SuppressLint("SetTextI18n")
    public final void showDownloadSuccessDialog() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.dialog_download_success);

        TextView tvTitle = dialog.findViewById(R.id.tv_dialog_title);
        // Assumes the view model already holds an entry for RingtoneTypes.selectedIndex. Without one,
        // reading name here throws.
        tvTitle.setText(viewModel.ringtones.get(RingtoneTypes.selectedIndex).name + " ringtone is successfully downloaded");

        ImageView imageView = dialog.findViewById(R.id.iv_download_icon);
        imageView.setImageResource(R.drawable.ic_download_done);

        ImageView cancelDialog = dialog.findViewById(R.id.iv_cancel_dialog);
        DialogDismissCancelClick cancelClick = new DialogDismissCancelClick(dialog);
        cancelDialog.setOnClickListener(new SafeClickListener(new ClickUtils.SafeClickWrapper(cancelClick)));

        Button doneBtn = dialog.findViewById(R.id.btn_done);
        DialogDismissDoneClick doneClick = new DialogDismissDoneClick(dialog);
        doneBtn.setOnClickListener(new SafeClickListener(new ClickUtils.SafeClickWrapper(doneClick)));
        dialog.show();
    }

    /**
     * Unlike the download-success dialog, this one also closes on a touch outside it.
     */
    public final void showInfoDialog() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(R.layout.dialog_info);
        View okBtn = dialog.findViewById(R.id.btn_ok);
        DialogDismissOkClick okClick = new DialogDismissOkClick(dialog);
        okBtn.setOnClickListener(new SafeClickListener(new ClickUtils.SafeClickWrapper(okClick)));
        dialog.show();
    }

    /**
     * Maps a pick type to a RingtoneSetAction code: "CallRingtone" gives 0, "AlarmRingtone" gives
     * 1 and "NotificationRingtone" gives 2. The action then goes through runOnUiThread, which runs
     * it at once if already on the UI thread and otherwise posts it. "ShareRingtone" opens a
     * chooser and returns early. Any other string does nothing.
     */
    public static final void performRingtoneAction(SettingActivity settingActivity, String pickType) {
        RingtoneSetAction setAction;
        switch (pickType) {
            case "CallRingtone":
                setAction = new RingtoneSetAction(settingActivity, 0);
                break;
            case "AlarmRingtone":
                setAction = new RingtoneSetAction(settingActivity, 1);
                break;
            case "ShareRingtone": {
                File ringtoneFile = Objects.requireNonNull(settingActivity.musicFile);
                // The URI is built before the exists check, so getUriForFile throws
                // IllegalArgumentException if the file lies outside the provider's configured
                // paths, even when the file is missing.
                Uri uri = FileProvider.getUriForFile(settingActivity.getApplicationContext(),
                        "com.dranofen.ringtones.original.ringtones.provider", ringtoneFile);
                // If the file is missing, no chooser is shown and nothing is reported.
                if (settingActivity.musicFile.exists()) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    // Lets the receiving app read the content URI. The MIME type comes from the
                    // content resolver for that URI.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setDataAndType(uri, settingActivity.getContentResolver().getType(uri));
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    settingActivity.startActivity(Intent.createChooser(intent, "Choose an app"));
                }
                return;
            }
            case "NotificationRingtone":
                setAction = new RingtoneSetAction(settingActivity, 2);
                break;
            default:
                return;
        }
        settingActivity.runOnUiThread(setAction);
    }

    /**
     * Checks only the write permission, not the read permission.
     */
    public static final boolean hasWriteStoragePermission(SettingActivity settingActivity) {
        return ContextCompat.checkSelfPermission(settingActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    public static final void requestStoragePermission(SettingActivity settingActivity) {
        // The rationale dialog appears only when both permissions report that a rationale should
        // be shown. Otherwise both are requested directly with request code 3, and the result goes
        // to the activity's onRequestPermissionsResult.
        if (settingActivity.shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                settingActivity.shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            new AlertDialog.Builder(settingActivity).
                    setTitle("Permission needed").
                    setMessage("Permission is needed to download ringtone").
                    setPositiveButton("ok", new PermissionRationaleOkListener(settingActivity)).setNegativeButton("cancel", PermissionRationaleCancelListener.INSTANCE).create().show();
        } else {
            ActivityCompat.requestPermissions(settingActivity,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 3);
        }

    }

    /**
     * Shows a loading dialog that outside touches cannot close, then passes it to a DownloadTask
     * coroutine. The id goes in as text, so 42 becomes "42".
     */
    public static final void startDownload(SettingActivity settingActivity, int curId, String rName, String downloadURL) {
        Dialog dialog = new Dialog(settingActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.custom_loading_dialog);
        dialog.show();
        String idText = String.valueOf(curId);
        // GlobalScope is not tied to this activity's lifecycle, so the task can keep running after
        // the activity is destroyed.
        BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DownloadTask(settingActivity, idText, rName, dialog, downloadURL, null));
    }

    /**
     * Returns the folder even when mkdir fails; the result is only logged, so callers cannot
     * assume the folder exists.
     */
    public final File getRingtoneFolder() {
        File folder;
        // Only API levels above Q use the app-specific external directory. Q itself still uses the
        // shared storage root.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            // If getExternalFilesDir returns null, File treats the null parent as absent and
            // yields the relative path "TurkishRingtone".
            folder = new File(getExternalFilesDir(null), "TurkishRingtone");
        } else {
            folder = new File(Environment.getExternalStorageDirectory(), "TurkishRingtone");
        }

        boolean success = folder.exists();
        if (!success) {
            // mkdir creates only the last path segment, so it fails if the parent is missing.
            success = folder.mkdir();
            Log.d("Folder", "Created = " + success);
        }
        Log.d("Folder", "Created ? " + success);
        return folder;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be assigned before any of its views are read below.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_setting);
        LinearLayout alarmLayout = binding.btnAlarmRingtone;
        // Each row gets its own listener through ClickUtils.setOnSafeClick, and each listener
        // holds a reference to this activity.
        ClickUtils.setOnSafeClick(alarmLayout, new AlarmRingtoneClick(this));

        LinearLayout callLayout = binding.btnCallRingtone;
        ClickUtils.setOnSafeClick(callLayout, new CallRingtoneClick(this));

        LinearLayout downloadLayout = binding.btnDownloadRingtone;
        ClickUtils.setOnSafeClick(downloadLayout, new DownloadRingtoneClick(this));

        LinearLayout notificationLayout = binding.btnNotificationRingtone;
        ClickUtils.setOnSafeClick(notificationLayout, new NotificationRingtoneClick(this));

        LinearLayout shareLayout = binding.btnShareRingtone;
        ClickUtils.setOnSafeClick(shareLayout, new ShareRingtoneClick(this));

        LinearLayout rateLayout = binding.btnRateApps;
        ClickUtils.setOnSafeClick(rateLayout, new RateAppsClick(this));

        // showDownloadSuccessDialog indexes viewModel.ringtones, so it depends on the entries this
        // load provides.
        viewModel.loadAllRingtones(new ViewModelCallback(this));
        bannerAds = new FacebookBannerAds(this);
        Log.d("AdsInformation", "Call FB Banner");
        LinearLayout adsContainer = binding.adsContainerLayout;
        LinearLayout adsPlaceHolder = binding.adsPlaceHolder;
        ShimmerFrameLayout shimmerLayout = binding.shimmerLayout;
        String bannerIds = this.getString(R.string.facebook_setting_banner_ids);
        // A missing preference defaults to true, so the banner is active on first run. onDestroy
        // reads the same key.
        boolean bannerActive = getSharedPreferences("IsSettingBannerActivePrefsTurkish", MODE_PRIVATE)
                .getBoolean("IsSettingBannerActiveValueTurkish", true);
        bannerAds.showBanner(adsContainer, adsPlaceHolder, shimmerLayout, bannerIds, bannerActive, false, new BannerListener());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The flag is read again rather than stored. If it changes while the activity is alive,
        // the destroy decision follows the new value. The null check covers a banner whose adView
        // was never set.
        if (this.getSharedPreferences("IsSettingBannerActivePrefsTurkish", MODE_PRIVATE)
                .getBoolean("IsSettingBannerActiveValueTurkish", true)) {
            AdView adView = bannerAds.adView;
            if (adView != null) {
                adView.destroy();
            }
        }

    }

    /**
     * A Kotlin function object of arity one, which is what super(1) declares. It dismisses its
     * dialog and ignores the clicked view; here it is bound to the info dialog's ok button.
     */
    public static final class DialogDismissOkClick extends Lambda<Unit> implements Function1<View, Unit> {
        public final Dialog dialog;

        @Override
        public Unit invoke(View it) {
            this.dialog.dismiss();
            return Unit.INSTANCE;
        }

        public DialogDismissOkClick(Dialog dialog) {
            super(1);
            this.dialog = dialog;
        }
    }

    /**
     * Same dismiss behaviour, bound to the download-success dialog's cancel icon.
     */
    public static final class DialogDismissCancelClick extends Lambda<Unit> implements Function1<View, Unit> {
        public final Dialog dialog;

        @Override
        public Unit invoke(View it) {
            this.dialog.dismiss();
            return Unit.INSTANCE;
        }

        public DialogDismissCancelClick(Dialog dialog) {
            super(1);
            this.dialog = dialog;
        }
    }

    /**
     * Bound to the download-success dialog's done button. It dismisses exactly as the cancel
     * handler does, so both exits leave the same state.
     */
    public static final class DialogDismissDoneClick extends Lambda<Unit> implements Function1<View, Unit> {
        public final Dialog dialog;

        @Override
        public Unit invoke(View it) {
            this.dialog.dismiss();
            return Unit.INSTANCE;
        }

        public DialogDismissDoneClick(Dialog dialog) {
            super(1);
            this.dialog = dialog;
        }
    }
}
