/*
 * Full-screen editor that lets the user place a photo over a cover picture with a one-finger drag
 * or a two-finger pinch and twist. setVariable reads the screen size and the intent extras. The
 * cover then goes into wallpaper_canvas and the photo into camera_canvas. Touches on the photo
 * rebuild acting_matrix, and Save passes that matrix, both view ids and the target path to the
 * helper's overlayBitmap. Both buttons end the activity with RESULT_CANCELED.
 */
package hk.gov.alvilio.mobile;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import hk.gov.alvilio.mobile.common.FMA;

public class InteractiveEdit extends Activity implements View.OnTouchListener {

private InteractiveEdit _root;
private InteractiveHelper _helper;
	private int width_screen = 0;
	private int height_screen = 0;
	String cover_url = "";
	String camera_url = "";
	String idd_url = "";
	String idd_source = "";

	/**
	 * acting_matrix is the photo's current transform and is also what Save passes on; saved_matrix
	 * is its copy at gesture start, so each move is computed from that copy instead of piling up.
	 */
	private Matrix acting_matrix = new Matrix();
	private Matrix saved_matrix = new Matrix();

	private PointF start_point = new PointF();
	private PointF mid_point = new PointF();

	private static final int none_mode = 0;
	private static final int drag_mode = 1;
	private static final int zoom_mode = 2;
	private int mode = none_mode;

	private float acting_dist = 0f;
	/**
	 * saved_dist and saved_angle hold the finger spacing and angle when the second finger went
	 * down, the baseline for scale and rotation.
	 */
	private float saved_dist = 1f;
	private float saved_angle = 0f;

	private float _scale = 1f;
    
