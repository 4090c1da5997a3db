package hk.gov.solvalia.httputils;

import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class StreamUtils {

	/**
	 * Close the stream safely, ignoring null.
	 * @param is the input stream to be closed
	 */
	public static void closeInputStream(InputStream is) {
		try {
			if (is != null) {
				is.close();
			}
		} catch (Exception ex) {
			; // ignore the exception
		}	
	}
	

	/**
	 * Close the stream safely, ignoring null.
	 * @param os the output stream to be closed
	 */
	public static void closeOutputStream(OutputStream os) {
		try {
			if (os != null) {
				os.close();
			}
		} catch (Exception ex) {
			; // ignore the exception
		}	
	}
	
	/**
	 * Close the reader safely, ignoring null.
	 * @param reader the reader to be closed
	 */
	public static void closeBufferedReader(BufferedReader reader) {
		try {
			if (reader != null) {
				reader.close();
			}
		} catch (Exception ex) {
			; // ignore the exception
		}	
	}
	
	private final static int READ_BUFFER_SIZE = 2048;
	 
	public static String convertStreamToString(InputStream is, Logger logger) throws IOException {
		String result = "";
		final Logger theLogger = logger;
		if (is != null) {
	    		try {
	    			
	    			ArrayList<byte[]> buffer = new ArrayList<byte[]>(); // byte buffers of each read operation
	    			int length = 0; // length of each read
	    			ArrayList<Integer> indices = new  ArrayList<Integer>();
	    			int totalLength = 0;
	    			byte[] data = new byte[READ_BUFFER_SIZE];
	    			while ((length = is.read(data)) > 0) {
	    				buffer.add(data);
	    				indices.add(length);
	    				totalLength += length;
	    		    			// next buffer for reading
		    			data = new byte[READ_BUFFER_SIZE];
	    			}
	    			data = collapseArrayListToArray(buffer, indices, totalLength);
	    		  
	    			result = removeBOMFromBytes(data, theLogger);
	    		} catch (UnsupportedEncodingException eEncoding) {
	    			if (theLogger != null) {
	    				theLogger.log(Log.INFO, HttpUtils.class, "Data encoding error", null);
	    			}
	    		}
		}
		return result;
	}
	
	
	private static byte[] collapseArrayListToArray(ArrayList<byte[]> buffer, ArrayList<Integer> indices, int totalLength) {
		byte[] data;
		if (buffer != null) {
			int bufferSize = buffer.size();
			data = new byte[totalLength];
			int startIdx = 0;
			int length = 0;
			byte[] dataBuffer;			
    			for (int i = 0; i < bufferSize; i++) {
    				dataBuffer = buffer.get(i);
    				length = indices.get(i);		    			    				
    				System.arraycopy(dataBuffer, 0, data, startIdx, length);
    				startIdx += length;
    			}
		} else {
			data = new byte[0];
		}
		return data;
	}
	
	private static final byte[] BOM = {(byte) 0xef, (byte) 0xbb, (byte) 0xbf}; 
	
	/**
	 * Remove the 3-byte BOM from the RAW data if existed, and convert it into a String
	 * @param data the input raw data
	 * @param theLogger the logging facility
	 * @return the UTF-8 string
	 */
	private static String removeBOMFromBytes(byte[] data, Logger theLogger) {
		String result = null;
		if (data.length > 2) {
			// scan the BOM in data
			if (data[0] == BOM[0] && data[1] == BOM[1] && data[2] == BOM[2]) {
				byte[] noBOMData = new byte[data.length - 3];
				System.arraycopy(data, 3, noBOMData, 0, data.length - 3);
				data = noBOMData;
			}
		}
		try {
			result = new String(data, Response.HTTP_UTF_8);
		} catch (UnsupportedEncodingException eEncoding) {
			if (theLogger != null) {
				theLogger.log(Log.INFO, HttpUtils.class, "Encoding error in data", null);
			}
		}
		return result;
	}

	/**
	 * Close the writer safely, ignoring null.
	 * @param writer the writer to be closed
	 */
	public static void closeWriter(BufferedWriter writer) {
		try {
			if (writer != null) {
				writer.close();
			}
		} catch (Exception ex) {
			; // ignore the exception
		}	
	}
}
