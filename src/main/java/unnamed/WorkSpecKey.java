/*
 * Pairs a work spec id with its state, so equality and hashing cover both fields.
 */
package unnamed;

import androidx.work.WorkInfo$State;

/**
 * A work spec id together with its state.
 */
public final class WorkSpecKey {

    public String workSpecId;
    public WorkInfo$State state;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof WorkSpecKey)) {
            return false;
        }
        WorkSpecKey that = (WorkSpecKey) o;
        // States are compared by identity, which works for WorkInfo$State since it is an enum.
        if (this.state != that.state) {
            return false;
        }
        return this.workSpecId.equals(that.workSpecId);
    }

    @Override
    public int hashCode() {
        int result = workSpecId.hashCode();
        // Standard 31-multiplier combination of the two hashes, matching the two fields compared
        // in equals.
        result = 31 * result + state.hashCode();
        return result;
    }
}
