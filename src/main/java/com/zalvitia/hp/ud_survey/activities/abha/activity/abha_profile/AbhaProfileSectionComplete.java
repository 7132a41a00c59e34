/*
 * Shows the full ABHA profile that the previous screen parsed and passed as the
 * "complete_abha_profile" extra. onCreate finds the views and, only when that extra is present,
 * fills the basic fields, gender and photo, then builds localized label and value rows shown
 * through LocalizedAdapter in a RecyclerView. The close button finishes the activity. The screen
 * sends no requests, and its listener callback is empty.
 */
package com.zalvitia.hp.ud_survey.activities.abha.activity.abha_profile;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.util.Pair;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.abha.adapter.LocalizedAdapter;
import com.zalvitia.hp.ud_survey.activities.abha.interface_.AsyncTaskListenerObject;
import com.zalvitia.hp.ud_survey.activities.abha.modal.ResponsePojoGet;
import com.zalvitia.hp.ud_survey.activities.abha.modal.complete_profile.CompleteProfileAbha;
import com.zalvitia.hp.ud_survey.activities.abha.modal.complete_profile.LocalizedDetails;
import com.zalvitia.hp.ud_survey.enums.TaskType;
import com.zalvitia.hp.ud_survey.presentation.CustomDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AbhaProfileSectionComplete extends AppCompatActivity implements AsyncTaskListenerObject {

    private ImageView imgProfile;
    private TextView tvName, tvVerified, tvAbhaNumber, tvAbhaAddress, tvDob, tvGender, tvMobile, tvAddress;
    private RecyclerView rvLocalized;
    private Button btnClose;

    /**
     * Read from the intent once in onCreate and stays null when the extra is absent.
     */
    private CompleteProfileAbha completeProfileAbha;
    private CustomDialog CD = new CustomDialog();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_abha_profile_complete);

        initViews();

        // Without the extra, the layout's default text stays in place and the localized list gets
        // no adapter.
        if (getIntent() != null && getIntent().hasExtra("complete_abha_profile")) {
            completeProfileAbha =
                    (CompleteProfileAbha) getIntent().getSerializableExtra("complete_abha_profile");

            bindData(completeProfileAbha);
        }

        btnClose.setOnClickListener(v -> finish());
    }

    private void initViews() {
        imgProfile = findViewById(R.id.imgProfile);

        tvName = findViewById(R.id.tvName);
        tvVerified = findViewById(R.id.tvVerified);
        tvAbhaNumber = findViewById(R.id.tvAbhaNumber);
        tvAbhaAddress = findViewById(R.id.tvAbhaAddress);
        tvDob = findViewById(R.id.tvDob);
        tvGender = findViewById(R.id.tvGender);
        tvMobile = findViewById(R.id.tvMobile);
        tvAddress = findViewById(R.id.tvAddress);

        rvLocalized = findViewById(R.id.rvLocalized);
        btnClose = findViewById(R.id.btnClose);
    }

    /**
     * Null data returns early. The name view shows the main name, then the localized name on a
     * second line; a missing localized name leaves that line empty, e.g. "X\n".
     */
    private void bindData(CompleteProfileAbha data) {
        if (data == null) return;

        // -------------------- BASIC PROFILE --------------------

        String localName = "";
        if (data.getLocalizedDetails() != null) {
            localName = data.getLocalizedDetails().getName();
        }
        tvName.setText(data.getName() + "\n" + (localName != null ? localName : ""));

        // The verified label is visible only for status "VERIFIED", in any case; any other value,
        // null included, hides it.
        if ("VERIFIED".equalsIgnoreCase(data.getVerificationStatus())) {
            tvVerified.setVisibility(View.VISIBLE);
        } else {
            tvVerified.setVisibility(View.GONE);
        }

        tvAbhaNumber.setText(data.getABHANumber());
        tvAbhaAddress.setText(data.getPreferredAbhaAddress());
        tvMobile.setText(data.getMobile());
        tvAddress.setText(data.getAddress());

        // Builds day-month-year with missing parts left empty, e.g. day "5", null month and year
        // "1990" give "5--1990". The same string is reused for the localized "dob" row.
        String dob = safe(data.getDayOfBirth()) + "-"
                + safe(data.getMonthOfBirth()) + "-"
                + safe(data.getYearOfBirth());
        tvDob.setText(dob);

        // -------------------- GENDER --------------------
        String gender = "Other";
        if ("M".equalsIgnoreCase(data.getGender())) {
            gender = "Male";
        } else if ("F".equalsIgnoreCase(data.getGender())) {
            gender = "Female";
        }
        tvGender.setText(gender);

        // -------------------- PROFILE PHOTO --------------------
        if (data.getProfilePhoto() != null && !data.getProfilePhoto().isEmpty()) {
            setBase64Image(imgProfile, data.getProfilePhoto());
        } else {
            setBase64Image(imgProfile, data.getKycPhoto());
        }

        // -------------------- LOCALIZED DETAILS --------------------
        setupLocalizedData(data, dob);
    }

    /**
     * Walks the keys of the localized label map in the map's own iteration order. Each known key
     * picks its value: localized name and gender, and main-profile values for the rest. Unknown
     * keys keep "" and are dropped by the check below.
     */
    private void setupLocalizedData(CompleteProfileAbha data, String dob) {
        List<Pair<String, String>> list = new ArrayList<>();

        if (data.getLocalizedDetails() != null &&
                data.getLocalizedDetails().getLocalizedLabels() != null) {

            Map<String, String> labels = data.getLocalizedDetails().getLocalizedLabels();
            LocalizedDetails ld = data.getLocalizedDetails();

            for (String key : labels.keySet()) {

                String label = labels.get(key);
                String value = "";

                switch (key) {
                    case "name":
                        value = ld.getName();
                        break;

                    case "gender":
                        value = ld.getGender();
                        break;

                    case "mobile":
                        value = data.getMobile();
                        break;

                    case "abhaNumber":
                        value = data.getABHANumber();
                        break;

                    case "abhaAddress":
                        value = data.getPreferredAbhaAddress();
                        break;

                    case "dob":
                        value = dob;
                        break;
                }

                // Only add values that contain data
                if (value != null && !value.isEmpty()) {
                    list.add(new Pair<>(label, value));
                }
            }
        }

        // An adapter is always set, even for an empty list, which leaves the list blank.
        rvLocalized.setLayoutManager(new LinearLayoutManager(this));
        rvLocalized.setAdapter(new LocalizedAdapter(list));
    }

    /**
     * Invalid base64 throws and is caught, leaving the image unchanged. Bytes that are not an
     * image give a null bitmap, which clears the view.
     */
    private void setBase64Image(ImageView imageView, String base64) {
        try {
            if (base64 == null || base64.isEmpty()) return;

            byte[] decoded = Base64.decode(base64, Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(decoded, 0, decoded.length);
            imageView.setImageBitmap(bitmap);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String safe(String val) {
        return val == null ? "" : val;
    }

    /**
     * Nothing on this screen starts an async task, so results are ignored.
     */
    @Override
    public void onTaskCompleted(ResponsePojoGet result, TaskType tasktyp) throws Exception {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
