/*
 * Lets the user pick or type an address name, checks its format locally as they type, and submits
 * it to a remote service. onCreate sends the suggestions request at once, and its reply comes back
 * through onTaskCompleted, which turns the returned list into chips that copy their text into the
 * input field. The save button runs the same format check again, appends a fixed suffix and posts
 * the result. The save reply is handled in the same callback and told apart by its TaskType. Both
 * requests read the access token, transaction id and keys from the shared TokenPojo singleton, so
 * they depend on values it already holds.
 */
package com.zalvitia.hp.ud_survey.activities.abha.activity.create_abha;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.abha.generic.Generic_Async_Post;
import com.zalvitia.hp.ud_survey.activities.abha.interface_.AsyncTaskListenerObject;
import com.zalvitia.hp.ud_survey.activities.abha.modal.CreateAbhaResponse;
import com.zalvitia.hp.ud_survey.activities.abha.modal.PreferredAddressResponse;
import com.zalvitia.hp.ud_survey.activities.abha.modal.ResponsePojoGet;
import com.zalvitia.hp.ud_survey.activities.abha.modal.SuggestionsReaponse;
import com.zalvitia.hp.ud_survey.activities.abha.modal.TokenPojo;
import com.zalvitia.hp.ud_survey.activities.abha.modal.UploadObject;
import com.zalvitia.hp.ud_survey.activities.abha.security.AESCryptoP;
import com.zalvitia.hp.ud_survey.activities.abha.security.AbhaCrypto;
import com.zalvitia.hp.ud_survey.activities.abha.utilities.JsonParseAbha;
import com.zalvitia.hp.ud_survey.activities.urban.model.SuccessResponse;
import com.zalvitia.hp.ud_survey.enums.TaskType;
import com.zalvitia.hp.ud_survey.presentation.CustomDialog;
import com.zalvitia.hp.ud_survey.utilities.AppStatus;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.util.List;

import org.json.JSONObject;

