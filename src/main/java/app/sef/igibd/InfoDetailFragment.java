/*
 * Phone fragment that shows an HTML page under a title image, with one asset base path shared by
 * both languages. The constructor builds the views and calls setLanguage with the app language.
 * setLanguage resets the title and loads the base path plus an Italian or English suffix.
 */
package app.sef.igibd;

import android.app.Activity;
import android.content.Context;
import android.view.Display;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class InfoDetailFragment extends BaseFragment {

	WebView _webView;
	
	ImageView titleView, scoreCliniciView, scoreEndoscopiciView;
	int _redIs;
	String _html;
	Activity _act;
	
	public InfoDetailFragment(Context context, int redIs, String html) 
	{
		super(context);
		
		// The context must be a BaseActivity, or this cast throws ClassCastException.
		BaseActivity act = (BaseActivity) context;
		
		MyApplication app = (MyApplication) act.getApplication();
		
		_redIs = redIs;
		_html = html;
		
		Display display = act.getWindowManager().getDefaultDisplay();
		int width = display.getWidth(); 
		
		titleView = BitmapUtils.createImageViewByWidth(act, redIs, width);
		this.headerLayout.addView(titleView);
		
		int buttonHeight = (int) (width * 0.17592592592592593);
		RelativeLayout.LayoutParams buttonLp = new RelativeLayout.LayoutParams(display.getWidth(), (int)buttonHeight);
		
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int)(display.getWidth() * 0.90), LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.leftMargin = (int) (display.getWidth() * 0.05);
		
		_webView = new WebView(act);
		_webView.setBackgroundColor(0x00000000);
		_webView.setLayoutParams(lp);
		// Overview mode together with a wide viewport lays the page out at its own width and then
		// zooms out to fit the view.
		_webView.getSettings().setJavaScriptEnabled(true);
		_webView.getSettings().setLoadWithOverviewMode(true);
		_webView.getSettings().setUseWideViewPort(true);
		
		contentLayout.addView(_webView);
		
		setLanguage(app.getLanguage());
	}
	
	@Override
	public void setLanguage(String lang)
	{
		super.setLanguage(lang);
		
		// The title image is set again on every language switch.
		titleView.setImageResource(_redIs);
		
		if(lang.compareTo(LanguageManagement.italianLanguage) == 0) 
		{
			_webView.loadUrl(_html + "_iphone.html");
		}else if(lang.compareTo(LanguageManagement.englishLanguage) == 0){
			_webView.loadUrl(_html + "_en_iphone.html");
		}
		
	}
}
