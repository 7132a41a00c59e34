/*
 * Lets a surveyor look up an animal by its tag, load the farmer who owns it along with every tag
 * that farmer holds, and return the farmer record to the calling screen. Pressing search sends a
 * tag lookup. Its reply parses the farmer and starts a page-by-page fetch of that farmer's tag
 * IDs, where each reply requests the next page until the last one, collecting the tags in an
 * ordered set. After the last page, the tags and an AnimalDetails list built from them are set on
 * the farmer data and shown in a dialog; save then returns the farmer with RESULT_OK. Location
 * updates from the base activity go to a SamplePresenter, which calls back through the view
 * methods to show progress and store the location text.
 */
package com.zalvitia.hp.ud_survey.activities.animal_husbandary.pashudhan.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.animal_husbandary.pashudhan.json.PashudhanJSONPARSERRecord;
import com.zalvitia.hp.ud_survey.activities.animal_husbandary.pashudhan.model.AnimalDetails;
import com.zalvitia.hp.ud_survey.activities.animal_husbandary.pashudhan.model.AnimalListResponse;
import com.zalvitia.hp.ud_survey.activities.animal_husbandary.pashudhan.model.FarmerResponse;
import com.zalvitia.hp.ud_survey.activities.animal_husbandary.pashudhan.presentation.PresentationAnimalHusbandry;
import com.zalvitia.hp.ud_survey.activities.ekalyan.jsonparser.EKyalyanJsonParse;
import com.zalvitia.hp.ud_survey.activities.evarivar.presentation.CustomDialogEparivar;
import com.zalvitia.hp.ud_survey.activities.urban.model.ResponsePojoGet;
import com.zalvitia.hp.ud_survey.activities.urban.model.SuccessResponse;
import com.zalvitia.hp.ud_survey.activities.urban.model.UploadObject;
import com.zalvitia.hp.ud_survey.enums.TaskType;
import com.zalvitia.hp.ud_survey.generic.Generic_Async_Get;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerObject;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerObjectGet;
import com.zalvitia.hp.ud_survey.json.JsonParse;
import com.zalvitia.hp.ud_survey.presentation.CustomDialog;
import com.zalvitia.hp.ud_survey.utilities.AppStatus;
import com.zalvitia.hp.ud_survey.utilities.SamplePresenter;
import com.kushkumardhawan.locationmanager.base.LocationBaseActivity;
import com.kushkumardhawan.locationmanager.configuration.Configurations;
import com.kushkumardhawan.locationmanager.configuration.LocationConfiguration;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Both async interfaces end in onTaskCompleted, which receives replies for the tag lookup and for
 * every page of the tag list, told apart by TaskType.
 */
public class CattleSurveyPashuActivity extends LocationBaseActivity implements SamplePresenter.SampleView, AsyncTaskListenerObjectGet, AsyncTaskListenerObject {

