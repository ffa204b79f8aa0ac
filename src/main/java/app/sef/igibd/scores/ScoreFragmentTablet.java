/*
 * Builds the tablet scores menu as two side-by-side columns: a horizontal row holds a left column
 * with one title and its buttons, a spacer, and a right column with the other title and its
 * buttons. Each column is half the display width. Each button's click listener replaces the
 * activity's content view with a new tablet score fragment. Titles and buttons share one
 * LayoutParams sized from the display at construction time. The constructor ends by applying the
 * application's current language, which swaps both title images, and then calls addHistoryView on
 * the inherited mainRelativeLayout.
 */
package app.sef.igibd.scores;

import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.sef.igibd.BaseActivityTablet;
import app.sef.igibd.BaseFragmentTablet;
import app.sef.igibd.BitmapUtils;
import app.sef.igibd.LanguageManagement;
import app.sef.igibd.MyApplication;
import app.sef.igibd.R;
import app.sef.igibd.Utils;
import app.sef.igibd.widgets.SpacerView;

public class ScoreFragmentTablet extends BaseFragmentTablet {

	MyApplication app;
	Context _context;
	/**
	 * Lets the anonymous listeners, where this means the listener, pass the fragment itself to the
	 * two score screens that are built from a fragment.
	 */
	BaseFragmentTablet _fragment = this;

	/**
	 * Kept as fields so setLanguage can change their drawables after construction.
	 */
	ImageView scoreCliniciView;
	ImageView scoreEndoscopiciView;

