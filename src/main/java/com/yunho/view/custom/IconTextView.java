package com.yunho.view.custom;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

public class IconTextView extends TextView {

	public IconTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setIconAlpha(0);
	}

	public void setIconAlpha(float alpha) {
		int a = (int) (102 + 153 * alpha);
		setTextColor(Color.argb(a, 25, 118, 210));
		Drawable icon = getCompoundDrawables()[1];
		if (icon != null) {
			icon.mutate().setAlpha(a);
		}
	}
}
