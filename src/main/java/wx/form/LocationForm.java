/*
 * Holds one location's id, name, phone, address and coordinates as Strings that start null;
 * setters store their arguments unchecked.
 */
package wx.form;

//门店信息
public class LocationForm {
	private String location_id;
	private String business_name;
	/**
	 * telephone is stored as entered.
	 */
	private String telephone;
	private String address;
	/**
	 * longitude and latitude are text, so "12.500" keeps its exact digits and no range check
	 * applies; they must be parsed before any arithmetic.
	 */
	private String longitude;
	private String latitude;

	public String getLocation_id() {
		return location_id;
	}

	public void setLocation_id(String location_id) {
		this.location_id = location_id;
	}

	public String getBusiness_name() {
		return business_name;
	}

	public void setBusiness_name(String business_name) {
		this.business_name = business_name;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}
}
