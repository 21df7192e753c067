/*
 * Reads TOTP rows through a Room DAO and hands them out as EncryptedTotpKey values or as observed
 * query flows. queryByEmail runs a blocking query, turns each cursor row into a TotpDbEntity, then
 * copies every entity into an EncryptedTotpKey. load wraps it for a suspending caller. searchTotps
 * picks one of four observed queries by whether the email is empty and whether the category is a
 * real one, and wraps the chosen flow in a MappedFlow.
 */
package app.sync;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import android.database.Cursor;
import app.data.db.EntityQueryTask;
import com.example.my.project.authenticator.otp.domain.entities.EncryptedTotpKey;
import com.example.my.project.authenticator.otp.domain.entities.TotpDbEntity;
import datastore.internal.MappedFlow;
import androidx.room.util.DBUtil;
import database.ObservedQuery;
import flow.FlowBuilder;
import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/* Repository for TOTP access. */
public final class TotpRepository {

  /**
   * Supplies both the RoomDatabase for the hand-built queries and the observeByEmailAndName flow;
   * every method here shares it.
   */
  public final app.data.db.TotpDao dao;

  public TotpRepository(app.data.db.TotpDao dao) {
    this.dao = dao;
  }

  /**
   * The keys of [email], as the suspended load that app.totp.TotpContinuation resumes; the other
   * arguments are that continuation's saved locals and are not read here.
   */
  public final Object load(String email, Object context, Object key, Object flowFirst, Object flowSecond, Object completion) {
    // A null email yields an empty list without touching the database; otherwise the query runs
    // synchronously on the calling thread and its list is returned directly.
    return email == null ? new ArrayList() : queryByEmail(email);
  }

  /* Return TOTP keys by email. */
  public final ArrayList queryByEmail(String email) {
    app.data.db.TotpDao totpDao = this.dao;
    // Dereferences the DAO, so a null dao fails here with NullPointerException before any
    // statement is acquired.
    totpDao.getClass();
    // A pooled statement with one bind slot; it must be released in the finally block so that it
    // can be reused.
    RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM totp WHERE email = ?", 1);
    statement.bindString(1, email);
    RoomDatabase db = totpDao.database;
    // Room's check that this blocking query is not issued inside a suspending transaction.
    db.assertNotSuspendingTransaction();
    Cursor query = DBUtil.query(db, statement, false, null);
    ArrayList arrayList;
    try {
      // Indexes are resolved once by name, so a missing column throws before any row is read.
      int idColumn = CursorUtil.getColumnIndexOrThrow(query, "id");
      int emailColumn = CursorUtil.getColumnIndexOrThrow(query, "email");
      int categoryColumn = CursorUtil.getColumnIndexOrThrow(query, "category");
      int nameColumn = CursorUtil.getColumnIndexOrThrow(query, "name");
      int issuerColumn = CursorUtil.getColumnIndexOrThrow(query, "issuer");
      int shaStrColumn = CursorUtil.getColumnIndexOrThrow(query, "shaStr");
      int totpVsHopColumn = CursorUtil.getColumnIndexOrThrow(query, "totpVsHop");
      int filePathColumn = CursorUtil.getColumnIndexOrThrow(query, "filePath");
      int secretKeyColumn = CursorUtil.getColumnIndexOrThrow(query, "secretKey");
      int secretColumn = CursorUtil.getColumnIndexOrThrow(query, "secret");
      int ivColumn = CursorUtil.getColumnIndexOrThrow(query, "iv");
      arrayList = new ArrayList<>(query.getCount());
      while (query.moveToNext()) {
        // Every column except id may be NULL and maps to null; secret and iv are read as blobs,
        // the others as text.
        TotpDbEntity e = new TotpDbEntity(
            query.getInt(idColumn),
            query.isNull(emailColumn) ? null : query.getString(emailColumn),
            query.isNull(categoryColumn) ? null : query.getString(categoryColumn),
            query.isNull(nameColumn) ? null : query.getString(nameColumn),
            query.isNull(issuerColumn) ? null : query.getString(issuerColumn),
            query.isNull(shaStrColumn) ? null : query.getString(shaStrColumn),
            query.isNull(totpVsHopColumn) ? null : query.getString(totpVsHopColumn),
            query.isNull(filePathColumn) ? null : query.getString(filePathColumn),
            query.isNull(secretKeyColumn) ? null : query.getString(secretKeyColumn),
            query.isNull(secretColumn) ? null : query.getBlob(secretColumn),
            query.isNull(ivColumn) ? null : query.getBlob(ivColumn)
        );
        arrayList.add(e);
      }
    } finally {
      // Runs even when reading a row throws, so neither the cursor nor the pooled statement leaks.
      query.close();
      statement.release();
    }
    List entities = arrayList;
    ArrayList arrayList2 = new ArrayList(entities.size());
    Iterator iterator = entities.iterator();
    for (; iterator.hasNext(); ) {
      TotpDbEntity e = (TotpDbEntity) iterator.next();
      // Throws if the list holds a null element, reporting the name totpEntity.
      Intrinsics.checkNotNullParameter(e, "totpEntity");
      int id = e.getId();
      String email2 = e.getEmail();
      String name = e.getName();
      String issuer = e.getIssuer();
      String category = e.getCategory();
      byte[] secret = e.getSecret();
      String secretKey = e.getSecretKey();
      byte[] iv = e.getIv();
      String shaStr = e.getShaStr();
      String totpVsHop = e.getTotpVsHop();
      String filePath = e.getFilePath();
      // The argument order here differs from TotpDbEntity's (shaStr third, then issuer, totpVsHop,
      // name, category); swapping two adjacent String arguments would still compile but would mix
      // up the fields.
      arrayList2.add(new EncryptedTotpKey(
          id, email2, shaStr, issuer, totpVsHop, name, category, filePath, secretKey,
          secret, iv
      ));
    }
    return arrayList2;
  }

