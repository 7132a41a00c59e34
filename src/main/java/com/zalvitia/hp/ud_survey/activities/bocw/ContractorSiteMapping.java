/*
 * Lets the user pick a contractor and a site from two searchable spinners and posts that pairing
 * to the BOCW service. onCreate wires the buttons and spinner listeners, then starts two GET
 * requests whose replies come back to onTaskCompleted, told apart by TaskType; each successful
 * reply builds an adapter and attaches it to its spinner. Spinner selections are copied into the
 * Global_* fields, which the proceed handler reads, checks and packs into a
 * SiteContractorMappingPojo for a POST. The POST's reply is handled in the same onTaskCompleted,
 * and a server status of OK passes the message to showDialogCloseActivity.
 */
package com.zalvitia.hp.ud_survey.activities.bocw;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.bocw.adapter.GenericAdapterBocwContractorList;
import com.zalvitia.hp.ud_survey.activities.bocw.adapter.GenericAdapterBocwSiteList;
import com.zalvitia.hp.ud_survey.activities.bocw.model.ContractorList;
import com.zalvitia.hp.ud_survey.activities.bocw.model.SiteContractorMappingPojo;
import com.zalvitia.hp.ud_survey.activities.bocw.model.SiteList;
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
import com.zalvitia.hp.ud_survey.utilities.Econstants;
import com.zalvitia.hp.ud_survey.utilities.Preferences;
import com.doi.spinnersearchable.SearchableSpinner;

import java.util.List;

import org.json.JSONException;

/**
 * Implementing both listener interfaces lets the single onTaskCompleted below receive the two list
 * replies and the save reply; the TaskType handed to each async task when it is created is the
 * only thing that routes a reply to its branch.
 */
public class ContractorSiteMapping extends AppCompatActivity implements AsyncTaskListenerObjectGet, AsyncTaskListenerObject {
    SearchableSpinner select_contractor,select_site;
    Button back_,proceed;
    /**
     * Both adapters stay null until onTaskCompleted has loaded the matching list; the selection
     * listeners look up the chosen item through them by position.
     */
    private GenericAdapterBocwContractorList adapter_contractor_list;
    private GenericAdapterBocwSiteList adapterBocwSiteList;
    CustomDialog CD = new CustomDialog();
    /**
     * These four fields hold the current spinner choices and remain null until a spinner first
     * reports a selection; the proceed handler reads them as its only input.
     */
    private String Global_ContractorId;
    private String Global_ContractorName;
    private String Global_SiteId;
    private String Global_SiteName;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contractor_site_mapping);
        select_contractor=findViewById(R.id.select_contractor);
        select_site=findViewById(R.id.select_site);
        back_=findViewById(R.id.back);
        proceed=findViewById(R.id.verify);
        // Back closes the screen without saving anything.
        back_.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Contractor is checked before site, so with neither chosen the user sees only the
        // contractor message; the "--Select--" name test rejects a placeholder row even when its
        // id is not empty.
        proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

