/*
 * Runs the Van Mitra home screen. On start it loads preferences, caches the beat boundary into
 * SQLite on first use, and fires GET requests for the work-type list and the last attendance.
 * Every reply returns through onTaskCompleted, which branches on the TaskType given when the
 * request started. Submit runs markAttendance, which needs a chosen work type, a last known GPS
 * fix and a point inside the boundary before it posts; after a save it fetches the last attendance
 * again.
 */
package com.zalvitia.hp.ud_survey.activities.van_mitras.activities;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.landrecord.model.MarkAttndanceJson;
import com.zalvitia.hp.ud_survey.activities.landrecord.model.RMSResponse;
import com.zalvitia.hp.ud_survey.activities.landrecord.utilities.AESCrypto;
import com.zalvitia.hp.ud_survey.activities.urban.model.ResponsePojoGet;
import com.zalvitia.hp.ud_survey.activities.urban.model.SuccessResponse;
import com.zalvitia.hp.ud_survey.activities.urban.model.UploadObject;
import com.zalvitia.hp.ud_survey.activities.van_mitras.adapter.SliderAdapterVan;
import com.zalvitia.hp.ud_survey.activities.van_mitras.database.DatabaseHandler;
import com.zalvitia.hp.ud_survey.activities.van_mitras.modal.BeatPojo;
import com.zalvitia.hp.ud_survey.activities.van_mitras.modal.WorkType;
import com.zalvitia.hp.ud_survey.activities.van_mitras.parser.VANJSONPARSERRecord;
import com.zalvitia.hp.ud_survey.enums.TaskType;
import com.zalvitia.hp.ud_survey.generic.GenericAsyncPostObject;
import com.zalvitia.hp.ud_survey.generic.Generic_Async_Get;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerObject;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerObjectGet;
import com.zalvitia.hp.ud_survey.presentation.CustomDialog;
import com.smarteist.autoimageslider.SliderView;
import com.zalvitia.hp.ud_survey.utilities.Preferences;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Van Mitra home: the assigned beat (its boundary cached in SQLite), work types, and attendance marked inside the beat. */
public class MainActivityVanMitra extends AppCompatActivity implements AsyncTaskListenerObjectGet, AsyncTaskListenerObject {

    /**
     * Base address for the work-type list; each request pairs it with a method name in
     * UploadObject.
     */
    static final String ATTENDANCE_API = "https://portal.example/attendance-api";
    static final String RMS_API = "https://rms.example/rms-api";

