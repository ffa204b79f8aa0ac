/*
 * Spreads a list of option keys as check buttons over three equal vertical columns and scores how
 * many are checked. The constructor builds the columns and calls setLanguage with the
 * application's current language. The first call with options creates the buttons, and later calls
 * only retranslate them in place. A click calls setChecked on that button and then
 * notifyDataChanged on the owning fragment.
 */
package app.sef.igibd.widgets;

import android.app.Activity;
import android.view.Display;
import android.view.View;
import android.widget.LinearLayout;

import app.sef.igibd.BaseFragmentTablet;
import app.sef.igibd.LanguageManagement;
import app.sef.igibd.MyApplication;

import java.util.ArrayList;

public class GridChecksButtonsTablet extends LinearLayout {
	
	
	Display display;
	int paddingSize;
	LinearLayout leftColumn;
	LinearLayout centerColumn;
	LinearLayout rightColumn;
	BaseFragmentTablet _context;
	ArrayList<String> _options;
	/**
	 * Buttons are stored in the same order as _options, and the retranslation branch relies on
	 * this to pair them by index.
	 */
	ArrayList<MyCheckMiniButtonTablet> _checksList;

	public GridChecksButtonsTablet(BaseFragmentTablet context, ArrayList<String> options_id) {
		super(context.getContext());
		
		Activity act = (Activity) context.getContext();
		display = act.getWindowManager().getDefaultDisplay();
		paddingSize = (int) (display.getWidth() * 0.04);
		int widgetWidth;
		
		setOrientation(LinearLayout.HORIZONTAL);
		
		_context = context;
		_options = options_id;
		
		// Each column is 0.3 of the display width, for example 384 pixels at 1280.
		widgetWidth = (int) (display.getWidth() * 0.3);
		
		leftColumn = new LinearLayout(_context.getContext());
		centerColumn = new LinearLayout(_context.getContext());
		rightColumn = new LinearLayout(_context.getContext());
		
		leftColumn.setLayoutParams(new LinearLayout.LayoutParams(widgetWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
		centerColumn.setLayoutParams(new LinearLayout.LayoutParams(widgetWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
		rightColumn.setLayoutParams(new LinearLayout.LayoutParams(widgetWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
		
		leftColumn.setOrientation(LinearLayout.VERTICAL);
		centerColumn.setOrientation(LinearLayout.VERTICAL);
		rightColumn.setOrientation(LinearLayout.VERTICAL);
		
		addView(leftColumn);
		addView(centerColumn);
		addView(rightColumn);

		_checksList = new ArrayList<MyCheckMiniButtonTablet> ();
		
		setPadding(0, 0, 0, 0);
		
		MyApplication app = ((MyApplication)act.getApplication());
		// Must run after _checksList is created, because setLanguage branches on the list's size.
		setLanguage(app.getLanguage());
	}
	
	public void setLanguage(String language) {
		
		// An empty list means the buttons were never built. With no options the list stays empty,
		// so each call just rebuilds the three empty columns.
		if(_checksList.size() == 0) {
			leftColumn.removeAllViews();
			centerColumn.removeAllViews();
			rightColumn.removeAllViews();
			// Clearing and re-adding keeps the three columns as the only children, in left,
			// center, right order.
			removeAllViews();
			
			addView(leftColumn);
			addView(centerColumn);
			addView(rightColumn);
			
			// distribute the options over the three columns in row order
			int i = 0;
			for (String option : _options) {
				i++;
				final MyCheckMiniButtonTablet optionView = new MyCheckMiniButtonTablet(_context.getContext(), 
						LanguageManagement.getKeywordLanguageFromDb(_context.getContext(), language, option));
				// Because i starts at 1, options 1, 4 and 7 go left, 2, 5 and 8 go center, and 3,
				// 6 and 9 go right; seven options give columns of 3, 2 and 2.
				if( i % 3 == 1 )
					leftColumn.addView(optionView);
				if( i % 3 == 2 )
					centerColumn.addView(optionView);
				if( i % 3 == 0)
					rightColumn.addView(optionView);
				_checksList.add(optionView);
		        
				optionView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
                        optionView.setChecked();
                        _context.notifyDataChanged();
					}
				});
			}
			
			// Each button gets the tallest measured height so rows line up across the columns;
			// measured heights of 40, 64 and 40 all become 64.
			int maxHeight = 0;
			for(MyCheckMiniButtonTablet c : _checksList) {
				c.measure(0, 0);
				int h = c.getMeasuredHeight();
				if(h > maxHeight)
					maxHeight = h;
			}
			
			for(MyCheckMiniButtonTablet c : _checksList) {
				c.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, maxHeight));
			}
			
		} else {
			// Reuses the existing buttons, so their checked state survives a language change.
			for(int i=0; i < _options.size(); i++) {
				MyCheckMiniButtonTablet c = _checksList.get(i);
				String text = LanguageManagement.getKeywordLanguageFromDb(_context.getContext(), language, _options.get(i));
				c.setText(text);
			}
		}
	}
	
	/**
	 * Each checked button adds one, so the score runs from 0 up to the number of options.
	 */
	public int getScore() {
		int score = 0;
		for(MyCheckMiniButtonTablet c : _checksList) {
			if(c.isChecked())
				score++;
		}
		return score;
	}
}
