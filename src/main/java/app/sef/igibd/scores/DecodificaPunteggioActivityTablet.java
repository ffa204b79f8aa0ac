/*
 * An Activity shown as a window at 80% of the display, with a header image, a close button and a
 * WebView showing an HTML page picked by language. onCreate reads the header drawable id and the
 * HTML base path from the intent extras. It measures the header to size the close button and to
 * offset the WebView, then loads the page through setLanguage. onStart resizes the window to the
 * same 80% each time the activity becomes visible. A click on the close button shows the rollover
 * image, and 250 ms later the activity finishes on the UI thread.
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

public class DecodificaPunteggioActivityTablet extends Activity
{
	@Override
	protected void onStart() {
		super.onStart();
		
		Display display = getWindowManager().getDefaultDisplay(); 
        
        WindowManager.LayoutParams  params = getWindow().getAttributes();
        // Example: on a 1280×800 display the window becomes 1024×640.
        params.width = (int)(display.getWidth() * 0.80);
        params.height = (int)(display.getHeight() * 0.80);
        
        getWindow().setAttributes(params);
        
	}

	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		Display display = getWindowManager().getDefaultDisplay(); 
        
		activity = this;
		// The caller supplies a drawable resource id under "header" and a path without extension
		// under "html"; setLanguage appends the suffix.
		final int headerImg = getIntent().getExtras().getInt("header");
        htmlFile = getIntent().getExtras().getString("html");
        
		RelativeLayout mainLayout = new RelativeLayout(this);
		mainLayout.setLayoutParams(new RelativeLayout.LayoutParams((int)(display.getWidth() * 0.80), (int)(display.getHeight() * 0.80)));
		mainLayout.setBackgroundColor(Color.TRANSPARENT);
		
		RelativeLayout headerLayout = new RelativeLayout(this);
		headerLayout.setBackgroundResource(headerImg);
		ImageView headerView = new ImageView(this);
		headerView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT));
        headerView.setImageResource(headerImg);
        headerLayout.addView(headerView);
        mainLayout.addView(headerLayout);
        // Measuring with unspecified sizes gives the header its natural height before layout, and
        // h then sizes the close button and the WebView margins.
        headerLayout.measure(0,0);
		
		int h = headerLayout.getMeasuredHeight();
		// Example: a 160 px header gives a 100 px square close button.
		int closeBtnDim = (int)(h/1.6);
		
		closeBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.btn_chiudi);
		closeBitmap = Bitmap.createScaledBitmap(closeBitmap,closeBtnDim,closeBtnDim,false);
		closeBitmapRollover = BitmapFactory.decodeResource(this.getResources(), R.drawable.btn_chiudi_r);
		closeBitmapRollover = Bitmap.createScaledBitmap(closeBitmapRollover,closeBtnDim,closeBtnDim,false);
		
		final ImageView closeImg = new ImageView(this);
		closeImg.setImageBitmap(closeBitmap);
		closeImg.setOnClickListener(new View.OnClickListener() {		
			public void onClick(View arg0) {
				closeImg.setImageBitmap(closeBitmapRollover);
				// The 250 ms delay keeps the rollover image visible before the activity closes.
				final TimerTask task = new TimerTask() {
					@Override
					public void run() {
						Runnable runn = new Runnable() {				
							public void run() {
								closeImg.setImageBitmap(closeBitmap);
								activity.finish();
							}
						};	
						// Timer runs the task on its own background thread, so the view change and
						// finish are posted back to the UI thread.
						DecodificaPunteggioActivityTablet.this.runOnUiThread(runn);
					}
				};
				
				final Timer timer = new Timer();
				timer.schedule(task,250);
							
			}});

		
		RelativeLayout.LayoutParams ll = new RelativeLayout.LayoutParams(closeBtnDim,closeBtnDim);
		ll.rightMargin = (int)(display.getWidth() * 0.007);
		ll.addRule(RelativeLayout.CENTER_VERTICAL);
		ll.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		closeImg.setLayoutParams(ll);
		closeImg.setPadding(0,0,0,0);
		headerLayout.addView(closeImg);
		
		RelativeLayout.LayoutParams ll2 = new RelativeLayout.LayoutParams((int)(display.getWidth() * 0.7),RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The same header height is used as top, left and right margin, so the WebView starts
		// below the header; its width is 70% of the display.
		ll2.topMargin = h;
		ll2.leftMargin = h;
		ll2.rightMargin = h;
		contentView = new WebView(this);
		contentView.setLayoutParams(ll2);
		contentView.setBackgroundColor(Color.WHITE);
		
		mainLayout.addView(contentView);	
		// Keeps the header drawn above the WebView wherever the two overlap.
		headerLayout.bringToFront();
		
		mainLayout.setBackgroundColor(Color.WHITE);
		this.setContentView(mainLayout);
		
		MyApplication app = (MyApplication) this.getApplication();
		setLanguage(app.getLanguage());	
	}
	
	public void setLanguage(String language)
	{		
		// Only Italian and English load a page; for any other language the WebView stays empty.
		// Example: base "x" gives "x.html" or "x_en.html".
		if (language.compareTo(LanguageManagement.italianLanguage) == 0) {
			contentView.loadUrl(htmlFile + ".html");			
		}
		else if (language.compareTo(LanguageManagement.englishLanguage) == 0) {
			contentView.loadUrl(htmlFile + "_en.html");	
		}
	}
	
	WebView contentView;
	/**
	 * Holds this activity so the delayed runnable can finish it.
	 */
	Activity activity;

	String htmlFile;
	Bitmap closeBitmap;
	Bitmap closeBitmapRollover;
}
