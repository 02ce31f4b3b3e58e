package wx.inter.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.ArrayList;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.junit.Test;

import wx.common.TemplateKey;

public class CreateJsonDataTest {

	@Test
	public void menuOfClickButtonAndViewSubButtons() {
		ArrayList<String> subs = new ArrayList<String>();
		subs.add(CreateJsonData.getMenuSubButtonJsondata("view", "搜索", "http://www.soso.com/", null));
		subs.add(CreateJsonData.getMenuSubButtonJsondata("view", "视频", "http://v.qq.com/", null));
		ArrayList<String> buttons = new ArrayList<String>();
		buttons.add(CreateJsonData.getMenuButtonJsondata("click", "今日歌曲", null, "V1001_TODAY_MUSIC", new ArrayList<String>()));
		buttons.add(CreateJsonData.getMenuButtonJsondata(null, "菜单", null, null, subs));
		JSONArray button = JSONObject.fromObject(CreateJsonData.getMenuJsondata(buttons)).getJSONArray("button");
		assertEquals("click", button.getJSONObject(0).getString("type"));
		assertEquals("V1001_TODAY_MUSIC", button.getJSONObject(0).getString("key"));
		assertFalse(button.getJSONObject(1).has("type"));
		JSONArray sub = button.getJSONObject(1).getJSONArray("sub_button");
		assertEquals(2, sub.size());
		assertEquals("http://v.qq.com/", sub.getJSONObject(1).getString("url"));
		assertFalse(sub.getJSONObject(1).has("key"));
	}

	@Test
	public void templateMessageWithTwoKeys() {
		ArrayList<TemplateKey> keys = new ArrayList<TemplateKey>();
		keys.add(key("first", "恭喜你购买成功！", "#173177"));
		keys.add(key("remark", "欢迎\"再次\"购买！\n", "#FF0000"));
		JSONObject json = JSONObject.fromObject(CreateJsonData.getTemplateJsondata(keys, "oUser", "tpl-1", "http://example.com"));
		assertEquals("oUser", json.getString("touser"));
		assertEquals("tpl-1", json.getString("template_id"));
		JSONObject data = json.getJSONObject("data");
		assertEquals(2, data.size());
		assertEquals("恭喜你购买成功！", data.getJSONObject("first").getString("value"));
		assertEquals("欢迎\"再次\"购买！\n", data.getJSONObject("remark").getString("value"));
		assertEquals("#FF0000", data.getJSONObject("remark").getString("color"));
	}

	private static TemplateKey key(String key, String value, String color) {
		TemplateKey tk = new TemplateKey();
		tk.setKey(key);
		tk.setValue(value);
		tk.setColor(color);
		return tk;
	}
}
