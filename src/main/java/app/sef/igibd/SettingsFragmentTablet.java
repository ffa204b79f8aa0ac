/*
 * Builds the tablet settings screen with the same three widgets as the phone version: a caption, a
 * language selector and a button, centred and placed at 15%, 25% and 45% of the display height.
 * The constructor creates the widgets first and then calls setLanguage to label them from the
 * application's current language. Later setLanguage calls relabel them in place. The button opens
 * InfoPersonaliActivityTablet in settings mode, and only while the application reports a network
 * connection. The button is narrower than on phones, and its text is smaller.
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

public class SettingsFragmentTablet extends BaseFragmentTablet {
    BaseActivityTablet _act;
    MyTextViewTablet selectLanguageText;
    LanguageChoiseViewTablet choiseLanguage;
    RedWhiteButtonTablet button;

    public SettingsFragmentTablet(Context context) {
        super(context);
        final BaseActivityTablet act = (BaseActivityTablet)context;
        _act = act;
        Display display = act.getWindowManager().getDefaultDisplay();
        // The button is 34% of the display width with a 7:1 ratio; a 1920 px wide display gives
        // 652 x 93 px (652.8 truncated to 652, and 652 / 7 = 93.14 truncated).
        int buttonWidth = (int)(display.getWidth() * 0.34);
        int buttonHeight = buttonWidth/7;
        
        final MyApplication app1 = (MyApplication)act.getApplication();

        Utils.sendAnalyticsView(act, "settings");

        mainLayout.bringToFront();
        contentLayout.setGravity(Gravity.CENTER_HORIZONTAL);

        RelativeLayout.LayoutParams lpSelectLanguage = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lpSelectLanguage.topMargin = (int)(display.getHeight() * 0.15);
        lpSelectLanguage.addRule(RelativeLayout.CENTER_HORIZONTAL);
        selectLanguageText = new MyTextViewTablet(act);
        selectLanguageText.setLayoutParams(lpSelectLanguage);
        contentRelativeLayout.addView(selectLanguageText);

        RelativeLayout.LayoutParams lpSelectLanguageWidget = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lpSelectLanguageWidget.topMargin = (int)(display.getHeight() * 0.25);
        lpSelectLanguageWidget.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Index 1 is used when the stored language equals LanguageManagement.italianLanguage and 2
        // otherwise; a null language would fail at compareTo.
        choiseLanguage = new LanguageChoiseViewTablet(act, (app1.getLanguage().compareTo(LanguageManagement.italianLanguage) == 0) ? 1 : 2);
        choiseLanguage.setLayoutParams(lpSelectLanguageWidget);
        contentRelativeLayout.addView(choiseLanguage);

        RelativeLayout.LayoutParams lpButton = new RelativeLayout.LayoutParams(buttonWidth, buttonHeight);
        lpButton.topMargin = (int)(display.getHeight() * 0.45);
        lpButton.addRule(RelativeLayout.CENTER_HORIZONTAL);
        button = new RedWhiteButtonTablet(act);
        // The pixel text size follows the display width, so 1920 px gives 28.8 px text.
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)(display.getWidth() * 0.015));
        button.setLayoutParams(lpButton);
        contentRelativeLayout.addView(button);

        // This call has to come after the caption, selector and button exist, because setLanguage
        // uses all three.
        setLanguage(app1.getLanguage());

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean networkUp = app1.isNetworkAvailable();

                // With no network the click is silently ignored.
                if (networkUp) {
                    Intent infoPersonaliIntent = new Intent(_act, InfoPersonaliActivityTablet.class);
                    infoPersonaliIntent.putExtra("settingMode", true);
                    act.startActivity(infoPersonaliIntent);
                }
            }
        });
    }

    @Override
    public void setLanguage(String language) {
        super.setLanguage(language);
        choiseLanguage.setLanguage(language);
        selectLanguageText.setText(LanguageManagement.getKeywordLanguageFromDb(_act, language, "Seleziona la lingua:"));
        button.setText(LanguageManagement.getKeywordLanguageFromDb(_act, language, "MODIFICA INFORMAZIONI PROFESSIONALI"));
    }
}
