/*
 * Selects all of an EditText's text when its focus changes; the dialog and activity arguments are
 * discarded.
 */
package app.ui.dialog;

import android.view.View;
import android.widget.EditText;

import com.sybelix.setcallertune2020.mynameringtone.MyRingtoneList;

public class SelectAllOnFocusListener implements View.OnFocusChangeListener {

    public SelectAllOnFocusListener(MyRingtoneList.RenameDialog ignoredDialog, MyRingtoneList ignoredActivity) {

    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // selectAll runs on both gaining and losing focus, while setSelectAllOnFocus is set only
        // on gaining it. A view that is not an EditText throws on the cast.
        if (hasFocus) {
            ((EditText) view).setSelectAllOnFocus(true);
        }
        ((EditText) view).selectAll();
    }
}
