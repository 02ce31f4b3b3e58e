/*
 * Builds request bodies for a messaging platform's HTTP API as JSON text, made by concatenating
 * strings rather than by using a JSON library. Most methods return a complete body. A few return
 * fragments: single articles, menu buttons, locations, the card "base_info" member and the
 * template "data" member. Callers collect fragments into lists, and the list builders join those
 * lists with commas. Free-text fields pass through escape, while ids, URLs, codes and numeric
 * values are inserted exactly as given. One overload of getOneArticleMatterJsondata performs I/O,
 * through BaseAbetInter.uploadMedia; every other method only formats its arguments.
 */
package wx.inter.json;

import java.util.ArrayList;

import net.sf.json.JSONObject;

import wx.common.TemplateKey;
import wx.form.Card;
import wx.form.Card_case_info;
import wx.form.QRCard;
import wx.inter.BaseAbetInter;

public class CreateJsonData
{
  /**
   * Builds a text message for one recipient. Only content is escaped, so a content of say "hi" is
   * written as say \"hi\". The openid is copied between quotes unchanged, so it must contain no
   * quote or backslash. A null content comes back from escape as null, and string concatenation
   * then writes the four letters null inside the quotes.
   */
  public static String getTextJsondata(String openid, String content)
  {
    String jsondata = "{";
    jsondata = jsondata + "\"touser\":\"" + openid + "\",";
    jsondata = jsondata + "\"msgtype\":\"text\",";
    jsondata = jsondata + "\"text\":";
    jsondata = jsondata + "{";
    jsondata = jsondata + " \"content\":\"" + escape(content) + "\"";
    jsondata = jsondata + "}";
    jsondata = jsondata + "}";
    return jsondata;
  }

  /**
   * Builds an image message for one recipient. It has the same shape as the text builder, but the
   * inner object holds media_id instead of content. The id is written without escaping.
   */
  public static String getImageJsondata(String openid, String media_id)
  {
    String jsondata = "{";
    jsondata = jsondata + "\"touser\":\"" + openid + "\",";
    jsondata = jsondata + "\"msgtype\":\"image\",";
    jsondata = jsondata + "\"image\":";
    jsondata = jsondata + "{";
    jsondata = jsondata + " \"media_id\":\"" + media_id + "\"";
    jsondata = jsondata + "}";
    jsondata = jsondata + "}";
    return jsondata;
  }

  /**
   * Builds a voice message for one recipient. Only the msgtype value and the wrapper key, both
   * "voice", differ from the image builder.
   */
  public static String getVoiceJsondata(String openid, String media_id)
  {
    String jsondata = "{";
    jsondata = jsondata + "\"touser\":\"" + openid + "\",";
    jsondata = jsondata + "\"msgtype\":\"voice\",";
    jsondata = jsondata + "\"voice\":";
    jsondata = jsondata + "{";
    jsondata = jsondata + " \"media_id\":\"" + media_id + "\"";
    jsondata = jsondata + "}";
    jsondata = jsondata + "}";
    return jsondata;
  }

  /**
   * Builds a video message for one recipient. Title and description are escaped; the two media ids
   * are copied verbatim. Inside "video" the keys come in this order: media_id, thumb_media_id,
   * title, description.
   */
  public static String getVideoJsondata(String openid, String media_id, String title, String description, String thumb_media_id)
  {
    String jsondata = "{";
    jsondata = jsondata + "\"touser\":\"" + openid + "\",";
    jsondata = jsondata + "\"msgtype\":\"video\",";
    jsondata = jsondata + "\"video\":";
    jsondata = jsondata + "{";
    jsondata = jsondata + " \"media_id\":\"" + media_id + "\",";
    jsondata = jsondata + " \"thumb_media_id\":\"" + thumb_media_id + "\",";
    jsondata = jsondata + " \"title\":\"" + escape(title) + "\",";
    jsondata = jsondata + " \"description\":\"" + escape(description) + "\"";
    jsondata = jsondata + "}";
    jsondata = jsondata + "}";
    return jsondata;
  }

  /**
   * Builds a music message for one recipient. Only title and description are escaped; the two
   * music URLs and the thumb id are inserted as given, so any quote in a URL would end the JSON
   * string early.
   */
  public static String getMusicJsondata(String openid, String title, String description, String musicurl, String hqmusicurl, String thumb_media_id)
  {
    String jsondata = "{";
    jsondata = jsondata + "\"touser\":\"" + openid + "\",";
    jsondata = jsondata + "\"msgtype\":\"music\",";
    jsondata = jsondata + "\"music\":";
    jsondata = jsondata + "{";
    jsondata = jsondata + " \"title\":\"" + escape(title) + "\",";
    jsondata = jsondata + " \"description\":\"" + escape(description) + "\",";
    jsondata = jsondata + " \"musicurl\":\"" + musicurl + "\",";
    jsondata = jsondata + " \"hqmusicurl\":\"" + hqmusicurl + "\",";
    jsondata = jsondata + " \"thumb_media_id\":\"" + thumb_media_id + "\"";
    jsondata = jsondata + "}";
    jsondata = jsondata + "}";
    return jsondata;
  }

  /**
   * Returns a single article object with no recipient or msgtype. Its output is shaped to be one
   * element of the list passed to getNewsJsondata.
   */
  public static String getOneArticleJsondata(String title, String description, String url, String picurl)
  {
    String jsondata = "{";
    jsondata = jsondata + " \"title\":\"" + escape(title) + "\",";
    jsondata = jsondata + " \"description\":\"" + escape(description) + "\",";
    jsondata = jsondata + " \"url\":\"" + url + "\",";
    jsondata = jsondata + " \"picurl\":\"" + picurl + "\"";
    jsondata = jsondata + "}";
    return jsondata;
  }

  /**
   * Wraps already-built article objects in a news message. Elements are appended untouched, so
   * each must be complete JSON object text. An empty list gives "articles":[].
   */
  public static String getNewsJsondata(String openid, ArrayList<String> articleList)
  {
    String jsondata = "{";
    jsondata = jsondata + "\"touser\":\"" + openid + "\",";
    jsondata = jsondata + "\"msgtype\":\"news\",";
    jsondata = jsondata + "\"news\":";
    jsondata = jsondata + "{";
    jsondata = jsondata + "\"articles\":[";

    // Puts a comma before every element except the first. For items a, b and c the array text
    // becomes a,b,c.
    for (int i = 0; i < articleList.size(); ++i)
    {
      if (i == 0)
        jsondata = jsondata + articleList.get(i);
      else {
        jsondata = jsondata + "," + articleList.get(i);
      }
    }
    jsondata = jsondata + "]";
    jsondata = jsondata + "}";
    jsondata = jsondata + "}";
    return jsondata;
  }

