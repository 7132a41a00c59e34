/*
 * Builds one verification block per family member passed in the "added_members" extra, showing
 * each member's name, Aadhaar number and eKYC status, and lets members not yet marked "eKYC
 * Compliant" start Aadhaar authentication in AadhaarAuthenticationeParivar under request code 310.
 * The member list is shared state: onCreate builds views in list order, onActivityResult writes
 * the returned KYC data and status into the matching member and redraws every block, and the save
 * handler copies each typed number back into the list. Save returns the list and module_id to the
 * caller with RESULT_OK only when every field holds exactly 12 characters.
 */
package com.zalvitia.hp.ud_survey.activities.ekalyan.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalvitia.hp.ud_survey.Modal.SurveyObject.RationCardObject;
import com.zalvitia.hp.ud_survey.Modal.kyc.KycResData;
import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.evarivar.AadhaarAuthenticationeParivar;
import com.zalvitia.hp.ud_survey.activities.evarivar.model.ParivarMemberDetails;
import com.zalvitia.hp.ud_survey.presentation.CustomDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DynamicLayoutEKalyanAddedMembersAuth extends AppCompatActivity {

	/**
	 * Holds the member blocks in the same order as addedMembersList, so child index i maps to list
	 * index i in both the save handler and onActivityResult.
	 */
	private LinearLayout container;

	private Button save_;
	private TextView header_;
	private List<RationCardObject> itemList;
	/**
	 * Taken from the launching intent and handed back unchanged in the save result.
	 */
	private String module_id = "";

	/**
	 * Replaced in onCreate by the list from the "added_members" extra; this is the list that is
	 * edited and returned.
	 */
	List<ParivarMemberDetails> addedMembersList = new ArrayList<>();

	/**
	 * Holds the last authentication result; a null value after a returned result is read as a
	 * failed eKYC.
	 */
	KycResData kycResData = null;

	CustomDialog CD = new CustomDialog();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dynamic_kyc_layout_ekalyan);

		Intent intent = getIntent();

		// The extra is required, since the loop below calls size() on this list.
		addedMembersList = (List<ParivarMemberDetails>) intent.getSerializableExtra("added_members");
		module_id = intent.getStringExtra("module_id");

		header_ = (TextView) findViewById(R.id.header);
		header_.setText("Verify Aadhaar");

		save_ = (Button) findViewById(R.id.save);
		container = findViewById(R.id.container);
		int drawableResourceId = R.drawable.customborder_dialog;

		// One block per member: name, Aadhaar field and status icon, plus an authentication button if needed
		for (int i = 0; i <  addedMembersList.size(); i++) {

			// Create a new LinearLayout for each member
			LinearLayout memberLayout = new LinearLayout(this);
			memberLayout.setOrientation(LinearLayout.VERTICAL);
			memberLayout.setBackgroundResource(drawableResourceId);

			LinearLayout.LayoutParams memberLayoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			memberLayout.setLayoutParams(memberLayoutParams);

			TextView textView = new TextView(this);
			// Zero width with weight 1 makes the name and the Aadhaar field share the row evenly,
			// while the status button keeps a fixed 50 by 50 size.
			LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(
					0,
					LinearLayout.LayoutParams.WRAP_CONTENT,
					1);
			textView.setLayoutParams(textViewParams);
			textView.setText(addedMembersList.get(i).getM_Name());

			// Center the text of the TextView
			textView.setGravity(Gravity.CENTER);

			// Set text color to black
			textView.setTextColor(getResources().getColor(android.R.color.black));

			final EditText editText = new EditText(this);
			LinearLayout.LayoutParams editTextParams = new LinearLayout.LayoutParams(
					0,
					LinearLayout.LayoutParams.WRAP_CONTENT,
					1);
			editText.setLayoutParams(editTextParams);
			editText.setText(addedMembersList.get(i).getAdharNumber());
			editText.setTextColor(getResources().getColor(android.R.color.holo_blue_dark));
			// Ids 0, 1, 2 and so on match each member's list index.
			editText.setId(i);
			editText.setTag(addedMembersList.get(i).getM_Name());
			// Number keyboard only; together with the 12-character length filter set below, input
			// can't grow past an Aadhaar number's length.
			editText.setInputType(InputType.TYPE_CLASS_NUMBER);

			Button button = new Button(this);
			LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
					50,
					50);
			button.setLayoutParams(buttonParams);
			button.setTag(addedMembersList.get(i).getM_Name());

			// Status matching ignores case; compliant members get a check icon and a locked field,
			// others a cross icon and an editable field.
			if (addedMembersList.get(i).getEKYCVerified().equalsIgnoreCase("eKYC Compliant"))
			{
				button.setBackgroundResource(R.drawable.check);
				editText.setEnabled(false);
			}
			else
			{
				button.setBackgroundResource(R.drawable.not);
				editText.setEnabled(true);
			}

			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String tag = (String) v.getTag();

				}
			});

			// The row order name, field, icon is relied on: the save handler and onActivityResult
			// read children 0, 1 and 2 and expect exactly three.
			LinearLayout textEditLayout = new LinearLayout(this);
			textEditLayout.setOrientation(LinearLayout.HORIZONTAL);
			textEditLayout.addView(textView);
			textEditLayout.addView(editText);
			textEditLayout.addView(button);

			InputFilter[] filters = new InputFilter[]{
					new InputFilter.LengthFilter(12)
			};
			editText.setFilters(filters);

			memberLayout.addView(textEditLayout);

			// Only non-compliant members get a second row holding the auth button, so a compliant
			// member's block has a single child.
			if (!addedMembersList.get(i).getEKYCVerified().equalsIgnoreCase("eKYC Compliant")){

				// Create a button for authentication
				LinearLayout buttonLayout = new LinearLayout(this);
				buttonLayout.setOrientation(LinearLayout.HORIZONTAL);

				Button performAuthButton = new Button(this);
				performAuthButton.setText("Perform Authentication for "+addedMembersList.get(i).getM_Name());

				// Name and mobile number are captured as finals for the listener below; the
				// Aadhaar value that gets sent is read live from the field at click time.
				final String memberName = addedMembersList.get(i).getM_Name();
				final String mobileNumber = addedMembersList.get(i).getFamilyMobileNo();
				final String aadhaarNumber = addedMembersList.get(i).getAdharNumber();

				LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				buttonLayoutParams.setMargins(10, 0, 10, 0);
				performAuthButton.setLayoutParams(buttonLayoutParams);

				performAuthButton.setTag(addedMembersList.get(i).getM_Name()); // Set the tag to identify the button

				// Set background color to blue and text color to white
				performAuthButton.setBackgroundColor(Color.BLUE);
				performAuthButton.setTextColor(Color.WHITE);

				performAuthButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						System.out.println(editText.getText().toString());
						System.out.println(editText.getText().toString().length());
						// The empty test is covered by the second one, since an empty string has
						// trimmed length 0; only a trimmed length of exactly 12 goes on.
						if (editText.getText().toString().isEmpty() || editText.getText().toString().trim().length() != 12)
						{
							CD.showDialog(DynamicLayoutEKalyanAddedMembersAuth.this, "Please enter valid 12 digit Aadhaar Number.");
							return;
						}
						// The tag is the member's name, which onActivityResult uses to find the
						// member to update.
						String tag = (String) v.getTag(); // Retrieve the tag to identify the button
						System.out.println(tag);

						Intent i = new Intent(DynamicLayoutEKalyanAddedMembersAuth.this, AadhaarAuthenticationeParivar.class);
						i.putExtra("aadhaarnumber", editText.getText().toString().trim());
						i.putExtra("mobilenumber", mobileNumber);
						i.putExtra("membername", memberName);
						i.putExtra("tag", tag); // Pass the tag to the next step
						// The whole member list travels with the request.
						i.putExtra("familyListeParivar", (Serializable) addedMembersList);
						// 310 is the request code onActivityResult checks for.
						startActivityForResult(i, 310);

					}
				});

				buttonLayout.addView(performAuthButton);

				// Add the button layout to the member layout
				memberLayout.addView(buttonLayout);
			}


			// Add the member layout to the container.
			container.addView(memberLayout);
		}



		save_.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				for (ParivarMemberDetails item : addedMembersList) {
					if (!"eKYC Compliant".equalsIgnoreCase(item.getEKYCVerified())) {
						break;
					}
				}

				boolean hasEmptyValue = false;

				// Walks the blocks by index and writes each field's text into the member at the
				// same list index, so numbers typed into enabled fields are kept in the list even
				// when validation then fails.
				for (int i = 0; i < container.getChildCount(); i++) {
					View memberLayoutView = container.getChildAt(i);

					if (memberLayoutView instanceof LinearLayout) {
						LinearLayout memberLayout = (LinearLayout) memberLayoutView;
						LinearLayout textEditLayout = (LinearLayout) memberLayout.getChildAt(0);

						if (textEditLayout != null && textEditLayout.getChildCount() == 3) {
							TextView textView = (TextView) textEditLayout.getChildAt(0);
							EditText editText = (EditText) textEditLayout.getChildAt(1);

							String memberName = textView.getText().toString();
							String aadhaarNumber = editText.getText().toString();

							System.out.println("Member Name: " + memberName);
							System.out.println("Aadhaar Number: " + aadhaarNumber);

							// Uses the untrimmed length, unlike the auth button, and checks every
							// field, including the disabled fields of compliant members.
							if (aadhaarNumber.isEmpty() || aadhaarNumber.length() != 12) {
								hasEmptyValue = true;
								editText.setError("Please Enter Valid 12 digit Aadhaar Number");
							} else {
								editText.setError(null); // Clear the error message
							}
							addedMembersList.get(i).setAdharNumber(aadhaarNumber);
						}
					}

				}

				// One bad field blocks the save; each bad field shows its own error, and fields
				// that are now valid have theirs cleared.
				if (hasEmptyValue) {
					CD.showDialog(DynamicLayoutEKalyanAddedMembersAuth.this, "Please enter the 12 digit Aadhaar Number for all the beneficiaries");
				} else {
					Intent returnIntent = new Intent();
					returnIntent.putExtra("eKalyanParivarMembers", (Serializable) addedMembersList);
					returnIntent.putExtra("module_id",module_id);
					setResult(RESULT_OK, returnIntent);
					finish();
				}



			}
		});

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A cancelled run of the authentication screen, or any other request code, leaves the list
		// and the views unchanged.
		if (requestCode == 310 && resultCode == RESULT_OK && data != null) {

			// A missing "ekycData" extra leaves this null, which marks the matched member as not
			// compliant below.
			kycResData = (KycResData) data.getSerializableExtra("ekycData");

			String aadhaarnumber_ = data.getStringExtra("aadhaarnumber");

			List<ParivarMemberDetails> returnedMembersList =
					(List<ParivarMemberDetails>) data.getSerializableExtra("familyMembersList");

			final String tag_ = data.getStringExtra("tag");

			// Iterate through the container to find the matching member
			for (int i = 0; i < container.getChildCount(); i++) {
				View memberLayoutView = container.getChildAt(i);
				if (memberLayoutView instanceof LinearLayout) {
					LinearLayout memberLayout = (LinearLayout) memberLayoutView;
					LinearLayout textEditLayout = (LinearLayout) memberLayout.getChildAt(0);
					// Child 1 exists only for members that were not compliant when the screen was
					// built; for the others getChildAt returns null.
					LinearLayout button_perform_auth = (LinearLayout) memberLayout.getChildAt(1);
					if (textEditLayout != null && textEditLayout.getChildCount() == 3) {
						TextView textView = (TextView) textEditLayout.getChildAt(0);
						EditText editText = (EditText) textEditLayout.getChildAt(1);
						Button button = (Button) textEditLayout.getChildAt(2);
						// Members that were already compliant have no authentication button row
						Button authentication = button_perform_auth != null ? (Button) button_perform_auth.getChildAt(0) : null;

						// Check if the tag_ matches the one you set during authentication
						if (addedMembersList.get(i).getM_Name().equalsIgnoreCase(tag_)) {

							// Update the data of the member based on the authentication result
							addedMembersList.get(i).setKycResData(kycResData);

							// Any non-null result counts as success: a returned KycResData marks
							// the member "eKYC Compliant", and a null one marks it "eKYC Not
							// Compliant".
							if (kycResData != null)
								addedMembersList.get(i).setEKYCVerified("eKYC Compliant");
							else
								addedMembersList.get(i).setEKYCVerified("eKYC Not Compliant");


							// The field shows the number that was authenticated and is locked here
							// even after a failed authentication, until the status pass below
							// re-enables it for non-compliant members.
							editText.setText(aadhaarnumber_);
							editText.setEnabled(false);
							editText.setTextColor(Color.GREEN);
						}

						// Runs for every member, not only the matched one, so all icons, field
						// states and auth buttons are redrawn from the list statuses; since
						// matching is by name ignoring case, two members with the same name both
						// receive this result.
						if (addedMembersList.get(i).getEKYCVerified().equalsIgnoreCase("eKYC Compliant")) {
							button.setBackgroundResource(R.drawable.check);
							editText.setEnabled(false);
							if (authentication != null)
								authentication.setVisibility(View.GONE);
						} else {
							button.setBackgroundResource(R.drawable.not);
							editText.setEnabled(true);
							if (authentication != null)
								authentication.setVisibility(View.VISIBLE);
						}
					}
				}

			}


		}

	}
}
