package app.sef.igibd.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Display;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import app.sef.igibd.R;

/**
 * A view displaying non-editable text in a box.
 */
public class MyStaticTextViewTablet extends TextView {
    /**
     * Constructs a static text.
     *
     * @param context The context.
     */
    public MyStaticTextViewTablet(Context context, int width) {
        super(context);

        // The context must be an Activity, otherwise this cast throws ClassCastException.
        Activity act = (Activity) context;
        Display display = act.getWindowManager().getDefaultDisplay();
        // No padding, but the box keeps the phone height below.
        int paddingSize = 0;
        this.setPadding(paddingSize, paddingSize, paddingSize, paddingSize);
        setBackgroundResource(R.drawable.statictext);
        // Height stays a tenth of display width (108 pixels on 1080), unlike the 4% tablet edit
        // box.
        this.setLayoutParams(new ViewGroup.LayoutParams(width, (int) (display.getWidth() * 0.1)));
        this.setGravity(Gravity.CENTER);
        // Unit 0 is raw pixels: 21.6 on a 1080-wide display.
        this.setTextSize(0, (float) (display.getWidth() * 0.02));
        this.setTextColor(Color.rgb(56, 56, 56));
    }

    /**
     * Bold text is not supported; does nothing.
     *
     * @param bold Bold or not.
     */
    public void setBold(boolean bold) {
    }

}
