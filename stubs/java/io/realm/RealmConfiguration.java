// Stand-in for io.realm.RealmConfiguration (Realm Java): accepted and ignored; the in-memory store has no file.
package io.realm;

public class RealmConfiguration {
    public static class Builder {
        public Builder name(String name) { return this; }
        public Builder schemaVersion(long version) { return this; }
        public Builder deleteRealmIfMigrationNeeded() { return this; }
        public RealmConfiguration build() { return new RealmConfiguration(); }
    }
}
