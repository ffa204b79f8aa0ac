/*
 * Shows a small radio option as a row that is vertically centered. The row holds an on/off image,
 * a spacer half the image's width and a MyTextView label. Unlike the other radio rows it takes a
 * plain Context and has no setText, so its label is fixed when it is built; setChecked only swaps
 * the image.
 */
package app.sef.igibd.widgets;

import android.app.Activity;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.sef.igibd.BitmapUtils;
import app.sef.igibd.R;

/**
 * A mini radio button.
 */

public class MyRadioMiniButton extends LinearLayout {
    boolean _bChecked = false;

    ImageView _radioButton;

    MyTextView _optionView;

    public MyRadioMiniButton(Context context, String option) {
        super(context);

        // The Context passed in must be an Activity, because it supplies the display; otherwise
        // this cast throws.
        Activity act = (Activity) context;
        Display display = act.getWindowManager().getDefaultDisplay();

        // The image is 5% of display width, e.g. 720 px gives 36 px, with an 18 px spacer after
        // it.
        int radioWidth = (int) (display.getWidth() * 0.05);

        setGravity(Gravity.CENTER_VERTICAL);

        _radioButton = BitmapUtils.createImageViewByWidth(context, R.drawable.radio_mini_off, radioWidth);
        this.addView(_radioButton);
        this.addView(new SpacerView(context, radioWidth / 2, 1));
        _optionView = new MyTextView(context);
        _optionView.setText(option);
        this.addView(_optionView);
    }

    public void setChecked(boolean bChecked) {
        if (bChecked) {
            _radioButton.setImageResource(R.drawable.radio_mini_on);
        } else {
            _radioButton.setImageResource(R.drawable.radio_mini_off);
        }
    }
}
