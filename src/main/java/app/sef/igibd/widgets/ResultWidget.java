/*
 * Shows one text value in a framed box and lets callers set it or read it back as a String.
 */
package app.sef.igibd.widgets;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.widget.RelativeLayout;

import app.sef.igibd.R;
import app.sef.igibd.Utils;

/**
 * Framed box with centred dark blue text. Its size comes from the layout params the parent
 * assigns.
 */
public class ResultWidget extends RelativeLayout {
	MyTextView _resultView;
	public ResultWidget(Context context) {
		super(context);
		Activity act = (Activity) context;
	    act.getWindowManager().getDefaultDisplay(); 
	    _resultView = new MyTextView(context);
		// The text view fills the box and centres its text, so the value sits in the middle at
		// whatever size the parent gives.
		android.widget.RelativeLayout.LayoutParams lp = new android.widget.RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT,android.view.ViewGroup.LayoutParams.FILL_PARENT);
		lp.addRule(RelativeLayout.CENTER_IN_PARENT);
		_resultView.setLayoutParams(lp);
		_resultView.setTextColor(Utils.colorBlue);
		_resultView.setGravity(Gravity.CENTER);
		this.addView(_resultView);
		this.setBackgroundResource(R.drawable.resultfield);
		
	}
	
	public void setValue(String value)
	{
		this._resultView.setText(value);
	}
	
	public String getValue()
	{
		// Returns the shown text converted to a String.
		return this._resultView.getText().toString();
	}

}
