/*
 * Stand-in for the image picker library, which no registry serves. It hands the choice to the
 * system's image picker through ImagePickerActivity, which returns the picked images to the
 * calling activity under the request code that was set, as an ArrayList<Image> in the extra
 * "ImagePickerImages". The system picker draws its own screen, so the looks, titles, camera and
 * folder settings are taken and have no effect.
 */
package com.nguyenhoanglam.imagepicker.ui.imagepicker;

import android.app.Activity;
import android.content.Intent;

public class ImagePicker {

    private final Activity activity;
    private boolean multipleMode;
    private int maxSize = Integer.MAX_VALUE;
    private String savePath = "ImagePicker";
    private int requestCode;

    private ImagePicker(Activity activity) {
        this.activity = activity;
    }

    public static ImagePicker with(Activity activity) {
        return new ImagePicker(activity);
    }

    public ImagePicker setMultipleMode(boolean multipleMode) {
        this.multipleMode = multipleMode;
        return this;
    }

    public ImagePicker setMaxSize(int maxSize) {
        this.maxSize = maxSize;
        return this;
    }

    public ImagePicker setSavePath(String savePath) {
        this.savePath = savePath;
        return this;
    }

    public ImagePicker setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public void start() {
        activity.startActivityForResult(new Intent(activity, ImagePickerActivity.class)
                .putExtra(ImagePickerActivity.MULTIPLE, multipleMode)
                .putExtra(ImagePickerActivity.MAX_SIZE, maxSize)
                .putExtra(ImagePickerActivity.SAVE_PATH, savePath), requestCode);
    }

    public ImagePicker setToolbarColor(String color) { return this; }

    public ImagePicker setStatusBarColor(String color) { return this; }

    public ImagePicker setToolbarTextColor(String color) { return this; }

    public ImagePicker setToolbarIconColor(String color) { return this; }

    public ImagePicker setProgressBarColor(String color) { return this; }

    public ImagePicker setBackgroundColor(String color) { return this; }

    public ImagePicker setCameraOnly(boolean cameraOnly) { return this; }

    public ImagePicker setFolderMode(boolean folderMode) { return this; }

    public ImagePicker setShowCamera(boolean showCamera) { return this; }

    public ImagePicker setFolderTitle(String title) { return this; }

    public ImagePicker setImageTitle(String title) { return this; }

    public ImagePicker setDoneTitle(String title) { return this; }

    public ImagePicker setLimitMessage(String message) { return this; }

    public ImagePicker setAlwaysShowDoneButton(boolean always) { return this; }

    public ImagePicker setKeepScreenOn(boolean keepScreenOn) { return this; }
}
