/*
 * Builds a horizontal slider where a draggable thumb, a floating label and minus/plus buttons all
 * edit one integer held in pinValue. The drag and button paths keep that integer within 0 to 100.
 * Every size comes from the default display width; for a 1080 px screen the bar is 972 px wide,
 * the thumb 98 px and the buttons 77 px. Dragging moves the thumb's left margin by the finger's
 * raw X change and reads the value through getValueForPosition. Release, a button press or
 * setValue goes through modifyDragValue, which maps the value back to a margin, snaps the thumb
 * and label there and calls notifyDataChanged on the owning fragment.
 */
package app.sef.igibd.widgets;

import android.app.Activity;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.sef.igibd.BaseFragment;
import app.sef.igibd.BitmapUtils;
import app.sef.igibd.R;

public class DragBarWidget extends RelativeLayout {
    ImageView imageDragBar, pinImage;
    Button minusButton, plusButton;
    MyTextView valueTextView;
    LinearLayout valueLayout;
    RelativeLayout.LayoutParams valueParam;
    /**
     * Offset subtracted from the thumb margin to place the label: a third of valueWidth, so 22 px
     * when valueWidth is 68.
     */
    int valueShift;
    RelativeLayout.LayoutParams pinParam;
    BaseFragment _context;
    int startXCoord = 0;
    int pinWidth = 0;
    int maxWidth;
    /**
     * Raw screen X of the last handled touch. It is reset on every MOVE, so each delta is measured
     * from the previous event rather than from the touch-down point.
     */
    int xPos;
    int pinValue;
    /**
     * Set by ACTION_DOWN on the thumb and cleared by ACTION_UP; MOVE and UP do nothing unless it
     * is set.
     */
    boolean bClicked = false;

