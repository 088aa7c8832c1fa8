// Stand-in for the work library's constraint controller. Its value tells whether the constraint
// holds: Boolean.FALSE constrains the work it tracks.
package watchers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import tracking.ConstraintSource;

public abstract class ConstraintWatcher<T> {
    public interface Listener {
        void onConstraintMet(List<String> workIds);

        void onConstraintNotMet(List<String> workIds);
    }

    public final ConstraintSource source;
    public final List<String> workIds = new ArrayList<String>();
    public Object currentValue;
    public Listener listener;

    protected ConstraintWatcher(ConstraintSource source) {
        this.source = source;
    }

    public boolean isConstrained(Object value) {
        return Boolean.FALSE.equals(value);
    }

    /** Tracks these ids instead; a watcher with ids is registered with its source. */
    public void replace(Collection ids) {
        workIds.clear();
        for (Object id : ids) workIds.add((String) id);
        // Unlike the work library, which tells the listener once the ids change, no listener call
        // is made here.
        if (workIds.isEmpty()) source.remove(this);
        else source.add(this);
    }

    /** Tells the listener of this watcher's ids; with no value the constraint is not met. */
    public void notifyListener(Listener to, Object value) {
        if (to == null || workIds.isEmpty()) return;
        if (value == null || isConstrained(value)) to.onConstraintNotMet(workIds);
        else to.onConstraintMet(workIds);
    }
}
