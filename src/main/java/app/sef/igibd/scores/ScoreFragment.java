/*
 * Builds the scores menu screen in code: two title images, each followed by its group of buttons,
 * are added to the inherited contentLayout. Each button's click listener swaps the activity's
 * whole content view for a new score fragment. All sizes come from the default display width read
 * when the fragment is constructed. Once the views exist, the constructor applies the
 * application's current language to choose the title images, then calls addHistoryView on the
 * inherited mainRelativeLayout.
 */
package app.sef.igibd.scores;

import android.content.Context;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.sef.igibd.BaseActivity;
import app.sef.igibd.BaseFragment;
import app.sef.igibd.BitmapUtils;
import app.sef.igibd.LanguageManagement;
import app.sef.igibd.MyApplication;
import app.sef.igibd.R;
import app.sef.igibd.Utils;

public class ScoreFragment extends BaseFragment {

	MyApplication app;
	Context _context;
	/**
	 * Holds this fragment for the anonymous click listeners, where this means the listener itself,
	 * so two of the score screens can be handed the fragment rather than the activity.
	 */
	BaseFragment _fragment = this;

	/**
	 * Kept as fields because setLanguage replaces their drawables after construction.
	 */
	ImageView scoreCliniciView;
	ImageView scoreEndoscopiciView;

	public ScoreFragment(Context context) {
		super(context);

		// The context must be a BaseActivity or this cast throws ClassCastException; it is final
		// so the anonymous listeners below can capture it.
		final BaseActivity act = (BaseActivity) context;
		app = (MyApplication) act.getApplication();
		_context = act;

		Utils.sendAnalyticsView(_context, "homepage scores");

		Display display = act.getWindowManager().getDefaultDisplay();
		int imageWidth = display.getWidth();
		// The row height is a fixed fraction of the screen width, truncated by the int cast; a
		// 1080-pixel-wide display gives 144 pixels.
		final int buttonWidth = (int) (imageWidth * 0.13333333333333333);

		// One LayoutParams object is shared by every title and button, so each row spans the full
		// display width and all rows have the same height.
		RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(display.getWidth(), buttonWidth);

		RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams((int) (display.getWidth() * 0.9), RelativeLayout.LayoutParams.WRAP_CONTENT);
		contentParams.leftMargin = (int) (display.getWidth() * 0.05);

		// Created with the Italian title drawable; setLanguage later replaces it only when the
		// language is English.
		scoreCliniciView = BitmapUtils.createImageViewByWidth(act, R.drawable.title_home_sx, imageWidth);
		scoreCliniciView.setLayoutParams(buttonParams);
		contentLayout.addView(scoreCliniciView);

		Button cdai = new Button(act);
		cdai.setLayoutParams(buttonParams);
		cdai.setBackgroundResource(R.drawable.button_home_sx_01);
		contentLayout.addView(cdai);
		cdai.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Replaces the activity's entire content with the new score screen; this menu is
				// not kept on screen behind it.
				BaseFragment page = new ScoreCdaiFragment(act);
				act.setContentView(page);
			}
		});

		Button hbi = new Button(act);
		hbi.setLayoutParams(buttonParams);
		hbi.setBackgroundResource(R.drawable.button_home_sx_02);
		contentLayout.addView(hbi);
		hbi.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				BaseFragment page = new ScoreHbiFragment(act);
				act.setContentView(page);
			}
		});

		Button mayoPartial = new Button(act);
		mayoPartial.setLayoutParams(buttonParams);
		mayoPartial.setBackgroundResource(R.drawable.button_home_sx_03);
		contentLayout.addView(mayoPartial);
		mayoPartial.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				BaseFragment page = new ScoreMayoPartialFragment(act);
				act.setContentView(page);
			}
		});

		Button mayoFull = new Button(act);
		mayoFull.setLayoutParams(buttonParams);
		mayoFull.setBackgroundResource(R.drawable.button_home_sx_04);
		contentLayout.addView(mayoFull);
		mayoFull.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				BaseFragment page = new ScoreMayoFullFragment(act);
				act.setContentView(page);
			}
		});

		scoreEndoscopiciView = BitmapUtils.createImageViewByWidth(act, R.drawable.title_home_dx, imageWidth);
		scoreEndoscopiciView.setLayoutParams(buttonParams);
		contentLayout.addView(scoreEndoscopiciView);

		Button cdeis = new Button(act);
		cdeis.setLayoutParams(buttonParams);
		cdeis.setBackgroundResource(R.drawable.button_home_dx_01);
		contentLayout.addView(cdeis);
		cdeis.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// This screen and the combined one below are built from the fragment via
				// _fragment, while the other score screens receive the activity.
				BaseFragment page = new ScoreCdeisFragment(_fragment);
				act.setContentView(page);
			}
		});

		Button sescd = new Button(act);
		sescd.setLayoutParams(buttonParams);
		sescd.setBackgroundResource(R.drawable.button_home_dx_02);
		contentLayout.addView(sescd);
		sescd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				BaseFragment page = new ScoreSesCdFragment(act);
				act.setContentView(page);
			}
		});

		Button cdeis_sescd = new Button(act);
		cdeis_sescd.setLayoutParams(buttonParams);
		cdeis_sescd.setBackgroundResource(R.drawable.button_home_dx_03);
		contentLayout.addView(cdeis_sescd);
		cdeis_sescd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				BaseFragment page = new ScoreCdeisSesCdFragment(_fragment);
				act.setContentView(page);
			}
		});

		Button mayo_endoscopic = new Button(act);
		mayo_endoscopic.setLayoutParams(buttonParams);
		mayo_endoscopic.setBackgroundResource(R.drawable.button_home_dx_04);
		contentLayout.addView(mayo_endoscopic);
		mayo_endoscopic.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				BaseFragment page = new ScoreMayoEndoscopicFragment(act);
				act.setContentView(page);
			}
		});

		Button rutgeerts = new Button(act);
		rutgeerts.setLayoutParams(buttonParams);
		rutgeerts.setBackgroundResource(R.drawable.button_home_dx_05);
		contentLayout.addView(rutgeerts);
		rutgeerts.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				BaseFragment page = new ScoreRutgeertsFragment(act);
				act.setContentView(page);
			}
		});

		// Must run after both title views exist, because setLanguage writes to them; any language
		// other than the two it checks leaves the Italian titles set above.
		setLanguage(app.getLanguage());
		addHistoryView(mainRelativeLayout);
	}

	@Override
	public void setLanguage(String language) {
		super.setLanguage(language);

		// compareTo returns zero only for equal strings; a null language throws
		// NullPointerException here.
		if (language.compareTo(LanguageManagement.italianLanguage) == 0) {
			scoreCliniciView.setImageResource(R.drawable.title_home_sx);
			scoreEndoscopiciView.setImageResource(R.drawable.title_home_dx);
		} else if (language.compareTo(LanguageManagement.englishLanguage) == 0) {
			scoreCliniciView.setImageResource(R.drawable.title_home_sx_en);
			scoreEndoscopiciView.setImageResource(R.drawable.title_home_dx_en);
		}
	}
}
