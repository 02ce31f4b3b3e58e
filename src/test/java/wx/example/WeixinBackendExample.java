/*
 * Runs the library end to end against the WeixinStubServer started in main: it fetches a token,
 * sends a customer message and a mass message, then parses a pushed text message and builds the
 * passive reply.
 */
package wx.example;

import net.sf.json.JSONObject;

import wx.form.WeixinMsgForm;
import wx.inter.BaseAbetInter;
import wx.inter.CustomServiceInter;
import wx.inter.MessageSendJobInter;
import wx.inter.WebMsgInter;
import wx.inter.WebMsgXML;
import wx.stub.WeixinStubServer;

/**
 * 示例：像部署的公众号后台那样使用本库；微信接口由 stubs/ 的替身服务代替，数据库为 db.properties 指向的 H2
 */
public class WeixinBackendExample {

	public static void main(String[] args) throws Exception {
		WeixinStubServer stub = WeixinStubServer.start();
		try {
			JSONObject account = stub.getAccount();
			// The recipient is the first follower listed in the stub's account data.
			String openid = account.getJSONArray("followers").getJSONObject(0).getString("openid");

			// The third argument is a service id; DatabaseJobsTest shows this form storing the
			// token per service in t_weixin_token.
			String token = new BaseAbetInter().getAccess_Token(account.getString("appid"), account.getString("secret"), "350101000001");
			System.out.println("access_token（按服务缓存于数据库）：" + token);

			System.out.println("客服消息：" + new CustomServiceInter(token).sendTextMsg(openid, "您的订单已发货"));
			System.out.println("群发消息：" + new MessageSendJobInter(token).sendTextByAllAndContent("本周六店庆，全场八折"));

			//	微信推送到公众号服务器的文本消息
			String posted = "<xml><ToUserName><![CDATA[gh_account]]></ToUserName><FromUserName><![CDATA[" + openid
					+ "]]></FromUserName><CreateTime>1765382400</CreateTime><MsgType><![CDATA[text]]></MsgType>"
					+ "<Content><![CDATA[营业时间？]]></Content><MsgId>1234567890123456</MsgId></xml>";
			WeixinMsgForm msg = new WebMsgInter().getWxMsg(posted);
			System.out.println("收到 " + msg.getFromUserName() + " 的 " + msg.getMsgType() + " 消息：" + msg.getContent());
			// From and To are swapped so the reply goes from the account back to the sender.
			System.out.println("被动回复：" + WebMsgXML.getTextXML(msg.getToUserName(), msg.getFromUserName(), "每天 9:00-21:00"));
		} finally {
			// Runs in finally so the server is shut down even when a step throws.
			stub.stop();
		}
	}
}
