/*
 * Sends customer-service messages of type text, image, voice, video, music and news to one
 * recipient. It builds the JSON with CreateJsonData and posts it through WeixinUtil to the
 * endpoint held in httpsurl. Each message type comes in three overloads: one takes an access token
 * and openid, one uses the stored token with a given openid, and one uses both the stored token
 * and the stored sopenid. The ByFilename variants first upload media through BaseAbetInter and
 * pass the returned id to the matching ByMediaId send. Every send and every failed upload
 * overwrites the shared errcode and errmsg fields, so they describe only the latest call, and
 * concurrent calls on one instance overwrite each other's values.
 */
package wx.inter;

import java.util.ArrayList;

import net.sf.json.JSONObject;

import wx.http.WeixinUtil;
import wx.inter.json.CreateJsonData;

public class CustomServiceInter {
	/**
	 * The base URL ends in the access_token query parameter, so a token can simply be appended; a
	 * value set through setHttpsurl must keep that form.
	 */
	private String httpsurl = "https://api.weixin.qq.com/cgi-bin/message/custom/send?access_token="; // 请求URL
	/**
	 * Token used by every overload that takes no access_token argument; it is set by the
	 * constructors or by setToken.
	 */
	private String token = "";  //公用token
	/**
	 * Default recipient openid, used by the overloads that take neither a token nor an openid.
	 */
	private String sopenid = "";
	/**
	 * Error code and message of the latest send or failed upload, copied from the response JSON by
	 * setErrmsgByJSON.
	 */
	private String errcode;
	private String errmsg;

	public CustomServiceInter(){
	}
	
	/**
	 * Stores only the token; call setSopenid before using the overloads that rely on the stored
	 * openid.
	 */
	public CustomServiceInter(String access_token){
		token = access_token;
	}
	
