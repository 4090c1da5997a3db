/*
 * Full-screen camera screen that lays a chosen theme cover image over a live camera preview, then
 * passes a photo and that cover to InteractiveEdit. onCreate runs setup in a fixed order: helper,
 * screen size and camera count, then the surface callback, cover image, pinch zoom, theme
 * thumbnail strip, buttons and a media cleanup. The surface callback opens the camera when the
 * preview surface is created, sizes and starts it when the surface changes, and releases it when
 * the surface is destroyed. The _camera field is shared by that callback, the switch button, pinch
 * zoom and the shot button, so each must cope with it being null. Results from the gallery picker
 * and the edit screen return through onActivityResult, which restores the controls and re-reads
 * the camera count.
 */
package hk.gov.alvilio.mobile;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.hardware.Camera.AutoFocusCallback;
import android.hardware.Camera.Parameters;
import android.hardware.Camera.PictureCallback;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import hk.gov.alvilio.mobile.common.FMA;

import java.util.ArrayList;
import java.util.List;

/** Fun camera screen: shoots or picks a photo with a chosen theme cover.
 */
public class InteractiveFunCamera extends Activity implements OnTouchListener{
	/**
	 * Holds this activity so the anonymous listeners can call setResult and finish on it and pass
	 * it to the helper as a context.
	 */
	private InteractiveFunCamera _root;       
    private InteractiveHelper _helper;
    /**
     * Filled by setVariable from the helper and used for cover scaling, thumbnail height, preview
     * sizing and the size cap in sizeTrimmer; both stay 0 until then.
     */
    private int width_screen = 0;
    private int height_screen = 0;
    
    /**
     * Open camera, or null when none is open; the surface callback sets and clears it.
     */
    private Camera _camera;
    /**
     * Path of the photo just taken or picked; photoshot sends it to the edit screen.
     */
    private String combine_url;
    private String ppp_url;
    private SurfaceView _surface;
    private SurfaceHolder holder_surface;
    private LinearLayout _theme;
    /**
     * Asset path of the current cover, set by setWallpaper and sent as "_cover".
     */
    private String base_url;
    /**
     * Set to "camera" or "gallery" just before photoshot, so the edit screen can tell where the
     * photo came from.
     */
    private String _source;
    String cover_url = "";
    String camera_url = "";
    String idd_url = "";
    String idd_source = "";
    private final String theme_folder = "interactive/funcamera";
    private int camera_count = 0;
    /**
     * The switch button only toggles between 0 and 1, and the shot callback sends the photo
     * through frontCam when it is 1.
     */
    private int camera_index = -1;
    /**
     * Reset to auto focus in setCameraVar, raised to continuous video in surfaceCreated when the
     * camera supports it, and applied in surfaceChanged.
     */
    private String focus_type = "";
    /**
     * Display rotation in degrees, applied each time a camera is opened.
     */
    private int ang = 90;
    
    /**
     * Request codes for startActivityForResult, matched again in onActivityResult.
     */
    private final int req_edit = 3;
    private final int req_gallery = 2;
    
    // touch event
    private static final int none_mode = 0;
    private static final int zoom_mode = 2;
    /**
     * Becomes zoom_mode only when a second finger lands more than 10 px from the first, and only
     * then do move events change the zoom.
     */
    private int mode = none_mode;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FMA.setLocale(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // requestWindowFeature must be called before setContentView, which is why it comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.funcamera_activity);
        
        this.runatfirst();
    }
  
    public void runatfirst(){
		// setVariable must run first, because every later step uses _helper, the screen size or
		// _theme.
		this.setVariable();
        this.setWallpaper(0);
        this.setTouch(true);
        this.initTheme();
		this.initButton();
	    this.clearFun();
	}
	
	public void clearFun(){
		// Uses the configured prefix, or a fixed default when the word is missing or empty.
		String prefix = FMA.content.getWord("$.download.fun_cleanup");
		if(prefix==null || prefix.equals("")){
			prefix = "hkp_";
		}
		_helper.clear_media(_root, prefix);
	}
	
