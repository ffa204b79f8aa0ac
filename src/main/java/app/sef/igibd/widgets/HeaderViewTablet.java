/*
 * Shows a tablet title image scaled to the display width, with a rules button centered vertically
 * near its right edge. The button is attached only when htmlSource is non-null. Clicking it starts
 * ScoreHelpActivityTablet, passing the image resource and HTML source as extras. setLanguage
 * forwards the language to the button.
 */
package app.sef.igibd.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.sef.igibd.BaseFragmentTablet;
import app.sef.igibd.BitmapUtils;
import app.sef.igibd.scores.ScoreHelpActivityTablet;

public class HeaderViewTablet extends RelativeLayout {

	ImageView titleView;
	RegoleButtonTablet regoleButton;
	BaseFragmentTablet _fragment;
	Context _context;
	
	public HeaderViewTablet(BaseFragmentTablet fragment, final int imageRes, final String htmlSource) {
		super(fragment.getContext());

		Activity act = (Activity) fragment.getContext();
		Display display = act.getWindowManager().getDefaultDisplay();
		int displayWidth = display.getWidth();
		
		_fragment = fragment;
		
		_context = fragment.getContext();
		titleView = BitmapUtils.createImageViewByWidth(_context ,
				imageRes, displayWidth);
		addView(titleView);

		int imgWidth = displayWidth/6;
		// The button is a sixth of the display width and keeps a fixed ratio. On a 1280-pixel
		// display it is 213 by 24, with a 64-pixel right margin.
		int imgHeight = (int) (imgWidth*0.1169811320754717);
		
		RelativeLayout.LayoutParams regoleParams = new LayoutParams(imgWidth, imgHeight);
		regoleParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		regoleParams.addRule(RelativeLayout.CENTER_VERTICAL);
		regoleParams.rightMargin = (int) (displayWidth /20);
		
		regoleButton = new RegoleButtonTablet(_context);
		regoleButton.setLayoutParams(regoleParams);
		
		if(htmlSource != null) addView(regoleButton);
		
		regoleButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The image resource goes under the key "header" and the HTML source under "html",
				// so the receiving activity must read those same names.
				Intent helpIntent = new Intent(_context, ScoreHelpActivityTablet.class);
				helpIntent.putExtra("header", imageRes);
				helpIntent.putExtra("html", htmlSource);
				_context.startActivity(helpIntent);
			}
		});
	}
	
	public void setLanguage(String language) {
		regoleButton.setLanguage(language);		
	}
}
