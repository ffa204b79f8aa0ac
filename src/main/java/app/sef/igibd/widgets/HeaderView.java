/*
 * Shows a title image scaled to the display width, with a rules button laid over its right side
 * and centered vertically. The button is added only when htmlSource is non-null. Clicking it
 * replaces the activity's content with a ScoreHelpFragment built from the same image and HTML
 * source. setLanguage passes the language on to the button.
 */
package app.sef.igibd.widgets;

import android.app.Activity;
import android.content.Context;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.sef.igibd.BaseActivity;
import app.sef.igibd.BaseFragment;
import app.sef.igibd.BitmapUtils;
import app.sef.igibd.scores.ScoreHelpFragment;

public class HeaderView extends RelativeLayout {

	ImageView titleView;
	RegoleButton regoleButton;
	BaseFragment _fragment;
	Context _context;
	
	public HeaderView(BaseFragment fragment, final int imageRes, final String htmlSource) {
		super(fragment.getContext());

		Activity act = (Activity) fragment.getContext();
		Display display = act.getWindowManager().getDefaultDisplay();
		int displayWidth = display.getWidth();
		
		_fragment = fragment;
		
		_context = fragment.getContext();
		titleView = BitmapUtils.createImageViewByWidth(_context ,
				imageRes, displayWidth);
		addView(titleView);
		
		int imgWidth = displayWidth/3;
		// The button keeps a fixed aspect ratio at a third of the display width. On a 1080-pixel
		// display it is 360 by 113, inset 54 pixels from the right edge.
		int imgHeight = (int) (imgWidth*0.3146853146853147);
		
		RelativeLayout.LayoutParams regoleParams = new LayoutParams(imgWidth, imgHeight);
		regoleParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		regoleParams.addRule(RelativeLayout.CENTER_VERTICAL);
		regoleParams.rightMargin = (int) (displayWidth /20);
		
		regoleButton = new RegoleButton(_context);
		regoleButton.setLayoutParams(regoleParams);
		
		// When htmlSource is null the button is still built and gets a listener, but it is never
		// attached, so it cannot be clicked.
		if(htmlSource != null) addView(regoleButton);
		
		regoleButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ScoreHelpFragment helpFragment = new ScoreHelpFragment(_context, imageRes, htmlSource);
				// Requires the fragment's context to be a BaseActivity; otherwise this cast throws
				// ClassCastException at click time.
				BaseActivity baseActivity = (BaseActivity) act;
				baseActivity.setContentView(helpFragment);
			}
		});
	}
	
	public void setLanguage(String language) {
		regoleButton.setLanguage(language);
	}
}