	public ScoreFragmentTablet(Context context) {
		super(context);

		// The context must be a BaseActivityTablet or this cast throws ClassCastException; it is
		// final so the anonymous listeners can capture it.
		final BaseActivityTablet act = (BaseActivityTablet) context;
		app = (MyApplication) act.getApplication();
		_context = act;

		Utils.sendAnalyticsView(_context, "homepage scores");

		Display display = act.getWindowManager().getDefaultDisplay();

		// Integer division gives each column half the screen width, dropping an odd pixel; a
		// 1280-pixel display gives 640.
		int imageWidth = display.getWidth() / 2;
		// The row height is a fixed fraction of the column width: 640 × 0.14913657770800628 is
		// about 95.45, which the int cast truncates to 95.
		int buttonWidth = (int) (imageWidth * 0.14913657770800628);
		// Shared by every title and button in both columns, so all rows are one column wide and
		// the same height.
		RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(imageWidth, buttonWidth);

		// Its children, in add order, are the left column, the spacer and the right column, which
		// fixes their left-to-right placement.
		LinearLayout scoreLayout = new LinearLayout(_context);
		scoreLayout.setOrientation(LinearLayout.HORIZONTAL);

		LinearLayout scoreSxLayout = new LinearLayout(_context);
		scoreSxLayout.setOrientation(LinearLayout.VERTICAL);
		// Right gravity pushes this column's children toward the center spacer; the right column
		// below uses left gravity to mirror it.
		scoreSxLayout.setGravity(Gravity.RIGHT);
		scoreLayout.addView(scoreSxLayout);

		SpacerView centerSpacer = new SpacerView(_context, 2, 2);
		scoreLayout.addView(centerSpacer);

		LinearLayout scoreDxLayout = new LinearLayout(_context);
		scoreDxLayout.setOrientation(LinearLayout.VERTICAL);
		scoreDxLayout.setGravity(Gravity.LEFT);
		scoreLayout.addView(scoreDxLayout);

		contentLayout.addView(scoreLayout);

		RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams((int) (display.getWidth() * 0.9), RelativeLayout.LayoutParams.WRAP_CONTENT);
		contentParams.leftMargin = (int) (display.getWidth() * 0.05);

		// A vertical LinearLayout stacks children in add order, so this title sits above the four
		// buttons that follow it.
		scoreCliniciView = BitmapUtils.createImageViewByWidth(act, R.drawable.title_home_sx, imageWidth);
		scoreCliniciView.setLayoutParams(buttonParams);
		scoreSxLayout.addView(scoreCliniciView);

		Button cdai = new Button(act);
		cdai.setLayoutParams(buttonParams);
		// Uses the tablet variants of the button drawables, unlike the phone screen's plain ones.
		cdai.setBackgroundResource(R.drawable.button_home_sx_01_tablet);
		scoreSxLayout.addView(cdai);
		cdai.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				BaseFragmentTablet page = new ScoreCdaiFragmentTablet(act);
				// Replaces the activity's entire content with the chosen score screen, so this
				// menu leaves the screen.
				act.setContentView(page);
			}
		});

		Button hbi = new Button(act);
		hbi.setLayoutParams(buttonParams);
		hbi.setBackgroundResource(R.drawable.button_home_sx_02_tablet);
		scoreSxLayout.addView(hbi);
		hbi.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				BaseFragmentTablet page = new ScoreHbiFragmentTablet(act);
				act.setContentView(page);
			}
		});

		Button mayoPartial = new Button(act);
		mayoPartial.setLayoutParams(buttonParams);
		mayoPartial.setBackgroundResource(R.drawable.button_home_sx_03_tablet);
		scoreSxLayout.addView(mayoPartial);
		mayoPartial.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				BaseFragmentTablet page = new ScoreMayoPartialFragmentTablet(act);
				act.setContentView(page);
			}
		});

		Button mayoFull = new Button(act);
		mayoFull.setLayoutParams(buttonParams);
		mayoFull.setBackgroundResource(R.drawable.button_home_sx_04_tablet);
		scoreSxLayout.addView(mayoFull);
		mayoFull.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				BaseFragmentTablet page = new ScoreMayoFullFragmentTablet(act);
				act.setContentView(page);
			}
		});

		// Heads the right column, above the five buttons added after it in the same order.
		scoreEndoscopiciView = BitmapUtils.createImageViewByWidth(act, R.drawable.title_home_dx, imageWidth);
		scoreEndoscopiciView.setLayoutParams(buttonParams);
		scoreDxLayout.addView(scoreEndoscopiciView);

		Button cdeis = new Button(act);
		cdeis.setLayoutParams(buttonParams);
		cdeis.setBackgroundResource(R.drawable.button_home_dx_01_tablet);
		scoreDxLayout.addView(cdeis);
		cdeis.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// This screen and the combined one below take the fragment through _fragment; the
				// other tablet score screens take the activity.
				BaseFragmentTablet page = new ScoreCdeisFragmentTablet(_fragment);
				act.setContentView(page);
			}
		});

		Button sescd = new Button(act);
		sescd.setLayoutParams(buttonParams);
		sescd.setBackgroundResource(R.drawable.button_home_dx_02_tablet);
		scoreDxLayout.addView(sescd);
		sescd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				BaseFragmentTablet page = new ScoreSesCdFragmentTablet(act);
				act.setContentView(page);
			}
		});

		Button cdeis_sescd = new Button(act);
		cdeis_sescd.setLayoutParams(buttonParams);
		cdeis_sescd.setBackgroundResource(R.drawable.button_home_dx_03_tablet);
		scoreDxLayout.addView(cdeis_sescd);
		cdeis_sescd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				BaseFragmentTablet page = new ScoreCdeisSesCdFragmentTablet(_fragment);
				act.setContentView(page);
			}
		});

		Button mayo_endoscopic = new Button(act);
		mayo_endoscopic.setLayoutParams(buttonParams);
		mayo_endoscopic.setBackgroundResource(R.drawable.button_home_dx_04_tablet);
		scoreDxLayout.addView(mayo_endoscopic);
		mayo_endoscopic.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				BaseFragmentTablet page = new ScoreMayoEndoscopicFragmentTablet(act);
				act.setContentView(page);
			}
		});

		Button rutgeerts = new Button(act);
		rutgeerts.setLayoutParams(buttonParams);
		rutgeerts.setBackgroundResource(R.drawable.button_home_dx_05_tablet);
		scoreDxLayout.addView(rutgeerts);
		rutgeerts.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				BaseFragmentTablet page = new ScoreRutgeertsFragmentTablet(act);
				act.setContentView(page);
			}
		});

		// Runs last because setLanguage writes to both title views; a language other than the two
		// it checks leaves the Italian titles set at creation.
		setLanguage(app.getLanguage());
		addHistoryView(mainRelativeLayout);
	}

	@Override
	public void setLanguage(String language) {
		super.setLanguage(language);

		// compareTo returns zero only for equal strings; a null language throws
		// NullPointerException at this call.
		if (language.compareTo(LanguageManagement.italianLanguage) == 0) {
			scoreCliniciView.setImageResource(R.drawable.title_home_sx);
			scoreEndoscopiciView.setImageResource(R.drawable.title_home_dx);
		} else if (language.compareTo(LanguageManagement.englishLanguage) == 0) {
			scoreCliniciView.setImageResource(R.drawable.title_home_sx_en);
			scoreEndoscopiciView.setImageResource(R.drawable.title_home_dx_en);
		}
	}
}
