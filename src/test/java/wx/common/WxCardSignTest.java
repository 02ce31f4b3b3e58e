/*
 * Checks WxCardSign against a fixed known-answer vector: seven pairs are added, and the signature
 * computed with a merchant key is compared as uppercase hex.
 */
package wx.common;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class WxCardSignTest {

	//	微信支付文档中的签名示例；空值与 null 不参与签名
	@Test
	public void signsSortedNonEmptyParametersWithKey() throws Exception {
		WxCardSign sign = new WxCardSign();
		sign.AddData("nonce_str", "ibuaiVcKdpRxkhJA");
		sign.AddData("mch_id", "10000100");
		sign.AddData("attach", "");
		sign.AddData("openid", null);
		sign.AddData("body", "test");
		sign.AddData("device_info", "1000");
		sign.AddData("appid", "wxd930ea5d5a258f4f");
		// The expected hash depends on every non-empty pair and on the key, so changing either
		// needs a new expected value.
		assertEquals("9A0A8659F005D6984697E2CA0A9CF3B7", sign.getMd5Code("192006250b4c09247ec02edce69f6a2d"));
	}
}