//                Validate selections and upload the mapping
                if(Econstants.isNotEmpty(Global_ContractorId)&&!Global_ContractorName.equalsIgnoreCase("--Select--"))
                {
                    if(Econstants.isNotEmpty(Global_SiteId)&&!Global_SiteName.equalsIgnoreCase("--Select--"))
                    {

                        // Only ids and names from the current selections go into the request, plus
                        // the logged-in user id from Preferences as the uploader.
                        SiteContractorMappingPojo siteContractorMappingPojo=new SiteContractorMappingPojo();
                        siteContractorMappingPojo.setSiteId(Global_SiteId);
                        siteContractorMappingPojo.setSiteName(Global_SiteName);
                        siteContractorMappingPojo.setContractorId(Global_ContractorId);
                        siteContractorMappingPojo.setContractorName(Global_ContractorName);
                        siteContractorMappingPojo.setDataUploadedBy(Preferences.getInstance().userId);

                        // The outer online check and the inner one give slightly different
                        // messages; the request is sent only when both pass.
                        if (AppStatus.getInstance(ContractorSiteMapping.this).isOnline()) {



                            UploadObject uploadObject = new UploadObject();

                            uploadObject.setUrl("https://survey-api.example/bocw-survey-api");

                            // Together with TaskType SAVE_SITE_CONTRACTOR_MAPPIMNG, this method
                            // name targets the mapping endpoint, and the same TaskType routes the
                            // reply to the save branch of onTaskCompleted.
                            uploadObject.setMethordName("/contractor/mapSite");
                            uploadObject.setTasktype(TaskType.SAVE_SITE_CONTRACTOR_MAPPIMNG);
                            uploadObject.setAPI_NAME("BOCW");
                            // The pojo's JSON form becomes the POST body parameter.
                            uploadObject.setParam(siteContractorMappingPojo.getJson());
                            System.out.println(siteContractorMappingPojo.getJson());
                            if (AppStatus.getInstance(ContractorSiteMapping.this).isOnline()) {
                                new GenericAsyncPostObject(ContractorSiteMapping.this, ContractorSiteMapping.this, TaskType.SAVE_SITE_CONTRACTOR_MAPPIMNG).execute(uploadObject);
                            } else {
                                CD.showDialog(ContractorSiteMapping.this, "Internet not Available. Please Connect to Internet and try again.");
                            }

                        }
                        else {
                            CD.showDialog(ContractorSiteMapping.this, "Please Connect to Internet and try again.");
                        }
                    }
                    else {
                        CD.showDialog(ContractorSiteMapping.this,"Please Select Site");
                    }
                }
                else {
                    CD.showDialog(ContractorSiteMapping.this,"Please Select Contractor");
                }
            }
        });
        // Position i indexes straight into adapter_contractor_list, so the adapter must hold the
        // same list the spinner shows; the contractor name stored is the employer name field.
        select_contractor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                ContractorList contractorList=adapter_contractor_list.getItem(i);
                Global_ContractorId=contractorList.getId();
                Global_ContractorName=contractorList.getEmployerName();
                System.out.println(Global_ContractorName);
                System.out.println(Global_ContractorId);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Works like the contractor listener but reads the site id and site name from
        // adapterBocwSiteList.
        select_site.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                SiteList siteList=adapterBocwSiteList.getItem(i);
                Global_SiteId=siteList.getId();
                Global_SiteName=siteList.getSiteName();
                System.out.println(Global_SiteId);
                System.out.println(Global_SiteName);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });



//        Fetch Contractors
        try {
            if (AppStatus.getInstance(ContractorSiteMapping.this).isOnline()) {


                UploadObject uploadObject = new UploadObject();

                uploadObject.setUrl("https://survey-api.example/bocw-survey-api");

                uploadObject.setMethordName("/master-data?");
                uploadObject.setStatus(Econstants.STATUS_TRUE);
                uploadObject.setMasterName("contractor");
                uploadObject.setTasktype(TaskType.GET_LIST_CONTRACTORS_BOCW);
                uploadObject.setAPI_NAME("BOCW");
                new Generic_Async_Get(ContractorSiteMapping.this, ContractorSiteMapping.this, TaskType.GET_LIST_CONTRACTORS_BOCW).execute(uploadObject);
            } else {
                CD.showDialog(ContractorSiteMapping.this, "Internet not Available. Please Connect to Internet and try again.");

            }
        } catch (Exception e) {
            CD.showDialog(ContractorSiteMapping.this, "Something Bad happened . Please reinstall the application and try again.");

        }

