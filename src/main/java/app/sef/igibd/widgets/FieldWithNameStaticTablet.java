/*
 * Builds a tablet row with a translated label, a small spacer and a read-only value box, sized
 * from the display width. setValue writes the value text and getValue parses it back as a Double,
 * returning null when that fails. setLanguage looks up the label through the stored key. The
 * context must be an Activity, because the constructor casts it to read the display.
 */
package app.sef.igibd.widgets;

import android.app.Activity;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.widget.LinearLayout;

import app.sef.igibd.LanguageManagement;

public class FieldWithNameStaticTablet extends LinearLayout {

	Context _context;
	String _fieldName;
	MyStaticTextViewTablet _editValue;
	MyTextViewTablet _fieldNameView;

	/**
	 * Defaults to left-aligned content with a row that wraps its content.
	 */
	public FieldWithNameStaticTablet(Context context, String fieldName) {
		this(context,fieldName,false);
	}

	public FieldWithNameStaticTablet(Context context, String fieldName, boolean centerGravity) {
		super(context);

		Activity act = (Activity) context;
		Display display = act.getWindowManager().getDefaultDisplay();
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
			// Centered mode fixes the row at 0.3 of the display width, for example 384 of 1280,
			// and aligns the children to the right.
			setLayoutParams(new LinearLayout.LayoutParams(
					(int) (display.getWidth() * 0.9/3), LinearLayout.LayoutParams.WRAP_CONTENT)
			);
			setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
		}
		
		// The row has no padding on any side, so stacked rows sit flush against each other.
		setPadding(0, 0, 0, 0);
		
		LinearLayout.LayoutParams leftParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

		// The value box is 0.15 by 0.04 of the display width, which is 192 by 51 on a 1280-pixel
		// display.
		LinearLayout.LayoutParams rightParams = new LinearLayout.LayoutParams(
				(int)(display.getWidth() * 0.9/6), (int)(display.getWidth() * 0.04));
		
		_fieldNameView = new MyTextViewTablet(context);
		_fieldNameView.setLayoutParams(leftParams);
		addView(_fieldNameView);
		
		// The spacer is 0.005 of the width by 1 pixel, so 6 pixels wide on a 1280-pixel display.
		addView(new SpacerView(_context, (int)(display.getWidth() * 0.005), 1));
		
        // 384/2.5 = 153.6, which truncates to 153.
        _editValue = new MyStaticTextViewTablet(context, (int)(widgetWidth/2.5));
        _editValue.setLayoutParams(rightParams);
		addView(_editValue);
	}

	/**
	 * Returns null when the shown text is empty or not a number.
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
     * Accepts any text; if that text is not numeric, getValue later returns null.
     */
    public void setValue(String value) {
            _editValue.setText(value);
    }
	
	/**
	 * Italian gets Italian labels, and every other language falls back to English.
	 */
	public void setLanguage(String language) {
		if(language.compareTo(LanguageManagement.italianLanguage) == 0) {
			_fieldNameView.setText(LanguageManagement.getKeywordLanguageFromDb(_context, LanguageManagement.italianLanguage, _fieldName));
		}
		else {
			_fieldNameView.setText(LanguageManagement.getKeywordLanguageFromDb(_context, LanguageManagement.englishLanguage, _fieldName));
		}
	}

}
