/*
 * Reacts to a tap on the update dialog's skip button. When the owning MainActivity has forceUpdate
 * set, it opens ExitActivity and finishes MainActivity; otherwise it only closes the dialog.
 */
package app.callbacks;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.sybelix.setcallertune2020.ExitActivity;
import com.sybelix.setcallertune2020.MainActivity;

/**
 * Handles the update dialog's skip button; what it does depends on activity.forceUpdate.
 */
public class ExitDialogClickListener implements View.OnClickListener{

    public final MainActivity activity;
    public final Dialog dialog;

    public ExitDialogClickListener(MainActivity activity, Dialog dialog){
        this.activity = activity;
        this.dialog = dialog;

    }

    @Override
    public void onClick(View view) {

        // The flag is read at click time, not in the constructor, so a later change to it still
        // applies.
        if (activity.forceUpdate) {
            activity.startActivity(new Intent(activity,ExitActivity.class));
            activity.finish();
        } else {
            // With a null dialog, the non-forced case does nothing.
            if (dialog != null)
                dialog.dismiss();
        }
    }
}
