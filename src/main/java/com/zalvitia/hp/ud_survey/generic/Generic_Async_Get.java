/*
 * Runs one server request on a background thread while a progress dialog that cannot be dismissed
 * stays on screen, then hands the parsed response to a listener. The caller builds the task with a
 * Context, a listener and a task type, then calls execute with an UploadObject. onPreExecute shows
 * the dialog. doInBackground picks an HttpManager method from the request's own task type.
 * onPostExecute passes the result and the constructor's task type to the listener, then closes the
 * dialog. The dialog field is the state the three callbacks share, and a null result reaches the
 * listener whenever no branch matches or the request throws.
 */
package com.zalvitia.hp.ud_survey.generic;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.zalvitia.hp.ud_survey.activities.urban.model.ResponsePojoGet;
import com.zalvitia.hp.ud_survey.activities.urban.model.UploadObject;
import com.zalvitia.hp.ud_survey.enums.TaskType;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerObjectGet;
import com.zalvitia.hp.ud_survey.network.HttpManager;

/**
 * The AsyncTask type arguments fix the contract: UploadObject requests go in, no progress values
 * are published, and one ResponsePojoGet (or null) comes out to onPostExecute.
 */
public class Generic_Async_Get extends AsyncTask<UploadObject, Void, ResponsePojoGet>
{
    /**
     * Receives the result on the UI thread in onPostExecute. It is never checked for null; if it
     * is null, the resulting exception is caught and logged there, and the dialog still closes.
     */
    AsyncTaskListenerObjectGet taskListener;
    /**
     * Used only to create the progress dialog, so it must be something ProgressDialog can attach a
     * window to, such as an Activity that is still showing when execute is called.
     */
    Context context;
    String outputStr;
    /**
     * Created in onPreExecute and dismissed in onPostExecute, so it stays null until the task has
     * started on the UI thread.
     */
    ProgressDialog dialog;
    /**
     * This value is what the listener receives, not the task type stored in the UploadObject that
     * drives the dispatch in doInBackground, so callers normally pass the same type in both
     * places.
     */
    TaskType taskType;

    /**
     * Only stores references; nothing runs until execute is called, and an AsyncTask instance can
     * be executed only once, so each request needs a new Generic_Async_Get.
     */
    public Generic_Async_Get(Context con, AsyncTaskListenerObjectGet tskLst, TaskType tsktype)
    {
        this.context=con;
        this.taskListener=tskLst;
        this.taskType=tsktype;
    }

