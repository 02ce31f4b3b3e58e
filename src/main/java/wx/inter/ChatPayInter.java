/*
 * Builds, signs and posts a WeChat Pay unified-order request, and parses both the server's reply
 * and the later payment-result notification into form objects. Callers set key and payreq first;
 * chatPayRequest signs payreq, stores the signature back into it, turns it into XML, posts it, and
 * fills payreturnmsg from the reply. parsePayResult separately reads a servlet request body and
 * fills payresult. Both parsers walk the root's direct children and map each element name to a
 * setter. Outcomes come back as "ok" or an error string rather than as exceptions.
 */
package wx.inter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

import wx.common.WxCardSign;
import wx.form.PayResult;
import wx.form.PayReturnMsg;
import wx.form.Payreq;
import wx.http.WeixinUtil;

public class ChatPayInter {

	/**
	 * Merchant secret handed to getMd5Code when signing; must be set before chatPayRequest.
	 */
	private String key;
	/**
	 * Has no default, so getPaySign and getRequestXml throw NullPointerException if called before
	 * setPayreq; only chatPayRequest checks for null.
	 */
	private wx.form.Payreq payreq;
	/**
	 * Created up front so the setters can write into it; the same instance is reused, so fields
	 * from an earlier reply stay until a later reply overwrites them.
	 */
	private wx.form.PayReturnMsg payreturnmsg=new PayReturnMsg();
	private wx.form.PayResult payresult=new PayResult();
	
	public PayResult getPayresult() {
		return payresult;
	}

	public void setPayresult(PayResult payresult) {
		this.payresult = payresult;
	}

	public PayReturnMsg getPayreturnmsg() {
		return payreturnmsg;
	}

