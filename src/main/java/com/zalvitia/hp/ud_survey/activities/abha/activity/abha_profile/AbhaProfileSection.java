/*
 * Shows an ABHA profile handed over by the launching screen and offers two server requests built
 * on it. onCreate finds the views, reads the serialized response and the Aadhaar string from the
 * intent extras, and fills the text fields. The photo is decoded from base64, written as a PNG
 * into app files storage, then read back into the image view. Each button builds an UploadObject
 * whose param is an encrypted JSON body with the app id, the shared access token and the
 * response's header token, and runs it through Generic_Async_Post with this activity as listener.
 * Results arrive in onTaskCompleted, routed by TaskType: profile details open the complete-profile
 * screen, and card bytes are written to the cache directory and opened in a viewer app through a
 * FileProvider URI.
 */
package com.zalvitia.hp.ud_survey.activities.abha.activity.abha_profile;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.abha.generic.Generic_Async_Post;
import com.zalvitia.hp.ud_survey.activities.abha.interface_.AsyncTaskListenerObject;
import com.zalvitia.hp.ud_survey.activities.abha.modal.ABHAProfile;
import com.zalvitia.hp.ud_survey.activities.abha.modal.CreateAbhaResponse;
import com.zalvitia.hp.ud_survey.activities.abha.modal.ResponsePojoGet;
import com.zalvitia.hp.ud_survey.activities.abha.modal.TokenPojo;
import com.zalvitia.hp.ud_survey.activities.abha.modal.UploadObject;
import com.zalvitia.hp.ud_survey.activities.abha.modal.complete_profile.CompleteProfileAbha;
import com.zalvitia.hp.ud_survey.activities.abha.security.AESCryptoP;
import com.zalvitia.hp.ud_survey.activities.abha.utilities.JsonParseAbha;
import com.zalvitia.hp.ud_survey.activities.urban.model.SuccessResponse;
import com.zalvitia.hp.ud_survey.enums.TaskType;
import com.zalvitia.hp.ud_survey.presentation.CustomDialog;
import com.zalvitia.hp.ud_survey.utilities.AppStatus;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

public class AbhaProfileSection extends AppCompatActivity implements AsyncTaskListenerObject {

    private ImageView imgProfile, imgQr;
    private TextView tvWelcome, tvName, tvAbhaNumber, tvAbhaAddress,
            tvGender, tvDob, tvMobile;

    private Button btnViewProfile, btnDownload;

    /**
     * Shared dialog helper used for every user-facing message on this screen, both offline and
     * error cases.
     */
    CustomDialog CD = new CustomDialog();
    /**
     * Encrypts the JSON request bodies before they are attached to an UploadObject.
     */
    AESCryptoP aesCryptoP = new AESCryptoP();

    /**
     * Set once from the "abha_data" extra and read at click time by both button handlers; stays
     * null when the extra is absent, in which case nothing is bound.
     */
    private CreateAbhaResponse abhaResponse;
    /**
     * May be null; used as the saved photo's file name and forwarded to the complete-profile
     * screen.
     */
    private String aadhaarNumber;


    /**
     * Requests the ABHA card for the given response's header token. When offline it only shows a
     * dialog and sends nothing. The TaskType is set on both the upload object and the async task,
     * so onTaskCompleted can route the bytes to its card branch.
     */
    private void serviceCallGetABHACardPDF(CreateAbhaResponse responseData) {
        try {
            if (AppStatus.getInstance(this).isOnline()) {
                UploadObject uploadObject = new UploadObject();
                uploadObject.setUrl("https://api.example/abha/abha_api");
                uploadObject.setMethordName("/abha_get_card");
                uploadObject.setTasktype(TaskType.GET_ABHA_CARD);

                JSONObject jsonObject = new JSONObject();

                try {
                    jsonObject.put("appId", "YOUR_ABHA_APP_ID");
                    jsonObject.put("access_token", TokenPojo.getInstance().getAccessToken());
                    // The access token is read from the TokenPojo singleton, so a token must
                    // already have been stored there; the header token comes from the create
                    // response's token holder.
                    jsonObject.put("header_token", responseData.getCreateAbhaTokens().getToken());
                    uploadObject.setParam(aesCryptoP.encrypt(jsonObject.toString()));

                } catch (Exception e) {
                    Log.e("Exception: ", e.getLocalizedMessage().toString());
                    e.printStackTrace();
                }

                // Runs asynchronously; the result comes back to this activity's onTaskCompleted
                // with GET_ABHA_CARD.
                new Generic_Async_Post(this, this, TaskType.GET_ABHA_CARD).execute(uploadObject);

            } else {
                CD.showDialog(this, "Internet not Available. Please Connect to Internet and try again.");
            }
        } catch (Exception e) {
            CD.showDialog(this, "Something Bad happened . Please reinstall the application and try again.");
        }
    }

