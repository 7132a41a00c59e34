/*
 * Lets an office user record one asset, with its type, Urban or Rural area, the matching district
 * chain, name, address, description and device location, and post it as a single record. onCreate
 * wires the views, starts location tracking and requests the asset types. Each spinner listener
 * stores its pick in a selected* field and, where a lower level exists, calls a serviceCall*
 * method for it. Each request is an UploadObject run by GenericAsyncPostObject with this activity
 * as listener, and onTaskCompleted branches on TaskType to decrypt the reply and fill or clear the
 * next spinner. Location text arrives in setText, which shows it and reverse-geocodes it into the
 * address field, and the save click validates the selections from the top down before sending an
 * AssetToSave.
 */
package com.zalvitia.hp.ud_survey.activities.asset_mapping.activity;

import android.app.ProgressDialog;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.asset_mapping.Pojo.AssetToSave;
import com.zalvitia.hp.ud_survey.activities.asset_mapping.adapters.AssetTypeAdapter;
import com.zalvitia.hp.ud_survey.activities.asset_mapping.adapters.GenericAdapterArea;
import com.zalvitia.hp.ud_survey.activities.asset_mapping.modal.AreaType;
import com.zalvitia.hp.ud_survey.activities.asset_mapping.modal.AssetTypePojo;
import com.zalvitia.hp.ud_survey.activities.asset_mapping.parser.AssetManagementJSONPARSERRecord;
import com.zalvitia.hp.ud_survey.activities.asset_mapping.presentation.CustomDialogAssetMapping;
import com.zalvitia.hp.ud_survey.activities.ekalyan.adapter.EkalyanSpinnerBlockAdapter;
import com.zalvitia.hp.ud_survey.activities.ekalyan.adapter.EkalyanSpinnerDistrictAdapter;
import com.zalvitia.hp.ud_survey.activities.ekalyan.adapter.EkalyanSpinnerMunicipalAdapter;
import com.zalvitia.hp.ud_survey.activities.ekalyan.adapter.EkalyanSpinnerPanchayatAdapter;
import com.zalvitia.hp.ud_survey.activities.ekalyan.adapter.EkalyanSpinnerVillageAdapter;
import com.zalvitia.hp.ud_survey.activities.ekalyan.adapter.EkalyanSpinnerWardAdapter;
import com.zalvitia.hp.ud_survey.activities.ekalyan.jsonparser.EKyalyanJsonParse;
import com.zalvitia.hp.ud_survey.activities.ekalyan.modal.BlockEkalyanPojo;
import com.zalvitia.hp.ud_survey.activities.ekalyan.modal.DistrictEkalyanPojo;
import com.zalvitia.hp.ud_survey.activities.ekalyan.modal.MunicipalityEkalyanPojo;
import com.zalvitia.hp.ud_survey.activities.ekalyan.modal.PanchayatEkalyanPojo;
import com.zalvitia.hp.ud_survey.activities.ekalyan.modal.VillageEkalyanPojo;
import com.zalvitia.hp.ud_survey.activities.ekalyan.modal.WardEkalyanPojo;
import com.zalvitia.hp.ud_survey.activities.landrecord.utilities.AESCrypto;
import com.zalvitia.hp.ud_survey.activities.urban.model.ModulesPojo;
import com.zalvitia.hp.ud_survey.activities.urban.model.ResponsePojoGet;
import com.zalvitia.hp.ud_survey.activities.urban.model.SuccessResponse;
import com.zalvitia.hp.ud_survey.activities.urban.model.UploadObject;
import com.zalvitia.hp.ud_survey.enums.TaskType;
import com.zalvitia.hp.ud_survey.generic.GenericAsyncPostObject;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerObject;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerObjectGet;
import com.zalvitia.hp.ud_survey.json.JsonParse;
import com.zalvitia.hp.ud_survey.presentation.CustomDialog;
import com.zalvitia.hp.ud_survey.utilities.AppStatus;
import com.zalvitia.hp.ud_survey.utilities.Preferences;
import com.zalvitia.hp.ud_survey.utilities.SamplePresenter;
import com.doi.spinnersearchable.SearchableSpinner;
import com.kushkumardhawan.locationmanager.base.LocationBaseActivity;
import com.kushkumardhawan.locationmanager.configuration.Configurations;
import com.kushkumardhawan.locationmanager.configuration.LocationConfiguration;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Extends LocationBaseActivity, which provides getLocation, getLocationManager and the location
 * callbacks below. It implements SampleView so the presenter can push location text and progress
 * messages back here, and the two task-listener interfaces so network replies return to
 * onTaskCompleted.
 */
public class MapAssetOffice extends LocationBaseActivity implements SamplePresenter.SampleView, AsyncTaskListenerObjectGet, AsyncTaskListenerObject {
   /**
    * Created in onCreate with this activity as its view, fed every location event, and destroyed
    * in onDestroy.
    */
   private SamplePresenter samplePresenter;
   /**
    * Built lazily by displayProgress and reused afterwards; null until the first call, which is
    * why updateProgress and dismissProgress check for null.
    */
   private ProgressDialog progressDialog;
   Button save, back;
   TextView location;
   /**
    * Last location text received in setText. It stays null until the first fix, and the save
    * handler then sends an empty location.
    */
   public String userLocation = null;
   /**
    * The rural chain is district, block, panchayat and village (districtassetrural to
    * villageassetrural); the urban chain is district_urban, mc and ward. Both district spinners
    * write into the same selectedDistrict field.
    */
   SearchableSpinner asset_type, asset_location, districtassetrural, blockassetrural, panchayatassetrural, villageassetrural, district_urban, mc, ward;
   EditText asset_name, address, asset_description;
   CustomDialog CD = new CustomDialog();
   CustomDialogAssetMapping CDAF = new CustomDialogAssetMapping();
   List<ModulesPojo> modules = null;

   /**
    * Current pick of each spinner, read by the save handler. onTaskCompleted sets some of them
    * back to null when a list comes back empty or when districts are reloaded for the other area.
    */
   DistrictEkalyanPojo selectedDistrict;
   BlockEkalyanPojo selectedBlock;
   PanchayatEkalyanPojo selectedPanchayat;
   VillageEkalyanPojo selectedVillage;
   MunicipalityEkalyanPojo selectedMunicipal;
   WardEkalyanPojo selectedWard;
   AssetTypePojo selectedAssetType;

