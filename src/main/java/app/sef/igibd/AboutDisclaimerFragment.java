/*
 * Shows a disclaimer screen: a title image in the header and a transparent WebView whose local
 * HTML page depends on the language; the constructor calls setLanguage last, once _webView exists.
 */
package app.sef.igibd;

import android.content.Context;
import android.view.Display;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class AboutDisclaimerFragment extends BaseFragment {

	ImageView titleView;
	WebView _webView;
	
	public AboutDisclaimerFragment(Context context) {
		super(context);
		
		final BaseActivity act = (BaseActivity)context;
		Display display = act.getWindowManager().getDefaultDisplay(); 
		int displayWidth = display.getWidth();
		
		MyApplication app = ((MyApplication)act.getApplication());		
		
		titleView = BitmapUtils.createImageViewByWidth(act, R.drawable.title_disclaimer, displayWidth);
		headerLayout.addView(titleView);
		
		// A 90% width plus a 5% left margin centres the page; a 1080-pixel display gives 972 wide,
		// 54 from the left.
		LinearLayout.LayoutParams webviewParams = new LinearLayout.LayoutParams((int)(display.getWidth() * 0.9), LayoutParams.WRAP_CONTENT);        
		webviewParams.leftMargin = (int)(display.getWidth() * 0.05);

		_webView = new WebView(act);
		_webView.setBackgroundColor(0);
		_webView.setLayoutParams(webviewParams);
		contentLayout.addView(_webView);
		
        setLanguage(app.getLanguage());
	}

	@Override
	public void setLanguage(String language) {
		super.setLanguage(language);
		
		// Other languages leave the page as it was; a null language would throw here.
		if (language.compareTo(LanguageManagement.italianLanguage) == 0) {
			_webView.loadUrl("file:///android_asset/html/disclaimer_iphone.html");
		}
		else if (language.compareTo(LanguageManagement.englishLanguage) == 0) {
			_webView.loadUrl("file:///android_asset/html/disclaimer_en_iphone.html");
		}
	}

}
