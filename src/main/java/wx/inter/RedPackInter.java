/*
 * Builds, signs and posts red-packet send and query requests as XML, then parses the XML replies
 * into result objects. To send, set key, trustedCerts, passphrase and a RedPack, then call
 * send_redPack. That call validates with checkRedPack, signs with getRedPackSign (which writes the
 * sign back into the RedPack), builds packxml, posts it, and feeds the reply to parseBackRed to
 * fill regpackReturnMsg. To query, call getRedPackResult with a RedPackSearch. It signs the
 * search, builds its XML, posts it to gethbinfo_url and fills redPackResult through
 * parseRedPackResult. Every step reads and overwrites instance fields, so one instance carries the
 * last request and response.
 */
package wx.inter;

import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import wx.common.WxCardSign;
import wx.form.RedPack;
import wx.form.RedPackResult;
import wx.form.RedPackReturnMsg;
import wx.form.RedPackSearch;
import wx.http.PostHttpConnByCert;
import wx.http.WeixinUtil;

/**
 * Each public entry point mutates shared fields such as redpack, packxml, sign and the two result
 * objects, so calls on one instance build on one another's state.
 */
public class RedPackInter {
	/**
	 * Target of both send paths; it can be replaced through setSendredpackUrl.
	 */
	private String sendredpack_url = "https://api.mch.weixin.qq.com/mmpaymkttransfers/sendredpack";
	/**
	 * Target of the query post in getRedPackResultXml(String); it can be replaced through
	 * setGethbinfo_url.
	 */
	private String gethbinfo_url = "https://api.mch.weixin.qq.com/mmpaymkttransfers/gethbinfo";
	private RedPack redpack;
	/**
	 * Created once and filled by setRedPackReturnMsg; a field missing from a later reply keeps its
	 * value from an earlier call on this instance.
	 */
	private RedPackReturnMsg regpackReturnMsg = new RedPackReturnMsg();
	/**
	 * Holds the last request body built by getRedPackXml or setRedPackXml; send_redPack and
	 * sendRedPack post whatever this holds after rebuilding it.
	 */
	private String packxml;
	/**
	 * Passed unchanged, together with passphrase, to PostHttpConnByCert.requestHttps by
	 * send_redPack and the query path; sendRedPack does not use them.
	 */
	private String trustedCerts;
	private String passphrase;
	/**
	 * Signing key handed to WxCardSign.getMd5Code by both signing methods; it must be set before
	 * any send or query.
	 */
	private String key;
	/**
	 * Last send-path signature; if getMd5Code throws, it keeps its previous value, which is null
	 * on a fresh instance.
	 */
	private String sign;
	/**
	 * Filled field by field by setRedPackResultValue during parseRedPackResult.
	 */
	private RedPackResult redPackResult = new RedPackResult(); //红包查询结果；
	
	
	public RedPackResult getRedPackResult() {
		return redPackResult;
	}

	public void setRedPackResult(RedPackResult redPackResult) {
		this.redPackResult = redPackResult;
	}

	public String getGethbinfo_url() {
		return gethbinfo_url;
	}

