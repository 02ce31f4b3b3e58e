/*
 * Data holder for a red packet query result: every field is a String that starts null and is
 * stored and returned unchanged. Several names match RedPack, such as mch_billno, total_num,
 * total_amount, wishing, remark and act_name, but values are not copied between the classes here.
 */
package wx.form;

//红包查询结果
public class RedPackResult {
	/**
	 * return_code and result_code are held separately; nothing here merges them into one outcome.
	 */
	private String return_code;
	private String return_msg;
	private String result_code;
	private String mch_id;
	private String appid;
	/**
	 * openid stays null unless set.
	 */
	private String openid;
	/**
	 * detail_id and mch_billno are separate identifiers; nothing links them to a RedPack.
	 */
	private String detail_id;
	private String mch_billno;
	/**
	 * status is free text; no set of allowed values is enforced.
	 */
	private String status;
	private String send_type;
	/**
	 * send_type and hb_type are plain strings with no conversion.
	 */
	private String hb_type;
	private String total_num;
	/**
	 * total_num and total_amount are text, so they must be parsed before any arithmetic.
	 */
	private String total_amount;
	/**
	 * send_time is unparsed; no date format is enforced.
	 */
	private String send_time;
	private String wishing;
	private String remark;
	private String act_name;

	public String getReturn_code() {
		return return_code;
	}

	public void setReturn_code(String return_code) {
		this.return_code = return_code;
	}

	public String getReturn_msg() {
		return return_msg;
	}

	public void setReturn_msg(String return_msg) {
		this.return_msg = return_msg;
	}

	public String getResult_code() {
		return result_code;
	}

	public void setResult_code(String result_code) {
		this.result_code = result_code;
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

	public String getOpenid() {
		return openid;
	}

	public void setOpenid(String openid) {
		this.openid = openid;
	}

	public String getDetail_id() {
		return detail_id;
	}

	public void setDetail_id(String detail_id) {
		this.detail_id = detail_id;
	}

	public String getMch_billno() {
		return mch_billno;
	}

	public void setMch_billno(String mch_billno) {
		this.mch_billno = mch_billno;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getSend_type() {
		return send_type;
	}

	public void setSend_type(String send_type) {
		this.send_type = send_type;
	}

	public String getHb_type() {
		return hb_type;
	}

	public void setHb_type(String hb_type) {
		this.hb_type = hb_type;
	}

	public String getTotal_num() {
		return total_num;
	}

	public void setTotal_num(String total_num) {
		this.total_num = total_num;
	}

	public String getTotal_amount() {
		return total_amount;
	}

	public void setTotal_amount(String total_amount) {
		this.total_amount = total_amount;
	}

	public String getSend_time() {
		return send_time;
	}

	public void setSend_time(String send_time) {
		this.send_time = send_time;
	}

	public String getWishing() {
		return wishing;
	}

	public void setWishing(String wishing) {
		this.wishing = wishing;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getAct_name() {
		return act_name;
	}

	public void setAct_name(String act_name) {
		this.act_name = act_name;
	}
}
