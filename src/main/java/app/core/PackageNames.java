/*
 * Finds which package owns one of the app's string resources, falling back to the context's own
 * package name when that resource is not found.
 */
package app.core;

import android.content.Context;
import android.content.res.Resources;

import vn.galsario.cadaotucngu.R;

public final class PackageNames {

    public static String getResourcePackageName(Context context) {
        try {
            return context.getResources().getResourcePackageName(R.string.common_google_play_services_unknown_issue);
        } catch (Resources.NotFoundException unused) {
            return context.getPackageName();
        }
    }

}
