/*
 * Builds a padded dark blue box with one row: a fixed-width bold white title centred vertically
 * and a square result box pinned to the right. The title view and result box are created only for
 * a non-empty title, and the other methods require them. The title is kept untranslated as the
 * setLanguage lookup key.
 */
package app.sef.igibd.widgets;

import android.app.Activity;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.sef.igibd.BaseFragment;
import app.sef.igibd.LanguageManagement;
import app.sef.igibd.Utils;

/**
 * Dark blue padded box with one row: a bold title and a square ResultWidget aligned right.
 */
public class ResultField extends LinearLayout{
	Activity _act;
	LinearLayout _buttonsLayout;
	ResultWidget resultWidget;
	MyTextView _titleView;
	String _title;
	
	public ResultField(BaseFragment context, String title) {
		super(context.getContext());
		_act = (Activity) context.getContext();
		// On a 720-pixel-wide display, padding is 28, the result box is 90 square and 14 pixels
		// from the right, the title is 432 wide and its text 43.2 px.
		Display display = _act.getWindowManager().getDefaultDisplay();	
		int border = (int) (display.getWidth() *  0.04);
		int dim = display.getWidth() / 8;
		_title = title;
		RelativeLayout _scoreLayout = new RelativeLayout(_act);
		
		this.setOrientation(LinearLayout.VERTICAL);
		this.setPadding(border, border, border, border);
		this.setBackgroundColor(Utils.colorBlue);

		if (title.compareTo("")!=0)
		{
			_titleView = new MyTextView(context.getContext());
			_titleView.setBold(true);
			_titleView.setGravity(Gravity.RIGHT);
			_titleView.setTextColor(Utils.colorWhite);
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((int) (display.getWidth() * 0.6),LayoutParams.WRAP_CONTENT);
			lp.addRule(RelativeLayout.CENTER_VERTICAL);
			_titleView.setLayoutParams(lp);
			_titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (display.getWidth() * 0.06));
			_scoreLayout.addView(_titleView);
	
			resultWidget = new ResultWidget(_act);
			RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(dim, dim);
			lp2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			lp2.addRule(RelativeLayout.CENTER_VERTICAL);
			lp2.rightMargin = (int) (display.getWidth() * 0.02);
			resultWidget.setLayoutParams(lp2);
			_scoreLayout.addView(resultWidget);
		}
	
		// Added even when empty, so the padded dark blue box still shows.
		this.addView(_scoreLayout);
		
	}
	

	/**
	 * Any language other than Italian is looked up as English.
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
	 * Needs a non-empty title so the result box exists.
	 */
	public void setValue(String value)
	{
		this.resultWidget.setValue(value);
	}
	
	/**
	 * Returns the result box text as a String.
	 */
	public String getValue()
	{
		return this.resultWidget.getValue();
	}
}
