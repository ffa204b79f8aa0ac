/*
 * A two-option exclusive selector for phone fragments, built from two MyRadioButton cells labelled
 * through the language table. A tap on a cell unchecks its sibling and records 0 for left or 1 for
 * right in _scelta. It then triggers this layout's own click and calls notifyDataChanged on the
 * owning BaseFragment. The constructor builds the row through setLanguage using the application's
 * language, and setLanguage can be called again to relabel it.
 */
package app.sef.igibd.widgets;

import android.app.Activity;
import android.view.Display;
import android.view.View;
import android.widget.LinearLayout;

import app.sef.igibd.BaseFragment;
import app.sef.igibd.LanguageManagement;
import app.sef.igibd.MyApplication;

public class HorizontalRadioButtons extends LinearLayout {
	MyRadioButton _leftRadio;
	MyRadioButton _rightRadio;
	BaseFragment _context;
	String _leftString;
	String _rightString;
	MyRadioButton leftOptionView;
	MyRadioButton rightOptionView;
	/**
	 * -1 means nothing chosen yet, 0 means the left option and 1 means the right.
	 */
	int _scelta=-1;
	int _widgetSize;
	HorizontalRadioButtons _parent;
	
	public int getScelta() {
		return _scelta;
	}
	/**
	 * Works by calling performClick on the matching cell, so the same listener path as a real tap
	 * runs. Any other number does nothing.
	 */
	public void setScelta(int scelta) {
		if (scelta==0){
			leftOptionView.performClick();
		} else if (scelta==1) {
			rightOptionView.performClick();
		}
	}
	public HorizontalRadioButtons(BaseFragment context,
			String leftString,String rightString) {
		super(context.getContext());
		
		Activity act = (Activity)context.getContext();
	    Display display=act.getWindowManager().getDefaultDisplay();
	    final int sidePadding = (int)(display.getWidth()*0.04);
	    
		// A third of the display width per cell: for example, 720 px gives 240 px cells and a 480
		// px row.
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
		// Clears the row before re-adding the same two cells. Later calls only change their
		// labels, and _scelta keeps its value.
		removeAllViews();

		LinearLayout.LayoutParams leftLayoutParams = new LinearLayout.LayoutParams(
				_widgetSize, LayoutParams.WRAP_CONTENT);				
		if (leftOptionView==null)
			leftOptionView = new MyRadioButton(_context, LanguageManagement.getKeywordLanguageFromDb( _context.getContext(),language,_leftString));
		else 
			leftOptionView.setText(LanguageManagement.getKeywordLanguageFromDb( _context.getContext(),language,_leftString));
		leftOptionView.setLayoutParams(leftLayoutParams);
		addView(leftOptionView);
		_leftRadio=leftOptionView;
		leftOptionView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Unchecks the sibling first so at most one cell shows as checked.
				_rightRadio.setChecked(false);
				_leftRadio.setChecked(true);
				_scelta=0;
				
				// The layout's own click listener, if one is set, runs here and can read the
				// updated _scelta.
				_parent.performClick();
				_context.notifyDataChanged();
				
			}
		});  
		
		LinearLayout.LayoutParams rightLayoutParams = new LinearLayout.LayoutParams(
				_widgetSize, LayoutParams.WRAP_CONTENT);				
		if (rightOptionView==null)
			rightOptionView = new MyRadioButton(_context, LanguageManagement.getKeywordLanguageFromDb( _context.getContext(),language,_rightString));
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
