package app.sync;

import A6.j_2;
import Y6.i_2;
import V6.E_2;
import android.database.Cursor;
import app.data.db.EntityQueryTask;
import com.example.my.project.authenticator.otp.domain.entities.EncryptedTotpKey;
import com.example.my.project.authenticator.otp.domain.entities.TotpDbEntity;
import datastore.internal.MappedFlow;
import f1.C_2;
import f1.G_2;
import f1.e_2;
import l2.a_2;
import n6.f_2;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/* Repository for TOTP access. */
public final class TotpRepository {

  public final app.data.db.TotpDao dao;

  public TotpRepository(app.data.db.TotpDao dao) {
    this.dao = dao;
  }

  /* Return TOTP keys by email. */
  public final ArrayList queryByEmail(String email) {
    app.data.db.TotpDao totpDao = this.dao;
    totpDao.getClass();
    // Matches only rows whose email equals the argument exactly, using one bound parameter.
    G_2 statement = G_2.a(1, "SELECT * FROM totp WHERE email = ?");
    statement.j(1, email);
    C_2 db = totpDao.database;
    db.b();
    Cursor query = a_2.t(db, statement);
    ArrayList arrayList;
    try {
      // Column indexes are looked up once by name before the loop, so the table's column order
      // does not matter.
      int idColumn = E_2.r(query, "id");
      int emailColumn = E_2.r(query, "email");
      int categoryColumn = E_2.r(query, "category");
      int nameColumn = E_2.r(query, "name");
      int issuerColumn = E_2.r(query, "issuer");
      int shaStrColumn = E_2.r(query, "shaStr");
      int totpVsHopColumn = E_2.r(query, "totpVsHop");
      int filePathColumn = E_2.r(query, "filePath");
      int secretKeyColumn = E_2.r(query, "secretKey");
      int secretColumn = E_2.r(query, "secret");
      int ivColumn = E_2.r(query, "iv");
      // Sized from the row count. An empty result gives an empty list.
      arrayList = new ArrayList<>(query.getCount());
      while (query.moveToNext()) {
        // Nullable text and blob columns become null. The id is read as an int.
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
      // Runs even if row mapping throws, so the cursor and statement are always released.
      query.close();
      statement.release();
    }
    List entities = arrayList;
    ArrayList arrayList2 = new ArrayList(j_2.n0(entities, 10));
    Iterator iterator = entities.iterator();
    for (; iterator.hasNext(); ) {
      TotpDbEntity e = (TotpDbEntity) iterator.next();
      f_2.r(e, "totpEntity");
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
      // The argument order differs from the entity's field order: shaStr is third and totpVsHop is
      // fifth.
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
    f_2.r(email, "email");
    f_2.r(cats, "cats");
    f_2.r(searchQuery, "searchQuery");

    boolean emailEmpty;
    String sql;
    i_2 flow;

    emailEmpty = f_2.k(email, "");
    app.data.db.TotpDao dao = this.dao;
    // A category of "Default" or "" means no category filter.
    if (!emailEmpty) {
      if (!f_2.k(cats, "Default") &&
          !f_2.k(cats, "")) {
        dao.getClass();
        // Keeps rows for this email plus rows with an empty email. The pattern wraps the query in
        // %, so an empty query matches every non-null name.
        sql = "SELECT * FROM totp WHERE (email = ? OR email='') AND category = ? AND name LIKE '%' || ? || '%'";
        G_2 statement = G_2.a(3, sql);
        statement.j(1, email);

        statement.j(2, cats);
        statement.j(3, searchQuery);
        String[] keysMatch = {"totp"};
        EntityQueryTask callable = new EntityQueryTask(dao, statement, 1);
        e_2 queryFlow = new e_2(false, dao.database, keysMatch, callable, null);
        flow = new i_2(queryFlow);
        return new MappedFlow(flow, 4);
      }

      flow = dao.observeByEmailAndName(email, searchQuery);
      return new MappedFlow(flow, 3);
    }

    // With an empty email, the category filter applies to rows of every email.
    if (!f_2.k(cats, "Default") &&
        !f_2.k(cats, "")) {
      dao.getClass();
      sql = "SELECT * FROM totp WHERE category = ? AND name LIKE '%' || ? || '%'";
      G_2 statement = G_2.a(2, sql);

      statement.j(1, cats);
      statement.j(2, searchQuery);

      String[] keysMatch2 = {"totp"};
      EntityQueryTask callable2 = new EntityQueryTask(dao, statement, 0);
      e_2 queryFlow2 = new e_2(false, dao.database, keysMatch2, callable2, null);
      flow = new i_2(queryFlow2);

      return new MappedFlow(flow, 2);
    }

    flow = dao.observeByEmailAndName("", searchQuery);
    return new MappedFlow(flow, 1);
  }
}
