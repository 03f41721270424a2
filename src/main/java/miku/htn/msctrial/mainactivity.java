/*
 * Runs an OpenGL ES 2 view whose renderer is this activity, and connects Android lifecycle, touch
 * input, preferences and sub-activity results to a set of native methods through one shared int
 * array, stateFlags. onCreate copies bundled raw resources into storage, loads the saved
 * playlists, writes the selected playlist's track paths to a text file for the native side, and
 * seeds stateFlags from preferences. onSurfaceCreated loads the native libraries, calls mhsk and
 * starts a license check, then sets phase to 1; from then on each onDrawFrame launches any
 * sub-activity the flags ask for and passes the flags, model path and track path to mdpf. Touches
 * are recorded on the UI thread in touchState and copied under the activity's monitor into
 * sharedTouchState, which the GL thread reads. finish saves the playlists, sets phase 2 so the
 * next frame calls mdhk, and waits for phase 3.
 */
package miku.htn.msctrial;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import com.google.android.vending.licensing.AESObfuscator;
import com.google.android.vending.licensing.LicenseChecker;
import com.google.android.vending.licensing.LicenseCheckerCallback;
import com.google.android.vending.licensing.ServerManagedPolicy;

public class mainactivity extends Activity implements SharedPreferences.OnSharedPreferenceChangeListener
,GLSurfaceView.Renderer{

	/**
	 * Allocated with 50 slots near the end of onCreate, so it is null before then; onResume,
	 * onPause and onSurfaceCreated index it directly. Each slot is a flag or setting shared by
	 * position with the native methods, for example 26 holds the fps setting, 27 the song length
	 * preference times 2*44100*60, and 1 records that a sub-activity launched from onDrawFrame is
	 * still open.
	 */
	public int[] stateFlags;
	RenderHandler renderHandler;


	GLSurfaceView glView;

	SharedPreferences prefs;


	/**
	 * Ends in a slash because every path below is built by plain string concatenation onto it.
	 */
	String mhplyDir=Environment.getExternalStorageDirectory().getPath() + "/mhply/";
	String appDir="/data/data/miku.htn.msctrial/";
	/**
	 * Defaults to the model file that the resource copy in onCreate writes to this path; results
	 * for request codes 345, 456 and 567 replace it.
	 */
	String modelPath=appDir+"mdl/amiku111.pmd";
	/**
	 * Stays "none" until the song picker returns a path ending in .mp3.
	 */
	String trackPath="none";

	String mmpmdDir = Environment.getExternalStorageDirectory().getPath()+"/mmpmd/";
	/**
	 * Written by onTouchEvent; only slots 5 to 13, 23, 24 and 42 are used, and those are the ones
	 * mirrored into sharedTouchState.
	 */
	public int[] touchState = new int[45];
	/**
	 * Read and written only inside synchronized(this), so the UI thread and the GL thread in
	 * onDrawFrame see whole updates; slot 1 is not copied from touchState and serves as the
	 * sub-activity latch instead.
	 */
	public int[] sharedTouchState = new int[45];

	private LicenseCheckerCallback listener;

	private LicenseChecker licenseManager;

    
	/**
	 * 0 until onSurfaceCreated finishes, 1 while frames are handed to mdpf, 2 after finish asks
	 * for shutdown, and 3 once onDrawFrame has called mdhk.
	 */
	int phase;
	/**
	 * Holds 1000 divided by the fps setting, for example 50 for 20 fps, and 500 while paused in
	 * onPause.
	 */
	int frameDelayMs=50;
	/**
	 * Set in onPause only when no sub-activity was open, and tells onResume which of its two paths
	 * to take.
	 */
	private int pausedFlag;

	/**
	 * The surface size stays at these defaults until onSurfaceChanged runs; onTouchEvent divides
	 * the screen into a grid from them.
	 */
	private int surfaceWidth=1024;
	private int surfaceHeight=800;
	/**
	 * Once 1, saveAndRotatePlaylist does nothing, so a missing config directory or an unreadable
	 * playlist file is never overwritten.
	 */
	private int playlistMissing;
	Calendar today=Calendar.getInstance();
	/**
	 * The day and month are saved in and restored from the playlist file; onActivityResult
	 * compares them with the current date.
	 */
	int dayOfMonth=0;
	int monthOfYear=0;
	/**
	 * Upper bound on attempts to read the playlist file in onCreate.
	 */
	int maxRetries=5000;

	/**
	 * Minimum upward drag in pixels that counts as a swipe; onSurfaceChanged lowers it to 150 for
	 * narrow surfaces.
	 */
	private int swipeThreshold=300;
	 
	/**
	 * Each native method below needs loadNativeLibraries to have run first; onSurfaceCreated loads
	 * the libraries before calling mhsk and only then sets phase 1, which gates mhsh and mdpf.
	 */
	public native void mhsh(int w,int h);
	
	/**
	 * Called once per phase-1 frame with the live flags array, so the native side sees flag
	 * changes made earlier in the same frame.
	 */
	public native void mdpf(int[] fdt,String mdl,String audio);
	
	/**
	 * Receives the two directory paths and the flags, and fills licInf[0] and lAky before
	 * onSurfaceCreated builds the license checker from them.
	 */
	public native void mhsk(String appD,String adtD,int[] fdt,String[] licInf,byte[] lAky);
	
	/**
	 * Called once, from the phase-2 branch of onDrawFrame.
	 */
	public native void mdhk(int[] fdt);
	
	/**
	 * Loads the three libraries in this fixed order; System.loadLibrary throws
	 * UnsatisfiedLinkError if one is absent, and a library already loaded by this class loader is
	 * not loaded again when the surface is recreated.
	 */
	public static void loadNativeLibraries(int mode,int dll) {
		System.loadLibrary("sndlib");
		System.loadLibrary("mmdlib");
		System.loadLibrary("processFrame");
	}	
	
	
	/**
	 * Writes the playlist state to predata, reads it back and compares it field by field with
	 * AppState, trying up to 1000 times; only a verified file replaces pldata, and the old pldata
	 * becomes plback.
	 */
	public void saveAndRotatePlaylist(){
		
		//UserData File Check		
		if ((new File(mhplyDir+"config")).exists()==false){
			// Nothing clears this flag later in the process, so one missing directory disables
			// saving until the next start.
			playlistMissing=1;
		}
		 
		if (playlistMissing==0){
			int i;
			
			// Starts false but is set true at the top of each attempt, so it ends false only when
			// one attempt both wrote and verified cleanly.
			boolean fileErrorFlag=false;
			for (i=0;i<1000;i++){
				
				// Write the playlists to a temporary file, then read it back to verify it
				FileOutputStream filesv = null;
				// Any exception in the writing block leaves this true, and the read-back below
				// only ever sets it true, so a failed write can never be taken as verified.
				fileErrorFlag=true;
				try {
					 
					// The field order must match the reader in onCreate exactly: day, month, three
					// directory strings, two ints, the playlist count, then for each playlist its
					// name, its track count and title/path pairs.
					filesv=new FileOutputStream(new File(mhplyDir+"config/predata"));
					DataOutputStream outputData = new DataOutputStream(filesv);
					outputData.writeInt(dayOfMonth);
					outputData.writeInt(monthOfYear);
					// writeUTF accepts at most 65535 encoded bytes per string; a longer one throws
					// UTFDataFormatException, which the catch below treats as a failed attempt.
					outputData.writeUTF(AppState.currentDir);
					outputData.writeUTF(AppState.modelsDir);
					outputData.writeUTF(AppState.motionDir);
					outputData.writeInt(AppState.isPlusVersion);
					outputData.writeInt(AppState.selectedPlaylistIndex);
					outputData.writeInt(AppState.playlists.size());
					for (int it1=0;it1<AppState.playlists.size();it1++){
						outputData.writeUTF(AppState.playlists.get(it1).playlistName);
						// Only the title count is written and the loop reads trackPaths at the
						// same index, so each playlist needs at least as many paths as titles.
						outputData.writeInt(AppState.playlists.get(it1).trackTitles.size());
						for (int it2=0;it2<AppState.playlists.get(it1).trackTitles.size();it2++){
							outputData.writeUTF(AppState.playlists.get(it1).trackTitles.get(it2));
							outputData.writeUTF(AppState.playlists.get(it1).trackPaths.get(it2));
						}
					}
					 
					outputData.flush();
					filesv.flush();
					outputData.close();
					filesv.close();
					 
					// Reached only after both streams closed without an exception.
					fileErrorFlag=false;
					 
				}catch (Exception e) {
					try {
						if (filesv != null) filesv.close();
					} catch (IOException e2) {
					}
				}
				
				// The read-back runs even after a failed write, since a partial predata may exist;
				// it can only confirm or add errors.
				File file = new File(mhplyDir+"config/predata");
				if (file.exists() == true){
					
					FileInputStream fop=null;
					try {
					 
						fop = new FileInputStream(file);
						DataInputStream inputData = new DataInputStream(fop);
						// The header values are read only to advance the stream; they are not
						// compared.
						inputData.readInt();
						inputData.readInt();
						inputData.readUTF();
						inputData.readUTF();
						inputData.readUTF();
						inputData.readInt();
						inputData.readInt();
						int playlistCount=inputData.readInt();
						
						// A count mismatch marks the attempt as failed but reading continues; if
						// the file holds more playlists than AppState, the get below throws and
						// the catch also marks failure.
						if (playlistCount!=AppState.playlists.size()){
							fileErrorFlag=true;
						}
						for (int it1=0;it1<playlistCount;it1++){
							String playlistTitle= inputData.readUTF();
							int trackCount=inputData.readInt();
							if (trackCount != AppState.playlists.get(it1).trackTitles.size()){
								fileErrorFlag=true;
								// This break leaves the playlist loop, so no further playlists are
								// read.
								break;
							}
							if (trackCount != AppState.playlists.get(it1).trackPaths.size()){
								fileErrorFlag=true;
								break;
							}							
							if (playlistTitle.equals(AppState.playlists.get(it1).playlistName)==false){
								fileErrorFlag=true;
								break;
							}
							for (int it2=0;it2<trackCount;it2++){
								String trackTitle=inputData.readUTF();
								String trackPath=inputData.readUTF();

								if (trackTitle.equals(AppState.playlists.get(it1).trackTitles.get(it2))==false){
									fileErrorFlag=true;
									// This break leaves only the track loop; the playlist loop
									// goes on reading from a misaligned position, and any
									// exception that causes leaves the flag true.
									break;
								}
								
								if (trackPath.equals(AppState.playlists.get(it1).trackPaths.get(it2))==false){
									fileErrorFlag=true;
									break;
								}
							}
						}						
						
						inputData.close();
						fop.close();
						 
					}catch (Exception e) {
						try {
							if (fop != null) fop.close();
						} catch (IOException e2) {
						}
						// Any read error, including EOFException from a truncated file, counts as
						// a failed attempt.
						fileErrorFlag=true;
					}
										
				}
				
				// A verified attempt stops the retries; otherwise the next pass rewrites predata
				// from scratch.
				if (fileErrorFlag==false){
					break;
				}
			}
			
		
			// After 1000 failed attempts pldata and plback are left as they were.
			if (fileErrorFlag==false){

				// Keep the previous playlist file as a backup and promote the verified one
				File file1 = new File(mhplyDir+"config/plback");
				if (file1.exists()==true){
					file1.delete();
				}
				
				File file2 = new File(mhplyDir+"config/pldata");
				file2.renameTo(new File(mhplyDir+"config/plback"));
				File file3 = new File(mhplyDir+"config/predata");
				file3.renameTo(new File(mhplyDir+"config/pldata"));
				
			}
		}	
		
	}
	
	/**
	 * Renders up to 16 titles of the selected playlist onto the slist template and saves it as
	 * config/playlist.png, replacing the copy onCreate placed there; with index 0 selected the
	 * template is saved unchanged.
	 */
	public void writePlaylistImage(){
		Resources r1=getResources();
		
		BitmapFactory.Options opt = new BitmapFactory.Options();
		// Keeps the bitmap at its stored pixel size so the fixed text coordinates below line up on
		// every screen density.
		opt.inScaled = false;
		 
		 
		Bitmap srcImg =  BitmapFactory.decodeResource(r1,R.drawable.slist,opt);
		// Bitmaps from decodeResource are immutable, and Canvas needs a mutable one, so a mutable
		// copy is drawn on instead.
		srcImg=srcImg.copy(srcImg.getConfig(),true);
		 
		Paint pntA=new Paint();
		pntA.setAntiAlias(true);
		pntA.setARGB(255,154,30,60);
		pntA.setTextSize(28.0F);
		
		if (AppState.selectedPlaylistIndex!=0){
			Canvas canvas = new Canvas(srcImg);
			// Stops at 16 rows or at the number of track paths, whichever comes first, while the
			// text itself is read from trackTitles at the same index.
			for (int it=0; (it<16)&&(it!=AppState.playlists.get(AppState.selectedPlaylistIndex).trackPaths.size()); it++){
				String tempStg=AppState.playlists.get(AppState.selectedPlaylistIndex).trackTitles.get(it);
				
				// Truncates by characters, so a 12-character title keeps its first 8.
				if (tempStg.length()>8)
				tempStg=tempStg.substring(0, 8);
				
				Rect bounds=new Rect();
				pntA.getTextBounds(tempStg, 0,tempStg.length(), bounds);
				Paint.FontMetrics fm = pntA.getFontMetrics();
				float topAbs = Math.abs(fm.top);
				int fontTotalHeight = (int) (fm.bottom + topAbs);
				
				// The baseline for row it is (it+1)*32-2, giving 30 for the first row, 62 for the
				// second and 510 for the sixteenth, all 15 pixels from the left edge.
				canvas.drawText(tempStg, 15.0F, (it+1)*32-2, pntA);
			}
		}
		
		
		// Any write error is ignored and the previous image file stays in place.
		try{

			FileOutputStream pictureWriter = new FileOutputStream(new File(appDir + "config/playlist.png"));
			srcImg.compress(Bitmap.CompressFormat.PNG, 100, pictureWriter );
			pictureWriter.flush();
			pictureWriter.close();
		}catch(Exception e){
		}

	}
		

	 
	 
	/**
	 * Saves the playlists first, then hands shutdown to the GL thread and polls phase in a tight
	 * loop until onDrawFrame sets it to 3 after mdhk, or 5000 ms pass, before letting the activity
	 * close.
	 */
	@Override
	public void finish() {
		saveAndRotatePlaylist();
	
		// The view renders only on request, so onDrawFrame reaches its case 2 only when a frame is
		// requested after this assignment.
		phase=2;
		final Runnable r = new RenderWaitTask(this);
		
	    (new Thread(r)).start();
		long timeNow = System.currentTimeMillis();

		// Wait up to 5 seconds for the renderer to finish its shutdown frame
		while ((System.currentTimeMillis() - timeNow) <= 5000 && phase != 3) { }

		super.finish();
	}

			
	
	/**
	 * Handles results from the sub-activities onDrawFrame launches; request codes are compared on
	 * their low 16 bits, since codes routed through fragments carry extra bits above them.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);

	    Log.w("VineJava", "int rcd="+requestCode);

	    // Clears the latch that onDrawFrame set when it launched the sub-activity; every result
	    // clears it, including code 234, which has no branch below, so the next request can launch
	    // again.
	    synchronized (this){
			sharedTouchState[1]=0;
		}
	    
	    
		// Code 123 comes from the Main picker; its playlist branch runs whether or not the result
		// is RESULT_OK.
		if ((requestCode & 0xFFFF)==123) {

			Log.w("VineJava", "int rcd in");

			Calendar tooday = Calendar.getInstance();
			int newDay=tooday.get(Calendar.DATE);
			int newMonth=tooday.get(Calendar.MONTH);//Jan==0,Dec==11
			
			// dayOfMonth and monthOfYear hold the date read from pldata, or the start date when
			// none was read. Across a month change, flag 36 is set when the months are more than
			// one apart, for example 11 and 0 at the turn of the year, or when (30 - saved day) +
			// new day exceeds 4, so day 28 to day 3 gives 5 and sets it while day 29 to day 2
			// gives 3 and does not.
			if (newMonth!=monthOfYear){
				if (Math.abs(newMonth-monthOfYear)>1){
					stateFlags[36]=1;
				}
				
				if (((30-dayOfMonth)+newDay)>4){
					stateFlags[36]=1;
				}
				
			}else{
				// Within one month the flag is set when the days differ by more than 4, in either
				// direction.
				if (Math.abs(newDay-dayOfMonth)>4){
					stateFlags[36]=1;
				}
			}
			
			
			// Write the track paths of the selected playlist for the native engine
			if (AppState.playlistChanged==1){
							
				try {
					  
					// FileWriter truncates the file, so selecting index 0 leaves ndkpl empty
					// rather than keeping the old list.
					FileWriter out = new FileWriter(new File(appDir + "config/ndkpl"));
					if (AppState.selectedPlaylistIndex!=0){
						for (int it=0;it<AppState.playlists.get(AppState.selectedPlaylistIndex).trackPaths.size();it++){
							String tempStg=AppState.playlists.get(AppState.selectedPlaylistIndex).trackPaths.get(it)+'\n';
							out.write(tempStg);
						}
					}
					  
					out.flush();
					out.close();
				} catch (IOException e) {
				}

				
				// Only redraws the playlist image when the plist preference is on.
				if (stateFlags[16]==1){
				 		
					writePlaylistImage();
				}
			
				
				// With a non-empty playlist these three flags, together with the latch cleared
				// above, make the next phase-1 frame launch PrgrssActivity with request code 234,
				// because stateFlags[2] is 2.
				if (AppState.selectedPlaylistIndex!=0){
					if (AppState.playlists.get(AppState.selectedPlaylistIndex).trackPaths.size()!=0){					
						stateFlags[22]=1;
						stateFlags[0]=1;
						stateFlags[2]=2;
					}
				}
				
				stateFlags[21]=1;
				stateFlags[4]=1; //Draw PlayList
			 
			}
		    // The same three flags are raised for a picked .mp3 file; the lowercase comparison
		    // accepts names such as Song.MP3, and any other extension leaves trackPath unchanged.
		    if (resultCode == RESULT_OK) {
		    	Log.w("VineJava", "int rcd inok");
		    	 
				String tempStg = data.getStringExtra("track_path");
				
				if ((tempStg.toLowerCase()).endsWith(".mp3")){
				
						stateFlags[22]=1;
						stateFlags[0]=1;
						stateFlags[2]=2;
						
						stateFlags[21]=1;
				
						stateFlags[15]=1;
						trackPath = tempStg;
					
				}
		    	
		    }
		}
			
		
		// Code 345 comes from MdlActivity opened with isvmdld 3; a successful result stores
		// mdl_path and again requests the progress activity through flags 22, 0 and 2.
		if ((requestCode & 0xFFFF)==345) {
		    if (resultCode == RESULT_OK) {
		    	
		    	stateFlags[22]=1;
		    	stateFlags[0]=1;
		    	stateFlags[2]=2;
		    	
		    	modelPath = data.getStringExtra("mdl_path");
		    	stateFlags[21]=1;
		    	stateFlags[19]=1;
			
		    }
		}
		

		
		// Code 456 comes from MdlActivity opened with isvmdld 4; the returned vmd_path is stored
		// in modelPath and flag 18 is raised.
		if ((requestCode & 0xFFFF)==456) {
		    if (resultCode == RESULT_OK) {
		    	
		    	modelPath = data.getStringExtra("vmd_path");
		    	stateFlags[21]=1;
		    	stateFlags[18]=1;
			
		    }
		}		

		
		// Code 567 comes from MdlActivity opened with isvmdld 5; the returned stg_path is stored
		// in modelPath and flag 40 is raised.
		if ((requestCode & 0xFFFF)==567) {
		    if (resultCode == RESULT_OK) {
		    	
		    	modelPath = data.getStringExtra("stg_path");
		    	stateFlags[21]=1;
		    	stateFlags[40]=1;
			
		    }
		}
		
	}


	
	
	/**
	 * onResume and onSurfaceCreated both index stateFlags and both run after this method returns,
	 * so allocating the array near the end here is early enough for them.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		Log.w("VineJava", "Sun Start");
	
		glView = new GLSurfaceView(this);
		
		// Requests an OpenGL ES 2.0 context; this must be set before setRenderer.
		glView.setEGLContextClientVersion(2);

		glView.setEGLConfigChooser(new EglConfigChooser());

		
        glView.getHolder().setFormat(PixelFormat.RGBA_8888);
     
		
		glView.setRenderer(this);
		// Frames are drawn only when a render is requested, so onDrawFrame does not run
		// continuously on its own.
		glView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);

		setContentView(glView);
		
		
		Log.w("VineJava", "Sun 0");

		int myVersionCode;
		PackageManager manager = getPackageManager();
		try {
			myVersionCode = manager.getPackageInfo(getPackageName(), 0).versionCode;

		} catch (PackageManager.NameNotFoundException e) {

		}
		

		(new File(mhplyDir)).mkdir();
		(new File(mhplyDir+"mdl/")).mkdir();
		(new File(mhplyDir+"vmdout/")).mkdir();
		(new File(mhplyDir+"vmddnc/")).mkdir();
		(new File(mhplyDir+"config/")).mkdir();
		(new File(mhplyDir+"data/")).mkdir();
		(new File(mhplyDir+"stage/")).mkdir();
		(new File(mhplyDir+"stage/stg0")).mkdir();
		(new File(mhplyDir+"stage/stg1")).mkdir();
		(new File(mhplyDir+"stage/stg2")).mkdir();
		(new File(mhplyDir+"stage/stg5")).mkdir();
		(new File(mhplyDir+"stage/stg3")).mkdir();
		(new File(mhplyDir+"stage/stg4")).mkdir();
		(new File(mhplyDir+"song/")).mkdir();
		(new File(appDir+"mdl/")).mkdir();
		(new File(appDir+"config/")).mkdir();
		(new File(appDir+"vmddnc/")).mkdir();
		(new File(mmpmdDir)).mkdir();
		(new File(mmpmdDir+"models/")).mkdir();
		(new File(mmpmdDir+"models/amikuv7/")).mkdir();


		// Buffer for copying raw resources to files, up to 1024 bytes per read.
		byte[] buffer1 = new byte[1024];
		 
		Resources r=getResources();
		
		InputStream is=null;
		// Indices 95 and 96 have no case, so they reuse the path and stream left by index 94; that
		// file already exists by then, nothing is written, and that stream is closed a second
		// time.
		String temp_path=appDir+"le_check";		
		
		FileOutputStream fos1 = null;

		// Copy bundled raw resources to their target paths unless they already exist
		for (int cIdx=0;cIdx<159 ;cIdx++){
				
				// Maps each index to a target path and a raw resource; some resources go to two
				// targets, such as the model copied both under appDir and under mmpmdDir.
				switch (cIdx){


					case 0:	 
						temp_path=appDir+"cp932a.bin";	 
						is=r.openRawResource(R.drawable.cp932a);
						break;

					case 1:	 
						temp_path=appDir+"cp932b.bin";		 
						is=r.openRawResource(R.drawable.cp932b);
						break;

					case 2:	 
						// FileOutputStream does not create parent directories, so motion files
						// rely on the vmddnc directory made above; if it is missing the open fails
						// and the entry is skipped.
						temp_path=appDir+"vmddnc/d_cf_c_3_0.vmd";		 
						is=r.openRawResource(R.drawable.d_cf_c_3_0);
						break;
						
					case 3:	 
						temp_path=appDir+"vmddnc/d_lf_c_3_0.vmd";		 
						is=r.openRawResource(R.drawable.d_lf_c_3_0);
						break;
						
					case 4:
						
						temp_path=appDir+"mdl/amiku111.pmd";		 
						is=r.openRawResource(R.drawable.amiku111);
						break;

					case 5:
						
						temp_path=appDir+"mdl/amiku_face.png";		 
						is=r.openRawResource(R.drawable.amiku_face);
						break;
						
					case 6:
						
						temp_path=appDir+"mdl/amiku_hair.png";		 
						is=r.openRawResource(R.drawable.amiku_hair);
						break;
						
					case 7:	 
						temp_path=appDir+"bgchg.png";		 
						is=r.openRawResource(R.drawable.bgchg);
						break;

					case 8:	 
						temp_path=appDir+"menu_bg.png";		 
						is=r.openRawResource(R.drawable.menu_bg);
						break;

					case 9:	 
						temp_path=appDir+"plist.png";		 
						is=r.openRawResource(R.drawable.plist);
						break;

					case 10:	 
						temp_path=appDir+"plist2.png";		 
						is=r.openRawResource(R.drawable.plist2);
						break;

					case 11:	 
						temp_path=appDir+"song.png";		 
						is=r.openRawResource(R.drawable.song);
						break;

					case 12:	 
						temp_path=appDir+"song2.png";		 
						is=r.openRawResource(R.drawable.song2);
						break;

					case 13:	 
						temp_path=appDir+"vmddnc/d_rf_c_3_0.vmd";		 
						is=r.openRawResource(R.drawable.d_rf_c_3_0);
						break;					
	
					case 14:	 
						temp_path=appDir+"vmddnc/d_ff_c_3_0.vmd";		 
						is=r.openRawResource(R.drawable.d_ff_c_3_0);
						break;					



					case 15:	 
						temp_path=appDir+"vmddnc/d_bf_c_3_0.vmd";		 
						is=r.openRawResource(R.drawable.d_bf_c_3_0);
						break;					


	
					case 16:	 
						temp_path=appDir+"vmddnc/d_cf_c_6_0.vmd";		 
						is=r.openRawResource(R.drawable.d_cf_c_6_0);
						break;					
	
					case 17:	 
						temp_path=appDir+"vmddnc/d_lf_c_6_0.vmd";		 
						is=r.openRawResource(R.drawable.d_lf_c_6_0);
						break;	

					case 18:	 
						temp_path=appDir+"vmddnc/d_rf_c_6_0.vmd";		 
						is=r.openRawResource(R.drawable.d_rf_c_6_0);
						break;	

						case 19:	 
							temp_path=appDir+"rand.png";		 
							is=r.openRawResource(R.drawable.rand);
							break;

						case 20:	 
							temp_path=appDir+"rand2.png";		 
							is=r.openRawResource(R.drawable.rand2);
							break;

						case 21:	 
							temp_path=appDir+"rpt.png";		 
							is=r.openRawResource(R.drawable.rpt);
							break;

						case 22:	 
							temp_path=appDir+"rpt2.png";		 
							is=r.openRawResource(R.drawable.rpt2);
							break;

						case 23:	 
							temp_path=appDir+"prev.png";		 
							is=r.openRawResource(R.drawable.prev);
							break;

						case 24:	 
							temp_path=appDir+"prev2.png";		 
							is=r.openRawResource(R.drawable.prev2);
							break;

						case 25:	 
							temp_path=appDir+"play.png";		 
							is=r.openRawResource(R.drawable.play);
							break;

						case 26:	 
							temp_path=appDir+"play2.png";		 
							is=r.openRawResource(R.drawable.play2);
							break;

						case 27:	 
							temp_path=appDir+"stop.png";		 
							is=r.openRawResource(R.drawable.pause);
							break;

						case 28:	 
							temp_path=appDir+"stop2.png";		 
							is=r.openRawResource(R.drawable.pause2);
							break;

						case 29:	 
							temp_path=appDir+"next.png";		 
							is=r.openRawResource(R.drawable.next);
							break;

						case 30:	 
							temp_path=appDir+"next2.png";		 
							is=r.openRawResource(R.drawable.next2);
							break;
	
						case 31:	 
							temp_path=appDir+"btma.png";		 
							is=r.openRawResource(R.drawable.btma);
							break;

						case 32:	 
							temp_path=appDir+"btma2.png";		 
							is=r.openRawResource(R.drawable.btma2);
							break;

						case 33:	 
							temp_path=appDir+"btmb.png";		 
							is=r.openRawResource(R.drawable.btmb);
							break;
	
						case 34:	 
							temp_path=appDir+"btmb2.png";		 
							is=r.openRawResource(R.drawable.btmb2);
							break;

						case 35:	 
							temp_path=appDir+"btmc.png";		 
							is=r.openRawResource(R.drawable.btmc);
							break;

						case 36:	 
							temp_path=appDir+"btmc2.png";		 
							is=r.openRawResource(R.drawable.btmc2);
							break;

						case 37:	 
							temp_path=appDir+"edtdnc.png";		 
							is=r.openRawResource(R.drawable.edtdnc);
							break;

						case 38:	 
							temp_path=appDir+"edtdnc2.png";		 
							is=r.openRawResource(R.drawable.edtdnc2);
							break;
							
						case 39:	 
							temp_path=appDir+"vmdout.png";		 
							is=r.openRawResource(R.drawable.vmdout);
							break;

						case 40:	 
							temp_path=appDir+"vmdout2.png";		 
							is=r.openRawResource(R.drawable.vmdout2);
							break;
							
						case 41:	 
							temp_path=appDir+"hkvmd.png";		 
							is=r.openRawResource(R.drawable.hkvmd);
							break;
						case 42:	 
							temp_path=appDir+"hkvmd2.png";		 
							is=r.openRawResource(R.drawable.hkvmd2);
							break;
													
							
						case 43:	 
							temp_path=appDir+"voldec.png";		 
							is=r.openRawResource(R.drawable.voldec);
							break;
							
						case 44:	 
							temp_path=appDir+"voldec2.png";		 
							is=r.openRawResource(R.drawable.voldec2);
							break;
	
						case 45:	 
							temp_path=appDir+"volinc.png";		 
							is=r.openRawResource(R.drawable.volinc);
							break;
										
						case 46:	 
							temp_path=appDir+"volinc2.png";		 
							is=r.openRawResource(R.drawable.volinc2);
							break;
							
						case 47:	 
							// This default image is later replaced by writePlaylistImage whenever
							// the playlist display is on.
							temp_path=appDir+"config/playlist.png";		 
							is=r.openRawResource(R.drawable.slist);
							break;
							
						case 48:	 
							temp_path=appDir+"mklin.png";		 
							is=r.openRawResource(R.drawable.mklin);
							break;
	
						case 49:	 
							temp_path=appDir+"mkpos.png";		 
							is=r.openRawResource(R.drawable.mkpos);
							break;
	
						case 50:	 
							temp_path=appDir+"mkpos2.png";		 
							is=r.openRawResource(R.drawable.mkpos2);
							break;

						case 51:	 
							temp_path=appDir+"n1.tga";		 
							is=r.openRawResource(R.drawable.n1);
							break;
							
						case 52:	 
							temp_path=appDir+"n2.tga";		 
							is=r.openRawResource(R.drawable.n2);
							break;
							
						case 53:	 
							temp_path=appDir+"n3.tga";		 
							is=r.openRawResource(R.drawable.n3);
							break;
							
						case 54:	 
							temp_path=appDir+"n4.tga";		 
							is=r.openRawResource(R.drawable.n4);
							break;
							
						case 55:	 
							temp_path=appDir+"n5.tga";		 
							is=r.openRawResource(R.drawable.n5);
							break;
							
						case 56:	 
							temp_path=appDir+"n6.tga";		 
							is=r.openRawResource(R.drawable.n6);
							break;
							
						case 57:	 
							temp_path=appDir+"n7.tga";		 
							is=r.openRawResource(R.drawable.n7);
							break;
		
						case 58:	 
							temp_path=appDir+"n8.tga";		 
							is=r.openRawResource(R.drawable.n8);
							break;
							
						case 59:	 
							temp_path=appDir+"n9.tga";		 
							is=r.openRawResource(R.drawable.n9);
							break;
		
						case 60:	 
							temp_path=appDir+"n0.tga";		 
							is=r.openRawResource(R.drawable.n0);
							break;		
									
						case 61:	 
							temp_path=appDir+"spninc.png";		 
							is=r.openRawResource(R.drawable.spninc);
							break;
										
						case 62:	 
							temp_path=appDir+"spninc2.png";		 
							is=r.openRawResource(R.drawable.spninc2);
							break;

						case 63:	 
							temp_path=appDir+"anlyza.png";		 
							is=r.openRawResource(R.drawable.anlyza);
							break;

						case 64:	 
							temp_path=appDir+"anlyza2.png";		 
							is=r.openRawResource(R.drawable.anlyza2);
							break;

						case 65:	 
							temp_path=appDir+"anlyzb.png";		 
							is=r.openRawResource(R.drawable.anlyzb);
							break;
	
						case 66:	 
							temp_path=appDir+"anlyzb2.png";		 
							is=r.openRawResource(R.drawable.anlyzb2);
							break;

						case 67:	 
							temp_path=appDir+"anlyzc.png";		 
							is=r.openRawResource(R.drawable.anlyzc);
							break;

						case 68:	 
							temp_path=appDir+"anlyzc2.png";		 
							is=r.openRawResource(R.drawable.anlyzc2);
							break;
		
						case 69:	 
							temp_path=appDir+"input.png";		 
							is=r.openRawResource(R.drawable.input);
							break;

						case 70:	 
							temp_path=appDir+"input2.png";		 
							is=r.openRawResource(R.drawable.input2);
							break;
							
						case 71:	 
							temp_path=appDir+"vvcatalog.tga";		 
							is=r.openRawResource(R.drawable.vvcatalog);
							break;	

						case 72:	 
							temp_path=appDir+"bpm.png";		 
							is=r.openRawResource(R.drawable.bpm);
							break;	

						case 73:	 
							temp_path=appDir+"bpm2.png";		 
							is=r.openRawResource(R.drawable.bpm2);
							break;				
							
						case 74:	 
							temp_path=appDir+"s30a.png";		 
							is=r.openRawResource(R.drawable.s30a);
							break;	

						case 75:	 
							temp_path=appDir+"s30b.png";		 
							is=r.openRawResource(R.drawable.s30b);
							break;					

						case 76:	 
							temp_path=appDir+"spndec.png";		 
							is=r.openRawResource(R.drawable.spndec);
							break;

						case 77:	 
							temp_path=appDir+"spndec2.png";		 
							is=r.openRawResource(R.drawable.spndec2);
							break;
									
						case 78:	 
							temp_path=appDir+"vvlength.tga";		 
							is=r.openRawResource(R.drawable.vvlength);
							break;

						case 79:	 
							temp_path=appDir+"vvarious.tga";		 
							is=r.openRawResource(R.drawable.vvarious);
							break;

						case 80:	 
							temp_path=appDir+"vvleft.tga";		 
							is=r.openRawResource(R.drawable.vvleft);
							break;

						case 81:	 
							temp_path=appDir+"vvright.tga";		 
							is=r.openRawResource(R.drawable.vvright);
							break;

						case 82:	 
							temp_path=appDir+"vvfwd.tga";		 
							is=r.openRawResource(R.drawable.vvfwd);
							break;

						case 83:	 
							temp_path=appDir+"vvback.tga";		 
							is=r.openRawResource(R.drawable.vvback);
							break;

						case 84:	 
							temp_path=appDir+"vvclap.tga";		 
							is=r.openRawResource(R.drawable.vvclap);
							break;

						case 85:	 
							temp_path=appDir+"vvexcite.tga";		 
							is=r.openRawResource(R.drawable.vvexcite);
							break;

						case 86:	 
							temp_path=appDir+"nc.tga";		 
							is=r.openRawResource(R.drawable.nc);
							break;

						case 87:	 
							temp_path=appDir+"vvexcite2.tga";		 
							is=r.openRawResource(R.drawable.vvexcite2);
							break;

						case 88:	 
							temp_path=appDir+"drhythm.png";		 
							is=r.openRawResource(R.drawable.drhythm);
							break;

						case 89:	 
							temp_path=appDir+"drhythm2.png";		 
							is=r.openRawResource(R.drawable.drhythm2);
							break;

						case 90:	 
							temp_path=appDir+"dcalm.png";		 
							is=r.openRawResource(R.drawable.dcalm);
							break;

						case 91:	 
							temp_path=appDir+"dcalm2.png";		 
							is=r.openRawResource(R.drawable.dcalm2);
							break;

						case 92:	 
							temp_path=appDir+"dexcite.png";		 
							is=r.openRawResource(R.drawable.dexcite);
							break;

						case 93:	 
							temp_path=appDir+"dexcite2.png";		 
							is=r.openRawResource(R.drawable.dexcite2);
							break;

						case 94:	 
							temp_path=appDir+"vmddnc/d_sf_c_3_0.vmd";		 
							is=r.openRawResource(R.drawable.d_sf_c_3_0);
							break;


						case 97:	 
							temp_path=appDir+"vmddnc/d_sf_c_6_0.vmd";		 
							is=r.openRawResource(R.drawable.d_sf_c_6_0);
							break;

						case 98:	 
							temp_path=appDir+"vmddnc/d_ff_c_6_0.vmd";		 
							is=r.openRawResource(R.drawable.d_ff_c_6_0);
							break;

						case 99:	 
							temp_path=appDir+"vmddnc/d_bf_c_6_0.vmd";		 
							is=r.openRawResource(R.drawable.d_bf_c_6_0);
							break;


						case 100:	 
							temp_path=appDir+"vmddnc/d_pf_c_6_1.vmd";		 
							is=r.openRawResource(R.drawable.d_pf_c_6_1);
							break;

						case 101:	 
							temp_path=appDir+"vmddnc/d_pf_c_i_0.vmd";		 
							is=r.openRawResource(R.drawable.d_pf_c_i_0);
							break;

						case 102:	 
							temp_path=appDir+"mdl/bg.obj";		 
							is=r.openRawResource(R.drawable.bg);
							break;

						case 103:	 
							temp_path=appDir+"mdl/gnd.obj";		 
							is=r.openRawResource(R.drawable.gnd);
							break;

						case 104:	 
							temp_path=appDir+"bgchg2.png";		 
							is=r.openRawResource(R.drawable.bgchg2);
							break;

						
						case 105:	 
							temp_path=appDir+"cursor.png";		 
							is=r.openRawResource(R.drawable.cursor);
							break;

						case 106:	 
							temp_path=appDir+"vmddnc/d_ef_c_6_0.vmd";		 
							is=r.openRawResource(R.drawable.d_ef_c_6_0);
							break;

						case 107:	 
							temp_path=appDir+"vmddnc/d_ef_c_c_0.vmd";		 
							is=r.openRawResource(R.drawable.d_ef_c_c_0);
							break;

						case 108:	 
							temp_path=appDir+"dexec.png";		 
							is=r.openRawResource(R.drawable.dexec);
							break;

						case 109:	 
							temp_path=appDir+"dexec2.png";		 
							is=r.openRawResource(R.drawable.dexec2);
							break;

						case 110:	 
							temp_path=appDir+"pmd.png";		 
							is=r.openRawResource(R.drawable.pmd);
							break;

						case 111:	 
							temp_path=appDir+"pmd2.png";		 
							is=r.openRawResource(R.drawable.pmd2);
							break;
	


						case 112:	 
							temp_path=appDir+"vvcalm.tga";		 
							is=r.openRawResource(R.drawable.vvcalm);
							break;

						case 113:	 
							temp_path=appDir+"vvpose.tga";		 
							is=r.openRawResource(R.drawable.vvpose);
							break;

						case 114:	 
							temp_path=appDir+"vvbsft.tga";		 
							is=r.openRawResource(R.drawable.vvbsft);
							break;

						case 115:	 
							temp_path=appDir+"zzinsert.png";		 
							is=r.openRawResource(R.drawable.zzinsert);
							break;

						case 116:	 
							temp_path=appDir+"zzinsert2.png";		 
							is=r.openRawResource(R.drawable.zzinsert2);
							break;

						case 117:	 
							temp_path=appDir+"zzdelete.png";		 
							is=r.openRawResource(R.drawable.zzdelete);
							break;

						case 118:	 
							temp_path=appDir+"zzdelete2.png";		 
							is=r.openRawResource(R.drawable.zzdelete2);
							break;



						case 119:	 
							temp_path=appDir+"vvcheck.png";		 
							is=r.openRawResource(R.drawable.vvcheck);
							break;

						case 120:	 
							temp_path=appDir+"vvcheck2.png";		 
							is=r.openRawResource(R.drawable.vvcheck2);
							break;


						case 121:	 
							temp_path=appDir+"vvpgup.png";		 
							is=r.openRawResource(R.drawable.vvpgup);
							break;

						case 122:	 
							temp_path=appDir+"vvpgup2.png";		 
							is=r.openRawResource(R.drawable.vvpgup2);
							break;

						case 123:	 
							temp_path=appDir+"vvpgdn.png";		 
							is=r.openRawResource(R.drawable.vvpgdn);
							break;

						case 124:	 
							temp_path=appDir+"vvpgdn2.png";		 
							is=r.openRawResource(R.drawable.vvpgdn2);
							break;

						case 125:	 
							temp_path=appDir+"vmdload.png";		 
							is=r.openRawResource(R.drawable.vmdload);
							break;

						case 126:	 
							temp_path=appDir+"vmdload2.png";		 
							is=r.openRawResource(R.drawable.vmdload2);
							break;

						case 127:	 
							temp_path=appDir+"art_ok.png";		 
							is=r.openRawResource(R.drawable.dummy_album_art_slim);
							break;

						case 128:	 
							temp_path=appDir+"art_ng.png";		 
							is=r.openRawResource(R.drawable.dummy_album_art_slim_gray);
							break;

						case 129:	 
							temp_path=appDir+"mdl/amiku_up.png";		 
							is=r.openRawResource(R.drawable.amiku_up);
							break;

						case 130:	 
							temp_path=appDir+"mdl/amiku_lo.png";		 
							is=r.openRawResource(R.drawable.amiku_lo);
							break;

						case 131:	 
							temp_path=appDir+"fend.png";		 
							is=r.openRawResource(R.drawable.fend);
							break;

						case 132:	 
				    		// Copies the same model files onto external storage under mmpmdDir, in
				    		// addition to the private copies made by cases 4 to 6, 129 and 130.
				    		temp_path=mmpmdDir+"models/amikuv7/amiku111.pmd";	 
							is=r.openRawResource(R.drawable.amiku111);
							break;

						case 133:	 
				    		temp_path=mmpmdDir+"models/amikuv7/amiku_face.png";	 
							is=r.openRawResource(R.drawable.amiku_face);
							break;

						case 134:	 
				    		temp_path=mmpmdDir+"models/amikuv7/amiku_hair.png";	 
							is=r.openRawResource(R.drawable.amiku_hair);
							break;

						case 135:	 
				    		temp_path=mmpmdDir+"models/amikuv7/amiku_up.png";	 
							is=r.openRawResource(R.drawable.amiku_up);
							break;

						case 136:	 
				    		temp_path=mmpmdDir+"models/amikuv7/amiku_lo.png";	 
							is=r.openRawResource(R.drawable.amiku_lo);
							break;

						case 137:	 
				    		// Stage images go into the per-stage directories under mhplyDir
				    		// created above.
				    		temp_path=mhplyDir+"stage/stg0/stage00.png";	 
							is=r.openRawResource(R.drawable.stage0);
							break;

						case 138:	 
				    		temp_path=mhplyDir+"stage/stg0/stage01.png";	 
							is=r.openRawResource(R.drawable.stage1);
							break;

						case 139:	 
				    		temp_path=mhplyDir+"stage/stg1/stage10.png";	 
							is=r.openRawResource(R.drawable.stage10);
							break;

						case 140:	 
				    		temp_path=mhplyDir+"stage/stg1/stage11.png";	 
							is=r.openRawResource(R.drawable.stage11);
							break;

						case 141:	 
				    		temp_path=mhplyDir+"stage/stg2/stage20.png";	 
							is=r.openRawResource(R.drawable.stage20);
							break;

						case 142:	 
				    		temp_path=mhplyDir+"stage/stg2/stage21.png";	 
							is=r.openRawResource(R.drawable.stage21);
							break;

						case 143:	 
				    		temp_path=mhplyDir+"stage/stg5/stage50.jpg";	 
							is=r.openRawResource(R.drawable.stage50); 
							break;

						case 144:	 
				    		temp_path=mhplyDir+"stage/stg5/stage51.jpg";	 
							is=r.openRawResource(R.drawable.stage51);
							break;

						case 145:	 
				    		temp_path=appDir+"btmd.png";	 
							is=r.openRawResource(R.drawable.btmd);
							break;

						case 146:	 
				    		temp_path=appDir+"btme.png";	 
							is=r.openRawResource(R.drawable.btme);
							break;

						case 147:	 
				    		temp_path=mhplyDir+"stage/stg3/stage30.jpg";	 
							is=r.openRawResource(R.drawable.stage30); 
							break;

						case 148:	 
				    		temp_path=mhplyDir+"stage/stg3/stage31.jpg";	 
							is=r.openRawResource(R.drawable.stage31); 
							break;

						case 149:	 
				    		// The same raw resource is copied to both the vmddnc and vmdout
				    		// directories.
				    		temp_path=mhplyDir+"vmddnc/wavefile.vmd";	 
							is=r.openRawResource(R.drawable.wavefiled); 
							break;

						case 150:	 
				    		temp_path=mhplyDir+"vmdout/wavefile.vmd";	 
							is=r.openRawResource(R.drawable.wavefiled); 
							break;

						case 151:	 
				    		temp_path=mhplyDir+"vmddnc/nekomimi.vmd";	 
							is=r.openRawResource(R.drawable.nekomimid); 
							break;

						case 152:	 
				    		temp_path=mhplyDir+"vmdout/nekomimi.vmd";	 
							is=r.openRawResource(R.drawable.nekomimid); 
							break;

						case 153:	 
				    		temp_path=appDir+"np.tga";	 
							is=r.openRawResource(R.drawable.np); 
							break;
							
						case 154:	 
				    		temp_path=appDir+"sttpos.png";	 
							is=r.openRawResource(R.drawable.sttpos); 
							break;

						case 155:	 
				    		temp_path=appDir+"sttpos2.png";	 
							is=r.openRawResource(R.drawable.sttpos2); 
							break;

						case 156:	 
				    		temp_path=appDir+"unitsec.tga";	 
							is=r.openRawResource(R.drawable.unitsec); 
							break;	
								
						case 157:	 
				    		temp_path=mhplyDir+"stage/stg4/stage40.jpg";	 
							is=r.openRawResource(R.drawable.stage40); 
							break;

						case 158:	 
				    		temp_path=mhplyDir+"stage/stg4/stage41.jpg";	 
							is=r.openRawResource(R.drawable.stage41); 
							break;	
							
						default:
							break;
					 
				}
				
				// An existing file is never overwritten, so a user's changed file or an older copy
				// stays in place across restarts; the resource stream is still opened for every
				// index and closed below either way.
				if(!(new File(temp_path)).exists()){
					try {
						// If the target cannot be opened the stream stays null and the copy loop
						// below is skipped.
						fos1 = new FileOutputStream(temp_path);
					} catch (FileNotFoundException e) {
						e.printStackTrace();
						fos1 = null;
					}						
						 
						
					// read returns -1 at end of stream, which ends the loop; each chunk is written
					// with exactly the number of bytes read.
					while(fos1 != null){

						int red1=0;
						try {
							red1 = is.read(buffer1);
						} catch (IOException e) {
							e.printStackTrace();
						}
						if(red1>=0){
							try {
								fos1.write(buffer1,0,red1);
							} catch (IOException e) {
								e.printStackTrace();
							}
						}else{
							break;
						}
					}
					try {
						if (fos1 != null) fos1.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
		}
		
		Log.w("VineJava", "Sun 1");



		// These values stand only until pldata is read, which replaces them with the saved date.
		today=Calendar.getInstance();
		dayOfMonth=today.get(Calendar.DATE);
		monthOfYear=today.get(Calendar.MONTH);//Jan==0,Dec==11

		if ((new File(mhplyDir+"config")).exists()==false){
			playlistMissing=1;
		}
		
		
		// Load the saved playlists, retrying on read errors
		int i;
		// Each pass reparses pldata from the start; the loop ends early on a clean read or when
		// the file does not exist, so i reaches maxRetries only if every attempt failed.
		for (i=0;i<maxRetries;i++){
		
			Playlist tmpPlayList=new Playlist();
			
			FileInputStream fop=null;
			
			File file = new File(mhplyDir+"config/pldata");
			
			if (file.exists() == true){
		 		
				// Empties the lists left by a previous failed pass so partial playlists never
				// accumulate across retries.
				for (int it1=0; it1<AppState.playlists.size();it1++){
					if (AppState.playlists.get(it1).trackTitles.size()!=0)
						AppState.playlists.get(it1).trackTitles.clear();
					if (AppState.playlists.get(it1).trackPaths.size()!=0)
						AppState.playlists.get(it1).trackPaths.clear();
				}
				if (AppState.playlists.size()!=0){
					AppState.playlists.clear();
				}
		
				
				boolean fileErrorFlag=true;
				
				try {
					fop = new FileInputStream(file);

					DataInputStream inputData = new DataInputStream(fop);
					
				 
					// Fields are read in the exact order saveAndRotatePlaylist writes them; a
					// truncated file throws EOFException and the pass is retried.
					dayOfMonth=inputData.readInt();
					monthOfYear=inputData.readInt();
					AppState.currentDir=inputData.readUTF();
					AppState.modelsDir=inputData.readUTF();
					AppState.motionDir=inputData.readUTF();
					AppState.isPlusVersion=inputData.readInt();
					AppState.selectedPlaylistIndex=inputData.readInt();
					// A negative count skips the loop and leaves the playlist list empty.
					int playlistCount=inputData.readInt();
				
					for (int it1=0;it1<playlistCount;it1++){
						Playlist playlist=new Playlist();
						playlist.playlistName= inputData.readUTF();
						int dataCount = inputData.readInt();
						
						for (int it2=0;it2<dataCount;it2++){
							playlist.trackTitles.add(inputData.readUTF());
							playlist.trackPaths.add(inputData.readUTF());
						}
						
						AppState.playlists.add(playlist);
					}
					
 					
					inputData.close();
					fop.close();
				
					fileErrorFlag=false;
					
				}catch (Exception e) {
					try {
						if (fop != null) fop.close();
					} catch (IOException e2) {
					}
				}
				
				if (fileErrorFlag==false){
					break; 
				}
				
			}else{
				//PlayList File Not Exist.
				tmpPlayList.playlistName="プレイリスト選択無";
				// The placeholder becomes the only entry at index 0, which the rest of the code
				// treats as no playlist selected.
				AppState.playlists.add(tmpPlayList);
				break;				
			}

		}
		
		//ALL RETRY FAIL...
		if (i==maxRetries){
			// Marking the playlist data missing stops saveAndRotatePlaylist from later replacing
			// the unreadable pldata.
			playlistMissing=1;
			// The index read from the unreadable file has no playlist behind it any more.
			AppState.selectedPlaylistIndex=0;
			
			for (int it1=0; it1<AppState.playlists.size();it1++){
				if (AppState.playlists.get(it1).trackTitles.size()!=0)
					AppState.playlists.get(it1).trackTitles.clear();
				if (AppState.playlists.get(it1).trackPaths.size()!=0)
					AppState.playlists.get(it1).trackPaths.clear();
			}
			if (AppState.playlists.size()!=0){
				AppState.playlists.clear();
			}

			
			// Restores the single placeholder entry at index 0, matching the state used when no
			// file exists.
			Playlist tmpPlayList=new Playlist();
			tmpPlayList.playlistName="プレイリスト選択無";
			AppState.playlists.add(tmpPlayList);	
		}

		
		// Write the track paths of the selected playlist for the native engine
		try {
			// Produces the same track-path file as onActivityResult and the plist preference
			// handler, one path per line, so the native side finds it at start.
			FileWriter out = new FileWriter(new File(appDir + "config/ndkpl"));
			if (AppState.selectedPlaylistIndex!=0){
				for (int it=0;it<AppState.playlists.get(AppState.selectedPlaylistIndex).trackPaths.size();it++){
					String tempStg=AppState.playlists.get(AppState.selectedPlaylistIndex).trackPaths.get(it)+'\n';
					out.write(tempStg);
				}
			}
			out.flush();
			out.close();
			
			
		} catch (IOException e) {
		}

		
		Log.w("VineJava", "Sun 2");
		
		
		// Clears every touch slot, including slot 42, so no swipe is pending when rendering
		// begins.
		for (int i2=0;i2<45;i2++){
			touchState[i2]=0;
			sharedTouchState[i2]=0;
		}


		stateFlags=new int[50];
		
		for (int it0=0; it0<50; it0++) {
			stateFlags[it0]=0;
		}
		
		// These defaults apply only when the matching preference cannot be parsed below; otherwise
		// the preference value replaces them.
		stateFlags[20]=1;
		
		// 5*2*44100*60 is 26,460,000, the same formula applied below to the songl preference with
		// its default of 5.
		stateFlags[27]=(5*2*44100*60);
		
		stateFlags[30]=1;
		stateFlags[32]=10;
		stateFlags[33]=5;
		stateFlags[35]=1;

		stateFlags[36]=0;
		stateFlags[37]=0;
		stateFlags[38]=0;
		stateFlags[39]=0;

		
		// Registering this activity makes onSharedPreferenceChanged apply later edits to the same
		// slots.
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		prefs.registerOnSharedPreferenceChangeListener(this);
		
		if (prefs.getBoolean("vmdmake", false)==true){
			stateFlags[14]=1;
		}else{
			stateFlags[14]=0;
		}
		
		if (prefs.getBoolean("plist", true)==true){
			stateFlags[16]=1;
		}else{
			stateFlags[16]=0;
		}
		
		// A value that does not parse leaves the slot at its current value.
		String flagsvar =prefs.getString("cam", "0");
		try{
			stateFlags[17]=Integer.parseInt(flagsvar);
		}catch(NumberFormatException e){
		}
 		

		flagsvar =prefs.getString("fps", "20");
		try{
			stateFlags[26]=Integer.parseInt(flagsvar);
			// Integer division, so "20" gives 50 ms and "30" gives 33 ms.
			frameDelayMs=1000/stateFlags[26];
		}catch(NumberFormatException e){
		
		}
		
		
		flagsvar =prefs.getString("songl", "5");
		try{
			// The product stays within int only up to 405 minutes, since 2*44100*60 is 5,292,000.
			stateFlags[27]=(Integer.parseInt(flagsvar)*2*44100*60);
		}catch(NumberFormatException e){
		
		}

		flagsvar =prefs.getString("artnum", "20");
		try{
			// Unlike the others, this setting goes into AppState rather than stateFlags.
			AppState.artCacheLimit=Integer.parseInt(flagsvar);
		}catch(NumberFormatException e){
		
		}		

		if (prefs.getBoolean("blt", true)==true){
			stateFlags[20]=1;
		}else{
			stateFlags[20]=0;
		}

		if (prefs.getBoolean("fitpos", true)==true){
			stateFlags[30]=1;
		}else{
			stateFlags[30]=0;
		}

		flagsvar =prefs.getString("fitgrv", "1");
		try{
			stateFlags[43]=Integer.parseInt(flagsvar);
		}catch(NumberFormatException e){
		
		}

		flagsvar =prefs.getString("slptm", "0");
		try{
			//Sleep time given in minutes, kept in seconds
			stateFlags[31]=(Integer.parseInt(flagsvar)*60);
			
			//MAX=300MINS
			if (stateFlags[31]>(300*60)){
				stateFlags[31]=(300*60);
			}
			//MIN=0
			if (stateFlags[31]<0){
				stateFlags[31]=0;
			}
	
		}catch(NumberFormatException e){
		
		}


		flagsvar =prefs.getString("bdlmt0", "7");
		try{
			// Clamped to 1 through 20, so "25" becomes 20 and "0" becomes 1; the default string
			// "7" replaces the initial 10 set above.
			stateFlags[32]=Integer.parseInt(flagsvar);
			if (stateFlags[32]>20){
				stateFlags[32]=20;
			}
			if (stateFlags[32]<1){
				stateFlags[32]=1;
			}
		}catch(NumberFormatException e){
		
		}

		flagsvar =prefs.getString("bdlmt1", "4");
		try{
			// Same 1 to 20 clamp as bdlmt0, default "4".
			stateFlags[33]=Integer.parseInt(flagsvar);
			if (stateFlags[33]>20){
				stateFlags[33]=20;
			}
			if (stateFlags[33]<1){
				stateFlags[33]=1;
			}
		}catch(NumberFormatException e){
		
		}
		
		flagsvar =prefs.getString("bdlmt2", "2");
		try{
			// Same 1 to 20 clamp, default "2"; slot 34 has no value before this.
			stateFlags[34]=Integer.parseInt(flagsvar);
			if (stateFlags[34]>20){
				stateFlags[34]=20;
			}
			if (stateFlags[34]<1){
				stateFlags[34]=1;
			}
		}catch(NumberFormatException e){
		
		}

		if (prefs.getBoolean("bpmsft", true)==true){
			stateFlags[35]=1;
		}else{
			stateFlags[35]=0;
		}
		
		if (prefs.getBoolean("automdl", false)==true){
			stateFlags[39]=1;
		}else{
			stateFlags[39]=0;
		}

		if (prefs.getBoolean("autostg", false)==true){
			stateFlags[41]=1;
		}else{
			stateFlags[41]=0;
		}

		
		// Created only after every flag above has been set.
		renderHandler = new RenderHandler(this);
		renderHandler.scheduleRender();

		
		Log.w("VineJava", "Sun End");


	}

	
	 
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Adds one item with id 0, which onOptionsItemSelected maps to the settings screen.
		menu.add(Menu.NONE, 0, Menu.NONE, "Settings");

		return true;
	}

	@Override
	protected void onDestroy() {
		// licenseManager is assigned in onSurfaceCreated; LicenseChecker.onDestroy releases its
		// connection to the licensing service.
		licenseManager.onDestroy();
		super.onDestroy();
	}



	/**
	 * Runs on the GL thread; in phase 0 it does nothing, in phase 1 it merges touch input and may
	 * launch a sub-activity before calling mdpf, and in phase 2 it shuts the native side down.
	 */
	@Override
	public void onDrawFrame(GL10 gl) {
		
		int i2;
		

		switch (phase){
		
			case 1:
				
				// Same monitor as onTouchEvent and onActivityResult, so the touch slots are copied
				// as one consistent set.
				synchronized(this){
					for (i2=5;i2<14;i2++){
						stateFlags[i2]=sharedTouchState[i2];
					}
					stateFlags[23]=sharedTouchState[23];
					stateFlags[24]=sharedTouchState[24];
                	// A pending swipe in stateFlags[42] is kept until something else resets it,
                	// while both touch copies are cleared here so one swipe is delivered only
                	// once.
                	if (stateFlags[42]==0){
                		stateFlags[42]=sharedTouchState[42];
                	}

					touchState[42]=0;
					sharedTouchState[42]=0;
					
					stateFlags[1]=sharedTouchState[1];
					
					// If this frame will launch a sub-activity, the latch is set in the shared
					// copy now, so later frames read stateFlags[1] as 1 until onActivityResult
					// clears it.
					if (stateFlags[22]==1&&stateFlags[0]==1&&stateFlags[1]==0){
						sharedTouchState[1]=1;
					}

				}
	
				// Trace: with 22, 0 and 2 set to 1, 1 and 2 and the latch clear, slot 0 is reset,
				// slot 1 set, and PrgrssActivity starts with code 234; values 3, 4 and 5 in slot 2
				// open MdlActivity with codes 345, 456 and 567, and any other value opens Main
				// with code 123.
				if (stateFlags[22]==1){ 
			
					if (stateFlags[0]==1){

						stateFlags[0]=0;
					
						if (stateFlags[1]==0){
							stateFlags[1]=1;							
							
							if (stateFlags[2]==2){
								
								// Cleared before the progress activity starts; flag 3 sets it to 1
								// below.
								AppState.exitRequested=0;
								Intent intent = new Intent(getApplicationContext(), PrgrssActivity.class);
			                    startActivityForResult(intent,234);
							}else if(stateFlags[2]==3){
								Intent intent = new Intent(getApplicationContext(), MdlActivity.class);
								intent.putExtra("isvmdld",stateFlags[2]);
								startActivityForResult(intent,345);									

							}else if(stateFlags[2]==4){
								Intent intent = new Intent(getApplicationContext(), MdlActivity.class);
								intent.putExtra("isvmdld",stateFlags[2]);
								startActivityForResult(intent,456);

							}else if (stateFlags[2]==5){
								Intent intent = new Intent(getApplicationContext(), MdlActivity.class);
								intent.putExtra("isvmdld",stateFlags[2]);
								startActivityForResult(intent,567);

							}else{
								Log.w("VineJava", "int=123");

								AppState.playlistChanged=0;
								Intent intent = new Intent(getApplicationContext(), Main.class);
			                    intent.putExtra("issong", stateFlags[2]);
			                    startActivityForResult(intent,123);
							
							}
						}
					}

					
					if (stateFlags[3]==1){
	
						AppState.exitRequested=1;
						stateFlags[3]=0;
					}
					
					// Cleared every frame, so a request made while a sub-activity is already open
					// is dropped rather than queued.
					stateFlags[22]=0;
				}

				// Runs after the launch logic so the native side sees this frame's flag changes.
				mdpf(stateFlags,modelPath,trackPath);
				
				break;
				 
				 
			case 2:
				
				mdhk(stateFlags);
				
				// Setting phase 3 releases the wait in finish.
				phase=3;
				
				break;
		
		}
	

	}


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
        // Any other item returns false, leaving it to default handling.
        case 0:
            startActivity(new Intent(getApplicationContext(), MyPrefActivity.class));
            return true;
        }

        return false;
    }
	
	@Override
	public void onPause() {
		Log.w("VineJava", "Ea Start");

		super.onPause();
		
		// When the activity pauses by itself the frame delay is raised to 500 ms and flag 28 set;
		// when a launched sub-activity covers it, the render handler is stopped instead and
		// onResume restarts it.
		if (stateFlags[1]!=1){
			frameDelayMs=500;
			
			stateFlags[28]=1;
			pausedFlag=1;
			
		}else{
			this.renderHandler.finishRender();			
		}
		
		Log.w("VineJava", "Ea End");
	
		
	}

	@Override
	public void onResume(){
		
		Log.w("VineJava", "Ven Start");
		
		super.onResume();
		 
		// Undoes the paused state from onPause; the other path restarts the render handler that
		// onPause stopped when a sub-activity covered the activity.
		if (pausedFlag==1){
			// Recomputed from the fps slot, for example 20 gives 50 ms.
			frameDelayMs=1000/stateFlags[26];
			stateFlags[28]=0;
						
			stateFlags[21]=1;
			stateFlags[29]=1;
			pausedFlag=0;
			
		}else{

			frameDelayMs=1000/stateFlags[26];
			stateFlags[21]=1;
			stateFlags[29]=1;
			this.renderHandler.scheduleRender();
		 
		}

		// Raised on every resume, the same slot that an upward swipe sets in onDrawFrame.
		stateFlags[42]=1;


		Log.w("VineJava", "Ven End");
	}
	
	/**
	 * Parses each key with the same defaults and clamps as onCreate, so the two must change
	 * together; it runs on the main thread while onDrawFrame reads the same slots on the GL
	 * thread.
	 */
	@Override
    public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {

		Log.w("VineJava", "Merc Start");		

		if (key.equals("vmdmake")) {
			if (prefs.getBoolean(key, false)==true) {
				stateFlags[14]=1;
			}else{
				stateFlags[14]=0;
			}
			
			// This key also raises flag 21, which the other settings here do not.
			stateFlags[21]=1;

		}
		
		
		if (key.equals("plist")) {
			// Turning the playlist display on rewrites the track-path file and the playlist image
			// before raising flags 4, 21 and 16; turning it off only clears flag 16.
			if (prefs.getBoolean(key, true)==true) {

				// Write the track paths of the selected playlist for the native engine
				try {
					  
					FileWriter out = new FileWriter(new File(appDir + "config/ndkpl"));
					if (AppState.selectedPlaylistIndex!=0){
						for (int it=0;it<AppState.playlists.get(AppState.selectedPlaylistIndex).trackPaths.size();it++){
							String tempStg=AppState.playlists.get(AppState.selectedPlaylistIndex).trackPaths.get(it)+'\n';
							out.write(tempStg);
						}
					}
					  
					out.flush();
					out.close();
				} catch (IOException e) {
				}
			
				writePlaylistImage();
				stateFlags[4]=1; //Draw PlayList
				stateFlags[21]=1;
				stateFlags[16]=1;
				
			}else{
				
				stateFlags[16]=0;
			}
		}
	
		String flagsvar;
			
		
		if (key.equals("cam")) {
			flagsvar =prefs.getString(key, "0");
			 

			try{
				stateFlags[17]=Integer.parseInt(flagsvar);
			}catch(NumberFormatException e){
			
			}
	 		
		
		}

		if (key.equals("fps")) {
			flagsvar =prefs.getString(key, "20");
			 

			try{
				stateFlags[26]=Integer.parseInt(flagsvar);
				// Same conversion as onCreate: "20" gives 50 ms.
				frameDelayMs=1000/stateFlags[26];
			}catch(NumberFormatException e){
			
			}
	 		
		
		}
		

		if (key.equals("songl")) {
			flagsvar =prefs.getString(key, "5");
			 

			try{
				// Same samples formula as onCreate, 5 minutes giving 26,460,000.
				stateFlags[27]=(Integer.parseInt(flagsvar)*2*44100*60);
			}catch(NumberFormatException e){
			
			}
	 		
		
		}

		if (key.equals("artnum")) {
			flagsvar =prefs.getString(key, "20");
			 

			try{
				AppState.artCacheLimit=Integer.parseInt(flagsvar);
			}catch(NumberFormatException e){
			
			}
	 		
		
		}
		
		if (key.equals("blt")) {
			if (prefs.getBoolean(key, true)==true) {
				stateFlags[20]=1;
			}else{
				stateFlags[20]=0;
			}
		}

		
		if (key.equals("fitpos")) {
			if (prefs.getBoolean(key, true)==true) {
				stateFlags[30]=1;
			}else{
				stateFlags[30]=0;
			}
		}

		if (key.equals("fitgrv")) {
			flagsvar =prefs.getString(key, "1");
			 

			try{
				stateFlags[43]=Integer.parseInt(flagsvar);
			}catch(NumberFormatException e){
			
			}
	 		
		
		}
		
		if (key.equals("slptm")) {
			flagsvar =prefs.getString(key, "0");
			 

			try{
				//Sleep time given in minutes, kept in seconds
				stateFlags[31]=(Integer.parseInt(flagsvar)*60);
				
				//MAX=300MINS
				if (stateFlags[31]>(300*60)){
					stateFlags[31]=(300*60);
				}
				//MIN=0
				if (stateFlags[31]<0){
					stateFlags[31]=0;
				}
			}catch(NumberFormatException e){
			
			}
	 		
		
		}
		
		if (key.equals("bdlmt0")) {
			flagsvar =prefs.getString(key, "7");
			 

			try{
				stateFlags[32]=Integer.parseInt(flagsvar);
				if (stateFlags[32]>20){
					stateFlags[32]=20;
				}
				if (stateFlags[32]<1){
					stateFlags[32]=1;
				}
			}catch(NumberFormatException e){
			
			}
	 		
		
		}

		if (key.equals("bdlmt1")) {
			flagsvar =prefs.getString(key, "4");
			 

			try{
				stateFlags[33]=Integer.parseInt(flagsvar);
				if (stateFlags[33]>20){
					stateFlags[33]=20;
				}
				if (stateFlags[33]<1){
					stateFlags[33]=1;
				}
			}catch(NumberFormatException e){
			
			}
	 		
		
		}
		
		if (key.equals("bdlmt2")) {
			flagsvar =prefs.getString(key, "2");
			 

			try{
				stateFlags[34]=Integer.parseInt(flagsvar);
				if (stateFlags[34]>20){
					stateFlags[34]=20;
				}
				if (stateFlags[34]<1){
					stateFlags[34]=1;
				}
			}catch(NumberFormatException e){
			
			}
	 		
		
		}
		

		if (key.equals("bpmsft")) {
			if (prefs.getBoolean(key, true)==true) {
				stateFlags[35]=1;
			}else{
				stateFlags[35]=0;
			}
		}
		
		if (key.equals("automdl")) {
			if (prefs.getBoolean(key, false)==true) {
				stateFlags[39]=1;
			}else{
				stateFlags[39]=0;
			}
		}
		
		if (key.equals("autostg")) {
			if (prefs.getBoolean(key, false)==true) {
				stateFlags[41]=1;
			}else{
				stateFlags[41]=0;
			}
		}
		
		Log.w("VineJava", "Merc End");
	}

	
	/**
	 * Runs on the GL thread after onSurfaceCreated, which has already set phase 1, so the first
	 * call reaches mhsh with the real size.
	 */
	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		
		surfaceWidth=width;
		surfaceHeight=height;

		if (phase==1){
			mhsh(width,height);
		}
		
		
		// Only narrow tall surfaces lower the threshold, for example 320 by 480 gives 150 while
		// 480 by 800 keeps 300; nothing raises it again.
		if (surfaceHeight>200 && surfaceWidth<400){
			swipeThreshold=150;
		}
		Log.w("VineJava", "Moo");
		
	}	

	