  /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        FMA.setLocale(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
		WindowManager.LayoutParams.FLAG_FULLSCREEN);  
        // Must come before setContentView, which Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE); 
        setContentView(R.layout.interactive_edit);
        this.runatfirst();
    }   
    public void runatfirst()
    {
     	// setVariable must run first, because the later steps use _helper, the screen size and the
     	// URLs it sets.
     	setVariable();
        setWallpaper();
        setPhoto();
        setTouch();
        initButton();
    }
    
    public void setVariable()
    {
        _root = this;
        _helper = new InteractiveHelper();
        width_screen = _helper.screenInfo(this._root, "width");
        height_screen = _helper.screenInfo(this._root, "height");
        Bundle extras = getIntent().getExtras();
        // The activity expects extras "_cover", "_camera", "_idd" and "_source"; without any
        // extras getExtras() returns null and this line throws.
        cover_url = extras.getString("_cover");
        camera_url = extras.getString("_camera");
        idd_url = extras.getString("_idd");
        idd_source = extras.getString("_source");
    }
    
    public void setWallpaper()
    {
        Bitmap cover_bitmap = _helper.asset_getBitmap(this._root, cover_url);
        this.setView(R.id.wallpaper_canvas, cover_bitmap, this.width_screen, this.height_screen, cover_url);
        cover_bitmap.recycle();
    }
    
    public void setView(int id, Bitmap picture, int width, int height, String target)
    {
        ImageView _canvas = (ImageView) this.findViewById(id);
        _canvas.setImageBitmap(_helper.bitmapScale(this._root, picture, width, height, target));
    }
    
   public void initButton()
   {
   	ImageView redo = (ImageView) this.vdd(R.id.btn_iv_redo);
       // Returning false means the handler acts on the first touch event it gets, not on a
       // finished click.
       redo.setOnTouchListener(new android.view.View.OnTouchListener(){
           @Override
           public boolean onTouch(View v, MotionEvent event) {
               _root.setResult(RESULT_CANCELED);
               _root.finish();
               return false;
           }
       });
       
   	ImageView save = (ImageView) this.vdd(R.id.btn_iv_save);
       save.setOnTouchListener(new android.view.View.OnTouchListener(){
           @Override
           public boolean onTouch(View v, MotionEvent event) {
               // For a gallery photo, idd_url is rebuilt as the helper's folder path plus the name
               // from bitmapIDD.
               if (idd_source.equals("gallery")) {
                   String path = _helper.systemFolder();
                   String title = _helper.bitmapIDD();
                   idd_url = path + "/" + title;
               }
               boolean saved = _helper.overlayBitmap(_root, R.id.camera_canvas, R.id.wallpaper_canvas, acting_matrix, width_screen, height_screen, idd_url);
               
               // On failure the memory message is shown as the title; either way the dialog's only
               // button closes the activity.
               String message = FMA.content.getWord("$.download.fun_dialog_oom");
               String title = "";
               if (saved) {
                   title = FMA.content.getWord("$.download.fun_dialog_title");
               } else {
                   title = message;
              	}
               
               AlertDialog.Builder builder = new AlertDialog.Builder(_root);
               builder.setTitle(title);
               builder.setPositiveButton(FMA.content.getWord("$.download.set"), new DialogInterface.OnClickListener(){
                   public void onClick(DialogInterface dialog, int which)
                   {
                       try {
                           
                           _root.setResult(RESULT_CANCELED);
                           _root.finish();
                       }
                       catch (Exception e) 
                       { 
                           
                       }
                   }
               });
               builder.show();
               return false;
           }
       });
   }
    
    public void setPhoto()
    {
        Bitmap camera_bitmap = _helper.getBitmap(camera_url, this._root);
        this.setView(R.id.camera_canvas, camera_bitmap, this.width_screen, this.height_screen, camera_url);
    }
    
    public void setTouch()
    {
        ImageView _canvas = (ImageView) this.findViewById(R.id.camera_canvas);
        _canvas.setOnTouchListener(this);    
     }

	@Override
	public boolean onTouch(View v, MotionEvent event) 
	{
		ImageView view = (ImageView)v;
		switch(event.getAction() & MotionEvent.ACTION_MASK)
		{
			case MotionEvent.ACTION_DOWN:
				saved_matrix.set(acting_matrix);
				start_point.set(event.getX(), event.getY());
				mode = drag_mode;
			break;
			// Zoom starts only when the fingers are more than 10 px apart, since a tiny baseline
			// distance would give huge scale factors; the angle baseline is stored either way.
			case MotionEvent.ACTION_POINTER_DOWN:
				saved_dist = spacing(event);
			
				if (saved_dist > 10f) {
					saved_matrix.set(acting_matrix);
					midPoint(mid_point, event);
					mode = zoom_mode;
				}

				saved_angle = rotation(event);
			break;
			// Falls through, so lifting any finger ends the gesture, and the finger left down does
			// nothing until a new ACTION_DOWN.
			case MotionEvent.ACTION_UP:
				
			case MotionEvent.ACTION_POINTER_UP:
				
				mode = none_mode;
			break;
			case MotionEvent.ACTION_MOVE:
				if (mode == drag_mode) {
					acting_matrix.set(saved_matrix);
					// Example: a start of (100,200) and a current point of (130,180) move the
					// photo by (30,-20) from the saved matrix.
					float dx = event.getX() - start_point.x;
					float dy = event.getY() - start_point.y;
					acting_matrix.postTranslate(dx, dy);
				}
				else if (mode == zoom_mode) {
					acting_dist = spacing(event);

					if (acting_dist > 10f) {
						acting_matrix.set(saved_matrix);
						// Example: a saved spacing of 200 px and a current spacing of 300 px give
						// a scale of 1.5 about the midpoint.
						float scale = acting_dist / saved_dist;
						acting_matrix.postScale(scale, scale, mid_point.x, mid_point.y);
					}

					// Example: a baseline of 30 degrees and a current angle of 45 rotate the photo
					// by 15 degrees about the midpoint.
					float angle = rotation(event) - saved_angle;
					acting_matrix.postRotate(angle, mid_point.x, mid_point.y);
				}
			break;
		}
		
		// The matrix is pushed to the view after every event, including down and up, so the photo
		// always shows the latest transform.
		view.setImageMatrix(acting_matrix);
		return true;
	}
	
	/**
	 * Reads pointers 0 and 1, so it needs two fingers down; for example, (0,0) and (30,40) give
	 * 50.
	 */
	private float spacing(MotionEvent event) 
	{
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float)Math.sqrt(x * x + y * y);
	}
	
	private void midPoint(PointF p, MotionEvent event) {
		float x = event.getX(0) + event.getX(1);
		float y = event.getY(0) + event.getY(1);
		p.set(x / 2, y / 2);
	}
	
	/**
	 * Gives the angle of the line from pointer 1 to pointer 0 in degrees, from -180 to 180, via
	 * atan2.
	 */
	private float rotation(MotionEvent e)
	{
		double deltaX = (e.getX(0) - e.getX(1));
		double deltaY = (e.getY(0) - e.getY(1));
		double radians = Math.atan2(deltaY, deltaX);
		
		return (float)Math.toDegrees(radians);
	}
    
    public void whisper(String str)
    {
        // Forwards to the helper with this activity as context.
        _helper.whisper(this._root, str);
    }
    
    public Object vdd(int id)
    {
        return _helper.vdd(this._root, id);
    }
}
