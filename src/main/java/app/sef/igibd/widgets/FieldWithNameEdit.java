/*
 * Lays out one labelled numeric input row, 90% of the display wide: a name label on the left half
 * and an edit box on the right third, 10% of the display width tall. The label stays empty until
 * setLanguage looks up the stored keyword in the chosen language. getValue reads the box back as a
 * Double.
 */
package app.sef.igibd.widgets;

import android.app.Activity;
import android.view.Display;
import android.widget.RelativeLayout;

import app.sef.igibd.BaseFragment;
import app.sef.igibd.LanguageManagement;

public class FieldWithNameEdit extends RelativeLayout {
    MyTextView _fieldNameView;
    MyEditTextView _editValue;
    BaseFragment _context;
    String _fieldName;

    public FieldWithNameEdit(BaseFragment context, String fieldName){
        super(context.getContext());

        Activity act = (Activity)context.getContext();
        Display display = act.getWindowManager().getDefaultDisplay();
        // Two percent of the display width, used as top and bottom padding of the row.
        int padding = (int)(display.getWidth() * .02);
        int totWidth = (int)(display.getWidth() * .9);
        _context = context;
        _fieldName = fieldName;

        RelativeLayout.LayoutParams lp = new LayoutParams((int)(display.getWidth() * .9), LayoutParams.WRAP_CONTENT);
        setLayoutParams(lp);
        setPadding(0, padding, 0, padding);

        RelativeLayout.LayoutParams lp1 = new LayoutParams(totWidth/2, LayoutParams.WRAP_CONTENT);
        lp1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        RelativeLayout.LayoutParams lp2 = new LayoutParams(totWidth/3, (int)(display.getWidth() * .10));
        lp2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        _fieldNameView = new MyTextView(context.getContext());
        _fieldNameView.setLayoutParams(lp1);
        addView(_fieldNameView);

        // The box is a MyDoubleEditTextView built with the fragment and a third of the row width,
        // held through the MyEditTextView type.
        _editValue = new MyDoubleEditTextView(context, (totWidth/3));
        _editValue.setLayoutParams(lp2);
        addView(_editValue);
    }

    /**
     * Any exception while reading or parsing, such as text that is not a number, yields null, so
     * callers must handle a null result.
     */
    public Double getValue(){
        Double gotValue = null;
        try {
            String vtemp = _editValue.getText().toString();
            double dob = Double.parseDouble(vtemp);
            gotValue = Double.valueOf(dob);
        }
        catch(Exception ex){
            gotValue = null;
        }
        return gotValue;
    }

    public void setLanguage(String language){
        // language must be non-null. An exact match of the Italian code selects Italian, and any
        // other value falls back to English, with _fieldName as the lookup key.
        if(language.compareTo(LanguageManagement.italianLanguage) == 0){
            _fieldNameView.setText(LanguageManagement.getKeywordLanguageFromDb(_context.getContext(),
                    LanguageManagement.italianLanguage, _fieldName));
        }
        else{
            _fieldNameView.setText(LanguageManagement.getKeywordLanguageFromDb(_context.getContext(),
                    LanguageManagement.englishLanguage, _fieldName));
        }
    }
}
