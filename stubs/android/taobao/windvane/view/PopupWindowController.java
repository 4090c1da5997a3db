// Stand-in for WindVane's PopupWindowController (WindVane SDK, not served): a bottom menu of text
// items; each item's tag is its text.
package android.taobao.windvane.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

public class PopupWindowController {
    private final View parent;
    private final PopupWindow popup;

    public PopupWindowController(Context context, View parent, String[] items, View.OnClickListener listener) {
        this.parent = parent;
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        for (String item : items) {
            TextView text = new TextView(context);
            text.setText(item);
            text.setTag(item);
            text.setTextColor(Color.BLACK);
            text.setPadding(pad, pad, pad, pad);
            text.setOnClickListener(listener);
            list.addView(text);
        }
        popup = new PopupWindow(list, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    public void show() {
        popup.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    public void hide(boolean animate) {
        popup.dismiss();
    }
}
