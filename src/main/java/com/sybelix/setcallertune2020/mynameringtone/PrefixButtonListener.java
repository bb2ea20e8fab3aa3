/*
 * Handles a click on the prefix button: it stops any speech from the shared engine, then shows an
 * "Add Prefix" list of the given choices, and a PrefixChoiceListener handles the tap by reading
 * activity and prefixes back from this object.
 */
package com.sybelix.setcallertune2020.mynameringtone;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public class PrefixButtonListener implements View.OnClickListener{
    public final CreateRingtone activity;
    public final CharSequence[] prefixes;

    public PrefixButtonListener(CreateRingtone activity,CharSequence[] prefixes) {
        this.activity = activity;
        this.prefixes = prefixes;
    }

    @Override
    public void onClick(View v) {
        if (CreateRingtone.tts != null) {
            CreateRingtone.tts.stop();
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Add Prefix");
        builder.setItems(prefixes, new PrefixChoiceListener(this));
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
