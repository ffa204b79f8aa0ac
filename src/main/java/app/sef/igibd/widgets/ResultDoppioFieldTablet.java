/*
 * Builds a padded dark blue box holding three horizontal rows and puts up to two labelled result
 * boxes into it, each a bold white title beside a small square box. Every addView call on this
 * view is routed into those rows by a running count instead of being stacked directly, so further
 * children added from outside land beside or below the result rows. Titles are kept as lookup keys
 * for setLanguage.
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

public class ResultDoppioFieldTablet extends LinearLayout{
	Activity _act;
	LinearLayout _buttonsLayout;
	ResultWidgetTablet resultWidget;
	MyTextView _titleView;
	MyTextView _title2View;
	ResultWidgetTablet resultWidget2;
	String _title, _title2;
	Display display;
	LinearLayout firstRow, secondRow, thirdRow;
	/**
	 * Counts children passed through the overridden addView; the count decides the target row and
	 * whether a spacer goes in first.
	 */
	int viewNumber = 0;
	public ResultDoppioFieldTablet(BaseFragmentTablet context, String title, String title2) {
		super(context.getContext());
		_act = (Activity) context.getContext();
		
		// On a 1280-pixel-wide display, padding is 51, each result box is 80 square, each result
		// row is 576 wide, titles are 384 wide with 38.4 px text and boxes sit 25 pixels from the
		// right.
		display = _act.getWindowManager().getDefaultDisplay();	
		int border = (int) (display.getWidth() *  0.04);
		int dim = display.getWidth() / 16;
		_title = title;
		_title2 = title2;
		firstRow = new LinearLayout(_act);
		secondRow = new LinearLayout(_act);
		thirdRow = new LinearLayout(_act);
		firstRow.setGravity(Gravity.CENTER_VERTICAL);
		secondRow.setGravity(Gravity.CENTER_VERTICAL);
		thirdRow.setGravity(Gravity.CENTER_VERTICAL);
		// Rows and spacers go through super.addView so they bypass the counting override; they
		// must exist before the first this.addView, which writes into them.
		super.addView(firstRow);
		super.addView(new SpacerView(_act, 1, (int) (display.getWidth() * 0.01)));
		super.addView(secondRow);
		super.addView(new SpacerView(_act, 1, (int) (display.getWidth() * 0.01)));
		super.addView(thirdRow);
		RelativeLayout _scoreLayout = new RelativeLayout(_act);
		RelativeLayout _scoreLayout2 = new RelativeLayout(_act);
		_scoreLayout.setLayoutParams(new LinearLayout.LayoutParams((int) (display.getWidth() * 0.45),LayoutParams.WRAP_CONTENT));
		_scoreLayout2.setLayoutParams(new LinearLayout.LayoutParams((int) (display.getWidth() * 0.45),LayoutParams.WRAP_CONTENT));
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
			// With a non-empty first title this becomes child 1 and lands in the first row.
			this.addView(_scoreLayout);
		}
		if (title2.compareTo("")!=0)
		{
			_title2View = new MyTextView(context.getContext());
			_title2View.setBold(true);
			_title2View.setGravity(Gravity.RIGHT);
			_title2View.setTextColor(Utils.colorWhite);
			RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams((int) (display.getWidth() * 0.3),LayoutParams.WRAP_CONTENT);
			_title2View.setLayoutParams(lp3);
			_title2View.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (display.getWidth() * 0.03));
			_scoreLayout2.addView(_title2View);
			
			resultWidget2 = new ResultWidgetTablet(_act);
			RelativeLayout.LayoutParams lp4 = new RelativeLayout.LayoutParams(dim, dim);
			lp4.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			lp4.rightMargin = display.getWidth() / 10;
			lp4.addRule(RelativeLayout.CENTER_VERTICAL);
			lp4.rightMargin = (int) (display.getWidth() * 0.02);
			resultWidget2.setLayoutParams(lp4);
			_scoreLayout2.addView(resultWidget2);
			// This is child 2 and goes to the second row, or child 1 in the first row if the first
			// title was empty.
			this.addView(_scoreLayout2);
		}
	
		
	}
	
	/**
	 * Counts 1 to 3 fill the first, second and third row; counts 4 to 6 go to the same rows again,
	 * each after a spacer 1% of display width wide, so rows hold side-by-side pairs. From the
	 * seventh call on the child is not attached. With both titles set, the first outside call
	 * becomes child 3 in the third row.
	 */
	@Override
	public void addView(View child) {
		viewNumber++;

		if (viewNumber == 4)
			firstRow.addView(new SpacerView(_act, (int) (display.getWidth() * 0.01), 1));
		else
		if (viewNumber == 5)
			secondRow.addView(new SpacerView(_act, (int) (display.getWidth() * 0.01), 1));
		else
		if (viewNumber == 6)
			thirdRow.addView(new SpacerView(_act, (int) (display.getWidth() * 0.01), 1));
		
		if (viewNumber == 1)
			firstRow.addView(child);
		if (viewNumber == 2)
			secondRow.addView(child);
		if (viewNumber == 3)
			thirdRow.addView(child);
		if (viewNumber == 4)
			firstRow.addView(child);
		if (viewNumber == 5)
			secondRow.addView(child);
		if (viewNumber == 6)
			thirdRow.addView(child);
	
	}

	/**
	 * Needs both title views; any language other than Italian is looked up as English.
	 */
	public void setLanguage(String language)
	{
		
		if (language.compareTo(LanguageManagement.italianLanguage)==0)
		{
			this._titleView.setText(LanguageManagement.getKeywordLanguageFromDb(_act, LanguageManagement.italianLanguage, _title));
			this._title2View.setText(LanguageManagement.getKeywordLanguageFromDb(_act, LanguageManagement.italianLanguage, _title2));
		}
		else
		{
			this._titleView.setText(LanguageManagement.getKeywordLanguageFromDb(_act, LanguageManagement.englishLanguage, _title));
			this._title2View.setText(LanguageManagement.getKeywordLanguageFromDb(_act, LanguageManagement.englishLanguage, _title2));
		}
	}

	/**
	 * First result box, present only when the first title was non-empty.
	 */
	public String getValueCdeis()
	{
		return this.resultWidget.getValue();
	}
	
	public String getValueSescd()
	{
		return this.resultWidget2.getValue();
	}
	
	/**
	 * Both result boxes must exist.
	 */
	public void setValue(String value1, String value2)
	{
		this.resultWidget.setValue(value1);
		this.resultWidget2.setValue(value2);
	}
}
