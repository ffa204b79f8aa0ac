/*
 * Phone entry step: it records a disclaimer analytics view, starts MedicoProseguiActivity and
 * finishes itself, so Back does not return to this screen.
 */
package app.sef.igibd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class DisclaimerActivity extends Activity
{
	Context _context;
	boolean _bCheckOn = false;
	
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _context = this;

        Utils.sendAnalyticsView(this, "disclaimer");
        
        // Both branches start MedicoProseguiActivity and finish this activity.
        boolean bActive = Utils.getAppActive(this);
        Intent intent = null;
    	if(bActive)
    	{
    		intent = new Intent(_context, MedicoProseguiActivity.class);
    		startActivity(intent);
        	
        	finish();
    	}
    	else
    	{
    		intent = new Intent(_context, MedicoProseguiActivity.class);
    		startActivity(intent);
        	
        	finish();
    	}
    }
}
