/*
 * An ImageView that, once it holds a drawable, takes the whole offered width and picks a height
 * that keeps the drawable's aspect ratio; with no drawable it measures like a plain ImageView.
 */
package hk.gov.alvilio.mobile.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class AutoResizeImageView extends ImageView {
	
	public AutoResizeImageView(Context context) {
        super(context);
    }

    public AutoResizeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    
    @Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		
		Drawable d = getDrawable();
		
		if (d != null) {
			int width = View.MeasureSpec.getSize(widthMeasureSpec);
			// Height is width times intrinsic height over intrinsic width, rounded up: width 720
			// with a 400×300 drawable gives ceil(540.0) = 540.
			int height = (int) Math.ceil( (float) width * d.getIntrinsicHeight() / d.getIntrinsicWidth());
			setMeasuredDimension(width, height);
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}
}
