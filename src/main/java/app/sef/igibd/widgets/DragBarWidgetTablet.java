/*
 * Builds the tablet slider: a draggable thumb and a floating label over a bar image editing one
 * value in pinValue, with no minus or plus buttons. The thumb travels between _minPinPosition, a
 * small negative margin, and _maxPinPosition; for a 1280 px screen these are -12 and 1059 px.
 * Dragging maps the thumb margin to 0..100 through getValueForPosition. Release or setValue goes
 * through modifyDragValue, which snaps the thumb and label to the value's margin and notifies the
 * owning BaseFragmentTablet. pinParam and valueParam are edited in place and reapplied after each
 * change.
 */
package app.sef.igibd.widgets;

import android.app.Activity;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.sef.igibd.BaseFragmentTablet;
import app.sef.igibd.BitmapUtils;
import app.sef.igibd.R;

public class DragBarWidgetTablet extends RelativeLayout {
    ImageView imageDragBar, pinImage;
    MyTextView valueTextView;
    LinearLayout valueLayout;
    RelativeLayout.LayoutParams valueParam;
    int valueShift;
    /**
     * Kept as a field because the touch handler and modifyDragValue offset the label by a quarter
     * or an eighth of it.
     */
    int valueWidth;
    RelativeLayout.LayoutParams pinParam;
    BaseFragmentTablet _context;
    int startXCoord = 0;
    int pinWidth = 0;
    int maxWidth;
    int xPos;
    int pinValue;
    boolean bClicked = false;
    int _minPinPosition;
    int _maxPinPosition;