/**
 * Runs on the GL thread each time an EGL context is created. The libraries are loaded and mhsk
 * fills the license inputs before phase becomes 1, so mdpf and mhsh never run against unloaded
 * code.
 */
@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {

		Log.w("VineJava", "Jup Start");
		

		stateFlags[44]=1;
		
		// Marks the GL context as available in the shared AppState.
		AppState.glReady=1;
		
		stateFlags[38]=0;
		
		loadNativeLibraries(stateFlags[38],stateFlags[44]);

		String[] licInf = new String[1];
		byte[] lAky=new byte[20];

		// The native side fills in the license key and the obfuscator salt
		mhsk(appDir,mhplyDir,stateFlags,licInf,lAky);
		 
	 	String ANDROID_ID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		
		this.listener=new LogRenderCallback(this);
	 	this.licenseManager=new LicenseChecker(this,new ServerManagedPolicy(this,new AESObfuscator(lAky,getPackageName(),ANDROID_ID)),licInf[0]);
	 	this.licenseManager.checkAccess(this.listener);

	 	// Set last so the frame and resize callbacks call native code only after setup has
	 	// finished.
	 	phase=1;

		
		Log.w("VineJava", "Jup End");
		

	}



	/**
	 * Runs on the UI thread. getAction is compared unmasked, so secondary-pointer down and up
	 * events match no case and only reach the copy at the end.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {

		switch (event.getAction()) {
		
		case MotionEvent.ACTION_DOWN:
		
			// Only single-finger downs record a start point; slots 6 and 7 keep it, and 10 and 11
			// start equal to it.
			if (event.getPointerCount() == 1) {
				touchState[5]=1;
				touchState[6]=(int)event.getX();//First
				touchState[7]=(int)event.getY();

				touchState[10]=(int)event.getX();//Last
				touchState[11]=(int)event.getY();
			}
		
			break;

		case MotionEvent.ACTION_UP:
			if (event.getPointerCount() == 1) {
				touchState[5]=0;
				touchState[8]=(int)event.getX();
				touchState[9]=(int)event.getY();
				
				int longSide;
				int shortSide;
				
				// The grid uses the short side for x and the long side for y whatever the
				// orientation.
				if (surfaceWidth>surfaceHeight){
					longSide=surfaceWidth;
					shortSide=surfaceHeight;
				} 
				else
				{
					longSide=surfaceHeight;
					shortSide=surfaceWidth;
				}

				// Screen grid: 16 columns along the short side, 20 rows along the long side
				if ((touchState[6]/(shortSide/16)==15 || touchState[6]/(shortSide/16)==16) && touchState[7]/(longSide/20)==6){
					// Example on 480 by 800: cells are 30 by 40, so a touch that went down at x
					// 460, y 250 is column 15, row 6 and opens the settings; column 16 is
					// reachable only when the short side is not a multiple of 16. The test uses
					// the down point, not the release point.
					startActivity(new Intent(getApplicationContext(), MyPrefActivity.class));
				}
				
				if ((touchState[6]/(shortSide/16)==15 || touchState[6]/(shortSide/16)==16) && touchState[7]/(longSide/20)==4){
					// Row 4 in the same columns opens an external web page in a viewer app.
					final Intent intent1 = new Intent(Intent.ACTION_VIEW,
							Uri.parse("http://app-site.example/dolive2/page1_0j.html"));
					
					startActivity(intent1);			
				}
			}
					
			break;
					
		case MotionEvent.ACTION_MOVE:
			if (event.getPointerCount() == 1){
				// One finger updates the last point; two or more store the x and y distance
				// between the first two pointers in slots 23 and 24.
				touchState[5]=2;
				 
				touchState[10]=(int)event.getX();//Last
				touchState[11]=(int)event.getY();
				 
			}else  {

				 touchState[5]=3;

				 int i1=event.getPointerId(0),i2=event.getPointerId(1);
				 
				 i1=event.findPointerIndex(i1);
				 i2=event.findPointerIndex(i2);
				 
				 touchState[23]=(int)(event.getX(i2)-event.getX(i1));
				 touchState[24]=(int)(event.getY(i2)-event.getY(i1));
				 
			}
			
			// Upward swipe beyond the threshold
			if ((touchState[7]-touchState[11])>swipeThreshold){
				// Compares the down y with the last y, for example 700 minus 350 is 350, above
				// 300, so a swipe is recorded; with two fingers the last point is not updated, and
				// onDrawFrame clears the slot after reading it.
				touchState[42]=1;
			}

			break;
		}

		// Slot 1 is left out of this copy, so touches never disturb the sub-activity latch.
		synchronized(this){
			for (int i2=5;i2<14;i2++){
				sharedTouchState[i2]=touchState[i2];
			}
			sharedTouchState[23]=touchState[23];
			sharedTouchState[24]=touchState[24];
			sharedTouchState[42]=touchState[42];
		}
		
		// Returning true consumes every event, so the later move and up events of the gesture keep
		// arriving here.
		return true;
}
	
	
}
