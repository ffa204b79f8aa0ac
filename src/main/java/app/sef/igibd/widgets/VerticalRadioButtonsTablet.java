/*
 * Builds a horizontal row of mini radio buttons, one per option key, each followed by a spacer,
 * and keeps the index of the chosen one. The constructor sizes the spacers from the screen width
 * and then calls setLanguage. On its first run setLanguage creates the buttons and their click
 * listeners; on later runs it only replaces their labels. A tap unchecks every button, checks the
 * tapped one, stores its index and tells the owning fragment through notifyDataChanged, while
 * setScelta changes the checks without that notification.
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

public class VerticalRadioButtonsTablet extends LinearLayout
{
	ArrayList<String> _options;
	ArrayList<MyRadioMiniButtonTablet> _radioList;
	/**
	 * -1 means no option has been chosen yet.
	 */
	int _currentScelta = -1;
	BaseFragmentTablet _context;
	int paddingSize;
	
	public VerticalRadioButtonsTablet(BaseFragmentTablet context, ArrayList<String> options)
	{
		super(context.getContext());
		// The fragment's context must be an Activity, or this cast throws.
		Activity act = (Activity) context.getContext();
		//Getting screen size
		Display display = act.getWindowManager().getDefaultDisplay();
		// Spacer size is 2.2% of the screen width, truncated: a 1280-pixel display gives 28
		// pixels.
		paddingSize = (int)(display.getWidth()*0.022);
		_context = context;
		_options = options;
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);

		_radioList = new ArrayList<>();
		setPadding(0, 0, 0, 0);
		MyApplication app =  (MyApplication) ((Activity)act).getApplication();
		// Called last because building the buttons needs _options and paddingSize to be set
		// already.
		setLanguage(app.getLanguage());
	}

	public void setScelta(int scelta)
	{
		_currentScelta = scelta;
		for(int i = 0; i < _radioList.size(); i ++)
		{
			// An index outside 0..size-1, such as -1, leaves every button unchecked but is still
			// stored as the selection.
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
        // An empty _radioList marks the first call. Later calls reuse the same buttons, so their
        // checked state and listeners survive a language change.
        if(_radioList.size() == 0)
        {
            removeAllViews();
            int i = 0;

            for (final String option : _options)
            {
                // Copy of the loop counter captured by the listener, so each button records its
                // own position.
                final int index = i;
                final MyRadioMiniButtonTablet optionView = new MyRadioMiniButtonTablet(_context, LanguageManagement.getKeywordLanguageFromDb(_context.getContext(),language,option));
                addView(optionView);

                SpacerView spacerView = new SpacerView(_context.getContext(),paddingSize, 1);
                addView(spacerView);

                optionView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                _radioList.add(optionView);

                optionView.setOnClickListener(new OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // Clearing every button first leaves exactly one checked after the click.
                        for(MyRadioMiniButtonTablet b : _radioList)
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
                // Labels are matched by position, which relies on _radioList holding one button
                // per option in build order.
                for (int i = 0; i < _options.size(); i++)
                {
					MyRadioMiniButtonTablet c = _radioList.get(i);
                    String text = LanguageManagement.getKeywordLanguageFromDb(_context.getContext(), language, _options.get(i));
                    c.setText(text);

                }
            }
	}
	
}
