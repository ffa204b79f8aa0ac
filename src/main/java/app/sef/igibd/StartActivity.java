/*
 * A launch-only activity that measures the screen with Utils.getDeviceInchs, starts the tablet or
 * phone loading activity, and finishes itself so it does not stay on the back stack.
 */
package app.sef.igibd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class StartActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        double deviceInchs = Utils.getDeviceInchs(this);

        // The comparison is inclusive, so a value of exactly 6.82 already takes the tablet branch.
        if (deviceInchs >= 6.82) {
            // tablet
            Intent attivazioneIntent = new Intent(this, LoadingActivityTablet.class);
            startActivity(attivazioneIntent);

            finish();
        } else {
            // smartphone
            Intent attivazioneIntent = new Intent(this, LoadingActivity.class);
            startActivity(attivazioneIntent);

            finish();
        }
    }

}
