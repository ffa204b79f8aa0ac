/*
 * Builds a vertical, left-aligned column of radio buttons, one per option key, each followed by a
 * spacer, and keeps the index of the chosen one. The constructor reads the screen width to size
 * the spacers and then calls setLanguage. On its first run setLanguage creates the buttons and
 * their click listeners; afterwards it only rewrites their labels in the given language. Clicking
 * a button makes it the only checked one, stores its index and calls notifyDataChanged on the
 * owning fragment, while setScelta updates the checks silently.
 */
package app.sef.igibd.widgets;

import android.app.Activity;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import app.sef.igibd.BaseFragmentTablet;
import app.sef.igibd.LanguageManagement;
import app.sef.igibd.MyApplication;

import java.util.ArrayList;

public class VerticalRutgeertsRadioButtonsTablet extends LinearLayout
{
	ArrayList<String> _options;
	ArrayList<MyRadioButtonTablet> _radioList;
	/**
	 * Stays -1 until an option is clicked or set through setScelta.
	 */
	int _currentScelta = -1;
	BaseFragmentTablet _context;
	int paddingSize;
	
	public VerticalRutgeertsRadioButtonsTablet(BaseFragmentTablet context, ArrayList<String> options)
	{
		super(context.getContext());
		Activity act = (Activity) context.getContext();
		//Getting screen size
		Display display = act.getWindowManager().getDefaultDisplay();
		// Spacer size is 2% of the screen width, truncated: a 1280-pixel display gives 25 pixels.
		paddingSize = (int)(display.getWidth()*0.02);
		_context = context;
		_options = options;
		setOrientation(VERTICAL);
		setGravity(Gravity.LEFT);

		_radioList = new ArrayList<>();
		setPadding(0, 0, 0, 0);
		MyApplication app =  (MyApplication) ((Activity)act).getApplication();
		// Called last because button creation needs _options and paddingSize.
		setLanguage(app.getLanguage());
	}

	public void setScelta(int scelta)
	{
		_currentScelta = scelta;
		for(int i = 0; i < _radioList.size(); i ++)
		{
			// Any out-of-range index, including -1, clears all checks.
			if(i == scelta)
				_radioList.get(i).setChecked(true);
			else
				_radioList.get(i).setChecked(false);
		}
	}
	
	public int getScelta()
	{
		return _currentScelta;
	}

	public void setLanguage(String language)
	{
        // The first call creates the views. Later calls keep the same buttons, so the selection
        // and listeners persist.
        if(_radioList.size() == 0)
        {
            removeAllViews();
            int i = 0;

            for (final String option : _options)
            {
                final int index = i;
                final MyRadioButtonTablet optionView = new MyRadioButtonTablet(_context, LanguageManagement.getKeywordLanguageFromDb(_context.getContext(),language,option));
                addView(optionView);

                // A spacer sized from paddingSize follows every option, including the last.
                SpacerView spacerView = new SpacerView(_context.getContext(),paddingSize, 1);
                addView(spacerView);

                _radioList.add(optionView);

                optionView.setOnClickListener(new OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // Unchecking all buttons first keeps exactly one checked after the click.
                        for(MyRadioButtonTablet b : _radioList)
                            b.setChecked(false);

                        optionView.setChecked(true);
                        _currentScelta = index;
                        _context.notifyDataChanged();
                    }
                });

                i++;
            }
        }
        else
            {
                for (int i = 0; i < _options.size(); i++)
                {
                    // Button i always shows the translation of option i.
                    MyRadioButtonTablet c = _radioList.get(i);
                    String text = LanguageManagement.getKeywordLanguageFromDb(_context.getContext(), language, _options.get(i));
                    c.setText(text);

                }
            }
	}
	
}
