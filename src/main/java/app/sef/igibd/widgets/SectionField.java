/*
 * Builds a padded, light-grey or white vertical section whose first child is a title row. The row
 * holds an optional bold title at left and an optional info button at right. Sizes scale with the
 * default display width. The title is translated by keyword lookup at construction and on each
 * setLanguage call. Tapping the info button swaps the activity content for a help view built from
 * html and resId.
 */
package app.sef.igibd.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.sef.igibd.BaseActivity;
import app.sef.igibd.LanguageManagement;
import app.sef.igibd.MyApplication;
import app.sef.igibd.R;
import app.sef.igibd.scores.ScoreHelpFragment;

public class SectionField extends LinearLayout {
	Activity _act;
	MyTextView _titleView;
	String _title;
	RelativeLayout _titleLayout;
	
	public SectionField(Context context,String title, boolean darkColor) {
		this(context,title,darkColor,"",0);

	}
	/**
	 * context must be an Activity whose application is MyApplication, or the casts throw; an empty
	 * title or html skips its child, and a null one throws in compareTo.
	 */
	public SectionField(Context context,String title, boolean darkColor,final String html,final int resId) {
		super(context);
        this.setOrientation(LinearLayout.VERTICAL);
        _act = (Activity)context;
		MyApplication app = (MyApplication)_act.getApplication();
        Display display = _act.getWindowManager().getDefaultDisplay(); 
        
        // On a 1080-pixel-wide display the button is 72 px square and the padding is 43 px on each
        // side.
        int larghezza = (int)(display.getWidth()/15);
        int padding =  (int)(display.getWidth()*0.04); 
		_title = title;
        this.setPadding(padding, padding, padding, padding);
        if (darkColor){
           this.setBackgroundColor(Color.rgb(242,243,246));
        }else{
           this.setBackgroundColor(Color.WHITE);
        }
		
		_titleLayout = new RelativeLayout(_act);
	    addView(_titleLayout);
        if (title.compareTo("")!=0){
		  RelativeLayout.LayoutParams params2 =  new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		  params2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		  params2.addRule(RelativeLayout.CENTER_VERTICAL);
		  _titleView = new MyTextView(context);
		  _titleView.setText(_title);
		  _titleView.setBold(true);
	      _titleView.setLayoutParams(params2);
	      _titleLayout.addView(_titleView);
        }
        
        if (html.compareTo("")!=0){
        
	        RelativeLayout.LayoutParams lparam =  new RelativeLayout.LayoutParams(larghezza ,larghezza );
	        lparam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
	        lparam.addRule(RelativeLayout.CENTER_VERTICAL);
	        lparam.rightMargin = (int)(display.getWidth()*0.05);
	        Button infoButton = new Button(context);
	        infoButton.setBackgroundResource(R.drawable.infobutton);
	        infoButton.setLayoutParams(new LinearLayout.LayoutParams(larghezza,larghezza));
	        // These RelativeLayout params replace the ones just set, and they match the button's
	        // RelativeLayout parent.
	        infoButton.setLayoutParams(lparam);
	        
	        _titleLayout.addView(infoButton);
	        
	        // The click casts the activity to BaseActivity, so the button works only inside that
	        // activity type.
	        infoButton.setOnClickListener(new OnClickListener(){

				@Override
				public void onClick(View v) {

					ScoreHelpFragment shf= new ScoreHelpFragment(_act,resId,html);
					BaseActivity bAct = (BaseActivity)_act;
					bAct.setContentView(shf);
					
				}
	        	
	        });
	        
        
        }
        this.setLanguage(app.getLanguage());
	}
	
	public void setTitle(String title){
		// Creates the title view at index 0 when the constructor made none; the text is shown as
		// given, with no language lookup.
		if (_titleView==null) { _titleView = new MyTextView(_act); _titleLayout.addView(_titleView, 0); }
		_titleView.setText(title);
	}
	
	public void setLanguage(String language){
		if (_titleView!=null)_titleView.setText(LanguageManagement.getKeywordLanguageFromDb(_act, language, _title));
	}
        
      
}
