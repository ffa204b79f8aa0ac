/*
 * A compact check box: an on/off icon 5% of the display width wide, a spacer half that width and a
 * text label, centred vertically in a row. The checked flag lives in this view, and setChecked
 * flips it and swaps the icon to match.
 */
package app.sef.igibd.widgets;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.sef.igibd.BitmapUtils;
import app.sef.igibd.R;

public class MyCheckMiniButton extends LinearLayout {  
	
	ImageView _radioButton;
	MyTextView _optionView ;
	/**
	 * Starts unchecked, matching the check_mini_off icon set in the constructor.
	 */
	boolean _bChecked=false;
	Display display;

	public MyCheckMiniButton(Context context, String option) {
		super(context);
		Activity act = (Activity)context;
	    display = act.getWindowManager().getDefaultDisplay();
		 // On a 1080 px display the icon is 54 px wide and the spacer 27 px.
		 int radioWidth =  (int)(display.getWidth()*0.05); 
		 this.setGravity(Gravity.CENTER_VERTICAL);
		_radioButton = BitmapUtils.createImageViewByWidth(context,R.drawable.check_mini_off, radioWidth);
	    addView(_radioButton);
	    this.addView(new SpacerView(context, radioWidth/2, 1));
	   
		_optionView = new MyTextView(context);
		_optionView.setText(option);
		this.addView(_optionView);
	}
	
	/**
	 * textSize is a fraction of the display width, applied in pixels: 0.04 on a 1080 px display
	 * gives 43.2 px text.
	 */
	public void setTextSize(double textSize) {
		_optionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)(display.getWidth()*textSize));
	}
	
	public void setText(String option) {
		_optionView.setText(option);
	}
	
	// Toggles the checked state and updates the image.
	public void setChecked() {
		if (_bChecked==false)
			_bChecked=true;
		else
			_bChecked=false;
			
		if (_bChecked)
			_radioButton.setImageResource(R.drawable.check_mini_on);
		else 
			_radioButton.setImageResource(R.drawable.check_mini_off);
	}

	/**
	 * Reflects the number of setChecked calls: true after an odd count.
	 */
	public boolean isChecked() {
		return _bChecked;
	}

}