  /**
   * Returns the smallest body this class builds, an object holding only the openid.
   */
  public static String getOpenIdJsondata(String openid) {
    return "{\"openid\":\"" + openid + "\"}";
  }

  /**
   * to_groupid is written without quotes. It must therefore be the text of a JSON number, such as
   * 105, for the body to parse; openid is quoted.
   */
  public static String getUserToGroupJsondata(String to_groupid, String openid)
  {
    return "{\"openid\":\"" + openid + "\",\"to_groupid\":" + to_groupid + "}";
  }

  /**
   * Only the group name is taken from the caller, and it is escaped because it is free text.
   */
  public static String getCreateGroupJsondata(String groupName)
  {
    return "{\"group\":{\"name\":\"" + escape(groupName) + "\"}}";
  }

  /**
   * The group id is inserted unquoted as a number, while the new name is escaped and quoted.
   */
  public static String getUpdateGroupJsondata(String groupid, String newName)
  {
    return "{\"group\":{\"id\":" + groupid + ",\"name\":\"" + escape(newName) + "\"}}";
  }

  /**
   * Builds one article-material object from a thumb id that is already known. show_cover_pic is
   * written as a quoted string, so a value of 1 appears as "1". The source URL and thumb id are
   * not escaped.
   */
  public static String getOneArticleMatterJsondata(String thumb_media_id, String author, String title, String content_source_url, String content, String digest, String show_cover_pic)
  {
    String jsondata = "{";
    jsondata = jsondata + " \"thumb_media_id\":\"" + thumb_media_id + "\",";
    jsondata = jsondata + "     \"author\":\"" + escape(author) + "\",";
    jsondata = jsondata + "\t  \"title\":\"" + escape(title) + "\",";
    jsondata = jsondata + "\t \"content_source_url\":\"" + content_source_url + "\",";
    jsondata = jsondata + "\t \"content\":\"" + escape(content) + "\",";
    jsondata = jsondata + "\t \"digest\":\"" + escape(digest) + "\",";
    jsondata = jsondata + "    \"show_cover_pic\":\"" + show_cover_pic + "\"";
    jsondata = jsondata + "}";
    return jsondata;
  }

  /**
   * Uploads the file first and only then builds the article object, so the thumb id comes from the
   * upload reply. If the upload does not report success, the empty string is returned instead of
   * JSON. Callers must drop that empty string before passing a list to getNewsMatterJsondata, or
   * the joined array will hold a bare comma.
   */
  public static String getOneArticleMatterJsondata(String access_token, String filename, String author, String title, String content_source_url, String content, String digest, String show_cover_pic)
  {
    BaseAbetInter tbi = new BaseAbetInter();

    JSONObject MediaErrJson = tbi.uploadMedia(access_token, "image", filename);
    // The errcode is compared as text with "0". On success, this code reads the thumb id from the
    // reply's errmsg field and uses it directly as thumb_media_id.
    if (MediaErrJson.getString("errcode").equals("0"))
    {
      String thumb_media_id = MediaErrJson.getString("errmsg");
      String jsondata = "{";
      jsondata = jsondata + " \"thumb_media_id\":\"" + thumb_media_id + "\",";
      jsondata = jsondata + "     \"author\":\"" + escape(author) + "\",";
      jsondata = jsondata + "\t  \"title\":\"" + escape(title) + "\",";
      jsondata = jsondata + "\t \"content_source_url\":\"" + content_source_url + "\",";
      jsondata = jsondata + "\t \"content\":\"" + escape(content) + "\",";
      jsondata = jsondata + "\t \"digest\":\"" + escape(digest) + "\",";
      jsondata = jsondata + "    \"show_cover_pic\":\"" + show_cover_pic + "\"";
      jsondata = jsondata + "}";
      return jsondata;
    }
    return "";
  }

  /**
   * Joins article-material objects into one "articles" array, using the same comma rule as
   * getNewsJsondata. An empty list yields an empty array.
   */
  public static String getNewsMatterJsondata(ArrayList<String> articleMatterList)
  {
    String jsondata = "{";
    jsondata = jsondata + " \"articles\": [";
    for (int i = 0; i < articleMatterList.size(); ++i)
    {
      if (i == 0)
        jsondata = jsondata + articleMatterList.get(i);
      else {
        jsondata = jsondata + "," + articleMatterList.get(i);
      }
    }
    jsondata = jsondata + "  ]";
    jsondata = jsondata + "}";
    return jsondata;
  }

  /**
   * Broadcasts a stored news item to one group. Here group_id is a quoted string, unlike the
   * unquoted group id in getUserToGroupJsondata and getUpdateGroupJsondata.
   */
  public static String getSendGroupMpnewsJsondata(String group_id, String media_id)
  {
    String jsondata = "{";
    jsondata = jsondata + " \"filter\":{";
    jsondata = jsondata + "  \"group_id\":\"" + group_id + "\"";
    jsondata = jsondata + "   },";
    jsondata = jsondata + " \"mpnews\":{";
    jsondata = jsondata + " \"media_id\":\"" + media_id + "\"";
    jsondata = jsondata + "  },";
    jsondata = jsondata + "  \"msgtype\":\"mpnews\"";
    jsondata = jsondata + "}";
    return jsondata;
  }

  /**
   * Same body as the group news broadcast, except that the filter holds the JSON boolean true
   * under is_to_all and has no group_id.
   */
  public static String getSendAllMpnewsJsondata(String media_id) {
    String jsondata = "{";
    jsondata = jsondata + " \"filter\":{";
    jsondata = jsondata + "  \"is_to_all\":true";
    jsondata = jsondata + "   },";
    jsondata = jsondata + " \"mpnews\":{";
    jsondata = jsondata + " \"media_id\":\"" + media_id + "\"";
    jsondata = jsondata + "  },";
    jsondata = jsondata + "  \"msgtype\":\"mpnews\"";
    jsondata = jsondata + "}";
    return jsondata;
  }

  /**
   * Broadcasts text to one group. The content is escaped just as in the single-recipient text
   * builder.
   */
  public static String getSendGroupTextJsondata(String group_id, String content)
  {
    String jsondata = "{";
    jsondata = jsondata + " \"filter\":{";
    jsondata = jsondata + "  \"group_id\":\"" + group_id + "\"";
    jsondata = jsondata + "   },";
    jsondata = jsondata + " \"text\":{";
    jsondata = jsondata + " \"content\":\"" + escape(content) + "\"";
    jsondata = jsondata + "  },";
    jsondata = jsondata + "  \"msgtype\":\"text\"";
    jsondata = jsondata + "}";
    return jsondata;
  }

