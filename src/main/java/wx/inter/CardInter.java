/*
 * Wraps the card and store HTTP endpoints: logo upload, batch store add and list, color list, card
 * creation, and card QR code tickets. Each call posts or uploads, parses the JSON reply, and
 * copies its errcode and errmsg into fields through setErrmsgByJSON. Several methods rewrite a
 * successful reply so that errmsg carries the payload (image URL or store id list). The token
 * field is shared state: overloads with an access_token argument for createCard, createCardStr and
 * getCardQrCode store it in the field and then delegate, so later calls that rely on the field
 * reuse it.
 */
package wx.inter;

import java.util.ArrayList;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;
import net.sf.json.util.JSONUtils;

import wx.form.Card;
import wx.form.Colors;
import wx.form.LocationForm;
import wx.form.QRCard;
import wx.http.UploadOrGetFileByHttpConn;
import wx.http.WeixinUtil;
import wx.inter.json.CreateJsonData;

public class CardInter {
	/**
	 * Read by the overloads that take no token; the token-taking overloads of createCard,
	 * createCardStr and getCardQrCode overwrite it before delegating.
	 */
	private String  token;
	private String  errcode;
	private String  errmsg;

	public CardInter(){}
	public CardInter(String access_token) {
		this.token = access_token;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getErrcode() {
		return errcode;
	}

	public void setErrcode(String errcode) {
		this.errcode = errcode;
	}

	public String getErrmsg() {
		return errmsg;
	}

	public void setErrmsg(String errmsg) {
		this.errmsg = errmsg;
	}


	/**
	 * json-lib getString throws if errcode or errmsg is absent, so every object passed here must
	 * contain both.
	 */
	private void setErrmsgByJSON(JSONObject json) {

		this.errcode = json.getString("errcode");
		this.errmsg = json.getString("errmsg");

	}

	/***
	 * 上传卡券logo
	 *
	 * @param access_token
	 * @param filename
	 * @return JSONObject
	 */
	public JSONObject uploadCardLogo(String access_token, String filename) {
		JSONObject json = new JSONObject();
		String surl = "https://api.weixin.qq.com/cgi-bin/media/uploadimg?access_token=" + access_token;
		String result = "";
		try {
			result = UploadOrGetFileByHttpConn.uploadFileByHttp(surl, filename);
			json = JSONObject.fromObject(result);
			try {
				result = json.getString("url");
				// On success the uploaded image URL becomes errmsg with errcode 0; if the reply
				// has no url key, the inner catch keeps the raw reply.
				result = "{\"errcode\":0,\"errmsg\":\"" + result + "\"}";
			} catch (Exception e) {
			}
		} catch (Exception e) {
			// Upload or parse failures become errcode 90000, with the exception message quoted as
			// a JSON string.
			result = "{\"errcode\":90000,\"errmsg\":" + JSONUtils.quote(e.getMessage()) + "}";
		}
		json = JSONObject.fromObject(result);
		setErrmsgByJSON(json);
		return json;
	}
	//上传卡券logo 自动
	public JSONObject uploadCardLogo( String filename) {
		JSONObject json = new JSONObject();
		// Same as the overload above, except that the URL uses the token field.
		String surl = "https://api.weixin.qq.com/cgi-bin/media/uploadimg?access_token=" + this.token;
		String result = "";
		try {
			result = UploadOrGetFileByHttpConn.uploadFileByHttp(surl, filename);
			json = JSONObject.fromObject(result);
			try {
				result = json.getString("url");
				result = "{\"errcode\":0,\"errmsg\":\"" + result + "\"}";
			} catch (Exception e) {
			}
		} catch (Exception e) {
			result = "{\"errcode\":90000,\"errmsg\":" + JSONUtils.quote(e.getMessage()) + "}";
		}
		json = JSONObject.fromObject(result);
		setErrmsgByJSON(json);
		return json;
	}

	/**
	 * 门店批量添加
	 *
	 * @param locationlist_jsondata
	 * @return json
	 */
	public JSONObject addLocationList(String locationlist_jsondata, String access_token) {
		JSONObject json = new JSONObject();
		String surl = "https://api.weixin.qq.com/card/location/batchadd?access_token=" + access_token;
		String jsondata = "";
		jsondata = WeixinUtil.httpRequest(surl, "POST", locationlist_jsondata);
		json = JSONObject.fromObject(jsondata);
		if (json.getString("errcode").equals("0")) {
			// location_id_list is inserted unquoted, so it is parsed back as a JSON array: a list
			// [101,102] gives {"errcode":0,"errmsg":[101,102]}.
			jsondata = "{\"errcode\":" + json.getString("errcode") + ",\"errmsg\":" + json.getString("location_id_list") + "}";
		} else {
			// The server's errmsg is quoted, so it stays a JSON string even when it contains
			// quotes.
			jsondata = "{\"errcode\":" + json.getString("errcode") + ",\"errmsg\":" + JSONUtils.quote(json.getString("errmsg")) + "}";
		}
		json = JSONObject.fromObject(jsondata);
		setErrmsgByJSON(json);
		return json;
	}
	//门店批量添加  自动
	public JSONObject addLocationList(String locationlist_jsondata) {
		JSONObject json = new JSONObject();
		// Same as the overload above, except that the URL uses the token field.
		String surl = "https://api.weixin.qq.com/card/location/batchadd?access_token=" + this.token;
		String jsondata = "";
		jsondata = WeixinUtil.httpRequest(surl, "POST", locationlist_jsondata);
		json = JSONObject.fromObject(jsondata);
		if (json.getString("errcode").equals("0")) {
			jsondata = "{\"errcode\":" + json.getString("errcode") + ",\"errmsg\":" + json.getString("location_id_list") + "}";
		} else {
			jsondata = "{\"errcode\":" + json.getString("errcode") + ",\"errmsg\":" + JSONUtils.quote(json.getString("errmsg")) + "}";
		}
		json = JSONObject.fromObject(jsondata);
		setErrmsgByJSON(json);
		return json;
	}
	//获取门店列表接口JSON格式
	public JSONObject getLocationListJson(String access_token, String locationjsondata) {
		String surl = "https://api.weixin.qq.com/card/location/batchget?access_token=" + access_token;
		String jsondata = WeixinUtil.httpRequest(surl, "POST", locationjsondata);
		JSONObject json = JSONObject.fromObject(jsondata);
		// The fields are set from the raw reply before it is rewritten, so errmsg is the server's
		// message, not the list.
		setErrmsgByJSON(json);
		if (json.getString("errcode").equals("0")) {

			String location_list = json.getString("location_list");
			// getLocationList reads the store list back as a JSONArray under the errmsg key of
			// this result.
			json = WeixinUtil.getErrJsondata(this.errcode, location_list);

		} else {
			json = WeixinUtil.getErrJsondata(this.errcode, this.errmsg);
		}
		return json;
	}

	/**
	 * @description  获取门店列表接口 同getLocationListJson方法
	 *
	 * @param access_token
	 * @param locationjsondata
	 * @return ArrayList<LocationForm>
	 */
	public ArrayList<LocationForm> getLocationList(String access_token, String locationjsondata) {
		ArrayList<LocationForm> lflist = new ArrayList<LocationForm>();
		JSONObject json = getLocationListJson(access_token, locationjsondata);
		// Any nonzero errcode gives an empty list rather than null.
		if (json.getString("errcode").equals("0")) {
			JSONArray jsonArr = json.getJSONArray("errmsg");
			for (int i = 0; i < jsonArr.size(); i++) {
				JSONObject json_temp = (JSONObject) jsonArr.get(i);
				LocationForm lf = new LocationForm();
				lf.setLocation_id(json_temp.getString("location_id"));
				lf.setBusiness_name(json_temp.getString("business_name"));
				// The reply's phone key maps to the telephone property.
				lf.setTelephone(json_temp.getString("phone"));
				lf.setAddress(json_temp.getString("address"));
				lf.setLongitude( json_temp.getString("longitude"));
				lf.setLatitude(json_temp.getString("latitude"));
				lflist.add(lf);
			}

			return lflist;
		} else {
			return lflist;
		}
	}
	/**
	 * 获取颜色列表
	 *
	 * @param access_token
	 * @return JSONObject
	 */
	public JSONObject getColors(String access_token) {
		String surl = "https://api.weixin.qq.com/card/getcolors?access_token=" + access_token;
		// Posts the fixed body {color:red}; the result is the raw reply, with its colors array
		// left in place.
		String jsondata = WeixinUtil.httpRequest(surl, "POST", "{color:red}");
		JSONObject json = JSONObject.fromObject(jsondata);
		setErrmsgByJSON(json);
		return json;
	}
	public ArrayList<Colors> getColorsArray(String access_token) {
		ArrayList<Colors> colorsList = new ArrayList<Colors>();
		JSONObject json = getColors(access_token);
		// Any nonzero errcode gives an empty list.
		if (json.getString("errcode").equals("0")) {
			JSONArray jsonArr = json.getJSONArray("colors");
			for (int i = 0; i < jsonArr.size(); i++) {
				JSONObject json_temp = (JSONObject) jsonArr.get(i);
				Colors c = new Colors();
				c.setName(json_temp.getString("name"));
				c.setValue(json_temp.getString("value"));
				colorsList.add(c);
			}
			return colorsList;
		} else {
			return colorsList;
		}
	}

	public JSONObject createCard(String cardJsondata) {
		String surl = "https://api.weixin.qq.com/card/create?access_token=" + this.token;
		String jsondata = WeixinUtil.httpRequest(surl, "POST", cardJsondata);
		JSONObject json = JSONObject.fromObject(jsondata);
		setErrmsgByJSON(json);
		return json;
	}
	public JSONObject createCard(String cardJsondata,String access_token ) {
		// The field keeps this token after the call, so later token-less calls on this object use
		// it.
		this.token = access_token;
		return createCard(cardJsondata);
	}
	public String createCardStr(String cardJsondata) {
		String surl = "https://api.weixin.qq.com/card/create?access_token=" + this.token;
		String jsondata = WeixinUtil.httpRequest(surl, "POST", cardJsondata);
		JSONObject json = JSONObject.fromObject(jsondata);
		setErrmsgByJSON(json);
		String card_id = "";
		try {
			// Returns "" when the reply has no card_id, as on an error reply; errcode and errmsg
			// then explain why.
			card_id = json.getString("card_id");
		} catch (Exception e) {
			card_id = "";
		}
		return card_id;
	}
	public String createCardStr(String cardJsondata,String access_token  ) {
		this.token =access_token;
		return createCardStr(cardJsondata);
	}
	public String createCardStr(Card card,String access_token  ) {
		this.token =access_token;
		// The request body is built from the Card by CreateJsonData before the shared path runs.
		String cardJsondata= CreateJsonData.getCreateCardJsondata(card);
		return createCardStr(cardJsondata);
	}

	public String getCardQrCode(String qrcodeJsondata) {

		String surl = "https://api.weixin.qq.com/card/qrcode/create?access_token=" + this.token;
		String jsondata = WeixinUtil.httpRequest(surl, "POST", qrcodeJsondata);
		JSONObject json = JSONObject.fromObject(jsondata);
		setErrmsgByJSON(json);
		String ticket = "";
		try {
			// Returns "" when the reply holds no ticket.
			ticket = json.getString("ticket");
		} catch (Exception e) {
			ticket = "";
		}
		return ticket;
	}
	public String getCardQrCode(String qrcodeJsondata,String access_token ) {
		this.token = access_token;
		String ticket = getCardQrCode(qrcodeJsondata);
		return ticket;
	}
	public String getCardQrCode(QRCard qrcard,String access_token ) {

		String qrcodeJsondata = CreateJsonData.getCardQrCode(qrcard);
		// Prints the generated request body to standard output before sending it.
		System.out.println(qrcodeJsondata);
		this.token = access_token;
		String ticket = getCardQrCode(qrcodeJsondata);
		return ticket;
	}
}
