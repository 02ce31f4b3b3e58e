/*
 * Builds the XML reply strings for WeChat messages of type text, image, voice, video, music and
 * news. Each method joins the same envelope of ToUserName, FromUserName, CreateTime and MsgType
 * with a body for that type, and returns the result as a plain String. News replies come two ways:
 * getPicNewsByTchOracle reads article rows from a database table, while getNewsItemXml builds
 * single items that a caller collects into a list for getNewsXml. No state is kept between calls,
 * and values are inserted as given, so callers must supply text that fits its element or CDATA
 * section.
 */
package wx.inter;

import java.util.ArrayList;

import tchbean.db.client.pageQueryBean;
import tchbean.fun.dateBean;
import tchbean.myreq;

import wx.http.WeixinUtil;

/**
 * Holds only static builders, so every call is independent and needs no instance.
 */
public class WebMsgXML {
		
    //取微信文本消息 返回XML
    public static String getTextXML(String FromUserName,String ToUserName,String return_msg) {
    	//返回给用户信息
    	String textXml="";   	
	    dateBean.getNowDate();
	    //xml格式
	    textXml="<xml>";
	    textXml=textXml + "<ToUserName>"+ToUserName+"</ToUserName>";
	    textXml=textXml + "<FromUserName>"+FromUserName+"</FromUserName>";
	    // CreateTime comes from WeixinUtil.getLongTimeByNow at the moment of the call, and the
	    // other builders use it the same way.
	    textXml=textXml + "<CreateTime>"+WeixinUtil.getLongTimeByNow()+"</CreateTime>";
	    textXml=textXml + "<MsgType>text</MsgType>";
	    // Content is wrapped in CDATA so markup characters in the reply are not parsed, and a
	    // space precedes the message text inside the section.
	    textXml=textXml + "<Content><![CDATA[ "+return_msg+"]]></Content>";
	    textXml=textXml + "</xml>";
	    return textXml;
    }
    
    //取微信图片消息 返回XML
    public static String getImageXML(String FromUserName,String ToUserName,String media_id) {
    	//返回给用户信息
    	String imgXml="";   	
	    //xml格式
	    imgXml="<xml>";
	    imgXml=imgXml + "<ToUserName>"+ToUserName+"</ToUserName>";
	    imgXml=imgXml + "<FromUserName>"+FromUserName+"</FromUserName>";
	    imgXml=imgXml + "<CreateTime>"+WeixinUtil.getLongTimeByNow()+"</CreateTime>";
	    imgXml=imgXml + "<MsgType>image</MsgType>";
	    imgXml=imgXml + "<Image>";
	    // MediaId is written without CDATA, unlike the title and description fields of the video
	    // and music builders.
	    imgXml=imgXml + "<MediaId>"+media_id+"</MediaId>";
        imgXml=imgXml + "</Image>";
	    imgXml=imgXml + "</xml>";
	    return imgXml;
    }

    //取微信语音消息 返回XML
    public static String getVoiceXML(String FromUserName,String ToUserName,String media_id) {
    	//返回给用户信息
    	String voiceXml="";   	
	    //xml格式
	    voiceXml="<xml>";
	    voiceXml=voiceXml + "<ToUserName>"+ToUserName+"</ToUserName>";
	    voiceXml=voiceXml + "<FromUserName>"+FromUserName+"</FromUserName>";
	    voiceXml=voiceXml + "<CreateTime>"+WeixinUtil.getLongTimeByNow()+"</CreateTime>";
	    voiceXml=voiceXml + "<MsgType>voice</MsgType>";
	    voiceXml=voiceXml + "<Voice>";
	    voiceXml=voiceXml + "<MediaId>"+media_id+"</MediaId>";
        voiceXml=voiceXml + "</Voice>";
	    voiceXml=voiceXml + "</xml>";
	    return voiceXml;
    }

