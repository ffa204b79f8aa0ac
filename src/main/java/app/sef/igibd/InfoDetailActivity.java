/*
 * Generic detail screen configured entirely by intent extras: a title drawable id and an Italian
 * and an English page URL. It adds the title image to the inherited header, a spacer and a WebView
 * to the content, then loads the URL for the app's language.
 */
package app.sef.igibd;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Display;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.sef.igibd.widgets.SpacerView;

public class InfoDetailActivity extends BaseActivity {
	
	ImageView titleView;
	ImageView scoreCliniciView;
	ImageView scoreEndoscopiciView;
	WebView _webView;
	int idTitle;
	String htmlHelpFile;
	String htmlHelpFileEng;
	
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    
	    MyApplication app = (MyApplication)getApplication();
	    Display display = getWindowManager().getDefaultDisplay();
    	int displayWidth = display.getWidth();
        
        // getExtras() must not be null, so the starting intent has to carry these extras. A
        // missing int extra reads as 0.
        idTitle = getIntent().getExtras().getInt("idTitle");
        htmlHelpFile = getIntent().getExtras().getString("htmlHelpFileIt");
        htmlHelpFileEng = getIntent().getExtras().getString("htmlHelpFileEng");
        
        // idTitle is used as a drawable resource id, so the caller must pass a valid one or
        // decoding it for its size fails.
        titleView = BitmapUtils.createImageViewByWidth(this, idTitle, displayWidth);
	    headerLayout.addView(titleView);
	    
	    // The spacer is built with 5% of the display width, which is 54 on a 1080 px display.
	    contentLayout.addView(new SpacerView(this, 1, (int)(displayWidth*0.05)));
	    
	    int imgHeight = (int)(displayWidth * 0.17592592592592593);
	    LinearLayout.LayoutParams layImgParams = new LinearLayout.LayoutParams(display.getWidth(), imgHeight);
	    
	    
	    LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams((int)(display.getWidth()*0.9),
				LinearLayout.LayoutParams.WRAP_CONTENT);
	    contentParams.leftMargin = (int)(display.getWidth()*0.05);
	    _webView = new WebView(this);
	    _webView.setBackgroundColor(Color.TRANSPARENT);
	    _webView.setLayoutParams(contentParams);
	    contentLayout.addView(_webView);
	    
	    // Called after _webView is created, because setLanguage loads into it.
	    setLanguage(app.getLanguage());
	}
	
	public void setLanguage(String language)
	{
		super.setLanguage(language);
		
    	if(language.compareTo(LanguageManagement.italianLanguage) == 0)
    	{
    		_webView.loadUrl(htmlHelpFile);
    	}
    	else if(language.compareTo(LanguageManagement.englishLanguage) == 0)
    	{
    		_webView.loadUrl(htmlHelpFileEng);
    	}
	}
}
