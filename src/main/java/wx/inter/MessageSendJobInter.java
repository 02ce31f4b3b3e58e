package wx.inter;

import java.util.ArrayList;

import net.sf.json.JSONObject;
import net.sf.json.util.JSONUtils;

import wx.http.UploadOrGetFileByHttpConn;
import wx.http.WeixinUtil;
import wx.inter.json.CreateJsonData;

public class MessageSendJobInter {

	private String httpsurl;	//请求地址的存储
	private String token;		//不传入access_token的方法所使用的凭证
	private String errcode;
	private String errmsg;
	
	private String msgid;
	private String type;
	private String msg_data_id;
	private String picUrl;
	
	private String media_id;
	
	public MessageSendJobInter() {}
	
	public MessageSendJobInter(String token) {
		this.token = token;
	}
	
	/**
	 * @return the httpsurl
	 */
	public String getHttpsurl() {
		return httpsurl;
	}
	
	/**
	 * @param httpsurl the httpsurl to set
	 */
	public void setHttpsurl(String httpsurl) {
		this.httpsurl = httpsurl;
	}
	
	/**
	 * @return the token
	 */
	public String getToken() {
		return token;
	}
	
	/**
	 * @param token the token to set
	 */
	public void setToken(String token) {
		this.token = token;
	}
	
	/**
	 * @return the errcode
	 */
	public String getErrcode() {
		return errcode;
	}
	
	/**
	 * @param errcode the errcode to set
	 */
	public void setErrcode(String errcode) {
		this.errcode = errcode;
	}
	
	/**
	 * @return the errmsg
	 */
	public String getErrmsg() {
		return errmsg;
	}
	
	public String getMsgid() {
		return msgid;
	}

