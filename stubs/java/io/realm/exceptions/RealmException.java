// Stand-in for io.realm.exceptions.RealmException (Realm Java): unchecked store error.
package io.realm.exceptions;

public class RealmException extends RuntimeException {
    public RealmException(String message) {
        super(message);
    }
}
