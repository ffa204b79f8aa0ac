/*
 * Shows one bulleted line of localized bold text for tablets, optionally followed by an info
 * button that starts a separate help activity. The constructor looks up the text in the language
 * database using the application's current language. It then lays out in a row a bullet image, a
 * spacer, the text, a second spacer and, only when html is non-null, the button. setLanguage
 * repeats the lookup with the stored key, so the language can change later without rebuilding the
 * view.
 */
package app.sef.igibd.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.sef.igibd.BitmapUtils;
import app.sef.igibd.LanguageManagement;
import app.sef.igibd.MyApplication;
import app.sef.igibd.R;
import app.sef.igibd.scores.ScoreHelpActivityTablet;

/**
 * A bulleted bold text with an optional info button that opens a help page.
 */
public class MySubTextViewTablet extends LinearLayout {

    TextView myTextView;
    Context _context;
    String _text;

    public MySubTextViewTablet(Context context, String text) {
        // Passes -1 for the image and null for html, so this short form never shows the info
        // button.
        this(context, text, -1, null);
    }

    public MySubTextViewTablet(Context context, String text, final int imageRes, final String html) {
        super(context);

        setGravity(Gravity.CENTER_VERTICAL);
        myTextView = new TextView(context);

        // The context must be an Activity whose Application is MyApplication, or one of these
        // casts throws.
        Activity act = (Activity) context;
        Display display = act.getWindowManager().getDefaultDisplay();
        MyApplication app = (MyApplication) act.getApplication();

        _context = context;
        // _text holds the lookup key rather than the displayed string, so setLanguage can
        // translate it again at any time.
        _text = text;

        int paddingSize = (int) (display.getWidth() * 0.015);
        this.setPadding(0, paddingSize, 0, paddingSize);
        myTextView.setTextColor(Color.BLACK);

        // setLanguage reads myTextView, _context and _text, so it has to run after all three are
        // set.
        setLanguage(app.getLanguage());

        // Text is 1.5% of display width and the bullet 1%, e.g. 1280 px gives 19.2 px text and a
        // 12 px bullet.
        myTextView.setTextSize(0, (float) (display.getWidth() * 0.015));

        Typeface tf = Typeface.createFromAsset(_context.getAssets(), "fonts/helvetica_neue_bold.ttf");
        myTextView.setTypeface(tf);

        int bulletWidth = (int) (display.getWidth() * 0.01);
        ImageView bulletView = BitmapUtils.createImageViewByWidth(context, R.drawable.bullet_round_tablet, bulletWidth);
        addView(bulletView);
        addView(new SpacerView(context, bulletWidth, 1));

        addView(myTextView);

        int displayWidth = display.getWidth();

        // The info button is a square of display width / 45, e.g. 1280 px gives 28 px, preceded by
        // a 14 px spacer and followed by a 64 px right margin; the spacer is added even when no
        // button follows.
        int imgDim = displayWidth / 45;
        addView(new SpacerView(context, imgDim / 2, 1));
        LinearLayout.LayoutParams regoleParams = new LinearLayout.LayoutParams(imgDim, imgDim);
        regoleParams.rightMargin = displayWidth / 20;

        Button infoButton = new Button(context);
        infoButton.setBackgroundResource(R.drawable.infobutton);
        infoButton.setLayoutParams(regoleParams);

        // The button is always built and given its listener, but it enters the layout only when
        // html is non-null, so without help content it cannot be clicked.
        if (html != null) {
            addView(infoButton);
        }

        infoButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The help activity receives the image resource under the key "header" and the
                // markup under "html"; these extra names must match what that activity reads.
                Intent helpIntent = new Intent(_context, ScoreHelpActivityTablet.class);
                helpIntent.putExtra("header", imageRes);
                helpIntent.putExtra("html", html);
                _context.startActivity(helpIntent);
            }
        });
    }

    public void setBold(boolean bold) {
    }

    public void setLanguage(String language) {
        myTextView.setText(LanguageManagement.getKeywordLanguageFromDb(_context, language, _text));
    }

}
