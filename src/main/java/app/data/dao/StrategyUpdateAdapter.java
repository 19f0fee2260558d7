/*
 * Binds a StrategyEntity, including its embedded guide, to an update of every strategy column,
 * matched on id. List fields become text through Converters before binding: chapters uses the
 * static joinSemicolonList, while categories, colors and step list use serializeStrings on the
 * DAO's cached instance.
 */
package app.data.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;

import app.data.converter.Converters;
import org.lanmenia.telviren.data.local.Database_Impl;
import org.lanmenia.telviren.data.local.entity.GuideEntity;
import org.lanmenia.telviren.data.local.entity.StrategyEntity;

public final class StrategyUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public final StrategyDaoImpl dao;

    public StrategyUpdateAdapter(StrategyDaoImpl dao, Database_Impl database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public final String createQuery() {
        // Eighteen SET placeholders plus one WHERE placeholder give nineteen bindings; the guide
        // is flattened into guide_id, guide_name, guide_base_path and bio.
        return "UPDATE OR REPLACE `strategy` SET `id` = ?,`title` = ?,`supply_notes` = ?,`base_path` = ?,`categories` = ?,`chapters` = ?,`colors` = ?,`description` = ?,`short_description` = ?,`seconds` = ?,`step_list` = ?,`steps` = ?,`last_used` = ?,`saved` = ?,`guide_id` = ?,`guide_name` = ?,`guide_base_path` = ?,`bio` = ? WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object value) {
        StrategyEntity entity = (StrategyEntity) value;
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getTitle());
        statement.bindString(3, entity.getSupplyNotes());
        statement.bindString(4, entity.getBasePath());
        StrategyDaoImpl dao = this.dao;
        statement.bindString(5, StrategyDaoImpl.getConverters(dao).serializeStrings(entity.getCategories()));
        StrategyDaoImpl.getConverters(dao);
        List<Float> chapters = entity.getChapters();
        statement.bindString(6, Converters.joinSemicolonList(chapters));
        statement.bindString(7, StrategyDaoImpl.getConverters(dao).serializeStrings(entity.getColors()));
        statement.bindString(8, entity.getDescription());
        statement.bindString(9, entity.getShortDescription());
        statement.bindLong(10, entity.getSeconds());
        statement.bindString(11, StrategyDaoImpl.getConverters(dao).serializeStrings(entity.getStepList()));
        statement.bindString(12, entity.getSteps());
        // A null last_used is bound as SQL NULL; otherwise the boxed value is unboxed to a long.
        if (entity.getLastUsed() == null) {
            statement.bindNull(13);
        } else {
            statement.bindLong(13, entity.getLastUsed());
        }
        // A true saved flag binds 1, and false binds 0.
        statement.bindLong(14, (long) (entity.getSaved() ? 1 : 0));
        GuideEntity guide = entity.getGuide();
        statement.bindString(15, guide.getId());
        statement.bindString(16, guide.getName());
        statement.bindString(17, guide.getBasePath());
        statement.bindString(18, guide.getBio());
        // Placeholder 19 is the WHERE key, the same id bound to placeholder 1, so the row keeps
        // its key.
        statement.bindString(19, entity.getId());
    }
}
