package addressload;

import java.util.List;

/**
 * Told the provinces (with their cities and counties) once the address data is read.
 */
public interface AddressLoadListener {
    void onAddressLoaded(List data);
}