    public void setVariable(){
		_root = this;       
		_helper = new InteractiveHelper();
		width_screen = _helper.screenInfo(_root ,"width");
		height_screen = _helper.screenInfo(_root,"height");
		
		// Passing true also installs the surface callback through setPanel.
		this.setCameraVar(true);
		
    	_theme = (LinearLayout)vdd( R.id.footer_theme );
    	this.toggleTheme();    
	}
    
    public void setCameraVar(boolean camera_init){
		// A camera_count of 0 hides the shot button, and 1 or fewer hides the switch button.
		// With one camera, camera_index stays -1.
		int count = Camera.getNumberOfCameras();
		if(count > 1){
			camera_index = 0;
		}else if( count == 1){
			((ImageView)vdd( R.id.iv_btn_cam )).setVisibility(View.GONE);
		}
		// Runs again from onActivityResult, so after a return from another screen the mode is auto
		// until surfaceCreated picks continuous focus again.
		focus_type = Camera.Parameters.FOCUS_MODE_AUTO;
		camera_count = count;
		// onActivityResult passes false, so only the count and focus are refreshed and no second
		// surface callback is added.
		if(camera_init){
			this.setPanel();
		}
	}
    
    private boolean theme_shown = true;

    
    //to set the wallpaper
    public void setWallpaper(int pic){
        ppp_url = FMA.content.getWord("$.download.funphoto");
        // pic is an index into the helper's listing of the theme folder, the same listing
        // initTheme walks, so thumbnail index 1 shows the second listed file.
        base_url = theme_folder + "/" + _helper.asset_list(_root,theme_folder)[pic];
        Bitmap originalBitmap = _helper.asset_getBitmap( _root, base_url );
        originalBitmap = _helper.bitmapScale(_root,originalBitmap, width_screen, height_screen,base_url);
        ImageView _canvas = ((ImageView)vdd( R.id.wallpaper_canvas ));
        _canvas.setImageBitmap(originalBitmap);
    }
    
    // touch listener
    public void setTouch(boolean status){
    	ImageView anchor = (ImageView)findViewById( R.id.wallpaper_canvas );
    	if(status){
    		// Touches on the cover image go to onTouch, which turns a two-finger pinch into camera
    		// zoom.
    		anchor.setOnTouchListener(this);
    	}else{
    		anchor.setOnTouchListener(null);
    	}
    }
    
    //to set the camera screen
    public void setPanel(){        
        _camera = null;
        _surface = null;
        holder_surface = null;        
        _surface = (SurfaceView) vdd( R.id.camera_canvas );
        holder_surface = _surface.getHolder();
        
    	//MARK: init camera classes
        holder_surface.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback(){       	            
        	public void surfaceCreated(SurfaceHolder holder) {
        		try {
                    // Open with no index opens the first back-facing camera; camera_index is not
                    // used here.
                    _camera = Camera.open();
                    _camera.setDisplayOrientation(ang);
        			_camera.setPreviewDisplay(holder);
        			Parameters features = null;
        			features = _camera.getParameters();
        			List<String> focusModes = features.getSupportedFocusModes();
        			// Continuous video focus is taken if listed; otherwise focus_type keeps the
        			// auto value set in setCameraVar.
        			for(int i=0; i< focusModes.size(); i++){
        				String focusMode = focusModes.get(i);
        				// continuous focus
        				if( focusMode.equals(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO) ){
        					focus_type = Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO;
        					break;
        				}
        			}
        		} catch (Exception exception) {
        		}
			}
			@Override
			public void surfaceChanged(SurfaceHolder holder, int format,int width, int height) {
				if(_camera == null){
					return;
				}
				Parameters parameters = _camera.getParameters();
				List<Camera.Size> previewSizes = parameters.getSupportedPreviewSizes();
				List<Camera.Size> photoSizes = parameters.getSupportedPictureSizes();
				
				// The preview size is matched to the screen's aspect ratio, and the picture size
				// to that preview's ratio. For example, a 720x1280 screen has a ratio of 1.778, so
				// a 1280x720 preview and then a 1920x1080 picture would fit if both are under the
				// cap.
				Camera.Size previewSize = getBestPreviewSize(previewSizes, width_screen, height_screen);
				Camera.Size pictureSize = getBestPreviewSize(photoSizes, previewSize.width, previewSize.height);
				
                parameters.setPreviewSize(previewSize.width, previewSize.height);
                parameters.setPictureSize(pictureSize.width, pictureSize.height);
                parameters.setFocusMode(focus_type);
                _camera.setParameters(parameters);
				// Preview starts only after the sizes and focus mode are applied.
				_camera.startPreview();
			}
			
			public void surfaceDestroyed(SurfaceHolder holder) {
				if(_camera == null){
					return;
				}
				_camera.stopPreview();
		        _camera.release();
		        // Clearing the field makes setZoom and the other null checks skip the released
		        // camera.
		        _camera = null;
			}   
        };
        holder_surface.addCallback(surfaceCallback);     
    }
    
