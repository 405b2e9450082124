/*
 * Keeps the app's local user and company records in a SQLite database that the nested OpenHelper
 * creates with two tables, userinfo and companyinfo. The constructor opens the writable database
 * once and compiles the two INSERT statements against it. Every insert method then binds
 * positional values into those shared statements, while updates and deletes go through
 * ContentValues or where clauses on the same db handle. Every userinfo update passes a null where
 * clause, so it changes all rows at once. Companies are linked to a user by the customerId bound
 * at insert, and the company list lookup filters on it.
 */
package co.lanvoria.erp.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import co.lanvoria.erp.model.CompanyInfo;
import co.lanvoria.erp.model.UserInfo;
import co.lanvoria.erp.resources.AESEncoder;
import co.lanvoria.erp.resources.AppData;

import java.util.ArrayList;
import java.util.List;

public class DataHelper {

    /**
     * Raising this value makes OpenHelper.onUpgrade run on the next open, which drops and
     * recreates both tables unless the step is from 9 to 10.
     */
    private static final int DATABASE_VERSION = 1;
    /**
     * Placeholder order fixes the bind indexes used by every userinfo insert: 1 customerId, 2
     * name, 3 countryCode, 4 mobile, 5 email, 6 password, 7 appSession. The id primary key is left
     * out so SQLite assigns it.
     */
    private static final String INSERT_USERINFO = "insert into "
            + "userinfo"
            + "("
            + "customerId" + "," + "name" + ","
            + "countryCode" + "," + "mobile" + ","
            + "email" + "," + "password"
            + "," + "appSession"
            + ") values (?,?,?,?,?,?,?)";

    /**
     * Seventeen placeholders map in order to indexes 1 companyId through 17 email; index 5 is
     * customerId and 12 is isSync, matching the bind calls in insertCompanyDetail.
     */
    private static final String INSERT_CMPINFO = "insert into "
            + "companyinfo"
            + "("
            + "companyId" + "," + "companyName" + ","
            + "guid" + "," + "companyNo" + ","
            + "customerId" +
            "," + "startingFrom" + "," + "thisYearStart"
            + "," + "thisYearEnd" + "," + "prevYearStart"
            + "," + "prevYearEnd" + "," + "lastTransDate"
            + "," + "isSync"
            + "," + "address"
            + "," + "pinCode"
            + "," + "phoneNumber"
            + "," + "stateName"
            + "," + "email"
            + ") values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

    private static final String DATABASE_NAME = AppData.DATABASE_NAME;

    /**
     * Owns the database connection, and close() shuts the database through it.
     */
    private OpenHelper openHelper;
    private SQLiteDatabase db;
    /**
     * Its UUID string is the argument to each AESEncoder built in this class.
     */
    private DeviceUUID deviceUUID;
    /**
     * Compiled once in the constructor and reused by insertUserInfo, insertLoginUser and
     * addSessionInfo; bound values stay on the statement between executions, so each of those
     * methods binds all seven indexes.
     */
    private SQLiteStatement insertStmtUserinfo;
    private SQLiteStatement insertStmtLedgerInfo;
    /**
     * Reused by insertCompanyDetail for every company row.
     */
    private SQLiteStatement insertStmtCompanyInfo;

    /**
     * Opening the writable database creates the file and runs OpenHelper.onCreate on first use;
     * the statements are compiled only after this because they belong to that open database.
     */
    public DataHelper(Context context) {
        deviceUUID = new DeviceUUID(context);
        this.openHelper = new OpenHelper(context);
        db = this.openHelper.getWritableDatabase();
        this.insertStmtUserinfo = this.db.compileStatement(INSERT_USERINFO);
        this.insertStmtCompanyInfo = this.db.compileStatement(INSERT_CMPINFO);
    }

