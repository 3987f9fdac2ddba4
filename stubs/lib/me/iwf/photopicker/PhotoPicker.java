// Stand-in for the PhotoPicker library: its builder opens the picker's own screen (PhotoPickerActivity), which answers with the "SELECTED_PHOTOS" list of file paths.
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
        Intent intent = new Intent(activity, PhotoPickerActivity.class);
        intent.putExtra(PhotoPickerActivity.MAX_COUNT, photoCount);
        activity.startActivityForResult(intent, requestCode);
    }
}
