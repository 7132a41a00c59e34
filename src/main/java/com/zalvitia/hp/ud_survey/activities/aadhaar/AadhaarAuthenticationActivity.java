/*
 * Runs an Aadhaar check for one household member taken from a ration card list, then returns the
 * outcome to the calling screen. The member's name arrives as the tag extra and is matched against
 * the passed ration cards to prefill the Aadhaar number. Two network round trips start from button
 * clicks through GenericAsyncPostObjectAuth and come back in onTaskCompleted: the first asks for
 * an OTP and keeps the returned transaction id, and the second sends that OTP, the id and a
 * certificate path to fetch eKYC data. Separately, a camera photo is compressed off the main
 * thread and renamed after the member's Aadhaar number. The verify button hands back whichever of
 * the eKYC result and the photo exist.
 */
package com.zalvitia.hp.ud_survey.activities.aadhaar;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.zalvitia.hp.ud_survey.Modal.SurveyObject.RationCardObject;
import com.zalvitia.hp.ud_survey.Modal.kyc.KycResData;
import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.urban.Adapter.GenericAdapterAuthentication;
import com.zalvitia.hp.ud_survey.activities.urban.model.AuthResponse;
import com.zalvitia.hp.ud_survey.activities.urban.model.masters.AuthObject;
import com.zalvitia.hp.ud_survey.activities.urban.model.masters.AuthObjectReturn;
import com.zalvitia.hp.ud_survey.activities.urban.model.masters.AuthenticationType;
import com.zalvitia.hp.ud_survey.activities.urban.model.masters.OtpResponse;
import com.zalvitia.hp.ud_survey.enums.TaskType;
import com.zalvitia.hp.ud_survey.generic.GenericAsyncPostObjectAuth;
import com.zalvitia.hp.ud_survey.interfaces.AuthenticationInterface;
import com.zalvitia.hp.ud_survey.json.JsonParse;
import com.zalvitia.hp.ud_survey.presentation.CustomDialog;
import com.zalvitia.hp.ud_survey.utilities.AppStatus;
import com.zalvitia.hp.ud_survey.utilities.Econstants;
import com.zalvitia.hp.ud_survey.utilities.ReadCertificate;
import com.doi.spinnersearchable.SearchableSpinner;

import id.zelory.compressor.Compressor;

import in.balakrishnan.easycam.CameraBundleBuilder;
import in.balakrishnan.easycam.CameraControllerActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Acts as the AuthenticationInterface callback for both of its own tasks, so one instance gets
 * both the OTP and KYC replies and carries state between button presses in its fields.
 */
