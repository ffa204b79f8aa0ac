/*
 * Builds a button over a red-and-white drawable, sized from the default display width, whose text
 * is white normally and red while pressed.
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

public class RedWhiteButtonTablet extends Button{
	
	public RedWhiteButtonTablet(Activity context) {
		super(context);
		_context = context;
		Display display = this._context.getWindowManager().getDefaultDisplay();
		// On a 1280-pixel-wide display this gives 384 by 51 pixels and 25.6 px text; the height is
		// a share of display width, not of w.
		int w = (int) (display.getWidth() * 0.3);
	    int h = (int) (display.getWidth() * 0.04);
		this.setLayoutParams(new ViewGroup.LayoutParams(w,h));
		this.setBackgroundResource(R.drawable.button_red_white_d);

		int [][] states = new int[][] { 
				new int [] { -android.R.attr.state_pressed }, // not pressed
				new int [] { android.R.attr.state_pressed }, // pressed
		};

		int [] colors = new int [] {
				Utils.colorWhite,
				Utils.colorRed
		};

		ColorStateList myList = new ColorStateList(states, colors);
		
		this.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (display.getWidth() * 0.02));
		this.setTextColor(myList);
	}
	/**
	 * Assigned first in the constructor, before the display lookup that reads it.
	 */
	Activity _context;
}
