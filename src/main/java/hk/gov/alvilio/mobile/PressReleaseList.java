package hk.gov.alvilio.mobile;

import java.util.ArrayList;

public class PressReleaseList {
	 
	   /*
	     * Shared list of press releases, filled by the list screen
	     * and read by the detail screen.
	     */

	    private static ArrayList<PressRelease>list = new ArrayList<PressRelease>();
	    public static ArrayList<PressRelease> getList(){
	        return list;
	    }
	    
	    public static ArrayList<PressRelease> getNewList(){
	    	list = new ArrayList<PressRelease>();
	        return list;
	    }

	}
