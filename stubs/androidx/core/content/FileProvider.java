// Stand-in for AndroidX FileProvider.
package androidx.core.content;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Serves the files under its roots through content Uris of its authority
 * (content://authority/root-name/path), so that another app handed such a Uri (the camera) can
 * write the file and this app can read it back. Its one root, "external_files", is the app's
 * external files directory.
 */
public class FileProvider extends ContentProvider {
    /** The roots served for authority; resourceId would name a paths resource (here the root is fixed). */
    public static E.g_2 c(int resourceId, Context context, String authority) {
        E.g_2 strategy = new E.g_2(authority);
        try {
            strategy.b.put("external_files", context.getExternalFilesDir(null).getCanonicalFile());
        } catch (IOException e) {
            throw new IllegalArgumentException("Failed to resolve the external files directory", e);
        }
        return strategy;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        E.g_2 strategy = c(0, getContext(), uri.getAuthority());
        String path = uri.getEncodedPath();
        int split = path.indexOf('/', 1);
        File root = (File) strategy.b.get(Uri.decode(path.substring(1, split)));
        File file;
        try {
            file = new File(root, Uri.decode(path.substring(split + 1))).getCanonicalFile();
        } catch (IOException e) {
            throw new FileNotFoundException("Failed to resolve canonical path for " + uri);
        }
        if (root == null || !E.g_2.a(file.getPath(), root.getPath())) {
            throw new SecurityException("Failed to find configured root that contains " + uri);
        }
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
