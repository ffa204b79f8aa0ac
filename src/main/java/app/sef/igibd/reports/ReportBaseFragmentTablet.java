/*
 * Builds the base layout for tablet report screens. A width-scaled title image goes in the header,
 * and a transparent WebView with JavaScript on fills 90% of the width in the content. A blue strip
 * holding the e-mail report button is inserted at the start of the footer. The views are kept in
 * package-visible fields so classes in the reports package can use the WebView and button after
 * construction. setLanguage refreshes the title image and hands the language to the button.
 */
package app.sef.igibd.reports;

import android.app.Activity;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.sef.igibd.BaseActivityTablet;
import app.sef.igibd.BaseFragmentTablet;
import app.sef.igibd.BitmapUtils;
import app.sef.igibd.Utils;
import app.sef.igibd.widgets.SpacerView;
import app.sef.igibd.widgets.WhiteButtonTablet;

public class ReportBaseFragmentTablet extends BaseFragmentTablet {
	
	Activity _act;
	int _resId;
	WebView _webView;
	
	ImageView titleView;
	ImageView scoreCliniciView;
	ImageView scoreEndoscopiciView;
	
	WhiteButtonTablet inviaRefertoButton;
	
	/**
	 * resId is an image resource id, shown as the title image here and again in setLanguage.
	 */
	public ReportBaseFragmentTablet(Context context, int resId) {
		super(context);
		// Construction fails with ClassCastException unless the context is a BaseActivityTablet.
		BaseActivityTablet act = (BaseActivityTablet) context;
		_act = act;
		_resId = resId;
		
		Display display = act.getWindowManager().getDefaultDisplay();
		int screenWidth = display.getWidth();
		
		titleView = BitmapUtils.createImageViewByWidth(act, resId, screenWidth);
		headerLayout.addView(titleView);
		
		// The vertical gap is 5% of the screen width, for example 64 px on a 1280 px wide tablet.
		contentLayout.addView(new SpacerView(act, LinearLayout.VERTICAL, (int)(screenWidth * 0.05)));
		
		LinearLayout.LayoutParams contentLayoutParams = 
				new LinearLayout.LayoutParams(
						(int)(display.getWidth() * 0.9d),
						LinearLayout.LayoutParams.WRAP_CONTENT
					);
		// The WebView width of 90% plus a 5% left margin centers it with equal 5% side gaps. A
		// 1280 px screen gives 1152 px of width and a 64 px margin.
		contentLayoutParams.leftMargin = (int)(display.getWidth() * 0.05d);
		_webView = new WebView(act);
		// Passing 0 makes the WebView background fully transparent.
		_webView.setBackgroundColor(0);
		_webView.setLayoutParams(contentLayoutParams);
		_webView.getSettings().setJavaScriptEnabled(true);
		contentLayout.addView(_webView);

		LinearLayout subFooterLayout = new LinearLayout(context);
		subFooterLayout.setBackgroundColor(Utils.colorBlue);
		subFooterLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		subFooterLayout.setOrientation(LinearLayout.VERTICAL);
		
		// Each spacer is 1.5% of the width, so 19 px on a 1280 px screen, framing the button
		// vertically.
		subFooterLayout.addView(new SpacerView(act, LinearLayout.VERTICAL, (int)(display.getWidth() * 0.015)));
		
		inviaRefertoButton = new WhiteButtonTablet(act, "INVIA IL REFERTO PER E-MAIL");
		subFooterLayout.addView(inviaRefertoButton);
		
		subFooterLayout.addView(new SpacerView(act, LinearLayout.VERTICAL, (int)(display.getWidth() * 0.015)));
	
		
		
		
		// Inserting at index 0 places the strip before any existing footer children.
		footerLayout.addView(subFooterLayout, 0);
	}
	
	/**
	 * Only the button text depends on the language here; the title image is reset from the
	 * unchanged resource id.
	 */
	@Override
	public void setLanguage(String language){
		super.setLanguage(language);
		titleView.setImageResource(_resId);
		inviaRefertoButton.setLanguage(language);
	}
	
}