    /**
     * Inserts one userinfo row from the model and returns the new row id. Each text field is read
     * with length(), so a null field throws NullPointerException, and empty fields are stored as
     * "". Only the password is encrypted, and an empty password is stored as "" without
     * encryption.
     */
    public long insertUserInfo(UserInfo userInfo) {

        AESEncoder aesEncoder = new AESEncoder(deviceUUID.getDeviceUuid()
                .toString());

        // -1 is the value this class uses for a user with no customer id; both branches store the
        // id unchanged.
        if (userInfo.getCustomerId() != -1) {
            insertStmtUserinfo.bindLong(1, userInfo.getCustomerId());
        } else {
            insertStmtUserinfo.bindLong(1, -1);
        }

        if (userInfo.getName().length() > 0) {
            insertStmtUserinfo.bindString(2, userInfo.getName());
        } else {
            insertStmtUserinfo.bindString(2, "");
        }

        if (userInfo.getCountryCode().length() > 0) {
            insertStmtUserinfo.bindString(3, userInfo.getCountryCode());
        } else {
            insertStmtUserinfo.bindString(3, "");
        }

        if (userInfo.getMobile().length() > 0) {
            insertStmtUserinfo.bindString(4, userInfo.getMobile());
        } else {
            insertStmtUserinfo.bindString(4, "");
        }

        if (userInfo.getEmail().length() > 0) {
            insertStmtUserinfo.bindString(5, userInfo.getEmail());
        } else {
            insertStmtUserinfo.bindString(5, "");
        }

        if (userInfo.getPassword().length() > 0) {
            // The key is the device UUID string given to the AESEncoder built at the top of this
            // call.
            insertStmtUserinfo.bindString(6, aesEncoder.encrypt(userInfo.getPassword()));
        } else {
            insertStmtUserinfo.bindString(6, "");
        }

        if (userInfo.getAppSession().length() > 0) {
            insertStmtUserinfo.bindString(7, userInfo.getAppSession());
        } else {
            insertStmtUserinfo.bindString(7, "");
        }

        // executeInsert returns the rowid of the new row, or -1 if the insert fails.
        return insertStmtUserinfo.executeInsert();
    }

