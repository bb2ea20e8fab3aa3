package com.sybelix.setcallertune2020.mynameringtone;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Stops any speech in progress, then opens a list dialog titled "Add Prefix" over the given
 * choices. The chosen item is handled by PrefixChoiceListener.
 */
public class PrefixButtonListener implements View.OnClickListener{
    public final CreateRingtone ringtone;
    public final CharSequence[] sequences;

    public PrefixButtonListener(CreateRingtone ringtone,CharSequence[] sequences) {
        this.ringtone = ringtone;
        this.sequences = sequences;
    }

    @Override
    public void onClick(View v) {
        if (CreateRingtone.tts != null) {
            CreateRingtone.tts.stop();
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(ringtone);
        builder.setTitle("Add Prefix");
        builder.setItems(sequences, new PrefixChoiceListener(this));
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
