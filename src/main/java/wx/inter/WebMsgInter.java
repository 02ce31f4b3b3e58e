/*
 * Turns an incoming WeChat push message, read either from an HTTP request body or from a given
 * string, into a WeixinMsgForm. Both getWxMsg overloads parse the text with parseXml, which
 * rejects DOCTYPE declarations and external entities. They then pass each child element of the
 * root to setWmfValue, which matches the element name without regard to case. Any read or parse
 * failure is printed and produces null, and unknown element names are ignored.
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

import wx.form.WeixinMsgForm;

public class WebMsgInter {
	
	/**
	 * 解析HttpServletRequest请求，获取请求(公众号消息)内容保存在WeixinMsgForm中，保存成功返回WeixinMsgForm对象，否则返回null
	 * @param request
	 */
	public WeixinMsgForm getWxMsg(HttpServletRequest request){
		// Stays null unless the XML parses, so every failure path returns null.
		WeixinMsgForm wmf=null;
		BufferedReader br=null;
		//	通过HttpServletRequest获取xml信息
		try {
			// The body is decoded as UTF-8 whatever charset the request declares.
			br=new BufferedReader(new InputStreamReader(request.getInputStream(),"utf-8"));
		} catch (UnsupportedEncodingException e1) {
			System.out.println("tchMsgInter-getWxMsg-BufferedReader1:"+e1.getMessage());
		} catch (IOException e1) {
			System.out.println("tchMsgInter-getWxMsg-BufferedReader2:"+e1.getMessage());
		}
		// br is null only when opening the stream failed, in which case null is returned.
		if(br!=null){
			String temp="";
			String xmlS="";
			try {
				while((temp=br.readLine())!=null){
					// Lines are joined with "\n" so the XML keeps its line structure; a read error
					// keeps whatever was read before it.
					xmlS+=temp+"\n";
				}
			} catch (Exception e) {
				System.out.println("tchMsgInter-getWxMsg-br.readLine:"+e.getMessage());
			}
			System.out.println("xmlS:"+xmlS);
			// An empty body, for example a GET request without content, skips parsing and returns
			// null.
			if(xmlS!=null && !xmlS.equals("")){
				Document document=null;
				//	XML解析包Document对象
				try {
					document= parseXml(xmlS);
				} catch (DocumentException e) {
					System.out.println("tchMsgInter-getWxMsg-DocumentHelper:"+e.getMessage());
				}
				if(document!=null){
					//	XML根
					Element root=document.getRootElement();
					//	XML全体子元素
					List<Element> elementlist=root.elements();
					wmf=new WeixinMsgForm();
					//	遍历XML
					for (int i = 0; i < elementlist.size(); i++) {
						//	循环变量
						Element e= elementlist.get(i);
						String name=e.getName();
						String value=e.getText();
						//	将XML中的值评注到WMF对象中
						setWmfValue(name,value,wmf);
					}
					// A parsed document always yields a form, even when none of its element names
					// match a known field.
					return wmf;
				}
			}
		}
		return wmf;
	}
	
	/**
	 * 解析xml字符串，获取内容保存在WeixinMsgForm中，保存成功返回WeixinMsgForm对象，否则返回null
	 * @param xmlS
	 */
	public WeixinMsgForm getWxMsg(String xmlS){
		WeixinMsgForm wmf=null;
		// Same parsing as the request overload, starting from text already in memory; null or
		// empty text returns null.
		if(xmlS!=null && !xmlS.equals("")){
			Document document=null;
			//	XML解析包Document对象
			try {
				document= parseXml(xmlS);
			} catch (DocumentException e) {
				System.out.println("tchMsgInter-getWxMsg-DocumentHelper:"+e.getMessage());
			}
			if(document!=null){
				//	XML根
				Element root=document.getRootElement();
				//	XML全体子元素
				List<Element> elementlist=root.elements();
				wmf=new WeixinMsgForm();
				//	遍历XML
				for (int i = 0; i < elementlist.size(); i++) {
					//	循环变量
					Element e= elementlist.get(i);
					String name=e.getName();
					String value=e.getText();
					//	将XML中的值评注到WMF对象中
					setWmfValue(name,value,wmf);
				}
				return wmf;
			}
		}
		return wmf;
	}
	
	//	解析XML字符串，禁止DOCTYPE及外部实体
	private static Document parseXml(String xmlS) throws DocumentException{
		SAXReader reader=new SAXReader();
		try {
			// With DOCTYPE declarations disallowed, any document that has one fails to parse, and
			// external entities are never loaded.
			reader.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (SAXException e) {
			// Rewrapped as a DocumentException so callers handle a setup failure through the same
			// path as a parse failure.
			throw new DocumentException(e.getMessage(), e);
		}
		return reader.read(new StringReader(xmlS));
	}
	
	//	按XML元素名(不区分大小写)将值写入WMF对象
	private static void setWmfValue(String name,String value,WeixinMsgForm wmf){
		// Lowercasing lets "ToUserName" and "tousername" reach the same field.
		name=name.toLowerCase();
		if(name.equals("tousername")){
			wmf.setToUserName(value);
		}else if(name.equals("fromusername")){
			wmf.setFromUserName(value);
		}else if(name.equals("createtime")){
			wmf.setCreateTime(value);
		}else if(name.equals("msgtype")){
			wmf.setMsgType(value);
		}else if(name.equals("event")){
			wmf.setEvent(value);
		}else if(name.equals("eventkey")){
			wmf.setEventKey(value);
		}else if(name.equals("content")){
			wmf.setContent(value);
		}else if(name.equals("msgid")){
			wmf.setMsgId(value);
		}else if(name.equals("latitude") || name.equals("location_x")){
			wmf.setLatitude(value);
		}else if(name.equals("longitude") || name.equals("location_y")){
			wmf.setLongitude(value);
		}else if(name.equals("precision")){
			wmf.setPrecision(value);
		}else if(name.equals("label")){
			wmf.setLabel(value);
		}else if(name.equals("mediaid")){
			wmf.setMediaId(value);
		}else if(name.equals("picurl")){
			wmf.setPicUrl(value);
		}else if(name.equals("format")){
			wmf.setFormat(value);
		}else if(name.equals("thumbmediaid")){
			wmf.setThumbMediaId(value);
		}else if(name.equals("scale")){
			wmf.setScale(value);
		}else if(name.equals("title")){
			wmf.setTitle(value);
		}else if(name.equals("description")){
			wmf.setDescription(value);
		}else if(name.equals("url")){
			wmf.setUrl(value);
		}else if(name.equals("ticket")){
			wmf.setTicket(value);
		}else if(name.equals("recognition")){
			wmf.setRecognition(value);
		}else if(name.equals("status")){
			wmf.setStatus(value);
		}else if(name.equals("totalcount")){
			wmf.setTotalCount(value);
		}else if(name.equals("filtercount")){
			wmf.setFilterCount(value);
		}else if(name.equals("sentcount")){
			wmf.setSentCount(value);
		}else if(name.equals("errorcount")){
			// Names matching no branch fall through and leave the form unchanged.
			wmf.setErrorCount(value);
		}
	}
}
