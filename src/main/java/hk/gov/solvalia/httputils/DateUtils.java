package hk.gov.solvalia.httputils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Common class for Date constants and formatters
 * 
 */

public class DateUtils {
    
    /** date format in ISO 8601 style */
    public static final String ISO_8601_DATE_FORMAT = "yyyyMMdd'T'HHmmss'.'SSS'Z'";
  
    private static final SimpleDateFormat ISO8601_DATEFORMAT = new SimpleDateFormat(ISO_8601_DATE_FORMAT, Locale.US);
    
    /** date pattern in RFC 1123 style used by HTTP date such as Last-Modified, without the timezone part.*/
    public static final String PATTERN_RFC1123_NO_TIMEZONE = "EEE, dd MMM yyyy HH:mm:ss ";
    /** date pattern for numeric digits only */
    public static final String PATTERN_NUMERIC = "yyyyMMddHHmmss";
    /** GMT timezone */
    /**"GMT"*/
    public static final String TIMEZONE_GMT = "GMT";
  
    /** date format object in RFC 1123 style used by HTTP date such as Last-Modified. */
    private static final SimpleDateFormat RFC1123_DATEFORMAT = new SimpleDateFormat(PATTERN_RFC1123_NO_TIMEZONE, Locale.US);
    
    private static final SimpleDateFormat NUMERIC_DATEFORMAT = new SimpleDateFormat(PATTERN_NUMERIC, Locale.US);

    /** GMT timezone object */
    private static final TimeZone GMT_TIMEZONE = TimeZone.getTimeZone(TIMEZONE_GMT);
    
    /** milliseconds for a day */
    public static final long MILLISECS_PER_DAY = 24L * 60L * 60L * 1000L; // milliseconds per day
    
    private static final long MILLISECS_TIMEZONE = 8L * 60L * 60L * 1000L; // GMT+8
    
    
    
    public static SimpleDateFormat getISO8601DateFormat() {
        ISO8601_DATEFORMAT.setTimeZone(GMT_TIMEZONE);
        return ISO8601_DATEFORMAT;
    }
    
    public static SimpleDateFormat getRFC1123DateFormat() {
        RFC1123_DATEFORMAT.setTimeZone(GMT_TIMEZONE);
        return RFC1123_DATEFORMAT;
    }
    
    public static TimeZone getGMTTimeZone() {
        return GMT_TIMEZONE;
    }
    
    
    /**
     * Return date string in ISO8601 format.
     * @param date  the source date (local) to be converted
     * @return converted iso8601 date
     */
    public static String dateToIso8601(Date date) {
        String result = null;
        if (date != null) {
            result = getISO8601DateFormat().format(date);
        }       
        return result;
    }
    
    
    /**
     * Parse RFC1123 date format string to a date object.
     * @param rfc1123Date the rfc 1123 formated string
     * @return the date
     */
    public static Date rfc1123ToDate(String rfc1123Date) {
        Date result = null;
        if (!TextUtils.isEmpty(rfc1123Date)) {
            try {
                result = getRFC1123DateFormat().parse(rfc1123Date);
            } catch (ParseException e) {
            }
        }        
        return result;
    }
    
    public static Date numericToDate(String numericDate) {
        Date numericToDate = null;
        if (!TextUtils.isEmpty(numericDate)) {
            try {
                numericToDate = NUMERIC_DATEFORMAT.parse(numericDate);
            } catch (ParseException e) {
            }
        }
        return numericToDate;   
    }
    
    /**
     * Get local time (GMT+8) of next day of current time in milliseconds
     * @return the next day in milliseconds
     */
    public static long getNextDayInMiliseconds() {
        long tomorrow = (((int)((System.currentTimeMillis() + MILLISECS_TIMEZONE) / MILLISECS_PER_DAY)) + 1) * MILLISECS_PER_DAY;
	tomorrow -= MILLISECS_TIMEZONE;
	return tomorrow;
    }
}