  /**
   * Broadcasts text to everyone. The filter is the same is_to_all object used by the other
   * send-to-all builders.
   */
  public static String getSendAllTextJsondata(String content)
  {
    String jsondata = "{";
    jsondata = jsondata + " \"filter\":{";
    jsondata = jsondata + "  \"is_to_all\":true";
    jsondata = jsondata + "   },";
    jsondata = jsondata + " \"text\":{";
    jsondata = jsondata + " \"content\":\"" + escape(content) + "\"";
    jsondata = jsondata + "  },";
    jsondata = jsondata + "  \"msgtype\":\"text\"";
    jsondata = jsondata + "}";
    return jsondata;
  }

  /**
   * Broadcasts a voice media id to everyone. The media id is not escaped.
   */
  public static String getSendAllVoiceJsondata(String media_id)
  {
    String jsondata = "{";
    jsondata = jsondata + " \"filter\":{";
    jsondata = jsondata + "  \"is_to_all\":true";
    jsondata = jsondata + "   },";
    jsondata = jsondata + " \"voice\":{";
    jsondata = jsondata + " \"media_id\":\"" + media_id + "\"";
    jsondata = jsondata + "  },";
    jsondata = jsondata + "  \"msgtype\":\"voice\"";
    jsondata = jsondata + "}";
    return jsondata;
  }

  /**
   * Broadcasts a voice media id to one group, with group_id quoted.
   */
  public static String getSendGroupVoiceJsondata(String group_id, String media_id)
  {
    String jsondata = "{";
    jsondata = jsondata + " \"filter\":{";
    jsondata = jsondata + "  \"group_id\":\"" + group_id + "\"";
    jsondata = jsondata + "   },";
    jsondata = jsondata + " \"voice\":{";
    jsondata = jsondata + " \"media_id\":\"" + media_id + "\"";
    jsondata = jsondata + "  },";
    jsondata = jsondata + "  \"msgtype\":\"voice\"";
    jsondata = jsondata + "}";
    return jsondata;
  }

  /**
   * Broadcasts an image to one group. Only the wrapper key and msgtype differ from the voice
   * variant.
   */
  public static String getSendGroupImageJsondata(String group_id, String media_id)
  {
    String jsondata = "{";
    jsondata = jsondata + " \"filter\":{";
    jsondata = jsondata + "  \"group_id\":\"" + group_id + "\"";
    jsondata = jsondata + "   },";
    jsondata = jsondata + " \"image\":{";
    jsondata = jsondata + " \"media_id\":\"" + media_id + "\"";
    jsondata = jsondata + "  },";
    jsondata = jsondata + "  \"msgtype\":\"image\"";
    jsondata = jsondata + "}";
    return jsondata;
  }

  /**
   * Broadcasts an image to everyone, using the is_to_all filter.
   */
  public static String getSendAllImageJsondata(String media_id)
  {
    String jsondata = "{";
    jsondata = jsondata + " \"filter\":{";
    jsondata = jsondata + "  \"is_to_all\":true";
    jsondata = jsondata + "   },";
    jsondata = jsondata + " \"image\":{";
    jsondata = jsondata + " \"media_id\":\"" + media_id + "\"";
    jsondata = jsondata + "  },";
    jsondata = jsondata + "  \"msgtype\":\"image\"";
    jsondata = jsondata + "}";
    return jsondata;
  }

  /**
   * Returns a bare object of media_id, title and description, with no filter and no msgtype. Title
   * and description are escaped. The mpvideo builders below take a separate groupMedia_id argument
   * rather than this media_id.
   */
  public static String getSendGroupVideoMediaIdJsondata(String media_id, String title, String description)
  {
    String jsondata = "{";
    jsondata = jsondata + "\"media_id\": \"" + media_id + "\",";
    jsondata = jsondata + " \"title\": \"" + escape(title) + "\",";
    jsondata = jsondata + " \"description\": \"" + escape(description) + "\"";
    jsondata = jsondata + "}";
    return jsondata;
  }

  /**
   * Broadcasts a video to everyone. The id sits under "mpvideo", and msgtype is "mpvideo", not
   * "video".
   */
  public static String getSendAllMpvideoJsondata(String groupMedia_id)
  {
    String jsondata = "{";
    jsondata = jsondata + " \"filter\":{";
    jsondata = jsondata + "  \"is_to_all\":true";
    jsondata = jsondata + "   },";
    jsondata = jsondata + " \"mpvideo\":{";
    jsondata = jsondata + " \"media_id\":\"" + groupMedia_id + "\"";
    jsondata = jsondata + "  },";
    jsondata = jsondata + "  \"msgtype\":\"mpvideo\"";
    jsondata = jsondata + "}";
    return jsondata;
  }

  /**
   * Group variant of the mpvideo broadcast; group_id is quoted.
   */
  public static String getSendGroupMpvideoJsondata(String group_id, String groupMedia_id) {
    String jsondata = "{";
    jsondata = jsondata + " \"filter\":{";
    jsondata = jsondata + "  \"group_id\":\"" + group_id + "\"";
    jsondata = jsondata + "   },";
    jsondata = jsondata + " \"mpvideo\":{";
    jsondata = jsondata + " \"media_id\":\"" + groupMedia_id + "\"";
    jsondata = jsondata + "  },";
    jsondata = jsondata + "  \"msgtype\":\"mpvideo\"";
    jsondata = jsondata + "}";
    return jsondata;
  }

  /**
   * Broadcasts a card to one group. The argument is written under the key card_id inside "wxcard".
   */
  public static String getSendGroupWxCardIdJsondata(String group_id, String wxcard_id)
  {
    String jsondata = "{";
    jsondata = jsondata + " \"filter\":{";
    jsondata = jsondata + "  \"group_id\":\"" + group_id + "\"";
    jsondata = jsondata + "   },";
    jsondata = jsondata + " \"wxcard\":{";
    jsondata = jsondata + " \"card_id\":\"" + wxcard_id + "\"";
    jsondata = jsondata + "  },";
    jsondata = jsondata + "  \"msgtype\":\"wxcard\"";
    jsondata = jsondata + "}";
    return jsondata;
  }

  /**
   * Broadcasts a card to everyone, with the same wxcard shape as the group variant.
   */
  public static String getSendAllWxCardIdJsondata(String wxcard_id)
  {
    String jsondata = "{";
    jsondata = jsondata + " \"filter\":{";
    jsondata = jsondata + "  \"is_to_all\":true";
    jsondata = jsondata + "   },";
    jsondata = jsondata + " \"wxcard\":{";
    jsondata = jsondata + " \"card_id\":\"" + wxcard_id + "\"";
    jsondata = jsondata + "  },";
    jsondata = jsondata + "  \"msgtype\":\"wxcard\"";
    jsondata = jsondata + "}";
    return jsondata;
  }

