/*
 * Plain data holder for a card's base information, carried inside Card through setCase_info. Every
 * field is a String that starts null; each setter stores its argument as given and each getter
 * returns it, with no parsing, trimming or validation, so any rule on these values must be
 * enforced by the code that fills them.
 */
package wx.form;

//卡券基本信息 base_info
public class Card_case_info {
	private String logo_url;
	private String brand_name;
	private String code_type;
	private String title;
	private String sub_title;
	/**
	 * color is free text; nothing checks it against the name/value pairs that Colors can hold.
	 */
	private String color;
	private String notice;
	/**
	 * service_phone is kept exactly as set, spaces and dashes included.
	 */
	private String service_phone;
	private String description;
	/**
	 * date_info_type, begin_times_tamp and end_times_tamp are all text, so no format is enforced
	 * and nothing checks that the begin value comes before the end value.
	 */
	private String date_info_type;
	private String begin_times_tamp;
	private String end_times_tamp;
	/**
	 * sku_quantity and get_limit are text as well, so "100" and "abc" are both accepted.
	 */
	private String sku_quantity;
	private String get_limit;
	/**
	 * use_custom_code, bind_openid, can_share and can_give_friend are Strings; no conversion to
	 * any other type happens here.
	 */
	private String use_custom_code;
	private String bind_openid;
	private String can_share;
	private String can_give_friend;
	/**
	 * location_id_list is one String; nothing here splits or joins several ids.
	 */
	private String location_id_list;
	/**
	 * custom_url_name, custom_url and custom_url_sub_title are set independently; nothing ties a
	 * URL to its name or sub-title, and the same holds for the promotion pair.
	 */
	private String custom_url_name;
	private String custom_url;
	private String custom_url_sub_title;
	private String promotion_url_name;
	private String promotion_url;
	/**
	 * source is plain text with no default.
	 */
	private String source;

	public String getLogo_url() {
		return logo_url;
	}

	/**
	 * The logo address is stored without URL checks.
	 */
	public void setLogo_url(String logo_url) {
		this.logo_url = logo_url;
	}

	public String getBrand_name() {
		return brand_name;
	}

	public void setBrand_name(String brand_name) {
		this.brand_name = brand_name;
	}

	public String getCode_type() {
		return code_type;
	}

	public void setCode_type(String code_type) {
		this.code_type = code_type;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		// Titles are stored untrimmed; leading or trailing spaces stay in the value.
		this.title = title;
	}

	public String getSub_title() {
		return sub_title;
	}

	public void setSub_title(String sub_title) {
		this.sub_title = sub_title;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public String getNotice() {
		return notice;
	}

	public void setNotice(String notice) {
		this.notice = notice;
	}

	public String getService_phone() {
		return service_phone;
	}

	public void setService_phone(String service_phone) {
		this.service_phone = service_phone;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDate_info_type() {
		return date_info_type;
	}

	public void setDate_info_type(String date_info_type) {
		this.date_info_type = date_info_type;
	}

	public String getBegin_times_tamp() {
		return begin_times_tamp;
	}

	public void setBegin_times_tamp(String begin_times_tamp) {
		this.begin_times_tamp = begin_times_tamp;
	}

	public String getEnd_times_tamp() {
		return end_times_tamp;
	}

	public void setEnd_times_tamp(String end_times_tamp) {
		this.end_times_tamp = end_times_tamp;
	}

	public String getSku_quantity() {
		return sku_quantity;
	}

	public void setSku_quantity(String sku_quantity) {
		this.sku_quantity = sku_quantity;
	}

	public String getGet_limit() {
		return get_limit;
	}

	public void setGet_limit(String get_limit) {
		this.get_limit = get_limit;
	}

	public String getUse_custom_code() {
		return use_custom_code;
	}

	public void setUse_custom_code(String use_custom_code) {
		this.use_custom_code = use_custom_code;
	}

	public String getBind_openid() {
		return bind_openid;
	}

	public void setBind_openid(String bind_openid) {
		this.bind_openid = bind_openid;
	}

	public String getCan_share() {
		return can_share;
	}

	public void setCan_share(String can_share) {
		this.can_share = can_share;
	}

	public String getCan_give_friend() {
		return can_give_friend;
	}

	public void setCan_give_friend(String can_give_friend) {
		this.can_give_friend = can_give_friend;
	}

	public String getLocation_id_list() {
		return location_id_list;
	}

	public void setLocation_id_list(String location_id_list) {
		this.location_id_list = location_id_list;
	}

	public String getCustom_url_name() {
		return custom_url_name;
	}

	public void setCustom_url_name(String custom_url_name) {
		this.custom_url_name = custom_url_name;
	}

	public String getCustom_url() {
		return custom_url;
	}

	public void setCustom_url(String custom_url) {
		this.custom_url = custom_url;
	}

	public String getCustom_url_sub_title() {
		return custom_url_sub_title;
	}

	public void setCustom_url_sub_title(String custom_url_sub_title) {
		this.custom_url_sub_title = custom_url_sub_title;
	}

	public String getPromotion_url_name() {
		return promotion_url_name;
	}

	public void setPromotion_url_name(String promotion_url_name) {
		this.promotion_url_name = promotion_url_name;
	}

	public String getPromotion_url() {
		return promotion_url;
	}

	public void setPromotion_url(String promotion_url) {
		this.promotion_url = promotion_url;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}
}