    TextView name, last_attendance;
    Spinner type_of_work_spinner;
    Button submit;
    /**
     * Starts empty and is replaced when the list arrives; spinner position p maps to
     * workTypes.get(p - 1) because a placeholder sits at position 0.
     */
    List<WorkType> workTypes = new ArrayList<>();
    List<BeatPojo> beatPoints;
    CustomDialog CD = new CustomDialog();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_van_mitra);
        // Preferences must be loaded before anything below reads the beat name, employee name,
        // mobile number or geometry.
        Preferences.getInstance().loadPreferences(this);
        name = findViewById(R.id.name);
        last_attendance = findViewById(R.id.last_attendance);
        type_of_work_spinner = findViewById(R.id.type_of_work_spinner);
        submit = findViewById(R.id.submit);
        SliderView sliderView = findViewById(R.id.imageSlider);
        sliderView.setSliderAdapter(new SliderAdapterVan(this));
        name.setText(Preferences.getInstance().beat_emp_name + " (Beat: " + Preferences.getInstance().beat_name_van + ")");

        DatabaseHandler db = new DatabaseHandler(this);
        // The boundary is parsed and stored only when the handler reports no rows, so later
        // launches reuse the cached points, and a different geometry in preferences is not read
        // while rows remain.
        if (db.getNoOfRowsCountDistrict() == 0) {
            db.addBeats(parseBeat(Preferences.getInstance().geometry_beat));
        }
        beatPoints = db.getBeats();

        UploadObject object = new UploadObject();
        object.setUrl(ATTENDANCE_API);
        object.setMethordName("/api/workTypes");
        object.setTasktype(TaskType.GET_LIST);
        object.setParam("");
        // Both GET requests run asynchronously and may finish in either order; each reply is
        // routed by its TaskType in onTaskCompleted.
        new Generic_Async_Get(this, this, TaskType.GET_LIST).execute(object);
        loadLastAttendance();

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                markAttendance();
            }
        });
    }

    private void loadLastAttendance() {
        UploadObject object = new UploadObject();
        object.setUrl(RMS_API);
        object.setMethordName("/lastAttendance");
        object.setTasktype(TaskType.GET_EXISTING_WORKER_DETAILS);
        object.setParam("?mobile=" + Preferences.getInstance().beat_mobile);
        new Generic_Async_Get(this, this, TaskType.GET_EXISTING_WORKER_DETAILS).execute(object);
    }

    private void markAttendance() {
        // Position 0 is the placeholder, and -1 means nothing is selected, which includes the time
        // before the work-type list has loaded and the spinner has no adapter.
        if (type_of_work_spinner.getSelectedItemPosition() <= 0) {
            CD.showDialog(this, "Please select Type of Work");
            return;
        }
        // Uses only the last cached GPS fix without requesting a new one, so it can be null right
        // after GPS is switched on.
        Location location = ((LocationManager) getSystemService(Context.LOCATION_SERVICE)).getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location == null) {
            CD.showDialog(this, "Unable to get your location. Please turn on GPS and try again.");
            return;
        }
        if (!insideBeat(location.getLatitude(), location.getLongitude())) {
            CD.showDialog(this, "You are outside your assigned beat (" + Preferences.getInstance().beat_name_van + "). Attendance can only be marked inside the beat.");
            return;
        }
        try {
            JSONObject param = new JSONObject();
            param.put("mobileNo", Preferences.getInstance().beat_mobile);
            param.put("email", Preferences.getInstance().beat_userId);
            param.put("beat", Preferences.getInstance().beat_name_van);
            // Subtracts 1 to skip the placeholder: selecting position 2 sends the id of
            // workTypes.get(1).
            param.put("workTypeId", workTypes.get(type_of_work_spinner.getSelectedItemPosition() - 1).getWorkTypeId());
            param.put("latitude", location.getLatitude());
            param.put("longitude", location.getLongitude());
            UploadObject object = new UploadObject();
            object.setUrl(RMS_API);
            object.setMethordName("/markAttendance");
            object.setTasktype(TaskType.SAVE_DATA);
            object.setParam(param.toString());
            new GenericAsyncPostObject(this, this, TaskType.SAVE_DATA).execute(object);
        } catch (Exception e) {
            // JSON errors are shown in a dialog instead of ending the screen.
            CD.showDialog(this, e.getLocalizedMessage());
        }
    }

    /** The outer ring of the beat's GeoJSON Polygon/MultiPolygon geometry, as boundary points. */
    private List<BeatPojo> parseBeat(String geometry) {
        List<BeatPojo> points = new ArrayList<>();
        try {
            JSONObject geo = new JSONObject(geometry);
            // For a Polygon, coordinates[0] is the outer ring; for a MultiPolygon it is the first
            // polygon, so one more [0] reaches that polygon's outer ring. Holes and any further
            // polygons are ignored.
            JSONArray ring = geo.getJSONArray("coordinates").getJSONArray(0);
            if ("MultiPolygon".equalsIgnoreCase(geo.optString("type"))) ring = ring.getJSONArray(0);
            for (int i = 0; i < ring.length(); i++) {
                BeatPojo point = new BeatPojo();
                point.setBeat(Preferences.getInstance().beat_name_van);
                // GeoJSON stores each vertex as [longitude, latitude], so index 0 is the
                // longitude.
                point.setLongitude(ring.getJSONArray(i).getDouble(0));
                point.setLatitude(ring.getJSONArray(i).getDouble(1));
                points.add(point);
            }
        } catch (Exception e) {
            // A parse failure is only logged, so the points collected so far are returned,
            // possibly none, and insideBeat then works with that shorter boundary.
            e.printStackTrace();
        }
        return points;
    }

    /** Ray casting: whether the point lies inside the beat boundary. */
    private boolean insideBeat(double lat, double lng) {
        // With no boundary points the loop never runs and the result is false, so attendance is
        // refused. Each edge runs from vertex j to vertex i, starting with the edge from the last
        // vertex back to the first; a repeated closing vertex only adds a zero-length edge, which
        // never crosses.
        boolean inside = false;
        for (int i = 0, j = beatPoints.size() - 1; i < beatPoints.size(); j = i++) {
            BeatPojo a = beatPoints.get(i), b = beatPoints.get(j);
            // An edge counts only when it straddles the point's latitude, which also means its two
            // latitudes differ, so the division never divides by zero; the expression gives the
            // edge's longitude at that latitude. Example with corners (lat,lng) (0,0), (10,0),
            // (10,10), (0,10) and point (5,5): the edge (0,0)→(10,0) crosses at longitude 0, which
            // is not east of 5, while (10,10)→(0,10) crosses at 10, so inside flips once, to true.
            if ((a.getLatitude() > lat) != (b.getLatitude() > lat)
                    && lng < (b.getLongitude() - a.getLongitude()) * (lat - a.getLatitude()) / (b.getLatitude() - a.getLatitude()) + a.getLongitude()) {
                inside = !inside;
            }
        }
        return inside;
    }

    @Override
    public void onTaskCompleted(ResponsePojoGet response, TaskType taskType) throws Exception {
        // The code is compared as the text "200"; any other code shows the raw reply body and
        // skips the task branches.
        if (!response.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
            CD.showDialog(this, response.getResponse());
        } else if (taskType == TaskType.GET_LIST) {
            SuccessResponse sr = VANJSONPARSERRecord.getSuccessResponse(response.getResponse());
            // The list arrives encrypted inside the SuccessResponse response field and is
            // decrypted before it is parsed.
            workTypes = VANJSONPARSERRecord.parseWorkTypes(AESCrypto.decrypt(sr.getResponse()));
            List<String> names = new ArrayList<>();
            // The placeholder at index 0 shifts every work type down by one position, which
            // matches the - 1 in markAttendance.
            names.add("-- SELECT --");
            for (WorkType workType : workTypes) names.add(workType.getWorkTypeId());
            type_of_work_spinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, names));
        } else if (taskType == TaskType.GET_EXISTING_WORKER_DETAILS) {
            RMSResponse rms = VANJSONPARSERRecord.getRMSSuccessResponseLastAttendance(response.getResponse());
            // A reply with HTTP 200 still carries its own status code; only a 200 there shows the
            // last attendance time, otherwise the status message is shown.
            last_attendance.setText("Last Attendance: " + (rms.getStatusCode() == 200 ? rms.getLastAttendanceSubmitted() : rms.getStatusMessage()));
        } else if (taskType == TaskType.SAVE_DATA) {
            MarkAttndanceJson result = VANJSONPARSERRecord.parseRMSMarkAttendanceSuccess(response.getResponse());
            CD.showDialog(this, result.getStatusMessage());
            // Requests the last attendance again so the label reflects this submission.
            loadLastAttendance();
        }
    }
}
