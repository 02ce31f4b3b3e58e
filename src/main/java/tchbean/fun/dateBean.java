/*
 * Formats the current date in the JVM's default time zone.
 */
package tchbean.fun;

import java.text.SimpleDateFormat;
import java.util.Date;

public class dateBean {
	//当天日期 yyyy-MM-dd
	public static String getNowDate() {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	}
}
