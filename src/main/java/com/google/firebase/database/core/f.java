/*
 * A Callable that returns SyncTree.a applied to the sync tree and query spec captured at
 * construction, letting that call run on whichever thread invokes call.
 */
package com.google.firebase.database.core;

import com.google.firebase.database.core.view.QuerySpec;

import java.util.concurrent.Callable;

public final class f implements Callable {
    public final QuerySpec b;
    public final SyncTree a;

    public f(SyncTree syncTree, QuerySpec querySpec) {
        this.a = syncTree;
        this.b = querySpec;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        return SyncTree.a(this.a, this.b);
    }
}
