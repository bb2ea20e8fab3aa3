package app.callbacks;

import android.app.Activity;

/**
 * Immutable holder tying a request id and lang to an Activity.
 */
public final class ActivityRef implements d.e.b.a.a.a0.b_2.c_2 {
    public final int requestId;
    public final int lang;
    public final Activity data;

    public ActivityRef(int requestId, int lang, Activity data) {
        this.requestId = requestId;
        this.lang = lang;
        this.data = data;
    }
}