    /**
     * Same request shape as the card call, but it targets the profile-details method and encrypts
     * the body with encryptResponse instead of encrypt. The result is routed back under
     * ABHA_PROFILE_DETAILS.
     */
    private void serviceCallGetProfileDetails(CreateAbhaResponse responseData) {
        try {
            if (AppStatus.getInstance(this).isOnline()) {
                UploadObject uploadObject = new UploadObject();
                uploadObject.setUrl("https://api.example/abha/abha_api");
                uploadObject.setMethordName("/abha_get_profile_details");
                uploadObject.setTasktype(TaskType.ABHA_PROFILE_DETAILS);

                JSONObject jsonObject = new JSONObject();

                try {
                    jsonObject.put("appId", "YOUR_ABHA_APP_ID");
                    jsonObject.put("access_token", TokenPojo.getInstance().getAccessToken());
                    jsonObject.put("header_token", responseData.getCreateAbhaTokens().getToken());
                    uploadObject.setParam(aesCryptoP.encryptResponse(jsonObject.toString()));

                } catch (Exception e) {
                    Log.e("Exception: ", e.getLocalizedMessage().toString());
                    e.printStackTrace();
                }

                new Generic_Async_Post(this, this, TaskType.ABHA_PROFILE_DETAILS).execute(uploadObject);

            } else {
                CD.showDialog(this, "Internet not Available. Please Connect to Internet and try again.");
            }
        } catch (Exception e) {
            CD.showDialog(this, "Something Bad happened . Please reinstall the application and try again.");
        }
    }




    /**
     * Order matters: initViews must run before getIntentData, because setApiData writes straight
     * into the views found there. The click handlers read abhaResponse only when tapped, not when
     * they are registered.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_abha_profile);

        initViews();
        getIntentData();

        btnViewProfile.setOnClickListener(v ->
                {
                 serviceCallGetProfileDetails(abhaResponse);
                }
        );

        btnDownload.setOnClickListener(v ->
        {
            serviceCallGetABHACardPDF(abhaResponse);
        }
        );
    }

    /**
     * Must run after setContentView, or every findViewById here returns null.
     */
    private void initViews() {
        tvWelcome = findViewById(R.id.tvWelcome);
        tvName = findViewById(R.id.tvName);
        tvAbhaNumber = findViewById(R.id.tvAbhaNumber);
        tvAbhaAddress = findViewById(R.id.tvAbhaAddress);
        tvGender = findViewById(R.id.tvGender);
        tvDob = findViewById(R.id.tvDob);
        tvMobile = findViewById(R.id.tvMobile);


        imgProfile = findViewById(R.id.imgProfile);
        imgQr = findViewById(R.id.imgQr);

        btnViewProfile = findViewById(R.id.btnViewProfile);
        btnDownload = findViewById(R.id.btnDownload);
    }

    // ---------------- GET INTENT DATA ----------------
    private void getIntentData() {
        try {

            // The cast throws ClassCastException if the extra holds another type; the catch below
            // turns that into the restart dialog.
            abhaResponse =
                    (CreateAbhaResponse) getIntent()
                            .getSerializableExtra("abha_data");

            aadhaarNumber =
                    (String) getIntent()
                            .getSerializableExtra("aadhaar");

            // Only a non-null response is bound; otherwise the fields keep their layout defaults.
            if (abhaResponse != null) {
                setApiData();
            } else {
                CD.showDialog(this,
                        "Something went wrong. Please Restart the application and try again.");
            }
        } catch (Exception e) {
            e.printStackTrace();
            CD.showDialog(this,
                    "Something went wrong. Please Restart the application and try again.");
        }
    }