public class AbhaAddress extends AppCompatActivity implements AsyncTaskListenerObject {
    ChipGroup chipGroup;
    Button btnSave;
    EditText etAbhaAddress;
    TextView tvAddressStatus;
    CreateAbhaResponse createAbhaResponse;
    CustomDialog CD = new CustomDialog();
    /**
     * Holds the full address as last submitted, lowercased and with the suffix appended, exactly
     * as it is sent in the save request.
     */
    String abhaAddressSaved;
    /**
     * Encrypts the whole JSON request body before it is handed to Generic_Async_Post, and both
     * requests on this screen use it.
     */
    AESCryptoP aesCryptoP = new AESCryptoP();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_abha_address_creation);

        chipGroup = findViewById(R.id.chipGroupSuggestions);
        etAbhaAddress = findViewById(R.id.etAbhaAddress);
        tvAddressStatus = findViewById(R.id.tvAddressStatus);
        if (tvAddressStatus != null) tvAddressStatus.setText("");
        btnSave = findViewById(R.id.btnSave);
        // The reply to this request is delivered to onTaskCompleted under
        // ABHA_ADDRESS_SUGGESTIONS, which is where chipGroup gets filled.
        serviceCallGetSuggestions();


        // Lowercases every inserted chunk, whether typed, pasted or set by a chip, so the field
        // stores lowercase text. Returning null for a null source leaves the edit unchanged.
        etAbhaAddress.setFilters(new InputFilter[]{
                (source, start, end, dest, dstart, dend) -> source != null ? source.toString().toLowerCase() : null
        });
        etAbhaAddress.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after each change, including setText from a suggestion chip, so the status
                // line follows the current text.
                String addr = s.toString().trim();
                if (tvAddressStatus == null) return;

                if (addr.isEmpty()) {
                    tvAddressStatus.setText(""); // don’t show error while typing start
                    return;
                }

                // A null result means the text passed every rule in getAbhaAddressError.
                String err = getAbhaAddressError(addr);
                if (err == null) {
                    tvAddressStatus.setTextColor(Color.parseColor("#2E7D32")); // green
                    tvAddressStatus.setText("✓ Valid format");
                } else {
                    tvAddressStatus.setTextColor(Color.parseColor("#D32F2F")); // red
                    tvAddressStatus.setText(err);
                }
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String abhaAddress = etAbhaAddress.getText().toString().trim();
                // The watcher only advises, and this check is what blocks a request. It shows the
                // reason both inline and in a dialog.
                String validationErr = getAbhaAddressError(abhaAddress);
                if (validationErr != null) {
                    if (tvAddressStatus != null) {
                        tvAddressStatus.setTextColor(Color.parseColor("#D32F2F"));
                        tvAddressStatus.setText(validationErr);
                    }
                    CD.showDialog(AbhaAddress.this, validationErr);
                    return;
                }
                // Validation runs on the bare name, so the 8 to 18 character limit does not count
                // the suffix. For example, input ab.c_d12 is sent as ab.c_d12@sbx.
                abhaAddressSaved = abhaAddress.toLowerCase() + "@sbx";
                System.out.println(abhaAddressSaved);

                serviceCallSaveAbhaAddress(abhaAddressSaved);
            }
        });
        
        
    }

    /**
     * Builds the save request with the address as a plain string inside the JSON, AES-encrypts the
     * body and posts it tagged SAVE_ABHA_ADDRESS so onTaskCompleted can route the reply. When
     * offline, only a dialog is shown and nothing is sent. Any exception reaching the outer catch
     * is rethrown unchecked.
     */
    private void serviceCallSaveAbhaAddress(String abhaAddressSaved) {
        try {
            AbhaCrypto.encrypt(abhaAddressSaved, TokenPojo.getInstance().getPublicKey(), TokenPojo.getInstance().getMethrdAlgo());
            
            if (AppStatus.getInstance(this).isOnline()) {
                UploadObject object = new UploadObject();
                object.setUrl("https://integrations.example/abha/abha_api");
                object.setMethordName("/abha_address_save");
                object.setTasktype(TaskType.SAVE_ABHA_ADDRESS);
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("appId", "YOUR_APP_ID");
                    jsonObject.put("access_token", TokenPojo.getInstance().getAccessToken());
                    jsonObject.put("abha_address", abhaAddressSaved);
                    jsonObject.put("transactionId", TokenPojo.getInstance().getTransactionId());
                   
                    object.setParam(aesCryptoP.encrypt(jsonObject.toString()));
                } catch (Exception e) {
                    Log.e("Exception: ", e.getLocalizedMessage().toString());
                    e.printStackTrace();
                }
                new Generic_Async_Post(this, this, TaskType.SAVE_ABHA_ADDRESS).execute(object);

            } else {
                CD.showDialog(this, "Internet not Available. Please Connect to Internet and try again.");
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Asks for address suggestions for the current transaction, following the same steps as the
     * save call but without user input.
     */
    private void serviceCallGetSuggestions() {
        try {
            
            if (AppStatus.getInstance(this).isOnline()) {
                UploadObject object = new UploadObject();
                object.setUrl("https://integrations.example/abha/abha_api");
                object.setMethordName("/abha_address_suggestion");
                object.setTasktype(TaskType.ABHA_ADDRESS_SUGGESTIONS);
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("appId", "YOUR_APP_ID");
                    jsonObject.put("access_token", TokenPojo.getInstance().getAccessToken());
                    jsonObject.put("transaction_id", TokenPojo.getInstance().getTransactionId());

                    object.setParam(aesCryptoP.encrypt(jsonObject.toString()));
                } catch (Exception e) {
                    Log.e("Exception: ", e.getLocalizedMessage().toString());
                    e.printStackTrace();
                }
                new Generic_Async_Post(this, this, TaskType.ABHA_ADDRESS_SUGGESTIONS).execute(object);

            } else {
                CD.showDialog(this, "Internet not Available. Please Connect to Internet and try again.");
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

    }

    /**
     * Replaces any earlier chips with one chip per suggestion, in list order, and an empty list
     * simply clears the group. Tapping a chip puts its text in the field and moves the cursor to
     * the end, which triggers the watcher and so validates the suggestion like typed input.
     */
    private void setSuggestions(List<String> suggestions) {
        chipGroup.removeAllViews();

        for (String suggestion : suggestions) {
            Chip chip = new Chip(this);
            chip.setText(suggestion);
            chip.setClickable(true);
            // The chip is not checkable, so a tap acts as a plain click and leaves no selected
            // state behind.
            chip.setCheckable(false);
            chip.setChipCornerRadius(50);
            chip.setChipBackgroundColorResource(R.color.darkblue);
            chip.setTextColor(getResources().getColor(R.color.white));
            chip.setPadding(16, 8, 16, 8);

            chip.setOnClickListener(v -> {
                etAbhaAddress.setText(suggestion);
                etAbhaAddress.setSelection(suggestion.length());
            });

            chipGroup.addView(chip);
        }
    }
    
    @Override
    public void onTaskCompleted(ResponsePojoGet result, TaskType taskType) throws Exception {
        if (TaskType.ABHA_ADDRESS_SUGGESTIONS == taskType) {
            System.out.println(result.toString());
            // The response code is held as text, so it is compared with the string 200.
            if (result.getResponseCode().equalsIgnoreCase(String.valueOf(200))) {
                SuccessResponse response = JsonParseAbha.getSuccessResponseAbha(result.getResponse());
                if (response.getStatus().equalsIgnoreCase("OK")) {
                    SuggestionsReaponse suggestionsReaponse = JsonParseAbha.parseSuggestionsResponse(response.getData());
                    // A non-empty transaction id marks a usable suggestion list; otherwise the
                    // inner error message is shown.
                    if (!suggestionsReaponse.getTxnId().isEmpty()) {
                        setSuggestions(suggestionsReaponse.getAbhaAddressList());
                    } else {
                        CD.showDialog(this,suggestionsReaponse.getError().getMessage());
                    }
                } else {
                    CD.showDialog(this, response.getMessage());
                }
            } else {
                CD.showDialog(this, JsonParseAbha.extractErrorMessageFromRaw(result.getResponse()));
            }
        }
        
        if (TaskType.SAVE_ABHA_ADDRESS == taskType) {
            System.out.println(result.toString());
            if (result.getResponseCode().equalsIgnoreCase(String.valueOf(200))) {
                SuccessResponse response = JsonParseAbha.getSuccessResponseAbha(result.getResponse());
                if (response.getStatus().equalsIgnoreCase("OK")) {
                    PreferredAddressResponse preferredAddressResponse = JsonParseAbha.parsePreferredAddressResponse(response.getData());
                    // On success the message is both toasted and passed to
                    // showDialogCloseActivity. On failure only a dialog appears and the screen
                    // stays open for another try.
                    if (preferredAddressResponse.isSuccess()) {
                        Toast.makeText(this, preferredAddressResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        CD.showDialogCloseActivity(this,preferredAddressResponse.getMessage());
                    } else {
                        CD.showDialog(this,preferredAddressResponse.getMessage());
                    }
                } else {
                    CD.showDialog(this, response.getMessage());
                }
            } else {
                CD.showDialog(this, JsonParseAbha.extractErrorMessageFromRaw(result.getResponse()));
            }    
        }
        
        

    }

    /** Returns null if valid; otherwise returns user-facing error message. */
    private String getAbhaAddressError(String addr) {
        // 1) Length
        if (addr == null || addr.trim().isEmpty()) return "ABHA Address cannot be empty.";
        // Checks run in a fixed order and the first failure wins. For example, a 5-character input
        // with a symbol reports the length error, not the symbol. Bounds are inclusive, so 8 and
        // 18 characters both pass.
        if (addr.length() < 8) return "Minimum 8 characters required.";
        if (addr.length() > 18) return "Maximum 18 characters allowed.";

        // 2) Start/End rules
        char first = addr.charAt(0);
        char last  = addr.charAt(addr.length() - 1);
        // Start and end checks come before the character scan, so .abcdefgh fails here with the
        // start message.
        if (!Character.isLetterOrDigit(first)) return "Must start with a letter or digit.";
        if (!Character.isLetterOrDigit(last))  return "Must end with a letter or digit.";

        // 3) Allowed chars and single dot/underscore rule
        int dots = 0, underscores = 0;
        // Dots and underscores are counted instead of rejected, and the method returns at the
        // first other character that is not a letter or digit; for example, abc-defgh stops at the
        // hyphen. Character.isLetterOrDigit also accepts non-Latin letters and digits, so those
        // pass.
        for (char c : addr.toCharArray()) {
            if (c == '.') dots++;
            else if (c == '_') underscores++;
            else if (!Character.isLetterOrDigit(c)) {
                return "Only letters, digits, one dot (.) and/or one underscore (_) are allowed.";
            }
        }
        // Example: a.b.cdefgh passes the scan but has two dots, so it is rejected here, while
        // ab.cd_efg with one of each passes.
        if (dots > 1) return "Only one dot (.) is allowed.";
        if (underscores > 1) return "Only one underscore (_) is allowed.";

        


        return null; // valid
    }
    

    /**
     * Only delegates to the superclass, so suggestions are not fetched again when the user returns
     * to this screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }
}
