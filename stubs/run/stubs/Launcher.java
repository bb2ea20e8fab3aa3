/* Stand-in for the phone's launcher and task stack, which Robolectric (the host here) leaves to its tests: it boots
 * the Device, starts the app's launcher activity from the manifest, and then runs the main looper while the app's
 * threads and the stand-in server work, creating each activity the app starts, returning to the one below when one
 * finishes, and passing on results of screens outside the app (the permission prompts). It also acts as the user:
 * tap, type, scroll, back, home, allow, deny, wait; screen() tells what shows. Start runs it from the command line. */
package stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Looper;
import android.os.Process;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;

public final class Launcher {
    public final Context app = RuntimeEnvironment.getApplication();
    public final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** Intents for screens outside the app (links, system settings, choosers), in order. */
    public final List<Intent> outside = new ArrayList<>();
    private final List<Activity> outsideCallers = new ArrayList<>();
    private final Set<Intent> answered = Collections.newSetFromMap(new IdentityHashMap<>());
    private int toastsTold, outsideTold;

    private Launcher() {
    }

    /** Boots the device, puts a few contacts in its address book and opens the app as its icon would. */
    public static Launcher start() throws Exception {
        Device.boot();
        for (String name : new String[]{"Alice", "Bob", "Carol"}) {
            ContentValues contact = new ContentValues();
            contact.put(ContactsContract.Contacts.DISPLAY_NAME, name);
            RuntimeEnvironment.getApplication().getContentResolver().insert(ContactsContract.Contacts.CONTENT_URI, contact);
        }
        return launch();
    }

    /** Opens the app on a booted device as its icon would. */
    public static Launcher launch() {
        Launcher launcher = new Launcher();
        launcher.open(launcher.app.getPackageManager().getLaunchIntentForPackage(launcher.app.getPackageName()));
        launcher.settle(1500);
        return launcher;
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Runs the app for this many milliseconds of looper time, following its navigation, and then on while the
     *  stand-in server is answering it (up to ten seconds more). */
    public void settle(long millis) {
        long deadline = System.nanoTime() + 10_000_000_000L;
        for (long spent = 0; !stack.isEmpty() && (spent < millis || !StubServer.quiet(200) && System.nanoTime() < deadline); spent += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (Device.download()) {
                shadowOf(Looper.getMainLooper()).idle();
            }
            navigate();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** Runs the app until the condition holds; fails after ten seconds. */
    public void waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            settle(50);
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("Timed out on:\n" + screen());
        }
    }

    private void open(Intent intent) {
        Class<? extends Activity> type;
        try {
            type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // Only this flag is followed. Launch modes from the manifest and other flags are not,
        // where Android honours them.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            for (int i = 0; i < stack.size(); i++) {
                if (stack.get(i).get().getClass() == type) {
                    while (stack.size() > i) {
                        moveTo(stack.remove(stack.size() - 1), DESTROYED);
                    }
                    break;
                }
            }
        }
        ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (below != null) {
            moveTo(below, Math.min(states.get(below.get()), PAUSED));
        }
        ActivityController<? extends Activity> opened = Robolectric.buildActivity(type, intent).setup();
        states.put(opened.get(), RESUMED);
        stack.add(opened);
        if (below != null) {
            moveTo(below, STOPPED);
        }
    }

    private static final int DESTROYED = 0, STOPPED = 1, PAUSED = 2, RESUMED = 3;
    private final Map<Activity, Integer> states = new IdentityHashMap<>();

    /** Takes an activity through its lifecycle to the given state, one step at a time, as Android does. */
    private void moveTo(ActivityController<? extends Activity> controller, int target) {
        int state = states.get(controller.get());
        if (target > state) {
            if (state == STOPPED) {
                controller.restart();
            }
            controller.resume();
        } else {
            if (state == RESUMED && target < RESUMED) {
                controller.pause();
            }
            if (state >= PAUSED && target < PAUSED) {
                // No instance state is saved on the way down, where Android saves it around
                // stopping.
                controller.stop();
            }
            if (state >= STOPPED && target < STOPPED) {
                controller.destroy();
            }
        }
        states.put(controller.get(), target);
    }

