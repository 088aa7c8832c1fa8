// Stand-in for the support library's file provider: a content URI under the authority that names
// the file by its path inside the app's cache folder.
package androidx.core.content;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public final class FileProvider {
    public static Uri getUriForFile(Context context, String authority, File file) {
        String cache = context.getCacheDir().getPath();
        String path = file.getPath();
        String relative = path.startsWith(cache + "/") ? "cache/" + path.substring(cache.length() + 1) : file.getName();
        return new Uri.Builder().scheme("content").authority(authority).appendEncodedPath(relative).build();
    }
}
