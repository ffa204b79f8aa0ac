/*
 * Builds a button at 90% of display width and one sixth of that as tall, using tablet-specific
 * background drawables that are swapped per language.
 */
package app.sef.igibd.widgets;

import android.app.Activity;
import android.content.Context;
import android.view.Display;
import android.view.ViewGroup;
import android.widget.Button;

import app.sef.igibd.LanguageManagement;
import app.sef.igibd.R;

public class RegoleButtonTablet extends Button {

	public RegoleButtonTablet(Context context) {
		super(context);
		Activity act = (Activity) context;
	    Display display = act.getWindowManager().getDefaultDisplay(); 
	    // On a 1280-pixel-wide display this is 1152 by 192 pixels.
	    int w = (int) (display.getWidth() * 0.9);
	    int h = w / 6;
	    _context = context;
		this.setLayoutParams(new ViewGroup.LayoutParams(w,h));
		this.setBackgroundResource(R.drawable.regolebutton_tablet);
	}

	Context _context;
	public void setLanguage(String language)
	{
		// Italian and English each map to their own tablet drawable; any other language leaves the
		// background as it is.
		if (language.compareTo(LanguageManagement.italianLanguage)==0)
		{
			this.setBackgroundResource(R.drawable.regolebutton_tablet);
		}
		else
		if (language.compareTo(LanguageManagement.englishLanguage)==0)
		{
			this.setBackgroundResource(R.drawable.regolebutton_en_tablet);
		}
	}
}
