/*
 * Same work as ModelLoadTask: on run, passes the host model and its current orderId to pollResult.
 */
package app.ai;

public final class ModelRetryTask implements Runnable {
  public final RaasrCallbackHandler host;

  public ModelRetryTask(RaasrCallbackHandler host) {
    this.host = host;
  }

  @Override
  public final void run() {
    RaasrModelImpl model = host.model;
    RaasrModelImpl.pollResult(model, model.orderId);
  }
}
