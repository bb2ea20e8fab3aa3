package app.callbacks;

import com.sybelix.setcallertune2020.TrendingActivity;

import d.a.b.t;

/**
 * Errors are ignored, so the trending list just stays as it is.
 */
public class TrendingErrorListener implements d.a.b.p.a {

    public TrendingErrorListener(TrendingActivity activity){

    }

    @Override
    public void a(t error) {

    }
}