  /* Search TOTP keys by email, category and name query. */
  public final MappedFlow searchTotps(String email, String cats,
                                     String searchQuery) {
    // All three arguments must be non-null; the checks throw before any query is built.
    Intrinsics.checkNotNullParameter(email, "email");
    Intrinsics.checkNotNullParameter(cats, "cats");
    Intrinsics.checkNotNullParameter(searchQuery, "searchQuery");

    boolean emailEmpty;
    String sql;
    FlowBuilder flow;

    // An empty email selects the two lower branches, whose queries do not bind an email.
    emailEmpty = Intrinsics.areEqual(email, "");
    app.data.db.TotpDao dao = this.dao;
    if (!emailEmpty) {
      // The values "Default" and "" both mean no category filter. Example: email u1, cats Work and
      // query git bind (u1, Work, git) and match rows whose email is u1 or empty, whose category
      // is Work and whose name contains git.
      if (!Intrinsics.areEqual(cats, "Default") &&
          !Intrinsics.areEqual(cats, "")) {
        dao.getClass();
        sql = "SELECT * FROM totp WHERE (email = ? OR email='') AND category = ? AND name LIKE '%' || ? || '%'";
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 3);
        statement.bindString(1, email);

        statement.bindString(2, cats);
        statement.bindString(3, searchQuery);
        // Names the tables whose invalidation reruns the observed query, so any write to totp
        // makes it emit again.
        String[] keysMatch = {"totp"};
        EntityQueryTask callable = new EntityQueryTask(dao, statement, 1);
        ObservedQuery queryFlow = new ObservedQuery(false, dao.database, keysMatch, callable, null);
        flow = new FlowBuilder(queryFlow);
        // Each of the four outcomes passes a different integer to MappedFlow: 4, 3, 2 or 1.
        return new MappedFlow(flow, 4);
      }

      // With no category filter, the DAO's own email-and-name query is observed instead of a
      // hand-built one.
      flow = dao.observeByEmailAndName(email, searchQuery);
      return new MappedFlow(flow, 3);
    }

    if (!Intrinsics.areEqual(cats, "Default") &&
        !Intrinsics.areEqual(cats, "")) {
      dao.getClass();
      sql = "SELECT * FROM totp WHERE category = ? AND name LIKE '%' || ? || '%'";
      RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 2);

      statement.bindString(1, cats);
      statement.bindString(2, searchQuery);

      String[] keysMatch2 = {"totp"};
      // This branch passes 0 to EntityQueryTask, and the email branch above passes 1.
      EntityQueryTask callable2 = new EntityQueryTask(dao, statement, 0);
      ObservedQuery queryFlow2 = new ObservedQuery(false, dao.database, keysMatch2, callable2, null);
      flow = new FlowBuilder(queryFlow2);

      return new MappedFlow(flow, 2);
    }

    // With both the email and the category filter absent, the DAO query is observed with "" as the
    // email.
    flow = dao.observeByEmailAndName("", searchQuery);
    return new MappedFlow(flow, 1);
  }
}
