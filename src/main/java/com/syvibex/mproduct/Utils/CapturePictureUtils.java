/*
 * Turns a RecyclerView's full adapter content into one tall bitmap, and writes a bitmap into the
 * MediaStore images collection. snapshotByRecyclerView binds a fresh view holder for every
 * position off screen, draws each into its own bitmap, then stacks them into the result.
 * saveImageToGallery inserts a MediaStore row and streams a JPEG into it. The save call ignores a
 * null bitmap, so a null snapshot can be passed straight to it.
 */
package com.syvibex.mproduct.Utils;

import android.app.Activity;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Screenshots of a whole list, and saving them to the gallery.
 */
public class CapturePictureUtils {

    /**
     * Draws every item of the list's adapter (also those scrolled out of view) one under another at
     * the list's width, on the list's background colour (white if it has none). Null when the list
     * has no adapter, no items or no width.
     */
    public static Bitmap snapshotByRecyclerView(RecyclerView view) {
        RecyclerView.Adapter adapter = view == null ? null : view.getAdapter();
        if (adapter == null || adapter.getItemCount() == 0 || view.getWidth() <= 0) {
            return null;
        }
        int width = view.getWidth();
        List<Bitmap> itemBitmaps = new ArrayList<>();
        int height = 0;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A new holder is created and bound for each position instead of using the visible
            // children, so items scrolled out of view are drawn too. These holders are never
            // attached to the list.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(view, adapter.getItemViewType(i));
            adapter.onBindViewHolder(holder, i);
            View itemView = holder.itemView;
            // Width is forced to the list width and height is left unbounded, so each item takes
            // its natural height. For example, a wrap_content row that needs 96px is drawn 96px
            // tall whatever the list's own height.
            itemView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            itemView.layout(0, 0, itemView.getMeasuredWidth(), itemView.getMeasuredHeight());
            // Items that measure zero high are skipped because Bitmap.createBitmap throws for a
            // zero dimension.
            if (itemView.getMeasuredHeight() <= 0) {
                continue;
            }
            Bitmap itemBitmap = Bitmap.createBitmap(width, itemView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            itemView.draw(new Canvas(itemBitmap));
            itemBitmaps.add(itemBitmap);
            height += itemBitmap.getHeight();
        }
        // Reached when every item measured zero high.
        if (height == 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Drawable background = view.getBackground();
        // Only a plain ColorDrawable background is copied. Gradient or image backgrounds fall back
        // to white.
        canvas.drawColor(background instanceof ColorDrawable ? ((ColorDrawable) background).getColor() : Color.WHITE);
        int top = 0;
        for (Bitmap itemBitmap : itemBitmaps) {
            canvas.drawBitmap(itemBitmap, 0, top, null);
            top += itemBitmap.getHeight();
            // Each item bitmap is freed once it has been copied into the result, so peak memory is
            // roughly twice the final image.
            itemBitmap.recycle();
        }
        return bitmap;
    }

    /**
     * Saves the bitmap as a JPEG in the shared Pictures collection; a null bitmap is ignored.
     */
    public static void saveImageToGallery(Bitmap bitmap, Activity activity) {
        if (bitmap == null || activity == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // RELATIVE_PATH exists only from Android 10. On older versions the provider chooses the
        // folder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        }
        try {
            Uri uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                return;
            }
            try (OutputStream out = activity.getContentResolver().openOutputStream(uri)) {
                if (out != null) {
                    // Quality 100 is the highest JPEG setting. Any failure here or in the insert
                    // is printed, and the caller gets no result.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