    /**
     * True when userinfo holds at least one row for any customer; it logs the first row's email
     * and closes the cursor on both paths before returning.
     */
    public boolean checkUserInfo() {

        Cursor cursor = db.query("userinfo",
                new String[]{"email"}, null, null, null, null, null);
        if (cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                AppData.printlog("",
                        cursor.getString(0) + " is co UserInfo Table..");
            }
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            return true;
        } else {

            if (cursor != null && !cursor.isClosed()) {
                cursor.close();

            }
            return false;
        }
    }

    /**
     * Looks up the userinfo row whose customerId equals customerID and copies its fields into a
     * new UserInfo; only the first matching row is read and password is never copied. When nothing
     * matches, the returned object keeps the defaults UserInfo's constructor gives it. For example
     * customerID 42 is passed as the text "42", which SQLite compares as 42 against the INTEGER
     * column.
     */
    public UserInfo getUserInfo(int customerID) {
        UserInfo userInfo = new UserInfo();

        String sql = "select * from " + "userinfo" + " where "
                + "customerId" + " = ? ";
        Cursor cursor = db.rawQuery(sql,
                new String[]{String.valueOf(customerID)});

        AppData.printlog("", "Cursor has:" + cursor.getCount() + "Records.");

        AESEncoder aesEncoder = new AESEncoder(deviceUUID.getDeviceUuid()
                .toString());

        if (cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {

                if (cursor.getInt(cursor.getColumnIndex("customerId")) != -1) {
                    userInfo.setCustomerId((cursor.getInt(cursor
                            .getColumnIndex("customerId"))));
                } else {
                    userInfo.setCustomerId(-1);
                }

                // getString returns null for a NULL column, and length() would then throw; the
                // inserts in this class bind "" rather than null to each text column, so their
                // rows pass these checks.
                if (cursor.getString(
                        cursor.getColumnIndex("name")).length() > 0) {
                    String name = cursor.getString(cursor
                            .getColumnIndex("name"));
                    userInfo.setName(name);
                } else {
                    userInfo.setName("");
                }

                if (cursor.getString(
                        cursor.getColumnIndex("countryCode"))
                        .length() > 0) {
                    String countrycode = cursor.getString(cursor
                            .getColumnIndex("countryCode"));
                    userInfo.setCountryCode(countrycode);
                } else {
                    userInfo.setCountryCode("");
                }

                if (cursor.getString(
                        cursor.getColumnIndex("mobile")).length() > 0) {
                    String mobile = cursor.getString(cursor
                            .getColumnIndex("mobile"));
                    userInfo.setMobile(mobile);
                } else {
                    userInfo.setMobile("");
                }

                if (cursor.getString(
                        cursor.getColumnIndex("email")).length() > 0) {
                    String email = cursor.getString(cursor
                            .getColumnIndex("email"));
                    userInfo.setEmail(email);
                } else {
                    userInfo.setEmail("");
                }

                // Unlike the fields above, an empty appSession leaves the UserInfo's session as it
                // is instead of setting "".
                if (cursor.getString(
                        cursor.getColumnIndex("appSession"))
                        .length() > 0) {
                    String session = cursor.getString(cursor
                            .getColumnIndex("appSession"));
                    userInfo.setAppSession(session);
                }
            }

            if (cursor != null && !cursor.isClosed()) {
                cursor.close();

            }
        } else {

            if (cursor != null && !cursor.isClosed()) {
                cursor.close();

            }
            AppData.printlog("", "No UserInfo Avilable.");
        }
        return userInfo;
    }

    /**
     * Adds one companyinfo row linked to customerID, which getListOfCompanies later filters on.
     * The long fields go into columns declared TEXT, so SQLite stores them as text and the readers
     * turn them back with getLong; for example 5 is stored as "5" and read as 5. bindString
     * rejects a null value with IllegalArgumentException, so every string getter must return
     * non-null.
     */
    public void insertCompanyDetail(CompanyInfo companyInfo, int customerID) {
        insertStmtCompanyInfo.bindLong(1, companyInfo.getCompanyId());
        insertStmtCompanyInfo.bindString(2, companyInfo.getCompanyName());
        insertStmtCompanyInfo.bindString(3, companyInfo.getGuid());
        insertStmtCompanyInfo.bindString(4, companyInfo.getCompanyNo());
        insertStmtCompanyInfo.bindLong(5, customerID);
        insertStmtCompanyInfo.bindLong(6, companyInfo.getStartingFrom());
        insertStmtCompanyInfo.bindLong(7, companyInfo.getThisYearStart());
        insertStmtCompanyInfo.bindLong(8, companyInfo.getThisYearEnd());
        insertStmtCompanyInfo.bindLong(9, companyInfo.getPrevYearStart());
        insertStmtCompanyInfo.bindLong(10, companyInfo.getPrevYearEnd());
        insertStmtCompanyInfo.bindLong(11, companyInfo.getLastTransDate());
        // column 12 (isSync) is left unbound

        insertStmtCompanyInfo.bindString(13, companyInfo.getAddress());
        insertStmtCompanyInfo.bindString(14, companyInfo.getPinCode());
        insertStmtCompanyInfo.bindString(15, companyInfo.getPhoneNumber());
        insertStmtCompanyInfo.bindString(16, companyInfo.getStateName());
        insertStmtCompanyInfo.bindString(17, companyInfo.getEmail());

        // Logging happens before executeInsert runs, and the row id that executeInsert returns is
        // not passed back to the caller.
        AppData.printlog("Company added successfully..");
        insertStmtCompanyInfo.executeInsert();
    }

    /**
     * Sets email to emailId on every userinfo row, since the where clause is null, and returns the
     * number of rows changed. The address is stored as given, not encrypted, and a null emailId
     * throws at length().
     */
    public long updateLoginUser(String emailId) {

        AESEncoder aesEncoder = new AESEncoder(deviceUUID.getDeviceUuid()
                .toString());

        ContentValues updatedValues = new ContentValues();

        if (emailId.length() > 0) {
            updatedValues.put("email", emailId);

        } else {
            updatedValues.put("email", "");
        }

        return db.update("userinfo", updatedValues, null, null);
    }

    /**
     * Writes customerid into every userinfo row and returns how many rows changed, which is 0 when
     * the table is empty.
     */
    public long updateCustomerId(int customerid) {
        AESEncoder aesEncoder = new AESEncoder(deviceUUID.getDeviceUuid()
                .toString());

        ContentValues updatedValues = new ContentValues();
        updatedValues.put("customerId", customerid);

        return db.update("userinfo", updatedValues, null, null);
    }

    /**
     * Blanks appSession on all userinfo rows and leaves the other columns as they are.
     */
    public long updateSessionClose() {

        ContentValues updatedValues = new ContentValues();

        updatedValues.put("appSession", "");

        return db.update("userinfo", updatedValues, null, null);
    }

    /**
     * Inserts a userinfo row holding only the email, encrypted with the AESEncoder key, while
     * every other column is set to "" or -1. All seven indexes are bound because
     * insertStmtUserinfo is shared with insertUserInfo and addSessionInfo and keeps their earlier
     * bindings.
     */
    public long insertLoginUser(String emailId) {
        AESEncoder aesEncoder = new AESEncoder(deviceUUID.getDeviceUuid()
                .toString());

        if (emailId.length() > 0) {
            insertStmtUserinfo.bindString(5, aesEncoder.encrypt(emailId));
        } else {
            insertStmtUserinfo.bindString(5, "");
        }
        insertStmtUserinfo.bindString(2, "");
        insertStmtUserinfo.bindString(3, "");
        insertStmtUserinfo.bindString(4, "");
        insertStmtUserinfo.bindLong(1, -1);
        insertStmtUserinfo.bindString(6, "");
        insertStmtUserinfo.bindString(7, "");

        return insertStmtUserinfo.executeInsert();
    }

    /**
     * Overwrites appSession on every existing row; on an empty table it changes nothing and
     * returns 0, whereas addSessionInfo inserts a new row.
     */
    public long setSessionInfo(String session) {
        ContentValues updatedValues = new ContentValues();
        updatedValues.put("appSession", session);
        return db
                .update("userinfo", updatedValues, null, null);

    }

    /**
     * Inserts a new userinfo row that carries only the session, with customerId -1 and every other
     * text column set to "", and returns its row id; a null session throws at length().
     */
    public long addSessionInfo(String session) {
        AESEncoder aesEncoder = new AESEncoder(deviceUUID.getDeviceUuid()
                .toString());

        insertStmtUserinfo.bindLong(1, -1);
        insertStmtUserinfo.bindString(2, "");
        insertStmtUserinfo.bindString(3, "");
        insertStmtUserinfo.bindString(4, "");
        insertStmtUserinfo.bindString(5, "");
        insertStmtUserinfo.bindString(6, "");

        if (session.length() > 0) {
            insertStmtUserinfo.bindString(7, session);
        } else {
            insertStmtUserinfo.bindString(7, "");
        }

        return insertStmtUserinfo.executeInsert();
    }

    /**
     * Copies customerId, name, countryCode, mobile and email from the model onto every userinfo
     * row, and password and appSession are not part of the update. Null text fields throw at
     * length(), and empty ones are written as "".
     */
    public long updateUserInfo(UserInfo userInfo) {
        AESEncoder aesEncoder = new AESEncoder(deviceUUID.getDeviceUuid()
                .toString());

        ContentValues updatedValues = new ContentValues();

        if (userInfo.getCustomerId() != -1) {
            updatedValues.put("customerId", userInfo.getCustomerId());
        } else {
            updatedValues.put("customerId", -1);
        }

        if (userInfo.getName().length() > 0) {
            updatedValues.put("name", userInfo.getName());

        } else {
            updatedValues.put("name", "");
        }

        if (userInfo.getCountryCode().length() > 0) {
            updatedValues.put("countryCode",
                    userInfo.getCountryCode());
        } else {
            updatedValues.put("countryCode", "");
        }

        if (userInfo.getMobile().length() > 0) {
            updatedValues.put("mobile", userInfo.getMobile());
        } else {
            updatedValues.put("mobile", "");
        }
        if (userInfo.getEmail().length() > 0) {
            updatedValues.put("email", userInfo.getEmail());
        } else {
            updatedValues.put("email", "");
        }

        return db.update("userinfo", updatedValues, null, null);
    }

    public long updateUserInfo() {

        ContentValues updatedValues = new ContentValues();

        // The ternary skips db.update when there are no values to write; nothing is put into
        // updatedValues here, so the method returns 0 and leaves the table as it is.
        return updatedValues.size() > 0 ? db.update("userinfo", updatedValues, null, null) : 0;

    }

    /**
     * Removes every companyinfo row for all customers and returns the number deleted.
     */
    public int delCompany() {
        AppData.printlog("Deleting Company..");
        return db.delete("companyinfo", null, null);
    }

    /**
     * Deletes the rows whose companyId equals cmpId and returns how many were removed; "" + cmpId
     * turns a null argument into the text "null", which equals no integer id.
     */
    public int delCompany(Integer cmpId) {
        AppData.printlog("Deleting Company..");
        ContentValues cv = new ContentValues();
        cv.put("guid", "");

        return db.delete("companyinfo", "companyId"
                + " = ?", new String[]{"" + cmpId});

    }

    /**
     * Closing the helper also closes db, so the compiled statements and later queries on this
     * instance can no longer be used, and a new DataHelper is needed.
     */
    public void close() {
        if (this.openHelper != null) {
            this.openHelper.close();
        }
    }

    /**
     * Reports whether companyinfo has any row, whatever its customer, and logs the first companyId
     * when it does.
     */
    public boolean checkCompanyInfo() {
        boolean companyStatus = false;
        Cursor cursor = db.query("companyinfo",
                new String[]{"companyId"}, null, null, null, null,
                null);
        if (cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                AppData.printlog(cursor.getString(0)
                        + " is co Product Table..");
            }
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            AppData.printlog("Returning True co Product table..");
            companyStatus = true;
        } else {

            if (cursor != null && !cursor.isClosed()) {
                cursor.close();

            }

            AppData.printlog(" Product Table is empty..,Returning false..");
            companyStatus = false;
        }
        return companyStatus;
    }

    /**
     * Builds one CompanyInfo for each companyinfo row whose customerId matches, in cursor order;
     * no match gives an empty list, never null. isSync is read with getString, which returns null
     * for a NULL column.
     */
    public List<CompanyInfo> getListOfCompanies(int customerID) {

        List<CompanyInfo> companies = new ArrayList<CompanyInfo>();

        Cursor cursor = db.rawQuery("select * from " + "companyinfo" + " where " + "customerId" + " = ?",
                new String[]{String.valueOf(customerID)});
        AppData.printlog("Cursor has:" + cursor.getCount() + "Records.");

        if (cursor.getCount() > 0) {
            if (cursor.moveToFirst() && !cursor.isAfterLast()) {
                do {
                    CompanyInfo companyInfo = new CompanyInfo();

                    companyInfo.setCompanyName(cursor.getString(cursor
                            .getColumnIndex("companyName")));
                    companyInfo.setGuid(cursor.getString(cursor
                            .getColumnIndex("guid")));
                    companyInfo.setCompanyId(cursor.getInt(cursor
                            .getColumnIndex("companyId")));

                    companyInfo.setCompanyNo(cursor.getString(cursor
                            .getColumnIndex("companyNo")));

                    companyInfo.setStartingFrom(cursor.getLong(cursor
                            .getColumnIndex("startingFrom")));
                    companyInfo.setThisYearStart(cursor.getLong(cursor
                            .getColumnIndex("thisYearStart")));
                    companyInfo.setThisYearEnd(cursor.getLong(cursor
                            .getColumnIndex("thisYearEnd")));
                    companyInfo.setPrevYearStart(cursor.getLong(cursor
                            .getColumnIndex("prevYearStart")));
                    companyInfo.setPrevYearEnd(cursor.getLong(cursor
                            .getColumnIndex("prevYearEnd")));
                    companyInfo.setLastTransDate(cursor.getLong(cursor
                            .getColumnIndex("lastTransDate")));

                    companyInfo.setIsSync(cursor.getString(cursor
                            .getColumnIndex("isSync")));
                    companyInfo.setAddress(cursor.getString(cursor
                            .getColumnIndex("address")));
                    companyInfo.setPinCode(cursor.getString(cursor
                            .getColumnIndex("pinCode")));
                    companyInfo.setPhoneNumber(cursor.getString(cursor
                            .getColumnIndex("phoneNumber")));
                    companyInfo.setStateName(cursor.getString(cursor
                            .getColumnIndex("stateName")));
                    companyInfo.setEmail(cursor.getString(cursor
                            .getColumnIndex("email")));

                    companies.add(companyInfo);
                } while (cursor.moveToNext());
            }
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();

            }
        } else {

            if (cursor != null && !cursor.isClosed()) {
                cursor.close();

            }
            AppData.printlog("No Locations Avilable.");
        }
        return companies;

    }


    /**
     * Returns the first companyinfo row with the given companyId, or a CompanyInfo with
     * constructor defaults when none matches. moveToNext from the cursor's starting position lands
     * on the first row.
     */
    public CompanyInfo getCurrCompany(int cmpId) {
        // Get selected Company
        Cursor cursor = db.rawQuery("select * from " + "companyinfo" + " where " + "companyId" + " = ?",
                new String[]{String.valueOf(cmpId)});

        CompanyInfo companyInfo = new CompanyInfo();

        if (cursor.getCount() > 0) {
            cursor.moveToNext();
            companyInfo.setCompanyName(cursor.getString(cursor
                    .getColumnIndex("companyName")));
            companyInfo.setGuid(cursor.getString(cursor
                    .getColumnIndex("guid")));
            companyInfo.setCompanyId(cursor.getInt(cursor
                    .getColumnIndex("companyId")));

            companyInfo.setCompanyNo(cursor.getString(cursor
                    .getColumnIndex("companyNo")));

            companyInfo.setStartingFrom(cursor.getLong(cursor
                    .getColumnIndex("startingFrom")));
            companyInfo.setThisYearStart(cursor.getLong(cursor
                    .getColumnIndex("thisYearStart")));
            companyInfo.setThisYearEnd(cursor.getLong(cursor
                    .getColumnIndex("thisYearEnd")));
            companyInfo.setPrevYearStart(cursor.getLong(cursor
                    .getColumnIndex("prevYearStart")));
            companyInfo.setPrevYearEnd(cursor.getLong(cursor
                    .getColumnIndex("prevYearEnd")));
            companyInfo.setLastTransDate(cursor.getLong(cursor
                    .getColumnIndex("lastTransDate")));

            companyInfo.setIsSync(cursor.getString(cursor
                    .getColumnIndex("isSync")));
            companyInfo.setAddress(cursor.getString(cursor
                    .getColumnIndex("address")));
            companyInfo.setPinCode(cursor.getString(cursor
                    .getColumnIndex("pinCode")));
            companyInfo.setPhoneNumber(cursor.getString(cursor
                    .getColumnIndex("phoneNumber")));
            companyInfo.setStateName(cursor.getString(cursor
                    .getColumnIndex("stateName")));
            companyInfo.setEmail(cursor.getString(cursor
                    .getColumnIndex("email")));

        }

        return companyInfo;
    }

    /**
     * Lists every userinfo row, copying only email, name, countryCode and mobile, so customerId,
     * password and appSession keep UserInfo's defaults; an empty table gives an empty list.
     */
    public List<UserInfo> getListOfUsers() {

        List<UserInfo> users = new ArrayList<UserInfo>();

        Cursor cursor = db.rawQuery("select * from " + "userinfo",
                null);
        AppData.printlog("Cursor has:" + cursor.getCount() + "Records.");

        if (cursor.getCount() > 0) {
            if (cursor.moveToFirst() && !cursor.isAfterLast()) {
                do {
                    UserInfo usrInfo = new UserInfo();

                    usrInfo.setEmail(cursor.getString(cursor
                            .getColumnIndex("email")));

                    usrInfo.setName(cursor.getString(cursor
                            .getColumnIndex("name")));

                    usrInfo.setCountryCode(cursor.getString(cursor
                            .getColumnIndex("countryCode")));

                    usrInfo.setMobile(cursor.getString(cursor
                            .getColumnIndex("mobile")));

                    users.add(usrInfo);
                } while (cursor.moveToNext());
            }
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();

            }
        } else {

            if (cursor != null && !cursor.isClosed()) {
                cursor.close();

            }
            AppData.printlog("No Locations Avilable.");
        }
        return users;

    }

    /**
     * Creates the schema on first open and rebuilds it on upgrade; DATABASE_NAME and
     * DATABASE_VERSION decide which file opens and whether onUpgrade runs.
     */
    private static class OpenHelper extends SQLiteOpenHelper {

        OpenHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {

            // id is an INTEGER PRIMARY KEY, so SQLite fills it with the rowid when the inserts
            // leave it out.
            db.execSQL("CREATE TABLE "
                    + "userinfo"
                    + "("
                    + "id"
                    + " INTEGER PRIMARY KEY, "

                    + "customerId"
                    + " INTEGER, "

                    + "name"
                    + " TEXT, "
                    + "countryCode"
                    + " TEXT, "
                    + "mobile"
                    + " TEXT, "
                    + "email"
                    + " TEXT, "
                    + "password"
                    + " TEXT, "

                    + "appSession" + " TEXT)");

            // The startingFrom, year and lastTransDate columns are declared TEXT although the
            // inserts bind longs, and isSync is declared BOOLEAN, which SQLite gives numeric
            // affinity.
            db.execSQL("CREATE TABLE " + "companyinfo" + "("

                    + "id" + " INTEGER PRIMARY KEY, "
                    + "companyId" + " INTEGER,"
                    + "companyName" + " TEXT," + "guid"
                    + " TEXT," + "companyNo" + " TEXT,"
                    + "customerId" + " INTEGER,"
                    + "startingFrom" + " TEXT,"
                    + "thisYearStart" + " TEXT,"
                    + "thisYearEnd" + " TEXT,"
                    + "prevYearStart" + " TEXT,"
                    + "prevYearEnd" + " TEXT,"
                    + "lastTransDate" + " TEXT," + "isSync"
                    + " BOOLEAN," + "address" + " TEXT,"
                    + "pinCode" + " TEXT," + "phoneNumber"
                    + " TEXT," + "stateName" + " TEXT,"
                    + "email" + " TEXT" +

                    ")");

        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            AppData.printlog("Example",
                    "Upgrading database, this will drop tables and recreate.");

            // The upgrade from 9 to 10 keeps the existing tables
            if (oldVersion != 9 || newVersion != 10) {

                db.execSQL("DROP TABLE IF EXISTS " + "userinfo");
                db.execSQL("DROP TABLE IF EXISTS "
                        + "companyinfo");
                onCreate(db);
            }
        }
    }


}
