// Stand-in for the AMap search SDK: the answer to a forward-geocoding question (the app asks none, so none is made).
package com.amap.api.services.geocoder;

public class GeocodeResult {
    GeocodeResult() {
    }
}
