/* The start command (see README): runs the app in Robolectric as a phone would, through the Launcher, and prints
 * each screen it reaches. Steps come in -Dsteps, separated by ';' (tap:X, type:X=text, scroll:X, back,
 * home, allow, deny, wait). Its name keeps it out of the test run. */
package stubs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void run() throws Exception {
        Launcher phone = Launcher.start();
        System.out.println("== start\n" + phone.screen());
        for (String step : System.getProperty("steps", "").split(";")) {
            if (!step.trim().isEmpty()) {
                phone.step(step.trim());
                System.out.println("== " + step.trim() + "\n" + phone.screen());
            }
        }
    }
}
