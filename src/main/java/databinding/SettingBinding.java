/*
 * Binds the settings screen. It holds the three buttons that set the ringtone as the call, alarm
 * or notification sound, and the download, share and rate buttons. It also holds the same
 * container, shimmer and placeholder trio that the main screen uses for its ad.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.dranofen.ringtones.original.ringtones.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public class SettingBinding extends ViewDataBinding {
    public final LinearLayout btnCallRingtone;
    public final LinearLayout btnAlarmRingtone;
    public final LinearLayout btnNotificationRingtone;
    public final LinearLayout btnDownloadRingtone;
    public final LinearLayout btnShareRingtone;
    public final LinearLayout btnRateApps;
    public final LinearLayout adsContainerLayout;
    public final ShimmerFrameLayout shimmerLayout;
    public final LinearLayout adsPlaceHolder;

    public SettingBinding(View root) {
        super(root);
        btnCallRingtone = root.findViewById(R.id.btn_call_ringtone);
        btnAlarmRingtone = root.findViewById(R.id.btn_alarm_ringtone);
        btnNotificationRingtone = root.findViewById(R.id.btn_notification_ringtone);
        btnDownloadRingtone = root.findViewById(R.id.btn_download_ringtone);
        btnShareRingtone = root.findViewById(R.id.btn_share_ringtone);
        btnRateApps = root.findViewById(R.id.btn_rate_apps);
        // AdsTest expects this container to be hidden when the settings banner flag in shared
        // preferences is off.
        adsContainerLayout = root.findViewById(R.id.ads_container_layout);
        shimmerLayout = root.findViewById(R.id.shimmer_layout);
        adsPlaceHolder = root.findViewById(R.id.ads_place_holder);
    }
}
