/*
 * Tablet activity that sets an IgibdFragmentTablet as its content and records itself in the
 * application's _igibdActivityTablet field. Language changes go straight to BaseActivityTablet.
 */
package app.sef.igibd;

import android.os.Bundle;
import android.view.Display;
import android.webkit.WebView;
import android.widget.ImageView;

public class IgibdActivityTablet extends BaseActivityTablet {
	
	WebView _webView;
	ImageView titleView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    
		Display display = getWindowManager().getDefaultDisplay();
    	int displayWidth = display.getWidth();
	    
	    // The fragment casts this context to BaseActivityTablet, so it must be built from such an
	    // activity.
	    IgibdFragmentTablet newFragment = new IgibdFragmentTablet(this);
    	setContentView(newFragment);
    	
    	MyApplication app = (MyApplication)getApplication();
    	app._igibdActivityTablet = this;
	}
	
	public void setLanguage(String language)
	{
		super.setLanguage(language);
		
    	
	}
}