    // ---------------- BIND API DATA ----------------
    private void setApiData() {
        // Binds the profile fields; a missing profile object stops the binding after a dialog,
        // leaving every view untouched.
        ABHAProfile profile = abhaResponse.getAbhaProfile();
        if (profile == null) {
            CD.showDialog(this, "Profile data unavailable.");
            return;
        }

        // ---------- Welcome ----------
        String firstName = safe(profile.getFirstName());
        String lastName = safe(profile.getLastName());
        // Each part goes through safe first, so a first name "X" with a null last name gives "X "
        // and, after trim, "Welcome, X".
        tvWelcome.setText("Welcome, " + (firstName + " " + lastName).trim());

        // ---------- Name ----------
        tvName.setText(firstName);

        // ---------- Core identifiers ----------
        tvAbhaNumber.setText(safe(profile.getAbhaNumber()));
        // Multiple PHR addresses are shown on one line; see formatList.
        tvAbhaAddress.setText(formatList(profile.getPhrAddress()));

        // ---------- Gender ----------
        String g = profile.getGender();
        // Codes are matched case-insensitively, so "m" also shows Male. Any other code, for
        // example "O", is shown as received, and null becomes an empty string.
        if ("M".equalsIgnoreCase(g)) {
            tvGender.setText("Male");
        }
        else if ("F".equalsIgnoreCase(g)) {
            tvGender.setText("Female");
        }
        else {
            tvGender.setText(safe(g));
        }

        // ---------- DOB ----------
        tvDob.setText(safe(profile.getDob()));

        // ---------- Mobile ----------
        tvMobile.setText(safe(profile.getMobile()));

        // ---------- PROFILE PHOTO ----------
        String photoB64 = profile.getPhoto();

        // Only a non-empty base64 string is processed; any failure is logged and leaves the
        // profile image as it was.
        if (photoB64 != null && !photoB64.isEmpty()) {

            try {
                Bitmap bitmap = base64ToBitmap(photoB64);

                if (bitmap != null) {
                    // The file name comes from the Aadhaar number when present, else a fixed name,
                    // so a later profile with the same name overwrites the earlier file.
                    String imageName = (aadhaarNumber != null ? aadhaarNumber : "abha_profile") + ".png";
                    String savedPath = saveImageToInternalStorage(bitmap, imageName);
                    // The image is re-read from the saved file, so if saving fails no photo is
                    // shown even though decoding worked.
                    if (savedPath != null) {
                        // Display the saved image in the ImageView
                        loadImageFromStorage(savedPath, imgProfile);
                    }
                }
            }
            catch (Exception e) {
                Log.e("AbhaProfileSection", "Photo load error: " + e.getMessage());
            }
        }
    }

    /**
     * Returns "" for null or empty, the single element for one entry, and otherwise joins with ",
     * ", e.g. ["a@x", "b@y"] becomes "a@x, b@y".
     */
    private String formatList(List<String> list) {
        if (list == null || list.isEmpty()) return "";
        if (list.size() == 1) return safe(list.get(0));
        // If multiple phr addresses exist, show all separated by comma
        return TextUtils.join(", ", list);
    }



    // ---------------- SAFE STRING ----------------
    private String safe(String value) {
        return value == null ? "" : value;
    }

