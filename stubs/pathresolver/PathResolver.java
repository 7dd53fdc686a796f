package pathresolver;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/** Stand-in for an unknown library's path resolver: the file path behind a file: or content: Uri. */
public class PathResolver {

    /** The path behind uri; IllegalArgumentException where there is none (a null Uri included). */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            throw new IllegalArgumentException("no Uri");
        }
        String scheme = uri.getScheme();
        String path = null;
        if ("file".equalsIgnoreCase(scheme)) {
            path = uri.getPath();
        } else if ("content".equalsIgnoreCase(scheme)) {
            // MediaStore's _data column holds the file path, when the provider has one.
            Cursor cursor = context.getContentResolver().query(uri, new String[]{"_data"}, null, null, null);
            if (cursor != null) {
                try {
                    int column = cursor.getColumnIndex("_data");
                    if (column >= 0 && cursor.moveToFirst()) {
                        path = cursor.getString(column);
                    }
                } finally {
                    cursor.close();
                }
            }
        }
        if (path == null || path.length() == 0) {
            throw new IllegalArgumentException("no file path behind " + uri);
        }
        return path;
    }
}
