/*
 * Carries the parameters of a red-packet lookup as six String properties with plain accessors.
 * Nothing here computes nonce_str or sign, so the caller must set both before the object is used,
 * and every field starts as null.
 */
package wx.form;

//红包查询参数
public class RedPackSearch {
	private String mch_billno;
	private String mch_id;
	private String appid;
	private String bill_type;
	private String nonce_str;
	private String sign;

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

	public String getAppid() {
		return appid;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}

	public String getBill_type() {
		return bill_type;
	}

	public void setBill_type(String bill_type) {
		this.bill_type = bill_type;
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
}
