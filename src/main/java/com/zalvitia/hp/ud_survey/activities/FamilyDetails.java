/*
 * Collects one surveyed family's details on a single screen and returns them to the calling
 * activity as a FamilyPojo. Head-of-family choices come from ration card members passed in the
 * launching intent, and the bonafide choice comes from a fixed Yes/No list. Economic, religion,
 * social and residential lists come from server requests, whose replies onTaskCompleted routes to
 * the matching spinner by task type. Spinner listeners copy each pick into the Global_* fields,
 * which the proceed handler checks in a fixed order before it builds the pojo with district,
 * municipality and ward taken from Preferences. A location presenter feeds a comma-separated text
 * into userLocation through setText, and the lifecycle methods show or hide a progress dialog
 * while a fix is awaited.
 */
package com.zalvitia.hp.ud_survey.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zalvitia.hp.ud_survey.Adapter.GenericAdapter;
import com.zalvitia.hp.ud_survey.Adapter.GenericAdapterBonafide;
import com.zalvitia.hp.ud_survey.Adapter.GenericAdapterDis;
import com.zalvitia.hp.ud_survey.Adapter.GenericAdapterEcinomic;
import com.zalvitia.hp.ud_survey.Adapter.GenericAdapterLocation;
import com.zalvitia.hp.ud_survey.Adapter.GenericAdapterMunicipalities;
import com.zalvitia.hp.ud_survey.Adapter.GenericAdapterReligion;
import com.zalvitia.hp.ud_survey.Adapter.GenericAdapterSocial;
import com.zalvitia.hp.ud_survey.Adapter.GenericAdapterWards;
import com.zalvitia.hp.ud_survey.Modal.ResponsePojoGet;
import com.zalvitia.hp.ud_survey.Modal.SocialCategoryPojo;
import com.zalvitia.hp.ud_survey.Modal.SuccessResponse;
import com.zalvitia.hp.ud_survey.Modal.SurveyObject.FamilyPojo;
import com.zalvitia.hp.ud_survey.Modal.SurveyObject.RationCardObject;
import com.zalvitia.hp.ud_survey.Modal.UploadObject;
import com.zalvitia.hp.ud_survey.Modal.masters.BonafidePojo;
import com.zalvitia.hp.ud_survey.Modal.masters.EconomicStatusPojo;
import com.zalvitia.hp.ud_survey.Modal.masters.LocationPojo;
import com.zalvitia.hp.ud_survey.Modal.masters.ReligionPojo;
import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.enums.TaskType;
import com.zalvitia.hp.ud_survey.generic.Generic_Async_Get;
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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends the location library's base activity so that getLocation and the location callbacks
 * below are available. It receives server replies through AsyncTaskListenerObjectGet and presenter
 * output through SampleView.
 */
