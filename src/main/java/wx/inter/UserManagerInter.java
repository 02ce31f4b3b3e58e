/*
 * Wraps the WeChat user and group management HTTP API: each public method builds a request URL
 * with an access token, sends the JSON body built by CreateJsonData through
 * WeixinUtil.httpRequest, and parses the reply with net.sf.json. Every method comes in two
 * overloads, one taking the token as a parameter and one using the token field set through the
 * constructor or setToken. Successful replies for group creation, group lookups, user info and
 * follower lists are rewrapped with WeixinUtil.getErrJsondata("0", ...), and callers later read
 * the payload back from its "errmsg" key. The format* helpers then turn these wrapped replies into
 * GroupForm, UserForm and UserListForm objects, and one of them depends on the errcode left by the
 * previous request.
 */
package wx.inter;

import java.util.ArrayList;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import wx.form.GroupForm;
import wx.form.UserForm;
import wx.form.UserListForm;
import wx.http.WeixinUtil;
import wx.inter.json.CreateJsonData;

public class UserManagerInter {
	/**
	 * Overwritten by every request method with the full endpoint URL, so it only ever holds the
	 * URL of the most recent call.
	 */
	private String httpsurl;
	/**
	 * Access token used by the overloads that take no token argument; it stays null unless the
	 * one-argument constructor or setToken supplied it.
	 */
	private String token;
	
	/**
	 * errcode and errmsg are copied from each reply by setErrmsgByJSON, so they describe only the
	 * latest request and stay null until one has run.
	 */
	private String errcode;
	private String errmsg;
	
	
	public UserManagerInter(){
		
	}
	
	public UserManagerInter(String token){
		this.token=token;
	}
	
