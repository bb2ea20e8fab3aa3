/*
 * Handles a tap in the prefix list: the tapped position indexes the same prefixes array the list
 * was built from, and that entry becomes the activity's prefix text.
 */
package com.sybelix.setcallertune2020.mynameringtone;

import android.content.DialogInterface;

public class PrefixChoiceListener implements DialogInterface.OnClickListener {
    public final PrefixButtonListener buttonListener;

    public PrefixChoiceListener(PrefixButtonListener buttonListener) {
        this.buttonListener = buttonListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int position) {
        CreateRingtone activity = buttonListener.activity;
        activity.prefixText.setText(buttonListener.prefixes[position]);
    }
}
