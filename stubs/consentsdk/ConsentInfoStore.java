// Stand-in for the consent SDK's information store.
package consentsdk;

public final class ConsentInfoStore {
    public final Object lock = new Object();
    /** True once an information update has answered (guarded by lock). */
    public boolean infoUpdated;
    public final ConsentComponents storage;

    public ConsentInfoStore(ConsentComponents storage) {
        this.storage = storage;
    }

    /** Rereads whether a status has been stored. */
    public void refresh() {
        synchronized (lock) {
            infoUpdated = storage.preferences.contains("consent_status");
        }
    }
}
