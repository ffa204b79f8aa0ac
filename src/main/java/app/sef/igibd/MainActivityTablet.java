/*
 * Tablet main screen: a TabActivity with five tabs whose contents are the tablet activities. Each
 * tab has an indicator view showing a tablet icon on blue, which turns red when selected. setTabs
 * runs after setContentView and fills the indicator list that is indexed right after to mark the
 * starting tab. A second consecutive tap on the same tab passes its label to
 * MyApplication.tabPressed.
 */
package app.sef.igibd;

import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabHost;

import java.util.ArrayList;

public class MainActivityTablet extends TabActivity {
	
	/**
	 * Filled by addTab in the same order as the tabs, so positions match tab indices.
	 */
	ArrayList<View> tabIndicators;
	/**
	 * Starts with a value that is none of the tab labels, so the first tap on any tab only records
	 * it.
	 */
	String selectedLabelId = "Gestione";
	
	Display display;
	
	@Override
	public void onCreate(Bundle icicle) {
	    super.onCreate(icicle);
	    
	    MyApplication app = (MyApplication)getApplication();
	    
	    tabIndicators = new ArrayList<View>();
	    
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		display = getWindowManager().getDefaultDisplay();
		
		Bitmap headerImg = BitmapFactory.decodeResource(getResources(), R.drawable.header);
		double coeff = (double)display.getWidth()/headerImg.getWidth();
		Bitmap headerScaledImg = Bitmap.createScaledBitmap(headerImg, (int)(headerImg.getWidth()*coeff), (int)(headerImg.getHeight()*coeff), false);

	    setContentView(R.layout.main);
	    
	    setTabs();
	    
	    getTabHost().setBackgroundColor(Color.WHITE);
	    getTabHost().getTabWidget().setDividerDrawable(null);
	    // Tab 2 is SCORE by setTabs order; its indicator is painted red to match the open tab.
	    getTabHost().setCurrentTab(2);
	    tabIndicators.get(2).setBackgroundColor(Utils.colorRed);
	    
	    
	    
	}
	
	
	
    private void setTabs()
    {
    	addTab("SETTINGS", R.drawable.ico_settings_tablet, SettingsActivityTablet.class);
    	addTab("INFO", R.drawable.ico_info_tablet, InfoActivityTablet.class);
    	addTab("SCORE", R.drawable.ico_score_tablet, ScoreActivityTablet.class);
    	addTab("IG-IBD", R.drawable.ico_igibd_tablet, IgibdActivityTablet.class);
    	addTab("ABOUT", R.drawable.ico_about_tablet, AboutActivityTablet.class);
    }
    
    /**
     * Creates a tab whose content intent starts class c and whose indicator shows drawableId; its
     * touch listener handles recolouring and repeat taps.
     */
    private void addTab(final String labelId, int drawableId, Class<?> c)
    {
        TabHost tabHost = getTabHost();
        
        Intent intent = new Intent(this, c);
        
        TabHost.TabSpec spec = tabHost.newTabSpec("tab" + labelId);
        
        final View tabIndicator = LayoutInflater.from(this).inflate(R.layout.tab_indicator, getTabWidget(), false);
        final ImageView icon = (ImageView) tabIndicator.findViewById(R.id.iconTab);
        icon.setImageResource(drawableId);
        
      		
      	tabIndicator.setBackgroundColor(Utils.colorBlue);
  		
  		// Icon width is one eighth of the display, for example 2048 px gives 256 px, centred at
  		// the top.
  		RelativeLayout.LayoutParams rProp = new RelativeLayout.LayoutParams(display.getWidth()/8, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
  		rProp.addRule(RelativeLayout.CENTER_HORIZONTAL);
  		rProp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
  		icon.setLayoutParams(rProp);

        
        spec.setIndicator(tabIndicator);
        spec.setContent(intent);
        
        tabHost.addTab(spec);
        
        tabIndicators.add(tabIndicator);
        
        tabIndicator.setOnTouchListener(new View.OnTouchListener(){
        	@Override
            public boolean onTouch(View v, MotionEvent event) {
        		int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_UP: 
                    	// All indicators go back to blue first, so only the touched one ends up
                    	// red.
                    	for(View view : tabIndicators) {
                        	view.setBackgroundColor(Utils.colorBlue);
                        }
                    	
                    	tabIndicator.setBackgroundColor(Utils.colorRed);
                    	
                    	// Labels are literals from setTabs, so a repeated tap on the same tab
                    	// compares equal by reference, and a different tab just becomes the
                    	// selected one.
                    	if(selectedLabelId != labelId)
                    		selectedLabelId = labelId;
                    	else {
                    		
                    		MyApplication app = (MyApplication)getApplication();
                    		app.tabPressed(selectedLabelId);
                    	}
                    	
                    	// Not consuming the touch lets the TabHost perform its normal tab switch.
                    	return false;
                }
                return false;
        	}
        });
        

    }
 
}
