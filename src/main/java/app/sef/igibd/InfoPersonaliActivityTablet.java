/*
 * Tablet survey screen that loads the survey in a full-screen WebView under a tablet header and
 * leaves when the user follows a link or the survey's index page starts loading. The base layout's
 * footer is detached, so only the header and the page remain. The settingMode extra, captured as
 * final, picks the exit: false starts MainActivityTablet and finishes, and true only finishes.
 * Reaching the index page also calls Utils.setInfoSetted to record that the survey was done.
 */
package app.sef.igibd;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

public class InfoPersonaliActivityTablet extends Activity {

	Activity activity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		activity = this;
		
    	Utils.sendAnalyticsView(this, "survey");
		
		// Requested before setContentView, as Android requires for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		
		Bundle extras =  getIntent().getExtras();
		final boolean settingMode = extras.getBoolean("settingMode");

		// real size of device
		Display display = getWindowManager().getDefaultDisplay();

		setContentView(R.layout.baselayout);

		RelativeLayout mainLayoutRel = (RelativeLayout)findViewById(R.id.mainRelativeLayout);
		ScrollView scrollView = (ScrollView)findViewById(R.id.baseScrollContent);
		LinearLayout mainLayout = (LinearLayout)findViewById(R.id.baseContent);
		LinearLayout footerLayout = (LinearLayout)findViewById(R.id.baseFooter);
		LinearLayout headerLayout = (LinearLayout)findViewById(R.id.baseHeader);
		// The footer is taken out of the root relative layout, so the tablet screen shows none;
		// the footer settings below only touch the detached view.
		mainLayoutRel.removeView(footerLayout);
		
		MyApplication app = (MyApplication) getApplication();

		ImageView headerView;
		// Italian selects the Italian tablet header; every other language gets the English one.
		if(app.getLanguage().compareTo(LanguageManagement.italianLanguage) == 0)
			headerView = BitmapUtils.createImageViewByWidth(this, R.drawable.header_tablet, display.getWidth());
		else
			headerView = BitmapUtils.createImageViewByWidth(this, R.drawable.header_en_tablet, display.getWidth());
		headerLayout.setBackgroundColor(Color.WHITE);
		headerLayout.addView(headerView);

		mainLayout.setOrientation(LinearLayout.VERTICAL);
		footerLayout.setOrientation(LinearLayout.HORIZONTAL);
		footerLayout.setGravity(Gravity.CENTER_HORIZONTAL);

		footerLayout.setBackgroundColor(Color.WHITE);
		mainLayout.setBackgroundColor(Color.WHITE);
		scrollView.setBackgroundColor(Color.WHITE);

		final int coverHeight = BitmapUtils.getImageHeight(activity, R.drawable.bg_condizioni, display.getWidth());
		
		final String language = app.getLanguage();
		
		
		WebView webView = new WebView(this);
        // Sized to the display width with height following content; overview mode plus wide
        // viewport scale the page to fit that width.
        webView.setLayoutParams(new LinearLayout.LayoutParams(display.getWidth(), LinearLayout.LayoutParams.WRAP_CONTENT));
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        
        mainLayout.addView(webView);
        // Italian maps to lang=it and any other language to lang=en.
        webView.loadUrl("https://survey.example/survey/?lang=" + (language.compareTo(LanguageManagement.italianLanguage) == 0 ? "it" : "en"));
        
        WebViewClient wvc = new WebViewClient() {
        	 // Every in-page link ends the screen instead of loading; returning true tells the
        	 // WebView not to load the URL itself.
        	 @Override
	         public boolean shouldOverrideUrlLoading(WebView view, String url) {
	        	if (!settingMode) {
	        		Intent i = new Intent(activity, MainActivityTablet.class);
					startActivity(i);
					finish();
		        }
		        else {
		        	finish();
		        }
				
				return true;
	         }
        	
        	@Override
        	public void onPageStarted(WebView view, String url, Bitmap favicon) {
        		// A prefix test on the index page URL: whatever follows lang, the survey counts as
        		// finished, and the flag is saved in both modes.
        		if(url.startsWith("https://survey.example/survey/index.php?lang")) {
        			
        			if (!settingMode) {
        				// Only the non-setting branch passes the event to the default handler
        				// before leaving.
        				super.onPageStarted(view, url, favicon);
    		        	final Intent i = new Intent(activity, MainActivityTablet.class);
	        			startActivity(i);
	    				finish();
	        			Utils.setInfoSetted(activity);
        			}
        			else {
        				finish();
	        			Utils.setInfoSetted(activity);
        			}
        			
        		}
        	}
        	
        	@Override
            public void onFormResubmission (WebView view, Message dontResend, Message resend) {
                super.onFormResubmission(view, dontResend, resend);
            }
            
            @Override
            public void onUnhandledKeyEvent (WebView view, KeyEvent event) {
                super.onUnhandledKeyEvent(view, event);
            }     
        };
        webView.setWebViewClient(wvc);
		
		
	}
	
	
}
