/*
 * Holds a reference to one WhiteNoiseViewModel and nothing else.
 */
package app.viewmodel;

public final class WhiteNoiseHolder {
    public final WhiteNoiseViewModel viewModel;

    public WhiteNoiseHolder(WhiteNoiseViewModel whiteNoiseViewModel) {
        this.viewModel = whiteNoiseViewModel;
    }
}
