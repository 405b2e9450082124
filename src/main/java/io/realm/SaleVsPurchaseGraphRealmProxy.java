package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import co.lanvoria.erp.realm.pojo.SaleVsPurchaseGraph;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmObjectProxy.CacheData;
import io.realm.internal.Row;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;
import io.realm.log.RealmLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SaleVsPurchaseGraphRealmProxy extends SaleVsPurchaseGraph
    implements RealmObjectProxy, SaleVsPurchaseGraphRealmProxyInterface {

    /**
     * Holds the column index of each field as resolved by name from the actual table, so the
     * indices follow the file's column order rather than the order declared here.
     */
    static final class SaleVsPurchaseGraphColumnInfo extends ColumnInfo {
        long cCodeIndex;
        long companyNameIndex;
        long ledgerNameIndex;
        long billdateIndex;
        long billNoIndex;
        long bookNameIndex;
        long billAmtIndex;

        SaleVsPurchaseGraphColumnInfo(SharedRealm realm, Table table) {
            // The 7 passed to super must equal the number of addColumnDetails calls below.
            super(7);
            this.cCodeIndex = addColumnDetails(table, "cCode", RealmFieldType.INTEGER);
            this.companyNameIndex = addColumnDetails(table, "companyName", RealmFieldType.STRING);
            this.ledgerNameIndex = addColumnDetails(table, "ledgerName", RealmFieldType.STRING);
            this.billdateIndex = addColumnDetails(table, "billdate", RealmFieldType.STRING);
            this.billNoIndex = addColumnDetails(table, "billNo", RealmFieldType.STRING);
            this.bookNameIndex = addColumnDetails(table, "bookName", RealmFieldType.STRING);
            this.billAmtIndex = addColumnDetails(table, "billAmt", RealmFieldType.INTEGER);
        }

        /**
         * Used by copy(boolean): takes every index from src through the copy method below.
         */
        SaleVsPurchaseGraphColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new SaleVsPurchaseGraphColumnInfo(this, mutable);
        }

        /**
         * Must copy every index field. A field added to this class without a line here would be
         * left unset in copies.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final SaleVsPurchaseGraphColumnInfo src = (SaleVsPurchaseGraphColumnInfo) rawSrc;
            final SaleVsPurchaseGraphColumnInfo dst = (SaleVsPurchaseGraphColumnInfo) rawDst;
            dst.cCodeIndex = src.cCodeIndex;
            dst.companyNameIndex = src.companyNameIndex;
            dst.ledgerNameIndex = src.ledgerNameIndex;
            dst.billdateIndex = src.billdateIndex;
            dst.billNoIndex = src.billNoIndex;
            dst.bookNameIndex = src.bookNameIndex;
            dst.billAmtIndex = src.billAmtIndex;
        }
    }

    /**
     * Static initializers run in textual order, so this runs while FIELD_NAMES is still null.
     * createExpectedObjectSchemaInfo must never read FIELD_NAMES.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    private SaleVsPurchaseGraphColumnInfo columnInfo;
    private ProxyState<SaleVsPurchaseGraph> proxyState;
    /**
     * Lists the seven fields in schema order and cannot be modified. The same seven names are
     * spelled out in the column info, the schema builder, validateTable, both JSON readers, the
     * copy and insert methods and toString, and all of them must change together.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("cCode");
        fieldNames.add("companyName");
        fieldNames.add("ledgerName");
        fieldNames.add("billdate");
        fieldNames.add("billNo");
        fieldNames.add("bookName");
        fieldNames.add("billAmt");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Both proxyState and columnInfo are only ever assigned in realm$injectObjectContext, yet this
     * constructor body dereferences proxyState. So that method must already have run by this
     * point, during the superclass constructor. Giving either field an initializer, even "= null",
     * would wipe that state, because initializers run after super() returns.
     */
    SaleVsPurchaseGraphRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Repeat calls return here without touching anything, so the row and Realm bound the first
        // time are never replaced.
        if (this.proxyState != null) {
            return;
        }
        // Column info, row, Realm, default handling and excluded fields all come from the context
        // that is current when this proxy is created.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (SaleVsPurchaseGraphColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<SaleVsPurchaseGraph>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public Integer realmGet$cCode() {
        // Every read and write after construction checks the Realm before touching the row.
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.cCodeIndex)) {
            return null;
        }
        // The column holds a long and is narrowed to int here. A stored 4294967301 (2^32 + 5)
        // reads back as 5.
        return (int) proxyState.getRow$realm().getLong(columnInfo.cCodeIndex);
    }

    @Override
    public void realmSet$cCode(Integer value) {
        // Until construction is marked finished, every call here is a field default being
        // assigned. When the context does not accept defaults, that value is dropped so the row
        // keeps what it already holds.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Writes made during construction skip checkIfValid. They go through the table call
            // with the trailing true flag rather than the row setters used afterwards.
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.cCodeIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.cCodeIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.cCodeIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.cCodeIndex, value);
        }
    }

    @Override
    public String realmGet$companyName() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.companyNameIndex);
    }

    @Override
    public void realmSet$companyName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.companyNameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.companyNameIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.companyNameIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.companyNameIndex, value);
        }
    }

    @Override
    public String realmGet$ledgerName() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.ledgerNameIndex);
    }

    @Override
    public void realmSet$ledgerName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.ledgerNameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.ledgerNameIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.ledgerNameIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.ledgerNameIndex, value);
        }
    }

    @Override
    public String realmGet$billdate() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.billdateIndex);
    }

    @Override
    public void realmSet$billdate(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.billdateIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.billdateIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.billdateIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.billdateIndex, value);
        }
    }

    @Override
    public String realmGet$billNo() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.billNoIndex);
    }

    @Override
    public void realmSet$billNo(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.billNoIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.billNoIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.billNoIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.billNoIndex, value);
        }
    }

    @Override
    public String realmGet$bookName() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.bookNameIndex);
    }

    @Override
    public void realmSet$bookName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.bookNameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.bookNameIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.bookNameIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.bookNameIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public Integer realmGet$billAmt() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.billAmtIndex)) {
            return null;
        }
        // Same long-to-int narrowing as cCode: a stored 4294967301 reads back as 5.
        return (int) proxyState.getRow$realm().getLong(columnInfo.billAmtIndex);
    }

    @Override
    public void realmSet$billAmt(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.billAmtIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.billAmtIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.billAmtIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.billAmtIndex, value);
        }
    }

    @SuppressWarnings("cast")
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // All three flags are false for every field. validateTable likewise rejects a primary key
        // and any non-nullable column.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("SaleVsPurchaseGraph");
        builder.addProperty("cCode", RealmFieldType.INTEGER, false, false, false);
        builder.addProperty("companyName", RealmFieldType.STRING, false, false, false);
        builder.addProperty("ledgerName", RealmFieldType.STRING, false, false, false);
        builder.addProperty("billdate", RealmFieldType.STRING, false, false, false);
        builder.addProperty("billNo", RealmFieldType.STRING, false, false, false);
        builder.addProperty("bookName", RealmFieldType.STRING, false, false, false);
        builder.addProperty("billAmt", RealmFieldType.INTEGER, false, false, false);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static SaleVsPurchaseGraphColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        // The table name must match getTableName(), including the "class_" prefix.
        if (!sharedRealm.hasTable("class_SaleVsPurchaseGraph")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'SaleVsPurchaseGraph' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.getTable("class_SaleVsPurchaseGraph");
        final long columnCount = table.getColumnCount();
        // Fewer than 7 columns always fails. More than 7 fails unless allowExtraColumns is true,
        // in which case it is only logged. For example, 9 columns with allowExtraColumns logs
        // "expected 7 but was 9" and validation goes on.
        if (columnCount != 7) {
            if (columnCount < 7) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 7 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.debug("Field count is more than expected - expected 7 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 7 but was " + columnCount);
            }
        }
        // Columns are matched by name, not position, so a file whose columns are in another order
        // still passes as long as each name, type and nullability matches.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built before the per-field checks because isColumnNullable needs the resolved index of
        // each column.
        final SaleVsPurchaseGraphColumnInfo columnInfo = new SaleVsPurchaseGraphColumnInfo(sharedRealm, table);

        // This class declares no primary key, so a table that carries one is rejected outright.
        if (table.hasPrimaryKey()) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key defined for field " + table.getColumnName(table.getPrimaryKey()) + " was removed.");
        }

        // Each of the seven fields must exist, have the declared type and be nullable. The first
        // one that fails stops validation with its own message.
        if (!columnTypes.containsKey("cCode")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'cCode' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("cCode") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Integer' for field 'cCode' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.cCodeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'cCode' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'cCode' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("companyName")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'companyName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("companyName") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'companyName' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.companyNameIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'companyName' is required. Either set @Required to field 'companyName' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("ledgerName")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'ledgerName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("ledgerName") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'ledgerName' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.ledgerNameIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'ledgerName' is required. Either set @Required to field 'ledgerName' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("billdate")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'billdate' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("billdate") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'billdate' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.billdateIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'billdate' is required. Either set @Required to field 'billdate' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("billNo")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'billNo' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("billNo") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'billNo' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.billNoIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'billNo' is required. Either set @Required to field 'billNo' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("bookName")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'bookName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("bookName") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'bookName' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.bookNameIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'bookName' is required. Either set @Required to field 'bookName' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("billAmt")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'billAmt' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("billAmt") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Integer' for field 'billAmt' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.billAmtIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'billAmt' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'billAmt' or migrate using RealmObjectSchema.setNullable().");
        }

        return columnInfo;
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    @SuppressWarnings("cast")
    public static SaleVsPurchaseGraph createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // No primary key exists, so every call creates a new row and the update flag is never
        // read. Keys absent from the JSON leave that column as createObjectInternal left it. An
        // explicit JSON null stores null.
        final List<String> excludeFields = Collections.<String> emptyList();
        SaleVsPurchaseGraph obj = realm.createObjectInternal(SaleVsPurchaseGraph.class, true, excludeFields);
        // The created object is a proxy, so setters on it write straight to the new row.
        final SaleVsPurchaseGraphRealmProxyInterface objProxy = (SaleVsPurchaseGraphRealmProxyInterface) obj;
        if (json.has("cCode")) {
            if (json.isNull("cCode")) {
                objProxy.realmSet$cCode(null);
            } else {
                // JSONObject.getInt converts rather than rejects: 12.9 is stored as 12, and the
                // string "12" as 12.
                objProxy.realmSet$cCode((int) json.getInt("cCode"));
            }
        }
        if (json.has("companyName")) {
            if (json.isNull("companyName")) {
                objProxy.realmSet$companyName(null);
            } else {
                // JSONObject.getString turns non-string values into text, so a JSON number 1001 is
                // stored as "1001".
                objProxy.realmSet$companyName((String) json.getString("companyName"));
            }
        }
        if (json.has("ledgerName")) {
            if (json.isNull("ledgerName")) {
                objProxy.realmSet$ledgerName(null);
            } else {
                objProxy.realmSet$ledgerName((String) json.getString("ledgerName"));
            }
        }
        if (json.has("billdate")) {
            if (json.isNull("billdate")) {
                objProxy.realmSet$billdate(null);
            } else {
                objProxy.realmSet$billdate((String) json.getString("billdate"));
            }
        }
        if (json.has("billNo")) {
            if (json.isNull("billNo")) {
                objProxy.realmSet$billNo(null);
            } else {
                objProxy.realmSet$billNo((String) json.getString("billNo"));
            }
        }
        if (json.has("bookName")) {
            if (json.isNull("bookName")) {
                objProxy.realmSet$bookName(null);
            } else {
                objProxy.realmSet$bookName((String) json.getString("bookName"));
            }
        }
        if (json.has("billAmt")) {
            if (json.isNull("billAmt")) {
                objProxy.realmSet$billAmt(null);
            } else {
                objProxy.realmSet$billAmt((int) json.getInt("billAmt"));
            }
        }
        return obj;
    }

    /**
     * Builds a plain, unmanaged object first and copies it into the Realm only after the whole
     * JSON object has been read. A parse failure part way through therefore adds no row. Unknown
     * keys are skipped. A key that appears twice keeps its last value.
     */
    @TargetApi(11)
    public static SaleVsPurchaseGraph createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        SaleVsPurchaseGraph obj = new SaleVsPurchaseGraph();
        final SaleVsPurchaseGraphRealmProxyInterface objProxy = (SaleVsPurchaseGraphRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("cCode")) {
                // A null token has to be consumed with skipValue. Otherwise the next nextName()
                // call would find the null still pending and throw.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$cCode(null);
                } else {
                    // JsonReader.nextInt accepts "12" but throws on 12.5, unlike the JSONObject
                    // path above, which truncates.
                    objProxy.realmSet$cCode((int) reader.nextInt());
                }
            } else if (name.equals("companyName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$companyName(null);
                } else {
                    objProxy.realmSet$companyName((String) reader.nextString());
                }
            } else if (name.equals("ledgerName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$ledgerName(null);
                } else {
                    objProxy.realmSet$ledgerName((String) reader.nextString());
                }
            } else if (name.equals("billdate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$billdate(null);
                } else {
                    objProxy.realmSet$billdate((String) reader.nextString());
                }
            } else if (name.equals("billNo")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$billNo(null);
                } else {
                    objProxy.realmSet$billNo((String) reader.nextString());
                }
            } else if (name.equals("bookName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$bookName(null);
                } else {
                    objProxy.realmSet$bookName((String) reader.nextString());
                }
            } else if (name.equals("billAmt")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$billAmt(null);
                } else {
                    objProxy.realmSet$billAmt((int) reader.nextInt());
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        // Only this step touches the Realm. The object above stays unmanaged until then.
        return realm.copyToRealm(obj);
    }

    /**
     * An object that already belongs to a Realm with this path is returned unchanged, with no
     * copy. One that belongs to a Realm on another thread is refused. One managed by a Realm with
     * a different path falls through and is copied.
     */
    public static SaleVsPurchaseGraph copyOrUpdate(Realm realm, SaleVsPurchaseGraph object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy cachedProxy = (RealmObjectProxy) object;
            if (cachedProxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = cachedProxy.realmGet$proxyState().getRealm$realm();
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        // The objectContext value read here is not used by the rest of this method.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps each source object to its copy, so a source reached more than once in one
        // operation is copied only once.
        RealmModel realmObject = cache.get(object);
        if (realmObject != null) {
            return (SaleVsPurchaseGraph) realmObject;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * The update flag is not read; a new row is always created when the source is not already in
     * the cache.
     */
    public static SaleVsPurchaseGraph copy(Realm realm, SaleVsPurchaseGraph newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmModel realmObject = cache.get(newObject);
        if (realmObject != null) {
            return (SaleVsPurchaseGraph) realmObject;
        } else {
            SaleVsPurchaseGraph realmObject2 = realm.createObjectInternal(SaleVsPurchaseGraph.class, false, Collections.emptyList());
            // Registered in the cache before any field is copied, so a repeat lookup of the same
            // source during this copy returns this new object instead of making another.
            cache.put(newObject, (RealmObjectProxy) realmObject2);
            SaleVsPurchaseGraphRealmProxyInterface realmObjectSource = (SaleVsPurchaseGraphRealmProxyInterface) newObject;
            SaleVsPurchaseGraphRealmProxyInterface realmObjectCopy = (SaleVsPurchaseGraphRealmProxyInterface) realmObject2;
            realmObjectCopy.realmSet$cCode(realmObjectSource.realmGet$cCode());
            realmObjectCopy.realmSet$companyName(realmObjectSource.realmGet$companyName());
            realmObjectCopy.realmSet$ledgerName(realmObjectSource.realmGet$ledgerName());
            realmObjectCopy.realmSet$billdate(realmObjectSource.realmGet$billdate());
            realmObjectCopy.realmSet$billNo(realmObjectSource.realmGet$billNo());
            realmObjectCopy.realmSet$bookName(realmObjectSource.realmGet$bookName());
            realmObjectCopy.realmSet$billAmt(realmObjectSource.realmGet$billAmt());
            return realmObject2;
        }
    }

    /**
     * An object already managed by a Realm with this path gets its existing row index back, and
     * nothing is written. Any other object always gets a fresh row, even if it is already in the
     * cache.
     */
    public static long insert(Realm realm, SaleVsPurchaseGraph object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(SaleVsPurchaseGraph.class);
        // The native pointer and column indices are read once, then used for every column write to
        // the new row.
        long tableNativePtr = table.getNativePtr();
        SaleVsPurchaseGraphColumnInfo columnInfo = (SaleVsPurchaseGraphColumnInfo) realm.schema.getColumnInfo(SaleVsPurchaseGraph.class);
        long rowIndex = OsObject.createRow(table);
        // Recorded right after the row is created, mapping the source object to its row index.
        cache.put(object, rowIndex);
        SaleVsPurchaseGraphRealmProxyInterface objectSource = (SaleVsPurchaseGraphRealmProxyInterface) object;
        // Null fields are not written at all here, leaving the fresh row's initial value in that
        // column; insertOrUpdate writes an explicit null instead.
        Integer cCodeObj = objectSource.realmGet$cCode();
        if (cCodeObj != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.cCodeIndex, rowIndex, cCodeObj, false);
        }
        String realmGet$companyName = objectSource.realmGet$companyName();
        if (realmGet$companyName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.companyNameIndex, rowIndex, realmGet$companyName, false);
        }
        String realmGet$ledgerName = objectSource.realmGet$ledgerName();
        if (realmGet$ledgerName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ledgerNameIndex, rowIndex, realmGet$ledgerName, false);
        }
        String realmGet$billdate = objectSource.realmGet$billdate();
        if (realmGet$billdate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.billdateIndex, rowIndex, realmGet$billdate, false);
        }
        String realmGet$billNo = objectSource.realmGet$billNo();
        if (realmGet$billNo != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.billNoIndex, rowIndex, realmGet$billNo, false);
        }
        String realmGet$bookName = objectSource.realmGet$bookName();
        if (realmGet$bookName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.bookNameIndex, rowIndex, realmGet$bookName, false);
        }
        Integer billAmtObj = objectSource.realmGet$billAmt();
        if (billAmtObj != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.billAmtIndex, rowIndex, billAmtObj, false);
        }
        return rowIndex;
    }

    /**
     * Table, native pointer and column indices are looked up once for the whole batch. Objects
     * already in the cache are skipped, so an object repeated in the iterator yields a single row.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(SaleVsPurchaseGraph.class);
        long tableNativePtr = table.getNativePtr();
        SaleVsPurchaseGraphColumnInfo columnInfo = (SaleVsPurchaseGraphColumnInfo) realm.schema.getColumnInfo(SaleVsPurchaseGraph.class);
        SaleVsPurchaseGraph object = null;
        while (objects.hasNext()) {
            object = (SaleVsPurchaseGraph) objects.next();
            if(!cache.containsKey(object)) {
                // A managed object from this same Realm only has its existing row recorded in the
                // cache; no new row is created.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                SaleVsPurchaseGraphRealmProxyInterface objectSource = (SaleVsPurchaseGraphRealmProxyInterface) object;
                Integer cCodeObj = objectSource.realmGet$cCode();
                if (cCodeObj != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.cCodeIndex, rowIndex, cCodeObj, false);
                }
                String realmGet$companyName = objectSource.realmGet$companyName();
                if (realmGet$companyName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.companyNameIndex, rowIndex, realmGet$companyName, false);
                }
                String realmGet$ledgerName = objectSource.realmGet$ledgerName();
                if (realmGet$ledgerName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.ledgerNameIndex, rowIndex, realmGet$ledgerName, false);
                }
                String realmGet$billdate = objectSource.realmGet$billdate();
                if (realmGet$billdate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.billdateIndex, rowIndex, realmGet$billdate, false);
                }
                String realmGet$billNo = objectSource.realmGet$billNo();
                if (realmGet$billNo != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.billNoIndex, rowIndex, realmGet$billNo, false);
                }
                String realmGet$bookName = objectSource.realmGet$bookName();
                if (realmGet$bookName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.bookNameIndex, rowIndex, realmGet$bookName, false);
                }
                Integer billAmtObj = objectSource.realmGet$billAmt();
                if (billAmtObj != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.billAmtIndex, rowIndex, billAmtObj, false);
                }
            }
        }
    }

    /**
     * Like insert, but every null field is written as an explicit null rather than skipped. With
     * no primary key there is no row to match, so an object from outside this Realm always gets a
     * new row.
     */
    public static long insertOrUpdate(Realm realm, SaleVsPurchaseGraph object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(SaleVsPurchaseGraph.class);
        long tableNativePtr = table.getNativePtr();
        SaleVsPurchaseGraphColumnInfo columnInfo = (SaleVsPurchaseGraphColumnInfo) realm.schema.getColumnInfo(SaleVsPurchaseGraph.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        SaleVsPurchaseGraphRealmProxyInterface objectSource = (SaleVsPurchaseGraphRealmProxyInterface) object;
        Integer cCodeObj = objectSource.realmGet$cCode();
        if (cCodeObj != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.cCodeIndex, rowIndex, cCodeObj, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.cCodeIndex, rowIndex, false);
        }
        String realmGet$companyName = objectSource.realmGet$companyName();
        if (realmGet$companyName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.companyNameIndex, rowIndex, realmGet$companyName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.companyNameIndex, rowIndex, false);
        }
        String realmGet$ledgerName = objectSource.realmGet$ledgerName();
        if (realmGet$ledgerName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ledgerNameIndex, rowIndex, realmGet$ledgerName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.ledgerNameIndex, rowIndex, false);
        }
        String realmGet$billdate = objectSource.realmGet$billdate();
        if (realmGet$billdate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.billdateIndex, rowIndex, realmGet$billdate, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.billdateIndex, rowIndex, false);
        }
        String realmGet$billNo = objectSource.realmGet$billNo();
        if (realmGet$billNo != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.billNoIndex, rowIndex, realmGet$billNo, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.billNoIndex, rowIndex, false);
        }
        String realmGet$bookName = objectSource.realmGet$bookName();
        if (realmGet$bookName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.bookNameIndex, rowIndex, realmGet$bookName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.bookNameIndex, rowIndex, false);
        }
        Integer billAmtObj = objectSource.realmGet$billAmt();
        if (billAmtObj != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.billAmtIndex, rowIndex, billAmtObj, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.billAmtIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate. Cached objects are skipped, and managed objects from this
     * Realm are only recorded. Every other object gets a new row with explicit nulls.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(SaleVsPurchaseGraph.class);
        long tableNativePtr = table.getNativePtr();
        SaleVsPurchaseGraphColumnInfo columnInfo = (SaleVsPurchaseGraphColumnInfo) realm.schema.getColumnInfo(SaleVsPurchaseGraph.class);
        SaleVsPurchaseGraph object = null;
        while (objects.hasNext()) {
            object = (SaleVsPurchaseGraph) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                SaleVsPurchaseGraphRealmProxyInterface objectSource = (SaleVsPurchaseGraphRealmProxyInterface) object;
                Integer cCodeObj = objectSource.realmGet$cCode();
                if (cCodeObj != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.cCodeIndex, rowIndex, cCodeObj, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.cCodeIndex, rowIndex, false);
                }
                String realmGet$companyName = objectSource.realmGet$companyName();
                if (realmGet$companyName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.companyNameIndex, rowIndex, realmGet$companyName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.companyNameIndex, rowIndex, false);
                }
                String realmGet$ledgerName = objectSource.realmGet$ledgerName();
                if (realmGet$ledgerName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.ledgerNameIndex, rowIndex, realmGet$ledgerName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.ledgerNameIndex, rowIndex, false);
                }
                String realmGet$billdate = objectSource.realmGet$billdate();
                if (realmGet$billdate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.billdateIndex, rowIndex, realmGet$billdate, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.billdateIndex, rowIndex, false);
                }
                String realmGet$billNo = objectSource.realmGet$billNo();
                if (realmGet$billNo != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.billNoIndex, rowIndex, realmGet$billNo, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.billNoIndex, rowIndex, false);
                }
                String realmGet$bookName = objectSource.realmGet$bookName();
                if (realmGet$bookName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.bookNameIndex, rowIndex, realmGet$bookName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.bookNameIndex, rowIndex, false);
                }
                Integer billAmtObj = objectSource.realmGet$billAmt();
                if (billAmtObj != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.billAmtIndex, rowIndex, billAmtObj, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.billAmtIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Returns null past maxDepth or for a null input. The cache keeps the shallowest depth at
     * which each object was seen. If an object is reached again at the same or greater depth, the
     * earlier copy is returned as is. If it is reached at a shallower depth, the same copy is
     * refilled and minDepth is lowered. For example, first reached at depth 3 and later at depth
     * 1, it is refilled and minDepth becomes 1.
     */
    public static SaleVsPurchaseGraph createDetachedCopy(SaleVsPurchaseGraph realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = (CacheData) cache.get(realmObject);
        SaleVsPurchaseGraph unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new SaleVsPurchaseGraph();
            // Cached before the fields are filled, so a later visit of the same object in this
            // call finds this copy.
            cache.put(realmObject, new CacheData(currentDepth, unmanagedObject));
        } else {
            // A minDepth no greater than the current depth means the earlier copy was filled at
            // least this deeply, so it is reused without being refilled.
            if (currentDepth >= ((CacheData<SaleVsPurchaseGraph>) cachedObject).minDepth) {
                return (SaleVsPurchaseGraph) cachedObject.object;
            } else {
                unmanagedObject = (SaleVsPurchaseGraph) cachedObject.object;
                ((CacheData<SaleVsPurchaseGraph>) cachedObject).minDepth = currentDepth;
            }
        }
        SaleVsPurchaseGraphRealmProxyInterface unmanagedCopy = (SaleVsPurchaseGraphRealmProxyInterface) unmanagedObject;
        SaleVsPurchaseGraphRealmProxyInterface realmSource = (SaleVsPurchaseGraphRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$cCode(realmSource.realmGet$cCode());
        unmanagedCopy.realmSet$companyName(realmSource.realmGet$companyName());
        unmanagedCopy.realmSet$ledgerName(realmSource.realmGet$ledgerName());
        unmanagedCopy.realmSet$billdate(realmSource.realmGet$billdate());
        unmanagedCopy.realmSet$billNo(realmSource.realmGet$billNo());
        unmanagedCopy.realmSet$bookName(realmSource.realmGet$bookName());
        unmanagedCopy.realmSet$billAmt(realmSource.realmGet$billAmt());
        return unmanagedObject;
    }

    @Override
    public String toString() {
        // Checked first because the getters below would otherwise fail on an object whose Realm or
        // row is no longer valid.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("SaleVsPurchaseGraph = proxy[");
        stringBuilder.append("{cCode:");
        stringBuilder.append(realmGet$cCode() != null ? realmGet$cCode() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{companyName:");
        stringBuilder.append(realmGet$companyName() != null ? realmGet$companyName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ledgerName:");
        stringBuilder.append(realmGet$ledgerName() != null ? realmGet$ledgerName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{billdate:");
        stringBuilder.append(realmGet$billdate() != null ? realmGet$billdate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{billNo:");
        stringBuilder.append(realmGet$billNo() != null ? realmGet$billNo() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{bookName:");
        stringBuilder.append(realmGet$bookName() != null ? realmGet$bookName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{billAmt:");
        stringBuilder.append(realmGet$billAmt() != null ? realmGet$billAmt() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Identity is the Realm path, the table name and the row index, matching equals, not the field
     * values. The row index is folded into an int: 5 gives 5, and 4294967301 (2^32 + 5) gives
     * 4294967296 ^ 5 ^ 1 = 4294967300, which casts to 4.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact class must match, so an unmanaged SaleVsPurchaseGraph never equals a proxy,
        // even with identical field values.
        if (o == null || getClass() != o.getClass()) return false;

        SaleVsPurchaseGraphRealmProxy aSaleVsPurchaseGraph = (SaleVsPurchaseGraphRealmProxy)o;

        // Two proxies are equal when they point at the same row of the same table in the same
        // Realm file. Null paths or table names count as equal only to null.
        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aSaleVsPurchaseGraph.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aSaleVsPurchaseGraph.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aSaleVsPurchaseGraph.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

    /**
     * Same name that validateTable requires to be present in the Realm file.
     */
    public static String getTableName() {
        return "class_SaleVsPurchaseGraph";
    }

}
