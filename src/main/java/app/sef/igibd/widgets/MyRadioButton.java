/*
 * Shows one radio option as a row that is vertically centered. The row holds an on/off image, a
 * spacer half the image's width and a MyTextView label. The row handles no clicks, and setChecked
 * only swaps the image, so the caller decides which option is selected and calls setChecked to
 * show it.
 */
package app.sef.igibd.widgets;

import android.app.Activity;
import android.view.Display;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.sef.igibd.BaseFragment;
import app.sef.igibd.BitmapUtils;
import app.sef.igibd.R;

/**
 * A radio button.
 */

public class MyRadioButton extends LinearLayout {
    boolean _bChecked = false;

    ImageView _radioButton;

    MyTextView _optionView;

    public MyRadioButton(BaseFragment context, String option) {
        super(context.getContext());

        // The fragment's context must be an Activity, because it supplies the display; otherwise
        // this cast throws.
        Activity act = (Activity) context.getContext();
        Display display = act.getWindowManager().getDefaultDisplay();

        // The image is 5% of display width, e.g. 720 px gives 36 px, and the spacer after it is
        // half that: 18 px wide and 1 px high.
        int radioWidth = (int) (display.getWidth() * 0.05);

        setGravity(Gravity.CENTER_VERTICAL);

        // Every option starts with the off image until setChecked(true) is called.
        _radioButton = BitmapUtils.createImageViewByWidth(context.getContext(), R.drawable.radio_big_off, radioWidth);

        this.addView(_radioButton);
        this.addView(new SpacerView(context.getContext(), radioWidth / 2, 1));

        _optionView = new MyTextView(context.getContext());
        _optionView.setText(option);
        this.addView(_optionView);
    }

    public void setText(String text) {
        _optionView.setText(text);
    }

    public void setChecked(boolean bChecked) {
        if (bChecked) {
            _radioButton.setImageResource(R.drawable.radio_big_on);
        } else {
            _radioButton.setImageResource(R.drawable.radio_big_off);
        }
    }
}