  /**
   * Splits a comma-separated openid string and hands off to the array overload. "a,b" gives two
   * ids. Spaces around commas are kept inside the ids. Trailing empty pieces are dropped by
   * String.split, so "a,b," also gives two.
   */
  public static String getSendOpenidMpnewsJsondata(String openidStr, String media_id)
  {
    String[] ArrayOpenid = openidStr.split(",");
    return getSendOpenidMpnewsJsondata(ArrayOpenid, media_id);
  }

  /**
   * Sends a news item to an explicit list of openids instead of a filter. Each id is quoted but
   * not escaped.
   */
  public static String getSendOpenidMpnewsJsondata(String[] ArrayOpenid, String media_id) {
    String jsondata = "{";
    jsondata = jsondata + " \"touser\":[";

    // The first id is written with a leading space, and later ids with " ,". For ids a and b the
    // array reads [ "a" ,"b"   ]. An empty array gives "touser":[   ].
    for (int i = 0; i < ArrayOpenid.length; ++i)
    {
      if (i == 0)
        jsondata = jsondata + " \"" + ArrayOpenid[i] + "\"";
      else {
        jsondata = jsondata + " ,\"" + ArrayOpenid[i] + "\"";
      }
    }
    jsondata = jsondata + "   ],";
    jsondata = jsondata + " \"mpnews\":{";
    jsondata = jsondata + " \"media_id\":\"" + media_id + "\"";
    jsondata = jsondata + "  },";
    jsondata = jsondata + "  \"msgtype\":\"mpnews\"";
    jsondata = jsondata + "}";
    return jsondata;
  }

  /**
   * Sends text to an explicit openid list. The array is built with the same loop as the news
   * variant, and the content is escaped.
   */
  public static String getSendOpenIdTextJsondata(String[] ArrayOpenid, String content)
  {
    String jsondata = "{";
    jsondata = jsondata + " \"touser\":[";

    for (int i = 0; i < ArrayOpenid.length; ++i)
    {
      if (i == 0)
        jsondata = jsondata + " \"" + ArrayOpenid[i] + "\"";
      else {
        jsondata = jsondata + " ,\"" + ArrayOpenid[i] + "\"";
      }
    }
    jsondata = jsondata + "   ],";
    jsondata = jsondata + " \"text\":{";
    jsondata = jsondata + " \"content\":\"" + escape(content) + "\"";
    jsondata = jsondata + "  },";
    jsondata = jsondata + "  \"msgtype\":\"text\"";
    jsondata = jsondata + "}";
    return jsondata;
  }

  /**
   * Splits on commas and delegates, following the same split rules as
   * getSendOpenidMpnewsJsondata(String, String).
   */
  public static String getSendOpenIdTextJsondata(String openidStr, String content)
  {
    String[] ArrayOpenid = openidStr.split(",");
    return getSendOpenIdTextJsondata(ArrayOpenid, content);
  }

  /**
   * Sends voice to an explicit openid list, with the media id inserted verbatim.
   */
  public static String getSendOpenIdVoiceJsondata(String[] ArrayOpenid, String media_id)
  {
    String jsondata = "{";
    jsondata = jsondata + " \"touser\":[";

    for (int i = 0; i < ArrayOpenid.length; ++i)
    {
      if (i == 0)
        jsondata = jsondata + " \"" + ArrayOpenid[i] + "\"";
      else {
        jsondata = jsondata + " ,\"" + ArrayOpenid[i] + "\"";
      }
    }
    jsondata = jsondata + "   ],";
    jsondata = jsondata + " \"voice\":{";
    jsondata = jsondata + " \"media_id\":\"" + media_id + "\"";
    jsondata = jsondata + "  },";
    jsondata = jsondata + "  \"msgtype\":\"voice\"";
    jsondata = jsondata + "}";
    return jsondata;
  }

  /**
   * Comma-splitting front end for the voice array builder.
   */
  public static String getSendOpenIdVoiceJsondata(String openidStr, String media_id)
  {
    String[] ArrayOpenid = openidStr.split(",");
    return getSendOpenIdVoiceJsondata(ArrayOpenid, media_id);
  }

  /**
   * Sends an image to an explicit openid list. The array loop is the same as in the other openid
   * builders.
   */
  public static String getSendOpenIdImageJsondata(String[] ArrayOpenid, String media_id)
  {
    String jsondata = "{";
    jsondata = jsondata + " \"touser\":[";

    for (int i = 0; i < ArrayOpenid.length; ++i)
    {
      if (i == 0)
        jsondata = jsondata + " \"" + ArrayOpenid[i] + "\"";
      else {
        jsondata = jsondata + " ,\"" + ArrayOpenid[i] + "\"";
      }
    }
    jsondata = jsondata + "   ],";
    jsondata = jsondata + " \"image\":{";
    jsondata = jsondata + " \"media_id\":\"" + media_id + "\"";
    jsondata = jsondata + "  },";
    jsondata = jsondata + "  \"msgtype\":\"image\"";
    jsondata = jsondata + "}";
    return jsondata;
  }

  /**
   * Sends a card to an explicit openid list. The id is written under card_id inside "wxcard".
   */
  public static String getSendOpenIdWxCardJsondata(String[] ArrayOpenid, String wxcard_id)
  {
    String jsondata = "{";
    jsondata = jsondata + " \"touser\":[";

    for (int i = 0; i < ArrayOpenid.length; ++i)
    {
      if (i == 0)
        jsondata = jsondata + " \"" + ArrayOpenid[i] + "\"";
      else {
        jsondata = jsondata + " ,\"" + ArrayOpenid[i] + "\"";
      }
    }
    jsondata = jsondata + "   ],";
    jsondata = jsondata + " \"wxcard\":{";
    jsondata = jsondata + " \"card_id\":\"" + wxcard_id + "\"";
    jsondata = jsondata + "  },";
    jsondata = jsondata + "  \"msgtype\":\"wxcard\"";
    jsondata = jsondata + "}";
    return jsondata;
  }

  /**
   * Comma-splitting front end for the image array builder.
   */
  public static String getSendOpenIdImageJsondata(String openidStr, String media_id)
  {
    String[] ArrayOpenid = openidStr.split(",");
    return getSendOpenIdImageJsondata(ArrayOpenid, media_id);
  }

  /**
   * Comma-splitting front end for the card array builder.
   */
  public static String getSendOpenIdWxCardJsondata(String openidStr, String wxcard_id)
  {
    String[] ArrayOpenid = openidStr.split(",");
    return getSendOpenIdWxCardJsondata(ArrayOpenid, wxcard_id);
  }

