/*
 * 替身服务：代替微信支付商户接口（api.mch.weixin.qq.com）的统一下单、现金红包发放与查询。
 * 只用 wx-stub.json 中的商户密钥校验签名、检查必填参数，并在内存中记录订单和红包；
 * 不发生任何支付，不转移资金。由 WeixinStubServer 转交请求。
 */
package wx.stub;

import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.dom4j.Element;
import org.dom4j.io.SAXReader;

import wx.common.WxCardSign;

class MchStub {
	private final String key;
	private final Map<String, String> prepayIds = new HashMap<>();
	private final Map<String, Map<String, String>> redpacks = new HashMap<>();

	MchStub(String key) {
		this.key = key;
	}

	String handle(String path, String xml) {
		Map<String, String> req = new LinkedHashMap<>();
		try {
			SAXReader reader = new SAXReader();
			reader.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			for (Element e : reader.read(new StringReader(xml)).getRootElement().elements()) {
				req.put(e.getName(), e.getText());
			}
		} catch (Exception e) {
			return fail("XML格式错误");
		}
		if (!sign(req).equals(req.get("sign"))) return fail("签名错误");
		switch (path) {
		case "/pay/unifiedorder":
			return unifiedOrder(req);
		case "/mmpaymkttransfers/sendredpack":
			return sendRedPack(req);
		case "/mmpaymkttransfers/gethbinfo":
			return getHbInfo(req);
		}
		return null;
	}

	private String unifiedOrder(Map<String, String> req) {
		String missing = missing(req, "appid", "mch_id", "nonce_str", "body", "out_trade_no", "total_fee",
				"spbill_create_ip", "notify_url", "trade_type");
		if (missing != null) return fail("缺少参数" + missing);
		Map<String, String> r = success("OK");
		r.put("appid", req.get("appid"));
		r.put("mch_id", req.get("mch_id"));
		r.put("nonce_str", WeixinStubServer.newId(""));
		r.put("result_code", "SUCCESS");
		if (!prepayIds.containsKey(req.get("out_trade_no"))) prepayIds.put(req.get("out_trade_no"), WeixinStubServer.newId("wx"));
		r.put("prepay_id", prepayIds.get(req.get("out_trade_no")));
		r.put("trade_type", req.get("trade_type"));
		if (req.get("trade_type").equals("NATIVE")) r.put("code_url", "weixin://wxpay/bizpayurl?pr=" + r.get("prepay_id"));
		r.put("sign", sign(r));
		return xml(r);
	}

	private String sendRedPack(Map<String, String> req) {
		String missing = missing(req, "mch_billno", "mch_id", "wxappid", "nick_name", "send_name", "re_openid",
				"total_amount", "min_value", "max_value", "total_num", "wishing", "client_ip", "act_name", "act_id",
				"remark", "nonce_str");
		if (missing != null) return fail("参数错误：缺少" + missing);
		req.put("send_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		redpacks.put(req.get("mch_billno"), req);
		Map<String, String> r = success("发放成功");
		r.put("result_code", "SUCCESS");
		for (String name : new String[] { "mch_billno", "mch_id", "wxappid", "re_openid", "total_amount" }) {
			r.put(name, req.get(name));
		}
		return xml(r);
	}

	private String getHbInfo(Map<String, String> req) {
		String missing = missing(req, "mch_billno", "mch_id", "appid", "bill_type", "nonce_str");
		if (missing != null) return fail("参数错误：缺少" + missing);
		Map<String, String> pack = redpacks.get(req.get("mch_billno"));
		if (pack == null) {
			Map<String, String> r = success("指定单号数据不存在");
			r.put("result_code", "FAIL");
			r.put("err_code", "NOT_FOUND");
			return xml(r);
		}
		Map<String, String> r = success("OK");
		r.put("result_code", "SUCCESS");
		r.put("mch_billno", pack.get("mch_billno"));
		r.put("mch_id", pack.get("mch_id"));
		r.put("status", "SENT");
		r.put("send_type", "API");
		r.put("hb_type", pack.get("total_num").equals("1") ? "NORMAL" : "GROUP");
		for (String name : new String[] { "total_num", "total_amount", "send_time", "wishing", "remark", "act_name" }) {
			r.put(name, pack.get(name));
		}
		r.put("openid", pack.get("re_openid"));
		return xml(r);
	}

	private static String missing(Map<String, String> req, String... names) {
		for (String name : names) {
			if (req.get(name) == null || req.get(name).equals("")) return name;
		}
		return null;
	}

	//	微信支付签名（WxCardSign，其规则由微信文档的示例检验），sign 本身不参与
	private String sign(Map<String, String> params) {
		WxCardSign wxsign = new WxCardSign();
		for (Map.Entry<String, String> e : params.entrySet()) {
			if (!e.getKey().equals("sign")) wxsign.AddData(e.getKey(), e.getValue());
		}
		try {
			return wxsign.getMd5Code(key);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	private static Map<String, String> success(String msg) {
		return returnMsg("SUCCESS", msg);
	}

	private static String fail(String msg) {
		return xml(returnMsg("FAIL", msg));
	}

	private static Map<String, String> returnMsg(String code, String msg) {
		Map<String, String> r = new LinkedHashMap<>();
		r.put("return_code", code);
		r.put("return_msg", msg);
		return r;
	}

	private static String xml(Map<String, String> r) {
		StringBuilder sb = new StringBuilder("<xml>");
		for (Map.Entry<String, String> e : r.entrySet()) {
			sb.append('<').append(e.getKey()).append("><![CDATA[").append(e.getValue()).append("]]></").append(e.getKey()).append('>');
		}
		return sb.append("</xml>").toString();
	}
}