    private final CustomDialog CD = new CustomDialog();
    private final CustomDialogEparivar CDEparivar = new CustomDialogEparivar();
    private final PresentationAnimalHusbandry presentationAnimalHusbandry = new PresentationAnimalHusbandry();
    /**
     * Both location fields receive the same text each time the presenter calls setText.
     */
    private String GLOBAL_LOCATION_STR = null;
    private String userLocation = null;
    private ProgressDialog progressDialog;
    private SamplePresenter samplePresenter;
    private EditText tag_id, farmer_id;
    private Button save_cattle, tag_id_search;
    /**
     * Stays null until a tag lookup returns status OK, and save refuses to finish while it is
     * null.
     */
    private FarmerResponse farmerResponse;
    private String module_id;
    /**
     * Kept separate from progressDialog, which only covers location, so dismissing one in onPause
     * or on a page error never closes the other.
     */
    private ProgressDialog loadingProgress;
    /**
     * Zero-based page index, reset to 0 on every successful tag lookup and advanced once per
     * non-final page reply.
     */
    private int currentPage = 0;
    private boolean isLastPage = false;
    private boolean isLoadingAnimals = false;
    /**
     * A LinkedHashSet keeps tags in first-seen order and drops repeats across pages; for example,
     * pages [5,7] and [7,9] collect [5,7,9].
     */
    private final Set<Long> animalTags = new LinkedHashSet<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cattle_details_pashu);

        // Views must be bound before initData writes into tag_id, and the presenter exists before
        // getLocation so that location callbacks have somewhere to go.
        initViews();
        initData();
        setupListeners();

        samplePresenter = new SamplePresenter(this);
        getLocation();
    }

    private void initViews() {
        tag_id = findViewById(R.id.tag_id);
        farmer_id = findViewById(R.id.farmer_id);
        save_cattle = findViewById(R.id.save_cattle);
        tag_id_search = findViewById(R.id.tag_id_search);
    }

    private void initData() {
        // Read once here and passed back unchanged in the result intent when saving.
        module_id = getIntent().getStringExtra("module_id");
        tag_id.setText("100761860692");
    }

    private void setupListeners() {
        tag_id_search.setOnClickListener(v -> {
            // Empty or whitespace-only input is rejected before any network call.
            if (tag_id.getText().toString().trim().isEmpty()) {
                CD.showDialog(this, "Please Enter Animal Tag Id");
            } else {
                searchAnimalByTag();
            }
        });

        save_cattle.setOnClickListener(v -> {
            // Save only returns a farmer after a completed lookup; the intent carries the
            // module_id and the FarmerResponse object.
            if (farmerResponse != null) {
                Intent resultIntent = new Intent();
                resultIntent.putExtra("module_id", module_id);
                resultIntent.putExtra("farmer_pashu_dhan", farmerResponse);
                setResult(RESULT_OK, resultIntent);
                finish();
            } else {
                CD.showDialog(this, "Please Search Cattle using Cattle ID");
            }
        });
    }

    private void searchAnimalByTag() {
        try {
            if (AppStatus.getInstance(this).isOnline()) {
                UploadObject object = new UploadObject();
                object.setUrl("https://himparivarintegrations.hp.gov.in/natural-farming/api/pashudhan");
                object.setMethordName("/animal-details?");
                object.setParam("tag=" + tag_id.getText().toString());
                object.setTasktype(TaskType.PASHUDHAN_GET_DATA_ANIMAL_TAG);
                object.setAPI_NAME("PASHUDHAN");
                // The activity is both the context and the listener, so the reply comes back to
                // onTaskCompleted tagged PASHUDHAN_GET_DATA_ANIMAL_TAG.
                new Generic_Async_Get(this, this, TaskType.PASHUDHAN_GET_DATA_ANIMAL_TAG).execute(object);
            } else {
                CD.showDialog(this, "Internet not Available. Please Connect to Internet and try again.");
            }
        } catch (Exception e) {
            e.printStackTrace();
            CD.showDialog(this, "Something went wrong");
        }
    }

    private void fetchAllAnimalsByFarmer(int page) {
        try {
            if (AppStatus.getInstance(this).isOnline()) {
                // Set before the request and cleared first thing in
                // handleAnimalPaginationResponse.
                isLoadingAnimals = true;
                UploadObject object = new UploadObject();
                object.setUrl("https://himparivarintegrations.hp.gov.in/natural-farming/api/pashudhan");
                object.setMethordName("/tag-ids?ownerId=");
                // Together with the method name, this gives a query such as
                // tag-ids?ownerId=42&pageNo=0 for farmer 42 and the first page.
                object.setParam(farmerResponse.getData().getFarmerId() + "&pageNo=" + page);
                object.setTasktype(TaskType.PASHUDHAN_GET_ANIMAL_LIST);
                object.setAPI_NAME("PASHUDHAN");
                new Generic_Async_Get(this, this, TaskType.PASHUDHAN_GET_ANIMAL_LIST).execute(object);
            } else {
                // The loader is non-cancelable, so it has to be dismissed here or it would block
                // the screen when the connection drops between pages.
                if (loadingProgress != null && loadingProgress.isShowing()) loadingProgress.dismiss();
                CD.showDialog(this, "Internet not Available. Please Connect to Internet and try again.");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTaskCompleted(ResponsePojoGet result, TaskType taskType) throws Exception {
        // Two separate checks route each task type to its handler, and any other type is ignored.
        if (taskType == TaskType.PASHUDHAN_GET_DATA_ANIMAL_TAG) {
            handleAnimalTagResponse(result);
        }
        if (taskType == TaskType.PASHUDHAN_GET_ANIMAL_LIST) {
            handleAnimalPaginationResponse(result);
        }
    }

    private void handleAnimalTagResponse(ResponsePojoGet result) {
        try {
            // The response code is compared as a string, so only the text "200" counts as success.
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                SuccessResponse response = EKyalyanJsonParse.getSuccessResponse(result.getResponse());
                if (response != null && response.getStatus().equalsIgnoreCase("OK")) {
                    // A new lookup replaces the previous farmer, and the paging state is reset so
                    // tags from an earlier farmer never mix into this one.
                    farmerResponse = PashudhanJSONPARSERRecord.parseFarmerResponse(response.getResponse());

                    currentPage = 0;
                    isLastPage = false;
                    animalTags.clear();

                    // The loader stays up across every page request until the last page or an
                    // error dismisses it.
                    loadingProgress = new ProgressDialog(this);
                    loadingProgress.setCancelable(false);
                    loadingProgress.setMessage("Loading animals... please wait");
                    loadingProgress.show();

                    fetchAllAnimalsByFarmer(currentPage);
                } else {
                    CD.showDialog(this, response != null ? response.getMessage() : "Error");
                }
            } else {
                // Non-200 bodies are read with JsonParse instead of EKyalyanJsonParse, and "Error"
                // is shown if parsing yields null.
                SuccessResponse response = JsonParse.getSuccessResponse(result.getResponse());
                CD.showDialog(this, response != null ? response.getMessage() : "Error");
            }
        } catch (Exception e) {
            e.printStackTrace();
            CD.showDialog(this, e.getMessage());
        }
    }

    private void handleAnimalPaginationResponse(ResponsePojoGet result) {
        try {
            // The flag is cleared before any check, so every exit path below, including errors,
            // leaves it off.
            isLoadingAnimals = false;

            if (!result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                if (loadingProgress != null && loadingProgress.isShowing()) loadingProgress.dismiss();
                CD.showDialog(this, "Error loading animals");
                return;
            }

            SuccessResponse response = EKyalyanJsonParse.getSuccessResponse(result.getResponse());
            if (response == null || !response.getStatus().equalsIgnoreCase("OK")) {
                if (loadingProgress != null && loadingProgress.isShowing()) loadingProgress.dismiss();
                CD.showDialog(this, "Error loading animals");
                return;
            }

            // Parse response
            AnimalListResponse parsed = PashudhanJSONPARSERRecord.parseAnimalListResponse(result.getResponse());
            // A missing parsed body or data dismisses the loader and stops silently: no message is
            // shown and no farmer dialog opens.
            if (parsed == null || parsed.data == null) {
                if (loadingProgress != null && loadingProgress.isShowing()) loadingProgress.dismiss();
                return;
            }

            // Add from animalTagIds directly
            List<Long> newIds = parsed.data.animalTagIds;
            if (newIds != null) {
                animalTags.addAll(newIds);
            }

            // pageNo is zero-based and shown as one-based; for example, pageNo 0 with
            // totalNoOfPages 3 reads "page 1 of 3".
            if (loadingProgress != null && loadingProgress.isShowing()) {
                loadingProgress.setMessage(
                        "Loading animals... page " + (parsed.data.pageNo + 1) + " of " + parsed.data.totalNoOfPages
                );
            }

            // Check if last page
            if (parsed.data.pageNo >= (parsed.data.totalNoOfPages - 1)) {
                // The last page is reached when pageNo >= totalNoOfPages - 1; with 3 pages that is
                // pageNo 2, and with 0 or 1 page the first reply ends the loop.
                isLastPage = true;

                // The accumulated set is given to the farmer data only once, after every page has
                // arrived.
                farmerResponse.getData().setAnimalTags(animalTags);

                // build AnimalDetails list separately
                List<AnimalDetails> animalDetailsList = new ArrayList<>();
                // One AnimalDetails per tag, with only its animal ID set, in the set's order.
                for (Long tagId : animalTags) {
                    AnimalDetails details = new AnimalDetails();
                    details.setAnimalId(tagId);
                    animalDetailsList.add(details);
                }
                farmerResponse.getData().setAnimalDetailsList(animalDetailsList);

                if (loadingProgress != null && loadingProgress.isShowing()) {
                    loadingProgress.dismiss();
                }

                // NOW show the dialog with ALL animals
                presentationAnimalHusbandry.showFarmerDialog(this, farmerResponse);

            } else {
                // Fetch next page
                currentPage++;
                // Each reply starts the next request, so pages are fetched strictly one at a time
                // and in order, never in parallel.
                fetchAllAnimalsByFarmer(currentPage);
            }

        } catch (Exception e) {
            e.printStackTrace();
            if (loadingProgress != null && loadingProgress.isShowing()) loadingProgress.dismiss();
            CD.showDialog(this, e.getMessage());
        }
    }

    @Override
    public LocationConfiguration getLocationConfiguration() {
        // Uses the library's default configuration, with the texts shown when asking for
        // permission and for GPS to be turned on.
        return Configurations.defaultConfiguration("Permission Required !", "GPS needs to be turned on.");
    }

    @Override
    public void onLocationChanged(Location location) {
        samplePresenter.onLocationChanged(location);
    }

    @Override
    public void onLocationFailed(int type) {
        samplePresenter.onLocationFailed(type);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The "Getting location" progress is shown again on resume only while the manager still
        // waits for a fix and none of its own dialogs is visible.
        if (getLocationManager().isWaitingForLocation() && !getLocationManager().isAnyDialogShowing()) {
            displayProgress();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hidden on pause; onResume decides whether to show it again.
        dismissProgress();
    }

    private void displayProgress() {
        // Created lazily once and then reused for every later display.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.getWindow().addFlags(Window.FEATURE_NO_TITLE);
            progressDialog.setMessage("Getting location...");
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public String getText() {
        return "";
    }

    @Override
    public void setText(String text) {
        // Stores the location text from the presenter and logs it under the "Location GPS" tag.
        GLOBAL_LOCATION_STR = text;
        Log.e("Location GPS", text);
        userLocation = text;
    }

    @Override
    public void updateProgress(String text) {
        // Messages arriving while the dialog is hidden or not yet created are dropped.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.setMessage(text);
        }
    }

    @Override
    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onProcessTypeChanged(int processType) {
        samplePresenter.onProcessTypeChanged(processType);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter after the base activity's own teardown.
        samplePresenter.destroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button closes the screen without setting a result.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
