/*
 * Collects parameters in a TreeMap so getMd5Code walks them sorted by name; a repeated name keeps
 * only its last value.
 */
package wx.common;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * 微信支付签名：非空参数按参数名排序，以 name=value 用 & 连接，末尾加 &key=商户密钥，
 * 取 UTF-8 字节的 MD5，转大写十六进制
 */
public class WxCardSign {
	private TreeMap<String, String> data = new TreeMap<String, String>();

	public void AddData(String name, String value) {
		data.put(name, value);
	}

	public String getMd5Code(String key) throws UnsupportedEncodingException {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> e : data.entrySet()) {
			// Null and empty values are skipped: {a=1, b=, c=3} with key k hashes a=1&c=3&key=k.
			if (e.getValue() != null && !e.getValue().equals("")) {
				sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
			}
		}
		sb.append("key=").append(key);
		MessageDigest md5;
		try {
			md5 = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
		StringBuilder hex = new StringBuilder();
		for (byte b : md5.digest(sb.toString().getBytes("UTF-8"))) {
			// Each byte becomes two uppercase hex digits, e.g. 10 prints 0A, giving 32 characters
			// for MD5's 16 bytes.
			hex.append(String.format("%02X", b & 0xff));
		}
		return hex.toString();
	}
}
