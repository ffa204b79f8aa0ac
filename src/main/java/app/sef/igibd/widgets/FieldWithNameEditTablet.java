/*
 * Builds one tablet row that pairs a translated field label with a numeric edit box, with sizes
 * taken as fractions of the display width. The constructor adds the label, a thin spacer and the
 * edit box, in that order. setLanguage fills the label from the language database, using the
 * stored field key. getValue reads the box back as a Double.
 */
package app.sef.igibd.widgets;

import android.app.Activity;
import android.view.Display;
import android.view.Gravity;
import android.widget.LinearLayout;

import app.sef.igibd.BaseFragmentTablet;
import app.sef.igibd.LanguageManagement;

public class FieldWithNameEditTablet extends LinearLayout {
	
	BaseFragmentTablet _context;
	String _fieldName;
	MyDoubleEditTextViewTablet _editValue;
	MyTextViewTablet _fieldNameView;

	/**
	 * Passes centerGravity as false, so the row wraps its content and aligns its children to the
	 * left.
	 */
	public FieldWithNameEditTablet(BaseFragmentTablet context, String fieldName) {
		this(context,fieldName,false);
	}

	public FieldWithNameEditTablet(BaseFragmentTablet context, String fieldName, boolean centerGravity) {
		super(context.getContext());

		Activity act = (Activity) context.getContext();
		Display display = act.getWindowManager().getDefaultDisplay();
		// Both sizes scale with the display width: on a 1280-pixel display the padding is 25 and
		// widgetWidth is 384.
		int paddingSize = (int) (display.getWidth() * 0.02);
		int widgetWidth = (int) (display.getWidth() * 0.3);
		
		_context = context;
		_fieldName = fieldName;
		
		if(centerGravity == false) {
			setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
			setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
			);
		}
		else {
			// Centered mode fixes the row width at 0.3 of the display (1280 × 0.9/3 = 384) and
			// pushes the children to the right edge.
			setLayoutParams(new LinearLayout.LayoutParams(
					(int) (display.getWidth() * 0.9/3), LinearLayout.LayoutParams.WRAP_CONTENT)
			);
			setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
		}
		
		setPadding(0, paddingSize, 0, paddingSize);
		
		LinearLayout.LayoutParams leftParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

		// The edit box gets a fixed size of 0.15 by 0.04 of the display width, which is 192 by 51
		// pixels on a 1280-pixel display.
		LinearLayout.LayoutParams rightParams = new LinearLayout.LayoutParams(
				(int)(display.getWidth() * 0.9/6), (int)(display.getWidth() * 0.04));
		
		_fieldNameView = new MyTextViewTablet(context.getContext());
		_fieldNameView.setLayoutParams(leftParams);
		addView(_fieldNameView);
		
		addView(new SpacerView(_context.getContext(), (int)(display.getWidth() * 0.005), 1));
		
		// The size argument is widgetWidth/2.5, so 384/2.5 gives 153 after truncation.
		_editValue = new MyDoubleEditTextViewTablet (context, (int)(widgetWidth/2.5));
		_editValue.setLayoutParams(rightParams);
		addView(_editValue);
	}

	/**
	 * Any parse exception is swallowed, so empty or non-numeric text gives null, and callers must
	 * handle it.
	 */
	public Double getValue() {
		Double ret = null;
		try {
			String strValue = _editValue.getText().toString();
			ret = Double.parseDouble(strValue);
		}
		catch (Exception e) {}
		return ret;
	}
	
	/**
	 * Any language other than Italian falls back to English, and _fieldName is the lookup key
	 * rather than the shown text.
	 */
	public void setLanguage(String language) {
		if(language.compareTo(LanguageManagement.italianLanguage) == 0) {
			_fieldNameView.setText(LanguageManagement.getKeywordLanguageFromDb(_context.getContext(),
					LanguageManagement.italianLanguage, _fieldName));
		}
		else {
			_fieldNameView.setText(LanguageManagement.getKeywordLanguageFromDb(_context.getContext(),
					LanguageManagement.englishLanguage, _fieldName));
		}
	}
}
