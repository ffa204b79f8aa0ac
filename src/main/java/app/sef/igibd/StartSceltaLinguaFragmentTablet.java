/*
 * Builds the tablet start screen where the user picks a language and confirms it. A prompt text, a
 * language chooser and a confirm button are stacked and centered horizontally in the content
 * layout, each placed by a fraction of the display height. The constructor registers this instance
 * on the application object, builds the three views, and then calls setLanguage to fill their
 * texts from the database. Pressing the button opens the disclaimer activity and closes the
 * current one.
 */
package app.sef.igibd;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import app.sef.igibd.widgets.LanguageChoiseViewTablet;
import app.sef.igibd.widgets.MyTextViewTablet;
import app.sef.igibd.widgets.RedWhiteButtonTablet;

public class StartSceltaLinguaFragmentTablet extends BaseFragmentTablet {
	
	MyTextViewTablet selectLanguageText;
	LanguageChoiseViewTablet choiseLanguage;
	RedWhiteButtonTablet button;
	BaseActivityTablet _act;
	
	public StartSceltaLinguaFragmentTablet(Context context) {
		super(context);
		// The context must be a BaseActivityTablet; any other context makes this cast throw
		// ClassCastException.
		BaseActivityTablet act = (BaseActivityTablet) context;
		_act = act;
		Display display = act.getWindowManager().getDefaultDisplay();
		
		// The button is 34% of the display width and one seventh of that high, using integer
		// division. For example, a 1280 px wide display gives 435 by 62.
		int buttonWidth = (int)(display.getWidth() * 0.34d);
		int buttonHeight = (int)(buttonWidth / 7);
		MyApplication app = (MyApplication) act.getApplication();
		// Exposes this fragment through the application object so other code can reach the running
		// language screen.
		app._sceltaLinguaFragmentTablet = this;
		
		this.mainLayout.bringToFront();
	
		this.contentLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		
		RelativeLayout.LayoutParams lpSelectLanguage = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT
				);
		// Top margins are 15%, 25% and 45% of the display height for the prompt, chooser and
		// button. On an 800 px tall display that is 120, 200 and 360 px.
		lpSelectLanguage.topMargin = (int)(display.getHeight() * 0.15d);
		lpSelectLanguage.addRule(RelativeLayout.CENTER_HORIZONTAL);
		
		selectLanguageText = new MyTextViewTablet(act);
		selectLanguageText.setLayoutParams(lpSelectLanguage);
		
		
		
		this.contentRelativeLayout.addView(selectLanguageText);
		
		RelativeLayout.LayoutParams lpSelectLanguageWidget = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT
				);
		lpSelectLanguageWidget.topMargin = (int)(display.getHeight() * 0.25d);
		lpSelectLanguageWidget.addRule(RelativeLayout.CENTER_HORIZONTAL);
				
		choiseLanguage = 
				new LanguageChoiseViewTablet(
						act, 
						app.getLanguage().compareTo(LanguageManagement.italianLanguage) == 0 ? 1 : 2
						);
		choiseLanguage.setLayoutParams(lpSelectLanguageWidget);
		
		this.contentRelativeLayout.addView(choiseLanguage);
		
		RelativeLayout.LayoutParams lpButton = new RelativeLayout.LayoutParams(
				buttonWidth,
				buttonHeight
				);
		lpButton.topMargin = (int)(display.getHeight() * 0.45d);
		lpButton.addRule(RelativeLayout.CENTER_HORIZONTAL);
				
		button = new RedWhiteButtonTablet(act);
		// The size is in raw pixels, 1.5% of the display width, so a 1280 px wide display gives
		// 19.2 px.
		button.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)(display.getWidth() * 0.015d));
		button.setLayoutParams(lpButton);
		
		this.contentRelativeLayout.addView(button);
		
		
		// This must run after all three views exist, because setLanguage writes into each of them.
		setLanguage(app.getLanguage());
		
		
		button.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent disclaimerIntent = new Intent(_act, StartDisclaimerActivityTablet.class);
				
				act.startActivity(disclaimerIntent);
				
				// Finishing the hosting activity removes the language screen from the back stack,
				// so Back from the disclaimer does not return here.
				_act.finish();
			}
		});
			
		
		
		
	}
	
	/**
	 * Updates the chooser and then looks up the prompt and button label in the database, keyed by
	 * their Italian texts.
	 */
	@Override
	public void setLanguage(String language){
		super.setLanguage(language);
		choiseLanguage.setLanguage(language);
		selectLanguageText.setText(LanguageManagement.getKeywordLanguageFromDb(_act, language, "Seleziona la lingua:"));
		
		button.setText(LanguageManagement.getKeywordLanguageFromDb(_act, language, "CONFERMA"));
	}

}