    /**
     * Runs on the UI thread before doInBackground starts, which is why the dialog can be created
     * here but not in the background method.
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The final true makes the dialog indeterminate (a spinner with no percentage), since the
        // HTTP calls report no progress.
        dialog = ProgressDialog.show(this.context,"Loading","Connecting to Server .. Please Wait",true);
        // Turning off cancel means the back key cannot close the dialog, so it stays up until
        // onPostExecute dismisses it; the user cannot abandon the request halfway.
        dialog.setCancelable(false);
    }

    /**
     * Runs on a worker thread and returns through the first matching branch. Only ress[0] is read;
     * any further UploadObjects passed to execute are ignored.
     */
    @Override
    protected ResponsePojoGet doInBackground(UploadObject... ress)
    {
        // Starts as null so the two exits that skip every successful return, an unmatched task
        // type or a caught exception, hand null to onPostExecute.
        ResponsePojoGet Data_From_Server=null;

        // The whole dispatch sits in one try, so a failure inside any HttpManager call ends the
        // method through the catch below instead of crashing the worker thread.
        try
        {
            // A new HttpManager is made on every run; no connection object or state carries over
            // between tasks.
            HttpManager http_manager=new HttpManager();
            // Each test compares the text of the request's task type with a TaskType constant's
            // text, ignoring case, and the first match wins. For example, a request tagged
            // GET_GENDER_CATTLE fails every earlier test, matches its own branch and goes to
            // PostDataEPARIVAR, while one tagged GET_WARDS stops at its branch and goes to
            // GetData. Most branches call GetData, so a new type that needs the same plain GET
            // only needs one more branch here.
            if (ress[0].getTasktype().toString().equalsIgnoreCase(TaskType.GET_DISTRICT.toString()))
                return Data_From_Server = http_manager.GetData(ress[0]);
            else if(ress[0].getTasktype().toString().equalsIgnoreCase(TaskType.GET_BARRIERS.toString()))
                return  Data_From_Server = http_manager.GetData(ress[0]);
            else if(ress[0].getTasktype().toString().equalsIgnoreCase(TaskType.GET_VEHICLE_TYPE.toString()))
                return  Data_From_Server = http_manager.GetData(ress[0]);
            else if(ress[0].getTasktype().toString().equalsIgnoreCase(TaskType.GET_VEHICLE_TYPE_USER.toString()))
                return  Data_From_Server = http_manager.GetData(ress[0]);
            else if(ress[0].getTasktype().toString().equalsIgnoreCase(TaskType.GET_OTP.toString()))
                return  Data_From_Server = http_manager.GetData(ress[0]);
            else if(ress[0].getTasktype().toString().equalsIgnoreCase(TaskType.SAARTHI.toString()))
                return  Data_From_Server = http_manager.GetData(ress[0]);
            else if(ress[0].getTasktype().toString().equalsIgnoreCase(TaskType.GET_STATE.toString()))
                return  Data_From_Server = http_manager.GetData(ress[0]);
            else if(ress[0].getTasktype().toString().equalsIgnoreCase(TaskType.GET_COMING_FROM_LOCATIONS.toString()))
                return  Data_From_Server = http_manager.GetData(ress[0]);
            else if(ress[0].getTasktype().toString().equalsIgnoreCase(TaskType.GET_RATION_CARD_DETAILS.toString()))
                return  Data_From_Server = http_manager.GetData(ress[0]);
            else if(ress[0].getTasktype().toString().equalsIgnoreCase(TaskType.Get_Economic_Categories.toString()))
                return  Data_From_Server = http_manager.GetData(ress[0]);
            else if(ress[0].getTasktype().toString().equalsIgnoreCase(TaskType.GET_RELIGIONS.toString()))
                return  Data_From_Server = http_manager.GetData(ress[0]);
            else if(ress[0].getTasktype().toString().equalsIgnoreCase(TaskType.GET_SOCAIL_CATEGORIES.toString()))
                return  Data_From_Server = http_manager.GetData(ress[0]);
            else if(ress[0].getTasktype().toString().equalsIgnoreCase(TaskType.GET_Residential_Status.toString()))
                return  Data_From_Server = http_manager.GetData(ress[0]);
            else if(ress[0].getTasktype().toString().equalsIgnoreCase(TaskType.GET_DIS.toString()))
                return   Data_From_Server = http_manager.GetData(ress[0]);
           else if(ress[0].getTasktype().toString().equalsIgnoreCase(TaskType.GET_Municipality.toString()))
                return  Data_From_Server = http_manager.GetData(ress[0]);
            else if(ress[0].getTasktype().toString().equalsIgnoreCase(TaskType.GET_WARDS.toString()))
                return  Data_From_Server = http_manager.GetData(ress[0]);
            else if(ress[0].getTasktype().toString().equalsIgnoreCase(TaskType.GET_Occupation.toString()))
                return  Data_From_Server = http_manager.GetData(ress[0]);
            else if(ress[0].getTasktype().toString().equalsIgnoreCase(TaskType.GET_QUALIFICATION.toString()))
                return  Data_From_Server = http_manager.GetData(ress[0]);
            else if(ress[0].getTasktype().toString().equalsIgnoreCase(TaskType.GET_RELATIONS.toString()))
                return  Data_From_Server = http_manager.GetData(ress[0]);
            else if(ress[0].getTasktype().toString().equalsIgnoreCase(TaskType.GET_GENDER.toString()))
                return   Data_From_Server = http_manager.GetData(ress[0]);
            //refresh family
            else if(ress[0].getTasktype().toString().equalsIgnoreCase(TaskType.FAMILY_SUMMARY.toString()))
                return   Data_From_Server = http_manager.GetDataFamily(ress[0]);


            else if(ress[0].getTasktype().toString().equalsIgnoreCase(TaskType.GET_DISTRICT_FARMER.toString()))
                return  Data_From_Server = http_manager.GetData(ress[0]);
            else if (ress[0].getTasktype().toString().equalsIgnoreCase(TaskType.GET_BLOCK_FARMER.toString()))
                return  Data_From_Server = http_manager.GetData(ress[0]);
            else if (ress[0].getTasktype().toString().equalsIgnoreCase(TaskType.GET_PANCHAYAT_FARMER.toString()))
                return  Data_From_Server = http_manager.GetData(ress[0]);
            else if (ress[0].getTasktype().toString().equalsIgnoreCase(TaskType.GET_Village_FARMER.toString()))
                return  Data_From_Server = http_manager.GetData(ress[0]);
            else if (ress[0].getTasktype().toString().equalsIgnoreCase(TaskType.SEARCH_KISAN.toString()))
                return  Data_From_Server = http_manager.GetData(ress[0]);
            else if (ress[0].getTasktype().toString().equalsIgnoreCase(TaskType.GET_GENDER_FARMER.toString()))
                return  Data_From_Server = http_manager.GetData(ress[0]);
            else if (ress[0].getTasktype().toString().equalsIgnoreCase(TaskType.GET_FARMER_CATEGORY.toString()))
                return  Data_From_Server = http_manager.GetData(ress[0]);
            else if (ress[0].getTasktype().toString().equalsIgnoreCase(TaskType.GET_FARMER_Qualification.toString()))
                return  Data_From_Server = http_manager.GetData(ress[0]);
            else if (ress[0].getTasktype().toString().equalsIgnoreCase(TaskType.GET_FARMER_YES_NO.toString()))
                return  Data_From_Server = http_manager.GetData(ress[0]);
            else if (ress[0].getTasktype().toString().equalsIgnoreCase(TaskType.GET_CROP_SEASON.toString()))
                return  Data_From_Server = http_manager.GetData(ress[0]);
            else if (ress[0].getTasktype().toString().equalsIgnoreCase(TaskType.GET_CROP_TYPE.toString()))
                return  Data_From_Server = http_manager.GetData(ress[0]);
            else if (ress[0].getTasktype().toString().equalsIgnoreCase(TaskType.GET_CROP.toString()))
                return  Data_From_Server = http_manager.GetData(ress[0]);
            //BOCW
            else if (ress[0].getTasktype().toString().equalsIgnoreCase(TaskType.GET_RELATION_BOCW.toString()))
                return  Data_From_Server = http_manager.GetData(ress[0]);
            else if (ress[0].getTasktype().toString().equalsIgnoreCase(TaskType.GET_STATE_BOCW.toString()))
                return  Data_From_Server = http_manager.GetData(ress[0]);
            else if (ress[0].getTasktype().toString().equalsIgnoreCase(TaskType.GET_DISTRICT_BOCW.toString()))
                return  Data_From_Server = http_manager.GetData(ress[0]);
            else if (ress[0].getTasktype().toString().equalsIgnoreCase(TaskType.GET_Block_BOCW.toString()))
                return  Data_From_Server = http_manager.GetData(ress[0]);
            else if (ress[0].getTasktype().toString().equalsIgnoreCase(TaskType.GET_WORKER_TYPE_BOCW.toString()))
                return  Data_From_Server = http_manager.GetData(ress[0]);
            else if (ress[0].getTasktype().toString().equalsIgnoreCase(TaskType.GET_EXISTING_WORKER_DETAILS.toString()))
                return  Data_From_Server = http_manager.GetData(ress[0]);
            else if (ress[0].getTasktype().toString().equalsIgnoreCase(TaskType.GET_MARITAL_STATUS_BOCW.toString()))
                return  Data_From_Server = http_manager.GetData(ress[0]);
            else if (ress[0].getTasktype().toString().equalsIgnoreCase(TaskType.GET_LABOUR_OFFICE.toString()))
                return  Data_From_Server = http_manager.GetData(ress[0]);
            else if (ress[0].getTasktype().toString().equalsIgnoreCase(TaskType.GET_WORKER_CONTRACTOR_TYPE_BOCW.toString()))
                return  Data_From_Server = http_manager.GetData(ress[0]);
            else if (ress[0].getTasktype().toString().equalsIgnoreCase(TaskType.GET_LIST_CONTRACTORS_BOCW.toString()))
                return  Data_From_Server = http_manager.GetData(ress[0]);
            else if (ress[0].getTasktype().toString().equalsIgnoreCase(TaskType.GET_DISTRICT_URBAN_HPSEBL.toString()))
                return  Data_From_Server = http_manager.GetData(ress[0]);
            else if (ress[0].getTasktype().toString().equalsIgnoreCase(TaskType.GET_MUNICIPALITY_HPSEBL.toString()))
                return  Data_From_Server = http_manager.GetData(ress[0]);
            else if (ress[0].getTasktype().toString().equalsIgnoreCase(TaskType.GET_WARD_HPSEBL.toString()))
                return  Data_From_Server = http_manager.GetData(ress[0]);
            else if (ress[0].getTasktype().toString().equalsIgnoreCase(TaskType.GET_DISTRICT_HPSEBL.toString()))
                return  Data_From_Server = http_manager.GetData(ress[0]);
            else if (ress[0].getTasktype().toString().equalsIgnoreCase(TaskType.GET_BLOCK_HPSEBL.toString()))
                return  Data_From_Server = http_manager.GetData(ress[0]);
            else if (ress[0].getTasktype().toString().equalsIgnoreCase(TaskType.GET_PANCHAYAT_HPSEBL.toString()))
                return  Data_From_Server = http_manager.GetData(ress[0]);
            else if (ress[0].getTasktype().toString().equalsIgnoreCase(TaskType.GET_Village_HPSEBL.toString()))
                return  Data_From_Server = http_manager.GetData(ress[0]);
            else if (ress[0].getTasktype().toString().equalsIgnoreCase(TaskType.SEARCH_HPSEBL_CONSUMER_ID.toString()))
                return  Data_From_Server = http_manager.GetData(ress[0]);
            else if (ress[0].getTasktype().toString().equalsIgnoreCase(TaskType.SEARCH_HPSEBL_FAMILY_RATION.toString()))
                return  Data_From_Server = http_manager.GetData(ress[0]);
            else if (ress[0].getTasktype().toString().equalsIgnoreCase(TaskType.GET_DISTRICT_HPSEBL_PARIVAR.toString()))
                return  Data_From_Server = http_manager.GetData(ress[0]);
            else if (ress[0].getTasktype().toString().equalsIgnoreCase(TaskType.GET_BLOCK_HPSEBL_PARIVAR.toString()))
                return  Data_From_Server = http_manager.GetData(ress[0]);
            else if (ress[0].getTasktype().toString().equalsIgnoreCase(TaskType.GET_PANCHAYAT_HPSEBL_PARIVAR.toString()))
                return  Data_From_Server = http_manager.GetData(ress[0]);
            else if (ress[0].getTasktype().toString().equalsIgnoreCase(TaskType.GET_VILLAGE_HPSEBL_PARIVAR.toString()))
                return  Data_From_Server = http_manager.GetData(ress[0]);
            else if (ress[0].getTasktype().toString().equalsIgnoreCase(TaskType.GET_FAMILY_HPSEBL_PARIVAR.toString()))
                return  Data_From_Server = http_manager.GetData(ress[0]);

            else if (ress[0].getTasktype().toString().equalsIgnoreCase(TaskType.GET_FAMILY_HPSEBL_PARIVAR_DETAILS.toString()))
                return  Data_From_Server = http_manager.GetData(ress[0]);
            else if (ress[0].getTasktype().toString().equalsIgnoreCase(TaskType.GET_LIST_SITES_BOCW.toString()))
                return  Data_From_Server = http_manager.GetData(ress[0]);
            else if (ress[0].getTasktype().toString().equalsIgnoreCase(TaskType.GET_SITE_LIST.toString()))
                return  Data_From_Server = http_manager.GetData(ress[0]);
            //revenue
            else if (ress[0].getTasktype().toString().equalsIgnoreCase(TaskType.GET_DISTRICT_Revenue.toString()))
                return  Data_From_Server = http_manager.GetData(ress[0]);
            else if (ress[0].getTasktype().toString().equalsIgnoreCase(TaskType.GET_LIST.toString()))
                return  Data_From_Server = http_manager.GetData(ress[0]);
            else if (ress[0].getTasktype().toString().equalsIgnoreCase(TaskType.GET_TEHSIL_Revenue.toString())){
                // GET_TEHSIL_Revenue follows the same GetData path as the branches above. The only
                // difference is that the response is also printed before it is returned.
                Data_From_Server=  http_manager.GetData(ress[0]);
                // Writes the response's toString to standard output. This happens in the
                // background thread, before the listener sees the result.
                System.out.println(Data_From_Server);
                // Returning inside the branch skips every later test, so the order of the chain
                // decides which branch handles a task type.
                return  Data_From_Server;
            }
            else if (ress[0].getTasktype().toString().equalsIgnoreCase(TaskType.GET_PATWAR_CIRCLE_Revenue.toString())){
                // Patwar circle lookups take the same GetData call plus a print, matching the
                // tehsil branch above.
                Data_From_Server=  http_manager.GetData(ress[0]);
                System.out.println(Data_From_Server);
                return  Data_From_Server;
            }
            else if (ress[0].getTasktype().toString().equalsIgnoreCase(TaskType.GET_VILLAGE_REVENUE.toString())){
                // Village lookups for the revenue group also print their response; the value
                // returned is the same object that was printed.
                Data_From_Server=   http_manager.GetData(ress[0]);
                System.out.println(Data_From_Server);
                return  Data_From_Server;
            }
            /***
             * Himparivar owner Search
             * */
            else if (ress[0].getTasktype().toString().equalsIgnoreCase(TaskType.NIC_PROPERTY_OWNER_SEARCH.toString())){
                // Owner searches share the same GetData-then-print shape. The print runs even when
                // GetData returns null, in which case it writes "null".
                Data_From_Server=   http_manager.GetData(ress[0]);
                System.out.println(Data_From_Server);
                return  Data_From_Server;
            } else if (ress[0].getTasktype().toString().equalsIgnoreCase(TaskType.AADHAAR_SEARCH_HIMPARIVAR.toString())){
                // Aadhaar searches reuse the same GET path; any exception from GetData skips the
                // print and lands in the catch.
                Data_From_Server=   http_manager.GetData(ress[0]);
                System.out.println(Data_From_Server);
                return  Data_From_Server;
            }
            else if (ress[0].getTasktype().toString().equalsIgnoreCase(TaskType.NIC_REFRESH.toString())){
                // Refresh requests are handled exactly like the searches above: one GET, one
                // print, one return.
                Data_From_Server=   http_manager.GetData(ress[0]);
                System.out.println(Data_From_Server);
                return  Data_From_Server;
            }
            else if (ress[0].getTasktype().toString().equalsIgnoreCase(TaskType.GET_VILLAGE_EPARIVAR.toString())){
                // From here on, branches return without printing, so these responses only appear
                // wherever the listener logs them.
                Data_From_Server=   http_manager.GetData(ress[0]);
                return  Data_From_Server;
            }else if (ress[0].getTasktype().toString().equalsIgnoreCase(TaskType.GET_PARIVAR_EPARIVAR.toString())){
                Data_From_Server=   http_manager.GetData(ress[0]);
                return  Data_From_Server;
            }else if (ress[0].getTasktype().toString().equalsIgnoreCase(TaskType.GET_PARIVAR_MEMBERS_EPARIVAR.toString())){
                Data_From_Server=   http_manager.GetData(ress[0]);
                return  Data_From_Server;}
            else if (ress[0].getTasktype().toString().equalsIgnoreCase(TaskType.GET_RATION_MEMBERS_EPARIVAR.toString())){
                Data_From_Server=   http_manager.GetData(ress[0]);
                return  Data_From_Server;
            }
            else if (ress[0].getTasktype().toString().equalsIgnoreCase(TaskType.GET_CATTLE_TYPE.toString())){
                Data_From_Server=   http_manager.GetData(ress[0]);
                return  Data_From_Server;
            }else if (ress[0].getTasktype().toString().equalsIgnoreCase(TaskType.GET_GENDER_CATTLE.toString())){
                // Unlike its neighbours, GET_GENDER_CATTLE is sent through PostDataEPARIVAR rather
                // than GetData. A task type's name does not say which HTTP method it uses; the
                // branch does.
                Data_From_Server=   http_manager.PostDataEPARIVAR(ress[0]);
                return  Data_From_Server;
            }else if (ress[0].getTasktype().toString().equalsIgnoreCase(TaskType.GET_ESTABLISHMENT_TYPES.toString())){
                // Establishment type lists go back to the plain GetData call used by most
                // branches.
                Data_From_Server=   http_manager.GetData(ress[0]);
                return  Data_From_Server;
            }else if (ress[0].getTasktype().toString().equalsIgnoreCase(TaskType.SEARCH_ESTABLISHMENTS.toString())){
                Data_From_Server=   http_manager.GetData(ress[0]);
                return  Data_From_Server;
            } else if (ress[0].getTasktype().toString().equalsIgnoreCase(TaskType.GET_OTP_EPARIVAR.toString())){
                // OTP requests for this group go through GetData as well, so sending an OTP is a
                // GET from this class's point of view.
                Data_From_Server=   http_manager.GetData(ress[0]);
                return  Data_From_Server;
            } else if (ress[0].getTasktype().toString().equalsIgnoreCase(TaskType.VERIFY_OTP_EPARIVAR.toString())){
                Data_From_Server=   http_manager.GetData(ress[0]);
                return  Data_From_Server;
            } else if (ress[0].getTasktype().toString().equalsIgnoreCase(TaskType.eparivarGetAdditionalCharges.toString())){
                Data_From_Server=   http_manager.GetData(ress[0]);
                return  Data_From_Server;
            }else if (ress[0].getTasktype().toString().equalsIgnoreCase(TaskType.PDS_LOAD_ALL_CITIZENS.toString())){
                // PDS citizen loads use GetDataWithAuthToken, a separate HttpManager entry point
                // from the plain GetData used for most other types.
                Data_From_Server=   http_manager.GetDataWithAuthToken(ress[0]);
                return  Data_From_Server;
            }
            else if (ress[0].getTasktype().toString().equalsIgnoreCase(TaskType.PDS_CITIZEN_SEARCH.toString())){
                // The citizen search shares the authenticated call with the load branch above.
                Data_From_Server=   http_manager.GetDataWithAuthToken(ress[0]);
                return  Data_From_Server;
            }
            else if (ress[0].getTasktype().toString().equalsIgnoreCase(TaskType.VERIFY_VAN_MITRA.toString())){
                Data_From_Server=   http_manager.GetData(ress[0]);
                return  Data_From_Server;
            } else if (ress[0].getTasktype().toString().equalsIgnoreCase(TaskType.VERIFY_NATURAL_FARMING_USER.toString())){
                Data_From_Server=   http_manager.GetData(ress[0]);
                return  Data_From_Server;
            } else if (ress[0].getTasktype().toString().equalsIgnoreCase(TaskType.GET_OTP_EKALYAN.toString())){
                // OTP requests for this group also go through the plain GetData call.
                Data_From_Server=   http_manager.GetData(ress[0]);
                return  Data_From_Server;
            } else if (ress[0].getTasktype().toString().equalsIgnoreCase(TaskType.VERIFY_OTP_EKALYAN.toString())){
                Data_From_Server=   http_manager.GetData(ress[0]);
                return  Data_From_Server;
            }
            else if (ress[0].getTasktype().toString().equalsIgnoreCase(TaskType.GET_RATION_FAMILY_BY_AADHAAR.toString())){
                Data_From_Server=   http_manager.GetData(ress[0]);
                return  Data_From_Server;
            }  else if (ress[0].getTasktype().toString().equalsIgnoreCase(TaskType.VERIFY_OTP_LOGIN_TWO.toString())){
                Data_From_Server=   http_manager.GetData(ress[0]);
                return  Data_From_Server;
            }else if (ress[0].getTasktype().toString().equalsIgnoreCase(TaskType.GET_EKALYAN_TOKEN.toString())){
                // GET_EKALYAN_TOKEN is one of the few branches that calls PostData. Its result
                // comes back through the same ResponsePojoGet type as the GET requests.
                Data_From_Server= http_manager.PostData(ress[0]);
                return  Data_From_Server;
            }  else if (ress[0].getTasktype().toString().equalsIgnoreCase(TaskType.GET_RATION_N_HIM_MEMBER_DATA.toString())){
                // Member data lookups return to the common GetData path.
                Data_From_Server=   http_manager.GetData(ress[0]);
                return  Data_From_Server;
            }  else if (ress[0].getTasktype().toString().equalsIgnoreCase(TaskType.GET_HIM_PARIVAR_MEMBERS_EKALYAN.toString())){
                Data_From_Server=   http_manager.GetData(ress[0]);
                return  Data_From_Server;
            }  else if (ress[0].getTasktype().toString().equalsIgnoreCase(TaskType.GET_EKALYAN_VILLAGES.toString())){
                Data_From_Server=   http_manager.GetData(ress[0]);
                return  Data_From_Server;
            }  else if (ress[0].getTasktype().toString().equalsIgnoreCase(TaskType.GET_EKALYAN_MEMBERS_LIST.toString())){
                Data_From_Server=   http_manager.GetData(ress[0]);
                return  Data_From_Server;
            }  else if (ress[0].getTasktype().toString().equalsIgnoreCase(TaskType.GET_EKALYAN_FAMILY_MEMBER_DETAILS.toString())){
                Data_From_Server=   http_manager.GetData(ress[0]);
                return  Data_From_Server;
            }  else if (ress[0].getTasktype().toString().equalsIgnoreCase(TaskType.GET_EKALYAN_FAMILY_SEARCH_DIST_BLOCK_PANCHAYAT.toString())){
                // A search scoped by district, block and panchayat is still one GetData call;
                // whatever scoping there is lives in the UploadObject built by the caller.
                Data_From_Server=   http_manager.GetData(ress[0]);
                return  Data_From_Server;
            }  else if (ress[0].getTasktype().toString().equalsIgnoreCase(TaskType.GET_EKALYAN_DESIGNATIONS.toString())){
                Data_From_Server=   http_manager.GetData(ress[0]);
                return  Data_From_Server;
            } else if (ress[0].getTasktype().toString().equalsIgnoreCase(TaskType.VERIFY_NATURAL_FARMING_USER.toString())){
                Data_From_Server=   http_manager.GetData(ress[0]);
                return  Data_From_Server;
            } else if (ress[0].getTasktype().toString().equalsIgnoreCase(TaskType.SEARCH_NATURAL_FARMING_USER.toString())){
                Data_From_Server=   http_manager.GetData(ress[0]);
                return  Data_From_Server;
            } else if (ress[0].getTasktype().toString().equalsIgnoreCase(TaskType.VERIFY_ASSETS_MANAGEMENT_USER.toString())){
                Data_From_Server=   http_manager.GetData(ress[0]);
                return  Data_From_Server;
            } else if (ress[0].getTasktype().toString().equalsIgnoreCase(TaskType.VERIFY_MILK_FED_USER.toString())){
                // Milk federation user checks use the same unauthenticated GetData call as the
                // other verify branches.
                Data_From_Server=   http_manager.GetData(ress[0]);
                return  Data_From_Server;
            } else if (ress[0].getTasktype().toString().equalsIgnoreCase(TaskType.SEARCH_MILK_FED_USER.toString())){
                Data_From_Server=   http_manager.GetData(ress[0]);
                return  Data_From_Server;
            }
            else if (ress[0].getTasktype().toString().equalsIgnoreCase(TaskType.MPP.toString())){
                // MPP, MCC and MPCS are separate task types but share the identical GetData call
                // and the same return.
                Data_From_Server=   http_manager.GetData(ress[0]);
                return  Data_From_Server;
            }
            else if (ress[0].getTasktype().toString().equalsIgnoreCase(TaskType.MCC.toString())){
                Data_From_Server=   http_manager.GetData(ress[0]);
                return  Data_From_Server;
            }
            else if (ress[0].getTasktype().toString().equalsIgnoreCase(TaskType.MPCS.toString())){
                Data_From_Server=   http_manager.GetData(ress[0]);
                return  Data_From_Server;
            } else if (ress[0].getTasktype().toString().equalsIgnoreCase(TaskType.COW_BREED.toString())){
                // The cow and buffalo breed lists are fetched the same way, each under its own
                // task type.
                Data_From_Server=   http_manager.GetData(ress[0]);
                return  Data_From_Server;
            }
            else if (ress[0].getTasktype().toString().equalsIgnoreCase(TaskType.BUFFALO_BREED.toString())){
                Data_From_Server=   http_manager.GetData(ress[0]);
                return  Data_From_Server;
            }
            else if (ress[0].getTasktype().toString().equalsIgnoreCase(TaskType.VERIFY_HIM_UPASTHITHI_USER.toString())){
                Data_From_Server=   http_manager.GetData(ress[0]);
                return  Data_From_Server;
            }
            else if (ress[0].getTasktype().toString().equalsIgnoreCase(TaskType.GET_OFFICE_PREMISIS.toString())){
                Data_From_Server=   http_manager.GetData(ress[0]);
                return  Data_From_Server;
            }
            else if (ress[0].getTasktype().toString().equalsIgnoreCase(TaskType.LOGIN_HIMCARE.toString())){
                // A HimCare login request is sent through GetData like the lookups around it.
                Data_From_Server=   http_manager.GetData(ress[0]);
                return  Data_From_Server;
            }
            else if (ress[0].getTasktype().toString().equalsIgnoreCase(TaskType.GET_REQUESTS_BENEFICIARIES_HIMCARE.toString())){
                Data_From_Server=   http_manager.GetData(ress[0]);
                return  Data_From_Server;
            }
            /***
             * PASHUDHAN Start
             * ***/
            else if (ress[0].getTasktype().toString().equalsIgnoreCase(TaskType.PASHUDHAN_GET_DATA_ANIMAL_TAG.toString())){
                // Both PASHUDHAN branches use GetData; the grouping only marks where they sit in
                // the chain.
                Data_From_Server=   http_manager.GetData(ress[0]);
                return  Data_From_Server;
            }
            else if (ress[0].getTasktype().toString().equalsIgnoreCase(TaskType.PASHUDHAN_GET_ANIMAL_LIST.toString())){
                Data_From_Server=   http_manager.GetData(ress[0]);
                return  Data_From_Server;
            }
            /***
             * PASHUDHAN Ends
             * ***/
            else if (ress[0].getTasktype().toString().equalsIgnoreCase(TaskType.GET_DEPARTMENTS_VACANT.toString())){
                // Vacant department lists use GetDataWithBearerToken, a third request method
                // alongside GetData and GetDataWithAuthToken.
                Data_From_Server=   http_manager.GetDataWithBearerToken(ress[0]);
                return  Data_From_Server;
            }
            else if (ress[0].getTasktype().toString().equalsIgnoreCase(TaskType.GET_BUILDINGS_VACANT.toString())){
                Data_From_Server=   http_manager.GetDataWithBearerToken(ress[0]);
                return  Data_From_Server;
            }
            else if (ress[0].getTasktype().toString().equalsIgnoreCase(TaskType.SP_SEARCH_FAMILIES.toString())){
                // Family searches share the bearer-token call with the two vacant-lookup branches
                // above.
                Data_From_Server=   http_manager.GetDataWithBearerToken(ress[0]);
                return  Data_From_Server;
            }
            else if (ress[0].getTasktype() == TaskType.PDS_LOAD_ALL_CITIZENS || ress[0].getTasktype() == TaskType.PDS_CITIZEN_SEARCH)
                return  Data_From_Server = http_manager.GetDataWithBearerToken(ress[0]);

        }
        catch (Exception ex)
        {
            // String.valueOf turns a null message into the text "null", so the log call itself
            // cannot fail. No stack trace is logged here, and the caller only sees a null result.
            Log.e("Value Saved", String.valueOf(ex.getLocalizedMessage()));
        }

        // Reached only when no branch returned; at that point the variable is still null.
        return Data_From_Server;
    }

    /**
     * Runs on the UI thread after doInBackground and receives its return value, which may be null.
     */
    @Override
    protected void onPostExecute(ResponsePojoGet result)
    {
        // The superclass method does nothing itself, so only what follows matters.
        super.onPostExecute(result);
        try
        {
            // The listener runs before the dialog closes, so any screen it opens or updates
            // appears while the spinner is still visible.
            taskListener.onTaskCompleted(result,taskType);
        } catch (Exception ex) {
            // A listener failure is caught here so that the dismiss below is still reached; the
            // exception is not passed on to the caller.
            Log.e("OnPostExecute", "OnPostExecute Exception: " + ex.getMessage());
            ex.printStackTrace();
        }
        // Dismissal comes after the try and catch, so the dialog is closed whether the listener
        // succeeded or threw.
        dialog.dismiss();
    }
}
