/*
 * Shows the step-record screen; onCreate only sets R.layout.activity_step_record as content, and
 * the class holds no state, views or logic.
 */
package com.seldadex.walking.ui.main.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.seldadex.walking.R;

public class StepRecordActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_step_record);
    }
}
