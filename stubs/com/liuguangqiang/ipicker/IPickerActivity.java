// Stand-in for the liuguangqiang IPicker's IPickerActivity: asks the system for one image (ACTION_PICK, image/*),
// hands data.getData().toString() to IPicker's listener on RESULT_OK, and finishes either way.
package com.liuguangqiang.ipicker;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;

import java.util.Collections;

public class IPickerActivity extends Activity {

    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) return; // the pick request is already out
        Intent pick = new Intent(Intent.ACTION_PICK);
        pick.setType("image/*");
        try {
            startActivityForResult(pick, REQUEST_PICK);
        } catch (ActivityNotFoundException e) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK && resultCode == RESULT_OK && data != null && data.getData() != null)
            IPicker.deliver(Collections.singletonList(data.getData().toString()));
        finish();
    }
}
