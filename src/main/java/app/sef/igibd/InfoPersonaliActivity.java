/*
 * Shows the survey page in a full-screen WebView under a header chosen by language, then leaves
 * once the user follows a link or the survey's index page starts loading. The boolean extra
 * settingMode, copied into a final local in onCreate, decides the exit. When it is false,
 * MainActivity is started before finishing. When it is true, the activity just finishes and
 * returns to the screen that opened it. Reaching the index page also records through
 * Utils.setInfoSetted that the survey is done, and MedicoProseguiActivity checks that flag before
 * opening this screen again.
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
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class InfoPersonaliActivity extends Activity {

	Activity activity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		activity = this;
		
    	Utils.sendAnalyticsView(this, "survey");
		
		// The window feature must be requested before setContentView below, as Android requires;
		// requesting it afterwards throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		
		Bundle extras =  getIntent().getExtras();
		// Copied into a final local so the anonymous WebViewClient below can read it when deciding
		// how to leave.
		final boolean settingMode = extras.getBoolean("settingMode");

		// real size of device
		Display display = getWindowManager().getDefaultDisplay();

		setContentView(R.layout.baselayout);

		LinearLayout mainLayout = (LinearLayout)findViewById(R.id.baseContent);
		LinearLayout footerLayout = (LinearLayout)findViewById(R.id.baseFooter);
		LinearLayout headerLayout = (LinearLayout)findViewById(R.id.baseHeader);

		// inflate of top parts
		// Italian uses the Italian header; every other language uses the English one, as on the tablet.
		int headerRes = ((MyApplication) getApplication()).getLanguage().compareTo(LanguageManagement.italianLanguage) == 0 ? R.drawable.header : R.drawable.header_en;
		ImageView headerView = BitmapUtils.createImageViewByWidth(this, headerRes, display.getWidth());
		
		
		headerLayout.setBackgroundColor(Color.WHITE);
		headerLayout.addView(headerView);

		mainLayout.setOrientation(LinearLayout.VERTICAL);
		footerLayout.setOrientation(LinearLayout.HORIZONTAL);
		footerLayout.setGravity(Gravity.CENTER_HORIZONTAL);

		footerLayout.setBackgroundColor(Color.WHITE);
		mainLayout.setBackgroundColor(Color.WHITE);

		final int coverHeight = BitmapUtils.getImageHeight(activity, R.drawable.bg_condizioni, display.getWidth());
		
		MyApplication app = (MyApplication) getApplication();
		String language = app.getLanguage();
		
		
		WebView webView = new WebView(this);
        // Width matches the display and height follows the page content; wide viewport plus
        // overview mode let the page scale to that width.
        webView.setLayoutParams(new LinearLayout.LayoutParams(display.getWidth(), LinearLayout.LayoutParams.WRAP_CONTENT));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        
        mainLayout.addView(webView);
        // Only Italian requests the Italian survey: Italian gives ?lang=it, and every other
        // language gives ?lang=en.
        webView.loadUrl("https://survey.example/survey/?lang=" + (language.compareTo(LanguageManagement.italianLanguage) == 0 ? "it" : "en"));
        
        WebViewClient wvc = new WebViewClient() {
        	 // Intercepts link navigation inside the page: instead of loading the target, the
        	 // activity closes, and returning true keeps the WebView from loading the URL itself.
        	 @Override
	         public boolean shouldOverrideUrlLoading(WebView view, String url) {
	        	if (!settingMode) {
	        		Intent i = new Intent(activity, MainActivity.class);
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
        		// The test is a prefix match, so anything after lang counts; reaching this page
        		// marks the survey complete in both modes.
        		if(url.startsWith("https://survey.example/survey/index.php?lang")) {
        			
        			if (!settingMode) {
        				super.onPageStarted(view, url, favicon);
    		        	final Intent i = new Intent(activity, MainActivity.class);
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
