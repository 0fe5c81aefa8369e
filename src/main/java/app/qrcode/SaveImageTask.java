/*
 * Writes a bitmap to a PNG file, synchronously on the calling thread. The caller builds the task,
 * sets a listener and calls requestPermissions, which writes the file in the app's external
 * pictures folder. When sharing, it then opens a chooser for the file's content URI, and it
 * reports the absolute path to the listener last.
 */
package app.qrcode;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes a code's bitmap as a PNG into the app's pictures folder, then hands its path to the
 * listener; a share also offers the file to other apps.
 */
public class SaveImageTask {
    public interface OnSavedListener {
        void onSaved(String path);
    }

    /**
     * The data is only used as the share's text; it is not written to the file.
     */
    private final String data;
    private final Bitmap bitmap;
    private final Context context;
    /**
     * When true, a share chooser opens after the write; when false, the file is only saved.
     */
    private final boolean isShare;
    private OnSavedListener listener;

    public SaveImageTask(String data, Bitmap bitmap, Context context, boolean isShare) {
        this.data = data;
        this.bitmap = bitmap;
        this.context = context;
        this.isShare = isShare;
    }

    public void setListener(OnSavedListener listener) {
        this.listener = listener;
    }

    /**
     * The app's own pictures folder needs no storage permission, so the image is written at once.
     */
    public void requestPermissions() {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // The name is QR_ plus the current time in milliseconds, so each save gets a new file.
        File file = new File(dir, "QR_" + System.currentTimeMillis() + ".png");
        try {
            // mkdirs does nothing if the folder already exists.
            dir.mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality of 100 does not change the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } catch (IOException e) {
            // After a failed write the method returns early, so no share opens and the listener is
            // not called.
            QrUtils.logException(e);
            return;
        }
        if (isShare) {
            // FileProvider needs a provider declared with exactly this authority, the package name
            // plus ".fileprovider", or getUriForFile throws.
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            Intent send = new Intent(Intent.ACTION_SEND)
                    .setType("image/png")
                    .putExtra(Intent.EXTRA_STREAM, uri)
                    .putExtra(Intent.EXTRA_TEXT, data)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // createChooser with a null title shows the system's default title; NEW_TASK lets a
            // non-activity context start it.
            context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        if (listener != null) {
            // Runs after any share has been started, on the same thread that called
            // requestPermissions.
            listener.onSaved(file.getAbsolutePath());
        }
    }
}
