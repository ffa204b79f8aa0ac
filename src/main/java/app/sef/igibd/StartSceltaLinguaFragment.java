/*
 * Builds the phone first-run language screen with the same caption, selector and button layout as
 * the settings screen, but with the button at 45% of the display height and labelled from the
 * "CONFERMA" key. The constructor first registers this instance on the application as
 * _sceltaLinguaFragment. It then builds the widgets and labels them through setLanguage. Pressing
 * the button opens StartDisclaimerActivity and finishes the host activity, with no network check.
 */
package app.sef.igibd;

import android.content.Context;
import android.content.Intent;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import app.sef.igibd.widgets.LanguageChoiseView;
import app.sef.igibd.widgets.MyTextView;
import app.sef.igibd.widgets.RedWhiteButton;

public class StartSceltaLinguaFragment extends BaseFragment {
    BaseActivity _act;
    MyTextView selectLanguageText;
    LanguageChoiseView choiseLanguage;
    RedWhiteButton button;

    public StartSceltaLinguaFragment(Context context) {
        super(context);
        final BaseActivity act = (BaseActivity)context;
        _act = act;
        Display display = act.getWindowManager().getDefaultDisplay();
        // The button is 90% of the display width with a 7:1 ratio; a 1080 px display gives 972 x
        // 138 px.
        int buttonWidth = (int)(display.getWidth() * 0.9);
        int buttonHeight = buttonWidth/7;

        final MyApplication app1 = (MyApplication)act.getApplication();

        // The instance is registered on the shared application object before any widget is built.
        app1._sceltaLinguaFragment = this;

        mainLayout.bringToFront();
        contentLayout.setGravity(Gravity.CENTER_HORIZONTAL);

        RelativeLayout.LayoutParams lpSelectLanguage = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lpSelectLanguage.topMargin = (int)(display.getHeight() * 0.15);
        lpSelectLanguage.addRule(RelativeLayout.CENTER_HORIZONTAL);
        selectLanguageText = new MyTextView(act);
        selectLanguageText.setLayoutParams(lpSelectLanguage);
        contentRelativeLayout.addView(selectLanguageText);

        RelativeLayout.LayoutParams lpSelectLanguageWidget = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lpSelectLanguageWidget.topMargin = (int)(display.getHeight() * 0.25);
        lpSelectLanguageWidget.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // This gives index 1 for Italian and 2 for anything else. When the host is
        // StartSceltaLinguaActivity, which sets Italian first, the initial index is 1.
        choiseLanguage = new LanguageChoiseView(act, (app1.getLanguage().compareTo(LanguageManagement.italianLanguage) == 0) ? 1 : 2);
        choiseLanguage.setLayoutParams(lpSelectLanguageWidget);
        contentRelativeLayout.addView(choiseLanguage);

        RelativeLayout.LayoutParams lpButton = new RelativeLayout.LayoutParams(buttonWidth, buttonHeight);
        lpButton.topMargin = (int)(display.getHeight() * 0.45);
        lpButton.addRule(RelativeLayout.CENTER_HORIZONTAL);
        button = new RedWhiteButton(act);
        button.setLayoutParams(lpButton);
        contentRelativeLayout.addView(button);

        // This call must follow the widget creation, since setLanguage touches the selector,
        // caption and button.
        setLanguage(app1.getLanguage());

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent disclaimerIntent = new Intent(_act, StartDisclaimerActivity.class);

                act.startActivity(disclaimerIntent);

                // Finishing keeps Back from returning to the language screen after the disclaimer
                // opens.
                _act.finish();
            }
        });
    }

    @Override
    public void setLanguage(String language) {
        super.setLanguage(language);
        choiseLanguage.setLanguage(language);
        selectLanguageText.setText(LanguageManagement.getKeywordLanguageFromDb(_act, language, "Seleziona la lingua:"));
        button.setText(LanguageManagement.getKeywordLanguageFromDb(_act, language, "CONFERMA"));
    }
}
