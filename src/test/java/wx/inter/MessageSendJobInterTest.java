/*
 * Exercises mass sending via MessageSendJobInter: text to a group, mpnews built from an uploaded
 * thumbnail to everyone, an image to chosen openids followed by deletion of the job, and the error
 * codes for unknown targets. getType reports the kind of the last message sent.
 */
package wx.inter;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;

import net.sf.json.JSONObject;

import org.junit.Test;

import wx.inter.json.CreateJsonData;

public class MessageSendJobInterTest extends StubTestBase {

	@Test
	public void sendsTextToGroup() {
		MessageSendJobInter msj = new MessageSendJobInter(token);
		assertEquals("0", msj.sendTextByGroupIdAndContent("0", "本周活动").getString("errcode"));
		assertEquals("text", msj.getType());
	}

	@Test
	public void sendsMpnewsFromArticleListToAll() throws Exception {
		ArrayList<String> articles = new ArrayList<String>();
		// The article is built from a thumbnail file uploaded with the token, then sent as an
		// mpnews list.
		articles.add(CreateJsonData.getOneArticleMatterJsondata(token, file(new byte[] { 1, 1 }), "作者", "标题",
				"http://example.com/a", "正文", "摘要", "1"));
		MessageSendJobInter msj = new MessageSendJobInter(token);
		assertEquals("0", msj.sendMpnewsByAllAndArticleMatterList(articles).getString("errcode"));
		assertEquals("mpnews", msj.getType());
	}

	@Test
	public void sendsImageToOpenidListThenDeletesJob() throws Exception {
		MessageSendJobInter msj = new MessageSendJobInter();
		JSONObject json = msj.sendImageByOpenidArrayAndFilename(token, new String[] { openid(0), openid(2) }, file(new byte[] { 5 }));
		assertEquals("0", json.getString("errcode"));
		// On success errmsg carries the job's msgid, the same value kept in getMsgid for the
		// delete calls.
		assertEquals(msj.getMsgid(), json.getString("errmsg"));
		assertEquals("0", msj.deleteMessageJobByMsgid(token, msj.getMsgid()).getString("errcode"));
		//	已删除的任务不能再删
		assertEquals("40097", msj.deleteMessageJobByMsgid(token, msj.getMsgid()).getString("errcode"));
	}

	@Test
	public void unknownGroupOrOpenidGivesError() {
		MessageSendJobInter msj = new MessageSendJobInter(token);
		// Group 999 does not exist in the stub, giving 40050.
		assertEquals("40050", msj.sendTextByGroupIdAndContent("999", "通知").getString("errcode"));
		// One unknown openid in the comma-separated list is enough for the whole call to return
		// 40003.
		assertEquals("40003", msj.sendTextByOpenidStrAndContent(openid(0) + ",o-not-a-follower", "通知").getString("errcode"));
	}
}
