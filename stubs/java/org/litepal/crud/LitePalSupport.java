// Stand-in for the LitePal ORM (org.litepal, not served by any registry): base class of stored models.
// save() inserts the object's fields as a row (or updates its row once saved); delete() removes it.
package org.litepal.crud;

import org.litepal.LitePal;

public class LitePalSupport {

    private transient long baseObjId;

    public boolean save() {
        String table = LitePal.table(getClass());
        if (baseObjId > 0) {
            LitePal.getDatabase().update(table, LitePal.values(this), LitePal.ID_COLUMN + " = ?", new String[]{String.valueOf(baseObjId)});
        } else {
            baseObjId = LitePal.getDatabase().insert(table, null, LitePal.values(this));
        }
        return baseObjId > 0;
    }

    public int delete() {
        if (baseObjId <= 0) {
            return 0;
        }
        // Removes only this row; LitePal's delete also removes and counts cascaded rows of
        // associated models.
        int rows = LitePal.getDatabase().delete(LitePal.table(getClass()), LitePal.ID_COLUMN + " = ?",
                new String[]{String.valueOf(baseObjId)});
        baseObjId = 0;
        return rows;
    }

    /** Set by LitePal when the object is read back from its row. */
    public void assignBaseObjId(long id) {
        baseObjId = id;
    }
}
