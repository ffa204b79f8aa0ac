/*
 * Shows a vertical list of check buttons, one per option key, each labelled by translation lookup.
 * Each click calls the button's setChecked and notifies the fragment through notifyDataChanged.
 * getScore counts how many buttons report being checked.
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

public class VerticalChecksButtons  extends LinearLayout {
	ArrayList<String> _options;
	ArrayList<MyCheckMiniButton> _checksList; 
	BaseFragment _context;
	

	public VerticalChecksButtons(BaseFragment context,ArrayList<String> options) {
		super(context.getContext());
		Activity act = (Activity)context.getContext();
        Display display = act.getWindowManager().getDefaultDisplay(); 
        int padding =  (int)(display.getWidth()*0.04); 
		_context = context;
		_options = options;
		this.setOrientation(LinearLayout.VERTICAL);
		_checksList = new ArrayList<MyCheckMiniButton>();
		this.setPadding(0, 0, 0, 0);
		MyApplication app = (MyApplication)act.getApplication();
		this.setLanguage(app.getLanguage());
	}

	/**
	 * Buttons are built only on the first call. Later calls keep the same buttons and relabel them
	 * by option position. With an empty option list every call takes the build branch and adds
	 * nothing.
	 */
	public void setLanguage(String language){
		if (_checksList.size()==0){
			removeAllViews();
			for(String op: _options){
				final MyCheckMiniButton b = new MyCheckMiniButton(_context.getContext(),LanguageManagement.getKeywordLanguageFromDb(_context.getContext(), language, op));
				this.addView(b);
				_checksList.add(b);
				b.setOnClickListener(new OnClickListener(){

					@Override
					public void onClick(View v) {
					
						b.setChecked();
						_context.notifyDataChanged();
					}
					
				});
			}
		}else{
		    for(int i=0;i<_options.size();i++){
		    	MyCheckMiniButton c = _checksList.get(i);
                final String text = LanguageManagement.getKeywordLanguageFromDb(_context.getContext(), language, _options.get(i));
		    	c.setText(text);
			}
		}
	}
	
	/**
	 * For example, two of four checked gives 2, and no options gives 0.
	 */
	public int getScore(){
	  int score=0;
	  for(MyCheckMiniButton c: _checksList){
		  if (c.isChecked())score++;
	  }
	  return score;
	}

}
