// Stand-in for com.github.gzuliyujiang.wheelpicker.contract.LinkageProvider (AndroidPicker, not
// served): the data of three linked wheels (e.g. province, city, county): the second and third
// lists depend on what is selected before them.
package com.github.gzuliyujiang.wheelpicker.contract;

import java.util.List;

public interface LinkageProvider {
    List<?> provideFirstData();

    List<?> linkageSecondData(int firstIndex);

    List<?> linkageThirdData(int firstIndex, int secondIndex);
}
