package z;

/** One asynchronous step of a chain: turns the previous step's value into the future of the next one. */
public interface a_2 {
    z7.a_2 apply(Object input);
}
