package com.drarinix.zhangtu.view.map;

import com.drarinix.lib.server.zhangtu.bean.Poi;
import com.drarinix.lib.server.zhangtu.bean.Scenic;

import java.util.ArrayList;
import java.util.List;

/**
 * The scenics and pois a CngTextureMapView shows. Setting new data replaces the old and tells every
 * registered observer to load it, which puts the markers on the map.
 */
public class MapDataSource {

    private final List<Scenic> scenics = new ArrayList<Scenic>();
    private final List<Poi> pois = new ArrayList<Poi>();
    private final List<MapDataObserver> observers = new ArrayList<MapDataObserver>();
    private CngTextureMapView mapView;

    /**
     * With fitMarkers true the map zooms to show all markers once they are loaded.
     */
    public void showScenics(List<Scenic> scenics, boolean fitMarkers) {
        this.scenics.clear();
        if (scenics != null) {
            this.scenics.addAll(scenics);
        }
        for (MapDataObserver observer : new ArrayList<MapDataObserver>(observers)) {
            observer.loadScenics(fitMarkers);
        }
    }

    public void showPois(List<Poi> pois, boolean fitMarkers) {
        this.pois.clear();
        if (pois != null) {
            this.pois.addAll(pois);
        }
        for (MapDataObserver observer : new ArrayList<MapDataObserver>(observers)) {
            observer.loadPois(fitMarkers);
        }
    }

    /**
     * Same as showScenics.
     */
    public void setData(List<Scenic> scenics, boolean fitMarkers) {
        showScenics(scenics, fitMarkers);
    }

    public List<Scenic> getScenicSource() {
        return new ArrayList<Scenic>(scenics);
    }

    public List<Poi> getPoiSource() {
        return new ArrayList<Poi>(pois);
    }

    public CngTextureMapView getMapView() {
        return mapView;
    }

    public void registerObserver(MapDataObserver observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void unregisterObserver(MapDataObserver observer) {
        observers.remove(observer);
    }

    void attachMapView(CngTextureMapView mapView) {
        this.mapView = mapView;
    }

    void detachMapView(CngTextureMapView mapView) {
        if (this.mapView == mapView) {
            this.mapView = null;
        }
    }

    /**
     * Loads the source's current data onto a map.
     */
    public abstract static class MapDataObserver {
        abstract void loadScenics(boolean fitMarkers);

        abstract void loadPois(boolean fitMarkers);
    }
}