public class FamilyDetails extends LocationBaseActivity implements
		AsyncTaskListenerObjectGet, SamplePresenter.SampleView {
	TextView mc_, ward_, district_;
	EditText address_;
	Button proceed, back_;
	/**
	 * Searchable spinners with no items until an adapter is set: hof_ from the intent, himachali
	 * from a fixed list, and the other four from server replies.
	 */
	SearchableSpinner hof_, economic_, religion_, social_, resident_status_,
			himachali;
	/**
	 * One dialog helper shared by every validation, network and parse message on this screen.
	 */
	CustomDialog CD = new CustomDialog();
	private SamplePresenter samplePresenter;
	/**
	 * Stays null until the presenter calls setText. The proceed handler splits it at commas and
	 * takes the first part as latitude and the second as longitude.
	 */
	public String userLocation = null;
	/**
	 * Holds the chosen member's Aadhaar number rather than a numeric id, and it goes into the pojo
	 * as the head-of-family id.
	 */
	private String Global_hof_id;
	private String Global_hof_name;
	/**
	 * Stored as text converted from the pojo's int id, so the proceed handler can reject "0" and
	 * then parse it back with parseInt.
	 */
	private String Global_economiclevel_id;
	private String Global_economiclevel_name;
	private String Global_religion_id;
	private String Global_religion_name;
	private String Global_socialcategory_id;
	private String Global_socialcategory_name;

	/**
	 * These are not tied to any spinner; the proceed handler fills them from Preferences at click
	 * time.
	 */
	private String Global_districtId;
	private String Global_MunicipalityID;
	private String Global_WardID;

	/**
	 * Checked only for null on proceed, unlike the three categories above, which also reject an id
	 * of "0".
	 */
	private String Global_residentialstatus_id;
	private String Global_residentialstatus_name;

	private String Global_districtName;
	private String Global_MunicipalityName;
	private String Global_WardName;
	/**
	 * Holds "1" or "2", matching the Yes and No entries built in onCreate.
	 */
	private String Global_Himachali_id;
	private String Global_Himachali_Status;
	/**
	 * Each adapter stays null until its list is ready, and the matching listener reads the
	 * selected item back from it by position. adapter_district holds the ration card members shown
	 * in hof_.
	 */
	GenericAdapter adapter_district = null;
	GenericAdapterEcinomic adapter_economic = null;
	GenericAdapterReligion adapter_religion = null;
	GenericAdapterSocial adapter_social = null;
	GenericAdapterLocation adapter_location = null;
	GenericAdapterDis adapter_dis = null;
	GenericAdapterMunicipalities adapter_minicipalities = null;
	GenericAdapterWards adapter_wards = null;
	GenericAdapterBonafide adapter_bonafide = null;
	/**
	 * Ration card number of the chosen head of family, copied into the pojo on proceed.
	 */
	private String Global_Ration_number;
	private String Global_Member_Name;
	private String Global_Member_id;
	/**
	 * Taken from the launching intent and returned unchanged in the result intent, so the caller
	 * can match the result to its own module.
	 */
	private String module_id = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout has to be inflated before any findViewById call below, or those calls return
		// null.
		setContentView(R.layout.activity_family_details);
		hof_ = (SearchableSpinner) findViewById(R.id_2.hof);
		hof_.setTitle("Please Select Head of Family");
		hof_.setPrompt("Please Select Head of Family");
		economic_ = (SearchableSpinner) findViewById(R.id_2.economic);
		economic_.setTitle("Please Select Economic Status");
		economic_.setPrompt("Please Select Economic Status");
		religion_ = (SearchableSpinner) findViewById(R.id_2.religion);
		religion_.setTitle("Please Select Religion");
		religion_.setPrompt("Please Select Religion");
		social_ = (SearchableSpinner) findViewById(R.id_2.social);
		social_.setTitle("Please Select Social Status");
		social_.setPrompt("Please Select Social Status");
		district_ = (TextView) findViewById(R.id_2.district);
		district_.setText(Preferences.getInstance().district_name);
		resident_status_ = (SearchableSpinner) findViewById(R.id_2.resident_status);
		resident_status_.setTitle("Please Select Residential Status");
		resident_status_.setPrompt("Please Select Residential Status");
		mc_ = (TextView) findViewById(R.id_2.mc);
		mc_.setText(Preferences.getInstance().ulb_municipal_name);
		ward_ = (TextView) findViewById(R.id_2.ward);
		ward_.setText(Preferences.getInstance().ulb_ward_name);
		himachali = (SearchableSpinner) findViewById(R.id_2.himachali);
		himachali.setTitle("Please Select Bonafide Status");
		himachali.setPrompt("Please Select Bonafide Status");
		address_ = (EditText) findViewById(R.id_2.address);
		back_ = (Button) findViewById(R.id_2.back);
		proceed = (Button) findViewById(R.id_2.verify);
		// samplePresenter must exist before getLocation starts, because onLocationChanged and
		// onLocationFailed forward straight to it.
		samplePresenter = new SamplePresenter(this);
		getLocation();

		Intent i = getIntent();
		// Unchecked cast of the member list the caller put under "rationcards"; it fills the
		// head-of-family spinner.
		List<RationCardObject> listData = (List<RationCardObject>) i
				.getSerializableExtra("rationcards");
		module_id = i.getStringExtra("module_id");
		List<BonafidePojo> bonfideList = new ArrayList<>();

		// The bonafide list is built locally rather than fetched: id "1" is Yes and id "2" is No.
		BonafidePojo yes_ = new BonafidePojo();
		yes_.setId(Integer.toString(1));
		yes_.setBonafideStatus("Yes");

		BonafidePojo no_ = new BonafidePojo();
		no_.setId(Integer.toString(2));
		no_.setBonafideStatus("No");

		bonfideList.add(yes_);
		bonfideList.add(no_);
		adapter_bonafide = new GenericAdapterBonafide(FamilyDetails.this,
				android.R.layout.simple_spinner_item, bonfideList);
		himachali.setAdapter(adapter_bonafide);

		adapter_district = new GenericAdapter(FamilyDetails.this,
				android.R.layout.simple_spinner_item, listData);
		hof_.setAdapter(adapter_district);

		himachali
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parentView,
							View selectedItemView, int position, long id) {
						// position indexes the adapter's list in insertion order, so position 0
						// gives "Yes" with id "1".
						BonafidePojo d = (BonafidePojo) adapter_bonafide
								.getItem(position);
						Global_Himachali_id = d.getId();
						Global_Himachali_Status = d.getBonafideStatus();
						System.out.println(Global_Himachali_Status);
					}

					@Override
					public void onNothingSelected(AdapterView<?> parentView) {
					}

				});

		hof_.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parentView,
					View selectedItemView, int position, long id) {
				// A single pick sets three fields at once: Aadhaar number, member name and ration
				// card number.
				RationCardObject d = (RationCardObject) adapter_district
						.getItem(position);
				Global_hof_id = d.getAadhaarNumber();
				Global_hof_name = d.getMemberName();
				Global_Ration_number = d.getRationCardNumber();
				System.out.println(Global_hof_name);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parentView) {
			}

		});

		economic_
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parentView,
							View selectedItemView, int position, long id) {
						// adapter_economic is non-null by the time this runs, because economic_
						// has no items to select until the reply handler sets that adapter.
						EconomicStatusPojo d = (EconomicStatusPojo) adapter_economic
								.getItem(position);
						// Example: an item with id 3 is stored as "3", and proceed later parses it
						// back to 3.
						Global_economiclevel_id = Integer.toString(d.getId());
						Global_economiclevel_name = d.getEconomicStatus();
						System.out.println(Global_economiclevel_name);
					}

					@Override
					public void onNothingSelected(AdapterView<?> parentView) {
					}

				});

		religion_
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parentView,
							View selectedItemView, int position, long id) {
						ReligionPojo d = (ReligionPojo) adapter_religion
								.getItem(position);
						Global_religion_id = Integer.toString(d.getId());
						Global_religion_name = d.getReligionName();
						System.out.println(Global_religion_name);
					}

					@Override
					public void onNothingSelected(AdapterView<?> parentView) {
					}

				});

		social_
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parentView,
							View selectedItemView, int position, long id) {
						SocialCategoryPojo d = (SocialCategoryPojo) adapter_social
								.getItem(position);
						Global_socialcategory_id = Integer.toString(d.getId());
						Global_socialcategory_name = d.getSocialCategory();
						System.out.println(Global_socialcategory_name);
					}

					@Override
					public void onNothingSelected(AdapterView<?> parentView) {
					}

				});

		resident_status_
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parentView,
							View selectedItemView, int position, long id) {
						// adapter_location is set in the GET_Residential_Status reply branch. Its
						// LocationPojo names supply the residential status text.
						LocationPojo d = (LocationPojo) adapter_location
								.getItem(position);
						Global_residentialstatus_id = Integer.toString(d
								.getId());
						Global_residentialstatus_name = d.getLocationName();
						System.out.println(Global_residentialstatus_name);
					}

					@Override
					public void onNothingSelected(AdapterView<?> parentView) {
					}

				});

		// Each request has its own online check and try block, so a failure in one does not stop
		// the rest. When offline, the same dialog can appear once per request. Replies may arrive
		// in any order, because each one fills only its own spinner.
		try {
			if (AppStatus.getInstance(FamilyDetails.this).isOnline()) {
				UploadObject uploadObject = new UploadObject();
				uploadObject.setUrl("http://ud-survey-api.example/urban-dept-api");
				uploadObject.setMethordName("/getEconomicCategories");
				// The task type is passed both on the upload object and to the task constructor.
				// onTaskCompleted dispatches on the type it receives, so this value decides which
				// spinner the reply fills.
				uploadObject.setTasktype(TaskType.Get_Economic_Categories);
				uploadObject.setParam("");
				Generic_Async_Get web = new Generic_Async_Get(
						FamilyDetails.this, FamilyDetails.this,
						TaskType.Get_Economic_Categories);
				web.execute(uploadObject);
			} else {
				CD.showDialog(FamilyDetails.this,
						"Internet not Available. Please Connect to Internet and try again.");
			}
		} catch (Exception e) {
			CD.showDialog(FamilyDetails.this,
					"Something Bad happened . Please reinstall the application and try again.");
		}

		try {
			if (AppStatus.getInstance(FamilyDetails.this).isOnline()) {
				UploadObject uploadObject = new UploadObject();
				uploadObject.setUrl("http://ud-survey-api.example/urban-dept-api");
				uploadObject.setMethordName("/getReligions");
				uploadObject.setTasktype(TaskType.GET_RELIGIONS);
				uploadObject.setParam("");
				Generic_Async_Get web = new Generic_Async_Get(
						FamilyDetails.this, FamilyDetails.this,
						TaskType.GET_RELIGIONS);
				web.execute(uploadObject);
			} else {
				CD.showDialog(FamilyDetails.this,
						"Internet not Available. Please Connect to Internet and try again.");
			}
		} catch (Exception e) {
			CD.showDialog(FamilyDetails.this,
					"Something Bad happened . Please reinstall the application and try again.");
		}

		try {
			if (AppStatus.getInstance(FamilyDetails.this).isOnline()) {
				UploadObject uploadObject = new UploadObject();
				uploadObject.setUrl("http://ud-survey-api.example/urban-dept-api");
				uploadObject.setMethordName("/getSocialCategories");
				uploadObject.setTasktype(TaskType.GET_SOCAIL_CATEGORIES);
				uploadObject.setParam("");
				Generic_Async_Get web = new Generic_Async_Get(
						FamilyDetails.this, FamilyDetails.this,
						TaskType.GET_SOCAIL_CATEGORIES);
				web.execute(uploadObject);
			} else {
				CD.showDialog(FamilyDetails.this,
						"Internet not Available. Please Connect to Internet and try again.");
			}
		} catch (Exception e) {
			CD.showDialog(FamilyDetails.this,
					"Something Bad happened . Please reinstall the application and try again.");
		}

		try {
			if (AppStatus.getInstance(FamilyDetails.this).isOnline()) {
				UploadObject uploadObject = new UploadObject();
				uploadObject.setUrl("http://ud-survey-api.example/urban-dept-api");
				uploadObject.setMethordName("/getLocations");
				uploadObject.setTasktype(TaskType.GET_Residential_Status);
				uploadObject.setParam("");
				Generic_Async_Get web = new Generic_Async_Get(
						FamilyDetails.this, FamilyDetails.this,
						TaskType.GET_Residential_Status);
				web.execute(uploadObject);
			} else {
				CD.showDialog(FamilyDetails.this,
						"Internet not Available. Please Connect to Internet and try again.");
			}
		} catch (Exception e) {
			CD.showDialog(FamilyDetails.this,
					"Something Bad happened . Please reinstall the application and try again.");
		}

		try {
			if (AppStatus.getInstance(FamilyDetails.this).isOnline()) {
				UploadObject uploadObject = new UploadObject();
				uploadObject.setUrl("http://ud-survey-api.example/urban-dept-api");
				uploadObject.setMethordName("/getDistricts");
				uploadObject.setTasktype(TaskType.GET_DIS);
				uploadObject.setParam("");
				Generic_Async_Get web = new Generic_Async_Get(
						FamilyDetails.this, FamilyDetails.this,
						TaskType.GET_DIS);
				web.execute(uploadObject);
			} else {
				CD.showDialog(FamilyDetails.this,
						"Internet not Available. Please Connect to Internet and try again.");
			}
		} catch (Exception e) {
			CD.showDialog(FamilyDetails.this,
					"Something Bad happened . Please reinstall the application and try again.");
		}

		back_.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Finishing without setResult leaves the caller with RESULT_CANCELED, so no family
				// data goes back.
				finish();
			}
		});

		proceed.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				// Read at click time, so the pojo gets the current Preferences values for ward,
				// municipality and district.
				Global_WardID = Preferences.getInstance().ulb_id;
				Global_WardName = Preferences.getInstance().ulb_ward_name;
				Global_MunicipalityName = Preferences.getInstance().ulb_municipal_name;
				Global_MunicipalityID = Preferences.getInstance().ulb_municipal_id;
				Global_districtId = Preferences.getInstance().ulb_district_code;
				Global_districtName = Preferences.getInstance().district_name;
				FamilyPojo familyPojo = new FamilyPojo();

				// The dialog appears only when both name and id are empty. A member with either
				// one set passes this check.
				if ((Global_hof_name == null || Global_hof_name.isEmpty())
						&& (Global_hof_id == null || Global_hof_id.isEmpty())) {
					CD.showDialog(FamilyDetails.this,
							"Please Select Head of Family");
				} else {
					familyPojo.setHeadOfFamilyId(Global_hof_id);
					familyPojo.setHeadOfFamilyName(Global_hof_name);
					// The checks are nested in a fixed order: head of family, economic level,
					// religion, social category, residential status, address. The first one that
					// fails shows its own message and stops the chain. Example: economic id "2"
					// passes and is stored as 2, while a null id or "0" shows "Please Select
					// Economic Level of Family".
					if (Global_economiclevel_id != null
							&& !Global_economiclevel_id.equalsIgnoreCase("0")
							&& (Global_economiclevel_id != null
							|| !Global_economiclevel_id.isEmpty()
							|| Global_economiclevel_name != null
							|| !Global_economiclevel_name.isEmpty())) {
						familyPojo.setEconomicLevelId(Integer
								.parseInt(Global_economiclevel_id));
						familyPojo.setEconomicLevelName(Global_economiclevel_name);
						if (Global_religion_id != null
								&& !Global_religion_id.equalsIgnoreCase("0")
								&& (Global_religion_id != null
								|| !Global_religion_id.isEmpty()
								|| Global_religion_name != null
								|| !Global_religion_name.isEmpty())) {
							familyPojo.setReligionId(Integer
									.parseInt(Global_religion_id));
							familyPojo.setReligionName(Global_religion_name);
							if (Global_socialcategory_id != null
									&& !Global_socialcategory_id.equalsIgnoreCase("0")
									&& (Global_socialcategory_id != null
									|| !Global_socialcategory_id.isEmpty()
									|| Global_socialcategory_name != null
									|| !Global_socialcategory_name.isEmpty())) {
								familyPojo.setSocialCategoryId(Integer
										.parseInt(Global_socialcategory_id));
								familyPojo
										.setSocialCategoryName(Global_socialcategory_name);
								// Only null blocks this step, so any selected residential entry
								// passes, including one whose id is "0".
								if (Global_residentialstatus_id == null) {
									CD.showDialog(FamilyDetails.this,
											"Please Select Residential Status of Family");
								} else {
									familyPojo.setResidentailStatusId(Integer
											.parseInt(Global_residentialstatus_id));
									familyPojo
											.setResidentailStatusName(Global_residentialstatus_name);
									// The district, municipality and ward ids come from
									// Preferences as text and must be numeric. parseInt throws
									// NumberFormatException otherwise, and nothing in this handler
									// catches it.
									familyPojo.setDistrictId(Integer
											.parseInt(Global_districtId));
									familyPojo.setDistrictName(Global_districtName);
									familyPojo
											.setMunicipalityId(Integer
													.parseInt(Global_MunicipalityID));
									familyPojo
											.setMunicipalityName(Global_MunicipalityName);
									familyPojo.setWardId(Integer
											.parseInt(Global_WardID));
									familyPojo.setWardName(Global_WardName);
									// Emptiness is tested on the untrimmed text, and the trimmed
									// text is what gets stored.
									if (address_.getText() != null
											&& !address_.getText().toString()
													.isEmpty()) {
										familyPojo.setAddress(address_.getText()
												.toString().trim());
										familyPojo
												.setDataEnteredBy(Preferences
														.getInstance().userId);
										familyPojo
												.setRationNumber(Global_Ration_number);
										// Example: "31.1,77.2" gives
										// {"latitude":"31.1","longitude":"77.2"}. Text without a
										// comma makes test[1] throw, so the dialog shows and the
										// pojo is returned with no location set.
										if (userLocation != null && !userLocation.isEmpty()) {
											try {
												String[] test = userLocation
														.split(",");
												JSONObject obj1 = new JSONObject();
												obj1.put("latitude", test[0]);
												obj1.put("longitude", test[1]);
												familyPojo.setLocation(obj1
														.toString());
											} catch (Exception e) {
												CD.showDialog(
														FamilyDetails.this,
														"Unable to get the Location.");
											}

										} else {
											// With no location text yet, both coordinates are sent
											// as the string "0.0", so the result still carries a
											// location object.
											try {
												JSONObject obj1 = new JSONObject();
												obj1.put("latitude", "0.0");
												obj1.put("longitude", "0.0");
												familyPojo.setLocation(obj1
														.toString());
											} catch (Exception e) {
												CD.showDialog(
														FamilyDetails.this,
														"Unable to get the Location.");
											}
										}
										System.out
												.println(familyPojo.jsonFamily());
										// The caller receives the pojo under "family" and the
										// unchanged module_id, both with RESULT_OK.
										Intent returnIntent = new Intent();
										returnIntent.putExtra("family",
												familyPojo);
										returnIntent.putExtra("module_id",module_id);
										setResult(RESULT_OK, returnIntent);
										finish();
									} else {
										CD.showDialog(FamilyDetails.this,
												"Please Enter Address of the Family");
									}

								}

							} else {
								CD.showDialog(FamilyDetails.this,
										"Please Select Social Category  of Family");
							}

						} else {
							CD.showDialog(FamilyDetails.this,
									"Please Select Religion  of Family");
						}

					} else {
						CD.showDialog(FamilyDetails.this,
								"Please Select Economic Level of Family");
					}

				}

			}
		});

	}

	@Override
	public void onTaskCompleted(ResponsePojoGet result, TaskType tasktype)
			throws JSONException {
		// There are four branches, one per task type, and each runs the same steps: HTTP code,
		// then status field, then list size. Any other task type matches no branch and changes
		// nothing.
		if (TaskType.Get_Economic_Categories == tasktype) {
			SuccessResponse response = null;
			System.out.println(result.toString());
			// The response code is compared as text, so only an exact "200" counts as success.
			if (result.getResponseCode().equalsIgnoreCase(
					Integer.toString(200))) {
				response = JsonParse.getSuccessResponse(result.getResponse());
				// Compared without regard to case, so "ok" also passes. Any other status shows the
				// server's message instead of filling the spinner.
				if (response.getStatus().equalsIgnoreCase("OK")) {
					List<EconomicStatusPojo> listData558 = JsonParse
							.parseEconomic(result.getResponse());
					if (listData558.size() > 0) {
						Log.e("Markers Size", String.valueOf(listData558.size()));
						Log.e("Reports Data", listData558.toString());
						// A new adapter replaces any earlier one, and setAdapter lets the spinner
						// report its first entry, which fills the Global_economiclevel fields.
						adapter_economic = new GenericAdapterEcinomic(
								FamilyDetails.this,
								android.R.layout.simple_spinner_item,
								listData558);
						economic_.setAdapter(adapter_economic);
					} else {
						CD.showDialog(FamilyDetails.this, "No Data Found");
					}
				} else {
					CD.showDialog(FamilyDetails.this, response.getMessage());
				}

			} else {
				// For a non-200 code, the raw response text itself is shown to the user.
				CD.showDialog(FamilyDetails.this, result.getResponse());
			}
		} else if (TaskType.GET_RELIGIONS == tasktype) {
			SuccessResponse response = null;
			System.out.println(result.toString());
			if (result.getResponseCode().equalsIgnoreCase(
					Integer.toString(200))) {
				response = JsonParse.getSuccessResponse(result.getResponse());
				if (response.getStatus().equalsIgnoreCase("OK")) {
					List<ReligionPojo> listData558 = JsonParse
							.parseReligion(result.getResponse());
					if (listData558.size() > 0) {
						Log.e("Markers Size", String.valueOf(listData558.size()));
						Log.e("Reports Data", listData558.toString());
						// Once this adapter is set, the religion listener can resolve positions.
						// Before that, religion_ has no items.
						adapter_religion = new GenericAdapterReligion(
								FamilyDetails.this,
								android.R.layout.simple_spinner_item,
								listData558);
						religion_.setAdapter(adapter_religion);
					} else {
						CD.showDialog(FamilyDetails.this, "No Data Found");
					}
				} else {
					CD.showDialog(FamilyDetails.this, response.getMessage());
				}

			} else {
				CD.showDialog(FamilyDetails.this, result.getResponse());
			}
		} else if (TaskType.GET_SOCAIL_CATEGORIES == tasktype) {
			SuccessResponse response = null;
			System.out.println(result.toString());
			if (result.getResponseCode().equalsIgnoreCase(
					Integer.toString(200))) {
				response = JsonParse.getSuccessResponse(result.getResponse());
				if (response.getStatus().equalsIgnoreCase("OK")) {
					List<SocialCategoryPojo> listData558 = JsonParse
							.parseSocailCategory(result.getResponse());
					if (listData558.size() > 0) {

						Log.e("Markers Size", String.valueOf(listData558.size()));
						Log.e("Reports Data", listData558.toString());
						adapter_social = new GenericAdapterSocial(
								FamilyDetails.this,
								android.R.layout.simple_spinner_item,
								listData558);
						// Filling social_ is what makes the social category check in proceed
						// passable.
						social_.setAdapter(adapter_social);
					} else {
						CD.showDialog(FamilyDetails.this, "No Data Found");
					}
				} else {
					CD.showDialog(FamilyDetails.this, response.getMessage());
				}

			} else {
				CD.showDialog(FamilyDetails.this, result.getResponse());
			}
		} else if (TaskType.GET_Residential_Status == tasktype) {
			SuccessResponse response = null;
			System.out.println(result.toString());
			if (result.getResponseCode().equalsIgnoreCase(
					Integer.toString(200))) {
				response = JsonParse.getSuccessResponse(result.getResponse());
				if (response.getStatus().equalsIgnoreCase("OK")) {
					List<LocationPojo> listData558 = JsonParse
							.parseLocations(result.getResponse());
					if (listData558.size() > 0) {
						Log.e("Markers Size", String.valueOf(listData558.size()));
						Log.e("Reports Data", listData558.toString());
						adapter_location = new GenericAdapterLocation(
								FamilyDetails.this,
								android.R.layout.simple_spinner_item,
								listData558);
						// Filling resident_status_ is what allows Global_residentialstatus_id to
						// become non-null.
						resident_status_.setAdapter(adapter_location);
					} else {
						CD.showDialog(FamilyDetails.this, "No Data Found");
					}
				} else {
					CD.showDialog(FamilyDetails.this, response.getMessage());
				}

			} else {
				CD.showDialog(FamilyDetails.this, result.getResponse());
			}
		}
	}

	@Override
	public LocationConfiguration getLocationConfiguration() {
		// Supplies the location library's default configuration, passing the two user-facing texts
		// shown here.
		return Configurations.defaultConfiguration("Permission Required !",
				"GPS needs to be turned on.");
	}

	@Override
	public void onLocationChanged(Location location) {
		// Location fixes and failures are handed to the presenter. This activity stores location
		// text only when setText is called.
		samplePresenter.onLocationChanged(location);
	}

	@Override
	public void onLocationFailed(int type) {
		samplePresenter.onLocationFailed(type);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The progress dialog is shown only while a fix is pending and no library dialog is up, so
		// it never covers a permission or GPS prompt.
		if (getLocationManager().isWaitingForLocation()
				&& !getLocationManager().isAnyDialogShowing()) {
			displayProgress();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Dismissing here keeps the dialog from outliving the visible activity. onResume shows it
		// again if the wait is still going.
		dismissProgress();
	}

	/**
	 * Created lazily by displayProgress and reused afterward; it stays null until the first wait
	 * for a location.
	 */
	private ProgressDialog progressDialog;

	private void displayProgress() {

		// Built only once; later calls just show the existing instance again.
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
	public void setText(String text) {

		Log.e("Location GPS", text);
		// Each call overwrites the previous value, so proceed always uses the latest location text
		// received.
		userLocation = text;

	}

	@Override
	public String getText() {
		return "";
	}

	@Override
	public void updateProgress(String text) {
		// Messages are dropped when the dialog is hidden or was never created, so the updates
		// never open it.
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
		// Releases the presenter after the base class has finished its own teardown.
		samplePresenter.destroy();
	}
}