   /**
    * Kept as fields so the latest list can be reused; the ward error branch in onTaskCompleted
    * sets adapterWard on the spinner again.
    */
   EkalyanSpinnerBlockAdapter adapterBlock;
   EkalyanSpinnerPanchayatAdapter adapterPanchayat;
   EkalyanSpinnerVillageAdapter adapterVillage;
   EkalyanSpinnerMunicipalAdapter adapterMunicipal;
   EkalyanSpinnerWardAdapter adapterWard;
   EkalyanSpinnerDistrictAdapter adapterDistrict;
   AssetTypeAdapter assetTypeAdapter;

   /**
    * Both values are set by the asset_location listener. The name picks which layout is shown,
    * which district spinner receives the district list, and which chain the save handler
    * validates. The id is always "0", because every area entry built in onCreate has id 0.
    */
   private String GLOBAL_AREA_TYPE_ID;
   private String GLOBAL_AREA_TYPE_NAME;
   GenericAdapterArea adapterArea;
   /**
    * urban_rural stays visible; urban_layout and rural_layout are hidden until an area is picked.
    */
   LinearLayout urban_rural, urban_layout, rural_layout;
   String address_Geo = null;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_map_asset);
      // Loaded first because the asset-type request below and the save handler both read the
      // AssetManagement* values from Preferences.
      Preferences.getInstance().loadPreferences(MapAssetOffice.this);
      // A permit-all thread policy switches off StrictMode detection on this thread, so blocking
      // work such as the Geocoder lookup in setText runs on the main thread without a policy
      // violation.
      StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
      StrictMode.setThreadPolicy(policy);
      // The presenter is created before getLocation so the location callbacks that follow have a
      // presenter to forward to.
      samplePresenter = new SamplePresenter(MapAssetOffice.this);
      getLocation();
      location = findViewById(R.id.location);
      save = findViewById(R.id.save);
      back = findViewById(R.id.back);
      asset_type = findViewById(R.id.asset_type);
      asset_location = findViewById(R.id.asset_location);
      asset_name = findViewById(R.id.asset_name);
      asset_description = findViewById(R.id.asset_description);
      address = findViewById(R.id.address);
      districtassetrural = findViewById(R.id.districtassetrural);
      blockassetrural = findViewById(R.id.blockassetrural);
      panchayatassetrural = findViewById(R.id.panchayatassetrural);
      villageassetrural = findViewById(R.id.villageassetrural);

      district_urban = findViewById(R.id.district_urban);
      mc = findViewById(R.id.mc);
      ward = findViewById(R.id.ward);
      // Three entries: index 0 is the "-" placeholder, index 1 is "Urban" and index 2 is "Rural".
      // All three share id 0, so the listener and the save handler tell them apart by name only.
      List<AreaType> areaType = new ArrayList<AreaType>();

      AreaType dis1 = new AreaType();
      dis1.setAreaTypeId(0);
      dis1.setAreaTypeName("-");

      AreaType dis2 = new AreaType();
      dis2.setAreaTypeId(0);
      dis2.setAreaTypeName("Urban");

      AreaType dis3 = new AreaType();
      dis3.setAreaTypeId(0);
      dis3.setAreaTypeName("Rural");

      areaType.add(dis1);
      areaType.add(dis2);
      areaType.add(dis3);
      adapterArea = new GenericAdapterArea(MapAssetOffice.this, android.R.layout.simple_spinner_item, areaType);
      asset_location.setAdapter(adapterArea);

      urban_layout = findViewById(R.id.urban_layout);
      urban_layout.setVisibility(View.GONE);

      rural_layout = findViewById(R.id.rural_layout);
      rural_layout.setVisibility(View.GONE);

      urban_rural = findViewById(R.id.urban_rural);
      urban_rural.setVisibility(View.VISIBLE);
      // The asset types load once per onCreate, and only when online. The reply arrives as
      // GET_ASSET_TYPE and fills asset_type.
      if (AppStatus.getInstance(MapAssetOffice.this).isOnline()) {
         UploadObject obj = new UploadObject();
         obj.setUrl("https://api.example/sarvatra-api");
         try {
            // The tag is encrypted and then URL-encoded, so that reserved characters in the
            // ciphertext cannot break the query string.
            obj.setMethordName("/api/getData?Tagname=" + URLEncoder.encode(AESCrypto.encrypt("getAssetType"), "UTF-8"));
            obj.setMasterName("");
            JSONObject json = new JSONObject();
            // The request body is {"deptId": <department id as a long>}, encrypted as a whole. A
            // non-numeric stored id or an encryption error lands in the catch below, which only
            // prints the message.
            json.put("deptId", Long.parseLong(Preferences.getInstance().AssetManagementdepartmentId));
            String Body = AESCrypto.encrypt(json.toString());
            System.out.println(Body);
            obj.setParam(Body);
         } catch (Exception ex) {
            System.out.println(ex.getMessage());
         }
         obj.setTasktype(TaskType.GET_ASSET_TYPE);
         obj.setAPI_NAME("ASSETS_MAPPING");
         // The task type is given both to the object and to the task. onTaskCompleted later uses
         // it to pick the branch that handles this reply.
         GenericAsyncPostObject task = new GenericAsyncPostObject(MapAssetOffice.this, this, TaskType.GET_ASSET_TYPE);
         task.execute(obj);
      } else {
         CD.showDialog(MapAssetOffice.this, "Internet not Available. Please Connect to Internet and try again.");
      }


      // Checks run in a fixed order: area, then district, then block, panchayat and village for
      // Rural or municipality and ward for Urban, then name, address and description, and finally
      // asset type. The first failure shows a message and ends the click, so a request is sent
      // only when every check passes.
      save.setOnClickListener(r -> {
         // This local AssetToSave shadows the save button field inside the lambda; every setter
         // below fills the record that is posted.
         AssetToSave save = new AssetToSave();

         // These office and department values come straight from Preferences. The parse calls need
         // numeric strings and run outside any try, so a non-numeric stored value throws out of
         // the click.
         save.setMobileNumber(Long.parseLong(Preferences.getInstance().AssetManagementmobileNo));
         save.setOfficialEmail(Preferences.getInstance().AssetManagementofficialEmail);
         save.setOfficeId(Integer.parseInt(Preferences.getInstance().AssetManagementofficeId));
         save.setOfficeName(Preferences.getInstance().AssetManagementofficeName);
         save.setDepartmnetId(Integer.parseInt(Preferences.getInstance().AssetManagementdepartmentId));
         save.setDepartmentName(Preferences.getInstance().AssetManagementdepartmentName);
         //Area
         if (GLOBAL_AREA_TYPE_NAME != null && !GLOBAL_AREA_TYPE_NAME.equalsIgnoreCase("-")) {
            save.setAssetArea(safeString(GLOBAL_AREA_TYPE_NAME));

            // District LGD
            if (selectedDistrict != null && !selectedDistrict.getDistrictName().equalsIgnoreCase("--Select--")) {
               save.setDistrictLgdId(safeInt(selectedDistrict.getLgdCode()));
               save.setDistrictLgdName(safeString(selectedDistrict.getDistrictName()));

               // Rural
               if (GLOBAL_AREA_TYPE_NAME.equalsIgnoreCase("Rural")) {
                  // Each early return discards the partly filled AssetToSave; nothing from it is
                  // kept for the next click.
                  if (selectedBlock == null || selectedBlock.getBlockName().equalsIgnoreCase("--Select--")) {
                     CD.showDialog(MapAssetOffice.this, "Please select Block");
                     return;
                  }
                  save.setBlockLgdId(safeInt(selectedBlock.getLgdCode()));
                  save.setBlockLgdName(safeString(selectedBlock.getBlockName()));

                  if (selectedPanchayat == null || selectedPanchayat.getPanchayatName().equalsIgnoreCase("--Select--")) {
                     CD.showDialog(MapAssetOffice.this, "Please select Panchayat");
                     return;
                  }
                  save.setPanchayatLgdId(safeInt(selectedPanchayat.getLgdCode()));
                  save.setPanchayatLgdName(safeString(selectedPanchayat.getPanchayatName()));

                  if (selectedVillage == null || selectedVillage.getVillageName().equalsIgnoreCase("--Select--")) {
                     CD.showDialog(MapAssetOffice.this, "Please select Village");
                     return;
                  }
                  // Village codes go through safeParseInt, which takes a String, unlike the other
                  // levels. A blank or non-numeric code becomes null instead of throwing.
                  save.setVillageLgdId(safeParseInt(selectedVillage.getLgdCode()));
                  save.setVillageLgdName(safeString(selectedVillage.getVillageName()));

               }
               // Urban
               else {
                  if (selectedMunicipal == null || selectedMunicipal.getMunicipalityName().equalsIgnoreCase("--Select--")) {
                     CD.showDialog(MapAssetOffice.this, "Please select Municipality");
                     return;
                  }
                  save.setMunicipalityLgdId(safeInt(selectedMunicipal.getLgdCode()));
                  save.setMunicipalityLgdName(safeString(selectedMunicipal.getMunicipalityName()));

                  if (selectedWard == null || selectedWard.getWardName().equalsIgnoreCase("--Select--")) {
                     CD.showDialog(MapAssetOffice.this, "Please select Ward");
                     return;
                  }
                  save.setWardLgdId(safeInt(selectedWard.getLgdCode()));
                  save.setWardLgdName(safeString(selectedWard.getWardName()));

               }


               // With no fix yet, the saved location is "".
               String userLocation1 = (userLocation != null) ? userLocation.trim() : "";

               String asset_name1 = asset_name.getText().toString().trim();
               String address1 = address.getText().toString().trim();
               String description = asset_description.getText().toString().trim();

               // Empty text fields get an inline error instead of a dialog, and only the first
               // empty one is flagged per click. Because the text is trimmed, the " " that setText
               // writes on a failed lookup counts as an empty address.
               if (asset_name1.isEmpty()) {
                  asset_name.setError("Asset Name is required");
               } else if (address1.isEmpty()) {
                  address.setError("Asset Address is required");
               } else if (description.isEmpty()) {
                  asset_description.setError("Asset Description is required");
               } else if (selectedAssetType == null) {
                  CD.showDialog(MapAssetOffice.this, "Please Select Asset Type.");
               } else if (selectedAssetType != null && !selectedAssetType.getAssetType().equalsIgnoreCase("--Select--")) {
                  // Set all the final values
                  save.setAsset_type_id(safeInt(selectedAssetType.getId()));
                  save.setAsset_type_name(safeString(selectedAssetType.getAssetType()));
                  save.setLocation(userLocation1);
                  save.setAsset_name(asset_name1);
                  save.setAssetAddress(address1);
                  save.setAssetDescription(description);

                  // Network call
                  if (AppStatus.getInstance(MapAssetOffice.this).isOnline()) {
                     UploadObject obj = new UploadObject();
                     obj.setUrl("https://api.example/sarvatra-api");
                     try {
                        obj.setMethordName("/master-data?masterName=" + URLEncoder.encode(AESCrypto.encrypt("assetMaster"), "UTF-8"));
                        String Body = AESCrypto.encrypt(save.toJson().toString());
                        System.out.println(Body);
                        obj.setParam(Body);
                     } catch (Exception ex) {
                        System.out.println(ex.getMessage());
                     }
                     obj.setTasktype(TaskType.SAVE_ASSET);
                     obj.setAPI_NAME("ASSETS_MAPPING");
                     GenericAsyncPostObject task = new GenericAsyncPostObject(MapAssetOffice.this, this, TaskType.SAVE_ASSET);
                     task.execute(obj);
                  } else {
                     CD.showDialog(MapAssetOffice.this, "Internet not Available. Please Connect to Internet and try again.");
                  }

               } else {
                  CD.showDialog(MapAssetOffice.this, "Please select Asset Type");
               }

            } else {
               CD.showDialog(MapAssetOffice.this, "Please select District");
            }

         } else {
            CD.showDialog(MapAssetOffice.this, "Please Select Area (Urban/Rural)");
         }

      });

      back.setOnClickListener(r -> finish());

      asset_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
         @Override
         public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // The cast assumes the items come from AssetTypeAdapter, which is the only adapter
            // ever set on asset_type.
            selectedAssetType = (AssetTypePojo) parent.getItemAtPosition(position);
            System.out.println(selectedAssetType.getAssetType());
            System.out.println(selectedAssetType.getId());
         }

         @Override
         public void onNothingSelected(AdapterView<?> parent) {
         }
      });

      districtassetrural.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
         @Override
         public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // A rural district pick requests that district's blocks. Their reply fills
            // blockassetrural, whose own listener continues the chain.
            selectedDistrict = (DistrictEkalyanPojo) parent.getItemAtPosition(position);
            serviceCallGetBlock(selectedDistrict.getLgdCode());
         }

         @Override
         public void onNothingSelected(AdapterView<?> parent) {
         }
      });

      district_urban.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
         @Override
         public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // An urban district pick requests municipalities for the same district code, which
            // fill mc.
            selectedDistrict = (DistrictEkalyanPojo) parent.getItemAtPosition(position);
            serviceCallGetMunicipal(selectedDistrict.getLgdCode());
         }

         @Override
         public void onNothingSelected(AdapterView<?> parent) {
         }
      });


      blockassetrural.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
         @Override
         public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            selectedBlock = (BlockEkalyanPojo) parent.getItemAtPosition(position);
            // The block request also sends selectedDistrict. Blocks only load after a district
            // pick, so that field is set by the time a block can be chosen.
            serviceCallGetPanchayat(selectedBlock.getLgdCode(), selectedDistrict.getLgdCode());
         }

         @Override
         public void onNothingSelected(AdapterView<?> parent) {
         }
      });

      panchayatassetrural.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
         @Override
         public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            selectedPanchayat = (PanchayatEkalyanPojo) parent.getItemAtPosition(position);
            // Villages are requested with all three parent codes, taken from the stored district
            // and block picks and the new panchayat.
            serviceCallGetVillage(selectedDistrict.getLgdCode(), selectedBlock.getLgdCode(), selectedPanchayat.getLgdCode());
         }

         @Override
         public void onNothingSelected(AdapterView<?> parent) {
         }
      });


      villageassetrural.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
         @Override
         public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Village is the last rural level, so no request follows.
            selectedVillage = (VillageEkalyanPojo) parent.getItemAtPosition(position);
         }

         @Override
         public void onNothingSelected(AdapterView<?> parent) {
         }
      });


      mc.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
         @Override
         public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            selectedMunicipal = (MunicipalityEkalyanPojo) parent.getItemAtPosition(position);
            // The ward request sends the district and municipality codes.
            serviceCallGetWard(selectedDistrict.getLgdCode(), selectedMunicipal.getLgdCode());
         }

         @Override
         public void onNothingSelected(AdapterView<?> parent) {
         }
      });


      ward.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
         @Override
         public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Ward is the last urban level, so no request follows.
            selectedWard = (WardEkalyanPojo) parent.getItemAtPosition(position);
         }

         @Override
         public void onNothingSelected(AdapterView<?> parent) {
         }
      });


      asset_location.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
         @Override
         public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // The entry is read from adapterArea by position. "Urban" shows the urban layout and
            // reloads districts, "Rural" does the same for the rural side, and "-" hides both.
            // Each switch requests the district list again.
            AreaType mobj = adapterArea.getItem(position);
            GLOBAL_AREA_TYPE_ID = Integer.toString(mobj.getAreaTypeId());
            GLOBAL_AREA_TYPE_NAME = mobj.getAreaTypeName();
            System.out.println(GLOBAL_AREA_TYPE_NAME);
            if (GLOBAL_AREA_TYPE_NAME.equalsIgnoreCase("Urban")) {
               urban_layout.setVisibility(View.VISIBLE);
               rural_layout.setVisibility(View.GONE);
               serviceCallGetDistrictUrban();
            } else if (GLOBAL_AREA_TYPE_NAME.equalsIgnoreCase("Rural")) {
               urban_layout.setVisibility(View.GONE);
               rural_layout.setVisibility(View.VISIBLE);
               serviceCallGetDistrictRural();
            } else {
               urban_layout.setVisibility(View.GONE);
               rural_layout.setVisibility(View.GONE);
            }

         }

         @Override
         public void onNothingSelected(AdapterView<?> parent) {
         }
      });
   }


   @Override
   public LocationConfiguration getLocationConfiguration() {
      // Passes the texts the location library shows when asking for permission and when asking the
      // user to turn on GPS.
      return Configurations.defaultConfiguration("Permission Required !", "GPS needs to be turned on.");
   }

   @Override
   public void onLocationChanged(final Location location) {
      // Location handling belongs to the presenter; this activity only forwards the event.
      samplePresenter.onLocationChanged(location);
   }

   @Override
   public void onLocationFailed(int type) {
      samplePresenter.onLocationFailed(type);
   }

   @Override
   protected void onResume() {
      super.onResume();
      // The "Getting location..." dialog is shown only while a request is still pending and the
      // library has no dialog of its own on screen.
      if (getLocationManager().isWaitingForLocation() && !getLocationManager().isAnyDialogShowing()) {
         displayProgress();
      }
   }

   @Override
   protected void onPause() {
      super.onPause();
      // The dialog is dismissed on pause, and onResume shows it again if the location is still
      // pending.
      dismissProgress();
   }

   private void displayProgress() {
      // Only the first call creates the dialog; later calls just show it if it is hidden.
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
      // Always returns an empty string.
      return "";
   }

   @Override
   public void setText(String text) {
      Log.e("Location GPS", text);
      // The text is stored before any checks, so the save handler uses the latest location even
      // when the geocoding below fails.
      userLocation = text;
      if (!userLocation.isEmpty()) {
         location.setText(userLocation);
      }

      if (userLocation == null || userLocation.trim().isEmpty()) {
         address.setText(" ");
         return;
      }

      // Expects "lat,lng" text. For example, "31.1, 77.2" splits into two parts that parse to 31.1
      // and 77.2 and are geocoded. "31.1" alone, or text with three parts, sets the address to " "
      // instead.
      String[] cordinate = userLocation.split(",");
      if (cordinate.length == 2) {
         try {
            double lat = Double.parseDouble(cordinate[0].trim());
            double lng = Double.parseDouble(cordinate[1].trim());

            // Reverse geocoding uses the device's default locale and asks for at most one match.
            Geocoder geoCoder = new Geocoder(this.getApplicationContext(), Locale.getDefault());
            List<Address> matches = null;

            try {
               matches = geoCoder.getFromLocation(lat, lng, 1);

               if (matches != null && !matches.isEmpty()) {
                  Address bestMatch = matches.get(0);
                  if (bestMatch != null) {
                     // The first address line of the match fills the editable address field.
                     address.setText(bestMatch.getAddressLine(0));
                  }
               } else {
                  address.setText(" ");
               }
            } catch (IOException e) {
               e.printStackTrace();
               address.setText(" ");
            }

         } catch (NumberFormatException e) {
            e.printStackTrace();
            address.setText(" ");
         }

      } else {
         address.setText(" ");
      }

   }

   @Override
   public void updateProgress(String text) {
      // The message changes only while the dialog is showing; otherwise the call does nothing.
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
      // The presenter is released after the base activity has finished its own teardown.
      samplePresenter.destroy();
   }

   /**
    * Returns null for null, blank or non-numeric input, and otherwise the trimmed value parsed.
    * For example, " 42 " gives 42, while "" or "4a" gives null.
    */
   private Integer safeParseInt(String value) {
      try {
         if (value == null || value.trim().isEmpty()) return null;
         return Integer.parseInt(value.trim());
      } catch (Exception e) {
         return null;
      }
   }

   /**
    * Turns null into "" so the saved record never holds a null name.
    */
   private String safeString(String value) {
      return value != null ? value : "";
   }

   /**
    * Passes the Integer through unchanged, null included.
    */
   private Integer safeInt(Integer value) {
      return value != null ? value : null;
   }


   /**
    * Requests every district with body {"status": true}. It uses the same task type as
    * serviceCallGetDistrictUrban, so onTaskCompleted decides which district spinner gets the list
    * from GLOBAL_AREA_TYPE_NAME at the time the reply arrives.
    */
   public void serviceCallGetDistrictRural() {

      //Initializing on line Service
      try {
         if (AppStatus.getInstance(MapAssetOffice.this).isOnline()) {
            UploadObject obj = new UploadObject();
            obj.setUrl("https://api.example/esomsa-scheme-api/api");
            obj.setMethordName("/getData?Tagname=" + URLEncoder.encode(AESCrypto.encrypt("lgdDistrict"), "UTF-8"));
            obj.setMasterName("");
            try {
               JSONObject json = new JSONObject();
               json.put("status", true);
               String Body = AESCrypto.encrypt(json.toString());
               obj.setParam(Body);
            } catch (Exception ex) {
               System.out.println(ex.getMessage());
            }
            obj.setTasktype(TaskType.GET_EKALYAN_DISTRICT);
            obj.setAPI_NAME("EKALYAN");
            GenericAsyncPostObject task = new GenericAsyncPostObject(MapAssetOffice.this, this, TaskType.GET_EKALYAN_DISTRICT);
            task.execute(obj);
         } else {
            CD.showDialog(MapAssetOffice.this, "Internet not Available. Please Connect to Internet and try again.");
         }
      } catch (Exception ex) {
         // The outer catch covers encrypting and encoding the tag; its message is shown in a
         // dialog.
         CD.showDialog(MapAssetOffice.this, ex.getMessage());
      }

   }


   /**
    * Sends the same request and task type as serviceCallGetDistrictRural; only the area selected
    * at reply time decides where the list goes.
    */
   public void serviceCallGetDistrictUrban() {

      //Initializing on line Service
      try {
         if (AppStatus.getInstance(MapAssetOffice.this).isOnline()) {
            UploadObject obj = new UploadObject();
            obj.setUrl("https://api.example/esomsa-scheme-api/api");
            obj.setMethordName("/getData?Tagname=" + URLEncoder.encode(AESCrypto.encrypt("lgdDistrict"), "UTF-8"));
            obj.setMasterName("");
            try {
               JSONObject json = new JSONObject();
               json.put("status", true);
               String Body = AESCrypto.encrypt(json.toString());
               obj.setParam(Body);
            } catch (Exception ex) {
               System.out.println(ex.getMessage());
            }
            obj.setTasktype(TaskType.GET_EKALYAN_DISTRICT);
            obj.setAPI_NAME("EKALYAN");
            GenericAsyncPostObject task = new GenericAsyncPostObject(MapAssetOffice.this, this, TaskType.GET_EKALYAN_DISTRICT);
            task.execute(obj);
         } else {

            CD.showDialog(MapAssetOffice.this, "Internet not Available. Please Connect to Internet and try again.");
         }
      } catch (Exception ex) {
         CD.showDialog(MapAssetOffice.this, ex.getMessage());
      }

   }

   /**
    * The body carries the district code. Both the plain and the encrypted body are written to the
    * log.
    */
   public void serviceCallGetBlock(Integer lgdCode) {

      //Initializing on line Service
      try {
         if (AppStatus.getInstance(MapAssetOffice.this).isOnline()) {
            UploadObject obj = new UploadObject();
            obj.setUrl("https://api.example/esomsa-scheme-api/api");
            obj.setMethordName("/getData?Tagname=" + URLEncoder.encode(AESCrypto.encrypt("lgdBlock"), "UTF-8"));
            obj.setMasterName("");
            try {
               JSONObject json = new JSONObject();
               json.put("status", true);
               json.put("districtLgdCode", lgdCode);
               String Body = AESCrypto.encrypt(json.toString());
               obj.setParam(Body);
               // The plain JSON and its encrypted form are logged side by side.
               Log.e("BODY: ", "BODY: " + json);
               Log.e("BODY: ", "ENC BODY: " + Body);
            } catch (Exception ex) {
               System.out.println(ex.getMessage());
            }
            obj.setTasktype(TaskType.GET_EKALYAN_BLOCK);
            obj.setAPI_NAME("EKALYAN");
            GenericAsyncPostObject task = new GenericAsyncPostObject(MapAssetOffice.this, this, TaskType.GET_EKALYAN_BLOCK);
            task.execute(obj);
         } else {
            CD.showDialog(MapAssetOffice.this, "Internet not Available. Please Connect to Internet and try again.");
         }
      } catch (Exception ex) {
         CD.showDialog(MapAssetOffice.this, ex.getMessage());
      }

   }

   /**
    * The parameter order is block then district, while the caller passes selectedBlock first; both
    * codes go into the JSON body under their own keys.
    */
   public void serviceCallGetPanchayat(Integer blockLGDCode, Integer districtLGDCode) {

      //Initializing on line Service
      try {
         if (AppStatus.getInstance(MapAssetOffice.this).isOnline()) {
            UploadObject obj = new UploadObject();
            obj.setUrl("https://api.example/esomsa-scheme-api/api");
            obj.setMethordName("/getData?Tagname=" + URLEncoder.encode(AESCrypto.encrypt("lgdPanchayat"), "UTF-8"));
            obj.setMasterName("");
            try {
               JSONObject json = new JSONObject();
               json.put("status", true);
               json.put("blockLgdCode", blockLGDCode);
               json.put("districtLgdCode", districtLGDCode);
               String Body = AESCrypto.encrypt(json.toString());
               obj.setParam(Body);
               Log.e("BODY: ", "BODY: " + json);
               Log.e("BODY: ", "ENC BODY: " + Body);
            } catch (Exception ex) {
               System.out.println(ex.getMessage());
            }
            obj.setTasktype(TaskType.GET_EKALYAN_PANCHAYAT);
            obj.setAPI_NAME("EKALYAN");
            GenericAsyncPostObject task = new GenericAsyncPostObject(MapAssetOffice.this, this, TaskType.GET_EKALYAN_PANCHAYAT);
            task.execute(obj);
         } else {
            CD.showDialog(MapAssetOffice.this, "Internet not Available. Please Connect to Internet and try again.");
         }
      } catch (Exception ex) {
         CD.showDialog(MapAssetOffice.this, ex.getMessage());
      }

   }

   /**
    * Sends all three parent codes; the reply is handled under GET_EKALYAN_VILLAGES.
    */
   public void serviceCallGetVillage(Integer district, Integer block, Integer panchayat) {

      //Initializing on line Service
      try {
         if (AppStatus.getInstance(MapAssetOffice.this).isOnline()) {
            UploadObject obj = new UploadObject();
            obj.setUrl("https://api.example/esomsa-scheme-api/api");
            obj.setMethordName("/getData?Tagname=" + URLEncoder.encode(AESCrypto.encrypt("lgdVillage"), "UTF-8"));
            obj.setMasterName("");
            try {
               JSONObject json = new JSONObject();
               json.put("status", true);
               json.put("districtLgdCode", district);
               json.put("blockLgdCode", block);
               json.put("panchayatLgdCode", panchayat);
               String Body = AESCrypto.encrypt(json.toString());
               obj.setParam(Body);
               Log.e("BODY: ", "BODY: " + json);
               Log.e("BODY: ", "ENC BODY: " + Body);
            } catch (Exception ex) {
               System.out.println(ex.getMessage());
            }
            obj.setTasktype(TaskType.GET_EKALYAN_VILLAGES);
            obj.setAPI_NAME("EKALYAN");
            GenericAsyncPostObject task = new GenericAsyncPostObject(MapAssetOffice.this, this, TaskType.GET_EKALYAN_VILLAGES);
            task.execute(obj);
         } else {
            CD.showDialog(MapAssetOffice.this, "Internet not Available. Please Connect to Internet and try again.");
         }
      } catch (Exception ex) {
         CD.showDialog(MapAssetOffice.this, ex.getMessage());
      }

   }

   /**
    * Requests the municipalities of one district, using a different tag from the rural levels; the
    * reply is handled under GET_EKALYAN_MUNICIPAL.
    */
   public void serviceCallGetMunicipal(Integer LGDCode) {

      //Initializing on line Service
      try {
         if (AppStatus.getInstance(MapAssetOffice.this).isOnline()) {
            UploadObject obj = new UploadObject();
            obj.setUrl("https://api.example/esomsa-scheme-api/api");
            obj.setMethordName("/getData?Tagname=" + URLEncoder.encode(AESCrypto.encrypt("lgdMunicipalByDistrict"), "UTF-8"));
            obj.setMasterName("");
            try {
               JSONObject json = new JSONObject();
               json.put("status", true);
               json.put("districtLgdCode", LGDCode);
               String Body = AESCrypto.encrypt(json.toString());
               obj.setParam(Body);
            } catch (Exception ex) {
               System.out.println(ex.getMessage());
            }
            obj.setTasktype(TaskType.GET_EKALYAN_MUNICIPAL);
            obj.setAPI_NAME("EKALYAN");
            GenericAsyncPostObject task = new GenericAsyncPostObject(MapAssetOffice.this, this, TaskType.GET_EKALYAN_MUNICIPAL);
            task.execute(obj);
         } else {
            CD.showDialog(MapAssetOffice.this, "Internet not Available. Please Connect to Internet and try again.");
         }
      } catch (Exception ex) {
         CD.showDialog(MapAssetOffice.this, ex.getMessage());
      }

   }

   /**
    * Sends the district code and the municipality code; the reply is handled under
    * GET_EKALYAN_WARD.
    */
   public void serviceCallGetWard(Integer LGDCode, Integer muncip) {

      //Initializing on line Service
      try {
         if (AppStatus.getInstance(MapAssetOffice.this).isOnline()) {
            UploadObject obj = new UploadObject();
            obj.setUrl("https://api.example/esomsa-scheme-api/api");
            obj.setMethordName("/getData?Tagname=" + URLEncoder.encode(AESCrypto.encrypt("lgdWard"), "UTF-8"));
            obj.setMasterName("");
            try {
               JSONObject json = new JSONObject();
               json.put("status", true);
               json.put("districtLgdCode", LGDCode);
               json.put("municipalLgdCode", muncip);
               String Body = AESCrypto.encrypt(json.toString());
               obj.setParam(Body);
            } catch (Exception ex) {
               System.out.println(ex.getMessage());
            }
            obj.setTasktype(TaskType.GET_EKALYAN_WARD);
            obj.setAPI_NAME("EKALYAN");
            GenericAsyncPostObject task = new GenericAsyncPostObject(MapAssetOffice.this, this, TaskType.GET_EKALYAN_WARD);
            task.execute(obj);
         } else {
            CD.showDialog(MapAssetOffice.this, "Internet not Available. Please Connect to Internet and try again.");
         }
      } catch (Exception ex) {
         CD.showDialog(MapAssetOffice.this, ex.getMessage());
      }

   }


   /**
    * Every branch follows the same steps. The response code is compared as text with "200", the
    * body is parsed into a SuccessResponse, and a status of "OK" leads to decrypting the payload
    * and parsing it into a list. A non-200 reply shows the raw response, and a status other than
    * "OK" shows the server message.
    */
   @Override
   public void onTaskCompleted(ResponsePojoGet result, TaskType taskType) throws Exception {
      if (TaskType.GET_EKALYAN_DISTRICT == taskType) {
         SuccessResponse mSuccessResponse = null;
         System.out.println(result.toString());
         if (result.getResponseCode().equalsIgnoreCase(Integer.toString(HttpURLConnection.HTTP_OK))) {
            //Parsing Json Object
            mSuccessResponse = JsonParse.getSuccessResponse(result.getResponse());
            if (mSuccessResponse.getStatus().equalsIgnoreCase("OK")) {

               String decryptedDistricyResponse = AESCrypto.decrypt(mSuccessResponse.getResponse());

               List<DistrictEkalyanPojo> mainCategoryobjs = EKyalyanJsonParse.parseDistrictsEkalyan(decryptedDistricyResponse);
               // An empty district list only shows "No Data Found" and leaves both district
               // spinners as they were.
               if (mainCategoryobjs.size() > 0) {
                  adapterDistrict = new EkalyanSpinnerDistrictAdapter(MapAssetOffice.this, android.R.layout.simple_spinner_item, mainCategoryobjs);
                  // Only the district spinner for the current area gets the list, and the
                  // selections of the other chain are set to null. For example, loading urban
                  // districts clears any block, panchayat and village picked earlier.
                  if (GLOBAL_AREA_TYPE_NAME.equalsIgnoreCase("Urban")) {
                     district_urban.setAdapter(adapterDistrict);
                     selectedBlock = null;
                     selectedPanchayat = null;
                     selectedVillage = null;
                  } else {
                     districtassetrural.setAdapter(adapterDistrict);
                     selectedMunicipal = null;
                     selectedWard = null;
                  }
               } else {
                  CD.showDialog(MapAssetOffice.this, "No Data Found");
               }
            } else {
               CD.showDialog(MapAssetOffice.this, mSuccessResponse.getMessage());
            }

         } else {
            CD.showDialog(MapAssetOffice.this, result.getResponse());
         }
      } else if (TaskType.GET_EKALYAN_BLOCK == taskType) {
         SuccessResponse mSuccessResponse = null;
         System.out.println(result.toString());
         if (result.getResponseCode().equalsIgnoreCase(Integer.toString(HttpURLConnection.HTTP_OK))) {
            //Parsing Json Object
            mSuccessResponse = JsonParse.getSuccessResponse(result.getResponse());
            if (mSuccessResponse.getStatus().equalsIgnoreCase("OK")) {

               String decryptedBlockResponse = AESCrypto.decrypt(mSuccessResponse.getResponse());

               List<BlockEkalyanPojo> mainCategoryobjs = EKyalyanJsonParse.parseBlocksEkalyan(decryptedBlockResponse);
               if (mainCategoryobjs.size() > 0) {
                  adapterBlock = new EkalyanSpinnerBlockAdapter(MapAssetOffice.this, android.R.layout.simple_spinner_item, mainCategoryobjs);
                  blockassetrural.setAdapter(adapterBlock);

               } else {
                  // With no blocks, the spinner and selectedBlock are cleared, so a save stops at
                  // "Please select Block".
                  CD.showDialog(MapAssetOffice.this, "No Data Found");
                  selectedBlock = null;
                  blockassetrural.setAdapter(null);


               }
            } else {
               CD.showDialog(MapAssetOffice.this, mSuccessResponse.getMessage());
            }

         } else {
            CD.showDialog(MapAssetOffice.this, result.getResponse());
         }
      } else if (TaskType.GET_EKALYAN_PANCHAYAT == taskType) {
         SuccessResponse mSuccessResponse = null;
         System.out.println(result.toString());
         if (result.getResponseCode().equalsIgnoreCase(Integer.toString(HttpURLConnection.HTTP_OK))) {
            //Parsing Json Object
            mSuccessResponse = JsonParse.getSuccessResponse(result.getResponse());
            if (mSuccessResponse.getStatus().equalsIgnoreCase("OK")) {

               String decryptedPanchayatResponse = AESCrypto.decrypt(mSuccessResponse.getResponse());

               List<PanchayatEkalyanPojo> mainCategoryobjs = EKyalyanJsonParse.parsePanchayatsEkalyan(decryptedPanchayatResponse);
               if (mainCategoryobjs.size() > 0) {
                  adapterPanchayat = new EkalyanSpinnerPanchayatAdapter(MapAssetOffice.this, android.R.layout.simple_spinner_item, mainCategoryobjs);
                  panchayatassetrural.setAdapter(adapterPanchayat);
               } else {
                  // An empty panchayat list clears the panchayat and village levels without
                  // showing a dialog.
                  panchayatassetrural.setAdapter(null);
                  selectedPanchayat = null;
                  villageassetrural.setAdapter(null);
                  selectedVillage = null;
               }
            } else {
               CD.showDialog(MapAssetOffice.this, mSuccessResponse.getMessage());
            }

         } else {
            CD.showDialog(MapAssetOffice.this, result.getResponse());
         }
      } else if (TaskType.GET_EKALYAN_VILLAGES == taskType) {
         SuccessResponse mSuccessResponse = null;
         if (result.getResponseCode().equalsIgnoreCase(Integer.toString(HttpURLConnection.HTTP_OK))) {
            //Parsing Json Object
            mSuccessResponse = JsonParse.getSuccessResponse(result.getResponse());
            if (mSuccessResponse.getStatus().equalsIgnoreCase("OK")) {

               String decryptedPanchayatResponse = AESCrypto.decrypt(mSuccessResponse.getResponse());
               List<VillageEkalyanPojo> mainCategoryobjs = EKyalyanJsonParse.parseRegisterVillagesEkalyan(decryptedPanchayatResponse);
               if (mainCategoryobjs.size() > 0) {
                  adapterVillage = new EkalyanSpinnerVillageAdapter(MapAssetOffice.this, android.R.layout.simple_spinner_item, mainCategoryobjs);
                  villageassetrural.setAdapter(adapterVillage);
               } else {
                  // An empty village list clears that level only, again without a dialog.
                  villageassetrural.setAdapter(null);
                  selectedVillage = null;

               }
            } else {
               CD.showDialog(MapAssetOffice.this, mSuccessResponse.getMessage());
            }

         } else {
            CD.showDialog(MapAssetOffice.this, result.getResponse());
         }
      } else if (TaskType.GET_EKALYAN_MUNICIPAL == taskType) {
         SuccessResponse mSuccessResponse = null;
         System.out.println(result.toString());
         if (result.getResponseCode().equalsIgnoreCase(Integer.toString(HttpURLConnection.HTTP_OK))) {
            //Parsing Json Object
            mSuccessResponse = JsonParse.getSuccessResponse(result.getResponse());
            if (mSuccessResponse.getStatus().equalsIgnoreCase("OK")) {

               String decryptedMunicipalyResponse = AESCrypto.decrypt(mSuccessResponse.getResponse());

               List<MunicipalityEkalyanPojo> mainCategoryobjs = EKyalyanJsonParse.parseMunicipalityList(decryptedMunicipalyResponse);
               if (mainCategoryobjs.size() > 0) {
                  adapterMunicipal = new EkalyanSpinnerMunicipalAdapter(MapAssetOffice.this, android.R.layout.simple_spinner_item, mainCategoryobjs);
                  mc.setAdapter(adapterMunicipal);
               } else {
                  // With no municipalities, both mc and ward are emptied, since no ward can be
                  // chosen without a municipality.
                  CD.showDialog(MapAssetOffice.this, "No Data Found");
                  mc.setAdapter(null);
                  ward.setAdapter(null);
                  selectedMunicipal = null;
               }
            } else {
               CD.showDialog(MapAssetOffice.this, mSuccessResponse.getMessage());
            }

         } else {
            CD.showDialog(MapAssetOffice.this, result.getResponse());
         }
      } else if (TaskType.GET_EKALYAN_WARD == taskType) {
         SuccessResponse mSuccessResponse = null;
         System.out.println(result.toString());
         if (result.getResponseCode().equalsIgnoreCase(Integer.toString(HttpURLConnection.HTTP_OK))) {
            //Parsing Json Object
            mSuccessResponse = JsonParse.getSuccessResponse(result.getResponse());
            if (mSuccessResponse.getStatus().equalsIgnoreCase("OK")) {

               String decryptedWardResponse = AESCrypto.decrypt(mSuccessResponse.getResponse());

               List<WardEkalyanPojo> mainCategoryobjs = EKyalyanJsonParse.parseWardEkalyan(decryptedWardResponse);
               if (mainCategoryobjs.size() > 0) {
                  adapterWard = new EkalyanSpinnerWardAdapter(MapAssetOffice.this, android.R.layout.simple_spinner_item, mainCategoryobjs);
                  ward.setAdapter(adapterWard);
               } else {
                  CD.showDialog(MapAssetOffice.this, "No Data Found");
                  ward.setAdapter(null);
                  selectedWard = null;
               }
            } else {
               CD.showDialog(MapAssetOffice.this, mSuccessResponse.getMessage());
               // On a status other than "OK", the last ward adapter is set again; it is null if no
               // ward list has loaded yet.
               ward.setAdapter(adapterWard);
            }

         } else {
            CD.showDialog(MapAssetOffice.this, result.getResponse());
         }
      } else if (TaskType.GET_ASSET_TYPE == taskType) {
         SuccessResponse mSuccessResponse = null;
         System.out.println(result.toString());
         if (result.getResponseCode().equalsIgnoreCase(Integer.toString(HttpURLConnection.HTTP_OK))) {
            //Parsing Json Object
            mSuccessResponse = JsonParse.getSuccessResponse(result.getResponse());
            if (mSuccessResponse.getStatus().equalsIgnoreCase("OK")) {

               String decryptedAssetTypeResponse = AESCrypto.decrypt(mSuccessResponse.getResponse());

               // An empty type list, or a status other than "OK" below, clears asset_type and
               // selectedAssetType, so a save then asks for an asset type.
               List<AssetTypePojo> list = AssetManagementJSONPARSERRecord.parseAssetTypePojo(decryptedAssetTypeResponse);
               if (!list.isEmpty()) {
                  assetTypeAdapter = new AssetTypeAdapter(MapAssetOffice.this, android.R.layout.simple_spinner_item, list);
                  asset_type.setAdapter(assetTypeAdapter);
               } else {
                  CD.showDialog(MapAssetOffice.this, "No Data Found");
                  asset_type.setAdapter(null);
                  selectedAssetType = null;
               }
            } else {
               CD.showDialog(MapAssetOffice.this, mSuccessResponse.getMessage());
               asset_type.setAdapter(null);
               selectedAssetType = null;
            }

         } else {
            CD.showDialog(MapAssetOffice.this, result.getResponse());
         }
      } else if (TaskType.SAVE_ASSET == taskType) {

         //Parsing Json Object
         SuccessResponse mSuccessResponse = JsonParse.getSuccessResponse(result.getResponse());
         System.out.println(result.toString());
         if (result.getResponseCode().equalsIgnoreCase(Integer.toString(HttpURLConnection.HTTP_OK))) {
            if (mSuccessResponse.getStatus().equalsIgnoreCase("OK")) {
               CD.showDialogCloseActivity(MapAssetOffice.this, mSuccessResponse.getMessage());
            } else {
               CD.showDialog(MapAssetOffice.this, mSuccessResponse.getMessage());
            }

         } else {
            CD.showDialog(MapAssetOffice.this, mSuccessResponse.getMessage());
         }
      }
   }
}
