/*
 * Shows a selected establishment's registration details for field verification, collects the
 * surveyor's shop and worker answers plus an owner eKYC result, and returns one combined record to
 * the calling screen. onCreate reads the establishment from the launching intent, fills the
 * read-only fields, and presets the shop choice from the establishment type. The owner KYC button
 * opens a separate authentication screen, and onActivityResult stores its result in the outgoing
 * object. The proceed handler checks the answers in a fixed order, copies the received fields into
 * that object, and returns it with the module id as RESULT_OK, while both back paths ask for
 * confirmation before finishing without setting a result.
 */
package com.zalvitia.hp.ud_survey.activities.establishment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalvitia.hp.ud_survey.Modal.kyc.KycResData;
import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.establishment.model.EstablishmentPojo;
import com.zalvitia.hp.ud_survey.activities.urban.model.ResponsePojoGet;
import com.zalvitia.hp.ud_survey.enums.TaskType;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerObjectGet;
import com.zalvitia.hp.ud_survey.presentation.CustomDialog;
import com.zalvitia.hp.ud_survey.utilities.Econstants;

import org.json.JSONException;

public class VerifyEstablishment extends AppCompatActivity implements AsyncTaskListenerObjectGet {

    /**
     * Shared dialog helper that shows each validation message raised by the proceed handler.
     */
    CustomDialog CD = new CustomDialog();
    TextView establishmentName, employerName, employerAddress, registrationNumber, establishmentType, natureOfBusiness, closeDay,
            closingHour, openingHour, mobileNumber, registrationYear, district, tehsil, dateOfCommonBusiness, establishmentPostalAddress;
    RadioGroup shopRadioGroup, establishmentRadioGroup;
    RadioButton yesRadioButton, noRadioButton, independentRadioButton, workersRadioButton;
    EditText numberOfWorkers;
    Button proceed, ownerKycBtn, back;
    LinearLayout shopLL, workerLL;
    /**
     * Record passed in by the caller under "SELECTED_ESTABLISHMENT"; it is only read here, for
     * display and for copying into the outgoing object, and is null when that extra is absent.
     */
    EstablishmentPojo receivedEstablishmentPojo;
    /**
     * Outgoing record filled along two paths: onActivityResult sets the owner eKYC data, and
     * proceed copies in everything else. It is created up front so a KYC result has somewhere to
     * land before proceed runs.
     */
    EstablishmentPojo establishmentPojoDataToVerify = new EstablishmentPojo();
    KycResData eKycData;
    /**
     * Taken from the launching intent and passed back unchanged in the result intent.
     */
    private String module_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_establishment);

        module_id = getIntent().getStringExtra("module_id");
        shopLL = findViewById(R.id.shopLL);
        workerLL = findViewById(R.id.workerLL);
        workerLL.setVisibility(View.GONE);
        establishmentName = findViewById(R.id.establishmentName);
        employerName = findViewById(R.id.employerName);
        employerAddress = findViewById(R.id.employerResidentialAddress);
        registrationNumber = findViewById(R.id.registrationNumber);
        establishmentType = findViewById(R.id.establishmentType);
        natureOfBusiness = findViewById(R.id.natureOfBusiness);
        mobileNumber = findViewById(R.id.mobileNumber);
        registrationYear = findViewById(R.id.registrationYear);
        closeDay = findViewById(R.id.closeDay);
        closingHour = findViewById(R.id.closingHour);
        openingHour = findViewById(R.id.openingHour);
        district = findViewById(R.id.district);
        tehsil = findViewById(R.id.tehsil);
        dateOfCommonBusiness = findViewById(R.id.dateOfCommonBusiness);
        establishmentPostalAddress = findViewById(R.id.establishmentPostalAddress);
        proceed = findViewById(R.id.verify);
        back = findViewById(R.id.back);
        numberOfWorkers = findViewById(R.id.numberOfWorkers);
        ownerKycBtn = findViewById(R.id.ownerKycBtn);
        shopRadioGroup = findViewById(R.id.shopRadioGroup);
        establishmentRadioGroup = findViewById(R.id.workerRadioGroup);
        yesRadioButton = findViewById(R.id.yesRadioButton);
        noRadioButton = findViewById(R.id.noRadioButton);
        independentRadioButton = findViewById(R.id.independentRadioButton);
        workersRadioButton = findViewById(R.id.workersRadioButton);
        // Each display field falls back to "Not available" when Econstants.isNotEmpty rejects its
        // value; if the extra is missing, the whole block is skipped and the layout's own text
        // stays.
        receivedEstablishmentPojo = (EstablishmentPojo) getIntent().getSerializableExtra("SELECTED_ESTABLISHMENT");
        if (receivedEstablishmentPojo != null) {
            establishmentName.setText(Econstants.isNotEmpty(receivedEstablishmentPojo.getEstablishmentName()) ? receivedEstablishmentPojo.getEstablishmentName() : "Not available");
            employerName.setText(Econstants.isNotEmpty(receivedEstablishmentPojo.getEmployerName()) ? receivedEstablishmentPojo.getEmployerName() : "Not available");
            employerAddress.setText(Econstants.isNotEmpty(receivedEstablishmentPojo.getEmployerAddress()) ? receivedEstablishmentPojo.getEmployerAddress() : "Not available");
            registrationNumber.setText(Econstants.isNotEmpty(receivedEstablishmentPojo.getRegistrationNumber()) ? receivedEstablishmentPojo.getRegistrationNumber() : "Not available");
            establishmentType.setText(Econstants.isNotEmpty(receivedEstablishmentPojo.getEstablishmentType().getName()) ? receivedEstablishmentPojo.getEstablishmentType().getName() : "Not available");
            natureOfBusiness.setText(Econstants.isNotEmpty(receivedEstablishmentPojo.getNatureOfBusiness()) ? receivedEstablishmentPojo.getNatureOfBusiness() : "Not available");
            mobileNumber.setText(Econstants.isNotEmpty(receivedEstablishmentPojo.getMobileNumber()) ? receivedEstablishmentPojo.getMobileNumber() : "Not available");
            registrationYear.setText(Econstants.isNotEmpty(receivedEstablishmentPojo.getRegistationYear()) ? receivedEstablishmentPojo.getRegistationYear() : "Not available");
            closeDay.setText(Econstants.isNotEmpty(receivedEstablishmentPojo.getCloseDay()) ? receivedEstablishmentPojo.getCloseDay() : "Not available");
            closingHour.setText(Econstants.isNotEmpty(receivedEstablishmentPojo.getClosingHour()) ? receivedEstablishmentPojo.getClosingHour() : "Not available");
            openingHour.setText(Econstants.isNotEmpty(receivedEstablishmentPojo.getOpeningHour()) ? receivedEstablishmentPojo.getOpeningHour() : "Not available");
            district.setText(Econstants.isNotEmpty(receivedEstablishmentPojo.getEstablishmentDistrict()) ? receivedEstablishmentPojo.getEstablishmentDistrict() : "Not available");
            tehsil.setText(Econstants.isNotEmpty(receivedEstablishmentPojo.getEstablishmentTehsil()) ? receivedEstablishmentPojo.getEstablishmentTehsil() : "Not available");
            dateOfCommonBusiness.setText(Econstants.isNotEmpty(receivedEstablishmentPojo.getDateOfCommonBusiness()) ? receivedEstablishmentPojo.getDateOfCommonBusiness() : "Not available");
            establishmentPostalAddress.setText(Econstants.isNotEmpty(receivedEstablishmentPojo.getEstablishmentPostalAddress()) ? receivedEstablishmentPojo.getEstablishmentPostalAddress() : "Not available");
        }

        // Request code 600 is the one onActivityResult matches, so results arriving under any
        // other code are ignored.
        ownerKycBtn.setOnClickListener(v -> {
            Intent i = new Intent(VerifyEstablishment.this, AadhaarAuthenticationEstablishment.class);
            startActivityForResult(i, 600);
        });


        if (receivedEstablishmentPojo != null && receivedEstablishmentPojo.getEstablishmentType().getName().equalsIgnoreCase("Shop")) {
            yesRadioButton.setChecked(true);
            noRadioButton.setEnabled(false);
            workerLL.setVisibility(View.VISIBLE);
            numberOfWorkers.setEnabled(true);
        } else {
            noRadioButton.setChecked(true);
            yesRadioButton.setEnabled(false);
            numberOfWorkers.setText("0");
            numberOfWorkers.setEnabled(false);
        }

        // Switching the owner mode rewrites the count. Independent forces "0" and disables
        // editing. With workers clears the field, so a count has to be typed before proceed
        // accepts the form.
        establishmentRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.independentRadioButton) {
                numberOfWorkers.setText("0");
                numberOfWorkers.setEnabled(false);
            } else if (checkedId == R.id.workersRadioButton) {
                numberOfWorkers.setText("");
                numberOfWorkers.setEnabled(true);
            }
        });

        back.setOnClickListener(v -> {
            showExitConfirmationDialog();
        });

        proceed.setOnClickListener(v -> {
            // Checks run in order and stop at the first failure, so only one message appears at a
            // time; owner KYC is checked last.
            if (shopRadioGroup.getCheckedRadioButtonId() == -1) {
                CD.showDialog(VerifyEstablishment.this, "Please select if the establishment is a shop or not.");
                return;
            } else if (shopRadioGroup.getCheckedRadioButtonId() == R.id.yesRadioButton && establishmentRadioGroup.getCheckedRadioButtonId() == -1) {
                CD.showDialog(VerifyEstablishment.this, "Please select if the establishment is independently owned or is managed with workers");
                return;
            } else if (!Econstants.isNotEmpty(numberOfWorkers.getText().toString().trim())) {
                CD.showDialog(VerifyEstablishment.this, "Please enter number of workers");
                return;
            } else if (establishmentPojoDataToVerify.getOwnerAadhaarData() == null) {
                CD.showDialog(this, "Please perform eKYC of the owner");
                return;
            }

            // Copies the received fields one by one into the outgoing object, which may already
            // hold the KYC data; the raw worker-count text is stored here and again in each branch
            // below.
            establishmentPojoDataToVerify.setEstablishmentName(receivedEstablishmentPojo.getEstablishmentName());
            establishmentPojoDataToVerify.setRegistrationNumber(receivedEstablishmentPojo.getRegistrationNumber());
            establishmentPojoDataToVerify.setMobileNumber(receivedEstablishmentPojo.getMobileNumber());
            establishmentPojoDataToVerify.setNumberOfWorkers(numberOfWorkers.getText().toString());
            establishmentPojoDataToVerify.setEstablishmentType(receivedEstablishmentPojo.getEstablishmentType());
            establishmentPojoDataToVerify.setNatureOfBusiness(receivedEstablishmentPojo.getNatureOfBusiness());
            establishmentPojoDataToVerify.setEstablishmentDistrict(receivedEstablishmentPojo.getEstablishmentDistrict());
            establishmentPojoDataToVerify.setEstablishmentTehsil(receivedEstablishmentPojo.getEstablishmentTehsil());
            establishmentPojoDataToVerify.setDateOfCommonBusiness(receivedEstablishmentPojo.getDateOfCommonBusiness());
            establishmentPojoDataToVerify.setEmployerAddress(receivedEstablishmentPojo.getEmployerAddress());
            establishmentPojoDataToVerify.setEstablishmentPostalAddress(receivedEstablishmentPojo.getEstablishmentPostalAddress());
            establishmentPojoDataToVerify.setEmployerName(receivedEstablishmentPojo.getEmployerName());
            establishmentPojoDataToVerify.setRegistationYear(receivedEstablishmentPojo.getRegistationYear());
            establishmentPojoDataToVerify.setCloseDay(receivedEstablishmentPojo.getCloseDay());
            establishmentPojoDataToVerify.setClosingHour(receivedEstablishmentPojo.getClosingHour());
            establishmentPojoDataToVerify.setOpeningHour(receivedEstablishmentPojo.getOpeningHour());

            // Maps the radio state to the shop and worker flags and an operated-by label. For
            // example, Yes with workers and "3" typed gives shop true, operatedByWorkers true, the
            // label "Operated along with workers" and count "3". A non-shop record lands in the
            // noRadioButton branch with count "0".
            if (yesRadioButton.isChecked() && independentRadioButton.isChecked()) {
                establishmentPojoDataToVerify.setShop(true);
                establishmentPojoDataToVerify.setOperatedByWorkers(false);
                establishmentPojoDataToVerify.setOperatedBy("Independently operated by the Owner");
                establishmentPojoDataToVerify.setNumberOfWorkers(numberOfWorkers.getText().toString());
            } else if (yesRadioButton.isChecked() && workersRadioButton.isChecked()) {
                establishmentPojoDataToVerify.setShop(true);
                establishmentPojoDataToVerify.setOperatedByWorkers(true);
                establishmentPojoDataToVerify.setOperatedBy("Operated along with workers");
                establishmentPojoDataToVerify.setNumberOfWorkers(numberOfWorkers.getText().toString());
            } else if (noRadioButton.isChecked()) {
                establishmentPojoDataToVerify.setShop(false);
                establishmentPojoDataToVerify.setOperatedByWorkers(false);
                establishmentPojoDataToVerify.setOperatedBy("Independently operated by the Owner");
                establishmentPojoDataToVerify.setNumberOfWorkers(numberOfWorkers.getText().toString());
            } else {
                establishmentPojoDataToVerify.setShop(false);
                establishmentPojoDataToVerify.setOperatedByWorkers(false);
                establishmentPojoDataToVerify.setOperatedBy("Independently operated by the Owner");
                establishmentPojoDataToVerify.setNumberOfWorkers(numberOfWorkers.getText().toString());
            }

            Log.e("Object to verify", "OBJECT STRING: " + establishmentPojoDataToVerify.toString());
            // The result carries the module id and the whole object as a serializable extra;
            // finish() then hands it to the screen that started this one for a result.
            Intent resultIntent = new Intent();
            resultIntent.putExtra("module_id", module_id);
            resultIntent.putExtra("establishmentDataToVerify", establishmentPojoDataToVerify);
            setResult(RESULT_OK, resultIntent);
            finish();
        });
    }

    /**
     * The positive button finishes without calling setResult, so the caller receives
     * RESULT_CANCELED and nothing entered here is passed back. The negative button only dismisses
     * the dialog.
     */
    private void showExitConfirmationDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure you want to exit? All the progress made will be lost.")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        finish();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with data from the KYC screen is handled; a cancelled KYC
        // leaves the owner data null, so proceed keeps blocking at its last check.
        if (requestCode == 600 && resultCode == RESULT_OK && data != null) {
            eKycData = (KycResData) data.getSerializableExtra("ekycData");
            establishmentPojoDataToVerify.setOwnerAadhaarData(eKycData);
            Log.e("#############", "KYC Data received");
            // Disabling the button stops a second KYC run, and its text, colour and gravity mark
            // the step as done.
            ownerKycBtn.setEnabled(false);
            ownerKycBtn.setText("KYC Performed");
            ownerKycBtn.setTextColor(Color.GREEN);
            ownerKycBtn.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
            // The photo at the KYC record's path becomes the button background;
            // Drawable.createFromPath returns null when the file cannot be decoded, and the button
            // then has no background image.
            String imagePath = eKycData.getAadhaarPhotoPath();
            Drawable drawable = Drawable.createFromPath(imagePath);
            ownerKycBtn.setBackground(drawable);
            Log.e("#############", "KYC Data received");
            Log.e("#############", "KYC Data: " + eKycData.getDocPath());
            Log.e("#############", "KYC Data: " + eKycData.getAadhaarPhotoPath());
        }
    }

    /**
     * Callback required by the listener interface; its body is empty, and this class starts no
     * task that would call it.
     */
    @Override
    public void onTaskCompleted(ResponsePojoGet result, TaskType taskType) throws JSONException {

    }

    /**
     * The hardware back key goes through the same confirmation dialog instead of closing the
     * screen straight away.
     */
    @Override
    public void onBackPressed() {
        showExitConfirmationDialog();
    }
}
