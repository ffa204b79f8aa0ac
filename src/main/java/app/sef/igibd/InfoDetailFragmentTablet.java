/*
 * Tablet fragment that shows an HTML page under a title image. setLanguage loads the page with the
 * ".html" or "_en.html" suffix. The constructor builds the header, a WebView and a spacer in that
 * order, then applies the app language through setLanguage.
 */
package app.sef.igibd;

import android.app.Activity;
import android.content.Context;
import android.view.Display;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.sef.igibd.widgets.SpacerView;

public class InfoDetailFragmentTablet extends BaseFragmentTablet {

	WebView _webView;
	
	ImageView titleView, scoreCliniciView, scoreEndoscopiciView;
	int _redIs;
	String _html;
	Activity _act;
	
	public InfoDetailFragmentTablet(Context context, int redIs, String html) 
	{
		super(context);
		
		// The context must be a BaseActivityTablet, or this cast fails.
		BaseActivityTablet act = (BaseActivityTablet) context;
		
		MyApplication app = (MyApplication) act.getApplication();
		
		_redIs = redIs;
		_html = html;
		
		Display display = act.getWindowManager().getDefaultDisplay();
		int width = display.getWidth(); 
		
		titleView = BitmapUtils.createImageViewByWidth(act, redIs, width);
		this.headerLayout.addView(titleView);
		
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int)(display.getWidth() * 0.90), LinearLayout.LayoutParams.WRAP_CONTENT);
		// The left margin is 4% here, so a 90% wide page leaves 6% on the right; at 1000 px that
		// is 40 px left and 60 px right.
		lp.leftMargin = (int) (display.getWidth() * 0.04);
		
		_webView = new WebView(act);
		_webView.setBackgroundColor(0x00000000);
		_webView.setLayoutParams(lp);
		_webView.getSettings().setJavaScriptEnabled(true);
		_webView.getSettings().setLoadWithOverviewMode(true);
		_webView.getSettings().setUseWideViewPort(true);
		
		contentLayout.addView(_webView);
		
		// The spacer goes after the WebView, so it sits below the page; its size is taken from 2%
		// of the display width.
		contentLayout.addView(new SpacerView(act, 1, (int)(width * 0.02)));
		
		setLanguage(app.getLanguage());
	}
	
	@Override
	public void setLanguage(String lang)
	{
		super.setLanguage(lang);
		
		titleView.setImageResource(_redIs);
		
		// For a language other than Italian or English no page is loaded.
		if(lang.compareTo(LanguageManagement.italianLanguage) == 0) 
		{
			_webView.loadUrl(_html + ".html");
		}else if(lang.compareTo(LanguageManagement.englishLanguage) == 0){
			_webView.loadUrl(_html + "_en.html");
		}
		
	}
}
