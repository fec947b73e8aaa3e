package manager;

import app.audio.EntityRepository;

/**
 * The AI module's one EntityRepository (its database is opened by FeatureAi.init). The other
 * repository holders of the app hand out this same object.
 */
public final class EntityRepositoryHolder {
    public static final EntityRepository instance = EntityRepository.instance;

    private EntityRepositoryHolder() {
    }
}
