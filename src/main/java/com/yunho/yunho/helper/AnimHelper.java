/*
 * A loading spinner: startLoading turns the view one full circle per second, repeating without
 * end, until stopLoading is called.
 */
package com.yunho.yunho.helper;

import android.view.View;
import android.view.animation.*;

public class AnimHelper {
	public static void startLoading(View view) {
		// A pivot of 0.5 relative to the view itself is its centre, so the view spins in place.
		Animation turn = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		turn.setDuration(1000);
		turn.setRepeatCount(Animation.INFINITE);
		view.startAnimation(turn);
	}

	public static void stopLoading(View view) {
		// clearAnimation cancels whatever animation the view has, not only the spinner.
		view.clearAnimation();
	}
}
