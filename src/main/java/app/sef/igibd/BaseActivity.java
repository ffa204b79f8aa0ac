/*
 * Gives activities a history of BaseFragment views: the one-argument setContentView shows a
 * fragment and pushes it, goBack pops and reshows the one below, and the back key calls goBack.
 * onCreate shows a placeholder BaseFragment without pushing it, so a subclass's first fragment
 * becomes the bottom entry.
 */
package app.sef.igibd;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.sef.igibd.widgets.FooterView;

import java.util.ArrayList;

public class BaseActivity extends Activity {
    private boolean _bHistory;
    BaseFragment _currentFragment;
	private ArrayList<BaseFragment> _historyView;
	public LinearLayout mainLayout;
	public RelativeLayout mainRelativeLayout;
	public RelativeLayout contentRelativeLayout;
	public LinearLayout headerLayout;
	public LinearLayout contentLayout;
	public LinearLayout footerLayout;

	ImageView _headerView;
	FooterView _footerView;
	Bitmap headerImg;
	Bitmap footerImg;
	Bitmap bodySfondoImg;
	
	public void addHistoryView(BaseFragment fragment) {
		_historyView.add(fragment);
	}
	
	public void goHome() { 
		// Each goBack here removes one entry, so the loop stops at one; with zero or one entries
		// it never runs.
		while(_historyView.size() > 1) {
			goBack();
		}
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        
        super.onCreate(savedInstanceState);
        
        _historyView = new ArrayList<BaseFragment>();
        
        _currentFragment = new BaseFragment(this);
    	setContentView(_currentFragment, false);
    }
    
    public void setContentView (BaseFragment fragment) {
    	setContentView(fragment, true);
    }
    
    public void setContentView (BaseFragment fragment, boolean historyFlag) {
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
    	if (_historyView.size() > 1) {
        	_historyView.remove(_historyView.size()-1);
        	BaseFragment lastFragment = _historyView.get(_historyView.size()-1);
    	    // false keeps the reshown fragment from being pushed again; with [about, disclaimer]
    	    // this shows about and leaves one entry.
    	    setContentView(lastFragment, false);
        } else {
        	finish();
        }
    }
    

	public void setLanguage(String language) {
		// The placeholder from onCreate was never pushed, so it is not reached here.
		for(BaseFragment f : _historyView) {
			f.setLanguage(language);
		}
	}
}
