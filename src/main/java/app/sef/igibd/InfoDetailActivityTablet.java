/*
 * Shows a help page in a WebView below a title image on a tablet screen. onCreate reads the title
 * drawable and the Italian and English page URLs from the intent extras and builds the views. It
 * then calls setLanguage with the app language, which picks one of the two URLs to load.
 */
package app.sef.igibd;

import android.os.Bundle;
import android.view.Display;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class InfoDetailActivityTablet extends BaseActivityTablet {

	WebView _webView;
	
	ImageView titleView, scoreCliniciView, scoreEndoscopiciView;
	
	int idTitle;
	String htmlHelpFile, htmlHelpFileEng;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		MyApplication app = (MyApplication) this.getApplication();
		
		Display display = getWindowManager().getDefaultDisplay();
		int width = display.getWidth(); 
		
		// The launching intent must carry extras; getExtras() is dereferenced directly.
		idTitle = this.getIntent().getExtras().getInt("idTitle");
		htmlHelpFile = this.getIntent().getExtras().getString("htmlHelpFileIt");
		htmlHelpFileEng = this.getIntent().getExtras().getString("htmlHelpFileEng");
		
		titleView = BitmapUtils.createImageViewByWidth(this, idTitle, width);
		this.headerLayout.addView(titleView);
		
		int buttonHeight = (int) (width * 0.17592592592592593);
		LinearLayout.LayoutParams buttonLp = new LinearLayout.LayoutParams(display.getWidth(), (int)buttonHeight);
		
		// The page is 90% of the display width and is centred by a 5% left margin, so a 1000 px
		// display gives 900 px with a 50 px margin.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int)(display.getWidth() * 0.90), LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.leftMargin = (int) (display.getWidth() * 0.05);
		
		_webView = new WebView(this);
		// A zero alpha makes the WebView background transparent.
		_webView.setBackgroundColor(0x00000000);
		_webView.setLayoutParams(lp);
		
		contentLayout.addView(_webView);
		
		setLanguage(app.getLanguage());
	}
	
	@Override
	public void setLanguage(String lang)
	{
		super.setLanguage(lang);
		
		// Any language other than Italian or English loads nothing and keeps the current page.
		if(lang.compareTo(LanguageManagement.italianLanguage) == 0) 
		{
			_webView.loadUrl(htmlHelpFile);
		}else if(lang.compareTo(LanguageManagement.englishLanguage) == 0){
			_webView.loadUrl(htmlHelpFileEng);
		}
		
	}
}