//        Fetch Sites
        try {
            if (AppStatus.getInstance(ContractorSiteMapping.this).isOnline()) {


                UploadObject uploadObject = new UploadObject();

                uploadObject.setUrl("https://survey-api.example/bocw-survey-api");

                uploadObject.setMethordName("/master-data?");
                uploadObject.setStatus(Econstants.STATUS_TRUE);
                uploadObject.setMasterName("site");
                uploadObject.setTasktype(TaskType.GET_LIST_SITES_BOCW);
                uploadObject.setAPI_NAME("BOCW");
                new Generic_Async_Get(ContractorSiteMapping.this, ContractorSiteMapping.this, TaskType.GET_LIST_SITES_BOCW).execute(uploadObject);
            } else {
                CD.showDialog(ContractorSiteMapping.this, "Internet not Available. Please Connect to Internet and try again.");

            }
        } catch (Exception e) {
            CD.showDialog(ContractorSiteMapping.this, "Something Bad happened . Please reinstall the application and try again.");

        }






    }

    /**
     * Dispatches on taskType; a TaskType not matched by any branch is ignored.
     */
    @Override
    public void onTaskCompleted(ResponsePojoGet methodResponse, TaskType taskType) throws JSONException {
        if (TaskType.GET_LIST_CONTRACTORS_BOCW == taskType) {

            SuccessResponse successResopnse = null;
            System.out.println(methodResponse.toString());
            // The HTTP code is compared as the string "200"; any other code in the list branches
            // shows a generic retry message and the spinner gets no adapter.
            if (methodResponse.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                // The same raw body is parsed twice: first here as a status envelope, then below
                // as the item list.
                successResopnse = JsonParse.getSuccessResponse(methodResponse.getResponse());
                // Status "OK" is matched case-insensitively; any other status shows the server's
                // message field.
                if (successResopnse.getStatus().equalsIgnoreCase("OK")) {


                    List<ContractorList> genderObject = JsonParse.contractorList(methodResponse.getResponse());
                    // On an empty list no adapter is attached, so the contractor fields stay null
                    // and proceed keeps showing "Please Select Contractor".
                    if (!genderObject.isEmpty()) {
                        Log.e("Markers Size", String.valueOf(genderObject.size()));
                        Log.e("Reports Data", genderObject.toString());
                        // A new adapter replaces any earlier one, and select_contractor's listener
                        // reads from this field.
                        adapter_contractor_list = new GenericAdapterBocwContractorList(this, android.R.layout.simple_spinner_item, genderObject);
                        select_contractor.setAdapter(adapter_contractor_list);



                    } else {
                        CD.showDialog(ContractorSiteMapping.this, "No Data Found");
                    }
                }
                else {
                    CD.showDialog(ContractorSiteMapping.this, successResopnse.getMessage());

                }
            } else {
                CD.showDialog(ContractorSiteMapping.this, "Something bad happened. Please try again.");

            }
        }
        else if (TaskType.GET_LIST_SITES_BOCW == taskType) {

            System.out.println(methodResponse.toString());
            SuccessResponse successResopnse;

            if (methodResponse.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                successResopnse = JsonParse.getSuccessResponse(methodResponse.getResponse());
                if (successResopnse.getStatus().equalsIgnoreCase("OK")) {


                    // Sites follow the contractor pattern: the body is parsed by
                    // JsonParse.siteList and the result is shown in select_site.
                    List<SiteList> reportsObjects = JsonParse.siteList(methodResponse.getResponse());
                    if (!reportsObjects.isEmpty()) {
                        Log.e("Markers Size", String.valueOf(reportsObjects.size()));
                        Log.e("Reports Data", reportsObjects.toString());
                        adapterBocwSiteList = new GenericAdapterBocwSiteList(this, android.R.layout.simple_spinner_item, reportsObjects);
                        select_site.setAdapter(adapterBocwSiteList);


                    } else {
                        CD.showDialog(ContractorSiteMapping.this, "No Data Found");
                    }
                } else {
                    CD.showDialog(ContractorSiteMapping.this, successResopnse.getMessage());

                }
            } else {
                CD.showDialog(ContractorSiteMapping.this,  "Something bad happened. Please try again.");
            }


        }
        else if (TaskType.SAVE_SITE_CONTRACTOR_MAPPIMNG == taskType) {
            SuccessResponse successResopnse;
            if (methodResponse.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {

                successResopnse = JsonParse.getSuccessResponse(methodResponse.getResponse());
                if (successResopnse.getStatus().equalsIgnoreCase("OK")) {
                    // On OK the response text goes to showDialogCloseActivity; any other status
                    // leaves the screen open so the user can change the selection and retry.
                    CD.showDialogCloseActivity(ContractorSiteMapping.this, successResopnse.getResponse());

                } else {
                    CD.showDialog(ContractorSiteMapping.this, successResopnse.getResponse());
                }

            }
            else {
                // Unlike the list branches, a non-200 reply is still parsed as a status envelope
                // so the server's own response text is shown.
                successResopnse = JsonParse.getSuccessResponse(methodResponse.getResponse());
                CD.showDialog(ContractorSiteMapping.this, successResopnse.getResponse());
            }

        }
    }
}
