// Working replacement for the SuperSLIM library: the id of the linear section layout (one item per row).
package com.tonicartos.superslim;

public class LinearSLM {
    public static final String ID = "linear";

    private LinearSLM() {
    }
}
