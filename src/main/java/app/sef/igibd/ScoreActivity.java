/*
 * Builds the phone score screen: after base setup it registers itself on the application object
 * and shows a ScoreFragment, built with this activity, as its whole content.
 */
package app.sef.igibd;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

import app.sef.igibd.scores.ScoreFragment;

public class ScoreActivity extends BaseActivity {

	Context _context;
	
	ImageView scoreEndoscopiciView, scoreCliniciView;
	
	MyApplication app;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		
		MyApplication app = (MyApplication) this.getApplication();
		app._scoreActivity = this;

        ScoreFragment fragment = new ScoreFragment(this);

        setContentView(fragment);
		
	}
	
	/**
	 * Passes the language unchanged to the base activity.
	 */
	@Override
	public void setLanguage(String language) {
		super.setLanguage(language);
	}


}
