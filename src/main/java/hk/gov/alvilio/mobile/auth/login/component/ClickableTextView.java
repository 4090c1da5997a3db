/*
 * Text view that runs the normal touch handling but always claims press and release events, and
 * whose performClick always reports the click as handled.
 */
package hk.gov.alvilio.mobile.auth.login.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

public class ClickableTextView extends AppCompatTextView {
    public ClickableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClickableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        // Other actions, such as move or cancel, return false after the default handling has
        // already run for them.
        return (event.getAction() == MotionEvent.ACTION_DOWN) || (event.getAction() == MotionEvent.ACTION_UP);
    }

    public boolean performClick() {
        super.performClick();
        return true;
    }
}
