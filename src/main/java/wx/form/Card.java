/*
 * Plain data holder for card creation: each getter returns the stored value and each setter stores
 * its argument as given, with no parsing, trimming or checks. Every field except case_info is a
 * String that starts null, unlike Payreq and RedPack whose fields start as empty strings, so code
 * reading a Card has to allow for null on anything never set.
 */
package wx.form;

//卡券信息（创建卡券用）
public class Card {
	private String card_type;
	/**
	 * case_info is the only nested object and is held by reference: edits to that Card_case_info
	 * made after setCase_info are visible through getCase_info.
	 */
	private Card_case_info case_info;
	private String deal_detail;
	private String gift;
	/**
	 * least_cost, redoce_cost and discount are kept as text, so "10.5" and "010.50" stay distinct
	 * strings and nothing here compares them as numbers.
	 */
	private String least_cost;
	private String redoce_cost;
	private String discount;
	/**
	 * supply_bonus, supply_balance and bonus_cleared are free text too; no conversion to any other
	 * type happens in this class.
	 */
	private String supply_bonus;
	private String supply_balance;
	private String bonus_cleared;
	private String bonus_rules;
	private String balance_rules;
	private String prerogative;
	/**
	 * URL fields such as bind_old_card_url, activate_url, guide_url, check_in_url and map_url are
	 * stored unvalidated, so a malformed address is accepted as is.
	 */
	private String bind_old_card_url;
	private String activate_url;
	/**
	 * need_push_on_view is a String, so any text, including an empty one, is accepted.
	 */
	private String need_push_on_view;
	private String ticket_class;
	private String guide_url;
	private String detail;
	/**
	 * from and to hold plain text with no pairing rule; either can be set without the other.
	 */
	private String from;
	private String to;
	private String flight;
	/**
	 * departure_time, landing_time and boarding_time are unparsed text: any format is accepted and
	 * no order between them is checked.
	 */
	private String departure_time;
	private String landing_time;
	private String check_in_url;
	private String gate;
	private String boarding_time;
	private String air_model;
	/**
	 * meeting_detail and detail are unbounded text; no length limit is applied here.
	 */
	private String meeting_detail;
	private String map_url;

	public String getCard_type() {
		return card_type;
	}

	/**
	 * Any card_type text is accepted; nothing here selects which other fields apply to it.
	 */
	public void setCard_type(String card_type) {
		this.card_type = card_type;
	}

	public Card_case_info getCase_info() {
		return case_info;
	}

	/**
	 * Passing null clears the nested info, after which getCase_info returns null.
	 */
	public void setCase_info(Card_case_info case_info) {
		this.case_info = case_info;
	}

	public String getDeal_detail() {
		return deal_detail;
	}

	public void setDeal_detail(String deal_detail) {
		this.deal_detail = deal_detail;
	}

	public String getGift() {
		return gift;
	}

	public void setGift(String gift) {
		this.gift = gift;
	}

	public String getLeast_cost() {
		return least_cost;
	}

	public void setLeast_cost(String least_cost) {
		this.least_cost = least_cost;
	}

	public String getRedoce_cost() {
		return redoce_cost;
	}

	public void setRedoce_cost(String redoce_cost) {
		this.redoce_cost = redoce_cost;
	}

	public String getDiscount() {
		return discount;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	public String getSupply_bonus() {
		return supply_bonus;
	}

	public void setSupply_bonus(String supply_bonus) {
		this.supply_bonus = supply_bonus;
	}

	public String getSupply_balance() {
		return supply_balance;
	}

	public void setSupply_balance(String supply_balance) {
		this.supply_balance = supply_balance;
	}

	public String getBonus_cleared() {
		return bonus_cleared;
	}

	public void setBonus_cleared(String bonus_cleared) {
		this.bonus_cleared = bonus_cleared;
	}

	public String getBonus_rules() {
		return bonus_rules;
	}

	public void setBonus_rules(String bonus_rules) {
		this.bonus_rules = bonus_rules;
	}

	public String getBalance_rules() {
		return balance_rules;
	}

	public void setBalance_rules(String balance_rules) {
		this.balance_rules = balance_rules;
	}

	public String getPrerogative() {
		return prerogative;
	}

	public void setPrerogative(String prerogative) {
		this.prerogative = prerogative;
	}

	public String getBind_old_card_url() {
		return bind_old_card_url;
	}

	public void setBind_old_card_url(String bind_old_card_url) {
		this.bind_old_card_url = bind_old_card_url;
	}

	public String getActivate_url() {
		return activate_url;
	}

	public void setActivate_url(String activate_url) {
		this.activate_url = activate_url;
	}

	public String getNeed_push_on_view() {
		return need_push_on_view;
	}

	public void setNeed_push_on_view(String need_push_on_view) {
		this.need_push_on_view = need_push_on_view;
	}

	public String getTicket_class() {
		return ticket_class;
	}

	public void setTicket_class(String ticket_class) {
		this.ticket_class = ticket_class;
	}

	public String getGuide_url() {
		return guide_url;
	}

	public void setGuide_url(String guide_url) {
		this.guide_url = guide_url;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public String getTo() {
		return to;
	}

	public void setTo(String to) {
		this.to = to;
	}

	public String getFlight() {
		return flight;
	}

	public void setFlight(String flight) {
		this.flight = flight;
	}

	public String getDeparture_time() {
		return departure_time;
	}

	public void setDeparture_time(String departure_time) {
		this.departure_time = departure_time;
	}

	public String getLanding_time() {
		return landing_time;
	}

	public void setLanding_time(String landing_time) {
		this.landing_time = landing_time;
	}

	public String getCheck_in_url() {
		return check_in_url;
	}

	public void setCheck_in_url(String check_in_url) {
		this.check_in_url = check_in_url;
	}

	public String getGate() {
		return gate;
	}

	public void setGate(String gate) {
		this.gate = gate;
	}

	public String getBoarding_time() {
		return boarding_time;
	}

	public void setBoarding_time(String boarding_time) {
		this.boarding_time = boarding_time;
	}

	public String getAir_model() {
		return air_model;
	}

	public void setAir_model(String air_model) {
		this.air_model = air_model;
	}

	public String getMeeting_detail() {
		return meeting_detail;
	}

	public void setMeeting_detail(String meeting_detail) {
		this.meeting_detail = meeting_detail;
	}

	public String getMap_url() {
		return map_url;
	}

	public void setMap_url(String map_url) {
		this.map_url = map_url;
	}
}
