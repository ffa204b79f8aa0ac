/*
 * Builds the phone settings screen: after base setup it records itself on the shared application
 * object and uses a SettingsFragment, given this activity, as its only content view.
 */
package app.sef.igibd;

import android.os.Bundle;

import app.sef.igibd.widgets.LanguageChoiseView;
import app.sef.igibd.widgets.MyTextView;
import app.sef.igibd.widgets.RedWhiteButton;

public class SettingsActivity extends BaseActivity {
	
	LanguageChoiseView choiseLanguage;
	MyTextView selectLanguageText;
	RedWhiteButton button;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		MyApplication app = (MyApplication) this.getApplication();
		app._settingsActivity = this;
		
		SettingsFragment fragment = new SettingsFragment(this);
		
		setContentView(fragment);
	}
	

	
	/**
	 * Passes the language straight to the base activity with no extra work.
	 */
	@Override
	public void setLanguage(String language) {
		super.setLanguage(language);
	}
	
	

}
