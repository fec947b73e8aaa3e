package com.galvozo.devicemanager.db;

/**
 * A paired earbuds link remembered by the comm layer (table base_device): its address, name and
 * the random bytes of its pairing.
 */
public class BaseDevice {
    private final String address;
    private final String name;
    private final byte[] random;

    public BaseDevice(String address, String name, byte[] random) {
        this.address = address;
        this.name = name;
        this.random = random;
    }

    public String getAddress() {
        return address;
    }

    public String getName() {
        return name;
    }

    public byte[] getRandom() {
        return random;
    }
}
