/*
 * Collects the day's entry, checks it, builds a JSON body, encrypts it with AesEncryption and
 * uploads it with any photo through Generic_Async_UploadFiles; the reply comes back in
 * onTaskCompleted and is parsed into MarkAttndanceJson. State lives in markAttendanceObject and in
 * addWorkList, which AddWorkAdapter shows and edits in place. A work row counts only once its
 * saved flag is set, and rows loaded for editing start saved. The camera screen returns the photo
 * under request code 1560.
 */
package com.zalvitia.hp.ud_survey.activities.landrecord.roznamcha_karguzari;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.landrecord.adapater.AddWorkAdapter;
import com.zalvitia.hp.ud_survey.activities.landrecord.model.AddWorkData;
import com.zalvitia.hp.ud_survey.activities.landrecord.model.DailyWorkDetailsList;
import com.zalvitia.hp.ud_survey.activities.landrecord.model.MarkAttendanceObject;
import com.zalvitia.hp.ud_survey.activities.landrecord.model.MarkAttndanceJson;
import com.zalvitia.hp.ud_survey.activities.landrecord.parser.JsonParseLandRecord;
import com.zalvitia.hp.ud_survey.activities.landrecord.utilities.AesEncryption;
import com.zalvitia.hp.ud_survey.activities.landrecord.utilities.EConstrantsLandrecord;
import com.zalvitia.hp.ud_survey.activities.urban.model.AadhaarDoc;
import com.zalvitia.hp.ud_survey.activities.urban.model.UploadObject;
import com.zalvitia.hp.ud_survey.enums.TaskType;
import com.zalvitia.hp.ud_survey.generic.Generic_Async_UploadFiles;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerFile;
import com.zalvitia.hp.ud_survey.presentation.CustomDialog;
import com.zalvitia.hp.ud_survey.utilities.AppStatus;
import com.zalvitia.hp.ud_survey.utilities.Preferences;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import in.balakrishnan.easycam.CameraBundleBuilder;
import in.balakrishnan.easycam.CameraControllerActivity;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The patwari's day in the Roznamcha Karguzari: place and brief of the work done, up to three natures of work
 * (each saved in its row) and a photo, sent to the RMS service. Opened with "dailyWorkDetails" (from
 * CheckAttendance) it shows that day for editing.
 */
public class MarkAttendance extends AppCompatActivity implements AsyncTaskListenerFile {

