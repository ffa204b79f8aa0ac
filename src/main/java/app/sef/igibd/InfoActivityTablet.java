/*
 * Tablet activity that registers itself as app._infoActivityTablet, then sets an
 * InfoFragmentTablet as its content. setLanguage only forwards to BaseActivityTablet.
 */
package app.sef.igibd;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;

public class InfoActivityTablet extends BaseActivityTablet {
	
	ImageView titleView;
	ImageView scoreCliniciView;
	ImageView scoreEndoscopiciView;
	Activity _act; 
	WebView _webView;
	
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
        
        MyApplication app = (MyApplication)getApplication();
    	
    	app._infoActivityTablet = this;
	    
	    InfoFragmentTablet newFragment = new InfoFragmentTablet(this);
    	setContentView(newFragment);
	}
	
	public void setLanguage(String language)
	{
		super.setLanguage(language);
	}
}
