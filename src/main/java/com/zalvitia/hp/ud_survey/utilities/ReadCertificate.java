/*
 * Streams a bundled asset, 4 KB at a time, into a file of the same name under the app's internal
 * files directory, so code that needs a real file path can use it. A file already there is
 * overwritten, and nothing checks that the asset is a certificate.
 */
package com.zalvitia.hp.ud_survey.utilities;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ReadCertificate {

    /** Copies a certificate from the app's assets into its files folder and returns the copy's path. */
    public static String copyCertificateFromAssets(Context context, String fileName) throws IOException {
        File file = new File(context.getFilesDir(), fileName);
        // The asset is opened before the output file, so a missing asset name throws before any
        // file is created.
        InputStream in = context.getAssets().open(fileName);
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            in.close();
            out.close();
        }
        return file.getAbsolutePath();
    }
}
