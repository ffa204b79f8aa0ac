/*
 * Builds a vertical LinearLayout with a light-grey or white background whose first child is a
 * horizontal, vertically centred title row. The row holds an optional bold title, then a small gap
 * and an optional info button, all sized from the display width. The title is translated by
 * keyword at construction and on setLanguage. The button swaps the activity content for a tablet
 * help view.
 */
package app.sef.igibd.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import app.sef.igibd.BaseActivityTablet;
import app.sef.igibd.LanguageManagement;
import app.sef.igibd.MyApplication;
import app.sef.igibd.R;
import app.sef.igibd.scores.ScoreHelpFragmentTablet;

public class SectionFieldTablet extends LinearLayout {
	Activity _act;
	MyTextViewTablet _titleView;
	String _title;
	LinearLayout _titleLayout;
	
	public SectionFieldTablet(Context context,String title, boolean darkColor) {
		this(context,title,darkColor,"",0);

	}
	/**
	 * Requires an Activity context whose application is MyApplication; an empty title or html
	 * leaves out that child.
	 */
	public SectionFieldTablet(Context context,String title, boolean darkColor,final String html,final int resId) {
		super(context);
        this.setOrientation(LinearLayout.VERTICAL);
        _act = (Activity)context;
		MyApplication app = (MyApplication)_act.getApplication();
        Display display = _act.getWindowManager().getDefaultDisplay(); 
        
        // On a 1080-pixel-wide display the button is 24 px square, the side padding is 43 px, the
        // bottom padding is 10 px and there is no top padding.
        int larghezza = (int)(display.getWidth()/45);
        int padding =  (int)(display.getWidth()*0.04); 
		_title = title;
        this.setPadding(padding, 0, padding, padding/4);
        if (darkColor){
           this.setBackgroundColor(Color.rgb(242,243,246));
        }else{
           this.setBackgroundColor(Color.WHITE);
        }
		
		_titleLayout = new LinearLayout(_act);
		_titleLayout.setGravity(Gravity.CENTER_VERTICAL);
	    addView(_titleLayout);
        if (title.compareTo("")!=0){
		  
		  _titleView = new MyTextViewTablet(context);
		  _titleView.setText(_title);
		  _titleView.setBold(true);
	      _titleLayout.addView(_titleView);
        }
        
        if (html.compareTo("")!=0){
        
	        Button infoButton = new Button(context);
	        infoButton.setBackgroundResource(R.drawable.infobutton);
	        infoButton.setLayoutParams(new LinearLayout.LayoutParams(larghezza,larghezza));
	        
	        // The spacer is 2% of the width (21 px at 1080 px) and separates the button from the
	        // title placed before it.
	        _titleLayout.addView(new SpacerView(_act,(int)(display.getWidth()*0.02),1));        
	        _titleLayout.addView(infoButton);
	        
	        infoButton.setOnClickListener(new OnClickListener(){

				@Override
				public void onClick(View v) {

					ScoreHelpFragmentTablet shf= new ScoreHelpFragmentTablet(_act,resId,html);
					// Only works when the hosting activity is a BaseActivityTablet; otherwise the
					// cast throws.
					BaseActivityTablet bAct = (BaseActivityTablet)_act;
					bAct.setContentView(shf);
					
				}
	        	
	        });
	        
        
        }
        this.setLanguage(app.getLanguage());
	}
	
	public void setTitle(String title){
		if (_titleView==null) { _titleView = new MyTextViewTablet(_act); _titleLayout.addView(_titleView, 0); }
		_titleView.setText(title);
	}
	
	public void setLanguage(String language){
		if (_titleView!=null)_titleView.setText(LanguageManagement.getKeywordLanguageFromDb(_act, language, _title));
	}
        
      
}
