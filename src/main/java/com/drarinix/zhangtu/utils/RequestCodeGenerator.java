package com.drarinix.zhangtu.utils;

import java.util.concurrent.atomic.AtomicInteger;

public class RequestCodeGenerator {
    private static final AtomicInteger counter = new AtomicInteger(1);

    /** 返回下一个 id，超过 0xFFFFFF 后从 1 重新开始 */
    public static int nextRequestCode() {
        // The compare-and-set loop retries when another thread moved the counter first. Codes run
        // from 1 to 0xFFFFFF and never 0: at 0xFFFFFF it returns 0xFFFFFF and the counter resets
        // to 1.
        while (true) {
            int current = counter.get();
            int next = current + 1;
            if (next > 0xFFFFFF) next = 1;
            if (counter.compareAndSet(current, next)) {
                return current;
            }

        }
    }

}