    //取微信视频消息或小视频消息 返回XML
    public static String getVideoXML(String FromUserName,String ToUserName,String media_id, String title, String description) {
    	//返回给用户信息
    	String videoXml="";   	
	    //xml格式
	    videoXml="<xml>";
	    videoXml=videoXml + "<ToUserName>"+ToUserName+"</ToUserName>";
	    videoXml=videoXml + "<FromUserName>"+FromUserName+"</FromUserName>";
	    videoXml=videoXml + "<CreateTime>"+WeixinUtil.getLongTimeByNow()+"</CreateTime>";
	    videoXml=videoXml + "<MsgType>video</MsgType>";
	    videoXml=videoXml + "<Video>";
	    videoXml=videoXml + "<MediaId>"+media_id+"</MediaId>";
	    // Title and Description are wrapped in CDATA, so free text containing angle brackets does
	    // not break the surrounding XML.
	    videoXml=videoXml + "<Title><![CDATA["+title+"]]></Title>";
	    videoXml=videoXml + "<Description><![CDATA["+description+"]]></Description>";
        videoXml=videoXml + "</Video> ";
	    videoXml=videoXml + "</xml>";
	    return videoXml;
    }

    //音乐消息  返回XML
    public static String getMusicXML(String FromUserName,String ToUserName,String media_id, String title,String description,String musicurl,String hqmusicurl) {
    	//返回给用户信息
    	String musicXml="";   	
	    //xml格式
	    musicXml="<xml>";
	    musicXml=musicXml + "<ToUserName>"+ToUserName+"</ToUserName>";
	    musicXml=musicXml + "<FromUserName>"+FromUserName+"</FromUserName>";
	    musicXml=musicXml + "<CreateTime>"+WeixinUtil.getLongTimeByNow()+"</CreateTime>";
	    musicXml=musicXml + "<MsgType>music</MsgType>";
	    musicXml=musicXml + "<Music>";
	    musicXml=musicXml + "<Title><![CDATA["+title+"]]></Title>";
	    musicXml=musicXml + "<Description><![CDATA["+description+"]]></Description>";
	    musicXml=musicXml + "<MusicUrl><![CDATA["+musicurl+"]]></MusicUrl>";
	    musicXml=musicXml + "<HQMusicUrl><![CDATA["+hqmusicurl+"]]></HQMusicUrl>";
	    // The media_id parameter fills ThumbMediaId here, not a MediaId element, so a music reply
	    // carries only a thumbnail media id besides its two URLs.
	    musicXml=musicXml + "<ThumbMediaId>"+media_id+"</ThumbMediaId>";
        musicXml=musicXml + "</Music>";
	    musicXml=musicXml + "</xml>";
	    return musicXml;
    }
    
