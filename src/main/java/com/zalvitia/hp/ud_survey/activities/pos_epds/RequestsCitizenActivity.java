/*
 * Shows a paged, scrollable list of citizen requests for the shop code and POS machine ID held in
 * Preferences, and lets the user narrow it by Aadhaar or ration card number. Each request is an
 * UploadObject whose query values are AES-encrypted and URL-encoded before Generic_Async_Get sends
 * it. Replies reach onTaskCompleted, which dispatches on TaskType and appends rows through
 * addMoreData. Scrolling to the end calls loadMoreItems, which advances currentPage and repeats
 * the request for the current mode. An UNAUTHORIZED reply starts a token refresh, and a successful
 * refresh stores the new token and retries the same page.
 */
package com.zalvitia.hp.ud_survey.activities.pos_epds;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.landrecord.utilities.AESCrypto;
import com.zalvitia.hp.ud_survey.activities.pos_epds.adapter.CitizenAdapter;
import com.zalvitia.hp.ud_survey.activities.pos_epds.modal.CitizenRequest;
import com.zalvitia.hp.ud_survey.activities.urban.model.ResponsePojoGet;
import com.zalvitia.hp.ud_survey.activities.urban.model.SuccessResponse;
import com.zalvitia.hp.ud_survey.activities.urban.model.UploadObject;
import com.zalvitia.hp.ud_survey.enums.TaskType;
import com.zalvitia.hp.ud_survey.generic.GenericAsyncPostObject;
import com.zalvitia.hp.ud_survey.generic.Generic_Async_Get;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerObject;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerObjectGet;
import com.zalvitia.hp.ud_survey.json.JsonParse;
import com.zalvitia.hp.ud_survey.presentation.CustomDialog;
import com.zalvitia.hp.ud_survey.utilities.AppStatus;
import com.zalvitia.hp.ud_survey.utilities.Preferences;

import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Passes itself as the listener to the async helpers, and onTaskCompleted tells their replies
 * apart by TaskType.
 */
public class RequestsCitizenActivity extends AppCompatActivity implements AsyncTaskListenerObject, AsyncTaskListenerObjectGet {


    Button back;
    CustomDialog CD = new CustomDialog();

    ListView list;
    /**
     * Backing list handed to CitizenAdapter. The search button clears it, and addMoreData appends
     * to it, so it holds every page fetched in the current mode.
     */
    List<CitizenRequest> citizenRequestList = new ArrayList<>(); // Store loaded items
    List<CitizenRequest> citizenSearchList = new ArrayList<>();
    private CitizenAdapter adapter;
    /**
     * Guards the scroll listener. It is true while a page request is pending, so reaching the
     * bottom again does not start a second request. addMoreData resets it, and so does the start
     * of a search reply.
     */
    private boolean isLoading = false;
    private boolean isLastPage = false;
    /**
     * Zero-based index of the last page requested. loadMoreItems increments it before requesting.
     * The token-refresh path decrements it first, so the retry asks for the same page.
     */
    private int currentPage = 0;
    private final int pageSize = EconstantsePDS.PAGE_SIZE;


    private boolean isListViewScrolling = false;

    EditText searchBar;
    Spinner searchFilter;
    Button searchBtn;
    LinearLayout layoutSearch;

