/*
 * Data holder for sending a cash red packet: every field is a String that starts as an empty
 * string, so getters return "" rather than null for unset fields. Setters store their argument
 * unchanged, including null, and no field is parsed or checked here.
 */
package wx.form;

//现金红包发放参数（未填的参数为空串）
public class RedPack {
	/**
	 * sign comes first but its position has no effect on signing, since WxCardSign sorts names; an
	 * empty sign added there is skipped.
	 */
	private String sign = "";
	private String mch_billno = "";
	private String mch_id = "";
	/**
	 * sub_mch_id keeps its "" default when unused, which WxCardSign would skip.
	 */
	private String sub_mch_id = "";
	/**
	 * wxappid and mch_id are independent strings; nothing here checks they belong together.
	 */
	private String wxappid = "";
	/**
	 * nick_name and send_name are set separately; neither is copied from the other.
	 */
	private String nick_name = "";
	private String send_name = "";
	private String re_openid = "";
	/**
	 * total_amount, min_value, max_value and total_num are text, so "100" and "abc" are both
	 * accepted and no relation between them is checked.
	 */
	private String total_amount = "";
	private String min_value = "";
	private String max_value = "";
	private String total_num = "";
	/**
	 * wishing, act_name and remark are free text with no length limit here.
	 */
	private String wishing = "";
	/**
	 * client_ip is not validated as an address.
	 */
	private String client_ip = "";
	private String act_name = "";
	private String act_id = "";
	private String remark = "";
	/**
	 * logo_imgurl, share_url and share_imgurl are stored without URL checks.
	 */
	private String logo_imgurl = "";
	private String share_content = "";
	private String share_url = "";
	private String share_imgurl = "";
	/**
	 * nonce_str defaults to "" like every other field; a value must be set explicitly.
	 */
	private String nonce_str = "";

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public String getMch_billno() {
		return mch_billno;
	}

	public void setMch_billno(String mch_billno) {
		this.mch_billno = mch_billno;
	}

	public String getMch_id() {
		return mch_id;
	}

	public void setMch_id(String mch_id) {
		this.mch_id = mch_id;
	}

	public String getSub_mch_id() {
		return sub_mch_id;
	}

	public void setSub_mch_id(String sub_mch_id) {
		this.sub_mch_id = sub_mch_id;
	}

	public String getWxappid() {
		return wxappid;
	}

	public void setWxappid(String wxappid) {
		this.wxappid = wxappid;
	}

	public String getNick_name() {
		return nick_name;
	}

	public void setNick_name(String nick_name) {
		this.nick_name = nick_name;
	}

	public String getSend_name() {
		return send_name;
	}

	public void setSend_name(String send_name) {
		this.send_name = send_name;
	}

	public String getRe_openid() {
		return re_openid;
	}

	public void setRe_openid(String re_openid) {
		this.re_openid = re_openid;
	}

	public String getTotal_amount() {
		return total_amount;
	}

	public void setTotal_amount(String total_amount) {
		this.total_amount = total_amount;
	}

	public String getMin_value() {
		return min_value;
	}

	public void setMin_value(String min_value) {
		this.min_value = min_value;
	}

	public String getMax_value() {
		return max_value;
	}

	public void setMax_value(String max_value) {
		this.max_value = max_value;
	}

	public String getTotal_num() {
		return total_num;
	}

	public void setTotal_num(String total_num) {
		this.total_num = total_num;
	}

	public String getWishing() {
		return wishing;
	}

	public void setWishing(String wishing) {
		this.wishing = wishing;
	}

	public String getClient_ip() {
		return client_ip;
	}

	public void setClient_ip(String client_ip) {
		this.client_ip = client_ip;
	}

	public String getAct_name() {
		return act_name;
	}

	public void setAct_name(String act_name) {
		this.act_name = act_name;
	}

	public String getAct_id() {
		return act_id;
	}

	public void setAct_id(String act_id) {
		this.act_id = act_id;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getLogo_imgurl() {
		return logo_imgurl;
	}

	public void setLogo_imgurl(String logo_imgurl) {
		this.logo_imgurl = logo_imgurl;
	}

	public String getShare_content() {
		return share_content;
	}

	public void setShare_content(String share_content) {
		this.share_content = share_content;
	}

	public String getShare_url() {
		return share_url;
	}

	public void setShare_url(String share_url) {
		this.share_url = share_url;
	}

	public String getShare_imgurl() {
		return share_imgurl;
	}

	public void setShare_imgurl(String share_imgurl) {
		this.share_imgurl = share_imgurl;
	}

	public String getNonce_str() {
		return nonce_str;
	}

	public void setNonce_str(String nonce_str) {
		this.nonce_str = nonce_str;
	}
}
