/*
 * Non-tablet about screen: after the base setup, it shows an AboutFragment as its history entry
 * and registers itself in the application object, where other code can reach it.
 */
package app.sef.igibd;

import android.os.Bundle;
import android.view.Display;

public class AboutActivity extends BaseActivity {
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		
		Display display = getWindowManager().getDefaultDisplay(); 
		int displayWidth = display.getWidth();
		
		AboutFragment newFragment = new AboutFragment(this);
		setContentView(newFragment);
		
		MyApplication app = ((MyApplication)getApplication());
		app._aboutActivity = this;
    }
	
	@Override
	public void setLanguage(String language) {
		super.setLanguage(language);
	}
}
