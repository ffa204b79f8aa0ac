/*
 * Shows one text value in a framed box, with text size and a small bottom offset scaled from the
 * default display width, and lets callers set or read the value.
 */
package app.sef.igibd.widgets;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.widget.RelativeLayout;

import app.sef.igibd.R;
import app.sef.igibd.Utils;

public class ResultWidgetTablet extends RelativeLayout {
	MyTextView _resultView;
	public ResultWidgetTablet(Context context) {
		super(context);
		// The context must be an Activity for this cast.
		Activity act = (Activity) context;
	    Display display = act.getWindowManager().getDefaultDisplay(); 
	    _resultView = new MyTextView(context);
		android.widget.RelativeLayout.LayoutParams lp = new android.widget.RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT,android.view.ViewGroup.LayoutParams.FILL_PARENT);
		lp.addRule(RelativeLayout.CENTER_IN_PARENT);
		// On a 1280-pixel-wide display the bottom margin is 3 pixels, lifting the centred text
		// slightly, and the text is 32 px.
		lp.bottomMargin = (int) (display.getWidth() * 0.0025);
		_resultView.setLayoutParams(lp);
		_resultView.setTextColor(Utils.colorBlue);
		_resultView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (display.getWidth() * 0.025));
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
		return this._resultView.getText().toString();
	}

}
