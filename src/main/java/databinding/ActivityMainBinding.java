/*
 * Binds the main screen: the drawer, its navigation view, and the included content view. The
 * content view is wrapped in its own binding, so the list, ad views and player bar are reachable
 * through includeContentMain.
 */
package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.dranofen.ringtones.original.ringtones.R;
import com.google.android.material.navigation.NavigationView;

public class ActivityMainBinding extends ViewDataBinding {
    public final DrawerLayout drawerLayout;
    public final NavigationView navView;
    public final ContentMainBinding includeContentMain;

    public ActivityMainBinding(View root) {
        super(root);
        // Views are looked up once, at construction; findViewById returns null for an id that is
        // absent under root.
        drawerLayout = root.findViewById(R.id.drawer_layout);
        navView = root.findViewById(R.id.nav_view);
        includeContentMain = new ContentMainBinding(root.findViewById(R.id.include_content_main));
    }
}
