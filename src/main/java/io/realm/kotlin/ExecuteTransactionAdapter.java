/*
 * Adapts a Kotlin Function1 to Realm.Transaction: execute passes the stored block and the
 * transaction's Realm to RealmExtensionsKt$executeTransactionAwait$2.a.
 */
package io.realm.kotlin;

import io.realm.Realm;

import kotlin.jvm.functions.Function1;

public final class ExecuteTransactionAdapter implements Realm.Transaction {
    public final Function1 block;

    public ExecuteTransactionAdapter(Function1 function1) {
        this.block = function1;
    }

    @Override
    public final void execute(Realm realm) {
        RealmExtensionsKt$executeTransactionAwait$2.a(this.block, realm);
    }
}
