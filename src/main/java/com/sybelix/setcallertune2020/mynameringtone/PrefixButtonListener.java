package com.sybelix.setcallertune2020.mynameringtone;

import android.view.View;

import androidx.appcompat.app.AlertController;

import c.b.c.g_2;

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

        g_2.a builder = new g_2.a(ringtone);
        AlertController.b_2 params = builder.a;
        params.d = "Add Prefix";
        params.g = sequences;
        params.i = new PrefixChoiceListener(this);
        g_2 dialog = builder.a();
        dialog.show();
    }
}
