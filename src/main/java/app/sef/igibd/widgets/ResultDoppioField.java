/*
 * Lays out up to two result rows inside a padded dark blue box, each a fixed-width bold white
 * title with a square result box pinned to the right. A row is built only when its title is
 * non-empty, so the title view and result box of a skipped row stay null. Titles are stored
 * untranslated and serve as lookup keys for setLanguage; the two result boxes are read separately
 * and written together.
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
 * Dark blue padded box with up to two stacked rows. Each row has a bold title and a square
 * ResultWidget aligned right.
 */
public class ResultDoppioField extends LinearLayout{
	Activity _act;
	LinearLayout _buttonsLayout;
	ResultWidget resultWidget;
	MyTextView _titleView;
	MyTextView _title2View;
	ResultWidget resultWidget2;
	String _title, _title2;
	
	public ResultDoppioField(BaseFragment context, String title, String title2) {
		super(context.getContext());
		_act = (Activity) context.getContext();
		// All sizes derive from display width: on 720 pixels, padding is 28, each result box is 90
		// square with a 72-pixel right margin, titles are 432 wide and text is 43.2 px.
		Display display = _act.getWindowManager().getDefaultDisplay();	
		int border = (int) (display.getWidth() *  0.04);
		int dim = display.getWidth() / 8;
		_title = title;
		_title2 = title2;
		RelativeLayout _scoreLayout = new RelativeLayout(_act);
		RelativeLayout _scoreLayout2 = new RelativeLayout(_act);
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
			_titleView.setLayoutParams(lp);
			_titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (display.getWidth() * 0.06));
			_scoreLayout.addView(_titleView);
	
			resultWidget = new ResultWidget(_act);
			RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(dim, dim);
			lp2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			lp2.rightMargin = display.getWidth() / 10;
			resultWidget.setLayoutParams(lp2);
			_scoreLayout.addView(resultWidget);
			this.addView(_scoreLayout);
		}
		if (title2.compareTo("")!=0)
		{
			_title2View = new MyTextView(context.getContext());
			_title2View.setBold(true);
			_title2View.setGravity(Gravity.RIGHT);
			_title2View.setTextColor(Utils.colorWhite);
			RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams((int) (display.getWidth() * 0.6),LayoutParams.WRAP_CONTENT);
			_title2View.setLayoutParams(lp3);
			_title2View.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (display.getWidth() * 0.06));
			_scoreLayout2.addView(_title2View);
			
			resultWidget2 = new ResultWidget(_act);
			RelativeLayout.LayoutParams lp4 = new RelativeLayout.LayoutParams(dim, dim);
			lp4.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			lp4.rightMargin = display.getWidth() / 10;
			resultWidget2.setLayoutParams(lp4);
			_scoreLayout2.addView(resultWidget2);
			// This spacer, 2% of display width tall, separates the second row from the first and
			// is added only together with that row.
			this.addView(new SpacerView(_act, 1, (int) (display.getWidth() * 0.02)));
			this.addView(_scoreLayout2);
		}
		
		
	}
	

	/**
	 * Needs both rows, since it sets both titles; any language other than Italian is looked up as
	 * English.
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
	 * Reads the first row's result box, which exists only when the first title was non-empty.
	 */
	public String getValueCdeis()
	{
		return this.resultWidget.getValue();
	}
	
	/**
	 * Reads the second row's result box, which exists only when the second title was non-empty.
	 */
	public String getValueSescd()
	{
		return this.resultWidget2.getValue();
	}
	
	/**
	 * Writes value1 to the first row and value2 to the second; both rows must exist.
	 */
	public void setValue(String value1, String value2)
	{
		this.resultWidget.setValue(value1);
		this.resultWidget2.setValue(value2);
	}
}