    private void navigate() {
        Intent next;
        while ((next = shadowOf((Application) app).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && next.getComponent().getPackageName().equals(app.getPackageName())) {
                open(next);
            } else {
                // The caller stays resumed here, where on a phone the screen opened over it would
                // at least pause it.
                outside.add(next);
                outsideCallers.add(current());
            }
        }
        for (ActivityController<? extends Activity> controller : stack) {
            if (TaskShadow.CLOSED_TASKS.contains(controller.get())) {
                close();
                return;
            }
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = stack.get(i);
            if (controller.get().isFinishing()) {
                boolean wasTop = i == stack.size() - 1;
                moveTo(controller, Math.min(states.get(controller.get()), PAUSED));
                stack.remove(i);
                if (wasTop && !stack.isEmpty()) {
                    // A result the finished screen set never reaches this one, where Android
                    // delivers it first to a screen that asked for one.
                    moveTo(stack.get(stack.size() - 1), RESUMED);
                }
                moveTo(controller, DESTROYED);
            }
        }
    }

    /** Closes every screen of the app, top first, and lets the process notice it has none. */
    public void close() {
        while (!stack.isEmpty()) {
            moveTo(stack.remove(stack.size() - 1), DESTROYED);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    // ---- the user ----

    /** Taps the middle of the view named by id ("img_ringtone", "ringtone_play#2" for the second) or by its text:
     *  the topmost control or list row under that point takes it, as with a finger. */
    public void tap(String target) {
        tap(find(target));
    }

    private void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View hit = hit(view.getRootView(), at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2, null);
        if (hit == null) {
            throw new AssertionError("Nothing to tap at " + view + " on:\n" + screen());
        }
        if (hit.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) hit.getParent();
            int position = list.getPositionForView(hit);
            list.performItemClick(hit, position, list.getItemIdAtPosition(position));
        } else {
            // Only click listeners hear of it. No touch events are sent, so touch listeners never
            // fire as they would on a phone.
            hit.performClick();
        }
        settle(1000);
    }