    /**
     * showDialogCloseActivity is used only after a successful save, so the screen ends there;
     * every other message leaves the form open.
     */
    CustomDialog CD = new CustomDialog();
    Button back, btnAddWork, btn_attach, submit;
    TextView date;
    EditText work_place, brief;
    ImageView iv_attach;
    RecyclerView rvNatureOfWork;
    /**
     * The same list object is handed to AddWorkAdapter, so rows added here and edits made there
     * act on one list; an add here must be followed by a notify.
     */
    List<AddWorkData> addWorkList = new ArrayList<>();
    AddWorkAdapter addWorkAdapter;
    /**
     * One object for the screen's life: it gets date, work id and file name from the edit case,
     * path and name from the camera, and the rest at submit; a retry after a failed upload reuses
     * it.
     */
    MarkAttendanceObject markAttendanceObject = new MarkAttendanceObject();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mark_attendance);
        back = findViewById(R.id.back);
        btnAddWork = findViewById(R.id.btnAddWork);
        btn_attach = findViewById(R.id.btn_attach);
        submit = findViewById(R.id.submit);
        date = findViewById(R.id.date);
        work_place = findViewById(R.id.work_place);
        brief = findViewById(R.id.brief);
        iv_attach = findViewById(R.id.iv_attach);
        rvNatureOfWork = findViewById(R.id.rvNatureOfWork);
        rvNatureOfWork.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        // Present only when opened to edit a day; otherwise null and a new entry for today is
        // started.
        DailyWorkDetailsList dailyWorkDetails = (DailyWorkDetailsList) getIntent().getSerializableExtra("dailyWorkDetails");
        if (dailyWorkDetails != null) {
            // Keeping the existing WorkID and Filename means the save sends them back unchanged
            // unless a new photo replaces the file name.
            markAttendanceObject.setDate(dailyWorkDetails.getDate());
            markAttendanceObject.setWorkID(dailyWorkDetails.getWorkID());
            markAttendanceObject.setFileName(dailyWorkDetails.getFilename());
            work_place.setText(dailyWorkDetails.getPlaceOfWork());
            brief.setText(dailyWorkDetails.getBriefDetailsOfWork());
            // Loaded works are marked saved so they count at submit without being saved again.
            for (AddWorkData work : dailyWorkDetails.getWorkDetails()) {
                work.setSaved(true);
                addWorkList.add(work);
            }
        } else {
            // Today on the device clock as yyyy-MM-dd; Locale.ENGLISH keeps the digits ASCII
            // whatever the device language. One empty row is added so there is a work form to
            // fill.
            markAttendanceObject.setDate(new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date()));
            addWorkList.add(new AddWorkData());
        }
        date.setText(markAttendanceObject.getDate());
        addWorkAdapter = new AddWorkAdapter(this, addWorkList);
        rvNatureOfWork.setAdapter(addWorkAdapter);

        back.setOnClickListener(v -> finish());

        btnAddWork.setOnClickListener(v -> {
            // The cap counts every row, saved or not, so a blank unsaved row also takes one of the
            // three places.
            if (addWorkList.size() >= 3) {
                CD.showDialog(this, getString(R.string.txt_you_can_not_add_more_than_three_works));
            } else {
                addWorkList.add(new AddWorkData());
                // Only the new last position is announced, so rows already on screen are not
                // rebound and lose no input.
                addWorkAdapter.notifyItemInserted(addWorkList.size() - 1);
            }
        });

        btn_attach.setOnClickListener(v -> {
            Intent intent = new Intent(this, CameraControllerActivity.class);
            // Asks the camera for exactly one photo, in a bucket named after this activity's
            // class.
            intent.putExtra("inputData", new CameraBundleBuilder().setSinglePhotoMode(true).setMax_photo(1)
                    .setBucketName(getClass().getName()).setClearBucket(true).createCameraBundle());
            startActivityForResult(intent, 1560);
        });

        submit.setOnClickListener(v -> submitAttendance());
    }

    /**
     * Only saved rows are sent. Checks run in order place, brief, at least one saved work,
     * distinct natures, network; the first failure is shown and stops the submit.
     */
    private void submitAttendance() {
        List<AddWorkData> works = new ArrayList<>();
        Set<String> natures = new HashSet<>();
        for (AddWorkData work : addWorkList) {
            if (work.isSaved()) {
                works.add(work);
                natures.add(work.getNatureOfWork());
            }
        }
        if (work_place.getText().toString().trim().isEmpty()) {
            CD.showDialog(this, getString(R.string.txt_enter_place_of_work));
        } else if (brief.getText().toString().trim().isEmpty()) {
            CD.showDialog(this, getString(R.string.txt_enter_brief_detail_of_work_done));
        } else if (works.isEmpty()) {
            CD.showDialog(this, getString(R.string.txt_please_add_minimum_one_work));
        } else if (natures.size() < works.size()) {
            CD.showDialog(this, getString(R.string.txt_please_select_different_nature_of_work));
        } else if (!AppStatus.getInstance(this).isOnline()) {
            CD.showDialog(this, "Internet not Available. Please Connect to Internet and try again.");
        } else {
            // The user id comes from the stored land-record login; place and brief are trimmed
            // exactly as they were checked.
            markAttendanceObject.setUserid(Preferences.getInstance().ld_userid);
            markAttendanceObject.setPlaceofWork(work_place.getText().toString().trim());
            markAttendanceObject.setBriefDetailsOfWork(brief.getText().toString().trim());
            // "Y" only when a photo was taken on this screen; a day loaded for editing keeps its
            // old file name but sends "N" unless a new photo is taken.
            markAttendanceObject.setAttachmentflag(markAttendanceObject.getFilePath() != null ? "Y" : "N");
            try {
                JSONArray workDetails = new JSONArray();
                for (AddWorkData work : works) {
                    workDetails.put(new JSONObject().put("NatureOfWork", work.getNatureOfWork())
                            .put("Unit", work.getUnit()).put("Number", work.getUnitCount()));
                }
                // Any null value is left out of the body, since org.json's put removes the key
                // when given null.
                JSONObject json = new JSONObject()
                        .put("Userid", markAttendanceObject.getUserid())
                        .put("Date", markAttendanceObject.getDate())
                        .put("WorkID", markAttendanceObject.getWorkID())
                        .put("PlaceOfWork", markAttendanceObject.getPlaceofWork())
                        .put("BriefDetailsOfWork", markAttendanceObject.getBriefDetailsOfWork())
                        .put("Attachmentflag", markAttendanceObject.getAttachmentflag())
                        .put("Filename", markAttendanceObject.getFileName())
                        .put("WorkDetails", workDetails);
                // Kept as plain JSON text; the encrypted form is built from it only for the
                // request.
                markAttendanceObject.setDetails(json.toString());
            } catch (Exception e) {
                CD.showDialog(this, getString(R.string.txt_something_went_wrong));
                return;
            }
            UploadObject object = new UploadObject();
            object.setUrl("https://api.survey.example/api/RMSMethod");
            object.setMethordName("/SaveRoznamchaKarguzari");
            object.setTasktype(TaskType.UPLOAD_DATA);
            // The body goes out encrypted with AesEncryption and passed through addInvertedCommas,
            // so the service must decrypt with the same key text.
            object.setParam(EConstrantsLandrecord.addInvertedCommas(AesEncryption.encrypt(markAttendanceObject.getDetails(), "PLACEHOLDER_AES_KEY_32_CHARACTER")));
            List<AadhaarDoc> files = new ArrayList<>();
            // The photo is attached under its file name only when one was captured; otherwise an
            // empty file list is sent.
            if (markAttendanceObject.getFilePath() != null) {
                AadhaarDoc doc = new AadhaarDoc();
                doc.setDocName(markAttendanceObject.getFileName());
                doc.setDocPath(markAttendanceObject.getFilePath());
                files.add(doc);
            }
            object.setImagePaths(files);
            // This activity is passed as listener, so the reply comes back through onTaskCompleted
            // tagged UPLOAD_DATA.
            new Generic_Async_UploadFiles(this, this, TaskType.UPLOAD_DATA).execute(object);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful 1560 result with data counts, and the first path in "resultData"
        // becomes the photo; a cancelled capture leaves any earlier photo in place.
        if (requestCode == 1560 && resultCode == RESULT_OK && data != null && data.getStringArrayExtra("resultData").length > 0) {
            File photo = new File(data.getStringArrayExtra("resultData")[0]);
            // The path is used to read the file for upload; the name goes into the JSON "Filename"
            // and names the uploaded document.
            markAttendanceObject.setFilePath(photo.getPath());
            markAttendanceObject.setFileName(photo.getName());
            // The whole file is decoded at full size for the preview.
            iv_attach.setImageBitmap(BitmapFactory.decodeFile(photo.getPath()));
        }
    }

    @Override
    public void onTaskCompleted(String result, TaskType taskType) throws Exception {
        // Replies of any other task type are ignored.
        if (TaskType.UPLOAD_DATA == taskType) {
            try {
                MarkAttndanceJson response = JsonParseLandRecord.parseRMSMarkAttendanceSuccess(result);
                // A null status code makes equals throw and lands in the catch, as does any parse
                // failure.
                if (response.getStatusCode().equals(200)) {
                    // On 200 the server's message is shown and the dialog closes the activity; on
                    // any other code the message is shown and the form stays for a retry.
                    CD.showDialogCloseActivity(this, response.getStatusMessage());
                } else {
                    CD.showDialog(this, response.getStatusMessage());
                }
            } catch (Exception e) {
                CD.showDialog(this, "Unable to Get Response from RMS Server.");
            }
        }
    }
}
