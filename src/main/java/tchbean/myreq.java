/*
 * Static helper; any non-null input, even blank, is returned unchanged.
 */
package tchbean;

public class myreq {
	//null 转为空串，其余原样返回
	public static String formatStr(String s) {
		return s == null ? "" : s;
	}
}
