package wx.inter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.Test;

import wx.form.RedPack;
import wx.form.RedPackSearch;

public class RedPackInterTest extends StubTestBase {
	private static String cert;

	//	用 JDK 的 keytool 生成测试用的 PKCS12 商户证书
	@BeforeClass
	public static void makeCertificate() throws Exception {
		cert = new File(tmp.getRoot(), "apiclient_cert.p12").getPath();
		Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "mch",
				"-keyalg", "RSA", "-dname", "CN=" + account.getString("mch_id"), "-validity", "1", "-storetype", "PKCS12",
				"-keystore", cert, "-storepass", "test-pass", "-keypass", "test-pass").inheritIO().start();
		assertEquals(0, p.waitFor());
	}

	private static RedPack redPack(String billno) {
		RedPack rp = new RedPack();
		rp.setMch_billno(billno);
		rp.setMch_id(account.getString("mch_id"));
		rp.setWxappid(account.getString("appid"));
		rp.setNick_name("好又多");
		rp.setSend_name("好又多");
		rp.setRe_openid(openid(1));
		rp.setTotal_amount("100");
		rp.setMin_value("100");
		rp.setMax_value("100");
		rp.setTotal_num("1");
		rp.setWishing("新年快乐&万事如意");
		rp.setClient_ip("127.0.0.1");
		rp.setAct_name("新年红包");
		rp.setAct_id("1");
		rp.setRemark("多发多得");
		rp.setNonce_str("nonce20261210");
		return rp;
	}

	private static RedPackInter inter(String passphrase) {
		RedPackInter rpi = new RedPackInter();
		rpi.setKey(account.getString("mch_key"));
		rpi.setTrustedCerts(cert);
		rpi.setPassphrase(passphrase);
		return rpi;
	}

	@Test
	public void checkNamesEachMissingField() {
		RedPack rp = redPack("1900000109201612100001");
		rp.setWishing("");
		rp.setAct_id("");
		String msg = new RedPackInter().ckRedPack(rp);
		assertTrue(msg.contains("（Wishing）") && msg.contains("（Act_id）"));
		assertEquals(2, msg.split("；").length);
		assertEquals("ok", new RedPackInter().ckRedPack(redPack("1900000109201612100001")));
	}

	@Test
	public void sendsWithCertificateThenQueries() {
		RedPackInter rpi = inter("test-pass");
		assertEquals("ok", rpi.send_redPack(redPack("1900000109201612100002")));
		assertEquals("SUCCESS", rpi.getRegpackReturnMsg().getResult_code());
		assertEquals("1900000109201612100002", rpi.getRegpackReturnMsg().getMch_billno());

		RedPackSearch search = new RedPackSearch();
		search.setMch_billno("1900000109201612100002");
		search.setMch_id(account.getString("mch_id"));
		search.setAppid(account.getString("appid"));
		search.setBill_type("MCHT");
		search.setNonce_str("nonce20261210");
		assertEquals("ok", rpi.getRedPackResult(search));
		assertEquals("SENT", rpi.getRedPackResult().getStatus());
		assertEquals(openid(1), rpi.getRedPackResult().getOpenid());
		assertEquals("新年快乐&万事如意", rpi.getRedPackResult().getWishing());

		search.setMch_billno("1900000109201612109999");
		RedPackInter unknown = inter("test-pass");
		unknown.getRedPackResult(search);
		assertEquals("FAIL", unknown.getRedPackResult().getResult_code());
	}

	@Test
	public void sendsWithoutCertificate() {
		RedPackInter rpi = new RedPackInter(redPack("1900000109201612100003"));
		rpi.setKey(account.getString("mch_key"));
		assertEquals("ok", rpi.sendRedPack());
		assertEquals("SUCCESS", rpi.getRegpackReturnMsg().getReturn_code());
		assertEquals("100", rpi.getRegpackReturnMsg().getTotal_amount());
	}

	@Test
	public void wrongPassphraseOrKeyIsReported() {
		assertTrue(inter("wrong-pass").send_redPack(redPack("1900000109201612100004")).startsWith("接口访问失败"));
		RedPackInter wrongKey = inter("test-pass");
		wrongKey.setKey("not-the-merchant-key");
		wrongKey.send_redPack(redPack("1900000109201612100005"));
		assertEquals("FAIL", wrongKey.getRegpackReturnMsg().getReturn_code());
		assertEquals("签名错误", wrongKey.getRegpackReturnMsg().getReturn_msg());
	}
}
