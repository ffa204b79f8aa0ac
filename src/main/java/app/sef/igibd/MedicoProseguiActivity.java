/*
 * Cover screen shown before the tabs: a full-width condition image in the current language and a
 * footer button whose label comes from the language database. The button decides the next screen.
 * While the survey flag from Utils.getInfoSetted is unset and the network is up, it opens
 * InfoPersonaliActivity in non-setting mode; otherwise it goes straight to MainActivity. Every
 * branch finishes this activity, so back does not return to the cover.
 */
package app.sef.igibd;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.sef.igibd.widgets.RedButton;

public class MedicoProseguiActivity extends Activity {

	Activity activity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		activity = this;
		
		final MyApplication app = (MyApplication) activity.getApplication();
		
    	Utils.sendAnalyticsView(this, "cover");
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// real size of device
		Display display = getWindowManager().getDefaultDisplay();

		setContentView(R.layout.baselayout);

		LinearLayout mainLayout = (LinearLayout)findViewById(R.id.baseContent);
		LinearLayout footerLayout = (LinearLayout)findViewById(R.id.baseFooter);

		mainLayout.setOrientation(LinearLayout.VERTICAL);
		footerLayout.setOrientation(LinearLayout.HORIZONTAL);
		footerLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		
		footerLayout.setBackgroundColor(Color.WHITE);
		mainLayout.setBackgroundColor(Color.WHITE);

		// real size of Condisione image
		int coverHeight = BitmapUtils.getImageHeight(activity, R.drawable.bg_condizioni, display.getWidth());

		ImageView coverView;
		String language = app.getLanguage();
		
		// English picks the English image; any other language falls back to the Italian one.
		if(language.compareTo(LanguageManagement.englishLanguage) == 0) 
			coverView = BitmapUtils.createImageViewByWidth(activity, R.drawable.bg_condizioni_en, display.getWidth());
		else
			coverView = BitmapUtils.createImageViewByWidth(activity, R.drawable.bg_condizioni, display.getWidth());
		
		// The height comes from the Italian image scaled to display width and is applied to
		// whichever image is shown, so both variants take the same height.
		LinearLayout.LayoutParams descParams = new LinearLayout.LayoutParams(display.getWidth(), coverHeight);
		coverView.setLayoutParams(descParams);

		mainLayout.addView(coverView);

		coverView.measure(0, 0);
		final int internal = coverView.getMeasuredHeight();
		
		final int paddingScrollView = (int)(display.getWidth()*0.02);
		
		// footer layout
		RedButton rb;
		// The button text is looked up by key in the current language.
		rb = new RedButton(this, LanguageManagement.getKeywordLanguageFromDb(this, language, "SE SEI UN MEDICO PROSEGUI"));
		footerLayout.addView(rb);
		
		rb.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Without network the survey is skipped this time; the flag stays unset, so a
				// later tap with the network up opens it.
				if (!Utils.getInfoSetted(activity)) {
					boolean networkUp = app.isNetworkAvailable();
					if (networkUp) {
						
						// Show survey
						Utils.sendAnalyticsView(activity, "survey");
						
						Intent i = new Intent(activity, InfoPersonaliActivity.class);
						// false makes the survey open MainActivity when it ends rather than just
						// closing.
						i.putExtra("settingMode", false);
						startActivity(i);
						finish();
					}
					else {
						Intent i = new Intent(activity, MainActivity.class);
						startActivity(i);
						finish();
					}
					
				} else {
					Intent i = new Intent(activity, MainActivity.class);
					startActivity(i);
					finish();
				}
			}
		});

	}


}
