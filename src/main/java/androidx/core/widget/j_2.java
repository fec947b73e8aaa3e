package androidx.core.widget;

import android.support.v4.media.l_2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import addressentity.City;
import addressentity.County;
import addressentity.Province;

/**
 * Parser of the address picker's data (kind 14): a JSON array of provinces, each with cities, each
 * with counties, under the key names held in keys (b/c/d: code, name, children of a province;
 * e/f/g: of a city; h/i: code and name of a county). A key left unset is not read.
 */
public final class j_2 {

    public final int kind;

    public final l_2 keys;

    public j_2(int kind, l_2 keys) {
        this.kind = kind;
        this.keys = keys;
    }

    public List<Province> parse(String json) throws JSONException {
        ArrayList<Province> provinces = new ArrayList<>();
        JSONArray array = new JSONArray(json);
        for (int i = 0; i < array.length(); i++) {
            JSONObject p = array.getJSONObject(i);
            Province province = new Province(text(p, keys.b), text(p, keys.c));
            JSONArray cities = children(p, keys.d);
            for (int j = 0; cities != null && j < cities.length(); j++) {
                JSONObject c = cities.getJSONObject(j);
                City city = new City(text(c, keys.e), text(c, keys.f));
                JSONArray counties = children(c, keys.g);
                for (int k = 0; counties != null && k < counties.length(); k++) {
                    JSONObject d = counties.getJSONObject(k);
                    city.counties.add(new County(text(d, keys.h), text(d, keys.i)));
                }
                province.cities.add(city);
            }
            provinces.add(province);
        }
        return provinces;
    }

    private static String text(JSONObject object, Object key) {
        return key == null ? null : object.optString((String) key, null);
    }

    private static JSONArray children(JSONObject object, Object key) {
        return key == null ? null : object.optJSONArray((String) key);
    }
}