	public CustomServiceInter(String access_token,String openid){
		token = access_token;
		sopenid = openid;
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

	
	public String getHttpsurl() {
		return httpsurl;
	}

	public void setHttpsurl(String httpsurl) {
		this.httpsurl = httpsurl;
	}
	
	/**
	 * Plain concatenation with no encoding, so token abc yields the default URL followed directly
	 * by abc.
	 */
	public String getHttpsurlByAccess_token(String access_token) {
		return httpsurl+access_token;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getSopenid() {
		return sopenid;
	}

	public void setSopenid(String sopenid) {
		this.sopenid = sopenid;
	}

	/**
	 * Text send with an explicit token and recipient; the error fields are set inside
	 * sendCustomMsgByJsondata and then again here from the same JSON.
	 */
	public JSONObject sendTextMsg(String access_token,String openid,String content){
		String jsondata = CreateJsonData.getTextJsondata(openid, content);
		JSONObject json = sendCustomMsgByJsondata(access_token, jsondata);
		setErrmsgByJSON(json);
		return json;
	}

		
	public JSONObject sendTextMsg(String openid,String content){
		String jsondata = CreateJsonData.getTextJsondata(openid, content);
		JSONObject json = sendCustomMsgByJsondata(jsondata);
		setErrmsgByJSON(json);
		return json;
	}
	
	/**
	 * The recipient comes from sopenid, so this needs the two-argument constructor or setSopenid
	 * first.
	 */
	public JSONObject sendTextMsg(String content){
		String jsondata = CreateJsonData.getTextJsondata(sopenid, content);
		JSONObject json = sendCustomMsgByJsondata(jsondata);
		setErrmsgByJSON(json);
		return json;
	}
	
	/**
	 * Image send; it relies on sendCustomMsgByJsondata to record errcode and errmsg.
	 */
	public JSONObject sendImageByMediaId(String access_token,String openid,String media_id){
		String jsondata = CreateJsonData.getImageJsondata(openid, media_id);
		JSONObject json = sendCustomMsgByJsondata(access_token, jsondata);
		return json;
	}
	
	
	public JSONObject sendImageByMediaId(String openid,String media_id){
		String jsondata = CreateJsonData.getImageJsondata(openid, media_id);
		JSONObject json = sendCustomMsgByJsondata(jsondata);
		return json;
	}

	public JSONObject sendImageByMediaId(String media_id){
		String jsondata = CreateJsonData.getImageJsondata(sopenid, media_id);
		JSONObject json = sendCustomMsgByJsondata(jsondata);
		return json;
	}
	
	/**
	 * Two-step send: upload the file as type image with the given token, then send it. On success
	 * the upload result's errmsg field is taken as the media id. On any other errcode the upload
	 * JSON itself is returned and no message is sent.
	 */
	public JSONObject sendImageByFilename(String access_token,String openid,String filename){
		BaseAbetInter tbi=new BaseAbetInter();
		JSONObject json = tbi.uploadMedia(access_token, "image", filename);
		// Only an errcode equal to the string "0" counts as success; any other value, numeric or
		// not, takes the error branch.
		if (json.getString("errcode").equals("0")){
			json = sendImageByMediaId(access_token, openid, json.getString("errmsg"));
		}else
			setErrmsgByJSON(json);
		return json;
	}
	
	/**
	 * Same upload-then-send flow, but both the upload and the send use the stored token.
	 */
	public JSONObject sendImageByFilename(String openid,String filename){
		BaseAbetInter tbi=new BaseAbetInter();
		JSONObject json = tbi.uploadMedia(token, "image", filename);
		if (json.getString("errcode").equals("0")){
			json = sendImageByMediaId(openid, json.getString("errmsg"));
		}else
			setErrmsgByJSON(json);
		return json;
	}
	
	public JSONObject sendImageByFilename(String filename){
		BaseAbetInter tbi=new BaseAbetInter();
		JSONObject json = tbi.uploadMedia(token, "image", filename);
		if (json.getString("errcode").equals("0")){
			json = sendImageByMediaId(json.getString("errmsg"));
		}else
			setErrmsgByJSON(json);
		return json;
	}
	
	/**
	 * Voice message built from a media id that was already uploaded.
	 */
	public JSONObject sendVioceByMediaId(String access_token,String openid,String media_id){
		String jsondata = CreateJsonData.getVoiceJsondata(openid, media_id);
		JSONObject json = sendCustomMsgByJsondata(access_token, jsondata);
		return json;
	}
	
	public JSONObject sendVioceByMediaId(String openid,String media_id){
		String jsondata = CreateJsonData.getVoiceJsondata(openid, media_id);
		JSONObject json = sendCustomMsgByJsondata(jsondata);
		return json;
	}
	
	public JSONObject sendVioceByMediaId(String media_id){
		String jsondata = CreateJsonData.getVoiceJsondata(sopenid, media_id);
		JSONObject json = sendCustomMsgByJsondata(jsondata);
		return json;
	}
	
	/**
	 * Uploads with type voice, then sends the returned id as a voice message; if the upload fails,
	 * its JSON is returned instead.
	 */
	public JSONObject sendVioceByFilename(String access_token,String openid,String filename){
		BaseAbetInter tbi=new BaseAbetInter();
		JSONObject json = tbi.uploadMedia(access_token, "voice", filename);
		if (json.getString("errcode").equals("0")){
			json = sendVioceByMediaId(access_token, openid, json.getString("errmsg"));
		}else
			setErrmsgByJSON(json);
		return json;
	}
	
	public JSONObject sendVioceByFilename(String openid,String filename){
		BaseAbetInter tbi=new BaseAbetInter();
		JSONObject json = tbi.uploadMedia(token, "voice", filename);
		if (json.getString("errcode").equals("0")){
			json = sendVioceByMediaId(openid, json.getString("errmsg"));
		}else
			setErrmsgByJSON(json);
		return json;
	}
	
	public JSONObject sendVioceByFilename(String filename){
		BaseAbetInter tbi=new BaseAbetInter();
		JSONObject json = tbi.uploadMedia(token, "voice", filename);
		if (json.getString("errcode").equals("0")){
			json = sendVioceByMediaId(json.getString("errmsg"));
		}else
			setErrmsgByJSON(json);
		return json;
	}
	
	public JSONObject sendVideoByMediaId(String access_token,String openid,String media_id,String title,String description,String thumb_media_id){
		String jsondata = CreateJsonData.getVideoJsondata(openid, media_id, title, description, thumb_media_id);
		JSONObject json = sendCustomMsgByJsondata(access_token, jsondata);
		return json;
	}
	
	public JSONObject sendVideoByMediaId(String openid,String media_id,String title,String description,String thumb_media_id){
		String jsondata = CreateJsonData.getVideoJsondata(openid, media_id, title, description, thumb_media_id);
		JSONObject json = sendCustomMsgByJsondata(jsondata);
		return json;
	}
	
	public JSONObject sendVideoByMediaId(String media_id,String title,String description,String thumb_media_id){
		String jsondata = CreateJsonData.getVideoJsondata(sopenid, media_id, title, description, thumb_media_id);
		JSONObject json = sendCustomMsgByJsondata(jsondata);
		return json;
	}
	
	/**
	 * Video needs two uploads in order: first the thumbnail from thumb_url with type thumb, then
	 * the video file. If the thumbnail upload fails, the video is never uploaded. If the video
	 * upload fails, the thumbnail id is discarded. In both cases the failing upload's JSON is
	 * returned.
	 */
	public JSONObject sendVideoByFilename(String access_token,String openid,String filename,String title,String description,String thumb_url){
		BaseAbetInter tbi=new BaseAbetInter();
		String thumb_media_id = "";
		JSONObject json = tbi.uploadMedia(access_token, "thumb", thumb_url);
		if (json.getString("errcode").equals("0")){
			// The thumbnail id is read from errmsg before json is reused for the video upload
			// result, which would otherwise overwrite it.
			thumb_media_id = json.getString("errmsg");
			json = tbi.uploadMedia(access_token, "video", filename);
			if (json.getString("errcode").equals("0"))
				json =sendVideoByMediaId(access_token, openid, json.getString("errmsg"),title,description,thumb_media_id);
			else
				setErrmsgByJSON(json);
		}else
			setErrmsgByJSON(json);
		return json;
	}
	
	/**
	 * Stored-token version of the two-upload video flow, with the recipient given.
	 */
	public JSONObject sendVideoByFilename(String openid,String filename,String title,String description,String thumb_url){
		BaseAbetInter tbi=new BaseAbetInter();
		String thumb_media_id = "";
		JSONObject json = tbi.uploadMedia(token, "thumb", thumb_url);
		if (json.getString("errcode").equals("0")){
			thumb_media_id = json.getString("errmsg");
			json = tbi.uploadMedia(token, "video", filename);
			if (json.getString("errcode").equals("0"))
				json =sendVideoByMediaId(openid, json.getString("errmsg"),title,description,thumb_media_id);
			else
				setErrmsgByJSON(json);
		}else
			setErrmsgByJSON(json);
		return json;
	}

	/**
	 * Uses both the stored token and the stored sopenid.
	 */
	public JSONObject sendVideoByFilename(String filename,String title,String description,String thumb_url){
		BaseAbetInter tbi=new BaseAbetInter();
		String thumb_media_id = "";
		JSONObject json = tbi.uploadMedia(token, "thumb", thumb_url);
		if (json.getString("errcode").equals("0")){
			thumb_media_id = json.getString("errmsg");
			json = tbi.uploadMedia(token, "video", filename);
			if (json.getString("errcode").equals("0"))
				json =sendVideoByMediaId(json.getString("errmsg"),title,description,thumb_media_id);
			else
				setErrmsgByJSON(json);
		}else
			setErrmsgByJSON(json);
		return json;
	}
	
	/**
	 * Music message: thumb_media_id must already be an uploaded media id, while musicurl and
	 * hqmusicurl are passed through as URLs.
	 */
	public JSONObject sendMusicByMusicUrl(String access_token,String openid,String title,String description,String musicurl,String hqmusicurl,String thumb_media_id){
		String jsondata = CreateJsonData.getMusicJsondata(openid, title, description, musicurl, hqmusicurl, thumb_media_id);
		JSONObject json = sendCustomMsgByJsondata(access_token, jsondata);
		return json;
	}
	
	public JSONObject sendMusicByMusicUrl(String openid,String title,String description,String musicurl,String hqmusicurl,String thumb_media_id){
		String jsondata = CreateJsonData.getMusicJsondata(openid, title, description, musicurl, hqmusicurl, thumb_media_id);
		JSONObject json = sendCustomMsgByJsondata(jsondata);
		return json;
	}
	
	public JSONObject sendMusicByMusicUrl(String title,String description,String musicurl,String hqmusicurl,String thumb_media_id){
		String jsondata = CreateJsonData.getMusicJsondata(sopenid, title, description, musicurl, hqmusicurl, thumb_media_id);
		JSONObject json = sendCustomMsgByJsondata(jsondata);
		return json;
	}
	
	/**
	 * Uploads imagename as type image and uses the returned id as the music thumbnail; if the
	 * upload fails, the upload JSON is returned.
	 */
	public JSONObject sendMusicByMusicUrlAndImagename(String access_token,String openid,String title,String description,String musicurl,String hqmusicurl,String imagename){
		BaseAbetInter tbi=new BaseAbetInter();
		JSONObject json = tbi.uploadMedia(access_token, "image", imagename);
		if (json.getString("errcode").equals("0")){
			json = sendMusicByMusicUrl(access_token, openid, title, description, musicurl, hqmusicurl, json.getString("errmsg"));
		}else
			setErrmsgByJSON(json);
		return json;
	}
	
	public JSONObject sendMusicByMusicUrlAndImagename(String openid,String title,String description,String musicurl,String hqmusicurl,String imagename){
		BaseAbetInter tbi=new BaseAbetInter();
		JSONObject json = tbi.uploadMedia(token, "image", imagename);
		if (json.getString("errcode").equals("0")){
			json = sendMusicByMusicUrl(openid, title, description, musicurl, hqmusicurl, json.getString("errmsg"));
		}else
			setErrmsgByJSON(json);
		return json;
	}
	
	public JSONObject sendMusicByMusicUrlAndImagename(String title,String description,String musicurl,String hqmusicurl,String imagename){
		BaseAbetInter tbi=new BaseAbetInter();
		JSONObject json = tbi.uploadMedia(token, "image", imagename);
		if (json.getString("errcode").equals("0")){
			json = sendMusicByMusicUrl(title, description, musicurl, hqmusicurl, json.getString("errmsg"));
		}else
			setErrmsgByJSON(json);
		return json;
	}
	
	/**
	 * News message: each list entry is handed as a string to CreateJsonData.getNewsJsondata, which
	 * decides how it becomes an article.
	 */
	public JSONObject sendNewsByArrayList(String access_token,String openid,ArrayList<String> articleList){
		String jsondata = CreateJsonData.getNewsJsondata(openid, articleList);
		JSONObject json = sendCustomMsgByJsondata(access_token, jsondata);
		return json;
	}
	
	public JSONObject sendNewsByArrayList(String openid,ArrayList<String> articleList){
		String jsondata = CreateJsonData.getNewsJsondata(openid, articleList);
		JSONObject json = sendCustomMsgByJsondata(jsondata);
		return json;
	}
	
	public JSONObject sendNewsByArrayList(ArrayList<String> articleList){
		String jsondata = CreateJsonData.getNewsJsondata(sopenid, articleList);
		JSONObject json = sendCustomMsgByJsondata(jsondata);
		return json;
	}
	

	
	/**
	 * Core send path shared by every overload. It builds the URL with the given token, POSTs the
	 * JSON body through WeixinUtil.httpRequest, parses the reply with JSONObject.fromObject and
	 * records its error fields before returning it.
	 */
	public JSONObject sendCustomMsgByJsondata(String access_token,String jsondata){
		String httpsUrl = this.getHttpsurlByAccess_token(access_token);
		String result = WeixinUtil.httpRequest(httpsUrl, "POST", jsondata);   
		JSONObject json=JSONObject.fromObject(result);
		setErrmsgByJSON(json);
		return json;
	}
	
	/**
	 * Same as above, but with the stored token.
	 */
	public JSONObject sendCustomMsgByJsondata(String jsondata){
		String httpsUrl = this.getHttpsurlByAccess_token(token);
		String result = WeixinUtil.httpRequest(httpsUrl, "POST", jsondata);   
		JSONObject json=JSONObject.fromObject(result);
		setErrmsgByJSON(json);
		return json;
	}
	
	/**
	 * Reads both errcode and errmsg with getString, so the response JSON must carry both keys.
	 */
	private void setErrmsgByJSON(JSONObject json){
		
		errcode = json.getString("errcode");
		errmsg = json.getString("errmsg");
	}
	
	
	/**
	 * Builds an error result without calling the server: it records errcode "99999" and the given
	 * message, and returns the JSON made by WeixinUtil.getErrJsondata from the same values.
	 */
	private JSONObject setErrJsonByErrmsg(String errmsg){
		errcode = "99999";
		this.errmsg = errmsg;
		return WeixinUtil.getErrJsondata("99999", errmsg);
	}
}
