/*
 * FrameLayout that wraps an inflated RadioButton so it can act as a checkable child of
 * RbRadioGroup. A tap on the frame, or the inner button turning checked, reaches
 * ParentCheckClickListener, which asks a parent RbRadioGroup to check this view's id. The group
 * then calls setChecked or toggle, and setChecked pushes the state into the inner button.
 */
package cn.com.zennotor.govenment.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import cn.com.zennotor.govenment.R;

public class RbRadioButton extends FrameLayout implements Checkable {

    private Context context;
    private boolean checked;
    RadioButton radioButton;

    public RbRadioButton(Context context) {
        super(context);
        initView(context);
    }

    public RbRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RbRadioButton);
        // Without rb_button_background the id is 0, and setBackgroundResource(0) leaves the inner
        // button with no background. The frame itself is made transparent.
        int drawableId = typedArray.getResourceId(R.styleable.RbRadioButton_rb_button_background, 0);
        setBackgroundResource(android.R.color.transparent);
        radioButton.setBackgroundResource(drawableId);
        typedArray.recycle();
    }

    private void initView(Context context) {
        this.context = context;
        inflate(this.context, R.layout.ui_radio_button, this);
        setOnClickListener(new ParentCheckClickListener());
        radioButton = (RadioButton) findViewById(R.id.radio_button);
        radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // performClick runs ParentCheckClickListener, so checking the inner button
                    // directly still reaches the group. Unchecking is left to the group's toggle.
                    RbRadioButton.this.performClick();
                }
            }
        });
    }

    @Override
    public void setChecked(boolean checked) {
        // Acting only on a change stops a loop. Checking the inner button fires its listener,
        // which clicks the frame and calls the group's check again.
        if (this.checked != checked) {
            this.checked = checked;
            radioButton.setChecked(this.checked);
        }
    }

    @Override
    public boolean isChecked() {
        return this.checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    public RadioButton getRadioButton() {
        return radioButton;
    }

    class ParentCheckClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            ViewParent parent = getParent();
            // Outside an RbRadioGroup a click changes no checked state.
            if (parent instanceof RbRadioGroup) {
                ((RbRadioGroup) parent).check(getId());
            }
        }
    }

}
