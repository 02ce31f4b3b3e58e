/*
 * Data holder for an order request whose String fields all start as empty strings rather than
 * null, so a getter returns "" for any field never set. Setters store their argument as given, so
 * passing null replaces the empty default with null.
 */
package wx.form;

//微信支付统一下单请求包（未填的参数为空串，不参与签名）
public class Payreq {
	private String appid = "";
	private String mch_id = "";
	private String device_info = "";
	private String nonce_str = "";
	/**
	 * While sign is empty, WxCardSign.getMd5Code skips it if it is added; once filled, an added
	 * sign is hashed like any other value.
	 */
	private String sign = "";
	private String body = "";
	private String attach = "";
	private String out_trade_no = "";
	/**
	 * total_fee is text; "" stays the default and nothing here checks for digits.
	 */
	private String total_fee = "";
	/**
	 * spbill_create_ip is not validated as an address.
	 */
	private String spbill_create_ip = "";
	/**
	 * time_start and time_expire are unparsed text; no format or order between them is checked.
	 */
	private String time_start = "";
	private String time_expire = "";
	private String goods_tag = "";
	/**
	 * notify_url is stored without URL checks.
	 */
	private String notify_url = "";
	private String trade_type = "";
	/**
	 * openid and product_id both default to ""; nothing here requires either one for a given
	 * trade_type.
	 */
	private String openid = "";
	private String product_id = "";

	public String getAppid() {
		return appid;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}

	public String getMch_id() {
		return mch_id;
	}

	public void setMch_id(String mch_id) {
		this.mch_id = mch_id;
	}

	public String getDevice_info() {
		return device_info;
	}

	public void setDevice_info(String device_info) {
		this.device_info = device_info;
	}

	public String getNonce_str() {
		return nonce_str;
	}

	public void setNonce_str(String nonce_str) {
		this.nonce_str = nonce_str;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getAttach() {
		return attach;
	}

	public void setAttach(String attach) {
		this.attach = attach;
	}

	public String getOut_trade_no() {
		return out_trade_no;
	}

	public void setOut_trade_no(String out_trade_no) {
		this.out_trade_no = out_trade_no;
	}

	public String getTotal_fee() {
		return total_fee;
	}

	public void setTotal_fee(String total_fee) {
		this.total_fee = total_fee;
	}

	public String getSpbill_create_ip() {
		return spbill_create_ip;
	}

	public void setSpbill_create_ip(String spbill_create_ip) {
		this.spbill_create_ip = spbill_create_ip;
	}

	public String getTime_start() {
		return time_start;
	}

	public void setTime_start(String time_start) {
		this.time_start = time_start;
	}

	public String getTime_expire() {
		return time_expire;
	}

	public void setTime_expire(String time_expire) {
		this.time_expire = time_expire;
	}

	public String getGoods_tag() {
		return goods_tag;
	}

	public void setGoods_tag(String goods_tag) {
		this.goods_tag = goods_tag;
	}

	public String getNotify_url() {
		return notify_url;
	}

	public void setNotify_url(String notify_url) {
		this.notify_url = notify_url;
	}

	public String getTrade_type() {
		return trade_type;
	}

	public void setTrade_type(String trade_type) {
		this.trade_type = trade_type;
	}

	public String getOpenid() {
		return openid;
	}

	public void setOpenid(String openid) {
		this.openid = openid;
	}

	public String getProduct_id() {
		return product_id;
	}

	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}
}
