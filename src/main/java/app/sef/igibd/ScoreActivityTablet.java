/*
 * Builds the tablet score screen: after the tablet base setup it stores itself in the
 * application's tablet score slot, then sets a ScoreFragmentTablet view as its entire content.
 */
package app.sef.igibd;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

import app.sef.igibd.scores.ScoreFragmentTablet;

public class ScoreActivityTablet extends BaseActivityTablet {

	Context _context;
	
	ImageView scoreEndoscopiciView, scoreCliniciView;
	
	MyApplication app;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		
		MyApplication app = (MyApplication) this.getApplication();
		app._scoreActivityTablet = this;

        ScoreFragmentTablet fragment = new ScoreFragmentTablet(this);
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
