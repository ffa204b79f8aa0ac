/*
 * Builds the common phone screen frame that other screens extend. The constructor inflates
 * baselayout into this RelativeLayout and finds its header, content and footer containers. It then
 * puts a full-width header image and a FooterView into them. Subclasses add their own views to
 * headerLayout and contentLayout and call setLanguage to swap the header and footer artwork. The
 * two dialog methods look up their text through LanguageManagement in the language held by
 * MyApplication. The context must be an Activity whose application is a MyApplication, or the
 * casts in the constructor throw ClassCastException.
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

import app.sef.igibd.widgets.FooterView;

import java.util.ArrayList;

public class BaseFragment extends RelativeLayout {
	
	Bitmap headerImg;
	Bitmap footerImg;
	Bitmap bodySfondoImg;
	ImageView _headerView;
	FooterView _footerView;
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
	 * Appends to the list that the constructor creates, so it may only be called once construction
	 * has finished.
	 */
	public void addHistoryView(View view)
	{
		_historyView.add(view);
	}
	
	public BaseFragment(Context context) {
	    super(context);
	    
	    // The list is created before inflation and before any subclass code runs, so
	    // addHistoryView never sees a null list.
	    if(_historyView == null)
    		_historyView = new ArrayList<View>();
	    
	    // Inflates with this view as the root, so the findViewById lookups below search the
	    // children just inflated.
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
	    
	    // Moves contentLayout to the end of its parent's child order, so it draws over its
	    // siblings in that parent.
	    contentLayout.bringToFront();
	    
	    contentRelativeLayout.setBackgroundColor(Color.WHITE);
	    contentLayout.setBackgroundColor(Color.TRANSPARENT);
	    mainLayout.setBackgroundColor(Color.TRANSPARENT);
	    
	    // Sized to the full display width, with the height taken from the drawable's aspect ratio
	    // plus one pixel.
	    _headerView = BitmapUtils.createImageViewByWidth(act, R.drawable.header, display.getWidth());
	    headerLayout.setBackgroundColor(Color.WHITE);
	    headerLayout.addView(_headerView);
	    
	    _footerView = new FooterView(act);
	    footerLayout.setBackgroundColor(Color.WHITE);
	    footerLayout.addView(_footerView);
	}
	
	public void notifyDataChanged()
	{
		
	}
	
	/**
	 * Compares with compareTo == 0, which is exact, case-sensitive equality. A language that is
	 * neither Italian nor English leaves both images unchanged, and a null language throws
	 * NullPointerException.
	 */
	public void setLanguage(String language)
	{
		if(language.compareTo(LanguageManagement.italianLanguage) == 0)
    	{
			_headerView.setImageResource(R.drawable.header);
    		_footerView.bkImage.setImageResource(R.drawable.footer);
    	}
    	else if(language.compareTo(LanguageManagement.englishLanguage) == 0)
    	{
    		_headerView.setImageResource(R.drawable.header_en);
    		_footerView.bkImage.setImageResource(R.drawable.footer_en);
    	}
	}
	
	/**
	 * strMessage is a keyword name, not display text: the dialog shows the value found for it in
	 * the app's current language. Because the dialog is cancelable, Back dismisses it as well as
	 * OK.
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
	 * Shows the same kind of dialog for the fixed keyword avviso_dati_incongruenti.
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
