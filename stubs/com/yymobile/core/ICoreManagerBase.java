/*
 * Stand-in for the SDK core's manager (another module): the ent core is null until the SDK init has
 * run. Its registerBroadcast is the stream of the broadcasts of one class that the server side
 * pushes; publish is that server side (a test or a try calls it).
 */
package com.yymobile.core;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public final class ICoreManagerBase {
    private static EntCore entCore;

    public static EntCore getEntCore() {
        return entCore;
    }

    public static void setEntCore(EntCore core) {
        entCore = core;
    }

    public static final class EntCore {
        private final Subject<Object> broadcasts = PublishSubject.create().toSerialized();

        public <T> Observable<T> registerBroadcast(Class<T> cls) {
            return broadcasts.ofType(cls);
        }

        public void publish(Object broadcast) {
            broadcasts.onNext(broadcast);
        }
    }
}
