/*
 * Removes work specs by ID on the manager's database, choosing the ID list by kind. Kind 0 takes
 * the list from g(), and any other kind takes it from f(). The removals sit between c() and f(),
 * with h() reached only after every removal returns. Kind 0 then calls WorkerHelper.reschedule,
 * and other kinds do not.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

import java.util.ArrayList;

public final class PruneWorkRunnable extends WorkCleanup {

    public final int kind;
    public final nl manager;

    public PruneWorkRunnable(nl manager, int kind) {
        super();
        this.kind = kind;
        this.manager = manager;
    }

    @Override
    public final void perform() {
    // Only 0 is a distinct case, so every other kind value runs the default branch.
    switch (this.kind) {

        case 0: {
            nl workManagerImpl = this.manager;
            WorkDatabase workDatabase = workManagerImpl.k;
            workDatabase.c();
            try {
                ArrayList<String> ids = (ArrayList<String>) workDatabase.n().g();
                int count = ids.size();
                int index = 0;
                // The size is read once, so the loop visits exactly the IDs present when the list
                // was fetched. An empty list skips straight to h().
                while (index < count) {
                    Object id = ids.get(index);
                    WorkCleanup.removeWorkSpec(workManagerImpl, (String) id);
                    ++index;
                }
                workDatabase.h();
            } finally {
                // f() runs even if a removal throws, and h() is then skipped.
                workDatabase.f();
            }
            // This runs only after the removals finished without throwing, because an exception
            // leaves before this line.
            WorkerHelper.reschedule(workManagerImpl.j, workManagerImpl.k, workManagerImpl.m);
            return;
        }

        default: {
            nl workManagerImpl = this.manager;
            WorkDatabase workDatabaseImpl = workManagerImpl.k;
            workDatabaseImpl.c();
            try {
                ArrayList<String> ids = (ArrayList<String>) workDatabaseImpl.n().f();
                int count = ids.size();
                int index = 0;
                while (index < count) {
                    Object id = ids.get(index);
                    WorkCleanup.removeWorkSpec(workManagerImpl, (String) id);
                    ++index;
                }
                workDatabaseImpl.h();
            } finally {
                workDatabaseImpl.f();
            }
            return;
        }
    }
    }

}
