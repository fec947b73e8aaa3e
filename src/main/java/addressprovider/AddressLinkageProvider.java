package addressprovider;

import com.github.gzuliyujiang.wheelpicker.contract.LinkageProvider;

import java.util.Collections;
import java.util.List;

import addressentity.City;
import addressentity.Province;

/**
 * The three linked wheels of the address picker: provinces, the cities of the selected province,
 * the counties of the selected city. An index outside the lists gives an empty list.
 */
public class AddressLinkageProvider implements LinkageProvider {

    private final List<Province> provinces;

    public AddressLinkageProvider(List<Province> provinces) {
        this.provinces = provinces == null ? Collections.emptyList() : provinces;
    }

    @Override
    public List<?> provideFirstData() {
        return provinces;
    }

    @Override
    public List<?> linkageSecondData(int firstIndex) {
        if (firstIndex < 0 || firstIndex >= provinces.size()) {
            return Collections.emptyList();
        }
        return provinces.get(firstIndex).cities;
    }

    @Override
    public List<?> linkageThirdData(int firstIndex, int secondIndex) {
        List<?> cities = linkageSecondData(firstIndex);
        if (secondIndex < 0 || secondIndex >= cities.size()) {
            return Collections.emptyList();
        }
        return ((City) cities.get(secondIndex)).counties;
    }
}
