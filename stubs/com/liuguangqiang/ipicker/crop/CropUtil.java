// Stand-in for the liuguangqiang IPicker's crop.CropUtil: resolves a picked image's Uri to its File
// (file: Uris by path, content: Uris through the MediaStore DATA column).
package com.liuguangqiang.ipicker.crop;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

public class CropUtil {

    public static File getFromMediaUri(Context context, ContentResolver resolver, Uri uri) {
        if (uri == null) return null;
        if ("file".equals(uri.getScheme())) return new File(uri.getPath());
        if (!"content".equals(uri.getScheme())) return null;
        String[] projection = {MediaStore.MediaColumns.DATA};
        try (Cursor cursor = resolver.query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int column = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                String path = column >= 0 ? cursor.getString(column) : null;
                if (path != null && !path.isEmpty()) return new File(path);
            }
        } catch (RuntimeException e) {
            return null;
        }
        return null;
    }
}
