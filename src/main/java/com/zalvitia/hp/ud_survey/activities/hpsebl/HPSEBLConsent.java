/*
 * Collects a consent record for a survey. It shows the logged-in officer and the current time, and
 * offers S/O, W/O and D/O as relations. It builds a family-member picker from the ration-card
 * members of the meters passed in under "familyMembers". The verify button checks the fields in a
 * fixed order and, on success, returns a ConsentObject under "consent" with RESULT_OK and closes.
 * The two spinner listeners fill selectedRealtion and global_member_name, which the verify handler
 * reads each time it is pressed.
 */
package com.zalvitia.hp.ud_survey.activities.hpsebl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.hpsebl.adapter.GenericAdapterFamily;
import com.zalvitia.hp.ud_survey.activities.hpsebl.model.ConsentObject;
import com.zalvitia.hp.ud_survey.activities.hpsebl.model.ConsumerInfoHpsebl;
import com.zalvitia.hp.ud_survey.activities.hpsebl.model.MemberDetails;
import com.zalvitia.hp.ud_survey.activities.hpsebl.model.surveyobject.SurveyObjectHPSEBL;
import com.zalvitia.hp.ud_survey.presentation.CustomDialog;
import com.zalvitia.hp.ud_survey.utilities.DateTime;
import com.zalvitia.hp.ud_survey.utilities.Preferences;
import com.doi.spinnersearchable.SearchableSpinner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class HPSEBLConsent extends AppCompatActivity
{
    TextView authority_name, date;

    EditText name_enter, relative_name, address;

    /**
     * Survey data handed in by the caller; null when the intent has no "familyMembers" extra,
     * which leads to the "No meter details found." dialog.
     */
    SurveyObjectHPSEBL object;
    Button back, verify;
    SearchableSpinner family_list;

    GenericAdapterFamily adapter_family = null;
    CustomDialog CD = new CustomDialog();

    SearchableSpinner relation_name;
    /**
     * Text of the chosen relation; stays null until the relation spinner reports a selection, and
     * verify refuses to finish while it is null or empty.
     */
    String selectedRealtion;

    /**
     * Filled from the chosen family-list entry; global_member_name stays null while no entry has
     * been selected, which sends verify down the typed-name branch.
     */
    String global_aadhaar_number, global_member_name;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hpsebl_consent);

        object = (SurveyObjectHPSEBL) getIntent().getSerializableExtra("familyMembers");

        family_list = findViewById(R.id.family_list);
        name_enter = findViewById(R.id.name_enter);
        relation_name = findViewById(R.id.relation_name);

        authority_name = findViewById(R.id.authority_name);
        date = findViewById(R.id.date);

        // Puts the officer name on one line and "division, sub-division" on the next, read from
        // the Preferences fields the login screen stores after a successful login.
        authority_name.setText(Preferences.getInstance().employee_name_hpsebl + "  \n" + Preferences.getInstance().employee_division_name_hpsebl + ", " + Preferences.getInstance().employee_sub_division_name_hpsebl);
        // The shown time is taken once at creation; the saved consent takes a fresh time when
        // verify succeeds.
        date.setText(DateTime.GetDateAndTime());

        back = findViewById(R.id.back);
        verify = findViewById(R.id.verify);

        address = findViewById(R.id.address);
        relative_name = findViewById(R.id.relative_name);

        back.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Closes without setResult, so the caller gets RESULT_CANCELED and no consent
                // extra.
                finish();
            }
        });

        verify.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // A listed member other than "Not In List" supplies the name; otherwise, with
                // nothing selected or "Not In List" chosen, the name must be typed into
                // name_enter. Checks run name, relative name, address, relation, and only the
                // first missing one is reported.
                if (global_member_name != null && !global_member_name.equalsIgnoreCase("Not In List"))
                {
                    if (relative_name != null && !relative_name.getText().toString().isEmpty())
                    {
                        if (address != null && !address.getText().toString().isEmpty())
                        {
                            if (selectedRealtion != null && !selectedRealtion.isEmpty())
                            {
                                ConsentObject object = new ConsentObject();
                                object.setAddress(address.getText().toString());
                                object.setName(global_member_name);

                                object.setRelative_name(relative_name.getText().toString());

                                object.setRelation(selectedRealtion);

                                object.setDate(DateTime.GetDateAndTime());

                                // The authority is recorded by login username, while the screen
                                // header shows the employee name.
                                object.setAuthorized_authority_hpsebl(Preferences.getInstance().employee_username_hpsebl);

                                Intent returnIntent = new Intent();
                                returnIntent.putExtra("consent", object);
                                // The caller reads this from its activity result; finishing right
                                // after makes this result the one delivered.
                                setResult(Activity.RESULT_OK, returnIntent);

                                finish();
                            } else
                            {
                                CD.showDialog(HPSEBLConsent.this, "Please Select Relation");
                            }
                        } else
                        {
                            CD.showDialog(HPSEBLConsent.this, "Please Enter Address");
                        }
                    } else
                    {
                        CD.showDialog(HPSEBLConsent.this, "Please enter Relative Name");
                    }
                } else
                {
                    if (name_enter != null && !name_enter.getText().toString().isEmpty())
                    {
                        if (relative_name != null && !relative_name.getText().toString().isEmpty())
                        {
                            if (address != null && !address.getText().toString().isEmpty())
                            {
                                if (selectedRealtion != null && !selectedRealtion.isEmpty())
                                {
                                    // Same record as the listed-member branch, except the name
                                    // comes from the typed field.
                                    ConsentObject object = new ConsentObject();
                                    object.setAddress(address.getText().toString());
                                    object.setName(name_enter.getText().toString());

                                    object.setRelative_name(relative_name.getText().toString());

                                    object.setRelation(selectedRealtion);

                                    object.setDate(DateTime.GetDateAndTime());

                                    object.setAuthorized_authority_hpsebl(Preferences.getInstance().employee_username_hpsebl);

                                    Intent returnIntent = new Intent();
                                    returnIntent.putExtra("consent", object);
                                    setResult(Activity.RESULT_OK, returnIntent);

                                    finish();
                                } else
                                {
                                    CD.showDialog(HPSEBLConsent.this, "Please Select Relation");
                                }
                            } else
                            {
                                CD.showDialog(HPSEBLConsent.this, "Please Enter Address");
                            }
                        } else
                        {
                            CD.showDialog(HPSEBLConsent.this, "Please enter Relative Name");
                        }
                    } else
                    {
                        CD.showDialog(HPSEBLConsent.this, "Please Enter Name");
                    }
                }
            }
        });

        // Fixed relation labels; the selected label string itself is what goes into the consent.
        String[] options = {"S/O", "W/O", "D/O"};
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, options);
        // Specify the layout to use when the list of choices appears
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Apply the adapter to the spinner.
        relation_name.setAdapter(adapter);

        if (object != null && !object.getMeterDetailsList().isEmpty())
        {
            // Members of a ration family shared by several meters collapse here, as far as
            // MemberDetails equality treats them as the same.
            Set<MemberDetails> uniqueMembers = new HashSet<>();

            for (ConsumerInfoHpsebl meterDetail : object.getMeterDetailsList())
            {
                // Meters marked "Ration Card Not Available", in any case, contribute no members.
                if (!meterDetail.getGlobal_Ration_Aadhaar_Name().equalsIgnoreCase("Ration Card Not Available"))
                {
                    List<MemberDetails> memberDetails = meterDetail.getRationFamily().getMemberDetails();
                    uniqueMembers.addAll(memberDetails);
                }
            }

            if (!uniqueMembers.isEmpty())
            {
                // The sort key only tells "Not In List" (exact case) apart from other names, so
                // that entry goes last and the rest keep the set's iteration order because
                // Collections.sort is stable. For set order A, Not In List, B the list becomes A,
                // B, Not In List.
                ArrayList<MemberDetails> rationCards  = new ArrayList<MemberDetails>(uniqueMembers);
                // Move "Not In List" to the bottom of the list
                Collections.sort(rationCards, Comparator.comparing(MemberDetails::getMemberName, Comparator.comparing(name -> name.equals("Not In List") ? 1 : 0)));

                // Set up the adapter with the filtered ration cards
                adapter_family = new GenericAdapterFamily(HPSEBLConsent.this, android.R
                        .layout.simple_spinner_item, rationCards);
                family_list.setAdapter(adapter_family);

                // With a picker available, the typed name is cleared and hidden until "Not In
                // List" is chosen.
                name_enter.setEnabled(false);
                name_enter.setText("");
                family_list.setVisibility(View.VISIBLE);
                name_enter.setVisibility(View.GONE);
            }else{
                // No usable ration members: the screen falls back to a typed name, and
                // global_member_name stays null so verify reads name_enter.
                name_enter.setEnabled(true);
                name_enter.setText("");
                family_list.setVisibility(View.GONE);
                name_enter.setVisibility(View.VISIBLE);
                CD.showDialog(HPSEBLConsent.this, "Please Enter the Name and Aadhaar Number of the Person whose eKYC is being conducted.");
            }
        } else
        {
            // Field visibility is left as the layout defines it in this case.
            CD.showDialog(HPSEBLConsent.this, "No meter details found.");
        }

        relation_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                selectedRealtion = parent.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {
            }
        });

        family_list.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                // Position indexes the sorted rationCards list held by the adapter.
                MemberDetails item = adapter_family.getItem(position); // Get the selected item

                global_member_name = item.getMemberName();

                global_aadhaar_number = item.getAadhaarNumber();

                // Every new selection clears name_enter, so switching away from "Not In List" and
                // back discards any typed text.
                if (global_member_name.equalsIgnoreCase("Not In List"))
                {
                    name_enter.setEnabled(true);
                    name_enter.setText("");
                    name_enter.setVisibility(View.VISIBLE);
                }
                else{
                    name_enter.setEnabled(false);
                    name_enter.setText("");
                    name_enter.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {
            }
        });
    }
}
