/*
 * Copies all bytes from one stream to another in 1024-byte chunks, rethrowing any failure
 * unchecked and leaving both streams open.
 */
package hk.gov.alvilio.mobile.appeals.lazylist;

import java.io.InputStream;
import java.io.OutputStream;

public class LazyListUtils {
	public static void CopyStream(InputStream is, OutputStream os)
    {
        final int buffer_size=1024;
        try
        {
            byte[] bytes=new byte[buffer_size];
            for(;;)
            {
              //Read bytes from input stream
              
              int count=is.read(bytes, 0, buffer_size);
              // -1 marks end of stream; writing only count bytes keeps stale data from earlier
              // reads out of the output.
              if(count==-1)
                  break;
              //Write bytes to output stream
              os.write(bytes, 0, count);
            }
        }
        catch(Exception ex){
            throw new RuntimeException(ex);
        }
    }
}
