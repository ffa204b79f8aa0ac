/*
 * Phone activity that makes an IgibdFragment its whole content and stores itself in the
 * application's _igibdActivity field. Its setLanguage only defers to BaseActivity.
 */
package app.sef.igibd;

import android.os.Bundle;
import android.view.Display;
import android.webkit.WebView;
import android.widget.ImageView;

public class IgibdActivity extends BaseActivity {
	
	WebView _webView;
	ImageView titleView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    
		Display display = getWindowManager().getDefaultDisplay();
    	int displayWidth = display.getWidth();
	    
	    // Built with this activity as context, which the fragment casts to BaseActivity.
	    IgibdFragment newFragment = new IgibdFragment(this);
    	setContentView(newFragment);
    	
    	MyApplication app = (MyApplication)getApplication();
    	app._igibdActivity = this;
	}
	
	public void setLanguage(String language)
	{
		super.setLanguage(language);
		
    	
	}
}
