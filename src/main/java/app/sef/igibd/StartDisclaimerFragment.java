/*
 * Shows the phone disclaimer and gates entry to the app behind an acceptance check. The
 * BaseFragment header and footer are emptied, and a WebView in the content area loads one of two
 * bundled HTML assets chosen by language. The footer is then refilled vertically, with the check
 * button above the continue button. Continuing works only once the check is set: it calls
 * Utils.setAppActive, opens MedicoProseguiActivity and finishes the host activity.
 */
package app.sef.igibd;

import android.content.Context;
import android.content.Intent;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.sef.igibd.widgets.LanguageChoiseView;
import app.sef.igibd.widgets.MyCheckMiniButton;
import app.sef.igibd.widgets.MyTextView;
import app.sef.igibd.widgets.RedWhiteButton;

public class StartDisclaimerFragment extends BaseFragment {
    LanguageChoiseView choiseLanguage;
    MyTextView selectLanguageText;
    BaseActivity _act;
    RedWhiteButton button;

    public StartDisclaimerFragment(Context context) {
        super(context);
        final BaseActivity act = (BaseActivity)context;
        _act = act;
        Display display = act.getWindowManager().getDefaultDisplay();
        int buttonWidth = (int)(display.getWidth() * 0.34);
        int buttonHeight = buttonWidth/7;

        final MyApplication app1 = (MyApplication)act.getApplication();

        mainLayout.bringToFront();
        contentLayout.setGravity(Gravity.CENTER_HORIZONTAL);

        // Both areas are cleared first, so only the views added below appear there.
        headerLayout.removeAllViews();
        footerLayout.removeAllViews();

        final WebView _webView = new WebView(_act);
        // The WebView is 90% of the display width; its height follows the loaded page.
        _webView.setLayoutParams(new RelativeLayout.LayoutParams((int)(display.getWidth() * 0.9), RelativeLayout.LayoutParams.WRAP_CONTENT));
        _webView.getSettings().setJavaScriptEnabled(true);
        _webView.getSettings().setLoadWithOverviewMode(true);
        _webView.getSettings().setUseWideViewPort(true);
        contentLayout.addView(_webView);

        // equals is called on the constant, so a null language selects the second asset instead of
        // throwing.
        if (LanguageManagement.italianLanguage.equals(app1.getLanguage())) {
            _webView.loadUrl("file:///android_asset/html/disclaimer.html");
        } else {
            _webView.loadUrl("file:///android_asset/html/disclaimer_en.html");
        }

        footerLayout.setOrientation(LinearLayout.VERTICAL);
        footerLayout.setGravity(Gravity.CENTER_HORIZONTAL);

        final MyCheckMiniButton lettoAccettatoButton = new MyCheckMiniButton(_act, LanguageManagement.getKeywordLanguageFromDb(_act, app1.getLanguage(), "accetto"));
        lettoAccettatoButton.setLayoutParams(new RelativeLayout.LayoutParams((int)(display.getWidth() * 0.9), RelativeLayout.LayoutParams.WRAP_CONTENT));
        lettoAccettatoButton.setTextSize(0.04);
        footerLayout.addView(lettoAccettatoButton);

        lettoAccettatoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lettoAccettatoButton.setChecked();
            }
        });

        button = new RedWhiteButton(_act);
        button.setText(LanguageManagement.getKeywordLanguageFromDb(_act, app1.getLanguage(), "PROSEGUI"));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                app1.isNetworkAvailable();

                // Clicks are ignored while the check is unset. The start activities test
                // Utils.getAppActive to skip this screen, so setAppActive is called before
                // leaving.
                if (lettoAccettatoButton.isChecked()) {
                    Utils.setAppActive(_act);

                    Intent startAppIntent = new Intent(_act, MedicoProseguiActivity.class);
                    act.startActivity(startAppIntent);

                    // Finishing the host activity keeps Back from returning to the disclaimer.
                    _act.finish();
                }
            }
        });
        footerLayout.addView(button);
    }
}
