/*
 * Shows the tablet disclaimer and lets the user continue only after ticking an acceptance check.
 * The header and footer are emptied, and a WebView at 95% of the display width loads a bundled
 * HTML asset picked by language. The footer gets a single RelativeLayout row, 15% of the display
 * height, holding the check button on the left and the continue button on the right. Once the
 * check is set, continuing calls Utils.setAppActive, opens MedicoProseguiActivityTablet and
 * finishes the host activity.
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

import app.sef.igibd.widgets.LanguageChoiseViewTablet;
import app.sef.igibd.widgets.MyCheckMiniButtonTablet;
import app.sef.igibd.widgets.MyTextViewTablet;
import app.sef.igibd.widgets.RedWhiteButtonTablet;

public class StartDisclaimerFragmentTablet extends BaseFragmentTablet {
    LanguageChoiseViewTablet choiseLanguage;
    MyTextViewTablet selectLanguageText;
    BaseActivityTablet _act;
    RedWhiteButtonTablet button;

    public StartDisclaimerFragmentTablet(Context context) {
        super(context);
        final BaseActivityTablet act = (BaseActivityTablet)context;
        _act = act;
        Display display = act.getWindowManager().getDefaultDisplay();
        int buttonWidth = (int)(display.getWidth() * 0.34);
        int buttonHeight = buttonWidth/7;

        final MyApplication app1 = (MyApplication)act.getApplication();

        mainLayout.bringToFront();
        contentLayout.setGravity(Gravity.CENTER_HORIZONTAL);

        // Both areas are emptied first, so the footer ends up holding only the row built below.
        headerLayout.removeAllViews();
        footerLayout.removeAllViews();

        final WebView _webView = new WebView(_act);
        _webView.setLayoutParams(new RelativeLayout.LayoutParams((int)(display.getWidth() * 0.95), RelativeLayout.LayoutParams.WRAP_CONTENT));
        _webView.getSettings().setJavaScriptEnabled(true);
        _webView.getSettings().setLoadWithOverviewMode(true);
        _webView.getSettings().setUseWideViewPort(true);
        contentLayout.addView(_webView);

        // A null language does not throw here, because equals runs on the constant; it falls
        // through to the second asset.
        if (LanguageManagement.italianLanguage.equals(app1.getLanguage())) {
            _webView.loadUrl("file:///android_asset/html/disclaimer.html");
        } else {
            _webView.loadUrl("file:///android_asset/html/disclaimer_en.html");
        }

        RelativeLayout footerRelativeLayout = new RelativeLayout(_act);
        // The row is 15% of the display height, e.g. 180 px on a 1200 px tall display; both
        // children are vertically centred in it.
        footerRelativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int)(display.getHeight() * 0.15)));
        footerLayout.addView(footerRelativeLayout);

        footerLayout.setOrientation(LinearLayout.HORIZONTAL);

        // The check button takes 40% of the width at the left edge, with a 2.5% inset, e.g. 768 px
        // wide and 48 px from the edge on a 1920 px display.
        RelativeLayout.LayoutParams leftParams = new RelativeLayout.LayoutParams((int)(display.getWidth() * 0.4), RelativeLayout.LayoutParams.WRAP_CONTENT);
        leftParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        leftParams.addRule(RelativeLayout.CENTER_VERTICAL);
        leftParams.leftMargin = (int)(display.getWidth() * 0.025);

        // The continue button mirrors the check button on the right. Its height is the width
        // divided by 7, computed in double and truncated, so 1920 px gives 768 x 109 px.
        RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams((int)(display.getWidth() * 0.4), (int)((display.getWidth() * 0.4) / 7.0));
        rightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL);
        rightParams.rightMargin = (int)(display.getWidth() * 0.025);

        final MyCheckMiniButtonTablet lettoAccettatoButton = new MyCheckMiniButtonTablet(_act, LanguageManagement.getKeywordLanguageFromDb(_act, app1.getLanguage(), "accetto"));
        lettoAccettatoButton.setLayoutParams(leftParams);
        lettoAccettatoButton.setTextSize(0.02);
        footerRelativeLayout.addView(lettoAccettatoButton);

        lettoAccettatoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lettoAccettatoButton.setChecked();
            }
        });

        button = new RedWhiteButtonTablet(_act);
        button.setText(LanguageManagement.getKeywordLanguageFromDb(_act, app1.getLanguage(), "PROSEGUI"));
        button.setLayoutParams(rightParams);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                app1.isNetworkAvailable();

                // Nothing happens until the check is set. setAppActive runs before leaving because
                // the start activities use Utils.getAppActive to skip this screen.
                if (lettoAccettatoButton.isChecked()) {
                    Utils.setAppActive(_act);

                    Intent startAppIntent = new Intent(_act, MedicoProseguiActivityTablet.class);
                    act.startActivity(startAppIntent);

                    // Finishing the host keeps the disclaimer off the back stack.
                    _act.finish();
                }
            }
        });
        footerRelativeLayout.addView(button);
    }
}
