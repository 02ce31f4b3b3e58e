/*
 * Holds one page of a follower list: total, count and next_openid as text, plus the openids as a
 * json-lib JSONArray, all null until set.
 */
package wx.form;

import net.sf.json.JSONArray;

//关注者列表
public class UserListForm {
	private String total;
	private String count;
	private String next_openid;
	/**
	 * The array is stored and returned by reference, so changes made through the getter show up in
	 * this form.
	 */
	private JSONArray jsonOpenidArray;

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public String getNext_openid() {
		return next_openid;
	}

	public void setNext_openid(String next_openid) {
		this.next_openid = next_openid;
	}

	public JSONArray getJsonOpenidArray() {
		return jsonOpenidArray;
	}

	public void setJsonOpenidArray(JSONArray jsonOpenidArray) {
		this.jsonOpenidArray = jsonOpenidArray;
	}
}
