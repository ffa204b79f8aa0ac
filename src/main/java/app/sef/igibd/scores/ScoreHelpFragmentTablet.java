/*
 * Tablet help page for a score: a header with a title image above a WebView whose HTML file is
 * picked from a base path plus a language suffix. The constructor places both views in the
 * inherited headerLayout and contentLayout. It ends by calling setLanguage with the application's
 * language, and that call loads the page.
 */
package app.sef.igibd.scores;

import android.content.Context;
import android.view.Display;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.sef.igibd.BaseActivityTablet;
import app.sef.igibd.BaseFragmentTablet;
import app.sef.igibd.LanguageManagement;
import app.sef.igibd.MyApplication;
import app.sef.igibd.widgets.HeaderViewTablet;

public class ScoreHelpFragmentTablet extends BaseFragmentTablet {

	HeaderViewTablet header;

	WebView _webView;
	public String _helpFile;
	public int _titleId;

	MyApplication application;
	
	Context _context;
	
	
	/**
	 * The context must be a BaseActivityTablet, or the cast below throws. htmlFile is a path
	 * without extension; setLanguage appends the suffix.
	 */
	public ScoreHelpFragmentTablet(Context context, int titleId, String htmlFile) {
		super(context);

		BaseActivityTablet act = (BaseActivityTablet)context;
		application = ((MyApplication)((BaseActivityTablet)context).getApplication());
		_context = act;
		_helpFile = htmlFile;
		_titleId = titleId;

		Display display = act.getWindowManager().getDefaultDisplay(); 
		int margin =  (int) (display.getWidth() * 0.05);
		int headerHeigh = (int) (display.getWidth() * 0.13333333333333333);
		RelativeLayout.LayoutParams headerLayoutParams = new RelativeLayout.LayoutParams(display.getWidth(), headerHeigh);
		
		// The width is 90% of the display with a 5% left margin, e.g. 1280 px gives a 1152 px page
		// and a 64 px margin.
		LinearLayout.LayoutParams contentLayoutParams = new LinearLayout.LayoutParams((int)(display.getWidth() * 0.9), LayoutParams.WRAP_CONTENT);
		contentLayoutParams.leftMargin = (int)(display.getWidth() * 0.05);
		
	
		
		header = new HeaderViewTablet(this, _titleId, null);
		headerLayout.addView(header);

		
		_webView = new WebView(_context);
		_webView.setLayoutParams(contentLayoutParams);

		contentLayout.addView(_webView);

		
		// The WebView must already exist here, since setLanguage loads the page into it.
		setLanguage(application.getLanguage());
		
	}

	public void setLanguage(String language) {

		super.setLanguage(language);

		// Italian loads base + ".html" and English loads base + "_en.html". For example,
		// tab_mayo_endo gives tab_mayo_endo_en.html. Other languages load nothing, so the page
		// already shown stays.
		if (language.compareTo(LanguageManagement.italianLanguage) == 0) 
			_webView.loadUrl(_helpFile + ".html");
		else if (language.compareTo(LanguageManagement.englishLanguage) == 0) 
			_webView.loadUrl(_helpFile + "_en.html");
		 
	}

}
