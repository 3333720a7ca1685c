package com.drarinix.zhangtu.view.map;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

/**
 * The stop chosen on the seek bar becomes the map scope; the listener hears of it and the panel
 * closes.
 */
class ScopeItemClickListener implements AdapterView.OnItemClickListener {
    final MapScopeView scopeView;
    final List<MapScopeView.MapScope> scopes;

    ScopeItemClickListener(MapScopeView scopeView, List<MapScopeView.MapScope> scopes) {
        this.scopeView = scopeView;
        this.scopes = scopes;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position < 0 || position >= scopes.size()) {
            return;
        }
        MapScopeView.MapScope scope = scopes.get(position);
        if (scope != scopeView.scope) {
            scopeView.scope = scope;
            if (scopeView.scopeChangeListener != null) {
                scopeView.scopeChangeListener.onScopeChanged(scope);
            }
        }
        scopeView.hide();
    }
}
