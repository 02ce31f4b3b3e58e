/*
 * Holds one message pushed to the account's server as 27 String properties with plain getters and
 * setters, with no parsing or validation here. One class covers every kind of push, so any field
 * not set by whoever fills the form stays null. In the example and tests, WebMsgInter.getWxMsg
 * fills it from posted XML, and the example passes getToUserName and getFromUserName back swapped
 * to address a reply.
 */
package wx.form;

//微信推送到公众号服务器的消息
public class WeixinMsgForm {
	/**
	 * In a received message toUserName is the account and fromUserName the sender, as in the
	 * example's posted XML, where FromUserName is the follower's openid.
	 */
	private String toUserName;
	private String fromUserName;
	/**
	 * Stays text; in the posted example it is a seconds count, which WeixinUtil.formatLongTime can
	 * render.
	 */
	private String createTime;
	/**
	 * In the example a text push fills msgType "text", content and msgId; the news reply parsed in
	 * DatabaseJobsTest reads msgType "news".
	 */
	private String msgType;
	private String event;
	private String eventKey;
	private String content;
	private String msgId;
	/**
	 * Coordinates and precision are kept as text, so numeric use needs parsing by the caller.
	 */
	private String latitude;
	private String longitude;
	private String precision;
	private String label;
	private String mediaId;
	private String picUrl;
	private String format;
	private String thumbMediaId;
	private String scale;
	private String title;
	private String description;
	private String url;
	private String ticket;
	private String recognition;
	private String status;
	/**
	 * The four count fields are text as well; summing or comparing them needs Integer.parseInt,
	 * which throws on null.
	 */
	private String totalCount;
	private String filterCount;
	private String sentCount;
	private String errorCount;

	public String getToUserName() {
		return toUserName;
	}

	public void setToUserName(String toUserName) {
		this.toUserName = toUserName;
	}

	public String getFromUserName() {
		return fromUserName;
	}

	public void setFromUserName(String fromUserName) {
		this.fromUserName = fromUserName;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getMsgType() {
		return msgType;
	}

	public void setMsgType(String msgType) {
		this.msgType = msgType;
	}

	public String getEvent() {
		return event;
	}

	public void setEvent(String event) {
		this.event = event;
	}

	public String getEventKey() {
		return eventKey;
	}

	public void setEventKey(String eventKey) {
		this.eventKey = eventKey;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getMsgId() {
		return msgId;
	}

	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getPrecision() {
		return precision;
	}

	public void setPrecision(String precision) {
		this.precision = precision;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getMediaId() {
		return mediaId;
	}

	public void setMediaId(String mediaId) {
		this.mediaId = mediaId;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public String getFormat() {
		return format;
	}

	public void setFormat(String format) {
		this.format = format;
	}

	public String getThumbMediaId() {
		return thumbMediaId;
	}

	public void setThumbMediaId(String thumbMediaId) {
		this.thumbMediaId = thumbMediaId;
	}

	public String getScale() {
		return scale;
	}

	public void setScale(String scale) {
		this.scale = scale;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getTicket() {
		return ticket;
	}

	public void setTicket(String ticket) {
		this.ticket = ticket;
	}

	public String getRecognition() {
		return recognition;
	}

	public void setRecognition(String recognition) {
		this.recognition = recognition;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(String totalCount) {
		this.totalCount = totalCount;
	}

	public String getFilterCount() {
		return filterCount;
	}

	public void setFilterCount(String filterCount) {
		this.filterCount = filterCount;
	}

	public String getSentCount() {
		return sentCount;
	}

	public void setSentCount(String sentCount) {
		this.sentCount = sentCount;
	}

	public String getErrorCount() {
		return errorCount;
	}

	public void setErrorCount(String errorCount) {
		this.errorCount = errorCount;
	}
}
