package savedstate;

/** Restores and saves the saved-state registry of its owner. */
public final class StateRegistryController {
    public final StateRegistryOwner owner;

    public StateRegistryController(StateRegistryOwner owner) {
        this.owner = owner;
    }
}
