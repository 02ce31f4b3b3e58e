/*
 * Checks the database side of token and ticket caching and of news replies. rows lists one
 * service's records as sflag:value pairs, so each assertion sees both the stored values and their
 * order; execute inserts fixture rows directly. The tests show a new value entering as sflag 0
 * while the previous one moves to sflag 1.
 */
package wx.inter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import tchbean.db.client.pageQueryBean;
import wx.form.WeixinMsgForm;

//	数据库中的 token、jsapi_ticket 缓存与图文消息（db.properties 指向的 H2，Oracle 模式）
public class DatabaseJobsTest extends StubTestBase {

	//	各 sflag 的记录，以 sflag:值 列出
	private static String rows(String column, String table, String service_sid) throws Exception {
		pageQueryBean pqry = new pageQueryBean();
		// Column and table are joined into the SQL text and only service_sid is a bound parameter,
		// so only the fixed names used in these tests should be passed.
		pqry.addSQL("select sflag," + column + " from tc_weixin." + table + " where service_sid=? order by sflag", service_sid);
		pqry.openSqlNoPage();
		// With no matching rows the result stays "", which the failed-request check relies on.
		String rows = "";
		while (pqry.getRowSet().next()) {
			rows += pqry.getRowSet().getString("sflag") + ":" + pqry.getRowSet().getString(column) + ";";
		}
		return rows;
	}

	private static void execute(String sql) throws Exception {
		pageQueryBean pqry = new pageQueryBean();
		pqry.addSQL(sql);
		pqry.executeSql();
	}

	@Test
	public void tokenPerServiceIsStoredAndRenewed() throws Exception {
		BaseAbetInter bai = new BaseAbetInter();
		String first = bai.getAccess_Token(account.getString("appid"), account.getString("secret"), "350101000001");
		assertFalse(first.equals(""));
		assertEquals("0:" + first + ";", rows("access_token", "t_weixin_token", "350101000001"));
		String second = bai.getAccess_Token(account.getString("appid"), account.getString("secret"), "350101000001");
		// A second request fetches a fresh token instead of reusing the stored one, and the
		// earlier token is kept as sflag 1, e.g. "0:B;1:A;".
		assertNotEquals(first, second);
		assertEquals("0:" + second + ";1:" + first + ";", rows("access_token", "t_weixin_token", "350101000001"));
		//	错误的 secret 不写入记录
		assertEquals("", bai.getAccess_Token(account.getString("appid"), "wrong-secret", "350102000002"));
		// Nothing is stored for a service whose request failed.
		assertEquals("", rows("access_token", "t_weixin_token", "350102000002"));
		//	service_sid 中的单引号原样保存
		String quoted = bai.getAccess_Token(account.getString("appid"), account.getString("secret"), "shop'1");
		assertEquals("0:" + quoted + ";", rows("access_token", "t_weixin_token", "shop'1"));
	}

	@Test
	public void ticketPerServiceIsStoredWithAreaKey() throws Exception {
		BaseAbetInter bai = new BaseAbetInter();
		String first = bai.getJsapi_Ticket(token, "350203000009");
		String second = bai.getJsapi_Ticket(token, "350203000009");
		assertFalse(first.equals(""));
		assertEquals("0:" + second + ";1:" + first + ";", rows("jsapid_ticket", "t_weixin_jsapi", "350203000009"));
		//	16位主键：地区码取自 service_sid 前6位，类型 1，序号补足9位
		assertTrue(rows("jsapi_sid", "t_weixin_jsapi", "350203000009").matches("0:3502031\\d{9};1:3502031\\d{9};"));
	}

	@Test
	public void newsReplyFromShownRowsInOrder() throws Exception {
		// Rows are inserted out of order, so the assertions below show that the order comes from
		// the third column and not from insertion; this row's url also contains an ampersand.
		execute("insert into tc_webjj.t_weixin_news values('k1','0',2,'第二条','描述二','http://p/2.jpg','http://u/2?id=2&from=wx')");
		// A row with '1' in the second column must not appear in the reply.
		execute("insert into tc_webjj.t_weixin_news values('k1','1',3,'隐藏','','','')");
		execute("insert into tc_webjj.t_weixin_news values('k1','0',1,'第一条',null,'http://p/1.jpg','http://u/1')");
		// Arguments are account, recipient and keyword; the parsed reply's ToUserName equals the
		// second argument.
		String xml = WebMsgXML.getPicNewsByTchOracle("gh_account", "oUser", "k1");
		WeixinMsgForm wmf = new WebMsgInter().getWxMsg(xml);
		assertEquals("news", wmf.getMsgType());
		assertEquals("oUser", wmf.getToUserName());
		assertTrue(xml.contains("<ArticleCount>2</ArticleCount>"));
		assertFalse(xml.contains("隐藏"));
		assertTrue(xml.indexOf("第一条") < xml.indexOf("第二条"));
		// The null description is rendered as an empty CDATA section.
		assertTrue(xml.contains("<Description><![CDATA[]]></Description>"));
		// A keyword with no rows gives "" rather than an empty news message.
		assertEquals("", WebMsgXML.getPicNewsByTchOracle("gh_account", "oUser", "no-such-key"));
		//	用户发来的关键字含单引号
		execute("insert into tc_webjj.t_weixin_news values('what''s new','0',1,'新品','','','')");
		assertTrue(WebMsgXML.getPicNewsByTchOracle("gh_account", "oUser", "what's new").contains("新品"));
	}
}
