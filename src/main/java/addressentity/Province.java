/*
 * Holds one province for a gzuliyujiang wheel picker. provideText and toString both answer name,
 * which the wheel shows. cities starts as an empty list, so a province with no cities gives an
 * empty second wheel.
 */
package addressentity;

import com.github.gzuliyujiang.wheelview.contract.TextProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * A province of the address picker: its code, name and cities.
 */
public class Province implements TextProvider {
    public String code;

    public String name;

    public List<City> cities = new ArrayList<>();

    public Province() {
    }

    public Province(String code, String name) {
        this.code = code;
        this.name = name;
    }

    @Override
    public String provideText() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