  /**
   * Sends a video to an explicit openid list. Title and description are escaped, and msgtype is
   * "video" rather than the "mpvideo" used by the broadcasts.
   */
  public static String getSendOpenIdVideoJsondata(String[] ArrayOpenid, String send_media_id, String title, String description) {
    String jsondata = "{";
    jsondata = jsondata + " \"touser\":[";

    for (int i = 0; i < ArrayOpenid.length; ++i)
    {
      if (i == 0)
        jsondata = jsondata + " \"" + ArrayOpenid[i] + "\"";
      else {
        jsondata = jsondata + " ,\"" + ArrayOpenid[i] + "\"";
      }
    }
    jsondata = jsondata + "   ],";
    jsondata = jsondata + " \"video\":{";
    jsondata = jsondata + " \"media_id\":\"" + send_media_id + "\",";
    jsondata = jsondata + " \"title\":\"" + escape(title) + "\",";
    jsondata = jsondata + " \"description\":\"" + escape(description) + "\"";
    jsondata = jsondata + "  },";
    jsondata = jsondata + "  \"msgtype\":\"video\"";
    jsondata = jsondata + "}";
    return jsondata;
  }

  /**
   * Comma-splitting front end for the video array builder. It passes its media_id on as
   * send_media_id.
   */
  public static String getSendOpenIdVideoJsondata(String openidStr, String media_id, String title, String description)
  {
    String[] ArrayOpenid = openidStr.split(",");
    return getSendOpenIdVideoJsondata(ArrayOpenid, media_id, title, description);
  }

  /**
   * msgid is inserted unquoted, so it must be the text of a JSON number.
   */
  public static String getDeleteSendMsgJsondata(String msgid)
  {
    return "{\"msgid\":" + msgid + "}";
  }

  /**
   * Builds one sub-button object for a menu, to be collected into the list given to
   * getMenuButtonJsondata.
   */
  public static String getMenuSubButtonJsondata(String type, String name, String url, String key)
  {
    String jsondata = "{";
    jsondata = jsondata + "\"type\":\"" + type + "\",";
    jsondata = jsondata + "\"name\":\"" + escape(name) + "\",";
    // The two type checks are independent and case-sensitive. Only "view" adds url and only
    // "click" adds key, so "VIEW" adds neither field.
    if (type.equals("view"))
      jsondata = jsondata + " \"url\":\"" + url + "\"";
    if (type.equals("click"))
      jsondata = jsondata + " \"key\":\"" + key + "\"";
    jsondata = jsondata + "  }";
    return jsondata;
  }

  /**
   * Builds one top-level menu button; whether subbuttonArray is empty decides its form.
   */
  public static String getMenuButtonJsondata(String type, String name, String url, String key, ArrayList<String> subbuttonArray)
  {
    String jsondata = "";
    // With sub-buttons present, type, url and key are ignored. Only the escaped name and the
    // joined sub-button objects are written.
    if (subbuttonArray.size() != 0)
    {
      jsondata = "{";
      jsondata = jsondata + "\"name\":\"" + escape(name) + "\",";
      jsondata = jsondata + "\"sub_button\":[";
      for (int i = 0; i < subbuttonArray.size(); ++i)
      {
        if (i == 0)
          jsondata = jsondata + subbuttonArray.get(i);
        else {
          jsondata = jsondata + "," + subbuttonArray.get(i);
        }
      }
      jsondata = jsondata + "  ]}";

      return jsondata;
    }

    // Without sub-buttons, the button becomes a leaf and takes exactly the form
    // getMenuSubButtonJsondata produces.
    jsondata = "{";
    jsondata = jsondata + "\"type\":\"" + type + "\",";
    jsondata = jsondata + "\"name\":\"" + escape(name) + "\",";
    if (type.equals("view"))
      jsondata = jsondata + " \"url\":\"" + url + "\"";
    if (type.equals("click"))
      jsondata = jsondata + " \"key\":\"" + key + "\"";
    jsondata = jsondata + "  }";

    return jsondata;
  }

  /**
   * Wraps top-level button objects into the whole menu body, with commas placed before every item
   * except the first.
   */
  public static String getMenuJsondata(ArrayList<String> buttonArray)
  {
    String jsondata = "{";
    jsondata = jsondata + "  \"button\":[";
    for (int i = 0; i < buttonArray.size(); ++i)
    {
      if (i == 0)
        jsondata = jsondata + buttonArray.get(i);
      else {
        jsondata = jsondata + "," + buttonArray.get(i);
      }
    }
    jsondata = jsondata + "  ]}";
    return jsondata;
  }

  /**
   * Builds the remark body; the remark is escaped and the openid is quoted.
   */
  public static String getRemarkJsondata(String openid, String remark)
  {
    String jsondata = "{";
    jsondata = jsondata + "  \"openid\":\"" + openid + "\",";
    jsondata = jsondata + "  \"remark\":\"" + escape(remark) + "\"";
    jsondata = jsondata + " }";
    return jsondata;
  }

  /**
   * Builds one store-location object. Business name, branch name and address are escaped.
   * Province, city, district, phone, category and both coordinates are written as quoted strings,
   * so a longitude of 116.4 appears as "116.4".
   */
  public static String getOneLocationJsondata(String business_name, String branch_name, String province, String city, String district, String address, String telephone, String category, String longitude, String latitude)
  {
    String jsondata = "{";
    jsondata = jsondata + "  \"business_name\":\"" + escape(business_name) + "\",";
    jsondata = jsondata + "  \"branch_name\":\"" + escape(branch_name) + "\",";
    jsondata = jsondata + "  \"province\":\"" + province + "\",";
    jsondata = jsondata + "  \"city\":\"" + city + "\",";
    jsondata = jsondata + "  \"district\":\"" + district + "\",";
    jsondata = jsondata + "  \"address\":\"" + escape(address) + "\",";
    jsondata = jsondata + "  \"telephone\":\"" + telephone + "\",";
    jsondata = jsondata + "  \"category\":\"" + category + "\",";
    jsondata = jsondata + "  \"longitude\":\"" + longitude + "\",";
    jsondata = jsondata + "  \"latitude\":\"" + latitude + "\"";
    jsondata = jsondata + " }";
    return jsondata;
  }

  /**
   * Wraps location objects in "location_list". Unlike the other list builders, an empty list
   * returns the empty string instead of an empty array.
   */
  public static String getLocationJsondataByStrList(ArrayList<String> jsonList) {
    if (jsonList.size() == 0)
      return "";
    String jsondata = "{";
    jsondata = jsondata + "\"location_list\":[";
    for (int i = 0; i < jsonList.size(); ++i)
    {
      String oneJsondata = jsonList.get(i);
      if (i == 0)
        jsondata = jsondata + oneJsondata;
      else {
        jsondata = jsondata + "," + oneJsondata;
      }
    }
    jsondata = jsondata + " ]}";
    return jsondata;
  }