    /** create the theme layers */
    public void initTheme(){
    	//get all themes
    	final String[] themeFiles = _helper.asset_list(_root,theme_folder);
    	final LinearLayout layer = (LinearLayout)vdd( R.id.footer_theme );
    	// An alpha of 100 out of 255 lets the preview show through the strip.
    	layer.getBackground().setAlpha(100);
    	
    	for( int idx=0; idx < themeFiles.length; idx++ ){
        	final String themePath = theme_folder+"/"+themeFiles[idx];
        	Bitmap thumbnail = _helper.asset_getBitmap(this,themePath );
        	// Thumbnails are one fifth of the screen height, and their width keeps the image's
        	// aspect: a 1920 px screen gives a height of 384, and an 800x600 portrait image
        	// becomes 288x384.
        	int new_height = height_screen/5;
        	int new_width = new_height*thumbnail.getWidth()/thumbnail.getHeight();
        	thumbnail = Bitmap.createScaledBitmap(thumbnail, new_width, new_height, false);

        	ImageView themeView = new ImageView(this);
        	themeView.setImageBitmap(thumbnail);
        	themeView.setPadding(12, 0, 0, 0);
        	// The index becomes the view id, and the listener reads it back, so only the first two
        	// thumbnails change the cover.
        	themeView.setId(idx);
        	themeView.setOnTouchListener(new ImageView.OnTouchListener(){
        		public boolean onTouch(View view, MotionEvent event) {
        			if(view.getId() == 0){
        				setWallpaper(0);
        				toggleTheme();
        			}else if(view.getId() == 1){
        				setWallpaper(1);
        				toggleTheme();
        			}
					return false;
				}
        	});
        	layer.addView(themeView);
    	}
    }
	
