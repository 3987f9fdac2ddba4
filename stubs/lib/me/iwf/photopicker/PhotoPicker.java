// Stand-in for the PhotoPicker library: plain, it opens the device gallery for result (the caller reads the "SELECTED_PHOTOS" list extra).
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Intent;

public class PhotoPicker {
    private int photoCount = 9;

    public static PhotoPicker builder() {
        return new PhotoPicker();
    }

    public PhotoPicker setPhotoCount(int photoCount) {
        this.photoCount = photoCount;
        return this;
    }

    // the gallery itself decides about camera, GIFs and preview
    public PhotoPicker setShowCamera(boolean showCamera) {
        return this;
    }

    public PhotoPicker setShowGif(boolean showGif) {
        return this;
    }

    public PhotoPicker setPreviewEnabled(boolean previewEnabled) {
        return this;
    }

    public void start(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.putExtra("MAX_COUNT", photoCount);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, photoCount > 1);
        activity.startActivityForResult(intent, requestCode);
    }
}
