/*
 * Builds a red-and-white button sized from the display of the Activity it is created in, with a
 * fixed background drawable and a text colour that changes while pressed. All the work happens
 * once in the constructor, so later changes to the display are not followed.
 */
package app.sef.igibd.widgets;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.util.TypedValue;
import android.view.Display;
import android.view.ViewGroup;
import android.widget.Button;

import app.sef.igibd.R;
import app.sef.igibd.Utils;

/**
 * Phone twin of RedWhiteButtonTablet. The context must be an Activity, since its window manager
 * gives the display.
 */
public class RedWhiteButton extends Button{
	
	/**
	 * Takes an Activity rather than a Context because the display comes from its window manager.
	 * The Activity is also kept in _context.
	 */
	public RedWhiteButton(Activity context) {
		super(context);
		_context = context;
		Display display = this._context.getWindowManager().getDefaultDisplay();
		// 90% of display width, with height a seventh of that, as the phone RedButton. Text size
		// is 5% of display width.
		int w = (int) (display.getWidth() * 0.9);
	    // Integer division truncates. For example, a display 1080 px wide gives w = 972, h = 138
	    // (972 / 7 = 138.86) and text of 54 px.
	    int h = w / 7;
		this.setLayoutParams(new ViewGroup.LayoutParams(w,h));
		this.setBackgroundResource(R.drawable.button_red_white_d);

		// Text stays Utils.colorWhite until pressed.
		int [][] states = new int[][] { 
				new int [] { -android.R.attr.state_pressed }, // not pressed
				new int [] { android.R.attr.state_pressed }, // pressed
		};

		int [] colors = new int [] {
				Utils.colorWhite,
				Utils.colorRed
		};

		// States and colours pair by index. The minus sign makes the first spec mean "not
		// pressed", so exactly one spec matches at any time.
		ColorStateList myList = new ColorStateList(states, colors);
		
		// COMPLEX_UNIT_PX makes this a raw pixel size, so the user's font scale does not apply.
		this.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (display.getWidth() * 0.05));
		this.setTextColor(myList);
	}
	/**
	 * Only the constructor reads this field.
	 */
	Activity _context;
}
