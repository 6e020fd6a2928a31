package com.luck.picture.lib;

import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the PictureSelector library's PictureSelector: instead of its own gallery, camera
 * and crop screens it starts the system picker or camera from the fragment (see
 * PictureSelectionModel.forResult) and reads their result back into LocalMedia items, each copied
 * into the app's cache dir so that getCutPath() is a readable file.
 */
public final class PictureSelector {

    private static final String TAG = "PictureSelector";

    /**
     * The application context of the last create call, used to read and copy the picked media.
     */
    private static Context sAppContext;

    private final Fragment mFragment;

    private PictureSelector(Fragment fragment) {
        mFragment = fragment;
    }

    public static PictureSelector create(Fragment fragment) {
        sAppContext = fragment.getContext().getApplicationContext();
        return new PictureSelector(fragment);
    }

    /**
     * Picks from the system picker; mimeType is PictureMimeType.ofImage() or ofVideo().
     */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(mFragment, mimeType, false);
    }

    /**
     * Takes a picture or records a video with the system camera.
     */
    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(mFragment, mimeType, true);
    }

    /**
     * The style of the library's own screens; the system viewer has its own.
     */
    public PictureSelector themeStyle(int themeStyleId) {
        return this;
    }

    /**
     * Opens the item at position in the system viewer.
     */
    public void openExternalPreview(int position, List<LocalMedia> medias) {
        LocalMedia media = medias.get(position);
        String path = media.getPath();
        Uri uri = path.contains("://") ? Uri.parse(path) : Uri.fromFile(new File(path));
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, media.getMimeType() != null ? media.getMimeType() : "image/*")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        mFragment.startActivity(intent);
    }

    /**
     * The media in a picker or camera result: every URI of its clip data, else its data URI, else
     * the thumbnail a camera returns in the "data" extra. Each is copied into the cache dir; one
     * that cannot be read is left out. Empty when the intent holds none.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null || sAppContext == null) {
            return result;
        }
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                addCopy(result, clipData.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            addCopy(result, data.getData());
        } else {
            Bitmap bitmap = data.getParcelableExtra("data");
            if (bitmap != null) {
                addBitmap(result, bitmap);
            }
        }
        return result;
    }

    private static void addCopy(List<LocalMedia> result, Uri uri) {
        if (uri == null) {
            return;
        }
        ContentResolver resolver = sAppContext.getContentResolver();
        String mimeType = resolver.getType(uri);
        File file = newCacheFile(result.size(), suffix(uri, mimeType));
        try (InputStream in = resolver.openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException | SecurityException e) {
            Log.w(TAG, "cannot read " + uri, e);
            file.delete();
            return;
        }
        result.add(new LocalMedia(uri.toString(), file.getAbsolutePath(), mimeType));
    }

    private static void addBitmap(List<LocalMedia> result, Bitmap bitmap) {
        File file = newCacheFile(result.size(), ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Log.w(TAG, "cannot save the camera picture", e);
            file.delete();
            return;
        }
        result.add(new LocalMedia(file.getAbsolutePath(), file.getAbsolutePath(), "image/png"));
    }

    private static File newCacheFile(int index, String suffix) {
        File dir = new File(sAppContext.getCacheDir(), "picture_selector");
        dir.mkdirs();
        return new File(dir, System.currentTimeMillis() + "_" + index + suffix);
    }

    /**
     * ".ext" from the MIME type, else from the URI's last segment, else empty.
     */
    private static String suffix(Uri uri, String mimeType) {
        String ext = mimeType == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
        if (TextUtils.isEmpty(ext)) {
            String name = uri.getLastPathSegment();
            int dot = name == null ? -1 : name.lastIndexOf('.');
            ext = dot >= 0 ? name.substring(dot + 1) : null;
        }
        return TextUtils.isEmpty(ext) ? "" : "." + ext;
    }
}
