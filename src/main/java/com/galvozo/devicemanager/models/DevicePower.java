/*
 * Holds three immutable Power values: the left bud, the right bud and the case. Power.fromByte
 * turns each reported byte into a level and a charging flag. The constructor stores the values
 * exactly as given.
 */
package com.galvozo.devicemanager.models;

/**
 * Battery of the left bud, the right bud and the case. Each side is sent as one byte: bit 7 set
 * while charging, bits 0-6 the level in percent.
 */
public final class DevicePower {

    public static final class Power {
        private final int powerLevel;
        private final boolean charging;

        public Power(int powerLevel, boolean charging) {
            this.powerLevel = powerLevel;
            this.charging = charging;
        }

        /**
         * The masks keep the low bits even for negative bytes. For example, 0xE4 (-28) gives level
         * 0x64 = 100 with bit 7 set, so charging is true. 0x32 gives level 50 and not charging.
         */
        public static Power fromByte(byte value) {
            return new Power(value & 0x7F, (value & 0x80) != 0);
        }

        public int getPowerLevel() {
            return powerLevel;
        }

        public boolean isCharging() {
            return charging;
        }

        @Override
        public String toString() {
            return "Power{level=" + powerLevel + ", charging=" + charging + '}';
        }
    }

    private final Power leftSidePower;
    private final Power rightSidePower;
    private final Power casePower;

    public DevicePower(Power leftSidePower, Power rightSidePower, Power casePower) {
        this.leftSidePower = leftSidePower;
        this.rightSidePower = rightSidePower;
        this.casePower = casePower;
    }

    public Power getLeftSidePower() {
        return leftSidePower;
    }

    public Power getRightSidePower() {
        return rightSidePower;
    }

    public Power getCasePower() {
        return casePower;
    }

    @Override
    public String toString() {
        // Includes each side's Power.toString, so all three levels and charging flags are printed.
        return "DevicePower{left=" + leftSidePower + ", right=" + rightSidePower + ", case=" + casePower + '}';
    }
}
