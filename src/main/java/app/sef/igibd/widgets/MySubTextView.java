/*
 * Shows one bulleted line of localized bold text, optionally followed by an info button that
 * replaces the activity's content with a help view. The constructor looks up the text in the
 * language database using the application's current language. It then lays out in a row a bullet
 * image, a spacer, the text, a second spacer and, only when html is non-null, the button.
 * setLanguage repeats the lookup with the stored key, so the language can change later without
 * rebuilding the view.
 */
package app.sef.igibd.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.sef.igibd.BaseActivity;
import app.sef.igibd.BitmapUtils;
import app.sef.igibd.LanguageManagement;
import app.sef.igibd.MyApplication;
import app.sef.igibd.R;
import app.sef.igibd.scores.ScoreHelpFragment;

/**
 * A bulleted bold text with an optional info button that opens a help page.
 */
public class MySubTextView extends LinearLayout {

    TextView myTextView;
    Context _context;
    String _text;

    public MySubTextView(Context context, String text) {
        // Passes -1 for the image and null for html, so this short form never shows the info
        // button.
        this(context, text, -1, null);
    }

    public MySubTextView(Context context, String text, final int imageRes, final String html) {
        super(context);

        setGravity(Gravity.CENTER_VERTICAL);
        myTextView = new TextView(context);

        // The context must be an Activity whose Application is MyApplication, or one of these
        // casts throws; act is final because the click handler uses it.
        final Activity act = (Activity) context;
        Display display = act.getWindowManager().getDefaultDisplay();
        MyApplication app = (MyApplication) act.getApplication();

        _context = context;
        // _text holds the lookup key rather than the displayed string, so setLanguage can
        // translate it again at any time.
        _text = text;

        int paddingSize = (int) (display.getWidth() * 0.015);
        this.setPadding(0, paddingSize, 0, paddingSize);
        myTextView.setTextColor(Color.BLACK);
        // Text wraps once it reaches 70% of display width, e.g. 504 px on a 720 px screen.
        myTextView.setMaxWidth((int) (display.getWidth() * 0.7));

        // setLanguage reads myTextView, _context and _text, so it has to run after all three are
        // set.
        setLanguage(app.getLanguage());

        myTextView.setTextSize(0, (float) (display.getWidth() * 0.05));

        Typeface tf = Typeface.createFromAsset(_context.getAssets(), "fonts/helvetica_neue_bold.ttf");
        myTextView.setTypeface(tf);

        int bulletWidth = (int) (display.getWidth() * 0.025);
        ImageView bulletView = BitmapUtils.createImageViewByWidth(context, R.drawable.bullet_round, bulletWidth);
        addView(bulletView);
        addView(new SpacerView(context, bulletWidth, 1));

        addView(myTextView);

        int displayWidth = display.getWidth();

        // The info button is a square one twentieth of display width, e.g. 720 px gives 36 px,
        // preceded by an 18 px spacer and followed by a 36 px right margin; the spacer is added
        // even when no button follows.
        int imgDim = displayWidth / 20;
        addView(new SpacerView(context, imgDim / 2, 1));
        LinearLayout.LayoutParams regoleParams = new LinearLayout.LayoutParams(imgDim, imgDim);
        regoleParams.rightMargin = displayWidth / 20;

        // The button is always built and given its listener, but it enters the layout only when
        // html is non-null, so without help content it cannot be clicked.
        Button infoButton = new Button(context);
        infoButton.setBackgroundResource(R.drawable.infobutton);
        infoButton.setLayoutParams(regoleParams);

        if (html != null) {
            addView(infoButton);
        }

        infoButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Replaces the whole activity content with the help view, passing through imageRes
                // and html; act must also be a BaseActivity, or this cast throws.
                ScoreHelpFragment helpFragment = new ScoreHelpFragment(_context, imageRes, html);
                BaseActivity baseActivity = (BaseActivity) act;
                baseActivity.setContentView(helpFragment);
            }
        });
    }

    public void setBold(boolean bold) {
    }

    public void setLanguage(String language) {
        myTextView.setText(LanguageManagement.getKeywordLanguageFromDb(_context, language, _text));
    }

}
