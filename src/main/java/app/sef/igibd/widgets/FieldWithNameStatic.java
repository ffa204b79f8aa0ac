/*
 * Shows a translated field label on the left and a read-only value on the right, inside a
 * RelativeLayout that is 0.9 of the display width. setValue writes the value text, getValue parses
 * it back as a Double, and setLanguage looks up the label text by the stored key. The constructor
 * casts the context to Activity to reach the window manager, so it needs an Activity context.
 */
package app.sef.igibd.widgets;

import android.app.Activity;
import android.content.Context;
import android.view.Display;
import android.widget.RelativeLayout;

import app.sef.igibd.LanguageManagement;

public class FieldWithNameStatic extends RelativeLayout {

	Context _context;
	String _fieldName;
	MyStaticTextView _editValue;
	MyTextView _fieldNameView;

	public FieldWithNameStatic(Context context, String fieldName) {
		super(context);

		Activity act = (Activity) context;
		Display display = act.getWindowManager().getDefaultDisplay();

        int paddingSize = (int) (display.getWidth() * 0.02);
		int widgetWidth = (int) (display.getWidth() * 0.9);
		
		_context = context;
		_fieldName = fieldName;
		
		setLayoutParams(new RelativeLayout.LayoutParams(
                (int)(display.getWidth() * 0.9), RelativeLayout.LayoutParams.WRAP_CONTENT)
                );
		
		setPadding(0, paddingSize, 0, paddingSize);
		
		// Label and value are anchored to opposite edges of the row. On a 1080-pixel display the
		// row is 972 wide, the label takes 486 and the value 324 wide by 108 high.
		RelativeLayout.LayoutParams leftParams = 
			new RelativeLayout.LayoutParams(widgetWidth/2 , LayoutParams.WRAP_CONTENT);
			leftParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			
		RelativeLayout.LayoutParams rightParams = 
				new RelativeLayout.LayoutParams(widgetWidth/3 , (int)(display.getWidth() * 0.10));
				rightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				
		_fieldNameView = new MyTextView(context);
		_fieldNameView.setLayoutParams(leftParams);

		addView(_fieldNameView);

        _editValue = new MyStaticTextView(context, widgetWidth/3);
        _editValue.setLayoutParams(rightParams);
		addView(_editValue);
	}

	/**
	 * Empty or non-numeric text yields null because the parse exception is swallowed; text such as
	 * "3.5" yields 3.5.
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
	
    public void setValue(String value) {
            _editValue.setText(value);
    }
	
	/**
	 * Every language other than Italian maps to the English label.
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