	public void setPayreturnmsg(PayReturnMsg payreturnmsg) {
		this.payreturnmsg = payreturnmsg;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public Payreq getPayreq() {
		return payreq;
	}

	public void setPayreq(Payreq payreq) {
		this.payreq = payreq;
	}

	public ChatPayInter() {
		
	}
	
	/**
	 * 微信支付申请接口
	 * @return 返回结果，"ok"--成功；非空字符为错误说明
	 */
	public String chatPayRequest() {
		String restr="ok";
		String url="https://api.mch.weixin.qq.com/pay/unifiedorder";//微信支付申请接口地址
		// Checked before signing because getPaySign reads every payreq field and passes key to
		// getMd5Code.
		if ((key==null) || (payreq==null)) return "chatPayInter_chatPayRequest_err:商户秘钥或支付信息包不能为空。";
		//签名
		String signStr=this.getPaySign();
		// getPaySign returns "" when getMd5Code throws UnsupportedEncodingException, which stops
		// the request here.
		if (signStr.equals("")) return "chatPayInter_chatPayRequest_err:签名失败。";
		// Must come before getRequestXml, whose XML includes the sign element; the signature
		// itself is computed without sign.
		payreq.setSign(signStr);
		String rexml=getRequestXml();//请求体XML
		//发送微信支付申请请求
		String result=WeixinUtil.httpRequest(url,"POST",rexml);
		//解析返回结果
		restr=parsePayReturnMsg(result);
		
		// "ok" here means the reply parsed into payreturnmsg, not that its return_code or
		// result_code report success; callers must read those fields.
		return restr;
	}
	
	/**
	 * 解析XML字符串，禁止DOCTYPE及外部实体
	 * @param xml  XML字符串
	 * @return 解析得到的文档
	 */
	private Document parseXml(String xml) throws DocumentException {
		SAXReader reader=new SAXReader();
		try {
			// A reader that does not support one of these features throws SAXException, which is
			// wrapped so callers only handle DocumentException.
			reader.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (SAXException e) {
			throw new DocumentException(e.getMessage(), e);
		}
		return reader.read(new StringReader(xml));
	}
	
	/**
	 * 解析微信支付服务器返回结果xml
	 * @param returnXml  解析xml的字符串
	 * @return	返回解析结果，返回值为"ok"表示成功，非空值为错误原因
	 */
	public String parsePayReturnMsg(String returnXml){
		String restr="ok";
		
		// Checked first so an empty reply gets its own message instead of a parser error.
		if ((returnXml==null) || (returnXml.equals(""))) return "chatPayInter_parsePayReturnMsg_err：支付申请返回值为空！";
        //解析xml
		Document document = null;
		try {				
			document = parseXml(returnXml); 
		} catch (DocumentException e) {
			restr="chatPayInter_parsePayReturnMsg_err:"+e.getMessage();
		}
		if (document!=null){
			Element root=document.getRootElement();
			// Only direct children of the root are visited; nested elements are not read.
			List<Element> elementlist=root.elements();
			for (int i=0;i<elementlist.size();i++){					 
					Element e=elementlist.get(i);
					String name=e.getName();
					String value=e.getText();
					restr=setPayReturnMsg(name,value);
					// Stops at the first failing setter; fields already set stay in payreturnmsg.
					if (!restr.equals("ok")) return restr;
			}			
		}else{		
			// When parsing fails, document stays null, so this message replaces the one set in the
			// catch block.
			restr="chatPayInter_parsePayReturnMsg_err：返回值解析失败";
		}
		return restr;
	}
	
	/**
	 * 为PayReturnMsg的属性赋值
	 * @param name	属性名
	 * @param value	属性值
	 * @return 返回赋值结果，值为"ok"为成功，非空为赋值说明
	 */
	public String setPayReturnMsg(String name,String value){
		// Each name is tested against every branch; an unknown name changes nothing and still
		// returns "ok", while a null name throws NullPointerException, which is caught and
		// returned as text.
		String restr="ok";
		try{
			if (name.equals("return_code")) payreturnmsg.setReturn_code(value);
			if (name.equals("return_msg")) payreturnmsg.setReturn_msg(value);
			if (name.equals("appid")) payreturnmsg.setAppid(value);
			if (name.equals("mch_id")) payreturnmsg.setMch_id(value);
			if (name.equals("device_info")) payreturnmsg.setDevice_info(value);
			if (name.equals("nonce_str")) payreturnmsg.setNonce_str(value);
			if (name.equals("sign")) payreturnmsg.setSign(value);
			if (name.equals("result_code")) payreturnmsg.setResult_code(value);
			if (name.equals("err_code")) payreturnmsg.setErr_code(value);
			if (name.equals("err_code_des")) payreturnmsg.setErr_code_des(value);
			if (name.equals("trade_type")) payreturnmsg.setTrade_type(value);
			if (name.equals("prepay_id")) payreturnmsg.setPrepay_id(value);
			if (name.equals("code_url")) payreturnmsg.setCode_url(value);		
		}catch(Exception e){
			restr="chatPayInter_setPayReturnMsg_err"+e.getMessage();
		}
		return restr;
	}
	
	/**
	 * 计算支付信息包签名
	 * @return 签名值
	 */
	public String getPaySign(){
		String md5code="";
		wx.common.WxCardSign wxsign=new WxCardSign();
		// Adds sixteen fields, the same set getRequestXml sends minus sign, so the server can
		// recompute the signature from the request body.
		wxsign.AddData("appid", payreq.getAppid());
		wxsign.AddData("mch_id", payreq.getMch_id());
		wxsign.AddData("device_info", payreq.getDevice_info());
		wxsign.AddData("nonce_str", payreq.getNonce_str());
		wxsign.AddData("body", payreq.getBody());
		wxsign.AddData("attach", payreq.getAttach());
		wxsign.AddData("out_trade_no", payreq.getOut_trade_no());
		wxsign.AddData("total_fee", payreq.getTotal_fee());
		wxsign.AddData("spbill_create_ip",payreq.getSpbill_create_ip());
		wxsign.AddData("time_start", payreq.getTime_start());
		wxsign.AddData("time_expire", payreq.getTime_expire());
		wxsign.AddData("goods_tag", payreq.getGoods_tag());
		wxsign.AddData("notify_url", payreq.getNotify_url());
		wxsign.AddData("trade_type", payreq.getTrade_type());
		wxsign.AddData("openid", payreq.getOpenid());
		wxsign.AddData("product_id", payreq.getProduct_id());	
		try {
			// The merchant secret is passed in here; on encoding failure the empty string is
			// returned and chatPayRequest treats it as a signing failure.
			md5code=wxsign.getMd5Code(key);
		} catch (UnsupportedEncodingException e) {
			md5code="";
		}
		return md5code;
	}
	
	/**
	 * 封装XML请求正文
	 * @return 返回XML请求正文
	 */
	public String getRequestXml(){
		String rxml="";
		// Elements are written in a fixed order by string concatenation; no escaping is applied to
		// values.
		rxml="<xml>";
		rxml+="<appid>"+payreq.getAppid()+"</appid>";
		rxml+="<mch_id>"+payreq.getMch_id()+"</mch_id>";
		rxml+="<device_info>"+payreq.getDevice_info()+"</device_info>";
		rxml+="<nonce_str>"+payreq.getNonce_str()+"</nonce_str>";
		rxml+="<sign>"+payreq.getSign()+"</sign>";
		// body and attach are wrapped in CDATA so free text containing < or & stays inside its
		// element; the other fields are inserted as-is.
		rxml+="<body><![CDATA["+payreq.getBody()+"]]></body>";
		rxml+="<attach><![CDATA["+payreq.getAttach()+"]]></attach>";
		rxml+="<out_trade_no>"+payreq.getOut_trade_no()+"</out_trade_no>";
		rxml+="<total_fee>"+payreq.getTotal_fee()+"</total_fee>";
		rxml+="<spbill_create_ip>"+payreq.getSpbill_create_ip()+"</spbill_create_ip>";
		rxml+="<time_start>"+payreq.getTime_start()+"</time_start>";
		rxml+="<time_expire>"+payreq.getTime_expire()+"</time_expire>";
		rxml+="<goods_tag>"+payreq.getGoods_tag()+"</goods_tag>";
		rxml+="<notify_url>"+payreq.getNotify_url()+"</notify_url>";
		rxml+="<trade_type>"+payreq.getTrade_type()+"</trade_type>";
		rxml+="<openid>"+payreq.getOpenid()+"</openid>";
		rxml+="<product_id>"+payreq.getProduct_id()+"</product_id>";
		rxml+="</xml>";
		return rxml;
	}
	/*============================支付结果通知解析处理方法==============================================================================*/
	/**
	 * 解析微信支付结果
	 * @param request    提供解析信息流
	 * @return	结果，"ok"--成功；非空字符为错误说明
	 */
	public String parsePayResult(HttpServletRequest request){
		String restr="ok";
		//读取请求内容  
        BufferedReader br = null;
		try {
			// The notification body is decoded as UTF-8 regardless of the request's declared
			// encoding.
			br = new BufferedReader(new InputStreamReader(request.getInputStream(),"utf-8"));
		} catch (UnsupportedEncodingException e) {
			return "chatPayInter_getPayResult_err:"+e.getMessage();
		} catch (IOException e) {
			return "chatPayInter_getPayResult_err:"+e.getMessage();
		}
        if (br!=null){
	        String temp="";
	        String xmlS="";
	        try{
		        // readLine strips line endings, so "\n" is added back to keep the XML's line
		        // structure; the whole body is held in memory.
		        while ((temp = br.readLine())!=null) {
		             xmlS+=temp+"\n";
		        }
	        }catch(Exception e){
	        	return "chatPayInter_getPayResult_err:"+e.getMessage();
	        }
            System.out.println("xmlS:"+xmlS);
            //解析xml
            if ((xmlS==null) || (xmlS.equals(""))) return restr;
            Document document = null;
			try {				
				document = parseXml(xmlS); 
			} catch (DocumentException e) {
				// Parse errors return at once, leaving payresult with whatever values it already
				// held.
				return "chatPayInter_getPayResult_err:"+e.getMessage();
			}
			if (document!=null){
				Element root=document.getRootElement();
				List<Element> elementlist=root.elements();
				for (int i=0;i<elementlist.size();i++){					 
						Element e=elementlist.get(i);
						String name=e.getName();
						String value=e.getText();
						// Unlike parsePayReturnMsg, the loop does not stop on a failed setter; the
						// value returned is the result for the last child only.
						restr=setPayResult(name,value);
				}			
			}
		}else{			
			restr="信息解析失败！";
		}
		return restr;
	}
	
	/**
	 * 为PayResult的属性赋值
	 * @param name	属性名
	 * @param value	属性值
	 * @return 返回赋值结果，值为"ok"为成功，非空为赋值说明
	 */
	public String setPayResult(String name,String value){
		String restr="ok";
		try{
			// Maps twenty-one names the same way setPayReturnMsg does; values such as total_fee
			// stay as the raw strings from the XML.
			if (name.equals("return_code")) payresult.setReturn_code(value);
			if (name.equals("return_msg")) payresult.setReturn_msg(value);
			if (name.equals("appid")) payresult.setAppid(value);
			if (name.equals("mch_id")) payresult.setMch_id(value);
			if (name.equals("device_info")) payresult.setDevice_info(value);
			if (name.equals("nonce_str")) payresult.setNonce_str(value);
			if (name.equals("sign")) payresult.setSign(value);
			if (name.equals("result_code")) payresult.setResult_code(value);
			if (name.equals("err_code")) payresult.setErr_code(value);
			if (name.equals("err_code_des")) payresult.setErr_code_des(value);
			if (name.equals("openid")) payresult.setOpenid(value);
			if (name.equals("is_subscribe")) payresult.setIs_subscribe(value);
			if (name.equals("trade_type")) payresult.setTrade_type(value);
			if (name.equals("bank_type")) payresult.setBank_type(value);
			if (name.equals("total_fee")) payresult.setTotal_fee(value);
			if (name.equals("coupon_fee")) payresult.setCoupon_fee(value);
			if (name.equals("fee_type")) payresult.setFee_type(value);
			if (name.equals("transaction_id")) payresult.setTransaction_id(value);
			if (name.equals("out_trade_no")) payresult.setOut_trade_no(value);
			if (name.equals("attach")) payresult.setAttach(value);
			if (name.equals("time_end")) payresult.setTime_end(value);		
		}catch(Exception e){
			restr="chatPayInter_setPayResult_err"+e.getMessage();
		}
		return restr;
	}
   
}
