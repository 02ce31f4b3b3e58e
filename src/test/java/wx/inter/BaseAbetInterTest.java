/*
 * Exercises BaseAbetInter against the stub server using the inherited account, token, tmp and file
 * helpers. It covers issuing and rejecting tokens and jsapi tickets, and media upload and download
 * round trips. Failures are checked through getErrcode and getErrmsg, which reflect only the most
 * recent call on that instance.
 */
package wx.inter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import net.sf.json.JSONObject;

import org.junit.Test;

public class BaseAbetInterTest extends StubTestBase {

	@Test
	public void accessTokenFromSecretIsAcceptedWrongSecretGivesError() {
		BaseAbetInter bai = new BaseAbetInter();
		String t = bai.getAccess_Token(account.getString("appid"), account.getString("secret"));
		assertFalse(t.equals(""));
		assertEquals("0", bai.getErrcode());
		assertFalse(new BaseAbetInter().getJsapi_Ticket(t).equals(""));

		// Reusing bai shows that a failed call overwrites the earlier "0" errcode and returns an
		// empty token rather than throwing.
		assertEquals("", bai.getAccess_Token(account.getString("appid"), "wrong-secret"));
		assertEquals("40001", bai.getErrcode());
		assertTrue(bai.getErrmsg().startsWith("invalid credential"));
	}

	@Test
	public void jsapiTicketFromToken() {
		BaseAbetInter bai = new BaseAbetInter();
		assertFalse(bai.getJsapi_Ticket(token).equals(""));
		assertEquals("0", bai.getErrcode());
		//	未发放的 token 被拒绝
		assertEquals("", bai.getJsapi_Ticket("not-issued"));
		assertEquals("40001", bai.getErrcode());
	}

	@Test
	public void uploadedMediaDownloadsAsSameBytes() throws Exception {
		// 0x89 and 0xff are not valid UTF-8 on their own and 0 is a control byte, so any string
		// conversion along the way would make the final comparison fail.
		byte[] image = { (byte) 0x89, 'P', 'N', 'G', 0, 1, 2, (byte) 0xff };
		BaseAbetInter bai = new BaseAbetInter(token);
		// On success errmsg carries the media id, which the two-argument downLoadMedia uses
		// together with the token given to the constructor.
		JSONObject up = bai.uploadMedia(token, "image", file(image));
		assertEquals("0", up.getString("errcode"));
		File out = tmp.newFile();
		assertEquals("0", bai.downLoadMedia(out.getPath(), up.getString("errmsg")).getString("errcode"));
		assertArrayEquals(image, Files.readAllBytes(out.toPath()));
	}

	//	thumb 的应答给出 thumb_media_id，两种 uploadMedia 都取到它
	@Test
	public void thumbUploadGivesThumbMediaId() throws Exception {
		String thumb = file(new byte[] { 1, 2, 3 });
		JSONObject withToken = new BaseAbetInter().uploadMedia(token, "thumb", thumb);
		JSONObject auto = new BaseAbetInter(token).uploadMedia("thumb", thumb);
		assertEquals("0", withToken.getString("errcode"));
		assertEquals("0", auto.getString("errcode"));
		// Different ids prove that each call performed its own upload.
		assertNotEquals(withToken.getString("errmsg"), auto.getString("errmsg"));
	}

	@Test
	public void missingFileAndUnknownMediaGiveErrors() throws Exception {
		BaseAbetInter bai = new BaseAbetInter(token);
		// A missing local file yields errcode 90000 in the returned object instead of an
		// exception.
		assertEquals("90000", bai.uploadMedia("image", tmp.getRoot() + "/missing.jpg").getString("errcode"));
		// The three-argument downLoadMedia takes the token explicitly; an unknown media id gives
		// 40007.
		assertEquals("40007", bai.downLoadMedia(tmp.newFile().getPath(), token, "unknown").getString("errcode"));
	}
}
