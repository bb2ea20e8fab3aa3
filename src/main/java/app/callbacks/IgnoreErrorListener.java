package app.callbacks;

import com.sybelix.setcallertune2020.MainActivity;

import d.a.b.t;

/**
 * Request errors are dropped here, so a failed check shows nothing.
 */
public class IgnoreErrorListener implements d.a.b.p.a {

    public IgnoreErrorListener(MainActivity activity){

    }

    @Override
    public void a(t error) {


    }
}
