/*
 * Runnable that calls RaasrModelImpl.pollResult on the host's model, reading its orderId when run.
 */
package app.ai;

public final class ModelLoadTask implements Runnable {
  public final RaasrCallbackHandler host;

  public ModelLoadTask(RaasrCallbackHandler host) {
    this.host = host;
  }

  @Override
  public final void run() {
    RaasrModelImpl model = host.model;
    RaasrModelImpl.pollResult(model, model.orderId);
  }
}
