package com.drarinix.core.http;

import com.drarinix.core.util.Logger;
import com.squareup.okhttp.ac;
import com.squareup.okhttp.af;
import com.squareup.okhttp.ah;
import com.squareup.okhttp.an;
import com.squareup.okhttp.x;

import java.io.IOException;
import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * One client is shared by every request. Its settings and the logging interceptor are applied
 * once, in the static block.
 */
public class HttpClient {
    public static final af client = new af();

    static {
        //增加超时时间
        client.a(20, TimeUnit.SECONDS);
        client.a(false);
        client.u().add(new LoggingInterceptor());
    }

    public static an execute(final HashMap<String, String> params, final HashMap<String, String> headers, String url) throws IOException {
        ah.a_2 builder = new ah.a_2();
        builder.a(url);
        // Either map may be null and is then skipped. An x result is passed to the builder even
        // when params is null.
        if (headers != null) {
            Set<String> set = headers.keySet();
            for (String value : set) {
                builder.b(value, headers.get(value));
            }
        }

        x headerBuilder = new x();
        if (params != null) {
            Set<String> set = params.keySet();
            for (String value : set) {
                headerBuilder.a(value, params.get(value));
            }
        }
        builder.a(headerBuilder.a());
        ah request = builder.a();
        an response = client.a(request).a();
        return response;
    }

    /**
     * Returns null unless response.d() is true. The full body text is also logged.
     */
    public static String readBody(an response) throws IOException {
        String json = null;
        if (response.d()) {
            json = response.h().e();
            Logger.debug("lisi", json);
        }
        return json;
    }


    /**
     * Logs each request, then its response with the elapsed time around chain.a(request). Example:
     * t2 - t1 = 12,500,000 ns prints 12.5ms.
     */
    static class LoggingInterceptor implements ac {
        @Override
        public an a(ac.a_2 chain) throws IOException {
            ah request = chain.b();

            long t1 = System.nanoTime();
            Logger.info("lisi", String.format("Sending request %s on %s%n%s",
                    request.b(), chain.a(), request.f()));

            an response = chain.a(request);

            long t2 = System.nanoTime();

            if (response != null) {
                Logger.info("lisi", String.format("Received response for %s in %.1fms%n%s",
                        response.a().b(), (t2 - t1) / 1e6d, response.g()));
            }

            return response;
        }
    }
}