	public String getHttpsurl() {
		return httpsurl;
	}
	public void setHttpsurl(String httpsurl) {
		this.httpsurl = httpsurl;
	}
	public String getToken() {
		return token;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public String getErrcode() {
		return errcode;
	}
	public void setErrcode(String errcode) {
		this.errcode = errcode;
	}
	public String getErrmsg() {
		return errmsg;
	}
	public void setErrmsg(String errmsg) {
		this.errmsg = errmsg;
	}
	//	创建用户分组
	public JSONObject createGroupByName(String access_token,String groupName){
		//	创建用户分组jsondata
		String jsondata=CreateJsonData.getCreateGroupJsondata(groupName);
		//	详细接口地址
		httpsurl="https://api.weixin.qq.com/cgi-bin/groups/create?access_token="+access_token;
		//	返回json
		String result=WeixinUtil.httpRequest(httpsurl, "POST", jsondata);
		// Strips every whitespace character from the reply before parsing, including any spaces
		// inside string values such as a group name.
		JSONObject json=JSONObject.fromObject(result.replaceAll("\\s*", ""));
		// A reply without a "group" object makes getJSONObject throw, the empty catch swallows it,
		// and the reply is returned unchanged, so an error reply keeps its own errcode.
		try{
			JSONObject json_g=json.getJSONObject("group");
			String groupid=json_g.getString("id");
			// On success the reply is replaced by a wrapper with errcode "0" that carries only the
			// new group id, for example {"group":{"id":107,...}} becomes a wrapper holding "107".
			json=WeixinUtil.getErrJsondata("0", groupid);
		}catch(Exception e){
			
		}
		// Must run after the possible rewrap so the errcode and errmsg fields match the object
		// actually returned.
		setErrmsgByJSON(json);
		return json;
	}
	
	//	创建用户分组
	public JSONObject createGroupByName(String groupName){
		//	创建用户分组jsondata
		String jsondata=CreateJsonData.getCreateGroupJsondata(groupName);
		//	详细接口地址
		httpsurl="https://api.weixin.qq.com/cgi-bin/groups/create?access_token="+this.token;
		//	返回json
		String result=WeixinUtil.httpRequest(httpsurl, "POST", jsondata);
		JSONObject json=JSONObject.fromObject(result.replaceAll("\\s*", ""));
		try{
			JSONObject json_g=json.getJSONObject("group");
			String groupid=json_g.getString("id");
			json=WeixinUtil.getErrJsondata("0", groupid);
		}catch(Exception e){
			
		}
		setErrmsgByJSON(json);
		return json;
	}
	
	//	查询所有分组
	public JSONObject selectGroupsInfo(String access_token){
		//	详细接口地址
		httpsurl="https://api.weixin.qq.com/cgi-bin/groups/get?access_token="+access_token;
		//	返回json
		String result=WeixinUtil.httpRequest(httpsurl, "GET", "");
		// Unlike the token-field overload, this one prints the raw reply, parses it without
		// removing whitespace, and tests for "groups" with has() instead of catching an exception.
		System.out.println(result);
		JSONObject json=JSONObject.fromObject(result);
		if(json.has("groups")){
			// The whole original reply text is stored, so selectGroupsJsonArray can parse it again
			// from "errmsg".
			json=WeixinUtil.getErrJsondata("0", result);
		}
		setErrmsgByJSON(json);
		return json;
	}

	//	查询所有分组
	public JSONObject selectGroupsInfo(){
		//	详细接口地址
		httpsurl="https://api.weixin.qq.com/cgi-bin/groups/get?access_token="+this.token;
		//	返回json
		String result=WeixinUtil.httpRequest(httpsurl, "GET", "");
		JSONObject json=JSONObject.fromObject(result.replaceAll("\\s*", ""));
		try{
			// Used only as a probe: getString throws when "groups" is missing, which leaves the
			// error reply in place; the unused value is discarded.
			String groups=json.getString("groups");
			json=WeixinUtil.getErrJsondata("0", result);
		}catch(Exception e){
			
		}
		setErrmsgByJSON(json);
		return json;
	}
	
	//	通过网络接口查询分组，输出Jarray
	public JSONArray selectGroupsJsonArray(String access_token){
		//	分组结果Json
		JSONObject groupJson=selectGroupsInfo(access_token);
		// errcode is "0" only after the rewrap in selectGroupsInfo, so a failed query returns null
		// here instead of an array.
		if(groupJson.getString("errcode").equals("0")){
			//	分组数组
			JSONArray grouJsonArray=JSONObject.fromObject(groupJson.getString("errmsg")).getJSONArray("groups");

			return grouJsonArray;
		}
		return null;
	}
	
	//	通过网络接口查询分组，输出Jarray
	public JSONArray selectGroupsJsonArray(){
		//	分组结果Json
		JSONObject groupJson=selectGroupsInfo();
		if(groupJson.getString("errcode").equals("0")){
			//	分组数组
			JSONArray grouJsonArray=JSONObject.fromObject(groupJson.getString("errmsg")).getJSONArray("groups");

			return grouJsonArray;
		}
		return null;
	}
	
	//	通过网络接口查询分组，标准Formlist
	public ArrayList<GroupForm> selectGroupFormArrayList(String access_token){
		// The list is created up front but returned only when the query succeeded; a failed query
		// gives null, while a reply with an empty "groups" array gives an empty list.
		ArrayList<GroupForm> arrayList=new ArrayList<GroupForm>();
		JSONArray groupsJsonArray=selectGroupsJsonArray(access_token);
		if(groupsJsonArray!=null){
			//	组装groupForm列表
			for (int i = 0; i < groupsJsonArray.size(); i++) {
				GroupForm groupForm=new GroupForm();
				JSONObject groupJson=groupsJsonArray.getJSONObject(i);
				// count, id and name are all read as strings, and a group entry missing any of
				// them makes getString throw out of the loop.
				groupForm.setCount(groupJson.getString("count"));
				groupForm.setId(groupJson.getString("id"));
				groupForm.setName(groupJson.getString("name"));
				arrayList.add(groupForm);
			}
			return arrayList;
		}
		return null;
	}
	
	//	通过网络接口查询分组，标准Formlist
	public ArrayList<GroupForm> selectGroupFormArrayList(){
		// Same conversion as the token-parameter overload, but the query uses the token field.
		ArrayList<GroupForm> arrayList=new ArrayList<GroupForm>();
		JSONArray groupsJsonArray=selectGroupsJsonArray();
		if(groupsJsonArray!=null){
			//	组装groupForm列表
			for (int i = 0; i < groupsJsonArray.size(); i++) {
				GroupForm groupForm=new GroupForm();
				JSONObject groupJson=groupsJsonArray.getJSONObject(i);
				groupForm.setCount(groupJson.getString("count"));
				groupForm.setId(groupJson.getString("id"));
				groupForm.setName(groupJson.getString("name"));
				arrayList.add(groupForm);
			}
			return arrayList;
		}
		return null;
	}
	
	//	查询用户所在分组
	public JSONObject getUserGroupByOpenId(String access_token,String openid){
		//	详细接口地址
		httpsurl="https://api.weixin.qq.com/cgi-bin/groups/getid?access_token="+access_token;
		//	组装Json
		String jsondata=CreateJsonData.getOpenIdJsondata(openid);
		//	返回json
		String result=WeixinUtil.httpRequest(httpsurl, "POST", jsondata);
		JSONObject json=JSONObject.fromObject(result.replaceAll("\\s*", ""));
		try{
			// The probe value doubles as the payload: on success the wrapper carries only the
			// user's group id.
			String groupid=json.getString("groupid");
			json=WeixinUtil.getErrJsondata("0", groupid);
		}catch(Exception e){
			
		}
		setErrmsgByJSON(json);
		return json;
	}
	//	查询用户所在分组
	public JSONObject getUserGroupByOpenId(String openid){
		//	详细接口地址
		httpsurl="https://api.weixin.qq.com/cgi-bin/groups/getid?access_token="+this.token;
		//	组装Json
		String jsondata=CreateJsonData.getOpenIdJsondata(openid);
		//	返回json
		String result=WeixinUtil.httpRequest(httpsurl, "POST", jsondata);
		JSONObject json=JSONObject.fromObject(result.replaceAll("\\s*", ""));
		try{
			String groupid=json.getString("groupid");
			json=WeixinUtil.getErrJsondata("0", groupid);
		}catch(Exception e){
			
		}
		setErrmsgByJSON(json);
		return json;
	}
	//	移动用户分组
	public JSONObject setUserToGroupByOpenId(String access_token,String to_groupid,String openid){
		//	详细接口地址
		httpsurl="https://api.weixin.qq.com/cgi-bin/groups/members/update?access_token="+access_token;
		//	组装Json
		String jsondata=CreateJsonData.getUserToGroupJsondata(to_groupid, openid);
		//	返回json
		String result=WeixinUtil.httpRequest(httpsurl, "POST", jsondata);
		// Moving a user is not rewrapped, so the raw reply is returned and setErrmsgByJSON needs
		// "errcode" and "errmsg" to be present in it.
		JSONObject json=JSONObject.fromObject(result.replaceAll("\\s*", ""));
		setErrmsgByJSON(json);
		return json;
	}
	//	移动用户分组
	public JSONObject setUserToGroupByOpenId(String to_groupid,String openid){
		//	详细接口地址
		httpsurl="https://api.weixin.qq.com/cgi-bin/groups/members/update?access_token="+this.token;
		//	组装Json
		String jsondata=CreateJsonData.getUserToGroupJsondata(to_groupid, openid);
		//	返回json
		String result=WeixinUtil.httpRequest(httpsurl, "POST", jsondata);
		JSONObject json=JSONObject.fromObject(result.replaceAll("\\s*", ""));
		setErrmsgByJSON(json);
		return json;
	}
	
	//	更改分组名称
	public JSONObject updateGroupName(String access_token,String groupid,String newName){
		//	详细接口地址
		httpsurl="https://api.weixin.qq.com/cgi-bin/groups/update?access_token="+access_token;
		//	组装Json
		String jsondata=CreateJsonData.getUpdateGroupJsondata(groupid, newName);
		//	返回json
		String result=WeixinUtil.httpRequest(httpsurl, "POST", jsondata);
		// Whitespace is stripped here, while the token-field overload below parses the reply as
		// received.
		JSONObject json=JSONObject.fromObject(result.replaceAll("\\s*", ""));
		setErrmsgByJSON(json);
		return json;
	}

	
	//	更改分组名称
	public JSONObject updateGroupName(String groupid,String newName){
		//	详细接口地址
		httpsurl="https://api.weixin.qq.com/cgi-bin/groups/update?access_token="+this.token;
		//	组装Json
		String jsondata=CreateJsonData.getUpdateGroupJsondata(groupid, newName);
		//	返回json
		String result=WeixinUtil.httpRequest(httpsurl, "POST", jsondata);
		// No whitespace stripping in this overload, unlike its token-parameter twin.
		JSONObject json=JSONObject.fromObject(result);
		setErrmsgByJSON(json);
		return json;
	}
	
	

	//	获取用户信息
	public JSONObject getUserMessageByOpenId(String access_token,String openid){
		//	详细接口地址
		httpsurl="https://api.weixin.qq.com/cgi-bin/user/info?access_token="+
				access_token+"&openid="+openid+"&lang=zh_CN";
		//	返回json
		String result=WeixinUtil.httpRequest(httpsurl, "GET", "");

		// Parsed without stripping whitespace, so values such as the nickname keep their spaces.
		JSONObject json=JSONObject.fromObject(result);
		try{
			// The "openid" key marks a successful user lookup; without it the error reply is
			// returned as is.
			String openid_r=json.getString("openid");
			// The full reply text is stored as errmsg so formatUserErrJsonToUserForm can parse it
			// again.
			json=WeixinUtil.getErrJsondata("0", result);
		}catch(Exception e){
			
		}
		setErrmsgByJSON(json);
		return json;
	}
	
	//	获取用户信息
	public JSONObject getUserMessageByOpenId(String openid){
		//	详细接口地址
		httpsurl="https://api.weixin.qq.com/cgi-bin/user/info?access_token="+
				this.token+"&openid="+openid+"&lang=zh_CN";
		//	返回json
		String result=WeixinUtil.httpRequest(httpsurl, "GET", "");
		JSONObject json=JSONObject.fromObject(result);
		try{
			String openid_r=json.getString("openid");
			json=WeixinUtil.getErrJsondata("0", result);
		}catch(Exception e){
			
		}
		setErrmsgByJSON(json);
		return json;
	}
	
	//	获取用户信息,返回UserForm格式
	public UserForm getUserFormByOpenId(String access_token,String openid){
		//	用户信息errJson
		JSONObject userErrjson=getUserMessageByOpenId(access_token, openid);
		// Only a rewrapped success carries errcode "0"; any other code yields null.
		if(userErrjson.getString("errcode").equals("0")){
			//	返回标准用户
			return formatUserErrJsonToUserForm(userErrjson);
		}
		return null;
		
	}
	
	//	获取用户信息,返回UserForm格式
	public UserForm getUserFormByOpenId(String openid){
		//	用户信息errJson
		JSONObject userErrjson=getUserMessageByOpenId(openid);
		if(userErrjson.getString("errcode").equals("0")){
			//	返回标准用户
			return formatUserErrJsonToUserForm(userErrjson);
		}
		return null;
		
	}
	
	//	获取关注列表
	public JSONObject getUserListByNextOpenId(String access_token,String next_openid){
		//	详细接口地址
		httpsurl="https://api.weixin.qq.com/cgi-bin/user/get?access_token="+
				access_token+"&next_openid="+next_openid;
		//	返回json
		String result=WeixinUtil.httpRequest(httpsurl, "GET", "");
		
		JSONObject json=JSONObject.fromObject(result);
		try{
			// Presence of "total" marks a successful follower page; its value is not used.
			String openid_r=json.getString("total");
			json=WeixinUtil.getErrJsondata("0", result);
		}catch(Exception e){
			
		}
		// next_openid is appended to the URL as given, so paging continues by passing the
		// next_openid from the previous page.
		setErrmsgByJSON(json);
		return json;
	}
	
	//	获取关注列表
	public JSONObject getUserListByNextOpenId(String next_openid){
		//	详细接口地址
		httpsurl="https://api.weixin.qq.com/cgi-bin/user/get?access_token="+
				this.token+"&next_openid="+next_openid;
		//	返回json
		String result=WeixinUtil.httpRequest(httpsurl, "GET", "");
		JSONObject json=JSONObject.fromObject(result);
		try{
			String openid_r=json.getString("total");
			json=WeixinUtil.getErrJsondata("0", result);
		}catch(Exception e){
			
		}
		setErrmsgByJSON(json);
		return json;
	}
	
	//	获取关注列表,返回UserListForm格式
	public UserListForm getUserListFormByNextOpenId(String access_token,String next_openid){
		//	获取关注列表errJson
		JSONObject userListErrJson=getUserListByNextOpenId(access_token, next_openid);
		// Returns null whenever the follower query did not produce the errcode "0" wrapper.
		if(userListErrJson.getString("errcode").equals("0")){
			//	返回用户列表Form
			return formatUserListErrJsonToUserListForm(userListErrJson);
		}
		return null;
	}
	
	//	获取关注列表,返回UserListForm格式
	public UserListForm getUserListFormByNextOpenId(String next_openid){
		//	获取关注列表errJson
		JSONObject userListErrJson=getUserListByNextOpenId(next_openid);
		if(userListErrJson.getString("errcode").equals("0")){
			//	返回用户列表Form
			return formatUserListErrJsonToUserListForm(userListErrJson);
		}
		return null;
	}
	
	
	//	将user的json对象转为userform对象
	public UserForm formatUserJsonToUserForm(JSONObject userJson){
		UserForm userForm=new UserForm();
		//	获取用户信息
		if(this.getErrcode().equals("0")){
			userForm.setOpenid(userJson.getString("openid"));
			userForm.setSubscribe(userJson.getString("subscribe"));
			//	关注与非关注返回不同值
			if(userForm.getSubscribe().equals("1")){
				userForm.setCity(userJson.getString("city"));
				userForm.setCountry(userJson.getString("country"));
				userForm.setHeadimgurl(userJson.getString("headimgurl"));
				userForm.setLanguage(userJson.getString("language"));
				userForm.setNickname(userJson.getString("nickname"));
				userForm.setProvince(userJson.getString("province"));
				userForm.setSex(userJson.getString("sex"));
				// subscribe_time is passed to WeixinUtil.formatLongTime as a string and stored in
				// whatever form that helper returns.
				String subscribeTime=WeixinUtil.formatLongTime(userJson.getString("subscribe_time"));
				userForm.setSubscribe_time(subscribeTime);
			}
		}
		return userForm;
	}
	
	//	将user的jsondata对象转为userform对象
	public UserForm formatUserJsondataToUserForm(String userJsondata){
		// Accepts raw reply text, but the result still depends on the errcode of this instance's
		// previous request.
		JSONObject userJson=JSONObject.fromObject(userJsondata);
		return formatUserJsonToUserForm(userJson);
	}
	
	//	将user的errjson对象转为userform对象
	public UserForm formatUserErrJsonToUserForm(JSONObject userErrJson){
		//	获取用户信息
		String userjson=userErrJson.getString("errmsg");
		JSONObject userJson=JSONObject.fromObject(userjson);
		return formatUserJsonToUserForm(userJson);
	}
	
	//	将userlist的Json对象转为userlistform对象
	public UserListForm formatUserListJsonToUserListForm(JSONObject userListJson){
		UserListForm userListForm=new UserListForm();
		// total, count and next_openid are all required; a missing key makes getString throw.
		userListForm.setTotal(userListJson.getString("total"));
		userListForm.setCount(userListJson.getString("count"));
		userListForm.setNext_openid(userListJson.getString("next_openid"));
		//	储存openid
		if(Integer.parseInt(userListForm.getCount())>0){
			JSONArray jsonOpenidArray=userListJson.getJSONObject("data").getJSONArray("openid");
			userListForm.setJsonOpenidArray(jsonOpenidArray);
		}
		return userListForm;
	}
	//	将userlist的jsondata对象转为userlistform对象
	public UserListForm formatUserListJsondataToUserListForm(String userListJsondata){
		JSONObject userListJson=JSONObject.fromObject(userListJsondata);
		return formatUserListJsonToUserListForm(userListJson);
	}
	
	//	将userlist的ErrJson对象转为userlistform对象
	public UserListForm formatUserListErrJsonToUserListForm(JSONObject userListErrJson){
		// Unwraps the success wrapper by parsing the stored reply text from "errmsg".
		JSONObject userListJson=JSONObject.fromObject(userListErrJson.getString("errmsg"));
		return formatUserListJsonToUserListForm(userListJson);
	}
	
	//	设置用户备注名
	public JSONObject setUserRemark(String access_token,String openid,String remark){
		//	详细接口地址
		httpsurl="https://api.weixin.qq.com/cgi-bin/user/info/updateremark?access_token="+access_token;
		//	组装Json
		String remarkJsondata=CreateJsonData.getRemarkJsondata(openid, remark);
		//	返回json
		String result=WeixinUtil.httpRequest(httpsurl, "POST", remarkJsondata);
		// The remark reply is returned without a rewrap, so success shows as the API's own
		// errcode.
		JSONObject json=JSONObject.fromObject(result);
		setErrmsgByJSON(json);
		return json;
	}
	
	//	设置用户备注名
	public JSONObject setUserRemark(String openid,String remark){
		//	详细接口地址
		httpsurl="https://api.weixin.qq.com/cgi-bin/user/info/updateremark?access_token="+token;
		//	组装Json
		String remarkJsondata=CreateJsonData.getRemarkJsondata(openid, remark);
		//	返回json
		String result=WeixinUtil.httpRequest(httpsurl, "POST", remarkJsondata);
		JSONObject json=JSONObject.fromObject(result);
		setErrmsgByJSON(json);
		return json;
	}
	
	//	设置json返回对象的本类errcode和errmsg
	private void setErrmsgByJSON(JSONObject json){
		// net.sf.json getString throws when a key is missing, so a reply lacking errcode or errmsg
		// raises an exception here after the request has already been sent.
		this.errcode=json.getString("errcode");
		this.errmsg=json.getString("errmsg");
	}
}
