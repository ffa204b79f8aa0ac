/*
 * A two-option exclusive selector for tablet fragments: two MyRadioButtonTablet cells sit side by
 * side, and each label is looked up by its key in the language table. A tap on a cell unchecks the
 * other cell and stores 0 for left or 1 for right. It then fires this layout's own click and
 * finally calls notifyDataChanged on the owning fragment. The constructor runs setLanguage once
 * with the application's current language, and later calls relabel the same cells.
 */
package app.sef.igibd.widgets;

import android.app.Activity;
import android.view.Display;
import android.view.View;
import android.widget.LinearLayout;

import app.sef.igibd.BaseFragmentTablet;
import app.sef.igibd.LanguageManagement;
import app.sef.igibd.MyApplication;

public class HorizontalMiniRadioButtonsTablet extends LinearLayout {
	MyRadioButtonTablet _leftRadio;
	MyRadioButtonTablet _rightRadio;
	BaseFragmentTablet _context;
	String _leftString;
	String _rightString;
	MyRadioButtonTablet leftOptionView;
	MyRadioButtonTablet rightOptionView;
	/**
	 * Current choice. It is -1 until a cell is tapped or setScelta succeeds, then 0 for the left
	 * option or 1 for the right.
	 */
	int _scelta=-1;
	int _widgetSize;
	/**
	 * Reference to this layout, so the anonymous listeners can fire its click handler.
	 */
	HorizontalMiniRadioButtonsTablet _parent;
	
	
	
	/**
	 * Selects by simulating a tap, so the check marks, _scelta and both notifications all follow.
	 * Any value other than 0 or 1 is ignored and leaves the state as it was.
	 */
	public void setScelta(int scelta) {
		if (scelta==0){
			leftOptionView.performClick();
		} else if (scelta==1) {
			rightOptionView.performClick();
		}
	}
	
	public int getScelta() {
		return _scelta;
	}
	
	public HorizontalMiniRadioButtonsTablet(BaseFragmentTablet context,
			String leftString,String rightString) {
		super(context.getContext());
		Activity act = (Activity)context.getContext();
	    Display display=act.getWindowManager().getDefaultDisplay();
	    final int sidePadding = (int)(display.getWidth()*0.04);
	    
		// Each cell gets a third of the display width: a 1080 px display gives 360 px per cell and
		// 720 px for the row.
		_widgetSize = display.getWidth() / 3;
		_parent=this;
		_context=context;
		_leftString=leftString;
		_rightString=rightString;
		setPadding(0, 0, 0, 0);
		MyApplication myApp=(MyApplication) act.getApplication();
		setLanguage(myApp.getLanguage());
		
	}
	
	public void setLanguage(String language) {
		// Emptying the row first keeps repeated calls from adding the cells twice. On later calls
		// the existing cells are reused with only their text replaced, and _scelta is not reset.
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
				// _rightRadio is assigned further down. A tap can only arrive after setLanguage
				// returns, when both fields are set.
				_rightRadio.setChecked(false);
				_leftRadio.setChecked(true);
				_scelta=0;
				
				// Firing this layout's own click lets an outside click listener see the new
				// _scelta before the fragment is notified.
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
