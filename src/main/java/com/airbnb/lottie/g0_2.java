package com.airbnb.lottie;

/** A fixed value given to an animation property through a value callback. */
public final class g0_2 {
    public final Object value;

    public g0_2(Object value) {
        this.value = value;
    }
}
