/*
 * Builds the tablet Info screen: a title image, a transparent web view with the localized info
 * page, then two side-by-side columns of buttons. Each column has a header image and four buttons.
 * Each button's click handler builds an InfoDetailFragmentTablet with its title drawable and asset
 * path, logs an analytics view and replaces the activity content. Every view is created in the
 * constructor before setLanguage runs. setLanguage then swaps the title and both column headers to
 * the tablet drawables for Italian or English and reloads the page.
 */
package app.sef.igibd;

import android.content.Context;
import android.graphics.Color;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.sef.igibd.widgets.SpacerView;

public class InfoFragmentTablet extends BaseFragmentTablet 
{
	/**
	 * The constructor's Context cast to BaseActivityTablet; the click handlers use it to switch
	 * the content view.
	 */
	BaseActivityTablet _act;
	
	ImageView titleView;
	
	ImageView scoreCliniciView;
	ImageView scoreEndoscopiciView;
	WebView _webView;

	public InfoFragmentTablet(Context con)
	{
		super(con);
		
		_act = (BaseActivityTablet)con;
		
		MyApplication app = (MyApplication)_act.getApplication();
		
		// Logs the screen view once per build, not on each language change.
		Utils.sendAnalyticsView(_act, "info");
			
		Display display = _act.getWindowManager().getDefaultDisplay();
		// All sizes derive from this pixel width.
		int _width = display.getWidth(); 
		
		titleView = BitmapUtils.createImageViewByWidth(_act, R.drawable.title_info_tablet, _width);
		headerLayout.addView(titleView);

		// llColumns holds the two columns. It is added after the web view, so the columns sit below
		// the text.
		LinearLayout llColumns = new LinearLayout(_act);
		// Horizontal, so the two vertical columns are placed side by side.
		llColumns.setOrientation(LinearLayout.HORIZONTAL);

		LinearLayout llLeft = new LinearLayout(_act);
		llLeft.setOrientation(LinearLayout.VERTICAL);
		// The left column aligns to the right and the right column to the left, so the two columns
		// meet in the middle.
		llLeft.setGravity(Gravity.RIGHT);
		llColumns.addView(llLeft);
		
		LinearLayout llRight = new LinearLayout(_act);
		llRight.setOrientation(LinearLayout.VERTICAL);
		llRight.setGravity(Gravity.LEFT);
		llColumns.addView(llRight);
		
        // A small gap of 1% of the width, for example 16 px on a 1600 px screen.
        contentLayout.addView(new SpacerView(_act, 1, (int)(_width * 0.01)));
                
        //large button layout
        int buttonHeight = (int)((_width / 2) * 0.1375);
        // Half the display width for each item, so the two columns together span the screen. One
        // shared object sizes every header and button, and editing it affects them all.
        RelativeLayout.LayoutParams locButtonParams = new RelativeLayout.LayoutParams(display.getWidth()/2, buttonHeight); 
		
        //full layout
        LinearLayout.LayoutParams fullParams = new LinearLayout.LayoutParams((int)(display.getWidth() * 0.9), LayoutParams.WRAP_CONTENT); 
        fullParams.leftMargin = (int)(display.getWidth() * 0.04);
		
        //webview
        _webView = new WebView(_act);
        // Transparent, so the screen background shows behind the HTML.
        _webView.setBackgroundColor(Color.TRANSPARENT);
        _webView.setLayoutParams(fullParams);
        contentLayout.addView(_webView);
        
        // The column row is added after the web view, so the buttons appear under the text.
        contentLayout.addView(llColumns);
        
        //SCORE CLINICI
		scoreCliniciView = BitmapUtils.createImageViewByWidth(_act, R.drawable.title_info_sx_tablet, _width);
		scoreCliniciView.setLayoutParams(locButtonParams);
		// Views added to llLeft stack top to bottom in the order they are added.
		llLeft.addView(scoreCliniciView);


		Button instr1Button = new Button(_act);
		instr1Button.setLayoutParams(locButtonParams);
		instr1Button.setBackgroundResource(R.drawable.button_info_sx_01_tablet);
		llLeft.addView(instr1Button);
		
		instr1Button.setOnClickListener(new OnClickListener() 
		{
            @Override
            public void onClick(View arg0) 
            {
            	// The asset path has no extension, unlike the full file URLs in setLanguage.
            	InfoDetailFragmentTablet infoDf = new InfoDetailFragmentTablet(_act,  R.drawable.title_cdai_tablet, "file:///android_asset/html/info_cdai");
            	Utils.sendAnalyticsView(_act, "info CDAI");
            	// The tablet detail fragment replaces this whole screen.
            	_act.setContentView(infoDf);
            }
		});

		Button instr2Button = new Button(_act);
		instr2Button.setLayoutParams(locButtonParams);
		instr2Button.setBackgroundResource(R.drawable.button_info_sx_02_tablet);
		llLeft.addView(instr2Button);
		
		instr2Button.setOnClickListener(new OnClickListener() 
		{
            @Override
            public void onClick(View arg0) 
            {
            	InfoDetailFragmentTablet infoDf = new InfoDetailFragmentTablet(_act,  R.drawable.title_hbi_tablet, "file:///android_asset/html/info_hbi");
            	Utils.sendAnalyticsView(_act, "info HBI");
            	_act.setContentView(infoDf);
            }
		});

		Button mayo1Button = new Button(_act);
		mayo1Button.setLayoutParams(locButtonParams);
		mayo1Button.setBackgroundResource(R.drawable.button_info_sx_03_tablet);
		llLeft.addView(mayo1Button);
		
		mayo1Button.setOnClickListener(new OnClickListener() 
		{
            @Override
            public void onClick(View arg0) 
            {
            	InfoDetailFragmentTablet infoDf = new InfoDetailFragmentTablet(_act,  R.drawable.title_mayo_clin_tablet, "file:///android_asset/html/info_mayo_cli");
            	Utils.sendAnalyticsView(_act, "info MAYO partial");
            	_act.setContentView(infoDf);
            }
		});

		Button mayo2Button = new Button(_act);
		mayo2Button.setLayoutParams(locButtonParams);
		mayo2Button.setBackgroundResource(R.drawable.button_info_sx_04_tablet);
		llLeft.addView(mayo2Button);
    	
		mayo2Button.setOnClickListener(new OnClickListener() 
		{
            @Override
            public void onClick(View arg0) 
            {
            	InfoDetailFragmentTablet infoDf = new InfoDetailFragmentTablet(_act,  R.drawable.title_mayo_completo_tablet, "file:///android_asset/html/info_mayo_full");
            	Utils.sendAnalyticsView(_act, "info MAYO full");
            	_act.setContentView(infoDf);
            }
		});
        
        
        
        //SCORE ENDOSCOPICI
		scoreEndoscopiciView = BitmapUtils.createImageViewByWidth(_act, R.drawable.title_info_dx, _width);
		scoreEndoscopiciView.setLayoutParams(locButtonParams);
		// The right column gets its header first, then its four buttons in order.
		llRight.addView(scoreEndoscopiciView);
		
		Button cdeisButton = new Button(_act);
		cdeisButton.setLayoutParams(locButtonParams);
		cdeisButton.setBackgroundResource(R.drawable.button_info_dx_01_tablet);
		llRight.addView(cdeisButton);
		
		cdeisButton.setOnClickListener(new OnClickListener() 
		{
            @Override
            public void onClick(View arg0) 
            {
            	InfoDetailFragmentTablet infoDf = new InfoDetailFragmentTablet(_act,  R.drawable.title_cdeis_crohn_tablet, "file:///android_asset/html/info_cdeis");
            	Utils.sendAnalyticsView(_act, "info CDEIS");
            	_act.setContentView(infoDf);
            }
		});

		Button sescdButton = new Button(_act);
		sescdButton.setLayoutParams(locButtonParams);
		sescdButton.setBackgroundResource(R.drawable.button_info_dx_02_tablet);
		llRight.addView(sescdButton);
		
		sescdButton.setOnClickListener(new OnClickListener() 
		{
            @Override
            public void onClick(View arg0) 
            {
            	InfoDetailFragmentTablet infoDf = new InfoDetailFragmentTablet(_act,  R.drawable.title_sescd_tablet, "file:///android_asset/html/info_sescd");
            	Utils.sendAnalyticsView(_act, "info SES-CD");
            	_act.setContentView(infoDf);
            }
		});
		
		Button mayoEndoButton = new Button(_act);
		mayoEndoButton.setLayoutParams(locButtonParams);
		mayoEndoButton.setBackgroundResource(R.drawable.button_info_dx_03_tablet);
		llRight.addView(mayoEndoButton);
		
		mayoEndoButton.setOnClickListener(new OnClickListener() 
		{
            @Override
            public void onClick(View arg0) 
            {
            	InfoDetailFragmentTablet infoDf = new InfoDetailFragmentTablet(_act,  R.drawable.title_mayo_endo_tablet, "file:///android_asset/html/info_mayoEndo");
            	Utils.sendAnalyticsView(_act, "info MAYO endoscopic");
            	_act.setContentView(infoDf);
            }
		});
		

		Button rutgeertsButton = new Button(_act);
		rutgeertsButton.setLayoutParams(locButtonParams);
		rutgeertsButton.setBackgroundResource(R.drawable.button_info_dx_04_tablet);
		llRight.addView(rutgeertsButton);
		
		rutgeertsButton.setOnClickListener(new OnClickListener() 
		{
            @Override
            public void onClick(View arg0) 
            {
            	// The title drawable's name spelling must match the resource as it stands.
            	InfoDetailFragmentTablet infoDf = new InfoDetailFragmentTablet(_act,  R.drawable.title_rutgeers_tablet, "file:///android_asset/html/info_rutgeerts");
            	Utils.sendAnalyticsView(_act, "info RUTGEERTS");
            	_act.setContentView(infoDf);
            }
		});
		
		// Runs after the content and columns are built and before setLanguage.
		addHistoryView(mainRelativeLayout);
		
		// Must run last, because setLanguage uses the title, both header images and the web view.
		setLanguage(app.getLanguage());
	}
	
	@Override
	public void setLanguage(String lang) 
	{
		// The base class applies its own part of the language change first.
		super.setLanguage(lang);

		// Any other language leaves the images as built, and on first build the web view stays
		// empty.
		if(lang.compareTo(LanguageManagement.italianLanguage)==0)
		{
			// These are tablet-specific drawables, unlike the phone screen's.
			titleView.setImageResource(R.drawable.title_info_tablet);
			scoreCliniciView.setImageResource(R.drawable.title_info_sx_tablet);
			scoreEndoscopiciView.setImageResource(R.drawable.title_info_dx_tablet);
			
			_webView.loadUrl("file:///android_asset/html/info.html");
		}
		else if(lang.compareTo(LanguageManagement.englishLanguage)==0)
		{
			titleView.setImageResource(R.drawable.title_info_en_tablet);
			scoreCliniciView.setImageResource(R.drawable.title_info_sx_en_tablet);
			scoreEndoscopiciView.setImageResource(R.drawable.title_info_dx_en_tablet);
			
			_webView.loadUrl("file:///android_asset/html/info_en.html");
		}
	}
}
