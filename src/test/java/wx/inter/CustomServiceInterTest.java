/*
 * Sends customer-service text and image messages through CustomServiceInter and checks the error
 * codes reported for an unknown follower and a missing file.
 */
package wx.inter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CustomServiceInterTest extends StubTestBase {

	@Test
	public void sendsTextToFollower() {
		// The two-argument constructor fixes the recipient, so sendTextMsg takes only the text.
		CustomServiceInter csi = new CustomServiceInter(token, openid(0));
		assertEquals("0", csi.sendTextMsg("您好").getString("errcode"));
		//	引号与换行转义后才是合法的JSON
		assertEquals("0", csi.sendTextMsg("回复\"1\"查询\n回复\"2\"退订").getString("errcode"));
	}

	@Test
	public void sendsImageFromFile() throws Exception {
		CustomServiceInter csi = new CustomServiceInter(token);
		assertEquals("0", csi.sendImageByFilename(openid(1), file(new byte[] { 9, 8, 7 })).getString("errcode"));
		assertEquals("0", csi.getErrcode());
	}

	@Test
	public void unknownOpenidAndMissingFileGiveErrors() {
		CustomServiceInter csi = new CustomServiceInter(token);
		csi.sendTextMsg("o-not-a-follower", "您好");
		// Errors are read from the instance after the call; a non-follower openid gives 40003.
		assertEquals("40003", csi.getErrcode());
		//	异常信息中的反斜杠、引号原样报出
		csi.sendImageByFilename(openid(0), tmp.getRoot() + "/missing\\upload\".jpg");
		assertEquals("90000", csi.getErrcode());
		// The path must appear in errmsg unaltered.
		assertTrue(csi.getErrmsg().contains("missing\\upload\".jpg"));
	}
}
