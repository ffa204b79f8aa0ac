/*
 * Tablet twin of the fragment history: setContentView with one argument displays a
 * BaseFragmentTablet and appends it, goBack drops the last entry and redisplays the new last one,
 * and back presses call goBack. The placeholder shown in onCreate is not recorded, so history
 * starts empty.
 */
package app.sef.igibd;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.sef.igibd.widgets.FooterViewTablet;

import java.util.ArrayList;

public class BaseActivityTablet extends Activity {
	
    private boolean _bHistory;
	
    BaseFragmentTablet _currentFragment;
	private ArrayList<BaseFragmentTablet> _historyView;
	
	
	public LinearLayout mainLayout;
	public RelativeLayout mainRelativeLayout;
	public RelativeLayout contentRelativeLayout;
	public LinearLayout headerLayout;
	public LinearLayout contentLayout;
	public LinearLayout footerLayout;

	ImageView _headerView;
	FooterViewTablet _footerView;
	Bitmap headerImg;
	Bitmap footerImg;
	Bitmap bodySfondoImg;
	
	public void addHistoryView(BaseFragmentTablet fragment) {
		_historyView.add(fragment);
	}
	
	public void goHome() 
	{ 
		// Stops at a single entry, since goBack removes one each time it has more than one; an
		// empty or single-entry history skips the loop.
		while(_historyView.size() > 1)
		{
			goBack();
		}
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        
        super.onCreate(savedInstanceState);
        
        // The list is created here, so addHistoryView and goBack need onCreate to have run.
        _historyView = new ArrayList<BaseFragmentTablet>();
        
        _currentFragment = new BaseFragmentTablet(this);
    	setContentView(_currentFragment, false);
    }
    
    public void setContentView (BaseFragmentTablet fragment) 
    {
    	setContentView(fragment, true);
    }
    
    public void setContentView (BaseFragmentTablet fragment, boolean historyFlag) 
    {
    	if (historyFlag) {
    		addHistoryView(fragment);
    	}
    	super.setContentView(fragment);
    }
    
    @Override
    public void onBackPressed() {
    	goBack();
    }
    
    public void goBack() {
    	if (_historyView.size() > 1)
        {
        	_historyView.remove(_historyView.size()-1);
        	
        	BaseFragmentTablet lastFragment = _historyView.get(_historyView.size()-1);
    	    setContentView(lastFragment, false);
        }
        else 
        {
        	// With one entry or none there is nothing to return to, so the activity closes.
        	finish();
        }
    }
    
    
	public void setLanguage(String language) {
		for(BaseFragmentTablet f : _historyView)
		{
			f.setLanguage(language);
		}
	}
}
