/*
 * Builds a padded dark blue box with three horizontal rows and places one labelled result box in
 * the first: a bold white title aligned right just left of a small square box. Later addView calls
 * are routed into the rows in pairs by a running count, so outside content sits beside and below
 * the result. The title is kept as the setLanguage lookup key.
 */
package app.sef.igibd.widgets;

import android.app.Activity;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.sef.igibd.BaseFragmentTablet;
import app.sef.igibd.LanguageManagement;
import app.sef.igibd.Utils;

public class ResultFieldTablet extends LinearLayout{
	Activity _act;
	LinearLayout _buttonsLayout;
	ResultWidgetTablet resultWidget;
	MyTextView _titleView;
	String _title;
	Display display;
	LinearLayout firstRow, secondRow, thirdRow;
	/**
	 * Counts children passed through the overridden addView; the result row is always child 1.
	 */
	int viewNumber = 0;
	public ResultFieldTablet(BaseFragmentTablet context, String title) {
		super(context.getContext());
		_act = (Activity) context.getContext();
		display = _act.getWindowManager().getDefaultDisplay();	
		int border = (int) (display.getWidth() *  0.04);
		int dim = display.getWidth() / 16;
		firstRow = new LinearLayout(_act);
		secondRow = new LinearLayout(_act);
		thirdRow = new LinearLayout(_act);
		firstRow.setGravity(Gravity.CENTER_VERTICAL);
		secondRow.setGravity(Gravity.CENTER_VERTICAL);
		thirdRow.setGravity(Gravity.CENTER_VERTICAL);
		// Rows go through super.addView to skip the counting override, and must exist before the
		// result row is routed into them.
		super.addView(firstRow);
		super.addView(new SpacerView(_act, 1, (int) (display.getWidth() * 0.01)));
		super.addView(secondRow);
		super.addView(new SpacerView(_act, 1, (int) (display.getWidth() * 0.01)));
		super.addView(thirdRow);
		_title = title;
		RelativeLayout _scoreLayout = new RelativeLayout(_act);
		_scoreLayout.setLayoutParams(new LinearLayout.LayoutParams((int) (display.getWidth() * 0.45),LayoutParams.WRAP_CONTENT));
		this.setOrientation(LinearLayout.VERTICAL);
		this.setPadding(border, border, border, border);
		this.setBackgroundColor(Utils.colorBlue);
		if (title.compareTo("")!=0)
		{
			_titleView = new MyTextView(context.getContext());
			_titleView.setBold(true);
			_titleView.setGravity(Gravity.RIGHT);
			_titleView.setTextColor(Utils.colorWhite);
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((int) (display.getWidth() * 0.3),LayoutParams.WRAP_CONTENT);
			lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			lp.addRule(RelativeLayout.CENTER_VERTICAL);
			// This margin clears the result box: on 1280 pixels dim is 80, so the title ends 112
			// from the right while the box spans 25 to 105, leaving a 7-pixel gap.
			lp.rightMargin = (int) (dim*1.4);
			_titleView.setLayoutParams(lp);
			_titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (display.getWidth() * 0.03));
			_scoreLayout.addView(_titleView);
			resultWidget = new ResultWidgetTablet(_act);
			RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(dim, dim);
			lp2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			lp2.addRule(RelativeLayout.CENTER_VERTICAL);
			lp2.rightMargin = (int) (display.getWidth() * 0.02);
			resultWidget.setLayoutParams(lp2);
			_scoreLayout.addView(resultWidget);
		}
	
		this.addView(_scoreLayout);
		
	}
	
	
	/**
	 * Children 1 and 2 go to the first row, 3 and 4 to the second, 5 and 6 to the third, with a
	 * spacer 1% of display width wide before each even-numbered child; from the seventh call on
	 * nothing is attached. The first outside call is child 2, sitting beside the result.
	 */
	@Override
	public void addView(View child) {
		viewNumber++;
		if (viewNumber == 2)
			firstRow.addView(new SpacerView(_act, (int) (display.getWidth() * 0.01), 1));
		else
		if (viewNumber == 4)
			secondRow.addView(new SpacerView(_act, (int) (display.getWidth() * 0.01), 1));
		else
		if (viewNumber == 6)
			thirdRow.addView(new SpacerView(_act, (int) (display.getWidth() * 0.01), 1));
		if (viewNumber <= 2)
			firstRow.addView(child);
		else if (viewNumber <= 4)
			secondRow.addView(child);
		   else if (viewNumber <= 6)
		    	thirdRow.addView(child);
	}

	/**
	 * Needs a non-empty title; any language other than Italian is looked up as English.
	 */
	public void setLanguage(String language)
	{
		if (language.compareTo(LanguageManagement.italianLanguage)==0)
		{
			this._titleView.setText(LanguageManagement.getKeywordLanguageFromDb(_act, LanguageManagement.italianLanguage, _title));
		}
		else
		{
			this._titleView.setText(LanguageManagement.getKeywordLanguageFromDb(_act, LanguageManagement.englishLanguage, _title));
		}
	}

	/**
	 * Requires the result box, which exists only for a non-empty title.
	 */
	public void setValue(String value)
	{
		this.resultWidget.setValue(value);
	}
	
	public String getValue()
	{
		return this.resultWidget.getValue();
	}
}
