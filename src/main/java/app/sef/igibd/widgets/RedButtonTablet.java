/*
 * Builds a single-line button sized from the default display width, over a red drawable, whose
 * text is red when pressed or selected and white otherwise. The display and the original text are
 * kept so the text can later be resized or translated.
 */
package app.sef.igibd.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Display;
import android.view.ViewGroup;
import android.widget.Button;

import app.sef.igibd.LanguageManagement;
import app.sef.igibd.R;
import app.sef.igibd.Utils;

public class RedButtonTablet extends Button{
	Display display;
	String _text;
	Context _context;
	public RedButtonTablet(Context context, String text) {
		super(context);
		// The context must be an Activity; any other Context fails this cast.
		Activity act = (Activity) context;
	    display = act.getWindowManager().getDefaultDisplay(); 
	    // On a 1280-pixel-wide display w is 576, h is 82 (576 / 7 truncated) and the text is 25.6
	    // px.
	    int w = (int) (display.getWidth() * 0.45);
	    int h = w / 7;
	    _text = text;
		_context = context;
		this.setLayoutParams(new ViewGroup.LayoutParams(w,h));
		this.setText(text);
    	
		// Entries are matched in order, so a pressed button takes the first, red entry before the
		// not-selected white case is reached.
		ColorStateList colors = new ColorStateList(
		new int [][] { 
				new int [] { android.R.attr.state_pressed }, 
				new int [] { android.R.attr.state_selected }, 
				new int [] { -android.R.attr.state_selected } }, 
			new int [] { 
				Utils.colorRed,
				Utils.colorRed,
				Color.WHITE });
		
		this.setTextColor(colors);  
		this.setTextSize(TypedValue.COMPLEX_UNIT_PX,(float) (display.getWidth() * 0.02));
		this.setBackgroundResource(R.drawable.redbutton);
		this.setSingleLine();
	}

	/**
	 * d is a fraction of display width in pixels, e.g. 0.03 on a 1280-pixel display gives 38.4 px.
	 */
	public void setTextSize(double d)
	{
		 this.setTextSize(TypedValue.COMPLEX_UNIT_PX,(float) (display.getWidth() * d));
	}
	
	public void setLanguage(String language)
	{
		// The stored text is the lookup key; a language other than Italian or English leaves the
		// current text unchanged.
		if (language.compareTo(LanguageManagement.italianLanguage)==0)
		{
			this.setText(LanguageManagement.getKeywordLanguageFromDb(_context, LanguageManagement.italianLanguage, _text));
		}
		else
		if (language.compareTo(LanguageManagement.englishLanguage)==0)
		{
			this.setText(LanguageManagement.getKeywordLanguageFromDb(_context, LanguageManagement.englishLanguage, _text));
		}
	}
}
