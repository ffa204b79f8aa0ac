/*
 * Hosts the phone disclaimer. When Utils.getAppActive already reports true, it forwards straight
 * to MedicoProseguiActivity and finishes. Otherwise it shows a StartDisclaimerFragment inside a
 * white LinearLayout that fills a full-screen, untitled window.
 */
package app.sef.igibd;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

public class StartDisclaimerActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature has to be requested before any content is set, so it comes ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        if (Utils.getAppActive(this)) {
            Intent intent = new Intent(this, MedicoProseguiActivity.class);
            startActivity(intent);

            // Finishing removes this screen from the back stack, so pressing Back in the next
            // activity does not return here.
            finish();
        } else {
            MyApplication application = (MyApplication)getApplication();

            StartDisclaimerFragment newFragment = new StartDisclaimerFragment(this);

            LinearLayout mainLayout = new LinearLayout(this);
            mainLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            mainLayout.setBackgroundColor(Color.WHITE);
            mainLayout.addView(newFragment);

            setContentView(mainLayout);
        }
    }
}
