/*
 * Shows a single-choice vertical list of radio buttons, one per option key, each labelled by
 * translation lookup. The chosen index is kept in _currentScelta, set by a click or by setScelta,
 * and read back by getScelta. Clicks also notify the owning fragment through notifyDataChanged.
 */
package app.sef.igibd.widgets;

import android.app.Activity;
import android.view.Display;
import android.view.View;
import android.widget.LinearLayout;

import app.sef.igibd.BaseFragment;
import app.sef.igibd.LanguageManagement;
import app.sef.igibd.MyApplication;

import java.util.ArrayList;

public class VerticalRadioButtons  extends LinearLayout {
	ArrayList<String> _options;
	ArrayList<MyRadioButton> _radioList; 
	BaseFragment _context;
	/**
	 * -1 means nothing has been chosen yet.
	 */
	int _currentScelta=-1;
	

	public VerticalRadioButtons(BaseFragment context,ArrayList<String> options) {
		super(context.getContext());
		Activity act = (Activity)context.getContext();
        Display display = act.getWindowManager().getDefaultDisplay(); 
        int padding =  (int)(display.getWidth()*0.04); 
		_context = context;
		_options = options;
		this.setOrientation(LinearLayout.VERTICAL);
		_radioList = new ArrayList<MyRadioButton>();
		this.setPadding(0, 0, 0, 0);
		MyApplication app = (MyApplication)act.getApplication();
		this.setLanguage(app.getLanguage());
	}
	
	/**
	 * An index outside 0..size-1, such as -1, unchecks every button but is still stored and
	 * returned by getScelta.
	 */
	public void setScelta(int scelta){
		_currentScelta = scelta;
		for (int i=0;i<_radioList.size();i++){
			if (i==scelta){
				_radioList.get(i).setChecked(true);
			}else{
				_radioList.get(i).setChecked(false);
			}
		}
	}
	
	public int  getScelta(){
		return _currentScelta;
	}

	/**
	 * Builds buttons only on the first call, so later calls relabel them in place and keep their
	 * order and checked state; each listener captures its own index.
	 */
	public void setLanguage(String language){
		if (_radioList.size()==0){
			removeAllViews();
			int i=0;
			for(String op: _options){
				final int index = i;
				final MyRadioButton b = new MyRadioButton(_context,LanguageManagement.getKeywordLanguageFromDb(_context.getContext(), language, op));
				this.addView(b);
				_radioList.add(b);
				b.setOnClickListener(new OnClickListener(){

					@Override
					public void onClick(View v) {
					
						// Unchecks all buttons before checking this one, so only the clicked
						// button stays checked.
						for (MyRadioButton ra: _radioList){
							ra.setChecked(false);
						}
						b.setChecked(true);
						_currentScelta = index;
						_context.notifyDataChanged();
					}
					
				});
				i++;
			}
		}else{
		    for(int i=0;i<_options.size();i++){
		    	MyRadioButton c = _radioList.get(i);
                final String text = LanguageManagement.getKeywordLanguageFromDb(_context.getContext(), language, _options.get(i));
		    	c.setText(text);
			}
		}
	}
}
