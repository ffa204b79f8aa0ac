/*
 * Hosts the tablet disclaimer. If Utils.getAppActive is already true, it jumps to
 * MedicoProseguiActivityTablet and finishes. If not, it places a StartDisclaimerFragmentTablet in
 * a white, match-parent LinearLayout inside a full-screen window with no title.
 */
package app.sef.igibd;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

public class StartDisclaimerActivityTablet extends BaseActivityTablet {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature must be requested before content is added, which is why it runs
        // before super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        if (Utils.getAppActive(this)) {
            Intent intent = new Intent(this, MedicoProseguiActivityTablet.class);
            startActivity(intent);

            // Finishing keeps this activity off the back stack once the app has been activated.
            finish();
        } else {
            MyApplication application = (MyApplication)getApplication();

            StartDisclaimerFragmentTablet newFragment = new StartDisclaimerFragmentTablet(this);

            LinearLayout mainLayout = new LinearLayout(this);
            mainLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            mainLayout.setBackgroundColor(Color.WHITE);
            mainLayout.addView(newFragment);

            setContentView(mainLayout);
        }
    }
}
