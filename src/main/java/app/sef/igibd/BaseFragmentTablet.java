/*
 * Builds the tablet screen frame that tablet screens extend, using the same baselayout. The
 * constructor finds the header, content and footer containers and fills the header with the tablet
 * header drawable scaled to the display width. It puts a FooterViewTablet into the footer.
 * Subclasses add views to headerLayout and contentLayout, then call setLanguage to switch to the
 * Italian or English tablet artwork. Error and inconsistency dialogs take their text from
 * LanguageManagement for the application's current language. The context must be an Activity whose
 * application is MyApplication.
 */
package app.sef.igibd;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.sef.igibd.widgets.FooterViewTablet;

import java.util.ArrayList;

public class BaseFragmentTablet extends RelativeLayout {
	
	Bitmap headerImg;
	Bitmap footerImg;
	Bitmap bodySfondoImg;
	ImageView _headerView;
	FooterViewTablet _footerView;
	MyApplication app;
	
	public RelativeLayout mainRelativeLayout;
	
	public LinearLayout mainLayout;
	public LinearLayout headerLayout;
	public LinearLayout contentLayout;
	public RelativeLayout contentRelativeLayout;
	public LinearLayout footerLayout;
	
	private ArrayList<View> _historyView;
	private boolean _bHistory;
	
	/**
	 * Relies on the list made in the constructor, so it is only usable once the constructor has
	 * returned.
	 */
	public void addHistoryView(View view)
	{
		_historyView.add(view);
	}
	
	public BaseFragmentTablet(Context context) {
	    super(context);
	    
	    // Created before inflation, so the history list exists before any subclass constructor
	    // code runs.
	    if(_historyView == null)
    		_historyView = new ArrayList<View>();
	    
	    // Inflates into this view, so the findViewById calls below resolve against the inflated
	    // children.
	    inflate(context, R.layout.baselayout, this);
	    Activity act = (Activity)context;
	    
	    Display display = act.getWindowManager().getDefaultDisplay();
	    
	    app = (MyApplication)act.getApplication();
	    
	    mainRelativeLayout = (RelativeLayout)findViewById(R.id.mainRelativeLayout);
	    
	    mainLayout = (LinearLayout)findViewById(R.id.mainLayout);
	    headerLayout = (LinearLayout)findViewById(R.id.baseHeader);
	    contentLayout = (LinearLayout)findViewById(R.id.baseContent);
	    
	    contentRelativeLayout = (RelativeLayout)findViewById(R.id.contentRelativeLayout);
	    
	    footerLayout = (LinearLayout)findViewById(R.id.baseFooter);
	    
	    // Reorders contentLayout to draw last among its siblings, keeping it above the other
	    // children of its parent.
	    contentLayout.bringToFront();
	    
	    contentRelativeLayout.setBackgroundColor(Color.WHITE);
	    contentLayout.setBackgroundColor(Color.TRANSPARENT);
	    mainLayout.setBackgroundColor(Color.TRANSPARENT);
	    
	    // The height follows the header_tablet aspect ratio at the full display width, plus one
	    // pixel.
	    _headerView = BitmapUtils.createImageViewByWidth(act, R.drawable.header_tablet, display.getWidth());
	    headerLayout.setBackgroundColor(Color.WHITE);
	    headerLayout.addView(_headerView);
	    
	    _footerView = new FooterViewTablet(act);
	    footerLayout.setBackgroundColor(Color.WHITE);
	    footerLayout.addView(_footerView);
	}
	
	public void notifyDataChanged()
	{
		
	}
	
	/**
	 * Matches by exact, case-sensitive equality. Any other language string keeps the current
	 * tablet images, and null throws NullPointerException.
	 */
	public void setLanguage(String language)
	{
		if(language.compareTo(LanguageManagement.italianLanguage) == 0)
    	{
			_headerView.setImageResource(R.drawable.header_tablet);
    		_footerView.bkImage.setImageResource(R.drawable.footer_tablet);
    	}
    	else if(language.compareTo(LanguageManagement.englishLanguage) == 0)
    	{
    		_headerView.setImageResource(R.drawable.header_en_tablet);
    		_footerView.bkImage.setImageResource(R.drawable.footer_en_tablet);
    	}
	}
	
	/**
	 * The argument is looked up as a keyword in the app's current language before it is shown. OK
	 * cancels the dialog, and so does Back, since the dialog is cancelable.
	 */
	protected void showErrorMessage(String strMessage)
	{
		AlertDialog.Builder builder1 = new AlertDialog.Builder(getContext());
		builder1.setMessage(LanguageManagement.getKeywordLanguageFromDb(getContext(), app.getLanguage(), strMessage));
		builder1.setCancelable(true);
		builder1.setPositiveButton(
			"OK",
			new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					dialog.cancel();
				}
			});

		
		builder1.show();
	}
	
	/**
	 * Same OK-only dialog, with the text for the keyword avviso_dati_incongruenti.
	 */
	public void showAlertIncongruenza()
	{
		AlertDialog.Builder builder1 = new AlertDialog.Builder(getContext());
		builder1.setMessage(LanguageManagement.getKeywordLanguageFromDb(getContext(), app.getLanguage(), "avviso_dati_incongruenti"));
		builder1.setCancelable(true);
		builder1.setPositiveButton(
			"OK",
			new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					dialog.cancel();
				}
			});

		
		builder1.show();
	}
}