    //取CRM图文消息  返回XML
    public static String getPicNewsByTchOracle(String FromUserName,String ToUserName, String news_key ) {
    	//返回给用户信息
    	String picnewsXml=""; 
        //找到要显示的图文记录
        pageQueryBean pqry=new pageQueryBean();
        pqry.clearSQL();
        //news_key 作为参数传入
        pqry.addSQL("select * from tc_webjj.t_weixin_news where news_flag='0' and news_key=? order by News_order", news_key);
        String itemXml="";
        int i=0;
		// Any exception from opening the query or reading a row is caught and ignored, so items
		// built before the failure are kept and counted.
		try {
			pqry.openSqlNoPage();
			// Each row becomes one item element, with every column passed through myreq.formatStr
			// before it is placed in CDATA.
			while (pqry.getRowSet().next()) {
				// 标题
				String title = myreq.formatStr(pqry.getRowSet().getString("news_title"));
				// 描述
				String description = myreq.formatStr(pqry.getRowSet().getString("news_description"));
				// 图片链接
				String picurl = myreq.formatStr(pqry.getRowSet().getString("news_picurl"));
				// 跳转链接
				String url = myreq.formatStr(pqry.getRowSet().getString("news_url"));
				itemXml=itemXml + "<item>";
				itemXml=itemXml + "<Title><![CDATA["+title+"]]></Title>";
				itemXml=itemXml + "<Description><![CDATA["+description+"]]></Description>";
				itemXml=itemXml + "<PicUrl><![CDATA["+picurl+"]]></PicUrl>";
				itemXml=itemXml + "<Url><![CDATA["+url+"]]></Url>";
				itemXml=itemXml + "</item>";
				// The counter i equals the number of items appended and later becomes
				// ArticleCount, for example 3 rows give ArticleCount 3.
				i++;
			}
		} catch (Exception e) {
		}
		//生成图文消息XML
		if (i>0){
	        // The envelope is built only when at least one item exists, so a key with no matching
	        // rows, or a query that fails before its first row, returns an empty string.
	        picnewsXml="<xml>";
	        picnewsXml=picnewsXml + "<ToUserName>"+ToUserName+"</ToUserName>";
	        picnewsXml=picnewsXml + "<FromUserName>"+FromUserName+"</FromUserName>";
	        picnewsXml=picnewsXml + "<CreateTime>"+WeixinUtil.getLongTimeByNow()+"</CreateTime>";
	        picnewsXml=picnewsXml + "<MsgType>news</MsgType>";
	        picnewsXml=picnewsXml + "<ArticleCount>"+i+"</ArticleCount>";
	        picnewsXml=picnewsXml + "<Articles>";
	        picnewsXml=picnewsXml + itemXml;
	        picnewsXml=picnewsXml + "</Articles>";
	        picnewsXml=picnewsXml + "</xml>";	 
		}					
		return picnewsXml;
    }
    
    //生成图文消息单元XML
    public static String getNewsItemXml(String title,String description,String picurl,String url) {
		// Produces the same item layout as the loop in getPicNewsByTchOracle, so its output can be
		// placed straight into the list passed to getNewsXml.
		String itemXml="";   			
		itemXml=itemXml + "<item>";
		itemXml=itemXml + "<Title><![CDATA["+title+"]]></Title>";
		itemXml=itemXml + "<Description><![CDATA["+description+"]]></Description>";
		itemXml=itemXml + "<PicUrl><![CDATA["+picurl+"]]></PicUrl>";
		itemXml=itemXml + "<Url><![CDATA["+url+"]]></Url>";
		itemXml=itemXml + "</item>";
		return itemXml;
    }
    
    //生成图文消息XML
    public static String getNewsXml(String FromUserName,String ToUserName,  ArrayList<String> itemArrayList ) {
    	//返回给用户信息
    	String picnewsXml=""; 
    	//生成图文消息XML
        picnewsXml="<xml>";
        picnewsXml=picnewsXml + "<ToUserName>"+ToUserName+"</ToUserName>";
        picnewsXml=picnewsXml + "<FromUserName>"+FromUserName+"</FromUserName>";
        picnewsXml=picnewsXml + "<CreateTime>"+WeixinUtil.getLongTimeByNow()+"</CreateTime>";
        picnewsXml=picnewsXml + "<MsgType>news</MsgType>";
        // ArticleCount is the list size, so each element must hold exactly one item, for example
        // two strings from getNewsItemXml give ArticleCount 2.
        picnewsXml=picnewsXml + "<ArticleCount>"+itemArrayList.size()+"</ArticleCount>";
        picnewsXml=picnewsXml + "<Articles>";
        // Elements are appended verbatim in list order, so an empty list yields ArticleCount 0
        // with an empty Articles element, and a null list throws before any XML is returned.
        for(int i=0;i<itemArrayList.size();i++){
        	//直接取消息单元XML
        	picnewsXml=picnewsXml + itemArrayList.get(i);
        }
        picnewsXml=picnewsXml + "</Articles>";
        picnewsXml=picnewsXml + "</xml>";					
		return picnewsXml;
    }
    
}