	public void setMsgid(String msgid) {
		this.msgid = msgid;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getMsg_data_id() {
		return msg_data_id;
	}

	public void setMsg_data_id(String msg_data_id) {
		this.msg_data_id = msg_data_id;
	}

	/**
	 * @param errmsg the errmsg to set
	 */
	public void setErrmsg(String errmsg) {
		this.errmsg = errmsg;
	}
	
	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public String getMedia_id() {
		return media_id;
	}

	public void setMedia_id(String media_id) {
		this.media_id = media_id;
	}
	
	/**
	 * 上传图文消息内的图片获取URL
	 * @param access_token
	 * @param filename
	 * @return
	 */
	public JSONObject uploadMediaImg(String access_token, String filename) {
		JSONObject json = new JSONObject();
		token = access_token;
		String surl = "https://api.weixin.qq.com/cgi-bin/media/uploadimg?access_token=" + token;
		String result = "";
		try {
			result = UploadOrGetFileByHttpConn.uploadFileByHttp(surl, filename);
			json = JSONObject.fromObject(result);
			try {
				result = json.getString("url");
				picUrl = result;
				result = "{\"errcode\":0,\"errmsg\":\"" + result + "\"}";
			} catch (Exception e) { }
		} catch (Exception e) {
			result = "{\"errcode\":90000,\"errmsg\":" + JSONUtils.quote(e.getMessage()) + "}";
		}
		/*
		 * 成功时errcode为0，errmsg为图片的URL；
		 * 上传过程中出现异常时errcode为90000，errmsg为异常信息；
		 * 否则保留服务器响应的结果。
		 */
		json = JSONObject.fromObject(result);
		setErrmsgByJSON(json);
		return json;
	}
		
	/**
	 * 上传图文消息素材
	 * @param access_token		用于上传的Token
	 * @param articleMatterList 图文素材列表
	 * @return 成功时errcode为0，errmsg为media_id
	 */
	public JSONObject uploadNewsMatter(String access_token, ArrayList<String> articleMatterList) {
		httpsurl = "https://api.weixin.qq.com/cgi-bin/media/uploadnews?access_token=" + access_token;
		String jsondata = CreateJsonData.getNewsMatterJsondata(articleMatterList);
		System.out.println(jsondata);
		String result = WeixinUtil.httpRequest(httpsurl, "POST", jsondata);
		JSONObject json = JSONObject.fromObject(result);
		try {
			String media_id = json.getString("media_id");
			this.media_id = media_id;
			json = WeixinUtil.getErrJsondata("0", media_id);
		} catch (Exception e) { }
		setErrmsgByJSON(json);
		return json;
	}
	
	/**
	 * 上传图文消息素材
	 * @param articleMatterList 图文素材列表
	 * @return 成功时errcode为0，errmsg为media_id
	 */
	public JSONObject uploadNewsMatter(ArrayList<String> articleMatterList) {
		httpsurl = "https://api.weixin.qq.com/cgi-bin/media/uploadnews?access_token=" + token;
		String jsondata = CreateJsonData.getNewsMatterJsondata(articleMatterList);
		String result = WeixinUtil.httpRequest(httpsurl, "POST", jsondata);
		JSONObject json = JSONObject.fromObject(result);
		try {
			String media_id = json.getString("media_id");
			this.media_id = media_id;
			json = WeixinUtil.getErrJsondata("0", media_id);
		} catch (Exception e) { }
		setErrmsgByJSON(json);
		return json;
	}
	
	/**
	 * 根据组Id发送消息任务（任意类型）
	 * @param access_token
	 * @param jsondata 符合标准的jsondata作为发送数据
	 * @return 服务器响应的JSONObject
	 */
	public JSONObject sendMessageJobByGroup(String access_token, String jsondata) {
		httpsurl = "https://api.weixin.qq.com/cgi-bin/message/mass/sendall"+
		"?access_token="+access_token;
		String result = WeixinUtil.httpRequest(httpsurl, "POST", jsondata);
		JSONObject json = JSONObject.fromObject(result);
		try {
			msgid = json.getString("msg_id");
			type = json.getString("type");
			msg_data_id = json.getString("msg_data_id");
		} catch (Exception e) { }
		setErrmsgByJSON(json);
		return json;
	}
	
	/**
	 * 根据组Id发送消息任务（任意类型）
	 * @param jsondata 符合标准的jsondata作为发送数据
	 * @return 服务器响应的JSONObject
	 */
	public JSONObject sendMessageJobByGroup(String jsondata) {
		httpsurl = "https://api.weixin.qq.com/cgi-bin/message/mass/sendall"+
		"?access_token="+token;
		String result = WeixinUtil.httpRequest(httpsurl, "POST", jsondata);
		JSONObject json = JSONObject.fromObject(result);
		try {
			msgid = json.getString("msg_id");
			type = json.getString("type");
			msg_data_id = json.getString("msg_data_id");
		} catch (Exception e) { }
		setErrmsgByJSON(json);
		return json;
	}
	
	/**
	 * 根据组Id发送图文消息
	 * @param access_token
	 * @param group_id
	 * @param media_id
	 * @return JSONObject errcode 和 errmsg
	 */
	public JSONObject sendMpnewsByGroupIdAndMediaId(String access_token, String group_id, String media_id) {
		String jsondata = CreateJsonData.getSendGroupMpnewsJsondata(group_id, media_id);
		JSONObject json = sendMessageJobByGroup(access_token, jsondata);
		return json;
	}
	
	/**
	 * 根据组Id发送图文消息
	 * @param group_id
	 * @param media_id
	 * @return JSONObject errcode 和 errmsg
	 */
	public JSONObject sendMpnewsByGroupIdAndMediaId(String group_id, String media_id) {
		String jsondata = CreateJsonData.getSendGroupMpnewsJsondata(group_id, media_id);
		JSONObject json = sendMessageJobByGroup(jsondata);
		return json;
	}
	
	/**
	 * 根据组Id以及图文素材列表发送图文消息
	 * @param access_token
	 * @param group_id
	 * @param articleMatterList	图文素材列表
	 * @return JSONObject errcode 和 errmsg
	 */
	public JSONObject sendMpnewsByGroupIdAndArticleMatterList(String access_token, String group_id, ArrayList<String> articleMatterList) {
		//上传文件
		JSONObject json = uploadNewsMatter(access_token, articleMatterList);
		if(json.getString("errcode").equals("0")) {
			//发送
			String media_id = json.getString("errmsg");
			json = sendMpnewsByGroupIdAndMediaId(access_token, group_id, media_id);
		}
		return json;
	}
	
	/**
	 * 根据组Id以及图文素材列表发送图文消息
	 * @param group_id
	 * @param articleMatterList	图文素材列表
	 * @return JSONObject errcode 和 errmsg
	 */
	public JSONObject sendMpnewsByGroupIdAndArticleMatterList(String group_id, ArrayList<String> articleMatterList) {
		//上传文件
		JSONObject json = uploadNewsMatter(articleMatterList);
		if(json.getString("errcode").equals("0")) {
			//发送
			String media_id = json.getString("errmsg");
			json = sendMpnewsByGroupIdAndMediaId(group_id, media_id);
		}
		return json;
	}

	/**
	 * 根据组Id及内容发送文本消息
	 * @param access_token
	 * @param group_id
	 * @param content	发送内容
	 * @return JSONObject errcode 和 errmsg
	 */
	public JSONObject sendTextByGroupIdAndContent(String access_token, String group_id, String content) {
		String jsondata = CreateJsonData.getSendGroupTextJsondata(group_id, content);
		JSONObject json = sendMessageJobByGroup(access_token, jsondata);
		return json;
	}
	
	/**
	 * 根据组Id及内容发送文本消息
	 * @param group_id
	 * @param content	发送内容
	 * @return JSONObject errcode 和 errmsg
	 */
	public JSONObject sendTextByGroupIdAndContent(String group_id, String content) {
		String jsondata = CreateJsonData.getSendGroupTextJsondata(group_id, content);
		JSONObject json = sendMessageJobByGroup(jsondata);
		return json;
	}
	
	/**
	 * 根据组Id以及media_id发送语音消息
	 * @param access_token
	 * @param group_id
	 * @param media_id
	 * @return JSONObject errcode 和 errmsg
	 */
	public JSONObject sendVoiceByGroupIdAndMediaId(String access_token, String group_id, String media_id) {
		String jsondata = CreateJsonData.getSendGroupVoiceJsondata(group_id, media_id);
		JSONObject json = sendMessageJobByGroup(access_token, jsondata);
		return json;
	}
	
	/**
	 * 根据组Id以及media_id发送语音消息
	 * @param group_id
	 * @param media_id
	 * @return JSONObject errcode 和 errmsg
	 */
	public JSONObject sendVoiceByGroupIdAndMediaId(String group_id, String media_id) {
		String jsondata = CreateJsonData.getSendGroupVoiceJsondata(group_id, media_id);
		JSONObject json = sendMessageJobByGroup(jsondata);
		return json;
	}
	
	/**
	 * 根据组Id以及本地语音文件绝对路径发送语音消息
	 * @param access_token
	 * @param group_id
	 * @param filename	绝对路径
	 * @return JSONObject errcode 和 errmsg
	 */
	public JSONObject sendVoiceByGroupIdAndFilename(String access_token, String group_id, String filename) {
		String media_id = "";
		//上传文件前的准备
		BaseAbetInter tbi = new BaseAbetInter();
		//上传文件
		JSONObject json = tbi.uploadMedia(access_token, "voice", filename);
		//根据json中的errcode决定是否发送文件
		if(json.getString("errcode").equals("0")) {
			media_id = json.getString("errmsg");
			json = sendVoiceByGroupIdAndMediaId(access_token, group_id, media_id);
		} else {
			setErrmsgByJSON(json);
		}
		return json;
	}
	
	/**
	 * 根据组Id以及本地语音文件绝对路径发送语音消息
	 * @param group_id
	 * @param filename	绝对路径
	 * @return JSONObject errcode 和 errmsg
	 */
	public JSONObject sendVoiceByGroupIdAndFilename(String group_id, String filename) {
		String media_id = "";
		//上传文件前的准备
		BaseAbetInter tbi = new BaseAbetInter();
		//上传文件
		JSONObject json = tbi.uploadMedia(token, "voice", filename);
		//根据json中的errcode决定是否发送文件
		if(json.getString("errcode").equals("0")) {
			media_id = json.getString("errmsg");
			json = sendVoiceByGroupIdAndMediaId(group_id, media_id);
		} else {
			setErrmsgByJSON(json);
		}
		return json;
	}
	
	/**
	 * 根据组Id以及media_id发送图片消息
	 * @param access_token
	 * @param group_id
	 * @param media_id
	 * @return JSONObject errcode 和 errmsg
	 */
	public JSONObject sendImageByGroupIdAndMediaId(String access_token, String group_id, String media_id) {
		String jsondata = CreateJsonData.getSendGroupImageJsondata(group_id, media_id);
		JSONObject json = sendMessageJobByGroup(access_token, jsondata);
		return json;
	}
	
	/**
	 * 根据组Id以及media_id发送图片消息
	 * @param group_id
	 * @param media_id
	 * @return JSONObject errcode 和 errmsg
	 */
	public JSONObject sendImageByGroupIdAndMediaId(String group_id, String media_id) {
		String jsondata = CreateJsonData.getSendGroupImageJsondata(group_id, media_id);
		JSONObject json = sendMessageJobByGroup(jsondata);
		return json;
	}
	
	/**
	 * 根据组Id以及本地图片文件绝对路径发送图片消息
	 * @param access_token
	 * @param group_id
	 * @param filename	绝对路径
	 * @return JSONObject errcode 和 errmsg
	 */
	public JSONObject sendImageByGroupIdAndFilename(String access_token, String group_id, String filename) {
		//上传文件前的准备
		BaseAbetInter tbi = new BaseAbetInter();
		//上传文件
		JSONObject json = tbi.uploadMedia(access_token, "image", filename);
		//根据json中的errcode决定是否发送文件
		if(json.getString("errcode").equals("0")) {
			String media_id = "";
			media_id = json.getString("errmsg");
			json = sendImageByGroupIdAndMediaId(access_token, group_id, media_id);
		} else {
			setErrmsgByJSON(json);
		}
		return json;
	}
	
	/**
	 * 根据组Id以及本地图片文件绝对路径发送图片消息
	 * @param group_id
	 * @param filename	绝对路径
	 * @return JSONObject errcode 和 errmsg
	 */
	public JSONObject sendImageByGroupIdAndFilename(String group_id, String filename) {
		//上传文件前的准备
		BaseAbetInter tbi = new BaseAbetInter();
		//上传文件
		JSONObject json = tbi.uploadMedia(token, "image", filename);
		//根据json中的errcode决定是否发送文件
		if(json.getString("errcode").equals("0")) {
			String media_id = "";
			media_id = json.getString("errmsg");
			json = sendImageByGroupIdAndMediaId(group_id, media_id);
		} else {
			setErrmsgByJSON(json);
		}
		return json;
	}
	
	/**
	 * 根据视频媒体文件id获取群发视频消息所需的视频media_id
	 * @param access_token
	 * @param media_id	视频媒体文件
	 * @param title		视频标题
	 * @param description	视频描述
	 * @return json errcode 和 errmsg
	 */
	public JSONObject getMpvideoMediaIdByMediaId(String access_token, String media_id, String title, String description) {
		String media_id_httpurl = "https://file.api.weixin.qq.com/cgi-bin/media/uploadvideo?access_token=" + access_token;
		String jsondata = CreateJsonData.getSendGroupVideoMediaIdJsondata(media_id, title, description);
		String result = WeixinUtil.httpRequest(media_id_httpurl, "POST", jsondata);
		JSONObject json = JSONObject.fromObject(result);
		try {
			this.media_id = json.getString("media_id");
			json = WeixinUtil.getErrJsondata("0", this.media_id);
		} catch (Exception e) { }
		setErrmsgByJSON(json);
		return json;
	}
	
	/**
	 * 根据视频媒体文件id获取群发视频消息所需的视频media_id
	 * @param media_id	视频媒体文件
	 * @param title		视频标题
	 * @param description	视频描述
	 * @return json errcode 和 errmsg
	 */
	public JSONObject getMpvideoMediaIdByMediaId(String media_id, String title, String description) {
		String media_id_httpurl = "https://file.api.weixin.qq.com/cgi-bin/media/uploadvideo?access_token=" + token;
		String jsondata = CreateJsonData.getSendGroupVideoMediaIdJsondata(media_id, title, description);
		String result = WeixinUtil.httpRequest(media_id_httpurl, "POST", jsondata);
		JSONObject json = JSONObject.fromObject(result);
		try {
			this.media_id = json.getString("media_id");
			json = WeixinUtil.getErrJsondata("0", this.media_id);
		} catch (Exception e) { }
		setErrmsgByJSON(json);
		return json;
	}
	
	/**
	 * 根据组id和media_id发送视频消息
	 * @param access_token
	 * @param group_id
	 * @param media_id	视频媒体
	 * @param title		视频标题
	 * @param description	视频描述
	 * @return json errcode 和 errmsg
	 */
	public JSONObject sendMpvideoByGroupIdAndMediaId(String access_token, String group_id, String media_id, String title, String description) {
		//上传视频媒体的准备
		JSONObject json_media_id = getMpvideoMediaIdByMediaId(access_token, media_id, title, description);
		JSONObject json = null;
		if(json_media_id.getString("errcode").equals("0")) {
			String jsondata = CreateJsonData.getSendGroupMpvideoJsondata(group_id, json_media_id.getString("errmsg"));
			json = sendMessageJobByGroup(access_token, jsondata);
		} else {
			json = json_media_id;
		}
		return json;
	}
	
	/**
	 * 根据组id和media_id发送视频消息
	 * @param group_id
	 * @param media_id	视频媒体
	 * @param title		视频标题
	 * @param description	视频描述
	 * @return json errcode 和 errmsg
	 */
	public JSONObject sendMpvideoByGroupIdAndMediaId(String group_id, String media_id, String title, String description) {
		//上传视频媒体的准备
		JSONObject json_media_id = getMpvideoMediaIdByMediaId(media_id, title, description);
		JSONObject json = null;
		if(json_media_id.getString("errcode").equals("0")) {
			String jsondata = CreateJsonData.getSendGroupMpvideoJsondata(group_id, json_media_id.getString("errmsg"));
			json = sendMessageJobByGroup(jsondata);
		} else {
			json = json_media_id;
		}
		return json;
	}
	
	/**
	 * 根据组id和send_media_id发送视频消息
	 * @param access_token
	 * @param group_id
	 * @param send_media_id
	 * @return json errcode 和 errmsg
	 */
	public JSONObject sendMpvideoByGroupIdAndSendMediaId(String access_token, String group_id, String send_media_id) {
		String jsondata = CreateJsonData.getSendGroupMpvideoJsondata(group_id, send_media_id);
		JSONObject json = sendMessageJobByGroup(access_token, jsondata);
		return json;
	}
	
	/**
	 * 根据组id和send_media_id发送视频消息
	 * @param group_id
	 * @param send_media_id
	 * @return json errcode 和 errmsg
	 */
	public JSONObject sendMpvideoByGroupIdAndSendMediaId(String group_id, String send_media_id) {
		String jsondata = CreateJsonData.getSendGroupMpvideoJsondata(group_id, send_media_id);
		JSONObject json = sendMessageJobByGroup(jsondata);
		return json;
	}
	
	/**
	 * 根据组id和filename发送视频消息
	 * @param access_token
	 * @param group_id
	 * @param filename
	 * @param title
	 * @param description
	 * @return json errcode 和 errmsg
	 */
	public JSONObject sendMpvideoByGroupIdAndFielname(String access_token, String group_id, String filename, String title, String description) {
		//上传视频媒体前的准备
		BaseAbetInter tbi = new BaseAbetInter();
		//上传视频媒体
		JSONObject json = tbi.uploadMedia(access_token, "video", filename);
		//根据json中的errcode决定除错
		if(json.getString("errcode").equals("0")) {
			String media_id = "";
			media_id = json.getString("errmsg");
			json = sendMpvideoByGroupIdAndMediaId(access_token, group_id, media_id, title, description);
		} else {
			setErrmsgByJSON(json);
		}
		return json;
	}
	
	/**
	 * 根据组id和filename发送视频消息
	 * @param group_id
	 * @param filename
	 * @param title
	 * @param description
	 * @return json errcode 和 errmsg
	 */
	public JSONObject sendMpvideoByGroupIdAndFielname(String group_id, String filename, String title, String description) {
		//上传视频媒体前的准备
		BaseAbetInter tbi = new BaseAbetInter();
		//上传视频媒体
		JSONObject json = tbi.uploadMedia(token, "video", filename);
		//根据json中的errcode决定除错
		if(json.getString("errcode").equals("0")) {
			String media_id = "";
			media_id = json.getString("errmsg");
			json = sendMpvideoByGroupIdAndMediaId(group_id, media_id, title, description);
		} else {
			setErrmsgByJSON(json);
		}
		return json;
	}
	
	/**
	 * 根据卡券id发送卡券消息
	 * @param group_id
	 * @param wxcard_id
	 * @return json errcode 和 errmsg
	 */
	public JSONObject sendWxCardByGroupIdAndWxcardId(String group_id, String wxcard_id) {
		String jsondata = CreateJsonData.getSendGroupWxCardIdJsondata(group_id, wxcard_id);
		JSONObject json = sendMessageJobByGroup(jsondata);
		return json;
	}
	
	/**
	 * 根据卡券id发送卡券消息
	 * @param access_token
	 * @param group_id
	 * @param wxcard_id
	 * @return json errcode 和 errmsg
	 */
	public JSONObject sendWxCardByGroupIdAndWxcardId(String access_token, String group_id, String wxcard_id) {
		String jsondata = CreateJsonData.getSendGroupWxCardIdJsondata(group_id, wxcard_id);
		JSONObject json = sendMessageJobByGroup(access_token, jsondata);
		return json;
	}
	
	/**
	 * 发送消息任务(全员任意类型)
	 * @param access_token 消息发送的access_token
	 * @param jsondata json数据包
	 * @return 服务器响应的JSONObject
	 */
	public JSONObject sendMessageJobByAll(String access_token, String jsondata) {
		httpsurl = "https://api.weixin.qq.com/cgi-bin/message/mass/sendall"+
		"?access_token="+access_token;
		String result = WeixinUtil.httpRequest(httpsurl, "POST", jsondata);
		JSONObject json = JSONObject.fromObject(result);
		try {
			msgid = json.getString("msg_id");
			type = json.getString("type");
			msg_data_id = json.getString("msg_data_id");
		} catch (Exception e) { }
		setErrmsgByJSON(json);
		return json;
	}
	
	/**
	 * 发送消息任务(全员任意类型)
	 * @param jsondata json数据包
	 * @return 服务器响应的JSONObject
	 */
	public JSONObject sendMessageJobByAll(String jsondata) {
		httpsurl = "https://api.weixin.qq.com/cgi-bin/message/mass/sendall"+
		"?access_token="+token;
		String result = WeixinUtil.httpRequest(httpsurl, "POST", jsondata);
		JSONObject json = JSONObject.fromObject(result);
		try {
			msgid = json.getString("msg_id");
			type = json.getString("type");
			msg_data_id = json.getString("msg_data_id");
		} catch (Exception e) { }
		setErrmsgByJSON(json);
		return json;
	}

	/**
	 * 根据media_id 发送给全员（图文消息）
	 * @param access_token
	 * @param media_id
	 * @return
	 */
	public JSONObject sendMpnewsByAllAndMediaId(String access_token, String media_id) {
		String jsondata = CreateJsonData.getSendAllMpnewsJsondata(media_id);
		JSONObject json = sendMessageJobByAll(access_token, jsondata);
		return json;
	}
	
	/**
	 * 根据media_id 发送给全员（图文消息）
	 * @param media_id
	 * @return
	 */
	public JSONObject sendMpnewsByAllAndMediaId(String media_id) {
		String jsondata = CreateJsonData.getSendAllMpnewsJsondata(media_id);
		JSONObject json = sendMessageJobByAll(jsondata);
		return json;
	}
	
	/**
	 * 根据图文素材列表发送给全员（图文消息）
	 */
	public JSONObject sendMpnewsByAllAndArticleMatterList(String access_token, ArrayList<String> articleMatterList) {
		//上传文件
		JSONObject json = uploadNewsMatter(access_token, articleMatterList);
		if(json.getString("errcode").equals("0")) {
			//发送
			String media_id = json.getString("errmsg");
			json = sendMpnewsByAllAndMediaId(access_token, media_id);
		}
		return json;
	}
	
	/**
	 * 根据图文素材列表发送给全员（图文消息）
	 */
	public JSONObject sendMpnewsByAllAndArticleMatterList(ArrayList<String> articleMatterList) {
		//上传文件
		JSONObject json = uploadNewsMatter(articleMatterList);
		if(json.getString("errcode").equals("0")) {
			//发送
			String media_id = json.getString("errmsg");
			json = sendMpnewsByAllAndMediaId(media_id);
		}
		return json;
	}
	
	/**
	 * 根据content发送给全员（文本消息）
	 */
	public JSONObject sendTextByAllAndContent(String access_token, String content) {
		String jsondata = CreateJsonData.getSendAllTextJsondata(content);
		JSONObject json = sendMessageJobByAll(access_token, jsondata);
		return json;
	}
	
	/**
	 * 根据content发送给全员（文本消息）
	 */
	public JSONObject sendTextByAllAndContent(String content) {
		String jsondata = CreateJsonData.getSendAllTextJsondata(content);
		JSONObject json = sendMessageJobByAll(jsondata);
		return json;
	}
		
	/**
	 * 根据media_id发送给全员（语音消息）
	 */
	public JSONObject sendVoiceByAllAndMediaId(String access_token, String media_id) {
		String jsondata = CreateJsonData.getSendAllVoiceJsondata(media_id);
		JSONObject json = sendMessageJobByAll(access_token, jsondata);
		return json;
	}
	/**
	 * 根据media_id发送给全员（语音消息）
	 */
	public JSONObject sendVoiceByAllAndMediaId(String media_id) {
		String jsondata = CreateJsonData.getSendAllVoiceJsondata(media_id);
		JSONObject json = sendMessageJobByAll(jsondata);
		return json;
	}
	
	/**
	 * 根据本地文件路径发送给全员（语音消息）
	 */
	public JSONObject sendVoiceByAllAndFilename(String access_token, String filename) {
		String media_id = "";
		//上传文件前的准备
		BaseAbetInter tbi = new BaseAbetInter();
		//上传文件
		JSONObject json = tbi.uploadMedia(access_token, "voice", filename);
		//根据json中的errcode决定是否发送文件
		if(json.getString("errcode").equals("0")) {
			media_id = json.getString("errmsg");
			json = sendVoiceByAllAndMediaId(access_token, media_id);
		} else {
			setErrmsgByJSON(json);
		}
		return json;
	}
	
	/**
	 * 根据本地文件路径发送给全员（语音消息）
	 */
	public JSONObject sendVoiceByAllAndFilename(String filename) {
		String media_id = "";
		//上传文件前的准备
		BaseAbetInter tbi = new BaseAbetInter();
		//上传文件
		JSONObject json = tbi.uploadMedia(token, "voice", filename);
		//根据json中的errcode决定是否发送文件
		if(json.getString("errcode").equals("0")) {
			media_id = json.getString("errmsg");
			json = sendVoiceByAllAndMediaId(media_id);
		} else {
			setErrmsgByJSON(json);
		}
		return json;
	}
	/**
	 * 根据media_id发送给全员（图片消息）
	 */
	public JSONObject sendImageByAllAndMediaId(String access_token, String media_id) {
		String jsondata = CreateJsonData.getSendAllImageJsondata(media_id);
		JSONObject json = sendMessageJobByAll(access_token, jsondata);
		return json;
	}
	/**
	 * 根据media_id发送给全员（图片消息）
	 */
	public JSONObject sendImageByAllAndMediaId(String media_id) {
		String jsondata = CreateJsonData.getSendAllImageJsondata(media_id);
		JSONObject json = sendMessageJobByAll(jsondata);
		return json;
	}
	
	/**
	 * 根据本地文件路径发送给全员（图片消息）
	 */
	public JSONObject sendImageByAllAndFilename(String access_token, String filename) {
		//上传文件前的准备
		BaseAbetInter tbi = new BaseAbetInter();
		//上传文件
		JSONObject json = tbi.uploadMedia(access_token, "image", filename);
		//根据json中的errcode决定是否发送文件
		if(json.getString("errcode").equals("0")) {
			String media_id = "";
			media_id = json.getString("errmsg");
			json = sendImageByAllAndMediaId(access_token, media_id);
		} else {
			setErrmsgByJSON(json);
		}
		return json;
	}
	
	/**
	 * 根据本地文件路径发送给全员（图片消息）
	 */
	public JSONObject sendImageByAllAndFilename(String filename) {
		//上传文件前的准备
		BaseAbetInter tbi = new BaseAbetInter();
		//上传文件
		JSONObject json = tbi.uploadMedia(token, "image", filename);
		//根据json中的errcode决定是否发送文件
		if(json.getString("errcode").equals("0")) {
			String media_id = "";
			media_id = json.getString("errmsg");
			json = sendImageByAllAndMediaId(media_id);
		} else {
			setErrmsgByJSON(json);
		}
		return json;
	}
	
	/**
	 * （微信官方内）根据media_id发送给全员（视频消息）
	 */
	public JSONObject sendMpvideoByAllAndMediaId(String access_token, String media_id, String title, String description) {
		JSONObject json_media_id = getMpvideoMediaIdByMediaId(access_token, media_id, title, description);
		JSONObject json = null;
		if(json_media_id.getString("errcode").equals("0")) {
			String jsondata = CreateJsonData.getSendAllMpvideoJsondata(json_media_id.getString("errmsg"));
			json = sendMessageJobByAll(access_token, jsondata);
		} else {
			json = json_media_id;
		}
		return json;
	}
	
	/**
	 * （微信官方内）根据media_id发送给全员（视频消息）
	 */
	public JSONObject sendMpvideoByAllAndMediaId(String media_id, String title, String description) {
		JSONObject json_media_id = getMpvideoMediaIdByMediaId(media_id, title, description);
		JSONObject json = null;
		if(json_media_id.getString("errcode").equals("0")) {
			String jsondata = CreateJsonData.getSendAllMpvideoJsondata(json_media_id.getString("errmsg"));
			json = sendMessageJobByAll(jsondata);
		} else {
			json = json_media_id;
		}
		return json;
	}
	
	/**
	 * （微信官方内）根据send_media_id发送给全员（视频消息）
	 */
	public JSONObject sendMpvideoByAllAndSendMediaId(String access_token, String send_media_id) {
		String jsondata = CreateJsonData.getSendAllMpvideoJsondata(send_media_id);
		JSONObject json = sendMessageJobByAll(access_token, jsondata);
		return json;
	}
	
	/**
	 * （微信官方内）根据send_media_id发送给全员（视频消息）
	 */
	public JSONObject sendMpvideoByAllAndSendMediaId(String send_media_id) {
		String jsondata = CreateJsonData.getSendAllMpvideoJsondata(send_media_id);
		JSONObject json = sendMessageJobByAll(jsondata);
		return json;
	}
	
	/**
	 * （微信官方内）根据filename本地文件名发送给全员（视频消息）
	 */
	public JSONObject sendMpvideoByAllAndFielname(String access_token, String filename, String title, String description) {
		//上传视频媒体前的准备
		BaseAbetInter tbi = new BaseAbetInter();
		//上传视频媒体
		JSONObject json = tbi.uploadMedia(access_token, "video", filename);
		//根据json中的errcode决定除错
		if(json.getString("errcode").equals("0")) {
			String media_id = "";
			media_id = json.getString("errmsg");
			json = sendMpvideoByAllAndMediaId(access_token, media_id, title, description);
		} else {
			setErrmsgByJSON(json);
		}
		return json;
	}
	
	/**
	 * （微信官方内）根据filename本地文件名发送给全员（视频消息）
	 */
	public JSONObject sendMpvideoByAllAndFielname(String filename, String title, String description) {
		//上传视频媒体前的准备
		BaseAbetInter tbi = new BaseAbetInter();
		//上传视频媒体
		JSONObject json = tbi.uploadMedia(token, "video", filename);
		//根据json中的errcode决定除错
		if(json.getString("errcode").equals("0")) {
			String media_id = "";
			media_id = json.getString("errmsg");
			json = sendMpvideoByAllAndMediaId(media_id, title, description);
		} else {
			setErrmsgByJSON(json);
		}
		return json;
	}
	
	/**
	 * 根据卡券id发送给全员（卡券消息）
	 */
	public JSONObject sendWxCardByAllAndWxCardId(String wxcard_id) {
		String jsondata = CreateJsonData.getSendAllWxCardIdJsondata(wxcard_id);
		JSONObject json = sendMessageJobByAll(jsondata);
		return json;
	}
	
	/**
	 * 根据卡券id发送给全员（卡券消息）
	 */
	public JSONObject sendWxCardByAllAndWxcardId(String access_token,String wxcard_id) {
		String jsondata = CreateJsonData.getSendAllWxCardIdJsondata(wxcard_id);
		JSONObject json = sendMessageJobByAll(access_token, jsondata);
		return json;
	}
	
	/**
	 * 发送消息任务(openid_list任意类型)
	 * @param access_token 消息发送的access_token
	 * @param jsondata json数据包
	 * @return 成功时errcode为0，errmsg为msg_id；否则为服务器响应的JSONObject
	 */
	public JSONObject sendMessageJobByOpenid(String access_token, String jsondata) {
		httpsurl = "https://api.weixin.qq.com/cgi-bin/message/mass/send"+
					"?access_token="+access_token;
		String result = WeixinUtil.httpRequest(httpsurl, "POST", jsondata);
		JSONObject json = JSONObject.fromObject(result);
		try {
			//成功
			msgid = json.getString("msg_id");
			type = json.getString("type");
			msg_data_id = json.getString("msg_data_id");
			json = WeixinUtil.getErrJsondata("0", msgid);
		} catch (Exception e) { }
		setErrmsgByJSON(json);
		return json;
	}
	
	/**
	 * 发送消息任务(openid_list任意类型)
	 * @param jsondata json数据包
	 * @return 成功时errcode为0，errmsg为msg_id；否则为服务器响应的JSONObject
	 */
	public JSONObject sendMessageJobByOpenid(String jsondata) {
		httpsurl = "https://api.weixin.qq.com/cgi-bin/message/mass/send"+
					"?access_token="+token;
		String result = WeixinUtil.httpRequest(httpsurl, "POST", jsondata);
		JSONObject json = JSONObject.fromObject(result);
		try {
			//成功
			msgid = json.getString("msg_id");
			type = json.getString("type");
			msg_data_id = json.getString("msg_data_id");
			json = WeixinUtil.getErrJsondata("0", msgid);
		} catch (Exception e) { }
		setErrmsgByJSON(json);
		return json;
	}

	/**
	 * 根据openidStr和media_id发送图文消息
	 * @param access_token			(必填、access_token)调用接口凭证
	 * @param openidStr				(必填)OpenID字符串
	 * @param media_id				(必填、上传获取的)
	 * @return json errcode
	 */
	public JSONObject sendMpnewsByOpenidStrAndMediaId(String access_token, String openidStr, String media_id) {
		String jsondata = CreateJsonData.getSendOpenidMpnewsJsondata(openidStr, media_id);
		JSONObject json = sendMessageJobByOpenid(access_token, jsondata);
		return json;
	}
	
	/**
	 * 根据openidStr和media_id发送图文消息
	 * @param openidStr				(必填)OpenID字符串
	 * @param media_id				(必填、上传获取的)
	 * @return json errcode
	 */
	public JSONObject sendMpnewsByOpenidStrAndMediaId(String openidStr, String media_id) {
		String jsondata = CreateJsonData.getSendOpenidMpnewsJsondata(openidStr, media_id);
		JSONObject json = sendMessageJobByOpenid(jsondata);
		return json;
	}
	
	/**
	 * 根据openidStr和图文素材列表发送图文消息
	 * @param access_token			(必填、access_token)调用接口凭证
	 * @param openidStr				(必填)OpenID字符串
	 * @param articleMatterList		文章文件
	 * @return json errcode
	 */
	public JSONObject sendMpnewsByOpenidStrAndArticleMatterList(String access_token, String openidStr, ArrayList<String> articleMatterList) {
		//上传文件
		JSONObject json = uploadNewsMatter(access_token, articleMatterList);
		if(json.getString("errcode").equals("0")) {
			//发送
			String media_id = json.getString("errmsg");
			json = sendMpnewsByOpenidStrAndMediaId(access_token, openidStr, media_id);
		}
		return json;
	}
	
	/**
	 * 根据openidStr和图文素材列表发送图文消息
	 * @param openidStr				(必填)OpenID字符串
	 * @param articleMatterList		文章文件
	 * @return json errcode
	 */
	public JSONObject sendMpnewsByOpenidStrAndArticleMatterList(String openidStr, ArrayList<String> articleMatterList) {
		//上传文件
		JSONObject json = uploadNewsMatter(articleMatterList);
		if(json.getString("errcode").equals("0")) {
			//发送
			String media_id = json.getString("errmsg");
			json = sendMpnewsByOpenidStrAndMediaId(openidStr, media_id);
		}
		return json;
	}
	
	/**
	 * 根据openidArray和media_id发送图文消息
	 * @param access_token			(必填、access_token)调用接口凭证
	 * @param openidArray			(必填)OpenID数组
	 * @param media_id				(必填、上传获取的)
	 * @return json errcode
	 */
	public JSONObject sendMpnewsByOpenidArrayAndMediaId(String access_token, String[] openidArray, String media_id) {
		String jsondata = CreateJsonData.getSendOpenidMpnewsJsondata(openidArray, media_id);
		JSONObject json = sendMessageJobByOpenid(access_token, jsondata);
		return json;
	}
	
	/**
	 * 根据openidArray和media_id发送图文消息
	 * @param openidArray			(必填)OpenID数组
	 * @param media_id				(必填、上传获取的)
	 * @return json errcode
	 */
	public JSONObject sendMpnewsByOpenidArrayAndMediaId(String[] openidArray, String media_id) {
		String jsondata = CreateJsonData.getSendOpenidMpnewsJsondata(openidArray, media_id);
		JSONObject json = sendMessageJobByOpenid(jsondata);
		return json;
	}
	
	/**
	 * 根据openidArray和图文素材列表发送图文消息
	 * @param access_token			(必填、access_token)调用接口凭证
	 * @param openidArray			(必填)OpenID数组
	 * @param articleMatterList		文章文件
	 * @return json errcode
	 */
	public JSONObject sendMpnewsByOpenidArrayAndArticleMatterList(String access_token, String[] openidArray, ArrayList<String> articleMatterList) {
		//上传文件
		JSONObject json = uploadNewsMatter(access_token, articleMatterList);
		if(json.getString("errcode").equals("0")) {
			//发送
			String media_id = json.getString("errmsg");
			json = sendMpnewsByOpenidArrayAndMediaId(access_token, openidArray, media_id);
		}
		return json;
	}
	
	/**
	 * 根据openidArray和图文素材列表发送图文消息
	 * @param openidArray			(必填)OpenID数组
	 * @param articleMatterList		文章文件
	 * @return json errcode
	 */
	public JSONObject sendMpnewsByOpenidArrayAndArticleMatterList(String[] openidArray, ArrayList<String> articleMatterList) {
		//上传文件
		JSONObject json = uploadNewsMatter(articleMatterList);
		if(json.getString("errcode").equals("0")) {
			//发送
			String media_id = json.getString("errmsg");
			json = sendMpnewsByOpenidArrayAndMediaId(openidArray, media_id);
		}
		return json;
	}
	
	/**
	 * 1:根据openidStr发送文本消息
	 * @param access_token			(必填、access_token)调用接口凭证
	 * @param openidStr				(必填)OpenID字符串
	 * @param content				发送内容
	 * @return json errcode
	 */
	public JSONObject sendTextByOpenidStrAndContent(String access_token, String openidStr, String content) {
		String jsondata = CreateJsonData.getSendOpenIdTextJsondata(openidStr, content);
		System.out.println(jsondata);
		JSONObject json = sendMessageJobByOpenid(access_token, jsondata);
		return json;
	}
	
	/**
	 * 1:根据openidStr发送文本消息
	 * @param openidStr				(必填)OpenID字符串
	 * @param content				发送内容
	 * @return json errcode
	 */
	public JSONObject sendTextByOpenidStrAndContent(String openidStr, String content) {
		String jsondata = CreateJsonData.getSendOpenIdTextJsondata(openidStr, content);
		JSONObject json = sendMessageJobByOpenid(jsondata);
		return json;
	}
	
	/**
	 * 2:根据openidArray发送文本消息
	 * @param access_token			(必填、access_token)调用接口凭证
	 * @param openidArray			(必填)OpenID数组
	 * @param content				发送内容
	 * @return json errcode
	 */
	public JSONObject sendTextByOpenidArrayAndContent(String access_token, String[] openidArray, String content) {
		String jsondata = CreateJsonData.getSendOpenIdTextJsondata(openidArray, content);
		JSONObject json = sendMessageJobByOpenid(access_token, jsondata);
		return json;
	}
	
	/**
	 * 2:根据openidArray发送文本消息
	 * @param openidArray			(必填)OpenID数组
	 * @param content				发送内容
	 * @return json errcode
	 */
	public JSONObject sendTextByOpenidArrayAndContent(String[] openidArray, String content) {
		String jsondata = CreateJsonData.getSendOpenIdTextJsondata(openidArray, content);
		JSONObject json = sendMessageJobByOpenid(jsondata);
		return json;
	}
		
	/**
	 * 1:根据openidStr和media_id发送语音消息
	 * @param access_token			(必填、access_token)调用接口凭证
	 * @param openidStr				(必填)OpenID字符串
	 * @param media_id				(必填、上传获取的media_id)
	 * @return errcode=0	json errcode
	 */
	public JSONObject sendVoiceByOpenidStrAndMediaId(String access_token, String openidStr, String media_id) {
		String jsondata = CreateJsonData.getSendOpenIdVoiceJsondata(openidStr, media_id);
		JSONObject json = sendMessageJobByOpenid(access_token, jsondata);
		return json;
	}
	
	/**
	 * 1:根据openidStr和media_id发送语音消息
	 * @param openidStr				(必填)OpenID字符串
	 * @param media_id				(必填、上传获取的media_id)
	 * @return errcode=0	json errcode
	 */
	public JSONObject sendVoiceByOpenidStrAndMediaId(String openidStr, String media_id) {
		String jsondata = CreateJsonData.getSendOpenIdVoiceJsondata(openidStr, media_id);
		JSONObject json = sendMessageJobByOpenid(jsondata);
		return json;
	}
	
	/**
	 * 1:根据openidStr和filename发送语音消息
	 * @param access_token			(必填、access_token)调用接口凭证
	 * @param openidStr				(必填)OpenID字符串
	 * @param filename				(必填)文件名称
	 * @return json errcode
	 */
	public JSONObject sendVoiceByOpenidStrAndFilename(String access_token, String openidStr, String filename) {
		//上传文件前的准备
		BaseAbetInter tbi = new BaseAbetInter();
		//上传文件
		JSONObject json = tbi.uploadMedia(access_token, "voice", filename);
		//根据json中的errcode决定是否发送文件
		if(json.getString("errcode").equals("0")) {
			String media_id = json.getString("errmsg");
			json = sendVoiceByOpenidStrAndMediaId(access_token, openidStr, media_id);
		} else {
			setErrmsgByJSON(json);
		}
		return json;
	}
	
	/**
	 * 1:根据openidStr和filename发送语音消息
	 * @param openidStr				(必填)OpenID字符串
	 * @param filename				(必填)文件名称
	 * @return json errcode
	 */
	public JSONObject sendVoiceByOpenidStrAndFilename(String openidStr, String filename) {
		//上传文件前的准备
		BaseAbetInter tbi = new BaseAbetInter();
		//上传文件
		JSONObject json = tbi.uploadMedia(token, "voice", filename);
		//根据json中的errcode决定是否发送文件
		if(json.getString("errcode").equals("0")) {
			String media_id = json.getString("errmsg");
			json = sendVoiceByOpenidStrAndMediaId(openidStr, media_id);
		} else {
			setErrmsgByJSON(json);
		}
		return json;
	}
	
	/**
	 * 2：根据openidArray和media_id发送语音消息
	 * @param access_token			(必填、access_token)调用接口凭证
	 * @param openidArray			(必填)OpenID数组
	 * @param media_id				(必填、上传获取的media_id)
	 * @return errcode=0	json errcode
	 */
	public JSONObject sendVoiceByOpenidArrayAndMediaId(String access_token, String[] openidArray, String media_id) {
		String jsondata = CreateJsonData.getSendOpenIdVoiceJsondata(openidArray, media_id);
		JSONObject json = sendMessageJobByOpenid(access_token, jsondata);
		return json;
	}
	
	/**
	 * 2：根据openidArray和media_id发送语音消息
	 * @param openidArray			(必填)OpenID数组
	 * @param media_id				(必填、上传获取的media_id)
	 * @return errcode=0	json errcode
	 */
	public JSONObject sendVoiceByOpenidArrayAndMediaId(String[] openidArray, String media_id) {
		String jsondata = CreateJsonData.getSendOpenIdVoiceJsondata(openidArray, media_id);
		JSONObject json = sendMessageJobByOpenid(jsondata);
		return json;
	}
	
	/**
	 * 2:根据openidArray和filename发送语音消息
	 * @param access_token			(必填、access_token)调用接口凭证
	 * @param openidArray			(必填)OpenID数组
	 * @param filename				(必填)文件名称
	 * @return json errcode
	 */
	public JSONObject sendVoiceByOpenidArrayAndFilename(String access_token, String[] openidArray, String filename) {
		//上传文件前的准备
		BaseAbetInter tbi = new BaseAbetInter();
		//上传文件
		JSONObject json = tbi.uploadMedia(access_token, "voice", filename);
		//根据json中的errcode决定是否发送文件
		if(json.getString("errcode").equals("0")) {
			String media_id = json.getString("errmsg");
			json = sendVoiceByOpenidArrayAndMediaId(access_token, openidArray, media_id);
		} else {
			setErrmsgByJSON(json);
		}
		return json;
	}
		
	/**
	 * 2:根据openidArray和filename发送语音消息
	 * @param openidArray			(必填)OpenID数组
	 * @param filename				(必填)文件名称
	 * @return json errcode
	 */
	public JSONObject sendVoiceByOpenidArrayAndFilename(String[] openidArray, String filename) {
		//上传文件前的准备
		BaseAbetInter tbi = new BaseAbetInter();
		//上传文件
		JSONObject json = tbi.uploadMedia(token, "voice", filename);
		//根据json中的errcode决定是否发送文件
		if(json.getString("errcode").equals("0")) {
			String media_id = json.getString("errmsg");
			json = sendVoiceByOpenidArrayAndMediaId(openidArray, media_id);
		} else {
			setErrmsgByJSON(json);
		}
		return json;
	}
	
	/**
	 * 1：根据openidStr和media_id发送图片消息
	 * @param access_token			(必填、access_token)调用接口凭证
	 * @param openidStr				(必填)OpenID字符串
	 * @param media_id				(必填、上传获取的media_id)
	 * @return errcode=0	json errcode
	 */
	public JSONObject sendImageByOpenidStrAndMediaId(String access_token, String openidStr, String media_id) {
		String jsondata = CreateJsonData.getSendOpenIdImageJsondata(openidStr, media_id);
		JSONObject json = sendMessageJobByOpenid(access_token, jsondata);
		return json;
	}
	
	/**
	 * 1：根据openidStr和media_id发送图片消息
	 * @param openidStr				(必填)OpenID字符串
	 * @param media_id				(必填、上传获取的media_id)
	 * @return errcode=0	json errcode
	 */
	public JSONObject sendImageByOpenidStrAndMediaId(String openidStr, String media_id) {
		String jsondata = CreateJsonData.getSendOpenIdImageJsondata(openidStr, media_id);
		JSONObject json = sendMessageJobByOpenid(jsondata);
		return json;
	}
	
	/**
	 * 1:根据openidStr和filename发送图片消息
	 * @param access_token			(必填、access_token)调用接口凭证
	 * @param openidStr				(必填)OpenID字符串
	 * @param filename				(必填)文件名称
	 * @return errcode=0	json errcode
	 */
	public JSONObject sendImageByOpenidStrAndFilename(String access_token, String openidStr, String filename) {
		//上传文件前的准备
		BaseAbetInter tbi = new BaseAbetInter();
		//上传文件
		JSONObject json = tbi.uploadMedia(access_token, "image", filename);
		//根据json中的errcode决定是否发送文件
		if(json.getString("errcode").equals("0")) {
			String media_id = json.getString("errmsg");
			json = sendImageByOpenidStrAndMediaId(access_token, openidStr, media_id);
		} else {
			setErrmsgByJSON(json);
		}
		return json;
	}
	
	/**
	 * 1:根据openidStr和filename发送图片消息
	 * @param openidStr				(必填)OpenID字符串
	 * @param filename				(必填)文件名称
	 * @return errcode=0	json errcode
	 */
	public JSONObject sendImageByOpenidStrAndFilename(String openidStr, String filename) {
		//上传文件前的准备
		BaseAbetInter tbi = new BaseAbetInter();
		//上传文件
		JSONObject json = tbi.uploadMedia(token, "image", filename);
		//根据json中的errcode决定是否发送文件
		if(json.getString("errcode").equals("0")) {
			String media_id = json.getString("errmsg");
			json = sendImageByOpenidStrAndMediaId(openidStr, media_id);
		} else {
			setErrmsgByJSON(json);
		}
		return json;
	}
	
	/**
	 * 2：根据openidArray和media_id发送图片消息
	 * @param access_token			(必填、access_token)调用接口凭证
	 * @param openidArray			(必填)OpenID数组
	 * @param media_id				(必填、上传获取的media_id)
	 * @return errcode=0	json errcode
	 */
	public JSONObject sendImageByOpenidArrayAndMediaId(String access_token, String[] openidArray, String media_id) {
		String jsondata = CreateJsonData.getSendOpenIdImageJsondata(openidArray, media_id);
		JSONObject json = sendMessageJobByOpenid(access_token, jsondata);
		return json;
	}
	
	/**
	 * 2：根据openidArray和media_id发送图片消息
	 * @param openidArray			(必填)OpenID数组
	 * @param media_id				(必填、上传获取的media_id)
	 * @return errcode=0	json errcode
	 */
	public JSONObject sendImageByOpenidArrayAndMediaId(String[] openidArray, String media_id) {
		String jsondata = CreateJsonData.getSendOpenIdImageJsondata(openidArray, media_id);
		JSONObject json = sendMessageJobByOpenid(jsondata);
		return json;
	}
	
	/**
	 * 2:根据openidArray和filename发送图片消息
	 * @param access_token			(必填、access_token)调用接口凭证
	 * @param openidArray			(必填)OpenID数组
	 * @param filename				(必填)文件名称
	 * @return json errcode
	 */
	public JSONObject sendImageByOpenidArrayAndFilename(String access_token, String[] openidArray, String filename) {
		//上传文件前的准备
		BaseAbetInter tbi = new BaseAbetInter();
		//上传文件
		JSONObject json = tbi.uploadMedia(access_token, "image", filename);
		//根据json中的errcode决定是否发送文件
		if(json.getString("errcode").equals("0")) {
			String media_id = json.getString("errmsg");
			json = sendImageByOpenidArrayAndMediaId(access_token, openidArray, media_id);
		} else {
			setErrmsgByJSON(json);
		}
		return json;
	}
	
	/**
	 * 2:根据openidArray和filename发送图片消息
	 * @param openidArray			(必填)OpenID数组
	 * @param filename				(必填)文件名称
	 * @return json errcode
	 */
	public JSONObject sendImageByOpenidArrayAndFilename(String[] openidArray, String filename) {
		//上传文件前的准备
		BaseAbetInter tbi = new BaseAbetInter();
		//上传文件
		JSONObject json = tbi.uploadMedia(token, "image", filename);
		//根据json中的errcode决定是否发送文件
		if(json.getString("errcode").equals("0")) {
			String media_id = json.getString("errmsg");
			json = sendImageByOpenidArrayAndMediaId(openidArray, media_id);
		} else {
			setErrmsgByJSON(json);
		}
		return json;
	}
	
	/**
	 * 1：根据openidStr和media_id发送视频消息（微信内）
	 * @param access_token			(必填、access_token)调用接口凭证
	 * @param openidStr				(必填)OpenID字符串
	 * @param media_id				(必填、上传获取的media_id)
	 * @param title					视频名
	 * @param description			视频描述
	 * @return errcode=0	json errcode
	 */
	public JSONObject sendVideoByOpenidStrAndMediaId(String access_token, String openidStr, String media_id, String title, String description) {
		//上传视频媒体文件
		JSONObject json_media_id = getMpvideoMediaIdByMediaId(access_token, media_id, title, description);
		JSONObject json = null;
		if(json_media_id.getString("errcode").equals("0")) {
			//发送视频消息
			String jsondata = CreateJsonData.getSendOpenIdVideoJsondata(openidStr, json_media_id.getString("errmsg"), title, description);
			json = sendMessageJobByOpenid(access_token, jsondata);
			
		} else {
			json = json_media_id;
		}
		return json;
	}
	
	/**
	 * 1：根据openidStr和media_id发送视频消息（微信内）
	 * @param openidStr				(必填)OpenID字符串
	 * @param media_id				(必填、上传获取的media_id)
	 * @param title					视频名
	 * @param description			视频描述
	 * @return errcode=0	json errcode
	 */
	public JSONObject sendVideoByOpenidStrAndMediaId(String openidStr, String media_id, String title, String description) {
		//上传视频媒体文件
		JSONObject json_media_id = getMpvideoMediaIdByMediaId(media_id, title, description);
		JSONObject json = null;
		if(json_media_id.getString("errcode").equals("0")) {
			//发送视频消息
			String jsondata = CreateJsonData.getSendOpenIdVideoJsondata(openidStr, json_media_id.getString("errmsg"), title, description);
			json = sendMessageJobByOpenid(jsondata);
			
		} else {
			json = json_media_id;
		}
		return json;
	}
	
	/**
	 * 1：根据openidStr和send_media_id发送视频消息（微信内）
	 * @param access_token			(必填、access_token)调用接口凭证
	 * @param openidStr				(必填)OpenID字符串
	 * @param send_media_id			(必填、上传获取的send_media_id)
	 * @param title					视频名
	 * @param description			视频描述
	 * @return errcode=0	json errcode
	 */
	public JSONObject sendVideoByOpenidStrAndSendMediaId(String access_token, String openidStr, String send_media_id, String title, String description) {
		//发送视频消息
		String jsondata = CreateJsonData.getSendOpenIdVideoJsondata(openidStr, send_media_id, title, description);
		JSONObject json = sendMessageJobByOpenid(access_token, jsondata);
		return json;
	}
	
	/**
	 * 1：根据openidStr和send_media_id发送视频消息（微信内）
	 * @param openidStr				(必填)OpenID字符串
	 * @param send_media_id			(必填、上传获取的send_media_id)
	 * @param title					视频名
	 * @param description			视频描述
	 * @return errcode=0	json errcode
	 */
	public JSONObject sendVideoByOpenidStrAndSendMediaId(String openidStr, String send_media_id, String title, String description) {
		//发送视频消息
		String jsondata = CreateJsonData.getSendOpenIdVideoJsondata(openidStr, send_media_id, title, description);
		JSONObject json = sendMessageJobByOpenid(jsondata);
		return json;
	}
	
	/**
	 * 1:根据openidStr和filename发送视频消息（微信内）
	 * @param access_token			(必填、access_token)调用接口凭证
	 * @param openidStr				(必填)OpenID字符串
	 * @param filename				(必填)文件名称
	 * @param title					视频名
	 * @param description			视频描述
	 * @return json errcode
	 */
	public JSONObject sendVideoByOpenidStrAndSendFilename(String access_token, String openidStr, String filename, String title, String description) {
		//上传文件前的准备
		BaseAbetInter tbi = new BaseAbetInter();
		//上传文件
		JSONObject json = tbi.uploadMedia(access_token, "video", filename);
		//根据json中的errcode决定是否发送文件
		if(json.getString("errcode").equals("0")) {
			String media_id = json.getString("errmsg");
			json = sendVideoByOpenidStrAndMediaId(access_token, openidStr, media_id, title, description);
		} else {
			setErrmsgByJSON(json);
		}
		return json;
	}
	
	/**
	 * 1:根据openidStr和filename发送视频消息（微信内）
	 * @param openidStr				(必填)OpenID字符串
	 * @param filename				(必填)文件名称
	 * @param title					视频名
	 * @param description			视频描述
	 * @return json errcode
	 */
	public JSONObject sendVideoByOpenidStrAndSendFilename(String openidStr, String filename, String title, String description) {
		//上传文件前的准备
		BaseAbetInter tbi = new BaseAbetInter();
		//上传文件
		JSONObject json = tbi.uploadMedia(token, "video", filename);
		//根据json中的errcode决定是否发送文件
		if(json.getString("errcode").equals("0")) {
			String media_id = json.getString("errmsg");
			json = sendVideoByOpenidStrAndMediaId(openidStr, media_id, title, description);
		} else {
			setErrmsgByJSON(json);
		}
		return json;
	}
	
	/**
	 * 2：根据openidArray和media_id发送视频消息（微信内）
	 * @param access_token			(必填、access_token)调用接口凭证
	 * @param openidArray			(必填)OpenID数组
	 * @param media_id				(必填、上传获取的media_id)
	 * @param title					视频名
	 * @param description			视频描述
	 * @return errcode=0	json errcode
	 */
	public JSONObject sendVideoByOpenidArrayAndMediaId(String access_token, String[] openidArray, String media_id, String title, String description) {
		//上传视频媒体文件
		JSONObject json_media_id = getMpvideoMediaIdByMediaId(access_token, media_id, title, description);
		JSONObject json = null;
		if(json_media_id.getString("errcode").equals("0")) {
			//发送视频消息
			String jsondata = CreateJsonData.getSendOpenIdVideoJsondata(openidArray, json_media_id.getString("errmsg"), title, description);
			json = sendMessageJobByOpenid(access_token, jsondata);
			
		} else {
			json = json_media_id;
		}
		return json;
	}
	
	/**
	 * 2：根据openidArray和media_id发送视频消息（微信内）
	 * @param openidArray			(必填)OpenID数组
	 * @param media_id				(必填、上传获取的media_id)
	 * @param title					视频名
	 * @param description			视频描述
	 * @return errcode=0	json errcode
	 */
	public JSONObject sendVideoByOpenidArrayAndMediaId(String[] openidArray, String media_id, String title, String description) {
		//上传视频媒体文件
		JSONObject json_media_id = getMpvideoMediaIdByMediaId(media_id, title, description);
		JSONObject json = null;
		if(json_media_id.getString("errcode").equals("0")) {
			//发送视频消息
			String jsondata = CreateJsonData.getSendOpenIdVideoJsondata(openidArray, json_media_id.getString("errmsg"), title, description);
			json = sendMessageJobByOpenid(jsondata);
			
		} else {
			json = json_media_id;
		}
		return json;
	}
	
	/**
	 * 2：根据openidArray和send_media_id发送视频消息（微信内）
	 * @param access_token			(必填、access_token)调用接口凭证
	 * @param openidArray			(必填)OpenID数组
	 * @param send_media_id			(必填、上传获取的send_media_id)
	 * @param title					视频名
	 * @param description			视频描述
	 * @return errcode=0	json errcode
	 */
	public JSONObject sendVideoByOpenidArrayAndSendMediaId(String access_token, String[] openidArray, String send_media_id, String title, String description) {
		//发送视频消息
		String jsondata = CreateJsonData.getSendOpenIdVideoJsondata(openidArray, send_media_id, title, description);
		JSONObject json = sendMessageJobByOpenid(access_token, jsondata);
		return json;
	}
	
	/**
	 * 2：根据openidArray和send_media_id发送视频消息（微信内）
	 * @param openidArray			(必填)OpenID数组
	 * @param send_media_id			(必填、上传获取的send_media_id)
	 * @param title					视频名
	 * @param description			视频描述
	 * @return errcode=0	json errcode
	 */
	public JSONObject sendVideoByOpenidArrayAndSendMediaId(String[] openidArray, String send_media_id, String title, String description) {
		//发送视频消息
		String jsondata = CreateJsonData.getSendOpenIdVideoJsondata(openidArray, send_media_id, title, description);
		JSONObject json = sendMessageJobByOpenid(jsondata);
		return json;
	}
	
	/**
	 * 2:根据openidArray和filename发送视频消息（微信内）
	 * @param access_token			(必填、access_token)调用接口凭证
	 * @param openidArray			(必填)OpenID数组
	 * @param filename				(必填)文件名称
	 * @param title					视频名
	 * @param description			视频描述
	 * @return json errcode
	 */
	public JSONObject sendVideoByOpenidArrayAndSendFilename(String access_token, String[] openidArray, String filename, String title, String description) {
		//上传文件前的准备
		BaseAbetInter tbi = new BaseAbetInter();
		//上传文件
		JSONObject json = tbi.uploadMedia(access_token, "video", filename);
		//根据json中的errcode决定是否发送文件
		if(json.getString("errcode").equals("0")) {
			String media_id = json.getString("errmsg");
			json = sendVideoByOpenidArrayAndMediaId(access_token, openidArray, media_id, title, description);
		} else {
			setErrmsgByJSON(json);
		}
		return json;
	}
	
	/**
	 * 2:根据openidArray和filename发送视频消息（微信内）
	 * @param openidArray			(必填)OpenID数组
	 * @param filename				(必填)文件名称
	 * @param title					视频名
	 * @param description			视频描述
	 * @return json errcode
	 */
	public JSONObject sendVideoByOpenidArrayAndSendFilename(String[] openidArray, String filename, String title, String description) {
		//上传文件前的准备
		BaseAbetInter tbi = new BaseAbetInter();
		//上传文件
		JSONObject json = tbi.uploadMedia(token, "video", filename);
		//根据json中的errcode决定是否发送文件
		if(json.getString("errcode").equals("0")) {
			String media_id = json.getString("errmsg");
			json = sendVideoByOpenidArrayAndMediaId(openidArray, media_id, title, description);
		} else {
			setErrmsgByJSON(json);
		}
		return json;
	}
	
	/**
	 * 2:根据openidArray和wxcard_id发送卡券消息
	 * @param access_token			(必填、access_token)调用接口凭证
	 * @param openidArray			(必填)OpenID数组
	 * @param wxcard_id 			卡券ID
	 * @return json errcode
	 */
	public JSONObject sendWxcardByOpenidArrayAndWxcardId(String access_token, String[] openidArray, String wxcard_id) {
		String jsondata = CreateJsonData.getSendOpenIdWxCardJsondata(openidArray, wxcard_id);
		JSONObject json = sendMessageJobByOpenid(access_token, jsondata);
		return json;
	}
	
	/**
	 * 2:根据openidArray和wxcard_id发送卡券消息
	 * @param openidArray			(必填)OpenID数组
	 * @param wxcard_id 			卡券ID
	 * @return json errcode
	 */
	public JSONObject sendWxcardByOpenidArrayAndWxcardId(String[] openidArray, String wxcard_id) {
		String jsondata = CreateJsonData.getSendOpenIdWxCardJsondata(openidArray, wxcard_id);
		JSONObject json = sendMessageJobByOpenid(jsondata);
		return json;
	}
	
	/**
	 * 1:根据openidStr和wxcard_id发送卡券消息
	 * @param access_token			(必填、access_token)调用接口凭证
	 * @param openidStr				(必填)OpenID字符串
	 * @param wxcard_id 			卡券ID
	 * @return json errcode
	 */
	public JSONObject sendWxcardByOpenidStrAndWxcardId(String access_token, String openidStr, String wxcard_id) {
		String jsondata = CreateJsonData.getSendOpenIdWxCardJsondata(openidStr, wxcard_id);
		JSONObject json = sendMessageJobByOpenid(access_token, jsondata);
		return json;
	}
	
	/**
	 * 1:根据openidStr和wxcard_id发送卡券消息
	 * @param openidStr				(必填)OpenID字符串
	 * @param wxcard_id 			卡券ID
	 * @return json errcode
	 */
	public JSONObject sendWxcardByOpenidStrAndWxcardId(String openidStr, String wxcard_id) {
		String jsondata = CreateJsonData.getSendOpenIdWxCardJsondata(openidStr, wxcard_id);
		JSONObject json = sendMessageJobByOpenid(jsondata);
		return json;
	}
	
	
	/**
	 * 根据msgid删除消息任务（任意类型）
	 * @param access_token 		根据access_token进行删除
	 * @param msgid				欲删除群发消息ID
	 * @return 服务器响应的JSONObject
	 */
	public JSONObject deleteMessageJobByMsgid(String access_token, String msgid) {
		httpsurl =	"https://api.weixin.qq.com/cgi-bin/message/mass/delete"+
					"?access_token="+access_token;
		String jsondata = CreateJsonData.getDeleteSendMsgJsondata(msgid);
		String result = WeixinUtil.httpRequest(httpsurl, "POST", jsondata);
		JSONObject json = JSONObject.fromObject(result);
		return json;
	}
	
	/**
	 * 根据msgid删除消息任务
	 * @param msgid				欲删除群发消息ID
	 * @return 服务器响应的JSONObject
	 */
	public JSONObject deleteMessageJobByMsgid(String msgid) {
		httpsurl =	"https://api.weixin.qq.com/cgi-bin/message/mass/delete"+
					"?access_token="+token;
		String jsondata = CreateJsonData.getDeleteSendMsgJsondata(msgid);
		String result = WeixinUtil.httpRequest(httpsurl, "POST", jsondata);
		JSONObject json = JSONObject.fromObject(result);
		return json;
	}
		
	/**
	 * 设置类中的errcode和errmsg
	 * @param json 响应的JSONObject
	 */
	private void setErrmsgByJSON(JSONObject json) {
		errcode = json.getString("errcode");
		errmsg = json.getString("errmsg");
	}

}
