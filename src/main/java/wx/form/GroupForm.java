/*
 * Holds a group's id, name and count as Strings starting null; count is text, never parsed or
 * summed here.
 */
package wx.form;

//用户分组
public class GroupForm {
	private String id;
	private String name;
	private String count;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}
}
