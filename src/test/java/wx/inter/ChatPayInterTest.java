/*
 * Tests the payment flow of ChatPayInter against the stub: a unified order signed with the
 * merchant key, rejection when the key is wrong or parts are missing, and parsing of a payment
 * notification from a servlet request. Outcomes show up both in the returned string, "ok" or an
 * error text with a fixed prefix, and in the filled reply or result objects.
 */
package wx.inter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

import wx.form.PayResult;
import wx.form.Payreq;

public class ChatPayInterTest extends StubTestBase {

	/**
	 * Builds the same valid order for each test; the body contains an ampersand, so a passing
	 * order also covers that character.
	 */
	private static Payreq payreq() {
		Payreq p = new Payreq();
		p.setAppid(account.getString("appid"));
		p.setMch_id(account.getString("mch_id"));
		p.setNonce_str("5K8264ILTKCH16CQ2502SI8ZNMTM67VS");
		p.setBody("会员充值&续费");
		p.setOut_trade_no("20261210000001");
		p.setTotal_fee("100");
		p.setSpbill_create_ip("127.0.0.1");
		p.setNotify_url("http://example.com/pay/notify");
		p.setTrade_type("JSAPI");
		p.setOpenid(openid(0));
		return p;
	}

	@Test
	public void unifiedOrderGivesPrepayId() {
		ChatPayInter cpi = new ChatPayInter();
		cpi.setKey(account.getString("mch_key"));
		cpi.setPayreq(payreq());
		assertEquals("ok", cpi.chatPayRequest());
		assertEquals("SUCCESS", cpi.getPayreturnmsg().getReturn_code());
		assertEquals("SUCCESS", cpi.getPayreturnmsg().getResult_code());
		// Only the "wx" prefix of the prepay id is checked.
		assertTrue(cpi.getPayreturnmsg().getPrepay_id().startsWith("wx"));
	}

	@Test
	public void wrongKeyMissingPartsAndEmptyReplyAreReported() {
		ChatPayInter cpi = new ChatPayInter();
		cpi.setKey("not-the-merchant-key");
		cpi.setPayreq(payreq());
		cpi.chatPayRequest();
		// A wrong key still gets a parsed reply: return_code FAIL with the signature-error
		// message.
		assertEquals("FAIL", cpi.getPayreturnmsg().getReturn_code());
		assertEquals("签名错误", cpi.getPayreturnmsg().getReturn_msg());

		ChatPayInter noKey = new ChatPayInter();
		noKey.setPayreq(payreq());
		// A missing key or a missing order is reported through the returned text, not an
		// exception.
		assertTrue(noKey.chatPayRequest().startsWith("chatPayInter_chatPayRequest_err"));
		ChatPayInter noPayreq = new ChatPayInter();
		noPayreq.setKey(account.getString("mch_key"));
		assertTrue(noPayreq.chatPayRequest().startsWith("chatPayInter_chatPayRequest_err"));
		assertTrue(cpi.parsePayReturnMsg("").startsWith("chatPayInter_parsePayReturnMsg_err"));
	}

	@Test
	public void paymentNotificationFillsPayResult() throws Exception {
		MockHttpServletRequest request = new MockHttpServletRequest("POST", "/pay/notify");
		// The notification mixes CDATA and plain elements with newlines between them, and attach
		// carries an embedded newline that must survive parsing, as the last assertion checks.
		request.setContent(("<xml><return_code><![CDATA[SUCCESS]]></return_code>\n<result_code>SUCCESS</result_code>\n"
				+ "<openid>" + openid(0) + "</openid><total_fee>100</total_fee><out_trade_no>20261210000001</out_trade_no>"
				+ "<transaction_id>4200000001202612100000000001</transaction_id><attach>会员\n充值</attach></xml>").getBytes("UTF-8"));
		ChatPayInter cpi = new ChatPayInter();
		assertEquals("ok", cpi.parsePayResult(request));
		PayResult result = cpi.getPayresult();
		assertEquals("SUCCESS", result.getReturn_code());
		assertEquals(openid(0), result.getOpenid());
		assertEquals("100", result.getTotal_fee());
		assertEquals("20261210000001", result.getOut_trade_no());
		assertEquals("会员\n充值", result.getAttach());
	}
}
