/*
 * Holds a single WhiteNoiseViewModel reference, set once in the constructor.
 */
package app.viewmodel2;

public final class ViewModelHolder {

  public final WhiteNoiseViewModel viewModel;

  public ViewModelHolder(WhiteNoiseViewModel viewModel) {
    this.viewModel = viewModel;
  }
}
