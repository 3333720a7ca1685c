/*
 * Footer states that PageLoadingView.setState maps to which sections are shown.
 */
package com.drarinix.lib.widgets.pageview;

public enum  PageState {
    Empty,
    Loadable,
    Loading,
    PageState,
    End
}
