/*
 * Shows land owners who lack Aadhaar seeding, starting with any list passed in the intent and
 * loading more pages from the server as the user scrolls to the bottom. The scroll listener,
 * fetchOwners and onTaskCompleted share currentPage, isLoading and isLastPage. The listener
 * advances the page and sets isLoading, and the callback clears it, appends results and decides
 * whether more pages exist. Every request parameter, including the page and size, is encrypted
 * with AESCrypto before sending, and failures step currentPage back so the same page is asked for
 * again.
 */
package com.zalvitia.hp.ud_survey.activities.landrecord.adapater;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.landrecord.model.OwnerPojo;
import com.zalvitia.hp.ud_survey.activities.landrecord.parser.JsonParseLandRecord;
import com.zalvitia.hp.ud_survey.activities.landrecord.utilities.AESCrypto;
import com.zalvitia.hp.ud_survey.activities.urban.model.ResponsePojoGet;
import com.zalvitia.hp.ud_survey.activities.urban.model.SuccessResponse;
import com.zalvitia.hp.ud_survey.activities.urban.model.UploadObject;
import com.zalvitia.hp.ud_survey.enums.TaskType;
import com.zalvitia.hp.ud_survey.generic.Generic_Async_Get;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerObjectGet;
import com.zalvitia.hp.ud_survey.presentation.CustomDialog;
import com.zalvitia.hp.ud_survey.utilities.AppStatus;

import java.util.ArrayList;
import java.util.List;

public class ViewRecordsNotAadhharList extends AppCompatActivity implements AsyncTaskListenerObjectGet {

    LandOwnersAdapter adapter;
    ListView listView;
    List<OwnerPojo> ownerList;
    Button btn_back;
    TextView tv_heading;
    String districtCode;
    String tehsilCode;
    String patwarId;
    String villageCode;


    /**
     * The adapter is built on this same list object, and each fetched page is appended to it.
     */
    private List<OwnerPojo> fullList = new ArrayList<>(); // All fetched owners
    /**
     * Incremented before each request, so the first scroll-triggered request asks for page 1.
     */
    private int currentPage = 0;
    /**
     * Sent as the request size and also used to detect the last page.
     */
    private final int PAGE_SIZE = 100; // Number of items per page
    private boolean isLastPage = false;
    private boolean isLoading = false;
    CustomDialog CD = new CustomDialog();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_land_owners_not_aadhaar);

        listView = findViewById(R.id.listView);
        btn_back = findViewById(R.id.btn_back);
        tv_heading = findViewById(R.id.tv_heading);

        ownerList = (List<OwnerPojo>) getIntent().getSerializableExtra("owner_list");
        districtCode = getIntent().getStringExtra("districtCode");
        tehsilCode = getIntent().getStringExtra("tehsilCode");
        patwarId = getIntent().getStringExtra("patwarId");
        villageCode = getIntent().getStringExtra("villageCode");

        // The intent list may be missing; the screen then starts empty and loads nothing until a
        // scroll event reaches the end.
        if(ownerList!=null && !ownerList.isEmpty()){
            fullList.addAll(ownerList);
        }
        adapter = new LandOwnersAdapter(this, fullList);
        listView.setAdapter(adapter);
        listView.setTextFilterEnabled(true);

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // onScroll fires many times per gesture; these flags keep a single request in
                // flight and stop requests after the end.
                if (!isLoading && !isLastPage) {
                    // True when the last row is visible: with 100 rows, first visible 90 and 10
                    // visible, 90 + 10 >= 100 triggers a load. The totalItemCount check keeps an
                    // empty list from triggering one.
                    if ((firstVisibleItem + visibleItemCount) >= totalItemCount
                            && totalItemCount > 0
                    ) {
                        isLoading = true;
                        currentPage++;
                        fetchOwners(currentPage);
                    }
                }
            }
        });

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Offline, the state is rolled back (isLoading cleared, page decremented) so a later scroll
     * retries the same page.
     */
    private void fetchOwners(int page) {
        try {
            if (AppStatus.getInstance(this).isOnline()) {
                UploadObject obj = new UploadObject();
                obj.setUrl("https://api.example/land-record-survey-web");
                obj.setMethordName("/survey/non-surveyed-users?");
                // All query values are encrypted individually before being placed in the request
                // object.
                obj.setDistrictCode(AESCrypto.encrypt(districtCode));
                obj.setTelsilCode(AESCrypto.encrypt(tehsilCode));
                obj.setPatwarId(AESCrypto.encrypt(patwarId));
                obj.setVillageCode(AESCrypto.encrypt(villageCode));
                obj.setPage(AESCrypto.encrypt(String.valueOf(page)));
                obj.setSize(AESCrypto.encrypt(String.valueOf(PAGE_SIZE)));
                obj.setTasktype(TaskType.GET_LIST);
                obj.setAPI_NAME("LAND_RECORD");
                // The result comes back through onTaskCompleted with TaskType.GET_LIST.
                new Generic_Async_Get(this, this, TaskType.GET_LIST).execute(obj);
            } else {
                isLoading = false;
                currentPage--;
                CD.showDialog(this, "Internet not Available. Please Connect to Internet and try again.");
            }
        } catch (Exception e) {
            // Any checked failure, such as one from encryption, is rethrown unchecked.
            throw new RuntimeException(e);
        }
    }


    @Override
    public void onTaskCompleted(ResponsePojoGet objisfResponse, TaskType tasktype) throws Exception {
        // Only list results are handled; other task types are ignored.
        if (TaskType.GET_LIST == tasktype) {
            SuccessResponse successResponse = null;
            // Cleared before the result is checked, so both success and failure allow the next
            // scroll to fetch again.
            isLoading = false;
            // The response code arrives as text and is compared against "200".
            if(objisfResponse.getResponseCode().equalsIgnoreCase(Integer.toString(200))){
                successResponse = JsonParseLandRecord.getSuccessResponse(objisfResponse.getResponse());
                if(successResponse.getStatus().equalsIgnoreCase("OK")){
                    List<OwnerPojo> list_owners = JsonParseLandRecord.parseOwnerList(successResponse.getResponse());
                    if(list_owners!=null && !list_owners.isEmpty()){
                        fullList.addAll(list_owners); // Add owners to the full list
                        // The whole accumulated list is passed, not only the new page.
                        adapter.setPageStartIndex(0);
                        adapter.updateList(fullList);
                        tv_heading.setText("Owner List Without Aadhaar Seeding \n Total Records Fetched: "+fullList.size());

                        // A short page marks the end: 37 rows means no more pages. Exactly 100
                        // rows leads to one more request, and an empty reply then sets isLastPage.
                        if(list_owners.size()<PAGE_SIZE)
                            isLastPage=true;
                    }else{
                        isLastPage = true;
                        if(currentPage==0){
                            CD.showDialog(this, "No Data Found");
                        }
                    }
                }else{
                    // Undoes the page increment so the next scroll repeats this page.
                    currentPage--;
                    CD.showDialog(this, successResponse.getMessage());
                }
            }else {
                currentPage--;
                // Falls back to "Server Error" when no parsed response exists.
                CD.showDialog(this, successResponse!=null?successResponse.getMessage():"Server Error");
            }
        }
    }
}
