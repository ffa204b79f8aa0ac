/*
 * Hosts the tablet first-run language screen. An already active app is sent straight to
 * MedicoProseguiActivityTablet and this activity finishes. Otherwise the language is reset to
 * Italian and StartSceltaLinguaFragmentTablet is shown full screen, untitled, on a white
 * LinearLayout.
 */
package app.sef.igibd;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

public class StartSceltaLinguaActivityTablet extends BaseActivityTablet {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Requesting the window feature must happen before content is set, hence its place ahead
        // of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        if (Utils.getAppActive(this)) {
            Intent intent = new Intent(this, MedicoProseguiActivityTablet.class);
            startActivity(intent);

            finish();
        } else {
            MyApplication app1 = (MyApplication)getApplication();

            // The language is reset before the fragment's constructor runs, because the
            // constructor reads it to choose the preselected language and the initial texts.
            app1.setLanguage(LanguageManagement.italianLanguage);

            StartSceltaLinguaFragmentTablet newFragment = new StartSceltaLinguaFragmentTablet(this);

            LinearLayout mainLayout = new LinearLayout(this);
            mainLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            mainLayout.setBackgroundColor(Color.WHITE);
            mainLayout.addView(newFragment);

            setContentView(mainLayout);
        }
    }
}
