/*
 * Activity that builds a list of family members, each a name with a 12-character Aadhaar entry,
 * and hands it back to the activity that started it. The add button validates both fields, skips a
 * member equal to one already listed, and refreshes the count label. The clear button empties the
 * list. Saving returns the list under "memberListDataEntry" with RESULT_OK, but only when it holds
 * at least one member. No network task is started here.
 */
package com.zalvitia.hp.ud_survey.activities.hpsebl;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.hpsebl.model.MemberDetails;
import com.zalvitia.hp.ud_survey.activities.urban.model.ResponsePojoGet;
import com.zalvitia.hp.ud_survey.enums.TaskType;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerObjectGet;
import com.zalvitia.hp.ud_survey.presentation.CustomDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class AddFamily extends AppCompatActivity implements AsyncTaskListenerObjectGet {
    Button savecrop, add, clear;
    CustomDialog CD=new CustomDialog();
    TextView addedcrops;
    EditText member_name, member_aadhaar;
    /**
     * Starts null and is created in onCreate before any listener is attached, so every click
     * handler sees a live list.
     */
    List<MemberDetails> addedMembersPojo = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_family_hpsebl);
        addedcrops=findViewById(R.id.addedcrops);
        member_aadhaar = findViewById(R.id.member_aadhaar);
        add=findViewById(R.id.add);
        clear=findViewById(R.id.clear);
        member_name=findViewById(R.id.member_name);
        savecrop=findViewById(R.id.savecrop);
        addedMembersPojo = new ArrayList<MemberDetails>();
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // Built before validation; if a check fails, the handler returns and the
                    // object is dropped.
                    MemberDetails addedMembersPojo1=new MemberDetails();
                // An empty name returns without any dialog, so the user gets no message.
                if (member_name.getText().toString().isEmpty()) {
                    return;
                }
                // Only the length is checked, not the characters: "12345" (5 characters) is
                // rejected silently, while any 12-character entry passes.
                if (member_aadhaar.getText().toString().isEmpty() || member_aadhaar.getText().toString().length()!=12) {
                    return;
                }
                addedMembersPojo1.setMemberName(member_name.getText().toString());
                addedMembersPojo1.setAadhaarNumber(member_aadhaar.getText().toString());

                boolean isAlreadyAdded = false;

                // The duplicate test is MemberDetails.equals. On a match the list and the input
                // fields stay as they were, and only the "Already Added" dialog is shown.
                for (MemberDetails existingCrop : addedMembersPojo) {
                    if (existingCrop.equals(addedMembersPojo1)) {
                        isAlreadyAdded = true;
                        break;
                    }
                }

                if (!isAlreadyAdded) {
                addedMembersPojo.add(addedMembersPojo1);
                // The label mirrors the list size; adding a third member shows "Total Members
                // Added: 3".
                addedcrops.setText("Total Members Added: "+addedMembersPojo.size());
                    member_name.setText("");
                    member_aadhaar.setText("");
                CD.showDialog(AddFamily.this,"Member Details added to list.");


            } else {
                CD.showDialog(AddFamily.this,"Aadhaar Number Already Added.");
            }

            }
        });
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addedMembersPojo.clear();
                CD.showDialog(AddFamily.this,"Member Details List Cleared.");
                // Always true right after clear(), so the label is reset to 0.
                if(addedMembersPojo.isEmpty()){
                    addedcrops.setText("Total Members Added: 0");
                }
            }
        });
        savecrop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an empty list the activity stays open and shows a prompt instead of
                // returning a result.
                if(!addedMembersPojo.isEmpty()){
                    Intent resultIntent = new Intent();
                    // Wrapping the list in a new ArrayList picks the Serializable putExtra
                    // overload and gives the caller a snapshot that later edits to the field do
                    // not touch.
                    resultIntent.putExtra("memberListDataEntry", new ArrayList<>(addedMembersPojo));
                    setResult(RESULT_OK, resultIntent);
                    finish();
                }else{
                    CD.showDialog(AddFamily.this,"Please add Members Details.");
                }



            }
        });



    }


    /**
     * Empty because this screen starts no async task; the method exists only to satisfy the
     * listener interface.
     */
    @Override
    public void onTaskCompleted(ResponsePojoGet result, TaskType taskType) throws JSONException {

    }
}
