/*
 * Tablet screen showing a title image and a local HTML page. The constructor places a tablet title
 * drawable under the base header and a transparent WebView in the content area. It then applies
 * the app's language to choose the tablet title and the Italian or English asset page.
 */
package app.sef.igibd;

import android.content.Context;
import android.graphics.Color;
import android.view.Display;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class IgibdFragmentTablet extends BaseFragmentTablet {
	
	WebView _webView;
	ImageView titleView;

	public IgibdFragmentTablet(Context context) {
		super(context);
	    
		BaseActivityTablet act = (BaseActivityTablet)context;
		
		Display display = act.getWindowManager().getDefaultDisplay();
    	int displayWidth = display.getWidth();
	    
		Utils.sendAnalyticsView(context, "info igibd");
		
		MyApplication app = (MyApplication)act.getApplication();
		
	    titleView = BitmapUtils.createImageViewByWidth(act, R.drawable.title_info_tablet, displayWidth);
	    headerLayout.addView(titleView);
	    
	    LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams((int)(display.getWidth()*0.9),
				LinearLayout.LayoutParams.WRAP_CONTENT);
	    // With a 4% margin the page sits slightly left of centre. On a 1280 px display the width
	    // is 1152 and the margin 51, leaving 77 on the right.
	    contentParams.leftMargin = (int)(display.getWidth()*0.04);
	    _webView = new WebView(act);
	    _webView.setBackgroundColor(Color.TRANSPARENT);
	    _webView.setLayoutParams(contentParams);
	    contentLayout.addView(_webView);
	    
	    // Runs after titleView and _webView exist, since setLanguage dereferences both.
	    setLanguage(app.getLanguage());
	}
	
	public void setLanguage(String language)
	{
		super.setLanguage(language);
		
    	// Unknown language strings leave the title and page as they were.
    	if(language.compareTo(LanguageManagement.italianLanguage) == 0)
    	{
    		titleView.setImageResource(R.drawable.title_info_igibd_tablet);
    		_webView.loadUrl("file:///android_asset/html/igibd.html");
    	}
    	else if(language.compareTo(LanguageManagement.englishLanguage) == 0)
    	{
    		titleView.setImageResource(R.drawable.title_info_igibd_en_tablet);
    		_webView.loadUrl("file:///android_asset/html/igibd_en.html");
    	}
	}
}