    /**
     * The two task checks are independent ifs; each result carries exactly one task type, so only
     * one branch runs.
     */
    @Override
    public void onTaskCompleted(ResponsePojoGet result, TaskType tasktyp) throws Exception {
        if (TaskType.ABHA_PROFILE_DETAILS == tasktyp) {
            System.out.println(result.toString());
            // The response code is a string, so it is compared with "200" made from the HTTP_OK
            // constant.
            if (result.getResponseCode().equalsIgnoreCase(String.valueOf(HttpsURLConnection.HTTP_OK))) {
                SuccessResponse successResponse = JsonParseAbha.getSuccessResponseAbha(result.getResponse());
                // Status "OK" is matched case-insensitively. The data is parsed into a
                // CompleteProfileAbha, which is passed as an extra together with the Aadhaar
                // number.
                if (successResponse.getStatus().equalsIgnoreCase("OK")) {
									CompleteProfileAbha completeProfileAbha =  JsonParseAbha.parseAbhaProfileResponse(successResponse.getData());
									System.out.println(successResponse.getData());
									Intent intent = new Intent(AbhaProfileSection.this,AbhaProfileSectionComplete.class);
									intent.putExtra("complete_abha_profile", completeProfileAbha);
									intent.putExtra("aadhaar", aadhaarNumber);
									startActivity(intent);
                }else {
                    CD.showDialog(AbhaProfileSection.this, successResponse.getMessage());
                }
            } else {
                // Any non-200 code shows the message extracted from the raw response body.
                String errorMessage = JsonParseAbha.extractErrorMessageFromRaw(result.getResponse());
                CD.showDialog(AbhaProfileSection.this, errorMessage);
            }
        }

        if (TaskType.GET_ABHA_CARD == tasktyp) {
            // The card branch accepts both 200 and 202 as success.
            if (result.getResponseCode().equalsIgnoreCase(
                    String.valueOf(HttpsURLConnection.HTTP_OK)) ||
                    result.getResponseCode().equalsIgnoreCase(
                            String.valueOf(HttpURLConnection.HTTP_ACCEPTED))) {
                try {
                    byte[] responseData = result.getResponseBytes();
                    // A null or empty body ends here with a dialog, and no file is written.
                    if (responseData == null || responseData.length == 0) {
                        CD.showDialog(AbhaProfileSection.this,
                                "ABHA card not available.");
                        return;
                    }

                    // Detect type: PDF = %PDF header, Image = non-PDF
                    boolean isPdf = (responseData.length > 4 &&
                            responseData[0] == 0x25 && responseData[1] == 0x50 &&
                            responseData[2] == 0x44 && responseData[3] == 0x46);

                    File outFile;
                    String mimeType;

                    // PDF bytes are written unchanged to a time-stamped file in the cache
                    // directory.
                    if (isPdf) {
                        // ---------- PDF FLOW ----------
                        outFile = new File(getCacheDir(), "abha_card_"
                                + System.currentTimeMillis() + ".pdf");
                        mimeType = "application/pdf";

                        FileOutputStream fos = new FileOutputStream(outFile);
                        fos.write(responseData);
                        fos.flush();
                        fos.close();

                    } else {
                        // ---------- IMAGE FLOW ----------
                        Bitmap bitmap = android.graphics.BitmapFactory.decodeByteArray(
                                responseData, 0, responseData.length);
                        if (bitmap == null) {
                            CD.showDialog(AbhaProfileSection.this,
                                    "Failed to decode ABHA card.");
                            return;
                        }

                        // Detect PNG vs JPEG from magic bytes
                        boolean isPng = (responseData[0] == (byte) 0x89 &&
                                responseData[1] == 0x50);
                        mimeType = isPng ? "image/png" : "image/jpeg";
                        String ext = isPng ? ".png" : ".jpg";

                        // The timestamp in the name gives each download its own file.
                        outFile = new File(getCacheDir(), "abha_card_"
                                + System.currentTimeMillis() + ext);

                        FileOutputStream fos = new FileOutputStream(outFile);
                        bitmap.compress(isPng
                                        ? android.graphics.Bitmap.CompressFormat.PNG
                                        : android.graphics.Bitmap.CompressFormat.JPEG,
                                100, fos);
                        fos.flush();
                        fos.close();
                    }

                    // ------- OPEN WITH VIEW INTENT (same for PDF and image) -------
                    Uri uri = FileProvider.getUriForFile(
                            AbhaProfileSection.this,
                            getApplicationContext().getPackageName() + ".provider",
                            outFile);

                    Intent viewIntent = new Intent(Intent.ACTION_VIEW);
                    viewIntent.setDataAndType(uri, mimeType);
                    // The read grant lets the viewer open the content URI; NO_HISTORY keeps the
                    // viewer out of the back stack once the user leaves it.
                    viewIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    viewIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

                    // When no app resolves the intent, it falls back to a chooser that carries the
                    // same read grant.
                    if (viewIntent.resolveActivity(getPackageManager()) != null) {
                        startActivity(viewIntent);
                    } else {
                        Intent chooser = Intent.createChooser(viewIntent,
                                "Open ABHA Card with");
                        chooser.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivity(chooser);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    CD.showDialog(AbhaProfileSection.this,
                            "Failed to open ABHA card: " + e.getMessage());
                }
            } else {
                // A code other than 200 or 202 shows the error message extracted from the raw
                // body.
                String errorMessage = JsonParseAbha.extractErrorMessageFromRaw(result.getResponse());
                CD.showDialog(AbhaProfileSection.this, errorMessage);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Returns null when the base64 is invalid, because Base64.decode throws
     * IllegalArgumentException and the catch returns null. It also returns null when the decoded
     * bytes are not an image BitmapFactory can read.
     */
    private Bitmap base64ToBitmap(String base64) {
        try {
            byte[] decodedBytes = Base64.decode(base64, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Writes the bitmap as PNG into app-private files storage. It returns the absolute path, or
     * null on any failure.
     */
    private String saveImageToInternalStorage(Bitmap bitmap, String filename) {
        try {
            File directory = getFilesDir();
            File myPath = new File(directory, filename);

            FileOutputStream fos = new FileOutputStream(myPath);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);

            fos.flush();
            fos.close();

            return myPath.getAbsolutePath();

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Does nothing if the file is missing. A file that cannot be decoded gives a null bitmap,
     * which clears the image view.
     */
    private void loadImageFromStorage(String path, ImageView img) {
        try {
            File f = new File(path);
            if (f.exists()) {
                Bitmap b = BitmapFactory.decodeFile(f.getAbsolutePath());
                img.setImageBitmap(b);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
