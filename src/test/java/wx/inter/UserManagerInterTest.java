package wx.inter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.text.SimpleDateFormat;
import java.util.Date;

import net.sf.json.JSONObject;

import org.junit.Test;

import wx.form.GroupForm;
import wx.form.UserForm;
import wx.form.UserListForm;

public class UserManagerInterTest extends StubTestBase {

	@Test
	public void createsGroupMovesFollowerAndRenamesIt() {
		UserManagerInter umi = new UserManagerInter(token);
		String groupid = umi.createGroupByName("VIP").getString("errmsg");
		assertEquals("0", umi.getErrcode());
		assertEquals("0", umi.setUserToGroupByOpenId(groupid, openid(1)).getString("errcode"));
		assertEquals(groupid, umi.getUserGroupByOpenId(openid(1)).getString("errmsg"));
		assertEquals("0", umi.updateGroupName(token, groupid, "VIP 2 \"金卡\"").getString("errcode"));
		int followers = account.getJSONArray("followers").size();
		for (GroupForm g : umi.selectGroupFormArrayList(token)) {
			if (g.getId().equals(groupid)) {
				assertEquals("VIP 2 \"金卡\"", g.getName());
				assertEquals("1", g.getCount());
			} else {
				assertEquals("0", g.getId());
				assertEquals(String.valueOf(followers - 1), g.getCount());
			}
		}
	}

	@Test
	public void groupAndUserErrors() {
		UserManagerInter umi = new UserManagerInter(token);
		assertEquals("40050", umi.setUserToGroupByOpenId("999", openid(0)).getString("errcode"));
		assertEquals("40003", umi.getUserGroupByOpenId("o-not-a-follower").getString("errcode"));
		assertNull(umi.getUserFormByOpenId("o-not-a-follower"));
		assertEquals("40003", umi.getErrcode());
		//	取分组失败时报错，不当作成功
		assertEquals("40001", umi.selectGroupsInfo("not-a-token").getString("errcode"));
		assertNull(umi.selectGroupFormArrayList("not-a-token"));
	}

	@Test
	public void userInfoAsUserForm() {
		JSONObject f = account.getJSONArray("followers").getJSONObject(0);
		UserForm user = new UserManagerInter().getUserFormByOpenId(token, openid(0));
		assertEquals(f.getString("nickname"), user.getNickname());
		assertEquals("1", user.getSubscribe());
		assertEquals(f.getString("city"), user.getCity());
		assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(f.getLong("subscribe_time") * 1000)),
				user.getSubscribe_time());
	}

	@Test
	public void followerListAsUserListForm() {
		UserManagerInter umi = new UserManagerInter(token);
		UserListForm list = umi.getUserListFormByNextOpenId("");
		assertEquals("3", list.getTotal());
		assertEquals("3", list.getCount());
		assertEquals(openid(0), list.getJsonOpenidArray().getString(0));
		assertEquals(openid(2), list.getNext_openid());
		//	从 next_openid 起的下一页为空
		UserListForm next = umi.getUserListFormByNextOpenId(token, list.getNext_openid());
		assertEquals("0", next.getCount());
		assertNull(next.getJsonOpenidArray());
	}

	@Test
	public void remarkShowsInUserInfo() {
		UserManagerInter umi = new UserManagerInter(token);
		assertEquals("0", umi.setUserRemark(openid(2), "Tom's 老客户").getString("errcode"));
		assertEquals("Tom's 老客户", umi.getUserMessageByOpenId(openid(2)).getJSONObject("errmsg").getString("remark"));
		assertEquals("40003", umi.setUserRemark(token, "o-not-a-follower", "x").getString("errcode"));
	}
}
