package wx.inter;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import net.sf.json.JSONObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.rules.TemporaryFolder;

import wx.stub.WeixinStubServer;

//	在本机启动微信接口替身服务，并取得 access_token
public abstract class StubTestBase {
	@ClassRule
	public static TemporaryFolder tmp = new TemporaryFolder();
	protected static WeixinStubServer stub;
	protected static JSONObject account;
	protected static String token;

	@BeforeClass
	public static void startStub() throws IOException {
		stub = WeixinStubServer.start();
		account = stub.getAccount();
		token = new BaseAbetInter().getAccess_Token(account.getString("appid"), account.getString("secret"));
	}

	@AfterClass
	public static void stopStub() {
		stub.stop();
	}

	protected static String openid(int i) {
		return account.getJSONArray("followers").getJSONObject(i).getString("openid");
	}

	protected static String file(byte[] data) throws IOException {
		File f = tmp.newFile();
		Files.write(f.toPath(), data);
		return f.getPath();
	}
}
