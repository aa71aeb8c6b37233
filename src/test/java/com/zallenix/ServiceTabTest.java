package com.zallenix;

import static com.zallenix.Screens.idle;
import static com.zallenix.Screens.next;
import static com.zallenix.Screens.open;
import static com.zallenix.Screens.screenOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.yunho.yunho.helper.AccountHelper;
import com.yunho.yunho.view.FeedbackActivity;
import com.yunho.yunho.view.WebActivity;
import com.zallenix.view.LoginActivity;
import com.zallenix.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ServiceTabTest {

    @Test
    public void serviceRowsOpenHelpFeedbackAndHotline() {
        MainActivity main = open(MainActivity.class, null);
        main.findViewById(R.id.indicator_find).performClick();
        View tab = main.findViewById(R.id.layout_help).getRootView();
        assertEquals("Service", ((TextView) tab.findViewById(R.id.title)).getText().toString());
        assertEquals(View.INVISIBLE, tab.findViewById(R.id.back_img).getVisibility());

        tab.findViewById(R.id.layout_help).performClick();
        WebActivity web = open(WebActivity.class, next());
        assertEquals("Common problems", web.<TextView>findViewById(R.id.title).getText().toString());
        assertEquals("file:///android_asset/question.html",
                shadowOf(web.<WebView>findViewById(R.id.web_view)).getLastLoadedUrl());

        tab.findViewById(R.id.layout_feedback).performClick();
        assertEquals(LoginActivity.class.getName(), screenOf(next()));
        AccountHelper.setAccount("amy");
        tab.findViewById(R.id.layout_feedback).performClick();
        assertEquals(FeedbackActivity.class.getName(), screenOf(next()));

        tab.findViewById(R.id.layout_sail).performClick();
        Intent dial = next();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
    }

    @Test
    public void feedbackRefusesEmptyTextAndClosesWhenSent() {
        FeedbackActivity feedback = open(FeedbackActivity.class, null);
        feedback.findViewById(R.id.send_button).performClick();
        idle();
        assertEquals("Feedback is empty", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        feedback.<EditText>findViewById(R.id.feedback_input).setText("Works well");
        feedback.findViewById(R.id.send_button).performClick();
        idle();
        assertEquals("Thank you for your feedback", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
    }
}
