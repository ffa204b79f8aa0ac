/*
 * Creates a button sized from the screen: 90% of the display width and one seventh as tall, with
 * the whitebutton background and text that turns red when pressed or selected and blue otherwise.
 * The constructor shows its text as given and keeps it as a key, so that setLanguage can later
 * look it up in Italian or English.
 */
package app.sef.igibd.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.util.TypedValue;
import android.view.Display;
import android.view.ViewGroup;
import android.widget.Button;

import app.sef.igibd.LanguageManagement;
import app.sef.igibd.R;
import app.sef.igibd.Utils;

public class WhiteButton extends Button
{

	String _text;
	Context _context;
	
	public WhiteButton(Context context, String text)
	{
		super(context);
		
		// The context must be an Activity to reach the window manager, or this cast throws.
		Activity act = (Activity) context;

		Display display = act.getWindowManager().getDefaultDisplay();
		int buttonWidth = (int)(display.getWidth()*0.9);

		// For a 1080-pixel display the width is 972 and the height is 972/7 = 138 after integer
		// division.
		int buttonHeight = buttonWidth/7;
		
		_text = text;
		_context = context;
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(buttonWidth,buttonHeight);
		setLayoutParams(params);
		this.setText(text);
		
		//Coloring text based on status
		int[][] states = new int[][]
				{
		            new int[]{android.R.attr.state_pressed}, // pressed
		            new int[]{android.R.attr.state_selected}, // selected
		            new int[]{-android.R.attr.state_selected},  // not selected
		   			 
				};
		int[] colors = new int[]
				{
				Utils.colorRed,
		        Utils.colorRed,
		        Utils.colorBlue,
				};
		// Rows are matched in order, so a pressed button is red whether or not it is selected.
		ColorStateList colorsState = new ColorStateList(states, colors);
		
		setTextColor(colorsState);
		// Text size is 5% of the screen width in pixels: 54 px on a 1080-pixel display.
		setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)(display.getWidth()*0.05));
		setBackgroundResource(R.drawable.whitebutton);
	}
	
	public void setLanguage(String language)
	{
		// Any language other than these two leaves the current text unchanged.
		if(language.compareTo(LanguageManagement.italianLanguage)==0)
		{
			setText(LanguageManagement.getKeywordLanguageFromDb(_context,LanguageManagement.italianLanguage,_text));
		}
		else if(language.compareTo(LanguageManagement.englishLanguage)==0)
		{
			setText(LanguageManagement.getKeywordLanguageFromDb(_context,LanguageManagement.englishLanguage,_text));
		}
	}
}