    public DragBarWidgetTablet(BaseFragmentTablet context, int imageId){
        super(context.getContext());

        this._context = context;
        Activity act = (Activity)context.getContext();
        Display display = act.getWindowManager().getDefaultDisplay();

        startXCoord = (int)(display.getWidth() * .05);
        pinWidth = display.getWidth() / 11;
        int imageHeight = BitmapUtils.getImageHeight(_context.getContext(), R.drawable.thumb, pinWidth);

        maxWidth = (int)(display.getWidth() * 0.9);
        // For a 1280 px display: maxWidth is 1152, _minPinPosition is -(int)12.8 = -12, and
        // _maxPinPosition is (int)1071.36 - 12 = 1059.
        _minPinPosition = ((int)(display.getWidth() * 0.01)) * -1;
        _maxPinPosition = ((int)(maxWidth * 0.93)) + _minPinPosition;
        int buttonSize = display.getWidth() / 14;
        // Only 0.9 thumb heights tall, with the bar 0.29 and the thumb 0.16 thumb heights from the
        // top.
        int totalHeight = (int)(imageHeight * 0.9);

        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, totalHeight));

        RelativeLayout.LayoutParams lp = new LayoutParams(maxWidth, LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        lp.topMargin = (int)(imageHeight * 0.29);
        imageDragBar = BitmapUtils.createImageViewByWidth(context.getContext(), imageId, maxWidth);
        imageDragBar.setLayoutParams(lp);
        addView(imageDragBar);
        imageDragBar.measure(0,0);

        valueWidth = (int)(pinWidth * .7);
        valueShift = valueWidth/3;
        valueLayout = new LinearLayout(_context.getContext());
        valueLayout.setBackgroundResource(R.drawable.pin_value);
        valueLayout.setMinimumWidth(valueWidth);

        // The label is valueWidth wide and half as high, 81 by 40 px when pinWidth is 116.
        valueParam = new LayoutParams(valueWidth, valueWidth/2);
        valueParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        valueParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        valueParam.leftMargin = 0;
        valueLayout.setLayoutParams(valueParam);
        addView(valueLayout);

        valueTextView = new MyTextView(_context.getContext());
        valueTextView.setText("0");
        valueTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)(display.getWidth() * 0.015));
        valueTextView.setGravity(Gravity.CENTER);
        valueTextView.setPadding(0, 0, 0, 0);
        RelativeLayout.LayoutParams lpt = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lpt.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lpt.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        valueTextView.setLayoutParams(lpt);
        valueLayout.addView(valueTextView);

        // The thumb's layout width is 60% of pinWidth, 69 px at 1280, while its image is built for
        // the full pinWidth.
        pinParam = new LayoutParams((int)(pinWidth * 0.6), LayoutParams.WRAP_CONTENT);
        pinParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        pinParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        pinParam.topMargin = (int)(imageHeight * 0.16);
        // The thumb starts at _minPinPosition, the margin that modifyDragValue gives for value 0.
        pinParam.leftMargin = _minPinPosition;
        pinImage = BitmapUtils.createImageViewByWidth(_context.getContext(), R.drawable.thumb, pinWidth);
        pinImage.setMinimumWidth((int)(pinWidth * 0.6));
        pinImage.setLayoutParams(pinParam);
        addView(pinImage);

        // A MOVE that hits the left limit returns false, so that event is not reported as
        // consumed; every other event returns true.
        pinImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean bRet = true;
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    bClicked = true;
                    xPos = (int)event.getRawX();
                }
                else if(event.getAction() == MotionEvent.ACTION_UP){
                    if(bClicked==true){
                        bClicked = false;
                        modifyDragValue(pinValue);
                    }
                }
                else if(event.getAction() == MotionEvent.ACTION_MOVE){
                    if(bClicked==true){
                        int deltaX;
                        int xn = (int)event.getRawX();
                        deltaX = xn - xPos;

                        // Left limit: the thumb pins at _minPinPosition and the value at 0. The
                        // label margin -valueShift/2, -13 for valueShift 27, is lifted to 0 by the
                        // next check.
                        if((pinParam.leftMargin + deltaX) < _minPinPosition){
                            xPos = (int)event.getRawX();
                            pinParam.leftMargin = _minPinPosition;
                            pinImage.setLayoutParams(pinParam);

                            valueParam.leftMargin = -valueShift/2;
                            if(valueParam.leftMargin < 0) valueParam.leftMargin = 0;
                            valueLayout.setLayoutParams(valueParam);

                            pinValue = 0;
                            updatePinValue(pinValue);
                            bRet = false;
                        }
                        else {
                            int leftMargin = pinParam.leftMargin;
                            // If the margin is already past _maxPinPosition, the thumb jumps to
                            // maxWidth - pinWidth, 1036 px at 1280. The label goes a quarter of
                            // valueWidth to its left (1016 px), and the value becomes 100.
                            if(pinParam.leftMargin>_maxPinPosition){
                                xPos = (int)event.getRawX();
                                pinParam.leftMargin = maxWidth - pinWidth;
                                pinImage.setLayoutParams(pinParam);

                                valueParam.leftMargin = pinParam.leftMargin - (valueWidth/4);
                                valueLayout.setLayoutParams(valueParam);

                                pinValue = 100;
                                updatePinValue(pinValue);
                            }
                            else {
                                xPos = (int) event.getRawX();
                                // Normal move: add the delta and clamp to _maxPinPosition. The
                                // label is placed valueWidth/8 (10 px) left of the thumb, and
                                // never below 0.
                                pinParam.leftMargin = pinParam.leftMargin + deltaX;
                                if(pinParam.leftMargin>_maxPinPosition){
                                    pinParam.leftMargin = _maxPinPosition;
                                }
                                pinImage.setLayoutParams(pinParam);

                                valueParam.leftMargin = pinParam.leftMargin - (valueWidth/8);
                                if(valueParam.leftMargin < 0) valueParam.leftMargin = 0;
                                valueLayout.setLayoutParams(valueParam);

                                //We evaluate the value
                                pinValue = getValueForPosition(pinParam.leftMargin);
                                if(pinValue > 100) pinValue = 100;
                                if(pinValue < 0) pinValue = 0;
                                updatePinValue(pinValue);
                            }
                        }
                    }
                }
                return bRet;
            }
        });
    }

    /**
     * Same search as the phone slider (first step at or past the margin), offset by
     * _minPinPosition. The span is 1071 px, about 10.71 px per step. Margin 500 returns 48, because
     * step 47 is at 491 and step 48 at 502.
     */
    public int getValueForPosition(int _xPos){
        int minPosition, maxPosition;
        int tempPosition;
        minPosition = 0;
        maxPosition = _maxPinPosition - _minPinPosition;

        for(int i = 0; i<= 100; i++){
            tempPosition = _minPinPosition + (int)(((float)(maxPosition - minPosition) / 100) * i);
            if(tempPosition >= _xPos) {
                return i;
            }
        }
        return 100;
    }

    /**
     * Value 48 maps to -12 + (int)(10.71 * 48) = 502, which getValueForPosition reads back as 48,
     * and the label goes to 492. The value is not range-checked, and every call notifies the
     * fragment.
     */
    public void modifyDragValue(int _value){
        pinValue = _value;

        int minPosition, maxPosition;
        int tempPosition;
        minPosition = 0;
        maxPosition = _maxPinPosition - _minPinPosition;
        tempPosition = _minPinPosition + (int)(((float)(maxPosition - minPosition) / 100) * _value);
        pinParam.leftMargin = _minPinPosition + (int)(((float)(maxPosition - minPosition) / 100) * _value);
        pinImage.setLayoutParams(pinParam);
        valueParam.leftMargin = pinParam.leftMargin - (valueWidth/8);
        if(valueParam.leftMargin < 0) valueParam.leftMargin = 0;
        valueLayout.setLayoutParams(valueParam);

        updatePinValue(_value);
        _context.notifyDataChanged();
    }

    private void updatePinValue(int value){
        valueTextView.setText(Integer.toString(value));
    }

    public int getValue(){
        return pinValue;
    }

    /**
     * Goes through modifyDragValue, so setting a value also notifies the fragment.
     */
    public void setValue(int value){
        modifyDragValue(value);
    }
}
