/*
 * Lets a logged-in user pick a month and year, view the work entries the server holds for that
 * month, and then submit a monthly freeze request. Confirming the picker stores the choice in the
 * selectedMonth and selectedYear fields and immediately calls callService to load the list. The
 * submit button later reads those same fields to send the freeze request. Both requests are
 * AES-encrypted JSON posted through GenericAsyncPostObject. onTaskCompleted tells the two replies
 * apart by their TaskType.
 */
package com.zalvitia.hp.ud_survey.activities.landrecord.roznamcha_karguzari;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.landrecord.adapater.SubmitAttendanceAdapter;
import com.zalvitia.hp.ud_survey.activities.landrecord.model.RMSResponse;
import com.zalvitia.hp.ud_survey.activities.landrecord.model.SubmitAttendancePojo;
import com.zalvitia.hp.ud_survey.activities.landrecord.parser.JsonParseLandRecord;
import com.zalvitia.hp.ud_survey.activities.landrecord.utilities.AesEncryption;
import com.zalvitia.hp.ud_survey.activities.landrecord.utilities.EConstrantsLandrecord;
import com.zalvitia.hp.ud_survey.activities.urban.model.ResponsePojoGet;
import com.zalvitia.hp.ud_survey.activities.urban.model.UploadObject;
import com.zalvitia.hp.ud_survey.enums.TaskType;
import com.zalvitia.hp.ud_survey.generic.GenericAsyncPostObject;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerObject;
import com.zalvitia.hp.ud_survey.presentation.CustomDialog;
import com.zalvitia.hp.ud_survey.utilities.AppStatus;
import com.zalvitia.hp.ud_survey.utilities.Preferences;
import com.doi.spinnersearchable.SearchableSpinner;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class SubmitAttendance extends AppCompatActivity implements AsyncTaskListenerObject {
    CustomDialog CD = new CustomDialog();
    /**
     * Replaced by a new instance on every successful list load.
     */
    private SubmitAttendanceAdapter submitAttendanceAdapter;

    RecyclerView list;
    TextView month_year_textview;
    Button submit;
    /**
     * These stay null until the picker's OK button is pressed, and afterwards they hold the last
     * confirmed choice. The submit button will not send anything while either one is null.
     */
    private Integer selectedMonth, selectedYear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_attendance);
        list = findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        submit = findViewById(R.id.submit);
        month_year_textview = findViewById(R.id.month_year_textview);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The guards run in a fixed order: missing month or year first, then a missing
                // user id, then no connectivity. Each failure shows its own dialog and sends
                // nothing.
                if (selectedMonth != null && selectedYear != null) {
                    if (null != Preferences.getInstance().ld_userid) {
                        if (AppStatus.getInstance(SubmitAttendance.this).isOnline()) {
                            final UploadObject urbanObj = new UploadObject();
                            urbanObj.setUrl("https://api.survey.example/api/RMSMethod");
                            urbanObj.setMethordName("/monthlyattendancefreeze");
                            // This TaskType must match the one passed to GenericAsyncPostObject
                            // below so that onTaskCompleted routes the reply to its freeze branch.
                            urbanObj.setTasktype(TaskType.monthlyattendancefreeze);
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("Userid", Preferences.getInstance().ld_userid);
                                // Integer.toString unboxes the fields. The null check above
                                // guarantees they are set at this point.
                                jsonObject.put("month", Integer.toString(selectedMonth));
                                jsonObject.put("year", Integer.toString(selectedYear));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            try {
                                // The encryption and the addInvertedCommas wrapping follow the
                                // same steps as callService, using the same key string.
                                urbanObj.setParam(EConstrantsLandrecord.addInvertedCommas(AesEncryption.encrypt(jsonObject.toString(), "PLACEHOLDER_AES_KEY_32_CHARACTER")));
                            } catch (Exception e) {
                                // An encryption failure is rethrown unchecked, so the click
                                // handler ends without showing any dialog.
                                throw new RuntimeException(e);
                            }
                            new GenericAsyncPostObject(SubmitAttendance.this, SubmitAttendance.this, TaskType.monthlyattendancefreeze).execute(new UploadObject[]{urbanObj});
                        } else {
                            CD.showDialog(SubmitAttendance.this, "Internet not Available. Please Connect to Internet and try again.");
                        }


                    } else {
                        CD.showDialog(SubmitAttendance.this, "Please enter valid Username and Password.");
                    }
                } else {
                    CD.showDialog(SubmitAttendance.this,"Please Select Month and Year.");
                }

            }
        });
        month_year_textview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMonthYearPicker();
            }
        });
    }
    private void showMonthYearPicker() {
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        int currentMonth = calendar.get(Calendar.MONTH); // Months are 0-based

        // Inflate custom layout
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogView = inflater.inflate(R.layout.dialog_month_year_picker, null);

        SearchableSpinner monthSpinner = dialogView.findViewById(R.id.month_spinner);
        SearchableSpinner yearSpinner = dialogView.findViewById(R.id.year_spinner);


        ArrayAdapter<CharSequence> monthAdapter = ArrayAdapter.createFromResource(this,
                R.array.months, android.R.layout.simple_spinner_item);
        monthAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        monthSpinner.setAdapter(monthAdapter);
        // Calendar.MONTH is 0-based and is used directly as the spinner position. This assumes
        // R.array.months starts at January; for example, March maps to index 2.
        monthSpinner.setSelection(currentMonth);

        // Generate years from 1990 to currentYear
        ArrayAdapter<Integer> yearAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, getYearRange(currentYear));
        yearAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        yearSpinner.setAdapter(yearAdapter);
        // The current year is the last entry of getYearRange, so this selects the final item.
        yearSpinner.setSelection(yearAdapter.getPosition(currentYear)); // Select the current year

        // Build and show the AlertDialog
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView)
                .setTitle("Select Month and Year")
                .setPositiveButton("OK", (dialog, which) -> {
                    // Get the selected  month and year
                    selectedMonth = (int) (monthSpinner.getSelectedItemPosition() + 1);
                    selectedYear = (int) yearSpinner.getSelectedItem();

                    // Display or use the selected values
                    String selectedMonthYear = String.format("%02d/%d", selectedMonth, selectedYear);
                    month_year_textview.setText(selectedMonthYear);
                    // Loading the month's entries happens right after confirmation. The arguments
                    // carry the same values just stored in the fields.
                    callService(selectedMonth,selectedYear);

                })
                .setNegativeButton("Cancel", null);

        builder.create().show();
    }
    /**
     * Fetches the work entries for the given month and year. A null user id stops with a login
     * message, and an offline device stops with a connectivity message. Otherwise it posts the
     * encrypted user id, month and year under the GetDetailsByUserid_MonthYearwise task type.
     */
    private void callService(int selectedMonth, int selectedYear) {
        if (null != Preferences.getInstance().ld_userid) {
            if (AppStatus.getInstance(this).isOnline()) {
                final UploadObject urbanObj = new UploadObject();
                urbanObj.setUrl("https://api.survey.example/api/RMSMethod");
                urbanObj.setMethordName("/GetDetailsByUserid_MonthYearwise");
                urbanObj.setTasktype(TaskType.GetDetailsByUserid_MonthYearwise);
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("Userid", Preferences.getInstance().ld_userid);
                    jsonObject.put("month", Integer.toString(selectedMonth));
                    jsonObject.put("year", Integer.toString(selectedYear));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    urbanObj.setParam(EConstrantsLandrecord.addInvertedCommas(AesEncryption.encrypt(jsonObject.toString(), "PLACEHOLDER_AES_KEY_32_CHARACTER")));
                } catch (Exception e) {
                    // Encryption failures are rethrown unchecked instead of being reported in a
                    // dialog.
                    throw new RuntimeException(e);
                }
                // The reply returns to onTaskCompleted tagged with this TaskType, which selects
                // its list-loading branch.
                new GenericAsyncPostObject(this, SubmitAttendance.this, TaskType.GetDetailsByUserid_MonthYearwise).execute(new UploadObject[]{urbanObj});
            } else {
                CD.showDialog(this, "Internet not Available. Please Connect to Internet and try again.");
            }


        } else {
            CD.showDialog(this, "Please enter valid Username and Password.");
        }
    }
    /**
     * Returns ascending years from 1990 through currentYear inclusive. For example, a currentYear
     * of 1992 gives 1992 - 1990 + 1 = 3 entries: 1990, 1991 and 1992. A currentYear below 1989
     * makes the array size negative, which throws.
     */
    private Integer[] getYearRange(int currentYear) {
        int startYear = 1990;
        int yearCount = currentYear - startYear + 1;
        Integer[] years = new Integer[yearCount];
        for (int i = 0; i < yearCount; i++) {
            years[i] = (startYear + i);
        }
        return years;

    }

    /**
     * The two checks are independent ifs, and each reply carries exactly one TaskType, so at most
     * one branch runs per callback.
     */
    @Override
    public void onTaskCompleted(ResponsePojoGet response, TaskType taskType) throws Exception {
        if (TaskType.GetDetailsByUserid_MonthYearwise == taskType) {
            try {
                SubmitAttendancePojo
                        submitAttendancePojo =    JsonParseLandRecord.parseSubmitAttendanceListSuccess(response.getResponse());
                // Only status 200 shows the list. Any other status shows the server's status
                // message and keeps the previous adapter.
                if(submitAttendancePojo.getStatusCode().equals(200)){
                    // A new adapter built from getNatureOfWorkList replaces the list's contents
                    // for the newly chosen month.
                    submitAttendanceAdapter = new SubmitAttendanceAdapter(SubmitAttendance.this, submitAttendancePojo.getNatureOfWorkList());
                    list.setAdapter(submitAttendanceAdapter);
                    System.out.println(submitAttendancePojo.getNatureOfWorkList().toString());
                }
                else {
                    CD.showDialog(SubmitAttendance.this, submitAttendancePojo.getStatusMessage());
                }

            } catch (Exception e) {
                // Any exception from parsing or building the adapter is reported with a generic
                // message.
                CD.showDialog(SubmitAttendance.this, "Unable to Get Response from RMS Server.");
            }
        }
        // The freeze reply is parsed with the last-attendance parser.
        if(TaskType.monthlyattendancefreeze == taskType){
            try {
                RMSResponse data =    JsonParseLandRecord.getRMSSuccessResponseLastAttendance(response.getResponse());

                // A 200 status only writes getLastAttendanceSubmitted to standard output. Any
                // other status shows the server's message in a dialog.
                if(data.getStatusCode().equals(200)){
                    System.out.println(data.getLastAttendanceSubmitted());
                }
                else {
                    CD.showDialog(SubmitAttendance.this, data.getStatusMessage());
                }

            } catch (Exception e) {
                // A parsing failure of the freeze reply is reported with the same generic message
                // as the list load.
                CD.showDialog(SubmitAttendance.this, "Unable to Get Response from RMS Server.");
            }
        }
    }
}
