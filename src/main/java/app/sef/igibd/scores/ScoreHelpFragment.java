/*
 * Shows a score's help page: a header with a title image above a WebView that loads an HTML file
 * chosen by language. The constructor adds both views to the inherited headerLayout and
 * contentLayout. It then calls setLanguage with the application's current language, and that call
 * is what loads the page.
 */
package app.sef.igibd.scores;

import android.content.Context;
import android.view.Display;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.sef.igibd.BaseActivity;
import app.sef.igibd.BaseFragment;
import app.sef.igibd.LanguageManagement;
import app.sef.igibd.MyApplication;
import app.sef.igibd.widgets.HeaderView;

public class ScoreHelpFragment extends BaseFragment {

	HeaderView header;

	WebView _webView;
	public String _helpFile;
	public int _titleId;

	MyApplication application;
	
	Context _context;
	
	
	public ScoreHelpFragment(Context context, int titleId, String htmlFile) {
		super(context);

		BaseActivity act = (BaseActivity)context;
		application = ((MyApplication)((BaseActivity)context).getApplication());
		_context = act;
		_helpFile = htmlFile;
		_titleId = titleId;

		Display display = act.getWindowManager().getDefaultDisplay(); 
		int margin =  (int) (display.getWidth() * 0.05);
		int headerHeigh = (int) (display.getWidth() * 0.13333333333333333);
		RelativeLayout.LayoutParams headerLayoutParams = new RelativeLayout.LayoutParams(display.getWidth(), headerHeigh);
		
		// The page is 90% of the display width with a 5% left margin, which centres it: on a 720
		// px display it is 648 px wide with a 36 px margin.
		LinearLayout.LayoutParams contentLayoutParams = new LinearLayout.LayoutParams((int)(display.getWidth() * 0.9), LayoutParams.WRAP_CONTENT);
		contentLayoutParams.leftMargin = (int)(display.getWidth() * 0.05);
		
	
		
		header = new HeaderView(this, _titleId, null);
		headerLayout.addView(header);

		
		_webView = new WebView(_context);
		_webView.setLayoutParams(contentLayoutParams);

		contentLayout.addView(_webView);

		
		// This must come after the WebView is created, because setLanguage loads the page into it.
		setLanguage(application.getLanguage());
		
	}

	public void setLanguage(String language) {

		super.setLanguage(language);

		// Italian loads base + "_iphone.html" and English loads base + "_en_iphone.html". For
		// example, tab_mayo_endo becomes tab_mayo_endo_en_iphone.html. Any other language loads
		// nothing and leaves the current page in place.
		if (language.compareTo(LanguageManagement.italianLanguage) == 0) 
			_webView.loadUrl(_helpFile + "_iphone.html");
		else if (language.compareTo(LanguageManagement.englishLanguage) == 0) 
			_webView.loadUrl(_helpFile + "_en_iphone.html");
		 
	}

}
