/*
 * Phone screen that shows a title image and a local HTML page in a WebView. The constructor adds
 * the title under the base header and the WebView inside the content area. It then applies the
 * app's language, which picks the Italian or English title drawable and asset page.
 */
package app.sef.igibd;

import android.content.Context;
import android.graphics.Color;
import android.view.Display;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class IgibdFragment extends BaseFragment {
	
	WebView _webView;
	ImageView titleView;

	public IgibdFragment(Context context) {
		super(context);
	    
		BaseActivity act = (BaseActivity)context;
		
		Display display = act.getWindowManager().getDefaultDisplay();
    	int displayWidth = display.getWidth();
	    
		Utils.sendAnalyticsView(context, "info igibd");
		
		MyApplication app = (MyApplication)act.getApplication();
		
	    titleView = BitmapUtils.createImageViewByWidth(act, R.drawable.title_info, displayWidth);
	    headerLayout.addView(titleView);
	    
	    // Width 90% plus a 5% left margin centres the page. On a 1080 px display that is a width
	    // of 972 and a margin of 54, leaving 54 on the right.
	    LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams((int)(display.getWidth()*0.9),
				LinearLayout.LayoutParams.WRAP_CONTENT);
	    contentParams.leftMargin = (int)(display.getWidth()*0.05);
	    _webView = new WebView(act);
	    _webView.setBackgroundColor(Color.TRANSPARENT);
	    _webView.setLayoutParams(contentParams);
	    contentLayout.addView(_webView);
	    
	    // Must come last, because setLanguage uses titleView and _webView and would throw
	    // NullPointerException if they were still null.
	    setLanguage(app.getLanguage());
	}
	
	public void setLanguage(String language)
	{
		super.setLanguage(language);
		
    	// For a language other than Italian or English, the title and page stay unchanged.
    	if(language.compareTo(LanguageManagement.italianLanguage) == 0)
    	{
    		titleView.setImageResource(R.drawable.title_info_igibd);
    		_webView.loadUrl("file:///android_asset/html/igibd.html");
    	}
    	else if(language.compareTo(LanguageManagement.englishLanguage) == 0)
    	{
    		titleView.setImageResource(R.drawable.title_info_igibd_en);
    		_webView.loadUrl("file:///android_asset/html/igibd_en.html");
    	}
	}
}
