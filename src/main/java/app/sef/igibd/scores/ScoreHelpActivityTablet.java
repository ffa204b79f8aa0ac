/*
 * Shows a help page as a window sized to 80% of the display, with a header image, a close button
 * drawn over it, and a WebView below. It must be started with a "header" int extra naming a
 * drawable and an "html" string extra giving a path without extension. onCreate builds the views
 * and measures the header so the button size and the page margins follow its height. setLanguage
 * then adds the suffix for the current language and loads the page.
 */
package app.sef.igibd.scores;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.sef.igibd.LanguageManagement;
import app.sef.igibd.MyApplication;
import app.sef.igibd.R;

import java.util.Timer;
import java.util.TimerTask;

public class ScoreHelpActivityTablet extends Activity {

	/**
	 * Normal and pressed images for the close button, both scaled to the same square size.
	 */
	Bitmap closeBitmap, closeBitmapRollover;
	WebView contentView;
	String htmlFile;
	/**
	 * Lets the delayed runnable finish this activity from inside nested anonymous classes.
	 */
	Activity _act;
	
	@Override
	protected void onStart() {
		super.onStart();
		Display display = getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams wmlp = getWindow().getAttributes();

		wmlp.width = (int)(display.getWidth() * 0.8);
		wmlp.height = (int)(display.getHeight() * 0.8);
		getWindow().setAttributes(wmlp);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must be called before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		Display display = getWindowManager().getDefaultDisplay();
		_act = this;
		
		// getExtras() returns null when no extras were sent, so both extras are required.
		int header = getIntent().getExtras().getInt("header");
		htmlFile = getIntent().getExtras().getString("html");
						
		// Pagina web
		RelativeLayout mainLayout = new RelativeLayout(this);
		mainLayout.setLayoutParams(new RelativeLayout.LayoutParams((int)(display.getWidth() * 0.8), (int)(display.getHeight() * 0.8)));
		mainLayout.setBackgroundColor(Color.WHITE);
		
		RelativeLayout headerLayout = new RelativeLayout(this);
		// The same drawable serves as both the background and the image, so the header keeps the
		// image's look behind the close button.
		headerLayout.setBackgroundResource(header);

		// immagine di testa
		ImageView headerImage = new ImageView(this);
		headerImage.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
		headerImage.setImageResource(header);
		headerLayout.addView(headerImage);
		
		mainLayout.addView(headerLayout);
		// A zero MeasureSpec is UNSPECIFIED, so this gives the header's natural height before
		// layout. That height is needed now to size the button and margins.
		headerLayout.measure(0, 0);
		int height = headerLayout.getMeasuredHeight();
		// close button
		final int buttonSize = (int)(height / 1.6);
		closeBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.btn_chiudi);
		closeBitmap = Bitmap.createScaledBitmap(closeBitmap, buttonSize, buttonSize, false);
		closeBitmapRollover = BitmapFactory.decodeResource(getResources(), R.drawable.btn_chiudi_r);
		closeBitmapRollover = Bitmap.createScaledBitmap(closeBitmapRollover, buttonSize, buttonSize, false);
		
		final ImageView closeImg = new ImageView(this);
		closeImg.setImageBitmap(closeBitmap);
		closeImg.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Shows the pressed image first, then waits 250 ms on the Timer's thread before
				// closing.
				closeImg.setImageBitmap(closeBitmapRollover);

				TimerTask task = new TimerTask() {        
					@Override
					public void run() {
						Runnable runnable = new Runnable() { 
							@Override
							public void run() { 
								// Restore the normal image and close the activity
								closeImg.setImageBitmap(closeBitmap);
								_act.finish();
							}
						};
						// Image changes and finish() must happen on the UI thread, not the Timer
						// thread.
						ScoreHelpActivityTablet.this.runOnUiThread(runnable);
					} 
				};

				Timer timer = new Timer();

				//  Schedule task
				timer.schedule(task, 250);
			}

			
		});
				
		RelativeLayout.LayoutParams imgParams = new RelativeLayout.LayoutParams(buttonSize, buttonSize);
		imgParams.rightMargin = (int)(display.getWidth() * 0.007);
		imgParams.addRule(RelativeLayout.CENTER_VERTICAL);
		imgParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		closeImg.setLayoutParams(imgParams);
		closeImg.setPadding(0, 0, 0, 0);
		headerLayout.addView(closeImg);

		
		RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams((int)(display.getWidth() * 0.8), RelativeLayout.LayoutParams.WRAP_CONTENT);
		// A top margin equal to the header height starts the page below it, and the same value
		// pads the sides.
		contentParams.topMargin = (int)(height * 1.0d);
		contentParams.leftMargin = (int)(height * 1.0d);
		contentParams.rightMargin = (int)(height * 1.0d);
		
		contentView = new WebView(this);
		contentView.setLayoutParams(contentParams);
		contentView.setBackgroundColor(Color.WHITE);
		mainLayout.addView(contentView);

		// Keeps the header and close button drawn above the WebView if the two overlap.
		headerLayout.bringToFront();		
		mainLayout.setBackgroundColor(Color.WHITE);
		
		setContentView(mainLayout);
		
		MyApplication app = (MyApplication)getApplication();
		setLanguage(app.getLanguage());
	}
	
	public void setLanguage(String language)
	{
		
		// Italian loads htmlFile plus ".html" and English loads htmlFile plus "_en.html". Any
		// other language loads nothing and leaves the page blank.
		if (language.compareTo(LanguageManagement.italianLanguage) == 0) {
			contentView.loadUrl(htmlFile + ".html");
		} else if (language.compareTo(LanguageManagement.englishLanguage) == 0) {
			contentView.loadUrl(htmlFile + "_en.html");
		}		
	
	}

}
