/*
 * Tablet counterpart of the about screen: on create it shows an AboutFragmentTablet, which enters
 * the history, and stores itself in the application's _aboutActivityTablet field; setLanguage
 * simply defers to the base class.
 */
package app.sef.igibd;

import android.os.Bundle;
import android.view.Display;

public class AboutActivityTablet extends BaseActivityTablet {
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		
		Display display = getWindowManager().getDefaultDisplay(); 
		int displayWidth = display.getWidth();
		
		AboutFragmentTablet newFragment = new AboutFragmentTablet(this);
		setContentView(newFragment);
		
		MyApplication app = ((MyApplication)getApplication());
		app._aboutActivityTablet = this;
    }
	
	@Override
	public void setLanguage(String language) {
		super.setLanguage(language);
	}
}
