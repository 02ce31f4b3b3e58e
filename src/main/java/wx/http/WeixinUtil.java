/*
 * openConnection picks the target address and lets a system property redirect every call to
 * another host, and send performs the exchange and returns the whole reply as bytes. httpRequest
 * wraps both into a UTF-8 string call that reports I/O failure as an empty string. The remaining
 * helpers build an error JSON object and convert between the clock and second counts.
 */
package wx.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

import net.sf.json.JSONObject;

public class WeixinUtil {

	/**
	 * 请求地址：设置了系统属性 wx.api.url（如 http://127.0.0.1:8089）时，
	 * 用它替换地址的协议和主机，保留路径和参数；未设置时按原地址请求
	 */
	static HttpURLConnection openConnection(String url) throws IOException {
		String apiUrl = System.getProperty("wx.api.url");
		if (apiUrl != null && !apiUrl.equals("")) {
			int hostStart = url.indexOf("://") + 3;
			int pathStart = url.indexOf('/', hostStart);
			url = apiUrl + (pathStart < 0 ? "" : url.substring(pathStart));
		}
		return (HttpURLConnection) new URL(url).openConnection();
	}

	/**
	 * 发送请求：body 非空时以 UTF-8 写入请求体
	 * @return 响应内容
	 */
	static byte[] send(HttpURLConnection conn, String method, String contentType, byte[] body) throws IOException {
		conn.setRequestMethod(method);
		// Both timeouts are 30 seconds, so a stalled server ends in a SocketTimeoutException
		// rather than a hang.
		conn.setConnectTimeout(30000);
		conn.setReadTimeout(30000);
		// Only a non-empty body switches on output; GET calls and empty bodies send no request
		// body and no Content-Type.
		if (body != null && body.length > 0) {
			conn.setDoOutput(true);
			if (contentType != null) conn.setRequestProperty("Content-Type", contentType);
			OutputStream out = conn.getOutputStream();
			out.write(body);
			out.close();
		}
		// For an HTTP status of 400 or above getInputStream throws IOException, so error replies
		// are never returned as content.
		InputStream in = conn.getInputStream();
		ByteArrayOutputStream result = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) != -1;) {
			result.write(buf, 0, n);
		}
		in.close();
		conn.disconnect();
		return result.toByteArray();
	}

	/**
	 * 发起http/https请求
	 * @param url 请求地址
	 * @param method GET 或 POST
	 * @param body 请求内容，可为空
	 * @return 响应内容，请求失败时为空串
	 */
	public static String httpRequest(String url, String method, String body) {
		try {
			byte[] data = body == null ? null : body.getBytes("UTF-8");
			return new String(send(openConnection(url), method, null, data), "UTF-8");
		} catch (IOException e) {
			// Only IOException is caught; callers cannot tell a failed request from an empty reply
			// body, since both give "".
			System.out.println("WeixinUtil_httpRequest_err:" + e.getMessage());
			return "";
		}
	}

	//获取access_token、jsapi_ticket用
	public static String httpRequestWas(String url, String method, String body) {
		return httpRequest(url, method, body);
	}

	//返回 {"errcode":…,"errmsg":…}；errmsg 为JSON文本时按JSON对象或数组存放
	public static JSONObject getErrJsondata(String errcode, String errmsg) {
		JSONObject json = new JSONObject();
		json.put("errcode", errcode);
		json.put("errmsg", errmsg);
		return json;
	}

	//当前时间，自1970年起的秒数
	public static long getLongTimeByNow() {
		// Integer division drops the milliseconds, e.g. 1234567 ms gives 1234.
		return System.currentTimeMillis() / 1000;
	}

	//秒数转为 yyyy-MM-dd HH:mm:ss
	public static String formatLongTime(String seconds) {
		// Multiplies by 1000 to get milliseconds and formats in the JVM's default time zone, so
		// the same value prints differently on machines in different zones.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(Long.parseLong(seconds) * 1000));
	}
}
