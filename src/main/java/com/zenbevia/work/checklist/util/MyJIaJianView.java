/*
 * Builds its four children in code, in a fixed order (minus, number, plus, text), so callers reach
 * them by index. scale, max and the listener have to be set before any click, because onClick
 * calls the listener directly and steps by scale between 0 and max. num holds the working value,
 * and setNumEt keeps it and the shown text together.
 */
package com.zenbevia.work.checklist.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbevia.gk.R;

/**
 * Plus/minus score control: a minus button, the number, a plus button and a text. Each step moves
 * the number by the scale, between 0 and the max, and hands it to getNum; while the control is
 * locked (setEditable(false)) a step calls showToast instead.
 */
public class MyJIaJianView extends LinearLayout implements View.OnClickListener {

    private Button minusBtn;
    private EditText numEt;
    private Button plusBtn;
    private TextView tvText;
    private float scale;
    private float max;
    private float num;
    private boolean editable = true;
    private JiaJianListener jiaJianListener;

    public MyJIaJianView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        minusBtn = new Button(context);
        minusBtn.setText("-");
        numEt = new EditText(context);
        // Not focusable, so the number changes only through the buttons or setNumEt.
        numEt.setFocusable(false);
        plusBtn = new Button(context);
        plusBtn.setText("+");
        tvText = new TextView(context);
        tvText.setText("分");
        addView(minusBtn);
        addView(numEt);
        addView(plusBtn);
        addView(tvText);
        minusBtn.setOnClickListener(this);
        plusBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (!editable) {
            jiaJianListener.showToast();
            return;
        }
        // Worked example from the tests, with num 0.5, scale 0.5 and max 1. Plus gives 1.0, plus
        // again gives min(1.5, 1) = 1.0, and minus gives 0.5. Minus never goes below 0.
        float next = v == plusBtn ? Math.min(num + scale, max) : Math.max(num - scale, 0);
        setNumEt(next);
        // The listener is called even when a bound left the number unchanged.
        jiaJianListener.getNum(next);
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setMax(float max) {
        this.max = max;
    }

    public void setNumEt(Float num) {
        // Null shows an empty field, but later steps start from 0.
        this.num = num == null ? 0 : num;
        // A Float prints with a decimal point, so 2 shows as 2.0.
        numEt.setText(num == null ? "" : String.valueOf(num));
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setLinearLayoutBackground(boolean full) {
        setBackgroundResource(full ? R.drawable.maximum_points_yes_bg : R.drawable.maximum_points_bg);
    }

    public void setTvTextVisibility(int visibility) {
        tvText.setVisibility(visibility);
    }

    public void setJiaJianListener(JiaJianListener jiaJianListener) {
        this.jiaJianListener = jiaJianListener;
    }

    public interface JiaJianListener {
        void getNum(float num);

        void showToast();
    }
}
