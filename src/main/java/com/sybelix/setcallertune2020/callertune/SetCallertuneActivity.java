/*
 * Shows a fixed layout for the caller tune screen. Its only wired control is the back button,
 * which closes the activity.
 */
package com.sybelix.setcallertune2020.callertune;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.sybelix.setcallertune2020.R;

import ad.display.AdActivity;

public class SetCallertuneActivity extends AdActivity {

    public ImageView backButton;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_callertune);
        backButton = findViewById(R.id.btn_back);
        // finish() returns to whichever screen started this one.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

}
