/*
 * Holds static helpers shared across the app: brand colors, Google Analytics screen-view and event
 * reporting, persistent flags, bitmap scaling that keeps the aspect ratio, and the physical screen
 * diagonal. Every flag setter and getter goes through setParamIntoDb or getParamFromDb. These open
 * a DbHelper database on each call and close it before returning. A flag counts as set only when
 * its stored string matches exactly, "OK" or "1".
 */
package app.sef.igibd;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.DisplayMetrics;

import com.google.analytics.tracking.android.GAServiceManager;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;

public class Utils {
	public static int colorRed = Color.rgb(169, 10, 83);
	public static int colorBlue = Color.rgb(7, 29, 73);
	public static int colorWhite = Color.WHITE;
	public static String messageSubject = "Referto";
	
	
	
	/**
	 * Sends a screen view and dispatches it at once. Exceptions are printed and not rethrown, so
	 * an analytics failure never reaches the caller.
	 */
	public static void sendAnalyticsView(Context context, String view){
		try {

            // Get the Google Analytics instance.
            GoogleAnalytics mGaInstance = GoogleAnalytics.getInstance(context);

            mGaInstance.setDebug(true);

            // Get the Google Analytics tracker.
            Tracker mGaTracker = mGaInstance.getTracker("UA-XXXXXXXX-X");

            // This method sends a screen view.
            mGaTracker.sendView(view);

            // This method dispatches pending hits in the queue.
            GAServiceManager.getInstance().dispatch();
        } catch (Exception e) {
            e.printStackTrace();
        }
		
	}
	
	
	/**
	 * The event category is always "score", the action is the view, the label is the value, and
	 * the numeric value is 0.
	 */
	public static void sendAnalyticsEvent(Context context, String view, String value){
		try {

            // Get the Google Analytics instance.
            GoogleAnalytics mGaInstance = GoogleAnalytics.getInstance(context);

            mGaInstance.setDebug(true);

            // Get the Google Analytics tracker.
            Tracker mGaTracker = mGaInstance.getTracker("UA-XXXXXXXX-X");

            // This method sends an event.
            mGaTracker.sendEvent("score", view, value, 0L);

            // This method dispatches pending hits in the queue.
            GAServiceManager.getInstance().dispatch();
        } catch (Exception e) {
            e.printStackTrace();
        }
		
	}

	public static void sendAnalyticsActivation(Context context, boolean premiumFlag, String password){
	}
	
	public static void setPremium(Context c){
		setParamIntoDb(c, "premium", "1");
	}
	
	public static void setAppActive(Context c){
		setParamIntoDb(c, "appActive", "OK");
	}
	
	/**
	 * A missing row or any value other than "OK" yields false.
	 */
	public static boolean getAppActive(Context c){
		
		String p = getParamFromDb(c, "appActive");
		if(p != null && p.compareTo("OK") == 0)
			return true;
		
		return false;
	}
	
	public static void setInfoSetted(Context c){
		setParamIntoDb(c, "infoPersonali", "OK");
	}
	
	public static boolean getInfoSetted(Context c){
		String p = getParamFromDb(c, "infoPersonali");
		if(p != null && p.compareTo("OK") == 0)
			return true;
		
		return false;
	}
	
	public static boolean checkPremium(Context c){
		String p = getParamFromDb(c, "premium");
		if(p != null && p.compareTo("1") == 0)
			return true;
		else
			return false;
		
	}
	

	
	/**
	 * The height follows the width ratio. For example, a 400x300 bitmap scaled to width 200 gets
	 * height 300 * 0.5 = 150, and it is scaled without filtering.
	 */
	public static Bitmap scaleBitmapByWidth(Bitmap b, int width){
		int height = (int)(b.getHeight() * (width / (double)b.getWidth()));
		
		return Bitmap.createScaledBitmap(b, width, height, false);
	}
	
	
	
	/**
	 * The width follows the height ratio. For example, a 400x300 bitmap scaled to height 600 gets
	 * width 800.
	 */
	public static Bitmap scaleBitmapByHeight(Bitmap b, int height){
		int width = (int)(b.getWidth() * (height / (double)b.getHeight()));
		
		return Bitmap.createScaledBitmap(b, width, height, false);
	}
	
	
	/**
	 * Returns the value of the first matching row, or null when no row matches. The cursor and
	 * database are closed on both branches.
	 */
	public static String getParamFromDb(Context c, String param){
		String value = null;
		DbHelper db = new DbHelper(c);
		SQLiteDatabase dbr = db.getReadableDatabase();
		
		Cursor paramsCursor = dbr.rawQuery("select value from params where name = ?", new String[]{param});

		if(paramsCursor.moveToNext() == true){
			value = paramsCursor.getString(0);
			paramsCursor.close();
			dbr.close();
		}
		else{
			paramsCursor.close();
			dbr.close();
		}
			
		return value;
	}
	
	/**
	 * Deleting before inserting keeps at most one row per name, so a new value replaces the old
	 * one. The insert lists no columns, so it relies on the table's column order being name then
	 * value. The return value is always null.
	 */
	public static String setParamIntoDb(Context c, String param, String value){
		DbHelper db = new DbHelper(c);
		SQLiteDatabase dbw = db.getWritableDatabase();
		dbw.execSQL("delete from params where name = ?", new String[]{param});
		dbw.execSQL("insert into params values (?, ?)", new String[]{param, value});
		dbw.close();
		return null;
	}
	
	
	
	/**
	 * Divides the pixel counts by the dpi to get width and height in inches, then takes the
	 * diagonal by Pythagoras. For example, 720 px at 240 xdpi and 960 px at 240 ydpi give 3 and 4
	 * inches, so 5.
	 */
	public static double getDeviceInchs(Activity activity){
		DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        float x = dm.widthPixels / dm.xdpi;
        float y = dm.heightPixels / dm.ydpi;
        return Math.sqrt(x * x + y * y);
	}
}
