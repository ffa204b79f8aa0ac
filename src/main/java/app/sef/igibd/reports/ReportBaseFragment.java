/*
 * Builds the base layout for phone report screens. The header holds a title image scaled to the
 * screen width. The content holds a transparent, JavaScript-enabled WebView that is 90% of the
 * width. A blue footer strip with a button for sending the report by e-mail is placed first in the
 * footer. The fields are package-visible, so other classes in the reports package can reach the
 * WebView and the button. setLanguage re-applies the title image and passes the language on to the
 * button.
 */
package app.sef.igibd.reports;

import android.app.Activity;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.sef.igibd.BaseActivity;
import app.sef.igibd.BaseFragment;
import app.sef.igibd.BitmapUtils;
import app.sef.igibd.Utils;
import app.sef.igibd.widgets.SpacerView;
import app.sef.igibd.widgets.WhiteButton;

public class ReportBaseFragment extends BaseFragment {
	
	Activity _act;
	int _resId;
	WebView _webView;
	
	ImageView titleView;
	ImageView scoreCliniciView;
	ImageView scoreEndoscopiciView;
	
	WhiteButton inviaRefertoButton;
	
	/**
	 * resId is an image resource id. It is used for the title both here and again in setLanguage.
	 */
	public ReportBaseFragment(Context context, int resId) {
		// The context must be a BaseActivity, or this cast throws.
		super(context);
		BaseActivity act = (BaseActivity) context;
		_act = act;
		_resId = resId;
		
		Display display = act.getWindowManager().getDefaultDisplay();
		int screenWidth = display.getWidth();
		
		titleView = BitmapUtils.createImageViewByWidth(act, resId, screenWidth);
		headerLayout.addView(titleView);
		
		// The gap under the header is 5% of the screen width, so 36 px on a 720 px wide screen.
		contentLayout.addView(new SpacerView(act, LinearLayout.VERTICAL, (int)(screenWidth * 0.05)));
		
		LinearLayout.LayoutParams contentLayoutParams = 
				new LinearLayout.LayoutParams(
						(int)(display.getWidth() * 0.9d),
						LinearLayout.LayoutParams.WRAP_CONTENT
					);
		// A 90% width with a 5% left margin leaves 5% on each side, so the WebView looks centered.
		// On a 720 px screen that is 648 px wide with a 36 px margin.
		contentLayoutParams.leftMargin = (int)(display.getWidth() * 0.05d);
		_webView = new WebView(act);
		// Color 0 is fully transparent, so the fragment's own background shows behind the page.
		_webView.setBackgroundColor(0);
		_webView.setLayoutParams(contentLayoutParams);
		_webView.getSettings().setJavaScriptEnabled(true);
		contentLayout.addView(_webView);

		LinearLayout subFooterLayout = new LinearLayout(context);
		subFooterLayout.setBackgroundColor(Utils.colorBlue);
		subFooterLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		subFooterLayout.setOrientation(LinearLayout.VERTICAL);
		
		// Spacers of 1.5% of the width pad the button above and below, for example 10 px on a 720
		// px screen.
		subFooterLayout.addView(new SpacerView(act, LinearLayout.VERTICAL, (int)(display.getWidth() * 0.015)));
		
		inviaRefertoButton = new WhiteButton(act, "INVIA IL REFERTO PER E-MAIL");
		subFooterLayout.addView(inviaRefertoButton);
		
		subFooterLayout.addView(new SpacerView(act, LinearLayout.VERTICAL, (int)(display.getWidth() * 0.015)));
	
		
		
		
		// Index 0 puts the strip ahead of any views the footer already holds.
		footerLayout.addView(subFooterLayout, 0);
	}
	
	/**
	 * The same resource id is set again, so the title image does not change with the language;
	 * only the button receives it.
	 */
	@Override
	public void setLanguage(String language){
		super.setLanguage(language);
		titleView.setImageResource(_resId);
		inviaRefertoButton.setLanguage(language);
	}
	
}
