/*
 * Holds one shared FeatureAi engine, created at class load with argument 0.
 */
package app.ai2;

import com.selviro.ai.FeatureAi;

public abstract class AiEngineHolder {
  public static final FeatureAi engine = new FeatureAi(0);
}
