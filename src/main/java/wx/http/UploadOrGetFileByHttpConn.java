/*
 * Uploads a local file as a single multipart/form-data part, or downloads a resource as raw bytes,
 * both through WeixinUtil's shared connection and send helpers. The upload assembles the whole
 * body in memory before sending, so memory use grows with file size.
 */
package wx.http;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class UploadOrGetFileByHttpConn {

	/**
	 * 以 multipart/form-data 上传文件，表单字段名 media
	 * @return 响应内容
	 */
	public static String uploadFileByHttp(String url, String filename) throws IOException {
		File file = new File(filename);
		// The boundary is "----wx" plus the current millisecond count; its text must not occur
		// inside the file bytes, or the part would end early.
		String boundary = "----wx" + System.currentTimeMillis();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		body.write(("--" + boundary + "\r\n"
				+ "Content-Disposition: form-data; name=\"media\"; filename=\"" + file.getName() + "\"\r\n"
				+ "Content-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
		InputStream in = new FileInputStream(file);
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) != -1;) {
			body.write(buf, 0, n);
		}
		in.close();
		// The closing delimiter is the boundary followed by "--", preceded by the CRLF that ends
		// the file part.
		body.write(("\r\n--" + boundary + "--\r\n").getBytes("UTF-8"));
		byte[] result = WeixinUtil.send(WeixinUtil.openConnection(url), "POST",
				"multipart/form-data; boundary=" + boundary, body.toByteArray());
		return new String(result, "UTF-8");
	}

	//下载文件，返回响应内容
	public static byte[] getFileByHttp(String url) throws IOException {
		// Returns bytes, not a String, so binary content survives; an error status surfaces as
		// IOException from send.
		return WeixinUtil.send(WeixinUtil.openConnection(url), "GET", null, null);
	}
}