public class AadhaarAuthenticationActivity extends AppCompatActivity implements AuthenticationInterface {
    Button verify, back, auth_button_, auth_;
    LinearLayout ll_otp_;
    SearchableSpinner spinner_;
    ImageView im_back;
    private EditText name, aadhaar, enter_otp_;
    private String[] list;
    private List<RationCardObject> rationCards;
    private String tag;
    private File actualImage, compressedImage;
    String newImageName = null;
    private GenericAdapterAuthentication adapter_autnetication = null;
    /**
     * Global_transactionId comes from the txn of a successful OTP reply and is sent with the KYC
     * request. It is reset to an empty string after a failed OTP reply and after every KYC reply,
     * so each retry needs a fresh OTP.
     */
    private String AuthenticationTypeGlobal, AuthenticationIdGlobal = null, Global_OTP, Global_transactionId;
    /**
     * Path of the certificate copied out of assets in onCreate; it stays null if that copy throws,
     * and it is passed as the key path of the KYC request.
     */
    private String Global_KEYPATH = null;
    /**
     * Holds the parsed eKYC reply once one arrives with ret Y; a reply whose ret is not Y sets it
     * back to null. Verify uses whether it is null to decide what goes into the result.
     */
    private KycResData kycResData=null;
    /**
     * Assigned in the compression callback before the rename is tried, so it can name a file that
     * does not exist; that is why verify also checks isFile().
     */
    private File renamedFile=null;
    CustomDialog CD = new CustomDialog();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aadhaar_authentication);
        // The consent dialog is shown each time the screen is created, before the certificate is
        // copied or any view is set up.
        CD.showDialog(AadhaarAuthenticationActivity.this, Econstants.consent);

        try {
            // Copies the certificate out of assets and returns its path. If this throws, the
            // screen still opens and Global_KEYPATH stays null.
            String cer_path = ReadCertificate.copyCertificateFromAssets(AadhaarAuthenticationActivity.this, "uidai_auth_prod.cer");
            System.out.println(cer_path);
            Global_KEYPATH = cer_path;
        } catch (Exception e) {

        }

        Intent intent = getIntent();

        // The caller must put a serializable list under rationcards; the size print below and the
        // name-matching loops later read it directly.
        rationCards = (List<RationCardObject>) intent.getSerializableExtra("rationcards");
        tag = intent.getStringExtra("tag");
        System.out.println("Tag" + tag);
        System.out.println("Ration Card List" + rationCards.size());

        name = (EditText) findViewById(R.id.name);
        // The tag is the member's name, shown here and also used to find that member's ration card
        // entry.
        name.setText(tag);
        aadhaar = (EditText) findViewById(R.id.aadhaar);
        spinner_ = (SearchableSpinner) findViewById(R.id.auth_type);
        auth_ = (Button) findViewById(R.id.auth);
        ll_otp_ = (LinearLayout) findViewById(R.id.ll_otp);
        // The OTP row stays hidden until an OTP reply comes back with ret Y.
        ll_otp_.setVisibility(View.GONE);

        enter_otp_ = (EditText) findViewById(R.id.enter_otp);
        auth_button_ = (Button) findViewById(R.id.auth_button);
        back = (Button) findViewById(R.id.back);
        verify = (Button) findViewById(R.id.verify);
        im_back = (ImageView) findViewById(R.id.compressed_image);

        // Only one authentication type, id "1", is offered in the spinner.
        List<AuthenticationType> property = new ArrayList<>();
        AuthenticationType pojo1 = new AuthenticationType();
        pojo1.setAuthenticationId("1");
        pojo1.setAuthenticationType("eKYC (Demographic)");
        property.add(pojo1);
        adapter_autnetication = new GenericAdapterAuthentication(this, android.R.layout.simple_spinner_item, property);
        spinner_.setAdapter(adapter_autnetication);
        // The first member whose name equals the tag, ignoring case, supplies the Aadhaar number;
        // "ravi kumar" matches "Ravi Kumar". If no name matches, the field is left empty for the
        // user to fill.
        for (RationCardObject rationCard : rationCards) {
            if (rationCard.getMemberName().equalsIgnoreCase(tag)) {
                aadhaar.setText(rationCard.getAadhaarNumber());
                break;
            }
        }
        spinner_.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Keeps the type and id of the chosen spinner entry in fields.
                AuthenticationType item = adapter_autnetication.getItem(position);
                AuthenticationTypeGlobal = item.getAuthenticationType();
                AuthenticationIdGlobal = item.getAuthenticationId();
                System.out.println(AuthenticationTypeGlobal);


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        auth_.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the length is checked here: the text must be exactly 12 characters. Empty
                // text fails because its length is 0.
                if (!aadhaar.getText().toString().isEmpty() && aadhaar.getText().length() == 12) {
                    try {
                        if (AppStatus.getInstance(AadhaarAuthenticationActivity.this).isOnline()) {
                            // The OTP request carries only the endpoint, task type, Aadhaar number
                            // and a fixed name. Its reply comes back in onTaskCompleted with
                            // PERFORM_AUTHENTICATION_GET_OTP.
                            AuthObject object = new AuthObject();
                            object.setUrl("https://auth-gateway.example/aadhaar-apis");
                            object.setMethordName("/api/7f3c9a1eb04d8c27f391ae99d04c77e1");
                            object.setTasktype(TaskType.PERFORM_AUTHENTICATION_GET_OTP);
                            object.setAadhaarNo(aadhaar.getText().toString());
                            object.setName("Test");
                            GenericAsyncPostObjectAuth task = new GenericAsyncPostObjectAuth(AadhaarAuthenticationActivity.this, AadhaarAuthenticationActivity.this, TaskType.PERFORM_AUTHENTICATION_GET_OTP);
                            task.execute(object);
                        } else {
                            CD.showDialog(AadhaarAuthenticationActivity.this, "Internet not Available. Please Connect to Internet and try again.");
                        }
                    } catch (Exception e) {
                        // Any exception while checking the connection or building and starting the
                        // task ends up here as a generic message.
                        CD.showDialog(AadhaarAuthenticationActivity.this, "Something Bad happened . Please reinstall the application and try again.");
                    }


                } else {
                    CD.showDialog(AadhaarAuthenticationActivity.this, "Please enter valid 12 Digit - Aadhaar Number and Name of the Aadhaar Holder");
                }
            }
        });

        auth_button_.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any non-empty OTP text is accepted; its length and format are not checked here.
                if ((enter_otp_.getText().toString() != null) && !enter_otp_.getText().toString().isEmpty()) {
                    if (AppStatus.getInstance(AadhaarAuthenticationActivity.this).isOnline()) {
                        // Besides the Aadhaar number, the KYC request needs the OTP, the
                        // transaction id from the OTP reply and the certificate path. The OTP row
                        // only appears after a successful OTP reply, so the id normally holds that
                        // reply's txn at this point.
                        AuthObject object = new AuthObject();
                        object.setUrl("https://auth-gateway.example/aadhaar-apis");
                        object.setMethordName("/api/f813ca42be90c77adb2ef10a3d66b844");
                        object.setTasktype(TaskType.PERFORM_AUTHENTICATION_GET_KYC);
                        object.setAadhaarNo(aadhaar.getText().toString());
                        object.setName("Test");
                        object.setOtp(enter_otp_.getText().toString());
                        object.setTransactionId(Global_transactionId);
                        object.setKeyPath(Global_KEYPATH);
                        GenericAsyncPostObjectAuth task = new GenericAsyncPostObjectAuth(AadhaarAuthenticationActivity.this, AadhaarAuthenticationActivity.this, TaskType.PERFORM_AUTHENTICATION_GET_KYC);
                        task.execute(object);
                    } else {
                        CD.showDialog(AadhaarAuthenticationActivity.this, "Internet not Available. Please Connect to Internet and try again.");
                    }


                } else {
                    CD.showDialog(AadhaarAuthenticationActivity.this, "Please Enter OTP");
                }
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AadhaarAuthenticationActivity.this.finish();
            }
        });

        im_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent cameraIntent = new Intent();
                cameraIntent.setClass(AadhaarAuthenticationActivity.this, CameraControllerActivity.class);
                cameraIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Inside the click listener, this is the anonymous listener, so the bucket name is
                // that inner class's name and not the activity's. At most one photo is taken, and
                // clearing the bucket drops photos left from earlier captures.
                cameraIntent.putExtra("inputData", new CameraBundleBuilder()

                        .setFullscreenMode(true)
                        .setDoneButtonString("Save")
                        .setSinglePhotoMode(false)
                        .setMax_photo(1)
                        .setManualFocus(false)
                        .setBucketName(this.getClass().getName())
                        .setPreviewEnableCount(true)
                        .setPreviewIconVisiblity(true)
                        .setPreviewPageRedirection(true)
                        .setEnableDone(true)
                        .setClearBucket(true)
                        .createCameraBundle());
                // The request code 9560 must match the one checked in onActivityResult.
                startActivityForResult(cameraIntent, 9560);

            }
        });

        verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // There are three accepted outcomes. With both eKYC data and a photo file, every
                // extra is filled: tag, ekycData as JSON, rationCards, aadhaarnumber, docPath and
                // docName. The next two branches cover each one on its own, and having neither
                // only shows a dialog.
                if (kycResData != null && renamedFile != null && renamedFile.isFile()) {
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("tag", tag);
                    returnIntent.putExtra("ekycData", kycResData.jsonKYCRES());
                    returnIntent.putExtra("rationCards", (Serializable) rationCards);
                    returnIntent.putExtra("aadhaarnumber", aadhaar.getText().toString());
                    returnIntent.putExtra("docPath",renamedFile.getPath());
                    returnIntent.putExtra("docName",renamedFile.getName());
                    Log.d("Compressed Image Rename", renamedFile.getName());
                    Log.d("Compressed Image Path", renamedFile.getPath());
                    setResult(RESULT_OK, returnIntent);
                    finish();

                }
                else if(kycResData==null && renamedFile != null && renamedFile.isFile()){
                    // Photo only: ekycData is an empty string, so the caller can tell that no eKYC
                    // was done.
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("tag", tag);
                    returnIntent.putExtra("ekycData", "");
                    returnIntent.putExtra("rationCards", (Serializable) rationCards);
                    returnIntent.putExtra("aadhaarnumber", aadhaar.getText().toString());
                    returnIntent.putExtra("docPath",renamedFile.getPath());
                    returnIntent.putExtra("docName",renamedFile.getName());
                    Log.d("Compressed Image Rename", renamedFile.getName());
                    Log.d("Compressed Image Path", renamedFile.getPath());
                    setResult(RESULT_OK, returnIntent);
                    finish();
                }
                else if(kycResData!=null && (renamedFile == null || !renamedFile.isFile())){
                    // eKYC only: this also covers a renamedFile whose rename failed, so docPath
                    // and docName are sent empty.
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("tag", tag);
                    returnIntent.putExtra("ekycData", kycResData.jsonKYCRES());
                    returnIntent.putExtra("rationCards", (Serializable) rationCards);
                    returnIntent.putExtra("aadhaarnumber", aadhaar.getText().toString());
                    returnIntent.putExtra("docPath","");
                    returnIntent.putExtra("docName","");
                    setResult(RESULT_OK, returnIntent);
                    finish();
                }
                else{
                    // Neither a successful eKYC nor an existing photo file: nothing is returned
                    // and the screen stays open.
                    CD.showDialog(AadhaarAuthenticationActivity.this, "Either Perform the eKYC or attach the Photo of the Aadhaar");
                }


            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful camera results for request 9560 that carry data are handled; a cancelled
        // capture leaves the earlier photo state as it was.
        if (resultCode == RESULT_OK) {
            if (requestCode == 9560) {
                if (data != null) {
                    assert data != null;
                    // With a maximum of one photo, the first entry of resultData is the path of
                    // the captured image.
                    list = data.getStringArrayExtra("resultData");
                    System.out.println(list[0]);
                    Log.e("Path", "" + new File(list[0]).getPath());
                    Log.e("Absolute Path", "" + new File(list[0]).getAbsolutePath());
                    Log.e("Name", "" + new File(list[0]).getName());

                    File imgFile = new File(new File(list[0]).getPath());
                    Log.e("File", String.valueOf(imgFile.length()));
                    actualImage = new File(imgFile.getPath());
                    // Compression runs on the io scheduler and the result is delivered on the main
                    // thread, so the callback can update the ImageView. The toast below shows
                    // right after subscribing, before compression ends.
                    new Compressor(this)
                            .compressToFileAsFlowable(actualImage)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<File>() {
                                @Override
                                public void accept(File file) throws Exception {
                                    compressedImage = file;
                                    if (compressedImage != null) {
                                        System.out.println(compressedImage.getPath());
                                        System.out.println("]]Name[ "+compressedImage.getName());
                                        Log.d("Compressed Image", compressedImage.getPath());

                                        // The new name comes from the matching member's Aadhaar
                                        // number on the ration card, not from the text field: a
                                        // trimmed number N gives N.jpg in the compressed file's
                                        // folder.
                                        for (RationCardObject rationCard : rationCards) {
                                            if (rationCard.getMemberName().equalsIgnoreCase(tag)) {
                                                newImageName = rationCard.getAadhaarNumber().trim() + ".jpg";
                                                break;
                                            }
                                        }
                                        Log.d("New Image Name", newImageName);
                                        // Renaming within the same folder keeps the photo beside
                                        // the compressed output and only changes its name.
                                        renamedFile = new File(compressedImage.getParent(), newImageName);

                                        // Rename the file
                                        boolean success = compressedImage.renameTo(renamedFile);

                                        if (success) {
                                            Log.d("Compressed Image Rename", renamedFile.getName());
                                            Log.d("Compressed Image Path", renamedFile.getPath());
                                            System.out.println(renamedFile.getPath());
                                            // The preview shows the renamed file, so it changes
                                            // only after a successful rename.
                                            im_back.setImageBitmap(BitmapFactory.decodeFile(renamedFile.getAbsolutePath()));



                                        } else {
                                            // On failure renamedFile still points at the new name,
                                            // which does not exist; verify's isFile check then
                                            // treats the photo as missing.
                                            Log.e("File Rename Error", "Failed to rename file");
                                        }


                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) {
                                    // A compression error is only printed; renamedFile and the
                                    // preview keep their earlier values.
                                    System.out.println("-=--===-=-  ERROR   =-=-=-=-=-=-=" + throwable.getMessage());
                                }
                            });

                    Toast.makeText(this.getApplicationContext(), "Media One captured.", Toast.LENGTH_SHORT).show();
                }
            }
        }

    }

    @Override
    public void onTaskCompleted(AuthObjectReturn object, TaskType taskType) throws JSONException {
        System.out.println(taskType);
        if (TaskType.PERFORM_AUTHENTICATION_GET_OTP == taskType) {
            // A reply counts only with response code "200" and a non-empty body; anything else
            // shows the failure dialog and hides the OTP row.
            if (object.getResponseCode().equalsIgnoreCase("200") && object.getResponse() != null && !object.getResponse().isEmpty()) {
                AuthResponse authResponse = JsonParse.getauthResp(object.getResponse());
                OtpResponse response = Econstants.parseOtpResponse(authResponse.getRESPONSE());
                // Ret Y means the OTP was sent: the OTP row is shown and the txn is kept for the
                // KYC request.
                if (response.getRet().equalsIgnoreCase("Y")) {
                    CD.showDialog(AadhaarAuthenticationActivity.this, "OTP Sent Successfully");
                    ll_otp_.setVisibility(View.VISIBLE);
                    System.out.println(response.toString());
                    Global_transactionId = response.getTxn();

                } else {
                    // When ret is not Y, the row is hidden and the id cleared without any dialog.
                    Global_transactionId = "";
                    ll_otp_.setVisibility(View.GONE);


                }


            } else {
                CD.showDialog(AadhaarAuthenticationActivity.this, "Unable to Get OTP. Please Try again Later");
                ll_otp_.setVisibility(View.GONE);

            }
        }
        if (TaskType.PERFORM_AUTHENTICATION_GET_KYC == taskType) {
            if (object.getResponseCode().equalsIgnoreCase("200") && object.getResponse() != null && !object.getResponse().isEmpty()) {
                AuthResponse authResponse = JsonParse.getauthResp(object.getResponse());
                System.out.println(object.getResponseCode());
                 // kycResData is assigned before ret is checked, which is why the non-Y branch
                 // must set it back to null so that verify does not return a failed result.
                 kycResData = Econstants.parseKYCResponse(authResponse.getRESPONSE());
                if (kycResData.getRet().equalsIgnoreCase("Y")) {
                    CD.showDialog(AadhaarAuthenticationActivity.this, "E-KYC Successfully completed");
                    ll_otp_.setVisibility(View.GONE);
                    // After a successful eKYC the OTP entry and transaction id are cleared, so a
                    // new check needs a new OTP request.
                    enter_otp_.setText("");
                    Global_transactionId = "";
                    System.out.println(kycResData.getRet());




                    // Shows the parsed eKYC details next to the ration card data for the member
                    // named by tag.
                    CD.showeKYCData(AadhaarAuthenticationActivity.this,rationCards,kycResData,tag);



                } else {
                    // Clearing kycResData makes verify fall back to the photo-only branch or the
                    // dialog.
                    kycResData = null;
                    CD.showDialog(AadhaarAuthenticationActivity.this, "E-KYC Noy Successfully completed. Please Retry");
                    ll_otp_.setVisibility(View.GONE);
                    enter_otp_.setText("");
                    Global_transactionId = "";

                }


            } else {
                // A non-200 or empty KYC reply leaves kycResData with whatever value it held
                // before, but it still clears the OTP, the transaction id and the row.
                CD.showDialog(AadhaarAuthenticationActivity.this, "Unable to process the ekyc Request. Please try again .");
                ll_otp_.setVisibility(View.GONE);
                enter_otp_.setText("");
                Global_transactionId = "";

            }
        }
    }
}
