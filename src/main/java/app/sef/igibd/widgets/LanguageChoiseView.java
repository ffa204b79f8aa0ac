/*
 * A two-cell Italian/English switch: the left cell holds the Italian label and the right cell the
 * English one. The selected cell gets a red border drawable with white text, and the other gets a
 * white border with blue text. _value tracks the selection: 1 for Italian, 2 for English. A tap on
 * the unselected cell repaints both cells and hands the new language to the application object.
 * setLanguage repaints and relabels from code without telling the application.
 */
package app.sef.igibd.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import app.sef.igibd.LanguageManagement;
import app.sef.igibd.MyApplication;
import app.sef.igibd.R;
import app.sef.igibd.Utils;

public class LanguageChoiseView extends LinearLayout {
	/**
	 * 1 means Italian is selected and 2 means English. Both tap handlers compare against it to
	 * ignore taps on the already selected cell.
	 */
	int _value=1; 
	Context _context;
	MyTextView italianoView;
	MyTextView ingleseView;
	LinearLayout leftLayout;
	LinearLayout rightLayout;
	  
	  
	/**
	 * value picks the first highlighted cell. 1 highlights Italian, and any other number
	 * highlights English.
	 */
	public LanguageChoiseView(Context context, int value	) {
		super(context);
		_context=context; 
		_value=value;
		 
		italianoView = new MyTextView(context); 
		ingleseView = new MyTextView(context); 
		 
		// The labels start in Italian whatever value says; setLanguage is what translates them.
		italianoView.setText(LanguageManagement.getKeywordLanguageFromDb(context,LanguageManagement.italianLanguage, "ITALIANO"));
		ingleseView.setText(LanguageManagement.getKeywordLanguageFromDb(context,LanguageManagement.italianLanguage, "INGLESE"));
		
		Activity act = (Activity)context;
		final MyApplication myApp=(MyApplication)act.getApplication();
		
	    Display display=act.getWindowManager().getDefaultDisplay();
	    // The row takes 90% of the display width and 15% of it as height. On a 1080 px display
	    // each cell is 972/2 = 486 px wide and 162 px high.
	    int widgetSize= (int)(display.getWidth()*0.9);  
	    int height=(int)(display.getWidth()*0.15);  
	    
	    // Both cells share one LayoutParams object, so they always get the same size.
	    LinearLayout.LayoutParams willReceiveParam =	
				new LinearLayout.LayoutParams(widgetSize/2, height);
	    
	    leftLayout=new LinearLayout(context); 	
	    rightLayout=new LinearLayout(context); 	
	    leftLayout.setLayoutParams(willReceiveParam);
	    rightLayout.setLayoutParams(willReceiveParam);
	    
	 
	    addView(leftLayout);
	    addView(rightLayout);
	    
	    leftLayout.setGravity(Gravity.CENTER);
	    rightLayout.setGravity(Gravity.CENTER);
	     
	    leftLayout.addView(italianoView);
	    rightLayout.addView(ingleseView);
	    
	    // Paints the starting selection to match _value, the same way the tap handlers do.
	    if (_value==1){
	    	leftLayout.setBackgroundResource(R.drawable.border_red_left);
		    rightLayout.setBackgroundResource(R.drawable.border_white_right);
		    
		    
		    italianoView.setTextColor(Color.WHITE);
		    ingleseView.setTextColor(Utils.colorBlue);
	    }else{
	    	leftLayout.setBackgroundResource(R.drawable.border_white_left);
		    rightLayout.setBackgroundResource(R.drawable.border_red_right);
		    
		    
		    italianoView.setTextColor(Utils.colorBlue);
		    ingleseView.setTextColor(Color.WHITE);
	    }
	    
	    
	    
	    
	    
	    

		
		
		leftLayout.setOnClickListener(new View.OnClickListener() { 

			@Override 
			public void onClick(View v) { 
				// Taps on the selected cell do nothing, so the application only hears of a real
				// change. If the constructor got a value other than 1 or 2, neither check matches,
				// and the first tap on either cell applies.
				if (_value!=1){
					_value=1;
					leftLayout.setBackgroundResource(R.drawable.border_red_left);
				    rightLayout.setBackgroundResource(R.drawable.border_white_right);
				    italianoView.setTextColor(Color.WHITE);
				    ingleseView.setTextColor(Utils.colorBlue);
				    // Only the tap handlers pass the choice to the application; setLanguage below
				    // does not.
				    myApp.setLanguage(LanguageManagement.italianLanguage);
				}
				
					
			}
		}); 
		
		rightLayout.setOnClickListener(new View.OnClickListener() { 

			@Override 
			public void onClick(View v) { 
				if (_value!=2){
					_value=2;
					leftLayout.setBackgroundResource(R.drawable.border_white_left);
				    rightLayout.setBackgroundResource(R.drawable.border_red_right);
				    italianoView.setTextColor(Utils.colorBlue);
				    ingleseView.setTextColor(Color.WHITE);
				    myApp.setLanguage(LanguageManagement.englishLanguage);
				}
				
					
			}
		});

	}
	
	/**
	 * lang must not be null. Any string other than the Italian constant is treated as English.
	 * The selection and the text colours follow the language, as after a tap on its cell.
	 */
	public void setLanguage(String lang){
		// compareTo returns 0 only for an exact match, case included.
		if (lang.compareTo(LanguageManagement.italianLanguage)==0){
			// Both labels are looked up in the chosen language, so the switch's own text is
			// translated as well.
			italianoView.setText(LanguageManagement.getKeywordLanguageFromDb(_context,LanguageManagement.italianLanguage, "ITALIANO"));
			ingleseView.setText(LanguageManagement.getKeywordLanguageFromDb(_context,LanguageManagement.italianLanguage, "INGLESE"));
			
			leftLayout.setBackgroundResource(R.drawable.border_red_left);
		    rightLayout.setBackgroundResource(R.drawable.border_white_right);
		    _value=1;
		    italianoView.setTextColor(Color.WHITE);
		    ingleseView.setTextColor(Utils.colorBlue);
		}else{
			italianoView.setText(LanguageManagement.getKeywordLanguageFromDb(_context,LanguageManagement.englishLanguage, "ITALIANO"));
			ingleseView.setText(LanguageManagement.getKeywordLanguageFromDb(_context,LanguageManagement.englishLanguage, "INGLESE"));
			
			leftLayout.setBackgroundResource(R.drawable.border_white_left);
		    rightLayout.setBackgroundResource(R.drawable.border_red_right);
		    _value=2;
		    italianoView.setTextColor(Utils.colorBlue);
		    ingleseView.setTextColor(Color.WHITE);
		}
	}
}
