/*
 * Binds the main screen's content: the drawer icon, the ringtone list, the three ad views, and the
 * included player bar, which gets its own LayoutControlBinding.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.databinding.ViewDataBinding;

import com.dranofen.ringtones.original.ringtones.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public class ContentMainBinding extends ViewDataBinding {
    public final ImageView mainDrawIcon;
    public final ListView ringtoneList;
    /**
     * Together with shimmerLayout and adsPlaceHolder below, this is the container, shimmer and
     * placeholder that FacebookBannerAds.showBanner takes, as AdsTest passes them.
     */
    public final LinearLayout adsContainerLayout;
    public final ShimmerFrameLayout shimmerLayout;
    public final LinearLayout adsPlaceHolder;
    public final LayoutControlBinding includeControl;

    public ContentMainBinding(View root) {
        super(root);
        mainDrawIcon = root.findViewById(R.id.main_draw_icon);
        ringtoneList = root.findViewById(R.id.ringtone_list);
        adsContainerLayout = root.findViewById(R.id.ads_container_layout);
        shimmerLayout = root.findViewById(R.id.shimmer_layout);
        adsPlaceHolder = root.findViewById(R.id.ads_place_holder);
        includeControl = new LayoutControlBinding(root.findViewById(R.id.include_control));
    }
}
