/*
 * Holds one city for a gzuliyujiang wheel picker. provideText and toString both answer name, which
 * is what the wheel shows. counties starts as an empty list and feeds the third wheel.
 */
package addressentity;

import com.github.gzuliyujiang.wheelview.contract.TextProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * A city of the address picker: its code, name and counties.
 */
public class City implements TextProvider {
    public String code;

    public String name;

    public List<County> counties = new ArrayList<>();

    public City() {
    }

    public City(String code, String name) {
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
