package com.drarinix.zhangtu.view.scrollable;

/**
 * Direction of the last drag when the finger left a scrollable view: UP when the content moved up
 * (the user scrolled towards the end), DOWN when it moved down, STOP when it did not move.
 */
public enum ScrollState {
    STOP,
    UP,
    DOWN
}
