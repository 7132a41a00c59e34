/*
 * Collects the surplus-milk and disposal details of a survey and returns them to the calling
 * screen as an activity result. The user enters a surplus quantity and picks a disposal mode.
 * Choosing sale to the society reveals three cascading pickers: picking a plant fetches its
 * collection units, and picking a unit fetches its societies. Each fetch is an asynchronous GET
 * whose reply comes back through onTaskCompleted, routed by TaskType. SELECTED_MODE and the three
 * selected fields are shared by the listeners, the network callback and the save handler, which
 * checks them before building an OtherInformationPojo and finishing.
 */
package com.zalvitia.hp.ud_survey.activities.milkfed_hp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.landrecord.utilities.AESCrypto;
import com.zalvitia.hp.ud_survey.activities.milkfed_hp.adapter.MCC_BMC_Adapter;
import com.zalvitia.hp.ud_survey.activities.milkfed_hp.adapter.MPCSAdapter;
import com.zalvitia.hp.ud_survey.activities.milkfed_hp.adapter.MPPAdapter;
import com.zalvitia.hp.ud_survey.activities.milkfed_hp.json.MilkFedJSONPARSERRecord;
import com.zalvitia.hp.ud_survey.activities.milkfed_hp.modal.MCC_BMC_POJO;
import com.zalvitia.hp.ud_survey.activities.milkfed_hp.modal.MPCS_POJO;
import com.zalvitia.hp.ud_survey.activities.milkfed_hp.modal.MPP_POJO;
import com.zalvitia.hp.ud_survey.activities.milkfed_hp.modal.OtherInformationPojo;
import com.zalvitia.hp.ud_survey.activities.urban.model.ResponsePojoGet;
import com.zalvitia.hp.ud_survey.activities.urban.model.SuccessResponse;
import com.zalvitia.hp.ud_survey.activities.urban.model.UploadObject;
import com.zalvitia.hp.ud_survey.enums.TaskType;
import com.zalvitia.hp.ud_survey.generic.Generic_Async_Get;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerObjectGet;
import com.zalvitia.hp.ud_survey.json.JsonParse;
import com.zalvitia.hp.ud_survey.presentation.CustomDialog;
import com.zalvitia.hp.ud_survey.utilities.AppStatus;
import com.doi.spinnersearchable.SearchableSpinner;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class OtherInformation extends AppCompatActivity implements AsyncTaskListenerObjectGet {
    EditText et_surplus_milk_qty,et_avg_qty_sold,et_remarks;
    LinearLayout milk_plat_locations_notprefilled,quantity_sold_ll;
    SearchableSpinner spinner_mpp_unit,spinner_mcc_unit,spinner_mpcs_unit,spinner_disposal_mode;
    Button back,save;
    MPPAdapter mppAdapter;
    MCC_BMC_Adapter mccBmcAdapter;
    MPCSAdapter mpcsAdapter;
    /**
     * Current choice in each cascading picker. Each is null until the user picks a row, and
     * becomes null again when a parent change or a failed or empty load clears it. The save
     * handler rejects null or a placeholder row, but only in society mode.
     */
    MPP_POJO selectedMpp;
    MCC_BMC_POJO selected_mcc_bcc;
    MPCS_POJO selectedMpcs;
    CustomDialog CD = new CustomDialog();
    /**
     * Holds the chosen disposal label, or null while the placeholder is chosen. The save handler
     * treats null and the placeholder alike as no selection.
     */
    String SELECTED_MODE = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_information);

        et_surplus_milk_qty = (EditText) findViewById(R.id.et_surplus_milk_qty);
        et_avg_qty_sold = (EditText) findViewById(R.id.et_avg_qty_sold);
        et_remarks = (EditText) findViewById(R.id.et_remarks);
        spinner_disposal_mode = (SearchableSpinner) findViewById(R.id.spinner_disposal_mode);
        milk_plat_locations_notprefilled = (LinearLayout) findViewById(R.id.milk_plat_locations_notprefilled);
        spinner_mpp_unit = (SearchableSpinner) findViewById(R.id.spinner_mpp_unit);
        spinner_mcc_unit = (SearchableSpinner) findViewById(R.id.spinner_mcc_unit);
        spinner_mpcs_unit = (SearchableSpinner) findViewById(R.id.spinner_mpcs_unit);
        quantity_sold_ll = (LinearLayout) findViewById(R.id.quantity_sold_ll);
        back = (Button) findViewById(R.id.back);
        save = (Button) findViewById(R.id.save);

        // Index 0 is a placeholder that the mode listener and the save handler both compare
        // against literally. These three strings must therefore stay identical to the texts used
        // in those checks.
        List<String> disposal_mode = new ArrayList<String>();
        disposal_mode.add("--Select--");
        disposal_mode.add("Sale to Private Person");
        disposal_mode.add("Sale to Milk Fed Society");

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, disposal_mode);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_disposal_mode.setAdapter(dataAdapter);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each field is trimmed, so input made only of spaces counts as empty.
                String surplusQty = et_surplus_milk_qty.getText().toString().trim();
                String averageQty = et_avg_qty_sold.getText().toString().trim();
                String remarks = et_remarks.getText().toString().trim();

                // Surplus quantity is checked first in every mode, then the mode itself; a missing
                // mode falls through to the toast at the end.
                if (surplusQty.isEmpty()) {
                    et_surplus_milk_qty.setError("Enter surplus milk quantity");
                    // Focus moves to the field so its error text is shown next to it.
                    et_surplus_milk_qty.requestFocus();
                } else if (SELECTED_MODE != null && !SELECTED_MODE.equals("--Select--")) {

                    // If "Sale to Milk Fed Society" is selected, check other inputs
                    if (SELECTED_MODE.equalsIgnoreCase("Sale to Milk Fed Society")) {
                        // Each check returns early, so only the first gap is reported, in the
                        // order plant, collection unit, society, then average quantity. A pojo
                        // whose name equals the placeholder text counts as not chosen.
                        if (selectedMpp == null || selectedMpp.getMilkProcessingPlantName().equalsIgnoreCase("--Select--")) {
                            Toast.makeText(OtherInformation.this, "Please select Milk Processing Plant", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (selected_mcc_bcc == null || selected_mcc_bcc.getMccBmccName().equalsIgnoreCase("--Select--")) {
                            Toast.makeText(OtherInformation.this, "Please select MCC/BMCC Unit", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (selectedMpcs == null || selectedMpcs.getMpcsName().equalsIgnoreCase("--Select--")) {
                            Toast.makeText(OtherInformation.this, "Please select MPCS Unit", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (averageQty.isEmpty()) {
                            et_avg_qty_sold.setError("Enter average quantity sold");
                            et_avg_qty_sold.requestFocus();
                            return;
                        }
                    }

                    // Create OtherInformationPojo object
                    OtherInformationPojo otherInformationPojo = new OtherInformationPojo();
                    otherInformationPojo.setQuantitySurplusMilk(surplusQty);
                    otherInformationPojo.setModeDisposable(SELECTED_MODE);
                    // Average quantity is copied in every mode. Under private sale its row is
                    // hidden, but any text typed there earlier is still passed on.
                    otherInformationPojo.setAverageQuantitySold(averageQty);
                    otherInformationPojo.setRemarks(remarks);

                    // Set MPP, MCC, MPCS based on the selected disposal mode
                    if (SELECTED_MODE.equalsIgnoreCase("Sale to Milk Fed Society")) {
                        otherInformationPojo.setMppUnit(selectedMpp.getMilkProcessingPlantName());
                        otherInformationPojo.setMccUnit(selected_mcc_bcc.getMccBmccName());
                        otherInformationPojo.setMpcsUnit(selectedMpcs.getMpcsName());
                    } else {
                        // For private sale the unit names are set to null, so selections left over
                        // from an earlier society choice do not reach the result.
                        otherInformationPojo.setMppUnit(null);
                        otherInformationPojo.setMccUnit(null);
                        otherInformationPojo.setMpcsUnit(null);
                    }
                    Intent returnIntent = new Intent();
                    // Because the pojo travels as an Intent extra, it has to be Serializable or
                    // Parcelable. It is returned under the key otherInformation, with module_id
                    // fixed at 3 beside it.
                    returnIntent.putExtra("otherInformation", otherInformationPojo);
                    returnIntent.putExtra("module_id", 3);
                    // The result is set before finish so that it is delivered to the caller's
                    // onActivityResult when this screen closes.
                    setResult(RESULT_OK, returnIntent);
                    finish();
                } else {
                    Toast.makeText(OtherInformation.this, "Please select mode of disposal", Toast.LENGTH_SHORT).show();
                }

            }
        });

        //MPP selected: load MCC
        spinner_mpp_unit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A new plant makes the lower levels invalid, so both child spinners and their
                // selections are cleared before the collection units for this plant's id are
                // requested. This way, save cannot pass with a unit or society that belongs to
                // another plant.
                selectedMpp = (MPP_POJO) parent.getItemAtPosition(position);
                spinner_mcc_unit.setAdapter(null);
                selected_mcc_bcc = null;
                spinner_mpcs_unit.setAdapter(null);
                selectedMpcs = null;
                System.out.println(selectedMpp.getMilkProcessingPlantName());
                System.out.println(selectedMpp.getId());
                serviceCallGetMCC_BMC(selectedMpp.getId());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //MCC selected: load MPCS
        spinner_mcc_unit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Picking a collection unit requests its societies. The society spinner is
                // replaced when that reply arrives, or emptied if the reply is empty or refused.
                selected_mcc_bcc = (MCC_BMC_POJO) parent.getItemAtPosition(position);
                System.out.println(selected_mcc_bcc.getMccBmccName());
                System.out.println(selected_mcc_bcc.getId());
                serviceCallGetMPCS(selected_mcc_bcc.getId());

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //MPCS selected
        spinner_mpcs_unit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Choosing a society only records it; nothing further is loaded.
                selectedMpcs = (MPCS_POJO) parent.getItemAtPosition(position);
                System.out.println(selectedMpcs.getMpcsName());
                System.out.println(selectedMpcs.getId());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //GET MODE
        spinner_disposal_mode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // The item is read with toString and compared to the placeholder label, so the
                // listener depends on the plain string list set above.
                String selectedMode = adapterView.getItemAtPosition(position).toString();
                if (!selectedMode.equals("--Select--")) {
                    SELECTED_MODE = selectedMode;
                    // Society sale shows the plant pickers and the quantity row, and fetches the
                    // plant list again each time this mode is chosen. Other modes hide them but
                    // keep any earlier selections in the fields; the save handler ignores those
                    // outside society mode.
                    if (SELECTED_MODE.equalsIgnoreCase("Sale to Milk Fed Society")) {
                        milk_plat_locations_notprefilled.setVisibility(View.VISIBLE);
                        quantity_sold_ll.setVisibility(View.VISIBLE);
                        GET_MPP();

                    } else {
                        milk_plat_locations_notprefilled.setVisibility(View.GONE);
                        quantity_sold_ll.setVisibility(View.GONE);
                    }

                } else  {
                    // Going back to the placeholder clears the mode, so save then reports the mode
                    // as unselected.
                    SELECTED_MODE = null;
                    CD.showDialog(OtherInformation.this, "Please select Mode");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }
    //GET MPP
    public void GET_MPP() {
        // Builds the request for the plant list. The master name is encrypted with AESCrypto and
        // then URL-encoded so the cipher text can travel as a query value. TaskType.MPP is given
        // to both the request and the task so onTaskCompleted can route the reply. When offline,
        // it only shows a dialog. Any exception from encryption or encoding is caught and shown as
        // a generic dialog.
        try {
            if (AppStatus.getInstance(OtherInformation.this).isOnline()) {
                UploadObject walkInAdversitementUploadObject = new UploadObject();
                walkInAdversitementUploadObject.setUrl("https://api.example/milkfed-survey");
                walkInAdversitementUploadObject.setMethordName("/master-data?");
                walkInAdversitementUploadObject.setMasterName(URLEncoder.encode(AESCrypto.encrypt("mpp"),"UTF-8"));
                walkInAdversitementUploadObject.setTasktype(TaskType.MPP);
                walkInAdversitementUploadObject.setAPI_NAME("MILK_FED_HP");
                new Generic_Async_Get(this, this, TaskType.MPP).execute(walkInAdversitementUploadObject);
            } else {
                CD.showDialog(OtherInformation.this, "Internet not Available. Please Connect to Internet and try again.");
            }
        } catch (Exception e) {
            CD.showDialog(OtherInformation.this, "Something Bad happened . Please reinstall the application and try again.");
        }
    }

    //GET MCC
    public void serviceCallGetMCC_BMC(Long id) {
        // Uses the same request shape as GET_MPP with master name mcc. It adds the parent plant
        // id, turned into text with String.valueOf and then encrypted and encoded the same way.
        // The call returns at once, and the unit spinner is filled later by the MCC branch of
        // onTaskCompleted.
        try {
            if (AppStatus.getInstance(OtherInformation.this).isOnline()) {
                UploadObject walkInAdversitementUploadObject = new UploadObject();
                walkInAdversitementUploadObject.setUrl("https://api.example/milkfed-survey");
                walkInAdversitementUploadObject.setMethordName("/master-data?");
                walkInAdversitementUploadObject.setMasterName(URLEncoder.encode(AESCrypto.encrypt("mcc"),"UTF-8"));
                walkInAdversitementUploadObject.setParentId(URLEncoder.encode(AESCrypto.encrypt(String.valueOf(id)),"UTF-8"));
                walkInAdversitementUploadObject.setTasktype(TaskType.MCC);
                walkInAdversitementUploadObject.setAPI_NAME("MILK_FED_HP");
                new Generic_Async_Get(this, this, TaskType.MCC).execute(walkInAdversitementUploadObject);
            } else {
                CD.showDialog(OtherInformation.this, "Internet not Available. Please Connect to Internet and try again.");
            }
        } catch (Exception e) {
            CD.showDialog(OtherInformation.this, "Something Bad happened . Please reinstall the application and try again.");
        }
    }

    //GET MPCS
    private void serviceCallGetMPCS(Long id) {
        // Requests the societies under a collection unit, tagged TaskType.MPCS. The parent id is
        // passed in the same encrypted, encoded form as in the unit request.
        try {
            if (AppStatus.getInstance(OtherInformation.this).isOnline()) {
                UploadObject walkInAdversitementUploadObject = new UploadObject();
                walkInAdversitementUploadObject.setUrl("https://api.example/milkfed-survey");
                walkInAdversitementUploadObject.setMethordName("/master-data?");
                walkInAdversitementUploadObject.setMasterName(URLEncoder.encode(AESCrypto.encrypt("mpcs"),"UTF-8"));
                walkInAdversitementUploadObject.setParentId(URLEncoder.encode(AESCrypto.encrypt(String.valueOf(id)), "UTF-8"));
                walkInAdversitementUploadObject.setTasktype(TaskType.MPCS);
                walkInAdversitementUploadObject.setAPI_NAME("MILK_FED_HP");
                new Generic_Async_Get(this, this, TaskType.MPCS).execute(walkInAdversitementUploadObject);
            } else {
                CD.showDialog(OtherInformation.this, "Internet not Available. Please Connect to Internet and try again.");
            }
        } catch (Exception e) {
            CD.showDialog(OtherInformation.this, "Something Bad happened . Please reinstall the application and try again.");
        }
    }

    /**
     * All three branches follow one pattern: the response code must be the string 200, then the
     * parsed status must be OK, then the payload is decrypted with AESCrypto and parsed into a
     * list. Only a non-empty list installs a new adapter. An empty list or a non-OK status shows a
     * dialog, empties that spinner and nulls its selection. Exceptions from parsing or decryption
     * are not caught here; they propagate, as the throws clause allows.
     */
    @Override
    public void onTaskCompleted(ResponsePojoGet result, TaskType taskType) throws Exception {
        if (TaskType.MPP == (taskType)) {
            SuccessResponse save_response = null;
            System.out.println(result.toString());
            // The code is compared as text, so a response code of 200 passes while 201 or 404 goes
            // to the final else branch.
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                //MPP data received
                save_response = JsonParse.getSuccessResponse(result.getResponse());

                if (save_response.getStatus().equalsIgnoreCase("OK")) {

                    // The useful payload sits encrypted inside the response field of the success
                    // envelope, so it must be decrypted before MilkFedJSONPARSERRecord can read
                    // it.
                    String decString = AESCrypto.decrypt(save_response.getResponse());

                    List<MPP_POJO> mppList = MilkFedJSONPARSERRecord.parseMpp(decString);
                    if (mppList.size() > 0) {
                        mppAdapter = new MPPAdapter(OtherInformation.this, android.R.layout.simple_spinner_item, mppList);
                        spinner_mpp_unit.setAdapter(mppAdapter);
                    } else {
                        CD.showDialog(OtherInformation.this, "No Data Found");
                        spinner_mpp_unit.setAdapter(null);
                        selectedMpp = null;
                    }
                } else {
                    CD.showDialog(OtherInformation.this, save_response.getMessage());
                    spinner_mpp_unit.setAdapter(null);
                    selectedMpp = null;
                }
            } else {
                // A non-200 reply shows the raw response body and leaves the previous plant list
                // and selection unchanged.
                CD.showDialog(OtherInformation.this, result.getResponse());
            }
            // MCC_BMC
        } else if (TaskType.MCC == (taskType)) {
            SuccessResponse save_response = null;
            System.out.println(result.toString());
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                //MCC data received
                save_response = JsonParse.getSuccessResponse(result.getResponse());

                if (save_response.getStatus().equalsIgnoreCase("OK")) {

                    String decString = AESCrypto.decrypt(save_response.getResponse());

                    // Units come from the decrypted payload of the reply to the request made with
                    // the parent plant id.
                    List<MCC_BMC_POJO> mccList = MilkFedJSONPARSERRecord.parceMcc(decString);
                    if (mccList.size() > 0) {
                        mccBmcAdapter = new MCC_BMC_Adapter(this, android.R.layout.simple_spinner_item, mccList);
                        spinner_mcc_unit.setAdapter(mccBmcAdapter);
                    } else {
                        CD.showDialog(OtherInformation.this, "No Data Found");
                        spinner_mcc_unit.setAdapter(null);
                        selected_mcc_bcc = null;
                    }

                } else {
                    CD.showDialog(OtherInformation.this, save_response.getMessage());
                    spinner_mcc_unit.setAdapter(null);
                    selected_mcc_bcc = null;
                }
            } else {
                // As with plants, a non-200 reply keeps whatever units were shown before.
                CD.showDialog(OtherInformation.this, result.getResponse());
            }
            // MPCS
        } else if (TaskType.MPCS == (taskType)) {
            SuccessResponse save_response = null;
            System.out.println(result.toString());
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                //MPCS data received
                save_response = JsonParse.getSuccessResponse(result.getResponse());

                if (save_response.getStatus().equalsIgnoreCase("OK")) {

                    String decString = AESCrypto.decrypt(save_response.getResponse());
                    List<MPCS_POJO> mpcsPojoList = MilkFedJSONPARSERRecord.parseMPCS(decString);

                    // Same test as the size check in the other branches: an empty list takes the
                    // dialog path.
                    if (!mpcsPojoList.isEmpty()) {
                        // MPCS 데이터를 가진 어댑터 생성
                        mpcsAdapter = new MPCSAdapter(OtherInformation.this, android.R.layout.simple_spinner_item, mpcsPojoList);
                        spinner_mpcs_unit.setAdapter(mpcsAdapter);
                    } else {
                        // 데이터가 없을 경우
                        CD.showDialog(OtherInformation.this, "No Data Found");
                        spinner_mpcs_unit.setAdapter(null);  // 데이터 없을 때 spinner 비우기
                        selectedMpcs = null;  // 선택된 MPCS 초기화
                    }

                } else {
                    CD.showDialog(OtherInformation.this, save_response.getMessage());
                    spinner_mpcs_unit.setAdapter(null);  // 실패 시 spinner 비우기
                    selectedMpcs = null;  // 선택된 MPCS 초기화
                }
            } else {
                // A non-200 reply keeps the current society list and selection.
                CD.showDialog(OtherInformation.this, result.getResponse());
            }
        }
    }
}