  /**
   * offset and count are both inserted unquoted. Passing 0 and 10, for example, gives "offset":0
   * and "count":10.
   */
  public static String getLocationJsondata(String offset, String count)
  {
    String jsondata = "{";
    jsondata = jsondata + "  \"offset\":" + offset + ",";
    jsondata = jsondata + "  \"count\":" + count;
    jsondata = jsondata + " }";
    return jsondata;
  }

  /**
   * Chooses a card builder by the exact card type string. A type outside the eleven listed returns
   * the empty string, and a null type throws NullPointerException at the first equals call.
   */
  public static String getCreateCardJsondata(Card card)
  {
    String jsondata = "";

    // The checks are separate ifs rather than else-ifs. That has no effect on the result, because
    // no string can equal two of these constants.
    if (card.getCard_type().equals("GENERAL_COUPON"))
      jsondata = getGeneralCouponJsondata(card);
    if (card.getCard_type().equals("GROUPON"))
      jsondata = getGrouponJsondata(card);
    if (card.getCard_type().equals("DISCOUNT"))
      jsondata = getDiscountJsondata(card);
    if (card.getCard_type().equals("GIFT"))
      jsondata = getGiftJsondata(card);
    if (card.getCard_type().equals("CASH"))
      jsondata = getCashJsondata(card);
    if (card.getCard_type().equals("MEMBER_CARD"))
      jsondata = getMemberCardJsondata(card);
    if (card.getCard_type().equals("SCENIC_TICKET"))
      jsondata = getScenicTicketJsondata(card);
    if (card.getCard_type().equals("MOVIE_TICKET"))
      jsondata = getMovieTicketJsondata(card);
    if (card.getCard_type().equals("BOARDING_PASS"))
      jsondata = getBoardingPassJsondata(card);
    if (card.getCard_type().equals("LUCKY_MONEY"))
      jsondata = getLuckyMoneyJsondata(card);
    if (card.getCard_type().equals("MEETING_TICKET"))
      jsondata = getMeetingTicketJsondata(card);
    return jsondata;
  }

  /**
   * Every card builder nests its output the same way. The outer "card" holds card_type and a
   * lowercase key, and that key holds base_info followed by the type's own fields.
   */
  public static String getGeneralCouponJsondata(Card card) {
    Card_case_info case_info = card.getCase_info();
    String jsondata = "{\"card\":{";
    jsondata = jsondata + " \"card_type\": \"GENERAL_COUPON\",";
    jsondata = jsondata + " \"general_coupon\": {";
    // The comma after base_info is added here because getBaseinfoJsondata returns a member without
    // a trailing comma.
    jsondata = jsondata + getBaseinfoJsondata(case_info) + ",";
    jsondata = jsondata + "\"deal_detail\":\"" + escape(card.getDeal_detail()) + "\"";
    jsondata = jsondata + "  }";
    jsondata = jsondata + " }";
    jsondata = jsondata + "}";
    return jsondata;
  }

  /**
   * Groupon card: base_info plus an escaped deal_detail, the same shape as the general coupon.
   */
  public static String getGrouponJsondata(Card card) {
    Card_case_info case_info = card.getCase_info();
    String jsondata = "{\"card\":{";
    jsondata = jsondata + " \"card_type\": \"GROUPON\",";
    jsondata = jsondata + " \"groupon\": {";
    jsondata = jsondata + getBaseinfoJsondata(case_info) + ",";
    jsondata = jsondata + "\"deal_detail\":\"" + escape(card.getDeal_detail()) + "\"";
    jsondata = jsondata + "  }";
    jsondata = jsondata + " }";
    jsondata = jsondata + "}";
    return jsondata;
  }

  /**
   * Gift card. The inner object is named "gift" and also contains a "gift" text field, which is
   * escaped.
   */
  public static String getGiftJsondata(Card card) {
    Card_case_info case_info = card.getCase_info();
    String jsondata = "{\"card\":{";
    jsondata = jsondata + " \"card_type\": \"GIFT\",";
    jsondata = jsondata + " \"gift\": {";
    jsondata = jsondata + getBaseinfoJsondata(case_info) + ",";
    jsondata = jsondata + "\"gift\":\"" + escape(card.getGift()) + "\"";
    jsondata = jsondata + "  }";
    jsondata = jsondata + " }";
    jsondata = jsondata + "}";
    return jsondata;
  }

  /**
   * Cash card. least_cost and the reduce value are written unquoted as numbers, so an amount of
   * 100 appears as 100, not "100".
   */
  public static String getCashJsondata(Card card) {
    Card_case_info case_info = card.getCase_info();
    String jsondata = "{\"card\":{";
    jsondata = jsondata + " \"card_type\": \"CASH\",";
    jsondata = jsondata + " \"cash\": {";
    jsondata = jsondata + getBaseinfoJsondata(case_info) + ",";
    jsondata = jsondata + "\"least_cost\":" + card.getLeast_cost() + ",";
    jsondata = jsondata + "\"reduce_cost\":" + card.getRedoce_cost();
    jsondata = jsondata + "  }";
    jsondata = jsondata + " }";
    jsondata = jsondata + "}";
    return jsondata;
  }

  /**
   * Discount card. The discount value is written unquoted, so its text form must be a valid JSON
   * number.
   */
  public static String getDiscountJsondata(Card card) {
    Card_case_info case_info = card.getCase_info();
    String jsondata = "{\"card\":{";
    jsondata = jsondata + " \"card_type\": \"DISCOUNT\",";
    jsondata = jsondata + " \"discount\": {";
    jsondata = jsondata + getBaseinfoJsondata(case_info) + ",";
    jsondata = jsondata + "\"discount\":" + card.getDiscount();
    jsondata = jsondata + "  }";
    jsondata = jsondata + " }";
    jsondata = jsondata + "}";
    return jsondata;
  }

