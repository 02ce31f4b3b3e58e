package wx.inter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

import wx.form.WeixinMsgForm;

//	解析微信推送的消息，生成被动回复
public class WebMsgInterTest {
	private static final String TEXT = "<xml><ToUserName><![CDATA[gh_account]]></ToUserName>\n"
			+ "<FromUserName><![CDATA[oUser]]></FromUserName><CreateTime>1348831860</CreateTime>\n"
			+ "<MsgType><![CDATA[text]]></MsgType><Content><![CDATA[你好\n在吗]]></Content><MsgId>1234567890123456</MsgId></xml>";

	@Test
	public void parsesTextEventAndLocationMessages() throws Exception {
		MockHttpServletRequest request = new MockHttpServletRequest("POST", "/wx");
		request.setContent(TEXT.getBytes("UTF-8"));
		WeixinMsgForm text = new WebMsgInter().getWxMsg(request);
		assertEquals("gh_account", text.getToUserName());
		assertEquals("oUser", text.getFromUserName());
		assertEquals("text", text.getMsgType());
		assertEquals("你好\n在吗", text.getContent());
		assertEquals("1234567890123456", text.getMsgId());

		WeixinMsgForm event = new WebMsgInter().getWxMsg("<xml><ToUserName>gh_account</ToUserName><FromUserName>oUser</FromUserName>"
				+ "<CreateTime>123456789</CreateTime><MsgType>event</MsgType><Event>CLICK</Event><EventKey>V1001_TODAY</EventKey></xml>");
		assertEquals("CLICK", event.getEvent());
		assertEquals("V1001_TODAY", event.getEventKey());

		WeixinMsgForm location = new WebMsgInter().getWxMsg("<xml><MsgType>location</MsgType><Location_X>23.134521</Location_X>"
				+ "<Location_Y>113.358803</Location_Y><Scale>20</Scale><Label><![CDATA[位置信息]]></Label></xml>");
		assertEquals("23.134521", location.getLatitude());
		assertEquals("113.358803", location.getLongitude());
		assertEquals("20", location.getScale());
		assertEquals("位置信息", location.getLabel());
	}

	@Test
	public void doctypeOrEmptyGivesNull() {
		assertNull(new WebMsgInter().getWxMsg("<?xml version=\"1.0\"?><!DOCTYPE xml [<!ENTITY e SYSTEM \"file:///etc/passwd\">]>"
				+ "<xml><Content>&e;</Content></xml>"));
		assertNull(new WebMsgInter().getWxMsg(""));
		assertNull(new WebMsgInter().getWxMsg(new MockHttpServletRequest()));
	}

	@Test
	public void repliesParseBack() {
		WeixinMsgForm text = new WebMsgInter().getWxMsg(WebMsgXML.getTextXML("gh_account", "oUser", "Q&A <收到>"));
		assertEquals("oUser", text.getToUserName());
		assertEquals("gh_account", text.getFromUserName());
		assertEquals("text", text.getMsgType());
		assertEquals("Q&A <收到>", text.getContent().trim());

		ArrayList<String> items = new ArrayList<String>();
		items.add(WebMsgXML.getNewsItemXml("标题一", "描述一", "http://p/1.jpg", "http://u/1"));
		items.add(WebMsgXML.getNewsItemXml("标题二", "描述二", "http://p/2.jpg", "http://u/2?id=2&from=wx"));
		String news = WebMsgXML.getNewsXml("gh_account", "oUser", items);
		WeixinMsgForm reply = new WebMsgInter().getWxMsg(news);
		assertEquals("oUser", reply.getToUserName());
		assertEquals("news", reply.getMsgType());
		assertTrue(news.contains("<ArticleCount>2</ArticleCount>"));
		assertEquals(2, news.split("<item>").length - 1);
	}
}
