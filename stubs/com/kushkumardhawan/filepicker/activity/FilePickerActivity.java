// Stand-in for com.kushkumardhawan.filepicker.activity.FilePickerActivity (the maker's file picker screen):
// there is no gallery here, so it "picks" one image, a placeholder PNG (one solid 96x96 square) it writes into the app's cache
// dir, and returns it in "MEDIA_FILES" with RESULT_OK; with images not shown (the "CONFIGS" extra) or
// maxSelection 0 nothing is picked and the list is empty.
package com.kushkumardhawan.filepicker.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;

import com.kushkumardhawan.filepicker.config.FileConfigurations;
import com.kushkumardhawan.filepicker.model.MediaFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class FilePickerActivity extends Activity {

    private static final String PLACEHOLDER_PNG = "iVBORw0KGgoAAAANSUhEUgAAAGAAAABgCAIAAABt+uBvAAAAjklEQVR42u3QIREAAAgEsO+vCIEmIw2QqN0twVI9HKJAkCBBggQJEiQIQYIECRIkSJAgBAkSJEiQIEGCECRIkCBBggQJEoQgQYIECRIkSBCCBAkSJEiQIEEIEiRIkCBBggQJQpAgQYIECRIkCEGCBAkSJEiQIAQJEiRIkCBBggQhSJAgQYIECRKEIEGC/iz2KMvutAiHCgAAAABJRU5ErkJggg==";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FileConfigurations configs = getIntent().getParcelableExtra("CONFIGS");
        ArrayList<MediaFile> picked = new ArrayList<>();
        if (configs == null || (configs.isShowImages() && configs.getMaxSelection() != 0)) {
            File file = new File(getCacheDir(), "filepicker/IMG_" + System.currentTimeMillis() + ".png");
            try {
                file.getParentFile().mkdirs();
                FileOutputStream out = new FileOutputStream(file);
                out.write(Base64.decode(PLACEHOLDER_PNG, Base64.DEFAULT));
                out.close();
                picked.add(new MediaFile(file.getAbsolutePath()));
            } catch (IOException e) {
                setResult(RESULT_CANCELED);
                finish();
                return;
            }
        }
        setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("MEDIA_FILES", picked));
        finish();
    }
}
