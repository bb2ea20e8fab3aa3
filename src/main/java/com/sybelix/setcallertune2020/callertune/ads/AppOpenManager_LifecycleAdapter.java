package com.sybelix.setcallertune2020.callertune.ads;

import c.o.d_2;
import c.o.e_2;
import c.o.i;
import c.o.n;

/**
 * Routes lifecycle events to the receiver, calling only onStart, and only for ON_START.
 */
public class AppOpenManager_LifecycleAdapter implements d_2 {

    public final AppOpenManager mReceiver;

    public AppOpenManager_LifecycleAdapter(AppOpenManager receiver) {
        mReceiver = receiver;
    }

    @Override
    public void a(i owner, e_2.a event, boolean onAny, n logger) {
        boolean hasLogger = logger != null;
        // The receiver has no any-event handler, so these calls are ignored.
        if (onAny) {
            return;
        }
        if (event == e_2.a.ON_START) {
            if (hasLogger) {
                // Record the call and skip it if onStart was already dispatched
                Integer calledMask = logger.a.get("onStart");
                int mask = calledMask != null ? calledMask : 0;
                boolean wasCalled = (mask & 1) != 0;
                logger.a.put("onStart", mask | 1);
                if (wasCalled) {
                    return;
                }
            }
            mReceiver.onStart();
        }
    }
}
