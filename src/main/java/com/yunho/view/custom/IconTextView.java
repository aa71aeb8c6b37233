package com.yunho.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class IconTextView extends TextView {
	public IconTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setIconAlpha(0);
	}

	/** Fades icon and text from unselected (0) to selected (1.0). */
	public void setIconAlpha(float alpha) {
		setAlpha(0.4f + 0.6f * alpha);
	}
}
