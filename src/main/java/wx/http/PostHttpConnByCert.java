/*
 * Sends an XML body by POST over a TLS connection that presents a client certificate loaded from a
 * PKCS12 file, and returns the reply as UTF-8 text. It loads the key store, turns it into key
 * managers, and gives the resulting socket factory to the connection opened by
 * WeixinUtil.openConnection before WeixinUtil.send writes the body.
 */
package wx.http;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.security.KeyStore;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class PostHttpConnByCert {

	/**
	 * 带商户证书（PKCS12）的 POST 请求
	 * @param url 请求地址
	 * @param xml 请求内容
	 * @param certPath 证书文件路径
	 * @param passphrase 证书密码
	 * @return 响应内容
	 */
	public static String requestHttps(String url, String xml, String certPath, String passphrase) throws Exception {
		KeyStore keyStore = KeyStore.getInstance("PKCS12");
		InputStream in = new FileInputStream(certPath);
		try {
			// The same passphrase opens the file here and unlocks the private key in kmf.init, so
			// a key stored under a different password fails at that later step.
			keyStore.load(in, passphrase.toCharArray());
		} finally {
			in.close();
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(keyStore, passphrase.toCharArray());
		SSLContext sslContext = SSLContext.getInstance("TLS");
		// Null trust managers keep the JSSE defaults, so the server is checked against the
		// platform's default trust store.
		sslContext.init(kmf.getKeyManagers(), null, null);
		HttpURLConnection conn = WeixinUtil.openConnection(url);
		// When wx.api.url points at a plain http address the connection is not HTTPS, so the
		// certificate is skipped and the request goes out without it.
		if (conn instanceof HttpsURLConnection) {
			((HttpsURLConnection) conn).setSSLSocketFactory(sslContext.getSocketFactory());
		}
		return new String(WeixinUtil.send(conn, "POST", null, xml.getBytes("UTF-8")), "UTF-8");
	}
}
