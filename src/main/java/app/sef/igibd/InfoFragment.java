/*
 * Builds the phone Info screen: a title image, a transparent web view showing the localized info
 * page, then two groups of buttons under their own header images. Each button's click handler
 * builds an InfoDetailFragment with its own title drawable and asset path. It logs an analytics
 * view and replaces the activity content with that fragment. Every view is created in the
 * constructor before setLanguage is called. setLanguage then swaps the three header images and
 * reloads the page for Italian or English.
 */
package app.sef.igibd;

import android.content.Context;
import android.view.Display;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.sef.igibd.widgets.SpacerView;

public class InfoFragment extends BaseFragment 
{
	/**
	 * The constructor's Context cast to BaseActivity; the click handlers use it to switch the
	 * content view.
	 */
	BaseActivity _act;
	
	ImageView titleView;
	
	ImageView scoreCliniciView;
	ImageView scoreEndoscopiciView;
	WebView _webView;

	public InfoFragment(Context con)
	{
		super(con);
		
		_act = (BaseActivity)con;
		
		MyApplication app = (MyApplication)_act.getApplication();
		
		// Logs the screen view once, when the screen is built, not each time the language changes.
		Utils.sendAnalyticsView(_act, "info");
			
		Display display = _act.getWindowManager().getDefaultDisplay();
		// All sizes are fractions of this pixel width.
		int _width = display.getWidth(); 
		
		// The drawable given here is replaced by setLanguage for Italian and English.
		titleView = BitmapUtils.createImageViewByWidth(_act, R.drawable.title_info, _width);
		headerLayout.addView(titleView);
		
        
        // The spacer is 5% of the width, for example 54 px on a 1080 px screen.
        contentLayout.addView(new SpacerView(_act, 1, (int)(_width * 0.05)));
                
        //large button layout
        int buttonHeight = (int)(_width * (38.0 / 216.0));
        // This single LayoutParams object is shared by both header images and all eight buttons,
        // so every row is full width and the same height. Changing it after they are added changes
        // all of them.
        RelativeLayout.LayoutParams locButtonParams = new RelativeLayout.LayoutParams(display.getWidth(), buttonHeight); 
		
        //full layout
        LinearLayout.LayoutParams fullParams = new LinearLayout.LayoutParams((int)(display.getWidth() * 0.9), LayoutParams.WRAP_CONTENT); 
        fullParams.leftMargin = (int)(display.getWidth() * 0.05);
		
        //webview
        _webView = new WebView(_act);
        // Fully transparent, so the screen's own background shows behind the HTML.
        _webView.setBackgroundColor(0x00000000);
        _webView.setLayoutParams(fullParams);
        // The web view is added before the buttons, so the page text sits above them.
        contentLayout.addView(_webView);
        
        //SCORE CLINICI
		scoreCliniciView = BitmapUtils.createImageViewByWidth(_act, R.drawable.title_info_sx, _width);
		scoreCliniciView.setLayoutParams(locButtonParams);
		contentLayout.addView(scoreCliniciView);

		Button instr1Button = new Button(_act);
		instr1Button.setLayoutParams(locButtonParams);
		instr1Button.setBackgroundResource(R.drawable.button_info_sx_01);
		contentLayout.addView(instr1Button);
		
		instr1Button.setOnClickListener(new OnClickListener() 
		{
            @Override
            public void onClick(View arg0) 
            {
            	// The asset path has no extension, unlike the full file URLs that setLanguage
            	// loads.
            	InfoDetailFragment infoDf = new InfoDetailFragment(_act, R.drawable.title_cdai, "file:///android_asset/html/info_cdai");
            	Utils.sendAnalyticsView(_act, "info CDAI");
            	// The detail fragment replaces this whole screen as the activity's content view.
            	_act.setContentView(infoDf);
            }
		});

		Button instr2Button = new Button(_act);
		instr2Button.setLayoutParams(locButtonParams);
		instr2Button.setBackgroundResource(R.drawable.button_info_sx_02);
		contentLayout.addView(instr2Button);
		
		instr2Button.setOnClickListener(new OnClickListener() 
		{
            @Override
            public void onClick(View arg0) 
            {
            	InfoDetailFragment infoDf = new InfoDetailFragment(_act, R.drawable.title_hbi, "file:///android_asset/html/info_hbi");
            	Utils.sendAnalyticsView(_act, "info HBI");
            	_act.setContentView(infoDf);
            }
		});

		Button mayo1Button = new Button(_act);
		mayo1Button.setLayoutParams(locButtonParams);
		mayo1Button.setBackgroundResource(R.drawable.button_info_sx_03);
		contentLayout.addView(mayo1Button);
		
		mayo1Button.setOnClickListener(new OnClickListener() 
		{
            @Override
            public void onClick(View arg0) 
            {
            	InfoDetailFragment infoDf = new InfoDetailFragment(_act, R.drawable.title_mayo_clin, "file:///android_asset/html/info_mayo_cli");
            	Utils.sendAnalyticsView(_act, "info MAYO partial");
            	_act.setContentView(infoDf);
            }
		});

		Button mayo2Button = new Button(_act);
		mayo2Button.setLayoutParams(locButtonParams);
		mayo2Button.setBackgroundResource(R.drawable.button_info_sx_04);
		contentLayout.addView(mayo2Button);
    	
		mayo2Button.setOnClickListener(new OnClickListener() 
		{
            @Override
            public void onClick(View arg0) 
            {
            	InfoDetailFragment infoDf = new InfoDetailFragment(_act, R.drawable.title_mayo_completo, "file:///android_asset/html/info_mayo_full");
            	Utils.sendAnalyticsView(_act, "info MAYO full");
            	_act.setContentView(infoDf);
            }
		});
        
        
        
        //SCORE ENDOSCOPICI
		scoreEndoscopiciView = BitmapUtils.createImageViewByWidth(_act, R.drawable.title_info_dx, _width);
		scoreEndoscopiciView.setLayoutParams(locButtonParams);
		contentLayout.addView(scoreEndoscopiciView);
		
		Button cdeisButton = new Button(_act);
		cdeisButton.setLayoutParams(locButtonParams);
		cdeisButton.setBackgroundResource(R.drawable.button_info_dx_01);
		contentLayout.addView(cdeisButton);
		
		cdeisButton.setOnClickListener(new OnClickListener() 
		{
            @Override
            public void onClick(View arg0) 
            {
            	InfoDetailFragment infoDf = new InfoDetailFragment(_act,  R.drawable.title_cdeis_crohn, "file:///android_asset/html/info_cdeis");
            	Utils.sendAnalyticsView(_act, "info CDEIS");
            	_act.setContentView(infoDf);
            }
		});

		Button sescdButton = new Button(_act);
		sescdButton.setLayoutParams(locButtonParams);
		sescdButton.setBackgroundResource(R.drawable.button_info_dx_02);
		contentLayout.addView(sescdButton);
		
		sescdButton.setOnClickListener(new OnClickListener() 
		{
            @Override
            public void onClick(View arg0) 
            {
            	InfoDetailFragment infoDf = new InfoDetailFragment(_act, R.drawable.title_sescd, "file:///android_asset/html/info_sescd");
            	Utils.sendAnalyticsView(_act, "info SES-CD");
            	_act.setContentView(infoDf);
            }
		});
		
		Button mayoEndoButton = new Button(_act);
		mayoEndoButton.setLayoutParams(locButtonParams);
		mayoEndoButton.setBackgroundResource(R.drawable.button_info_dx_03);
		contentLayout.addView(mayoEndoButton);
		
		mayoEndoButton.setOnClickListener(new OnClickListener() 
		{
            @Override
            public void onClick(View arg0) 
            {
            	InfoDetailFragment infoDf = new InfoDetailFragment(_act, R.drawable.title_mayo_endo, "file:///android_asset/html/info_mayoEndo");
            	Utils.sendAnalyticsView(_act, "info MAYO endoscopic");
            	_act.setContentView(infoDf);
            }
		});
		

		Button rutgeertsButton = new Button(_act);
		rutgeertsButton.setLayoutParams(locButtonParams);
		rutgeertsButton.setBackgroundResource(R.drawable.button_info_dx_04);
		contentLayout.addView(rutgeertsButton);
		
		rutgeertsButton.setOnClickListener(new OnClickListener() 
		{
            @Override
            public void onClick(View arg0) 
            {
            	// The title drawable's name spelling must match the resource as it stands.
            	InfoDetailFragment infoDf = new InfoDetailFragment(_act, R.drawable.title_rutgeers, "file:///android_asset/html/info_rutgeerts");
            	Utils.sendAnalyticsView(_act, "info RUTGEERTS");
            	_act.setContentView(infoDf);
            }
		});
		
		// Runs after all content is added and before setLanguage.
		addHistoryView(mainRelativeLayout);
		
		// Must run last, because setLanguage uses titleView, both header images and _webView.
		setLanguage(app.getLanguage());
	}
	
	@Override
	public void setLanguage(String lang) 
	{
		// The base class handles its own part of the language change first.
		super.setLanguage(lang);

		// For a language other than Italian or English nothing changes, and on first build the web
		// view stays empty.
		if(lang.compareTo(LanguageManagement.italianLanguage)==0)
		{
			titleView.setImageResource(R.drawable.title_info);
			scoreCliniciView.setImageResource(R.drawable.title_info_sx);
			scoreEndoscopiciView.setImageResource(R.drawable.title_info_dx);
			
			_webView.loadUrl("file:///android_asset/html/info.html");
		}
		else if(lang.compareTo(LanguageManagement.englishLanguage)==0)
		{
			titleView.setImageResource(R.drawable.title_info_en);
			scoreCliniciView.setImageResource(R.drawable.title_info_sx_en);
			scoreEndoscopiciView.setImageResource(R.drawable.title_info_dx_en);
			
			_webView.loadUrl("file:///android_asset/html/info_en.html");
		}
	}
}