  /**
   * Member card. supply_bonus, supply_balance and need_push_on_view are written unquoted, so their
   * text must be JSON numbers or booleans. The rule texts are escaped, but the two URLs are not.
   */
  public static String getMemberCardJsondata(Card card) {
    Card_case_info case_info = card.getCase_info();
    String jsondata = "{\"card\":{";
    jsondata = jsondata + " \"card_type\": \"MEMBER_CARD\",";
    jsondata = jsondata + " \"member_card\": {";
    jsondata = jsondata + getBaseinfoJsondata(case_info) + ",";
    jsondata = jsondata + "\"supply_bonus\":" + card.getSupply_bonus() + ",";
    jsondata = jsondata + "\"supply_balance\":" + card.getSupply_balance() + ",";
    jsondata = jsondata + "\"bonus_cleared\":\"" + escape(card.getBonus_cleared()) + "\",";
    jsondata = jsondata + "\"bonus_rules\":\"" + escape(card.getBonus_rules()) + "\",";
    jsondata = jsondata + "\"balance_rules\":\"" + escape(card.getBalance_rules()) + "\",";
    jsondata = jsondata + "\"prerogative\":\"" + escape(card.getPrerogative()) + "\",";
    jsondata = jsondata + "\"bind_old_card_url\":\"" + card.getBind_old_card_url() + "\",";
    jsondata = jsondata + "\"activate_url\":\"" + card.getActivate_url() + "\",";
    jsondata = jsondata + "\"need_push_on_view\":" + card.getNeed_push_on_view();
    jsondata = jsondata + "  }";
    jsondata = jsondata + " }";
    jsondata = jsondata + "}";
    return jsondata;
  }

  /**
   * Scenic ticket. ticket_class and guide_url are quoted but not escaped.
   */
  public static String getScenicTicketJsondata(Card card) {
    Card_case_info case_info = card.getCase_info();
    String jsondata = "{\"card\":{";
    jsondata = jsondata + " \"card_type\": \"SCENIC_TICKET\",";
    jsondata = jsondata + " \"scenic_ticket\": {";
    jsondata = jsondata + getBaseinfoJsondata(case_info) + ",";
    jsondata = jsondata + "\"ticket_class\":\"" + card.getTicket_class() + "\",";
    jsondata = jsondata + "\"guide_url\":\"" + card.getGuide_url() + "\"";
    jsondata = jsondata + "  }";
    jsondata = jsondata + " }";
    jsondata = jsondata + "}";
    return jsondata;
  }

  /**
   * Movie ticket: base_info plus an escaped detail string.
   */
  public static String getMovieTicketJsondata(Card card) {
    Card_case_info case_info = card.getCase_info();
    String jsondata = "{\"card\":{";
    jsondata = jsondata + " \"card_type\": \"MOVIE_TICKET\",";
    jsondata = jsondata + " \"movie_ticket\": {";
    jsondata = jsondata + getBaseinfoJsondata(case_info) + ",";
    jsondata = jsondata + "\"detail\":\"" + escape(card.getDetail()) + "\"";
    jsondata = jsondata + "  }";
    jsondata = jsondata + " }";
    jsondata = jsondata + "}";
    return jsondata;
  }

  /**
   * Boarding pass. departure_time, landing_time and boarding_time are written unquoted as numbers,
   * while airports, flight, gate, check-in URL and aircraft model are quoted strings.
   */
  public static String getBoardingPassJsondata(Card card) {
    Card_case_info case_info = card.getCase_info();
    String jsondata = "{\"card\":{";
    jsondata = jsondata + " \"card_type\": \"BOARDING_PASS\",";
    jsondata = jsondata + " \"boarding_pass\": {";
    jsondata = jsondata + getBaseinfoJsondata(case_info) + ",";
    jsondata = jsondata + "\"from\":\"" + card.getFrom() + "\",";
    jsondata = jsondata + "\"to\":\"" + card.getTo() + "\",";
    jsondata = jsondata + "\"flight\":\"" + card.getFlight() + "\",";
    jsondata = jsondata + "\"departure_time\":" + card.getDeparture_time() + ",";
    jsondata = jsondata + "\"landing_time\":" + card.getLanding_time() + ",";
    jsondata = jsondata + "\"check_in_url\":\"" + card.getCheck_in_url() + "\",";
    jsondata = jsondata + "\"gate\":\"" + card.getGate() + "\",";
    jsondata = jsondata + "\"boarding_time\":" + card.getBoarding_time() + ",";
    jsondata = jsondata + "\"air_model\":\"" + card.getAir_model() + "\"";
    jsondata = jsondata + "  }";
    jsondata = jsondata + " }";
    jsondata = jsondata + "}";
    return jsondata;
  }

  /**
   * Lucky money has no fields of its own, so no comma follows base_info. Adding a field here would
   * need a comma added too.
   */
  public static String getLuckyMoneyJsondata(Card card) {
    Card_case_info case_info = card.getCase_info();
    String jsondata = "{\"card\":{";
    jsondata = jsondata + " \"card_type\": \"LUCKY_MONEY\",";
    jsondata = jsondata + " \"lucky_money\": {";
    jsondata = jsondata + getBaseinfoJsondata(case_info);
    jsondata = jsondata + "  }";
    jsondata = jsondata + " }";
    jsondata = jsondata + "}";
    return jsondata;
  }

  /**
   * Meeting ticket: base_info plus an escaped meeting_detail and an unescaped map_url.
   */
  public static String getMeetingTicketJsondata(Card card) {
    Card_case_info case_info = card.getCase_info();
    String jsondata = "{\"card\":{";
    jsondata = jsondata + " \"card_type\": \"MEETING_TICKET\",";
    jsondata = jsondata + " \"meeting_ticket\": {";
    jsondata = jsondata + getBaseinfoJsondata(case_info) + ",";
    jsondata = jsondata + "\"meeting_detail\":\"" + escape(card.getMeeting_detail()) + "\",";
    jsondata = jsondata + "\"map_url\":\"" + card.getMap_url() + "\"";
    jsondata = jsondata + "  }";
    jsondata = jsondata + " }";
    jsondata = jsondata + "}";
    return jsondata;
  }

