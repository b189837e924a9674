/*
 * Shows six bordered boxes in a row with an invisible numeric EditText stretched over the same
 * area, so a tap anywhere on the row lands in the one field and the keyboard types into it. On
 * every change, a TextWatcher copies the field's characters into the boxes by position. It then
 * compares the new length with the length stored at the previous change to decide which listener
 * method to call. The field holds the only copy of the code; the boxes only display it.
 */
package com.talnonia.service.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Input for an SMS code of CODE_LENGTH digits, shown one digit per box. The digits are typed into
 * an invisible EditText laid over the boxes. The listener hears inputComplete after each digit is
 * added and deleteContent after each is removed; getInputContent gives the digits so far.
 */
public class VerificationCodeView extends FrameLayout {

    public interface InputCompleteListener {
        void inputComplete();

        void deleteContent();
    }

    /**
     * This one constant sets the size of the box array, the number of boxes built and the length
     * filter, so changing it changes all three together.
     */
    private static final int CODE_LENGTH = 6;

    private EditText editText;
    private TextView[] boxes = new TextView[CODE_LENGTH];
    private InputCompleteListener inputCompleteListener;
    /**
     * Text length seen at the end of the previous change; it starts at 0 to match the empty field.
     */
    private int lastLength;

    public VerificationCodeView(Context context) {
        super(context);
        init(context);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VerificationCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Density turns dp into pixels: on a screen with density 3.0 the 1dp stroke is 3px, the
        // 46dp box height is 138px and the 4dp margins are 12px.
        float density = getResources().getDisplayMetrics().density;
        LinearLayout boxRow = new LinearLayout(context);
        boxRow.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < CODE_LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            box.setTextColor(Color.parseColor("#333333"));
            GradientDrawable border = new GradientDrawable();
            border.setColor(Color.WHITE);
            border.setStroke((int) density, Color.parseColor("#CCCCCC"));
            border.setCornerRadius(4 * density);
            box.setBackground(border);
            // Width 0 with weight 1 gives each of the six boxes an equal share of the row's width,
            // left over after the margins.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, (int) (46 * density), 1);
            int margin = (int) (4 * density);
            params.setMargins(margin, 0, margin, 0);
            boxRow.addView(box, params);
            boxes[i] = box;
        }
        // The row is added before the EditText, so the field lies on top and receives the touches.
        addView(boxRow, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The filter cuts input at CODE_LENGTH, so afterTextChanged never sees more characters
        // than there are boxes; pasting eight digits into the empty field keeps the first six.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        editText.setBackground(null);
        editText.setTextColor(Color.TRANSPARENT);
        editText.setCursorVisible(false);
        editText.setLongClickable(false);
        addView(editText, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // All boxes are rewritten on each change and those past the end are cleared, so
                // deleting, or replacing the whole text, still shows the field exactly.
                for (int i = 0; i < CODE_LENGTH; i++) {
                    boxes[i].setText(i < s.length() ? String.valueOf(s.charAt(i)) : "");
                }
                int length = s.length();
                if (inputCompleteListener != null) {
                    // Only the direction of the length change is reported. Replacing one digit by
                    // another at the same length calls neither method, and a paste that adds three
                    // digits calls inputComplete once, even when fewer than six digits are
                    // present.
                    if (length > lastLength) {
                        inputCompleteListener.inputComplete();
                    } else if (length < lastLength) {
                        inputCompleteListener.deleteContent();
                    }
                }
                // Stored whether or not a listener is set, so a listener added later compares
                // against the real current length.
                lastLength = length;
            }
        });
    }

    /**
     * Returns whatever has been typed so far, from "" up to six characters; it does not wait for
     * the code to be full.
     */
    public String getInputContent() {
        return editText.getText().toString();
    }

    /**
     * Setting text on the returned field goes through the same watcher, so clearing a filled code
     * empties the boxes and calls deleteContent once.
     */
    public EditText getEditText() {
        return editText;
    }

    /**
     * Null is accepted and only silences the callbacks; the boxes keep updating.
     */
    public void setInputCompleteListener(InputCompleteListener inputCompleteListener) {
        this.inputCompleteListener = inputCompleteListener;
    }
}