    public DragBarWidget(BaseFragment context, int imageId){
        super(context.getContext());

        this._context = context;
        // The fragment's context must be an Activity, or this cast throws; the default display
        // width found through it drives every size below.
        Activity act = (Activity)context.getContext();
        Display display = act.getWindowManager().getDefaultDisplay();

        startXCoord = (int)(display.getWidth() * .05);
        pinWidth = display.getWidth() / 11;
        int imageHeight = BitmapUtils.getImageHeight(_context.getContext(), R.drawable.thumb, pinWidth);

        maxWidth = (int)(display.getWidth() * 0.9);
        int buttonSize = display.getWidth() / 14;
        // The widget is 2.5 thumb heights tall. The label sits at the top, the thumb 0.1 thumb
        // heights down and the bar 0.75 down, and the buttons are aligned to the bottom edge.
        int totalHeight = (int)(imageHeight * 2.5);

        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, totalHeight));

        RelativeLayout.LayoutParams lp = new LayoutParams(maxWidth, LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        lp.topMargin = (int)(imageHeight * 0.75);
        imageDragBar = BitmapUtils.createImageViewByWidth(context.getContext(), imageId, maxWidth);
        imageDragBar.setLayoutParams(lp);
        addView(imageDragBar);
        imageDragBar.measure(0,0);

        int valueWidth = (int)(pinWidth * .7);
        valueShift = valueWidth/3;
        valueLayout = new LinearLayout(_context.getContext());
        valueLayout.setBackgroundResource(R.drawable.pin_value);
        valueLayout.setMinimumWidth(valueWidth*2);

        // The label is twice valueWidth wide and valueWidth high, so 136 by 68 px for a 98 px
        // thumb.
        valueParam = new LayoutParams(valueWidth*2, valueWidth);
        valueParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        valueParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        valueParam.leftMargin = 0;
        valueLayout.setLayoutParams(valueParam);
        addView(valueLayout);

        valueTextView = new MyTextView(_context.getContext());
        valueTextView.setText("0");
        valueTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)(display.getWidth() * 0.035));
        valueTextView.setGravity(Gravity.CENTER);
        valueTextView.setPadding(0, 0, 0, 0);
        RelativeLayout.LayoutParams lpt = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lpt.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lpt.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        valueTextView.setLayoutParams(lpt);
        valueLayout.addView(valueTextView);

        pinParam = new LayoutParams(pinWidth, LayoutParams.WRAP_CONTENT);
        pinParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        pinParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        pinParam.topMargin = (int)(imageHeight * 0.1);
        pinParam.leftMargin = 0;
        pinImage = BitmapUtils.createImageViewByWidth(_context.getContext(), R.drawable.thumb, pinWidth);
        pinImage.setMinimumWidth(pinWidth);
        pinImage.setLayoutParams(pinParam);
        addView(pinImage);

        // Every event returns true, so the thumb keeps the whole gesture. MOVE shifts the thumb
        // and updates only the shown number. UP passes the current value to modifyDragValue, which
        // snaps the thumb to that value's exact margin and notifies the fragment; nothing is
        // notified while moving.
        pinImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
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

                        // Past the left edge the thumb pins at margin 0 and the value at 0, and
                        // xPos is reset so the next delta starts from here. The label margin
                        // -valueShift is lifted to 0 by the check that follows.
                        if((pinParam.leftMargin + deltaX)<0){
                            xPos = (int)event.getRawX();
                            pinParam.leftMargin = 0;
                            pinImage.setLayoutParams(pinParam);

                            valueParam.leftMargin = -valueShift;
                            if(valueParam.leftMargin < 0) valueParam.leftMargin = 0;
                            valueLayout.setLayoutParams(valueParam);

                            pinValue = 0;
                            updatePinValue(pinValue);
                        }
                        else {
                            // Right drag limit: the bar width less 68% of the thumb width, 972 -
                            // 66 = 906 px for a 1080 px screen.
                            int l_maxWidth = maxWidth - (int)(pinWidth * .68);
                            int leftMargin = pinParam.leftMargin;
                            // If the margin is already beyond the limit, the delta is not applied.
                            // The thumb jumps to the bar's right end, 972 - 98 = 874 px, and the
                            // value becomes 100.
                            if(pinParam.leftMargin>l_maxWidth){
                                xPos = (int)event.getRawX();
                                pinParam.leftMargin = maxWidth - pinWidth;
                                pinImage.setLayoutParams(pinParam);

                                valueParam.leftMargin = pinParam.leftMargin - valueShift;
                                valueLayout.setLayoutParams(valueParam);

                                pinValue = 100;
                                updatePinValue(pinValue);
                            }
                            else {
                                xPos = (int) event.getRawX();
                                // Normal move: add the delta, then clamp to the right limit. The
                                // left side was checked above, so the margin here is not negative.
                                pinParam.leftMargin = pinParam.leftMargin + deltaX;
                                if(pinParam.leftMargin>l_maxWidth){
                                    pinParam.leftMargin = l_maxWidth;
                                }
                                pinImage.setLayoutParams(pinParam);

                                valueParam.leftMargin = pinParam.leftMargin - valueShift;
                                if(valueParam.leftMargin < 0) valueParam.leftMargin = 0;
                                valueLayout.setLayoutParams(valueParam);

                                //We evaluate the value
                                int minPosition = startXCoord;
                                int maxPosition = maxWidth - pinWidth;
                                // getValueForPosition returns 100 for any margin past its last
                                // step; a thumb dragged to 900 px, for example, reads 100.
                                pinValue = getValueForPosition(pinParam.leftMargin);
                                if(pinValue > 100) pinValue = 100;
                                if(pinValue < 0) pinValue = 0;
                                updatePinValue(pinValue);
                            }
                        }
                    }
                }
                return true;
            }
        });

        //plus and minus buttons
        minusButton = new Button(_context.getContext());
        minusButton.setBackgroundResource(R.drawable.ico_minus_res);
        lp = new LayoutParams(buttonSize, buttonSize);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        lp.bottomMargin = buttonSize / 3;
        minusButton.setLayoutParams(lp);
        addView(minusButton);
        minusButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // The minus button acts only above 0 and the plus button only below 100, so
                // presses keep the value within 0..100. Each press moves one step and repositions
                // the thumb through modifyDragValue.
                if(pinValue > 0){
                    pinValue--;
                    modifyDragValue(pinValue);
                    _context.notifyDataChanged();
                }
            }
        });

        plusButton = new Button(_context.getContext());
        plusButton.setBackgroundResource(R.drawable.ico_plus_res);
        lp = new LayoutParams(buttonSize, buttonSize);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp.bottomMargin = buttonSize / 3;
        plusButton.setLayoutParams(lp);
        addView(plusButton);
        plusButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                if(pinValue < 100){
                    pinValue++;
                    modifyDragValue(pinValue);
                    _context.notifyDataChanged();
                }
            }
        });
    }

    /**
     * Maps a thumb margin to a value by finding the first step whose position is at or past it, so
     * a thumb on a step reads that step. With the numbers above the span is 972 - 98 - 54 = 820 px,
     * about 8.2 px per step. Margin 100 returns 13, because step 12 is at 98 and step 13 at 106.
     * Margins past the last step fall through to 100.
     */
    public int getValueForPosition(int _xPos){
        int minPosition, maxPosition;
        int tempPosition;
        minPosition = 0;
        maxPosition = maxWidth - pinWidth - startXCoord;

        for(int i = 0; i<= 100; i++){
            tempPosition = (int)(((float)(maxPosition - minPosition) / 100) * i) + minPosition;
            if(tempPosition >= _xPos) {
                return i;
            }
        }
        return 100;
    }

    /**
     * Inverse of getValueForPosition: value 50 gives margin (int)(8.2 * 50) = 410 and label margin
     * 410 - 22 = 388, and getValueForPosition(410) reads 50 back. The value is not range-checked
     * here, and every call notifies the fragment, including the one made on release.
     */
    public void modifyDragValue(int _value){
        pinValue = _value;

        //we recalculate the new pin position
        int minPosition, maxPosition;
        int tempPosition;
        minPosition = 0;
        maxPosition = maxWidth - pinWidth - startXCoord;
        tempPosition = (int)(((float)(maxPosition - minPosition) / 100) * _value) + minPosition;
        pinParam.leftMargin = tempPosition;
        pinImage.setLayoutParams(pinParam);
        valueParam.leftMargin = pinParam.leftMargin - valueShift;
        if(valueParam.leftMargin < 0) valueParam.leftMargin = 0;
        valueLayout.setLayoutParams(valueParam);
        updatePinValue(_value);
        _context.notifyDataChanged();
    }

    /**
     * Changes only the shown number; the callers move the thumb and notify the fragment.
     */
    private void updatePinValue(int value){
        valueTextView.setText(Integer.toString(value));
    }

    public int getValue(){
        return pinValue;
    }

    /**
     * Goes through modifyDragValue, so setting a value also fires notifyDataChanged on the
     * fragment.
     */
    public void setValue(int value){
        modifyDragValue(value);
    }
}
