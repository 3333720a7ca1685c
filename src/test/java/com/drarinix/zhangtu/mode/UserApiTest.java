package com.drarinix.zhangtu.mode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.drarinix.zhangtu.bean.BaseResponse;
import com.drarinix.zhangtu.bean.UserInfo;
import com.drarinix.zhangtu.testing.ServerRule;
import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Registration and login through UserApi and CacheManager against stubs/server. */
@RunWith(RobolectricTestRunner.class)
public class UserApiTest {

    @Rule
    public ServerRule server = new ServerRule();

    private BaseResponse<?> parse(String body) {
        assertNotNull(body);
        return new Gson().fromJson(body, BaseResponse.class);
    }

    private void register(String mobile, String password) throws Exception {
        ServerRule.Reply sms = new ServerRule.Reply();
        UserApi.sendSms(mobile, 1, null, "sms", sms);
        assertTrue(parse(sms.await()).isSuccess());

        String code = server.server.backend().lastSmsCode(mobile);
        ServerRule.Reply reg = new ServerRule.Reply();
        UserApi.register(mobile, code, "walker", password, 0, "cid", "register", reg);
        assertTrue(parse(reg.await()).isSuccess());
    }

    @Test
    public void registerWithTheSmsCodeThenLogIn() throws Exception {
        register("13800000001", "secret");

        ServerRule.Reply login = new ServerRule.Reply();
        UserApi.login("13800000001", "secret", "cid", 0, null, "login", login);
        BaseResponse<?> reply = parse(login.await());
        assertTrue(reply.isSuccess());
        assertTrue(login.body.contains("walker"));
    }

    @Test
    public void wrongPasswordIsRefusedWithTheServersMessage() throws Exception {
        register("13800000002", "secret");

        ServerRule.Reply login = new ServerRule.Reply();
        UserApi.login("13800000002", "wrong", "cid", 0, null, "login", login);
        BaseResponse<?> reply = parse(login.await());
        assertFalse(reply.isSuccess());
        assertEquals("密码错误", reply.getResult().result_msg);
    }

    @Test
    public void aThirdPartyLoginAgainBindsThePushIdOfTheDeviceItSignsInFrom() throws Exception {
        ServerRule.Reply first = new ServerRule.Reply();
        UserApi.ssoLogin("wx", "openid-7", "cid-old-phone", "token", "", 1, "union-7", 1, "sso", first);
        String uid = new Gson().fromJson(first.await(), UserInfo.class).data.uid;

        ServerRule.Reply again = new ServerRule.Reply(); // the same account, signing in on this device
        UserApi.ssoLogin("wx", "openid-7", "cid-this-phone", "token", "", 1, "union-7", 1, "sso", again);
        assertEquals(uid, new Gson().fromJson(again.await(), UserInfo.class).data.uid);
        assertEquals("as a phone login does", "cid-this-phone", server.server.backend().getuiId(uid));
    }
}
