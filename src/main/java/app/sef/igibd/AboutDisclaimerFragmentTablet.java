/*
 * Tablet disclaimer screen: a title image in the header and a transparent WebView below it,
 * loading a local HTML page picked by language; the constructor calls setLanguage only after
 * _webView is built.
 */
package app.sef.igibd;

import android.content.Context;
import android.view.Display;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class AboutDisclaimerFragmentTablet extends BaseFragmentTablet {

	ImageView titleView;
	WebView _webView;
	
	public AboutDisclaimerFragmentTablet(Context context) {
		super(context);
		
		final BaseActivityTablet act = (BaseActivityTablet)context;
		Display display = act.getWindowManager().getDefaultDisplay(); 
		int displayWidth = display.getWidth();
		
		MyApplication app = ((MyApplication)act.getApplication());
	    
	    titleView = BitmapUtils.createImageViewByWidth(act, R.drawable.title_disclaimer_tablet, displayWidth);
		headerLayout.addView(titleView);
		
		LinearLayout.LayoutParams webviewParams = new LinearLayout.LayoutParams((int)(display.getWidth() * 0.9), LayoutParams.WRAP_CONTENT);        
		// With a 90% width and a 4% left margin the page sits slightly left of centre; a
		// 1600-pixel display gives 1440 wide, 64 from the left and 96 spare on the right.
		webviewParams.leftMargin = (int)(display.getWidth() * 0.04);

		_webView = new WebView(act);
		_webView.setBackgroundColor(0);
		_webView.setLayoutParams(webviewParams);
		contentLayout.addView(_webView);
		
		
        setLanguage(app.getLanguage());
	}

	@Override
	public void setLanguage(String language) {
		super.setLanguage(language);
		
		// Only Italian and English load a page; other values leave the WebView unchanged.
		if (language.compareTo(LanguageManagement.italianLanguage) == 0) {
			_webView.loadUrl("file:///android_asset/html/disclaimer_iphone.html");
		}
		else if (language.compareTo(LanguageManagement.englishLanguage) == 0) {
			_webView.loadUrl("file:///android_asset/html/disclaimer_en_iphone.html");
		}
	}

}
