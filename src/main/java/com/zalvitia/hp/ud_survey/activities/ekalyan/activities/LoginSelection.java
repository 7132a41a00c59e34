/*
 * Shows a screen with two login options. The first only shows a dialog saying access is disabled
 * and keeps the user here. The second opens TWOLogin and closes this screen.
 */
package com.zalvitia.hp.ud_survey.activities.ekalyan.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.zalvitia.hp.ud_survey.presentation.CustomDialog;

public class LoginSelection extends AppCompatActivity {
    LinearLayout loginAWW, loginTWO;
    CustomDialog CD = new CustomDialog();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.zalvitia.hp.ud_survey.R.layout.activity_login_selection);
        loginAWW = (LinearLayout)findViewById(com.zalvitia.hp.ud_survey.R.id.loginAWW);
        loginTWO = (LinearLayout) findViewById(com.zalvitia.hp.ud_survey.R.id.loginTWO);

        loginAWW.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a dialog is shown; no activity is started, so the user stays on this
                // selection screen.
                CD.showDialog(LoginSelection.this, "Login access has been disabled in compliance with the directions issued by the Directorate.");
            }
        });

        loginTWO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mainIntent = new Intent(LoginSelection.this, TWOLogin.class);
                LoginSelection.this.startActivity(mainIntent);
                // Finishing removes this selection screen from the back stack, so pressing Back on
                // the login screen does not return here.
                finish();
            }
        });
    }
}
