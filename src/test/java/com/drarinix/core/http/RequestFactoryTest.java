package com.drarinix.core.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.drarinix.zhangtu.bean.Result;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;

/** core/http's requests against a loopback server: a JSON reply becomes a bean, a bad reply an error. */
@RunWith(RobolectricTestRunner.class)
public class RequestFactoryTest {

    private HttpServer server;
    private String base;
    private final HashMap<String, String> params = new HashMap<>();

    private void reply(String path, final String body) {
        server.createContext(path, exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
    }

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        reply("/ok", "{\"result_code\":1,\"result_msg\":\"fine\"}");
        reply("/list", "[{\"result_code\":1},{\"result_code\":0,\"result_msg\":\"no\"}]");
        reply("/empty", "");
        reply("/html", "<html>not json</html>");
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        params.put("uid", "7");
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void jsonReplyIsParsedIntoTheBean() {
        Result result = RequestFactory.createObservable(Result.class, params, null, base + "/ok")
                .toBlocking().single();
        assertTrue(result.isSuccess());
        assertEquals("fine", result.result_msg);

        List<Result> list = RequestFactory.<List<Result>>createObservable(
                new TypeToken<List<Result>>() { }.getType(), params, null, base + "/list").toBlocking().single();
        assertEquals(2, list.size());
        assertEquals("no", list.get(1).result_msg);
    }

    @Test
    public void emptyReplyGivesResponseException() {
        try {
            RequestFactory.createObservable(Result.class, params, null, base + "/empty").toBlocking().single();
            fail();
        } catch (RuntimeException e) {
            assertTrue(String.valueOf(e.getCause()), e.getCause() instanceof ResponseException);
        }
    }

    @Test
    public void replyThatIsNoJsonGivesParseError() {
        try {
            RequestFactory.createObservable(Result.class, params, null, base + "/html").toBlocking().single();
            fail();
        } catch (JsonParseException e) {
            // delivered to the subscriber as the parse error itself
        }
    }
}