  /**
   * Returns the "base_info" member shared by all card builders, without outer braces or a trailing
   * comma, so it only parses once a caller wraps it. Display texts are escaped; URLs, codes, color
   * and phone are not.
   */
  public static String getBaseinfoJsondata(Card_case_info case_info) {
    String jsondata = "\"base_info\":{";
    jsondata = jsondata + " \"logo_url\":\"" + case_info.getLogo_url() + "\",";
    jsondata = jsondata + " \"brand_name\":\"" + escape(case_info.getBrand_name()) + "\",";
    jsondata = jsondata + " \"code_type\":\"" + case_info.getCode_type() + "\",";
    jsondata = jsondata + " \"title\":\"" + escape(case_info.getTitle()) + "\",";
    jsondata = jsondata + " \"sub_title\":\"" + escape(case_info.getSub_title()) + "\",";
    jsondata = jsondata + " \"color\":\"" + case_info.getColor() + "\",";
    jsondata = jsondata + " \"notice\":\"" + escape(case_info.getNotice()) + "\",";
    jsondata = jsondata + " \"service_phone\":\"" + case_info.getService_phone() + "\",";
    jsondata = jsondata + " \"description\":\"" + escape(case_info.getDescription()) + "\",";
    jsondata = jsondata + " \"date_info\":{";
    // The date type and both timestamps are unquoted. A begin of 1400000000, for example, is
    // written as that bare number.
    jsondata = jsondata + " \"type\":" + case_info.getDate_info_type() + ",";
    jsondata = jsondata + " \"begin_timestamp\":" + case_info.getBegin_times_tamp() + ",";
    jsondata = jsondata + " \"end_timestamp\":" + case_info.getEnd_times_tamp();
    jsondata = jsondata + "},";
    // sku holds a single quantity, also written unquoted.
    jsondata = jsondata + " \"sku\":{";
    jsondata = jsondata + " \"quantity\":" + case_info.getSku_quantity();
    jsondata = jsondata + "},";
    // These five values are inserted raw, so each getter's text must already be a JSON number or
    // boolean.
    jsondata = jsondata + " \"get_limit\":" + case_info.getGet_limit() + ",";
    jsondata = jsondata + " \"use_custom_code\":" + case_info.getUse_custom_code() + ",";
    jsondata = jsondata + " \"bind_openid\":" + case_info.getBind_openid() + ",";
    jsondata = jsondata + " \"can_share\":" + case_info.getCan_share() + ",";
    jsondata = jsondata + " \"can_give_friend\":" + case_info.getCan_give_friend() + ",";
    // location_id_list is written without quotes, so its text form must itself be valid JSON, such
    // as an array.
    jsondata = jsondata + " \"location_id_list\":" + case_info.getLocation_id_list() + ",";
    jsondata = jsondata + " \"custom_url_name\":\"" + escape(case_info.getCustom_url_name()) + "\",";
    jsondata = jsondata + " \"custom_url\":\"" + case_info.getCustom_url() + "\",";
    jsondata = jsondata + " \"custom_url_sub_title\":\"" + escape(case_info.getCustom_url_sub_title()) + "\",";
    jsondata = jsondata + " \"promotion_url_name\":\"" + escape(case_info.getPromotion_url_name()) + "\",";
    jsondata = jsondata + " \"promotion_url\":\"" + case_info.getPromotion_url() + "\",";
    jsondata = jsondata + " \"source\":\"" + case_info.getSource() + "\"";
    jsondata = jsondata + "}";
    return jsondata;
  }

  /**
   * Builds a QR-code request for a card. card_id, code, openid and expire_seconds are quoted
   * strings, so 1800 seconds appears as "1800".
   */
  public static String getCardQrCode(QRCard qrcard) {
    String jsondata = "{";
    jsondata = jsondata + " \"action_name\": \"QR_CARD\",";
    jsondata = jsondata + " \"action_info\": {";
    jsondata = jsondata + " \"card\": {";
    jsondata = jsondata + " \"card_id\": \"" + qrcard.getCard_id() + "\",";
    jsondata = jsondata + " \"code\": \"" + qrcard.getCode() + "\",";
    jsondata = jsondata + " \"openid\": \"" + qrcard.getOpenid() + "\",";
    jsondata = jsondata + " \"expire_seconds\": \"" + qrcard.getExpire_seconds() + "\",";
    // is_unique_code and outer_id are written unquoted, so their text must be a JSON boolean and a
    // JSON number respectively.
    jsondata = jsondata + " \"is_unique_code\": " + qrcard.getIs_unique_code() + ",";
    jsondata = jsondata + " \"outer_id\": " + qrcard.getOuter_id();
    jsondata = jsondata + "}";
    jsondata = jsondata + "}";
    jsondata = jsondata + "}";
    return jsondata;
  }

  /**
   * Writes the two industry codes as quoted strings, without escaping.
   */
  public static String getIndustryJsondata(String code1, String code2) {
    String jsondata = "{";
    jsondata = jsondata + " \"industry_id1\": \"" + code1 + "\",";
    jsondata = jsondata + " \"industry_id2\": \"" + code2 + "\"";
    jsondata = jsondata + "}";
    return jsondata;
  }

  /**
   * Wraps a short template id as the only member of the object.
   */
  public static String getTidshortJsondata(String template_id_short) {
    String jsondata = "{";
    jsondata = jsondata + " \"template_id_short\": \"" + template_id_short + "\"";
    jsondata = jsondata + "}";
    return jsondata;
  }

  /**
   * Returns the "data" member for a template message, without outer braces, as used by
   * getTemplateJsondata. Each key maps to an object of escaped value and unescaped color. An empty
   * list gives "data":{}.
   */
  public static String getTemplateDataJsondata(ArrayList<TemplateKey> templateArr)
  {
    String jsondata = "\"data\":{";
    for (int i = 0; i < templateArr.size(); ++i)
    {
      TemplateKey tk = templateArr.get(i);
      // Only the last entry omits the trailing comma. For keys first and remark this gives
      // "first":{...}, "remark":{...} with no comma before the closing brace.
      if (i == templateArr.size() - 1)
        jsondata = jsondata + " \"" + tk.getKey() + "\": {\"value\":\"" + escape(tk.getValue()) + "\",\"color\":\"" + tk.getColor() + "\"}";
      else
        jsondata = jsondata + " \"" + tk.getKey() + "\": {\"value\":\"" + escape(tk.getValue()) + "\",\"color\":\"" + tk.getColor() + "\"},";
    }
    jsondata = jsondata + "}";
    return jsondata;
  }

  /**
   * Assembles a template message: recipient, template id and url, followed by the data member. The
   * url is written as given, and the data member already begins with its own key.
   */
  public static String getTemplateJsondata(ArrayList<TemplateKey> templateArr, String openid, String templateid, String url) {
    String jsondata = "{";
    jsondata = jsondata + " \"touser\": \"" + openid + "\",";
    jsondata = jsondata + " \"template_id\": \"" + templateid + "\",";
    jsondata = jsondata + " \"url\": \"" + url + "\",";
    jsondata = jsondata + getTemplateDataJsondata(templateArr);
    jsondata = jsondata + "}";
    return jsondata;
  }

  //文字写入JSON字符串前转义引号、反斜杠和换行等控制字符
  private static String escape(String value)
  {
    // Returns null for null input rather than an empty string. The concatenating callers therefore
    // write the text null between quotes.
    if (value == null)
      return null;
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < value.length(); ++i)
    {
      char c = value.charAt(i);
      // Quote and backslash each get a backslash prefix, so a"b becomes a\"b and a\b becomes a\\b.
      if (c == '"' || c == '\\')
        sb.append('\\').append(c);
      else if (c < ' ')
        sb.append(String.format("\\u%04x", (int) c));
      else
        sb.append(c);
    }
    return sb.toString();
  }
}
