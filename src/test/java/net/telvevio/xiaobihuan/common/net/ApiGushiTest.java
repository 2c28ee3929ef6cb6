/*
 * Calls the login request with a callback that records either the success body or a failure text.
 * It then waits up to 10 seconds for a reply and parses that reply as JSON. Resetting the server
 * before each test keeps the known phone and password valid. A failure reply, which starts with
 * "failure ", is not JSON, so it surfaces as a parse error rather than a failed assertion.
 */
package net.telvevio.xiaobihuan.common.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import net.telvevio.xiaobihuan.Looping;
import net.telvevio.xiaobihuan.common.entity.Login2Bean;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubs.server.StubServer;

/** The login request sends the password as upper-case MD5; the backend accepts only the right one. */
@RunWith(RobolectricTestRunner.class)
public class ApiGushiTest {
    private final List<String> replies = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        StubServer.start().reset();
    }

    private JSONObject login(String user, String password) throws Exception {
        // Cleared so that replies.get(0) below is this call's reply, even if the same test has
        // called login before.
        replies.clear();
        ApiGushi.loginfornet(RuntimeEnvironment.getApplication(), user, password, "", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> info) {
                replies.add(info.result);
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                replies.add("failure " + msg);
            }
        });
        assertTrue(Looping.idleUntil(() -> !replies.isEmpty(), 10_000));
        return new JSONObject(replies.get(0));
    }

    @Test
    public void loginWithTheRightPasswordGivesThePlatforms() throws Exception {
        JSONObject reply = login("13800138000", "123456");
        assertEquals(1000, reply.getInt("code"));
        // The result field holds JSON as a string, so it is parsed a second time into the bean
        // before the first platform's mapi_url is read.
        Login2Bean bean = new Gson().fromJson(reply.getString("result"), Login2Bean.class);
        assertEquals("http://api.example", bean.getPlatform_list().get(0).getPlatform_info().getMapi_url());
    }

    @Test
    public void loginWithAWrongPasswordIsRefused() throws Exception {
        JSONObject reply = login("13800138000", "654321");
        // Only the refusal and its message are fixed; any code other than 1000 counts as refused.
        assertTrue(reply.getInt("code") != 1000);
        assertEquals("用户名或密码错误", reply.getString("message"));
    }
}
