package service;

import app.audio.EntityRepository;

/** The AI module's one EntityRepository under another name (manager.EntityRepositoryHolder). */
public final class RepositoryHolder {
    public static final EntityRepository repository = manager.EntityRepositoryHolder.instance;

    private RepositoryHolder() {
    }
}
