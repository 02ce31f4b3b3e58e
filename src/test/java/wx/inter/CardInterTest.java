/*
 * Drives CardInter against the stub server: logo upload, store creation and listing, the color
 * palette, and creation of a cash card and a member card followed by a QR ticket. Results are read
 * both from the returned JSON and from the instance's getErrcode and getErrmsg after each call.
 */
package wx.inter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import org.junit.Test;

import wx.form.Card;
import wx.form.Card_case_info;
import wx.form.Colors;
import wx.form.LocationForm;
import wx.form.QRCard;
import wx.inter.json.CreateJsonData;

public class CardInterTest extends StubTestBase {

	@Test
	public void uploadsLogo() throws Exception {
		CardInter ci = new CardInter(token);
		assertEquals("0", ci.uploadCardLogo(file(new byte[] { 3, 3 })).getString("errcode"));
		// After a logo upload, errmsg holds the logo's address rather than a message.
		assertTrue(ci.getErrmsg().startsWith("http://"));
	}

	@Test
	public void addsStoresThenListsThem() {
		ArrayList<String> stores = new ArrayList<String>();
		stores.add(CreateJsonData.getOneLocationJsondata("好又多", "五一店", "福建", "福州", "鼓楼区", "五一路1号", "0591-8888888", "美食", "119.30", "26.08"));
		stores.add(CreateJsonData.getOneLocationJsondata("好又多", "东街店", "福建", "福州", "鼓楼区", "东街2号", "0591-6666666", "美食", "119.31", "26.09"));
		CardInter ci = new CardInter(token);
		// For a batch add, errmsg is a JSON array with one entry per store, hence size 2 for the
		// two stores.
		assertEquals(2, ci.addLocationList(CreateJsonData.getLocationJsondataByStrList(stores)).getJSONArray("errmsg").size());
		// The list comes back in the order the stores were added, so index 1 is the second store.
		ArrayList<LocationForm> list = ci.getLocationList(token, CreateJsonData.getLocationJsondata("0", "10"));
		assertEquals(2, list.size());
		assertEquals("东街2号", list.get(1).getAddress());
		assertEquals("0591-6666666", list.get(1).getTelephone());
		// Coordinates come back as the same text, "119.31", with no numeric reformatting.
		assertEquals("119.31", list.get(1).getLongitude());
		//	微信的错误应答原样报出
		assertEquals("40001", ci.addLocationList(CreateJsonData.getLocationJsondataByStrList(stores), "not-a-token").getString("errcode"));
	}

	@Test
	public void colorsAsColors() {
		// The no-argument constructor takes the token per call here; the count must match the
		// colors configured in the stub's account.
		ArrayList<Colors> colors = new CardInter().getColorsArray(token);
		assertEquals(account.getJSONArray("colors").size(), colors.size());
		assertEquals("Color010", colors.get(0).getName());
		assertEquals("#63b359", colors.get(0).getValue());
	}

	@Test
	public void createsCardsFromFormsAndQrTicket() {
		CardInter ci = new CardInter();
		Card cash = card("CASH");
		// Both amounts are strings; the setter name redoce_cost is used as it stands.
		cash.setLeast_cost("10000");
		cash.setRedoce_cost("1000");
		// createCardStr returns the new card id, or "" on failure, and this id feeds the QR
		// request below.
		String cardId = ci.createCardStr(cash, token);
		assertFalse(cardId.equals(""));
		Card member = card("MEMBER_CARD");
		member.setSupply_bonus("true");
		member.setSupply_balance("false");
		member.setActivate_url("http://example.com/activate");
		member.setNeed_push_on_view("true");
		assertFalse(ci.createCardStr(member, token).equals(""));

		QRCard qr = new QRCard();
		qr.setCard_id(cardId);
		qr.setIs_unique_code("false");
		qr.setOuter_id("1");
		assertFalse(ci.getCardQrCode(qr, token).equals(""));
		qr.setCard_id("p-not-created");
		// An id that was never created gives "" and leaves 40073 in getErrcode.
		assertEquals("", ci.getCardQrCode(qr, token));
		assertEquals("40073", ci.getErrcode());
	}

	/**
	 * Builds the base info shared by both card types, so only card_type differs; location_id_list
	 * is passed as JSON array text.
	 */
	private static Card card(String type) {
		Card_case_info info = new Card_case_info();
		info.setLogo_url("http://mmbiz.qpic.cn/mmbiz/logo/0");
		info.setBrand_name("好又多");
		info.setCode_type("CODE_TYPE_QRCODE");
		info.setTitle("十元代金券");
		info.setColor("Color010");
		info.setDate_info_type("1");
		info.setBegin_times_tamp("1397577600");
		info.setEnd_times_tamp("1472724261");
		info.setSku_quantity("100");
		info.setGet_limit("1");
		info.setUse_custom_code("false");
		info.setBind_openid("false");
		info.setCan_share("true");
		info.setCan_give_friend("true");
		info.setLocation_id_list("[1]");
		Card card = new Card();
		card.setCard_type(type);
		card.setCase_info(info);
		return card;
	}
}