	/** touch event */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Masking keeps only the action type, so second-finger down and up events are matched
		// whichever pointer index they carry.
		switch (event.getAction() & MotionEvent.ACTION_MASK){			
			case MotionEvent.ACTION_POINTER_DOWN:
				// Saves the spacing at the start of the pinch as the baseline for the first move.
				saved_dist = spacing(event);
				if (saved_dist > 10f) {
					mode = zoom_mode;
				}
				break;
			
			case MotionEvent.ACTION_POINTER_UP:
				mode = none_mode;
				break;
			
			case MotionEvent.ACTION_MOVE:
				
				if (mode == zoom_mode) {					
					acting_dist = spacing(event);
					if (acting_dist > 10f) {
						setZoom(saved_dist, acting_dist);
						// Moving the baseline means each step compares two neighbouring spacings,
						// not the spacing at the start.
						saved_dist = acting_dist;
					}
				}
				break;
			default:
				break;
		}
		// Returning true keeps the rest of the gesture coming to this listener.
		return true;
	}
	
    public void initButton(){
    	
    	// back button    	
    	ImageView backButton = (ImageView)vdd( R.id.iv_btn_back );
    	backButton.setPadding(10, 10, 10, 10);
    	backButton.setOnTouchListener(new ImageView.OnTouchListener(){
    		public boolean onTouch(View view, MotionEvent event) {
    			// Leaving by the back button reports a cancel to the caller.
    			_root.setResult(RESULT_CANCELED);
                _root.finish();
				return false;
			}
    	});
    	
    	// cam change button
    	ImageView cameraSwitchButton = (ImageView)vdd( R.id.iv_btn_cam );
    	if( camera_count <= 1 ){
    		cameraSwitchButton.setVisibility(View.GONE);
    	}else{
        	cameraSwitchButton.setOnTouchListener(new ImageView.OnTouchListener(){
        		public boolean onTouch(View view, MotionEvent event) {
        			try{
        				if(camera_index == 0){
        					camera_index = 1;
        				}else if( camera_index == 1 ){
        					camera_index = 0;
        				}
        				// The open camera is released before the other one is opened, and the new
        				// one gets the same rotation and surface holder.
        				_camera.stopPreview();
        				_camera.release();        			
        		        _camera = null;
        		        _camera = Camera.open(camera_index);
        		        _camera.setDisplayOrientation(ang);
        		        _camera.setPreviewDisplay(holder_surface);    		            			        
        		        _camera.startPreview();
        			}catch(Exception e){}
    				return false;
    			}
        	});
    	}
    	
    	// theme click
    	ImageView themes = (ImageView)vdd( R.id.btn_iv_theme );
    	themes.setOnTouchListener(new ImageView.OnTouchListener(){
    		public boolean onTouch(View view, MotionEvent event) {
    			toggleTheme();
				return false;
			}
    	});
    	
    	// gallery edit
    	ImageView gallery = (ImageView)vdd( R.id.btn_iv_gallery );
    	gallery.setOnTouchListener(new ImageView.OnTouchListener(){
    		public boolean onTouch(View view, MotionEvent event) {
    			// The controls are hidden before the picker opens and come back in
    			// onActivityResult.
    			hideControls(true);
    			Intent intent = new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        		startActivityForResult(intent, req_gallery);
				return false;
			}
    	});
    	
    	// camera shot
    	ImageView camera = (ImageView)vdd( R.id.btn_iv_shot );
    	if(camera_count == 0){
    		camera.setVisibility(View.GONE);
    	}else{
    		camera.setOnTouchListener(new ImageView.OnTouchListener(){
    			public boolean onTouch(View view, MotionEvent event) {
    				try{
    					hideControls(true);
    					whisper( FMA.content.getWord("$.download.fun_reminder") );
    					// The picture is taken inside the focus callback whether or not focus
    					// succeeded.
    					_camera.autoFocus(  new AutoFocusCallback(){
							@Override
							public void onAutoFocus(boolean success, Camera camera) {
								_camera.takePicture(null, null, new PictureCallback(){
								    public void onPictureTaken( byte[] data, Camera camera ){
		    				    	    Bitmap photo = BitmapFactory.decodeByteArray(data, 0, data.length);
		    				    	    // A landscape photo goes through rearCam first, and a
		    				    	    // photo from camera index 1 then also goes through
		    				    	    // frontCam.
		    				    	    if(photo.getWidth()>photo.getHeight()){
		    				    	    	photo = _helper.rearCam(photo);
		    				    	    }
		    				    	    if(camera_index == 1){
		    				    	    	photo = _helper.frontCam(photo);
		    				    	    }
		    				    	    // The helper saves the bitmap and returns a path, which
		    				    	    // becomes both combine_url and the photo passed on.
		    				    	    combine_url = _helper.fileBitmap(_root, photo, "", "",0);
		    		    				_source = "camera";
		    				    	    // The bitmap is freed once it is saved, since only the
		    				    	    // path is used after this.
		    				    	    photo.recycle();
		    				    	    photoshot(combine_url);
		    				        }
								});
							}
        				});
    				}catch(Exception e){
    					// If any step throws, the controls come back so the screen stays usable.
    					hideControls(false);
    					
    				}
    				return false;
    			}
        	});
    	}
    }
    
    // photo shot, step 2
    public void photoshot(String photo){
    	Bundle extras = new Bundle();
		extras.putString("_camera", combine_url);
        extras.putString("_cover", base_url);
        // Both callers pass combine_url, so "_camera" and "_idd" carry the same path.
        extras.putString("_idd", photo);
        extras.putString("_source", _source);
		Intent intent = new Intent(_root,InteractiveEdit.class);
		intent.putExtras(extras);
    	startActivityForResult(intent,req_edit);
    }
    
    /**
     * This toggles visibility. theme_shown starts true, so the call in setVariable leaves the
     * footer hidden.
     */
    public void toggleTheme(){
    	if( theme_shown == true ){
    		theme_shown = false;
    		_theme.setVisibility(View.GONE);
    	}else if( theme_shown == false ){
    		theme_shown = true;
    		_theme.setVisibility(View.VISIBLE);
    	}
    }
    
    //MARK: screen size
    public List<Camera.Size> sizeTrimmer(List<Camera.Size> sizes){
    	// The helper returns a width and height cap as a two-element array.
    	int limits[] = _helper.imgLimiter();
		int limit_w = limits[0];
		int limit_h = limits[1];
		
		// Smaller screens get a bigger factor: 720 px wide gives 1.6, 900 gives 1.4 and 1080 gives
		// 1.2.
		float times = 0;
		if( width_screen < 800){
			times = 1.6F;
		}
		if(width_screen >= 800 && width_screen <=1000){
			times = 1.4F;
		}
		if(width_screen > 1000){
			times = 1.2F;
		}		
		int large_w = (int) (width_screen * times);
		int large_h = (int) (height_screen * times);
		
		// Keeps whichever area is smaller; a 720x1280 screen gives 1152x2048, or 2,359,296 pixels,
		// when the helper's cap is larger.
		if(large_w*large_h < limit_w*limit_h){
			limit_w = large_w;
			limit_h = large_h;
		}
		int maxArea = limit_w*limit_h;
		
		List<Camera.Size> new_list = new ArrayList<Camera.Size>();
		for(int x=0; x<sizes.size();x++){
			Camera.Size size = sizes.get(x);
			int area = size.width*size.height;
			// Only sizes whose area is at most the cap are kept, and the result is empty if none
			// qualify.
			if( area <= maxArea ){
				new_list.add(size);
			}
		}
		return new_list;
    }
    
    public Camera.Size getBestPreviewSize(List<Camera.Size> sizes,
			int w, int h) {
    	// If the trimmed list is empty the loop does not run and null is returned.
    	sizes = sizeTrimmer(sizes);
		if (sizes == null)
			return null;
		double centerRatio;
		double ratio;
		// The ratio is always long side over short side, so 1080x1920 and 1920x1080 both give
		// 1.778 and orientation does not matter.
		if(w > h){
			centerRatio = (double) w / h;
		}else{
			centerRatio = (double) h / w;
		}
		Camera.Size optimalSize = null;
		double minDiff = 0;
		for (int i = 0; i < sizes.size(); i++) {
			Camera.Size size = sizes.get(i);
			if(size.width > size.height){
				ratio = (double) size.width / size.height;
			}else{
				ratio = (double) size.height / size.width;
			}		
			double diff = Math.abs(ratio - centerRatio);
			if (optimalSize == null) {
				minDiff = diff;
				optimalSize = size;
			} else {
				// The strict comparison keeps the first size listed among equal ratio differences.
				if (diff < minDiff) {
					optimalSize = size;
					minDiff = diff;
				}
			}
		}
		return optimalSize;
	}
    
    
    public void setZoom(float dist_from, float dist_to) {
    	if(_camera == null){
    		return;
    	}
    	Camera.Parameters parameters = _camera.getParameters();
    	if (parameters.isZoomSupported()) {    	
    		if (dist_from >= 0 && dist_to >= 0) {
	            int maxZoom = parameters.getMaxZoom();
	            int zoomLevel = parameters.getZoom();
	    		if (dist_to > dist_from) {
	                // A spread from 100 to 250 px gives floor(2.5) = 2 steps up, capped at
	                // maxZoom.
	                int incrementalZoom = (int) Math.floor(dist_to / dist_from);
	                if ((zoomLevel + incrementalZoom) <= maxZoom) {
	                    parameters.setZoom((zoomLevel + incrementalZoom));
	                }
	                else {
	                    parameters.setZoom(maxZoom);
	                }
	            }else {
	                // A pinch from 100 to 40 px gives floor(1 / 0.4) = 2 steps down, held at 0 or
	                // above.
	                int incrementalZoom = (int) Math.floor(1.0F / (dist_to / dist_from));
	                if ((zoomLevel - incrementalZoom) < 0) {
	                    parameters.setZoom(0);
	                }
	                else {
	                    parameters.setZoom((zoomLevel - incrementalZoom));
	                }
	            }
    		}
    	}
    	// The preview is restarted around setParameters even when zoom is unsupported and the
    	// parameters are unchanged.
    	_camera.stopPreview();
    	_camera.setParameters(parameters);
    	_camera.startPreview();
    }
    
    private float acting_dist = 0;
    /**
     * Starts at 1 and is replaced by the real spacing on the first second-finger event.
     */
    private float saved_dist = 1;

	private float spacing(MotionEvent event) {
		// Reads pointers 0 and 1, so it is only called for events with at least two fingers down.
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}
	
	public void whisper(String message){
		_helper.whisper(_root, message);
	}
	
	public Object vdd(int res){
		// Returns Object, so each caller casts to the view type it expects.
		return _helper.vdd(_root,res);
	};
	
    @Override
	protected void onActivityResult( int requestCode, int resultCode, Intent data ){
		if( requestCode == req_gallery && resultCode == RESULT_OK){
		    // A null path from the helper skips the edit screen.
		    combine_url = _helper.getGallery(_root, data);
		    _source = "gallery";
		    if (combine_url != null) {
		    	photoshot(combine_url);
		    }
		}else if( requestCode == req_edit && resultCode == RESULT_OK ){
			// When the edit screen reports success, this screen closes as well.
			_root.finish();
		}
		// These steps run for every result, cancels included, so the controls, camera count and
		// media cleanup are always restored.
		this.hideControls( false );
		this.setCameraVar(false);
		this.clearFun();
	}
    	
	public void hideControls( boolean hide ){
		ImageView btn_iv_shot = (ImageView)vdd( R.id.btn_iv_shot );
		ImageView btn_iv_gallery = (ImageView)vdd( R.id.btn_iv_gallery );
		ImageView btn_iv_cam = (ImageView)vdd( R.id.iv_btn_cam );
		ImageView btn_iv_theme = (ImageView)vdd( R.id.btn_iv_theme );
		if( hide ){
    		btn_iv_shot.setVisibility(View.GONE);		    		
    		btn_iv_gallery.setVisibility(View.GONE);		    		
    		btn_iv_cam.setVisibility(View.GONE);
    		btn_iv_theme.setVisibility(View.GONE);
    		// Hiding the controls also turns off pinch zoom until they are shown again.
    		this.setTouch(false);
		}else{
    		btn_iv_shot.setVisibility(View.VISIBLE);		    		
    		btn_iv_gallery.setVisibility(View.VISIBLE);		    		
    		btn_iv_cam.setVisibility(View.VISIBLE);
    		btn_iv_theme.setVisibility(View.VISIBLE);
    		this.setTouch(true);
		}
	}
}
