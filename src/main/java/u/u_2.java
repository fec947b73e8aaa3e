package u;

/** A capture step that has started: j is the future of its result, handed on to the next step. */
public final class u_2 {
    public z7.a_2 j;

    public u_2(z7.a_2 result) {
        this.j = result;
    }
}
