/*
 * A two-option exclusive selector for tablet fragments with narrower cells, each a fifth of the
 * display width. Both MyRadioButtonTablet labels come from the language table. Tapping a cell
 * clears the other cell, stores 0 or 1 in _scelta, fires this layout's click and then calls
 * notifyDataChanged on the fragment. setLanguage builds or relabels the row, and the constructor
 * calls it once with the application's language.
 */
package app.sef.igibd.widgets;

import android.app.Activity;
import android.view.Display;
import android.view.View;
import android.widget.LinearLayout;

import app.sef.igibd.BaseFragmentTablet;
import app.sef.igibd.LanguageManagement;
import app.sef.igibd.MyApplication;

public class HorizontalRadioButtonsTablet extends LinearLayout {
	MyRadioButtonTablet _leftRadio;
	MyRadioButtonTablet _rightRadio;
	BaseFragmentTablet _context;
	String _leftString;
	String _rightString;
	MyRadioButtonTablet leftOptionView;
	MyRadioButtonTablet rightOptionView;
	/**
	 * Selection state: -1 before any choice, then 0 for the left cell or 1 for the right.
	 */
	int _scelta=-1;
	int _widgetSize;
	HorizontalRadioButtonsTablet _parent;
	
	public int getScelta() {
		return _scelta;
	}
	/**
	 * Replays a tap on the chosen cell, so both notifications fire just as for a user tap. Values
	 * other than 0 and 1 have no effect.
	 */
	public void setScelta(int scelta) {
		if (scelta==0){
			leftOptionView.performClick();
		} else if (scelta==1) {
			rightOptionView.performClick();
		}
	}
	public HorizontalRadioButtonsTablet(BaseFragmentTablet context,
			String leftString,String rightString) {
		super(context.getContext());
		
		Activity act = (Activity)context.getContext();
	    Display display=act.getWindowManager().getDefaultDisplay();
	    final int sidePadding = (int)(display.getWidth()*0.04);
	    
		// A fifth of the display width per cell: a 1280 px display gives 256 px cells and a 512 px
		// row.
		_widgetSize = display.getWidth() / 5;
		_parent=this;
		_context=context;
		_leftString=leftString;
		_rightString=rightString;
		
		setPadding(0, 0, 0, 0);
		MyApplication myApp=(MyApplication) act.getApplication();
		setLanguage(myApp.getLanguage());
		
	}
	
	public void setLanguage(String language) {
		// Removing the views first lets this method run many times without stacking cells.
		// Existing cells are kept and only relabelled, so _scelta survives a language change.
		removeAllViews();

		LinearLayout.LayoutParams leftLayoutParams = new LinearLayout.LayoutParams(
				_widgetSize, LayoutParams.WRAP_CONTENT);				
		if (leftOptionView==null)
			leftOptionView = new MyRadioButtonTablet(_context, LanguageManagement.getKeywordLanguageFromDb( _context.getContext(),language,_leftString));
		else 
			leftOptionView.setText(LanguageManagement.getKeywordLanguageFromDb( _context.getContext(),language,_leftString));
		leftOptionView.setLayoutParams(leftLayoutParams);
		addView(leftOptionView);
		_leftRadio=leftOptionView;
		leftOptionView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Clearing the right cell before checking the left keeps only one cell checked.
				_rightRadio.setChecked(false);
				_leftRadio.setChecked(true);
				_scelta=0;
				
				// Firing this layout's own click informs its outside listener before the fragment
				// is told to refresh.
				_parent.performClick();
				_context.notifyDataChanged();
				
			}
		});  
		
		LinearLayout.LayoutParams rightLayoutParams = new LinearLayout.LayoutParams(
				_widgetSize, LayoutParams.WRAP_CONTENT);				
		if (rightOptionView==null)
			rightOptionView = new MyRadioButtonTablet(_context, LanguageManagement.getKeywordLanguageFromDb( _context.getContext(),language,_rightString));
		else 
			rightOptionView.setText(LanguageManagement.getKeywordLanguageFromDb( _context.getContext(),language,_rightString));
		rightOptionView.setLayoutParams(rightLayoutParams);
		addView(rightOptionView);  
		_rightRadio=rightOptionView;
		rightOptionView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				_leftRadio.setChecked( false);
				_rightRadio.setChecked( true);   
				_scelta=1;
				
				_parent.performClick();
				_context.notifyDataChanged();
			}

		}); 
		
		
		
		
	}
}
