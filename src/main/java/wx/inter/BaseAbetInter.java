/*
 * Caches and refreshes platform access tokens and JS-SDK tickets in database tables keyed by
 * service_sid, and uploads and downloads media files over HTTP. The two cached getters read the
 * active row (sflag '0') and use it while it has time left. When it has expired or is missing,
 * they retire the active rows, call the matching network overload, and insert the new value with a
 * two-hour lifetime. Every network call ends in setErrmsgByJSON, so errcode and errmsg always
 * describe the last call made. Overloads without a token argument use the token field, which
 * getAccess_Token(appid, secret) also sets.
 */
package wx.inter;

import java.io.FileOutputStream;

import net.sf.json.JSONObject;
import net.sf.json.util.JSONUtils;

import tchbean.db.client.pageQueryBean;

import wx.http.UploadOrGetFileByHttpConn;
import wx.http.WeixinUtil;

public class BaseAbetInter {
	private String errcode;//返回错误代码
	private String errmsg;//返回错误信息
	/**
	 * Used by the uploadMedia and downLoadMedia overloads that take no token;
	 * getAccess_Token(appid, secret) overwrites it on every call, with "" when the fetch fails.
	 */
	private String token;

	public BaseAbetInter() {
	}

	public BaseAbetInter(String token) {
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

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
	// 获取access_token  自动获取
		public String getAccess_Token(String appid, String secret, String service_sid) {
			String access_token = "";
			// Days left times one million, truncated: with one hour left this is 41666, and it
			// reaches 0 once less than about 0.09 seconds remain or end_time has passed.
			int ntask = 0;//时间差
			String taskflag = "";
			pageQueryBean pqry = new pageQueryBean();
			pqry.clearSQL();
			// Only the first matching row is read; when none match, ntask stays 0 and taskflag
			// becomes "1", which leads into the refresh branch below.
			pqry.addSQL("select token_sid,access_token,beg_time,end_time,sflag,trunc((end_time-sysdate)*1000000) ntask  from tc_weixin.t_weixin_token where sflag='0' and service_sid=?", service_sid);
			try {
				pqry.openSqlNoPage();
				if (pqry.getRowSet().next()) {
					ntask = pqry.getRowSet().getInt("ntask");
					access_token = pqry.getRowSet().getString("access_token");
				}
				taskflag = "1";
			} catch (Exception e) {
				// A failed query sets ntask high and taskflag "0", so no refresh is tried and the
				// method returns whatever token was read before the failure, usually "".
				ntask = 10000;
				taskflag = "0";
				System.out.println("getAccess_token_Error:" + e.getMessage());
			}

			// Old rows are retired before a new token is fetched; if retiring fails, no fetch
			// happens and the expired token read above is returned.
			if (ntask <= 0 && taskflag.equals("1")) {
				//过期后将原纪录置为失效
				pqry.clearSQL();
				pqry.addSQL("UPDATE tc_weixin.t_weixin_token SET SFLAG='1' WHERE SFLAG='0' and service_sid=?", service_sid);
				try {
					pqry.executeSql();
					taskflag = "1";
				} catch (Exception e) {
					System.out.println("getAccess_token_Error:" + e.getMessage());
					taskflag = "0";
				}

				if (taskflag.equals("1")) {
					//生成新的ACCESS_token
					access_token = getAccess_Token(appid, secret);
					//写入数据库
					if (!access_token.equals("")) {
						pqry.clearSQL();
						// In Oracle date arithmetic sysdate+1/12 is two hours after sysdate, so
						// that is the cached lifetime. An insert failure is only logged, so the
						// token is still returned but is fetched again on the next call.
						pqry.addSQL("insert into tc_weixin.t_weixin_token values(tc_weixin.fun_get16code(tc_weixin.seq_weixin_token_sid.NEXTVAL,'350101','1'),?,sysdate,sysdate+1/12,'0',?)", access_token, service_sid);
						try {
							pqry.executeSql();
						} catch (Exception e) {
							System.out.println("getAccess_token_Error:" + e.getMessage());
						}
					}

				}
			}

			return access_token;
		}

		/**
		 * @param appid    应用标示
		 * @param secret 密钥
		 * @return
		 */
		//获取token微信接口调用
		public String getAccess_Token(String appid, String secret) {
			String access_token = "";
			String url = "https://api.weixin.qq.com/cgi-bin/token?grant_type=client_credential&appid="+appid+"&secret="+secret;
			JSONObject jsonObject = null;
			// The response is parsed outside the try, so a body that is not JSON throws out of
			// this method.
			jsonObject = JSONObject.fromObject(WeixinUtil.httpRequestWas(url,  "GET", ""));
			try{
				access_token = jsonObject.getString("access_token");
				// On success the response is replaced by a synthetic object whose errmsg is the
				// token, so getErrmsg() returns the token and getErrcode() returns "0". With no
				// access_token key, getString throws and the raw response, with its own errcode
				// and errmsg, is kept.
				jsonObject = JSONObject.fromObject("{\"errcode\":0,\"errmsg\":\""+ access_token +"\"}");
			}catch(Exception e){
				access_token ="";
			}
			setErrmsgByJSON(jsonObject);
			// Assigned even when empty, so later calls that rely on the token field see "" after a
			// failed fetch.
			this.token = access_token;
			return access_token;

		}
		//===========JS-SDK 调用=========

		public String getJsapi_Ticket(String token, String service_sid) {

			String ticket = "";
			int ntask = 0;//时间差
			String taskflag = "";
			pageQueryBean pqry = new pageQueryBean();
			pqry.clearSQL();
			// Same caching scheme as getAccess_Token, against t_weixin_jsapi and its jsapid_ticket
			// column.
			pqry.addSQL("select jsapi_sid,jsapid_ticket,beg_time,end_time,sflag,trunc((end_time-sysdate)*1000000) ntask  from tc_weixin.t_weixin_jsapi where sflag='0' and service_sid=?", service_sid);
			try {
				pqry.openSqlNoPage();
				if (pqry.getRowSet().next()) {
					ntask = pqry.getRowSet().getInt("ntask");
					ticket = pqry.getRowSet().getString("jsapid_ticket");
				}
				taskflag = "1";
			} catch (Exception e) {
				ntask = 10000;
				taskflag = "0";
				System.out.println("getTiket_Error:" + e.getMessage());
			}

			if (ntask <= 0 && taskflag.equals("1")) {
				//过期后将原纪录置为失效
				pqry.clearSQL();
				pqry.addSQL("UPDATE tc_weixin.t_weixin_jsapi SET SFLAG='1' WHERE SFLAG='0' and service_sid=?", service_sid);
				try {
					pqry.executeSql();
					taskflag = "1";
				} catch (Exception e) {
					System.out.println("getTicket_Error:" + e.getMessage());
					taskflag = "0";
				}

				if (taskflag.equals("1")) {
					//生成新的jsapi_ticket
					ticket = getJsapi_Ticket(token);
					//写入数据库
					if (!ticket.equals("")) {
						pqry.clearSQL();
						// The sid prefix is the first six characters of service_sid, so
						// service_sid must be at least six characters long or substring throws
						// here, outside any catch.
						pqry.addSQL("insert into tc_weixin.t_weixin_jsapi values(tc_weixin.fun_get16code(tc_weixin.seq_weixin_jsapi_sid.NEXTVAL,?,'1'),?,sysdate,sysdate+1/12,'0',?)", service_sid.substring(0, 6), ticket, service_sid);
						try {
							pqry.executeSql();
						} catch (Exception e) {
							System.out.println("getTicket_Error:" + e.getMessage());
						}
					}

				}
			}

			return ticket;
		}

		public String getJsapi_Ticket(String token) {
			String ticket = "";
			String url = "https://api.weixin.qq.com/cgi-bin/ticket/getticket?access_token="+token+"&type=jsapi";
			JSONObject jsonObject = null;
			jsonObject = JSONObject.fromObject(WeixinUtil.httpRequestWas(url, "GET", ""));
			// getString throws when errcode is absent, so the response must carry errcode; the
			// ticket is read only when errcode is "0".
			if (jsonObject.getString("errcode").equals("0")) {
				ticket = jsonObject.getString("ticket");
			} else {
				ticket = "";
			}
			setErrmsgByJSON(jsonObject);
			return ticket;
		}

		/**
		 *
		 * @param access_token
		 * @param type
		 * @param filename 图片完整路径
		 * @return
		 */
		public JSONObject uploadMedia(String access_token, String type, String filename) {
			JSONObject json = new JSONObject();
			String surl = "http://file.api.weixin.qq.com/cgi-bin/media/upload?access_token=" + access_token + "&type=" + type;
			String result = "";
			try {
				result = UploadOrGetFileByHttpConn.uploadFileByHttp(surl, filename);
				json = JSONObject.fromObject(result);
				try {
					// Thumb uploads report their id under thumb_media_id, and every other type
					// under media_id.
					if (type.equals("thumb")) {
						result = json.getString("thumb_media_id");
					} else {
						result = json.getString("media_id");
					}
					// The id becomes the errmsg of a synthetic success object. If the expected key
					// is missing, the inner catch leaves result as the raw response, which is
					// parsed again below.
					result = "{\"errcode\":0,\"errmsg\":\"" + result + "\"}";
				} catch (Exception e) {
				}
			} catch (Exception e) {
				// A failed upload or parse becomes errcode 90000, with the exception message
				// quoted as a JSON string.
				result = "{\"errcode\":90000,\"errmsg\":" + JSONUtils.quote(e.getMessage()) + "}";
			}
			json = JSONObject.fromObject(result);
			setErrmsgByJSON(json);
			return json;
		}
		//上传媒体文件接口 自动
		public JSONObject uploadMedia(String type, String filename) {
			JSONObject json = new JSONObject();
			// Same as the overload above, except that the URL uses the token field.
			String surl = "http://file.api.weixin.qq.com/cgi-bin/media/upload?access_token=" + token + "&type=" + type;
			String result = "";
			try {
				result = UploadOrGetFileByHttpConn.uploadFileByHttp(surl, filename);
				json = JSONObject.fromObject(result);
				try {
					if (type.equals("thumb")) {
						result = json.getString("thumb_media_id");
					} else {
						result = json.getString("media_id");
					}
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
		 * 下载媒体文件
		 *
		 * @param filename
		 * @param access_token
		 * @param media_id
		 * @return
		 */
		public JSONObject downLoadMedia(String filename, String access_token, String media_id) {
			String url = "http://file.api.weixin.qq.com/cgi-bin/media/get?access_token=" + access_token + "&media_id=" + media_id;
			JSONObject json = null;
			byte[] result = null;
			try {
				result = UploadOrGetFileByHttpConn.getFileByHttp(url);
				// Decoded with the platform default charset, only so the body can be tested as
				// JSON.
				String str = new String(result);
				try {
					// A body that parses as JSON is taken as the server's reply rather than file
					// content and is returned as it is. Only a body that fails to parse leaves
					// json null and is written to filename.
					json = JSONObject.fromObject(str);
				} catch (Exception e) {

				}
				if (json == null) {
					// Creates or overwrites filename; a failed write falls into the 90000 branch
					// below.
					FileOutputStream fos = new FileOutputStream(filename);
					fos.write(result);
					fos.close();
					json = JSONObject.fromObject("{\"errcode\":0,\"errmsg\":\"success\"}");
				}
			} catch (Exception e) {
				json = JSONObject.fromObject("{\"errcode\":90000,\"errmsg\":" + JSONUtils.quote(e.getMessage()) + "}");
			}
			setErrmsgByJSON(json);
			return json;
		}
		//下载媒体文件 -自动
		public JSONObject downLoadMedia(String filename, String media_id) {
			// Same as the overload above, except that the URL uses the token field.
			String url = "http://file.api.weixin.qq.com/cgi-bin/media/get?access_token=" +token + "&media_id=" + media_id;
			JSONObject json = null;
			byte[] result = null;
			try {
				result = UploadOrGetFileByHttpConn.getFileByHttp(url);
				String str = new String(result);
				try {
					json = JSONObject.fromObject(str);
				} catch (Exception e) {

				}
				if (json == null) {
					FileOutputStream fos = new FileOutputStream(filename);
					fos.write(result);
					fos.close();
					json = JSONObject.fromObject("{\"errcode\":0,\"errmsg\":\"success\"}");
				}
			} catch (Exception e) {
				json = JSONObject.fromObject("{\"errcode\":90000,\"errmsg\":" + JSONUtils.quote(e.getMessage()) + "}");
			}
			setErrmsgByJSON(json);
			return json;
		}
		/**
		 * Every result passes through here; json-lib getString throws when a key is missing, so
		 * each object passed in must hold both errcode and errmsg.
		 */
		private void setErrmsgByJSON(JSONObject json) {

			this.errcode = json.getString("errcode");
			this.errmsg = json.getString("errmsg");

		}


		
		
}
