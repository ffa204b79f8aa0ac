/*
 * Builds the tablet settings screen: after the tablet base setup it saves itself in the
 * application's tablet settings slot, then installs a SettingsFragmentTablet built from this
 * activity as its whole content.
 */
package app.sef.igibd;

import android.os.Bundle;

import app.sef.igibd.widgets.LanguageChoiseView;
import app.sef.igibd.widgets.MyTextView;
import app.sef.igibd.widgets.RedWhiteButton;

public class SettingsActivityTablet extends BaseActivityTablet {
	
	LanguageChoiseView choiseLanguage;
	MyTextView selectLanguageText;
	RedWhiteButton button;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		MyApplication app = (MyApplication) this.getApplication();
		app._settingsActivityTablet = this;
		
		SettingsFragmentTablet fragment = new SettingsFragmentTablet(this);
		setContentView(fragment);
	}
	

	
	/**
	 * Forwards the language unchanged to the tablet base activity.
	 */
	@Override
	public void setLanguage(String language) {
		super.setLanguage(language);
	}
	
	

}
