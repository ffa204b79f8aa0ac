/*
 * Builds a wide red-backed button whose label is a language key. The constructor shows the key as
 * given, and setLanguage later replaces it with the Italian or English text from the language
 * database. The display is stored so that setTextSize(double) can rescale the text later as a
 * fraction of the screen width.
 */
package app.sef.igibd.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.Display;
import android.view.ViewGroup;
import android.widget.Button;

import app.sef.igibd.LanguageManagement;
import app.sef.igibd.R;
import app.sef.igibd.Utils;

/**
 * A red button.
 */
public class RedButton extends Button {

    Display display;
    String _text;
    Context _context;

    public RedButton(Context context, String text) {
        super(context);

        Activity act = (Activity)context;
        display = act.getWindowManager().getDefaultDisplay();

        // Width is 90% of display width and height one seventh of that, e.g. 720 px gives 648 by
        // 92 px.
        int widgetWidth = (int)(display.getWidth()*0.9);
        int widgetHeight = widgetWidth / 7;

        _text = text;
        _context = context;

        this.setLayoutParams(new ViewGroup.LayoutParams(widgetWidth, widgetHeight));
        // Shows the raw key until setLanguage is called.
        this.setText(text);
        // The first matching row wins: pressed or selected gives Utils.colorRed, and any
        // unselected state that is not pressed gives white.
        ColorStateList colors = new ColorStateList(
                        new int[][] { {android.R.attr.state_pressed},// pressed
                        {android.R.attr.state_selected}, // selected
                        {-android.R.attr.state_selected} // unselected
                        },
                        new int[] { Utils.colorRed,
                        Utils.colorRed, Color.WHITE });

        this.setTextColor(colors);
        this.setTextSize(0, (float)(display.getWidth()*0.05));
        this.setBackgroundResource(R.drawable.redbutton);
        this.setSingleLine();
    }

    /**
     * size is a fraction of display width, e.g. 0.04 on a 720 px screen gives 28.8 px text.
     */
    public void setTextSize(double size) {
        this.setTextSize(0, (float)(display.getWidth()*size));
    }

    public void setLanguage(String language) {
        // Only the Italian and English constants match; any other language leaves the current text
        // as it is. The lookup always uses the key given to the constructor.
        if (language.compareTo(LanguageManagement.italianLanguage) == 0) {
            setText(LanguageManagement.getKeywordLanguageFromDb(_context, LanguageManagement.italianLanguage, _text));
        }
        else if (language.compareTo(LanguageManagement.englishLanguage) == 0) {
            setText(LanguageManagement.getKeywordLanguageFromDb(_context, LanguageManagement.englishLanguage, _text));
        }
    }
}