	public void setGethbinfo_url(String gethbinfoUrl) {
		gethbinfo_url = gethbinfoUrl;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getTrustedCerts() {
		return trustedCerts;
	}

	public void setTrustedCerts(String trustedCerts) {
		this.trustedCerts = trustedCerts;
	}

	public String getPassphrase() {
		return passphrase;
	}

	public void setPassphrase(String passphrase) {
		this.passphrase = passphrase;
	}

	public String getSendredpackUrl() {
		return sendredpack_url;
	}

	public void setSendredpackUrl(String sendredpackUrl) {
		sendredpack_url = sendredpackUrl;
	}

	public RedPack getRedpack() {
		return redpack;
	}

	public void setRedpack(RedPack redpack) {
		this.redpack = redpack;
	}

	public RedPackReturnMsg getRegpackReturnMsg() {
		return regpackReturnMsg;
	}

	public void setRegpackReturnMsg(RedPackReturnMsg regpackReturnMsg) {
		this.regpackReturnMsg = regpackReturnMsg;
	}
	
	public String getPackxml() {
		return packxml;
	}

	public void setPackxml(String packxml) {
		this.packxml = packxml;
	}

	public RedPackInter()
	{
		
    }
	/**
	 * Stores the pack only; no validation or signing happens until a send or check method runs.
	 */
	public RedPackInter(RedPack redpack)
	{
		this.redpack = redpack;
    }
	/**
	 * Emits sign unconditionally and every other field only when it is not the empty string. For
	 * example, sub_mch_id "" produces no element. The sign is read from redpack, so getRedPackSign
	 * must run first or the element carries a stale value or the text "null". A null field getter
	 * result throws NullPointerException at its equals call. Free-text fields are wrapped in
	 * CDATA; the rest are inserted without escaping.
	 */
	private void getRedPackXml()
	{
		String redpackXml = "<xml>";
		redpackXml += "<sign>" + redpack.getSign() + "</sign>";
		if(!redpack.getMch_billno().equals("")) redpackXml += "<mch_billno>" + redpack.getMch_billno() + "</mch_billno>";
		if(!redpack.getMch_id().equals("")) redpackXml += "<mch_id>" + redpack.getMch_id() + "</mch_id>";
		if(!redpack.getSub_mch_id().equals("")) redpackXml += "<sub_mch_id>" + redpack.getSub_mch_id() + "</sub_mch_id>";
		if(!redpack.getWxappid().equals("")) redpackXml += "<wxappid>" + redpack.getWxappid() + "</wxappid>";
		if(!redpack.getNick_name().equals("")) redpackXml += "<nick_name><![CDATA[" + redpack.getNick_name() + "]]></nick_name>";
		if(!redpack.getSend_name().equals("")) redpackXml += "<send_name><![CDATA[" + redpack.getSend_name() + "]]></send_name>";
		if(!redpack.getRe_openid().equals("")) redpackXml += "<re_openid>" + redpack.getRe_openid() + "</re_openid>";
		if(!redpack.getTotal_amount().equals("")) redpackXml += "<total_amount>" + redpack.getTotal_amount() + "</total_amount>";
		if(!redpack.getMin_value().equals("")) redpackXml += "<min_value>" + redpack.getMin_value() + "</min_value>";
		if(!redpack.getMax_value().equals("")) redpackXml += "<max_value>" + redpack.getMax_value() + "</max_value>";
		if(!redpack.getTotal_num().equals("")) redpackXml += "<total_num>" + redpack.getTotal_num() + "</total_num>";
		if(!redpack.getWishing().equals("")) redpackXml += "<wishing><![CDATA[" + redpack.getWishing() + "]]></wishing>";
		if(!redpack.getClient_ip().equals("")) redpackXml += "<client_ip>" + redpack.getClient_ip() + "</client_ip>";
		if(!redpack.getAct_name().equals("")) redpackXml += "<act_name><![CDATA[" + redpack.getAct_name() + "]]></act_name>";
		if(!redpack.getAct_id().equals("")) redpackXml += "<act_id>" + redpack.getAct_id() + "</act_id>";
		if(!redpack.getRemark().equals("")) redpackXml += "<remark><![CDATA[" + redpack.getRemark() + "]]></remark>";
		if(!redpack.getLogo_imgurl().equals("")) redpackXml += "<logo_imgurl><![CDATA[" + redpack.getLogo_imgurl() + "]]></logo_imgurl>";
		if(!redpack.getShare_content().equals("")) redpackXml += "<share_content><![CDATA[" + redpack.getShare_content() + "]]></share_content>";
		if(!redpack.getShare_url().equals("")) redpackXml += "<share_url><![CDATA[" + redpack.getShare_url() + "]]></share_url>";
		if(!redpack.getShare_imgurl().equals("")) redpackXml += "<share_imgurl><![CDATA[" + redpack.getShare_imgurl() + "]]></share_imgurl>";
		if(!redpack.getNonce_str().equals("")) redpackXml += "<nonce_str>" + redpack.getNonce_str() + "</nonce_str>";
		redpackXml += "</xml>";
		this.packxml = redpackXml;
	}
	/**
	 * Public twin of getRedPackXml that also replaces the stored pack and returns the built XML.
	 * It returns "0" for a null pack. It does not sign, so the pack's sign must already be set.
	 */
	public String setRedPackXml(RedPack pack)
	{
		if(pack == null)
		{
			return "0";
		}
		else
		{
			this.redpack = pack;
			String redpackXml = "<xml>";
			redpackXml += "<sign>" + this.redpack.getSign() + "</sign>";
			if(!this.redpack.getMch_billno().equals("")) redpackXml += "<mch_billno>" + this.redpack.getMch_billno() + "</mch_billno>";
			if(!this.redpack.getMch_id().equals("")) redpackXml += "<mch_id>" + this.redpack.getMch_id() + "</mch_id>";
			if(!this.redpack.getSub_mch_id().equals("")) redpackXml += "<sub_mch_id>" + this.redpack.getSub_mch_id() + "</sub_mch_id>";
			if(!this.redpack.getWxappid().equals("")) redpackXml += "<wxappid>" + this.redpack.getWxappid() + "</wxappid>";
			if(!this.redpack.getNick_name().equals("")) redpackXml += "<nick_name><![CDATA[" + this.redpack.getNick_name() + "]]></nick_name>";
			if(!this.redpack.getSend_name().equals("")) redpackXml += "<send_name><![CDATA[" + this.redpack.getSend_name() + "]]></send_name>";
			if(!this.redpack.getRe_openid().equals("")) redpackXml += "<re_openid>" + this.redpack.getRe_openid() + "</re_openid>";
			if(!this.redpack.getTotal_amount().equals("")) redpackXml += "<total_amount>" + this.redpack.getTotal_amount() + "</total_amount>";
			if(!this.redpack.getMin_value().equals("")) redpackXml += "<min_value>" + this.redpack.getMin_value() + "</min_value>";
			if(!this.redpack.getMax_value().equals("")) redpackXml += "<max_value>" + this.redpack.getMax_value() + "</max_value>";
			if(!this.redpack.getTotal_num().equals("")) redpackXml += "<total_num>" + this.redpack.getTotal_num() + "</total_num>";
			if(!this.redpack.getWishing().equals("")) redpackXml += "<wishing><![CDATA[" + this.redpack.getWishing() + "]]></wishing>";
			if(!this.redpack.getClient_ip().equals("")) redpackXml += "<client_ip>" + this.redpack.getClient_ip() + "</client_ip>";
			if(!this.redpack.getAct_name().equals("")) redpackXml += "<act_name><![CDATA[" + this.redpack.getAct_name() + "]]></act_name>";
			if(!this.redpack.getAct_id().equals("")) redpackXml += "<act_id>" + this.redpack.getAct_id() + "</act_id>";
			if(!this.redpack.getRemark().equals("")) redpackXml += "<remark><![CDATA[" + this.redpack.getRemark() + "]]></remark>";
			if(!this.redpack.getLogo_imgurl().equals("")) redpackXml += "<logo_imgurl><![CDATA[" + this.redpack.getLogo_imgurl() + "]]></logo_imgurl>";
			if(!this.redpack.getShare_content().equals("")) redpackXml += "<share_content><![CDATA[" + this.redpack.getShare_content() + "]]></share_content>";
			if(!this.redpack.getShare_url().equals("")) redpackXml += "<share_url><![CDATA[" + this.redpack.getShare_url() + "]]></share_url>";
			if(!this.redpack.getShare_imgurl().equals("")) redpackXml += "<share_imgurl><![CDATA[" + this.redpack.getShare_imgurl() + "]]></share_imgurl>";
			if(!this.redpack.getNonce_str().equals("")) redpackXml += "<nonce_str>" + this.redpack.getNonce_str() + "</nonce_str>";
			redpackXml += "</xml>";
			this.packxml = redpackXml;
			return this.packxml;
		}
	}
	/**
	 * Returns "ok" only when all 16 required fields are non-empty. Otherwise it concatenates one
	 * message per empty field in a fixed order. For example, empty remark and nonce_str yield the
	 * Remark message followed by the Nonce_str message. sub_mch_id, logo_imgurl and the three
	 * share fields are not required. A null pack gives a message telling the caller to use
	 * setRedpack.
	 */
	private String checkRedPack()
	{
		String remsg = "";
		if(this.redpack == null)
		{
			remsg = "红包参数没有设置，可调用setRedpack(RedPack redpack)进行红包设置";
		}
		else
		{
			// This combined test only decides whether to build messages; the per-field checks
			// below repeat each condition to name exactly which fields are empty.
			if(this.redpack.getNonce_str().equals("") || this.redpack.getRemark().equals("") || this.redpack.getAct_id().equals("")
					|| this.redpack.getAct_name().equals("") || this.redpack.getClient_ip().equals("") || this.redpack.getWishing().equals("")
					|| this.redpack.getTotal_num().equals("") || this.redpack.getMax_value().equals("") || this.redpack.getMin_value().equals("")
					|| this.redpack.getTotal_amount().equals("") || this.redpack.getRe_openid().equals("") || this.redpack.getSend_name().equals("")
					|| this.redpack.getNick_name().equals("") || this.redpack.getMch_billno().equals("") || this.redpack.getMch_id().equals("")
					|| this.redpack.getWxappid().equals(""))
			{
				if(this.redpack.getMch_billno().equals("")) remsg += "商户订单号（Mch_billno）不能为空；";
				if(this.redpack.getMch_id().equals("")) remsg += "商户号（Mch_id）不能为空；";
				if(this.redpack.getWxappid().equals("")) remsg += "公众账号appid（Wxappid）不能为空；";
				if(this.redpack.getNick_name().equals("")) remsg += "提供方名称（Nick_name）不能为空；";
				if(this.redpack.getSend_name().equals("")) remsg += "商户名称（Send_name）不能为空；";
				if(this.redpack.getRe_openid().equals("")) remsg += "用户openid（Re_openid）不能为空；";
				if(this.redpack.getTotal_amount().equals("")) remsg += "红包总金额（Total_amount）不能为空；";
				if(this.redpack.getMin_value().equals("")) remsg += "红包最小金额（Min_value）不能为空；";
				if(this.redpack.getMax_value().equals("")) remsg += "红包最大金额（Max_value）不能为空；";
				if(this.redpack.getTotal_num().equals("")) remsg += "红包数量（Total_num）不能为空；";
				if(this.redpack.getWishing().equals("")) remsg += "红包祝福语（Wishing）不能为空；";
				if(this.redpack.getClient_ip().equals("")) remsg += "调用红包接口ID（Client_ip）不能为空；";
				if(this.redpack.getAct_name().equals("")) remsg += "红包活动名称（Act_name）不能为空；";
				if(this.redpack.getAct_id().equals("")) remsg += "红包活动ID（Act_id）不能为空；";
				if(this.redpack.getRemark().equals("")) remsg += "红包备注信息（Remark）不能为空；";
				if(this.redpack.getNonce_str().equals("")) remsg += "随机字符串（Nonce_str）不能为空；";
			}
			else
			{
				remsg = "ok";
			}
		}
		return remsg;
	}
	/**
	 * Replaces the stored pack before checking, so later send calls use rp.
	 */
	public String ckRedPack(RedPack rp)
	{
		this.redpack = rp;
		return this.checkRedPack();
	}
	public String ckRedPack()
	{
		return this.checkRedPack();
	}
	/**
	 * Returns "0" for a null pack, the checkRedPack text if validation fails, or a transport
	 * failure message. Otherwise it returns the result of parsing the reply. The request is posted
	 * with the client certificate settings held in trustedCerts and passphrase.
	 */
	public String send_redPack()
	{
		String remsg = "ok";
		if(this.redpack == null)
		{
			remsg = "0";
		}
		else
		{
			remsg = this.checkRedPack();
			if(remsg.equals("ok"))
			{
				// Signing must come before building the XML, because getRedPackXml copies
				// redpack's sign field into the body.
				this.getRedPackSign();
				this.getRedPackXml();
				try
				{
					remsg = PostHttpConnByCert.requestHttps(sendredpack_url, packxml, trustedCerts, passphrase);
				}
				catch(Exception e)
				{
					// The exception message is prefixed with a fixed failure marker, and the next
					// test looks for that marker.
					remsg = "接口访问失败：" + e.getMessage();
				}
				// Only text without the failure marker is parsed, so a transport error is returned
				// as is and regpackReturnMsg is left untouched.
				if(remsg.indexOf("接口访问失败") == -1)
				{
					remsg = this.parseBackRed(remsg);
				}
			}
		}
		return remsg;
	}
	/**
	 * Same flow as send_redPack, but it posts through WeixinUtil.httpRequest, which takes no
	 * certificate or passphrase.
	 */
	public String sendRedPack()
	{
		String remsg = "ok";
		if(this.redpack == null)
		{
			remsg = "0";
		}
		else
		{
			remsg = this.checkRedPack();
			if(remsg.equals("ok"))
			{
				this.getRedPackSign();
				this.getRedPackXml();
				try
				{
					remsg = WeixinUtil.httpRequest(sendredpack_url, "POST", packxml);
				}
				catch(Exception e)
				{
					remsg = "接口访问失败：" + e.getMessage();
				}
				if(remsg.indexOf("接口访问失败") == -1)
				{
					remsg = this.parseBackRed(remsg);
				}
			}
		}
		return remsg;
	}
	/**
	 * Replaces the stored pack, then runs the certificate-based send.
	 */
	public String send_redPack(RedPack redpack)
	{
		this.redpack = redpack;
		return this.send_redPack();
	}
	// Parses XML with DOCTYPE declarations and external entities disabled
	private Document parseXml(String xml) throws DocumentException
	{
		SAXReader reader = new SAXReader();
		try {
			reader.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (SAXException e) {
			// A parser that rejects any of these features reports SAXException; wrapping it lets
			// callers handle it through their existing DocumentException catch.
			throw new DocumentException(e.getMessage(), e);
		}
		return reader.read(new InputSource(new StringReader(xml)));
	}
	/**
	 * Null or empty input returns "ok" without touching regpackReturnMsg. On a parse failure, the
	 * caught message is replaced by the generic failure text, because document stays null and the
	 * else branch runs. On success, the return value is the last setter result, which is always
	 * "ok".
	 */
	private String parseBackRed(String returnXml)
    {
		String remsg = "ok";
		if(returnXml == null || returnXml.equals(""))
		{
			
		}
		else
		{
			Document document = null;
			try {
				document = parseXml(returnXml);
			} catch (DocumentException e) {

				remsg = "tchMsgInter-getWxMsg-DocumentHelper:" + e.getMessage();
			}
			if(document != null)
			{
				Element root = document.getRootElement();
				// Only direct children of the root are visited, and each one's own text is taken
				// as the value.
				List<Element> elementlist = root.elements();
		        for(int i = 0;i < elementlist.size(); i++) 
		        {
		        	Element e = elementlist.get(i);
		        	String name = e.getName();
		        	String value = e.getText();
		        	remsg = setRedPackReturnMsg(name,value);
		        }
			}
			else
			{
				remsg = "返回值解析失败";
			}
           
		}
		
        return remsg;
   }
	/**
	 * Copies 10 known element names into regpackReturnMsg. Unknown names such as sign or nonce_str
	 * are ignored, and the return value is always "ok".
	 */
	private String setRedPackReturnMsg(String name,String value)
	{
		String remsg = "ok";
		if(name.equals("return_code")) regpackReturnMsg.setReturn_code(value);
        else if(name.equals("return_msg")) regpackReturnMsg.setReturn_msg(value);
		else if(name.equals("result_code")) regpackReturnMsg.setResult_code(value);
	    else if(name.equals("err_code")) regpackReturnMsg.setErr_code(value);
	    else if(name.equals("err_code_des")) regpackReturnMsg.setErr_code_des(value);
		else if(name.equals("mch_billno")) regpackReturnMsg.setMch_billno(value);
		else if(name.equals("mch_id")) regpackReturnMsg.setMch_id(value);
		else if(name.equals("wxappid")) regpackReturnMsg.setWxappid(value);
		else if(name.equals("re_openid")) regpackReturnMsg.setRe_openid(value);
		else if(name.equals("total_amount")) regpackReturnMsg.setTotal_amount(value);
		return remsg;
	}
	/**
	 * Adds all 21 request parameters, including empty ones, to WxCardSign and hashes them with
	 * key; sign itself is not among them. The result is stored both in this.sign and in redpack,
	 * where getRedPackXml later reads it. It needs a non-null redpack. On an encoding exception
	 * only a stack trace is printed and the previous sign value is reused.
	 */
	public String getRedPackSign() 
	{
		WxCardSign wcs = new WxCardSign();
		wcs.AddData("act_id", this.redpack.getAct_id());
		wcs.AddData("act_name", this.redpack.getAct_name());
		wcs.AddData("client_ip", this.redpack.getClient_ip());
		wcs.AddData("logo_imgurl", this.redpack.getLogo_imgurl());
		wcs.AddData("max_value", this.redpack.getMax_value());
		wcs.AddData("mch_billno", this.redpack.getMch_billno());
		wcs.AddData("mch_id", this.redpack.getMch_id());
		wcs.AddData("min_value", this.redpack.getMin_value());
		wcs.AddData("nick_name", this.redpack.getNick_name());
		wcs.AddData("nonce_str", this.redpack.getNonce_str());
		wcs.AddData("total_amount", this.redpack.getTotal_amount());
		wcs.AddData("re_openid", this.redpack.getRe_openid());
		wcs.AddData("remark", this.redpack.getRemark());
		wcs.AddData("send_name", this.redpack.getSend_name());
		wcs.AddData("total_num", this.redpack.getTotal_num());
		wcs.AddData("wishing", this.redpack.getWishing());
		wcs.AddData("wxappid", this.redpack.getWxappid());
		wcs.AddData("share_content", this.redpack.getShare_content());
		wcs.AddData("share_url", this.redpack.getShare_url());
		wcs.AddData("share_imgurl", this.redpack.getShare_imgurl());
		wcs.AddData("sub_mch_id", this.redpack.getSub_mch_id());
		try
		{
			this.sign = wcs.getMd5Code(this.key);
		}
		catch(UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}
		this.redpack.setSign(this.sign);
		return this.sign;
	}
	
	/**
	 * Posts ready-made query XML with the client certificate. Any exception becomes a string
	 * containing "error:", which is the marker the other query methods test for.
	 */
	public String getRedPackResultXml(String redPackSearchXml)   //该方法只需要提供查询xml数据即可；
	{
		String resultXml = "";
		try
		{
			resultXml = PostHttpConnByCert.requestHttps(this.gethbinfo_url, redPackSearchXml, this.trustedCerts, this.passphrase);
		}
		catch(Exception e)
		{
			resultXml = "RedPackInter_getRedPackResultXml_error:" + e.getMessage();
		}
		return resultXml;
		
	}
	
	/**
	 * Signs the search, stores the sign on it, builds the XML and posts it, so the caller needs
	 * only to fill the search fields. A signing error string is returned without any request being
	 * made.
	 */
	public String getRedPackResultXml(RedPackSearch redPackSearch)   //该方法只需要提供查询对象即可；
	{
		String resultXml = "";
		String searchXml = "";
		String sign = this.getRedPackSearchSign(redPackSearch);
		if(sign.indexOf("error:") > -1)
		{
			resultXml = sign;
		}
		else
		{
			redPackSearch.setSign(sign);
			searchXml = this.getRedPackSearchXml(redPackSearch);
			resultXml = this.getRedPackResultXml(searchXml);
		}
		return resultXml;
	}
	/**
	 * Returns "ok" after filling redPackResult, or an error string. Because errors are found by
	 * the substring "error:", a reply body containing that text is returned raw instead of being
	 * parsed.
	 */
	public String getRedPackResult(RedPackSearch redPackSearch) 
	{
		String result = "ok";
		String resultXml = this.getRedPackResultXml(redPackSearch);
		if(resultXml.indexOf("error:") > -1)
		{
			result = resultXml;
		}
		else
		{
			result = this.parseRedPackResult(resultXml);
		}
		return result;
	}

	/**
	 * Null or empty input returns "ok" and leaves redPackResult unchanged. A parse exception's
	 * message is replaced by the generic failure text, because document stays null. The loop stops
	 * at the first setter error and returns it.
	 */
	public String parseRedPackResult(String redPackResultXml) 
	{
		String result = "ok";
		if(redPackResultXml == null || redPackResultXml.equals(""))
		{
			
		}
		else
		{
			Document document = null;
			try {
				document = parseXml(redPackResultXml);
			} catch (DocumentException e) {

				result = "RedPackInter_parseRedPackResult_error:" + e.getMessage();
			}
			if(document != null)
			{
				Element root = document.getRootElement();
				List<Element> elementlist = root.elements();
		        for(int i = 0;i < elementlist.size(); i++) 
		        {
		        	Element e = elementlist.get(i);
		        	String name = e.getName();
		        	String value = e.getText();
				    result = this.setRedPackResultValue(name, value);
				    if(result.indexOf("error:") > -1) break;
				    
		        }
			}
			else
			{
				result = "RedPackInter_parseRedPackResult_error:红包解析失败";
			}
           
		}
		
        return result;
		
	}

	/**
	 * Maps 17 known element names onto redPackResult and ignores any other name. A setter
	 * exception is returned as an error string instead of propagating.
	 */
	public String setRedPackResultValue(String name, String value) {
		String remsg = "ok";
		try
		{
			if(name.equals("return_code")) redPackResult.setReturn_code(value);
	        else if(name.equals("return_msg")) redPackResult.setReturn_msg(value);
			else if(name.equals("result_code")) redPackResult.setResult_code(value);
		    else if(name.equals("mch_id")) redPackResult.setMch_id(value);
		    else if(name.equals("appid")) redPackResult.setAppid(value);
			else if(name.equals("openid")) redPackResult.setOpenid(value);
			else if(name.equals("detail_id")) redPackResult.setDetail_id(value);
			else if(name.equals("mch_billno")) redPackResult.setMch_billno(value);
			else if(name.equals("status")) redPackResult.setStatus(value);
			else if(name.equals("send_type")) redPackResult.setSend_type(value);
			else if(name.equals("hb_type")) redPackResult.setHb_type(value);
			else if(name.equals("total_num")) redPackResult.setTotal_num(value);
			else if(name.equals("total_amount")) redPackResult.setTotal_amount(value);
			else if(name.equals("send_time")) redPackResult.setSend_time(value);
			else if(name.equals("wishing")) redPackResult.setWishing(value);
			else if(name.equals("remark")) redPackResult.setRemark(value);
			else if(name.equals("act_name")) redPackResult.setAct_name(value);
		}
		catch(Exception e)
		{
			remsg = "RedPackInter_setRedPackResultValue_error:" + e.getMessage();
		}
		return remsg;
	}
	/**
	 * Signs the 5 search fields with key and returns either the signature or a string containing
	 * "error:", which getRedPackResultXml checks before building the request.
	 */
	public String getRedPackSearchSign(RedPackSearch redPackSearch) 
	{
		String sign = "";
		WxCardSign wcs = new WxCardSign();
		wcs.AddData("mch_billno", redPackSearch.getMch_billno());
		wcs.AddData("mch_id", redPackSearch.getMch_id());
		wcs.AddData("appid", redPackSearch.getAppid());
		wcs.AddData("bill_type", redPackSearch.getBill_type());
		wcs.AddData("nonce_str", redPackSearch.getNonce_str());
		try
		{
			sign = wcs.getMd5Code(this.key);
		}
		catch(UnsupportedEncodingException e)
		{
			sign = "RedPackInter_getRedPackSearchSign_error:" + e.getMessage();
		}
		return sign;
	}
	/**
	 * Writes all six elements unconditionally and without escaping; the sign must be set on the
	 * search first, as getRedPackResultXml does.
	 */
	public String getRedPackSearchXml(RedPackSearch redPackSearch) 
	{
		String xml = "";
		xml = "<xml>";
		xml += "<sign>" + redPackSearch.getSign() + "</sign>";
		xml += "<mch_billno>" + redPackSearch.getMch_billno() + "</mch_billno>";
		xml += "<mch_id>" + redPackSearch.getMch_id() + "</mch_id>";
		xml += "<appid>" + redPackSearch.getAppid() + "</appid>";
		xml += "<bill_type>" + redPackSearch.getBill_type() + "</bill_type>";
		xml += "<nonce_str>" + redPackSearch.getNonce_str() + "</nonce_str>";
		xml += "</xml>";
		return xml;

	}
	
}
