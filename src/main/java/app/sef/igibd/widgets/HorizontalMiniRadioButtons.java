/*
 * Presents two mutually exclusive translated options side by side, each a third of the display
 * width. It records the choice as 0 for left, 1 for right, or -1 before any choice. setLanguage
 * rebuilds the row; the first call creates both radio buttons and later calls only retranslate
 * them. The constructor makes that first call with the application's language. A selection sets
 * both buttons' checked state, fires this layout's own click listener, and then notifies the
 * owning fragment.
 */
package app.sef.igibd.widgets;

import android.app.Activity;
import android.view.Display;
import android.view.View;
import android.widget.LinearLayout;

import app.sef.igibd.BaseFragment;
import app.sef.igibd.LanguageManagement;
import app.sef.igibd.MyApplication;

public class HorizontalMiniRadioButtons extends LinearLayout {
	
	MyRadioButton leftOptionView;
	MyRadioButton rightOptionView;

	/**
	 * Stays -1 until one of the option click listeners runs.
	 */
	int _scelta = -1;
	int _widgetSize;
	HorizontalMiniRadioButtons _parent;
	BaseFragment _context;
	String _leftString;
	String _rightString;

	MyRadioButton _leftRadio;
	MyRadioButton _rightRadio;
	
	public HorizontalMiniRadioButtons(BaseFragment context, String leftString, String rightString) {
		super(context.getContext());

		Activity act = (Activity) context.getContext();
		Display display = act.getWindowManager().getDefaultDisplay();
		int paddingSize = (int) (display.getWidth() * 0.04);
		_widgetSize = display.getWidth()/3;

		_parent = this;
		_context = context;
		_leftString = leftString;
		_rightString = rightString;

		setPadding(0, 0, 0, 0);
		MyApplication app = ((MyApplication)act.getApplication());
		setLanguage(app.getLanguage());

	}

	/**
	 * Selects by simulating a click, so the listener logic runs, including the fragment
	 * notification. Values other than 0 or 1 are ignored.
	 */
	public void setScelta(int scelta) {
		if(scelta == 0) {
			leftOptionView.performClick();
		}
		else if(scelta == 1) {
			rightOptionView.performClick();
		}
	}

	public int getScelta() {
		return _scelta;
	}

	/**
	 * Removing all views first lets the same two buttons be re-added without duplicates. Their
	 * checked state persists because existing buttons are only retranslated.
	 */
	public void setLanguage(String language) {

		removeAllViews();

		LinearLayout.LayoutParams leftParams = new LinearLayout.LayoutParams(
				_widgetSize, LinearLayout.LayoutParams.WRAP_CONTENT);
		if(leftOptionView == null) {
			leftOptionView = new MyRadioButton(_context, 
					LanguageManagement.getKeywordLanguageFromDb(_context.getContext(), language, _leftString));
		}
		else {
			leftOptionView.setText(LanguageManagement.getKeywordLanguageFromDb(_context.getContext(), language, _leftString));
		}
		leftOptionView.setLayoutParams(leftParams);
		addView(leftOptionView);
		// These aliases let each listener reach the other button. The listeners are reassigned on
		// every call, replacing the earlier ones.
		_leftRadio = leftOptionView;
		leftOptionView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				_rightRadio.setChecked(false);
				_leftRadio.setChecked(true);
				_scelta = 0;
				// Clicking this container passes the change to any listener registered on it
				// before the fragment is notified.
				_parent.performClick();
				_context.notifyDataChanged();
			}
		});
		
		LinearLayout.LayoutParams rightParams = new LinearLayout.LayoutParams(
				_widgetSize, LinearLayout.LayoutParams.WRAP_CONTENT);
		if(rightOptionView == null) {
			rightOptionView = new MyRadioButton(_context, 
					LanguageManagement.getKeywordLanguageFromDb(_context.getContext(), language, _rightString));
		}
		else {
			rightOptionView.setText(LanguageManagement.getKeywordLanguageFromDb(_context.getContext(), language, _rightString));
		}
		rightOptionView.setLayoutParams(rightParams);
		addView(rightOptionView);
		_rightRadio = rightOptionView;
        rightOptionView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				_leftRadio.setChecked(false);
				_rightRadio.setChecked(true);
				// Mirrors the left listener, recording 1 after unchecking the left button.
				_scelta = 1;
                _parent.performClick();
                _context.notifyDataChanged();
            }
		});
	}
}
