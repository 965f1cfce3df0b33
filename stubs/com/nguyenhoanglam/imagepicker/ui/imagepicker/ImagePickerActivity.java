/*
 * Stand-in for the image picker library's screen: opens the system's image picker and copies
 * each picked image (at most the max size) into the save path under the app's cache, so that the
 * caller gets plain file paths.
 */
package com.nguyenhoanglam.imagepicker.ui.imagepicker;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.nguyenhoanglam.imagepicker.model.Image;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class ImagePickerActivity extends Activity {

    static final String MULTIPLE = "multiple";
    static final String MAX_SIZE = "maxSize";
    static final String SAVE_PATH = "savePath";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                    .addCategory(Intent.CATEGORY_OPENABLE)
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getBooleanExtra(MULTIPLE, false));
            startActivityForResult(pick, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        ArrayList<Uri> picked = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) picked.add(clip.getItemAt(i).getUri());
            } else if (data.getData() != null) {
                picked.add(data.getData());
            }
        }
        File dir = new File(getCacheDir(), getIntent().getStringExtra(SAVE_PATH));
        dir.mkdirs();
        ArrayList<Image> images = new ArrayList<>();
        int max = getIntent().getIntExtra(MAX_SIZE, Integer.MAX_VALUE);
        try {
            for (int i = 0; i < picked.size() && i < max; i++) {
                File file = new File(dir, System.currentTimeMillis() + "_" + i);
                try (InputStream in = getContentResolver().openInputStream(picked.get(i));
                     OutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                }
                images.add(new Image(file.getPath()));
            }
        } catch (IOException e) {
            images.clear();
        }
        setResult(images.isEmpty() ? RESULT_CANCELED : RESULT_OK,
                new Intent().putParcelableArrayListExtra("ImagePickerImages", images));
        finish();
    }
}