    private static View hit(View view, int x, int y, View found) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        if (!view.isShown() || x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) {
            return found;
        }
        if (view.hasOnClickListeners() || view.getParent() instanceof AdapterView && !(view.getParent() instanceof RecyclerView)) {
            found = view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found = hit(((ViewGroup) view).getChildAt(i), x, y, found);
            }
        }
        return found;
    }

    /**
     * Sets the text at once, with no focus or key events, unlike typing on a phone.
     */
    public void type(String target, String text) {
        ((EditText) find(target)).setText(text);
        settle(100);
    }

    /** Scrolls a list to its end. */
    public void scroll(String target) {
        ((RecyclerView) find(target)).scrollBy(0, 100000);
        settle(1000);
    }

    /** Leaves the app for the phone's home screen and comes back to it, as from the recent apps. */
    public void home() {
        ActivityController<? extends Activity> top = stack.get(stack.size() - 1);
        moveTo(top, STOPPED);
        settle(1000);
        moveTo(top, RESUMED);
        settle(1000);
    }

    public void back() {
        current().onBackPressed();
        settle(1000);
    }

    /** Answers the latest open permission prompt: the runtime permissions, or the system's write-settings screen. */
    public void answer(boolean allow) {
        for (int i = outside.size() - 1; i >= 0; i--) {
            Intent intent = outside.get(i);
            boolean permissions = PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction());
            if (!permissions && !Settings.ACTION_MANAGE_WRITE_SETTINGS.equals(intent.getAction()) || !answered.add(intent)) {
                continue;
            }
            Activity caller = outsideCallers.get(i);
            int requestCode = -1;
            for (ShadowActivity.IntentForResult started; (started = shadowOf(caller).getNextStartedActivityForResult()) != null; ) {
                if (started.intent == intent) {
                    requestCode = started.requestCode;
                }
            }
            if (!permissions) {
                if (allow) {
                    shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                            .setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
                }
                shadowOf(caller).receiveResult(intent, allow ? Activity.RESULT_OK : Activity.RESULT_CANCELED, null);
            } else {
                String[] names = intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
                int[] results = new int[names.length];
                // Every asked permission gets the same answer, where on a phone the user answers
                // each prompt alone.
                Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
                if (allow) {
                    shadowOf((Application) app).grantPermissions(names);
                }
                Intent data = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
                shadowOf(caller).internalCallDispatchActivityResult("@android:requestPermissions:", requestCode, Activity.RESULT_OK, data);
            }
            settle(1000);
            return;
        }
        throw new AssertionError("No permission prompt on:\n" + screen());
    }

    /** Runs one step of the start command: tap:X, type:X=text, scroll:X, back, home, allow, deny, wait. */
    public void step(String step) {
        String verb = step.contains(":") ? step.substring(0, step.indexOf(':')) : step;
        String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
        switch (verb) {
            case "tap": tap(arg); break;
            case "type": type(arg.substring(0, arg.indexOf('=')), arg.substring(arg.indexOf('=') + 1)); break;
            case "scroll": scroll(arg); break;
            case "back": back(); break;
            case "home": home(); break;
            case "allow": answer(true); break;
            case "deny": answer(false); break;
            case "wait": settle(arg.isEmpty() ? 3000 : Long.parseLong(arg)); break;
            default: throw new IllegalArgumentException("Unknown step " + step);
        }
    }

    // ---- what shows ----

    private List<View> windows() {
        List<View> windows = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                windows.add(0, dialog.getWindow().getDecorView());
            }
        }
        if (current() != null) {
            windows.add(current().getWindow().getDecorView());
        }
        return windows;
    }

    /** The shown view named by id (with #N for the Nth) or by text, in the topmost window that has one. */
    private View find(String target) {
        String name = target.contains("#") ? target.substring(0, target.indexOf('#')) : target;
        int wanted = target.contains("#") ? Integer.parseInt(target.substring(target.indexOf('#') + 1)) : 1;
        for (View window : windows()) {
            List<View> matches = new ArrayList<>();
            collect(window, name, matches);
            if (matches.size() >= wanted) {
                return matches.get(wanted - 1);
            }
        }
        throw new AssertionError("No " + target + " on:\n" + screen());
    }

    /** Shown, and at least in part within its window, as a user sees it. */
    private static boolean seen(View view) {
        return view.isShown() && view.getGlobalVisibleRect(new Rect());
    }

    private void collect(View view, String name, List<View> matches) {
        if (!seen(view)) {
            return;
        }
        if (view.getId() > 0 && name.equals(idName(view))
                || view instanceof TextView && name.contentEquals(((TextView) view).getText())) {
            matches.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), name, matches);
            }
        }
    }

    private String idName(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The screen: the activity on top and its shown text, the dialogs over it, new toasts and links opened outside. */
    public String screen() {
        StringBuilder out = new StringBuilder();
        if (current() == null) {
            out.append("(the app is closed)");
        } else {
            out.append(current().getClass().getSimpleName()).append(':');
            describe(current().getWindow().getDecorView(), out);
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing()) {
                    out.append("\n  dialog:");
                    describe(dialog.getWindow().getDecorView(), out);
                }
            }
        }
        if (ShadowToast.shownToastCount() > toastsTold) {
            toastsTold = ShadowToast.shownToastCount();
            out.append("\n  toast: ").append(ShadowToast.getTextOfLatestToast());
        }
        for (; outsideTold < outside.size(); outsideTold++) {
            Intent intent = outside.get(outsideTold);
            out.append("\n  opened outside the app: ").append(intent.getAction()).append(' ').append(intent.getData() == null ? "" : intent.getData());
        }
        return out.toString();
    }

    private void describe(View view, StringBuilder out) {
        if (!seen(view)) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" | ").append(((TextView) view).getText());
        }
        if (view instanceof ImageView) {
            // a picture loaded into it, or the icon the app set from its resources (the layouts' placeholder aside)
            int icon = view.getBackground() == null ? 0 : shadowOf(view.getBackground()).getCreatedFromResId();
            if (((ImageView) view).getDrawable() != null) {
                out.append(" [picture]");
            } else if (icon > 0 && !view.getResources().getResourceEntryName(icon).equals("control")) {
                out.append(" [").append(view.getResources().getResourceEntryName(icon)).append(']');
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
