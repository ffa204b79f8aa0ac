/*
 * Keeps the app-wide language and references to whichever language-aware screens are currently
 * non-null. setLanguage pushes a new language to each of those screens and saves it through a
 * settings activity's Context. tabPressed sends goHome to both the phone and tablet screens for a
 * tab. init reads the saved language from the database and must run before getLanguage is relied
 * on.
 */
package app.sef.igibd;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.sef.igibd.scores.ScoreFragment;

public class MyApplication extends Application 
{
	/**
	 * Null until init or setLanguage sets it.
	 */
	String _language;
	
	StartSceltaLinguaFragment _sceltaLinguaFragment;
	StartSceltaLinguaFragmentTablet _sceltaLinguaFragmentTablet;
	
	public ScoreFragment scoreFragment;
	
	public InfoFragment infoFragment;
	
	InfoActivity _infoActivity;
	AboutActivity _aboutActivity;
	IgibdActivity _igibdActivity;
	public SettingsActivity _settingsActivity;
	public ScoreActivity _scoreActivity;
	
	InfoActivityTablet _infoActivityTablet;
	AboutActivityTablet _aboutActivityTablet;
	IgibdActivityTablet _igibdActivityTablet;
	public SettingsActivityTablet _settingsActivityTablet;
	public ScoreActivityTablet _scoreActivityTablet;
	
	Bitmap bodySfondoImg;
	
	@Override
	public void onCreate() {
		super.onCreate();
	}
	
	public String getLanguage() {
		return _language;
	}

	public void init(Context context)
	{
		String language;

		language = Utils.getParamFromDb(context, "language");

		// A missing saved language defaults to italianLanguage.
		if(language == null)
			_language = LanguageManagement.italianLanguage;
		else 
			_language = language;
	}
	
	public boolean isNetworkAvailable() {
	    ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    // getActiveNetworkInfo returns null when there is no network.
	    NetworkInfo networkInfo = cm.getActiveNetworkInfo();
	    // if no network is available networkInfo will be null
	    // otherwise check if we are connected
	    if (networkInfo != null && networkInfo.isConnected()) {
	        return true;
	    }
	    return false;
	}
	
	public void setLanguage( String language )
	{
		_language = language;
		if(_sceltaLinguaFragmentTablet != null)
			_sceltaLinguaFragmentTablet.setLanguage( language );
		
		if(_sceltaLinguaFragment != null)
			_sceltaLinguaFragment.setLanguage( language );
		
		if(_infoActivity != null)
			_infoActivity.setLanguage(language);
		
		if(_aboutActivity != null)
			_aboutActivity.setLanguage(language);
		
		if(_igibdActivity != null)
			_igibdActivity.setLanguage(language);
		
		if(_settingsActivity != null)
			_settingsActivity.setLanguage(language);
		
		if(_scoreActivity != null)
			_scoreActivity.setLanguage(language);
		
		if(_infoActivityTablet != null)
			_infoActivityTablet.setLanguage(language);
		
		if(_aboutActivityTablet != null)
			_aboutActivityTablet.setLanguage(language);
		
		if(_igibdActivityTablet != null)
			_igibdActivityTablet.setLanguage(language);
		
		if(_settingsActivityTablet != null)
			_settingsActivityTablet.setLanguage(language);
		
		if(_scoreActivityTablet != null)
			_scoreActivityTablet.setLanguage(language);
		
		// The language is saved only while a settings activity is registered, because that
		// activity supplies the Context for the database write. If both are registered it is
		// written twice; if neither is, the change lives only in memory.
		if(_settingsActivity != null)
			Utils.setParamIntoDb(_settingsActivity, "language", language);
		
		if(_settingsActivityTablet != null) {
			Utils.setParamIntoDb(_settingsActivityTablet, "language", language);
		}
	}
	
	/**
	 * Largest text size at which the sample text still fits in 90% of the bitmap width.
	 */
	public int getFontSize(Paint p, Bitmap bitmap) 
	{
		// Linear search upward from 1. If sizes 1 to 20 fit and 21 is too wide, the loop breaks at
		// 21 and returns 20. If size 1 is already too wide, it returns 0. The Paint is left at the
		// first size that was too wide, not at the returned one.
		int font_size = 1;
		do
		{
			p.setTextSize(font_size);
			float width = p.measureText("Partecipa alla nostra Community");
			if(width > bitmap.getWidth() * 0.9)
				break;
			font_size++;
		} while( true );
		return font_size - 1;
	}
	
	public void tabPressed(String id) {
		// Ids other than INFO, SCORE and ABOUT do nothing; a null id throws on compareTo.
		if(id.compareTo("INFO") == 0) {
			if(_infoActivity != null)
				_infoActivity.goHome();
			
			if(_infoActivityTablet != null)
				_infoActivityTablet.goHome();
		}
		
		if(id.compareTo("SCORE") == 0) {
			if(_scoreActivity != null)
				_scoreActivity.goHome();
			
			if(_scoreActivityTablet != null)
				_scoreActivityTablet.goHome();
		}
		
		if(id.compareTo("ABOUT") == 0) {
			if(_aboutActivity != null)
				_aboutActivity.goHome();
			
			if(_aboutActivityTablet != null)
				_aboutActivityTablet.goHome();
		}
	}
}
