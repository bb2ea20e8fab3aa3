/* Part of the host stand-in: Robolectric's activities know no task, so finishAffinity() closes only the
 * activity that calls it. This shadow remembers the call, so the Launcher can close the rest of the task. */
package stubs;

import android.app.Activity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

@Implements(Activity.class)
public class TaskShadow extends ShadowActivity {
    public static final Set<Activity> CLOSED_TASKS = Collections.newSetFromMap(new WeakHashMap<>());

    @Implementation
    @Override
    protected void finishAffinity() {
        super.finishAffinity();
        CLOSED_TASKS.add(realActivity);
    }
}
