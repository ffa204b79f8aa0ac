/*
 * Shows black text in a regular-weight asset font, with its size and vertical padding scaled from
 * the display width. For example, 720 px gives 36 px text and 10 px padding above and below.
 * setBold loads the bold font whatever its argument is, so passing false does not bring back the
 * regular weight.
 */
package app.sef.igibd.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Display;
import android.widget.TextView;

/**
 * The text used in the whole application.
 */
public class MyTextView extends TextView {

    Context _context;

    public MyTextView(Context context) {
        super(context);

        // _context is kept so that setBold can reach the assets later; the context must be an
        // Activity for the display lookup.
        _context = context;
        Activity act = (Activity)context;

        Display display = act.getWindowManager().getDefaultDisplay();
        int paddingSize = (int)(display.getWidth()*0.015);
        this.setPadding(0, paddingSize, 0, paddingSize);
        this.setTextColor(Color.BLACK);
        this.setTextSize(0, (float)(display.getWidth()*0.05));
        // The font file is read from assets each time a view is built or setBold is called.
        Typeface tf = Typeface.createFromAsset(_context.getAssets(), "fonts/helvetica_neue_regular.ttf");
        this.setTypeface(tf);
    }

    public void setBold(boolean bold) {
        Typeface tf = Typeface.createFromAsset(_context.getAssets(), "fonts/helvetica_neue_bold.ttf");
        this.setTypeface(tf);
    }


}