    /**
     * Together with currentSearchQuery and selectedFilter, this records which request
     * loadMoreItems must repeat for the next page. Spinner position 1 means Aadhaar search, 2
     * means ration card search, and anything else means the unfiltered list.
     */
    boolean isSearchMode = false;
    String currentSearchQuery = "";
    int selectedFilter = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pds_citizen_list);
        // Loaded first because the shop code and POS machine ID read from Preferences feed the
        // page request a few lines below.
        Preferences.getInstance().loadPreferences(RequestsCitizenActivity.this);
        list = (ListView) findViewById(R.id.list);
        back = (Button) findViewById(R.id.back);
        searchBtn = (Button) findViewById(R.id.search_button);
        searchBar = (EditText) findViewById(R.id.search_input);
        searchFilter = (Spinner) findViewById(R.id.searchFilter);
        layoutSearch = (LinearLayout) findViewById(R.id.layoutSearch);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // Requests page 0 of the unfiltered list as soon as the views are bound. Rows appear only
        // when the reply reaches onTaskCompleted.
        fetchAllPaginatedRecords(currentPage, pageSize);

        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.search_options_array,
                android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        searchFilter.setAdapter(adapter);
        searchFilter.setAutofillHints("Please Select a Search Method");

        searchFilter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Each spinner position reconfigures the search box. Position 0 blocks typing, 1
                // allows digits only up to 12, and 2 allows text up to 15 characters. Positions 0
                // and 1 also clear the typed text.
                switch (position) {
                    case 0:
                        searchBar.setHint("Select a Search Method from Top");
                        searchBar.setInputType(InputType.TYPE_NULL);
                        searchBar.setText("");
                        break;
                    case 1:
                        searchBar.setHint("Enter 12-digit Aadhaar");
                        searchBar.setText("");
                        searchBar.setInputType(InputType.TYPE_CLASS_NUMBER);
                        searchBar.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
                        break;
                    case 2:
                        searchBar.setHint("Enter Ration Card No.");
                        searchBar.setInputType(InputType.TYPE_CLASS_TEXT);
                        searchBar.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
                        // Ration card length 15
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Each press starts over at page 0 with an emptied list, then picks the mode from the
        // spinner. For example, "123456789012" at position 1 passes the 12-character check and
        // starts an Aadhaar search. "12345" at position 2 fails the 10-character minimum, so no
        // request is sent.
        searchBtn.setOnClickListener(v -> {
            String input = searchBar.getText().toString().trim();
            selectedFilter = searchFilter.getSelectedItemPosition();
            currentPage = 0;
            citizenRequestList.clear();// Reset pagination
            switch (selectedFilter) {
                case 0:
                    isSearchMode = false;
                    currentSearchQuery = "";
                    currentPage = 0;
                    citizenRequestList.clear();
                    fetchAllPaginatedRecords(currentPage, pageSize);
                    break;
                case 1:  // Aadhaar
                    if (input.length() == 12) {
                        isSearchMode = true;
                        currentSearchQuery = input;
                        serviceCallSearchAadhaarNo(
                                Preferences.getInstance().POSMachineID,
                                Preferences.getInstance().FPSCode,
                                input,
                                currentPage
                        );
                    } else {
                        CD.showDialog(RequestsCitizenActivity.this, "Enter a valid Aadhaar Number");
                    }
                    break;
                case 2:  // Ration Card
                    if (input.length() >= 10) {
                        isSearchMode = true;
                        currentSearchQuery = input;
                        serviceCallSearchRationNo(
                                Preferences.getInstance().POSMachineID,
                                Preferences.getInstance().FPSCode,
                                input,
                                currentPage
                        );
                    } else {
                        CD.showDialog(RequestsCitizenActivity.this, "Enter a valid Ration Card Number");
                    }
                    break;
                // Any other position resets to the unfiltered list from page 0, just like position
                // 0.
                default:
                    isSearchMode = false;
                    currentSearchQuery = "";
                    currentPage = 0;
                    citizenRequestList.clear();

                    fetchAllPaginatedRecords(currentPage, pageSize);
                    CD.showDialog(RequestsCitizenActivity.this, "Select a search method");
                    break;
            }
        });
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Track whether the list is currently scrolling
                isListViewScrolling = scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Triggers when the last row is visible. totalItemCount > 0 keeps an empty list,
                // before the first page arrives, from starting a load. loadMoreItems sets
                // isLoading itself, so scroll events while that request is pending are ignored.
                if (!isLoading && !isLastPage) {
                    if ((firstVisibleItem + visibleItemCount) >= totalItemCount && totalItemCount > 0) { // Prevents multiple triggers
                        loadMoreItems();
                        isLoading = true;
                    }
                }
            }
        });

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The adapter item at the tapped position is passed as the extra citizen_object to
                // AadhaarAuthenticationeFoodSurvey. finish() then removes this list from the back
                // stack.
                CitizenRequest citizen_object = (CitizenRequest) parent.getItemAtPosition(position);
                System.out.println(citizen_object.toString());
                Intent i = new Intent();
                i.putExtra("citizen_object", citizen_object);
                i.setClass(RequestsCitizenActivity.this, AadhaarAuthenticationeFoodSurvey.class);
                startActivity(i);
                finish();
            }
        });
    }

    /**
     * Posts a token refresh request. The REFRESH_EPDS_TOKEN branch of onTaskCompleted handles the
     * reply, storing the new token and retrying the page that was rejected.
     */
    public void refreshMainTokenServiceCall() {
        try {

            UploadObject object = new UploadObject();
            object.setUrl("https://pds-auth-service.example/pds-auth");
            object.setMethordName("/auth/token-refresh");
            object.setTasktype(TaskType.REFRESH_EPDS_TOKEN);
            object.setAPI_NAME("FPS");
            new GenericAsyncPostObject(this, this, TaskType.REFRESH_EPDS_TOKEN).execute(object);
        } catch (Exception e) {
            Log.e("Exception Here:", Log.getStackTraceString(e));
        }
    }


    /**
     * Builds the unfiltered page request from page, size, shop code and POS machine ID. Each value
     * is encrypted and then URL-encoded, so characters in the encrypted text cannot break the
     * query string. Any exception here, including from encryption, stops the request.
     */
    private void fetchAllPaginatedRecords(
            int page,
            int size
    ) {
        try {
            if (AppStatus.getInstance(this).isOnline()) {
                UploadObject object = new UploadObject();
                object.setUrl("https://pds-auth-service.example/pds-auth");
                object.setMethordName("/pds/face-auth/requests?");

                object.setParam("page=" + URLEncoder.encode(AESCrypto.encrypt(String.valueOf(page)))
                        + "&size=" + URLEncoder.encode(AESCrypto.encrypt(String.valueOf(size)))
                        + "&fpsShopId=" + URLEncoder.encode(AESCrypto.encrypt(Preferences.getInstance().FPSCode))
                        + "&posMachineId=" + URLEncoder.encode(AESCrypto.encrypt(Preferences.getInstance().POSMachineID))
                );
                object.setTasktype(TaskType.PDS_LOAD_ALL_CITIZENS);
                object.setAPI_NAME("FPS");
                // Set before executing, so scroll events during the request do not queue another
                // page.
                isLoading = true;
                new Generic_Async_Get(this, this, TaskType.PDS_LOAD_ALL_CITIZENS).execute(object);
            } else {
                CD.showDialog(RequestsCitizenActivity.this, "Internet not Available. Please Connect to Internet and try again.");
            }
        } catch (Exception e) {
            CD.showDialog(RequestsCitizenActivity.this, "Something Bad happened . Please reinstall the application and try again.");
        }
    }

    /**
     * Marks a load in progress and moves to the next page, then repeats the request that produced
     * the current list. It uses the saved query and spinner position, not the live search box. For
     * example, after an Aadhaar search at page 0, the next call asks for page 1 of the same
     * number.
     */
    private void loadMoreItems() {
        isLoading = true; // Set loading state to true

        currentPage++;

        if (isSearchMode) {
            if (selectedFilter == 1) {
                serviceCallSearchAadhaarNo(
                        Preferences.getInstance().POSMachineID,
                        Preferences.getInstance().FPSCode,
                        currentSearchQuery,
                        currentPage
                );
            } else if (selectedFilter == 2) {
                serviceCallSearchRationNo(
                        Preferences.getInstance().POSMachineID,
                        Preferences.getInstance().FPSCode,
                        currentSearchQuery,
                        currentPage
                );
            }
        } else {
            fetchAllPaginatedRecords(currentPage, pageSize);
        }
    }

    /**
     * Sends one page of the Aadhaar search. It uses the same endpoint as the unfiltered list and
     * adds an encrypted aadhaarNumber pair. The reply arrives as PDS_CITIZEN_SEARCH. Any exception
     * is logged, and no request is sent.
     */
    public void serviceCallSearchAadhaarNo(
            String posMachineId,
            String fpsShopId,
            String aadhaarNumber,
            int page
    ) {
        try {
            Map<String, String> paramMap = new HashMap<>();
            String encPage;
            String encSize = "";
            String encAadhaar = "";
            String encPos = "";
            String encFps = "";

            encPage = URLEncoder.encode(AESCrypto.encrypt(String.valueOf(page)), "UTF-8");
            encSize = URLEncoder.encode(AESCrypto.encrypt(String.valueOf(pageSize)), "UTF-8");
            encPos = URLEncoder.encode(AESCrypto.encrypt(posMachineId), "UTF-8");
            encFps = URLEncoder.encode(AESCrypto.encrypt(fpsShopId), "UTF-8");
            // A number that is null or not exactly 12 characters is sent as an empty value, giving
            // the pair aadhaarNumber= in the query.
            if (aadhaarNumber != null && aadhaarNumber.length() == 12) {
                encAadhaar = URLEncoder.encode(AESCrypto.encrypt(aadhaarNumber), "UTF-8");
            }

            paramMap.put("page", encPage);
            paramMap.put("size", encSize);
            paramMap.put("posMachineId", encPos);
            paramMap.put("fpsShopId", encFps);
            paramMap.put("aadhaarNumber", encAadhaar);

            // buildParams joins the pairs in HashMap iteration order, which is unspecified, so the
            // order of pairs in the query is not fixed.
            String finalParams = buildParams(paramMap);

            Log.e("Search Aadhaar Params", finalParams);

            UploadObject object = new UploadObject();
            object.setUrl("https://pds-auth-service.example/pds-auth");
            object.setMethordName("/pds/face-auth/requests?");
            object.setParam(finalParams);
            object.setTasktype(TaskType.PDS_CITIZEN_SEARCH);
            object.setAPI_NAME("FPS");
            new Generic_Async_Get(this, this, TaskType.PDS_CITIZEN_SEARCH).execute(object);

        } catch (Exception e) {
            Log.e("Exception:", Log.getStackTraceString(e));
        }
    }

    /**
     * Builds the same request as the Aadhaar search, except the encrypted value goes under
     * rationCardNumber. Only null is filtered out here, so any length that passed the button check
     * is sent.
     */
    public void serviceCallSearchRationNo(
            String posMachineId,
            String fpsShopId,
            String rationNumber,
            int page
    ) {
        try {
            Map<String, String> paramMap = new HashMap<>();

            String encAadhaar = "";
            String encPage;
            String encSize;
            String encPos;
            String encFps;


            encPage = URLEncoder.encode(AESCrypto.encrypt(String.valueOf(page)), "UTF-8");
            encSize = URLEncoder.encode(AESCrypto.encrypt(String.valueOf(pageSize)), "UTF-8");
            encPos = URLEncoder.encode(AESCrypto.encrypt(posMachineId), "UTF-8");
            encFps = URLEncoder.encode(AESCrypto.encrypt(fpsShopId), "UTF-8");


            if (rationNumber != null) {
                encAadhaar = URLEncoder.encode(AESCrypto.encrypt(rationNumber), "UTF-8");
            }

            paramMap.put("page", encPage);
            paramMap.put("size", encSize);
            paramMap.put("posMachineId", encPos);
            paramMap.put("fpsShopId", encFps);
            paramMap.put("rationCardNumber", encAadhaar);

            String finalParams = buildParams(paramMap);

            Log.e("Search Ration Params", finalParams);

            UploadObject object = new UploadObject();
            object.setUrl("https://pds-auth-service.example/pds-auth");
            object.setMethordName("/pds/face-auth/requests?");
            object.setParam(finalParams);
            object.setTasktype(TaskType.PDS_CITIZEN_SEARCH);
            object.setAPI_NAME("FPS");
            new Generic_Async_Get(this, this, TaskType.PDS_CITIZEN_SEARCH).execute(object);

        } catch (Exception e) {
            Log.e("Exception:", Log.getStackTraceString(e));
        }

    }

    // Helper method to build query string
    private String buildParams(Map<String, String> params) {
        // Joins the entries as key=value, separated by & and with no leading &. A map holding page
        // and size gives page=X&size=Y in whichever order the map yields them. An empty map gives
        // an empty string. Values are appended unchanged, so callers encode them first.
        StringBuilder paramBuilder = new StringBuilder();

        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (paramBuilder.length() > 0) {
                paramBuilder.append("&");
            }
            paramBuilder.append(entry.getKey()).append("=").append(entry.getValue());
        }

        return paramBuilder.toString();
    }

    /**
     * Appends a page to the shared list. The adapter is created on the first non-empty page and is
     * afterwards given the same list. The view is then refreshed, and isLoading is cleared so the
     * scroll listener can ask for the next page.
     */
    private void addMoreData(List<CitizenRequest> newData) {
        citizenRequestList.addAll(newData);
        if (adapter == null) {
            adapter = new CitizenAdapter(this, citizenRequestList);
            list.setAdapter(adapter);
        } else {
            adapter.setItems(citizenRequestList);
        }
        adapter.notifyDataSetChanged();
        isLoading = false; // Reset loading state
    }

    /**
     * List and search replies are decrypted into a SuccessResponse whose status picks the path. OK
     * parses and appends rows, UNAUTHORIZED starts a token refresh, and any other status reports
     * the server message. A token refresh reply is read with getSuccessResponse, without the
     * decrypting parser.
     */
    @Override
    public void onTaskCompleted(ResponsePojoGet result, TaskType taskType) throws Exception {

        if (TaskType.PDS_LOAD_ALL_CITIZENS == taskType) {

            SuccessResponse response = JsonParse.getDecryptedSuccessResponseEPDS(result.getResponse());

            if (response != null) {
                // Null status and message are replaced with defaults, so the string comparisons
                // below cannot throw.
                String status = response.getStatus() != null ? response.getStatus() : "";
                String message = response.getMessage() != null ? response.getMessage() : "Unexpected error";

                if (status.equalsIgnoreCase("OK")) {
                    List<CitizenRequest> newData = JsonParse.parseCitizenListEPDS(response.getResponse());
                    if (newData != null && !newData.isEmpty()) {
                        addMoreData(newData);
                        adapter.setItems(citizenRequestList);
                    } else {
                        Toast.makeText(RequestsCitizenActivity.this, "No more data found", Toast.LENGTH_SHORT).show();
                    }
                } else if (status.equalsIgnoreCase("UNAUTHORIZED")) {
                    refreshMainTokenServiceCall();
                } else {
                    CD.showLogoutPosSurveyDialog(RequestsCitizenActivity.this, message);
                }
            } else {
                CD.showDialog(RequestsCitizenActivity.this, "Null response from server");
            }

        } else if (TaskType.REFRESH_EPDS_TOKEN == taskType) {
            System.out.println(result.toString());
            String responseCode = result.getResponseCode();
            String rawResponse = result.getResponse();

            // Only HTTP 200 with status OK counts as a successful refresh. For codes other than
            // 200 and 401, the raw body is shown, or text such as "Error: 500" when the body is
            // blank.
            if ("200".equals(responseCode)) {
                SuccessResponse response = JsonParse.getSuccessResponse(rawResponse);
                if (response != null && "OK".equalsIgnoreCase(response.getStatus())) {
                    String refreshedToken = response.getResponse();
                    System.out.println("Token Refreshed");
                    Toast.makeText(RequestsCitizenActivity.this, "Token Refreshed", Toast.LENGTH_SHORT).show();
                    // Preferences are reloaded before the token is written, so saving writes back
                    // the current stored values for the other fields rather than stale in-memory
                    // ones.
                    Preferences prefs = Preferences.getInstance();
                    prefs.loadPreferences(RequestsCitizenActivity.this);
                    prefs.FPSAccessToken = refreshedToken;
                    prefs.savePreferences(RequestsCitizenActivity.this);
                    // Steps back one page because loadMoreItems increments first, so the retry
                    // requests the rejected page. A rejection of page 0 gives -1 here, then 0
                    // again, in whichever mode was active.
                    currentPage--;
                    loadMoreItems();
                } else {
                    String msg = (response != null && response.getMessage() != null)
                            ? response.getMessage()
                            : "Token refresh failed";
                    CD.showLogoutPosSurveyDialog(RequestsCitizenActivity.this, msg);
                }
            } else if ("401".equals(responseCode)) {
                CD.showLogoutPosSurveyDialog(RequestsCitizenActivity.this, "Session expired. Please login again.");
            } else {
                String msg = (rawResponse != null && !rawResponse.trim().isEmpty())
                        ? rawResponse
                        : "Error: " + responseCode;
                CD.showDialog(RequestsCitizenActivity.this, msg);
            }
        } else if (TaskType.PDS_CITIZEN_SEARCH == taskType) {
            // Cleared before the reply is examined, so even an error reply lets the scroll
            // listener try again.
            isLoading = false;

            // The HTTP code is checked first, and only a 200 body is decrypted and its status
            // read. An HTTP 401 starts a token refresh, just as a decrypted UNAUTHORIZED status
            // does.
            if (result.getResponseCode().equalsIgnoreCase(String.valueOf(HttpURLConnection.HTTP_OK))) {
                SuccessResponse response = JsonParse.getDecryptedSuccessResponseEPDS(result.getResponse());
                if (response == null) {
                    CD.showDialog(RequestsCitizenActivity.this, "Null response from server");
                } else if ("OK".equalsIgnoreCase(response.getStatus())) {
                    final List<CitizenRequest> searchData = JsonParse.parseCitizenListEPDS(response.getResponse());
                    if (searchData != null && !searchData.isEmpty()) {
                        // Clear existing data if needed for a new search
                        if (currentPage == 0 && citizenRequestList != null) {
                            // A reply for page 0 replaces the earlier rows, so a new search does
                            // not append to the previous results.
                            citizenRequestList.clear();
                        }

                        addMoreData(searchData);

                    } else {
                        Toast.makeText(RequestsCitizenActivity.this, "No more data found", Toast.LENGTH_LONG).show();
                    }
                } else if ("UNAUTHORIZED".equalsIgnoreCase(response.getStatus())) {
                    refreshMainTokenServiceCall();
                } else {
                    CD.showDialog(RequestsCitizenActivity.this, response.getMessage());
                }
            } else if (result.getResponseCode().equalsIgnoreCase(String.valueOf(HttpURLConnection.HTTP_UNAUTHORIZED))) {
                refreshMainTokenServiceCall();
            } else {
                CD.showDialog(RequestsCitizenActivity.this, "Error: " + result.getResponseCode());
            }

        }
    }

    /**
     * Reloaded on each resume, so values changed while another screen was in front, such as a
     * refreshed token, are used by the next request.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Preferences.getInstance().loadPreferences(RequestsCitizenActivity.this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Preferences.getInstance().loadPreferences(RequestsCitizenActivity.this);
    }


}
