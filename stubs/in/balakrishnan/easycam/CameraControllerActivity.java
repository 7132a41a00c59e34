// Stand-in for in.balakrishnan.easycam.CameraControllerActivity (EasyCam camera screen): there is no camera
// here, so each session "takes" one photo, a placeholder PNG (one solid 96x96 square) written into the bucket's folder under the
// app's files dir, and returns the bucket's photo paths (at most max_photo) in "resultData" with RESULT_OK.
package in.balakrishnan.easycam;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CameraControllerActivity extends Activity {

    private static final String PLACEHOLDER_PNG = "iVBORw0KGgoAAAANSUhEUgAAAGAAAABgCAIAAABt+uBvAAAAjklEQVR42u3QIREAAAgEsO+vCIEmIw2QqN0twVI9HKJAkCBBggQJEiQIQYIECRIkSJAgBAkSJEiQIEGCECRIkCBBggQJEoQgQYIECRIkSBCCBAkSJEiQIEEIEiRIkCBBggQJQpAgQYIECRIkCEGCBAkSJEiQIAQJEiRIkCBBggQhSJAgQYIECRKEIEGC/iz2KMvutAiHCgAAAABJRU5ErkJggg==";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle input = getIntent().getBundleExtra("inputData");
        if (input == null) {
            input = new Bundle();
        }
        // Only singlePhotoMode, max_photo, bucketName and clearBucket are read; the other builder
        // options, which shape the real camera screen, change nothing here.
        int max = input.getBoolean("singlePhotoMode") ? 1 : input.getInt("max_photo", 1);
        File bucket = new File(getFilesDir(), "easycam/" + input.getString("bucketName", "default"));
        File[] old = bucket.listFiles();
        if (input.getBoolean("clearBucket") && old != null) {
            for (File f : old) {
                f.delete();
            }
        }
        try {
            bucket.mkdirs();
            FileOutputStream out = new FileOutputStream(new File(bucket, "IMG_" + System.currentTimeMillis() + ".png"));
            out.write(Base64.decode(PLACEHOLDER_PNG, Base64.DEFAULT));
            out.close();
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        File[] photos = bucket.listFiles();
        Arrays.sort(photos);
        List<String> paths = new ArrayList<>();
        for (int i = Math.max(0, photos.length - max); i < photos.length; i++) {
            paths.add(photos[i].getAbsolutePath());
        }
        setResult(RESULT_OK, new Intent().putExtra("resultData", paths.toArray(new String[0])));
        finish();
    }
}
